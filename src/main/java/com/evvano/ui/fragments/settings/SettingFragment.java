/*
 * Builds the settings screen in code, with categories for display, paging sizes, search and sort,
 * and notifications. Each preference defaults from the global SettingData and is keyed by the name
 * of the field it defaults from. When no Bible languages are stored, onCreatePreferences2 counts a
 * pending download, shows one loading dialog, starts GetBibleLanguageConn with a
 * SettingLanguageConnListener for this fragment, and skips building the screen while the count is
 * nonzero. The night mode switch is the only preference with a listener: it saves the theme to the
 * settings and restarts the activity so the theme takes effect.
 */
package com.evvano.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.GetBibleLanguageConn;
import com.evvano.dao.BibleLanguageDAO;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleLanguage;

import java.util.List;

import net.xpece.android.support.preference.ListPreference;
import net.xpece.android.support.preference.PreferenceCategory;
import net.xpece.android.support.preference.PreferenceScreenNavigationStrategy;
import net.xpece.android.support.preference.SwitchPreference;
import net.xpece.android.support.preference.XpPreferenceFragment;

import unnamed.SettingLanguageConnListener;

@SuppressWarnings("deprecation")
public class SettingFragment
        extends XpPreferenceFragment {
    // global variable
    public SettingData settings;
    public PreferenceScreen preferenceScreen;
    /**
     * Created at most once per fragment; the null check keeps repeated calls from stacking
     * dialogs.
     */
    public MaterialDialog loadingDialog;

    // pending download
    public int pendingDownloads = 0;

    public static SettingFragment newInstance(String rootKey) {
        Bundle args = new Bundle();

        // PreferenceFragmentCompat reads this argument key as its root preference key.
        args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", rootKey);

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences2(Bundle savedInstanceState, String rootKey) {
        // Used without a null check here, while buildPreferenceScreen does check for null.
        List<BibleLanguage> bibleLanguages = BibleLanguageDAO.findAll();

        if (bibleLanguages.size() == 0) {
            // For example, an empty language table makes pendingDownloads 1, so the block below
            // skips building the screen.
            pendingDownloads++;

            // show progress indicator
            if (loadingDialog == null) {
                loadingDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.please_wait)
                        .content(R.string.downloading_data)
                        .progress(true, 0)
                        .show();
            }

            // The listener receives this fragment and handles the reply.
            GetBibleLanguageConn conn = new GetBibleLanguageConn(getActivity(), new SettingLanguageConnListener(this));
            conn.execute();
        }

        // build preference if no pending download
        if (pendingDownloads == 0) {
            PreferenceScreen preferenceScreen = buildPreferenceScreen();
            setPreferenceScreen(preferenceScreen);
        }

        // Runs whether or not the screen was built.
        PreferenceScreenNavigationStrategy.ReplaceFragment.onCreatePreferences(this, rootKey);
    }

    @Override
    public String[] getCustomDefaultPackages() {
        return new String[]{"com.evvano.android"};
    }

    /**
     * Creates a fresh screen on each call and also keeps it in the field. Each category joins the
     * screen before it gets children, because the category hands its preference manager on to
     * them.
     */
    public final PreferenceScreen buildPreferenceScreen() {
        // initiate root
        preferenceScreen = getPreferenceManager().createPreferenceScreen(getActivity());

        // get settings data
        settings = Evvano.getSettings();

        // sub title
        PreferenceCategory displaySettingCategory = new PreferenceCategory(getActivity());
        displaySettingCategory.setTitle(R.string.display_setting);
        preferenceScreen.addPreference(displaySettingCategory);

        // bible language
        List<BibleLanguage> bibleLanguages = BibleLanguageDAO.findAll();

        // check availability language
        if (bibleLanguages != null) {
            // create language array objects
            int langSize = bibleLanguages.size();
            // Parallel arrays where index i holds a language's display name and its id as text;
            // for example, id 2 named "English" gives the entry "English" and the value "2".
            CharSequence[] languagesEntry = new CharSequence[langSize];
            CharSequence[] languagesId = new CharSequence[langSize];
            int i = 0;
            for (BibleLanguage item : bibleLanguages) {
                languagesId[i] = String.valueOf(item.bible_language_id);
                languagesEntry[i] = item.bible_language;
                ++i;
            }

            // create language listview
            ListPreference languageListPreference = new ListPreference(getActivity());
            languageListPreference.setEntries(languagesEntry);
            languageListPreference.setEntryValues(languagesId);
            // The default is a string so it can match one of the id strings.
            languageListPreference.setDefaultValue(String.valueOf(settings.bible_language_id));
            languageListPreference.setDialogTitle(R.string.language_selection);
            // Keys equal the names of the SettingData fields the defaults come from.
            languageListPreference.setKey("bible_language_id");
            languageListPreference.setTitle(R.string.language);
            languageListPreference.setSummary(R.string.language_summary);
            displaySettingCategory.addPreference(languageListPreference);
        }

        SwitchPreference nightSwitchPreference = new SwitchPreference(getActivity());
        nightSwitchPreference.setKey("is_night_view");
        nightSwitchPreference.setDefaultValue(settings.is_night_view);
        nightSwitchPreference.setTitle(R.string.night_mode);
        nightSwitchPreference.setSummary(R.string.night_mode_summary);
        nightSwitchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                try {
                    // A SwitchPreference delivers a Boolean, which is unboxed here.
                    boolean newValueBool = (boolean) newValue;

                    if (newValueBool) {
                        settings.is_night_view = true;
                        settings.theme = R.style.ThemeDark;
                        // Both the saved setting and the static Evvano.THEME get the chosen style.
                        Evvano.THEME = R.style.ThemeDark;
                    } else {
                        settings.is_night_view = false;
                        settings.theme = R.style.ThemeLight;
                        Evvano.THEME = R.style.ThemeLight;
                    }

                    settings.save();

                    // The activity is captured before finish so its intent can start a fresh copy
                    // that applies the new theme. Any exception is swallowed and true is still
                    // returned, so the switch keeps its new state.
                    Activity activity = getActivity();
                    getActivity().finish();
                    startActivity(activity.getIntent());
                } catch (Exception e) {
                }

                return true;
            }
        });
        displaySettingCategory.addPreference(nightSwitchPreference);

        // font size
        ListPreference fontSizeListPreference = new ListPreference(getActivity());
        // Font size labels and values come from parallel array resources.
        fontSizeListPreference.setEntries(R.array.entries_font_size);
        fontSizeListPreference.setEntryValues(R.array.entryvalues_font_size);
        fontSizeListPreference.setDefaultValue(settings.font_size);
        fontSizeListPreference.setDialogTitle(R.string.font_size_selection);
        fontSizeListPreference.setKey("font_size");
        fontSizeListPreference.setTitle(R.string.font_size);
        fontSizeListPreference.setSummary(R.string.font_size_summary);
        displaySettingCategory.addPreference(fontSizeListPreference);

        // paging_size
        PreferenceCategory pagingSizeCategory = new PreferenceCategory(getActivity());
        pagingSizeCategory.setTitle(R.string.paging_size_setting);
        preferenceScreen.addPreference(pagingSizeCategory);

        // search result size
        ListPreference pagingPreference = new ListPreference(getActivity());
        // This list and the next three all reuse the same paging size arrays.
        pagingPreference.setEntries(R.array.entries_paging_size);
        pagingPreference.setEntryValues(R.array.entryvalues_paging_size);
        pagingPreference.setDefaultValue(settings.str_paging_size);
        pagingPreference.setDialogTitle(R.string.paging_size);
        pagingPreference.setKey("str_paging_size");
        pagingPreference.setTitle(R.string.search_result);
        pagingPreference.setSummary(R.string.paging_size_summary);
        pagingSizeCategory.addPreference(pagingPreference);

        // max history
        ListPreference maxHistoryPreference = new ListPreference(getActivity());
        maxHistoryPreference.setEntries(R.array.entries_paging_size);
        maxHistoryPreference.setEntryValues(R.array.entryvalues_paging_size);
        maxHistoryPreference.setDefaultValue(settings.str_history_size);
        maxHistoryPreference.setDialogTitle(R.string.max_history);
        maxHistoryPreference.setKey("str_history_size");
        maxHistoryPreference.setTitle(R.string.max_history);
        maxHistoryPreference.setSummary(R.string.history_size_summary);
        pagingSizeCategory.addPreference(maxHistoryPreference);

        // bookmark result
        ListPreference bookmarkSizeListPreference = new ListPreference(getActivity());
        bookmarkSizeListPreference.setEntries(R.array.entries_paging_size);
        bookmarkSizeListPreference.setEntryValues(R.array.entryvalues_paging_size);
        bookmarkSizeListPreference.setDefaultValue(settings.str_bookmark_size);
        bookmarkSizeListPreference.setDialogTitle(R.string.bookmark_result);
        bookmarkSizeListPreference.setKey("str_bookmark_size");
        bookmarkSizeListPreference.setTitle(R.string.bookmark_result);
        bookmarkSizeListPreference.setSummary(R.string.bookmark_size_summary);
        pagingSizeCategory.addPreference(bookmarkSizeListPreference);

        // devotional result
        ListPreference devotionalSizePreference = new ListPreference(getActivity());
        devotionalSizePreference.setEntries(R.array.entries_paging_size);
        devotionalSizePreference.setEntryValues(R.array.entryvalues_paging_size);
        devotionalSizePreference.setDefaultValue(settings.str_devotional_size);
        devotionalSizePreference.setDialogTitle(R.string.devotional_result);
        devotionalSizePreference.setKey("str_devotional_size");
        devotionalSizePreference.setTitle(R.string.devotional_result);
        devotionalSizePreference.setSummary(R.string.devotional_size_summary);
        pagingSizeCategory.addPreference(devotionalSizePreference);

        // sort and search setting
        PreferenceCategory searchAndSortCategory = new PreferenceCategory(getActivity());
        searchAndSortCategory.setTitle(R.string.search_sort_setting);
        preferenceScreen.addPreference(searchAndSortCategory);

        // search criteria config
        ListPreference searchCriteriaListPreference = new ListPreference(getActivity());
        searchCriteriaListPreference.setEntries(R.array.entries_search_criteria);
        searchCriteriaListPreference.setEntryValues(R.array.entryvalues_search_criteria);
        searchCriteriaListPreference.setDefaultValue(settings.str_search_criteria);
        searchCriteriaListPreference.setDialogTitle(R.string.search_setting);
        searchCriteriaListPreference.setKey("str_search_criteria");
        searchCriteriaListPreference.setTitle(R.string.search_setting);
        searchCriteriaListPreference.setSummary(R.string.search_setting_summary);
        searchAndSortCategory.addPreference(searchCriteriaListPreference);

        // sort criteria config
        CharSequence[] sortListEntries = new CharSequence[4];
        CharSequence[] sortListValues = new CharSequence[4];

        sortListEntries[0] = getResources().getString(R.string.sort_date_desc);
        sortListEntries[1] = getResources().getString(R.string.sort_date_asc);
        sortListEntries[2] = getResources().getString(R.string.sort_book_asc);
        sortListEntries[3] = getResources().getString(R.string.sort_alphabetical);

        sortListValues[0] = "0";
        sortListValues[1] = "1";
        sortListValues[2] = "2";
        sortListValues[3] = "3";

        ListPreference sortListPreference = new ListPreference(getActivity());
        sortListPreference.setEntries(sortListEntries);
        sortListPreference.setEntryValues(sortListValues);
        sortListPreference.setDefaultValue(settings.str_sort_criteria);
        sortListPreference.setDialogTitle(R.string.sort_setting);
        sortListPreference.setKey("str_sort_criteria");
        sortListPreference.setTitle(R.string.sort_setting);
        sortListPreference.setSummary(R.string.sort_setting_summary);
        searchAndSortCategory.addPreference(sortListPreference);

        // notification
        PreferenceCategory notificationCategory = new PreferenceCategory(getActivity());
        notificationCategory.setTitle(R.string.Notification_Setting);
        preferenceScreen.addPreference(notificationCategory);

        // notification switches
        SwitchPreference devotionalSwitchPreference = new SwitchPreference(getActivity());
        // The notification switches have no listener; they only hold their on or off value under
        // their keys.
        devotionalSwitchPreference.setKey("is_notification_devotional");
        devotionalSwitchPreference.setDefaultValue(settings.is_notification_devotional);
        devotionalSwitchPreference.setTitle(R.string.daily_devotional);
        devotionalSwitchPreference.setSummary(R.string.daily_devotional_setting_summary);
        notificationCategory.addPreference(devotionalSwitchPreference);

        SwitchPreference votdSwitchPreference = new SwitchPreference(getActivity());
        votdSwitchPreference.setKey("is_notification_votd");
        votdSwitchPreference.setDefaultValue(settings.is_notification_votd);
        votdSwitchPreference.setTitle(R.string.verse_of_the_day);
        votdSwitchPreference.setSummary(R.string.votd_setting_summary);
        notificationCategory.addPreference(votdSwitchPreference);

        // show to user
        return preferenceScreen;
    }
}
