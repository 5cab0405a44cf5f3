/*
 * Looks up nineteen views in a ChatFragment's inflated layout by resource id, stores them in the
 * fragment's fields, and sets those same fields back to null on unbind. The constructor does every
 * lookup at once, so it can only run after the fragment's view exists. The returned Unbinder must
 * be kept until the view is torn down. The held target reference is the only state, and it records
 * whether the bindings are still live.
 */
package nortaren.com.ui.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null afterwards, which is how unbind
   * detects a repeated call.
   */
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the requested class, and the quoted field name appears in the error. A layout change that
    // drops or retypes one of these views therefore fails here rather than as a later null
    // pointer.
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The pill, row and action views use findRequiredView without a class, so their fields receive
    // a plain View and any widget type in the layout is accepted.
    target.coinBalancePill = Utils.findRequiredView(source, R.id.coinBalancePill, "field 'coinBalancePill'");
    target.coinBalanceText = Utils.findRequiredViewAsType(source, R.id.coinBalanceText, "field 'coinBalanceText'", TextView.class);
    target.superLikeBalancePill = Utils.findRequiredView(source, R.id.superLikeBalancePill, "field 'superLikeBalancePill'");
    target.superLikeBalanceText = Utils.findRequiredViewAsType(source, R.id.superLikeBalanceText, "field 'superLikeBalanceText'", TextView.class);
    target.visitorsButton = Utils.findRequiredViewAsType(source, R.id.visitorsButton, "field 'visitorsButton'", ImageView.class);
    target.vipButton = Utils.findRequiredViewAsType(source, R.id.vipButton, "field 'vipButton'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.searchClose, "field 'searchClose'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.normalHeaderRow = Utils.findRequiredView(source, R.id.normalHeaderRow, "field 'normalHeaderRow'");
    target.searchHeaderRow = Utils.findRequiredView(source, R.id.searchHeaderRow, "field 'searchHeaderRow'");
    target.filterAllTab = Utils.findRequiredViewAsType(source, R.id.filterAllTab, "field 'filterAllTab'", TextView.class);
    target.filterUnreadTab = Utils.findRequiredViewAsType(source, R.id.filterUnreadTab, "field 'filterUnreadTab'", TextView.class);
    target.myKissAction = Utils.findRequiredView(source, R.id.myKissAction, "field 'myKissAction'");
    target.myFriendAction = Utils.findRequiredView(source, R.id.myFriendAction, "field 'myFriendAction'");
    target.friendBadge = Utils.findRequiredViewAsType(source, R.id.friendBadge, "field 'friendBadge'", TextView.class);
    target.likedYouSub = Utils.findRequiredViewAsType(source, R.id.likedYouSub, "field 'likedYouSub'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind finds target already null and throws. For example, calling unbind in two
    // teardown callbacks fails on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the check above even if one of
    // the assignments below is changed.
    this.target = null;

    // Nulling each field drops the fragment's references to the discarded view hierarchy. This
    // list must match the constructor's assignments one for one, or a missed field keeps an old
    // view alive.
    target.chatRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.coinBalancePill = null;
    target.coinBalanceText = null;
    target.superLikeBalancePill = null;
    target.superLikeBalanceText = null;
    target.visitorsButton = null;
    target.vipButton = null;
    target.searchIcon = null;
    target.searchClose = null;
    target.searchEditText = null;
    target.normalHeaderRow = null;
    target.searchHeaderRow = null;
    target.filterAllTab = null;
    target.filterUnreadTab = null;
    target.myKissAction = null;
    target.myFriendAction = null;
    target.friendBadge = null;
    target.likedYouSub = null;
  }
}
