/*
 * Attaches seven views of the friend screen to FriendActivity's fields and releases them on
 * unbind. The lookups run against the window's decor view unless another root is passed in. unbind
 * clears its target reference before the fields, so a second call throws instead of nulling them
 * again.
 */
package nortaren.com.ui.activity.menu.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trinnguyen.SegmentView;

import nortaren.com.R;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    // Field names and layout ids differ here: friendShipRecyclerView is found as
    // friendship_recyclerView and mSwipeRefreshLayout as swipe_container. Only the ids must match
    // the layout.
    target.friendShipRecyclerView = Utils.findRequiredViewAsType(source, R.id.friendship_recyclerView, "field 'friendShipRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentView.class);
    // This is looked up without a class, so any View type in the layout is accepted for
    // friendVipBanner.
    target.friendVipBanner = Utils.findRequiredView(source, R.id.friend_vip_banner, "field 'friendVipBanner'");
    target.friendBannerTitle = Utils.findRequiredViewAsType(source, R.id.friend_banner_title, "field 'friendBannerTitle'", TextView.class);
    // Toolbar is the androidx appcompat class, so the layout must use that widget under this id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding ends.
    target.friendShipRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.segmentControl = null;
    target.friendVipBanner = null;
    target.friendBannerTitle = null;
    target.toolbar = null;
    target.toolbarCloseButton = null;
  }
}
