/*
 * Fills CityUpdateActivity's view fields from the window's views and empties them again on unbind.
 * The binding is made after setContentView and released once, when BaseActivity's onDestroy calls
 * unbind on the binding stored with setUnBinder.
 */
package nortaren.com.ui.activity.user.update.city;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

/**
 * Links CityUpdateActivity's toolbar, close button and city list to their layout views; unbind
 * clears them.
 */
public class CityUpdateActivity_ViewBinding implements Unbinder {
  private CityUpdateActivity target;

  public CityUpdateActivity_ViewBinding(CityUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityUpdateActivity_ViewBinding(CityUpdateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    // The city list is looked up as an AutoCompleteTextView; a view of another type under this id
    // makes the lookup throw.
    target.cityDropdown = Utils.findRequiredViewAsType(source, R.id.cityDropdown, "field 'cityDropdown'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    CityUpdateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.cityDropdown = null;
  }
}
