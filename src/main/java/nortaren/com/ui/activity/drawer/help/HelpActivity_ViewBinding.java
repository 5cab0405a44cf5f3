/*
 * Binds the help screen's web view and close button from the layout into HelpActivity fields, and
 * clears both on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package nortaren.com.ui.activity.drawer.help;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.helpWebView, "field 'helpWebView'", WebView.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Dropping the target first means a repeated unbind is detected by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpWebView = null;
    target.toolbarCloseButton = null;
  }
}
