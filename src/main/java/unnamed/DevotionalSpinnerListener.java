/*
 * Restarts comment loading for the displayed daily devotional whenever the spinner selection
 * changes. The fragment's isLoadingMore flag is used as a guard.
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
        // The flag is set here and cleared by the fragment when the page arrives, so a selection
        // made while a load is pending, or before a devotional is shown, is ignored.
        if(!fragment.isLoadingMore && fragment.devotional != null) {
            fragment.isLoadingMore = true;
            // The page is reset before the request is built, because GetCommentDataConn receives
            // fragment.currentPage, and handler message 4 is sent first.
            fragment.currentPage = 1;
            fragment.handler.sendMessage(fragment.handler.obtainMessage(4));
            // The spinner position is passed into the request, and the fragment itself is the
            // final argument.
            new GetCommentDataConn(fragment.activity, "DD", fragment.devotional.daily_devotional_id, fragment.currentPage, fragment.pageSize, position, fragment).execute(new Void[0]);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}


}
