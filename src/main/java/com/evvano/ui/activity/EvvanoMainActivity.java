/*
 * Home screen behind the navigation drawer. It hosts HomeFragment, keeps the rate-prompt counters,
 * starts an update check, works out a user identifier and shows any push message passed in the
 * launch intent. handleMessage starts a CheckUpdateConn on message 1, and onStop cancels it. A
 * back press outside the drawer and back stack only exits on a second press within five seconds. A
 * theme change seen in onStart relaunches the activity through refreshView.
 */
package com.evvano.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.CheckUpdateConn;
import com.evvano.conn.LoaderHandler;
import com.evvano.model.PushDataResponseModel;
import com.evvano.ui.EvvanoInterface;
import com.evvano.ui.fragments.HomeFragment;
import com.evvano.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EvvanoMainActivity extends BaseNavigationActivity implements EvvanoInterface
{
    /**
     * Static, so the values set in onCreate outlive this instance.
     */
    public static String email;
    public static String name;

    /**
     * Static and replaced on every onCreate; onBackPressed uses it to post the delayed counter
     * reset.
     */
    public static LoaderHandler loaderHandler;
    public CheckUpdateConn checkUpdateConn;
    public int backPressCount = 0;

    @Override
    public void handleMessage(Message msg) {
        // Message 1 is the code onCreate sends; the connection is kept in a field so onStop can
        // cancel it.
        if(msg.what == 1)
        {
            checkUpdateConn = new CheckUpdateConn(this);
            checkUpdateConn.execute();
        }
    }

    @Override
    public void loadData(boolean isShowLoading) {
        // The flag is ignored; a fresh HomeFragment always replaces the current content.
        HomeFragment fragment = HomeFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mainFrame, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed()
    {

        // Order matters: an open drawer is closed first, then a fragment is popped, and only when
        // neither applies does the press count towards exit.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        }
        else if(!getSupportFragmentManager().popBackStackImmediate()) {
            // The first counted press shows a hint and schedules a reset after 5000 ms; a second
            // press before then finishes. For example, presses at 0 s and 3 s exit, while presses
            // at 0 s and 6 s only show the hint twice.
            if (backPressCount >= 1) {
                backPressCount = 0;
                finish();
            } else {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
                backPressCount++;
                loaderHandler.postDelayed(new Runnable() {
                    public void run() {
                        backPressCount = 0;
                    }
                }, 5000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The NoActionBar variant matching the current dark or light choice is set before
        // super.onCreate.
        if(Evvano.THEME == R.style.ThemeDark)
            setTheme(R.style.ThemeDark_NoActionBar);
        else
            setTheme(R.style.ThemeLight_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FirebaseAnalytics.getInstance(this);
        // When this check fails, onCreate returns before the UI, fragment, update check and push
        // handling are set up.
        if(!checkGooglePlayService())
            return;

        initUI();
        // HomeFragment is only added on a fresh start; after recreation the fragment manager
        // restores the existing one.
        if(savedInstanceState == null)
        {
            HomeFragment fragment = HomeFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mainFrame, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        Evvano.isRunning = true;

        // Each launch raises launch_count. On the 7th launch the count resets to 0 and the dialog
        // shows. Otherwise the dialog shows once 604800 seconds (seven days) have passed since
        // date_firstlaunch, which then restarts that window. The settings are saved in every case.
        if(appSetting.rate_show)
        {
            appSetting.launch_count++;

            if(appSetting.date_firstlaunch == 0)
                appSetting.date_firstlaunch = System.currentTimeMillis();

            long secondsSinceFirstLaunch = (System.currentTimeMillis() - appSetting.date_firstlaunch) / 1000;

            if (appSetting.launch_count >= 7)
            {
                appSetting.launch_count = 0;
                Utils.showRateDialog(this);

            }
            //just in case, after 7 days, show the dialog
            else if(secondsSinceFirstLaunch >= 60*60*24*7) {
                appSetting.date_firstlaunch = System.currentTimeMillis();
                Utils.showRateDialog(this);
            }
            appSetting.save();
        }
        // Message 1 is the code that handleMessage answers with the update check.
        loaderHandler = new LoaderHandler(this);
        loaderHandler.sendMessage(loaderHandler.obtainMessage(1));

        AccountManager manager = AccountManager.get(this);
        Account[] list = manager.getAccountsByType( "com.google" );

        // The identifier is the first Google account name, or ANDROID_ID when there is none. name
        // is ANDROID_ID, or email if reading it throws. An empty email then falls back to name,
        // and finally to "Guest " plus the current time in milliseconds.
        email = list.length > 0 ? list[0].name : Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try
        {
            name = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        catch(Exception ex)
        {
            name = email;
        }

        if(email == null || email.equals(""))
            email = name;
        if(email == null || email.equals(""))
            email = "Guest " + System.currentTimeMillis();

        if(appSetting.username_push != null)
        {
            if(appSetting.username_push.equals(email))
            {

            }
        }
        Bundle b = getIntent().getExtras();
        if(b != null) {
            // A dialog is only shown for a non-empty message; the title is optional.
            PushDataResponseModel model = b.getParcelable("push");
            if (model != null) {
                if (model.message != null && !model.message.equals("")) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.content(model.message);
                    if (model.title != null && !model.title.equals(""))
                        builder.title(model.title);
                    builder.show();
                }
            }
        }
        registerPush(false);
    }

    @Override
    public void onStart()
    {
        // The screen is kept on only while this activity is started; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Evvano.isHomeActivityActive = true;
        // Only the theme is compared here before super.onStart.
        if(currentTHEME != Evvano.THEME)
            refreshView();
        super.onStart();
    }

    @Override
    public void onStop()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Evvano.isHomeActivityActive = false;
        if(checkUpdateConn != null)
            checkUpdateConn.cancel(true);

        super.onStop();
    }

    @Override
    public void refreshView()
    {
        // Finishing and restarting with CLEAR_TOP and no animation builds a new instance that
        // picks up the current theme in onCreate.
        finish();
        Intent activityIntent = new Intent(this, EvvanoMainActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(activityIntent);
    }

    @Override
    public void doActionShare()
    {

    }
}
