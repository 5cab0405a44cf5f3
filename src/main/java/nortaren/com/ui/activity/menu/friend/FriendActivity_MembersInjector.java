/*
 * Fills FriendActivity's injected fields from providers. injectMembers first sets the base
 * activity's presenter through BaseActivity_MembersInjector, then the friend presenter, the
 * adapter and the layout manager. Each provider's get() is called once per injection. The static
 * inject methods write the fields directly, so those fields in FriendActivity must stay
 * non-private.
 */
package nortaren.com.ui.activity.menu.friend;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class FriendActivity_MembersInjector implements MembersInjector<FriendActivity> {
  /**
   * Supplies the presenter that BaseActivity_MembersInjector sets. friendPresenterProvider
   * supplies FriendActivity's own mPresenter field.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<FriendMvpPresenter<FriendMvpView>> friendPresenterProvider;

  private final Provider<FriendShipAdapter> friendShipAdapterProvider;

  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  public FriendActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<FriendMvpPresenter<FriendMvpView>> friendPresenterProvider,
      Provider<FriendShipAdapter> friendShipAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.friendPresenterProvider = friendPresenterProvider;
    this.friendShipAdapterProvider = friendShipAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<FriendActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<FriendMvpPresenter<FriendMvpView>> friendPresenterProvider,
      Provider<FriendShipAdapter> friendShipAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    return new FriendActivity_MembersInjector(mPresenterProvider, friendPresenterProvider,
        friendShipAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(FriendActivity instance) {
    // The base class field is filled first, then the subclass fields.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, friendPresenterProvider.get());
    injectFriendShipAdapter(instance, friendShipAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * Assigns the FriendMvpPresenter-typed mPresenter declared in FriendActivity, not the base class
   * field.
   */
  public static void injectMPresenter(FriendActivity instance,
      FriendMvpPresenter<FriendMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectFriendShipAdapter(FriendActivity instance,
      FriendShipAdapter friendShipAdapter) {
    instance.friendShipAdapter = friendShipAdapter;
  }

  public static void injectMLayoutManager(FriendActivity instance,
      LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
