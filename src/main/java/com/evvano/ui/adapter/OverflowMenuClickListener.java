/*
 * Opens the note action menu when a row's overflow button is tapped. Each tap creates a new popup
 * anchored to that button and reads the settings at that moment. It passes itself to the
 * NoteMenuItemClickListener, so the menu actions reach the same adapter, note model and bound
 * position.
 */
package com.evvano.ui.adapter;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.shermon.ShermonNoteModel;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final ShermonNoteListRecyclerAdapter adapter;
    public final ShermonNoteModel model;
    public final int position;

    public OverflowMenuClickListener(ShermonNoteListRecyclerAdapter adapter, ShermonNoteModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.activity, v);

        /* Get setting data */
        SettingData settings = Evvano.getSettings();

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_action_shermon_note, popup.getMenu());
        popup.setOnMenuItemClickListener(new NoteMenuItemClickListener(this, settings));
        popup.show();
    }
};
