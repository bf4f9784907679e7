/*
 * Acts on the item picked from a note's overflow popup. First it builds one plain-text rendering
 * of the note from the overflow listener's model: title, optional references, a dashed separator,
 * the content converted from HTML with another separator, and the author. Share, copy, SMS and
 * email send that text out through the activity. Delete removes the note locally and from the
 * adapter at once, then posts a DeleteNoteRunnable that handles the server side a second later.
 */
package com.evvano.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evvano.android.R;
import com.evvano.dao.ShermonNoteDAO;
import com.evvano.model.SettingData;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheetHelper;

import unnamed.MessageAppender;
import unnamed.StringConcat;
import unnamed.StringBuilderFactory;
import unnamed.VerseUrlBuilder;

public final class NoteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final OverflowMenuClickListener overflowListener;
    public final SettingData settings;

    public NoteMenuItemClickListener(OverflowMenuClickListener overflowListener, SettingData settings) {
        this.overflowListener = overflowListener;
        this.settings = settings;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        /* Collect all the text to share, email and etc */
        StringBuilder builder = new StringBuilder("");
        String title = overflowListener.model.title;

        // The text is built on every click, delete included, before the item id is checked, and
        // its lines end in CRLF.
        String sharingText = VerseUrlBuilder.appendLine(builder, title, "\r\n");

        /* If this shermon has reference */
        if (overflowListener.model.references != null && overflowListener.model.references.length > 0) {
            // References are joined with newlines after a localized label, and a null or empty
            // array adds nothing.
            sharingText = VerseUrlBuilder.appendLine(StringBuilderFactory.create(sharingText)
                            .append(overflowListener.adapter.activity.getResources().getString(R.string.References))
                            .append(": "),
                    StringUtils.implode("\n", overflowListener.model.references),
                    "\r\n"
                    );
        }

        sharingText = StringConcat.concat(sharingText, "------------------------------------------------------------------\r\n");

        // The second separator is written only when there is content, so a note with empty content
        // gets a single separator line.
        if (!overflowListener.model.content.equalsIgnoreCase("")) {
            sharingText = StringBuilderFactory.create(sharingText)
                    .append(Html.fromHtml(overflowListener.model.content).toString())
                    .append("\r\n")
                    .toString();
            sharingText = StringConcat.concat(sharingText, "------------------------------------------------------------------\r\n");
        }

        // The author line comes last and has no trailing line break.
        sharingText = MessageAppender.addSuffix(sharingText, "\r\n")
                .append(overflowListener.adapter.activity.getResources().getString(R.string.Author))
                .append(": ")
                .append(overflowListener.model.name)
                .toString();

        switch (item.getItemId()) {
            case R.id.share:
                // ACTION_SEND with a plain-text body is handed to the bottom-sheet helper and
                // shown.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
                BottomSheetHelper.shareAction(overflowListener.adapter.activity, shareIntent).show();
                return true;

            case R.id.copy:
                Utils.copyToClipboard(overflowListener.adapter.activity, sharingText);
                Utils.notifyTheUserLong(overflowListener.adapter.activity, overflowListener.adapter.activity.getString(R.string.verse_was_copied_to_clipboard));
                return true;

            // Any exception while starting the SMS activity is reported as having no SMS client,
            // not only a missing app.
            case R.id.sms:
                try {
                    final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.putExtra("sms_body", sharingText);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    overflowListener.adapter.activity.startActivity(sendIntent);
                } catch(Exception e) {
                    Utils.notifyTheUserLong(overflowListener.adapter.activity, "There are no SMS clients installed.");
                }
                return true;

            case R.id.email:
                // The title also goes in as the subject. Only ActivityNotFoundException is caught,
                // so the chooser failing in any other way propagates.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, overflowListener.model.title);
                intent.putExtra(Intent.EXTRA_TEXT, sharingText);
                try {
                    overflowListener.adapter.activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Utils.notifyTheUserLong(overflowListener.adapter.activity, "There are no email clients installed.");
                }
                return true;

            case R.id.delete:
                /* Delete it from the local database */
                ShermonNoteDAO.delete(overflowListener.model.shermon_note_local_id);

                /* Remove from the adapter */
                try {
                    // Uses the position captured when the row was bound, not one looked up from
                    // the adapter now.
                    overflowListener.adapter.notifyItemRemoved(overflowListener.position);
                    overflowListener.adapter.notes.remove(overflowListener.position);
                } catch (Exception e) {

                }

                /* Delete it from the server */
                new Handler().postDelayed(new DeleteNoteRunnable(this), 1000);

                return true;

            default:
                // Returning false leaves items this listener does not know unhandled.
                return false;
        }
    }
};
