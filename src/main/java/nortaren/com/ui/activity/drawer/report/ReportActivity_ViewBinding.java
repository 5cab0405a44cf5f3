/*
 * Fills ReportActivity's four view fields by looking them up by id, and empties them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. The binding keeps the activity only until
 * unbind.
 */
package nortaren.com.ui.activity.drawer.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with the stated class, and the quoted field
    // name labels the error raised when it does not.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.reportUserName = Utils.findRequiredViewAsType(source, R.id.reportUserName, "field 'reportUserName'", TextView.class);
    target.reportMessageEdit = Utils.findRequiredViewAsType(source, R.id.reportMessageEdit, "field 'reportMessageEdit'", EditText.class);
    target.reportSendButton = Utils.findRequiredViewAsType(source, R.id.reportSendButton, "field 'reportSendButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind stops at the check above instead
    // of running twice.
    this.target = null;

    target.toolbarCloseButton = null;
    target.reportUserName = null;
    target.reportMessageEdit = null;
    target.reportSendButton = null;
  }
}
