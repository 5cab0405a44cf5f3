/*
 * Injects the other user's profile activity. The five providers are captured once at construction.
 * Each injectMembers call pulls one value from every provider and writes it through a static
 * setter straight into the activity's fields, so those fields cannot be private. The base
 * presenter goes through BaseActivity_MembersInjector, which means the activity ends up holding
 * two presenters, one typed for the base class and one for this screen.
 */
package nortaren.com.ui.activity.user.otherUser;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;
import nortaren.com.utils.ReportBad;

/**
 * Fills OtherUserActivity's injected fields from the given providers: the base presenter, its own
 * presenter, the gallery adapter, the grid manager and ReportBad, in that order.
 */
public final class OtherUserActivity_MembersInjector implements MembersInjector<OtherUserActivity> {
  /**
   * Supplies the presenter typed for the base activity, not the screen's own presenter.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Supplies the screen's own presenter; the trailing 2 only keeps this name apart from the base
   * one.
   */
  private final Provider<OtherUserMvpPresenter<OtherUserMvpView>> mPresenterProvider2;

  private final Provider<GalleryAdapter> galleryAdapterProvider;

  private final Provider<GridLayoutManager> mLayoutManagerProvider;

  private final Provider<ReportBad> reportBadProvider;

  /**
   * The parameters come in the same order as in create and as the injection order in
   * injectMembers.
   */
  public OtherUserActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<OtherUserMvpPresenter<OtherUserMvpView>> mPresenterProvider2,
      Provider<GalleryAdapter> galleryAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider, Provider<ReportBad> reportBadProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.galleryAdapterProvider = galleryAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.reportBadProvider = reportBadProvider;
  }

  public static MembersInjector<OtherUserActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<OtherUserMvpPresenter<OtherUserMvpView>> mPresenterProvider2,
      Provider<GalleryAdapter> galleryAdapterProvider,
      Provider<GridLayoutManager> mLayoutManagerProvider, Provider<ReportBad> reportBadProvider) {
    return new OtherUserActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, galleryAdapterProvider, mLayoutManagerProvider, reportBadProvider);
  }

  @Override
  public void injectMembers(OtherUserActivity instance) {
    // The base-class presenter is set first; the screen's own mPresenter is a separate field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Each provider is asked once per injection, so a fresh adapter, grid manager or reporter per
    // activity depends only on how each provider is scoped.
    injectMPresenter(instance, mPresenterProvider2.get());
    injectGalleryAdapter(instance, galleryAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectReportBad(instance, reportBadProvider.get());
  }

  /**
   * Each static setter writes one field with no provider involved, so a caller holding a ready
   * instance can set a single field without running the whole injection.
   */
  public static void injectMPresenter(OtherUserActivity instance,
      OtherUserMvpPresenter<OtherUserMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectGalleryAdapter(OtherUserActivity instance,
      GalleryAdapter galleryAdapter) {
    instance.galleryAdapter = galleryAdapter;
  }

  public static void injectMLayoutManager(OtherUserActivity instance,
      GridLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectReportBad(OtherUserActivity instance, ReportBad reportBad) {
    instance.reportBad = reportBad;
  }
}
