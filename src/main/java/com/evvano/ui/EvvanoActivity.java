/*
 * Base activity that applies the app-wide theme, font size and locale before a screen is built,
 * and reloads the screen if any of them changed while it was away. onCreate stores the current
 * values in fields. onStart compares those stored values with the live Evvano values and calls
 * the subclass's refreshView when one differs. Subclasses supply the EvvanoInterface methods
 * and get the shared standard options menu.
 */
package com.evvano.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.evvano.android.Evvano;
import com.evvano.android.EvvanoMenu;
import com.evvano.model.SettingData;

import java.util.Locale;

public abstract class EvvanoActivity extends AppCompatActivity
        implements EvvanoInterface {
    protected SettingData appSetting;
    public int currentTHEME;
    public Locale currentLocale;
    public int currentFontSize;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setTheme must run before super.onCreate so that views inflated afterwards use this
        // theme; the same value is stored for the comparison in onStart.
        setTheme(Evvano.THEME);
        currentTHEME = Evvano.THEME;
        currentFontSize = Evvano.FONT_SIZE;
        super.onCreate(savedInstanceState);
        appSetting = Evvano.getSettings();

        // A locale already held by the application wins; the language setting is only consulted
        // when none is set.
        currentLocale = Evvano.getInstance().getLocale();
        if(currentLocale == null)
        {
            // language id 1 uses the Indonesian locale, anything else English
            if(appSetting.bible_language_id == 1)
                currentLocale = new Locale("id","ID");
            else
                currentLocale = new Locale("en", "US");
        }

        // Both the JVM default locale and the base context's resource configuration are switched,
        // so formatting and string resources follow the same language.
        Locale.setDefault(currentLocale);
        final Configuration config = new Configuration();
        config.locale = currentLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        EvvanoMenu.createStandardMenu(this, menu, true, false, false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        EvvanoMenu.executeMenu(this, this, item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart()
    {
        // Theme, then locale, then font size are compared; any single mismatch triggers one
        // refreshView, and super.onStart runs either way.
        if(currentTHEME != Evvano.THEME)
            refreshView();
        else
        {
            if(!currentLocale.equals(Evvano.getInstance().getLocale()))
                refreshView();
            else
            {
                if(currentFontSize != Evvano.FONT_SIZE)
                    refreshView();
            }
        }
        super.onStart();
    }
}
