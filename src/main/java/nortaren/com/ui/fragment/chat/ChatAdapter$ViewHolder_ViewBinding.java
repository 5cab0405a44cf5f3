/*
 * Binds the seven views of a chat row to the fields of ChatAdapter.ViewHolder and later releases
 * them. ButterKnife.bind in the ViewHolder finds this class through its name, the holder's class
 * name plus "_ViewBinding", so the name must match. The constructor looks each view up by id in
 * the row layout, and unbind sets every field back to null.
 */
package nortaren.com.ui.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails at once, naming the field in its message, when the row layout lacks
    // the id, so a renamed id shows up on the first bind.
    target.chatView = Utils.findRequiredView(source, R.id.chat_view, "field 'chatView'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.chat_profile_image, "field 'profileImage'", ImageView.class);
    target.onlineDot = Utils.findRequiredView(source, R.id.chat_online, "field 'onlineDot'");
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userNameTxt'", TextView.class);
    target.lastMessageTxt = Utils.findRequiredViewAsType(source, R.id.chat_last_message, "field 'lastMessageTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'timeTxt'", TextView.class);
    target.unreadCountTxt = Utils.findRequiredViewAsType(source, R.id.chat_unread_count, "field 'unreadCountTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    // unbind works once per binding; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatView = null;
    target.profileImage = null;
    target.onlineDot = null;
    target.userNameTxt = null;
    target.lastMessageTxt = null;
    target.timeTxt = null;
    target.unreadCountTxt = null;
  }
}
