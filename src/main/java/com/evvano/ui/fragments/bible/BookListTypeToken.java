/*
 * Gson type token for List<BibleBook>, used to parse server replies.
 */
package com.evvano.ui.fragments.bible;

import com.evvano.model.bible.BibleBook;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BookListTypeToken extends TypeToken<List<BibleBook>> {
}
