/*
 * Connects a FriendShipAdapter.ViewHolder's fields to the views in its row layout and releases
 * them again. The constructor looks up each id under the source view and casts the result to the
 * field's type. unbind nulls the same fields and can succeed only once per binding.
 */
package nortaren.com.ui.fragment.friend;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.google.android.material.button.MaterialButton;

import nortaren.com.R;

public class FriendShipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendShipAdapter.ViewHolder target;

  public FriendShipAdapter$ViewHolder_ViewBinding(FriendShipAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing under source or the view has another
    // class; the quoted text names the field in that error.
    target.friendCardView = Utils.findRequiredViewAsType(source, R.id.friend_view, "field 'friendCardView'", CardView.class);
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.friend_profile_image, "field 'userProfileImage'", LoaderImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.friend_user_name, "field 'userNameTxt'", LoaderTextView.class);
    target.userCityTxt = Utils.findRequiredViewAsType(source, R.id.friend_user_city, "field 'userCityTxt'", LoaderTextView.class);
    target.friendRequestSendButton = Utils.findRequiredViewAsType(source, R.id.friendRequestSendButton, "field 'friendRequestSendButton'", MaterialButton.class);
    target.friendRequestCancelButton = Utils.findRequiredViewAsType(source, R.id.friendCancelSendButton, "field 'friendRequestCancelButton'", MaterialButton.class);
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.notification_blur_image, "field 'blurImage'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    FriendShipAdapter.ViewHolder target = this.target;
    // A second unbind fails here. target is cleared before the fields so that the binding no
    // longer holds the holder.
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
