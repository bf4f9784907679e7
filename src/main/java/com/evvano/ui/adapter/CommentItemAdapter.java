/*
 * Binds one comment row of the devotional detail screen's sticky-header list and handles the like,
 * dislike and flag buttons on it. bindView picks the deleted, flagged or normal layout, indents
 * the row by reply depth, fills in text, counts and avatar, and tags each button with the row
 * position as a string. onClick parses that tag back and looks the comment up again in the
 * activity's stickyAdapter. Like and dislike post a request and refresh the row through the
 * DevotionalListener, and flag opens a confirmation dialog handled by ReportDialogCallback.
 * Collapse and reply are handed to CollapseToggleListener and ReplyButtonListener.
 */
package com.evvano.ui.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostCommentDataDislikeConn;
import com.evvano.conn.PostCommentDataLikeConn;
import com.evvano.listener.DevotionalListener;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

/**
 * One instance serves every row and is the shared click listener for the like, dislike and flag
 * buttons, which it tells apart by view id.
 */
public class CommentItemAdapter extends ViewBinder<DailyDevotionalDetailActivity.CommentData, CommentItemAdapter.CommentViewHolder> implements View.OnClickListener {
    public final DailyDevotionalDetailActivity activity;
    public final DevotionalListener listener;
    /**
     * Overwritten on every bindView with the most recently bound row. onClick only requires both
     * to be non-null, that is, that some row has been bound, and does not use them to pick the
     * comment.
     */
    public DailyDevotionalDetailActivity.CommentData selectedComment;
    public CommentViewHolder selectedHolder;
    protected int fontSize;

    public CommentItemAdapter(DailyDevotionalDetailActivity activity,
                              DevotionalListener listener){
        super();
        this.activity = activity;
        this.listener = listener;
        // Parsed from the font_size setting at construction, so a non-numeric value makes
        // Integer.parseInt throw and the constructor fail.
        fontSize = Integer.parseInt(Evvano.getSettings().font_size);
    }

    @Override
    public CommentViewHolder provideViewHolder(View itemView) {
        return new CommentViewHolder(itemView);
    }

    /**
     * Looks up every child view of comments_item_full once, so bindView can reuse them when the
     * row is recycled.
     */
    public static final class CommentViewHolder extends ViewBinder.ViewHolder{

