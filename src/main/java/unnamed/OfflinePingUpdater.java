/*
 * Runnable that marks every row in offline_buffered_pings with this gws_query_id by setting
 * event_state to 1. It then passes the same database and the zzbbk handler to zzcuy.b.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcuy;

public final class OfflinePingUpdater implements Runnable {
    public final SQLiteDatabase database;
    public final String queryId;
    public final zzbbk pingHandler;

    public OfflinePingUpdater(SQLiteDatabase database, zzbbk pingHandler, String queryId) {
        this.database = database;
        this.queryId = queryId;
        this.pingHandler = pingHandler;
    }

    @Override
    public final void run() {
        int unused = zzcuy.c;
        ContentValues values = new ContentValues();
        values.put("event_state", Integer.valueOf(1));
        String[] whereArgs = {this.queryId};
        SQLiteDatabase database = this.database;
        // The update finishes before zzcuy.b runs on the same database. If no row has this query
        // id, nothing changes and the call still happens.
        database.update("offline_buffered_pings", values, "gws_query_id = ?", whereArgs);
        zzcuy.b(database, this.pingHandler);
    }
}
