/*
 * Handles the Old Testament box of the Bible search: it stores the choice and reruns the search.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.ui.fragments.bible.BibleSearchFragment;

public final class OldTestamentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BibleSearchFragment fragment;
    public final CheckBox chkOld;

    public OldTestamentCheckListener(BibleSearchFragment fragment, CheckBox chkOld) {
        this.fragment = fragment;
        this.chkOld = chkOld;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingData settings = Evvano.getSettings();
        // one testament at least stays checked
        if (!isChecked && !settings.new_testament_selection) {
            // Unchecking while the New Testament is off puts the tick back and returns without
            // saving or searching.
            this.chkOld.setChecked(true);
            return;
        }
        // Unlike the New Testament listener, this one saves the setting only after that check
        // passes.
        settings.old_testament_selection = isChecked;
        settings.save();
        BibleSearchFragment.startKeywordSearch(this.fragment);
    }
}
