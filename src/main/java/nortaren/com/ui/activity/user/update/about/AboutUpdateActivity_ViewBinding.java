/*
 * Binds AboutUpdateActivity's view fields by looking up each id under a root view. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set.
 */
package nortaren.com.ui.activity.user.update.about;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import nortaren.com.R;

/**
 * Links AboutUpdateActivity's toolbar, close button and about field to their layout views; unbind
 * clears them.
 */
public class AboutUpdateActivity_ViewBinding implements Unbinder {
  private AboutUpdateActivity target;

  public AboutUpdateActivity_ViewBinding(AboutUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutUpdateActivity_ViewBinding(AboutUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The layout must
    // therefore hold all three views with these types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.aboutEdit = Utils.findRequiredViewAsType(source, R.id.aboutEdit, "field 'aboutEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled. A second
    // unbind then finds null and throws instead of running twice.
    AboutUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.aboutEdit = null;
  }
}
