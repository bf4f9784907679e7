/*
 * Unregisters the given lifecycle callbacks from the application when run. The unregistration
 * happens on whatever thread executes the task, rather than when the task is created. Removal
 * works only if the same callbacks instance was registered.
 */
package unnamed;

import android.app.Application;

public final class UnregisterLifecycleTask implements java.lang.Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public UnregisterLifecycleTask(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }

}
