/*
 * Binds the KVKK text screen's privacy web view and close button into KVKKTextActivity fields, and
 * nulls both on unbind. A second unbind throws IllegalStateException because the target is already
 * cleared.
 */
package nortaren.com.ui.activity.drawer.kvkk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class KVKKTextActivity_ViewBinding implements Unbinder {
  private KVKKTextActivity target;

  public KVKKTextActivity_ViewBinding(KVKKTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KVKKTextActivity_ViewBinding(KVKKTextActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field description, if the layout lacks this id or the view is not a
    // WebView.
    target.privacyWebView = Utils.findRequiredViewAsType(source, R.id.privacyWebView, "field 'privacyWebView'", WebView.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    KVKKTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyWebView = null;
    target.toolbarCloseButton = null;
  }
}
