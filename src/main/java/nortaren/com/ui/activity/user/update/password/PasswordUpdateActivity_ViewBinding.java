/*
 * Holds the activity only between construction and unbind. Construction looks up every field at
 * once, so a missing id makes the binding's construction fail rather than a later click.
 */
package nortaren.com.ui.activity.user.update.password;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import nortaren.com.R;

/**
 * Links PasswordUpdateActivity's toolbar, close button and password field to their layout views;
 * unbind clears them.
 */
public class PasswordUpdateActivity_ViewBinding implements Unbinder {
  private PasswordUpdateActivity target;

  public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    // The password field must be a TextInputEditText in the layout, or the lookup throws.
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    PasswordUpdateActivity target = this.target;
    // unbind is one-shot: the first call clears target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.passwordEdit = null;
  }
}
