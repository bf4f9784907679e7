/*
 * Click handler for song search. It resets paging to page 1 and clears any shown results. It reads
 * the selected song type and the typed keyword into the activity, sends message 1 to the shared
 * handler, then starts a keyword search with that keyword.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import com.evvano.model.SpinnerModel;
import com.evvano.song.SongResultActivity;

public final class SongSearchClickListener implements View.OnClickListener {

    public SongSearchClickListener(SongResultActivity activity)
    {
        this.activity = activity;
    }

    public final SongResultActivity activity;

    @Override
    public final void onClick(View v) {
        activity.pageNumber = 1;

        ArrayAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.clear();
        }

        if(activity.songTypeSpinner.getSelectedItem() != null) {
            // The spinner value must be a numeric string, or parseInt throws
            // NumberFormatException; with no selection the previous songTypeId is kept.
            activity.songTypeId = Integer.parseInt(((SpinnerModel) activity.songTypeSpinner.getSelectedItem()).getValue());

        }
        activity.keyword = activity.searchEditText.getText().toString();
        Handler handler = SongResultActivity.handler;
        handler.sendMessage(handler.obtainMessage(1));
        // The search reads the keyword stored just above, so the field and the argument are the
        // same value.
        SongResultActivity.searchByKeyword(activity, activity.keyword);
    }
}
