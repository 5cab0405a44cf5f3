/*
 * Fills BirthdayUpdateActivity's view fields from its inflated layout and empties them again on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set with setContentView. When the screen hands the binding to
 * BaseActivity.setUnBinder, BaseActivity's onDestroy calls unbind once.
 */
package nortaren.com.ui.activity.user.update.birthday;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import nortaren.com.R;

/**
 * Links BirthdayUpdateActivity's toolbar, close button and birthday field to their layout views;
 * unbind clears them.
 */
public class BirthdayUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private BirthdayUpdateActivity target;

  public BirthdayUpdateActivity_ViewBinding(BirthdayUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthdayUpdateActivity_ViewBinding(BirthdayUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from the
    // layout or its view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.birthdayEdit = Utils.findRequiredViewAsType(source, R.id.birthdayEdit, "field 'birthdayEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    BirthdayUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.birthdayEdit = null;
  }
}
