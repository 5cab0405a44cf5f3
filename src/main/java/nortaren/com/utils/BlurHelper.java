package nortaren.com.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.ImageView;

/**
 * Shows a blurred picture in an ImageView, for profiles that are blocked or marked sensitive.
 */
public final class BlurHelper {

    /**
     * The picture is shrunk by this factor before blurring; the ImageView scales it back up.
     */
    private static final int SCALE = 8;

    /**
     * Box blur radius, in pixels of the shrunk picture.
     */
    private static final int RADIUS = 4;

    private BlurHelper() {
    }

    /**
     * Puts a blurred copy of bitmap into target. Nothing happens once the activity is finishing
     * or destroyed (the bitmap may arrive late from an image load).
     */
    public static void blurInto(Activity activity, Bitmap bitmap, ImageView target) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || bitmap == null || target == null) {
            return;
        }
        target.setImageBitmap(blur(bitmap));
    }

    /**
     * Blurs what target shows right now. Nothing happens before target has been laid out.
     */
    public static void blurCapture(Activity activity, ImageView target) {
        if (target == null || target.getWidth() == 0 || target.getHeight() == 0) {
            return;
        }
        Bitmap capture = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(capture));
        blurInto(activity, capture, target);
    }

    private static Bitmap blur(Bitmap source) {
        // Hardware bitmaps (image loaders use them) cannot be read pixel by pixel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE) {
            source = source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        boxBlur(pixels, buffer, width, height, 1, width);
        boxBlur(buffer, pixels, height, width, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One pass of a box blur along lines of length "length": each output pixel is the average of
     * the RADIUS pixels on either side. step moves along a line, lineStep to the next line.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
