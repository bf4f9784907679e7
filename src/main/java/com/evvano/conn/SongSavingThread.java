/*
 * Imports a JSON payload of song types and songs for one language into the local SQLite database
 * on a background thread, reporting progress and outcome through a Handler. run first parses the
 * payload and stops with message -14 if it cannot be parsed or carries an "error" or "message"
 * key. Otherwise it opens one transaction, replaces the language's song types and then its songs,
 * and posts percentage updates to the dialog. The transaction is marked successful only if the
 * thread was not interrupted, and message 10 signals that the commit and the transaction's end
 * both succeeded.
 */
package com.evvano.conn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.R;
import com.evvano.dao.EvvanoDatabaseHelper;
import com.evvano.dao.SongDAO;
import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongSavingThread extends Thread{
    public final Context context;
    public final Handler handler;
    /**
     * Changed only inside Runnables posted to handler, so dialog updates run on the handler's
     * thread rather than on this worker.
     */
    public final MaterialDialog progressDialog;
    public final String json;
    /**
     * Existing song types and songs of this language are deleted before insertion, and every
     * inserted song is stamped with it, while song types keep the song_language_id from their own
     * rows.
     */
    public final int languageId;

    public SongSavingThread(Context context, Handler handler, MaterialDialog progressDialog, String json, int languageId) {
        this.context = context;
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.languageId = languageId;
        this.json = json;
    }

    @Override
    public void run() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress(0);
            }
        });

        JSONObject object = null;
        try {
            object = new JSONObject(json);
            // "error" is checked before "message". Either one ends the run with -14 before any
            // database work is done.
            if(object.has("error")) {
                this.handler.sendMessage(this.handler.obtainMessage(-14, object.getString("error")));
                return;
            } else if(object.has("message")) {
                this.handler.sendMessage(this.handler.obtainMessage(-14, object.getString("message")));
                return;
            }
        } catch (Exception e) {
            this.handler.sendMessage(this.handler.obtainMessage(-14, e.getMessage()));
            return;
        }
        if(object == null)
            return;

        try {
            SQLiteDatabase db = null;

            int totalRow = 0;
            int progressStatus = 0;
            int lastProgress = 0;
            boolean committed = false;

            try {
                try {
                    // If opening fails, the return still passes through the finally below. db is
                    // null there, so endTransaction is skipped and no second message is sent.
                    db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
                } catch (Exception e) {
                    this.handler.sendMessage(this.handler.obtainMessage(-14, e.getMessage() + ". Please close Evvano and restart the application."));
                    db = null;
                    return;
                }

                if(db != null) {
                    // All deletes and inserts share this transaction, so a failure partway through
                    // leaves the previous rows in place.
                    db.beginTransaction();
                }

                JSONArray data = null;
                JSONArray topic = null;

                if(object.has("song_types")) {
                    topic = new JSONArray(object.getString("song_types"));
                    // Both arrays are counted so that types and then songs fill one 0 to 100
                    // scale. For example, 20 types and 180 songs give 200, and the 20th type
                    // reaches 10 percent.
                    totalRow += topic.length();
                }

                if(object.has("songs")) {
                    data = new JSONArray(object.getString("songs"));
                    totalRow += data.length();
                }

                SongType songType = null;
                if(object.has("song_types")) {
                    int rows = topic.length();
                    for(int i=0; i<rows; i++) {

                        // The delete runs only when the array has at least one row, so an empty
                        // "song_types" array keeps the existing types.
                        if(i == 0) {
                            SongDAO.deleteAllSongTypeBySongLanguageId(db, this.languageId);
                        }
                        progressStatus++;

                        JSONObject row = topic.getJSONObject(i);

                        songType = new SongType();

                        songType.id = row.getInt("id");
                        songType.song_type = row.getString("song_type");
                        songType.short_song_type = row.getString("short_song_type");
                        songType.song_language_id = row.getInt("song_language_id");
                        SongDAO.insertBulkSongType(db, songType);

                        // Integer division happens before Math.round, so the value is truncated.
                        // For example, 3 * 100 / 7 gives 42.
                        int progress = Math.round(progressStatus * 100 / totalRow);
                        if (progress != lastProgress) {
                            // 100 is held back until the commit is requested, so the dialog does
                            // not show completion for an import that is later rolled back.
                            if (progress < 100) {
                                this.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(progress);
                                    }
                                });
                            }
                            lastProgress = progress;
                        }
                    }
                }

                SongModel song = null;
                if(object.has("songs")) {
                    int rows =	data.length();
                    for(int i=0; i<rows; i++) {

                        if(i == 0) {
                            SongDAO.deleteAllBySongLanguageId(db, this.languageId);
                        }
                        progressStatus++;

                        JSONObject row = data.getJSONObject(i);

                        song = new SongModel();

                        song.id = row.getInt("id");
                        song.song_type_id = row.getInt("song_type_id");
                        song.title = row.getString("title");
                        song.chapter = row.getInt("chapter");
                        song.lyric = row.getString("lyric");
                        // Only "reference" is optional. A missing required key throws
                        // JSONException, which aborts the whole import through the catch below.
                        if(row.has("reference"))
                            song.reference = row.getString("reference");
                        else
                            song.reference = "";
                        song.midi_url = row.getString("midi_url");
                        song.song_language_id = this.languageId;
                        SongDAO.insertBulk(db, song);

                        int progress = Math.round(progressStatus * 100 / totalRow);
                        if (progress != lastProgress) {
                            if (progress < 100) {
                                this.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(progress);
                                    }
                                });
                            }
                            lastProgress = progress;
                        }
                    }
                }
                // Interruption is checked only here, so an interrupted thread still processes
                // every row. It then skips the commit, and no message is sent.
                if(!this.isInterrupted()) {
                    db.setTransactionSuccessful();
                    committed = true;
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(100);
                        }
                    });
                }

            } catch(Exception ex) {
                // committed is still false here, so the finally block sends no 10. It adds a
                // second message only if endTransaction itself fails.
                this.handler.sendMessage(this.handler.obtainMessage(-14, this.context.getResources().getString(R.string.failed_to_saving) + "\n" + ex.getMessage()));
            } finally {
                boolean success = true;
                String errorMessage = "";
                if(db != null) {
                    try {
                        db.endTransaction();
                    } catch(Exception e) {
                        success = false;
                        errorMessage = e.getMessage();
                    }
                }
                // 10 needs both a requested commit and a clean endTransaction. An endTransaction
                // failure reports its own text with -14.
                if(success && committed) {
                    this.handler.sendMessage(this.handler.obtainMessage(10));
                } else if(!success) {
                    this.handler.sendMessage(this.handler.obtainMessage(-14, errorMessage));
                }
            }
        } catch(Exception ex) {
            // Reports as -14 anything that escapes the inner catch or the finally block.
            this.handler.sendMessage(this.handler.obtainMessage(-14, ex.getMessage()));
        }
    }

}
