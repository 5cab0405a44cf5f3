/*
 * Fills VisitActivity's injected fields from Dagger providers. injectMembers first sets the
 * base-class presenter through BaseActivity_MembersInjector, then sets the visit presenter,
 * interaction adapter and grid layout manager, taking each from its provider once per injection.
 * The static inject methods assign the fields directly, which works because those fields are
 * package-visible and this class is in the same package.
 */
package nortaren.com.ui.activity.menu.visit;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.adapter.InteractionAdapter;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class VisitActivity_MembersInjector implements MembersInjector<VisitActivity> {
  /**
   * Provider for the base-class presenter field. It is separate from the visit-specific presenter
   * provider below.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<VisitMvpPresenter<VisitMvpView>> visitPresenterProvider;

  private final Provider<InteractionAdapter> interactionAdapterProvider;

  private final Provider<GridLayoutManager> mLayoutManagerProvider;

  public VisitActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<VisitMvpPresenter<VisitMvpView>> visitPresenterProvider,
      Provider<InteractionAdapter> interactionAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.visitPresenterProvider = visitPresenterProvider;
    this.interactionAdapterProvider = interactionAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<VisitActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<VisitMvpPresenter<VisitMvpView>> visitPresenterProvider,
      Provider<InteractionAdapter> interactionAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider) {
    return new VisitActivity_MembersInjector(mPresenterProvider, visitPresenterProvider, interactionAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(VisitActivity instance) {
    // The base field is set before the subclass fields. The two presenters come from different
    // providers, so they need not be the same object.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, visitPresenterProvider.get());
    injectInteractionAdapter(instance, interactionAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  public static void injectMPresenter(VisitActivity instance,
      VisitMvpPresenter<VisitMvpView> mPresenter) {
    // Assigns the activity's own mPresenter field, the VisitMvpPresenter the activity calls
    // directly.
    instance.mPresenter = mPresenter;
  }

  public static void injectInteractionAdapter(VisitActivity instance,
      InteractionAdapter interactionAdapter) {
    instance.interactionAdapter = interactionAdapter;
  }

  public static void injectMLayoutManager(VisitActivity instance,
      GridLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
