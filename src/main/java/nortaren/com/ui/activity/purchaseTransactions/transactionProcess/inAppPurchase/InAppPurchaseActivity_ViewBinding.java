/*
 * ButterKnife binding that finds six views by id under a root view and stores them in the
 * activity's fields; unbind nulls the same fields and drops the activity.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

/**
 * Binds and releases the store's views. A missing view or a view of another type makes binding
 * throw.
 */
public class InAppPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private InAppPurchaseActivity target;

  public InAppPurchaseActivity_ViewBinding(InAppPurchaseActivity target) {
    // Uses the window's decor view as the root, so the content view has to be in place already or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InAppPurchaseActivity_ViewBinding(InAppPurchaseActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a failure leaves the fields bound before it already set.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.tabCoins = Utils.findRequiredViewAsType(source, R.id.tab_coins, "field 'tabCoins'", TextView.class);
    target.tabSuperLike = Utils.findRequiredViewAsType(source, R.id.tab_superlike, "field 'tabSuperLike'", TextView.class);
    target.tabBoost = Utils.findRequiredViewAsType(source, R.id.tab_boost, "field 'tabBoost'", TextView.class);
    target.inAppTokenRecyclerView = Utils.findRequiredViewAsType(source, R.id.inAppTokenRecyclerView, "field 'inAppTokenRecyclerView'", RecyclerView.class);
    target.privacyPolicyCheck = Utils.findRequiredViewAsType(source, R.id.privacyPolicyCheck, "field 'privacyPolicyCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.tabCoins = null;
    target.tabSuperLike = null;
    target.tabBoost = null;
    target.inAppTokenRecyclerView = null;
    target.privacyPolicyCheck = null;
  }
}
