/*
 * Returns the result of zzF on the analytics instance's a member when called; any exception
 * propagates to the caller.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AnalyticsIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final java.lang.Object call() throws java.lang.Exception {
        return this.analytics.a.zzF();
    }

}
