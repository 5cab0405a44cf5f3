/*
 * Shows the coin, super-like and boost balances after an in-app purchase, and closes with a
 * slide-down transition. setUp wires both buttons to close and asks the presenter for the
 * balances, which come back through onLoadBalance. If the purchase-history call needed
 * authorization first, authorizationSuccessful asks for the balances again.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

/**
 * In-app success screen: shown after a coin, super-like or boost pack was bought, with the
 * balances the backend holds now. Both buttons close it.
 */
public class InAppOrderSuccessActivity extends BaseActivity implements InAppOrderSuccessMvpView {

    @Inject
    InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.inAppOrderBalance)
    TextView inAppOrderBalance;

    @BindView(R.id.inAppOrderContinue)
    TextView inAppOrderContinue;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, InAppOrderSuccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_order_success);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before setUp, because setUp already calls onHandleBalance.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> close());
        inAppOrderContinue.setOnClickListener(v -> close());
        mPresenter.onHandleBalance();
    }

    @Override
    public void onLoadBalance(int coins, int superLikes, int boosts) {
        // The three counts go to the format resource as its first, second and third arguments, in
        // the order coins, super-likes, boosts.
        inAppOrderBalance.setText(getString(R.string.in_app_order_balance_format, coins, superLikes, boosts));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set after super, which finishes the activity.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    private void close() {
        finish();
        // close and onBackPressed use the same transition, so both buttons and the back key leave
        // the screen the same way.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // Only the balance call is repeated here. The constant is written first so that a null
        // endpoint gives false instead of throwing.
        if ("doGetMyPurchaseHistoryApiCall".equals(callEndPoint)) {
            mPresenter.onHandleBalance();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
