/*
 * Screen that shows likes and matches as two tabs over a two-column grid of InteractionAdapter
 * items. onCreate injects, binds views, attaches the presenter, runs setUp and then requests the
 * purchase balance. The balance reply (isBlurStatus) stores the blur flag and then requests the
 * list for the selected tab, so the first list load waits for the blur status. Changing tabs shows
 * the loading overlay and requests that tab's list, and onResponseLike fills the adapter and
 * updates the banner and VIP prompt. Buying blur consumes an in-app item; executeProcess then
 * re-fetches the balance, which chains into another list load.
 */
package nortaren.com.ui.activity.menu.like;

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

import com.trinnguyen.SegmentView;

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

public class LikeActivity extends BaseActivity implements LikeMvpView, InteractionAdapter.Callback {

    @Inject
    LikeMvpPresenter<LikeMvpView> mPresenter;

    @Inject
    InteractionAdapter interactionAdapter;

    @Inject
    GridLayoutManager mLayoutManager;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.like_recyclerview)
    RecyclerView likeRecyclerView;

    @BindView(R.id.segmentControl)
    SegmentView segmentControl;

    @BindView(R.id.banner_sheet)
    View bannerSheet;

    @BindView(R.id.banner_count)
    TextView bannerCount;

    @BindView(R.id.vip_cta_sheet)
    View vipCtaSheet;

    @BindView(R.id.vip_cta_button)
    View vipCtaButton;

    /**
     * Set from the purchase balance and combined with premium status as addItems' second argument.
     */
    private boolean isInAppBlur = false;

    /**
     * Holds the decrypted coin balance last delivered by isBlurStatus.
     */
    private int coinsBalance = 0;
    /**
     * 0 means the likes tab and 1 means the match tab; the segment listener keeps it in step with
     * selectedTabName.
     */
    private int tabBarIndex = 0;

    /**
     * The subView string sent to requestLikeList. It starts as "likes" to match the initially
     * selected index 0.
     */
    private String selectedTabName = "likes";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LikeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_like);

        hideSystemUI();

        // Injection must come before presenter use, otherwise mPresenter and the adapter would
        // still be null.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        transparentStatusBar();

        applyKeyboardAwareInsets();

        // Attached before any request is made, so every callback has a view to reach.
        mPresenter.onAttach(this);

        setUp();

        interactionAdapter.setCallback(this);

        // First data load; the list request follows from isBlurStatus once the reply arrives.
        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same closing animation as the toolbar close button.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mLayoutManager.setSpanCount(2);
        interactionAdapter.setListStyle(1);
        likeRecyclerView.setLayoutManager(mLayoutManager);
        likeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        likeRecyclerView.setAdapter(interactionAdapter);
        // Layout stays frozen while loading; onResponseLike releases it with
        // suppressLayout(false).
        likeRecyclerView.suppressLayout(true);

        PageLoadingHelper.show(findViewById(R.id.like_content_container));

        // Index 0 is selected before the listener is set; on startup the list request comes from
        // isBlurStatus, not from this listener.
        segmentControl.setSelectedIndex(0);
        segmentControl.setText(0, getResources().getString(R.string.likes_text));
        segmentControl.setText(1, getResources().getString(R.string.match_text));
        segmentControl.setNumSegments(2);
        segmentControl.setOnSegmentItemSelectedListener(new SegmentView.OnSegmentItemSelectedListener() {
            @Override
            public void onSegmentItemSelected(int index) {
                switch (index) {
                    case 0: {
                        PageLoadingHelper.show(findViewById(R.id.like_content_container));

                        tabBarIndex = 0;

                        selectedTabName = "likes";

                        // The count banner appears only on the likes tab and is hidden on match.
                        bannerSheet.setVisibility(View.VISIBLE);

                        mPresenter.requestLikeList("likes");
                        break;
                    }
                    case 1: {
                        PageLoadingHelper.show(findViewById(R.id.like_content_container));

                        tabBarIndex = 1;

                        selectedTabName = "match";

                        bannerSheet.setVisibility(View.GONE);

                        mPresenter.requestLikeList("match");
                        break;
                    }
                }
            }

            @Override
            public void onSegmentItemReselected(int i) {

            }
        });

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
    public void onResponseLike(List<InteractionResponse.Data> likeList) {
        PageLoadingHelper.hide(findViewById(R.id.like_content_container));

        likeRecyclerView.suppressLayout(false);

        boolean isPremium = mPresenter.isPremium();
        // A null list counts as 0, so the banner shows 0 and the adapter is cleared. A list of 5
        // items shows 5 in the banner.
        int interactionCount = likeList != null  ? likeList.size() : 0;

        if (likeList != null) {
            // true is passed when the user is premium or has bought blur through the in-app
            // purchase.
            interactionAdapter.addItems(likeList, isPremium || isInAppBlur);
        } else {
            interactionAdapter.clear();
        }

        bannerCount.setText(getString(R.string.like_banner_count, interactionCount));

        // Example: not premium on tab 0 makes the prompt VISIBLE; premium, or tab 1, makes it
        // GONE.
        vipCtaSheet.setVisibility((isPremium || tabBarIndex != 0) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void isBlurStatus(boolean isBlurStatus, int tokenNoGiftBalance) {
        coinsBalance = tokenNoGiftBalance;

        isInAppBlur = isBlurStatus;

        // Reloads the current tab so the adapter picks up the new blur flag.
        mPresenter.requestLikeList(selectedTabName);
    }

    @Override
    public void executeProcess() {
        // Runs after a successful consumption: it reselects the current tab, then refreshes the
        // balance, which reloads the list through isBlurStatus.
        segmentControl.setSelectedIndex(tabBarIndex);

        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown, so late responses see no attached
        // view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void buyBlurInApp() {
        mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
    }

    private List<InteractionResponse.Data> dummyInteractionData() {
        final List<InteractionResponse.Data> list = new ArrayList<>();

        for (int i = 0; i < 15; i++) {
            list.add(new InteractionResponse.Data());
        }

        return list;
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        switch (callEndPoint) {
            case "doInteractionsApiCall":
                mPresenter.requestLikeList(selectedTabName);
                break;
            case "doGetMyPurchaseHistoryApiCall":
                mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
                break;
            case "doSetInAppConsumptionApiCall":
                mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
                break;
        }
    }
}
