/*
 * Binds the ten widgets of the video call screen to the fields of an AcceptCallVideoActivity and
 * clears them again later. The constructor looks up each id under a root view and assigns the
 * result straight into the activity's fields. Those fields must therefore be non-private, and the
 * layout must contain every id. unbind() releases the same ten fields and may run only once per
 * binding.
 */
package nortaren.com.ui.activity.call.video.accept;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nortaren.com.R;

public class AcceptCallVideoActivity_ViewBinding implements Unbinder {
  private AcceptCallVideoActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * layout; setContentView must have run first or the lookups fail.
   */
  public AcceptCallVideoActivity_ViewBinding(AcceptCallVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcceptCallVideoActivity_ViewBinding(AcceptCallVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rejectCall = Utils.findRequiredViewAsType(source, R.id.rejectCall, "field 'rejectCall'", ImageView.class);
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
    target.connectionTime = Utils.findRequiredViewAsType(source, R.id.connection_time, "field 'connectionTime'", TextView.class);
    target.giftButton = Utils.findRequiredViewAsType(source, R.id.giftButton, "field 'giftButton'", FloatingActionButton.class);
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImageView'", ImageView.class);
    target.spentCoinsText = Utils.findRequiredViewAsType(source, R.id.spentCoinsText, "field 'spentCoinsText'", TextView.class);
    // Bound as a plain View with no type check, so any widget type with this id is accepted.
    target.lowBalanceWarning = Utils.findRequiredView(source, R.id.lowBalanceWarning, "field 'lowBalanceWarning'");
    target.lowBalanceTitle = Utils.findRequiredViewAsType(source, R.id.lowBalanceTitle, "field 'lowBalanceTitle'", TextView.class);
    target.loadCoinsButton = Utils.findRequiredViewAsType(source, R.id.loadCoinsButton, "field 'loadCoinsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    AcceptCallVideoActivity target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on.
    target.rejectCall = null;
    target.progressTxt = null;
    target.connectionTime = null;
    target.giftButton = null;
    target.remoteVideoViewContainer = null;
    target.profileImageView = null;
    target.spentCoinsText = null;
    target.lowBalanceWarning = null;
    target.lowBalanceTitle = null;
    target.loadCoinsButton = null;
  }
}
