/*
 * Supplies what an activity-scoped component hands to its screens. The module keeps the activity
 * it was built with, which feeds provideActivity, the two layout managers through that binding,
 * the three adapters that take a context, the ReportBad lookup and the gift sheet. Presenter
 * bindings are @PerActivity: each component builds a screen's presenter once from its concrete
 * class and returns that instance for its Mvp interface. Every other binding here is unscoped, so
 * its method runs again for each field or constructor parameter that asks for it.
 */
package nortaren.com.di.module;

import android.media.MediaRecorder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import nortaren.com.di.PerActivity;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordMvpPresenter;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordMvpView;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordPresenter;
import nortaren.com.ui.activity.auth.login.LoginMvpPresenter;
import nortaren.com.ui.activity.auth.login.LoginMvpView;
import nortaren.com.ui.activity.auth.login.LoginPresenter;
import nortaren.com.ui.activity.auth.register.RegisterMvpPresenter;
import nortaren.com.ui.activity.auth.register.RegisterMvpView;
import nortaren.com.ui.activity.auth.register.RegisterPresenter;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoMvpPresenter;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoMvpView;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoPresenter;
import nortaren.com.ui.activity.call.video.call.CallVideoMvpPresenter;
import nortaren.com.ui.activity.call.video.call.CallVideoMvpView;
import nortaren.com.ui.activity.call.video.call.CallVideoPresenter;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceMvpPresenter;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceMvpView;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoicePresenter;
import nortaren.com.ui.activity.call.voice.call.CallVoiceMvpPresenter;
import nortaren.com.ui.activity.call.voice.call.CallVoiceMvpView;
import nortaren.com.ui.activity.call.voice.call.CallVoicePresenter;
import nortaren.com.ui.activity.chat.ChatRoomAdapter;
import nortaren.com.ui.activity.chat.ChatRoomMvpPresenter;
import nortaren.com.ui.activity.chat.ChatRoomMvpView;
import nortaren.com.ui.activity.chat.ChatRoomPresenter;
import nortaren.com.ui.activity.drawer.help.HelpMvpPresenter;
import nortaren.com.ui.activity.drawer.help.HelpMvpView;
import nortaren.com.ui.activity.drawer.help.HelpPresenter;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextMvpPresenter;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextMvpView;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextPresenter;
import nortaren.com.ui.activity.drawer.main.DrawerMvpPresenter;
import nortaren.com.ui.activity.drawer.main.DrawerMvpView;
import nortaren.com.ui.activity.drawer.main.DrawerPresenter;
import nortaren.com.ui.activity.drawer.privacy.PrivacyMvpPresenter;
import nortaren.com.ui.activity.drawer.privacy.PrivacyMvpView;
import nortaren.com.ui.activity.drawer.privacy.PrivacyPresenter;
import nortaren.com.ui.activity.drawer.report.ReportMvpPresenter;
import nortaren.com.ui.activity.drawer.report.ReportMvpView;
import nortaren.com.ui.activity.drawer.report.ReportPresenter;
import nortaren.com.ui.activity.drawer.setting.SettingsMvpPresenter;
import nortaren.com.ui.activity.drawer.setting.SettingsMvpView;
import nortaren.com.ui.activity.drawer.setting.SettingsPresenter;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyMvpPresenter;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyMvpView;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyPresenter;
import nortaren.com.ui.activity.menu.friend.FriendMvpPresenter;
import nortaren.com.ui.activity.menu.friend.FriendMvpView;
import nortaren.com.ui.activity.menu.friend.FriendPresenter;
import nortaren.com.ui.activity.menu.friend.FriendShipAdapter;
import nortaren.com.ui.activity.menu.kissme.KissMvpPresenter;
import nortaren.com.ui.activity.menu.kissme.KissMvpView;
import nortaren.com.ui.activity.menu.kissme.KissPresenter;
import nortaren.com.ui.activity.menu.like.LikeMvpPresenter;
import nortaren.com.ui.activity.menu.like.LikeMvpView;
import nortaren.com.ui.activity.menu.like.LikePresenter;
import nortaren.com.ui.activity.menu.visit.VisitMvpPresenter;
import nortaren.com.ui.activity.menu.visit.VisitMvpView;
import nortaren.com.ui.activity.menu.visit.VisitPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess.InAppOrderSuccessPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.subsOrderSuccessPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryAdapter;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseAdapter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchasePresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers.InAppPurchaseSpecialOffersPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseMvpPresenter;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseMvpView;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchasePresenter;
import nortaren.com.ui.activity.splash.SplashMvpPresenter;
import nortaren.com.ui.activity.splash.SplashMvpView;
import nortaren.com.ui.activity.splash.SplashPresenter;
import nortaren.com.ui.activity.storyreels.StoryReelsMvpPresenter;
import nortaren.com.ui.activity.storyreels.StoryReelsMvpView;
import nortaren.com.ui.activity.storyreels.StoryReelsPresenter;
import nortaren.com.ui.activity.user.otherUser.GalleryAdapter;
import nortaren.com.ui.activity.user.otherUser.OtherUserMvpPresenter;
import nortaren.com.ui.activity.user.otherUser.OtherUserMvpView;
import nortaren.com.ui.activity.user.otherUser.OtherUserPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;
import nortaren.com.ui.activity.user.profile.ProfilePresenter;
import nortaren.com.ui.activity.user.update.about.AboutUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.about.AboutUpdateMvpView;
import nortaren.com.ui.activity.user.update.about.AboutUpdatePresenter;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateMvpView;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdatePresenter;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateMvpView;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdatePresenter;
import nortaren.com.ui.activity.user.update.city.CityUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.city.CityUpdateMvpView;
import nortaren.com.ui.activity.user.update.city.CityUpdatePresenter;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateMvpView;
import nortaren.com.ui.activity.user.update.gender.GenderUpdatePresenter;
import nortaren.com.ui.activity.user.update.name.NameUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.name.NameUpdateMvpView;
import nortaren.com.ui.activity.user.update.name.NameUpdatePresenter;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateMvpView;
import nortaren.com.ui.activity.user.update.password.PasswordUpdatePresenter;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateMvpView;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdatePresenter;
import nortaren.com.ui.activity.user.zoom.ZoomMvpPresenter;
import nortaren.com.ui.activity.user.zoom.ZoomMvpView;
import nortaren.com.ui.activity.user.zoom.ZoomPresenter;
import nortaren.com.ui.adapter.InteractionAdapter;
import nortaren.com.ui.adapter.PremiumSliderAdapter;
import nortaren.com.ui.adapter.StoryViewAdapter;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;
import nortaren.com.ui.fragment.chat.ChatAdapter;
import nortaren.com.ui.fragment.chat.ChatMvpPresenter;
import nortaren.com.ui.fragment.chat.ChatMvpView;
import nortaren.com.ui.fragment.chat.ChatPresenter;
import nortaren.com.ui.fragment.feed.FeedAdapter;
import nortaren.com.ui.fragment.feed.FeedMvpPresenter;
import nortaren.com.ui.fragment.feed.FeedMvpView;
import nortaren.com.ui.fragment.feed.FeedPresenter;
import nortaren.com.ui.fragment.lovegame.LoveGameMvpPresenter;
import nortaren.com.ui.fragment.lovegame.LoveGameMvpView;
import nortaren.com.ui.fragment.lovegame.LoveGamePresenter;
import nortaren.com.ui.fragment.lovegame.adapter.LoveGameAdapter;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepMvpView;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepPresenter;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepMvpView;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpView;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepPresenter;
import nortaren.com.ui.main.MainMvpPresenter;
import nortaren.com.ui.main.MainMvpView;
import nortaren.com.ui.main.MainPresenter;
import nortaren.com.utils.ReportBad;
import nortaren.com.utils.rx.AppSchedulerProvider;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Bindings of one activity graph: the activity, the schedulers, a CompositeDisposable per
 * presenter, each screen's presenter behind its Mvp interface (one per ActivityComponent), and
 * the adapters, layout managers and helpers the screens get injected (asked for again on every
 * injection).
 */
