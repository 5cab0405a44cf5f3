/*
 * ButterKnife binding for the subscription screen: it finds twenty-one views by id under a root
 * view and stores each in a field of the activity, and unbind sets all twenty-one back to null.
 * Lookups run in order, so if one throws, the fields bound before it stay set and the rest do not.
 * The binding must be created before the activity reads these fields, and unbind may be called
 * only once.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

/**
 * Binds and releases the paywall's views: the three plan cards with their parts, the subscribe
 * button and the policy text. A missing view or a view of another type makes binding throw.
 */
public class SubsPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SubsPurchaseActivity target;

  public SubsPurchaseActivity_ViewBinding(SubsPurchaseActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set already or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SubsPurchaseActivity_ViewBinding(SubsPurchaseActivity target, View source) {
    this.target = target;

    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    // The cards are checked as RelativeLayout, so if the layout uses another container type here,
    // binding throws.
    target.payOneWeek = Utils.findRequiredViewAsType(source, R.id.pay_one_week_price, "field 'payOneWeek'", RelativeLayout.class);
    target.payOneMonth = Utils.findRequiredViewAsType(source, R.id.pay_one_month_price, "field 'payOneMonth'", RelativeLayout.class);
    target.payThreeMonth = Utils.findRequiredViewAsType(source, R.id.pay_three_month_price, "field 'payThreeMonth'", RelativeLayout.class);
    // The check marks are bound as plain View with no type check, so any view type fits.
    target.checkBtnOne = Utils.findRequiredView(source, R.id.check_btn_one, "field 'checkBtnOne'");
    target.checkBtnTwo = Utils.findRequiredView(source, R.id.check_btn_two, "field 'checkBtnTwo'");
    target.checkBtnThree = Utils.findRequiredView(source, R.id.check_btn_three, "field 'checkBtnThree'");
    // The price fields are checked as TextView, so a subclass of TextView also passes.
    target.priceOneWeek = Utils.findRequiredViewAsType(source, R.id.price_one_week_price, "field 'priceOneWeek'", TextView.class);
    target.priceOneMonth = Utils.findRequiredViewAsType(source, R.id.price_one_month_price, "field 'priceOneMonth'", TextView.class);
    target.priceThreeMonth = Utils.findRequiredViewAsType(source, R.id.price_three_month_price, "field 'priceThreeMonth'", TextView.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.subOne = Utils.findRequiredViewAsType(source, R.id.sub_one, "field 'subOne'", TextView.class);
    target.subTwo = Utils.findRequiredViewAsType(source, R.id.sub_two, "field 'subTwo'", TextView.class);
    target.subThree = Utils.findRequiredViewAsType(source, R.id.sub_three, "field 'subThree'", TextView.class);
    // The gift views are likewise plain View, with no type check.
    target.giftOne = Utils.findRequiredView(source, R.id.gift_one, "field 'giftOne'");
    target.giftTwo = Utils.findRequiredView(source, R.id.gift_two, "field 'giftTwo'");
    target.giftThree = Utils.findRequiredView(source, R.id.gift_three, "field 'giftThree'");
    // Any subclass of Button passes the check.
    target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribeButton'", Button.class);
    target.privacyPolicyCheck = Utils.findRequiredViewAsType(source, R.id.privacyPolicyCheck, "field 'privacyPolicyCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    SubsPurchaseActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so the activity keeps no reference to these views after unbind.
    target.toolbarCloseButton = null;
    target.payOneWeek = null;
    target.payOneMonth = null;
    target.payThreeMonth = null;
    target.checkBtnOne = null;
    target.checkBtnTwo = null;
    target.checkBtnThree = null;
    target.priceOneWeek = null;
    target.priceOneMonth = null;
    target.priceThreeMonth = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.subOne = null;
    target.subTwo = null;
    target.subThree = null;
    target.giftOne = null;
    target.giftTwo = null;
    target.giftThree = null;
    target.subscribeButton = null;
    target.privacyPolicyCheck = null;
  }
}
