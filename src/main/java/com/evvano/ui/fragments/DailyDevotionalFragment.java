/*
 * Shows one daily devotional, with its Bible references turned into links to the Bible viewer,
 * plus a sortable, paged comment list and a form to post a comment. onCreateView reads the
 * devotional from the arguments and calls initUI, which binds the text and wires the post button
 * and the endless comment list; refresh does the same for another devotional. Network replies come
 * back through the HttpConnListener callbacks, keyed by a request code, and they append comment
 * pages, prepend a new comment or update the counts. A Handler shows and hides two progress
 * overlays by message code, while currentPage, hasNextPage and isLoadingMore link the pager to the
 * callbacks.
 */
package com.evvano.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetCommentDataConn;
import com.evvano.conn.PostCommentDataAddConn;
import com.evvano.dao.DailyDevotionalDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.ListViewModel;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.comment.CommentDataListResponseModel;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.model.daily_devotional.DailyDevotionalResponseModel;
import com.evvano.model.events.StickyDevotionalUpdate;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.activity.DailyDevotionalActivity;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.ui.adapter.CommentRecyclerAdapter;
import com.evvano.ui.adapter.SpinnerAdapter;
import com.evvano.ui.components.EndlessRecyclerView;
import com.evvano.ui.components.LinearLayoutManagerWithSmoothScroller;
import com.evvano.utils.CalendarUtils;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import unnamed.DevotionalSpinnerListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields are public and are shared between initUI, the pager callbacks, the network callbacks
 * and the spinner listener, so all of them read and change the same paging state.
 */
public class DailyDevotionalFragment extends Fragment implements HttpConnListener {
    public View rootView;
    /**
     * Set only in onAttach, and only when the host is a DailyDevotionalActivity; otherwise it
     * stays null, although initUI, the adapters and the network requests all use it.
     */
    public DailyDevotionalActivity activity;
    public DailyDevotional devotional = null;
    public ScrollView scrollView;
    public EndlessRecyclerView commentRecyclerView;

    public CommentRecyclerAdapter commentAdapter;
    public List<CommentDataModel> comments;
    public Spinner sortSpinner;
    /**
     * Message codes: 1 shows the main overlay with the loading-data text, 3 shows it with the
     * shorter wait text and 2 hides it; 4 shows the comment overlay and 5 hides it. Messages are
     * handled later on the handler's thread, so a show sent at the start of initUI and a hide sent
     * after it run in that order once the current call returns.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LinearLayout lin = rootView.findViewById(R.id.lin_progress_bar);
                TextView txt = rootView.findViewById(R.id.downloadTextView);
                lin.bringToFront();
                lin.setVisibility(View.VISIBLE);
                txt.setText(getResources().getString(R.string.please_wait_loading_data));
            } else if (msg.what == 2) {
                LinearLayout lin = rootView.findViewById(R.id.lin_progress_bar);
                lin.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                LinearLayout lin = rootView.findViewById(R.id.lin_progress_bar);
                TextView txt = rootView.findViewById(R.id.downloadTextView);
                lin.bringToFront();
                lin.setVisibility(View.VISIBLE);
                txt.setText(getResources().getString(R.string.please_wait));
            } else if (msg.what == 4) {
                LinearLayout lin = rootView.findViewById(R.id.lin_progress_bar_comment);
                TextView txt = rootView.findViewById(R.id.downloadTextViewComment);
                lin.bringToFront();
                lin.setVisibility(View.VISIBLE);
                txt.setText(getResources().getString(R.string.please_wait));
            } else if (msg.what == 5) {
                LinearLayout lin = rootView.findViewById(R.id.lin_progress_bar_comment);
                lin.setVisibility(View.GONE);
            }
        }
    };

    /**
     * True only when the last page received had at least pageSize items; the pager clears it
     * before each request, so an empty or failed reply ends paging.
     */
    public boolean hasNextPage = false;
    /**
     * Reset to false when the view is created and on each non-empty comment page received; nothing
     * in this class reads it.
     */
    public boolean ignoreSpinnerEvent = false;
    public boolean isLoadingMore = false;
    /**
     * Used both as the request size and as the threshold in showComments: a page of 5 or more
     * marks a next page, for example 5 gives true and 3 gives false.
     */
    public int pageSize = 5;
    /**
     * One-based page number; it is reset to 1 by refresh and raised by one before each "load more"
     * request.
     */
    public int currentPage = 1;

