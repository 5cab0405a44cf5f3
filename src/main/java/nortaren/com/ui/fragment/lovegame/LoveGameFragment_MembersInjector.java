/*
 * Fills a LoveGameFragment's presenter, complaint helper and adapter fields from three Providers
 * supplied once through create or the constructor. injectMembers asks each provider for a value
 * and passes it to the matching static setter. It always goes in the order presenter, ReportBad,
 * adapter. The static setters write one field each and can also be called on their own.
 */
package nortaren.com.ui.fragment.lovegame;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.fragment.lovegame.adapter.LoveGameAdapter;
import nortaren.com.utils.ReportBad;

public final class LoveGameFragment_MembersInjector implements MembersInjector<LoveGameFragment> {
  private final Provider<LoveGameMvpPresenter<LoveGameMvpView>> mPresenterProvider;

  private final Provider<ReportBad> reportBadProvider;

  private final Provider<LoveGameAdapter> loveGameAdapterProvider;

  public LoveGameFragment_MembersInjector(
      Provider<LoveGameMvpPresenter<LoveGameMvpView>> mPresenterProvider,
      Provider<ReportBad> reportBadProvider,
      Provider<LoveGameAdapter> loveGameAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.reportBadProvider = reportBadProvider;
    this.loveGameAdapterProvider = loveGameAdapterProvider;
  }

  public static MembersInjector<LoveGameFragment> create(
      Provider<LoveGameMvpPresenter<LoveGameMvpView>> mPresenterProvider,
      Provider<ReportBad> reportBadProvider,
      Provider<LoveGameAdapter> loveGameAdapterProvider) {
    return new LoveGameFragment_MembersInjector(mPresenterProvider, reportBadProvider, loveGameAdapterProvider);
  }

  @Override
  public void injectMembers(LoveGameFragment instance) {
    // Each call of injectMembers calls get again on every provider, so the provider's binding
    // decides whether two injections share an instance.
    injectMPresenter(instance, mPresenterProvider.get());
    injectReportBad(instance, reportBadProvider.get());
    injectLoveGameAdapter(instance, loveGameAdapterProvider.get());
  }

  public static void injectMPresenter(
      LoveGameFragment instance, LoveGameMvpPresenter<LoveGameMvpView> mPresenter) {
    // The setters assign the fields directly from another class, so these fields must stay at
    // least package-visible in LoveGameFragment.
    instance.mPresenter = mPresenter;
  }

  public static void injectReportBad(LoveGameFragment instance, ReportBad reportBad) {
    instance.reportBad = reportBad;
  }

  public static void injectLoveGameAdapter(LoveGameFragment instance, LoveGameAdapter loveGameAdapter) {
    instance.loveGameAdapter = loveGameAdapter;
  }
}
