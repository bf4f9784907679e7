/*
 * The two tabs of the sermon notes screen: the user's own notes (content type 0) and the notes
 * shared with everyone (content type 1). Pages get the classic visibility hint, which the notes
 * list uses to load only when its tab shows.
 */
package com.evvano.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvano.android.R;
import com.evvano.ui.fragments.ShermonNoteFragment;

public class ShermonNoteFragmentPageAdapter extends FragmentPagerAdapter {
    public static final int[] TAB_TITLES = new int[]{R.string.my_notes, R.string.public_notes};
    public final Context context;

    public ShermonNoteFragmentPageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return ShermonNoteFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }
}
