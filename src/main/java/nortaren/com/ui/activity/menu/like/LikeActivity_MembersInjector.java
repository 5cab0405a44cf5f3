/*
 * Populates a LikeActivity's injected fields from four providers. injectMembers delegates the base
 * presenter to BaseActivity_MembersInjector, then fills the like presenter, the interaction
 * adapter and the grid layout manager through static setters that write the fields directly. Each
 * injectMembers call asks every provider once. Whether instances are shared between activities
 * depends on provider scoping.
 */
package nortaren.com.ui.activity.menu.like;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.adapter.InteractionAdapter;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class LikeActivity_MembersInjector implements MembersInjector<LikeActivity> {
  /**
   * Feeds the presenter field declared in BaseActivity. mPresenterProvider2 below feeds
   * LikeActivity's own LikeMvpPresenter field, which is the one the activity calls.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<LikeMvpPresenter<LikeMvpView>> mPresenterProvider2;

  private final Provider<InteractionAdapter> interactionAdapterProvider;

  private final Provider<GridLayoutManager> mLayoutManagerProvider;

  public LikeActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<LikeMvpPresenter<LikeMvpView>> mPresenterProvider2,
      Provider<InteractionAdapter> interactionAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.interactionAdapterProvider = interactionAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<LikeActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<LikeMvpPresenter<LikeMvpView>> mPresenterProvider2,
      Provider<InteractionAdapter> interactionAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider) {
    return new LikeActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, interactionAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(LikeActivity instance) {
    // The base field is set before the subclass fields, so all references exist before onCreate
    // reaches setUp and the first presenter call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
    injectInteractionAdapter(instance, interactionAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly. These setters need no injector instance, and they
   * require the fields to stay non-private.
   */
  public static void injectMPresenter(LikeActivity instance,
      LikeMvpPresenter<LikeMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectInteractionAdapter(LikeActivity instance,
      InteractionAdapter interactionAdapter) {
    instance.interactionAdapter = interactionAdapter;
  }

  public static void injectMLayoutManager(LikeActivity instance,
      GridLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
