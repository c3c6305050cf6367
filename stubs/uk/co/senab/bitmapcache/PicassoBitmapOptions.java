// Stand-in for the app's options of uk.co.senab.bitmapcache (Android-BitmapCache with a Picasso
// bridge), which no public registry serves: how NetworkedCacheableImageView loads one image,
// applied to a Picasso 2.5.2 request.
package uk.co.senab.bitmapcache;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class PicassoBitmapOptions {

    private int placeholder;
    private int targetWidth;
    private int targetHeight;
    private String key;

    /**
     * Options for loading into the given view.
     */
    public PicassoBitmapOptions(ImageView view) {
    }

    /**
     * Drawable shown until the image has loaded (and when there is no image).
     */
    public PicassoBitmapOptions placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public PicassoBitmapOptions setTargetWidth(int width) {
        targetWidth = width;
        return this;
    }

    public PicassoBitmapOptions setTargetHeight(int height) {
        targetHeight = height;
        return this;
    }

    /**
     * Cache key used in place of the URL.
     */
    public PicassoBitmapOptions setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Puts these options on a Picasso request (for NetworkedCacheableImageView).
     */
    public RequestCreator apply(RequestCreator request) {
        if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            request.resize(targetWidth, targetHeight).centerCrop();
        }
        if (key != null) {
            request.stableKey(key);
        }
        return request;
    }
}
