/*
 * Turns a Bitmap into a zzagt. The Bitmap is wrapped in a BitmapDrawable built on the system
 * Resources and paired with the stored URI string parsed as a Uri, plus the stored scale, width
 * and height.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzagt;
import com.google.android.gms.internal.ads.zzebi;

public final class BitmapDrawableConverter
implements zzebi {
    public final String uri;
    public final double scale;
    public final int width;
    public final int height;

    public BitmapDrawableConverter(String uri, double d, int n, int n2) {
        this.uri = uri;
        this.scale = d;
        this.width = n;
        this.height = n2;
    }

    @Override
    public final Object zza(Object object) {
        double d = this.scale;
        int n = this.width;
        int n2 = this.height;
        // The cast requires the input to be a Bitmap; any other type throws ClassCastException.
        return new zzagt(new BitmapDrawable(Resources.getSystem(), (Bitmap)object), Uri.parse(this.uri), d, n, n2);
    }
}
