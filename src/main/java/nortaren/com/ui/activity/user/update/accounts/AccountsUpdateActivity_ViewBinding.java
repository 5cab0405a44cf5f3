/*
 * Binds the social-accounts screen's views to fields of an AccountsUpdateActivity by looking up
 * ids inside a source view, and clears those fields again on unbind. The one-argument constructor
 * uses the activity window's decor view as the source.
 */
package nortaren.com.ui.activity.user.update.accounts;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import nortaren.com.R;

public class AccountsUpdateActivity_ViewBinding implements Unbinder {
  private AccountsUpdateActivity target;

  public AccountsUpdateActivity_ViewBinding(AccountsUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountsUpdateActivity_ViewBinding(AccountsUpdateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.facebookEdit = Utils.findRequiredViewAsType(source, R.id.facebookEdit, "field 'facebookEdit'", TextInputEditText.class);
    target.instagramEdit = Utils.findRequiredViewAsType(source, R.id.instagramEdit, "field 'instagramEdit'", TextInputEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountsUpdateActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding views after unbinding.
    target.facebookEdit = null;
    target.instagramEdit = null;
    target.toolbar = null;
    target.toolbarCloseButton = null;
  }
}
