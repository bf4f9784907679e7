/*
 * Shows the books of the configured Bible version as a tappable list, with a prefix search in the
 * action bar. loadData reads books from BibleBookDAO first. Only when none are stored and a
 * connection is available does it start GetBibleBookConn, whose reply comes back through
 * onRemoteCallComplete and is parsed with Gson, stored and shown via fillBookList. The books field
 * feeds both the list and the search filter, so filtering works on whichever set was loaded last.
 * Picking a book, by tap or by submitting a search, goes through goNextScreen to the chapter
 * picker.
 */
package com.evvano.ui.fragments.bible;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;

import com.evvano.android.R;
import com.evvano.conn.GetBibleBookConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.ListViewModel;
import com.evvano.model.bible.BibleBook;
import com.evvano.ui.adapter.ListViewAdapter;
import com.evvano.ui.fragments.BaseFragment;
import com.evvano.utils.Utils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LoadDataRunnable;

public class BibleBookFragment extends BaseFragment implements HttpConnListener {

    public static final String TAG = "BibleBookFragment";

    /**
     * Holds the set loaded last; the search filter reads it and does nothing while it is null.
     */
    public List<BibleBook> books;
    public ListView listView;
    public ListViewAdapter adapter;

    public String selectedBookName;
    public SearchView searchView;

    /**
     * Kept so that a request still running can be cancelled when loadData starts another, and so
     * that onRemoteCallComplete can read the version and language ids the request was made with.
     */
    public GetBibleBookConn bookConn;
    /**
     * Gets message 1 when a request starts and message 2 when it ends; runnables posted here run
     * on the main thread.
     */
    public final MainLooperHandler handler = new MainLooperHandler(Looper.getMainLooper());

    public BibleBookFragment() {
    }

    public static BibleBookFragment newInstance() {
        return new BibleBookFragment();
    }