        public LinearLayout itemLayout = null;
        public LinearLayout normalLayout = null;
        public LinearLayout deletedLayout = null;
        public LinearLayout flaggedLayout = null;
        public final TextView authorNameText;
        public CircleImageView avatarImage = null;
        public final TextView postedDateText;
        public final TextView commentBodyText;
        public TextView likeCountText = null;
        public TextView dislikeCountText = null;
        public final ImageButton likeButton;
        public ImageButton dislikeButton = null;
        public final ImageButton flagButton;
        public final ImageButton collapseButton;
        public final LinearLayout collapsibleContainer;
        public Button replyButton = null;
        public LinearLayout replyContainer = null;
        public EditText replyInput = null;
        public AppCompatButton postReplyButton = null;
        public View bottomLine = null;
        public CommentViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.commentsListItemLL);
            normalLayout = itemView.findViewById(R.id.commentsListItemNormal);
            flaggedLayout = itemView.findViewById(R.id.commentsListItemFlagged);
            deletedLayout = itemView.findViewById(R.id.commentsListItemDeleted);
            authorNameText = itemView.findViewById(R.id.authorNameTv);
            avatarImage = itemView.findViewById(R.id.avatarIv);
            postedDateText = itemView.findViewById(R.id.postedDateOrTime);
            collapseButton = itemView.findViewById(R.id.btnCollapse);
            flagButton = itemView.findViewById(R.id.btnFlag);
            likeButton = itemView.findViewById(R.id.btnLike);
            dislikeButton = itemView.findViewById(R.id.btnDislike);
            collapsibleContainer = itemView.findViewById(R.id.collapsibleContainer);
            replyContainer = itemView.findViewById(R.id.containerReply);
            commentBodyText = itemView.findViewById(R.id.commentBody);
            likeCountText = itemView.findViewById(R.id.txtLikeCount);
            dislikeCountText = itemView.findViewById(R.id.txtDislikeCount);
            replyButton = itemView.findViewById(R.id.btnReply);
            postReplyButton = itemView.findViewById(R.id.btnPostCommentReply);
            replyInput = itemView.findViewById(R.id.txtCommentReply);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        // Each comment row inflates this layout, so its ids must match the lookups in
        // CommentViewHolder.
        return R.layout.comments_item_full;
    }

    // Relative age for posts younger than a week, otherwise month and day
    public String getFormatedDate(long seconds){
        // The argument is a Unix time in seconds. It is scaled to milliseconds and subtracted from
        // now, and each unit is a truncating division of that difference. The first unit below its
        // limit wins, with a singular or plural label chosen by the count.
        String strHourAgo = activity.getString(R.string.hour_ago);
        String strHoursAgo = activity.getString(R.string.hours_ago);
        String strMinuteAgo = activity.getString(R.string.minute_ago);
        String strMinutesAgo = activity.getString(R.string.minutes_ago);
        String strSecondsAgo = activity.getString(R.string.seconds_ago);
        String strSecondAgo = activity.getString(R.string.second_ago);
        String strJustNow = activity.getString(R.string.just_now);

        Calendar currentTime = Calendar.getInstance();
        Calendar timePost = Calendar.getInstance();
        long current = currentTime.getTimeInMillis();
        timePost.setTimeInMillis(seconds*1000L);
        // A post timestamped in the future gives a negative difference, which falls into the
        // just-now branch.
        long diff = current - timePost.getTimeInMillis();
        long diffsec = diff/ 1000;
        long diffminutes = diff / (60 * 1000);
        long diffhours = diff / (60 * 60 * 1000);
        long diffdays = diff / (24 * 60 * 60 * 1000);
        // Uses the default locale and has no year, so posts a year or more old show only month and
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
        String logDate = "";
        if (diffsec < 1) {
            return strJustNow;
        }  else if (diffminutes < 1) {
            if (diffsec == 1){
                logDate = diffsec + " " + strSecondAgo;
            } else {
                logDate = diffsec + " " + strSecondsAgo;
            }
            return logDate;
        } else if (diffhours < 1) {
            if (diffminutes == 1) {
                logDate = diffminutes + " " + strMinuteAgo;
            } else {
                logDate = diffminutes + " " + strMinutesAgo;
            }
            return logDate;
        } else if (diffdays < 1) {
            if (diffhours == 1) {
                logDate = diffhours + " " + strHourAgo;
            } else {
                logDate = diffhours + " " + strHoursAgo;
            }
            return logDate;
        } else if (diffdays < 7) {
            if (diffdays == 1) {
                logDate = diffdays + " " + activity.getString(R.string.day_ago);
            } else {
                logDate = diffdays + " " + activity.getString(R.string.days_ago);
            }
            return logDate;
        } else {
            return sdf.format(timePost.getTime());
        }
    }

    @Override
    public void onClick(View view) {
        SettingData settings = Evvano.getSettings();
        // A user id of 0 means no one is signed in. Every button handled here then opens
        // LoginActivity instead, with request code 1000 and an extra naming this screen.
        if(settings.user_id == 0) {
            Intent i = new Intent(activity, LoginActivity.class);
            i.putExtra("reference_activity","DailyDevotionalDetailActivity");
            activity.startActivityForResult(i, 1000);
            return;
        }
        switch (view.getId()) {
            case R.id.btnLike:
                // The tag set in bindView holds the adapter position as a string. The comment is
                // fetched from the activity's stickyAdapter at that position, so the position must
                // still index a CommentData entry.
                final int position = Integer.parseInt(view.getTag().toString());
                if(selectedComment !=null && selectedHolder!=null) {
                    final CommentDataModel comment = ((DailyDevotionalDetailActivity.CommentData) activity.stickyAdapter.get(position)).data;
                    // The request sends the comment's own language id, the signed-in user and the
                    // comment id.
                    PostCommentDataLikeConn postCommentDataLikeConn = new PostCommentDataLikeConn(activity, comment.bible_language_id, settings.user_id, comment.id, new HttpConnListener() {
                        @Override
                        public void onRemoteCallComplete(String data, int callCode) {
                            try {
                                Gson gson = new Gson();
                                CommentDataResponseModel item = gson.fromJson(data, CommentDataResponseModel.class);
                                // Only the two counts are copied from the server's copy onto the
                                // local model before the row is refreshed. A message, if present,
                                // is shown whether or not data came back, and a parse failure
                                // shows a fixed error toast.
                                CommentDataModel result = item.data;
                                if(result!=null) {
                                    comment.count_like = result.count_like;
                                    comment.count_dislike = result.count_dislike;
                                    //just reload data
                                    listener.notifyItemChanged(position, comment);
                                }
                                if(item.message!=null)
                                    Utils.notifyTheUserLong(activity,item.message);
                            }catch (Exception e) {
                                e.printStackTrace();
                                Utils.notifyTheUserLong(activity,"Unable to like the comment.");
                            }
                        }
                        // Left empty, so a failed request leaves the counts as they were and shows
                        // nothing.
                        @Override
                        public void onException(Exception e, int callCode) {
                        }
                    });
                    postCommentDataLikeConn.execute();
                }
                break;
            case R.id.btnDislike:
                // Mirrors the like branch: it posts to the dislike endpoint and copies both counts
                // back the same way.
                final int position2 = Integer.parseInt(view.getTag().toString());
                if(selectedComment !=null && selectedHolder!=null) {
                    final CommentDataModel comment = ((DailyDevotionalDetailActivity.CommentData) activity.stickyAdapter.get(position2)).data;
                    PostCommentDataDislikeConn postCommentDataDislikeConn = new PostCommentDataDislikeConn(activity, comment.bible_language_id, settings.user_id, comment.id, new HttpConnListener() {
                        @Override
                        public void onRemoteCallComplete(String data, int callCode) {
                            try {
                                Gson gson = new Gson();
                                CommentDataResponseModel item = gson.fromJson(data, CommentDataResponseModel.class);
                                CommentDataModel result = item.data;
                                if(result!=null) {
                                    comment.count_like = result.count_like;
                                    comment.count_dislike = result.count_dislike;
                                    //just reload data
                                    listener.notifyItemChanged(position2, comment);
                                }
                                if(item.message!=null)
                                    Utils.notifyTheUserLong(activity,item.message);
                            }catch (Exception e) {
                                e.printStackTrace();
                                Utils.notifyTheUserLong(activity,"Unable to dislike the comment.");
                            }
                        }
                        @Override
                        public void onException(Exception e, int callCode) {
                        }
                    });
                    postCommentDataDislikeConn.execute();
                }
                break;
            case R.id.btnFlag:
                if(selectedComment !=null && selectedHolder!=null)  {
                    final int itemPosition = Integer.parseInt(view.getTag().toString());
                    // Nothing is sent until the user confirms. ReportDialogCallback receives this
                    // adapter and the tagged position and performs the report on the positive
                    // button.
                    new MaterialDialog.Builder(activity)
                            .content(R.string.do_you_want_to_report_this_comment_as_inappropriate)
                            .positiveText(R.string.yes)
                            .negativeText(R.string.no)
                            .onPositive(new ReportDialogCallback(this, itemPosition))
                            .show();
                }
                break;
        }
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, final CommentViewHolder vh, final int position, final DailyDevotionalDetailActivity.CommentData item) {

        selectedComment = item;
        selectedHolder = vh;

        // The three layouts are mutually exclusive. An unpublished comment shows the deleted
        // layout even if it is also flagged, and only a published, unflagged comment shows the
        // normal layout.
        if(item.data.is_publish == 0){
            vh.deletedLayout.setVisibility(View.VISIBLE);
            vh.flaggedLayout.setVisibility(View.GONE);
            vh.normalLayout.setVisibility(View.GONE);
        } else if(item.data.is_flagged == 1) {
            vh.flaggedLayout.setVisibility(View.VISIBLE);
            vh.deletedLayout.setVisibility(View.GONE);
            vh.normalLayout.setVisibility(View.GONE);
        } else {
            vh.normalLayout.setVisibility(View.VISIBLE);
            vh.deletedLayout.setVisibility(View.GONE);
            vh.flaggedLayout.setVisibility(View.GONE);
        }

        try {
            Resources r = activity.getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            // The indent step is 40 dp converted to pixels. On a density-2.0 screen spacer is 80,
            // so depth 2 gets 160 px of left padding. The other paddings are raw pixel values, not
            // dp.
            float dSpacer = 40f * metrics.density;
            int spacer = (int) dSpacer;
            switch (item.data.comment_depth) {
                case 0:
                    vh.itemLayout.setPadding(16,0,16,16);
                    break;
                case 1:
                    vh.itemLayout.setPadding(spacer * 1,0,16,16);
                    break;
                case 2:
                    vh.itemLayout.setPadding(spacer * 2,0,16,16);
                    break;
                case 3:
                    vh.itemLayout.setPadding(spacer * 3,0,16,16);
                    break;
                // Any other depth, including deeper than 3, gets the same three-step indent as
                // depth 3.
                default:
                    vh.itemLayout.setPadding(spacer * 3,0,16,16);
                    break;
            }
            //show bottom line
            vh.bottomLine.setVisibility(View.VISIBLE);
            vh.authorNameText.setText(item.data.name);
            vh.postedDateText.setText(getFormatedDate(item.data.timestamp));
            // The comment is stored as HTML. It is rendered to styled text, trailing whitespace is
            // trimmed off the result, and the text is set as spannable.
            vh.commentBodyText.setText(StringUtils.trimTrailingWhitespace(
                    Html.fromHtml(item.data.comment)), TextView.BufferType.SPANNABLE);
            vh.likeCountText.setText(String.valueOf(item.data.count_like));
            vh.dislikeCountText.setText(String.valueOf(item.data.count_dislike));
            String picture_url = item.data.picture_url;
            CircleImageView cIv = vh.avatarImage;
            // Null, empty, or the literal text "false" all fall back to the bundled placeholder.
            // Any other value is handed to the Universal Image Loader singleton as a URL.
            if (picture_url == null || picture_url.equals("")) {
                cIv.setImageResource(R.drawable.default_no_photo);
            } else {
                if (!item.data.picture_url.equals("false"))
                    ImageLoader.getInstance().displayImage(item.data.picture_url, cIv);
                else
                    cIv.setImageResource(R.drawable.default_no_photo);
            }
            vh.authorNameText.setText(item.data.name);

            // The icon follows the stored flag, matching what CollapseToggleListener sets when it
            // flips it: the expand icon when collapsed, the collapse icon otherwise.
            boolean status = item.data.is_collapse;
            ImageButton collapseButton = vh.collapseButton;
            if(status) {
                collapseButton.setImageResource(R.drawable.ic_expand);
            } else {
                collapseButton.setImageResource(R.drawable.ic_collapse);
            }
            collapseButton.setOnClickListener(new CollapseToggleListener(item, vh));
            // Each button carries the position as a string tag that onClick parses back. Listeners
            // are reassigned on every bind because a recycled holder may now show a different
            // comment.
            vh.flagButton.setTag(String.valueOf(position));
            vh.flagButton.setOnClickListener(this);
            vh.likeButton.setTag(String.valueOf(position));
            vh.likeButton.setOnClickListener(this);
            vh.dislikeButton.setTag(String.valueOf(position));
            vh.dislikeButton.setOnClickListener(this);
            final LinearLayout containerReply = vh.replyContainer;
            Button btnReply = vh.replyButton;

            // The reply button is hidden only on depth-2 comments; depth 0, depth 1 and depth 3 or
            // more keep it.
            if (item.data.comment_depth == 2) {
                btnReply.setVisibility(View.GONE);
            } else {
                btnReply.setVisibility(View.VISIBLE);
            }
            final EditText txtCommentReply = vh.replyInput;

            //set reply text box background
            if (txtCommentReply != null) {
                // The reply box background follows the app theme: the light card for ThemeLight,
                // the dark card for any other theme.
                if (Evvano.THEME == R.style.ThemeLight) {
                    txtCommentReply.setBackgroundResource(R.drawable.card_bg);
                } else {
                    txtCommentReply.setBackgroundResource(R.drawable.card_bg_dark);
                }
            }


            btnReply.setTag(String.valueOf(position));
            // A new listener per bind captures this row's container, input, holder, comment and
            // position for the reply flow.
            btnReply.setOnClickListener(new ReplyButtonListener(this,containerReply,txtCommentReply,vh,item,position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
