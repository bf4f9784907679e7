/*
 * Opens the note editor on click. It starts ShermonNoteEditActivity from the fragment, using the
 * fragment's activity field as the Intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evvano.ui.activity.ShermonNoteActivity;
import com.evvano.ui.activity.ShermonNoteEditActivity;
import com.evvano.ui.fragments.ShermonNoteFragment;

public final class NoteAddClickListener implements View.OnClickListener {
    public final ShermonNoteFragment fragment;

    @Override
    public final void onClick(View view) {
        ShermonNoteFragment fragment = this.fragment;
        ShermonNoteActivity activity = fragment.activity;
        // No extras are put on the Intent, so the editor receives no data from this click.
        fragment.startActivity(new Intent(activity, ShermonNoteEditActivity.class));
    }

    public NoteAddClickListener(ShermonNoteFragment fragment) {
        this.fragment = fragment;
    }
}
