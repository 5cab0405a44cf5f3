package nortaren.com.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import nortaren.com.R;

/**
 * Shows and hides a full-screen heart loading overlay inside a container view.
 */
public final class PageLoadingHelper {

    /**
     * Static helpers only; this class is never instantiated.
     */
    private PageLoadingHelper() {}

    /**
     * Shows the loading overlay over {@code container}.
     * If the overlay is already present it is simply made visible.
     *
     * @param container The ViewGroup that hosts the overlay.
     */
    public static void show(ViewGroup container) {
        if (container == null) return;

        // The overlay is looked up by id, so repeated calls reuse one overlay instead of stacking
        // new ones.
        View overlay = container.findViewById(R.id.page_loading_overlay);
        if (overlay == null) {
            // It is inflated without attaching, so the parameters come from the container. They
            // are then forced to fill it.
            overlay = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.view_page_loading, container, false);

            ViewGroup.LayoutParams lp = overlay.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            overlay.setLayoutParams(lp);
            container.addView(overlay);
        }

        overlay.setVisibility(View.VISIBLE);
        // Raises the overlay above children added after it.
        overlay.bringToFront();
        // The pulse restarts on every call, including when the overlay is reused.
        startHeart(overlay);
    }

    /**
     * Hides the loading overlay from {@code container}.
     *
     * @param container The ViewGroup that hosts the overlay.
     */
    public static void hide(ViewGroup container) {
        if (container == null) return;

        View overlay = container.findViewById(R.id.page_loading_overlay);
        if (overlay != null) {
            View heart = overlay.findViewById(R.id.page_loading_heart);
            // The pulse is stopped before hiding. The overlay stays in the container so the next
            // show can reuse it.
            if (heart != null) heart.clearAnimation();
            overlay.setVisibility(View.GONE);
        }
    }

    private static void startHeart(View overlay) {
        View heart = overlay.findViewById(R.id.page_loading_heart);
        if (heart == null) return;

        Animation anim = AnimationUtils.loadAnimation(overlay.getContext(), R.anim.heart_pulse);
        heart.startAnimation(anim);
    }
}
