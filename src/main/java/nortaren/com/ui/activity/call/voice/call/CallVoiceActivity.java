/*
 * Runs the outgoing voice call screen. It shows the callee's name and photo from the intent extras
 * and asks the presenter to start the call. When the presenter reports a channel id and token, it
 * opens AcceptCallVoiceActivity and finishes itself. onCreate sets the layout, runs injection and
 * binds the views before it attaches the presenter, and setUp touches the views only after that.
 * The reject button simply finishes the screen, and onDestroy detaches the presenter.
 */
package nortaren.com.ui.activity.call.voice.call;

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
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.AppConstants;

public class CallVoiceActivity extends BaseActivity implements CallVoiceMvpView {

    @Inject
    CallVoiceMvpPresenter<CallVoiceMvpView> mPresenter;

    @BindView(R.id.rejectCall)
    ImageView rejectCall;

    @BindView(R.id.userName)
    TextView userNameTxt;

    @BindView(R.id.userProfile)
    ImageView userProfile;

    private String username;

    private String userId;

    private String userProfilePhoto;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CallVoiceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_voice);
        // Injection must come before the onAttach call below, because mPresenter stays null until
        // the component fills it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        transparentStatusBar();

        // The extras are read before setUp, which needs username and userProfilePhoto, and before
        // the start request, which needs userId.
        userId = getIntentStringData("userId");
        username = getIntentStringData("username");
        userProfilePhoto = getIntentStringData("userProfilePhoto");

        setUp();

        mPresenter.onCallVoiceStart(userId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {

        userNameTxt.setText(username);

        // Without a photo extra the image view keeps its layout content. Otherwise the photo name
        // is added to the media host URL and cropped to a circle.
        if (userProfilePhoto != null) {
            Glide.with(this)
                    .load(AppConstants.MEDIA_HOST_IMAGE_URL + userProfilePhoto)
                    .circleCrop()
                    .into(userProfile);
        }

        rejectCall.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Passes the channel, token, photo and name on to the accept screen, then finishes so that
     * back navigation skips this screen.
     */
    @Override
    public void onHandleStartedVoiceCall(String channelId, String callToken) {
        Intent intent = AcceptCallVoiceActivity.getStartIntent(CallVoiceActivity.this);
        intent.putExtra("channelId", channelId);
        intent.putExtra("callToken", callToken);
        intent.putExtra("userProfilePhoto", userProfilePhoto);
        intent.putExtra("username", username);
        startActivity(intent);
        // slide_up here with no_animation is the reverse of the slide_down used in onBackPressed.
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String routeLink) {
        super.authorizationSuccessful(routeLink);

        // The route string must match the one CallVoicePresenter passes to handleApiError, so the
        // start request is sent again for the same userId once authorization for that route
        // succeeds.
        if(routeLink.equals("doSetVideoCallApiCall"))
            mPresenter.onCallVoiceStart(userId);
    }
}
