/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.commons.ImageLoader (no registry
 * serves messagekit): how the chat list loads the image of an image message into its view.
 */
package tz.co.hosannahighertech.messagekit.commons;

import android.widget.ImageView;

import androidx.annotation.Nullable;

public interface ImageLoader {
    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
