/*
 * Fills a KissActivity's injectable fields from four providers. injectMembers first hands the base
 * presenter to BaseActivity_MembersInjector, then sets the kiss presenter, the adapter and the
 * grid layout manager, each through a static setter that writes the field directly. Each
 * provider's get() is called once per injectMembers call. Whether the activity shares these
 * objects with others depends on how the providers are scoped.
 */
package nortaren.com.ui.activity.menu.kissme;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.adapter.InteractionAdapter;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class KissActivity_MembersInjector implements MembersInjector<KissActivity> {
  /**
   * Serves the BaseActivity-level presenter field; mPresenterProvider2 serves KissActivity's own
   * typed mPresenter, so the activity ends up holding two presenter references.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<KissMvpPresenter<KissMvpView>> mPresenterProvider2;

  private final Provider<InteractionAdapter> interactionAdapterProvider;

  private final Provider<GridLayoutManager> mLayoutManagerProvider;

  public KissActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<KissMvpPresenter<KissMvpView>> mPresenterProvider2,
      Provider<InteractionAdapter> interactionAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.interactionAdapterProvider = interactionAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<KissActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<KissMvpPresenter<KissMvpView>> mPresenterProvider2,
      Provider<InteractionAdapter> interactionAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider) {
    return new KissActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, interactionAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(KissActivity instance) {
    // The base-class field is filled first, then the subclass fields, so both presenter slots are
    // set before anything on the activity uses them.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
    injectInteractionAdapter(instance, interactionAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * The static setters assign fields directly, so the target fields must stay non-private and
   * visible in this package. They can also be called without an injector instance.
   */
  public static void injectMPresenter(KissActivity instance,
      KissMvpPresenter<KissMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectInteractionAdapter(KissActivity instance,
      InteractionAdapter interactionAdapter) {
    instance.interactionAdapter = interactionAdapter;
  }

  public static void injectMLayoutManager(KissActivity instance,
      GridLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
