/*
 * Handles a choice from the verse options list. It builds one text from the selected verse's
 * reference and cleaned content, then routes it to the chosen action: clipboard, share sheet,
 * email, SMS, bookmark colour picker, a companion verse-art app, tweet, link share, or clearing
 * the selection. The verse always comes from BaseNavigationActivity.selectedBibleData, so that
 * static field must be set before the dialog is clicked. The fragment is held to reach its host
 * activity, strings, handler and share state, and the link-share branch writes its callbackManager
 * and shareDialog fields.
 */
package com.evvano.ui.fragments.bible;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.R;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.URLEncoder;

public final class BibleOptionsClickListener implements DialogInterface.OnClickListener{

    public final BibleFragment bibleFragment;

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {

        // Reference first, then a newline, then the verse text; a reference of "John 3:16" yields
        // "John 3:16\n" followed by the cleaned verse. Copy, share, the email body, SMS and tweet
        // all send this exact string.
        final String content = BaseNavigationActivity.selectedBibleData.book_chapter_verse
                + "\n"
                + Utils.cleanVerseFormatter(BaseNavigationActivity.selectedBibleData.content);

        switch (arg1) {
            case R.id.copy:
                Utils.copyToClipboard(BibleFragment.getHostActivity(bibleFragment), content);
                Utils.notifyTheUserLong(BibleFragment.getHostActivity(bibleFragment),
                        bibleFragment.getString(R.string.verse_was_copied_to_clipboard));
                break;
            case R.id.share:
                BibleFragment.shareText(bibleFragment, content).show();
                break;
            case R.id.email:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email; the
                // reference becomes the subject and the full text the body.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, BaseNavigationActivity.selectedBibleData.book_chapter_verse);
                emailIntent.putExtra(Intent.EXTRA_TEXT, content);

                try {
                    // The chooser lets the user pick a client each time; if no activity can take
                    // the intent, ActivityNotFoundException is caught and a long toast is shown
                    // instead.
                    bibleFragment.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Utils.notifyTheUserLong(BibleFragment.getHostActivity(bibleFragment), "There are no email clients installed.");
                }
                break;
            case R.id.sms:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The sms_body extra with the mms-sms directory type asks a messaging app to
                    // open a new message prefilled with the text; any exception here, not only a
                    // missing app, shows the same toast.
                    intent.putExtra("sms_body", content);
                    intent.setType("vnd.android-dir/mms-sms");
                    bibleFragment.startActivity(intent);
                } catch (Exception e) {
                    Utils.notifyTheUserLong(BibleFragment.getHostActivity(bibleFragment), "There are no SMS clients installed.");
                }
                break;
            case R.id.bookmark:
                // Only preset colours can be picked, since custom input and accent mode are off;
                // the dialog is shown through the activity's fragment manager, and nothing in this
                // listener receives the chosen colour.
                new ColorChooserDialog.Builder(BibleFragment.getHostActivity(bibleFragment), R.string.choose_bookmark_color)
                        .allowUserColorInput(false)
                        .accentMode(false)
                        .doneButton(R.string.ok)
                        .cancelButton(R.string.cancel)
                        .backButton(R.string.back)
                        .dynamicButtonColor(true)
                        .show(BibleFragment.getHostActivity(bibleFragment).getSupportFragmentManager());
                break;
            case R.id.bibleverseart:
                // A non-null launch intent for the companion package means it is installed with a
                // launchable activity.
                boolean BibleVerseArtInstalled = BibleFragment.getHostActivity(bibleFragment).getPackageManager()
                        .getLaunchIntentForPackage("com.evvano.bibleverseart") != null;

                if (BibleVerseArtInstalled) {
                    try {
                        Intent notesIntent = new Intent(Intent.ACTION_VIEW);
                        // Each query value is URL-encoded so that spaces, colons and ampersands in
                        // the reference, version name or verse text do not break the link's
                        // parameters.
                        notesIntent.setData(Uri.parse("evvano://bibleverseart/?verse="
                                + URLEncoder.encode(BaseNavigationActivity.selectedBibleData.book_chapter_verse)
                                + "&bible_version=" + URLEncoder.encode(bibleFragment.bibleVersion.bible_version)
                                + "&content=" + URLEncoder.encode(Utils.cleanVerseFormatter(BaseNavigationActivity.selectedBibleData.content))));
                        notesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        bibleFragment.startActivity(notesIntent);
                    } catch (ActivityNotFoundException e) {
                        // Reached when the app is installed but no activity handles the link, so
                        // the user is told to download or update it and its store listing is
                        // opened.
                        Utils.showMaterialDialog(BibleFragment.getHostActivity(bibleFragment), "Please download/update Bible Verse Art from Google Play store");
                        Intent playintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvano.bibleverseart"));
                        playintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // If no store app can open the listing either, the failure is ignored
                            // and only the dialog remains.
                            bibleFragment.startActivity(playintent);
                        } catch (ActivityNotFoundException e2) {
                        }
                    }
                } else {
                    // The app name is formatted into the localized not-installed message before
                    // the store listing for the package is opened.
                    final String applicationName = bibleFragment.getString(R.string.bible_verse_art);
                    String message_not_installed = String.format(bibleFragment.getString(R.string.application_is_not_yet_installed), applicationName);
                    Utils.notifyTheUserLong(BibleFragment.getHostActivity(bibleFragment), message_not_installed);
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvano.bibleverseart"));
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        bibleFragment.startActivity(intent3);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                break;
            case R.id.twitter:
                try {
                    // Any failure while building or showing the composer is ignored, so the user
                    // sees nothing in that case.
                    TweetComposer.Builder builder = new TweetComposer.Builder(BibleFragment.getHostActivity(bibleFragment)).text(content);
                    builder.show();
                } catch (Exception ignored) {
                }
                break;
            case R.id.facebook:
                // Posts message 3 to the fragment's handler before the share is prepared.
                bibleFragment.handler.sendMessage(
                        bibleFragment.handler.obtainMessage(3));

                // SDK setup, the callback manager and the share dialog are recreated on every
                // choice, replacing whatever the fragment held before; the registered callback
                // only logs errors.
                FacebookSdk.sdkInitialize(BibleFragment.getHostActivity(bibleFragment).getApplicationContext());
                bibleFragment.callbackManager = CallbackManager.Factory.create();
                bibleFragment.shareDialog = new ShareDialog(bibleFragment);
                bibleFragment.shareDialog.registerCallback(bibleFragment.callbackManager, new ShareDialogCallback());

                // If a link share cannot be shown, the branch ends without any message to the
                // user.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(BaseNavigationActivity.selectedBibleData.book_chapter_verse)
                            .setContentDescription(Utils.cleanVerseFormatter(BaseNavigationActivity.selectedBibleData.content))
                            .setImageUrl(Uri.parse("https://cdn.example/images/app_icon_96.png"))
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + BibleFragment.getHostActivity(bibleFragment).getApplicationContext().getPackageName()))
                            .build();

                    bibleFragment.shareDialog.show(linkContent);
                }
                break;
            case R.id.clearselection:
                // Invalidating the options menu makes the activity rebuild it after the selection
                // is cleared.
                bibleFragment.clearVerseSelection();
                ActivityCompat.invalidateOptionsMenu(BibleFragment.getHostActivity(bibleFragment));
                break;
        }
    }

    public BibleOptionsClickListener(BibleFragment bibleFragment) {
        this.bibleFragment = bibleFragment;
    }
}
