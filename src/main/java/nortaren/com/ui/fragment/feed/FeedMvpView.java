package nortaren.com.ui.fragment.feed;

import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.data.network.model.StoryResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the feed presenter calls back on its screen: feed pages, the story strip, the stories of
 * one user, boost results and the header balances.
 */
public interface FeedMvpView extends BaseMvpView {

    /**
     * The coin and super-like balances for the header pills.
     */
    void onHeaderBalances(int coins, int superLikeCount);

    /**
     * The first page of the selected tab; null when the answer carried no data.
     */
    void onResponseFeed(List<FeedResponse.Feed> mFeedDataList);

    /**
     * A later page of the selected tab, to be appended.
     */
    void onResponseFeedPaginate(List<FeedResponse.Feed> data);

    /**
     * The story strip, sent with the first page only.
     */
    void onResponseStories(List<FeedResponse.Stories> mStoryDataList);

    /**
     * The stories of the user whose story was opened.
     */
    void onResponseStoryItem(List<StoryResponse.Data> storyDataList);

    /**
     * The showcase boost has started.
     */
    void onResponseShowCase();

    /**
     * The story was uploaded and paid for.
     */
    void onLoadedStory();

    /**
     * The balance covers the boost, which may now run.
     */
    void onExecuteProcess(FeedMvpPresenter.BoostType boostType);

    /**
     * Too few coins for a story.
     */
    void insufficientBalance();

    /**
     * No boost rights left for the showcase.
     */
    void onBoostRightsInsufficient();

    /**
     * The stored premium status, to open the matching premium screen.
     */
    void isPremium(DataManager.VerifyStatus status);
}
