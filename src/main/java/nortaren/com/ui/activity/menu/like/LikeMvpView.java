package nortaren.com.ui.activity.menu.like;

import java.util.List;

import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the screen that lists who liked the user, or the user's matches.
 */
public interface LikeMvpView extends BaseMvpView {

    /**
     * The list; null when the answer carried no data.
     */
    void onResponseLike(List<InteractionResponse.Data> list);

    /**
     * Whether blur is unlocked, and the coins bought (gift coins not counted).
     */
    void isBlurStatus(boolean isBlur, int coinsBalance);

    /**
     * A consumption went through.
     */
    void executeProcess();
}
