/*
 * Declares the operations FeedFragment's injected presenter exposes. These cover feed and story
 * requests, header balances, current-user lookups, premium status and subscription checks, and
 * in-app boost balances. BoostType names the two boost kinds with a string key.
 */
package nortaren.com.ui.fragment.feed;

import android.net.Uri;

import games.moisoni.google_iab.models.PurchaseInfo;

import nortaren.com.ui.base.BaseMvpPresenter;

public interface FeedMvpPresenter<V extends FeedMvpView> extends BaseMvpPresenter<V> {

    void onHandlePremiumCheck();

    void onUploadStory(Uri uri);

    String getCurrentUserCityAndAge();

    String getCurrentUserName();

    String getCurrentUserProfileImage();

    String getCurrentUserId();

    boolean isPremium();

    void requestFeedList(String type, int start);

    void requestStoryItem(String storyUserID, boolean storySeen);

    void requestHeaderBalances();

    void requestStartShowCase();

    String getCurrentCity();


    void revokePremiumStatus();

    void verifySubscriptionWithBackend(PurchaseInfo purchaseInfo);

    void getInAppProductBalance(FeedMvpPresenter.BoostType boostType);


    /**
     * Each constant carries a lower-case key, "story" or "showcase", returned by getType. Use that
     * key where the string is needed, since name() would give BOOST_STORY instead of story.
     */
    enum BoostType {
        BOOST_STORY("story"),
        BOOST_SHOWCASE("showcase");

        private final String mType;

        BoostType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
