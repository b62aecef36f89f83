package unnamed;

import android.graphics.Bitmap;

/** One slice of the lucky wheel. */
public class WheelItem {
    public int color;
    public Bitmap bitmap;

    /**
     * Keeps the given bitmap, so later changes to it show on the slice.
     */
    public WheelItem(int color, Bitmap bitmap) {
        this.color = color;
        this.bitmap = bitmap;
    }
}
