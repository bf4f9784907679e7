/*
 * Shows one daily devotional, received as the "data" parcelable extra, followed by a sticky
 * comment header and a paged list of comments, all in one RecyclerView. initUI builds the list
 * from a devotional bean and a header bean, then a delayed request fetches page 1 of comments, and
 * the endless-scroll pager asks for later pages. Network results come back through
 * onRemoteCallComplete, which sends comment pages to displayComments and like results to the
 * stored devotional, the DAO and a sticky EventBus event. pageNumber, isHasMore and isLoadingMore
 * are shared by the pager, the callbacks and displayComments, and together they gate each
 * next-page request.
 */
package com.evvano.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetCommentDataConn;
import com.evvano.conn.PostDailyDevotionalLikeConn;
import com.evvano.dao.DailyDevotionalDAO;
import com.evvano.listener.DevotionalListener;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.comment.CommentDataListResponseModel;
import com.evvano.model.comment.CommentDataModel;
import com.evvano.model.comment.CommentDataResponseModel;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.model.daily_devotional.DailyDevotionalResponseModel;
import com.evvano.model.events.StickyDevotionalUpdate;
import com.evvano.ui.activity.auth.LoginActivity;
import com.evvano.ui.adapter.CommentHeaderAdapter;
import com.evvano.ui.adapter.CommentItemAdapter;
import com.evvano.ui.adapter.DevotionalContentAdapter;
import com.evvano.ui.components.EndlessRecyclerView;
import com.evvano.ui.components.LinearLayoutManagerWithSmoothScroller;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Implements HttpConnListener so that the GetCommentDataConn and PostDailyDevotionalLikeConn
 * objects it creates report back through onRemoteCallComplete and onException.
 */
