// Stand-in for uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView (Android-BitmapCache),
// which no public registry serves: an ImageView that loads an image URL, here through
// Picasso 2.5.2.
package uk.co.senab.bitmapcache.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

public class NetworkedCacheableImageView extends ImageView {

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads url into this view with the options; an empty url shows only the placeholder. The
     * listener (may be null) hears whether the load succeeded.
     */
    public void loadImage(String url, PicassoBitmapOptions options, Callback listener) {
        options.apply(Picasso.with(getContext()).load(TextUtils.isEmpty(url) ? null : url))
                .into(this, listener);
    }
}