    /**
     * Rebuilds the adapter from the given books, keying each row by book number as text, with the
     * book name as title. When saveToServer is true, the stored books for the first book's version
     * are deleted once, before the first insert, and then every book is inserted. With an empty
     * list nothing is deleted and the list shows no rows.
     */
    public final void fillBookList(List<BibleBook> books, boolean saveToServer) {
        this.books = books;
        boolean deleted = false;
        ArrayList<ListViewModel> list = new ArrayList<>();
        for (BibleBook book : books) {
            if (!deleted && saveToServer) {
                BibleBookDAO.deleteAll(book.bible_version_id);
                deleted = true;
            }
            list.add(new ListViewModel(String.valueOf(book.book_number), book.name));
            if (saveToServer)
                BibleBookDAO.insert(book);
        }

        adapter = new ListViewAdapter(parentActivity, R.layout.list_view_single, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter at tap time because the search filter swaps in
                // a new adapter whose positions differ from the full list.
                ListViewModel item = (ListViewModel) parent.getAdapter().getItem(position);
                if (item != null)
                    goNextScreen(item);
            }
        });
    }

    public void goNextScreen(ListViewModel item) {
        if (item != null) {
            // Takes focus off the search field before the next screen opens.
            if (searchView != null)
                searchView.clearFocus();

            selectedBookName = item.getTitle();
            // The row id holds the book number as text, so it is parsed back to an int. Step 2 is
            // the value BibleChapterVerseFragment uses for choosing a chapter, here starting from
            // chapter 1.
            parentActivity.openBibleChapterVerse(Integer.parseInt(item.getId()), selectedBookName, 1, 2, true);
        }
    }

    /**
     * The stored copy wins: the network is used only when the DAO has no books for the current
     * version. If there are no stored books and no connection, no request is made and the list is
     * left as it was.
     */
    public void loadData() {
        // clear selected book
        selectedBookName = "";
        books = BibleBookDAO.findAll(appSetting.bible_version_id);

        if (books.size() == 0) {
            if (Utils.checkConn(parentActivity, true)) {
                // stop any active connection
                if (bookConn != null && bookConn.getStatus() == AsyncTask.Status.RUNNING) {
                    bookConn.cancel(true);
                    bookConn = null;
                }

                // Message 1 marks the start of a request; message 2, sent from
                // onRemoteCallComplete and onException, marks its end.
                handler.sendMessage(handler.obtainMessage(1));
                bookConn = new GetBibleBookConn(parentActivity, appSetting.bible_language_id, appSetting.bible_version_id, BibleBookFragment.this);
                bookConn.execute();
            }
        } else {
            fillBookList(books, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Search item with id and order 61. Its action view is the SearchView built below, which
        // is attached only when an action bar exists.
        MenuItem item = menu.add(Menu.FIRST, 61, 61, getString(R.string.search))
                .setIcon(R.drawable.ic_action_search_dark);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        final ActionBar actionBar = parentActivity.getSupportActionBar();
        if (actionBar != null) {
            searchView = new SearchView(actionBar.getThemedContext());
            searchView.setQueryHint(getString(R.string.search_hint));
            searchView.setIconifiedByDefault(false);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting opens the first row of the list currently shown, which is the
                    // filtered one; when nothing matches, nothing happens.
                    ListViewAdapter adapter = (ListViewAdapter) listView.getAdapter();
                    if (adapter != null && adapter.getCount() > 0)
                        goNextScreen((ListViewModel) adapter.getItem(0));
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    ArrayList<ListViewModel> list = new ArrayList<>();
                    if (books != null) {
                        for (BibleBook book : books) {
                            if (book.name.toLowerCase(Locale.getDefault()).startsWith(query.toLowerCase(Locale.getDefault()))) {
                                list.add(new ListViewModel(String.valueOf(book.book_number), book.name));
                            }
                        }

                        adapter = new ListViewAdapter(parentActivity, R.layout.list_view_single, list);
                        listView.setAdapter(adapter);
                        if (list.size() > 0)
                            listView.setSelection(0);
                    }
                    return true;
                }

            });
            MenuItemCompat.setActionView(item, searchView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Allow adding menu in this fragment
        setHasOptionsMenu(true);

        currentView = inflater.inflate(R.layout.fragment_bible_book, container, false);
        parentActivity.setToolbarTitle(getString(R.string.books), 0);

        // find and initialize listview
        listView = currentView.findViewById(R.id.listData);

        // Posted rather than run directly, so it runs on the main looper after this method has
        // returned the inflated view.
        LoadDataRunnable loadData = new LoadDataRunnable(BibleBookFragment.this);
        handler.post(loadData);
        return currentView;
    }

    @Override
    public void onRemoteCallComplete(String response, int taskId) {
        // Only task 301 is handled; any other id is ignored and sends no message 2.
        if (taskId == 301) {
            try {
                Gson gson = new Gson();
                // The type token keeps the generic List<BibleBook> type, which Gson would
                // otherwise lose to erasure.
                Type listType = new BookListTypeToken().getType();
                List<BibleBook> list = gson.fromJson(response, listType);
                // A null or empty reply leaves both the stored books and the list untouched.
                if (list != null && list.size() > 0) {
                    BibleBookDAO.deleteAll(bookConn.bibleVersionId);
                    for (BibleBook book : list) {
                        // Each book from the reply gets the language id of the request before it
                        // is stored.
                        book.bible_language_id = bookConn.bibleLanguageId;
                        BibleBookDAO.insert(book);
                    }
                    // Passing true makes fillBookList delete this version's books and insert the
                    // list again.
                    fillBookList(list, true);
                }

            } catch (Exception e) {
                // Any parse or storage failure shows the web service error dialog, posted to the
                // UI thread.
                parentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showMaterialDialog(parentActivity, parentActivity.getString(R.string.webservice_error));
                    }
                });
            }
            // Sent whether parsing succeeded or failed, closing the message 1 sent when the
            // request started.
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        parentActivity.setCheckedMenu(R.id.nav_books);
    }

    @Override
    public void refreshView() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // Invalidating the menu makes the activity rebuild it, so onCreateOptionsMenu creates a
        // fresh SearchView.
        ActivityCompat.invalidateOptionsMenu(parentActivity);
    }


    @Override
    public void onException(Exception e, int taskId) {
        // A failed request only sends message 2; no error is shown here.
        handler.sendMessage(handler.obtainMessage(2));
    }
}
