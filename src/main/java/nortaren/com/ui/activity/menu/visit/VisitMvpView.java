package nortaren.com.ui.activity.menu.visit;

import java.util.List;

import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the screen that lists who visited the user's profile.
 */
public interface VisitMvpView extends BaseMvpView {

    /**
     * The list; null when the answer carried no data.
     */
    void onResponseVisit(List<InteractionResponse.Data> list);

    /**
     * Whether blur is unlocked, and the coins bought (gift coins not counted).
     */
    void isBlurStatus(boolean isBlur, int coinsBalance);

    /**
     * A consumption went through.
     */
    void executeProcess();
}
