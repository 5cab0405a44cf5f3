/*
 * Lets the user pick a city from a country-specific string list and hands the trimmed text to the
 * presenter. onCreate sets the layout, injects the presenter, binds the views, attaches the
 * presenter and only then runs setUp. setUp wires the toolbar, fills the dropdown and asks the
 * presenter for the stored city, which comes back through onLoadData. Saving reads the dropdown
 * text at that moment, and a reported authorization success for the update endpoint repeats the
 * save.
 */
package nortaren.com.ui.activity.user.update.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.CommonUtils;

/**
 * Edits the city, picked from the cities offered at sign-up; "Kaydet" in the toolbar sends it.
 */
public class CityUpdateActivity extends BaseActivity implements CityUpdateMvpView {

    @Inject
    CityUpdateMvpPresenter<CityUpdateMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.cityDropdown)
    AutoCompleteTextView cityDropdown;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CityUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_update);
        // Injection must come before onAttach and setUp, since mPresenter is null until it runs.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attached before setUp, because the onHandleLoad call in setUp comes straight back into
        // onLoadData through the view.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        toolbar.inflateMenu(R.menu.update_profile_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            // Returning true consumes the save item; any other item returns false and is left
            // unhandled.
            if (item.getItemId() == R.id.action_save) {
                onHandleSave();
                return true;
            }
            return false;
        });

        // As at sign-up: the "<country>_cities" list of the user's country, else the general one.
        int cityResId = getResources().getIdentifier(CommonUtils.getCountryCode(this) + "_cities", "array", getPackageName());
        // getIdentifier returns 0 when no array has that name, so for a code XX with no XX_cities
        // array the Other_cities list is used.
        String[] cities = getResources().getStringArray(cityResId != 0 ? cityResId : R.array.Other_cities);
        cityDropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.select_dialog_item, cities));
        // A tap shows the whole list without the user typing a filter first.
        cityDropdown.setOnClickListener(v -> cityDropdown.showDropDown());
        mPresenter.onHandleLoad();
    }

    private void onHandleSave() {
        // Whitespace is trimmed here, so a field of only spaces reaches the presenter as an empty
        // string and is refused there.
        mPresenter.onHandleSave(cityDropdown.getText().toString().trim());
    }

    @Override
    public void onLoadData(String city) {
        // Set without filtering, so the whole list stays offered.
        cityDropdown.setText(city, false);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The presenter reports its update under this name.
        if (endPoint.equals("doProfileUpdateApiCall")) {
            // This re-reads the current dropdown text rather than a remembered copy.
            onHandleSave();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
