/*
 * Binds the gender screen's toolbar, toggle group, male and female buttons and close icon into
 * fields of GenderUpdateActivity by view id, and unbind clears them again. Each lookup is required
 * and fails when the id is missing or has the wrong type, so binding must happen after the
 * activity's layout is in place.
 */
package nortaren.com.ui.activity.user.update.gender;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import nortaren.com.R;

public class GenderUpdateActivity_ViewBinding implements Unbinder {
  private GenderUpdateActivity target;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity layout.
   */
  public GenderUpdateActivity_ViewBinding(GenderUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenderUpdateActivity_ViewBinding(GenderUpdateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.genderGroupBtn = Utils.findRequiredViewAsType(source, R.id.genderGroupBtn, "field 'genderGroupBtn'", ThemedToggleButtonGroup.class);
    target.maleGenderBtn = Utils.findRequiredViewAsType(source, R.id.maleGenderBtn, "field 'maleGenderBtn'", ThemedButton.class);
    target.femaleGenderBtn = Utils.findRequiredViewAsType(source, R.id.femaleGenderBtn, "field 'femaleGenderBtn'", ThemedButton.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    GenderUpdateActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.genderGroupBtn = null;
    target.maleGenderBtn = null;
    target.femaleGenderBtn = null;
    target.toolbarCloseButton = null;
  }
}
