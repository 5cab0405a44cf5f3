/*
 * Supplies a ReportBad object to Dagger by calling ActivityModule.provideReportBad on the held
 * module each time get() runs, with no other inputs.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.utils.ReportBad;

public final class ActivityModule_ProvideReportBadFactory implements Factory<ReportBad> {
  private final ActivityModule module;

  public ActivityModule_ProvideReportBadFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ReportBad get() {
    return provideReportBad(module);
  }

  public static ActivityModule_ProvideReportBadFactory create(ActivityModule module) {
    return new ActivityModule_ProvideReportBadFactory(module);
  }

  public static ReportBad provideReportBad(ActivityModule instance) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideReportBad());
  }
}
