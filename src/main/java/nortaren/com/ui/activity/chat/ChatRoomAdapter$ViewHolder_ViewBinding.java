/*
 * Connects a ChatRoomAdapter.ViewHolder to the views of one inflated chat row, and later lets go
 * of them. The constructor looks up each view by id under the row's root and stores it in the
 * holder's matching field. unbind hands the holder back by setting those same fields to null.
 * Construction must come before unbind, and unbind works once per binding.
 */
package nortaren.com.ui.activity.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderImageView;

import nortaren.com.R;

/**
 * ButterKnife.bind on the holder finds this class by its name and calls the constructor, so the
 * name must stay tied to ChatRoomAdapter.ViewHolder.
 */
public class ChatRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ChatRoomAdapter.ViewHolder target;

  public ChatRoomAdapter$ViewHolder_ViewBinding(ChatRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.leftFrameView = Utils.findRequiredViewAsType(source, R.id.chat_left_view, "field 'leftFrameView'", FrameLayout.class);
    target.leftMessageText = Utils.findRequiredViewAsType(source, R.id.chat_left_message_text, "field 'leftMessageText'", TextView.class);
    target.leftCreationDate = Utils.findRequiredViewAsType(source, R.id.chat_left_creation_date, "field 'leftCreationDate'", TextView.class);
    target.leftMessageImage = Utils.findRequiredViewAsType(source, R.id.chat_left_message_image, "field 'leftMessageImage'", LoaderImageView.class);
    target.leftMessageVideo = Utils.findRequiredViewAsType(source, R.id.chat_left_message_video, "field 'leftMessageVideo'", VideoView.class);
    target.leftMessageVideoIcon = Utils.findRequiredViewAsType(source, R.id.chat_left_message_video_icon, "field 'leftMessageVideoIcon'", ImageView.class);

    target.rightFrameView = Utils.findRequiredViewAsType(source, R.id.chat_right_view, "field 'rightFrameView'", FrameLayout.class);
    target.rightMessageText = Utils.findRequiredViewAsType(source, R.id.chat_right_message_text, "field 'rightMessageText'", TextView.class);
    target.rightCreationDate = Utils.findRequiredViewAsType(source, R.id.chat_right_creation_date, "field 'rightCreationDate'", TextView.class);
    target.rightMessageImage = Utils.findRequiredViewAsType(source, R.id.chat_right_message_image, "field 'rightMessageImage'", LoaderImageView.class);
    target.rightMessageVideo = Utils.findRequiredViewAsType(source, R.id.chat_right_message_video, "field 'rightMessageVideo'", VideoView.class);
    target.rightMessageVideoIcon = Utils.findRequiredViewAsType(source, R.id.chat_right_message_video_icon, "field 'rightMessageVideoIcon'", ImageView.class);

      target.leftMessageLocation      = Utils.findRequiredViewAsType(source, R.id.chat_left_message_location, "field 'leftMessageLocation'", ImageView.class);
      target.rightMessageLocation     = Utils.findRequiredViewAsType(source, R.id.chat_right_message_location, "field 'rightMessageLocation'", ImageView.class);

      // Gift view alanları (ChatRoomAdapter.ViewHolder içinde @BindView annotation'larıyla)
      target.giftView   = Utils.findRequiredView(source, R.id.gift_view,   "field 'giftView'");
      // The two gift containers are looked up without a type check, since the holder declares them
      // as plain View.
      target.giftCard   = Utils.findRequiredView(source, R.id.gift_card,   "field 'giftCard'");
      target.giftLabel  = Utils.findRequiredViewAsType(source, R.id.gift_label,  "field 'giftLabel'",  TextView.class);
      target.giftAmount = Utils.findRequiredViewAsType(source, R.id.gift_amount, "field 'giftAmount'", TextView.class);
      target.giftNote   = Utils.findRequiredViewAsType(source, R.id.gift_note,   "field 'giftNote'",   TextView.class);
      target.giftTime   = Utils.findRequiredViewAsType(source, R.id.gift_time,   "field 'giftTime'",   TextView.class);
      target.giftChip   = Utils.findRequiredViewAsType(source, R.id.gift_chip,   "field 'giftChip'",   TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding never points at the
    // holder again.
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line in both places.
    target.leftFrameView = null;
    target.leftMessageText = null;
    target.leftCreationDate = null;
    target.leftMessageImage = null;
    target.leftMessageVideo = null;
    target.leftMessageVideoIcon = null;

    target.rightFrameView = null;
    target.rightMessageText = null;
    target.rightCreationDate = null;
    target.rightMessageImage = null;
    target.rightMessageVideo = null;
    target.rightMessageVideoIcon = null;

    target.leftMessageLocation = null;
    target.rightMessageLocation = null;

    target.giftView   = null;
    target.giftCard   = null;
    target.giftLabel  = null;
    target.giftAmount = null;
    target.giftNote   = null;
    target.giftTime   = null;
    target.giftChip   = null;
  }
}
