/*
 * Runs when the user confirms the report dialog, sending a flag request for the comment at the
 * stored index and handing the response to FlagCallback.
 */
package com.evvano.ui.adapter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.conn.PostCommentDataFlaggedConn;
import com.evvano.model.SettingData;
import com.evvano.model.comment.CommentDataModel;

public final class FlagConfirmListener implements MaterialDialog.SingleButtonCallback {
    public final CommentRecyclerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

        // The comment is looked up at confirm time by the index captured when the dialog opened;
        // the sign-in check already happened in the adapter's onClick.
        CommentDataModel comment = adapter.items.get(position);
        SettingData settings = Evvano.getSettings();
        new PostCommentDataFlaggedConn(adapter.activity, comment.bible_language_id, settings.user_id, comment.id, new FlagCallback(this, comment)).execute();
    }

    public FlagConfirmListener(CommentRecyclerAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
