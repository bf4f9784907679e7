/*
 * Dialog button listener that opens a fixed help page on any click, passing the host's context and
 * a parsed URI to an ads utility call.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;

public final class SupportLinkDialogListener implements DialogInterface.OnClickListener {
    public final DialogHost host;

    public SupportLinkDialogListener(DialogHost dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        zzs.zzc();
        zzr.zzV(this.host.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
    }
}
