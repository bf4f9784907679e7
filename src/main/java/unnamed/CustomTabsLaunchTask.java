/*
 * Opens a Uri in a Custom Tab tied to the session that zzafm supplies, then hands the launching
 * Context back to zzafm as an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.internal.ads.zzafk;
import com.google.android.gms.internal.ads.zzafm;

public final class CustomTabsLaunchTask implements zzafk {
    public final zzafm helper;
    public final Context context;
    public final Uri url;

    @Override
    public final void zza() {
        zzafm helper = this.helper;
        CustomTabsSession customTabsSession = helper.zzc();
        new CustomTabsIntent.Builder(customTabsSession).build().launchUrl(this.context, this.url);
        // The Context must be an Activity, or this cast throws ClassCastException after the tab
        // has already been launched.
        helper.zzb((Activity) this.context);
    }

    public CustomTabsLaunchTask(zzafm helper, Context context, Uri uri) {
        this.helper = helper;
        this.context = context;
        this.url = uri;
    }
}
