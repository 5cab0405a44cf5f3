/*
 * Looks up LikeActivity's toolbar button, recycler view, segment control, banner, count label and
 * VIP prompt by resource id and stores them in the activity's fields. unbind nulls every one of
 * those fields and works once per binding.
 */
package nortaren.com.ui.activity.menu.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trinnguyen.SegmentView;

import nortaren.com.R;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  public LikeActivity_ViewBinding(LikeActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class; the quoted string
    // names the field in that error.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recyclerview, "field 'likeRecyclerView'", RecyclerView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentView.class);
    // findRequiredView does no class check, because these fields are typed as plain View.
    target.bannerSheet = Utils.findRequiredView(source, R.id.banner_sheet, "field 'bannerSheet'");
    target.bannerCount = Utils.findRequiredViewAsType(source, R.id.banner_count, "field 'bannerCount'", TextView.class);
    target.vipCtaSheet = Utils.findRequiredView(source, R.id.vip_cta_sheet, "field 'vipCtaSheet'");
    target.vipCtaButton = Utils.findRequiredView(source, R.id.vip_cta_button, "field 'vipCtaButton'");
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind throws here, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.likeRecyclerView = null;
    target.segmentControl = null;
    target.bannerSheet = null;
    target.bannerCount = null;
    target.vipCtaSheet = null;
    target.vipCtaButton = null;
  }
}
