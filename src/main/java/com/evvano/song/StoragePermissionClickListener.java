/*
 * Click handler that plays a song through SongActivity.playSong, first asking for external storage
 * write permission through the Dexter library on Android versions below 13. A granted permission
 * plays the song; a denied one shows a long notice and plays nothing.
 */
package com.evvano.song;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.evvano.android.R;
import com.evvano.utils.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final SongActivity activity;

    @Override
    public final void onClick(View view) {
        // From Android 13 (API 33) on, no permission is requested and the song plays at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SongActivity.playSong(activity);
        } else {
            // check() starts the request, and the listener below receives the outcome, including
            // when the permission was already granted.
            Dexter.withContext(activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
                @Override
                public final void onPermissionDenied(PermissionDeniedResponse it) {
                    Context thisContext = StoragePermissionClickListener.this.activity;
                    Utils.notifyTheUserLong(thisContext, thisContext.getString(R.string.You_must_allow_external_storage_access));
                }

                @Override
                public final void onPermissionGranted(PermissionGrantedResponse it) {
                    SongActivity.playSong(StoragePermissionClickListener.this.activity);
                }

                // No rationale is shown here, and the token is neither continued nor cancelled.
                @Override
                public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                }
            }).check();
        }
    }

    public StoragePermissionClickListener(SongActivity activity) {
        this.activity = activity;
    }
}
