/*
 * Looks up the views of a LoveGameFragment by resource id in the given root view and stores each
 * one in the fragment's matching field. unbind later sets all those fields back to null and drops
 * the reference to the fragment. A binding can be unbound only once.
 */
package nortaren.com.ui.fragment.lovegame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.yuyakaido.android.cardstackview.CardStackView;

import nortaren.com.R;

public class LoveGameFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Being null afterwards is what marks the binding as
   * already cleared.
   */
  private LoveGameFragment target;

  public LoveGameFragment_ViewBinding(LoveGameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class. The quoted field name goes into that error message, so the fragment is never
    // left holding a missing view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.card_stack_view, "field 'swipeView'", CardStackView.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipBtn'", ImageView.class);
    target.rewindBtn = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rewindBtn'", ImageView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeBtn'", ImageView.class);
    target.superLikeBtn = Utils.findRequiredViewAsType(source, R.id.super_like_button, "field 'superLikeBtn'", ImageView.class);
    // The two balance pills use findRequiredView without a class, so their fields receive a plain
    // View and no type check is done beyond the id lookup.
    target.coinBalancePill = Utils.findRequiredView(source, R.id.coinBalancePill, "field 'coinBalancePill'");
    target.coinBalanceText = Utils.findRequiredViewAsType(source, R.id.coinBalanceText, "field 'coinBalanceText'", TextView.class);
    target.superLikeBalancePill = Utils.findRequiredView(source, R.id.superLikeBalancePill, "field 'superLikeBalancePill'");
    target.superLikeBalanceText = Utils.findRequiredViewAsType(source, R.id.superLikeBalanceText, "field 'superLikeBalanceText'", TextView.class);
    target.visitorsButton = Utils.findRequiredViewAsType(source, R.id.visitorsButton, "field 'visitorsButton'", ImageView.class);
    target.vipButton = Utils.findRequiredViewAsType(source, R.id.vipButton, "field 'vipButton'", ImageView.class);
    target.loveGameMessageButton = Utils.findRequiredViewAsType(source, R.id.love_game_message_button, "field 'loveGameMessageButton'", MaterialButton.class);
    target.boostBtn = Utils.findRequiredViewAsType(source, R.id.boost_button, "field 'boostBtn'", ImageView.class);
    target.superLikeCountBadge = Utils.findRequiredViewAsType(source, R.id.super_like_count_badge, "field 'superLikeCountBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    LoveGameFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled. Even so, this binding holds no
    // fragment after unbind returns.
    this.target = null;

    // Every field set in the constructor is cleared here, so a view added to the constructor needs
    // a matching null assignment.
    target.toolbar = null;
    target.swipeView = null;
    target.skipBtn = null;
    target.rewindBtn = null;
    target.likeBtn = null;
    target.superLikeBtn = null;
    target.coinBalancePill = null;
    target.coinBalanceText = null;
    target.superLikeBalancePill = null;
    target.superLikeBalanceText = null;
    target.visitorsButton = null;
    target.vipButton = null;
    target.loveGameMessageButton = null;
    target.boostBtn = null;
    target.superLikeCountBadge = null;
  }
}
