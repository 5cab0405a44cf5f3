/*
 * Finds KissActivity's close button, recycler view and segment control in a view tree by resource
 * id and stores them in the activity's fields. unbind clears those fields and can succeed only
 * once per binding.
 */
package nortaren.com.ui.activity.menu.kissme;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trinnguyen.SegmentView;

import nortaren.com.R;

public class KissActivity_ViewBinding implements Unbinder {
  private KissActivity target;

  public KissActivity_ViewBinding(KissActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public KissActivity_ViewBinding(KissActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error.
    target.toolbarCloseButton = Utils.findRequiredViewAsType(source, R.id.toolbarCloseButton, "field 'toolbarCloseButton'", ImageView.class);
    target.kissRecyclerView = Utils.findRequiredViewAsType(source, R.id.kiss_recyclerview, "field 'kissRecyclerView'", RecyclerView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentView.class);
  }

  @Override
  public void unbind() {
    KissActivity target = this.target;
    // target is nulled below, so a second unbind call throws here instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCloseButton = null;
    target.kissRecyclerView = null;
    target.segmentControl = null;
  }
}
