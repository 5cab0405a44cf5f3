/*
 * Looks up the four views PhoneUpdateActivity needs inside a source view and stores them in the
 * activity's fields. unbind nulls those same fields so the activity stops holding the views. Each
 * binding can be unbound only once.
 */
package nortaren.com.ui.activity.user.update.phone;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import nortaren.com.R;

/**
 * Links PhoneUpdateActivity's toolbar, close button, country code picker and number field to their
 * layout views; unbind clears them.
 */
public class PhoneUpdateActivity_ViewBinding implements Unbinder {
  private PhoneUpdateActivity target;

  public PhoneUpdateActivity_ViewBinding(PhoneUpdateActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneUpdateActivity_ViewBinding(PhoneUpdateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // class, so the layout must contain all four ids with these types; the quoted string names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCodePicker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit, "field 'phoneNumberEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    PhoneUpdateActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the four fields the constructor set; a field added to one list must be added
    // to the other.
    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.countryCodePicker = null;
    target.phoneNumberEdit = null;
  }
}
