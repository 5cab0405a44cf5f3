/*
 * Offers five entries, each opening another screen, plus a close button. Every entry goes through
 * open(), so each target slides up over this screen with one shared animation. Closing this screen
 * slides it out to the left instead. The presenter adds nothing to the base presenter; it is
 * attached in onCreate after injection and view binding, and detached in onDestroy.
 */
package nortaren.com.ui.activity.drawer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.activity.drawer.help.HelpActivity;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.setting.SettingsActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.base.BaseActivity;

/**
 * The menu of the drawer screens: notification settings, help, and the privacy, terms of use and
 * KVKK texts.
 */
public class DrawerActivity extends BaseActivity implements DrawerMvpView {

    @Inject
    DrawerMvpPresenter<DrawerMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.drawerSettings)
    TextView drawerSettings;

    @BindView(R.id.drawerHelp)
    TextView drawerHelp;

    @BindView(R.id.drawerPrivacy)
    TextView drawerPrivacy;

    @BindView(R.id.drawerUserPolicy)
    TextView drawerUserPolicy;

    @BindView(R.id.drawerKvkk)
    TextView drawerKvkk;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DrawerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Each listener builds its Intent at click time, with this activity as the context. Adding
        // a menu entry means binding a new view here and routing it through open().
        drawerSettings.setOnClickListener(view -> open(SettingsActivity.getStartIntent(this)));
        drawerHelp.setOnClickListener(view -> open(HelpActivity.getStartIntent(this)));
        drawerPrivacy.setOnClickListener(view -> open(PrivacyActivity.getStartIntent(this)));
        drawerUserPolicy.setOnClickListener(view -> open(UserPolicyActivity.getStartIntent(this)));
        drawerKvkk.setOnClickListener(view -> open(KVKKTextActivity.getStartIntent(this)));

        // Closing uses the left-slide pair, unlike the text screens, which close with slide_down.
        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
    }

    /**
     * overridePendingTransition applies to the transition just started by startActivity, so it
     * must come right after that call. slide_up brings the new screen in while this one stays
     * still.
     */
    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    protected void onDestroy() {
        // Detaching comes before the base teardown, in reverse of onCreate, where attaching comes
        // after base setup.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
