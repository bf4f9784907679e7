/*
 * One check box shows or hides the text of all three password fields of a password change form
 * together.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText oldPassword;
    public final EditText newPassword;
    public final EditText newPassword2;

    public PasswordVisibilityListener(EditText oldPassword, EditText newPassword, EditText newPassword2) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPassword2 = newPassword2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditText[] fields = {this.oldPassword, this.newPassword, this.newPassword2};
        for (EditText field : fields) {
            if (isChecked) {
                // Checked shows plain text, and unchecked masks it again.
                field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The cursor is moved to the end of each field after switching, so typing goes on
            // after the existing text.
            field.setSelection(field.getText().length());
        }
    }
}
