/*
 * Adapts EnabledEventsStrategy to ScribeEvent by supplying a fixed ScribeFilesSender and setting
 * the rollover from the config's send interval when the strategy is built.
 */
package unnamed;

import android.content.Context;

import com.twitter.sdk.android.core.internal.scribe.EnabledEventsStrategy;
import com.twitter.sdk.android.core.internal.scribe.FilesSender;
import com.twitter.sdk.android.core.internal.scribe.ScribeConfig;
import com.twitter.sdk.android.core.internal.scribe.ScribeEvent;
import com.twitter.sdk.android.core.internal.scribe.ScribeFilesSender;

import java.util.concurrent.ScheduledExecutorService;

public final class EnabledScribeEventsStrategy extends EnabledEventsStrategy<ScribeEvent> {

    public final ScribeFilesSender filesSender;

    public EnabledScribeEventsStrategy(Context context, ScheduledExecutorService executor,
                                ScribeEventSource scribeEventSource, ScribeConfig config,
                                ScribeFilesSender filesSender) {
        super(context, executor, scribeEventSource);
        this.filesSender = filesSender;
        // Called after the sender is stored, so the sender is already set when the rollover is
        // configured; the config is read only here, and later changes to it are not seen.
        configureRollover(config.sendIntervalSeconds);
    }

    @Override
    public final FilesSender getFilesSender() {
        // Returns the same sender given at construction on every call.
        return filesSender;
    }
}
