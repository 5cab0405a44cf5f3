package nortaren.com.ui.component;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that ignores tints and colour filters, so the bottom navigation, which tints
 * its tab icons, shows the profile photo in its own colours.
 */
public class NoTintBitmapDrawable extends BitmapDrawable {

    public NoTintBitmapDrawable(BitmapDrawable drawable) {
        super(Resources.getSystem(), drawable.getBitmap());
    }

    @Override
    public void setTintList(ColorStateList tint) {
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
