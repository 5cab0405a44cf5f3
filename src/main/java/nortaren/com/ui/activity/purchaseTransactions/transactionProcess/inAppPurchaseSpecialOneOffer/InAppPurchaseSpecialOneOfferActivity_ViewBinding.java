/*
 * Binds the four views the activity uses, looking them up by id, and clears them again in unbind.
 * The one-argument constructor uses the window's decor view as the root for the lookups, so the
 * content view must already be set.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import nortaren.com.R;

public class InAppPurchaseSpecialOneOfferActivity_ViewBinding implements Unbinder {
  private InAppPurchaseSpecialOneOfferActivity target;

  public InAppPurchaseSpecialOneOfferActivity_ViewBinding(
      InAppPurchaseSpecialOneOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InAppPurchaseSpecialOneOfferActivity_ViewBinding(
      InAppPurchaseSpecialOneOfferActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so the
    // layout must contain all four views. The quoted field name only appears in that error
    // message.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.inAppBuy800 = Utils.findRequiredViewAsType(source, R.id.in_app_buy, "field 'inAppBuy800'", MaterialButton.class);
    target.privacyPolicyCheck = Utils.findRequiredViewAsType(source, R.id.privacyPolicyCheck, "field 'privacyPolicyCheck'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseSpecialOneOfferActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.inAppBuy800 = null;
    target.privacyPolicyCheck = null;
    target.oldPrice = null;
  }
}
