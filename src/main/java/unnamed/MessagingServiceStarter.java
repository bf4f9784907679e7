/*
 * A Callable that asks the ServiceStarter singleton to start the messaging service for the stored
 * context and intent. The result of startMessagingService is returned as the Callable's Object,
 * and the context and intent are used exactly as passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.ServiceStarter;

import java.util.concurrent.Callable;

public final class MessagingServiceStarter implements Callable {

    public final Context context;

    public final Intent intent;

    public MessagingServiceStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Object call() {
        Object processorField = FcmBroadcastProcessor.c;
        return ServiceStarter.a().startMessagingService(context, intent);
    }
}
