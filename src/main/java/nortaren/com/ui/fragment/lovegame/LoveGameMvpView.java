package nortaren.com.ui.fragment.lovegame;

import java.util.List;

import nortaren.com.data.network.model.LoveGameResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the love-game presenter calls back on its screen: card pages, swipe and super-like
 * results, boosts, complaints and blocks.
 */
public interface LoveGameMvpView extends BaseMvpView {

    /**
     * The first page of cards; may be null when the answer carried no data.
     */
    void onResponseLoveGame(List<LoveGameResponse.Data> loveGameDataList);

    /**
     * A later page of cards, to be appended.
     */
    void onResponseLoveGamePaginate(List<LoveGameResponse.Data> loveGameDataList);

    /**
     * The daily like limit is reached: the pay screen opens.
     */
    void onOpenPayActivity();

    /**
     * The last like made a match.
     */
    void onMatch();

    /**
     * The coin and super-like balances for the header pills.
     */
    void onHeaderBalances(int coinsBalance, int superLikeBalance);

    /**
     * The super like was sent; superLikeCount is what is left, or -1 when unknown.
     */
    void onSuperLikeSuccess(int superLikeCount);

    /**
     * No super likes left (code 17).
     */
    void onSuperLikeInsufficient();

    void onBoostSuccess();

    /**
     * No boost rights left (code 17).
     */
    void onBoostInsufficient();

    void complaintSuccessful();

    void onHandleUserBlockSuccessful();

    void onHandleDeleteUserBlockSuccessful();
}
