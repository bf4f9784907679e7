/*
 * Parses the JSON reply, wraps it in a ChatMessage from the "ai" user, and prepends it to the chat
 * list of the activity reached through the submit listener.
 */
package com.evvano.ui.activity;

import com.evvano.listener.HttpConnListener;
import com.evvano.model.chat.ChatMessage;
import com.evvano.model.chat.ChatResponse;
import com.evvano.model.chat.ChatUser;
import com.google.gson.Gson;

public final class ChatResponseListener implements HttpConnListener {
    public final MessageSubmitListener submitListener;

    public ChatResponseListener(MessageSubmitListener messageSubmitListener) {
        this.submitListener = messageSubmitListener;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet, int statusCode) {
        ChatResponse response;
        ChatUser chatUser;
        try {
            // A null parse result, such as from an empty body, drops the reply silently; parse
            // errors and any other exception are swallowed by the catch below.
            response = new Gson().fromJson(jsonFromNet, ChatResponse.class);
            if(response == null)
            {
                return;
            }
            chatUser = new ChatUser("ai", "Ai", "user", true);
            MessageSubmitListener listener = submitListener;
            String data = response.data;
            // When the data field is missing, a fixed Indonesian fallback text is shown in place
            // of a reply, so the user still sees an answer.
            if(data == null)
            {
                ChatMessage message = new ChatMessage(String.valueOf(listener.activity.messagesAdapter.getItemCount() + 1), chatUser, "Saya tidak mengerti");

                listener.activity.messagesAdapter.addToStart(message, true);
            }
            else{
                // The reply's id follows the same count-plus-one rule as the user's messages.
                ChatMessage message = new ChatMessage(String.valueOf(listener.activity.messagesAdapter.getItemCount() + 1), chatUser, response.data);

                listener.activity.messagesAdapter.addToStart(message, true);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Connection failures are ignored, so no reply appears in the list.
     */
    @Override
    public void onException(Exception exception, int id) {

    }
}
