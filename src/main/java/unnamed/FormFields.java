/*
 * Abstract holder that fixes, at construction, the three password input layouts and the error text
 * view of the change-password form as final public fields for subclasses to use.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The error-bearing fields of the change-password form: the three input layouts and the general
 * error text.
 */
public abstract class FormFields {
    public final TextInputLayout currentPasswordLayout;
    public final TextInputLayout newPasswordLayout;
    public final TextInputLayout confirmPasswordLayout;
    public final TextView changePasswordError;

    /**
     * Protected, so only subclasses create it; each reference is stored exactly as passed, nulls
     * included.
     */
    protected FormFields(TextInputLayout currentPasswordLayout, TextInputLayout newPasswordLayout,
            TextInputLayout confirmPasswordLayout, TextView changePasswordError) {
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.changePasswordError = changePasswordError;
    }
}
