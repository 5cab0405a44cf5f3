/*
 * Lets the user change the Facebook and Instagram account names. Both are kept in one stored
 * string, which onLoadData splits into the two fields with CommonUtils. A save, whether from the
 * toolbar's save item or after a successful authorization for the accounts endpoint, sends both
 * trimmed names to the presenter, Facebook first. The activity attaches to the presenter after
 * injection and binding and detaches it on destroy.
 */
package nortaren.com.ui.activity.user.update.accounts;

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
import nortaren.com.utils.CommonUtils;

/**
 * Edits the Facebook and Instagram account names shown to other users; "Kaydet" in the toolbar
 * sends them.
 */
public class AccountsUpdateActivity extends BaseActivity implements AccountsUpdateMvpView {

    @Inject
    AccountsUpdateMvpPresenter<AccountsUpdateMvpView> mPresenter;

    @BindView(R.id.facebookEdit)
    TextInputEditText facebookEdit;

    @BindView(R.id.instagramEdit)
    TextInputEditText instagramEdit;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AccountsUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_update);
        getActivityComponent().inject(this);
        // Views are bound and the presenter attached before setUp, which wires listeners on the
        // views and asks the presenter for data.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        toolbar.inflateMenu(R.menu.update_profile_menu);
        // Only the save item is consumed; any other item returns false and is left to default
        // handling.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save) {
                onHandleSave();
                return true;
            }
            return false;
        });
        mPresenter.onHandleLoad();
    }

    private void onHandleSave() {
        // Each field is trimmed on its own, and both are always sent together, even when only one
        // changed; an empty field goes as an empty string.
        mPresenter.onHandleSave(facebookEdit.getText().toString().trim(), instagramEdit.getText().toString().trim());
    }

    @Override
    public void onLoadData(String accounts) {
        // How the two names are cut out of the stored string is left to CommonUtils; each field
        // gets only its own part.
        facebookEdit.setText(CommonUtils.getFacebookAccountName(accounts));
        instagramEdit.setText(CommonUtils.getInstagramAccountName(accounts));
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // The presenter reports its update under this name.
        if (endPoint.equals("doSetUpdateAccountsApiCall")) {
            // Sends the save again with the fields' current text, not the text of the earlier
            // attempt.
            onHandleSave();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
