/*
 * Carries out the action picked from a verse-of-the-day popup menu. The actions are sharing the
 * verse to Facebook, email, SMS, Twitter or a share sheet, copying it, opening it in
 * BibleActivity, sending it to a separate verse-art app, or opening a bookmark color chooser. It
 * reads the item's adapter and VotdModel through the OverflowClickListener that created it. It
 * also reads the selectedContent that this listener stored on the activity just before the popup
 * was shown. Unknown menu ids return false; every handled id returns true.
 */
package com.evvano.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.R;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.SettingData;
import com.evvano.model.VotdModel;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleVersion;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheetHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.URLEncoder;

import unnamed.ChapterUrlBuilder;
import unnamed.VerseUrlBuilder;

/*
 * Handles the overflow menu actions of a verse of the day item.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Source of the adapter and the VotdModel of the clicked item.
     */
    public final OverflowClickListener overflowListener;
    /**
     * Verse matched for the item in the current Bible version, or null when nothing matched; only
     * the open-in-Bible action reads this field.
     */
    public final BibleContent content;
    /**
     * Settings captured when the popup opened; they supply the language id for share links and the
     * version id for the verse-art lookup.
     */
    public final SettingData settings;

    public MenuItemClickListener(OverflowClickListener overflowListener, BibleContent content, SettingData settings) {
        this.overflowListener = overflowListener;
        this.content = content;
        this.settings = settings;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        final VOTDListRecyclerAdapter adapter = overflowListener.adapter;
        final VotdModel votd = overflowListener.model;

        // Plain-text body used by the email, SMS, Twitter, share and copy actions: the reference,
        // a newline, then the content after Utils.cleanVerseFormatter.
        final String verseText = votd.verse + "\n" + Utils.cleanVerseFormatter(votd.content);

        switch (menuItem.getItemId()) {
            case R.id.facebook: {
                adapter.activity.showProgress();

                // The SDK is initialized first, so the callback manager and dialog created below
                // come from an initialized SDK.
                FacebookSdk.sdkInitialize(adapter.activity.getApplicationContext());

                // create the callback
                adapter.activity.callbackManager = CallbackManager.Factory.create();

                // The dialog and callback manager are stored on the activity rather than kept
                // locally, so they outlive this call; ShareCallback receives the share outcome.
                adapter.activity.shareDialog = new ShareDialog(adapter.activity);
                adapter.activity.shareDialog.registerCallback(adapter.activity.callbackManager, new ShareCallback());

                // If a link share cannot be shown, this case does nothing further after showing
                // progress.
                if (ShareDialog.canShow(ShareLinkContent.class)) {

                    // If the split on ':' yields two parts, for example "John 3" and "16",
                    // verseNumber becomes "/16"; otherwise it stays empty.
                    String[] verses = StringUtils.split(votd.verse, ":");

                    String verseNumber = "";
                    if (verses.length == 2) {
                        verseNumber = "/" + verses[1].trim();
                    }

                    // The first part of the reference is read as the book at index 0 and the
                    // chapter at index 1; these are used only when no selectedContent is set.
                    String[] bookChapter = StringUtils.splitBookAndChapter(verses[0]);

                    String contentUrl = "";

                    // A matched verse on the activity takes priority: its book name and
                    // chapter_number build the link through ChapterUrlBuilder. Otherwise the
                    // parsed reference builds it through VerseUrlBuilder.
                    if (adapter.activity.selectedContent != null) {
                        // Language id 1 picks the indonesia-terjemahan-baru path and any other id
                        // picks king-james-version. Here the id comes from the matched book; in
                        // the else branch it comes from the settings.
                        if (adapter.activity.selectedContent.bible_language_id == 1) {
                            // id
                            StringBuilder urlPrefix = new StringBuilder()
                                    .append("http://bible-site.example/alkitab/indonesia-terjemahan-baru/")
                                    .append(adapter.activity.selectedContent.name)
                                    .append("/");

                            contentUrl = ChapterUrlBuilder.build(urlPrefix, adapter.activity.selectedContent.chapter_number, verseNumber);
                        } else {
                            // en
                            StringBuilder urlPrefix = new StringBuilder()
                                    .append("http://bible-site.example/bible/king-james-version/")
                                    .append(adapter.activity.selectedContent.name)
                                    .append("/");

                            contentUrl = ChapterUrlBuilder.build(urlPrefix, adapter.activity.selectedContent.chapter_number, verseNumber);
                        }
                    } else {
                        if (settings.bible_language_id == 1) {
                            // id
                            StringBuilder urlPrefix = new StringBuilder()
                                    .append("http://bible-site.example/bible/indonesia-terjemahan-baru/")
                                    .append(StringUtils.UrlTitle(bookChapter[0]))
                                    .append("/");

                            contentUrl = VerseUrlBuilder.build(urlPrefix, bookChapter[1], verseNumber);
                        } else {
                            // en
                            StringBuilder urlPrefix = new StringBuilder()
                                    .append("http://bible-site.example/bible/king-james-version/")
                                    .append(StringUtils.UrlTitle(bookChapter[0]))
                                    .append("/");

                            contentUrl = VerseUrlBuilder.build(urlPrefix, bookChapter[1], verseNumber);
                        }
                    }

                    // This local ShareLinkContent shadows the content field inside this block. The
                    // title is the reference, the description is the raw content, and the link is
                    // the URL built above.
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(votd.verse)
                            .setContentDescription(votd.content)
                            .setImageUrl(Uri.parse("https://static.example/images/app_icon_96.png"))
                            .setContentUrl(Uri.parse(contentUrl))
                            .build();

                    adapter.activity.shareDialog.show(content);
                }

                break;
            }
            case R.id.email: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, votd.verse);
                intent.putExtra(Intent.EXTRA_TEXT, verseText);

                try {
                    // If starting the chooser throws ActivityNotFoundException, the user gets a
                    // long notice instead.
                    adapter.activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Utils.notifyTheUserLong(adapter.activity, "There are no email clients installed.");
                }

                break;
            }
            case R.id.sms: {
                try {
                    // The SMS app is found by the MIME type vnd.android-dir/mms-sms and receives
                    // the text in the sms_body extra; any exception while starting it shows a
                    // notice.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("sms_body", verseText);
                    intent.setType("vnd.android-dir/mms-sms");
                    adapter.activity.startActivity(intent);
                } catch (Exception e) {
                    Utils.notifyTheUserLong(adapter.activity, "There are no SMS clients installed.");
                }

                break;
            }
            case R.id.twitter: {
                try {
                    // Any exception while building or showing the composer is caught and ignored,
                    // and the click still counts as handled.
                    TweetComposer.Builder builder = new TweetComposer.Builder(adapter.activity)
                            .text(verseText);
                    builder.show();
                } catch (Exception e) {

                }

                break;
            }
            case R.id.share: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, verseText);
                // The plain-text intent is offered through BottomSheetHelper's share sheet rather
                // than the system chooser.
                BottomSheetHelper.shareAction(adapter.activity, intent).show();

                break;
            }

            case R.id.copy: {
                // The text is copied first, then a long notice from a string resource confirms it.
                Utils.copyToClipboard(adapter.activity, verseText);

                Utils.notifyTheUserLong(adapter.activity, adapter.activity.getString(R.string.verse_was_copied_to_clipboard));

                break;
            }

            case R.id.openbible: {
                // OverflowClickListener removes this item from the menu when no verse matched, so
                // content is normally set here; the null check still guards it. BibleActivity
                // receives the book, chapter and verse numbers as int extras and opens without a
                // transition animation.
                if (content != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_number", content.book_number);
                    bundle.putInt("chapter_number", content.chapter_number);
                    bundle.putInt("verse_number", content.verse_number);

                    Intent intent = new Intent(adapter.activity, BibleActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtras(bundle);
                    adapter.activity.startActivity(intent);
                }
            }
            // The break sits after the block but still ends this case.
            break;

            case R.id.bibleverseart: {
                // check if bible verse art is installed
                PackageManager pm = adapter.activity.getPackageManager();
                // A null launch intent means the verse-art package is not installed, which leads
                // to the notice and store link in the else branch.
                Intent launchIntent = pm.getLaunchIntentForPackage("com.evvano.bibleverseart");
                if (launchIntent != null) {
                    try {
                        String verseCleaned = votd.verse;
                        String contentCleaned = votd.content;

                        // When a matched verse is present, its reference and text replace the
                        // VotdModel values, both cleaned with Utils.cleanVerseFormatter; the
                        // VotdModel fallback is sent uncleaned.
                        if (adapter.activity.selectedContent != null) {
                            verseCleaned = Utils.cleanVerseFormatter(adapter.activity.selectedContent.book_chapter_verse);
                            contentCleaned = Utils.cleanVerseFormatter(adapter.activity.selectedContent.content);
                        }

                        // If no BibleVersion exists for the settings' version id, no intent is
                        // sent and nothing is shown.
                        BibleVersion bibleVersion = BibleVersionDAO.getBibleVersionById(settings.bible_version_id);
                        if (bibleVersion != null) {
                            // The one-argument URLEncoder.encode uses the platform default charset
                            // and turns spaces into '+'.
                            String contentEncoded = URLEncoder.encode(contentCleaned);
                            String verseEncoded = URLEncoder.encode(verseCleaned);
                            String bibleVersionEncoded = URLEncoder.encode(bibleVersion.bible_version);

                            // Each value is encoded before it is joined into the query, so
                            // ampersands or equals signs in the text cannot split the parameters.
                            Uri uri = Uri.parse("evvano://bibleverseart/"
                                    + "?verse=" + verseEncoded
                                    + "&bible_version=" + bibleVersionEncoded
                                    + "&content=" + contentEncoded
                            );
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            // FLAG_ACTIVITY_NEW_TASK starts the verse-art app in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            adapter.activity.startActivity(intent);
                        }
                    } catch (android.content.ActivityNotFoundException ex) {
                        // Reached when the installed package has no activity for this URI. A
                        // dialog is shown, then the store page opens if any app handles the market
                        // scheme.
                        String message = "Please download/update Bible Verse Art from Google Play store";
                        Utils.showMaterialDialog(adapter.activity, message);

                        // open the app's page in the Play Store
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvano.bibleverseart"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.activity.startActivity(intent);
                        } catch (ActivityNotFoundException storeEx) {
                            // no store app available; the message above is already shown
                        }
                    }
                } else {
                    // The format string receives the app's display name from resources.
                    String message = String.format(adapter.activity.getString(R.string.application_is_not_yet_installed), adapter.activity.getString(R.string.bible_verse_art));

                    Utils.notifyTheUserLong(adapter.activity, message);

                    // open the app's page in the Play Store
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvano.bibleverseart"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        adapter.activity.startActivity(intent);
                    } catch (ActivityNotFoundException storeEx) {
                        // no store app available; the message above is already shown
                    }
                }

                break;
            }

            case R.id.bookmark: {
                // This only opens the color chooser, hosted on the activity's fragment manager;
                // nothing in this method receives the picked color.
                ColorChooserDialog.Builder builder =
                        new ColorChooserDialog.Builder(adapter.activity, R.string.choose_bookmark_color)
                                .allowUserColorInput(false)
                                .accentMode(false)
                                .doneButton(R.string.ok)
                                .cancelButton(R.string.cancel)
                                .backButton(R.string.back)
                                .dynamicButtonColor(true);
                builder.show(adapter.activity.getSupportFragmentManager());

                break;
            }

            default: {
                // Returning false leaves unknown ids to other handlers.
                return false;
            }
        }

        return true;
    }
}
