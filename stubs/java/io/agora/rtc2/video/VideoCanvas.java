/*
 * Stand-in for the Agora RTC SDK 4.x video canvas (io.agora.rtc:full-sdk; native-only, not here).
 * Holds only what the app's call screens use.
 */
package io.agora.rtc2.video;

import android.view.View;

/**
 * A view to draw one user's video in, with the render mode and the user's uid.
 */
public class VideoCanvas {

    /** Fills the view, cropping the video where the aspect ratios differ. */
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
