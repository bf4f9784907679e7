/*
 * Stand-in for the app's backend, which can't be had: the in-memory store and the logic of every call the app
 * makes (survey jobs.md section 3, E01-E37). Bible versions, songs, devotionals, home sections and the release record are seeded
 * from stubs/server/data; users, bookmarks, notes, comments, likes, flags and push registrations come from the
 * app's own calls. Each reply is computed from the request and the store.
 */
package stubserver;

import stubserver.StubServer.Json;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final String BIBLE_HOST = "https://api.bible-reader.example", SERVICE_HOST = "https://api.service.example";
    static final String PICTURE_BASE = "https://api.scripture-app.example/assets/img/user/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int HIDE_AFTER_FLAGS = 3; // a comment reported by this many users shows as flagged to everyone
    static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(("the and for with that this what who how are "
            + "was were his her you your from into has have does did will can about yang dan di ke dari untuk dengan "
            + "ini itu apa siapa bagaimana ada akan adalah atau tentang kepada").split(" ")));
    static final Pattern COMMENTS = Pattern.compile("/comment/comment_data/(\\w+)/(-?\\d+)/(-?\\d+)/(-?\\d+)/(-?\\d+)/?");
    static final Pattern DOWNLOAD = Pattern.compile("/download/bible_(\\d+)\\.gz");
    static final Pattern AUDIO = Pattern.compile("/audio/(\\d+)/(\\d+)/(\\d+)\\.wav");
    static final Pattern MIDI = Pattern.compile("/midi/(\\d+)_(\\d+)\\.mid");
    static final Pattern PICTURE = Pattern.compile("(?:/api)?/assets/img/user/(\\d+)/([^/]+)");

    static final class Version {
        int id, languageId;
        String name, description;
        final List<String[]> rows = new ArrayList<>(); // the download lines, in order
        final Map<Integer, String[]> books = new LinkedHashMap<>();
        final List<String[]> verses = new ArrayList<>(); // "verse", book, chapter, verse, text
    }

    static final class User {
        int id, gender;
        String username, password, temporary, name, address, mobile, birthday, fbUserid, picture = "";
        byte[] photo;
    }

    static final class Note {
        int id, userId, contentType;
        String title, content, references, created;
        final Set<Integer> likes = new HashSet<>(), flags = new HashSet<>();
    }

    static final class Comment {
        int id, userId, languageId, referenceId, parentId, depth;
        String table, text;
        long time;
        final Set<Integer> likes = new HashSet<>(), dislikes = new HashSet<>(), flags = new HashSet<>();
    }

    static final class Devotional {
        int id, languageId;
        String publishDate;
        final Map<String, Object> fields = new LinkedHashMap<>();
        final Set<Integer> likes = new HashSet<>();
    }

    final File dir;
    final List<String[]> languages = new ArrayList<>(), sections = new ArrayList<>(), songTypes = new ArrayList<>();
    final Map<Integer, Version> versions = new LinkedHashMap<>();
    final Map<Integer, String[]> songs = new LinkedHashMap<>(); // "song", id, type, chapter, title, lyric, reference, bpm, melodies, language
    final Map<Integer, Devotional> devotionals = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> bookmarks = new LinkedHashMap<>(); // by user|version|reference
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Map<String, String>> pushRegistrations = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    final String terms;
    String[] release = {"release", "1.0", "com.evvano.android", "Version %s is available.", ""};
    int votdDays = 30, nextId = 1;

    static int i(String s) {
        return Integer.parseInt(s.trim());
    }

    Store(File dir) throws IOException {
        this.dir = dir;
        for (String[] row : rows("catalog.tsv")) {
            if (row[0].equals("language")) languages.add(row);
            else if (row[0].equals("section")) sections.add(row);
            else if (row[0].equals("release")) release = row;
            else if (row[0].equals("votd_days")) votdDays = i(row[1]);
            else if (row[0].equals("version")) {
                Version v = new Version();
                v.id = i(row[1]);
                v.name = row[2];
                v.description = row[3];
                v.languageId = i(row[4]);
                for (String[] line : rows(row[5])) {
                    v.rows.add(line);
                    if (line[0].equals("book_name")) v.books.put(i(line[1]), line);
                    else if (line.length == 5 && !line[0].equals("pericope")) v.verses.add(line);
                }
                versions.put(v.id, v);
            }
        }
        for (String[] row : rows("songs.tsv")) {
            if (row[0].equals("type")) songTypes.add(row);
            if (!row[0].equals("song")) continue;
            String[] song = Arrays.copyOf(row, 10);
            for (String[] type : songTypes) if (type[1].equals(row[2])) song[9] = type[4]; // a song's language is its type's
            songs.put(i(row[1]), song);
        }
        String[] names = {"title", "content", "nats", "poem", "thought", "link", "bible_nats", "bible_read", "bible_year",
                "source", "author"};
        for (String[] row : rows("devotionals.tsv")) {
            Devotional d = new Devotional();
            d.id = i(row[1]);
            d.languageId = i(row[2]);
            d.publishDate = LocalDate.now().minusDays(i(row[3])).toString();
            for (int k = 0; k < names.length; k++) d.fields.put(names[k], row[4 + k]);
            devotionals.put(d.id, d);
        }
        terms = Files.readString(new File(dir, "term_of_use.html").toPath());
    }

    /** The data lines of a seed file: tab-separated, "#" lines skipped, "\n" in a field is a new line. */
    List<String[]> rows(String file) throws IOException {
        List<String[]> result = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, file).toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] fields = line.split("\t", -1);
            for (int k = 0; k < fields.length; k++) fields[k] = fields[k].replace("\\n", "\n");
            result.add(fields);
        }
        return result;
    }

    synchronized Reply handle(Req r) throws Exception {
        String p = r.path;
        Matcher m;
        if (p.contains("term_of_use")) return new Reply(200, "text/html; charset=utf-8", terms.getBytes(StandardCharsets.UTF_8));
        if (p.startsWith("/images/")) return Reply.bytes("image/png", Media.png(p));
        if ((m = PICTURE.matcher(p)).matches()) return picture(i(m.group(1)), m.group(2));
        if ((m = COMMENTS.matcher(p)).matches()) return commentPage(m);
        if ((m = DOWNLOAD.matcher(p)).matches()) return download(i(m.group(1)));
        if ((m = AUDIO.matcher(p)).matches()) return audio(i(m.group(1)), i(m.group(2)), i(m.group(3)));
        if ((m = MIDI.matcher(p)).matches()) return midi(i(m.group(1)), i(m.group(2)));
        return switch (p) {
            case "/api/bible_language" -> bibleLanguages();
            case "/api/bible_version" -> bibleVersions();
            case "/api/bible_version_book" -> bibleBooks(r);
            case "/api/alkitab_suara" -> audioBible(r);
            case "/api/check_update_android" -> checkUpdate();
            case "/api/home/v4" -> homeSections();
            case "/api/song_data" -> r.params.containsKey("song_id") ? song(r) : songbook(r);
            case "/api/daily_devotional" -> devotionalList(r);
            case "/api/daily_devotional_detail" -> devotionalDetail(r);
            case "/api/daily_devotional_like" -> devotionalLike(r);
            case "/api/user_bookmark_get" -> bookmarkList(r);
            case "/api/user_bookmark_add" -> bookmarkAdd(r);
            case "/api/user_bookmark_delete" -> bookmarkDelete(r);
            case "/api/votd" -> verseOfTheDay(r);
            case "/shermon/get_paging" -> notePage(r);
            case "/shermon/edit" -> noteSave(r);
            case "/shermon/delete" -> noteDelete(r);
            case "/shermon/like" -> noteLike(r);
            case "/shermon/report_flag" -> noteReport(r);
            case "/comment/comment_data_add" -> commentAdd(r);
            case "/comment/comment_data_reply" -> commentReply(r);
            case "/comment/comment_data_like" -> commentVote(r, true);
            case "/comment/comment_data_dislike" -> commentVote(r, false);
            case "/comment/comment_data_flagged" -> commentFlag(r);
            case "/ai/chat" -> aiChat(r);
            case "/api/login" -> login(r);
            case "/api/register" -> // the push host's registration shares the path with the account registration
                    r.host.startsWith("push.") || r.params.containsKey("registration_id") ? pushRegister(r) : register(r);
            case "/api/change_password" -> changePassword(r);
            case "/api/forgot_password" -> forgotPassword(r);
            case "/api/profile_edit" -> profileEdit(r);
            default -> Reply.notFound(p);
        };
    }

    static Reply ok(String message, Object data) {
        return Reply.json(Json.obj("status", 0, "message", message, "data", data));
    }

    static Reply fail(String message) {
        return Reply.json(Json.obj("status", 1, "message", message, "data", null));
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return limit <= 0 || from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + limit));
    }

    User user(Req r) {
        return users.get(r.num("user_id", 0));
    }

    /** Adds the user to the set, or takes the user out when already in it; true when added. */
    static boolean toggle(Set<Integer> set, int userId) {
        if (set.add(userId)) return true;
        set.remove(userId);
        return false;
    }

    // ---- Bible: E01-E04, E12, E33, E35 ----

    Reply bibleLanguages() {
        List<Object> list = new ArrayList<>();
        for (String[] l : languages)
            list.add(Json.obj("bible_language_id", i(l[1]), "bible_language_code", l[2], "bible_language", l[3]));
        return Reply.json(list);
    }

    Reply bibleVersions() {
        List<Object> list = new ArrayList<>();
        for (Version v : versions.values())
            list.add(Json.obj("bible_version_id", v.id, "bible_version", v.name, "description", v.description,
                    "bible_language_id", v.languageId, "download_url", BIBLE_HOST + "/download/bible_" + v.id + ".gz",
                    "is_downloaded", false, "is_active", false));
        return Reply.json(list);
    }

    Reply bibleBooks(Req r) {
        List<Object> list = new ArrayList<>();
        Version v = versions.get(r.num("bible_version_id", 0));
        if (v != null)
            for (String[] b : v.books.values())
                list.add(Json.obj("book_number", i(b[1]), "book_name", b[2], "short_name", b.length > 3 ? b[3] : "",
                        "alias_name", b.length > 4 ? b[4] : "", "bible_version_id", v.id, "bible_language_id", v.languageId));
        return Reply.json(list);
    }

    List<String[]> chapter(int versionId, int book, int chapter) {
        List<String[]> list = new ArrayList<>();
        Version v = versions.get(versionId);
        if (v != null) for (String[] verse : v.verses) if (i(verse[1]) == book && i(verse[2]) == chapter) list.add(verse);
        return list;
    }

    Reply audioBible(Req r) {
        int version = r.num("bible_version_id", 0), book = r.num("book_number", 0), chapter = r.num("chapter_number", 0);
        if (chapter(version, book, chapter).isEmpty())
            return fail("No audio for book " + book + " chapter " + chapter + " in this version.");
        return ok("OK", Json.obj("book_number", book, "chapter_number", chapter, "bible_version_id", version,
                "stream_url", BIBLE_HOST + "/audio/" + version + "/" + book + "/" + chapter + ".wav"));
    }

    Reply audio(int version, int book, int chapter) {
        int verses = chapter(version, book, chapter).size();
        return verses == 0 ? Reply.notFound("audio") : Reply.bytes("audio/wav", Media.wav(verses, book, chapter));
    }

    /** The stored text of a version as DownloadBibleContentThread reads it: gzip of tab-separated lines. */
    Reply download(int versionId) throws IOException {
        Version v = versions.get(versionId);
        if (v == null) return Reply.notFound("bible version " + versionId);
        StringBuilder text = new StringBuilder();
        for (String[] row : v.rows) text.append(String.join("\t", row)).append('\n');
        return Reply.bytes("application/gzip", Media.gzip(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    String reference(Version v, String[] verse) {
        String[] book = v.books.get(i(verse[1]));
        String name = book == null ? verse[1] : book.length > 3 && !book[3].isEmpty() ? book[3] : book[2];
        return name + " " + verse[2] + ":" + verse[3];
    }

    /** One verse per day, counted back from today; the verse is picked from the language's text by the date. */
    Reply verseOfTheDay(Req r) {
        int language = r.num("bible_language_id", 1), page = r.num("page", 1), limit = r.num("limit", 10);
        List<Object> list = new ArrayList<>();
        Version v = versions.values().stream().filter(x -> x.languageId == language && !x.verses.isEmpty()).findFirst().orElse(null);
        for (int d = Math.max(0, (page - 1) * limit); v != null && d < Math.min(votdDays, page * limit); d++) {
            String date = LocalDate.now().minusDays(d).toString();
            String[] verse = v.verses.get(Math.floorMod(date.hashCode() * 31 + language, v.verses.size()));
            list.add(Json.obj("verse", reference(v, verse), "content", verse[4], "publish_date", date, "bible_language_id", language));
        }
        return Reply.json(list);
    }

    // ---- app: E05, E06, E36 ----

    Reply checkUpdate() {
        return Reply.text(200, release[1] + "|" + release[2] + "|" + String.format(release[3], release[1]) + "|"
                + (release.length > 4 ? release[4] : ""));
    }

    Reply homeSections() {
        List<Object> list = new ArrayList<>();
        for (String[] s : sections) list.add(Json.obj("id", i(s[1]), "title", s[2], "description", s[3], "image_url", s[4]));
        return Reply.json(list);
    }

    Reply pushRegister(Req r) {
        String token = r.get("registration_id");
        if (token.isEmpty()) return fail("registration_id is missing.");
        boolean known = pushRegistrations.put(token, new LinkedHashMap<>(r.params)) != null;
        return ok(known ? "Registration updated." : "Registered.", Json.obj("devices", pushRegistrations.size()));
    }

    // ---- songs: E07, E32, E34 ----

    static List<String> melodies(String[] song) {
        List<String> list = new ArrayList<>();
        for (String m : song[8].split("\\|")) if (!m.isBlank()) list.add(m.trim());
        return list;
    }

    Map<String, Object> songJson(String[] s) {
        List<String> urls = new ArrayList<>();
        for (int k = 1; k <= melodies(s).size(); k++) urls.add(SERVICE_HOST + "/midi/" + s[1] + "_" + k + ".mid");
        return Json.obj("id", i(s[1]), "song_type_id", i(s[2]), "title", s[4], "chapter", i(s[3]), "lyric", s[5],
                "reference", s[6], "midi_url", String.join("|", urls));
    }

    Reply song(Req r) {
        String[] s = songs.get(r.num("song_id", 0));
        if (s == null) return Reply.json(Json.obj("error", "Song " + r.get("song_id") + " was not found."));
        Map<String, Object> json = songJson(s);
        json.put("song_language_id", i(s[9]));
        return Reply.json(json);
    }

    /** The whole songbook of a language (no "message" key: SongSavingThread reads one as an error). */
    Reply songbook(Req r) {
        String language = String.valueOf(r.num("song_language_id", 0));
        List<Object> types = new ArrayList<>(), list = new ArrayList<>();
        for (String[] t : songTypes)
            if (t[4].equals(language))
                types.add(Json.obj("id", i(t[1]), "song_type", t[2], "short_song_type", t[3], "song_language_id", i(t[4])));
        for (String[] s : songs.values()) if (language.equals(s[9])) list.add(songJson(s));
        if (list.isEmpty()) return Reply.json(Json.obj("error", "There are no songs for language " + language + "."));
        return Reply.json(Json.obj("song_types", types, "songs", list));
    }

    /** A MIDI file made from the song: its chapter and title, tempo, the chosen melody and the lyric's words. */
    Reply midi(int songId, int variant) {
        String[] s = songs.get(songId);
        if (s == null || variant < 1 || variant > melodies(s).size()) return Reply.notFound("midi " + songId + "_" + variant);
        return Reply.bytes("audio/midi", Media.midi(s[3] + ". " + s[4], Arrays.asList(s[5].trim().split("\\s+")), i(s[7]),
                melodies(s).get(variant - 1)));
    }

    // ---- devotionals: E08-E10, E37 ----

    Map<String, Object> devotionalJson(Devotional d, int viewer) {
        Map<String, Object> json = Json.obj("daily_devotional_id", d.id, "bible_language_id", d.languageId);
        json.putAll(d.fields);
        json.putAll(Json.obj("publish_date", d.publishDate, "created", d.publishDate + " 00:00:00",
                "count_like", d.likes.size(), "count_comment", countComments("DD", d.id), "is_like", d.likes.contains(viewer) ? 1 : 0));
        return json;
    }

    /** Published devotionals of a language, newest first, a page at a time. */
    Reply devotionalList(Req r) {
        int language = r.num("bible_language_id", 1);
        String today = LocalDate.now().toString();
        List<Devotional> list = new ArrayList<>();
        for (Devotional d : devotionals.values()) if (d.languageId == language && d.publishDate.compareTo(today) <= 0) list.add(d);
        list.sort(Comparator.comparing((Devotional d) -> d.publishDate).thenComparing(d -> d.id).reversed());
        List<Object> json = new ArrayList<>();
        for (Devotional d : page(list, r.num("page", 1), r.num("limit", 10))) json.add(devotionalJson(d, 0));
        return Reply.json(json);
    }

    /** E37 (push host) wants the bare devotional; E09 (same path on the hub host) the status wrapper. */
    Reply devotionalDetail(Req r) {
        Devotional d = devotionals.get(r.num("daily_devotional_id", 0));
        boolean bare = r.host.equals("api.scriptura.example");
        if (d == null) return bare ? Reply.notFound("devotional") : fail("Devotional not found.");
        return bare ? Reply.json(devotionalJson(d, 0)) : ok("OK", devotionalJson(d, 0));
    }

    Reply devotionalLike(Req r) {
        User u = user(r);
        Devotional d = devotionals.get(r.num("daily_devotional_id", 0));
        if (u == null) return fail("Please log in first.");
        if (d == null) return fail("Devotional not found.");
        String message = toggle(d.likes, u.id) ? "You like this devotional." : "You no longer like this devotional.";
        return ok(message, devotionalJson(d, u.id));
    }

    // ---- bookmarks: E11, E26, E27 ----

    String bookmarkKey(User u, Req r) {
        return u.id + "|" + r.num("bible_version_id", 0) + "|" + r.get("book_chapter_verse").trim();
    }

    Reply bookmarkList(Req r) {
        User u = user(r);
        if (u == null) return fail("Unknown user.");
        List<Object> list = new ArrayList<>();
        bookmarks.forEach((key, b) -> { if (key.startsWith(bookmarkKey(u, r))) list.add(b); });
        return ok(list.size() + " bookmark(s)", list);
    }

    /** One bookmark per user, version and reference: adding it again updates its colour and verse. */
    Reply bookmarkAdd(Req r) {
        User u = user(r);
        if (u == null) return fail("Unknown user.");
        if (!r.get("book_chapter_verse").contains(":")) return fail("The bookmark needs a reference like \"Gen 1:1\".");
        Map<String, Object> old = bookmarks.get(bookmarkKey(u, r));
        Map<String, Object> b = Json.obj("id", old == null ? nextId++ : old.get("id"), "content_type", 1,
                "book_number", r.num("book_number", 0), "chapter_number", r.num("chapter_number", 0),
                "verse_number", r.num("verse_number", 0), "bible_version_id", r.num("bible_version_id", 0),
                "bible_language_id", r.num("bible_language_id", 0), "book_chapter_verse", r.get("book_chapter_verse").trim(),
                "bookmark_color", r.get("bookmark_color"),
                "created", old == null ? String.valueOf(Instant.now().toEpochMilli()) : old.get("created"));
        bookmarks.put(bookmarkKey(u, r), b);
        return ok(old == null ? "Bookmark saved." : "Bookmark updated.", Json.obj("id", b.get("id")));
    }

    Reply bookmarkDelete(Req r) {
        User u = user(r);
        if (u == null || bookmarks.remove(bookmarkKey(u, r)) == null) return fail("Bookmark not found.");
        return ok("Bookmark deleted.", null);
    }

    // ---- sermon notes: E13, E28-E31 ----

    Map<String, Object> noteJson(Note n, int viewer) {
        User owner = users.get(n.userId);
        return Json.obj("shermon_note_id", n.id, "user_id", n.userId, "username", owner == null ? "" : owner.username,
                "name", owner == null ? "" : owner.name, "picture_url", pictureUrl(owner), "title", n.title,
                "content", n.content, "content_type", n.contentType, "created", n.created, "reference_list", n.references,
                "count_like", n.likes.size(), "count_comment", countComments("SN", n.id),
                "is_flagged", n.flags.contains(viewer) ? 1 : 0, "is_sync", true);
    }

    /** content_type 0: the user's own private notes; 1: everybody's public notes. Newest first. */
    Reply notePage(Req r) {
        int contentType = r.num("content_type", 0), viewer = r.num("user_id", 0);
        if (contentType == 0 && users.get(viewer) == null) return fail("Please log in to see your notes.");
        List<Note> list = new ArrayList<>();
        for (Note n : notes.values()) if (n.contentType == contentType && (contentType != 0 || n.userId == viewer)) list.add(n);
        list.sort(Comparator.comparingInt((Note n) -> n.id).reversed());
        List<Object> json = new ArrayList<>();
        for (Note n : page(list, r.num("page", 1), r.num("limit", 10))) json.add(noteJson(n, viewer));
        return ok(json.size() + " note(s)", json);
    }

    /** shermon_note_id 0 makes a note, another id changes the user's own note; the reply echoes the caller's local id. */
    Reply noteSave(Req r) {
        User u = user(r);
        if (u == null) return fail("Please log in to keep your notes on the server.");
        if (r.twice("content").isBlank()) return fail("The note is empty.");
        int id = r.num("shermon_note_id", 0);
        Note n = notes.get(id);
        if (id > 0 && (n == null || n.userId != u.id)) return fail("This note can't be changed.");
        boolean created = n == null;
        if (created) {
            n = new Note();
            n.id = nextId++;
            n.userId = u.id;
            n.created = LocalDateTime.now().format(TIME);
            notes.put(n.id, n);
        }
        n.title = r.twice("title");
        n.content = r.twice("content");
        n.references = r.twice("reference_list");
        n.contentType = r.num("content_type", 0) == 1 ? 1 : 0;
        Map<String, Object> json = noteJson(n, u.id);
        json.put("shermon_note_local_id", r.num("shermon_note_local_id", 0));
        return ok(created ? "Note saved." : "Note updated.", json);
    }

    Reply noteDelete(Req r) {
        User u = user(r);
        Note n = notes.get(r.num("shermon_note_id", 0));
        if (n == null || u == null || n.userId != u.id) return fail("Note not found.");
        notes.remove(n.id);
        comments.values().removeIf(c -> c.table.equals("SN") && c.referenceId == n.id);
        return ok("Note deleted.", null);
    }

    Reply noteLike(Req r) {
        User u = user(r);
        Note n = notes.get(r.num("shermon_note_id", 0));
        if (u == null) return fail("Please log in first.");
        if (n == null) return fail("Note not found.");
        return ok(toggle(n.likes, u.id) ? "You like this note." : "You no longer like this note.", noteJson(n, u.id));
    }

    Reply noteReport(Req r) {
        Note n = notes.get(r.num("id", 0));
        int reporter = r.num("user_id", 0);
        if (n == null) return fail("Note not found.");
        boolean first = n.flags.add(reporter);
        return ok(first ? "Thank you, the note was reported." : "You have already reported this note.", noteJson(n, reporter));
    }

    // ---- comments: E14-E19 ----

    int countComments(String table, int referenceId) {
        int count = 0;
        for (Comment c : comments.values()) if (c.table.equals(table) && c.referenceId == referenceId) count++;
        return count;
    }

    String pictureUrl(User u) {
        if (u == null || u.picture.isEmpty()) return "";
        return u.picture.startsWith("http") ? u.picture : PICTURE_BASE + u.id + "/" + u.picture;
    }

    List<Comment> children(int parentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.parentId == parentId) list.add(c);
        return list;
    }

    /** The app lists comments flat, indented by comment_depth, so "reply" stays empty and replies follow their parent. */
    Map<String, Object> commentJson(Comment c, int viewer) {
        User u = users.get(c.userId);
        String created = LocalDateTime.ofInstant(Instant.ofEpochSecond(c.time), ZoneId.systemDefault()).format(TIME);
        return Json.obj("id", c.id, "user_id", c.userId, "username", u == null ? "" : u.username,
                "name", u == null ? "" : u.name, "picture_url", pictureUrl(u), "comment", c.text,
                "bible_language_id", c.languageId, "comment_table", c.table, "reference_id", c.referenceId,
                "count_like", c.likes.size(), "count_dislike", c.dislikes.size(), "count_flagged", c.flags.size(),
                "created", created, "publish_date", created, "timestamp", c.time, "is_publish", 1,
                "is_flagged", c.flags.contains(viewer) || c.flags.size() >= HIDE_AFTER_FLAGS ? 1 : 0,
                "reply_count", children(c.id).size(), "comment_depth", c.depth, "parent_id", c.parentId, "reply", List.of());
    }

    void flatten(Comment c, List<Object> out) {
        out.add(commentJson(c, 0));
        for (Comment child : children(c.id)) flatten(child, out);
    }

    /** Top-level comments paged and sorted (0 popular, 1 newest, 2 oldest), each followed by its replies. */
    Reply commentPage(Matcher m) {
        String table = m.group(1);
        int reference = i(m.group(2)), sort = i(m.group(5));
        List<Comment> roots = new ArrayList<>();
        for (Comment c : children(0)) if (c.table.equals(table) && c.referenceId == reference) roots.add(c);
        Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed();
        roots.sort(sort == 0 ? Comparator.comparingInt((Comment c) -> c.dislikes.size() - c.likes.size()).thenComparing(newest)
                : sort == 1 ? newest : newest.reversed());
        List<Object> json = new ArrayList<>();
        for (Comment c : page(roots, i(m.group(3)), i(m.group(4)))) flatten(c, json);
        return ok(json.size() + " comment(s)", json);
    }

    Comment newComment(User u, Req r, String text, String table, int referenceId, Comment parent) {
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = u.id;
        c.languageId = r.num("bible_language_id", 0);
        c.text = text;
        c.table = table;
        c.referenceId = referenceId;
        c.parentId = parent == null ? 0 : parent.id;
        c.depth = parent == null ? 0 : Math.min(parent.depth + 1, 3);
        c.time = Instant.now().getEpochSecond(); // java.time, not System: Robolectric fakes System time in the classes it loads
        comments.put(c.id, c);
        return c;
    }

    Reply commentAdd(Req r) {
        User u = user(r);
        String text = r.twice("comment").trim(), table = r.twice("comment_table");
        int reference = r.num("reference_id", 0);
        if (u == null) return fail("Please log in to comment.");
        if (text.isEmpty()) return fail("The comment is empty.");
        if (!(table.equals("DD") ? devotionals.containsKey(reference) : table.equals("SN") && notes.containsKey(reference)))
            return fail("There is nothing to comment on here.");
        return ok("Your comment was posted.", commentJson(newComment(u, r, text, table, reference, null), u.id));
    }

    /** The reply goes under the comment "id", on the same devotional or note, one level deeper (at most 3). */
    Reply commentReply(Req r) {
        User u = user(r);
        Comment parent = comments.get(r.num("id", 0));
        String text = r.twice("comment").trim();
        if (u == null) return fail("Please log in to reply.");
        if (parent == null) return fail("The comment you reply to was not found.");
        if (text.isEmpty()) return fail("The reply is empty.");
        return ok("Your reply was posted.", commentJson(newComment(u, r, text, parent.table, parent.referenceId, parent), u.id));
    }

    /** Like or dislike: the same vote again takes it back; a vote replaces the opposite one. */
    Reply commentVote(Req r, boolean like) {
        User u = user(r);
        Comment c = comments.get(r.num("id", 0));
        if (u == null) return fail("Please log in first.");
        if (c == null) return fail("Comment not found.");
        boolean added = toggle(like ? c.likes : c.dislikes, u.id);
        if (added) (like ? c.dislikes : c.likes).remove(u.id);
        String message = (added ? "You " : "You took back your ") + (like ? "like" : "dislike") + (added ? " this comment." : ".");
        return ok(message, commentJson(c, u.id));
    }

    Reply commentFlag(Req r) {
        User u = user(r);
        Comment c = comments.get(r.num("id", 0));
        if (u == null) return fail("Please log in first.");
        if (c == null) return fail("Comment not found.");
        boolean first = c.flags.add(u.id);
        return ok(first ? "Thank you, the comment was reported." : "You have already reported this comment.", commentJson(c, u.id));
    }

    // ---- AI chat: E20 ----

    static Set<String> words(String text) {
        Set<String> set = new LinkedHashSet<>();
        for (String w : text.replaceAll("@.", " ").toLowerCase().split("[^\\p{L}\\p{N}]+"))
            if (w.length() >= 3 && !STOP_WORDS.contains(w)) set.add(w);
        return set;
    }

    /** The words of the question found in the verse; "love" also finds "loved" (common stems of 4+ letters). */
    static Set<String> shared(Set<String> asked, String verse) {
        Set<String> hits = new LinkedHashSet<>();
        for (String q : asked)
            for (String w : words(verse))
                if (q.equals(w) || (q.length() >= 4 && w.length() >= 4 && (q.startsWith(w) || w.startsWith(q)))) hits.add(q);
        return hits;
    }

    /** Answers with the three stored verses that share the most words with the question, in the best-matching version. */
    Reply aiChat(Req r) {
        String question = r.twice("q").trim();
        Set<String> asked = words(question);
        if (asked.isEmpty()) return fail(question.isEmpty() ? "Please type a question." : "Please ask with a few more words.");
        Version best = null;
        List<String[]> found = List.of();
        int bestScore = 0;
        for (Version v : versions.values()) {
            List<String[]> ranked = new ArrayList<>(v.verses);
            ranked.removeIf(verse -> shared(asked, verse[4]).isEmpty());
            ranked.sort(Comparator.comparingInt(verse -> -shared(asked, verse[4]).size()));
            ranked = page(ranked, 1, 3);
            int score = ranked.stream().mapToInt(verse -> shared(asked, verse[4]).size()).sum();
            if (score > bestScore) {
                bestScore = score;
                best = v;
                found = ranked;
            }
        }
        if (best == null)
            return ok("No verse found.", "Sorry, I found no verse that shares words with your question. / "
                    + "Maaf, saya tidak menemukan ayat yang memuat kata dari pertanyaan Anda.");
        Set<String> hits = new LinkedHashSet<>();
        for (String[] verse : found) hits.addAll(shared(asked, verse[4]));
        StringBuilder answer = new StringBuilder(best.languageId == 1 ? "Ayat tentang " : "Verses about ")
                .append(String.join(", ", hits)).append(":\n");
        for (String[] verse : found) answer.append('\n').append(reference(best, verse)).append("  ").append(verse[4]);
        return ok("OK", answer.toString());
    }

    // ---- users: E21-E25 and the profile pictures ----

    String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < length; k++) sb.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        return sb.toString();
    }

    static boolean matches(User u, String password) {
        return password.equals(u.password) || password.equals(u.temporary);
    }

    User byUsername(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username.trim())) return u;
        return null;
    }

    Map<String, Object> userJson(User u) {
        return Json.obj("user_id", u.id, "name", u.name, "username", u.username, "password", "", "address", u.address,
                "mobile_number", u.mobile, "birthday", u.birthday, "gender_id", u.gender, "fb_userid", u.fbUserid,
                "picture_url", u.picture);
    }

    /** Logging in with the temporary password of forgot_password makes it the password. */
    Reply login(Req r) {
        User u = byUsername(r.twice("username"));
        if (u == null || !matches(u, r.twice("password"))) return fail("Wrong email or password.");
        u.password = r.twice("password");
        u.temporary = null;
        return ok("Welcome, " + (u.name.isEmpty() ? u.username : u.name) + ".", userJson(u));
    }

    /** source "api" makes a new account; google+, facebook and twitter sign in to the account of that email or id. */
    Reply register(Req r) {
        String username = r.twice("username").trim(), fbUserid = r.twice("fb_userid");
        boolean external = !r.get("source").equals("api");
        if (username.isEmpty() || username.equals("null")) return fail("Please enter your email.");
        User u = byUsername(username);
        for (User other : users.values()) if (u == null && external && !fbUserid.isEmpty() && fbUserid.equals(other.fbUserid)) u = other;
        if (u != null && !external) return fail("The email " + username + " already has an account.");
        if (u != null) return ok("Welcome back, " + (u.name.isEmpty() ? u.username : u.name) + ".", userJson(u));
        if (!external && r.twice("password").isEmpty()) return fail("Please enter a password.");
        u = new User();
        u.id = nextId++;
        u.username = username;
        u.password = external ? randomText(16) : r.twice("password"); // sign-in service accounts get no usable password
        u.name = r.twice("name");
        u.mobile = r.twice("mobile_number");
        u.birthday = r.twice("birthday");
        u.address = r.twice("address");
        u.picture = r.twice("picture_url");
        u.fbUserid = fbUserid;
        u.gender = r.num("gender_id", 0);
        users.put(u.id, u);
        return ok("Your account was created.", userJson(u));
    }

    Reply changePassword(Req r) {
        User u = byUsername(r.twice("username"));
        if (u == null) return fail("Unknown account.");
        if (!matches(u, r.twice("old_password"))) return fail("The old password is wrong.");
        if (r.twice("new_password").length() < 4) return fail("The new password needs at least 4 characters.");
        u.password = r.twice("new_password");
        u.temporary = null;
        return ok("Your password was changed.", null);
    }

    /** A temporary password, printed in the server's log in place of the mail; the old password stays valid too. */
    Reply forgotPassword(Req r) {
        User u = byUsername(r.twice("username"));
        if (u == null) return fail("No account uses " + r.twice("username") + ".");
        u.temporary = randomText(8);
        System.out.println("StubServer: temporary password for " + u.username + ": " + u.temporary);
        return ok("A temporary password was sent to " + u.username + ".", null);
    }

    /** Multipart: name, address and mobile number always; username, birthday and gender only when given; photo. */
    Reply profileEdit(Req r) {
        User u = user(r);
        if (u == null) return fail("Unknown user.");
        u.name = r.get("name");
        u.address = r.get("address").equals("null") ? "" : r.get("address");
        u.mobile = r.get("mobile_number").equals("null") ? "" : r.get("mobile_number");
        if (!r.get("username").isEmpty()) u.username = r.get("username");
        if (!r.get("birthday").isEmpty()) u.birthday = r.get("birthday");
        if (r.num("gender_id", 0) > 0) u.gender = r.num("gender_id", 0);
        byte[] photo = r.files.get("photo");
        if (photo != null && photo.length > 0) {
            u.photo = photo;
            u.picture = "photo_" + Instant.now().toEpochMilli() + ".jpg";
        }
        return ok("Your profile was saved.", userJson(u));
    }

    Reply picture(int userId, String file) {
        User u = users.get(userId);
        if (u == null || u.photo == null || !file.equals(u.picture)) return Reply.notFound("picture " + userId + "/" + file);
        return Reply.bytes("image/jpeg", u.photo);
    }
}
