/*
 * Binds the chat room screen's views into ChatRoomActivity fields using ButterKnife's Utils
 * lookups, and clears them again on unbind. The constructor looks up each view by resource id
 * under a root view and writes it into the activity. unbind nulls the same fields and may run only
 * once. The ten fields set in the constructor are the ten cleared in unbind, so a view added to
 * one list must also be added to the other.
 */
package nortaren.com.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;
import nortaren.com.ui.component.AudioRecordView;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // The window's decor view is the search root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field through the quoted description, if the id is missing
    // from the layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.chatRoomRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_room_recycler, "field 'chatRoomRecyclerView'", RecyclerView.class);
    target.recordingView = Utils.findRequiredViewAsType(source, R.id.recordingView, "field 'recordingView'", AudioRecordView.class);
    // Looked up without a type check, unlike the other fields.
    target.InfoTxt = Utils.findRequiredView(source, R.id.InfoTxt, "field 'InfoTxt'");
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.otherUserProfile = Utils.findRequiredViewAsType(source, R.id.otherUserProfile, "field 'otherUserProfile'", ImageView.class);
    target.currentUserProfile = Utils.findRequiredViewAsType(source, R.id.currentUserProfile, "field 'currentUserProfile'", ImageView.class);
    target.messageGif = Utils.findRequiredViewAsType(source, R.id.message_gif, "field 'messageGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second call throws instead of doing nothing. The target reference is dropped before the
    // fields are cleared, so the binding keeps no reference to the activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarCloseButton = null;
    target.toolbarTitle = null;
    target.chatRoomRecyclerView = null;
    target.recordingView = null;
    target.InfoTxt = null;
    target.headerTitle = null;
    target.otherUserProfile = null;
    target.currentUserProfile = null;
    target.messageGif = null;
  }
}
