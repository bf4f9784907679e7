/*
 * Image source of Html.fromHtml: each <img> gets an empty drawable at once, and Universal Image
 * Loader fetches the picture. When it arrives, the picture goes into that drawable, scaled down to
 * the width of the text view if wider, and the text is set again so the lines make room for it.
 */
package com.evvano.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Each getDrawable call starts a load of its own. container must be the view that shows the text,
 * so that the resize and redraw reach it.
 */
public class UILImageGetter implements Html.ImageGetter {
    public final View container;
    public final Context context;

    public UILImageGetter(View container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load ends, with empty bounds until then, so the text is first laid
        // out with no room for the picture.
        UrlImageDrawable urlDrawable = new UrlImageDrawable(context);
        ImageLoader.getInstance().loadImage(source, new ImageLoadedListener(urlDrawable));
        return urlDrawable;
    }

    public final class ImageLoadedListener extends SimpleImageLoadingListener {
        public final UrlImageDrawable urlDrawable;

        public ImageLoadedListener(UrlImageDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage == null) {
                return;
            }
            int width = loadedImage.getWidth();
            int height = loadedImage.getHeight();
            // The available width leaves out padding. Before layout it is 0 or less, and the
            // picture then keeps its own size.
            int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (maxWidth > 0 && width > maxWidth) {
                // Height is scaled by the same ratio in integer math: 1200×800 in a 600 px width
                // becomes 600×400.
                height = height * maxWidth / width;
                width = maxWidth;
            }

            Drawable drawable = new BitmapDrawable(context.getResources(), loadedImage);
            drawable.setBounds(0, 0, width, height);
            // The returned drawable takes the same bounds, since those are what the text layout
            // measures.
            urlDrawable.setBounds(0, 0, width, height);
            urlDrawable.drawable = drawable;

            if (container instanceof TextView) {
                TextView textView = (TextView) container;
                // Setting the same text again makes the TextView lay out its lines anew with the
                // new bounds, while invalidate alone would only redraw.
                textView.setText(textView.getText());
            } else {
                container.invalidate();
            }
        }
    }

    public static final class UrlImageDrawable extends BitmapDrawable {
        public Drawable drawable;

        public UrlImageDrawable(Context context) {
            // The null bitmap means this drawable paints nothing of its own; draw hands over to
            // the loaded picture.
            super(context.getResources(), (Bitmap) null);
        }

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn until the picture has arrived.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
