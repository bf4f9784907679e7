package com.evvano.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the devotional and sermon-note tests do as the user and as the system between the app's screens. */
final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    static final AtomicInteger runningCalls = new AtomicInteger();

    /**
     * The app's server calls (AsyncTasks) run one after another on a worker thread, as on a device, and are
     * counted, so a test can wait until every reply has come in (quiet).
     */
    static void countServerCalls() {
        final ExecutorService worker = Executors.newSingleThreadExecutor();
        runningCalls.set(0);
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            runningCalls.incrementAndGet();
            worker.execute(() -> {
                try {
                    command.run();
                } finally {
                    runningCalls.decrementAndGet();
                }
            });
        });
    }

    /** Runs the main looper until no server call is running and each reply has been handled. */
    static void quiet() {
        int calm = 0;
        long end = System.currentTimeMillis() + 30000;
        while (calm < 3) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app kept calling the server");
            }
            settle(100);
            calm = runningCalls.get() == 0 ? calm + 1 : 0;
        }
    }

    /** Runs the main looper, its clock included (the screens post delayed work), until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screen settle: runs the main looper for the given simulated time. */
    static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view of the row at the adapter position, scrolled into view first. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root whose text is the given one (a label, a menu entry of a sheet). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * A new user signs up on the registration screen (reached from the login screen) and is then logged in.
     * Returns the registration screen, finished, with its result.
     */
    static UserRegistrationActivity register(String name) {
        Application application = RuntimeEnvironment.getApplication();
        UserRegistrationActivity screen = (UserRegistrationActivity) com.evvano.TestHost.start(
                new Intent(application, UserRegistrationActivity.class));
        fillRegistration(screen, name);
        return screen;
    }

    static void fillRegistration(UserRegistrationActivity screen, String name) {
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.org";
        ((EditText) screen.findViewById(R.id.textEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.textPassword)).setText("secret1");
        ((EditText) screen.findViewById(R.id.textPassword2)).setText("secret1");
        ((EditText) screen.findViewById(R.id.textName)).setText(name);
        screen.findViewById(R.id.gender1).performClick();
        ((EditText) screen.findViewById(R.id.textBirthDay)).setText("1990-01-01");
        screen.findViewById(R.id.btnSignUp).performClick();
        waitUntil(() -> Evvano.getSettings().user_id > 0 && screen.isFinishing());
    }

    /** Taps the first link (clickable span) of the text view. */
    static void tapFirstLink(TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        if (links.length == 0) {
            throw new AssertionError("no link in \"" + text + "\"");
        }
        links[0].onClick(view);
    }

    /** The system returning a finished screen's result to the screen that started it for a result. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