public class DailyDevotionalDetailActivity extends AppCompatActivity implements
		HttpConnListener {

	public CallbackManager callbackManager;
	public ShareDialog shareDialog;
	/**
	 * Set to true when page 1 is requested and back to false once a non-empty comment page
	 * arrives.
	 */
	public boolean isOnSorting = false;

	public EndlessRecyclerView endlessRecyclerView;
	public StickyHeaderViewAdapter stickyAdapter; // (3).使用带头部的RecyclerView适配器
	public List<DataBean> dataItems;

	/**
	 * Sort order sent with every comment request. It starts at -1, but initUI sets it to 1 before
	 * the delayed first request runs.
	 */
	public int LastSortBy = -1;
	/**
	 * 1-based page last requested. displayComments rebuilds the whole list on page 1 and appends
	 * on any other page.
	 */
	public int pageNumber = 1;
	public int pageSize = 10;
	/**
	 * True only after a full page (pageSize items) has arrived. It is cleared just before the next
	 * page is requested, so one full page yields at most one follow-up request that succeeds.
	 */
	public boolean isHasMore = false;
	public DailyDevotional dailyDevotional = null;
	/**
	 * Set when the pager starts a load and cleared when a comment response or a request-4
	 * exception arrives. shouldLoad blocks new loads while it is true.
	 */
	public boolean isLoadingMore = false;
	// 1: show "loading data" overlay, 2: hide overlay, 3: show "please wait" overlay
	public Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				LinearLayout linearLayout = (LinearLayout) findViewById(
						R.id.lin_progress_bar);
				TextView progressTextView = (TextView) findViewById(
						R.id.downloadTextView);
				// Brings the overlay above the RecyclerView, which shares its parent, so the
				// overlay is not drawn underneath the list.
				linearLayout.bringToFront();
				linearLayout.setVisibility(View.VISIBLE);
				progressTextView.setText(getResources().getString(
						R.string.please_wait_loading_data));
			} else if (msg.what == 2) {
				LinearLayout linearLayout = (LinearLayout) findViewById(
						R.id.lin_progress_bar);
				linearLayout.setVisibility(View.GONE);
			} else if (msg.what == 3) {
				LinearLayout linearLayout = (LinearLayout) findViewById(
						R.id.lin_progress_bar);
				TextView progressTextView = (TextView) findViewById(
						R.id.downloadTextView);
				linearLayout.bringToFront();
				linearLayout.setVisibility(View.VISIBLE);
				progressTextView.setText(getResources().getString(
						R.string.please_wait));
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView so the chosen theme applies to the
		// views that get inflated.
		setTheme(Evvano.THEME);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_daily_devotional_detail_new);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			dailyDevotional = extras.getParcelable("data");
			// initUI runs only when a devotional was actually passed. It needs the devotional to
			// build the first two list rows.
			if (dailyDevotional != null) {
				initUI();
			}
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// load the first page of comments
		this.uiHandler.postDelayed(new Runnable() {
			public void run() {
				DailyDevotionalDetailActivity.this.isOnSorting = true;
				// Runs about one second after onCreate. By then initUI has set LastSortBy to 1, so
				// the first request is page 1 with sort 1.
				DailyDevotionalDetailActivity.this.pageNumber = 1;
				showProgressComment();
				new GetCommentDataConn(DailyDevotionalDetailActivity.this, "DD",
						DailyDevotionalDetailActivity.this.dailyDevotional.daily_devotional_id,
						DailyDevotionalDetailActivity.this.pageNumber,
						DailyDevotionalDetailActivity.this.pageSize,
						DailyDevotionalDetailActivity.this.LastSortBy,
						DailyDevotionalDetailActivity.this).execute(new Void[0]);
			}
		}, 1000);

		// Queued after the "show" message that initUI posts. The main looper handles both in order
		// after onCreate returns, so the overlay ends up hidden.
		uiHandler.sendMessage(uiHandler.obtainMessage(2));
	}

	public void initUI() {
		uiHandler.sendMessage(uiHandler.obtainMessage(1));

		final int font_size = Integer.parseInt(Evvano.getSettings().font_size);

		endlessRecyclerView = (EndlessRecyclerView) findViewById(
				R.id.recyclerView);
		endlessRecyclerView.setHasFixedSize(true);
		endlessRecyclerView.setItemAnimator(new SlideInUpAnimator());
		endlessRecyclerView.setLayoutManager(
				new LinearLayoutManagerWithSmoothScroller(
						DailyDevotionalDetailActivity.this));
		endlessRecyclerView.setProgressView(R.layout.item_progress_view);

		// The pager is the only source of requests for page 2 and later. EndlessRecyclerView calls
		// shouldLoad first and then loadNextPage.
		endlessRecyclerView.setPager(new EndlessRecyclerView.Pager() {
			@Override
			public void loadNextPage() {
				DailyDevotionalDetailActivity.this.isLoadingMore = true;
				DailyDevotionalDetailActivity.this.uiHandler.postDelayed(
						new Runnable() {
							public void run() {
								DailyDevotionalDetailActivity.this.endlessRecyclerView
										.setRefreshing(false);

								// isHasMore is checked again after the 500 ms delay because a
								// response may have changed it in the meantime. Clearing it before
								// the request keeps shouldLoad false until the new page arrives.
								if (DailyDevotionalDetailActivity.this.isHasMore) {
									DailyDevotionalDetailActivity.this.isHasMore = false;
									DailyDevotionalDetailActivity.this.pageNumber += 1;
									DailyDevotionalDetailActivity.this.showProgressComment();
									new GetCommentDataConn(DailyDevotionalDetailActivity.this, "DD",
											DailyDevotionalDetailActivity.this.dailyDevotional.daily_devotional_id,
											DailyDevotionalDetailActivity.this.pageNumber,
											DailyDevotionalDetailActivity.this.pageSize,
											DailyDevotionalDetailActivity.this.LastSortBy,
											DailyDevotionalDetailActivity.this).execute(new Void[0]);
								}
							}
						}
						, 500);
			}

			@Override
			public boolean shouldLoad() {
				// Loads only when no request is pending and the last page was full. For example,
				// with pageSize 10, a 7-item page sets isHasMore false and stops paging.
				return ((!DailyDevotionalDetailActivity.this.isLoadingMore)
						&& (DailyDevotionalDetailActivity.this.isHasMore));
			}
		});

		// The sort order used for all requests from here on.
		LastSortBy = Integer.parseInt("1");

		// Row layout: index 0 is the devotional, index 1 is the sticky comment header, and
		// comments start at index 2.
		dataItems = new ArrayList<>();
		dataItems.add(new DevotionalData(dailyDevotional));
		dataItems.add(new CommentHeader(dailyDevotional.daily_devotional_id,
				dailyDevotional.count_comment));

		stickyAdapter = new StickyHeaderViewAdapter(dataItems) // (4).填充adapter的数据源
				.RegisterItemType(new DevotionalContentAdapter(this)) // (5).注册第一个条目类型
				.RegisterItemType(new CommentHeaderAdapter(this))
				.RegisterItemType(new CommentItemAdapter(this,
						new DevotionalListener() {
							public void notifyItemChanged(int position,
									CommentDataModel commentDataModel) {
								// The instanceof check means a position that falls on the
								// devotional or header row is ignored, and only comment rows get
								// replaced.
								if (stickyAdapter.get(position) instanceof CommentData) {
									((CommentData) stickyAdapter
											.get(position)).data = commentDataModel;
									stickyAdapter.notifyItemChanged(position);
								}
							}

							public void notifyItemInserted(int position,
									CommentDataModel commentDataModel) {
								// The new comment goes directly after the row at position. For
								// example, an insert at position 3 lands at index 4, and the
								// adapter is told about index 4.
								dataItems.add(position + 1,
										new CommentData(commentDataModel));
								stickyAdapter
										.notifyItemInserted(position + 1);
							}
						}));

		stickyAdapter.setDataSetChangeListener(
				new StickyHeaderViewAdapter.DataSetChangeListener() {
					@Override
					public void remove(int dataPos) {
					}

					@Override
					public void onClearAll() {
					}
				});

		endlessRecyclerView.setAdapter(stickyAdapter);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 1000 is the request code used when the login screen is launched from the like action.
		if (requestCode == 1000) {
			if (resultCode == Activity.RESULT_OK) {
				// After a successful login the like is not sent automatically. The user only gets
				// a prompt to repeat the action.
				if (Evvano.getSettings().user_id > 0) {
					Utils.notifyTheUserLong(this,
							getString(R.string.please_continue_your_action));
				}
			}
		} else {
			// Any other result hides the overlay and goes to the share callbackManager.
			uiHandler.sendMessage(uiHandler.obtainMessage(2));
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu ids 39 (like) and 40 (share) also serve as their sort order and are matched in
		// onOptionsItemSelected.
		MenuItemCompat.setShowAsAction(
				menu.add(Menu.NONE, 39, 39,
						getString(R.string.like))
						.setIcon(R.drawable.ic_menu_like),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(
				menu.add(Menu.NONE, 40, 40,
						getString(R.string.share))
						.setIcon(R.drawable.ic_share_white_48dp),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 39:
			SettingData item1 = Evvano.getSettings();
			int user_id = item1.user_id;

			// Liking requires a positive user_id. Otherwise LoginActivity is opened with request
			// code 1000, and onActivityResult handles the return.
			if (user_id > 0) {
				new PostDailyDevotionalLikeConn(
						DailyDevotionalDetailActivity.this, item1.bible_language_id,
						user_id, this.dailyDevotional.daily_devotional_id,
						DailyDevotionalDetailActivity.this).execute(new Void[0]);

			} else {
				Intent intent = new Intent(
						DailyDevotionalDetailActivity.this, LoginActivity.class);
				intent.putExtra("reference_activity",
						"DailyDevotionalDetailActivity");
				startActivityForResult(intent,
						1000);
			}

			break;

		case 40:

			BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) findViewById(
					R.id.bottomsheet);
			// Opens a grid bottom sheet from menu_action_devotional. DailyDevotionalShareListener
			// handles the chosen entry.
			MenuSheetView menuSheetView = new MenuSheetView(this,
					MenuSheetView.MenuType.GRID, getString(R.string.share),
					new DailyDevotionalShareListener(this, bottomSheetLayout));
			menuSheetView.inflateMenu(R.menu.menu_action_devotional);
			bottomSheetLayout.showWithSheetView(menuSheetView);

			break;
		case android.R.id.home:
			finish();
			break;
		}

		return true;
	}

	/**
	 * Builds prefix + content into the TextView and turns every Bible reference the pattern finds
	 * into an underlined, primary-colored link. Tapping a link opens BibleActivity at that book,
	 * chapter and verse.
	 */
	public static void writeClickableSpan(final Activity activity,
			final int bible_language_id, final int fontSize, final TextView textView,
			String prefix, String content) {
		// matches Bible references, optionally in parentheses, e.g. "1 Kor 13:4-7"
		Pattern p = Pattern.compile(
				"(\\(\\s*){0,1}([123]\\u0020){0,1}([A-Z]{1}[a-zA-Z\\-]*\\.{0,1}|Kisah\\sPara\\sRasul|Kidung\\sAgung|Song\\sof\\sSongs|Song\\sof\\sSolomon)\\u0020*\\d{1,3}(\\u0020*[\\:\\-]\\s*\\d{1,3}(\\-\\d{1,3}){0,1}){0,1}(\\s*\\)){0,1}");
		Matcher m = p.matcher(content);
		SpannableStringBuilder ssb = new SpannableStringBuilder("");
		ssb.append(prefix);
		int startpos = 0;
		while (m.find()) {

			final int pos = m.start();
			// Copies the plain text between the previous match and this one, then moves startpos
			// to the match start.
			if (startpos < pos) {
				ssb.append(content.substring(startpos, pos));
				startpos = pos;
			}
			final String keyWord = m.group();
			ssb.append(keyWord);
			ClickableSpan clickSpan = new ClickableSpan() {
				public void onClick(View widget) {

					// Parentheses the pattern may have captured around the reference are removed
					// before the lookup. If the lookup returns null, the tap does nothing.
					String keywordSearch = StringUtils.replaceAll(
							StringUtils.replaceAll(keyWord, "(", ""), ")", "");
					BibleContent bibleContent = Utils.getChapterByKeyword(activity,
							keywordSearch, bible_language_id);
					if (bibleContent != null) {
						Bundle bundle = new Bundle();
						bundle.putInt("book_number", bibleContent.book_number);
						bundle.putInt("chapter_number", bibleContent.chapter_number);
						bundle.putInt("verse_number", bibleContent.verse_number);
						Intent intent = new Intent(activity, BibleActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}

				}

				public void updateDrawState(TextPaint ds) {
					ds.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
					ds.setUnderlineText(true);
				}
			};
			// Span offsets are shifted by the prefix length because the prefix sits in front of
			// the content. For example, with prefix "> " and content "Lihat Yoh 3:16.", the match
			// "Yoh 3:16" starts at 6, so the span covers 8 to 16.
			ssb.setSpan(clickSpan, startpos + prefix.length(),
					startpos + keyWord.length() + prefix.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Moves past the match so that the next gap, or the trailing "." in the example, is
			// copied from the right offset.
			startpos += keyWord.length();
		}

		// Appends any text after the last match. If nothing matched, the whole content is appended
		// here.
		if (startpos < content.length()) {
			ssb.append(content.substring(startpos));
		}
		textView.setText(ssb, TextView.BufferType.SPANNABLE);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}

	@Override
	public void onException(Exception e, int id) {
		// Only a failed comment request (id 4) resets isLoadingMore, which lets the pager try
		// again.
		if (id == 4) {
			this.isLoadingMore = false;
			if (this.pageNumber > 1) {
				this.pageNumber -= 1;
				this.isHasMore = true;
			}
			uiHandler.sendMessage(uiHandler.obtainMessage(5));
		}
	}

	@Override
	public void onRemoteCallComplete(String jsonFromNet, int reqType) {

		// reqType 2 carries the like result, with updated like and comment counts in data.
		if (reqType == 2) {

			try {
				DailyDevotionalResponseModel responseModel = new Gson().fromJson(jsonFromNet,
						DailyDevotionalResponseModel.class);
				if (responseModel != null) {
					// Only status 0 updates the counts, saves them and posts the sticky update.
					// The server message is shown whatever the status is.
					if (responseModel.status == 0) {

						this.dailyDevotional.count_like = responseModel.data.count_like;
						this.dailyDevotional.count_comment = responseModel.data.count_comment;
						DailyDevotionalDAO.update(dailyDevotional);

						EventBus.getDefault().postSticky(
								new StickyDevotionalUpdate(
										10002,
										this.dailyDevotional.daily_devotional_id,
										jsonFromNet));
					}
					Utils.notifyTheUserLong(this, responseModel.message);
				}
			} catch (Exception e) {

				Log.e("DailyDevotionalDetail", e.getMessage());
			}
		} else if (reqType == 4) {

			try {
				CommentDataListResponseModel responseModel = new Gson().fromJson(
						jsonFromNet, CommentDataListResponseModel.class);
				if (responseModel != null) {
					// An empty or missing list leaves the rows untouched and skips
					// displayComments, so isHasMore keeps the false value set before the request.
					if ((responseModel.data != null) && (responseModel.data.size() > 0)) {
						isOnSorting = false;

						displayComments(responseModel.data);
					}
				}
			} catch (Exception e) {
				Log.e("DailyDevotionalDetail", e.getMessage());
				if (this.pageNumber > 1) {
					this.pageNumber -= 1;
					this.isHasMore = true;
				}
			}

			// Runs whether or not parsing succeeded, so a bad response still ends the loading
			// state.
			this.isLoadingMore = false;
			uiHandler.sendMessage(uiHandler.obtainMessage(5));
		} else if (reqType == 6) {

			// A newly posted comment goes first, right below the sticky comment header.
			try {
				CommentDataResponseModel responseModel = new Gson().fromJson(
						jsonFromNet, CommentDataResponseModel.class);
				if (responseModel != null) {
					if (responseModel.data != null) {
						incrementCommentCount();
						dataItems.add(2, new CommentData(responseModel.data));
						stickyAdapter.notifyItemInserted(2);
						// the rows below move down one place: bind them again at their new positions
						stickyAdapter.notifyItemRangeChanged(3, dataItems.size() - 3);
					} else if (responseModel.message != null) {
						Utils.notifyTheUserLong(this, responseModel.message);
					}
				}
			} catch (Exception e) {
				Log.e("DailyDevotionalDetail", e.getMessage());
			}
		}
	}

	public void showProgressComment() {
		uiHandler.sendMessage(uiHandler.obtainMessage(4));
	}

	public final void displayComments(List<CommentDataModel> commentDataModels) {

		// Page 1 replaces the whole list, keeping the devotional and header rows first and using
		// the current count_comment. Later pages only append comment rows.
		if (pageNumber == 1) {
			if (stickyAdapter != null) {
				dataItems = new ArrayList<>();
				dataItems.add(new DevotionalData(dailyDevotional));
				dataItems.add(new CommentHeader(dailyDevotional.daily_devotional_id,
						dailyDevotional.count_comment));

				for (CommentDataModel commentDataModel : commentDataModels) {
					dataItems.add(new CommentData(commentDataModel));
				}
				stickyAdapter.refresh(dataItems);
			}
		} else {
			for (CommentDataModel commentDataModel : commentDataModels) {
				if (stickyAdapter != null) {
					stickyAdapter.append(new CommentData(commentDataModel));
				}
			}
		}

		// A page shorter than pageSize marks the end. For example, with pageSize 10, 10 items set
		// isHasMore true and 9 set it false.
		isHasMore = !(commentDataModels == null
				|| commentDataModels.size() < this.pageSize);
	}

	/**
	 * Increments the stored devotional's count and rewrites the header label, using the singular
	 * string when the count is exactly 1 and the plural otherwise. For example, 0 becomes "1
	 * comment" and 1 becomes "2 comments".
	 */
	public void incrementCommentCount() {

		TextView title = (TextView) findViewById(R.id.lblTitleComment);
		this.dailyDevotional.count_comment++;
		if (this.dailyDevotional.count_comment == 1) {
			title.setText(this.dailyDevotional.count_comment + " "
					+ getString(R.string.comment));
		} else {
			title.setText(this.dailyDevotional.count_comment + " "
					+ getString(R.string.comments));
		}
	}

	/**
	 * List row that wraps the devotional itself and is drawn with devotional_content. It is always
	 * placed at index 0.
	 */
	public class DevotionalData extends DataBean { // (3).继承DataBean

		public DailyDevotional data;

		public DevotionalData(DailyDevotional dailyDevotional) {
			this.data = dailyDevotional;
		}

		@Override
		public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
			return R.layout.devotional_content; // (4).指定条目布局
		}
	}

	/**
	 * List row that holds one comment model. The listener in initUI replaces its data in place
	 * when a comment changes.
	 */
	public class CommentData extends DataBean { // (3).继承DataBean

		public CommentDataModel data;

		public CommentData(CommentDataModel data) {
			this.data = data;
		}

		@Override
		public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
			return R.layout.comments_item_full; // (4).指定条目布局
		}
	}

	/**
	 * The sticky header row, holding the devotional id and the comment count at the moment the row
	 * was built.
	 */
	public class CommentHeader extends DataBean { // (3).继承DataBean

		public int daily_devotional_id;
		public int count_comment;

		public CommentHeader(int daily_devotional_id, int count_comment) {
			this.daily_devotional_id = daily_devotional_id;
			this.count_comment = count_comment;
		}

		@Override
		public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
			return R.layout.devotional_comment_header; // (4).指定条目布局
		}
	}
}
