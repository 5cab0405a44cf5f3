/*
 * Binds RegisterZeroStepFragment's four button fields to the views with the matching ids when
 * constructed, and clears them on unbind. findRequiredViewAsType throws at bind time if a view is
 * missing or is not a TextView, naming the field in its message.
 */
package nortaren.com.ui.fragment.register.registerZero;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class RegisterZeroStepFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null means the bindings were cleared.
   */
  private RegisterZeroStepFragment target;

  public RegisterZeroStepFragment_ViewBinding(RegisterZeroStepFragment target, View source) {
    this.target = target;

    target.signUpWithGoogleButton = Utils.findRequiredViewAsType(source, R.id.signUpWithGoogle, "field 'signUpWithGoogleButton'", TextView.class);
    target.signUpWithFacebookButton = Utils.findRequiredViewAsType(source, R.id.signUpWithFacebook, "field 'signUpWithFacebookButton'", TextView.class);
    target.registerWithPhoneOrEmailButton = Utils.findRequiredViewAsType(source, R.id.registerWithPhoneOrEmail, "field 'registerWithPhoneOrEmailButton'", TextView.class);
    target.loginLinkButton = Utils.findRequiredViewAsType(source, R.id.loginLinkButton, "field 'loginLinkButton'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterZeroStepFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields, so each binding is
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpWithGoogleButton = null;
    target.signUpWithFacebookButton = null;
    target.registerWithPhoneOrEmailButton = null;
    target.loginLinkButton = null;
  }
}
