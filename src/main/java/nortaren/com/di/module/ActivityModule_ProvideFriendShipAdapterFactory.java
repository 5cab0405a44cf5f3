package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.activity.menu.friend.FriendShipAdapter;

/**
 * Supplies the FriendShipAdapter built by provideFriendShipAdapter; it needs no other bindings.
 */
public final class ActivityModule_ProvideFriendShipAdapterFactory implements Factory<FriendShipAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideFriendShipAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FriendShipAdapter get() {
    return provideFriendShipAdapter(module);
  }

  public static ActivityModule_ProvideFriendShipAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideFriendShipAdapterFactory(module);
  }

  public static FriendShipAdapter provideFriendShipAdapter(ActivityModule instance) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFriendShipAdapter());
  }
}
