/*
 * On submit, the typed text is shown at once as the user's own message and then sent with the user
 * id. A ChatResponseListener is attached to add the reply when it arrives.
 */
package com.evvano.ui.activity;

import com.evvano.conn.PostAiChatConn;
import com.evvano.model.chat.ChatMessage;
import com.evvano.model.chat.ChatUser;

import tz.co.hosannahighertech.messagekit.messages.MessageInput;

public final class MessageSubmitListener implements MessageInput.InputListener {
    public final AiActivity activity;

    public MessageSubmitListener(AiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSubmit(CharSequence input) {

        ChatUser chatUser = new ChatUser("user", "Me", "user", true);
        // The id is the current item count plus one; for example, with 4 messages shown, the new
        // one gets "5".
        ChatMessage message = new ChatMessage(String.valueOf(activity.messagesAdapter.getItemCount() + 1), chatUser, input.toString());
        activity.messagesAdapter.addToStart(message, true);

        new PostAiChatConn(activity, input.toString(), AiActivity.getAppSetting(activity).user_id, new ChatResponseListener(this)).execute();

        // Returning true tells the input the text was accepted.
        return true;
    }
}
