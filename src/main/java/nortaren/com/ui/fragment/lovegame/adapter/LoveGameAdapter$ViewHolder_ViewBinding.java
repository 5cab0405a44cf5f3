/*
 * Connects one love game card row's view fields to the views of its inflated layout, and releases
 * them again. The constructor looks up each view by id in the source view and stores it on the
 * holder. unbind later clears those same fields, and works only once per binding.
 */
package nortaren.com.ui.fragment.lovegame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.google.android.material.card.MaterialCardView;

import nortaren.com.R;

public class LoveGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoveGameAdapter.ViewHolder target;

  /**
   * Each required lookup throws if its id is missing from source, and the quoted field name
   * appears in the message. The last two lookups are stored as plain View with no type check.
   */
  public LoveGameAdapter$ViewHolder_ViewBinding(LoveGameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'profileImageView'", LoaderImageView.class);
    target.nameAgeTxt = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameAgeTxt'", TextView.class);
    target.locationNameTxt = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'locationNameTxt'", TextView.class);
    target.reportUser = Utils.findRequiredViewAsType(source, R.id.reportUser, "field 'reportUser'", ImageView.class);
    target.loveCard = Utils.findRequiredViewAsType(source, R.id.love_card, "field 'loveCard'", MaterialCardView.class);
    target.onlineBadge = Utils.findRequiredView(source, R.id.online_badge, "field 'onlineBadge'");
    target.vipPill = Utils.findRequiredView(source, R.id.vip_pill, "field 'vipPill'");
  }

  @Override
  public void unbind() {
    LoveGameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.nameAgeTxt = null;
    target.locationNameTxt = null;
    target.reportUser = null;
    target.loveCard = null;
    target.onlineBadge = null;
    target.vipPill = null;
  }
}
