/*
 * Renders a flat list of comment models as a threaded RecyclerView, choosing a deleted, flagged or
 * normal layout for each row and indenting rows by their comment_depth. Like, dislike and flag
 * taps come back to the adapter's own onClick, which reads the row index from the button's tag.
 * Flag confirmation is handed to FlagConfirmListener and reply entry to ReplyToggleListener. Each
 * network callback writes the server's values back into the same CommentDataModel held in items,
 * then calls notifyItemChanged or notifyItemInserted so the row is rebound. The items list and
 * activity are public because those helper classes read and change them.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostCommentDataDislikeConn;
import com.evvano.conn.PostCommentDataLikeConn;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One click handler serves the flag, like and dislike buttons of every bound row; the row index
 * travels in each button's tag rather than in a separate listener for each row.
 */
public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    public final LayoutInflater inflater;
    /**
     * Mutable and shared: FlagConfirmListener reads from it by index and ReplyPostCallback inserts
     * new replies into it. Indexes held by listeners are the positions at the time the row was
     * bound.
     */
    public List<CommentDataModel> items = null;
    /**
     * Used as the Context for strings, inflation and dialogs, and as the Activity that launches
     * LoginActivity and receives its result.
     */
    public final Activity activity;

    public CommentRecyclerAdapter(Activity activity, List<CommentDataModel> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    /**
     * One holder type serves all three layouts. findViewById returns null for ids a layout lacks,
     * so only the fields present in the inflated layout are usable. That is why onBindViewHolder
     * touches deletedCell only for deleted or flagged rows and null-checks replyEditText.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final View bottomLine;
        public final LinearLayout commentsListItemLayout;
        public final LinearLayout collapsibleContainer;
        public final LinearLayout deletedCell;
        public final LinearLayout replyContainer;
        public final ImageButton likeButton;
        public final ImageButton dislikeButton;
        public final ImageButton collapseButton;
        public final ImageButton flagButton;
        public final EditText replyEditText;
        public final AppCompatButton postReplyButton;
        public final Button replyButton;
        public final TextView authorNameText;
        public final TextView postedDateText;
        public final TextView commentBodyText;
        public final TextView likeCountText;
        public final TextView dislikeCountText;
        public final CircleImageView avatarImage;

        public MyViewHolder(View v) {
            super(v);
            bottomLine = v.findViewById(R.id.bottomLine);
            commentsListItemLayout = (LinearLayout) v.findViewById(R.id.commentsListItemLL);
            collapsibleContainer = (LinearLayout) v.findViewById(R.id.collapsibleContainer);
            deletedCell  = (LinearLayout) v.findViewById(R.id.deletedCell);
            replyContainer  = (LinearLayout) v.findViewById(R.id.containerReply);
            likeButton  = (ImageButton) v.findViewById(R.id.btnLike);
            dislikeButton  = (ImageButton) v.findViewById(R.id.btnDislike);
            collapseButton  = (ImageButton) v.findViewById(R.id.btnCollapse);
            flagButton  = (ImageButton) v.findViewById(R.id.btnFlag);
            replyEditText  = (EditText) v.findViewById(R.id.txtCommentReply);
            postReplyButton  = (AppCompatButton) v.findViewById(R.id.btnPostCommentReply);
            replyButton  = (Button) v.findViewById(R.id.btnReply);
            authorNameText = (TextView) v.findViewById(R.id.authorNameTv);
            postedDateText = (TextView) v.findViewById(R.id.postedDateOrTime);
            commentBodyText = (TextView) v.findViewById(R.id.commentBody);
            likeCountText = (TextView) v.findViewById(R.id.txtLikeCount);
            dislikeCountText = (TextView) v.findViewById(R.id.txtDislikeCount);
            avatarImage = (CircleImageView) v.findViewById(R.id.avatarIv);
        }
    }

    /**
     * Turns a timestamp in seconds since the epoch into a relative label built from localized
     * strings, falling back to a month-and-day date after a week. Each delta is the whole-unit
     * floor of the same millisecond gap, and the first unit whose delta is below its limit decides
     * the label. Example: a comment 90 seconds old gives 90 seconds, 1 minute and 0 hours, so the
     * hours check passes and it returns "1 " plus minute_ago.
     */
    public String getFormatedDate(long unixDate) {

        Calendar rightNow = Calendar.getInstance();
        long offset = rightNow.getTimeInMillis();
        Calendar savedCal = Calendar.getInstance();
        // The input is in seconds; multiplying by 1000L keeps the arithmetic in long so large
        // timestamps do not overflow int.
        long totalUnixDate = unixDate * 1000L;
        savedCal.setTimeInMillis(totalUnixDate);

        long deltaInSeconds = (offset - totalUnixDate)/ 1000;
        long deltaInMinutes = (offset - totalUnixDate)/ 60000;
        long deltaInHours = (offset - totalUnixDate)/ (3600 * 1000);
        // 24 * 3600 * 1000 is 86,400,000, still within int range before it divides the long gap.
        long deltaInDays = (offset - totalUnixDate)/ (24 * 3600 * 1000);

        String prefix;
        // The fallback date uses the device's default locale and time zone, giving a month
        // abbreviation followed by a two-digit day.
        DateFormat dateFormat = new SimpleDateFormat("MMM dd");

        Context context = activity;
        // A timestamp in the future gives a negative gap and also lands here as just now.
        if (deltaInSeconds < 1) {
            return context.getString(R.string.just_now);
        } else if (deltaInMinutes < 1) {
            // The singular string is picked only when the count is exactly 1; the count is always
            // joined to the label with one space.
            if (deltaInSeconds == 1) {
                prefix = context.getString(R.string.second_ago);
            } else {
                prefix = context.getString(R.string.seconds_ago);
            }
            return deltaInSeconds + " " + prefix;
        } else if (deltaInHours < 1) {
            if (deltaInMinutes == 1) {
                prefix = context.getString(R.string.minute_ago);
            } else {
                prefix = context.getString(R.string.minutes_ago);
            }
            return deltaInMinutes + " " + prefix;
        } else if (deltaInDays < 1) {
            if (deltaInHours == 1) {
                prefix = context.getString(R.string.hour_ago);
            } else {
                prefix = context.getString(R.string.hours_ago);
            }
            return deltaInHours + " " + prefix;
        } else if (deltaInDays < 7) {
            if (deltaInDays == 1) {
                prefix = context.getString(R.string.day_ago);
            } else {
                prefix = context.getString(R.string.days_ago);
            }
            return deltaInDays + " " + prefix;
        } else {
            // Seven or more whole days old: shows the calendar date, with no year.
            return dateFormat.format(savedCal.getTime());
        }
    }

    /**
     * Returns -1 for unpublished rows, -2 for flagged ones and otherwise the comment depth;
     * onCreateViewHolder and onBindViewHolder switch on these same values.
     */
    @Override
    public int getItemViewType(int position) {

        CommentDataModel item = items.get(position);
        // The unpublished check runs first, so a comment that is both unpublished and flagged is
        // shown as deleted.
        if(item.is_publish == 0) {
            //Deleted
            return -1;
        }
        else if(item.is_flagged == 1) {
            //Flagged
            return -2;
        }
        else {
            // Depth doubles as the view type, so rows at depths 0 to 2 are distinct types that
            // share one layout.
            return item.comment_depth;
        }
    }

    /**
     * Handles the flag, like and dislike buttons wired in onBindViewHolder. Each case parses the
     * row index from the view's tag, which onBindViewHolder set to String.valueOf(position).
     */
    @Override
    public void onClick(final View view) {

        final SettingData settings = Evvano.getSettings();
        // A user_id of 0 means no signed-in user: every button routed here opens LoginActivity
        // instead, with request code 1000 so the result returns to the activity's
        // onActivityResult.
        if(settings.user_id == 0) {
            Intent i = new Intent(activity, LoginActivity.class);
            i.putExtra("reference_activity", "DailyDevotionalDetailActivity");
            activity.startActivityForResult(i, 1000);
            return;
        }

        switch(view.getId()) {

            case R.id.btnFlag:
                int position = Integer.parseInt(view.getTag().toString());
                // Nothing is sent until the user confirms; FlagConfirmListener receives the
                // adapter and index and makes the request from the positive button.
                new MaterialDialog.Builder(activity)
                        .content(R.string.do_you_want_to_report_this_comment_as_inappropriate)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive(new FlagConfirmListener(this, position))
                        .show();
                break;

            case R.id.btnLike:
                int position1 = Integer.parseInt(view.getTag().toString());
                // The model is captured now, so the callback updates this same object;
                // notifyItemChanged reuses the index taken from the tag.
                CommentDataModel comment1 = items.get(position1);
                // Sends the comment's language id, the signed-in user's id and the comment id;
                // execute() starts the request and the listener receives the raw response body.
                new PostCommentDataLikeConn(activity, comment1.bible_language_id, settings.user_id, comment1.id, new HttpConnListener() {
                    @Override
                    public void onRemoteCallComplete(String s, int responseStatus) {
                        CommentDataResponseModel response = null;
                        try {
                            Gson gson = new Gson();
                            // A null or malformed body either throws here or yields a null
                            // response that throws on response.data; both end in the catch, which
                            // only prints the stack trace.
                            response = gson.fromJson(s, CommentDataResponseModel.class);
                            CommentDataModel data = response.data;
                            // Only the two counters are copied from the server's data, then the
                            // row is rebound so likeCountText and dislikeCountText show them.
                            if (data != null) {
                                comment1.count_like = data.count_like;
                                comment1.count_dislike = data.count_dislike;
                                notifyItemChanged(position1);
                            }
                            // A server message is shown whether or not data was returned.
                            if (response.message != null) {
                                Utils.notifyTheUserLong(activity, response.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, so the row keeps its previous counts.
                    @Override
                    public void onException(Exception e, int responseStatus) {
                        //do nothing
                    }
                }).execute();
                break;

            case R.id.btnDislike:
                // Same flow as the like case but through the dislike request; the response still
                // carries both counters and both are copied.
                int position2 = Integer.parseInt(view.getTag().toString());
                CommentDataModel comment2 = items.get(position2);
                new PostCommentDataDislikeConn(activity, comment2.bible_language_id, settings.user_id, comment2.id, new HttpConnListener() {
                    @Override
                    public void onRemoteCallComplete(String s, int responseStatus) {
                        CommentDataResponseModel response = null;
                        try {
                            Gson gson = new Gson();
                            response = gson.fromJson(s, CommentDataResponseModel.class);
                            CommentDataModel data = response.data;
                            if (data != null) {
                                comment2.count_like = data.count_like;
                                comment2.count_dislike = data.count_dislike;
                                notifyItemChanged(position2);
                            }
                            if (response.message != null) {
                                Utils.notifyTheUserLong(activity, response.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onException(Exception e, int responseStatus) {
                        //do nothing
                    }
                }).execute();
                break;
        }
    }

    /**
     * Sets indentation for every row type and, for normal rows, fills the texts, avatar and button
     * wiring. Tags and listeners are set again on each bind because holders are recycled across
     * positions.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final CommentDataModel comment = items.get(position);
        int viewType = getItemViewType(position);
        Context context = activity;

        int paddingToCheckFrom = 0;

        // Flagged and deleted rows only get indentation on deletedCell; the other views of those
        // layouts keep their inflated state.
        switch (viewType) {
            case -2:
                //Flagged
                paddingToCheckFrom = (int) (context.getResources().getDisplayMetrics().density * 40);
                // Each level indents by 40 dp converted to pixels; depth 0 uses a fixed 16 px, and
                // any depth beyond 3 is capped at three levels. Example: at density 2.0 the step
                // is 80 px, so depth 2 gets a left padding of 160 px.
                switch (comment.comment_depth) {
                    case 0:
                        holder.deletedCell.setPadding(16, 0, 16, 16);
                        break;
                    case 1:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 1, 0, 16, 16);
                        break;
                    case 2:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 2, 0, 16, 16);
                        break;
                    case 3:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 3, 0, 16, 16);
                        break;
                    default:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 3, 0, 16, 16);
                        break;
                }
                break;

            case -1:
                //Deleted
                paddingToCheckFrom = (int) (context.getResources().getDisplayMetrics().density * 40);
                // Deleted rows use the same indentation rule as flagged ones.
                switch (comment.comment_depth) {
                    case 0:
                        holder.deletedCell.setPadding(16, 0, 16, 16);
                        break;
                    case 1:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 1, 0, 16, 16);
                        break;
                    case 2:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 2, 0, 16, 16);
                        break;
                    case 3:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 3, 0, 16, 16);
                        break;
                    default:
                        holder.deletedCell.setPadding(paddingToCheckFrom * 3, 0, 16, 16);
                        break;
                }
                break;

            case 0:
            case 1:
            case 2:
                // Any exception during binding is caught and printed, leaving the row partly bound
                // rather than stopping the list.
                try {
                    paddingToCheckFrom = (int) (context.getResources().getDisplayMetrics().density * 40);
                    switch (comment.comment_depth) {
                        case 0:
                            holder.commentsListItemLayout.setPadding(16, 0, 16, 16);
                            break;
                        case 1:
                            holder.commentsListItemLayout.setPadding(paddingToCheckFrom * 1, 0, 16, 16);
                            break;
                        case 2:
                            holder.commentsListItemLayout.setPadding(paddingToCheckFrom * 2, 0, 16, 16);
                            break;
                        case 3:
                            holder.commentsListItemLayout.setPadding(paddingToCheckFrom * 3, 0, 16, 16);
                            break;
                        default:
                            holder.commentsListItemLayout.setPadding(paddingToCheckFrom * 3, 0, 16, 16);
                            break;
                    }

                    View bottomLine = holder.bottomLine;
                    View buttonLike = holder.likeButton;
                    View buttonDislike = holder.dislikeButton;
                    View buttonFlag = holder.flagButton;
                    TextView authorNameText = (TextView) holder.authorNameText;

                    //region Process Comment -----------------------------------------------------------------------------------------------------------------
                    bottomLine.setVisibility(View.VISIBLE);

                    authorNameText.setText(comment.name);
                    holder.postedDateText.setText(getFormatedDate(comment.timestamp));

                    // The comment body is parsed as HTML, and trailing whitespace is trimmed from
                    // the result so block tags do not leave blank space at the end of the text.
                    holder.commentBodyText.setText(StringUtils.trimTrailingWhitespace(Html.fromHtml(comment.comment)), TextView.BufferType.SPANNABLE);

                    holder.likeCountText.setText(String.valueOf(comment.count_like));
                    holder.dislikeCountText.setText(String.valueOf(comment.count_dislike));

                    String picUrl = comment.picture_url;
                    CircleImageView avatarImage = holder.avatarImage;
                    // A null or empty URL shows the bundled placeholder; otherwise the image is
                    // loaded through the shared ImageLoader instance.
                    if (picUrl != null && !picUrl.equals("")) {
                        ImageLoader.getInstance().displayImage(comment.picture_url, avatarImage);
                    } else {
                        avatarImage.setImageResource(R.drawable.default_no_photo);
                    }
                    //endregion Process Comment -----------------------------------------------------------------------------------------------------------------

                    authorNameText.setText(comment.name);
                    final ImageButton imgBtnCollapse = holder.collapseButton;
                    final LinearLayout collapsibleContainer = holder.collapsibleContainer;

                    // The icon follows the model's is_collapse flag, so a recycled holder shows
                    // the state of the comment now bound, not the previous one.
                    if (comment.is_collapse) {
                        imgBtnCollapse.setImageResource(R.drawable.ic_expand);
                    } else {
                        imgBtnCollapse.setImageResource(R.drawable.ic_collapse);
                    }

                    // A new listener is attached on every bind, holding this comment and this
                    // holder's collapse button and container.
                    imgBtnCollapse.setOnClickListener(new CollapseToggleListener(comment, imgBtnCollapse, collapsibleContainer));

                    //region Buttons Tag and ClickListener
                    buttonFlag.setTag(String.valueOf(position));
                    // The tag carries the bound position for onClick to parse back.
                    buttonFlag.setOnClickListener(this);

                    buttonLike.setTag(String.valueOf(position));
                    buttonLike.setOnClickListener(this);

                    buttonDislike.setTag(String.valueOf(position));
                    buttonDislike.setOnClickListener(this);

                    final LinearLayout replyContainer = holder.replyContainer;
                    final View replyButton = holder.replyButton;
                    // Replies are not offered at view type 2, the deepest depth handled by the
                    // normal layout.
                    if (viewType == 2) {
                        replyButton.setVisibility(View.GONE);
                    } else {
                        replyButton.setVisibility(View.VISIBLE);
                    }

                    final EditText replyEditText = holder.replyEditText;

                    // Guarded because the layout may lack this view, in which case findViewById
                    // gave null.
                    if (replyEditText != null) {
                        // Background follows the app-wide theme id: the light card background only
                        // for ThemeLight, the dark one for any other theme.
                        if (Evvano.THEME == R.style.ThemeLight) {
                            replyEditText.setBackgroundResource(R.drawable.card_bg);
                        } else {
                            replyEditText.setBackgroundResource(R.drawable.card_bg_dark);
                        }
                    }

                    final AppCompatButton postReplyButton = holder.postReplyButton;
                    replyButton.setTag(String.valueOf(position));
                    // ReplyToggleListener keeps this row's reply views, comment and position, and
                    // installs the post handler when the reply button is tapped.
                    replyButton.setOnClickListener(new ReplyToggleListener(CommentRecyclerAdapter.this, replyContainer, replyEditText, postReplyButton, comment, position));
                    //endregion Buttons Tag and ClickListener

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                //Do nothing
        }
    }

    /**
     * Inflates one of three layouts from the view type computed by getItemViewType: flagged,
     * deleted, or one shared layout for depths 0 to 2.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder vh = null;
        View v;

        switch (viewType) {
            case -2:
                //Flagged
                v = inflater.inflate(R.layout.comment_flagged_item, parent, false);
                vh = new MyViewHolder(v);
                break;

            case -1:
                //Deleted
                v = inflater.inflate(R.layout.comment_deleted_item, parent, false);
                vh = new MyViewHolder(v);
                break;

            case 0:
            case 1:
            case 2:
                v = inflater.inflate(R.layout.comments_list_item, parent, false);
                vh = new MyViewHolder(v);
                break;
            default:
                //Do nothing
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
