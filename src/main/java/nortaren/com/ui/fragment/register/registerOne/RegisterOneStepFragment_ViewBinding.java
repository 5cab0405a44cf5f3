/*
 * Connects the first registration screen's fields to the views in its layout, and later releases
 * them. The constructor finds each view by id in source and assigns it to the fragment. These
 * cover the phone and email inputs and their containers, both password inputs, the country code
 * picker, the privacy and toggle texts, and the next, Google, Facebook and login buttons. unbind
 * clears every one of them, so bind once after the layout exists and unbind at most once.
 */
package nortaren.com.ui.fragment.register.registerOne;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import nortaren.com.R;

public class RegisterOneStepFragment_ViewBinding implements Unbinder {
  private RegisterOneStepFragment target;

  /**
   * Each lookup throws if its id is missing and names the field in the message, so a layout that
   * drops a view fails here rather than later. Entries fetched with findRequiredView have no type
   * check.
   */
  public RegisterOneStepFragment_ViewBinding(RegisterOneStepFragment target, View source) {
    this.target = target;

    target.nextStepButton = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton'");
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit, "field 'phoneNumberEdit'", TextInputEditText.class);
    target.emailAddressTxt = Utils.findRequiredViewAsType(source, R.id.emailAddressTxt, "field 'emailAddressTxt'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", TextInputEditText.class);
    target.passwordAgainEdit = Utils.findRequiredViewAsType(source, R.id.passwordAgainEdit, "field 'passwordAgainEdit'", TextInputEditText.class);
    target.passwordView = Utils.findRequiredView(source, R.id.passwordView, "field 'passwordView'");
    target.passwordAgainView = Utils.findRequiredView(source, R.id.passwordAgainView, "field 'passwordAgainView'");
    target.passwordAgainTxt = Utils.findRequiredViewAsType(source, R.id.passwordAgainTxt, "field 'passwordAgainTxt'", TextView.class);
    target.privacyPolicyCheck = Utils.findRequiredViewAsType(source, R.id.privacyPolicyCheck, "field 'privacyPolicyCheck'", TextView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCodePicker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", TextInputEditText.class);
    target.emailPlaceView = Utils.findRequiredView(source, R.id.emailPlaceView, "field 'emailPlaceView'");
    target.phoneNumberView = Utils.findRequiredView(source, R.id.phoneNumberView, "field 'phoneNumberView'");
    target.toggleEmailPhone = Utils.findRequiredViewAsType(source, R.id.toggleEmailPhone, "field 'toggleEmailPhone'", TextView.class);
    // The ids for the two sign-up buttons differ from their field names, so a rename must update
    // both the layout id and this line.
    target.signUpWithGoogleButton = Utils.findRequiredViewAsType(source, R.id.signUpWithGoogle, "field 'signUpWithGoogleButton'", TextView.class);
    target.signUpWithFacebookButton = Utils.findRequiredViewAsType(source, R.id.signUpWithFacebook, "field 'signUpWithFacebookButton'", TextView.class);
    target.loginLinkButton = Utils.findRequiredViewAsType(source, R.id.loginLinkButton, "field 'loginLinkButton'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterOneStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the exception above.
    this.target = null;

    // Nulls every view field so the fragment keeps no references into the released view tree.
    target.nextStepButton = null;
    target.phoneTxt = null;
    target.phoneNumberEdit = null;
    target.emailAddressTxt = null;
    target.passwordEdit = null;
    target.passwordAgainEdit = null;
    target.passwordView = null;
    target.passwordAgainView = null;
    target.passwordAgainTxt = null;
    target.privacyPolicyCheck = null;
    target.countryCodePicker = null;
    target.emailEdit = null;
    target.emailPlaceView = null;
    target.phoneNumberView = null;
    target.toggleEmailPhone = null;
    target.signUpWithGoogleButton = null;
    target.signUpWithFacebookButton = null;
    target.loginLinkButton = null;
  }
}
