// Stand-in for an image-loading library as the app calls it: sets a drawable resource on an
// ImageView.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader {
    private int resId;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resId);
    }
}
