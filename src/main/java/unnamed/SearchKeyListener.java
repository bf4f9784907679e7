/*
 * Makes the Enter key in the song search field act like the search button by handing the view to a
 * new SongSearchClickListener.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evvano.song.SongResultActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public final SongResultActivity activity;

    public SearchKeyListener(SongResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Enter searches, so one press does not search twice; returning true
        // consumes it, while false lets other keys reach the field.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            new SongSearchClickListener(this.activity).onClick(view);
            return true;
        }

        return false;
    }
}
