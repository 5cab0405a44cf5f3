/*
 * Finds the six views of a DrawerActivity by id and stores them in its fields, then clears them
 * again in unbind. Utils.findRequiredViewAsType throws when an id is missing or the view has
 * another type. Its message names the field, as given in the third argument.
 */
package nortaren.com.ui.activity.drawer.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class DrawerActivity_ViewBinding implements Unbinder {
  private DrawerActivity target;

  public DrawerActivity_ViewBinding(DrawerActivity target) {
    // Without a source view, the lookup searches the window's decor view. The content view must
    // therefore be set first, as DrawerActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DrawerActivity_ViewBinding(DrawerActivity target, View source) {
    this.target = target;

    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.drawerSettings = Utils.findRequiredViewAsType(source, R.id.drawerSettings, "field 'drawerSettings'", TextView.class);
    target.drawerHelp = Utils.findRequiredViewAsType(source, R.id.drawerHelp, "field 'drawerHelp'", TextView.class);
    target.drawerPrivacy = Utils.findRequiredViewAsType(source, R.id.drawerPrivacy, "field 'drawerPrivacy'", TextView.class);
    target.drawerUserPolicy = Utils.findRequiredViewAsType(source, R.id.drawerUserPolicy, "field 'drawerUserPolicy'", TextView.class);
    target.drawerKvkk = Utils.findRequiredViewAsType(source, R.id.drawerKvkk, "field 'drawerKvkk'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.drawerSettings = null;
    target.drawerHelp = null;
    target.drawerPrivacy = null;
    target.drawerUserPolicy = null;
    target.drawerKvkk = null;
  }
}
