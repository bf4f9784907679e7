package com.evvano.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class IconSection extends RealmObject {

    @PrimaryKey
    public int id;
    public String title;
    public String description;
    public String image_url;

    public IconSection() {
    }

    public IconSection(int id, String title, String description, String image_url) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image_url = image_url;
    }

    // Field accessors in the form Realm's bytecode transformer adds to a model class; callers use them.
    public int realmGet$id() {
        return this.id;
    }

    public String realmGet$title() {
        return this.title;
    }

    public String realmGet$image_url() {
        return this.image_url;
    }

}
