package com.evvano.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.evvano.TestHost;
import com.evvano.android.Evvano;
import com.evvano.ui.fragments.HomeFragment;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher icon the way the device does, for the tests of the screens behind it. */
public final class Launcher {

    private Launcher() {
    }

    /** The device: server stand-in reachable, Play services installed, install-time permissions granted, no process yet. */
    public static void prepareDevice() {
        TestHost.startServer();
        TestHost.startAppProcess();
        TestHost.installPlayServices();
        TestHost.grantNormalPermissions();
        TestHost.bindAppService(com.evvano.android.MyFirebaseMessagingService.class, "com.google.firebase.MESSAGING_EVENT");
        Evvano.isRunning = false;
    }

    /**
     * Taps the launcher icon and runs the looper, doing the system's part (creating each activity the app starts,
     * answering its permission request with "allow"), until an activity of the given type shows.
     */
    public static <T extends Activity> T launchUntil(Class<T> screen) {
        Application application = RuntimeEnvironment.getApplication();
        Activity top = TestHost.start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        return runUntil(top, screen);
    }

    public static <T extends Activity> T runUntil(Activity top, Class<T> screen) {
        long end = System.currentTimeMillis() + 30000;
        while (!screen.isInstance(top)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(screen.getSimpleName() + " did not show; last screen: " + top.getClass().getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity next = TestHost.startNext();
            if (next != null) {
                top = next;
            }
            TestHost.answerPermissionRequest(top, true);
        }
        return screen.cast(top);
    }

    /** Launches to the home screen (first-launch language already chosen) and waits until its sections show. */
    public static EvvanoMainActivity launchHome() {
        Evvano.getSettings().isFirstLaunch = false;
        Evvano.getSettings().save();
        EvvanoMainActivity main = launchUntil(EvvanoMainActivity.class);
        TestHost.waitFor(() -> home(main) != null && home(main).dashboardAdapter != null);
        // the launch's update check ends here, not in a later test
        TestHost.waitFor(() -> main.checkUpdateConn != null && main.checkUpdateConn.getStatus() == android.os.AsyncTask.Status.FINISHED);
        return main;
    }

    public static HomeFragment home(EvvanoMainActivity main) {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }
}
