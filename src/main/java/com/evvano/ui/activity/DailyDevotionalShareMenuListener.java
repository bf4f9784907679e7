/*
 * Share sheet of the devotional list screen (landscape, menu 40): handles the menu_action_devotional
 * items for the devotional shown in the detail pane, then closes the sheet.
 */
package com.evvano.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.evvano.android.R;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheetHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

/**
 * Built with the devotional and sheet in place when the menu opened; every tap, on a known item or
 * not, closes the sheet and returns true.
 */
public final class DailyDevotionalShareMenuListener implements MenuSheetView.OnMenuItemClickListener
{
    public final DailyDevotionalActivity activity;
    public final DailyDevotional devotional;
    public final BottomSheetLayout sheetLayout;

    public DailyDevotionalShareMenuListener (DailyDevotionalActivity activity, DailyDevotional devotional, BottomSheetLayout sheetLayout)
    {
        this.activity = activity;
        this.devotional = devotional;
        this.sheetLayout = sheetLayout;
    }

    @Override
    public boolean onMenuItemClick (MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.facebook:
                DailyDevotionalActivity.loaderHandler.sendMessage(DailyDevotionalActivity.loaderHandler.obtainMessage(3));
                FacebookSdk.sdkInitialize(activity.getApplicationContext());
                // Stored on the activity, replacing any manager and dialog from an earlier tap.
                activity.callbackManager = CallbackManager.Factory.create();
                activity.shareDialog = new ShareDialog(activity);
                activity.shareDialog.registerCallback(activity.callbackManager, new DailyDevotionalShareCallback());
                // If link content cannot be shown, nothing is shared, but the sheet still closes
                // below.
                if (ShareDialog.canShow(ShareLinkContent.class))
                {
                    // Language id 1 picks the first site path, any other the second; both end with
                    // a slug of the title and the devotional id.
                    String shortUrl = devotional.bible_language_id == 1 ? "http://scripture-share.example/renungan-harian/"
                            + StringUtils.UrlTitle(devotional.title) + "/" + devotional.daily_devotional_id : "https://scripture-share.example/daily-devotional/"
                            + StringUtils.UrlTitle(devotional.title) + "/" + devotional.daily_devotional_id;
                    // Passes false as the last argument, where copy, email and the generic share
                    // pass true.
                    String content = DailyDevotionalActivity.getShareContentLong(activity, devotional, false);
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(devotional.title)
                        .setContentDescription(content)
                        .setImageUrl(Uri.parse("https://static.scripture-share.example/images/app_icon_96.png"))
                        .setContentUrl(Uri.parse(shortUrl))
                        .build();
                    activity.shareDialog.show(linkContent);
                }
                break;
            case R.id.copy:
                String content = DailyDevotionalActivity.getShareContentLong(activity, devotional, true);
                Utils.copyToClipboard(activity, content);
                Utils.notifyTheUserLong(activity, activity.getString(R.string.verse_was_copied_to_clipboard));
                break;
            case R.id.email:
                // The message/rfc822 type limits the chooser to email apps; with none installed
                // the user gets a notice instead.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, devotional.title);
                emailIntent.putExtra(Intent.EXTRA_TEXT, DailyDevotionalActivity.getShareContentLong(activity, devotional, true));
                try
                {
                    activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    Utils.notifyTheUserLong(activity, "There are no email clients installed.");
                }
                break;
            case R.id.twitter:
                // Twitter and SMS get the short share text; the others get the long one.
                String twitterShare = DailyDevotionalActivity.getShareContentShort(activity, devotional);
                try
                {
                    // Any failure of the composer is swallowed, so the user sees nothing.
                    new TweetComposer.Builder(activity).text(twitterShare).show();
                }
                catch (Exception e)
                {}
                break;
            case R.id.share:
                String commonText = DailyDevotionalActivity.getShareContentLong(activity, devotional, true);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, commonText);
                // Shows a bottom sheet of apps that accept the plain-text send intent.
                BottomSheetHelper.shareAction(activity, intent).show();
                break;
            case R.id.sms:
                try
                {
                    Intent txtIntent = new Intent(Intent.ACTION_VIEW);
                    txtIntent.putExtra("sms_body", DailyDevotionalActivity.getShareContentShort(activity, devotional));
                    // Set after the extra; any failure to start the messaging app shows a notice.
                    txtIntent.setType("vnd.android-dir/mms-sms");
                    activity.startActivity(txtIntent);
                }
                catch (Exception e)
                {
                    Utils.notifyTheUserLong(activity, "There are no SMS clients installed.");
                }
                break;
        }

        // Dismissed only when showing, so an item that already closed the sheet is left alone.
        if (sheetLayout.isSheetShowing())
        {
            sheetLayout.dismissSheet();
        }
        // True for every item, including ids not handled above.
        return true;
    }
}
