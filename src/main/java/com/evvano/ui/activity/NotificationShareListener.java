/*
 * Carries out the action picked in the notification screen's verse dialog for the verse of the day
 * held by the activity. The choices are bookmarking with a color, opening the verse in
 * BibleActivity, a Facebook link post, Twitter, the generic share sheet, clipboard copy, SMS,
 * email, and passing the verse to the separate Bible Verse Art app. Most text routes share one
 * string made of the verse reference, a newline and the cleaned verse body. Facebook and Bible
 * Verse Art instead read the activity's selected Bible entry when one is set. The Facebook route
 * writes a new callback manager and share dialog onto the activity.
 */
package com.evvano.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.R;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.bible.BibleVersion;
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

public final class NotificationShareListener implements DialogInterface.OnClickListener
{
    public final NotificationActivity activity;

    public NotificationShareListener (NotificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface dialog, int which)
    {
        // Built before the switch for every choice, so votd is dereferenced even for bookmark and
        // open-Bible taps.
        String content = activity.votd.verse + "\n" + Utils.cleanVerseFormatter(activity.votd.content);
        Intent intent;
        // Only which values equal to one of these item ids do anything; any other value is
        // ignored.
        switch (which)
        {
            case R.id.bookmark:
                // Offers only the preset palette with no custom color input, labels the dialog
                // buttons with the app's own strings, and shows it through the activity's support
                // fragment manager.
                new ColorChooserDialog.Builder(activity, R.string.choose_bookmark_color).allowUserColorInput(false).accentMode(false).doneButton(R.string.ok).backButton(R.string.back).cancelButton(R.string.cancel).dynamicButtonColor(true).show(activity.getSupportFragmentManager());
                break;
            case R.id.openbible:
                // BibleActivity receives book, chapter and verse numbers taken from
                // chapterContent, not from votd.
                Bundle bundle = new Bundle();
                bundle.putInt("book_number", activity.chapterContent.book_number);
                bundle.putInt("chapter_number", activity.chapterContent.chapter_number);
                bundle.putInt("verse_number", activity.chapterContent.verse_number);
                intent = new Intent(activity, BibleActivity.class);
                // Skips the transition animation when the Bible screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.facebook:
                // Shows progress before the SDK is initialised and the dialog is built.
                activity.showProgress();
                FacebookSdk.sdkInitialize(activity.getApplicationContext());
                // Recreated on each Facebook tap and stored on the activity, replacing earlier
                // instances; the callback only logs errors.
                activity.callbackManager = CallbackManager.Factory.create();
                activity.shareDialog = new ShareDialog(activity);
                activity.shareDialog.registerCallback(activity.callbackManager, new NotificationShareCallback());
                if (ShareDialog.canShow(ShareLinkContent.class))
                {
                    // ref stays empty unless the reference splits on the colon into exactly two
                    // parts; a reference such as "Book 3:16" gives "/16".
                    String ref = "";
                    String[] refs = StringUtils.split(activity.votd.verse, ":");
                    if (refs.length == 2)
                    {
                        ref = "/" + refs[1].trim();
                    }
                    String url;
                    // refs[0] is treated as book and chapter; this is computed even when the
                    // selected-Bible branch below does not use it.
                    String[] book_chapter = StringUtils.splitBookAndChapter(refs[0]);
                    // A selected Bible entry takes priority: its name and chapter number feed the
                    // chapter URL builder, and its own language id picks the base path.
                    if (activity.selectedBible != null)
                    {
                        if (activity.selectedBible.bible_language_id == 1)
                        {
                            url = ChapterUrlBuilder.build(new StringBuilder("http://scripture-share.example/alkitab/indonesia-terjemahan-baru/")
                                    .append(activity.selectedBible.name).append("/"), activity.selectedBible.chapter_number, ref);
                        }
                        else
                        {
                            url = ChapterUrlBuilder.build(new StringBuilder("http://scripture-share.example/bible/king-james-version/")
                                    .append(activity.selectedBible.name).append("/"), activity.selectedBible.chapter_number, ref);
                        }
                    }
                    else if (activity.settings.bible_language_id == 1)
                    {
                        url = VerseUrlBuilder.build(new StringBuilder("http://scripture-share.example/bible/indonesia-terjemahan-baru/")
                                .append(StringUtils.UrlTitle(book_chapter[0])).append("/"), book_chapter[1], ref);
                    }
                    else
                    {
                        url = VerseUrlBuilder.build(new StringBuilder("http://scripture-share.example/bible/king-james-version/")
                                .append(StringUtils.UrlTitle(book_chapter[0])).append("/"), book_chapter[1], ref);
                    }
                    // The title is the raw reference and the description the uncleaned verse body,
                    // unlike the cleaned text the other routes send.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(activity.votd.verse)
                        .setContentDescription(activity.votd.content)
                        .setImageUrl(Uri.parse("https://static.scripture-share.example/images/app_icon_96.png"))
                        .setContentUrl(Uri.parse(url))
                        .build();
                    activity.shareDialog.show(linkContent);
                }
                break;
            case R.id.twitter:
                TweetComposer.Builder composer;
                try
                {
                    // Exceptions from the composer are caught and dropped, so nothing is shown if
                    // the tweet screen fails to open.
                    composer = new TweetComposer.Builder(activity)
                        .text(content);
                    composer.show();
                }
                catch (Exception e)
                {}
                break;

            case R.id.share:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, content);
                // Opens the bottom sheet library's share picker for the plain-text intent.
                BottomSheetHelper.shareAction(activity, i).show();
                break;
            case R.id.copy:
                Utils.copyToClipboard(activity, content);
                Utils.notifyTheUserLong(activity, activity.getString(R.string.verse_was_copied_to_clipboard));
                break;
            case R.id.sms:
                try
                {
                    Intent txtIntent = new Intent(Intent.ACTION_VIEW);
                    // SMS gets the same reference-plus-body string as copy and share; a failure to
                    // start a messaging app ends in a toast.
                    txtIntent.putExtra("sms_body", content);
                    txtIntent.setType("vnd.android-dir/mms-sms");
                    activity.startActivity(txtIntent);
                }
                catch (Exception e)
                {
                    Utils.notifyTheUserLong(activity, "There are no SMS clients installed.");
                }
                break;
            case R.id.email:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                // The reference doubles as the email subject.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.votd.verse);
                emailIntent.putExtra(Intent.EXTRA_TEXT, content);
                try
                {
                    activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    Utils.notifyTheUserLong(activity, "There are no email clients installed.");
                }
                break;
            case R.id.bibleverseart:
                // The app counts as installed when the package manager can supply a launch intent
                // for its package name.
                boolean isBibleVerseArtInstalled = activity.getPackageManager().getLaunchIntentForPackage("com.evvano.bibleverseart") != null;
                if (isBibleVerseArtInstalled)
                {
                    try
                    {
                        // Looks up the version chosen in settings; if none is found, the tap does
                        // nothing at all.
                        BibleVersion bibleVersion = BibleVersionDAO.getBibleVersionById(activity.settings.bible_version_id);
                        if (bibleVersion != null)
                        {
                            String verse;
                            String resource;
                            // A selected Bible entry supplies a cleaned reference and content;
                            // otherwise the raw verse-of-the-day fields are sent.
                            if (activity.selectedBible != null)
                            {
                                verse = Utils.cleanVerseFormatter(activity.selectedBible.book_chapter_verse);
                                resource = Utils.cleanVerseFormatter(activity.selectedBible.content);
                            }
                            else
                            {
                                verse = activity.votd.verse;
                                resource = activity.votd.content;
                            }

                            intent = new Intent(Intent.ACTION_VIEW);
                            // Each query value is encoded with the one-argument URLEncoder.encode,
                            // which uses the platform default charset.
                            String link = "evvano://bibleverseart/?verse=" +
                                          URLEncoder.encode(verse) +
                                          "&bible_version=" +
                                          URLEncoder.encode(bibleVersion.bible_version) +
                                          "&content=" +
                                          URLEncoder.encode(resource);
                            intent.setData(Uri.parse(link));
                            // NEW_TASK starts the other app in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                    catch (ActivityNotFoundException e1)
                    {
                        // Reached when the package is installed but nothing handles the deep link;
                        // the user is told to update and the store page is opened.
                        Utils.showMaterialDialog(activity, "Please download/update Bible Verse Art from Google Play store");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvano.bibleverseart"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If the store page cannot be opened either, that failure is ignored after
                        // the dialog has been shown.
                        try
                        {
                            activity.startActivity(intent);
                        }
                        catch (ActivityNotFoundException e2)
                        {}
                    }
                }
                else
                {
                    // The not-installed message is formatted with the app's display name before
                    // the store page is opened.
                    Utils.notifyTheUserLong(activity, String.format(activity.getString(R.string.application_is_not_yet_installed), activity.getString(R.string.bible_verse_art)));
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvano.bibleverseart"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try
                    {
                        activity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException e1)
                    {}
                }
                break;
        }
    }
}
