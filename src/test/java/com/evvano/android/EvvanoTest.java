/*
 * Robolectric tests of the application class. The first test checks that the stored preferences
 * set the locale, the language, the font size and the theme at startup. The second checks that
 * getBibleVersion returns only a version that is both downloaded and active. Before each test the
 * static database helper is cleared, so every test opens its own database.
 */
package com.evvano.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.evvano.dao.BibleVersionDAO;
import com.evvano.dao.EvvanoDatabaseHelper;
import com.evvano.model.bible.BibleVersion;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvvanoTest {

    @Before
    public void newProcess() {
        // Robolectric keeps static fields between tests, so without this reset the test would
        // reuse the database helper that the previous test's app opened.
        EvvanoDatabaseHelper.instance = null;
    }

    // the settings decide the app-wide values and the locale: language 1 Indonesian, any other English
    @Test
    public void startReadsTheSettings() {
        Evvano app = (Evvano) RuntimeEnvironment.getApplication();
        // Before any preference is stored, the locale is Indonesian.
        assertEquals(new Locale("id", "ID"), app.getLocale());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("bible_language_id", "2").putString("font_size", "18").commit();
        // onCreate is called again so the app rereads the preferences; commit() has already
        // written them synchronously.
        app.onCreate();
        assertEquals(new Locale("en", "US"), app.getLocale());
        assertEquals(2, Evvano.CURRENT_LANGUAGE);
        assertEquals(18, Evvano.FONT_SIZE);
        // The light theme is expected even though no theme preference was written.
        assertEquals(R.style.ThemeLight, Evvano.THEME);
    }

    // only a downloaded version that is active counts as installed
    @Test
    public void bibleVersionIsTheActiveDownloadedOne() {
        BibleVersion first = new BibleVersion(1, "First", "", 1);
        first.is_downloaded = true;
        BibleVersion second = new BibleVersion(2, "Second", "", 1);
        BibleVersionDAO.save(first);
        BibleVersionDAO.save(second);
        // Neither version is active yet, so there is no result, even though the first one is
        // downloaded.
        assertNull(Evvano.getBibleVersion(RuntimeEnvironment.getApplication()));

        Evvano.setBibleVersionActive(second);
        // The second version is active but not downloaded, so there is still no result.
        assertNull(Evvano.getBibleVersion(RuntimeEnvironment.getApplication()));

        Evvano.setBibleVersionActive(first);
        // The first version is both downloaded and active, so its id, 1, is returned.
        assertEquals(1, Evvano.getBibleVersion(RuntimeEnvironment.getApplication()).bible_version_id);
    }
}
