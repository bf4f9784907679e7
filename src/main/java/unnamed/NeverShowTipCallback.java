/*
 * Dialog button callback for the song tip. If the box is checked, it turns the tip off in the song
 * screen's settings and saves them.
 */
package unnamed;

import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.song.SongResultActivity;

public final class NeverShowTipCallback implements MaterialDialog.SingleButtonCallback {
    public final SongResultActivity activity;
    public final CheckBox checkBox;

    public NeverShowTipCallback(SongResultActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // An unchecked box changes nothing and saves nothing.
        if (this.checkBox.isChecked()) {
            this.activity.settings.song_tip_show = false;
            this.activity.settings.save();
        }
    }
}
