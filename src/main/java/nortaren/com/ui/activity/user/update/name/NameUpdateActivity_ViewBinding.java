/*
 * Assigns NameUpdateActivity's view fields when constructed and clears them on unbind, which may
 * run only once.
 */
package nortaren.com.ui.activity.user.update.name;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import nortaren.com.R;

/**
 * Links NameUpdateActivity's toolbar, close button and name field to their layout views; unbind
 * clears them.
 */
public class NameUpdateActivity_ViewBinding implements Unbinder {
  private NameUpdateActivity target;

  public NameUpdateActivity_ViewBinding(NameUpdateActivity target) {
    // Binding against the decor view finds every id of the content layout, so it must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NameUpdateActivity_ViewBinding(NameUpdateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // missing from the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userNameEdit, "field 'userNameEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    NameUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls the activity must not touch its views, so the view tree can be freed with
    // the destroyed activity.
    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.userNameEdit = null;
  }
}
