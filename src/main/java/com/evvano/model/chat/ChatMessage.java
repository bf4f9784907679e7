/*
 * Chat message model that the messagekit list can render through IMessage and the image content
 * type. The id and sender are fixed at construction. Text, time, image and voice stay mutable
 * through setters, and getImageUrl reads through the optional Image holder.
 */
package com.evvano.model.chat;

import java.util.Date;

import tz.co.hosannahighertech.messagekit.commons.models.IMessage;
import tz.co.hosannahighertech.messagekit.commons.models.MessageContentType;

public class ChatMessage implements IMessage, MessageContentType.Image, MessageContentType {

    public final String messageId;
    public String text;
    public Date createdAt;
    public final ChatUser user;
    public Image image;
    public Voice voice;

    /**
     * Stamps the message with the current time at construction.
     */
    public ChatMessage(String messageId, ChatUser user, String text) {
        this(messageId, user, text, new Date());
    }

    public ChatMessage(String messageId, ChatUser user, String text, Date createdAt) {
        this.messageId = messageId;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return messageId;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Returns "Sent" for every message, whatever its contents.
     */
    public String getStatus() {
        return "Sent";
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public ChatUser getUser() {
        return user;
    }

    @Override
    public String getImageUrl() {
        // Yields null when no image is attached, so callers can treat a null URL as "no image".
        return image == null ? null : image.url;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    /**
     * Immutable holder for an attached image's URL.
     */
    public static class Image {

        public final String url;

        public Image(String url) {
            this.url = url;
        }
    }
    /**
     * Immutable holder for a voice attachment's URL and its duration value.
     */
    public static class Voice {

        public final String url;
        public final int duration;

        public Voice(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }
    }

}
