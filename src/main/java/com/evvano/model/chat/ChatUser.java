/*
 * An immutable chat participant whose id, name and avatar are served to the chat library through
 * its IUser getters.
 */
package com.evvano.model.chat;

import tz.co.hosannahighertech.messagekit.commons.models.IUser;

public class ChatUser implements IUser {

    public final String id;
    public final String name;
    public final String avatar;
    /**
     * Kept as a public field only; none of the IUser getters here returns it.
     */
    public final boolean online;

    public ChatUser(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
