/*
 * Connects ForgotPasswordActivity's @BindView fields to views in a layout, and clears them again
 * on unbind. The constructor looks each field's view up by id, and unbind sets every field back to
 * null.
 */
package nortaren.com.ui.activity.auth.forgotPassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import nortaren.com.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content set
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of the wrong type, rather than
    // leaving a field null.
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit, "field 'phoneNumberEdit'", TextInputEditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", TextView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCodePicker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.phoneNumberView = Utils.findRequiredView(source, R.id.phoneNumberView, "field 'phoneNumberView'");
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdit = null;
    target.sendBtn = null;
    target.countryCodePicker = null;
    target.phoneNumberView = null;
    target.emailEdit = null;
  }
}
