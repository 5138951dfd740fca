/*
 * Holds the change-password form's views. The three input layouts and the error text go to
 * FormFields, and the remaining views are kept here as fields. The save button and the progress
 * indicator are each stored under two names, so code reading either name acts on the same view.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of view_settings_change_password. The save button is also read as submitButton and
 * the progress indicator as progress.
 */
public final class ChangePasswordViews extends FormFields {
    public final ConstraintLayout root;
    public final MaterialButton changePasswordBackButton;
    public final CircularProgressIndicator changePasswordProgress;
    public final CircularProgressIndicator progress;
    public final TextInputEditText confirmPasswordInput;
    public final TextInputEditText currentPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final MaterialButton saveChangedPasswordButton;
    public final MaterialButton submitButton;

    public ChangePasswordViews(ConstraintLayout root, MaterialButton backButton, TextView errorText,
            CircularProgressIndicator progress, TextInputEditText confirmInput, TextInputLayout confirmLayout,
            TextInputEditText currentInput, TextInputLayout currentLayout, TextInputEditText newInput,
            TextInputLayout newLayout, MaterialButton saveButton) {
        // FormFields receives the current, new and confirm layouts in that order, which differs
        // from this constructor's parameter order, where confirm comes first. Changing the order
        // passed here changes which layout FormFields holds in each position.
        super(currentLayout, newLayout, confirmLayout, errorText);
        this.root = root;
        this.changePasswordBackButton = backButton;
        this.changePasswordProgress = progress;
        // progress and changePasswordProgress refer to the same indicator, so showing or hiding it
        // through one name affects the other.
        this.progress = progress;
        this.confirmPasswordInput = confirmInput;
        this.currentPasswordInput = currentInput;
        this.newPasswordInput = newInput;
        this.saveChangedPasswordButton = saveButton;
        // submitButton and saveChangedPasswordButton refer to the same button, so a listener or
        // enabled state set through either name applies to that one view.
        this.submitButton = saveButton;
    }
}
