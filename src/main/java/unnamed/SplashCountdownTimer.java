/*
 * Shows the splash screen for the given time, then starts EvvanoMainActivity and finishes the
 * splash activity.
 */
package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;

import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.SplashScreenActivity;

public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashScreenActivity activity;

    public SplashCountdownTimer(SplashScreenActivity activity, long millisInFuture) {
        // Ticks come every 1000 ms, but onTick is empty; only onFinish has an effect.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        SplashScreenActivity activity = this.activity;
        activity.startActivity(new Intent(activity, EvvanoMainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in the main activity
        // does not return to it.
        activity.finish();
    }
}
