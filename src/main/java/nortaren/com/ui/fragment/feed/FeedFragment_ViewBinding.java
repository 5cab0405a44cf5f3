/*
 * Resolves twenty-one views of a FeedFragment's layout by resource id into the fragment's fields
 * in the constructor, and sets the same fields back to null in unbind. The constructor must run
 * after the layout is inflated, and the returned Unbinder must be kept for teardown. The target
 * field is the only state and records whether the bindings are live. The balance, visitors and VIP
 * header views use the same ids as the chat screen's binding, so any layout sharing that header
 * must keep those ids for both screens to bind.
 */
package nortaren.com.ui.fragment.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class FeedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null here means the bindings were
   * already cleared.
   */
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // Snake-case ids such as feed_recyclerview feed camel-case fields. The quoted name is what a
    // missing-view or wrong-type error reports, so keep it in step with the field.
    target.feedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_recyclerview, "field 'feedRecyclerView'", RecyclerView.class);
    target.storyRecyclerView = Utils.findRequiredViewAsType(source, R.id.story_recyclerview, "field 'storyRecyclerView'", RecyclerView.class);
    // This is the androidx.appcompat Toolbar, so the layout must use that widget rather than the
    // framework Toolbar, or the type check throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabOnline = Utils.findRequiredViewAsType(source, R.id.tab_online, "field 'tabOnline'", LinearLayout.class);
    target.tabFeatured = Utils.findRequiredViewAsType(source, R.id.tab_featured, "field 'tabFeatured'", LinearLayout.class);
    target.tabNearme = Utils.findRequiredViewAsType(source, R.id.tab_nearme, "field 'tabNearme'", LinearLayout.class);
    target.tabOnlineTxt = Utils.findRequiredViewAsType(source, R.id.tab_online_txt, "field 'tabOnlineTxt'", TextView.class);
    target.tabFeaturedTxt = Utils.findRequiredViewAsType(source, R.id.tab_featured_txt, "field 'tabFeaturedTxt'", TextView.class);
    target.tabNearmeTxt = Utils.findRequiredViewAsType(source, R.id.tab_nearme_txt, "field 'tabNearmeTxt'", TextView.class);
    target.tabFeaturedIcon = Utils.findRequiredViewAsType(source, R.id.tab_featured_icon, "field 'tabFeaturedIcon'", ImageView.class);
    // swipe_container is also the id the chat binding uses for its refresh layout. Lookups are
    // scoped to source, so the two fragments do not interfere.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View with no type check, unlike the TextView inside it on the next line.
    target.coinBalancePill = Utils.findRequiredView(source, R.id.coinBalancePill, "field 'coinBalancePill'");
    target.coinBalanceText = Utils.findRequiredViewAsType(source, R.id.coinBalanceText, "field 'coinBalanceText'", TextView.class);
    target.superLikeBalancePill = Utils.findRequiredView(source, R.id.superLikeBalancePill, "field 'superLikeBalancePill'");
    target.superLikeBalanceText = Utils.findRequiredViewAsType(source, R.id.superLikeBalanceText, "field 'superLikeBalanceText'", TextView.class);
    target.visitorsButton = Utils.findRequiredViewAsType(source, R.id.visitorsButton, "field 'visitorsButton'", ImageView.class);
    target.vipButton = Utils.findRequiredViewAsType(source, R.id.vipButton, "field 'vipButton'", ImageView.class);
    target.nearmeBanner = Utils.findRequiredViewAsType(source, R.id.nearme_banner, "field 'nearmeBanner'", LinearLayout.class);
    target.nearmeCityText = Utils.findRequiredViewAsType(source, R.id.nearmeCityText, "field 'nearmeCityText'", TextView.class);
    target.nearmeCountText = Utils.findRequiredViewAsType(source, R.id.nearmeCountText, "field 'nearmeCountText'", TextView.class);
    // Requested as TextView, so whatever element the layout places at this id must be a TextView
    // or a subclass of it.
    target.nearmePremiumBtn = Utils.findRequiredViewAsType(source, R.id.nearmePremiumBtn, "field 'nearmePremiumBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // Guards against a double unbind: the second call sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must cover every field assigned in the constructor; a field left out would keep a reference
    // to the old view tree after teardown.
    target.feedRecyclerView = null;
    target.storyRecyclerView = null;
    target.toolbar = null;
    target.tabOnline = null;
    target.tabFeatured = null;
    target.tabNearme = null;
    target.tabOnlineTxt = null;
    target.tabFeaturedTxt = null;
    target.tabNearmeTxt = null;
    target.tabFeaturedIcon = null;
    target.mSwipeRefreshLayout = null;
    target.coinBalancePill = null;
    target.coinBalanceText = null;
    target.superLikeBalancePill = null;
    target.superLikeBalanceText = null;
    target.visitorsButton = null;
    target.vipButton = null;
    target.nearmeBanner = null;
    target.nearmeCityText = null;
    target.nearmeCountText = null;
    target.nearmePremiumBtn = null;
  }
}
