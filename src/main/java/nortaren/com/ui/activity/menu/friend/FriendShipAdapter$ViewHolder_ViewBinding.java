/*
 * Connects a FriendShipAdapter.ViewHolder to its row layout: the constructor looks up each of the
 * seven views by id in the source view and stores it in the matching holder field, and unbind
 * releases them. A lookup throws, naming the field, if an id is missing or, for the typed lookups,
 * the view has another class.
 */
package nortaren.com.ui.activity.menu.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class FriendShipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendShipAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor, right after the row layout is
   * inflated.
   */
  public FriendShipAdapter$ViewHolder_ViewBinding(FriendShipAdapter.ViewHolder target, View source) {
    this.target = target;

    target.friendCardView = Utils.findRequiredView(source, R.id.friend_view, "field 'friendCardView'");
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.friend_profile_image, "field 'userProfileImage'", ImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.friend_user_name, "field 'userNameTxt'", TextView.class);
    target.userCityTxt = Utils.findRequiredViewAsType(source, R.id.friend_user_city, "field 'userCityTxt'", TextView.class);
    target.friendRequestSendButton = Utils.findRequiredView(source, R.id.friendRequestSendButton, "field 'friendRequestSendButton'");
    target.friendRequestCancelButton = Utils.findRequiredView(source, R.id.friendCancelSendButton, "field 'friendRequestCancelButton'");
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.notification_blur_image, "field 'blurImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendShipAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is set to null on the first call; nulling the fields
    // lets the holder drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendCardView = null;
    target.userProfileImage = null;
    target.userNameTxt = null;
    target.userCityTxt = null;
    target.friendRequestSendButton = null;
    target.friendRequestCancelButton = null;
    target.blurImage = null;
  }
}
