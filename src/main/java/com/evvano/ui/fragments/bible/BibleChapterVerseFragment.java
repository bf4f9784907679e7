/*
 * Grid picker for the steps after a book is chosen: step 2 lists chapter numbers and step 3 lists
 * verse numbers for the chosen chapter. newInstance stores the book, chapter and step in the
 * arguments. onCreateView reads them and asks BibleContentDAO for the matching count, and the
 * build methods fill the grid with the numbers from 1 up to that count. A tap goes to
 * goNextScreen, which either opens this picker again at step 3 or launches BibleActivity at the
 * chosen verse.
 */
package com.evvano.ui.fragments.bible;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evvano.android.R;
import com.evvano.dao.BibleContentDAO;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.adapter.ChapterVerseViewAdapter;
import com.evvano.ui.fragments.BaseFragment;

import java.util.ArrayList;

public class BibleChapterVerseFragment extends BaseFragment {

    public static final String TAG = "BibleChapterVerseFragment";
    public GridView gridView;
    public ChapterVerseViewAdapter adapter;
    public String bookName;
    public int bookNumber;
    /**
     * 2 means choosing a chapter and 3 means choosing a verse; any other value builds no grid.
     */
    public int step;
    /**
     * Used only at step 3; stays 0 when there are no arguments.
     */
    public int chapterNumber;

    public BibleChapterVerseFragment() {
    }

    public static BibleChapterVerseFragment newInstance(int bookNumber, String bookName, int chapterNumber, int step) {
        BibleChapterVerseFragment fragment = new BibleChapterVerseFragment();
        Bundle args = new Bundle();
        args.putInt("book_number", bookNumber);
        args.putString("book_name", bookName);
        args.putInt("chapter_number", chapterNumber);
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Labels are the numbers 1 through totalChapter as strings; for example, 3 gives "1", "2",
     * "3". A count of zero or less gives an empty grid.
     */
    public void buildChapterList(int totalChapter) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= totalChapter; i++) {
            list.add(String.valueOf(i));
        }

        adapter = new ChapterVerseViewAdapter(parentActivity, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                if (item != null)
                    goNextScreen(item);
            }
        });
    }

    /**
     * Same numbering as buildChapterList, counting up to totalVerse.
     */
    public void buildVerseList(int selectedChapter, int totalVerse) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= totalVerse; i++) {
            list.add(String.valueOf(i));
        }

        adapter = new ChapterVerseViewAdapter(parentActivity, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                if (item != null)
                    goNextScreen(item);
            }
        });
    }

    public void goNextScreen(String itemSelected) {
        if (itemSelected != null) {
            Bundle bundle = new Bundle();
            // At step 2 the tapped number is a chapter, so this picker reopens at step 3; at step
            // 3 the tapped number is a verse and the reader opens.
            if (step == 2) {
                parentActivity.openBibleChapterVerse(bookNumber, bookName, Integer.parseInt(itemSelected), step + 1, false);
            } else if (step == 3) {
                parentActivity.closeAllFragments();
                bundle.putInt("book_number", bookNumber);
                bundle.putInt("chapter_number", chapterNumber);
                // The extras carry the book, the chapter taken from the arguments, and the tapped
                // verse.
                bundle.putInt("verse_number", Integer.parseInt(itemSelected));

                Intent intent = new Intent(parentActivity, BibleActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.fragment_bible_chapter_verse, container, false);

        Bundle bundle = getArguments();
        // Defaults used when there are no arguments: book 1 at the chapter step.
        bookNumber = 1;
        step = 2;
        if (bundle != null) {
            bookNumber = bundle.getInt("book_number");
            bookName = bundle.getString("book_name");
            chapterNumber = bundle.getInt("chapter_number");
            step = bundle.getInt("step");
        }

        gridView = currentView.findViewById(R.id.gridData);
        TextView txtTitle = currentView.findViewById(R.id.txtTitle);

        if (step == 2) {
            parentActivity.setToolbarTitle(bookName, 0);
            txtTitle.setText(getString(R.string.select_chapter));
            // The count for the current Bible version sets the size of the grid.
            int totalChapter = BibleContentDAO.getChapterCount(bookNumber, appSetting.bible_version_id);
            buildChapterList(totalChapter);
        } else if (step == 3) {
            parentActivity.setToolbarTitle(bookName + " " + chapterNumber, 0);
            txtTitle.setText(getString(R.string.select_verse));
            int totalVerse = BibleContentDAO.getVerseCount(bookNumber, chapterNumber, appSetting.bible_version_id);
            buildVerseList(chapterNumber, totalVerse);
        }

        return currentView;
    }

    @Override
    public void refreshView() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
