/*
 * Holds the full List<IconSection> type so that Gson can build typed lists.
 */
package com.evvano.android;

import com.evvano.model.IconSection;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IconSectionListType extends TypeToken<List<IconSection>> {
    public IconSectionListType() {
    }
}
