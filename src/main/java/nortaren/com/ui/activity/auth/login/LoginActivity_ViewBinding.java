/*
 * Binds the login screen's views to LoginActivity's fields by id and clears them again. The
 * constructor looks up all thirteen views under a root view. unbind() nulls the same thirteen
 * fields and drops the activity reference, so a second unbind() throws.
 */
package nortaren.com.ui.activity.auth.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import nortaren.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Searches the whole window with the decor view as root, so setContentView must already have run
   * and every id must be somewhere in the activity's layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing. The AsType
    // lookups also throw when the view has another class. A layout that drops or retypes one of
    // these ids therefore fails at bind time, not at first use.
    target.quickLoginButton = Utils.findRequiredViewAsType(source, R.id.quickLoginButton, "field 'quickLoginButton'", TextView.class);
    // phoneNumberView, emailPlaceView and passwordView are kept as plain View, so any view class
    // under these ids binds.
    target.phoneNumberView = Utils.findRequiredView(source, R.id.phoneNumberView, "field 'phoneNumberView'");
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCodePicker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit, "field 'phoneNumberEdit'", TextInputEditText.class);
    target.emailPlaceView = Utils.findRequiredView(source, R.id.emailPlaceView, "field 'emailPlaceView'");
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", TextInputEditText.class);
    target.toggleEmailPhone = Utils.findRequiredViewAsType(source, R.id.toggleEmailPhone, "field 'toggleEmailPhone'", TextView.class);
    target.passwordView = Utils.findRequiredView(source, R.id.passwordView, "field 'passwordView'");
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", TextInputEditText.class);
    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.forgotPasswordButton, "field 'forgotPasswordButton'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", TextView.class);
    target.signInWithGoogle = Utils.findRequiredViewAsType(source, R.id.signInWithGoogle, "field 'signInWithGoogle'", TextView.class);
    target.signInWithFacebook = Utils.findRequiredViewAsType(source, R.id.signInWithFacebook, "field 'signInWithFacebook'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The reference is cleared before the fields, so a second call hits this check and throws
    // instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickLoginButton = null;
    target.phoneNumberView = null;
    target.countryCodePicker = null;
    target.phoneNumberEdit = null;
    target.emailPlaceView = null;
    target.emailEdit = null;
    target.toggleEmailPhone = null;
    target.passwordView = null;
    target.passwordEdit = null;
    target.forgotPasswordButton = null;
    target.loginButton = null;
    target.signInWithGoogle = null;
    target.signInWithFacebook = null;
  }
}
