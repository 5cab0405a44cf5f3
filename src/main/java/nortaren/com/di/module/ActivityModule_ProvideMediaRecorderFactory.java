/*
 * Supplies an android.media.MediaRecorder by calling ActivityModule.provideMediaRecorder on every
 * get() and rejecting a null result.
 */
package nortaren.com.di.module;

import android.media.MediaRecorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMediaRecorderFactory implements Factory<MediaRecorder> {
  private final ActivityModule module;

  public ActivityModule_ProvideMediaRecorderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MediaRecorder get() {
    // The factory holds no recorder, so each call goes back to the module method.
    return Preconditions.checkNotNullFromProvides(module.provideMediaRecorder());
  }

  public static ActivityModule_ProvideMediaRecorderFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMediaRecorderFactory(module);
  }

  /**
   * Same module call and null check, usable without a factory instance.
   */
  public static MediaRecorder provideMediaRecorder(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRecorder());
  }
}
