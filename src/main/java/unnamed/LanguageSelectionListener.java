/*
 * The dialog button callback for the splash screen's language choice. It reads the radio buttons
 * in the given view, stores the chosen language id in the activity's settings, and applies the
 * matching locale. It then saves settings and asks for app permissions.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.ui.activity.SplashScreenActivity;

import java.util.Locale;

public final class LanguageSelectionListener implements MaterialDialog.SingleButtonCallback {
    public final SplashScreenActivity activity;
    public final View view;

    public LanguageSelectionListener(SplashScreenActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // A checked radio0 selects id 2; anything else selects id 1. The string field is rewritten
        // each time so it matches, e.g. 2 becomes "2".
        boolean checked = ((RadioButton) this.view.findViewById(R.id.radio0)).isChecked();
        if (checked) {
            this.activity.settings.bible_language_id = 2;
            this.activity.settings.str_bible_language_id = Integer.toString(this.activity.settings.bible_language_id);
        } else {
            this.activity.settings.bible_language_id = 1;
            this.activity.settings.str_bible_language_id = Integer.toString(this.activity.settings.bible_language_id);
        }
        Configuration configuration = this.activity.getBaseContext().getResources().getConfiguration();
        // Id 1 maps to Indonesian (id-ID). Every other id maps to en-US.
        Locale locale = this.activity.settings.bible_language_id == 1 ? new Locale("id", "ID") : new Locale("en", "US");
        Locale.setDefault(locale);
        // This changes the live Configuration object in place, alongside the process-wide default
        // set just above.
        configuration.locale = locale;
        Evvano.getInstance().setLocale(locale);
        // The flag is cleared before save() so that the persisted settings record the first launch
        // as done.
        this.activity.settings.isFirstLaunch = false;
        this.activity.settings.save();
        // Permissions are requested only after the language choice has been saved.
        SplashScreenActivity.requestAppPermissions(this.activity);
    }

}
