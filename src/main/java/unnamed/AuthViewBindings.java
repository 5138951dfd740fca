/*
 * Holds one final reference to each view of an authentication screen: linear rows, text inputs
 * with their layouts, Material buttons, text labels and a PinView. The constructor only stores
 * what it is given and does no lookup, check or wiring. The code that builds it must therefore
 * supply every view, in the exact declared order.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenia.presentation.auth.widget.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Plain holder with no behaviour. Every field is public and final, so the set of views is fixed at
 * construction, and readers access the fields directly.
 */
public final class AuthViewBindings {
   public final LinearLayout rootLayout;
   public final TextInputEditText emailInput;
   public final TextInputLayout emailLayout;
   public final MaterialButton emailButton;
   public final LinearLayout phoneRow;
   public final TextInputEditText phoneInput;
   public final TextInputLayout phoneLayout;
   public final LinearLayout codeRow;
   public final MaterialButton codeButton;
   public final TextView timerText;
   public final TextView hintText;
   public final TextView errorText;
   /**
    * PinView is the only field type from the app's own widget package. All other fields are
    * platform or Material widgets.
    */
   public final PinView pinView;
   public final LinearLayout pinRow;
   public final MaterialButton pinButton;
   public final TextView pinLabel;
   public final TextInputEditText passwordInput;
   public final TextInputLayout passwordLayout;
   public final MaterialButton passwordButton;
   public final LinearLayout socialRow;
   public final MaterialButton socialButton;
   public final LinearLayout providerRow;
   public final MaterialButton providerButton;
   public final TextInputEditText nameInput;
   public final TextInputLayout nameLayout;
   public final TextView nameErrorText;
   public final MaterialButton primaryButton;
   public final MaterialButton secondaryButton;
   public final TextView captionText;
   public final LinearLayout actionRow;
   public final MaterialButton actionButton;
   public final TextView summaryText;
   public final TextView detailText;
   public final LinearLayout footerRow;
   public final TextView footerText;
   public final MaterialButton footerButton;

   /**
    * Takes 36 views in field order: 8 LinearLayouts, 4 TextInputEditTexts, 4 TextInputLayouts, 10
    * MaterialButtons, 9 TextViews and 1 PinView. Many parameters share a type, so two swapped
    * arguments of the same type still compile but bind the wrong views. Any change to the field
    * list must be matched here and at every call site.
    */
   public AuthViewBindings(LinearLayout rootLayout, TextInputEditText emailInput, TextInputLayout emailLayout, MaterialButton emailButton, LinearLayout phoneRow, TextInputEditText phoneInput, TextInputLayout phoneLayout, LinearLayout codeRow, MaterialButton codeButton, TextView timerText, TextView hintText, TextView errorText, PinView pinView, LinearLayout pinRow, MaterialButton pinButton, TextView pinLabel, TextInputEditText passwordInput, TextInputLayout passwordLayout, MaterialButton passwordButton, LinearLayout socialRow, MaterialButton socialButton, LinearLayout providerRow, MaterialButton providerButton, TextInputEditText nameInput, TextInputLayout nameLayout, TextView nameErrorText, MaterialButton primaryButton, MaterialButton secondaryButton, TextView captionText, LinearLayout actionRow, MaterialButton actionButton, TextView summaryText, TextView detailText, LinearLayout footerRow, TextView footerText, MaterialButton footerButton) {
      // Each argument is copied to the field of the same name with no null check, so a null view
      // is stored as is and fails only where it is used.
      this.rootLayout = rootLayout;
      this.emailInput = emailInput;
      this.emailLayout = emailLayout;
      this.emailButton = emailButton;
      this.phoneRow = phoneRow;
      this.phoneInput = phoneInput;
      this.phoneLayout = phoneLayout;
      this.codeRow = codeRow;
      this.codeButton = codeButton;
      this.timerText = timerText;
      this.hintText = hintText;
      this.errorText = errorText;
      this.pinView = pinView;
      this.pinRow = pinRow;
      this.pinButton = pinButton;
      this.pinLabel = pinLabel;
      this.passwordInput = passwordInput;
      this.passwordLayout = passwordLayout;
      this.passwordButton = passwordButton;
      this.socialRow = socialRow;
      this.socialButton = socialButton;
      this.providerRow = providerRow;
      this.providerButton = providerButton;
      this.nameInput = nameInput;
      this.nameLayout = nameLayout;
      this.nameErrorText = nameErrorText;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.captionText = captionText;
      this.actionRow = actionRow;
      this.actionButton = actionButton;
      this.summaryText = summaryText;
      this.detailText = detailText;
      this.footerRow = footerRow;
      this.footerText = footerText;
      this.footerButton = footerButton;
   }
}
