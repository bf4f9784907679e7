/*
 * The application object. On creation it keeps itself as the shared instance, reads the settings
 * once into the shared SettingData and the app-wide theme, font size and language values, picks the
 * locale from the language setting, prepares the in-memory store of the home sections and the image
 * loader. initApp does the start-up work the splash screen waits for. The static helpers tell which
 * downloaded Bible version is active and switch it.
 */
package com.evvano.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.evvano.dao.BibleVersionDAO;
import com.evvano.dao.EvvanoDatabaseHelper;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleVersion;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;
import java.util.Locale;

public class Evvano extends Application {
    public static final String TERM_OF_USE_SHERMON_NOTE = "https://api.service.example/shermon/term_of_use";

    public static int THEME;
    public static int FONT_SIZE;
    public static int CURRENT_LANGUAGE;
    public static RealmConfiguration configDB;

    public static boolean isRunning;
    public static boolean isHomeActivityActive;
    public static boolean isNotificationOpen;

    public static Evvano instance;
    public static SettingData settings;

    public Locale locale;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // a new process: no screen of the app runs yet
        isRunning = false;
        isHomeActivityActive = false;
        isNotificationOpen = false;

        settings = new SettingData(getApplicationContext());
        THEME = settings.theme;
        FONT_SIZE = Integer.parseInt(settings.font_size);
        CURRENT_LANGUAGE = settings.bible_language_id;

        // language id 1 uses the Indonesian locale, anything else English (as the screens decide)
        if (settings.bible_language_id == 1) {
            setLocale(new Locale("id", "ID"));
        } else {
            setLocale(new Locale("en", "US"));
        }

        Realm.init(this);
        configDB = new RealmConfiguration.Builder()
                .name("evvano.realm")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();

        // also needed when only a push message starts the process (notification pictures)
        initImageLoader(getApplicationContext());
    }

    public static Evvano getInstance() {
        return instance;
    }

    public static SettingData getSettings() {
        if (settings == null) {
            settings = new SettingData(instance.getApplicationContext());
        }
        return settings;
    }

    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * The downloaded version marked active, or null when no version is installed.
     */
    public static BibleVersion getBibleVersion(Context context) {
        List<BibleVersion> versions = BibleVersionDAO.findAll();
        if (versions != null) {
            for (BibleVersion version : versions) {
                if (version.is_active && version.is_downloaded) {
                    return version;
                }
            }
        }
        return null;
    }

    public static void setBibleVersionActive(BibleVersion bibleVersion) {
        BibleVersionDAO.updateActive(bibleVersion.bible_version_id, true);
        bibleVersion.is_active = true;
    }

    /**
     * Forgets the chapter last opened, so the reader opens the last history of the version now
     * selected.
     */
    public static void clearLastOpenedBible() {
        BaseNavigationActivity.lastHistory = null;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Start-up work the splash screen runs before the home screen: the database is created or
     * upgraded to the current schema.
     */
    public void initApp() {
        EvvanoDatabaseHelper.getHelper().getWritableDatabase();
    }
}