@Module
public class ActivityModule {

    /**
     * Read by provideActivity, by the three adapters that take a context, by the gift sheet and by
     * provideReportBad, which uses only its application context; it stays reachable as long as
     * this module or a component built from it is.
     */
    private final AppCompatActivity mActivity;

    /**
     * The constructor takes an argument, so Dagger cannot create this module itself and the
     * component builder must be handed an instance. No null check is made; a null activity
     * surfaces later, for example in provideReportBad's getApplicationContext call. Build a new
     * module and component for each activity instance: a component reused by a recreated activity
     * would hand out its cached presenters and build context-taking adapters on the old activity.
     */
    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * Unscoped, but it returns the same field every time, so every request in this graph sees the
     * constructor's activity; provideGridLayoutManager and provideLinearLayoutManager get their
     * context through this binding.
     */
    @Provides
    AppCompatActivity provideActivity() {
        return mActivity;
    }

    /**
     * A new one on every call: BasePresenter.onDetach disposes its CompositeDisposable for good.
     */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        // Under RxJava's contract a disposed CompositeDisposable disposes anything added later at
        // once, so one instance shared by two presenters would let one detach cancel the other's
        // work.
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        // Unscoped, so each request builds a new AppSchedulerProvider; injection points depend
        // only on the SchedulerProvider interface, so changing the implementation touches only
        // this method.
        return new AppSchedulerProvider();
    }

    @Provides
    @PerActivity
    BaseMvpPresenter<BaseMvpView> provideBasePresenter(BasePresenter<BaseMvpView> presenter) {
        return presenter;
    }

    /**
     * The binding key is LoginMvpPresenter<LoginMvpView> with its type argument, so a field
     * declared with another view type is not satisfied here and Dagger reports a missing binding
     * at compile time.
     */
    @Provides
    @PerActivity
    LoginMvpPresenter<LoginMvpView> provideLoginPresenter(LoginPresenter<LoginMvpView> presenter) {
        return presenter;
    }

    /**
     * The first inject call on a component that needs this presenter constructs it; later calls on
     * the same component return that same object.
     */
    @Provides
    @PerActivity
    MainMvpPresenter<MainMvpView> provideMainPresenter(MainPresenter<MainMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SplashMvpPresenter<SplashMvpView> provideSplashPresenter(
            SplashPresenter<SplashMvpView> presenter) {
        return presenter;
    }

    /**
     * The register flow has four presenter bindings: zero, one and two step plus
     * RegisterActivity's. They are distinct objects even when all four screens share one component
     * instance, and nothing in this module links their state.
     */
    @Provides
    @PerActivity
    RegisterOneStepMvpPresenter<RegisterOneStepMvpView> provideRegisterOneStepPresenter(
            RegisterOneStepPresenter<RegisterOneStepMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> provideRegisterZeroStepPresenter(
            RegisterZeroStepPresenter<RegisterZeroStepMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView> provideRegisterTwoStepPresenter(
            RegisterTwoStepPresenter<RegisterTwoStepMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    RegisterMvpPresenter<RegisterMvpView> provideRegisterPresenter(
            RegisterPresenter<RegisterMvpView> presenter) {
        return presenter;
    }

    /**
     * Scoped, unlike provideFeedAdapter below: if FeedFragment asks for both and is injected twice
     * through one component, it gets the same presenter both times but a second, empty
     * FeedAdapter.
     */
    @Provides
    @PerActivity
    FeedMvpPresenter<FeedMvpView> provideFeedPresenter(FeedPresenter<FeedMvpView> presenter) {
        return presenter;
    }

    /**
     * ChatFragment's presenter is a separate binding from ChatRoomActivity's further down, so the
     * chat list and a chat room never receive the same presenter object.
     */
    @Provides
    @PerActivity
    ChatMvpPresenter<ChatMvpView> provideChatPresenter(ChatPresenter<ChatMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    FriendMvpPresenter<FriendMvpView> provideFriendPresenter(
            FriendPresenter<FriendMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    LoveGameMvpPresenter<LoveGameMvpView> provideLoveGamePresenter(
            LoveGamePresenter<LoveGameMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ProfileMvpPresenter<ProfileMvpView> provideProfilePresenter(
            ProfilePresenter<ProfileMvpView> presenter) {
        return presenter;
    }

    /**
     * Kiss, Visit and Like screens each bind their own presenter type, so they can be injected
     * from one component without sharing a presenter.
     */
    @Provides
    @PerActivity
    KissMvpPresenter<KissMvpView> provideKissPresenter(KissPresenter<KissMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    VisitMvpPresenter<VisitMvpView> provideVisitPresenter(VisitPresenter<VisitMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    LikeMvpPresenter<LikeMvpView> provideLikePresenter(LikePresenter<LikeMvpView> presenter) {
        return presenter;
    }

    /**
     * The drawer screens (drawer, help, privacy, report, settings, and user policy and KVKK text
     * further down) each get one scoped presenter per component under this same pattern.
     */
    @Provides
    @PerActivity
    DrawerMvpPresenter<DrawerMvpView> provideDrawerPresenter(
            DrawerPresenter<DrawerMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    HelpMvpPresenter<HelpMvpView> provideHelpPresenter(HelpPresenter<HelpMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    PrivacyMvpPresenter<PrivacyMvpView> providePrivacyPresenter(
            PrivacyPresenter<PrivacyMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ReportMvpPresenter<ReportMvpView> provideReportPresenter(
            ReportPresenter<ReportMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SettingsMvpPresenter<SettingsMvpView> provideSettingsPresenter(
            SettingsPresenter<SettingsMvpView> presenter) {
        return presenter;
    }

    /**
     * Another user's profile has its own presenter type, distinct from ProfileActivity's, and
     * works with GalleryAdapter, which is unscoped below.
     */
    @Provides
    @PerActivity
    OtherUserMvpPresenter<OtherUserMvpView> provideOtherUserPresenter(
            OtherUserPresenter<OtherUserMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ForgotPasswordMvpPresenter<ForgotPasswordMvpView> provideForgotPasswordPresenter(
            ForgotPasswordPresenter<ForgotPasswordMvpView> presenter) {
        return presenter;
    }

    /**
     * The update screens (about, birthday, city, gender, password, phone, and name and accounts
     * further down) follow the same pattern, one scoped presenter per screen type.
     */
    @Provides
    @PerActivity
    AboutUpdateMvpPresenter<AboutUpdateMvpView> provideAboutUpdatePresenter(
            AboutUpdatePresenter<AboutUpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    BirthdayUpdateMvpPresenter<BirthdayUpdateMvpView> provideBirthdayUpdatePresenter(
            BirthdayUpdatePresenter<BirthdayUpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CityUpdateMvpPresenter<CityUpdateMvpView> provideCityUpdatePresenter(
            CityUpdatePresenter<CityUpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    GenderUpdateMvpPresenter<GenderUpdateMvpView> provideGenderUpdatePresenter(
            GenderUpdatePresenter<GenderUpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    PasswordUpdateMvpPresenter<PasswordUpdateMvpView> providePasswordUpdatePresenter(
            PasswordUpdatePresenter<PasswordUpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    PhoneUpdateMvpPresenter<PhoneUpdateMvpView> providePhoneUpdatePresenter(
            PhoneUpdatePresenter<PhoneUpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ChatRoomMvpPresenter<ChatRoomMvpView> provideChatRoomPresenter(
            ChatRoomPresenter<ChatRoomMvpView> presenter) {
        return presenter;
    }

    /**
     * The subscription purchase screen and its success screen are bound separately; the success
     * screen's presenter is its own object, never the purchase presenter.
     */
    @Provides
    @PerActivity
    SubsPurchaseMvpPresenter<SubsPurchaseMvpView> providePayPresenter(
            SubsPurchasePresenter<SubsPurchaseMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ZoomMvpPresenter<ZoomMvpView> provideZoomPresenter(ZoomPresenter<ZoomMvpView> presenter) {
        return presenter;
    }

    /**
     * Keyed by subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView>; a field must use exactly
     * these type names, as spelled, to receive it.
     */
    @Provides
    @PerActivity
    subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView> providePurchasedPresenter(
            subsOrderSuccessPresenter<SubsOrderSuccessMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    NameUpdateMvpPresenter<NameUpdateMvpView> provideNameUpdatePresenter(
            NameUpdatePresenter<NameUpdateMvpView> presenter) {
        return presenter;
    }

    /**
     * Four call presenters follow: accept and active call, each for video and voice. Each is keyed
     * by its own interface, so an accept screen and a call screen never receive the same object,
     * even on one component.
     */
    @Provides
    @PerActivity
    AcceptCallVideoMvpPresenter<AcceptCallVideoMvpView> provideAcceptCallVideoMvpPresenter(
            AcceptCallVideoPresenter<AcceptCallVideoMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView> provideAcceptCallVoiceMvpPresenter(
            AcceptCallVoicePresenter<AcceptCallVoiceMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CallVideoMvpPresenter<CallVideoMvpView> provideCallVideoMvpPresenter(
            CallVideoPresenter<CallVideoMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CallVoiceMvpPresenter<CallVoiceMvpView> provideCallVoiceMvpPresenter(
            CallVoicePresenter<CallVoiceMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    UserPolicyMvpPresenter<UserPolicyMvpView> provideUserPolicyPresenter(
            UserPolicyPresenter<UserPolicyMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AccountsUpdateMvpPresenter<AccountsUpdateMvpView> provideAccountsUpdatePresenter(
            AccountsUpdatePresenter<AccountsUpdateMvpView> presenter) {
        return presenter;
    }

    /**
     * The in-app purchase screens (token list, one special offer, all special offers) and the
     * in-app success screen each have their own presenter binding; InAppPurchaseAdapter below is
     * the unscoped list adapter among them.
     */
    @Provides
    @PerActivity
    InAppPurchaseMvpPresenter<InAppPurchaseMvpView> providePayInAppTokenPresenter(
            InAppPurchasePresenter<InAppPurchaseMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView> provideInAppPurchasedPresenter(
            InAppOrderSuccessPresenter<InAppOrderSuccessMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView> providePayInAppDiscountedTokenPresenter(
            InAppPurchaseSpecialOneOfferPresenter<InAppPurchaseSpecialOneOfferMvpView> presenter) {
        return presenter;
    }

    /**
     * Dagger resolves bindings by return type, here KVKKTextMvpPresenter<KVKKTextMvpView>; the
     * method name plays no part in which field receives it.
     */
    @Provides
    @PerActivity
    KVKKTextMvpPresenter<KVKKTextMvpView> KVKKTextPresenter(
            KVKKTextPresenter<KVKKTextMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView> providePayInAppAllDiscountedTokenPresenter(
            InAppPurchaseSpecialOffersPresenter<InAppPurchaseSpecialOffersMvpView> presenter) {
        return presenter;
    }

    /**
     * Paired with TransactionHistoryAdapter below, which is unscoped, so the presenter is reused
     * per component while each injection gets a fresh empty adapter.
     */
    @Provides
    @PerActivity
    TransactionHistoryMvpPresenter<TransactionHistoryMvpView> provideMyPurchaseHistoryPresenter(
            TransactionHistoryPresenter<TransactionHistoryMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    StoryReelsMvpPresenter<StoryReelsMvpView> provideStoryReelsPresenter(
            StoryReelsPresenter<StoryReelsMvpView> presenter) {
        return presenter;
    }

    /**
     * Each adapter starts on its own new empty ArrayList and is unscoped, so two fields of the
     * same adapter type, even in one screen, get two adapters over two lists; sharing one adapter
     * means passing the instance along in the screen's own code.
     */
    @Provides
    FeedAdapter provideFeedAdapter() {
        return new FeedAdapter(new ArrayList<>());
    }

    @Provides
    StoryViewAdapter provideStoryViewAdapter() {
        return new StoryViewAdapter(new ArrayList<>());
    }

    @Provides
    ChatAdapter provideChatAdapter() {
        return new ChatAdapter(new ArrayList<>());
    }

    @Provides
    ChatRoomAdapter provideChatRoomAdapter() {
        // ChatRoomAdapter, FriendShipAdapter and LoveGameAdapter are also handed this module's
        // activity; the other adapters get only a list.
        return new ChatRoomAdapter(mActivity, new ArrayList<>());
    }

    @Provides
    FriendShipAdapter provideFriendShipAdapter() {
        return new FriendShipAdapter(mActivity, new ArrayList<>());
    }

    @Provides
    LoveGameAdapter provideLoveGameAdapter() {
        return new LoveGameAdapter(mActivity, new ArrayList<>());
    }

    @Provides
    InteractionAdapter provideInteractionAdapter() {
        return new InteractionAdapter(new ArrayList<>());
    }

    @Provides
    GalleryAdapter provideGalleryAdapter() {
        return new GalleryAdapter(new ArrayList<>());
    }

    @Provides
    InAppPurchaseAdapter provideInAppTokenAdapter() {
        return new InAppPurchaseAdapter(new ArrayList<>());
    }

    @Provides
    PremiumSliderAdapter providePremiumSliderAdapter() {
        return new PremiumSliderAdapter(new ArrayList<>());
    }

    @Provides
    TransactionHistoryAdapter provideMyPurchaseHistoryAdapter() {
        return new TransactionHistoryAdapter(new ArrayList<>());
    }

    @Provides
    GridLayoutManager provideGridLayoutManager(AppCompatActivity activity) {
        // Two columns. A RecyclerView LayoutManager can be attached to only one RecyclerView at a
        // time, and setting an already attached one throws IllegalArgumentException; since this
        // binding is unscoped, each injected field gets its own manager.
        return new GridLayoutManager(activity, 2);
    }

    @Provides
    LinearLayoutManager provideLinearLayoutManager(AppCompatActivity activity) {
        // LinearLayoutManager(Context) lays out vertically and not reversed; the same
        // one-RecyclerView-per-instance rule applies, and each request gets a new manager.
        return new LinearLayoutManager(activity);
    }

    /**
     * The app-wide ReportBad; it is handed the application context, so it keeps no activity.
     */
    @Provides
    ReportBad provideReportBad() {
        // Unscoped, so getInstance runs again for each injection; whether repeated calls return
        // one shared object is decided inside ReportBad.
        return ReportBad.getInstance(mActivity.getApplicationContext());
    }

    /**
     * The gift sheet of the chat and call screens. The recipient is not known here (the sheet
     * shows it as empty) and the balance is left unknown (-1), so the sheet reads the live one from
     * CoinBalanceManager.
     */
    @Provides
    GiftCoinBottomSheetDialog provideGiftSendBottomSheetDialog() {
        // Unscoped: each injected field gets a separate sheet built on this module's activity.
        return new GiftCoinBottomSheetDialog(mActivity, null, -1);
    }

    @Provides
    MediaRecorder provideMediaRecorder() {
        // A new recorder per injection, in MediaRecorder's initial state; it holds native
        // resources until release() is called, which is left to the screen that received it.
        return new MediaRecorder();
    }
}
