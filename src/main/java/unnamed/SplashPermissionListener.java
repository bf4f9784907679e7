/*
 * Leaves the splash screen after the Dexter permission check, whether or not every permission was
 * granted. Both branches pick the same activity, so the outcome does not change what follows. The
 * splash stays for at least 3000 ms from startTimeMillis. A SplashCountdownTimer covers the
 * remainder, or once that time has passed the code opens EvvanoMainActivity and finishes the
 * splash at once.
 */
package unnamed;

import android.content.Intent;

import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.SplashScreenActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class SplashPermissionListener implements MultiplePermissionsListener {
    public final SplashScreenActivity activity;

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues the request right away without showing a rationale first.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        SplashScreenActivity target;
        SplashScreenActivity activity;
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            target = activity = this.activity;
        } else {
            int code = SplashScreenActivity.DEFAULT_CODE;
            target = activity = this.activity;
        }
        int code = SplashScreenActivity.DEFAULT_CODE;
        long elapsed = System.currentTimeMillis() - target.startTimeMillis;
        SplashScreenActivity activity2 = this.activity;
        // For example, after 1200 ms elapsed, remaining is 1800 and the timer is created with
        // 1800. After 3500 ms, remaining is -500 and the main screen opens at once. Exactly zero
        // also counts as expired.
        long remaining = 3000 - elapsed;
        if (remaining > 0) {
            new SplashCountdownTimer(activity2, remaining).start();
        } else {
            activity2.startActivity(new Intent(activity2, EvvanoMainActivity.class));
            activity2.finish();
    	}
    }

    public SplashPermissionListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
