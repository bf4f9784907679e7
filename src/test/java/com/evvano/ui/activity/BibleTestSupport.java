/*
 * Helpers that act as the user for the Bible tests, driving the app under Robolectric by running
 * the main looper and then inspecting fragments, adapters and dialogs. installVersion chains the
 * others: it opens the version list through the drawer, waits for its adapter, taps the matching
 * row with clickItem, finds the confirmation with dialogWithText and presses OK. The reader
 * helpers start BibleActivity from an intent and wait until its BibleFragment has its adapter
 * attached. newProcess clears static state held on BaseNavigationActivity and the database helper
 * so one test's app does not carry into the next.
 */
package com.evvano.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.TestHost;
import com.evvano.android.R;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.bible.BibleVersion;
import com.evvano.ui.fragments.bible.BibleFragment;
import com.evvano.ui.fragments.settings.BibleVersionDownloadFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the Bible tests do as the user between the app's screens: versions, the reader, sheets and lists. */
public final class BibleTestSupport {

    private BibleTestSupport() {
    }

    /**
     * What a new process of the app starts with: the static state the previous test's app left (the database helper
     * holding that app's database, the reader's last chapter) is dropped, as a device drops it with the process.
     */
    static void newProcess() {
        com.evvano.dao.EvvanoDatabaseHelper.instance = null;
        BaseNavigationActivity.lastHistory = null;
        BaseNavigationActivity.selectedContent = null;
        BaseNavigationActivity.selectedBibleData = null;
        BaseNavigationActivity.selectedVerse = null;
    }

    /** Drawer "Bible version", then a tap on the version: downloaded (or chosen), confirmed with OK. */
    public static void installVersion(BaseNavigationActivity screen, int versionId) {
        // Triggers the drawer entry directly through the menu rather than opening the drawer.
        screen.navigationView.getMenu().performIdentifierAction(R.id.nav_bible_version, 0);
        BibleVersionDownloadFragment versions = fragment(screen, BibleVersionDownloadFragment.class);
        // The rows come in asynchronously, so bibleVersions may still be empty until the adapter
        // reports items.
        CommunityTestSupport.waitUntil(() -> versions.versionAdapter != null && versions.versionAdapter.getCount() > 0);
        // Scans every row and keeps the last one with the id; if none matches, position stays -1
        // and the get below throws.
        int position = -1;
        for (int i = 0; i < versions.bibleVersions.size(); i++) {
            if (versions.bibleVersions.get(i).bible_version_id == versionId) {
                position = i;
            }
        }
        BibleVersion version = versions.bibleVersions.get(position);
        // The expected dialog text depends on the version's is_downloaded flag, and the name is
        // filled into the placeholder so the exact content can be matched.
        String message = CommunityTestSupport.string(version.is_downloaded ? R.string.select_bible_success : R.string.store_bible_success)
                .replace("{BIBLE_VERSION_NAME}", version.bible_version);
        clickItem(versions.listView, position);
        CommunityTestSupport.waitUntil(() -> dialogWithText(message) != null);
        dialogWithText(message).getActionButton(DialogAction.POSITIVE).performClick();
        // Gives the dismissal and any work posted after OK 200 ms of looper time.
        CommunityTestSupport.settle(200);
    }

    static BibleVersion version(int versionId) {
        return BibleVersionDAO.getBibleVersionById(versionId);
    }

    /** Opens the reader as the system does for the intent, and waits until it shows its chapter. */
    static BibleActivity openReader(Intent intent) {
        BibleActivity reader = (BibleActivity) TestHost.start(intent);
        waitForChapter(reader);
        return reader;
    }

    /**
     * The three extras are what openReader(Intent) hands to the reader; each is a plain int.
     */
    static BibleActivity openReader(int book, int chapter, int verse) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BibleActivity.class);
        intent.putExtra("book_number", book);
        intent.putExtra("chapter_number", chapter);
        intent.putExtra("verse_number", verse);
        return openReader(intent);
    }

    static BibleFragment waitForChapter(BibleActivity reader) {
        BibleFragment bible = fragment(reader, BibleFragment.class);
        // Both checks are needed: the adapter may exist before the list view has been given it.
        CommunityTestSupport.waitUntil(() -> bible.adapter != null && bible.listView.getAdapter() == bible.adapter);
        CommunityTestSupport.settle(100);
        return bible;
    }

    static String title(BaseNavigationActivity screen) {
        return String.valueOf(screen.toolbar.getTitle());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(BaseNavigationActivity screen, Class<T> type) {
        // Idling first lets pending fragment transactions commit, so a fragment just requested is
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // isInstance also matches subclasses; the first match in the manager's order is
            // returned.
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static void clickItem(AdapterView<?> list, int position) {
        // A fresh row view is built from the adapter (no convertView) because performItemClick
        // needs one, even for rows never laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MaterialDialog dialogWithText(String text) {
        // Returns null rather than failing, so it can serve as a waitUntil condition; only showing
        // MaterialDialogs whose content text matches exactly count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getContentView() != null
                    && text.contentEquals(((MaterialDialog) dialog).getContentView().getText())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    /** Taps the entry of the bottom sheet (cocosw) that is showing. */
    static void tapSheetItem(int itemId) {
        // Assumes the sheet is the most recently shown dialog; items are matched by MenuItem id,
        // and a missing id fails the test.
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.bottom_sheet_gridview);
        for (int position = 0; position < grid.getAdapter().getCount(); position++) {
            Object item = grid.getAdapter().getItem(position);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the sheet has no item " + itemId);
    }
}
