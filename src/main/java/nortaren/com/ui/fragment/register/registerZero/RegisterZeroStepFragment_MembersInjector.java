/*
 * Injects a RegisterZeroStepFragment from two providers. Each injectMembers call draws one value
 * from each, the presenter before the DataManager. The static inject methods assign single fields
 * directly, for callers that already hold the values. Only providers are kept, so whether
 * fragments share injected values depends on their bindings.
 */
package nortaren.com.ui.fragment.register.registerZero;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.data.DataManager;

/**
 * Fills RegisterZeroStepFragment's presenter and DataManager fields, which stay visible to this
 * package for that.
 */
public final class RegisterZeroStepFragment_MembersInjector implements MembersInjector<RegisterZeroStepFragment> {
  /**
   * Provider of the Google/Facebook presenter that the fragment's social buttons hand to
   * RegisterActivity.
   */
  private final Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> mPresenterProvider;

  /**
   * Asked for a value on each injection, right after the presenter provider.
   */
  private final Provider<DataManager> mDataManagerProvider;

  public RegisterZeroStepFragment_MembersInjector(
      Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RegisterZeroStepFragment> create(
      Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new RegisterZeroStepFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RegisterZeroStepFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMPresenter(RegisterZeroStepFragment instance,
      RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDataManager(RegisterZeroStepFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
