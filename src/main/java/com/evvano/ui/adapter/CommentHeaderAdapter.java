/*
 * Binds the comment header row of a daily devotional's sticky-header list, with a comment count, a
 * comment input with a post button, and a sort spinner. Posting checks the input, sends a
 * signed-out user to the login screen, and otherwise sends a new comment for this devotional
 * asynchronously. The spinner shares LastSortBy, isOnSorting, pageNumber and pageSize with the
 * activity: picking a new order resets paging to the first page and requests comments again. Each
 * bindView installs new listeners on the holder's views.
 */
package com.evvano.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetCommentDataConn;
import com.evvano.conn.PostCommentDataAddConn;
import com.evvano.model.ListViewModel;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;
import com.evvano.ui.activity.auth.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class CommentHeaderAdapter
        extends ViewBinder<DailyDevotionalDetailActivity.CommentHeader, CommentHeaderAdapter.CommentHeaderViewHolder> {

    public final DailyDevotionalDetailActivity activity;
    /**
     * Read from the settings in the constructor; bindView does not use it.
     */
    protected int fontSize;

    public CommentHeaderAdapter(final DailyDevotionalDetailActivity activity) {
        this.activity = activity;
        SettingData settings = Evvano.getSettings();
        fontSize = Integer.parseInt(settings.font_size);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter
            , @NonNull final CommentHeaderViewHolder holder
            , int position
            , @NonNull final DailyDevotionalDetailActivity.CommentHeader commentHeader) {

        // Only the light theme gets the light card background; any other theme gets the dark one.
        if (Evvano.THEME == R.style.ThemeLight) {
            holder.commentInput.setBackgroundResource(R.drawable.card_bg);
        } else {
            holder.commentInput.setBackgroundResource(R.drawable.card_bg_dark);
        }

        holder.postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only a null or empty input is rejected; text of spaces alone passes and is
                // posted.
                if (holder.commentInput.getText() == null
                        || holder.commentInput.getText().toString().equals("")) {
                    holder.commentInput.setError(activity.getString(R.string.Field_is_mandatory));
                } else {
                    SettingData settings = Evvano.getSettings();
                    // A user_id of 0 means no signed-in user, so the login screen opens with
                    // request code 1000 and an extra naming this activity, and nothing is posted;
                    // the typed text stays in the input.
                    if (settings.user_id == 0) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("reference_activity", "DailyDevotionalDetailActivity");
                        activity.startActivityForResult(intent, 1000);
                        return;
                    }
                    // The comment is tied to the devotional through reference_id, to this section
                    // through the "DD" table code, and to the user's language from the settings.
                    CommentDataModel commentDataModel = new CommentDataModel();
                    commentDataModel.bible_language_id = settings.bible_language_id;
                    commentDataModel.user_id = settings.user_id;
                    commentDataModel.comment = holder.commentInput.getText().toString();
                    commentDataModel.reference_id = commentHeader.daily_devotional_id;
                    commentDataModel.comment_table = "DD";
                    new PostCommentDataAddConn(activity, commentDataModel, activity)
                            .execute();
                }
            }
        });

        // Only a count of exactly 1 uses the singular word, so 0 gives "0 comments" and 1 gives "1
        // comment".
        if (commentHeader.count_comment == 1) {
            holder.title.setText(commentHeader.count_comment
                    + " " + activity.getString(R.string.comment));
        } else {
            holder.title.setText(commentHeader.count_comment
                    + " " + activity.getString(R.string.comments));
        }

        // The ids "0", "1" and "2" match the spinner positions, so the position passed to
        // onItemSelected can be used directly as the sort code.
        List<ListViewModel> sort_data = new ArrayList<>();
        sort_data.add(new ListViewModel("0", activity.getString(R.string.Popular)));
        sort_data.add(new ListViewModel("1", activity.getString(R.string.Newest)));
        sort_data.add(new ListViewModel("2", activity.getString(R.string.Oldest)));

        SpinnerAdapter sortDataAdapter = new SpinnerAdapter(activity, sort_data);
        sortDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.sortSpinner.setAdapter(sortDataAdapter);
        // falls back to the second entry when the last sort order is not in the list
        int selected = 1;
        // Finds the entry whose id equals LastSortBy as text: a LastSortBy of 2 selects "Oldest",
        // while 5 matches nothing and leaves "Newest" selected.
        int index = 0;
        for (ListViewModel item : sort_data) {
            if (item.getId().equals("" + activity.LastSortBy)) {
                selected = index;
                break;
            }
            ++index;
        }
        // Cleared on every bind so the rebuilt header accepts a new sort choice after a reload.
        activity.isOnSorting = false;
        holder.sortSpinner.setSelection(selected);
        holder.sortSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> arg0
                            , View arg1
                            , int arg2
                            , long arg3) {
                        // While a reload started here is running, further selections are ignored
                        // until bindView clears the flag again.
                        if (activity.isOnSorting) {
                            return;
                        }
                        // Choosing the order already in use does nothing, so the selection
                        // callback that follows setSelection with the same value does not start a
                        // reload.
                        if (activity.LastSortBy != arg2) {
                            activity.LastSortBy = arg2;
                            activity.isOnSorting = true;
                            // A new order starts over from the first page with the current page
                            // size, and the progress indicator is shown before the request is
                            // made.
                            activity.pageNumber = 1;
                            activity.showProgressComment();
                            new GetCommentDataConn(activity
                                    , "DD"
                                    , commentHeader.daily_devotional_id
                                    , activity.pageNumber
                                    , activity.pageSize
                                    , arg2
                                    , activity).execute();
                        }
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

    }

    /**
     * Called by the sticky-header adapter to wrap each inflated header view in a holder.
     */
    @NonNull
    @Override
    public CommentHeaderViewHolder provideViewHolder(@NonNull View itemView) {
        return new CommentHeaderViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.devotional_comment_header;
    }

    /**
     * Looks up all four child views once when the holder is created, so bindView uses them without
     * further lookups.
     */
    public static final class CommentHeaderViewHolder extends ViewBinder.ViewHolder {
        @NonNull
        public final TextView title;
        @NonNull
        public final EditText commentInput;
        @NonNull
        public final Spinner sortSpinner;
        @NonNull
        public final AppCompatButton postButton;

        public CommentHeaderViewHolder(@NonNull final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lblTitleComment);
            commentInput = itemView.findViewById(R.id.txtComment);
            sortSpinner = itemView.findViewById(R.id.spinnerSort);
            postButton = itemView.findViewById(R.id.btnPostComment);
        }
    }
}
