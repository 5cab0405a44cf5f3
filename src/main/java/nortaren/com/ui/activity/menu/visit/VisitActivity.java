/*
 * Shows visitors in a three-column grid. The adapter receives a flag that is true for premium
 * users or when the balance reports the in-app blur option. On create the activity binds its
 * views, attaches itself to the presenter and requests the purchase balance. The presenter answers
 * through isBlurStatus, which stores the blur flag and coin count and only then requests the
 * visitor list, delivered to onResponseVisit. Buying blur through the adapter callback triggers
 * consumption, and its success reloads the balance and therefore the list. authorizationSuccessful
 * repeats whichever request its endpoint label names.
 */
package nortaren.com.ui.activity.menu.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.adapter.InteractionAdapter;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.PageLoadingHelper;

public class VisitActivity extends BaseActivity implements VisitMvpView, InteractionAdapter.Callback {

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;
    @BindView(R.id.visit_recyclerview)
    RecyclerView visitRecyclerView;
    @BindView(R.id.banner_count)
    TextView bannerCount;

    @BindView(R.id.vip_cta_sheet)
    View vipCtaSheet;

    @BindView(R.id.vip_cta_button)
    View vipCtaButton;
    @Inject
    InteractionAdapter interactionAdapter;
    @Inject
    VisitMvpPresenter<VisitMvpView> mPresenter;
    @Inject
    GridLayoutManager mLayoutManager;
    /**
     * Written only by isBlurStatus and read in onResponseVisit; the list is requested from
     * isBlurStatus, so the flag is set before the items arrive.
     */
    private boolean isInAppBlur = false;
    /**
     * Coin count from the most recent balance response.
     */
    private int coinsBalance = 0;


    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, VisitActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        hideSystemUI();
        // Injection has to come before onAttach and setUp, which use the injected presenter,
        // adapter and layout manager.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        mPresenter.onAttach(this);

        setUp();
        // The callback is set once the adapter is attached, so buyBlurInApp can reach this
        // activity. The balance request then starts the chain that ends with the visitor list.
        interactionAdapter.setCallback(this);
        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Three spans per row, so 15 items lay out as 5 rows.
        mLayoutManager.setSpanCount(3);
        interactionAdapter.setListStyle(0);
        visitRecyclerView.setLayoutManager(mLayoutManager);
        visitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        visitRecyclerView.setAdapter(interactionAdapter);
        // Layout is suppressed and a loading placeholder shown; onResponseVisit hides the
        // placeholder and re-enables layout.
        visitRecyclerView.suppressLayout(true);
        PageLoadingHelper.show(findViewById(R.id.visit_content_container));

        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });
        vipCtaButton.setOnClickListener(view -> {
            startActivity(SubsPurchaseActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });


    }


    @Override
    public void onResponseVisit(List<InteractionResponse.Data> responses) {
        PageLoadingHelper.hide(findViewById(R.id.visit_content_container));
        visitRecyclerView.suppressLayout(false);
        boolean isPremium = mPresenter.isPremium();
        if(responses != null) {
            // The flag is premium OR blur. For example, a non-premium user whose balance reported
            // blur true still gets true.
            interactionAdapter.addItems(responses, isPremium || isInAppBlur);
            bannerCount.setText(getString(R.string.visit_banner_count, responses.size()));
        }
        else {
            // A null list, which comes from a successful response without data, clears the adapter
            // and shows a count of 0.
            interactionAdapter.clear();
            bannerCount.setText(getString(R.string.visit_banner_count, 0));
        }
        // The VIP sheet is hidden only for premium users, whatever the blur flag says.
        vipCtaSheet.setVisibility(isPremium ? View.GONE : View.VISIBLE);

    }

    @Override
    public void isBlurStatus(boolean isBlur, int coinBalance) {
        this.coinsBalance = coinBalance;
        this.isInAppBlur = isBlur;
        mPresenter.requestVisitList("visitor");
    }

    @Override
    public void executeProcess() {
        // Runs after a successful consumption. Reloading the balance refreshes the blur flag and,
        // through isBlurStatus, the list.
        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void buyBlurInApp() {
        mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
    }

    private List<InteractionResponse.Data> dummyInteractionData() {
        List<InteractionResponse.Data> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add(new InteractionResponse.Data());
        }
        return list;
    }

    @Override
    public void authorizationSuccessful(String endpoint) {
        super.authorizationSuccessful(endpoint);

        // The cases match the endpoint labels the presenter passes to its error handlers. Any
        // other label does nothing beyond the base call.
        switch (endpoint) {
            case "doInteractionsApiCall":
                mPresenter.requestVisitList("visitor");
                break;
            case "doSetInAppConsumptionApiCall":
                mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
                break;
            case "doGetMyPurchaseHistoryApiCall":
                mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
                break;
        }
    }
}
