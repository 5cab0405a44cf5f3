/*
 * Binds the three widgets of the outgoing call screen into CallVideoActivity's fields and clears
 * them again on unbind(), which may run only once.
 */
package nortaren.com.ui.activity.call.video.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class CallVideoActivity_ViewBinding implements Unbinder {
  private CallVideoActivity target;

  /**
   * Searches from the window's decor view, so setContentView must have run first.
   */
  public CallVideoActivity_ViewBinding(CallVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallVideoActivity_ViewBinding(CallVideoActivity target, View source) {
    this.target = target;

    target.rejectCall = Utils.findRequiredViewAsType(source, R.id.rejectCall, "field 'rejectCall'", ImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTxt'", TextView.class);
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.userProfile, "field 'userProfile'", ImageView.class);
  }

  @Override
  public void unbind() {
    CallVideoActivity target = this.target;
    // A second unbind() throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rejectCall = null;
    target.userNameTxt = null;
    target.userProfile = null;
  }
}
