/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.commons.models.IMessage (no registry
 * serves messagekit): one chat message.
 */
package tz.co.hosannahighertech.messagekit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
