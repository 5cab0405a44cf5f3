/*
 * Shows the stored user name for editing and hands the trimmed text to the presenter when the save
 * item is chosen. onCreate injects and binds before attaching the presenter. setUp ends with
 * onHandleLoad, whose answer arrives through onLoadData. A reported authorization success for the
 * update endpoint repeats the save with the field's current text.
 */
package nortaren.com.ui.activity.user.update.name;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

/**
 * Edits the user name: the stored name is shown, and "Kaydet" in the toolbar sends the new one.
 */
public class NameUpdateActivity extends BaseActivity implements NameUpdateMvpView {

    @Inject
    NameUpdateMvpPresenter<NameUpdateMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.userNameEdit)
    TextInputEditText userNameEdit;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NameUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_update);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attached before setUp, because onHandleLoad calls back into onLoadData through the view.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        toolbar.inflateMenu(R.menu.update_profile_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            // Only the save item is consumed; any other item returns false.
            if (item.getItemId() == R.id.action_save) {
                onHandleSave();
                return true;
            }
            return false;
        });
        mPresenter.onHandleLoad();
    }

    private void onHandleSave() {
        // Trimmed, so "  abc  " is sent as "abc" and a blank field is sent as an empty string.
        mPresenter.onHandleSave(userNameEdit.getText().toString().trim());
    }

    @Override
    public void onLoadData(String userName) {
        userNameEdit.setText(userName);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The presenter reports its update under this name.
        if (endPoint.equals("doProfileUpdateApiCall")) {
            // This reads the field again rather than using a remembered name.
            onHandleSave();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
