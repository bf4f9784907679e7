/*
 * Decides where startup goes and animates the splash while it waits. An app that is already
 * running goes straight to EvvanoMainActivity. Otherwise the splash is shown and a one-second
 * delayed task initialises the app; on first launch it then shows the language dialog, and on
 * later launches it requests permissions. Meanwhile LayoutPositionRunnable slides the layout in.
 */
package com.evvano.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.utils.Utils;
import com.karumi.dexter.Dexter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.LanguageSelectionListener;
import unnamed.SplashPermissionListener;

public class SplashScreenActivity extends AppCompatActivity {
    public SettingData settings;
    public static final int DEFAULT_CODE = 0;
    public long startTimeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_FullScreen);
        super.onCreate(savedInstanceState);

        // Already running: make sure the image loader is initialised, then leave without showing
        // the splash layout.
        if (Evvano.isRunning) {
            if (!ImageLoader.getInstance().isInited()) {
                Evvano.initImageLoader(getApplicationContext());
            }

            // finish() only schedules teardown, so the startActivity call after it still runs and
            // the splash is not left behind the main activity.
            finish();
            startActivity(new Intent(SplashScreenActivity.this, EvvanoMainActivity.class));
        } else {
            setContentView(R.layout.activity_splash);

            // get settings data
            settings = Evvano.getSettings();

            // Display app version
            TextView tv = (TextView) findViewById(R.id.txtVersion);
            tv.setText(this.getString(R.string.version) + " " + Utils.getAppVersion(SplashScreenActivity.this));

            // The one-second delay keeps the splash visible; settings has to be loaded above
            // because isFirstLaunch is read inside this task, after initApp().
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    Evvano.getInstance().initApp();
                    if (settings.isFirstLaunch) {
                        // This task already runs on the main looper, so runOnUiThread executes the
                        // dialog code at once.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(SplashScreenActivity.this);

                                View customV = LayoutInflater.from(SplashScreenActivity.this).inflate(R.layout.language_selection_view, null);
                                builder.customView(customV, true);

                                // cancelable(false) leaves Select as the only way out, which hands
                                // the inflated view to LanguageSelectionListener.
                                builder.positiveText("Select")
                                        .onPositive(new LanguageSelectionListener(SplashScreenActivity.this, customV))
                                        .cancelable(false)
                                        .show();
                            }
                        });
                    } else {
                        requestAppPermissions(SplashScreenActivity.this);
                    }
                }
            }, 1000);

            startTimeMillis = System.currentTimeMillis();
            final DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutApp);
            // Posting to the view queues the runnable behind the pending layout pass, so the width
            // is measured by the time LayoutPositionRunnable reads it.
            layout.post(new LayoutPositionRunnable(this, layout, metrics));
        }
    }

    // Requests the permissions the app needs; the listener continues the startup.
    public static void requestAppPermissions(SplashScreenActivity activity) {
        java.util.ArrayList<String> listPermissions = new java.util.ArrayList<String>();

        listPermissions.add(Manifest.permission.INTERNET);
        listPermissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        // INTERNET and network state are always requested; Android 13 (TIRAMISU) and later ask for
        // notification posting, while older versions ask for external storage read and write
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Dexter checks the whole list together and reports the outcome to
        // SplashPermissionListener.
        Dexter.withContext(activity)
                .withPermissions(listPermissions)
                .withListener(new SplashPermissionListener(activity))
                .check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 moves on to the main activity; any other result leaves the splash in
        // place.
        if (requestCode == 1) {
            finish();
            startActivity(new Intent(SplashScreenActivity.this, EvvanoMainActivity.class));
        }
    }
}
