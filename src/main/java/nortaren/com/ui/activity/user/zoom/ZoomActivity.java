/*
 * Shows one image full screen with a close button. onCreate sets the full-image theme and the
 * layout, injects, binds the views, attaches the presenter and calls setUp. setUp loads the URL
 * from the intent's "imageUrl" string into the image with Glide. The presenter is detached in
 * onDestroy.
 */
package nortaren.com.ui.activity.user.zoom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

/**
 * Shows one photo full screen: the full URL comes in the "imageUrl" extra, and the image takes
 * part in the "galleryImageTransition" shared-element transition of its starters.
 */
public class ZoomActivity extends BaseActivity implements ZoomMvpView {

    @Inject
    ZoomMvpPresenter<ZoomMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.zoomImage)
    ImageView zoomImage;

    /**
     * Puts no extras on the intent; the caller must add the "imageUrl" string that setUp reads.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ZoomActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout is inflated with it.
        setAppThemeNoActionBarFullImage();
        setContentView(R.layout.activity_zoom);
        // Injection and view binding come before onAttach and setUp, which use the presenter and
        // the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        // fitCenter scales the image down so all of it fits inside the view, keeping its aspect
        // ratio.
        Glide.with(this)
                .load(getIntentStringData("imageUrl"))
                .fitCenter()
                .into(zoomImage);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
