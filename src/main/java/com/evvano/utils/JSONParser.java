/*
 * Turns web service JSON text into model objects for daily devotionals and church songs. Every
 * method catches its own parse errors instead of throwing. When the caller's flag allows, each one
 * tells the user through Utils, with a toast or a material dialog. The song parsers make two
 * passes over the same string. The first returns null if the server answered with an "error" or
 * "message" object. The second builds the models. The caller's language id is stamped onto
 * devotionals and onto songs from the list endpoint.
 */
package com.evvano.utils;

import android.content.Context;

import com.evvano.android.R;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.model.song.SongData;
import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
    /**
     * Parse daily devotional data from JSON format into list of DailyDevotional object
     * @param context
     * @param jsonString
     * @return a list of DailyDevotional
     */
    public static List<DailyDevotional> parseDailyDevotional(Context context, int bible_language_id,
                                                             String jsonString,
                                                             boolean showWebServiceErrorMessage) {
        // The list is created before the try, so any failure still returns a non-null list that
        // holds the entries parsed so far.
        List<DailyDevotional> resultList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for(int i=0; i<jsonArray.length(); i++) {
                // The cast throws if an element is not an object. With three elements where the
                // second is a number, the loop stops and the result holds only the first
                // devotional, plus a toast if the flag is set.
                JSONObject obj = (JSONObject)jsonArray.get(i);
                DailyDevotional dailyDevotional = new DailyDevotional();
                // Each key is optional, so a missing key leaves that field at the default
                // DailyDevotional gives it, rather than aborting the whole parse.
                if(obj.has("daily_devotional_id"))
                    dailyDevotional.daily_devotional_id = obj.getInt("daily_devotional_id");

                // The language id always comes from the caller, never from the JSON.
                dailyDevotional.bible_language_id = bible_language_id;

                if(obj.has("title"))
                    dailyDevotional.title = obj.getString("title");

                if(obj.has("content"))
                    dailyDevotional.content = obj.getString("content");

                if(obj.has("poem"))
                    dailyDevotional.poem = obj.getString("poem");

                if(obj.has("thought"))
                    dailyDevotional.thought = obj.getString("thought");

                if(obj.has("bible_nats"))
                    dailyDevotional.bible_nats = obj.getString("bible_nats");

                if(obj.has("bible_read"))
                    dailyDevotional.bible_read = obj.getString("bible_read");

                if(obj.has("bible_year"))
                    dailyDevotional.bible_year = obj.getString("bible_year");

                if(obj.has("source"))
                    dailyDevotional.source = obj.getString("source");

                if(obj.has("author"))
                    dailyDevotional.author = obj.getString("author");

                if(obj.has("publish_date"))
                    dailyDevotional.publish_date = obj.getString("publish_date");

                if(obj.has("created"))
                    dailyDevotional.created = obj.getString("created");

                if(obj.has("link"))
                    dailyDevotional.link = obj.getString("link");

                resultList.add(dailyDevotional);
            }
        } catch(Exception e) {
            // The flag only controls whether the user sees a notice. The partial list is returned
            // either way.
            if (showWebServiceErrorMessage) {
                Utils.notifyTheUserLong(context, context.getString(R.string.webservice_error));
            }
        }
        return resultList;
    }

    public static SongData parseSongData(Context context, int song_language_id, String jsonString,
                                         boolean showWebServiceErrorMessage) {
        SongData songData = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // "error" is checked before "message", so a reply carrying both shows only the error
            // text.
            if(jsonObject.has("error")) {
                if(showWebServiceErrorMessage) {
                    String message = jsonObject.getString("error");
                    Utils.showMaterialDialog(context,
                                             context.getString(R.string.church_song), message);
                }
                // null here means the server reported a problem. It is returned whether or not the
                // dialog was shown.
                return null;
            }

            if(jsonObject.has("message")) {
                if(showWebServiceErrorMessage) {
                    String message = jsonObject.getString("message");
                    Utils.showMaterialDialog(context, context.getString(R.string.church_song),
                                             message);
                }
                return null;
            }
        } catch(Exception e) {}

        // it's not error or message, then continue
        try {
            // The string is parsed a second time because the first pass's object is scoped to its
            // own try block.
            JSONObject jsonObject = new JSONObject(jsonString);
            ArrayList<SongType> songTypeList = new ArrayList<>();
            if(jsonObject.has("song_types")) {
                // The value is read as a string and re-parsed, so this accepts either a real JSON
                // array or a string that holds one.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("song_types"));
                int jsonArrayLength = jsonArray.length();
                for(int i=0; i<jsonArrayLength; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    SongType songType = new SongType();
                    // Every song type field is required. A single missing key throws, and the
                    // whole call then returns null instead of a partial result.
                    songType.id = obj.getInt("id");
                    songType.song_type = obj.getString("song_type");
                    songType.short_song_type = obj.getString("short_song_type");
                    // Song types take their language id from the JSON, while songs below take it
                    // from the caller's argument.
                    songType.song_language_id = obj.getInt("song_language_id");
                    songTypeList.add(songType);
                }
            }

            ArrayList<SongModel> songModelList = new ArrayList<>();
            // A missing "songs" or "song_types" key just leaves that list empty, so an input of {}
            // yields a SongData with two empty lists.
            if(jsonObject.has("songs")) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("songs"));
                int jsonArrayLength = jsonArray.length();
                for(int i=0; i<jsonArrayLength; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    SongModel songModel = new SongModel();
                    songModel.id = obj.getInt("id");
                    songModel.song_type_id = obj.getInt("song_type_id");
                    songModel.title = obj.getString("title");
                    songModel.chapter = obj.getInt("chapter");
                    songModel.lyric = obj.getString("lyric");
                    songModel.reference = obj.getString("reference");
                    songModel.midi_url = obj.getString("midi_url");
                    songModel.song_language_id = song_language_id;
                    songModelList.add(songModel);
                }
            }

            songData = new SongData(songTypeList, songModelList);
        } catch(Exception e) {
            if (showWebServiceErrorMessage) {
                Utils.notifyTheUserLong(context,
                                        context.getResources().getString(R.string.webservice_error));
            }
        }
        // This is still null whenever either pass failed or an error or message was found.
        return songData;
    }

    /**
     * Parse a single song from JSON
     * @param context
     * @param jsonString
     * @return SongModel
     */
    public static SongModel parseSongModel(Context context, String jsonString,
                                           boolean showWebServiceErrorMessage) {
        SongModel songModel = null;
        // try to parse errors if any
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject.has("error")) {
                if(showWebServiceErrorMessage) {
                    Utils.notifyTheUserLong(context, jsonObject.getString("error"));
                }
                return null;
            }

            if(jsonObject.has("message")) {
                if(showWebServiceErrorMessage) {
                    Utils.notifyTheUserLong(context, jsonObject.getString("message"));
                }
                return null;
            }
        } catch(Exception e) {}

        // it's not error or message, then continue
        try {
            JSONObject obj = new JSONObject(jsonString);
            // The model is created before its fields are read, so it can be left half-filled when
            // a later getInt or getString throws.
            songModel = new SongModel();
            songModel.id = obj.getInt("id");
            songModel.song_type_id = obj.getInt("song_type_id");
            songModel.title = obj.getString("title");
            songModel.chapter = obj.getInt("chapter");
            songModel.lyric = obj.getString("lyric");
            songModel.reference = obj.getString("reference");
            songModel.midi_url = obj.getString("midi_url");
            // This is the only optional field. When it is absent, song_language_id keeps its
            // default because the caller passes no language id here.
            if(obj.has("song_language_id"))
                songModel.song_language_id = obj.getInt("song_language_id");
        } catch(Exception e) {
            // Reset so a half-populated SongModel is never returned after a failure.
            songModel = null;
            if (showWebServiceErrorMessage) {
                Utils.notifyTheUserLong(context,
                                        context.getResources().getString(R.string.webservice_error));
            }
        }
        return songModel;
    }
}
