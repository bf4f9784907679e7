/*
 * Shows one push notification passed in the intent extra "push", marks it read, and offers an OK
 * button plus, for message_id 10006, a Share button. onCreate renders the title and body, and for
 * 10006 parses the JSON data into a VotdModel and tries to resolve its verse in the user's current
 * Bible version into selectedBible. The Share button opens a bottom sheet whose listener works
 * with this activity, and the open-bible and bookmark entries are removed when no verse was
 * resolved. onColorSelection then saves selectedBible as a bookmark plus one detail row per
 * referenced verse.
 */
package com.evvano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostUserBookmarkAddConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleBookmarkDetailDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.NotificationDAO;
import com.evvano.model.PushDataResponseModel;
import com.evvano.model.SettingData;
import com.evvano.model.VotdModel;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.components.UILImageGetter;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.util.List;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, ColorChooserDialog.ColorCallback {

    /**
     * Settings read in onCreate; its username goes with the read update and its user_id decides
     * whether a bookmark is also posted to the server.
     */
    public SettingData settings;

    public AppCompatButton primaryButton;
    public AppCompatButton secondaryButton;
    public PushDataResponseModel pushData;
    public VotdModel votd;

    /**
     * chapterContent is the verse found by the keyword lookup; selectedBible is the bookmark
     * candidate built from it, and it stays null when the lookup or the VOTD parsing fails, which
     * hides the bookmark actions in the share sheet.
     */
    public BibleContent chapterContent;
    public BibleData selectedBible;

    public BottomSheet shareSheet;
    public MaterialDialog progressDialog;

    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        settings = Evvano.getSettings();

        Bundle bundle = getIntent().getExtras();

        pushData = null;
        if(bundle != null){
            pushData = bundle.getParcelable("push");
        }

        // Without a non-empty body there is nothing to show, so the else branch finishes the
        // activity at once.
        if(pushData!=null && pushData.content != null && !pushData.content.equals("")) {
            pushData.username = settings.username;
            // The username is copied onto pushData first so the read update carries the current
            // user.
            NotificationDAO.updateRead(pushData, 1);

            TextView title = (TextView) findViewById(R.id.lblTitle);
            TextView content = (TextView) findViewById(R.id.lblMessage);

            // When the push has no title, the title from the layout is kept.
            if(pushData.title != null && !pushData.title.equals("")){
                title.setText(pushData.title);
            }
            // message_id 2000 is shown as literal text; any other id is parsed as HTML, with
            // clickable links and images loaded through UILImageGetter.
            if(pushData.message_id == 2000){
                content.setText(pushData.content);
            }else{
                content.setLinksClickable(true);
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(Html.fromHtml(pushData.content, new UILImageGetter(content, this), null));
            }

            primaryButton = (AppCompatButton) findViewById(R.id.btn1);
            primaryButton.setOnClickListener(this);
            secondaryButton = (AppCompatButton) findViewById(R.id.btn2);
            secondaryButton.setOnClickListener(this);
            // Only message_id 10006 gets the second (Share) button; every other id shows OK alone.
            if(pushData.message_id == 10006){
                if(pushData.data != null) {
                    // A parse or lookup failure is swallowed and both buttons are still shown; the
                    // Share click then checks votd for null.
                    try {
                        votd = new Gson().fromJson(pushData.data, VotdModel.class);
                        if (votd != null) {
                            SettingData currentSettings = Evvano.getSettings();
                            // The verse reference is looked up in the user's Bible version; null
                            // means it could not be resolved there.
                            chapterContent = Utils.getChapterByKeyword(this, votd.verse, currentSettings.bible_version_id);
                            if(chapterContent == null) {
                                selectedBible = null;
                            } else {
                                BibleContent versesContent = BibleContentDAO.getBibleContent(chapterContent.book_number, chapterContent.chapter_number, chapterContent.verse_number, chapterContent.bible_version_id);
                                BibleBook selectedBook = BibleBookDAO.getBibleBookByBookNumber(chapterContent.book_number, currentSettings.bible_version_id);
                                // Creation time as epoch milliseconds in a string, the same format
                                // onColorSelection uses.
                                String created = String.valueOf(System.currentTimeMillis());
                                // The text starts as the notification's own verse text and is
                                // replaced below by the locally stored verse when one is found.
                                selectedBible = new BibleData(
                                        0, 2, 0, chapterContent.book_number, selectedBook.short_name, selectedBook.name, selectedBook.alias_name, selectedBook.bible_language_id,
                                        chapterContent.chapter_number, chapterContent.verse_number, votd.content, chapterContent.bible_version_id, created, votd.verse, ""
                                );
                                if (versesContent != null) {
                                    selectedBible.content = versesContent.content;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(getString(R.string.ok));
                secondaryButton.setText(getString(R.string.share));
            }else{
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setText(getString(R.string.ok));
            }
        }else{
            finish();
        }

    }

    @Override
    public void onStart() {
        // This global flag is true only between onStart and onStop, while this screen is visible.
        Evvano.isNotificationOpen = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        Evvano.isNotificationOpen = false;
        super.onStop();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn1:
                    // The OK button closes the screen for every message_id.
                    if(pushData.message_id == 10006) {
                        finish();
                    }
                    else {
                        finish();
                    }
                break;
            case R.id.btn2:
                // Share does nothing unless the VOTD payload parsed; the sheet items come from
                // R.menu.menu_action_votd_list and are handled by NotificationShareListener.
                if(pushData.message_id == 10006 && votd != null) {
                    shareSheet = new BottomSheet.Builder(this).title(pushData.title).sheet(R.menu.menu_action_votd_list).listener(new NotificationShareListener(this)).build();
                    // Without a resolved verse, opening the Bible or bookmarking has no target, so
                    // those items are dropped.
                    if (selectedBible == null) {
                        shareSheet.getMenu().removeItem(R.id.openbible);
                        shareSheet.getMenu().removeItem(R.id.bookmark);
                    }
                    shareSheet.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted to the UI thread so it may be called from background work; it is skipped once the
     * activity is finishing.
     */
    public void showProgress(){
        if (!this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new MaterialDialog.Builder(NotificationActivity.this)
                            .content(R.string.please_wait_loading_data)
                            .progress(true, 0)
                            .show();
                }
            });
        }
    }

    /**
     * Any exception from dismiss is ignored, for example when showProgress never ran and
     * progressDialog is still null.
     */
    public void hideProgress(){
        if (!this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) {}
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from another activity, any progress shown before the launch is ended, then the
        // result goes to the Facebook callback manager.
        hideProgress();
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Only a primary color choice saves a bookmark; accent-mode selections are ignored.
        if (!dialog.isAccentMode()) {
            String created = String.valueOf(System.currentTimeMillis());
            selectedBible.bookmark_color = String.valueOf(selectedColor);
            selectedBible.created = created;
            selectedBible.isSync = false;
            // The header bookmark is stored locally as unsynced, and is posted to the server only
            // for a logged-in user (user_id above zero).
            BibleBookmarkDAO.insert(selectedBible);
            if (settings.user_id > 0) {
                new PostUserBookmarkAddConn(this, settings.user_id, selectedBible, null).execute();
            }

            SparseArray<BibleData> selectedBibles = new SparseArray<>();
            // book_chapter_verse is split at ':' so list[1] holds the verse part, such as "16-18"
            // or "16,18"; a reference with no ':' writes no detail rows.
            String[] list = StringUtils.split(selectedBible.book_chapter_verse, ":");
            List<BibleData> chapterContents = BibleContentDAO.findAllByChapterNumber(selectedBible.book_number, selectedBible.chapter_number, selectedBible.bible_version_id);
            // Maps verse number to that verse's row in the chapter, so each referenced verse can
            // be looked up directly.
            SparseArray<BibleData> bookmarkContentMap = new SparseArray<>();
            for (BibleData data : chapterContents) {
                bookmarkContentMap.put(data.verse_number, data);
            }
            chapterContents.clear();
            if (list.length > 1) {
                int i = 0;
                int max = 0;
                String verseString = list[1].trim();
                String[] listVerse = StringUtils.split(verseString, ",");
                // Verse lists are comma separated; when the comma split gives a single piece, a
                // semicolon split is tried, so "16;18" also yields 16 and 18.
                if (listVerse.length == 1) {
                    listVerse = StringUtils.split(verseString, ";");
                }
                for (String aListVerse : listVerse) {
                    String[] verse = StringUtils.split(aListVerse, "-");
                    int verseSize = verse.length;
                    // A piece that is not a number is skipped by the empty catch.
                    try {
                        // A range "16-18" adds verses 16, 17 and 18; a range whose start is not
                        // below its end, such as "18-16" or "16-16", adds nothing.
                        if (verseSize == 2) {
                            i = Integer.parseInt(verse[0]);
                            max = Integer.parseInt(verse[1]);
                            if (i < max) {
                                while (i <= max) {
                                    // SparseArray keeps keys sorted and holds each key once, so
                                    // "16-18,17" stores verse 17 only once.
                                    selectedBibles.put(i, bookmarkContentMap.get(i));
                                    i++;
                                }
                            }
                        } else {
                            i = Integer.parseInt(verse[0]);
                            selectedBibles.put(i, bookmarkContentMap.get(i));
                        }
                    } catch (Exception err) {
                    }
                }
            }
            // Each referenced verse row takes the reference, color and timestamp of the header
            // bookmark and is stored under selectedBible.id.
            int s = selectedBibles.size();
            for (int i = 0; i < s; i++) {
                BibleData selBible = selectedBibles.valueAt(i);
                if (selBible == null) continue;
                selBible.book_chapter_verse = selectedBible.book_chapter_verse;
                selBible.bookmark_color = String.valueOf(selectedColor);
                selBible.created = created;
                BibleBookmarkDetailDAO.insert(selectedBible.id, selBible);
            }
            Utils.notifyTheUserLong(this, getResources().getString(R.string.bookmark_saved));
        }
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
    }

}
