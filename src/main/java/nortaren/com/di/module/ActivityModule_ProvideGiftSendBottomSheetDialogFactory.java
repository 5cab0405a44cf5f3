package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;

/**
 * Supplies the gift sheet built by provideGiftSendBottomSheetDialog, a new one on every call.
 */
public final class ActivityModule_ProvideGiftSendBottomSheetDialogFactory implements Factory<GiftCoinBottomSheetDialog> {
  private final ActivityModule module;

  public ActivityModule_ProvideGiftSendBottomSheetDialogFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public GiftCoinBottomSheetDialog get() {
    return provideGiftSendBottomSheetDialog(module);
  }

  public static ActivityModule_ProvideGiftSendBottomSheetDialogFactory create(ActivityModule module) {
    return new ActivityModule_ProvideGiftSendBottomSheetDialogFactory(module);
  }

  public static GiftCoinBottomSheetDialog provideGiftSendBottomSheetDialog(ActivityModule instance) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftSendBottomSheetDialog());
  }
}
