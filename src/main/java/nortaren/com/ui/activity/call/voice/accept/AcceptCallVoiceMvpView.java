package nortaren.com.ui.activity.call.voice.accept;

import nortaren.com.ui.base.BaseMvpView;

/**
 * The in-call voice screen, as its presenter drives it.
 */
public interface AcceptCallVoiceMvpView extends BaseMvpView {

    void onSuccessfulGift(String giftName);

    /**
     * The coin balance the server reported.
     */
    void onBalanceUpdate(int balance);

    /**
     * The balance does not cover the call (before it starts) or runs low (during it).
     */
    void insufficientBalance();

    /**
     * The call time reported was charged and the balance still covers more.
     */
    void onSuccessfulSpentCoin();

    /**
     * The balance covers the call: it may start.
     */
    void haveBalance();
}
