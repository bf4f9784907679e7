/*
 * Downloads a gzip-compressed, tab-separated Bible text for one version, replaces that version's
 * stored content inside a single SQLite transaction, and reports progress and outcome through the
 * caller's handler. Progress values go to the dialog via handler.post, and the run ends by sending
 * message what 100 on success or what -4 with an error string on failure. Lines are dispatched by
 * their first field: pericope headings are held until the next stored verse, parallel lines extend
 * the held heading, book_name lines collect book rows saved at the end, and other five-field lines
 * are stored as verses. The transaction is marked successful only when the stream ends without a
 * read error or interrupt, so otherwise the earlier delete is rolled back.
 */
package com.evvano.conn;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.dao.EvvanoDatabaseHelper;
import com.evvano.dao.BibleContentDAO;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleVersion;
import com.evvano.utils.StringUtils;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class DownloadBibleContentThread extends Thread {

    public final Activity activity;
    public final BibleVersion bibleVersion;
    public final MaterialDialog dialog;
    public final Handler handler;

    public DownloadBibleContentThread(Activity activity,
                                      Handler handler,
                                      MaterialDialog dialog,
                                      BibleVersion bibleVersion) {
        this.activity = activity;
        this.handler = handler;
        this.bibleVersion = bibleVersion;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String error_message = "";
        // Dialog updates go through the handler because this code runs on a worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.setProgress(0);
            }
        });

        String url = bibleVersion.download_url;

        SQLiteDatabase db = null;
        try {
            db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
        } catch (Exception e) {
            // When the database cannot be opened, the run ends after this -4 message without
            // starting a download.
            handler.sendMessage(handler.obtainMessage(-4, e.getMessage() + ". Please close Evvano and restart the application."));
        }

        if (db != null) {

            // Everything from deleteAll to saveBibleBooks runs in this transaction, so
            // endTransaction either commits the full replacement or rolls back to the old content.
            db.beginTransaction();

            boolean fail = false;
            // a read error ends the loop; the download then counts as failed and nothing is committed
            boolean readFailed = false;
            boolean complete = false;

            InputStream inputStream = null;
            GZIPInputStream gzipIs = null;
            BufferedReader in = null;

            try {
                URL urlObj = new URL(url);
                URLConnection connection = urlObj.openConnection();
                connection.connect();

                inputStream = connection.getInputStream();
                gzipIs = new GZIPInputStream(inputStream);

                InputStreamReader reader = new InputStreamReader(gzipIs, "UTF8");
                in = new BufferedReader(reader);
                String line;

                int bible_version_id = bibleVersion.bible_version_id;
                // Old rows of this version are deleted on the same db inside the transaction, so a
                // failed download rolls this delete back.
                BibleContentDAO.deleteAll(db, bible_version_id);
                // Running verse id: verse lines advance it, and a pericope takes the current
                // value, which equals the id of the verse stored before it.
                int id = 0;

                // One BibleContent object is reused and overwritten for every verse before it is
                // inserted.
                BibleContent content = new BibleContent();
                BibleContent pericope_content = null;
                ArrayList<BibleBook> books = new ArrayList<>();

                int lineNumber = 0;
                // Assumed line count, used only as the progress denominator; a longer file
                // computes values above 100, which the < 100 check keeps from being shown early.
                int total_lines = 33000;
                int lastProgressValue = 0;

                // Interrupting the thread stops the loop before the next line, and the download
                // then counts as failed.
                while (!isInterrupted() && !readFailed && !complete) {
                    try {
                        // A null from readLine means the stream ended, which sets complete rather
                        // than failed.
                        line = in.readLine();
                    } catch (Exception e) {
                        e.printStackTrace();
                        readFailed = true;
                        error_message = e.getMessage();
                        line = null;
                    }

                    if (line != null) {
                        lineNumber++;

                        // Fields are split on tabs and field 0 picks the record type; numeric
                        // fields go through Integer.parseInt, so a malformed number throws and the
                        // outer catch fails the whole download.
                        final List<String> values = StringUtils.fastSplit(line, String.valueOf('\t'));
                        int count = values.size();
                        String command = values.get(0);

                        // A heading needs at least five fields, or get throws and the download
                        // fails; it is held rather than inserted until the next valid verse, and a
                        // second pericope before any verse replaces the first.
                        if (command.equalsIgnoreCase("pericope")) {
                            pericope_content = new BibleContent();
                            pericope_content.content_type = 0;
                            pericope_content.id = id;
                            pericope_content.book_number = Integer.parseInt(values.get(1));
                            pericope_content.chapter_number = Integer.parseInt(values.get(2));
                            pericope_content.verse_number = Integer.parseInt(values.get(3));
                            pericope_content.content = values.get(4);
                            pericope_content.bible_version_id = bible_version_id;

                        } else if (command.equalsIgnoreCase("verse")) {
                            // The id advances even when the line lacks five fields and nothing is
                            // stored, leaving a gap in the ids.
                            id++;
                            content.content_type = 1;
                            if (count == 5) {
                                content.id = id;
                                content.book_number = Integer.parseInt(values.get(1));
                                content.chapter_number = Integer.parseInt(values.get(2));
                                content.verse_number = Integer.parseInt(values.get(3));
                                content.content = values.get(4);
                                content.bible_version_id = bible_version_id;

                                //valid, insert
                                if (pericope_content != null) {
                                    // The held heading is inserted just before its verse and then
                                    // cleared, so it is stored once.
                                    BibleContentDAO.insertBulk(db, pericope_content);
                                    pericope_content = null;
                                }

                                BibleContentDAO.insertBulk(db, content);
                            }

                            // Integer division truncates: the 16499th line gives 1649900 / 33000 =
                            // 49, and the 16500th gives 50.
                            int progressValue = Math.round((lineNumber * 100) / total_lines);

                            // Posting only when the percentage changes limits dialog updates to
                            // about one every 330 lines.
                            if (progressValue == lastProgressValue) {
                                continue;
                            }

                            // 100 is left to the completion post, which also sets the completed
                            // text.
                            if (progressValue < 100) {
                                final MaterialDialog d = dialog;
                                final int pv = progressValue;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.setProgress(pv);
                                    }
                                });

                            }

                            lastProgressValue = progressValue;

                        } else if (command.equalsIgnoreCase("book_name")) {

                            // A book row needs at least a number and a name; a missing short or
                            // alias name becomes an empty string.
                            if (count >= 3) {
                                BibleBook book = new BibleBook();
                                book.book_number = Integer.parseInt(values.get(1));
                                book.name = values.get(2);

                                if (count > 3) {
                                    book.short_name = values.get(3);

                                } else {
                                    book.short_name = "";
                                }

                                if (count > 4) {
                                    book.alias_name = values.get(4);

                                } else {
                                    book.alias_name = "";
                                }

                                book.bible_language_id = bibleVersion.bible_language_id;
                                book.bible_version_id = bible_version_id;
                                books.add(book);
                            }

                        } else if (command.equalsIgnoreCase("parallel")) {
                            if (pericope_content != null) {
                                // Appends field 1 to the held heading with a '|' separator, e.g.
                                // heading "A" plus parallels "X" and "Y" becomes "A|X|Y"; a
                                // parallel line with no held heading is ignored.
                                pericope_content.content += "|" + (values.get(1));
                            }

                        } else {
                            // Any other record type with exactly five fields is stored as a verse,
                            // and only then is the id advanced.
                            if (count == 5) {
                                id++;
                                content.content_type = 1;
                                content.id = id;
                                content.book_number = Integer.parseInt(values.get(1));
                                content.chapter_number = Integer.parseInt(values.get(2));
                                content.verse_number = Integer.parseInt(values.get(3));
                                content.content = values.get(4);
                                content.bible_version_id = bible_version_id;

                                //valid, insert
                                if (pericope_content != null) {
                                    BibleContentDAO.insertBulk(db, pericope_content);
                                    pericope_content = null;
                                }

                                BibleContentDAO.insertBulk(db, content);
                            }

                            int progressValue = Math.round((lineNumber * 100) / total_lines);

                            if (progressValue == lastProgressValue) {
                                continue;
                            }

                            if (progressValue < 100) {
                                final MaterialDialog d = dialog;
                                final int pv = progressValue;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        d.setProgress(pv);
                                    }
                                });
                            }

                            lastProgressValue = progressValue;
                        }

                    } else {
                        complete = true;
                    }

                }

                // Reaching here with neither flag set means readLine returned null, so the whole
                // file was read.
                if (!isInterrupted() && !readFailed) {
                    if (books.size() > 0) {
                        BibleContentDAO.saveBibleBooks(db, books);
                    }

                    // Must run before endTransaction in the finally block for the delete and the
                    // inserts to be committed.
                    db.setTransactionSuccessful();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgress(100);
                            dialog.setContent(activity.getString(R.string.download_completed));

                        }
                    });

                } else {
                    fail = true;
                }

            } catch (EOFException e) {
                e.printStackTrace();
                fail = true;
                error_message = e.getMessage();

            } catch (FileNotFoundException e) {
                // A FileNotFoundException while opening the stream is reported with a fixed
                // message instead of its own text.
                fail = true;
                error_message = "Server overlimit please try again later";

            } catch (Exception e) {
                fail = true;
                error_message = e.getMessage();

            } finally {

                // Closes the outer reader first; failures while closing are ignored and do not
                // change the outcome.
                try {
                    if (in != null) in.close();
                    if (gzipIs != null) gzipIs.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception e) {
                    // ignore exception on closing reader and streams
                }

                try {
                    // A failing commit turns a completed read into a failure.
                    db.endTransaction();
                } catch (Exception e) {
                    fail = true;
                    error_message = e.getMessage();
                }
            }

            // Sent after the finally block so the outcome includes any endTransaction error; on
            // success the handler has already received the completion post.
            if (!fail) {
                handler.sendMessage(handler.obtainMessage(100));

            } else {
                handler.sendMessage(handler.obtainMessage(-4, error_message));
            }

        }

    }

}
