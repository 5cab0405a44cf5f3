/*
 * Shows the stored gender as the selected toggle and sends a new one the moment either button is
 * tapped; there is no save menu. onCreate injects, binds and attaches the presenter before setUp.
 * setUp wires the buttons and asks the presenter for the stored gender, which arrives through
 * onLoadData. The last tapped gender is kept in selectedGender, so a reported authorization
 * success for the update endpoint can send it again.
 */
package nortaren.com.ui.activity.user.update.gender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BaseActivity;

/**
 * Edits the gender: the stored one is shown selected, and choosing the other one sends it.
 */
public class GenderUpdateActivity extends BaseActivity implements GenderUpdateMvpView {

    @Inject
    GenderUpdateMvpPresenter<GenderUpdateMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.genderGroupBtn)
    ThemedToggleButtonGroup genderGroupBtn;

    @BindView(R.id.maleGenderBtn)
    ThemedButton maleGenderBtn;

    @BindView(R.id.femaleGenderBtn)
    ThemedButton femaleGenderBtn;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    /**
     * The gender last chosen, sent again after a token refresh.
     */
    private DataManager.Gender selectedGender;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GenderUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_update);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        maleGenderBtn.setOnClickListener(v -> onHandleSave(DataManager.Gender.GENDER_MALE));
        // Tapping the button that is already selected also sends; nothing here compares the choice
        // with the stored value.
        femaleGenderBtn.setOnClickListener(v -> onHandleSave(DataManager.Gender.GENDER_FEMALE));
        mPresenter.onHandleLoad();
    }

    private void onHandleSave(DataManager.Gender gender) {
        // Stored before the call, so the repeat in authorizationSuccessful sends this same value.
        selectedGender = gender;
        mPresenter.onHandleSave(gender);
    }

    @Override
    public void onLoadData(DataManager.Gender gender) {
        // Any value but GENDER_FEMALE, null included, selects the male button.
        genderGroupBtn.selectButton(gender == DataManager.Gender.GENDER_FEMALE ? femaleGenderBtn : maleGenderBtn);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The presenter reports its update under this name.
        if (endPoint.equals("doProfileUpdateApiCall") && selectedGender != null) {
            mPresenter.onHandleSave(selectedGender);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
