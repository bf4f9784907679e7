package com.evvano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.fragments.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as the README runs it: mvn -o -q test -Dtest=StartExample
 * (a JUnit class only so that Robolectric's runner hosts it; it asserts nothing and prints to stdout).
 *
 * With the server stand-in running and Google Play services installed as on a device, it creates the launcher
 * activity the manifest declares and runs the main looper, doing what the device does on the way: it creates
 * each activity the app starts, answers the system's permission dialog (-Dstart.permissions=grant|deny, default
 * grant) and, on a first launch, makes the user's language choice (-Dstart.language=1 for the first option, 2
 * for the second; default 1). It prints each screen and dialog that shows and its visible text, until the home
 * screen has its sections. Then it launches the app a second time, as a new process would after the first ended.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private final boolean grantPermissions = !"deny".equals(System.getProperty("start.permissions", "grant"));
    private final int languageOption = Integer.parseInt(System.getProperty("start.language", "1"));
    private final List<Dialog> printedDialogs = new ArrayList<>();
    private String lastPrinted = "";

    @Test
    public void start() {
        TestHost.startServer();
        TestHost.startAppProcess();
        TestHost.installPlayServices();
        TestHost.grantNormalPermissions();
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());

        System.out.println("== first launch: " + launch.getComponent().getClassName() + " (the manifest's launcher activity)");
        Activity home = runUntilHome(launch);
        home.finish();

        // A new process starts with the app's static fields at their defaults; this host keeps one process.
        Evvano.isRunning = false;
        System.out.println("== next launch");
        runUntilHome(launch);
    }

    private Activity runUntilHome(Intent launch) {
        Activity top = TestHost.start(launch);
        printScreen(top);
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity next = TestHost.startNext();
            if (next != null) {
                top = next;
                printScreen(top);
            }
            if (TestHost.answerPermissionRequest(top, grantPermissions)) {
                System.out.println("[permission dialog of the system] answered: " + (grantPermissions ? "allow" : "don't allow"));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && !printedDialogs.contains(dialog)) {
                printedDialogs.add(dialog);
                printDialog(dialog);
                chooseLanguage(dialog);
            }
            if (top instanceof EvvanoMainActivity && homeReady((EvvanoMainActivity) top)) {
                printScreen(top);
                return top;
            }
            sleep();
        }
        throw new AssertionError("the home screen did not show within 60 s");
    }

    // The user's part on a first launch: the language dialog holds radio buttons; pick one and press its button.
    private void chooseLanguage(Dialog dialog) {
        List<RadioButton> options = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), RadioButton.class, options);
        if (options.isEmpty() || !(dialog instanceof MaterialDialog)) {
            return;
        }
        RadioButton option = options.get(Math.min(languageOption, options.size()) - 1);
        System.out.println("  (the user chooses \"" + option.getText() + "\")");
        option.setChecked(true);
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static boolean homeReady(EvvanoMainActivity activity) {
        HomeFragment home = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        return home != null && home.dashboardAdapter != null && home.dashboardAdapter.getCount() > 0
                && (activity.checkUpdateConn == null || activity.checkUpdateConn.getStatus() == android.os.AsyncTask.Status.FINISHED);
    }

    // Prints the screen when it shows, and again only when its visible text has changed.
    private void printScreen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        String text = visibleText(activity.getWindow().getDecorView());
        String printed = activity.getClass().getName() + text;
        if (printed.equals(lastPrinted)) {
            return;
        }
        lastPrinted = printed;
        System.out.println("[screen] " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(text);
    }

    private static void printDialog(Dialog dialog) {
        System.out.println("[dialog] over the screen");
        System.out.print(visibleText(dialog.getWindow().getDecorView()));
    }

    private static String visibleText(View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        StringBuilder shown = new StringBuilder();
        for (TextView text : texts) {
            if (text.isShown() && text.getText().length() > 0) {
                shown.append("  ").append(text.getText().toString().replace("\n", "\n  ")).append('\n');
            }
        }
        return shown.toString();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
