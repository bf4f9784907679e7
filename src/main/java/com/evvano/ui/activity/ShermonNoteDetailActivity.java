/*
 * Shows one sermon note passed in through the intent extra "data", with its title, date, linked
 * Bible references, HTML body, author and a paged, sortable comment list. Network calls report
 * back through onRemoteCallComplete and onException. The numeric id of each call picks the branch:
 * 2 updates like and comment counts, 4 appends a page of comments and 6 inserts a newly posted
 * comment. The handler shows and hides two progress overlays, one for the whole screen and one for
 * the comments. currentPage, loadingMore and hasMoreComments together keep the endless list from
 * requesting the same page twice.
 */
package com.evvano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetCommentDataConn;
import com.evvano.conn.PostCommentDataAddConn;
import com.evvano.conn.PostShermonNoteLikeConn;
import com.evvano.conn.PostShermonReportFlagConn;
import com.evvano.dao.ShermonNoteDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.ListViewModel;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataListResponseModel;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.model.events.StickyShermonNoteUpdate;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.model.shermon.ShermonNoteResponseModel;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.ui.adapter.CommentRecyclerAdapter;
import com.evvano.ui.adapter.SpinnerAdapter;
import com.evvano.ui.components.EndlessRecyclerView;
import com.evvano.ui.components.LinearLayoutManagerWithSmoothScroller;
import com.evvano.ui.components.UILImageGetter;
import com.evvano.utils.CalendarUtils;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;

import unnamed.ReferenceClickSpan;
import unnamed.SortSelectedListener;

public class ShermonNoteDetailActivity extends AppCompatActivity implements HttpConnListener {

    /**
     * Read from the "data" parcelable extra in onCreate; nearly every method here dereferences it,
     * and its counts are updated in place as responses arrive.
     */
    public ShermonNoteModel shermonNote = null;
    public ShareDialog shareDialog;
    public CallbackManager callbackManager;
    public BottomSheet shareSheet;
    public ScrollView scrollView;
    public EndlessRecyclerView commentRecyclerView;
    public CommentRecyclerAdapter commentAdapter;
    public int pageSize = 5; //number of items to load at a time
    /**
     * Backing list for commentAdapter; page 1 replaces it, and later pages and new posts change it
     * in place.
     */
    public List<CommentDataModel> comments;
    /**
     * One-based page index sent with each comment request; updateCommentList replaces the list
     * only while it is 1.
     */
    public int currentPage = 1;
    /**
     * Set when a next-page load is scheduled and cleared when the comment request completes or
     * fails, so shouldLoad cannot fire a second overlapping load.
     */
    public boolean loadingMore = false;
    /**
     * Message codes: 1 and 3 show the full-screen overlay with a "loading data" or "please wait"
     * text, 2 hides it, 4 shows the comment overlay and 5 hides it.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if( msg.what == 1 ) {
                LinearLayout linearProgress = (LinearLayout) findViewById(R.id.lin_progress_bar);
                TextView processText = (TextView) findViewById(R.id.downloadTextView);

                linearProgress.bringToFront();
                linearProgress.setVisibility(View.VISIBLE);
                processText.setText(getResources().getString(R.string.please_wait_loading_data));
            } else if( msg.what == 2 ) {
                LinearLayout linearProgress = (LinearLayout)findViewById(R.id.lin_progress_bar);
                linearProgress.setVisibility(View.GONE);
            } else if( msg.what == 3 ) {
                LinearLayout linearProgress = (LinearLayout) findViewById(R.id.lin_progress_bar);
                TextView processText = (TextView) findViewById(R.id.downloadTextView);

                linearProgress.bringToFront();
                linearProgress.setVisibility(View.VISIBLE);
                processText.setText(getResources().getString(R.string.please_wait));
            } else if( msg.what == 4 ) {
                LinearLayout linearProgress = (LinearLayout) findViewById(R.id.lin_progress_bar_comment);
                TextView processText = (TextView) findViewById(R.id.downloadTextViewComment);

                linearProgress.bringToFront();
                linearProgress.setVisibility(View.VISIBLE);
                processText.setText(getResources().getString(R.string.please_wait));
            } else if( msg.what == 5 ) {
                LinearLayout linearProgress = (LinearLayout)findViewById(R.id.lin_progress_bar_comment);
                linearProgress.setVisibility(View.GONE);
            }
        }
    };

    /**
     * True only when the last received page was full (at least pageSize items); the pager reads it
     * to decide whether to ask for another page.
     */
    public boolean hasMoreComments = false;

