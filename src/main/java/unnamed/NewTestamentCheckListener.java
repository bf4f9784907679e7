/*
 * Handles the New Testament box of the Bible search: it stores the choice and reruns the search.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.ui.fragments.bible.BibleSearchFragment;

public final class NewTestamentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BibleSearchFragment fragment;
    public final CheckBox chkOld;

    public NewTestamentCheckListener(BibleSearchFragment fragment, CheckBox chkOld) {
        this.fragment = fragment;
        this.chkOld = chkOld;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingData settings = Evvano.getSettings();
        // The choice is saved before the check below, even when this leaves both testaments off
        // for a moment.
        settings.new_testament_selection = isChecked;
        settings.save();
        // one testament at least stays checked: the old testament listener then searches
        if (!isChecked && !this.chkOld.isChecked()) {
            this.chkOld.setChecked(true);
        } else {
            // Every other case, including checking this box, reruns the keyword search here.
            BibleSearchFragment.startKeywordSearch(this.fragment);
        }
    }
}
