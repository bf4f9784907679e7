/*
 * Routes taps on the settings list by the item's id string. Id "1" replaces the content of
 * mainFrame with a new BibleSelectionFragment and records it on the back stack under its TAG; id
 * "2" asks the navigation activity to open its settings. Any other id does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvano.android.R;
import com.evvano.model.ListViewModel;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.fragments.settings.BibleSelectionFragment;
import com.evvano.ui.fragments.settings.SettingListFragment;

public final class SettingListItemClickListener implements AdapterView.OnItemClickListener {
    public final SettingListFragment fragment;

    public SettingListItemClickListener(SettingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListViewModel item = (ListViewModel) adapterView.getItemAtPosition(position);
        if (item.getId().equals("1")) {
            BaseNavigationActivity activity = SettingListFragment.getParentActivity(this.fragment);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Popping every back-stack entry up to and including the one tagged
            // BibleSelectionFragment.TAG before adding a new one means repeated taps do not pile
            // up copies of that screen.
            activity.getSupportFragmentManager().popBackStack(BibleSelectionFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.replace(R.id.mainFrame, BibleSelectionFragment.newInstance());
            ft.addToBackStack(BibleSelectionFragment.TAG);
            // The commit is allowed even after the activity has saved its state, which avoids an
            // exception at the cost of the change possibly being lost when state is restored.
            ft.commitAllowingStateLoss();
        } else if (item.getId().equals("2")) {
            // No fragment transaction is made here; the navigation activity opens the setting
            // itself.
            SettingListFragment.getNavigationActivity(this.fragment).openSetting();
        }
    }
}
