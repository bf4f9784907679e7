/*
 * Gson type token capturing List<BibleBook> so JSON book arrays deserialize into a typed list.
 */
package com.evvano.ui.fragments.settings;

import com.evvano.model.bible.BibleBook;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BibleBookListType extends TypeToken<List<BibleBook>> {
}
