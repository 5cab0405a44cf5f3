/*
 * Fills MainActivity's injected fields from providers. injectMembers first sets the base presenter
 * on the BaseActivity part, then sets the main presenter and the data manager, calling get once on
 * each provider per call. The static inject methods write the fields directly, so mPresenter and
 * dataManager must stay accessible and keep their names and types.
 */
package nortaren.com.ui.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> basePresenterProvider;

  private final Provider<MainMvpPresenter<MainMvpView>> mainPresenterProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MainActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> basePresenterProvider,
      Provider<MainMvpPresenter<MainMvpView>> mainPresenterProvider,
      Provider<DataManager> dataManagerProvider) {
    this.basePresenterProvider = basePresenterProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> basePresenterProvider,
      Provider<MainMvpPresenter<MainMvpView>> mainPresenterProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MainActivity_MembersInjector(
        basePresenterProvider, mainPresenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // After this method returns, mPresenter and dataManager hold whatever their providers
    // returned; onCreate depends on this, because it calls inject before onAttach.
    BaseActivity_MembersInjector.injectMPresenter(instance, basePresenterProvider.get());
    injectMPresenter(instance, mainPresenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * The annotation records which field this method writes, so renaming the field means changing
   * both the method and the annotation.
   */
  @InjectedFieldSignature("nortaren.com.ui.main.MainActivity.mPresenter")
  public static void injectMPresenter(MainActivity instance,
      MainMvpPresenter<MainMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("nortaren.com.ui.main.MainActivity.dataManager")
  public static void injectDataManager(MainActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
