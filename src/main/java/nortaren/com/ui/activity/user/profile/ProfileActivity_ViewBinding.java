/*
 * Connects ProfileActivity's view fields to the views in its inflated layout and later releases
 * them, ButterKnife-style. The constructor looks up each view id under a root view and assigns it
 * to the matching field. unbind undoes this once by nulling every field it set.
 */
package nortaren.com.ui.activity.user.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import nortaren.com.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, or null once unbind has run; that null is what makes a second unbind
   * fail.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The window's decor view is used as the root, so the layout must already be set on the
    // activity before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same field assignments work for a view tree other than the
   * activity window.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name only appears in that error message.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userNameTxt, "field 'userNameTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.genderTextView, "field 'genderTextView'", TextView.class);
    target.birthdayTextView = Utils.findRequiredViewAsType(source, R.id.birthdayTextView, "field 'birthdayTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.phoneRow = Utils.findRequiredViewAsType(source, R.id.phoneRow, "field 'phoneRow'", LinearLayout.class);
    target.emailRow = Utils.findRequiredViewAsType(source, R.id.emailRow, "field 'emailRow'", LinearLayout.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", TextView.class);
    target.changePassTextView = Utils.findRequiredViewAsType(source, R.id.changePassTextView, "field 'changePassTextView'", TextView.class);
    // Field names and ids do not always match: premiumTextView reads R.id.premiumView, and
    // addImageBtn and buyToken likewise use differently named ids, so renaming an id means editing
    // these lookups.
    target.premiumTextView = Utils.findRequiredViewAsType(source, R.id.premiumView, "field 'premiumTextView'", TextView.class);
    target.socialAccountsTextView = Utils.findRequiredViewAsType(source, R.id.socialAccountsTextView, "field 'socialAccountsTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addImageBtn = Utils.findRequiredViewAsType(source, R.id.profileImageAdd, "field 'addImageBtn'", ImageView.class);
    target.privacyView = Utils.findRequiredViewAsType(source, R.id.privacyView, "field 'privacyView'", TextView.class);
    target.deleteAccountView = Utils.findRequiredViewAsType(source, R.id.deleteAccountView, "field 'deleteAccountView'", TextView.class);
    target.exitAccountView = Utils.findRequiredViewAsType(source, R.id.exitAccountView, "field 'exitAccountView'", TextView.class);
    target.balanceToken = Utils.findRequiredViewAsType(source, R.id.balanceToken, "field 'balanceToken'", MaterialButton.class);
    target.buyToken = Utils.findRequiredViewAsType(source, R.id.tokenBuyTextView, "field 'buyToken'", TextView.class);
    target.balanceTokenView = Utils.findRequiredViewAsType(source, R.id.balanceTokenView, "field 'balanceTokenView'", CardView.class);
    target.userPolicyView = Utils.findRequiredViewAsType(source, R.id.userPolicyView, "field 'userPolicyView'", TextView.class);
    // The field name keeps its capital letters as written, because the binding assigns it directly
    // by that name.
    target.KVKKPolicyView = Utils.findRequiredViewAsType(source, R.id.KVKKPolicyView, "field 'KVKKPolicyView'", TextView.class);
    target.darkMode = Utils.findRequiredViewAsType(source, R.id.darkMode, "field 'darkMode'", SwitchCompat.class);
    // findRequiredView checks only that the view exists and casts nothing, so this field can be
    // any View type.
    target.myPurchaseHistoryView = Utils.findRequiredView(source, R.id.myPurchaseHistoryView, "field 'myPurchaseHistoryView'");
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so after this call the
    // binder no longer refers to the activity.
    this.target = null;

    // Nulling each field lets the activity stop referring to views it no longer uses; code that
    // reads these fields after unbind gets null.
    target.toolbarCloseButton = null;
    target.profileImage = null;
    target.aboutTextView = null;
    target.userNameTxt = null;
    target.cityTxt = null;
    target.genderTextView = null;
    target.birthdayTextView = null;
    target.phoneNumberTextView = null;
    target.emailTextView = null;
    target.phoneRow = null;
    target.emailRow = null;
    target.cityTextView = null;
    target.changePassTextView = null;
    target.premiumTextView = null;
    target.socialAccountsTextView = null;
    target.toolbar = null;
    target.addImageBtn = null;
    target.privacyView = null;
    target.deleteAccountView = null;
    target.exitAccountView = null;
    target.balanceToken = null;
    target.buyToken = null;
    target.balanceTokenView = null;
    target.userPolicyView = null;
    target.KVKKPolicyView = null;
    target.darkMode = null;
    target.myPurchaseHistoryView = null;
  }
}
