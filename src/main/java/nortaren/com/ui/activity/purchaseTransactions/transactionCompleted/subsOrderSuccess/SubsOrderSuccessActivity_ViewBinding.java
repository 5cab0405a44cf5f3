/*
 * Looks up the close button and the continue text in the activity's view tree and writes them into
 * its fields; unbind sets them to null again. The one-argument constructor searches the window's
 * decor view.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

/**
 * Binds and releases the VIP success screen's two buttons.
 */
public class SubsOrderSuccessActivity_ViewBinding implements Unbinder {
  private SubsOrderSuccessActivity target;

  public SubsOrderSuccessActivity_ViewBinding(SubsOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubsOrderSuccessActivity_ViewBinding(SubsOrderSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.subsOrderContinue = Utils.findRequiredViewAsType(source, R.id.subsOrderContinue, "field 'subsOrderContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    SubsOrderSuccessActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.subsOrderContinue = null;
  }
}
