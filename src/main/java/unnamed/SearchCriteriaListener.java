/*
 * Keeps a group of radio buttons exclusive by hand and turns the chosen one into the Bible search
 * criteria. When a button becomes checked, the listener walks radioIds, remembers the checked
 * button's index and unchecks every other id found under the same parent. The index is then stored
 * in the shared settings, both as an int and as its string, the settings are saved, and the
 * fragment's keyword search runs again with the new criteria.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.ui.fragments.bible.BibleSearchFragment;

public final class SearchCriteriaListener implements CompoundButton.OnCheckedChangeListener {
    public final BibleSearchFragment fragment;
    public final int[] radioIds;

    public SearchCriteriaListener(BibleSearchFragment fragment, int[] radioIds) {
        this.fragment = fragment;
        this.radioIds = radioIds;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also reaches this listener, including the setChecked(false) calls below;
        // returning early keeps those calls from saving settings or starting a search again.
        if (!isChecked) {
            return;
        }
        // the index of the radio is the criteria: 0 starts with, 1 any match, 2 exact word, 3 ends with
        int criteria = -1;
        // Other buttons are looked up only under the clicked button's parent, so an id outside
        // that parent gives null and is skipped.
        View parent = (View) buttonView.getParent();
        for (int i = 0; i < this.radioIds.length; i++) {
            if (this.radioIds[i] == buttonView.getId()) {
                criteria = i;
            } else {
                RadioButton other = parent.findViewById(this.radioIds[i]);
                if (other != null) {
                    other.setChecked(false);
                }
            }
        }
        // Criteria stays -1 when the clicked id is not in radioIds; then nothing is saved or
        // searched. With radioIds {a, b, c, d} and c clicked, criteria is 2.
        if (criteria >= 0) {
            SettingData settings = Evvano.getSettings();
            settings.search_criteria = criteria;
            settings.str_search_criteria = String.valueOf(criteria);
            settings.save();
            BibleSearchFragment.startKeywordSearch(this.fragment);
        }
    }
}
