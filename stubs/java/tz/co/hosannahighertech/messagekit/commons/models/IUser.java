/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.commons.models.IUser (no registry
 * serves messagekit): the author of a chat message.
 */
package tz.co.hosannahighertech.messagekit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
