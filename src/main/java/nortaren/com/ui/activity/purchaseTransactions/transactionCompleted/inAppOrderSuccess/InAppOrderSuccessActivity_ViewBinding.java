/*
 * Finds the three views by id in the window's decor view, or in a root passed to the two-argument
 * constructor, and writes them straight into the activity's fields. unbind nulls the fields.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

/**
 * Binds and releases the in-app success screen's views.
 */
public class InAppOrderSuccessActivity_ViewBinding implements Unbinder {
  private InAppOrderSuccessActivity target;

  public InAppOrderSuccessActivity_ViewBinding(InAppOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InAppOrderSuccessActivity_ViewBinding(InAppOrderSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another class.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.inAppOrderBalance = Utils.findRequiredViewAsType(source, R.id.inAppOrderBalance, "field 'inAppOrderBalance'", TextView.class);
    target.inAppOrderContinue = Utils.findRequiredViewAsType(source, R.id.inAppOrderContinue, "field 'inAppOrderContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppOrderSuccessActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.inAppOrderBalance = null;
    target.inAppOrderContinue = null;
  }
}
