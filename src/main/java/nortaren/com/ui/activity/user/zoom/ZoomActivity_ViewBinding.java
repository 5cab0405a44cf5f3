/*
 * Fills ZoomActivity's two view fields when constructed, searching the window's decor view by
 * default, and nulls them again on unbind.
 */
package nortaren.com.ui.activity.user.zoom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nortaren.com.R;

/**
 * Links ZoomActivity's close button and image to their layout views; unbind clears them.
 */
public class ZoomActivity_ViewBinding implements Unbinder {
  private ZoomActivity target;

  public ZoomActivity_ViewBinding(ZoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZoomActivity_ViewBinding(ZoomActivity target, View source) {
    this.target = target;

    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    // The zoomed image is bound as a plain ImageView; a missing id fails construction with an
    // exception naming zoomImage.
    target.zoomImage = Utils.findRequiredViewAsType(source, R.id.zoomImage, "field 'zoomImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZoomActivity target = this.target;
    // Calling unbind after the bindings are cleared throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.zoomImage = null;
  }
}
