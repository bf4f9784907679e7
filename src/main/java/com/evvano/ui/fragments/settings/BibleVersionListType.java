/*
 * Gson type token capturing List<BibleVersion> so the version JSON array deserializes into a typed
 * list.
 */
package com.evvano.ui.fragments.settings;

import com.evvano.model.bible.BibleVersion;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BibleVersionListType extends TypeToken<List<BibleVersion>> {
}
