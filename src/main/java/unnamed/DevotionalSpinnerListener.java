/*
 * Restarts comment loading for the displayed daily devotional whenever the spinner selection
 * changes. The fragment's isLoading flag is used as a guard.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evvano.conn.GetCommentDataConn;
import com.evvano.ui.fragments.DailyDevotionalFragment;

/**
 * Reloads the first page of devotional comments when a spinner item is selected.
 */
public final class DevotionalSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final DailyDevotionalFragment fragment;

    public DevotionalSpinnerListener(DailyDevotionalFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DailyDevotionalFragment fragment = this.fragment;
        // The flag is set here and never cleared in this class, so a selection made while a load
        // is pending is ignored.
        if(!fragment.isLoading) {
            fragment.isLoading = true;
            // The page is reset before the request is built, because GetCommentDataConn receives
            // fragment.page, and handler message 4 is sent first.
            fragment.page = 1;
            fragment.handler.sendMessage(fragment.handler.obtainMessage(4));
            // The spinner position is passed into the request, and the fragment itself is the
            // final argument.
            new GetCommentDataConn(fragment.context, "DD", fragment.dailyDevotional.daily_devotional_id, fragment.page, fragment.pageSize, position, fragment).execute(new Void[0]);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}


}
