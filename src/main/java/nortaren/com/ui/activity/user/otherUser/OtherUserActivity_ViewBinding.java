/*
 * Binds the other user's profile screen to its views. The one-argument constructor uses the
 * activity's decor view as the root. The two-argument constructor looks up every bound view under
 * a root and stores it in the activity's fields. unbind drops the activity reference and nulls
 * each of those fields, and a second unbind throws.
 */
package nortaren.com.ui.activity.user.otherUser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.glide.slider.library.SliderLayout;

import nortaren.com.R;

/**
 * Links OtherUserActivity's bound fields to the views of activity_other_user; unbind clears them.
 */
public class OtherUserActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also marks the binding as already cleared.
   */
  private OtherUserActivity target;

  public OtherUserActivity_ViewBinding(OtherUserActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains the layout can serve as the source, not only the decor view.
   */
  public OtherUserActivity_ViewBinding(OtherUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type. Where
    // the field and the id differ (blockedText and blocked_text, topToolbar and toolbar, ...), the
    // id is the layout's name.
    target.aboutAgeChip = Utils.findRequiredViewAsType(source, R.id.aboutAgeChip, "field 'aboutAgeChip'", TextView.class);
    target.aboutCityChip = Utils.findRequiredViewAsType(source, R.id.aboutCityChip, "field 'aboutCityChip'", TextView.class);
    target.aboutGenderChip = Utils.findRequiredViewAsType(source, R.id.aboutGenderChip, "field 'aboutGenderChip'", TextView.class);
    // Plain findRequiredView lookups such as this one store a View without a type check. Only the
    // AsType lookups verify the view's class.
    target.aboutChips = Utils.findRequiredView(source, R.id.aboutChips, "field 'aboutChips'");
    target.photosCard = Utils.findRequiredView(source, R.id.photosCard, "field 'photosCard'");
    target.photosRecycler = Utils.findRequiredViewAsType(source, R.id.photosRecycler, "field 'photosRecycler'", RecyclerView.class);
    target.aboutTxt = Utils.findRequiredViewAsType(source, R.id.aboutTxt, "field 'aboutTxt'", TextView.class);
    target.blockedText = Utils.findRequiredViewAsType(source, R.id.blocked_text, "field 'blockedText'", TextView.class);
    target.blockedView = Utils.findRequiredView(source, R.id.blocked_view, "field 'blockedView'");
    target.blockUser = Utils.findRequiredViewAsType(source, R.id.block_user, "field 'blockUser'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    target.buttonsView = Utils.findRequiredView(source, R.id.buttons_view, "field 'buttonsView'");
    target.contactView = Utils.findRequiredView(source, R.id.contact_view, "field 'contactView'");
    target.userKissing = Utils.findRequiredView(source, R.id.userKissing, "field 'userKissing'");
    target.userSuperLike = Utils.findRequiredView(source, R.id.userSuperLike, "field 'userSuperLike'");
    // interaction_mask must be an ImageView in the layout, or the lookup throws with the field
    // name in its message.
    target.interactionMask = Utils.findRequiredViewAsType(source, R.id.interaction_mask, "field 'interactionMask'", ImageView.class);
    target.reportUser = Utils.findRequiredView(source, R.id.report_user, "field 'reportUser'");
    target.topToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'topToolbar'");
    target.callCostInfo = Utils.findRequiredViewAsType(source, R.id.callCostInfo, "field 'callCostInfo'", TextView.class);
    target.voiceCallButton = Utils.findRequiredView(source, R.id.voiceCallButton, "field 'voiceCallButton'");
    target.videoCallButton = Utils.findRequiredView(source, R.id.videoCallButton, "field 'videoCallButton'");
    // These three ids carry no Account in their names, unlike the fields they fill. If an id is
    // renamed in the layout, it has to be renamed here too, or the lookup fails at runtime.
    target.whatsappAccountButton = Utils.findRequiredView(source, R.id.whatsappButton, "field 'whatsappAccountButton'");
    target.instagramAccountButton = Utils.findRequiredView(source, R.id.instagramButton, "field 'instagramAccountButton'");
    target.facebookAccountButton = Utils.findRequiredView(source, R.id.facebookButton, "field 'facebookAccountButton'");
    target.messageSendButton = Utils.findRequiredView(source, R.id.messageSendButton, "field 'messageSendButton'");
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imageProfile, "field 'imageProfile'", ImageView.class);
    // The layout must use the slider library's SliderLayout, or a subclass of it, for this id.
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'mDemoSlider'", SliderLayout.class);
    target.storyIndicator = Utils.findRequiredViewAsType(source, R.id.storyIndicator, "field 'storyIndicator'", LinearLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userNameTxt, "field 'userNameTxt'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    // The main view must be a NestedScrollView; any other scrolling view fails the type check.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    OtherUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity, and any later unbind
    // throws.
    this.target = null;

    // After this point the activity must not use any of these fields unless a new binding is made.
    target.aboutAgeChip = null;
    target.aboutCityChip = null;
    target.aboutGenderChip = null;
    target.aboutChips = null;
    target.photosCard = null;
    target.photosRecycler = null;
    target.aboutTxt = null;
    target.blockedText = null;
    target.blockedView = null;
    target.blockUser = null;
    target.cityTxt = null;
    target.buttonsView = null;
    target.contactView = null;
    target.userKissing = null;
    target.userSuperLike = null;
    target.interactionMask = null;
    target.reportUser = null;
    target.topToolbar = null;
    target.callCostInfo = null;
    target.voiceCallButton = null;
    target.videoCallButton = null;
    target.whatsappAccountButton = null;
    target.instagramAccountButton = null;
    target.facebookAccountButton = null;
    target.messageSendButton = null;
    target.imageProfile = null;
    target.mDemoSlider = null;
    target.storyIndicator = null;
    target.userNameTxt = null;
    target.toolbarTitle = null;
    target.toolbarCloseButton = null;
    // Every field bound in the constructor needs its matching null here, or it keeps its view
    // after unbind.
    target.mainView = null;
  }
}
