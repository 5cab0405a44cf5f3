/*
 * Builds the per-screen object graph that Android activities and fragments draw their presenters,
 * adapters and layout managers from, using Dagger's runtime helpers. A Builder collects an
 * ActivityModule and an ApplicationComponent, refuses to build until both are set, and passes them
 * to ActivityComponentImpl. Its constructor runs four initialize steps in a fixed order to wire,
 * for each screen, a raw presenter factory and a cached wrapper around it; every raw factory draws
 * on the same three shared providers for the DataManager, the scheduler and the composite
 * disposable. A caller then hands a screen to an inject overload, which forwards to a private
 * method that writes each dependency into the screen's fields.
 */
package nortaren.com.di.component;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.disposables.CompositeDisposable;

import nortaren.com.data.DataManager;
import nortaren.com.di.module.ActivityModule;
import nortaren.com.di.module.ActivityModule_KVKKTextPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideAboutUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideAcceptCallVideoMvpPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideAcceptCallVoiceMvpPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideAccountsUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideActivityFactory;
import nortaren.com.di.module.ActivityModule_ProvideBasePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideBirthdayUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideCallVideoMvpPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideCallVoiceMvpPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideChatAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideChatPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideChatRoomAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideChatRoomPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideCityUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import nortaren.com.di.module.ActivityModule_ProvideDrawerPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideFeedAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideFeedPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideForgotPasswordPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideFriendPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideFriendShipAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideGalleryAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideGenderUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideGiftSendBottomSheetDialogFactory;
import nortaren.com.di.module.ActivityModule_ProvideGridLayoutManagerFactory;
import nortaren.com.di.module.ActivityModule_ProvideHelpPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideInAppPurchasedPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideInAppTokenAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideInteractionAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideKissPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideLikePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideLinearLayoutManagerFactory;
import nortaren.com.di.module.ActivityModule_ProvideLoginPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideLoveGameAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideLoveGamePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideMainPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideMyPurchaseHistoryAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideMyPurchaseHistoryPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideNameUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideOtherUserPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePasswordUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePayInAppAllDiscountedTokenPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePayInAppDiscountedTokenPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePayInAppTokenPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePayPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePhoneUpdatePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePremiumSliderAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePrivacyPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideProfilePresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvidePurchasedPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideRegisterOneStepPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideRegisterPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideRegisterTwoStepPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideRegisterZeroStepPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideReportBadFactory;
import nortaren.com.di.module.ActivityModule_ProvideReportPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideSchedulerProviderFactory;
import nortaren.com.di.module.ActivityModule_ProvideSettingsPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideSplashPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideStoryReelsPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideStoryViewAdapterFactory;
import nortaren.com.di.module.ActivityModule_ProvideUserPolicyPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideVisitPresenterFactory;
import nortaren.com.di.module.ActivityModule_ProvideZoomPresenterFactory;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordActivity;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordActivity_MembersInjector;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordMvpPresenter;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordMvpView;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordPresenter;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordPresenter_Factory;
import nortaren.com.ui.activity.auth.login.LoginActivity;
import nortaren.com.ui.activity.auth.login.LoginActivity_MembersInjector;
import nortaren.com.ui.activity.auth.login.LoginMvpPresenter;
import nortaren.com.ui.activity.auth.login.LoginMvpView;
import nortaren.com.ui.activity.auth.login.LoginPresenter;
import nortaren.com.ui.activity.auth.login.LoginPresenter_Factory;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.activity.auth.register.RegisterActivity_MembersInjector;
import nortaren.com.ui.activity.auth.register.RegisterMvpPresenter;
import nortaren.com.ui.activity.auth.register.RegisterMvpView;
import nortaren.com.ui.activity.auth.register.RegisterPresenter;
import nortaren.com.ui.activity.auth.register.RegisterPresenter_Factory;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoActivity;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoActivity_MembersInjector;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoMvpPresenter;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoMvpView;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoPresenter;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoPresenter_Factory;
import nortaren.com.ui.activity.call.video.call.CallVideoActivity;
import nortaren.com.ui.activity.call.video.call.CallVideoActivity_MembersInjector;
import nortaren.com.ui.activity.call.video.call.CallVideoMvpPresenter;
import nortaren.com.ui.activity.call.video.call.CallVideoMvpView;
import nortaren.com.ui.activity.call.video.call.CallVideoPresenter;
import nortaren.com.ui.activity.call.video.call.CallVideoPresenter_Factory;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceActivity;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceActivity_MembersInjector;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceMvpPresenter;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceMvpView;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoicePresenter;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoicePresenter_Factory;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity_MembersInjector;
import nortaren.com.ui.activity.call.voice.call.CallVoiceMvpPresenter;
import nortaren.com.ui.activity.call.voice.call.CallVoiceMvpView;
import nortaren.com.ui.activity.call.voice.call.CallVoicePresenter;
import nortaren.com.ui.activity.call.voice.call.CallVoicePresenter_Factory;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.chat.ChatRoomActivity_MembersInjector;
import nortaren.com.ui.activity.chat.ChatRoomMvpPresenter;
import nortaren.com.ui.activity.chat.ChatRoomMvpView;
import nortaren.com.ui.activity.chat.ChatRoomPresenter;
import nortaren.com.ui.activity.chat.ChatRoomPresenter_Factory;
import nortaren.com.ui.activity.drawer.help.HelpActivity;
import nortaren.com.ui.activity.drawer.help.HelpActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.help.HelpMvpPresenter;
import nortaren.com.ui.activity.drawer.help.HelpMvpView;
import nortaren.com.ui.activity.drawer.help.HelpPresenter;
import nortaren.com.ui.activity.drawer.help.HelpPresenter_Factory;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextMvpPresenter;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextMvpView;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextPresenter;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextPresenter_Factory;
import nortaren.com.ui.activity.drawer.main.DrawerActivity;
import nortaren.com.ui.activity.drawer.main.DrawerActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.main.DrawerMvpPresenter;
import nortaren.com.ui.activity.drawer.main.DrawerMvpView;
import nortaren.com.ui.activity.drawer.main.DrawerPresenter;
import nortaren.com.ui.activity.drawer.main.DrawerPresenter_Factory;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.privacy.PrivacyMvpPresenter;
import nortaren.com.ui.activity.drawer.privacy.PrivacyMvpView;
import nortaren.com.ui.activity.drawer.privacy.PrivacyPresenter;
import nortaren.com.ui.activity.drawer.privacy.PrivacyPresenter_Factory;
import nortaren.com.ui.activity.drawer.report.ReportActivity;
import nortaren.com.ui.activity.drawer.report.ReportActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.report.ReportMvpPresenter;
import nortaren.com.ui.activity.drawer.report.ReportMvpView;
import nortaren.com.ui.activity.drawer.report.ReportPresenter;
import nortaren.com.ui.activity.drawer.report.ReportPresenter_Factory;
import nortaren.com.ui.activity.drawer.setting.SettingsActivity;
import nortaren.com.ui.activity.drawer.setting.SettingsActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.setting.SettingsMvpPresenter;
import nortaren.com.ui.activity.drawer.setting.SettingsMvpView;
import nortaren.com.ui.activity.drawer.setting.SettingsPresenter;
import nortaren.com.ui.activity.drawer.setting.SettingsPresenter_Factory;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity_MembersInjector;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyMvpPresenter;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyMvpView;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyPresenter;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyPresenter_Factory;
import nortaren.com.ui.activity.menu.friend.FriendActivity;
import nortaren.com.ui.activity.menu.friend.FriendActivity_MembersInjector;
import nortaren.com.ui.activity.menu.friend.FriendMvpPresenter;
import nortaren.com.ui.activity.menu.friend.FriendMvpView;
import nortaren.com.ui.activity.menu.friend.FriendPresenter;
import nortaren.com.ui.activity.menu.friend.FriendPresenter_Factory;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity_MembersInjector;
import nortaren.com.ui.activity.menu.kissme.KissMvpPresenter;
import nortaren.com.ui.activity.menu.kissme.KissMvpView;
import nortaren.com.ui.activity.menu.kissme.KissPresenter;
import nortaren.com.ui.activity.menu.kissme.KissPresenter_Factory;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity_MembersInjector;
import nortaren.com.ui.activity.menu.like.LikeMvpPresenter;
import nortaren.com.ui.activity.menu.like.LikeMvpView;
import nortaren.com.ui.activity.menu.like.LikePresenter;
import nortaren.com.ui.activity.menu.like.LikePresenter_Factory;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity_MembersInjector;
import nortaren.com.ui.activity.menu.visit.VisitMvpPresenter;
import nortaren.com.ui.activity.menu.visit.VisitMvpView;
import nortaren.com.ui.activity.menu.visit.VisitPresenter;
import nortaren.com.ui.activity.menu.visit.VisitPresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessPresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessPresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryPresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchasePresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchasePresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersPresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferPresenter_Factory;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity_MembersInjector;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchasePresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchasePresenter_Factory;
import nortaren.com.ui.activity.splash.SplashActivity;
import nortaren.com.ui.activity.splash.SplashActivity_MembersInjector;
import nortaren.com.ui.activity.splash.SplashMvpPresenter;
import nortaren.com.ui.activity.splash.SplashMvpView;
import nortaren.com.ui.activity.splash.SplashPresenter;
import nortaren.com.ui.activity.splash.SplashPresenter_Factory;
import nortaren.com.ui.activity.storyreels.StoryReelsFragment;
import nortaren.com.ui.activity.storyreels.StoryReelsFragment_MembersInjector;
import nortaren.com.ui.activity.storyreels.StoryReelsMvpPresenter;
import nortaren.com.ui.activity.storyreels.StoryReelsMvpView;
import nortaren.com.ui.activity.storyreels.StoryReelsPresenter;
import nortaren.com.ui.activity.storyreels.StoryReelsPresenter_Factory;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity_MembersInjector;
import nortaren.com.ui.activity.user.otherUser.OtherUserMvpPresenter;
import nortaren.com.ui.activity.user.otherUser.OtherUserMvpView;
import nortaren.com.ui.activity.user.otherUser.OtherUserPresenter;
import nortaren.com.ui.activity.user.otherUser.OtherUserPresenter_Factory;
import nortaren.com.ui.activity.user.profile.ProfileActivity;
import nortaren.com.ui.activity.user.profile.ProfileActivity_MembersInjector;
import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;
import nortaren.com.ui.activity.user.profile.ProfilePresenter;
import nortaren.com.ui.activity.user.profile.ProfilePresenter_Factory;
import nortaren.com.ui.activity.user.profilim.ProfilimActivity;
import nortaren.com.ui.activity.user.profilim.ProfilimActivity_MembersInjector;
import nortaren.com.ui.activity.user.profilim.ProfilimFragment;
import nortaren.com.ui.activity.user.profilim.ProfilimFragment_MembersInjector;
import nortaren.com.ui.activity.user.update.about.AboutUpdateActivity;
import nortaren.com.ui.activity.user.update.about.AboutUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.about.AboutUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.about.AboutUpdateMvpView;
import nortaren.com.ui.activity.user.update.about.AboutUpdatePresenter;
import nortaren.com.ui.activity.user.update.about.AboutUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateActivity;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateMvpView;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdatePresenter;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateActivity;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateMvpView;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdatePresenter;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.city.CityUpdateActivity;
import nortaren.com.ui.activity.user.update.city.CityUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.city.CityUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.city.CityUpdateMvpView;
import nortaren.com.ui.activity.user.update.city.CityUpdatePresenter;
import nortaren.com.ui.activity.user.update.city.CityUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateActivity;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateMvpView;
import nortaren.com.ui.activity.user.update.gender.GenderUpdatePresenter;
import nortaren.com.ui.activity.user.update.gender.GenderUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.name.NameUpdateActivity;
import nortaren.com.ui.activity.user.update.name.NameUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.name.NameUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.name.NameUpdateMvpView;
import nortaren.com.ui.activity.user.update.name.NameUpdatePresenter;
import nortaren.com.ui.activity.user.update.name.NameUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateActivity;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateMvpView;
import nortaren.com.ui.activity.user.update.password.PasswordUpdatePresenter;
import nortaren.com.ui.activity.user.update.password.PasswordUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateActivity;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateActivity_MembersInjector;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateMvpView;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdatePresenter;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdatePresenter_Factory;
import nortaren.com.ui.activity.user.zoom.ZoomActivity;
import nortaren.com.ui.activity.user.zoom.ZoomActivity_MembersInjector;
import nortaren.com.ui.activity.user.zoom.ZoomMvpPresenter;
import nortaren.com.ui.activity.user.zoom.ZoomMvpView;
import nortaren.com.ui.activity.user.zoom.ZoomPresenter;
import nortaren.com.ui.activity.user.zoom.ZoomPresenter_Factory;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.ui.base.BasePresenter_Factory;
import nortaren.com.ui.fragment.chat.ChatFragment;
import nortaren.com.ui.fragment.chat.ChatFragment_MembersInjector;
import nortaren.com.ui.fragment.chat.ChatMvpPresenter;
import nortaren.com.ui.fragment.chat.ChatMvpView;
import nortaren.com.ui.fragment.chat.ChatPresenter;
import nortaren.com.ui.fragment.chat.ChatPresenter_Factory;
import nortaren.com.ui.fragment.feed.FeedFragment;
import nortaren.com.ui.fragment.feed.FeedFragment_MembersInjector;
import nortaren.com.ui.fragment.feed.FeedMvpPresenter;
import nortaren.com.ui.fragment.feed.FeedMvpView;
import nortaren.com.ui.fragment.feed.FeedPresenter;
import nortaren.com.ui.fragment.feed.FeedPresenter_Factory;
import nortaren.com.ui.fragment.lovegame.LoveGameFragment;
import nortaren.com.ui.fragment.lovegame.LoveGameFragment_MembersInjector;
import nortaren.com.ui.fragment.lovegame.LoveGameMvpPresenter;
import nortaren.com.ui.fragment.lovegame.LoveGameMvpView;
import nortaren.com.ui.fragment.lovegame.LoveGamePresenter;
import nortaren.com.ui.fragment.lovegame.LoveGamePresenter_Factory;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepFragment;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepFragment_MembersInjector;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepMvpView;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepPresenter;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepPresenter_Factory;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepFragment;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepFragment_MembersInjector;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepMvpView;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepPresenter;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepPresenter_Factory;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepFragment;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepFragment_MembersInjector;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpView;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepPresenter_Factory;
import nortaren.com.ui.main.MainActivity;
import nortaren.com.ui.main.MainActivity_MembersInjector;
import nortaren.com.ui.main.MainMvpPresenter;
import nortaren.com.ui.main.MainMvpView;
import nortaren.com.ui.main.MainPresenter;
import nortaren.com.ui.main.MainPresenter_Factory;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Holds only the static builder() entry point; the private constructor blocks instantiation, so
 * every component is obtained through a Builder.
 */