    /**
     * The devotional is stored under "data", the key that onCreateView and getData read back.
     */
    public static DailyDevotionalFragment newInstance(DailyDevotional data) {
        DailyDevotionalFragment fragment = new DailyDevotionalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On page 1 the list is replaced and a new adapter is built, so old items drop out. On later
     * pages the items are appended, with one insert notification per item at its new index. For
     * example, with 5 items shown and 3 arriving, the inserts happen at 5, 6 and 7.
     */
    public final void showComments(List<CommentDataModel> data) {
        if (currentPage == 1) {
            comments = data;
            commentAdapter = new CommentRecyclerAdapter(activity, comments);
            commentRecyclerView.setAdapter(commentAdapter);
        } else {
            int scrollIdx = comments.size();
            for (CommentDataModel c : data) {
                comments.add(c);
                if (commentAdapter != null) commentAdapter.notifyItemInserted(scrollIdx);
                scrollIdx += 1;
            }
        }
        // A null page counts as the last page.
        if (data != null && data.size() >= pageSize) {
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
    }

    // turns every bible reference found in txt into a link that opens the verse
    public final void setLinkedText(final int bibleVersionId, int fontSize, TextView view, String prefix, String txt) {
        // Matches an optional "(" with spaces, an optional leading 1, 2 or 3 and a space, and then
        // either a capitalised book word (hyphens and a trailing dot allowed) or one of four
        // multi-word book names. After that come a 1–3 digit chapter, an optional ":" or "-" with
        // a verse and an optional "-" range, and an optional ")". For example, "(1 John 3:16-18)"
        // matches as a whole.
        String pattern = "(\\(\\s*){0,1}([123]\\u0020){0,1}([A-Z]{1}[a-zA-Z\\-]*\\.{0,1}|Kisah\\sPara\\sRasul|Kidung\\sAgung|Song\\sof\\sSongs|Song\\sof\\sSolomon)\\u0020*\\d{1,3}(\\u0020*[\\:\\-]\\s*\\d{1,3}(\\-\\d{1,3}){0,1}){0,1}(\\s*\\)){0,1}";
        Pattern reg = Pattern.compile(pattern);
        final Matcher matcher = reg.matcher(txt);
        int idxStart = -1, idxEnd = -1;
        int lastIdx = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        ssb.append(prefix);
        // Rebuilds the text piece by piece: the plain text between matches is copied as is, and
        // each match is appended and then covered by its own span.
        while (matcher.find()) {
            idxStart = matcher.start();
            if (lastIdx < idxStart) {
                ssb.append(txt.substring(lastIdx, idxStart));
                lastIdx = idxStart;
            }
            idxEnd = matcher.end();
            final String match = matcher.group();
            ssb.append(match);
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View textView) {
                    // Replaces "(" and ")" with empty strings through StringUtils.replaceAll
                    // before the lookup, so a bracketed match is looked up without its brackets.
                    // If no chapter is found, the click does nothing.
                    String ref = StringUtils.replaceAll(StringUtils.replaceAll(match, "(", ""), ")", "");
                    BibleContent data = Utils.getChapterByKeyword(activity, ref, bibleVersionId);
                    if (data != null) {
                        Bundle b = new Bundle();
                        b.putInt("book_number", data.book_number);
                        b.putInt("chapter_number", data.chapter_number);
                        b.putInt("verse_number", data.verse_number);
                        Intent intent = new Intent(getActivity(), BibleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
            };
            // The offsets are shifted by the prefix, which sits at the start of the builder. With
            // prefix "Read: " (length 6) and text "See John 3:16 now", the match covers 4–13 in
            // the text, so the span covers 10–19 in the builder.
            ssb.setSpan(clickableSpan, lastIdx + prefix.length(), idxEnd + prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Moves past the match so that the next gap, or the tail, is copied from the right
            // place.
            lastIdx = idxStart + match.length();
        }
        if (lastIdx < txt.length()) {
            ssb.append(txt.substring(lastIdx, txt.length()));
        }
        view.setText(ssb, TextView.BufferType.SPANNABLE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is needed so that taps reach the ClickableSpans.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    /**
     * Returns null instead of throwing when the arguments are missing or hold no devotional.
     */
    public DailyDevotional getData() {
        DailyDevotional data = null;
        try {
            data = (DailyDevotional) ((Bundle) getArguments()).getParcelable("data");
        } catch (Exception e) {
        }

        return data;
    }

    // shows another devotional in this fragment (the landscape detail pane) with its first comment page
    public void refresh(DailyDevotional devotional, int position) {
        this.devotional = devotional;
        currentPage = 1;
        initUI();
        showComments(new ArrayList<CommentDataModel>());
        sortSpinner.getOnItemSelectedListener().onItemSelected(sortSpinner, null, sortSpinner.getSelectedItemPosition(), 0);
        handler.sendMessage(handler.obtainMessage(2));
    }

    /**
     * Updates the in-memory count only; the label uses the singular form just for exactly 1, so
     * going from 0 to 1 shows "1 comment" and going from 1 to 2 shows "2 comments".
     */
    public void incrementCommentCount() {
        TextView txt = (TextView) rootView.findViewById(R.id.lblTitleComment);
        devotional.count_comment += 1;
        if (devotional.count_comment == 1) {
            txt.setText(devotional.count_comment + " " + getString(R.string.comment));
        } else {
            txt.setText(devotional.count_comment + " " + getString(R.string.comments));
        }
    }


    /**
     * Needs rootView, devotional and activity to be set. It can run more than once, through
     * refresh, and each run rebinds every view, replaces the button and pager callbacks and resets
     * isLoadingMore.
     */
    public void initUI() {
        handler.sendMessage(handler.obtainMessage(1));
        handler.sendMessage(handler.obtainMessage(1));
        SettingData settings = Evvano.getSettings();
        // The font size setting is a string, and parseInt throws if it holds no integer. The title
        // is drawn 2sp larger than the body and the source 1sp smaller.
        int fontSize = Integer.parseInt(settings.font_size);
        scrollView = rootView.findViewById(R.id.scrollView);
        TextView textTitle = (TextView) rootView.findViewById(R.id.textTitle);
        textTitle.setText(devotional.title);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);

        TextView textDate = (TextView) rootView.findViewById(R.id.textDate);
        textDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        String publish_date = "";
        try {
            // If the date cannot be converted, the date label is left blank instead of failing the
            // whole bind.
            publish_date = CalendarUtils.convertYMDtoDateBible(activity, devotional.publish_date);
        } catch (Exception ex) {
        }
        textDate.setText(publish_date);

        final int bibleVersionId = settings.bible_version_id;
        setLinkedText(bibleVersionId, fontSize, (TextView) rootView.findViewById(R.id.textBibleRead), this.getResources().getString(R.string.bible_read) + ": ", devotional.bible_read);
        setLinkedText(bibleVersionId, fontSize, (TextView) rootView.findViewById(R.id.textBibleNats), "", devotional.bible_nats);
        setLinkedText(bibleVersionId, fontSize, (TextView) rootView.findViewById(R.id.textBibleYear), this.getResources().getString(R.string.bible_in_a_year) + ": ", devotional.bible_year);

        TextView textContent = (TextView) rootView.findViewById(R.id.textContent);
        textContent.setText(devotional.content);
        textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        TextView textSlogan1 = (TextView) rootView.findViewById(R.id.textSlogan1);
        // An empty poem or thought hides its view, so no blank gap stays in the layout.
        if (devotional.poem.equalsIgnoreCase("")) {
            textSlogan1.setVisibility(View.GONE);
        } else {
            textSlogan1.setVisibility(View.VISIBLE);
            textSlogan1.setText(devotional.poem);
            textSlogan1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        TextView textSlogan2 = (TextView) rootView.findViewById(R.id.textSlogan2);
        if (devotional.thought.equalsIgnoreCase("")) {
            textSlogan2.setVisibility(View.GONE);
        } else {
            textSlogan2.setVisibility(View.VISIBLE);
            textSlogan2.setText(devotional.thought);
            textSlogan2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        TextView textSource = (TextView) rootView.findViewById(R.id.textSource);
        textSource.setText(devotional.source);
        textSource.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);

        final EditText commentEditText = rootView.findViewById(R.id.txtComment);
        if (commentEditText != null) {
            if (Evvano.THEME == R.style.ThemeLight) {
                commentEditText.setBackgroundResource(R.drawable.card_bg);
            } else {
                commentEditText.setBackgroundResource(R.drawable.card_bg_dark);
            }
        }

        final AppCompatButton postCommentButton = rootView.findViewById(R.id.btnPostComment);
        postCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank comment gets a field error and no request is sent.
                if (commentEditText.getText() == null || commentEditText.getText().toString().equals("")) {
                    commentEditText.setError(getString(R.string.Field_is_mandatory));
                    return;
                }
                SettingData settings = Evvano.getSettings();
                // A user_id of 0 means no one is logged in. The login screen is started from the
                // activity with request code 1000, so the result goes to the activity and not to
                // this fragment, and the typed text stays in the field.
                if (settings.user_id == 0) {
                    // ask the user to log in first
                    Intent login_intent = new Intent(activity, LoginActivity.class);
                    login_intent.putExtra("reference_activity", "DailyDevotionalDetailActivity");
                    activity.startActivityForResult(login_intent, 1000);
                } else {
                    CommentDataModel data = new CommentDataModel();
                    data.bible_language_id = settings.bible_language_id;
                    data.user_id = settings.user_id;
                    data.comment = commentEditText.getText().toString();
                    data.reference_id = devotional.daily_devotional_id;
                    // "DD" is the comment table key; the same key is used for fetching comment
                    // pages in the pager.
                    data.comment_table = "DD";
                    new PostCommentDataAddConn(activity, data, DailyDevotionalFragment.this).execute();
                }
            }
        });

        TextView txt = (TextView) rootView.findViewById(R.id.lblTitleComment);
        if (devotional.count_comment == 1) {
            txt.setText(devotional.count_comment + " " + getString(R.string.comment));
        } else {
            txt.setText(devotional.count_comment + " " + getString(R.string.comments));
        }

        sortSpinner = (Spinner) rootView.findViewById(R.id.spinnerSort);
        isLoadingMore = false;
        commentRecyclerView = (EndlessRecyclerView) rootView.findViewById(R.id.recyclerComment);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setItemAnimator(new SlideInUpAnimator());
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(activity);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentRecyclerView.setProgressView(R.layout.item_progress_view);
        commentRecyclerView.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public void loadNextPage() {
                // Set at once so that shouldLoad returns false during the 500 ms delay and while
                // the request runs. It is cleared only in the code 4 paths of the two callbacks.
                isLoadingMore = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stop refresh animation
                        commentRecyclerView.setRefreshing(false);
                        // hasNextPage is cleared before the request, so the next page is requested
                        // only after a full page has arrived again; the current sort position is
                        // passed with each request.
                        if (hasNextPage) {
                            hasNextPage = false;
                            currentPage += 1;
                            handler.sendMessage(handler.obtainMessage(4));
                            new GetCommentDataConn(activity, "DD", devotional.daily_devotional_id, currentPage, pageSize, sortSpinner.getSelectedItemPosition(), DailyDevotionalFragment.this).execute();
                        }
                    }
                }, 500);

            }

            @Override
            public boolean shouldLoad() {
                return !isLoadingMore && hasNextPage;
            }
        });
        commentRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                // On a drag, the parent is told not to take over the touch, so the list can scroll
                // inside the outer ScrollView. Returning false leaves normal handling to the list
                // itself.
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView view, MotionEvent event) {
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof DailyDevotionalActivity) {
            this.activity = (DailyDevotionalActivity) activity;
        }
        // The host is stored before the superclass call, and any other host type leaves activity
        // null.
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is created and initUI is
        // skipped.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.activity_daily_devotional_detail, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // A missing devotional skips initUI and leaves the content views unbound.
            devotional = args.getParcelable("data");
            if (devotional != null) {
                initUI();
            }
        }

        ArrayList<ListViewModel> sort_list = new ArrayList<>();
        sort_list.add(new ListViewModel("0", getString(R.string.Popular)));
        sort_list.add(new ListViewModel("1", getString(R.string.Newest)));
        sort_list.add(new ListViewModel("2", getString(R.string.Oldest)));
        ArrayAdapter<ListViewModel> sort_adapter = new SpinnerAdapter(activity, sort_list);
        sort_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner = (Spinner) rootView.findViewById(R.id.spinnerSort);
        sortSpinner.setAdapter(sort_adapter);
        int selectedIndex = 0;
        String selectedId = "1";
        // Finds the index of id "1", the Newest entry. Here the loop stops at index 1; an id that
        // is not in the list would give the list size, 3.
        for (ListViewModel item : sort_list) {
            if (item.getId().equals(selectedId)) {
                break;
            }
            selectedIndex += 1;
        }
        ignoreSpinnerEvent = false;
        // The default selection is set before the listener is attached.
        sortSpinner.setSelection(selectedIndex);
        // reloads the first page of comments in the chosen sort order
        sortSpinner.setOnItemSelectedListener(new DevotionalSpinnerListener(this));

        // Hides the overlay that initUI shows; it is sent even when initUI did not run.
        handler.sendMessage(handler.obtainMessage(2));
        return rootView;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet, int fromWhichURL) {
        // Code 2 carries like and comment counts. On status 0 they are copied into the devotional,
        // saved through the DAO and posted as a sticky event with the raw JSON. The server message
        // is shown whatever the status, and parse errors are only logged.
        if (fromWhichURL == 2) {
            try {
                DailyDevotionalResponseModel response = new Gson().fromJson(jsonFromNet, DailyDevotionalResponseModel.class);
                if (response != null) {
                    if (response.status == 0) {
                        devotional.count_like = response.data.count_like;
                        devotional.count_comment = response.data.count_comment;
                        DailyDevotionalDAO.update(devotional);
                        EventBus.getDefault().postSticky(new StickyDevotionalUpdate(10002, devotional.daily_devotional_id, jsonFromNet));
                    }
                    Utils.notifyTheUserLong(activity, response.message);
                }
            } catch (Exception ex) {
                Log.e("DailyDevotionalDetail", ex.getMessage());
            }
        } else if (fromWhichURL == 4) {
            try {
                CommentDataListResponseModel result = new Gson().fromJson(jsonFromNet, CommentDataListResponseModel.class);
                if (result != null) {
                    // An empty or missing page adds nothing, and hasNextPage stays false because
                    // the pager cleared it before the request.
                    if (result.data != null && result.data.size() > 0) {
                        ignoreSpinnerEvent = false;
                        showComments(result.data);
                    }
                }
            } catch (Exception e) {
            }
            // Runs after any reply, including one that fails to parse, so the comment overlay is
            // hidden and shouldLoad can return true again.
            isLoadingMore = false;
            handler.sendMessage(handler.obtainMessage(5));
        } else if (fromWhichURL == 6) {
            try {
                CommentDataResponseModel result = new Gson().fromJson(jsonFromNet, CommentDataResponseModel.class);
                if (result != null) {
                    if (result.data != null) {
                        this.incrementCommentCount();
                        if (comments == null) comments = new ArrayList<>();
                        comments.add(0, result.data);
                        commentAdapter = new CommentRecyclerAdapter(activity, comments);
                        commentRecyclerView.setAdapter(commentAdapter);
                        // The scroll is posted so that it runs after the new list has been laid
                        // out and frameComment's top is measured; it brings the comment area into
                        // view.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                FrameLayout frameComment = (FrameLayout) rootView.findViewById(R.id.frameComment);
                                scrollView.smoothScrollTo(0, frameComment.getTop());
                            }
                        });
                    } else {
                        if (result.message != null)
                            Utils.notifyTheUserLong(activity, result.message);
                    }
                }
            } catch (Exception ex) {
            }


        }
    }

    @Override
    public void onException(Exception ex, int fromWhichURL) {
        // Only a failed comment page is handled: the loading flag and the comment overlay are
        // reset, so the screen is not left showing progress. Failures with other codes are
        // ignored.
        if (fromWhichURL == 4) {
            isLoadingMore = false;
            handler.sendMessage(handler.obtainMessage(5));
        }
    }
}
