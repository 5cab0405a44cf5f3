/*
 * Looks up nine views of MatchActivity's layout by id and assigns them to the activity's fields,
 * and unbind nulls every one. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. A missing id or a view of the wrong type throws at bind
 * time. unbind may run only once, and a second call throws IllegalStateException.
 */
package nortaren.com.ui.activity.match;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  public MatchActivity_ViewBinding(MatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    target.avatarMe = Utils.findRequiredViewAsType(source, R.id.match_avatar_me, "field 'avatarMe'", ImageView.class);
    target.avatarOther = Utils.findRequiredViewAsType(source, R.id.match_avatar_other, "field 'avatarOther'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.match_subtitle, "field 'subtitle'", TextView.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.match_input, "field 'messageInput'", EditText.class);
    target.sendIcon = Utils.findRequiredViewAsType(source, R.id.match_send, "field 'sendIcon'", ImageView.class);
    // sendButton and matchRoot are declared as plain View, so only their presence is checked, not
    // their type.
    target.sendButton = Utils.findRequiredView(source, R.id.match_send_button, "field 'sendButton'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.match_close, "field 'closeButton'", ImageView.class);
    target.matchRoot = Utils.findRequiredView(source, R.id.match_root, "field 'matchRoot'");
    target.keepSwiping = Utils.findRequiredViewAsType(source, R.id.match_keep_swiping, "field 'keepSwiping'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call is detected as a repeat.
    this.target = null;

    // Drops the activity's references to its views so they do not outlive the binding.
    target.avatarMe = null;
    target.avatarOther = null;
    target.subtitle = null;
    target.messageInput = null;
    target.sendIcon = null;
    target.sendButton = null;
    target.closeButton = null;
    target.matchRoot = null;
    target.keepSwiping = null;
  }
}
