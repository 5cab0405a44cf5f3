/*
 * Shows the VIP success layout, where both buttons finish the screen with a slide-down exit.
 * onCreate injects, binds the views and attaches the presenter, and only then wires the buttons in
 * setUp. onDestroy detaches the presenter before the base teardown runs.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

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
 * VIP success screen: shown after a subscription was bought, and to a premium user who opens the
 * VIP offer again. Both buttons close it.
 */
public class SubsOrderSuccessActivity extends BaseActivity implements SubsOrderSuccessMvpView {

    @Inject
    subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.subsOrderContinue)
    TextView subsOrderContinue;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SubsOrderSuccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subs_order_success);
        // Injection must come before onAttach, which uses mPresenter, and binding before setUp,
        // which uses the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> close());
        subsOrderContinue.setOnClickListener(v -> close());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key leaves with the same exit animation pair as the two buttons.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    private void close() {
        // Shared by both buttons, so the screen closes the same way whichever is tapped.
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        // Detached first, the reverse of onCreate, where it was attached after binding.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
