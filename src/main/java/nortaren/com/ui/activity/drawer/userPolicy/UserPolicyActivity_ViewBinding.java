/*
 * Binds UserPolicyActivity's web view and close button fields to views in its layout, and clears
 * both fields in unbind, which may run only once.
 */
package nortaren.com.ui.activity.drawer.userPolicy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class UserPolicyActivity_ViewBinding implements Unbinder {
  private UserPolicyActivity target;

  public UserPolicyActivity_ViewBinding(UserPolicyActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserPolicyActivity_ViewBinding(UserPolicyActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a WebView.
    target.privacyWebView = Utils.findRequiredViewAsType(source, R.id.privacyWebView, "field 'privacyWebView'", WebView.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserPolicyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyWebView = null;
    target.toolbarCloseButton = null;
  }
}
