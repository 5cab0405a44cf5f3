/*
 * Fills the presenter fields of a KVKKTextActivity from two providers. injectMembers gives the
 * base presenter to BaseActivity_MembersInjector first, then sets the activity's own mPresenter
 * from the KVKK text presenter provider. create only stores the two providers; no provider is
 * consulted until injectMembers runs.
 */
package nortaren.com.ui.activity.drawer.kvkk;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class KVKKTextActivity_MembersInjector implements MembersInjector<KVKKTextActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<KVKKTextMvpPresenter<KVKKTextMvpView>> mPresenterProvider2;

  public KVKKTextActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<KVKKTextMvpPresenter<KVKKTextMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<KVKKTextActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<KVKKTextMvpPresenter<KVKKTextMvpView>> mPresenterProvider2) {
    return new KVKKTextActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(KVKKTextActivity instance) {
    // The base field is set before the subclass field, with one get per provider on each
    // injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * Assigns the field directly from this class, which requires KVKKTextActivity.mPresenter to be
   * visible within the package.
   */
  public static void injectMPresenter(KVKKTextActivity instance,
      KVKKTextMvpPresenter<KVKKTextMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
