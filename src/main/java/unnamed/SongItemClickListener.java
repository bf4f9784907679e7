/*
 * Returns the tapped song to the activity that opened the search. The song id and the current
 * search state (field text, page number, song type, first visible row) are put into a Bundle, set
 * as the RESULT_OK result, and the search activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evvano.model.song.SongModel;
import com.evvano.song.SongResultActivity;

public final class SongItemClickListener implements AdapterView.OnItemClickListener {
    public final SongResultActivity activity;

    public SongItemClickListener(SongResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SongResultActivity activity = this.activity;
        SongModel song = (SongModel) parent.getItemAtPosition(position);

        Bundle b = new Bundle();
        b.putInt("id", song.id);
        // The keyword is read from the edit field as it reads now, which may differ from the
        // keyword used for the last search.
        b.putString("keyword", activity.searchEditText.getText().toString());
        b.putInt("page_number", activity.pageNumber);
        b.putInt("song_type_id", activity.songTypeId);
        // This is the list's first visible row, not the tapped position, so the list can be
        // returned to the same scroll position.
        b.putInt("current_position", activity.resultListView.getFirstVisiblePosition());

        Intent resultIntent = new Intent();
        resultIntent.putExtras(b);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
