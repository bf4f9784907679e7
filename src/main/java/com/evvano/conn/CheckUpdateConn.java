/*
 * Fetches a pipe-separated update record and, on the main thread, stores a banner ad unit id from
 * it and offers a store link when the remote version is newer. It passes a null listener, so the
 * overridden onPostExecute does all the work and the base class's listener delivery is not used.
 */
package com.evvano.conn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;

public class CheckUpdateConn extends BaseConnection {
    public static final int REQUEST_CODE = 1;

    public CheckUpdateConn(Activity activity) {
        super(activity, CONN_METHOD.GET, null);
    }

    @Override
    public String getConnectionUrl() {
        return "https://api.bible-reader.example/api/check_update_android";
    }

    @Override
    public void onPostExecute(final String result) {
        // Field 0 is the remote version, 1 the store package id, 2 the dialog text and 3 the
        // banner ad unit id; results with fewer than four fields are ignored.
        if (result != null && !result.equals("")) {
            final String[] parts = StringUtils.split(result, "|");
            if(parts.length >= 4) {
                if(!parts[3].equals("")) {
                    SettingData settings = Evvano.getSettings();
                    // Saves only when the id changed; an empty field 3 keeps the stored value.
                    if(!settings.ADMOB_BANNER_AD_UNIT_ID.equals(parts[3])) {
                        settings.ADMOB_BANNER_AD_UNIT_ID = parts[3];
                        settings.save();
                    }
                }

                // The dialog appears only when compareVersions returns a positive value for field
                // 0 against the installed version.
                if (Utils.compareVersions(parts[0], Utils.getAppVersion(context)) > 0) {
                    new MaterialDialog.Builder(context)
                            .title(com.evvano.android.R.string.app_name)
                            .content(parts[2])
                            .positiveText(R.string.yes)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    try {
                                        // Opens a market: URI for the package in field 1; NEW_TASK
                                        // lets the start work from any context, and a failure such
                                        // as having no store app is swallowed.
                                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parts[1]));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } catch (Exception e) { }
                                }
                            })
                            .negativeText(R.string.no)
                            .show();
                }
            }
        }
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
