/*
 * Declares which screens Dagger can fill from one activity-scoped graph: each inject method takes
 * a screen object and sets its @Inject fields, drawing presenters, adapters and helpers from
 * ActivityModule and anything else from ApplicationComponent, which exposes only the DataManager.
 * Because the component carries @PerActivity, each @PerActivity binding of ActivityModule is built
 * once per component instance and reused by every later inject call on that same instance. Screens
 * injected through one instance therefore get the same object for any @PerActivity binding they
 * both request, while unscoped bindings are built anew for each of them.
 */
package nortaren.com.di.component;

import dagger.Component;

import nortaren.com.di.PerActivity;
import nortaren.com.di.module.ActivityModule;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordActivity;
import nortaren.com.ui.activity.auth.login.LoginActivity;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoActivity;
import nortaren.com.ui.activity.call.video.call.CallVideoActivity;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceActivity;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.drawer.help.HelpActivity;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.main.DrawerActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.report.ReportActivity;
import nortaren.com.ui.activity.drawer.setting.SettingsActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.activity.menu.friend.FriendActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.splash.SplashActivity;
import nortaren.com.ui.activity.storyreels.StoryReelsFragment;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.activity.user.profile.ProfileActivity;
import nortaren.com.ui.activity.user.profilim.ProfilimActivity;
import nortaren.com.ui.activity.user.profilim.ProfilimFragment;
import nortaren.com.ui.activity.user.update.about.AboutUpdateActivity;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateActivity;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateActivity;
import nortaren.com.ui.activity.user.update.city.CityUpdateActivity;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateActivity;
import nortaren.com.ui.activity.user.update.name.NameUpdateActivity;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateActivity;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateActivity;
import nortaren.com.ui.activity.user.zoom.ZoomActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.fragment.chat.ChatFragment;
import nortaren.com.ui.fragment.feed.FeedFragment;
import nortaren.com.ui.fragment.lovegame.LoveGameFragment;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepFragment;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepFragment;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepFragment;
import nortaren.com.ui.main.MainActivity;

/**
 * The graph of one activity: its screens and their fragments are injected from ActivityModule,
 * with the DataManager taken from the application graph.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger matches fields by their full declared type, type arguments included, so a presenter
     * field here must be declared exactly as the module binds it, for example
     * MainMvpPresenter<MainMvpView>; a field with another view type or a raw type is not served by
     * that binding.
     */
    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);

    void inject(LoginActivity loginActivity);

    void inject(FeedFragment feedFragment);

    /**
     * The register fragments and RegisterActivity each ask for a different presenter interface, so
     * even on one shared component instance they get separate presenter objects.
     */
    void inject(RegisterOneStepFragment registerOneStepFragment);

    void inject(RegisterTwoStepFragment registerTwoStepFragment);

    void inject(RegisterActivity registerActivity);

    void inject(ChatFragment chatFragment);

    void inject(FriendActivity friendActivity);

    void inject(LoveGameFragment loveGameFragment);

    void inject(ProfileActivity profileActivity);

    void inject(ProfilimActivity profilimActivity);

    void inject(ProfilimFragment profilimFragment);

    void inject(KissActivity kissActivity);

    void inject(VisitActivity visitActivity);

    void inject(LikeActivity likeActivity);

    void inject(DrawerActivity drawerActivity);

    void inject(HelpActivity helpActivity);

    void inject(PrivacyActivity privacyActivity);

    void inject(ReportActivity reportActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(OtherUserActivity otherUserActivity);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(AboutUpdateActivity aboutUpdateActivity);

    void inject(BirthdayUpdateActivity birthdayUpdateActivity);

    void inject(CityUpdateActivity cityUpdateActivity);

    void inject(GenderUpdateActivity genderUpdateActivity);

    void inject(PasswordUpdateActivity passwordUpdateActivity);

    void inject(PhoneUpdateActivity phoneUpdateActivity);

    void inject(ChatRoomActivity chatActivity);

    void inject(SubsPurchaseActivity payActivity);

    void inject(ZoomActivity zoomActivity);

    void inject(SubsOrderSuccessActivity purchasedActivity);

    void inject(NameUpdateActivity nameUpdateActivity);

    void inject(RegisterZeroStepFragment registerZeroStepFragment);

    void inject(AcceptCallVideoActivity acceptCallActivity);

    void inject(AcceptCallVoiceActivity acceptCallVoiceActivity);

    void inject(CallVideoActivity callVideoActivity);

    void inject(CallVoiceActivity callVoiceActivity);

    void inject(UserPolicyActivity userPolicyActivity);

    void inject(AccountsUpdateActivity accountsUpdateActivity);

    void inject(InAppPurchaseActivity payInAppTokenActivity);

    void inject(InAppOrderSuccessActivity inAppPurchasedActivity);

    void inject(InAppPurchaseSpecialOneOfferActivity payInAppDiscountedTokenActivity);

    void inject(KVKKTextActivity kvkkTextActivity);

    void inject(InAppPurchaseSpecialOffersActivity payInAppAllDiscountedTokenActivity);

    void inject(TransactionHistoryActivity myPurchaseHistoryActivity);

    void inject(BaseActivity baseActivity);

    void inject(StoryReelsFragment storyReelsFragment);
}
