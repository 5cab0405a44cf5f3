/*
 * Supplies a String for injection by calling ApplicationModule.provideSecretKey on the stored
 * module each time get() runs.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSecretKeyFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSecretKeyFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSecretKey(module);
  }

  public static ApplicationModule_ProvideSecretKeyFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSecretKeyFactory(module);
  }

  public static String provideSecretKey(ApplicationModule instance) {
    // A null key from the module makes this throw instead of returning null to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKey());
  }
}
