/*
 * Reacts to the song-type spinner. The first selection event is skipped, and reselecting the
 * current type does nothing. A different type resets the search to page 1, empties the adapter,
 * takes the keyword from the search field, posts message 1 on the activity's static handler and
 * searches again.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvano.model.SpinnerModel;
import com.evvano.song.SongResultActivity;

public final class SongTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SongResultActivity activity;

    public SongTypeSelectedListener(SongResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SongResultActivity activity = this.activity;
        // The spinner item's value is a string parsed as an int, so a non-numeric value throws
        // NumberFormatException.
        int songTypeId = Integer.parseInt(((SpinnerModel) parent.getItemAtPosition(position)).getValue());

        if (activity.isFirstLoad) {
            // the first call reports the selection loadData made; its list is already shown
            activity.isFirstLoad = false;
        } else if (songTypeId != activity.songTypeId) {
            activity.songTypeId = songTypeId;
            // Page numbers belong to the previous type's results, so the search restarts at page
            // 1.
            activity.pageNumber = 1;

            ArrayAdapter adapter = activity.adapter;
            // The adapter is null until a result list exists, and then there is nothing to clear.
            if (adapter != null) {
                adapter.clear();
            }

            // The keyword is taken from the field as it reads now, not from the previous search.
            activity.keyword = activity.searchEditText.getText().toString();
            Handler handler = SongResultActivity.handler;
            // Message 1 is posted before the search starts.
            handler.sendMessage(handler.obtainMessage(1));
            SongResultActivity.searchByKeyword(activity, activity.keyword);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
