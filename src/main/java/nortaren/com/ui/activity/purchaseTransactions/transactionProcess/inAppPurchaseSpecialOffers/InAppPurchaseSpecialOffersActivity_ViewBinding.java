/*
 * Binds the three @BindView fields of the activity to views found by id under a root view, and
 * nulls them again on unbind.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class InAppPurchaseSpecialOffersActivity_ViewBinding implements Unbinder {
  private InAppPurchaseSpecialOffersActivity target;

  public InAppPurchaseSpecialOffersActivity_ViewBinding(
      InAppPurchaseSpecialOffersActivity target) {
    // With no explicit root, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InAppPurchaseSpecialOffersActivity_ViewBinding(InAppPurchaseSpecialOffersActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // these views fails at bind time rather than on first use.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.inAppTokenRecyclerView = Utils.findRequiredViewAsType(source, R.id.inAppTokenRecyclerView, "field 'inAppTokenRecyclerView'", RecyclerView.class);
    target.privacyPolicyCheck = Utils.findRequiredViewAsType(source, R.id.privacyPolicyCheck, "field 'privacyPolicyCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseSpecialOffersActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.inAppTokenRecyclerView = null;
    target.privacyPolicyCheck = null;
  }
}
