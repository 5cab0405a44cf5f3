/*
 * Wraps ActivityModule.provideReportPresenter as a Dagger factory. get() pulls a ReportPresenter
 * from the injected provider, passes it to the module, and returns the result as a
 * ReportMvpPresenter. The module and provider are fixed at construction, and create() is a plain
 * alternative to the constructor.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.report.ReportMvpPresenter;
import nortaren.com.ui.activity.drawer.report.ReportMvpView;
import nortaren.com.ui.activity.drawer.report.ReportPresenter;

public final class ActivityModule_ProvideReportPresenterFactory implements Factory<ReportMvpPresenter<ReportMvpView>> {
  private final ActivityModule module;

  private final Provider<ReportPresenter<ReportMvpView>> presenterProvider;

  public ActivityModule_ProvideReportPresenterFactory(ActivityModule module,
      Provider<ReportPresenter<ReportMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReportMvpPresenter<ReportMvpView> get() {
    // presenterProvider.get() runs before the module method, so any failure building the presenter
    // surfaces before the module is consulted.
    return provideReportPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideReportPresenterFactory create(ActivityModule module,
      Provider<ReportPresenter<ReportMvpView>> presenterProvider) {
    return new ActivityModule_ProvideReportPresenterFactory(module, presenterProvider);
  }

  public static ReportMvpPresenter<ReportMvpView> provideReportPresenter(ActivityModule instance,
      ReportPresenter<ReportMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideReportPresenter(presenter));
  }
}
