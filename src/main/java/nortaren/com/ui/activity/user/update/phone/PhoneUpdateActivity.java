package nortaren.com.ui.activity.user.update.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.CommonUtils;

/**
 * Edits the phone number: a country code and the number; "Kaydet" in the toolbar sends them
 * joined as digits (e.g. "905551234567"), as the password reset screen does.
 */
public class PhoneUpdateActivity extends BaseActivity implements PhoneUpdateMvpView {

    @Inject
    PhoneUpdateMvpPresenter<PhoneUpdateMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.countryCodePicker)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.phoneNumberEdit)
    TextInputEditText phoneNumberEdit;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PhoneUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_update);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        toolbar.inflateMenu(R.menu.update_profile_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save) {
                onHandleSave();
                return true;
            }
            return false;
        });
        // The picker reads and formats the number typed into the field.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberEdit);
        mPresenter.onHandleLoad();
    }

    /**
     * A field without digits sends "", which the presenter refuses as empty.
     */
    private void onHandleSave() {
        String number = CommonUtils.clearOnlyNumber(phoneNumberEdit.getText().toString());
        mPresenter.onHandleSave(number.isEmpty() ? "" : countryCodePicker.getSelectedCountryCode() + number);
    }

    @Override
    public void onLoadData(String phoneNumber) {
        // The picker takes the country code off the stored number and puts the rest in the field.
        countryCodePicker.setFullNumber(phoneNumber);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The presenter reports its update under this name.
        if (endPoint.equals("doProfileUpdateApiCall")) {
            onHandleSave();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
