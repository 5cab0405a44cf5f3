/*
 * Lists users from kiss or match interactions in a two-column grid, with rows blurred unless the
 * user is premium or has unlocked blur. Control runs as a chain: onCreate asks for the blur
 * balance, then isBlurStatus stores the unlock flag and requests the list for the current tab,
 * then onResponseKiss hides the loading overlay and fills the adapter. Buying blur from a row
 * starts a consumption, and its executeProcess starts the same chain again.
 * authorizationSuccessful repeats whichever of the three calls needed authorization.
 */
package nortaren.com.ui.activity.menu.kissme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trinnguyen.SegmentView;

import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.ui.adapter.InteractionAdapter;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.PageLoadingHelper;

/**
 * Shows who kissed the user, or the user's matches, in a two-column grid. The balance loads first,
 * then the list of the selected tab.
 */
public class KissActivity extends BaseActivity implements KissMvpView, InteractionAdapter.Callback {

    @Inject
    KissMvpPresenter<KissMvpView> mPresenter;

    @Inject
    InteractionAdapter interactionAdapter;

    @Inject
    GridLayoutManager mLayoutManager;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.kiss_recyclerview)
    RecyclerView kissRecyclerView;

    @BindView(R.id.segmentControl)
    SegmentView segmentControl;

    /**
     * Set only in isBlurStatus and read when rows are added, so the balance answer must arrive
     * before the list for rows to show the right blur.
     */
    private boolean isInAppBlur = false;

    /**
     * Index of the selected segment, 0 for kiss and 1 for match, kept so executeProcess can select
     * it again.
     */
    private int tabBarIndex = 0;

    /**
     * Sent to the server as the list type: "kiss" (who kissed the user) or "match".
     */
    private String selectedTabName = "kiss";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, KissActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiss);
        hideSystemUI();
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        mPresenter.onAttach(this);
        setUp();
        // Rows in the adapter reach buyBlurInApp through this callback.
        interactionAdapter.setCallback(this);
        // Balance first; isBlurStatus then requests the list.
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
        mLayoutManager.setSpanCount(2);
        interactionAdapter.setListStyle(1);
        kissRecyclerView.setLayoutManager(mLayoutManager);
        kissRecyclerView.setItemAnimator(new DefaultItemAnimator());
        kissRecyclerView.setAdapter(interactionAdapter);
        // Frozen behind the loading overlay until onResponseKiss.
        kissRecyclerView.suppressLayout(true);
        // The overlay is shown before the first request, and show and hide both look up the same
        // container id.
        PageLoadingHelper.show(findViewById(R.id.kiss_content_container));

        // The listener is attached after this selection, so it requests nothing.
        segmentControl.setSelectedIndex(0);
        segmentControl.setText(0, getResources().getString(R.string.kisses_text));
        segmentControl.setText(1, getResources().getString(R.string.match_text));
        segmentControl.setNumSegments(2);
        segmentControl.setOnSegmentItemSelectedListener(new SegmentView.OnSegmentItemSelectedListener() {
            @Override
            public void onSegmentItemSelected(int index) {
                PageLoadingHelper.show(findViewById(R.id.kiss_content_container));
                // On a tab change the overlay returns and the index is stored. The index is mapped
                // to a name, with 0 giving "kiss" and any other index giving "match", and the list
                // is loaded. The balance is not read again, so the flag from the last isBlurStatus
                // is kept.
                tabBarIndex = index;
                selectedTabName = index == 0 ? "kiss" : "match";
                mPresenter.requestKissList(selectedTabName);
            }

            @Override
            public void onSegmentItemReselected(int index) {
            }
        });

        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        });
    }

    @Override
    public void onResponseKiss(List<InteractionResponse.Data> kissList) {
        PageLoadingHelper.hide(findViewById(R.id.kiss_content_container));
        kissRecyclerView.suppressLayout(false);
        // Premium users and users who unlocked blur see the rows unblurred.
        boolean isUnlocked = mPresenter.isPremium() || isInAppBlur;
        if (kissList != null) {
            interactionAdapter.addItems(kissList, isUnlocked);
        } else {
            // An answer with no data empties the grid instead of leaving the previous tab's rows
            // on screen.
            interactionAdapter.clear();
        }
    }

    @Override
    public void isBlurStatus(boolean isBlurStatus, int tokenNoGiftBalance) {
        isInAppBlur = isBlurStatus;
        // The list is requested only after the flag is stored, so new rows use the unlock state
        // the server just sent.
        mPresenter.requestKissList(selectedTabName);
    }

    @Override
    public void executeProcess() {
        // After a consumption the balance is read again, and the list reloads through isBlurStatus.
        segmentControl.setSelectedIndex(tabBarIndex);
        mPresenter.getInAppProductBalance(DataManager.ConsumptionType.BLUR);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void buyBlurInApp() {
        // A successful consumption comes back through executeProcess.
        mPresenter.InAppConsumption(DataManager.ConsumptionType.BLUR);
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        // Each endpoint name repeats the call that needed authorization, with the current tab name
        // or BLUR. Any other name matches no case and does nothing beyond the base handling.
        switch (callEndPoint) {
            case "doInteractionsApiCall":
                mPresenter.requestKissList(selectedTabName);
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
