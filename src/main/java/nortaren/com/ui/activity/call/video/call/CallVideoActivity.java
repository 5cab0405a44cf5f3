/*
 * Outgoing video call screen. It reads the other user's id, name and photo name from intent
 * extras, shows the name and photo, and asks the presenter to start the call right away. When the
 * presenter returns a channel id and token, it opens AcceptCallVideoActivity with them and closes
 * itself. After a re-authorization for the video call endpoint it sends the start request again.
 */
package nortaren.com.ui.activity.call.video.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.AppConstants;

public class CallVideoActivity extends BaseActivity implements CallVideoMvpView {

    @BindView(R.id.rejectCall)
    ImageView rejectCall;

    @BindView(R.id.userProfile)
    ImageView userProfile;

    @BindView(R.id.userName)
    TextView userNameTxt;
    private String userId, username, userProfilePhoto;

    @Inject
    CallVideoMvpPresenter<CallVideoMvpView> mPresenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CallVideoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_video);

        // Injection and view binding must run before onAttach and setUp, which use mPresenter and
        // the bound views.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        transparentStatusBar();

        // Extras are read before setUp shows them and before the start request needs userId.
        this.userId = getIntentStringData("userId");
        this.username = getIntentStringData("username");
        this.userProfilePhoto = getIntentStringData("userProfilePhoto");

        setUp();

        // Sent on every onCreate, so a recreated activity, for example after rotation, starts a
        // new request.
        mPresenter.onCallVideoStart(this.userId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        userNameTxt.setText(username);
        // The photo loads only when the extra is present; the URL is the app image base URL
        // followed by the photo name, cropped to a circle.
        if (userProfilePhoto!=null){
            Glide.with(this).load(AppConstants.APP_IMAGE_URL + userProfilePhoto).circleCrop().into(userProfile);
        }
        // Rejecting only closes this screen; no request is sent from here.
        rejectCall.setOnClickListener(v -> finish());
    }

    @Override
    public void onHandleStartedVideoCall(String channelId, String token) {
        Intent intent = AcceptCallVideoActivity.getStartIntent(CallVideoActivity.this);
        intent.putExtra("channelId", channelId);
        intent.putExtra("callToken", token);

        // Only the channel id, token and photo are passed on; the user's id and name are not.
        intent.putExtra("userProfilePhoto", userProfilePhoto);

        startActivity(intent);

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);

        // Finishing here means Back from the call screen does not return to this one.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the presenter before the activity itself is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String mCompletedCallEndpoint) {
        super.authorizationSuccessful(mCompletedCallEndpoint);

        // Only a re-authorization of the video call endpoint repeats the start request, using the
        // same userId.
        if (mCompletedCallEndpoint.equals("doSetVideoCallApiCall")) {
            mPresenter.onCallVideoStart(this.userId);
        }

    }
}
