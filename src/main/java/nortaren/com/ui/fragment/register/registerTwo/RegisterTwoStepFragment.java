package nortaren.com.ui.fragment.register.registerTwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import nortaren.com.di.component.ActivityComponent;
import nortaren.com.ui.base.BaseFragment;

/**
 * The second register step of an earlier register flow (the profile details). That step is now
 * RegisterSecondStepDialog, which MainActivity shows after a sign-up (its layout is still called
 * dialog_register_two_step), so nothing opens this fragment. It keeps what the activity graph
 * gives it, its presenter, and has no views.
 */
public class RegisterTwoStepFragment extends BaseFragment implements RegisterTwoStepMvpView {

    @Inject
    RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView> mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            mPresenter.onAttach(RegisterTwoStepFragment.this);
        }
        return null;
    }

    @Override
    protected void setUp(View view) {
    }
}
