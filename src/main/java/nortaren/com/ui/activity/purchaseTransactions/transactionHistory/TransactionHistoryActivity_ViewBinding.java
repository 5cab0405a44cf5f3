/*
 * Binds the transaction history activity's layout views to its fields on construction and clears
 * them again on unbind. Each lookup uses ButterKnife's required-view helpers, which throw if an id
 * is absent from the layout and name the field from the description string; the typed variants
 * also check the view's class.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  private TransactionHistoryActivity target;

  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
    this.target = target;

    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.myPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_purchase_recyclerView, "field 'myPurchaseRecyclerView'", RecyclerView.class);
    // Untyped lookup: the view is assigned without a class check.
    target.vipActiveCard = Utils.findRequiredView(source, R.id.vip_active_card, "field 'vipActiveCard'");
    target.vipPlanName = Utils.findRequiredViewAsType(source, R.id.vip_plan_name, "field 'vipPlanName'", TextView.class);
    target.vipManage = Utils.findRequiredView(source, R.id.vip_manage, "field 'vipManage'");
    target.tabAll = Utils.findRequiredViewAsType(source, R.id.tab_all, "field 'tabAll'", TextView.class);
    target.tabCoins = Utils.findRequiredViewAsType(source, R.id.tab_coins, "field 'tabCoins'", TextView.class);
    target.tabVip = Utils.findRequiredViewAsType(source, R.id.tab_vip, "field 'tabVip'", TextView.class);
    target.tabOther = Utils.findRequiredViewAsType(source, R.id.tab_other, "field 'tabOther'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryActivity target = this.target;
    // Clearing target before nulling fields makes a second unbind fail with this exception rather
    // than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.toolbarCloseButton = null;
    target.myPurchaseRecyclerView = null;
    target.vipActiveCard = null;
    target.vipPlanName = null;
    target.vipManage = null;
    target.tabAll = null;
    target.tabCoins = null;
    target.tabVip = null;
    target.tabOther = null;
  }
}
