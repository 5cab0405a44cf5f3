/*
 * Supplies the love game fragment's presenter under its MVP interface type. get() draws a
 * LoveGamePresenter from the injected Provider, hands it to
 * ActivityModule.provideLoveGamePresenter, and checks that the result is not null before returning
 * it.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.fragment.lovegame.LoveGameMvpPresenter;
import nortaren.com.ui.fragment.lovegame.LoveGameMvpView;
import nortaren.com.ui.fragment.lovegame.LoveGamePresenter;

/**
 * Holds only its module and provider and caches no presenter, so repeated get() calls each repeat
 * the full lookup.
 */
public final class ActivityModule_ProvideLoveGamePresenterFactory
    implements Factory<LoveGameMvpPresenter<LoveGameMvpView>> {
  private final ActivityModule module;

  /**
   * Yields the concrete presenter that the module method takes as its argument.
   */
  private final Provider<LoveGamePresenter<LoveGameMvpView>> presenterProvider;

  public ActivityModule_ProvideLoveGamePresenterFactory(
      ActivityModule module,
      Provider<LoveGamePresenter<LoveGameMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoveGameMvpPresenter<LoveGameMvpView> get() {
    // The provider is called before the module method. A null return from the module throws a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideLoveGamePresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideLoveGamePresenterFactory create(
      ActivityModule module,
      Provider<LoveGamePresenter<LoveGameMvpView>> presenterProvider) {
    return new ActivityModule_ProvideLoveGamePresenterFactory(module, presenterProvider);
  }

  /**
   * Static alternative with the same null check, for a caller with a LoveGamePresenter already in
   * hand.
   */
  public static LoveGameMvpPresenter<LoveGameMvpView> provideLoveGamePresenter(
      ActivityModule instance,
      LoveGamePresenter<LoveGameMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoveGamePresenter(presenter));
  }
}
