/*
 * Lists what the love game screen asks of its presenter: paged card loading, swipes, super likes,
 * boosts, header balances, reporting and blocking, and the signed-in user's id and image.
 */
package nortaren.com.ui.fragment.lovegame;

import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.utils.ReportBad;

public interface LoveGameMvpPresenter<V extends LoveGameMvpView> extends BaseMvpPresenter<V> {

    /**
     * LoveGamePresenter treats 0 as the first page and any larger number as a further page to
     * append.
     */
    void requestLoveGameList(int pageNum);

    void requestSwipe(String otherUserId, int likeStatus, LoveGameFragment loveGameFragment);

    void requestHeaderBalances();

    void requestSuperLike(String otherUserId, LoveGameFragment fragment);

    void requestBoost();

    String getCurrentUserId();

    String getCurrentProfileImage();

    void onHandleUserComplaint(ReportBad.Complaint complaint, String userId);

    void onHandleDeleteBlockUser(String userId);

    void onHandleBlockUser(String userId);
}
