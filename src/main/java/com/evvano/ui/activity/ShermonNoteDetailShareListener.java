/*
 * Performs the share action chosen in the ShermonNote detail dialog for the activity's current
 * shermonNote: a Facebook link post, clipboard copy, email, tweet, generic share sheet or SMS. All
 * text comes from the activity's getShareContentLong. It is called with false for Facebook,
 * Twitter and SMS and with true for copy, email and the generic share. The Facebook route replaces
 * the activity's callback manager and share dialog on each tap.
 */
package com.evvano.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evvano.android.R;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheetHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

public final class ShermonNoteDetailShareListener implements DialogInterface.OnClickListener
{
    public final ShermonNoteDetailActivity activity;

    public ShermonNoteDetailShareListener(ShermonNoteDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is matched against menu item ids; any other value does nothing.
        switch (which)
        {
            case R.id.facebook:
                // Queues message code 3 on the activity's handler before the SDK is set up.
                activity.handler.sendMessage(activity.handler.obtainMessage(3));
                FacebookSdk.sdkInitialize(activity.getApplicationContext());
                // Fresh instances are created per tap and stored on the activity, replacing any
                // earlier ones; the registered callback only logs errors.
                activity.callbackManager = CallbackManager.Factory.create();
                activity.shareDialog = new ShareDialog(activity);
                activity.shareDialog.registerCallback(activity.callbackManager, new ShermonNoteDetailShareCallback());
                // If the SDK cannot show link content, the case ends with nothing shown.
                if (ShareDialog.canShow(ShareLinkContent.class))
                {
                    final String content = activity.getShareContentLong(activity.shermonNote, false);
                    // The content URL is always the site root, not a page for this note.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(activity.shermonNote.title)
                            .setContentDescription(content)
                            .setImageUrl(Uri.parse("https://static.scripture-share.example/images/app_icon_96.png"))
                            .setContentUrl(Uri.parse("http://scripture-share.example"))
                            .build();
                    activity.shareDialog.show(linkContent);
                }
                break;
            case R.id.copy:
                // Copy, email and the generic share all use the true variant of the share text.
                String content = activity.getShareContentLong(activity.shermonNote, true);
                Utils.copyToClipboard(activity, content);
                Utils.notifyTheUserLong(activity, activity.getString(R.string.verse_was_copied_to_clipboard));
                break;
            case R.id.email:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                // The note title becomes the email subject; if no email app can take the intent, a
                // toast is shown.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.shermonNote.title);
                emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getShareContentLong(activity.shermonNote, true));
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
                TweetComposer.Builder builder;
                // Tweets reuse the false variant, the same text Facebook gets; composer errors are
                // caught and dropped.
                final String text = activity.getShareContentLong(activity.shermonNote, false);
                try
                {
                    builder = new TweetComposer.Builder(activity)
                            .text(text);
                    builder.show();
                }
                catch (Exception e)
                {
                }
                break;
            case R.id.share:
                String commonText = activity.getShareContentLong(activity.shermonNote, true);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, commonText);
                BottomSheetHelper.shareAction(activity, intent).show();
                break;
            case R.id.sms:
                try
                {
                    Intent txtIntent = new Intent(Intent.ACTION_VIEW);
                    // The SMS body is the false variant as well; failing to start a messaging app
                    // ends in a toast.
                    txtIntent.putExtra("sms_body", activity.getShareContentLong(activity.shermonNote, false));
                    txtIntent.setType("vnd.android-dir/mms-sms");
                    activity.startActivity(txtIntent);
                }
                catch (Exception e)
                {
                    Utils.notifyTheUserLong(activity, "There are no SMS clients installed.");
                }
                break;
        }
    }
}
