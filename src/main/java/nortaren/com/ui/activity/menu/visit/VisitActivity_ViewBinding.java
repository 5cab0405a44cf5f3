/*
 * Looks up VisitActivity's views by id, assigns them to its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The findRequired calls
 * fail if an id is absent, and the field name passed in is used in that failure message.
 */
package nortaren.com.ui.activity.menu.visit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  public VisitActivity_ViewBinding(VisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitActivity_ViewBinding(VisitActivity target, View source) {
    this.target = target;

    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.visitRecyclerView = Utils.findRequiredViewAsType(source, R.id.visit_recyclerview, "field 'visitRecyclerView'", RecyclerView.class);
    target.bannerCount = Utils.findRequiredViewAsType(source, R.id.banner_count, "field 'bannerCount'", TextView.class);
    // These two are kept as plain View, so no cast type is checked for them.
    target.vipCtaSheet = Utils.findRequiredView(source, R.id.vip_cta_sheet, "field 'vipCtaSheet'");
    target.vipCtaButton = Utils.findRequiredView(source, R.id.vip_cta_button, "field 'vipCtaButton'");
  }

  @Override
  public void unbind() {
    VisitActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.visitRecyclerView = null;
    target.bannerCount = null;
    target.vipCtaSheet = null;
    target.vipCtaButton = null;
  }
}
