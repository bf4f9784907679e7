/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.commons.models.MessageContentType (no
 * registry serves messagekit): marks a message with content besides its text; an Image message
 * shows the image at its url when it has one.
 */
package tz.co.hosannahighertech.messagekit.commons.models;

import androidx.annotation.Nullable;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        @Nullable
        String getImageUrl();
    }
}