public final class DaggerActivityComponent {
    private DaggerActivityComponent() {}

    /**
     * Returns a new Builder on each call, so two builders never share state and each build()
     * yields an independent component with its own cached presenters.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable holder for the two required inputs. The setters may be called in any order and more
     * than once, with the last value kept; build() reads whatever is set at that moment and does
     * not reset the builder.
     */
    public static final class Builder {
        /**
         * Source passed to every ActivityModule_ factory below, both for the presenter bindings
         * and for the layout managers, adapters, dialogs and report helpers called directly by the
         * inject methods.
         */
        private ActivityModule activityModule;

        /**
         * Source of the DataManager, read through getDataManager() by GetDataManagerProvider and
         * also directly by the MainActivity and RegisterZeroStepFragment inject methods.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null argument, so passing
         * null fails at this call rather than surfacing later in build(). Returns this so calls
         * can be chained.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same null rule as activityModule(): a null argument throws NullPointerException
         * immediately and leaves any earlier value unchanged, since the assignment never runs.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class when a
         * setter was never called, and both checks run before construction, so no component ever
         * holds a null module or application component. Calling build() twice on one builder
         * creates two separate components that share the module and application component but not
         * their cached presenters.
         */
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new ActivityComponentImpl(activityModule, applicationComponent);
        }
    }

    /**
     * Holds one provider field per presenter binding and implements every inject overload of
     * ActivityComponent. The fields are assigned during construction and only read afterwards.
     * Construction creates provider objects only; a presenter is first built when an inject method
     * calls get() on its cached provider, and stays for the life of this component.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Kept for the two inject methods that read the DataManager directly instead of through
         * getDataManagerProvider; GetDataManagerProvider keeps its own reference to the same
         * object.
         */
        private final ApplicationComponent applicationComponent;

        private final ActivityComponentImpl activityComponentImpl = this;

        /**
         * Raw factory: each get() constructs a new LoginPresenter from the DataManager, scheduler
         * and composite disposable providers. It is read only once, as the input wrapped by
         * provideLoginPresenterProvider, and every presenter pair below follows this same
         * raw-then-cached pattern.
         */
        private Provider<LoginPresenter<LoginMvpView>> loginPresenterProvider;

        /**
         * DoubleCheck-wrapped binding: the first get() runs the module's login presenter method
         * with a presenter from loginPresenterProvider and stores the result, so every later
         * LoginActivity injected through this component receives that same object instead of a new
         * one.
         */
        private Provider<LoginMvpPresenter<LoginMvpView>> provideLoginPresenterProvider;

        private Provider<MainPresenter<MainMvpView>> mainPresenterProvider;

        private Provider<MainMvpPresenter<MainMvpView>> provideMainPresenterProvider;

        private Provider<SplashPresenter<SplashMvpView>> splashPresenterProvider;

        private Provider<SplashMvpPresenter<SplashMvpView>> provideSplashPresenterProvider;

        private Provider<RegisterOneStepPresenter<RegisterOneStepMvpView>> registerOneStepPresenterProvider;

        private Provider<RegisterOneStepMvpPresenter<RegisterOneStepMvpView>> provideRegisterOneStepPresenterProvider;

        /**
         * Raw RegisterZeroStep factory, the input for the cached binding on the next field.
         */
        private Provider<RegisterZeroStepPresenter<RegisterZeroStepMvpView>> registerZeroStepPresenterProvider;

        /**
         * One cached RegisterZeroStep presenter serves two screens: RegisterZeroStepFragment as
         * its presenter and RegisterOneStepFragment as its socialPresenter, so both fragments hold
         * the same object when injected through one component.
         */
        private Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> provideRegisterZeroStepPresenterProvider;

        private Provider<RegisterTwoStepPresenter<RegisterTwoStepMvpView>> registerTwoStepPresenterProvider;

        private Provider<RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView>> provideRegisterTwoStepPresenterProvider;

        private Provider<RegisterPresenter<RegisterMvpView>> registerPresenterProvider;

        private Provider<RegisterMvpPresenter<RegisterMvpView>> provideRegisterPresenterProvider;

        private Provider<FeedPresenter<FeedMvpView>> feedPresenterProvider;

        private Provider<FeedMvpPresenter<FeedMvpView>> provideFeedPresenterProvider;

        private Provider<ChatPresenter<ChatMvpView>> chatPresenterProvider;

        private Provider<ChatMvpPresenter<ChatMvpView>> provideChatPresenterProvider;

        private Provider<FriendPresenter<FriendMvpView>> friendPresenterProvider;

        private Provider<FriendMvpPresenter<FriendMvpView>> provideFriendPresenterProvider;

        private Provider<LoveGamePresenter<LoveGameMvpView>> loveGamePresenterProvider;

        private Provider<LoveGameMvpPresenter<LoveGameMvpView>> provideLoveGamePresenterProvider;

        /**
         * Raw ProfilePresenter factory; only its cached wrapper below is read by the inject
         * methods.
         */
        private Provider<ProfilePresenter<ProfileMvpView>> profilePresenterProvider;

        /**
         * One cached profile presenter feeds three screens, ProfileActivity, ProfilimActivity and
         * ProfilimFragment, so any of them injected through the same component share one presenter
         * and whatever state it keeps.
         */
        private Provider<ProfileMvpPresenter<ProfileMvpView>> provideProfilePresenterProvider;

        private Provider<KissPresenter<KissMvpView>> kissPresenterProvider;

        private Provider<KissMvpPresenter<KissMvpView>> provideKissPresenterProvider;

        private Provider<VisitPresenter<VisitMvpView>> visitPresenterProvider;

        private Provider<VisitMvpPresenter<VisitMvpView>> provideVisitPresenterProvider;

        private Provider<LikePresenter<LikeMvpView>> likePresenterProvider;

        private Provider<LikeMvpPresenter<LikeMvpView>> provideLikePresenterProvider;

        private Provider<DrawerPresenter<DrawerMvpView>> drawerPresenterProvider;

        private Provider<DrawerMvpPresenter<DrawerMvpView>> provideDrawerPresenterProvider;

        private Provider<HelpPresenter<HelpMvpView>> helpPresenterProvider;

        private Provider<HelpMvpPresenter<HelpMvpView>> provideHelpPresenterProvider;

        private Provider<PrivacyPresenter<PrivacyMvpView>> privacyPresenterProvider;

        private Provider<PrivacyMvpPresenter<PrivacyMvpView>> providePrivacyPresenterProvider;

        private Provider<ReportPresenter<ReportMvpView>> reportPresenterProvider;

        private Provider<ReportMvpPresenter<ReportMvpView>> provideReportPresenterProvider;

        private Provider<SettingsPresenter<SettingsMvpView>> settingsPresenterProvider;

        private Provider<SettingsMvpPresenter<SettingsMvpView>> provideSettingsPresenterProvider;

        private Provider<OtherUserPresenter<OtherUserMvpView>> otherUserPresenterProvider;

        private Provider<OtherUserMvpPresenter<OtherUserMvpView>> provideOtherUserPresenterProvider;

        private Provider<ForgotPasswordPresenter<ForgotPasswordMvpView>> forgotPasswordPresenterProvider;

        private Provider<ForgotPasswordMvpPresenter<ForgotPasswordMvpView>> provideForgotPasswordPresenterProvider;

        private Provider<AboutUpdatePresenter<AboutUpdateMvpView>> aboutUpdatePresenterProvider;

        private Provider<AboutUpdateMvpPresenter<AboutUpdateMvpView>> provideAboutUpdatePresenterProvider;

        private Provider<BirthdayUpdatePresenter<BirthdayUpdateMvpView>> birthdayUpdatePresenterProvider;

        private Provider<BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView>> provideBirthdayUpdatePresenterProvider;

        private Provider<CityUpdatePresenter<CityUpdateMvpView>> cityUpdatePresenterProvider;

        private Provider<CityUpdateMvpPresenter<CityUpdateMvpView>> provideCityUpdatePresenterProvider;

        private Provider<GenderUpdatePresenter<GenderUpdateMvpView>> genderUpdatePresenterProvider;

        private Provider<GenderUpdateMvpPresenter<GenderUpdateMvpView>> provideGenderUpdatePresenterProvider;

        private Provider<PasswordUpdatePresenter<PasswordUpdateMvpView>> passwordUpdatePresenterProvider;

        private Provider<PasswordUpdateMvpPresenter<PasswordUpdateMvpView>> providePasswordUpdatePresenterProvider;

        private Provider<PhoneUpdatePresenter<PhoneUpdateMvpView>> phoneUpdatePresenterProvider;

        private Provider<PhoneUpdateMvpPresenter<PhoneUpdateMvpView>> providePhoneUpdatePresenterProvider;

        private Provider<ChatRoomPresenter<ChatRoomMvpView>> chatRoomPresenterProvider;

        private Provider<ChatRoomMvpPresenter<ChatRoomMvpView>> provideChatRoomPresenterProvider;

        /**
         * Wraps the application component's getDataManager(); it re-reads that method on every
         * get(), so whether presenters share one DataManager depends on the application component,
         * not on this class.
         */
        private Provider<DataManager> getDataManagerProvider;

        /**
         * Not wrapped in DoubleCheck, so each presenter construction calls the module's scheduler
         * method again; any sharing of the scheduler object is up to the module.
         */
        private Provider<SchedulerProvider> provideSchedulerProvider;

        /**
         * Also uncached: each presenter built by a raw factory asks this provider once for its
         * composite disposable, so unless the module returns one shared object, each presenter
         * gets its own.
         */
        private Provider<CompositeDisposable> provideCompositeDisposableProvider;

        /**
         * Raw BasePresenter factory; it takes the same three inputs as every screen presenter
         * factory.
         */
        private Provider<BasePresenter<BaseMvpView>> basePresenterProvider;

        /**
         * Cached base presenter, written into every activity before its own presenter, so all
         * activities injected through one component hold the same base presenter object. Fragments
         * never receive it.
         */
        private Provider<BaseMvpPresenter<BaseMvpView>> provideBasePresenterProvider;

        private Provider<SubsPurchasePresenter<SubsPurchaseMvpView>> subsPurchasePresenterProvider;

        /**
         * Named after its module method; it serves SubsPurchaseActivity, which is the only inject
         * method that reads it.
         */
        private Provider<SubsPurchaseMvpPresenter<SubsPurchaseMvpView>> providePayPresenterProvider;

        private Provider<ZoomPresenter<ZoomMvpView>> zoomPresenterProvider;

        private Provider<ZoomMvpPresenter<ZoomMvpView>> provideZoomPresenterProvider;

        private Provider<subsOrderSuccessPresenter<SubsOrderSuccessMvpView>> subsOrderSuccessPresenterProvider;

        /**
         * Serves SubsOrderSuccessActivity; the presenter and interface types are spelled with a
         * lower-case first letter and must be referenced exactly that way.
         */
        private Provider<subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView>> providePurchasedPresenterProvider;

        private Provider<NameUpdatePresenter<NameUpdateMvpView>> nameUpdatePresenterProvider;

        private Provider<NameUpdateMvpPresenter<NameUpdateMvpView>> provideNameUpdatePresenterProvider;

        private Provider<AcceptCallVideoPresenter<AcceptCallVideoMvpView>> acceptCallVideoPresenterProvider;

        /**
         * Cached accept-call video presenter, read only by injectAcceptCallVideoActivity.
         */
        private Provider<AcceptCallVideoMvpPresenter<AcceptCallVideoMvpView>> provideAcceptCallVideoMvpPresenterProvider;

        private Provider<AcceptCallVoicePresenter<AcceptCallVoiceMvpView>> acceptCallVoicePresenterProvider;

        private Provider<AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView>> provideAcceptCallVoiceMvpPresenterProvider;

        private Provider<CallVideoPresenter<CallVideoMvpView>> callVideoPresenterProvider;

        private Provider<CallVideoMvpPresenter<CallVideoMvpView>> provideCallVideoMvpPresenterProvider;

        private Provider<CallVoicePresenter<CallVoiceMvpView>> callVoicePresenterProvider;

        private Provider<CallVoiceMvpPresenter<CallVoiceMvpView>> provideCallVoiceMvpPresenterProvider;

        private Provider<UserPolicyPresenter<UserPolicyMvpView>> userPolicyPresenterProvider;

        private Provider<UserPolicyMvpPresenter<UserPolicyMvpView>> provideUserPolicyPresenterProvider;

        private Provider<AccountsUpdatePresenter<AccountsUpdateMvpView>> accountsUpdatePresenterProvider;

        private Provider<AccountsUpdateMvpPresenter<AccountsUpdateMvpView>> provideAccountsUpdatePresenterProvider;

        private Provider<InAppPurchasePresenter<InAppPurchaseMvpView>> inAppPurchasePresenterProvider;

        /**
         * Serves InAppPurchaseActivity despite the field name.
         */
        private Provider<InAppPurchaseMvpPresenter<InAppPurchaseMvpView>> providePayInAppTokenPresenterProvider;

        private Provider<InAppOrderSuccessPresenter<InAppOrderSuccessMvpView>> inAppOrderSuccessPresenterProvider;

        /**
         * Serves InAppOrderSuccessActivity despite the field name.
         */
        private Provider<InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView>> provideInAppPurchasedPresenterProvider;

        private Provider<InAppPurchaseSpecialOneOfferPresenter<InAppPurchaseSpecialOneOfferMvpView>> inAppPurchaseSpecialOneOfferPresenterProvider;

        /**
         * Serves InAppPurchaseSpecialOneOfferActivity despite the field name.
         */
        private Provider<InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView>> providePayInAppDiscountedTokenPresenterProvider;

        /**
         * Raw KVKK text factory. This name and the next field's differ only in the case of the
         * first letter; this one is the uncached factory and must not be read by an inject method.
         */
        private Provider<KVKKTextPresenter<KVKKTextMvpView>> kVKKTextPresenterProvider;

        /**
         * Cached KVKK text binding, the one injectKVKKTextActivity reads; the capitalised name
         * distinguishes it from the raw factory above.
         */
        private Provider<KVKKTextMvpPresenter<KVKKTextMvpView>> KVKKTextPresenterProvider;

        private Provider<InAppPurchaseSpecialOffersPresenter<InAppPurchaseSpecialOffersMvpView>> inAppPurchaseSpecialOffersPresenterProvider;

        /**
         * Serves InAppPurchaseSpecialOffersActivity despite the field name.
         */
        private Provider<InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView>> providePayInAppAllDiscountedTokenPresenterProvider;

        private Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> transactionHistoryPresenterProvider;

        /**
         * Serves TransactionHistoryActivity despite the field name.
         */
        private Provider<TransactionHistoryMvpPresenter<TransactionHistoryMvpView>> provideMyPurchaseHistoryPresenterProvider;

        private Provider<StoryReelsPresenter<StoryReelsMvpView>> storyReelsPresenterProvider;

        /**
         * Last cached binding, for StoryReelsFragment; it is assigned at the end of initialize4.
         */
        private Provider<StoryReelsMvpPresenter<StoryReelsMvpView>> provideStoryReelsPresenterProvider;

        /**
         * Read after construction by gridLayoutManager(), linearLayoutManager() and the inject
         * methods that call adapter, dialog and report module methods directly, outside any
         * provider.
         */
        private final ActivityModule activityModule;

        /**
         * Assigns both fields before any initialize step, then runs the steps in a fixed order:
         * initialize creates the DataManager, scheduler and disposable providers that every later
         * factory takes, and initialize3 wraps a factory that initialize2 assigns. Reordering the
         * calls would pass still-null fields into the factories built first.
         */
        private ActivityComponentImpl(ActivityModule activityModuleParam,
                ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;
            this.activityModule = activityModuleParam;
            // Must run first, since all three later steps read getDataManagerProvider,
            // provideSchedulerProvider and provideCompositeDisposableProvider from it.
            initialize(activityModuleParam, applicationComponentParam);
            initialize2(activityModuleParam, applicationComponentParam);
            // initialize3 begins by wrapping aboutUpdatePresenterProvider, the last field
            // initialize2 sets, so these two calls must stay in this order.
            initialize3(activityModuleParam, applicationComponentParam);
            initialize4(activityModuleParam, applicationComponentParam);
        }

        /**
         * Calls the module on every invocation, passing the activity it provides; nothing caches
         * the result here, so FeedFragment and the Kiss, Visit, Like and OtherUser activities each
         * trigger a fresh module call per injection, and any reuse of one manager is up to the
         * module.
         */
        private GridLayoutManager gridLayoutManager() {
            return ActivityModule_ProvideGridLayoutManagerFactory.provideGridLayoutManager(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
        }

        /**
         * Same uncached pattern as gridLayoutManager(); used by FeedFragment, ChatFragment,
         * FriendActivity, ChatRoomActivity, both in-app purchase list screens and
         * TransactionHistoryActivity. FeedFragment asks for both kinds, so it triggers one call of
         * each.
         */
        private LinearLayoutManager linearLayoutManager() {
            return ActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
        }

        /**
         * Creates the shared inputs, then the first batch of raw-and-cached presenter pairs, from
         * the base presenter through the report presenter. Each raw factory must be assigned
         * before the line that wraps it, since the wrapper receives the field's value at that
         * moment; swapping the two lines of a pair would wrap null.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ActivityModule activityModuleParam,
                final ApplicationComponent applicationComponentParam) {
            // Shared dependencies must exist before any presenter factory is created
            this.getDataManagerProvider = new GetDataManagerProvider(applicationComponentParam);
            // One provider object passed to every presenter factory; because it is not cached,
            // each factory's get() still calls the module's scheduler method anew.
            this.provideSchedulerProvider = ActivityModule_ProvideSchedulerProviderFactory.create(activityModuleParam);
            this.provideCompositeDisposableProvider = ActivityModule_ProvideCompositeDisposableFactory.create(activityModuleParam);
            // Raw base presenter factory built from the three shared providers; it is the input
            // for the cached base binding on the next line.
            this.basePresenterProvider = BasePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Wrapped so that the first activity injection builds one BasePresenter and every
            // later activity injection reuses it.
            this.provideBasePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideBasePresenterFactory.create(activityModuleParam, basePresenterProvider));
            this.loginPresenterProvider = LoginPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideLoginPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideLoginPresenterFactory.create(activityModuleParam, loginPresenterProvider));
            this.mainPresenterProvider = MainPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideMainPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMainPresenterFactory.create(activityModuleParam, mainPresenterProvider));
            this.splashPresenterProvider = SplashPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideSplashPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSplashPresenterFactory.create(activityModuleParam, splashPresenterProvider));
            // Raw RegisterOneStep factory, paired with its cached wrapper on the next line.
            this.registerOneStepPresenterProvider = RegisterOneStepPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideRegisterOneStepPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideRegisterOneStepPresenterFactory.create(activityModuleParam, registerOneStepPresenterProvider));
            this.registerZeroStepPresenterProvider = RegisterZeroStepPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // This cached RegisterZeroStep presenter is also handed to RegisterOneStepFragment as
            // its socialPresenter.
            this.provideRegisterZeroStepPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideRegisterZeroStepPresenterFactory.create(activityModuleParam, registerZeroStepPresenterProvider));
            this.registerTwoStepPresenterProvider = RegisterTwoStepPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideRegisterTwoStepPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideRegisterTwoStepPresenterFactory.create(activityModuleParam, registerTwoStepPresenterProvider));
            this.registerPresenterProvider = RegisterPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideRegisterPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideRegisterPresenterFactory.create(activityModuleParam, registerPresenterProvider));
            this.feedPresenterProvider = FeedPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideFeedPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideFeedPresenterFactory.create(activityModuleParam, feedPresenterProvider));
            this.chatPresenterProvider = ChatPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideChatPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideChatPresenterFactory.create(activityModuleParam, chatPresenterProvider));
            this.friendPresenterProvider = FriendPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideFriendPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideFriendPresenterFactory.create(activityModuleParam, friendPresenterProvider));
            this.loveGamePresenterProvider = LoveGamePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideLoveGamePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideLoveGamePresenterFactory.create(activityModuleParam, loveGamePresenterProvider));
            // Raw profile factory; its cached wrapper on the next line serves three screens.
            this.profilePresenterProvider = ProfilePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideProfilePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideProfilePresenterFactory.create(activityModuleParam, profilePresenterProvider));
            this.kissPresenterProvider = KissPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideKissPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideKissPresenterFactory.create(activityModuleParam, kissPresenterProvider));
            this.visitPresenterProvider = VisitPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideVisitPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideVisitPresenterFactory.create(activityModuleParam, visitPresenterProvider));
            this.likePresenterProvider = LikePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideLikePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideLikePresenterFactory.create(activityModuleParam, likePresenterProvider));
            this.drawerPresenterProvider = DrawerPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideDrawerPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideDrawerPresenterFactory.create(activityModuleParam, drawerPresenterProvider));
            this.helpPresenterProvider = HelpPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideHelpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideHelpPresenterFactory.create(activityModuleParam, helpPresenterProvider));
            this.privacyPresenterProvider = PrivacyPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.providePrivacyPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePrivacyPresenterFactory.create(activityModuleParam, privacyPresenterProvider));
            this.reportPresenterProvider = ReportPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Last pair of this step; initialize2 continues with the settings pair, relying on the
            // shared providers set at the top of this method.
            this.provideReportPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideReportPresenterFactory.create(activityModuleParam, reportPresenterProvider));
        }

        /**
         * Continues wiring with the settings, other-user and forgot-password pairs, and ends after
         * creating the raw about-update factory; its cached wrapper is created at the start of
         * initialize3, so this pair spans two steps.
         */
        @SuppressWarnings("unchecked")
        private void initialize2(final ActivityModule activityModuleParam,
                final ApplicationComponent applicationComponentParam) {
            this.settingsPresenterProvider = SettingsPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideSettingsPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSettingsPresenterFactory.create(activityModuleParam, settingsPresenterProvider));
            this.otherUserPresenterProvider = OtherUserPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideOtherUserPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideOtherUserPresenterFactory.create(activityModuleParam, otherUserPresenterProvider));
            this.forgotPasswordPresenterProvider = ForgotPasswordPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideForgotPasswordPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideForgotPasswordPresenterFactory.create(activityModuleParam, forgotPasswordPresenterProvider));
            // Only the raw factory is set here; provideAboutUpdatePresenterProvider stays null
            // until initialize3 runs, so nothing may read it in between.
            this.aboutUpdatePresenterProvider = AboutUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
        }

        /**
         * Wraps the about-update factory left by initialize2, then wires the birthday, city,
         * gender, password and phone update pairs, the chat room, subscription, zoom, subscription
         * success and name update pairs, and the accept-call video and voice pairs.
         */
        @SuppressWarnings("unchecked")
        private void initialize3(final ActivityModule activityModuleParam,
                final ApplicationComponent applicationComponentParam) {
            // Depends on the raw factory assigned at the end of initialize2; running initialize3
            // earlier would wrap null.
            this.provideAboutUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideAboutUpdatePresenterFactory.create(activityModuleParam, aboutUpdatePresenterProvider));
            this.birthdayUpdatePresenterProvider = BirthdayUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideBirthdayUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideBirthdayUpdatePresenterFactory.create(activityModuleParam, birthdayUpdatePresenterProvider));
            this.cityUpdatePresenterProvider = CityUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideCityUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideCityUpdatePresenterFactory.create(activityModuleParam, cityUpdatePresenterProvider));
            this.genderUpdatePresenterProvider = GenderUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideGenderUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideGenderUpdatePresenterFactory.create(activityModuleParam, genderUpdatePresenterProvider));
            this.passwordUpdatePresenterProvider = PasswordUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.providePasswordUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePasswordUpdatePresenterFactory.create(activityModuleParam, passwordUpdatePresenterProvider));
            this.phoneUpdatePresenterProvider = PhoneUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.providePhoneUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePhoneUpdatePresenterFactory.create(activityModuleParam, phoneUpdatePresenterProvider));
            this.chatRoomPresenterProvider = ChatRoomPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideChatRoomPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideChatRoomPresenterFactory.create(activityModuleParam, chatRoomPresenterProvider));
            this.subsPurchasePresenterProvider = SubsPurchasePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Wraps the subscription purchase factory under the field providePayPresenterProvider,
            // the one injectSubsPurchaseActivity reads.
            this.providePayPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePayPresenterFactory.create(activityModuleParam, subsPurchasePresenterProvider));
            this.zoomPresenterProvider = ZoomPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideZoomPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideZoomPresenterFactory.create(activityModuleParam, zoomPresenterProvider));
            // Factory class spelled with a lower-case first letter, matching the
            // subsOrderSuccessPresenter type it builds.
            this.subsOrderSuccessPresenterProvider = subsOrderSuccessPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Cached subscription-success binding stored in providePurchasedPresenterProvider.
            this.providePurchasedPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePurchasedPresenterFactory.create(activityModuleParam, subsOrderSuccessPresenterProvider));
            this.nameUpdatePresenterProvider = NameUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideNameUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideNameUpdatePresenterFactory.create(activityModuleParam, nameUpdatePresenterProvider));
            this.acceptCallVideoPresenterProvider = AcceptCallVideoPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Cached accept-call video binding; injectAcceptCallVideoActivity reads it.
            this.provideAcceptCallVideoMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideAcceptCallVideoMvpPresenterFactory.create(activityModuleParam, acceptCallVideoPresenterProvider));
            this.acceptCallVoicePresenterProvider = AcceptCallVoicePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideAcceptCallVoiceMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideAcceptCallVoiceMvpPresenterFactory.create(activityModuleParam, acceptCallVoicePresenterProvider));
        }

        /**
         * Final batch: the call video and voice pairs, user policy, accounts update, the three
         * in-app purchase screens, the in-app order success screen, KVKK text, transaction history
         * and story reels. None of these depends on fields from initialize2 or initialize3, only
         * on the shared providers from initialize.
         */
        @SuppressWarnings("unchecked")
        private void initialize4(final ActivityModule activityModuleParam,
                final ApplicationComponent applicationComponentParam) {
            this.callVideoPresenterProvider = CallVideoPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideCallVideoMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideCallVideoMvpPresenterFactory.create(activityModuleParam, callVideoPresenterProvider));
            this.callVoicePresenterProvider = CallVoicePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideCallVoiceMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideCallVoiceMvpPresenterFactory.create(activityModuleParam, callVoicePresenterProvider));
            this.userPolicyPresenterProvider = UserPolicyPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideUserPolicyPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideUserPolicyPresenterFactory.create(activityModuleParam, userPolicyPresenterProvider));
            this.accountsUpdatePresenterProvider = AccountsUpdatePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideAccountsUpdatePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideAccountsUpdatePresenterFactory.create(activityModuleParam, accountsUpdatePresenterProvider));
            this.inAppPurchasePresenterProvider = InAppPurchasePresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Cached in-app purchase binding; the field name comes from the module method, while
            // the screen served is InAppPurchaseActivity.
            this.providePayInAppTokenPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePayInAppTokenPresenterFactory.create(activityModuleParam, inAppPurchasePresenterProvider));
            this.inAppOrderSuccessPresenterProvider = InAppOrderSuccessPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideInAppPurchasedPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideInAppPurchasedPresenterFactory.create(activityModuleParam, inAppOrderSuccessPresenterProvider));
            this.inAppPurchaseSpecialOneOfferPresenterProvider = InAppPurchaseSpecialOneOfferPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.providePayInAppDiscountedTokenPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePayInAppDiscountedTokenPresenterFactory.create(activityModuleParam, inAppPurchaseSpecialOneOfferPresenterProvider));
            // Raw KVKK text factory stored in the lower-case field.
            this.kVKKTextPresenterProvider = KVKKTextPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // The module factory here lacks the Provide prefix used elsewhere; the cached result
            // goes into the capitalised field that injectKVKKTextActivity reads.
            this.KVKKTextPresenterProvider = DoubleCheck.provider(ActivityModule_KVKKTextPresenterFactory.create(activityModuleParam, kVKKTextPresenterProvider));
            this.inAppPurchaseSpecialOffersPresenterProvider = InAppPurchaseSpecialOffersPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.providePayInAppAllDiscountedTokenPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidePayInAppAllDiscountedTokenPresenterFactory.create(activityModuleParam, inAppPurchaseSpecialOffersPresenterProvider));
            this.transactionHistoryPresenterProvider = TransactionHistoryPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            this.provideMyPurchaseHistoryPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMyPurchaseHistoryPresenterFactory.create(activityModuleParam, transactionHistoryPresenterProvider));
            this.storyReelsPresenterProvider = StoryReelsPresenter_Factory.create(getDataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
            // Last assignment of construction; from here on every provider field is non-null.
            this.provideStoryReelsPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideStoryReelsPresenterFactory.create(activityModuleParam, storyReelsPresenterProvider));
        }

        /**
         * Every public inject overload only forwards to a private inject method of the same screen
         * type; the private method's return value is dropped, since the caller already holds the
         * instance.
         */
        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Forwards to injectSplashActivity, which writes the base presenter and the splash
         * presenter.
         */
        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        /**
         * Fragment overloads skip the base presenter; this one writes the feed presenter, two
         * adapters and two layout managers.
         */
        @Override
        public void inject(FeedFragment feedFragment) {
            injectFeedFragment(feedFragment);
        }

        /**
         * Forwards to injectRegisterOneStepFragment, which also writes the shared RegisterZeroStep
         * presenter.
         */
        @Override
        public void inject(RegisterOneStepFragment registerOneStepFragment) {
            injectRegisterOneStepFragment(registerOneStepFragment);
        }

        @Override
        public void inject(RegisterTwoStepFragment registerTwoStepFragment) {
            injectRegisterTwoStepFragment(registerTwoStepFragment);
        }

        /**
         * Forwards to injectRegisterActivity; the register activity gets its own presenter,
         * distinct from the step fragments' presenters.
         */
        @Override
        public void inject(RegisterActivity registerActivity) {
            injectRegisterActivity(registerActivity);
        }

        @Override
        public void inject(ChatFragment chatFragment) {
            injectChatFragment(chatFragment);
        }

        @Override
        public void inject(FriendActivity friendActivity) {
            injectFriendActivity(friendActivity);
        }

        @Override
        public void inject(LoveGameFragment loveGameFragment) {
            injectLoveGameFragment(loveGameFragment);
        }

        /**
         * ProfileActivity, ProfilimActivity and ProfilimFragment all end up with the same cached
         * profile presenter.
         */
        @Override
        public void inject(ProfileActivity profileActivity) {
            injectProfileActivity(profileActivity);
        }

        @Override
        public void inject(ProfilimActivity profilimActivity) {
            injectProfilimActivity(profilimActivity);
        }

        /**
         * Fragment counterpart of ProfilimActivity; it receives the profile presenter but no base
         * presenter.
         */
        @Override
        public void inject(ProfilimFragment profilimFragment) {
            injectProfilimFragment(profilimFragment);
        }

        @Override
        public void inject(KissActivity kissActivity) {
            injectKissActivity(kissActivity);
        }

        @Override
        public void inject(VisitActivity visitActivity) {
            injectVisitActivity(visitActivity);
        }

        @Override
        public void inject(LikeActivity likeActivity) {
            injectLikeActivity(likeActivity);
        }

        @Override
        public void inject(DrawerActivity drawerActivity) {
            injectDrawerActivity(drawerActivity);
        }

        @Override
        public void inject(HelpActivity helpActivity) {
            injectHelpActivity(helpActivity);
        }

        @Override
        public void inject(PrivacyActivity privacyActivity) {
            injectPrivacyActivity(privacyActivity);
        }

        @Override
        public void inject(ReportActivity reportActivity) {
            injectReportActivity(reportActivity);
        }

        @Override
        public void inject(SettingsActivity settingsActivity) {
            injectSettingsActivity(settingsActivity);
        }

        @Override
        public void inject(OtherUserActivity otherUserActivity) {
            injectOtherUserActivity(otherUserActivity);
        }

        @Override
        public void inject(ForgotPasswordActivity forgotPasswordActivity) {
            injectForgotPasswordActivity(forgotPasswordActivity);
        }

        @Override
        public void inject(AboutUpdateActivity aboutUpdateActivity) {
            injectAboutUpdateActivity(aboutUpdateActivity);
        }

        @Override
        public void inject(BirthdayUpdateActivity birthdayUpdateActivity) {
            injectBirthdayUpdateActivity(birthdayUpdateActivity);
        }

        @Override
        public void inject(CityUpdateActivity cityUpdateActivity) {
            injectCityUpdateActivity(cityUpdateActivity);
        }

        @Override
        public void inject(GenderUpdateActivity genderUpdateActivity) {
            injectGenderUpdateActivity(genderUpdateActivity);
        }

        @Override
        public void inject(PasswordUpdateActivity passwordUpdateActivity) {
            injectPasswordUpdateActivity(passwordUpdateActivity);
        }

        @Override
        public void inject(PhoneUpdateActivity phoneUpdateActivity) {
            injectPhoneUpdateActivity(phoneUpdateActivity);
        }

        /**
         * The parameter is named chatActivity, but the screen type is ChatRoomActivity, distinct
         * from ChatFragment.
         */
        @Override
        public void inject(ChatRoomActivity chatActivity) {
            injectChatRoomActivity(chatActivity);
        }

        /**
         * Forwards a SubsPurchaseActivity under the parameter name payActivity.
         */
        @Override
        public void inject(SubsPurchaseActivity payActivity) {
            injectSubsPurchaseActivity(payActivity);
        }

        @Override
        public void inject(ZoomActivity zoomActivity) {
            injectZoomActivity(zoomActivity);
        }

        @Override
        public void inject(SubsOrderSuccessActivity purchasedActivity) {
            injectSubsOrderSuccessActivity(purchasedActivity);
        }

        @Override
        public void inject(NameUpdateActivity nameUpdateActivity) {
            injectNameUpdateActivity(nameUpdateActivity);
        }

        /**
         * Forwards to injectRegisterZeroStepFragment, which also writes a DataManager read
         * straight from the application component.
         */
        @Override
        public void inject(RegisterZeroStepFragment registerZeroStepFragment) {
            injectRegisterZeroStepFragment(registerZeroStepFragment);
        }

        @Override
        public void inject(AcceptCallVideoActivity acceptCallActivity) {
            injectAcceptCallVideoActivity(acceptCallActivity);
        }

        @Override
        public void inject(AcceptCallVoiceActivity acceptCallVoiceActivity) {
            injectAcceptCallVoiceActivity(acceptCallVoiceActivity);
        }

        @Override
        public void inject(CallVideoActivity callVideoActivity) {
            injectCallVideoActivity(callVideoActivity);
        }

        @Override
        public void inject(CallVoiceActivity callVoiceActivity) {
            injectCallVoiceActivity(callVoiceActivity);
        }

        @Override
        public void inject(UserPolicyActivity userPolicyActivity) {
            injectUserPolicyActivity(userPolicyActivity);
        }

        @Override
        public void inject(AccountsUpdateActivity accountsUpdateActivity) {
            injectAccountsUpdateActivity(accountsUpdateActivity);
        }

        /**
         * The parameter name payInAppTokenActivity follows the module naming; the screen type is
         * InAppPurchaseActivity.
         */
        @Override
        public void inject(InAppPurchaseActivity payInAppTokenActivity) {
            injectInAppPurchaseActivity(payInAppTokenActivity);
        }

        @Override
        public void inject(InAppOrderSuccessActivity inAppPurchasedActivity) {
            injectInAppOrderSuccessActivity(inAppPurchasedActivity);
        }

        @Override
        public void inject(InAppPurchaseSpecialOneOfferActivity payInAppDiscountedTokenActivity) {
            injectInAppPurchaseSpecialOneOfferActivity(payInAppDiscountedTokenActivity);
        }

        /**
         * Forwards to injectKVKKTextActivity, which reads the capitalised
         * KVKKTextPresenterProvider.
         */
        @Override
        public void inject(KVKKTextActivity kvkkTextActivity) {
            injectKVKKTextActivity(kvkkTextActivity);
        }

        @Override
        public void inject(InAppPurchaseSpecialOffersActivity payInAppAllDiscountedTokenActivity) {
            injectInAppPurchaseSpecialOffersActivity(payInAppAllDiscountedTokenActivity);
        }

        @Override
        public void inject(TransactionHistoryActivity myPurchaseHistoryActivity) {
            injectTransactionHistoryActivity(myPurchaseHistoryActivity);
        }

        /**
         * Java chooses the overload from the argument's static type, so a subclass passed through
         * a BaseActivity reference lands here and receives only the base presenter, not its screen
         * presenter or adapters.
         */
        @Override
        public void inject(BaseActivity baseActivity) {
            injectBaseActivity(baseActivity);
        }

        /**
         * StoryReelsFragment sits under the activity package but, like the other fragments, gets
         * no base presenter.
         */
        @Override
        public void inject(StoryReelsFragment storyReelsFragment) {
            injectStoryReelsFragment(storyReelsFragment);
        }

        /**
         * Writes the shared base presenter first, then the main presenter, then a DataManager read
         * straight from the application component rather than through getDataManagerProvider.
         * checkNotNullFromComponent throws NullPointerException if getDataManager() returns null,
         * after the two presenters have already been written.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            MainActivity_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
            MainActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDataManager()));
            return instance;
        }

        /**
         * Base presenter first, then the cached splash presenter; on the first call for this
         * component the splash presenter is constructed here, pulling the DataManager, scheduler
         * and disposable through its raw factory.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            SplashActivity_MembersInjector.injectMPresenter(instance, provideSplashPresenterProvider.get());
            return instance;
        }

        /**
         * Same two-step pattern; a second LoginActivity injected through this component gets the
         * same login presenter as the first.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            LoginActivity_MembersInjector.injectMPresenter(instance, provideLoginPresenterProvider.get());
            return instance;
        }

        /**
         * Writes five members: the cached feed presenter, feed and story adapters from module
         * calls made on every injection, and a grid and a linear layout manager, each from its own
         * module call on the same activity. Injecting a second FeedFragment calls the adapter and
         * layout manager methods again.
         */
        private FeedFragment injectFeedFragment(FeedFragment instance) {
            FeedFragment_MembersInjector.injectMPresenter(instance, provideFeedPresenterProvider.get());
            FeedFragment_MembersInjector.injectFeedAdapter(instance, ActivityModule_ProvideFeedAdapterFactory.provideFeedAdapter(activityModule));
            FeedFragment_MembersInjector.injectStoryAdapter(instance, ActivityModule_ProvideStoryViewAdapterFactory.provideStoryViewAdapter(activityModule));
            FeedFragment_MembersInjector.injectMLayoutManager(instance, gridLayoutManager());
            FeedFragment_MembersInjector.injectLinearLayoutManager(instance, linearLayoutManager());
            return instance;
        }

        /**
         * Writes the fragment's own cached presenter and, as socialPresenter, the cached
         * RegisterZeroStep presenter; when RegisterZeroStepFragment is injected through the same
         * component, both fragments hold that one object.
         */
        private RegisterOneStepFragment injectRegisterOneStepFragment(RegisterOneStepFragment instance) {
            RegisterOneStepFragment_MembersInjector.injectMPresenter(instance, provideRegisterOneStepPresenterProvider.get());
            RegisterOneStepFragment_MembersInjector.injectSocialPresenter(instance, provideRegisterZeroStepPresenterProvider.get());
            return instance;
        }

        /**
         * Only the cached RegisterTwoStep presenter is written; this fragment gets no adapter,
         * layout manager or base presenter.
         */
        private RegisterTwoStepFragment injectRegisterTwoStepFragment(RegisterTwoStepFragment instance) {
            RegisterTwoStepFragment_MembersInjector.injectMPresenter(instance, provideRegisterTwoStepPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached register presenter used by the activity that hosts the
         * step fragments.
         */
        private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            RegisterActivity_MembersInjector.injectMPresenter(instance, provideRegisterPresenterProvider.get());
            return instance;
        }

        /**
         * Writes the chat presenter, a chat adapter from a module call made on every injection,
         * and a linear layout manager; no base presenter, since this is a fragment.
         */
        private ChatFragment injectChatFragment(ChatFragment instance) {
            ChatFragment_MembersInjector.injectMPresenter(instance, provideChatPresenterProvider.get());
            ChatFragment_MembersInjector.injectChatAdapter(instance, ActivityModule_ProvideChatAdapterFactory.provideChatAdapter(activityModule));
            ChatFragment_MembersInjector.injectMLayoutManager(instance, linearLayoutManager());
            return instance;
        }

        /**
         * Writes four members: base presenter, friend presenter, the friendship adapter from a
         * module call, and a linear layout manager.
         */
        private FriendActivity injectFriendActivity(FriendActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            FriendActivity_MembersInjector.injectMPresenter(instance, provideFriendPresenterProvider.get());
            FriendActivity_MembersInjector.injectFriendShipAdapter(instance, ActivityModule_ProvideFriendShipAdapterFactory.provideFriendShipAdapter(activityModule));
            FriendActivity_MembersInjector.injectMLayoutManager(instance, linearLayoutManager());
            return instance;
        }

        /**
         * Writes the love game presenter, the report helper and the love game adapter, each helper
         * from a direct module call; no layout manager is injected here.
         */
        private LoveGameFragment injectLoveGameFragment(LoveGameFragment instance) {
            LoveGameFragment_MembersInjector.injectMPresenter(instance, provideLoveGamePresenterProvider.get());
            LoveGameFragment_MembersInjector.injectReportBad(instance, ActivityModule_ProvideReportBadFactory.provideReportBad(activityModule));
            LoveGameFragment_MembersInjector.injectLoveGameAdapter(instance, ActivityModule_ProvideLoveGameAdapterFactory.provideLoveGameAdapter(activityModule));
            return instance;
        }

        /**
         * Base presenter, then the profile presenter it shares with ProfilimActivity and
         * ProfilimFragment.
         */
        private ProfileActivity injectProfileActivity(ProfileActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            ProfileActivity_MembersInjector.injectMPresenter(instance, provideProfilePresenterProvider.get());
            return instance;
        }

        /**
         * Reads the same cached profile presenter as ProfileActivity, so the two activities share
         * it within one component.
         */
        private ProfilimActivity injectProfilimActivity(ProfilimActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            ProfilimActivity_MembersInjector.injectMPresenter(instance, provideProfilePresenterProvider.get());
            return instance;
        }

        /**
         * The third reader of the profile presenter; as a fragment it gets no base presenter.
         */
        private ProfilimFragment injectProfilimFragment(ProfilimFragment instance) {
            ProfilimFragment_MembersInjector.injectMPresenter(instance, provideProfilePresenterProvider.get());
            return instance;
        }

        /**
         * Writes four members: base presenter, kiss presenter, the interaction adapter and a grid
         * layout manager; Visit and Like activities use the same adapter module method.
         */
        private KissActivity injectKissActivity(KissActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            KissActivity_MembersInjector.injectMPresenter(instance, provideKissPresenterProvider.get());
            KissActivity_MembersInjector.injectInteractionAdapter(instance, ActivityModule_ProvideInteractionAdapterFactory.provideInteractionAdapter(activityModule));
            KissActivity_MembersInjector.injectMLayoutManager(instance, gridLayoutManager());
            return instance;
        }

        /**
         * Mirrors injectKissActivity with the visit presenter; the adapter and grid layout manager
         * come from fresh module calls for this injection.
         */
        private VisitActivity injectVisitActivity(VisitActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            VisitActivity_MembersInjector.injectMPresenter(instance, provideVisitPresenterProvider.get());
            VisitActivity_MembersInjector.injectInteractionAdapter(instance, ActivityModule_ProvideInteractionAdapterFactory.provideInteractionAdapter(activityModule));
            VisitActivity_MembersInjector.injectMLayoutManager(instance, gridLayoutManager());
            return instance;
        }

        /**
         * Mirrors injectKissActivity with the like presenter in place of the kiss presenter.
         */
        private LikeActivity injectLikeActivity(LikeActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            LikeActivity_MembersInjector.injectMPresenter(instance, provideLikePresenterProvider.get());
            LikeActivity_MembersInjector.injectInteractionAdapter(instance, ActivityModule_ProvideInteractionAdapterFactory.provideInteractionAdapter(activityModule));
            LikeActivity_MembersInjector.injectMLayoutManager(instance, gridLayoutManager());
            return instance;
        }

        /**
         * Base presenter, then the cached drawer presenter; nothing else is written.
         */
        private DrawerActivity injectDrawerActivity(DrawerActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            DrawerActivity_MembersInjector.injectMPresenter(instance, provideDrawerPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached help presenter.
         */
        private HelpActivity injectHelpActivity(HelpActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            HelpActivity_MembersInjector.injectMPresenter(instance, provideHelpPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached privacy presenter.
         */
        private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            PrivacyActivity_MembersInjector.injectMPresenter(instance, providePrivacyPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached report presenter.
         */
        private ReportActivity injectReportActivity(ReportActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            ReportActivity_MembersInjector.injectMPresenter(instance, provideReportPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached settings presenter.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            SettingsActivity_MembersInjector.injectMPresenter(instance, provideSettingsPresenterProvider.get());
            return instance;
        }

        /**
         * Writes five members: base presenter, other-user presenter, gallery adapter, grid layout
         * manager and report helper; the three helpers come from module calls made on every
         * injection.
         */
        private OtherUserActivity injectOtherUserActivity(OtherUserActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            OtherUserActivity_MembersInjector.injectMPresenter(instance, provideOtherUserPresenterProvider.get());
            OtherUserActivity_MembersInjector.injectGalleryAdapter(instance, ActivityModule_ProvideGalleryAdapterFactory.provideGalleryAdapter(activityModule));
            OtherUserActivity_MembersInjector.injectMLayoutManager(instance, gridLayoutManager());
            OtherUserActivity_MembersInjector.injectReportBad(instance, ActivityModule_ProvideReportBadFactory.provideReportBad(activityModule));
            return instance;
        }

        /**
         * Base presenter, then the cached forgot-password presenter.
         */
        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            ForgotPasswordActivity_MembersInjector.injectMPresenter(instance, provideForgotPasswordPresenterProvider.get());
            return instance;
        }

        /**
         * Reads provideAboutUpdatePresenterProvider, which is set in initialize3, not initialize2
         * where its raw factory is made.
         */
        private AboutUpdateActivity injectAboutUpdateActivity(AboutUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            AboutUpdateActivity_MembersInjector.injectMPresenter(instance, provideAboutUpdatePresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached birthday update presenter; the city, gender, password
         * and phone update methods below follow the same pattern.
         */
        private BirthdayUpdateActivity injectBirthdayUpdateActivity(BirthdayUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            BirthdayUpdateActivity_MembersInjector.injectMPresenter(instance, provideBirthdayUpdatePresenterProvider.get());
            return instance;
        }

        private CityUpdateActivity injectCityUpdateActivity(CityUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            CityUpdateActivity_MembersInjector.injectMPresenter(instance, provideCityUpdatePresenterProvider.get());
            return instance;
        }

        private GenderUpdateActivity injectGenderUpdateActivity(GenderUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            GenderUpdateActivity_MembersInjector.injectMPresenter(instance, provideGenderUpdatePresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached password update presenter.
         */
        private PasswordUpdateActivity injectPasswordUpdateActivity(PasswordUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            PasswordUpdateActivity_MembersInjector.injectMPresenter(instance, providePasswordUpdatePresenterProvider.get());
            return instance;
        }

        private PhoneUpdateActivity injectPhoneUpdateActivity(PhoneUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            PhoneUpdateActivity_MembersInjector.injectMPresenter(instance, providePhoneUpdatePresenterProvider.get());
            return instance;
        }

        /**
         * Writes six members: base presenter, chat room presenter, chat room adapter, a linear
         * layout manager, the gift send bottom sheet dialog and the report helper. The last four
         * come from module calls made anew for each injection.
         */
        private ChatRoomActivity injectChatRoomActivity(ChatRoomActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            ChatRoomActivity_MembersInjector.injectMPresenter(instance, provideChatRoomPresenterProvider.get());
            ChatRoomActivity_MembersInjector.injectChatRoomAdapter(instance, ActivityModule_ProvideChatRoomAdapterFactory.provideChatRoomAdapter(activityModule));
            ChatRoomActivity_MembersInjector.injectMLayoutManager(instance, linearLayoutManager());
            ChatRoomActivity_MembersInjector.injectSendBottomSheetDialog(instance, ActivityModule_ProvideGiftSendBottomSheetDialogFactory.provideGiftSendBottomSheetDialog(activityModule));
            ChatRoomActivity_MembersInjector.injectReportBad(instance, ActivityModule_ProvideReportBadFactory.provideReportBad(activityModule));
            return instance;
        }

        /**
         * Base presenter, the subscription presenter from providePayPresenterProvider, and a
         * premium slider adapter from a module call.
         */
        private SubsPurchaseActivity injectSubsPurchaseActivity(SubsPurchaseActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            SubsPurchaseActivity_MembersInjector.injectMPresenter(instance, providePayPresenterProvider.get());
            SubsPurchaseActivity_MembersInjector.injectPremiumSliderAdapter(instance, ActivityModule_ProvidePremiumSliderAdapterFactory.providePremiumSliderAdapter(activityModule));
            return instance;
        }

        /**
         * Base presenter, then the cached zoom presenter.
         */
        private ZoomActivity injectZoomActivity(ZoomActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            ZoomActivity_MembersInjector.injectMPresenter(instance, provideZoomPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the subscription-success presenter held in
         * providePurchasedPresenterProvider.
         */
        private SubsOrderSuccessActivity injectSubsOrderSuccessActivity(SubsOrderSuccessActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            SubsOrderSuccessActivity_MembersInjector.injectMPresenter(instance, providePurchasedPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached name update presenter.
         */
        private NameUpdateActivity injectNameUpdateActivity(NameUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            NameUpdateActivity_MembersInjector.injectMPresenter(instance, provideNameUpdatePresenterProvider.get());
            return instance;
        }

        /**
         * Writes the cached RegisterZeroStep presenter, the same object RegisterOneStepFragment
         * holds as socialPresenter, then a DataManager from the application component; a null
         * DataManager throws NullPointerException after the presenter is already set.
         */
        private RegisterZeroStepFragment injectRegisterZeroStepFragment(RegisterZeroStepFragment instance) {
            RegisterZeroStepFragment_MembersInjector.injectMPresenter(instance, provideRegisterZeroStepPresenterProvider.get());
            RegisterZeroStepFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDataManager()));
            return instance;
        }

        /**
         * Base presenter, accept-call video presenter and the gift send bottom sheet dialog from a
         * module call; the voice variant below follows the same pattern.
         */
        private AcceptCallVideoActivity injectAcceptCallVideoActivity(AcceptCallVideoActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            AcceptCallVideoActivity_MembersInjector.injectMPresenter(instance, provideAcceptCallVideoMvpPresenterProvider.get());
            AcceptCallVideoActivity_MembersInjector.injectSendBottomSheetDialog(instance, ActivityModule_ProvideGiftSendBottomSheetDialogFactory.provideGiftSendBottomSheetDialog(activityModule));
            return instance;
        }

        /**
         * Same three members as the video variant, with the accept-call voice presenter.
         */
        private AcceptCallVoiceActivity injectAcceptCallVoiceActivity(AcceptCallVoiceActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            AcceptCallVoiceActivity_MembersInjector.injectMPresenter(instance, provideAcceptCallVoiceMvpPresenterProvider.get());
            AcceptCallVoiceActivity_MembersInjector.injectSendBottomSheetDialog(instance, ActivityModule_ProvideGiftSendBottomSheetDialogFactory.provideGiftSendBottomSheetDialog(activityModule));
            return instance;
        }

        /**
         * Base presenter, then the cached call video presenter; unlike the accept-call screens, no
         * gift dialog is written.
         */
        private CallVideoActivity injectCallVideoActivity(CallVideoActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            CallVideoActivity_MembersInjector.injectMPresenter(instance, provideCallVideoMvpPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached call voice presenter.
         */
        private CallVoiceActivity injectCallVoiceActivity(CallVoiceActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            CallVoiceActivity_MembersInjector.injectMPresenter(instance, provideCallVoiceMvpPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached user policy presenter.
         */
        private UserPolicyActivity injectUserPolicyActivity(UserPolicyActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            UserPolicyActivity_MembersInjector.injectMPresenter(instance, provideUserPolicyPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the cached accounts update presenter.
         */
        private AccountsUpdateActivity injectAccountsUpdateActivity(AccountsUpdateActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            AccountsUpdateActivity_MembersInjector.injectMPresenter(instance, provideAccountsUpdatePresenterProvider.get());
            return instance;
        }

        /**
         * Writes the presenter from providePayInAppTokenPresenterProvider, the in-app token
         * adapter and a linear layout manager after the base presenter;
         * InAppPurchaseSpecialOffersActivity uses the same adapter module method.
         */
        private InAppPurchaseActivity injectInAppPurchaseActivity(InAppPurchaseActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            InAppPurchaseActivity_MembersInjector.injectMPresenter(instance, providePayInAppTokenPresenterProvider.get());
            InAppPurchaseActivity_MembersInjector.injectInAppPurchaseAdapter(instance, ActivityModule_ProvideInAppTokenAdapterFactory.provideInAppTokenAdapter(activityModule));
            InAppPurchaseActivity_MembersInjector.injectMLayoutManager(instance, linearLayoutManager());
            return instance;
        }

        /**
         * Base presenter, then the in-app order success presenter from
         * provideInAppPurchasedPresenterProvider.
         */
        private InAppOrderSuccessActivity injectInAppOrderSuccessActivity(InAppOrderSuccessActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            InAppOrderSuccessActivity_MembersInjector.injectMPresenter(instance, provideInAppPurchasedPresenterProvider.get());
            return instance;
        }

        /**
         * Base presenter, then the single-offer presenter held in
         * providePayInAppDiscountedTokenPresenterProvider; no adapter is written, unlike the
         * multi-offer screen.
         */
        private InAppPurchaseSpecialOneOfferActivity injectInAppPurchaseSpecialOneOfferActivity(InAppPurchaseSpecialOneOfferActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            InAppPurchaseSpecialOneOfferActivity_MembersInjector.injectMPresenter(instance, providePayInAppDiscountedTokenPresenterProvider.get());
            return instance;
        }

        /**
         * Reads the capitalised KVKKTextPresenterProvider, the cached binding; the lower-case
         * field is the raw factory.
         */
        private KVKKTextActivity injectKVKKTextActivity(KVKKTextActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            KVKKTextActivity_MembersInjector.injectMPresenter(instance, KVKKTextPresenterProvider.get());
            return instance;
        }

        /**
         * Same four members as injectInAppPurchaseActivity, with the presenter from
         * providePayInAppAllDiscountedTokenPresenterProvider and the same in-app token adapter
         * module method.
         */
        private InAppPurchaseSpecialOffersActivity injectInAppPurchaseSpecialOffersActivity(InAppPurchaseSpecialOffersActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            InAppPurchaseSpecialOffersActivity_MembersInjector.injectMPresenter(instance, providePayInAppAllDiscountedTokenPresenterProvider.get());
            InAppPurchaseSpecialOffersActivity_MembersInjector.injectInAppPurchaseAdapter(instance, ActivityModule_ProvideInAppTokenAdapterFactory.provideInAppTokenAdapter(activityModule));
            InAppPurchaseSpecialOffersActivity_MembersInjector.injectMLayoutManager(instance, linearLayoutManager());
            return instance;
        }

        /**
         * Writes the presenter from provideMyPurchaseHistoryPresenterProvider, the purchase
         * history adapter and a linear layout manager after the base presenter.
         */
        private TransactionHistoryActivity injectTransactionHistoryActivity(TransactionHistoryActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            TransactionHistoryActivity_MembersInjector.injectMPresenter(instance, provideMyPurchaseHistoryPresenterProvider.get());
            TransactionHistoryActivity_MembersInjector.injectMyPurchaseHistoryAdapter(instance, ActivityModule_ProvideMyPurchaseHistoryAdapterFactory.provideMyPurchaseHistoryAdapter(activityModule));
            TransactionHistoryActivity_MembersInjector.injectMLayoutManager(instance, linearLayoutManager());
            return instance;
        }

        /**
         * Writes only the base presenter; this is what every subclass reaches when passed to
         * inject as a BaseActivity.
         */
        private BaseActivity injectBaseActivity(BaseActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, provideBasePresenterProvider.get());
            return instance;
        }

        /**
         * Writes only the cached story reels presenter; as a fragment it gets no base presenter.
         */
        private StoryReelsFragment injectStoryReelsFragment(StoryReelsFragment instance) {
            StoryReelsFragment_MembersInjector.injectMPresenter(instance, provideStoryReelsPresenterProvider.get());
            return instance;
        }

        /**
         * Adapts the application component's getDataManager() to the Provider interface so
         * presenter factories can take the DataManager like any other dependency. It keeps no
         * cached value, so each get() asks the application component again.
         */
        private static final class GetDataManagerProvider implements Provider<DataManager> {
            private final ApplicationComponent applicationComponent;

            GetDataManagerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public DataManager get() {
                // A null from getDataManager() becomes a NullPointerException here, raised inside
                // whichever presenter construction asked for the DataManager, which is during the
                // first injection of that screen.
                return Preconditions.checkNotNullFromComponent(applicationComponent.getDataManager());
            }
        }
    }
}