    public Spinner sortSpinner;
    /**
     * Shared with SortSelectedListener; here it is only ever reset to false, before the initial
     * selection and when a non-empty comment page arrives.
     */
    public boolean skipSortSelection = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, or the inflated
        // views keep the default theme.
        setTheme(Evvano.THEME);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shermon_note_detail);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            shermonNote = extras.getParcelable("data");
        }

        // finish() does not return from onCreate, so return after it to skip the rest of the setup.
        if(shermonNote == null) {
            finish();
            return;
        }

        //show the progress bar while the screen is being set up
        this.handler.sendMessage(this.handler.obtainMessage(3));

        initUI();

        // ShermonNoteDetailBannerLoader gets this activity and runs 500 ms after the UI is built,
        // off the current onCreate pass.
        this.handler.postDelayed(new ShermonNoteDetailBannerLoader(this), 500);

        //comment spinner
        ArrayList<ListViewModel> sortingList = new ArrayList<ListViewModel>();
        // The ids "0", "1" and "2" follow the spinner positions, and the pager sends
        // getSelectedItemPosition() as the sort value.
        sortingList.add(new ListViewModel("0", getString(R.string.Popular)));
        sortingList.add(new ListViewModel("1", getString(R.string.Newest)));
        sortingList.add(new ListViewModel("2", getString(R.string.Oldest)));
        ArrayAdapter<ListViewModel> langAdapter = new SpinnerAdapter(this, sortingList);
        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(langAdapter);
        // The loop counts items until it finds id "1"; with the list above it stops at index 1, so
        // Newest is selected. The fallback of 1 gives the same result.
        int spinnerPosition = 0;
        boolean found = false;
        //select the newest-first sorting by default
        for(ListViewModel listViewModel: sortingList) {
            if(listViewModel.getId().equals("1")) {    //by default use newest item
                found = true;
                break;
            }
            spinnerPosition++;
        }
        if(!found) {
            spinnerPosition = 1;
        }
        skipSortSelection = false;
        // The selection is made before the listener is attached, so this default choice does not
        // go through SortSelectedListener.
        sortSpinner.setSelection(spinnerPosition);
        sortSpinner.setOnItemSelectedListener(new SortSelectedListener(this));

        // Hides the full-screen overlay shown by message 3 at the start of onCreate; the delayed
        // load is still pending at this point.
        this.handler.sendMessage(this.handler.obtainMessage(2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The fixed ids 39 (like) and 40 (share) are the ones that onOptionsItemSelected switches
        // on.
        MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, 39, 39, getString(R.string.like)).setIcon(R.drawable.ic_menu_like), MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, 40, 40, getString(R.string.share)).setIcon(R.drawable.ic_share_white_48dp), MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 39:
                //send a like for this note
                SettingData settings = Evvano.getSettings();

                // A user_id above zero means a signed-in user; otherwise LoginActivity is started
                // with request code 1000, and onActivityResult handles that code.
                if(settings.user_id > 0) {
                    PostShermonNoteLikeConn postShermonNoteLikeConn = new PostShermonNoteLikeConn(this, settings.bible_language_id, settings.user_id, shermonNote.shermon_note_id, this);
                    postShermonNoteLikeConn.execute();
                } else {
                    Intent i = new Intent(this, LoginActivity.class);
                    i.putExtra("reference_activity", "ShermonNoteDetailActivity");
                    startActivityForResult(i, 1000);
                }
                break;
            // ShermonNoteDetailShareListener gets this activity to call getShareContentLong when
            // an item in the menu_action_devotional sheet is chosen.
            case 40:
                shareSheet = new BottomSheet.Builder(this)
                        .title(shermonNote.title).sheet(R.menu.menu_action_devotional).listener(
                                new ShermonNoteDetailShareListener(this)).show();
                break;
            // Up navigation only closes this screen; it starts no parent activity.
            case android.R.id.home:
                finish();
        }

        return true;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet, int fromWhichURL) {
        // Only a status of 0 copies the returned like and comment counts into the note. The server
        // message is shown whatever the status is.
        if( fromWhichURL == 2 ) { //refresh
            try {
                Gson gson = new Gson();

                ShermonNoteResponseModel shermonNoteResponseModel = gson.fromJson(jsonFromNet, ShermonNoteResponseModel.class);
                if(shermonNoteResponseModel != null ) {
                    if(shermonNoteResponseModel.status == 0) {
                        shermonNote.count_like = shermonNoteResponseModel.data.count_like;
                        shermonNote.count_comment = shermonNoteResponseModel.data.count_comment;

                        // Saves the new counts to the local row found by shermon_note_local_id, so
                        // stored copies of the note show them too.
                        ShermonNoteDAO.update(shermonNote.shermon_note_local_id, shermonNote);

                        // A sticky event, so a subscriber that registers later still receives the
                        // updated counts together with the raw JSON.
                        EventBus.getDefault().postSticky(new StickyShermonNoteUpdate(10011, shermonNote.shermon_note_id, jsonFromNet));
                    }

                    Utils.notifyTheUserLong(this, shermonNoteResponseModel.message);
                }
            } catch (Exception e) {
                Log.e("ShermonNoteDetail", e.getMessage());
            }
        } else if(fromWhichURL == 4) { //getcomments
            try {
                Gson gson = new Gson();

                CommentDataListResponseModel commentDataListResponseModel = gson.fromJson(jsonFromNet, CommentDataListResponseModel.class);
                if (commentDataListResponseModel != null) {
                    List<CommentDataModel> commentArray = commentDataListResponseModel.data;

                    if (commentArray != null && commentArray.size() > 0) {
                        skipSortSelection = false;

                        updateCommentList(commentDataListResponseModel.data);
                    }
                }
            } catch (Exception e) {
                Log.e("ShermonNoteDetail", e.getMessage());
            }

            // These two steps run even when parsing fails, so the comment overlay is always hidden
            // and loading can be triggered again.
            loadingMore = false;

            this.handler.sendMessage(this.handler.obtainMessage(5));
        } else if(fromWhichURL == 6) { //addcomment
            try {
                Gson gson = new Gson();

                CommentDataResponseModel commentDataResponseModel = gson.fromJson(jsonFromNet, CommentDataResponseModel.class);
                if (commentDataResponseModel != null) {

                    if (commentDataResponseModel.data != null) {
                        //increment the comment count
                        incrementCommentCount();

                        // comments is still null when no page has loaded yet; without this the
                        // add(0, …) would throw a NullPointerException.
                        if (comments == null) comments = new ArrayList<>();
                        comments.add(0, commentDataResponseModel.data);

                        // The adapter is rebuilt instead of notified, so the whole list is bound
                        // again with the new item at position 0.
                        commentAdapter = new CommentRecyclerAdapter(this, comments);
                        commentRecyclerView.setAdapter(commentAdapter);

                        // Posting the work to the scroll view delays it until the pending layout
                        // pass, so frameComment.getTop() reflects the grown list.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                FrameLayout frameComment = (FrameLayout) ShermonNoteDetailActivity.this.findViewById(R.id.frameComment);
                                scrollView.smoothScrollTo(0, frameComment.getTop());

                                EditText txtComment = (EditText) ShermonNoteDetailActivity.this.findViewById(R.id.txtComment);
                                if(txtComment != null) {
                                    txtComment.setText("");
                                }
                            }
                        });
                    }

                    if (commentDataResponseModel.message != null) {
                        Utils.notifyTheUserLong(this, commentDataResponseModel.message);
                    }
                }
            } catch (Exception e) {
                Log.e("ShermonNoteDetail", e.getMessage());
            }
        }
    }

    public final void updateCommentList(List<CommentDataModel> commentArray) {
        // Page 1 takes over the given list as comments. Later pages are appended one by one, each
        // with notifyItemInserted, so the slide-in animator runs for new rows only.
        if(currentPage == 1) {
            comments = commentArray;
            commentAdapter = new CommentRecyclerAdapter(ShermonNoteDetailActivity.this, comments);
            commentRecyclerView.setAdapter(commentAdapter);
        } else {
            // Insert positions start after the existing rows. For example, with 5 comments loaded,
            // a second page of 5 goes in at positions 5 to 9.
            int index = comments.size();

            for (CommentDataModel commentData: commentArray) {
                comments.add(commentData);

                if(commentAdapter != null) {
                    commentAdapter.notifyItemInserted(index);
                }

                index++;
            }
        }

        // A full page suggests more may follow: with pageSize 5, a page of 5 sets the flag and a
        // page of 3 clears it. An exactly divisible total costs one extra request that comes back
        // empty.
        if (commentArray != null && commentArray.size() >= pageSize) {
            hasMoreComments = true;
        } else {
            hasMoreComments = false;
        }
    }

    @Override
    public void onException(final Exception ex, int fromWhichURL) {
        if( fromWhichURL == 4 ) {
            loadingMore = false;

            this.handler.sendMessage(this.handler.obtainMessage(5));
        }
    }

    public void initUI() {
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        SettingData settingData = Evvano.getSettings();
        // font_size is stored as a string and must parse as an integer, or parseInt throws and the
        // screen setup stops.
        int fontSize = Integer.parseInt(settingData.font_size);
        int bible_version_id = settingData.bible_version_id;

        scrollView = (ScrollView) this.findViewById(R.id.scrollView);

        LinearLayout cardContainer = (LinearLayout) this.findViewById(R.id.cardContainer);
        // The light theme uses card_bg, and every other theme uses card_bg_dark; the comment box
        // below follows the same rule.
        if (Evvano.THEME == R.style.ThemeLight) {
            if(cardContainer != null) {
                cardContainer.setBackgroundResource(R.drawable.card_bg);
            }
        } else {
            if(cardContainer != null) {
                cardContainer.setBackgroundResource(R.drawable.card_bg_dark);
            }
        }

        TextView tv = (TextView) findViewById(R.id.textTitle);
        if(tv != null) {
            tv.setText(shermonNote.title);
        }

        tv = (TextView) findViewById(R.id.textDate);

        // If the date conversion fails, the exception is swallowed and the date label is left
        // empty.
        String localDate = "";
        try {
            localDate = CalendarUtils.convertYMDtoDateBible(this, shermonNote.created);
        } catch (Exception e) {}

        tv.setText(localDate);

        //link report flag
        tv = (TextView) findViewById(R.id.linkReportFlag);
        final TextView reportFlagView = tv;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent only after a yes in the confirmation dialog. The anonymous
                // listener handles its response so it does not go through this activity's id-based
                // branches.
                MaterialDialog reportContentOption = new MaterialDialog.Builder(ShermonNoteDetailActivity.this)
                        .content(R.string.do_you_want_to_report_this_content_as_inappropriate)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                SettingData settingData = Evvano.getSettings();

                                PostShermonReportFlagConn postShermonReportFlagConn = new PostShermonReportFlagConn(ShermonNoteDetailActivity.this, settingData.bible_language_id, settingData.user_id, shermonNote.shermon_note_id,
                                        new HttpConnListener() {
                                            public void onRemoteCallComplete(String dataFromNet, int callID) {
                                                try {
                                                    Gson gson = new Gson();

                                                    ShermonNoteResponseModel shermonNoteResponseModel = gson.fromJson(dataFromNet, ShermonNoteResponseModel.class);
                                                    if (shermonNoteResponseModel != null) {
                                                        if(shermonNoteResponseModel.data != null) {
                                                            // The link text changes only when the server's flag
                                                            // differs from the local one. Repeated reports still
                                                            // show the server message, without changing the text
                                                            // again.
                                                            if (shermonNote.is_flagged != shermonNoteResponseModel.data.is_flagged) {
                                                                shermonNote.is_flagged = shermonNoteResponseModel.data.is_flagged;

                                                                reportFlagView.setText(getString(R.string.You_have_reported_this_content));
                                                            }
                                                        }

                                                        if (shermonNoteResponseModel.message != null) {
                                                            Utils.showMaterialDialog(ShermonNoteDetailActivity.this, shermonNoteResponseModel.message);
                                                        }
                                                    }
                                                }
                                                catch (Exception e) {}
                                            }

                                            public void onException(Exception ex, int callID) {
                                                //errors of the report request are ignored
                                            }
                                        });
                                postShermonReportFlagConn.execute();
                            }
                        })
                        .show();
            }
        });

        tv = (TextView) findViewById(R.id.lblReferences);
        // The heading is hidden when there are no references or when the array holds one empty
        // string, which is the case where the joined text would be blank.
        if( shermonNote.references != null && shermonNote.references.length > 0 && tv != null ) {
            if( shermonNote.references.length ==  1 && shermonNote.references[0].equals("")) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }

        tv = (TextView) findViewById(R.id.textReferences);
        if(tv != null) {
            // References are joined with newlines and given an empty prefix, so each match's span
            // offsets equal its offsets in the joined text.
            linkifyReferences(bible_version_id, tv, "", StringUtils.implode("\n", shermonNote.references));
        }

        tv = (TextView) findViewById(R.id.textContent);
        if(tv != null) {
            // Inline images in the HTML body are loaded through UILImageGetter. The text size from
            // the settings is read as sp.
            tv.setText(Html.fromHtml(shermonNote.content, new UILImageGetter(tv, this), null));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        tv = (TextView) findViewById(R.id.textAuthor);
        if(tv != null) {
            tv.setText(getString(R.string.Shared_by) + ": " + shermonNote.name);
        }

        //comment box
        final EditText txtComment = (EditText) findViewById(R.id.txtComment);
        if(txtComment != null) {
            if (Evvano.THEME == R.style.ThemeLight) {
                txtComment.setBackgroundResource(R.drawable.card_bg);
            } else {
                txtComment.setBackgroundResource(R.drawable.card_bg_dark);
            }
        }

        //post button
        Button btnPostComment = (AppCompatButton) findViewById(R.id.btnPostComment);
        if(btnPostComment != null) {
            btnPostComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input sets an error on the field and sends nothing. A signed-out user
                    // is sent to login, and the typed text stays in the box.
                    if(txtComment.getText() != null && !txtComment.getText().toString().equals("")) {
                        SettingData settingData = Evvano.getSettings();

                        if (settingData.user_id == 0) {
                            Intent i = new Intent(ShermonNoteDetailActivity.this, LoginActivity.class);
                            i.putExtra("reference_activity", "ShermonNoteDetailActivity");
                            startActivityForResult(i, 1000);
                        } else {
                            CommentDataModel commentData = new CommentDataModel();
                            commentData.bible_language_id = settingData.bible_language_id;
                            commentData.user_id = settingData.user_id;
                            commentData.comment = txtComment.getText().toString();
                            commentData.reference_id = shermonNote.shermon_note_id;
                            // "SN" is the comment_table value used for this screen's comments;
                            // GetCommentDataConn is called with the same value when pages are
                            // read.
                            commentData.comment_table = "SN";

                            PostCommentDataAddConn postCommentDataConn = new PostCommentDataAddConn(ShermonNoteDetailActivity.this, commentData, ShermonNoteDetailActivity.this);
                            postCommentDataConn.execute();
                        }
                    } else {
                        txtComment.setError(getString(R.string.Field_is_mandatory));
                    }
                }
            });
        }

        TextView lblTitleComment = (TextView) findViewById(R.id.lblTitleComment);
        if(lblTitleComment != null) {
            // Exactly 1 uses the singular string and every other count, including 0, uses the
            // plural, for example "0 comments" and "1 comment".
            if(shermonNote.count_comment == 1) {
                lblTitleComment.setText(shermonNote.count_comment + " " + getString(R.string.comment));
            } else {
                lblTitleComment.setText(shermonNote.count_comment + " " + getString(R.string.comments));
            }
        }

        sortSpinner = (Spinner) this.findViewById(R.id.spinnerSort);

        loadingMore = false;

        commentRecyclerView = (EndlessRecyclerView) findViewById(R.id.recyclerComment);
        if(commentRecyclerView != null) {
            // The recycler gets a layout manager with smooth scrolling, and a progress view that
            // EndlessRecyclerView shows while it loads.
            commentRecyclerView.setHasFixedSize(true);

            commentRecyclerView.setItemAnimator(new SlideInUpAnimator());
            commentRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
            commentRecyclerView.setProgressView(R.layout.item_progress_view);

            commentRecyclerView.setPager(new EndlessRecyclerView.Pager() {
                @Override
                public boolean shouldLoad() {
                    return !loadingMore && hasMoreComments;
                }

                @Override
                public void loadNextPage() {
                    // loadingMore is set at once, so shouldLoad turns false right away, even
                    // though the request starts 500 ms later.
                    loadingMore = true;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentRecyclerView.setRefreshing(false);

                            if(hasMoreComments) {
                                // The flag is cleared before the request so a repeated run cannot
                                // send the same page twice; updateCommentList sets it again from
                                // the response size.
                                hasMoreComments = false;

                                currentPage++;
                                handler.sendMessage(handler.obtainMessage(4)); //show progress

                                // The spinner position is sent as the sort order, so pages after
                                // the first use whatever order is selected at that moment.
                                GetCommentDataConn commentDataConn = new GetCommentDataConn(ShermonNoteDetailActivity.this, "SN", shermonNote.shermon_note_id, currentPage, pageSize, sortSpinner.getSelectedItemPosition(), ShermonNoteDetailActivity.this);
                                commentDataConn.execute();
                            }
                        }
                    }, 500);
                }
            });

            //Watch for touch events here
            commentRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    //keep the parent views from taking over drag gestures on the list
                    if(e.getAction() == MotionEvent.ACTION_MOVE) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // Returning false leaves each event to the list itself; only the parent's
                    // interception is turned off.
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    //DO NOTHING
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
                    //DO NOTHING
                }
            });
        }
    }

    /**
     * Builds plain share text with CRLF line breaks: the optional title, a references line, a
     * dashed rule, the HTML body stripped to text with a closing rule, a blank line and then the
     * author.
     */
    public String getShareContentLong(ShermonNoteModel shermonNote, boolean addTitle) {
        StringBuilder shareContentLong = new StringBuilder("");
        if(addTitle) {
            shareContentLong.append(shermonNote.title + "\r\n");
        }
        if(shermonNote.references != null && shermonNote.references.length > 0) {
            shareContentLong.append(getResources().getString(R.string.References) + ": " + StringUtils.implode("\n", shermonNote.references) + "\r\n");
        }
        shareContentLong.append("------------------------------------------------------------------\r\n");
        // An empty body leaves out both the content and its second rule, so only one rule sits
        // between the references and the author.
        if(!shermonNote.content.equalsIgnoreCase("")) {
            shareContentLong.append(Html.fromHtml(shermonNote.content).toString() + "\r\n");
            shareContentLong.append("------------------------------------------------------------------\r\n");
        }
        shareContentLong.append("\r\n");

        shareContentLong.append(getResources().getString(R.string.Author) + ": " + shermonNote.name);

        return shareContentLong.toString();
    }

    /**
     * Writes pPrefix and then pReferences into a spannable, and makes every regex match a
     * ReferenceClickSpan bound to the given Bible version.
     */
    public final void linkifyReferences(int bible_version_id, TextView tv, String pPrefix, String pReferences) {
        // A match may start with "(" and with 1, 2 or 3 plus a space. Next comes a capitalised
        // book word (letters or hyphens, optional dot) or one of the listed multi-word names, then
        // a chapter of up to three digits. An optional ":" or "-" verse part and range may follow,
        // then an optional ")". For example, "1 Kor 13:4-7" and "John 3:16" match whole.
        Pattern pattern = Pattern.compile("(\\(\\s*){0,1}([123]\\u0020){0,1}([A-Z]{1}[a-zA-Z\\-]*\\.{0,1}|Kisah\\sPara\\sRasul|Kidung\\sAgung|Song\\sof\\sSongs|Song\\sof\\sSolomon)\\u0020*\\d{1,3}(\\u0020*[\\:\\-]\\s*\\d{1,3}(\\-\\d{1,3}){0,1}){0,1}(\\s*\\)){0,1}");

        Matcher matcher = pattern.matcher(pReferences);
        // create the string builder
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder.append(pPrefix);  //add the prefix

        // curPos is an index into pReferences, not into the builder, which already holds the
        // prefix; that is why pPrefix.length() is added to the span bounds.
        int curPos = 0;
        while(matcher.find()) {
            String reference = "";
            int start = matcher.start();
            if(curPos < start) {    //it means the regex doesn't start yet, so add non-regex first
                builder.append(pReferences.substring(curPos, start));
                curPos = start;
            }

            reference = matcher.group();

            builder.append(reference);

            // create the span
            ReferenceClickSpan clickableSpan = new ReferenceClickSpan(this, reference, bible_version_id);

            // Example: with prefix "Ref: " (5 characters) and "John 3:16" found at curPos 0, the
            // span covers builder positions 5 to 14.
            int startPosition = curPos + pPrefix.length();
            int endPosition = curPos + reference.length() + pPrefix.length();
            builder.setSpan(clickableSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // After each match curPos points just past it, so the next find's gap text is copied
            // exactly once.
            curPos += reference.length();
        }

        // Copies any text after the last match; when nothing matched, this copies the whole
        // string.
        if(curPos < pReferences.length()) {  //add the rest of the string
            builder.append(pReferences.substring(curPos, pReferences.length()));
        }

        tv.setText(builder, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not forward taps to the
        // ReferenceClickSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Counts up only from the local value; the server count is applied later, when a response with
     * id 2 arrives.
     */
    public void incrementCommentCount() {
        TextView lblTitleComment = (TextView) this.findViewById(R.id.lblTitleComment);

        shermonNote.count_comment++;
        if(shermonNote.count_comment == 1) {
            lblTitleComment.setText(shermonNote.count_comment + " " + getString(R.string.comment));
        } else {
            lblTitleComment.setText(shermonNote.count_comment + " " + getString(R.string.comments));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000) {
            if(resultCode == RESULT_OK) {
                SettingData settingData = Evvano.getSettings();

                if(settingData.user_id > 0) {
                    Utils.notifyTheUserLong(this, getString(R.string.please_continue_your_action));
                }
            }
        } else {
            // Any other result first hides the full-screen overlay and is then passed to the
            // Facebook CallbackManager, which completes the share dialog flow.
            this.handler.sendMessage(this.handler.obtainMessage(2));

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
