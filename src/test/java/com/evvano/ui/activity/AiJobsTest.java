/*
 * Tests the AI chat opened from the home section with id 14. `openChat` launches home, finds that
 * section's index in `HomeFragment.sections`, clicks the grid cell at that index and takes the
 * started `AiActivity` and its input bar. `ask` sends one question and blocks until both the
 * user's bubble and the answer are in the adapter. `bubbles` binds each adapter position to a
 * fresh holder and reads its first text. This reads the rows without relying on the
 * `RecyclerView`'s own layout.
 */
package com.evvano.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.TestHost;
import com.evvano.android.R;
import com.evvano.ui.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tz.co.hosannahighertech.messagekit.messages.MessageInput;
import tz.co.hosannahighertech.messagekit.messages.MessagesListAdapter;

/** Asking the AI from its home section. */
@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {

    private AiActivity ai;
    private MessageInput input;

    @Before
    public void openChat() {
        Launcher.prepareDevice();
        Application application = RuntimeEnvironment.getApplication();
        EvvanoMainActivity main = Launcher.launchHome();
        HomeFragment home = Launcher.home(main);
        // Stays -1 when no section has id 14; otherwise it holds the last index that matches.
        int position = -1;
        for (int i = 0; i < home.sections.size(); i++) {
            if (home.sections.get(i).realmGet$id() == 14) {
                position = i;
            }
        }
        assertTrue("the server's sections include the AI (14)", position >= 0);
        // The grid child at the same index as the section is passed as the clicked view.
        home.categoryGrid.performItemClick(home.categoryGrid.getChildAt(position), position, position);
        ai = (AiActivity) TestHost.startNext();
        input = ai.findViewById(R.id.input);
    }

    // Each question shows at once as the user's bubble, and the server's answer follows as the AI's bubble.
    @Test
    public void twoQuestionsAreAnswered() {
        ask("Who is the good shepherd?");
        List<String> first = bubbles();
        // Newest first: index 0 is the answer and index 1 the question just asked.
        assertEquals("Who is the good shepherd?", first.get(1));
        assertFalse(first.get(0).isEmpty());

        ask("What is love?");
        List<String> all = bubbles();
        // Two questions give four bubbles, each answer on top of its question.
        assertEquals(4, all.size());
        assertEquals("What is love?", all.get(1));
        assertNotEquals("", all.get(0));
        // The input field is emptied after each send.
        assertEquals("", input.getInputEditText().getText().toString());
    }

    // An empty question can't be sent: the send button stays disabled and no bubble appears.
    @Test
    public void emptyQuestionIsRefused() {
        input.getInputEditText().setText("");
        assertFalse(input.getButton().isEnabled());
        assertEquals(0, ai.messagesAdapter.getItemCount());
    }

    private void ask(String question) {
        // The count before sending, so each step of the exchange can be checked against it.
        int before = ai.messagesAdapter.getItemCount();
        input.getInputEditText().setText(question);
        assertTrue(input.getButton().isEnabled());
        input.getButton().performClick();
        // The user's bubble is added synchronously on click; the answer arrives later, hence the
        // wait on the next line.
        assertEquals(before + 1, ai.messagesAdapter.getItemCount());
        TestHost.waitFor(() -> ai.messagesAdapter.getItemCount() == before + 2);
        // Runs what the answer posted to the main thread before the caller reads the bubbles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The bubbles' texts, newest first, as the list binds them.
    private List<String> bubbles() {
        RecyclerView list = ai.findViewById(R.id.messagesList);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ai.messagesAdapter.getItemCount(); i++) {
            // Each position gets a new holder bound directly, so every item is read whether or not
            // the list has laid it out.
            MessagesListAdapter.MessageHolder holder = ai.messagesAdapter.createViewHolder(list, ai.messagesAdapter.getItemViewType(i));
            ai.messagesAdapter.bindViewHolder(holder, i);
            texts.add(firstText(holder.itemView));
        }
        return texts;
    }

    /**
     * Depth-first search that returns the first `TextView` found, or null when a view has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
