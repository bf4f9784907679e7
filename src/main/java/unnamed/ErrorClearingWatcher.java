/*
 * Clears the error mark on a registration field as soon as its text changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evvano.android.R;
import com.evvano.ui.activity.UserRegistrationActivity;

public final class ErrorClearingWatcher implements TextWatcher {
    public final UserRegistrationActivity activity;

    public ErrorClearingWatcher(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int[] ids = {R.id.textEmail, R.id.textPassword, R.id.textPassword2, R.id.textName, R.id.textMobile, R.id.textBirthDay};
        for (int id : ids) {
            EditText txt = (EditText) this.activity.findViewById(id);
            // The Editable passed in is the changed field's own text object, so the identity test
            // picks that field out of the six. One watcher can therefore serve them all, and ids
            // missing from the layout give null and are skipped.
            if (txt != null && txt.getText() == s) {
                txt.setError(null);
            }
        }
    }
}
