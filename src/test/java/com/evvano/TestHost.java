package com.evvano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What the host does for the tests: the backend stand-in, and the main looper while replies come in. */
public final class TestHost {

    private TestHost() {
    }

    /** A new process starts with no open database: drop the one the previous test's app opened. */
    public static void resetApp() {
        com.evvano.dao.EvvanoDatabaseHelper.instance = null;
    }

    public static void startServer() {
        stubserver.StubServer.ensureRunning();
    }

    /** Runs the main looper until the condition holds (AsyncTask replies are posted to it from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Google Play services and the Play Store as a device has them: system packages, enabled, signed with Google's
     * release certificate, Play services at the version the app's play-services-basement requires. This is what
     * GooglePlayServicesUtilLight.isGooglePlayServicesAvailable checks (BaseNavigationActivity.checkGooglePlayService).
     */
    public static void installPlayServices() {
        Signature google = new Signature(googleReleaseCertificate());
        org.robolectric.shadows.ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo playServices = systemPackage("com.google.android.gms", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE, google);
        playServices.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
        playServices.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        packageManager.installPackage(playServices);
        packageManager.installPackage(systemPackage("com.android.vending", 84000000, google));
        PlayServicesMessaging.install();
    }

    /**
     * The messaging part of Google Play services on the device: the service apps bind with
     * "com.google.android.c2dm.intent.REGISTER" and talk to through Messengers (play-services-cloud-messaging's
     * MessengerIpcClient). It gives each app instance a registration token and keeps the topics it subscribes.
     */
    public static final class PlayServicesMessaging {
        public static final Set<String> topics = Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        public static volatile String token;

        static void install() {
            topics.clear();
            token = null;
            android.os.Messenger service = new android.os.Messenger(new android.os.Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(android.os.Message message) {
                    answer(message);
                }
            });
            Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(register,
                    new android.content.ComponentName("com.google.android.gms", "com.google.android.gms.gcm.GcmService"), service.getBinder());
        }

        private static void answer(android.os.Message request) {
            android.os.Bundle envelope = request.getData();
            android.os.Bundle reply = new android.os.Bundle();
            if (envelope.getBoolean("oneWay")) {
                reply.putBoolean("ack", true);
            } else {
                android.os.Bundle asked = envelope.getBundle("data");
                android.os.Bundle result = new android.os.Bundle();
                if (token == null) {
                    token = "host-token-" + Integer.toHexString(String.valueOf(asked.getString("appid")).hashCode());
                }
                String topic = asked.getString("gcm.topic");
                if (topic != null) {
                    if ("1".equals(asked.getString("delete"))) {
                        topics.remove(topic.replace("/topics/", ""));
                    } else {
                        topics.add(topic.replace("/topics/", ""));
                    }
                }
                result.putString("registration_id", token);
                reply.putBundle("data", result);
            }
            android.os.Message answer = android.os.Message.obtain();
            answer.what = request.what;
            answer.arg1 = request.arg1;
            answer.setData(reply);
            try {
                request.replyTo.send(answer);
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The system binding an app's own service for an intent with the given action (as FirebaseMessaging does to
     * hand a new token or a message to the app's FirebaseMessagingService): creates the service and hands out
     * the binder its onBind returns.
     */
    public static void bindAppService(Class<? extends android.app.Service> type, String action) {
        android.app.Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(application.getPackageName());
        android.app.Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(application, type), service.onBind(intent));
    }

    private static PackageInfo systemPackage(String packageName, int versionCode, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new Signature[] {signature};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_INSTALLED;
        return info;
    }

    // Google's certificate as play-services-basement itself holds it (first entry of the list it verifies against).
    private static byte[] googleReleaseCertificate() {
        try {
            Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            certificates.setAccessible(true);
            Object first = ((Object[]) certificates.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(first);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-basement changed: find its certificate list again", e);
        }
    }

    /**
     * The system's part when the app starts one of its own activities: takes the next intent the app started and
     * creates, starts and shows that activity. Returns null when the app started nothing, or when the intent is
     * for another app (market://, ACTION_VIEW, ...), which is then consumed.
     */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        return start(intent);
    }

    /** Creates, starts and shows the activity the intent names, as the system does for an intent the app sent. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    /** The lifecycle driver of an activity that start() or startNext() created (to pause, stop, restart it). */
    public static ActivityController<? extends Activity> controllerOf(Activity activity) {
        return controllers.get(activity);
    }

    /** The permissions of the manifest that a device grants at install time (protection level normal). */
    public static void grantNormalPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.VIBRATE);
    }

    private static final Set<ShadowActivity.PermissionsRequest> answeredRequests = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The system's permission dialog and the user's answer to it: when the activity has asked for permissions
     * not answered yet, grants (or denies) them all and reports the result to the activity. Returns whether
     * there was a request to answer.
     */
    public static boolean answerPermissionRequest(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answeredRequests.add(request)) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * What Android does when it starts the app's process and Robolectric leaves out: a new process starts with
     * fresh library state, and Android creates the content providers the manifest declares (FirebaseInitProvider
     * sets up the default FirebaseApp).
     */
    public static void startAppProcess() {
        android.app.Application application = RuntimeEnvironment.getApplication();
        try {
            // a new process has no FirebaseApp and no cached FCM token yet; Robolectric keeps library statics
            // from one test to the next, so they are dropped here
            com.google.firebase.FirebaseApp.clearInstancesForTest();
            Field tokenStore = com.google.firebase.messaging.FirebaseMessaging.class.getDeclaredField("store");
            tokenStore.setAccessible(true);
            tokenStore.set(null, null);
            // and no connection to Play services yet (play-services-cloud-messaging's MessengerIpcClient singleton)
            Field messengerClient = Class.forName("com.google.android.gms.cloudmessaging.zzv").getDeclaredField("zza");
            messengerClient.setAccessible(true);
            messengerClient.set(null, null);
            // and an EventBus without the subscribers and sticky events of earlier tests
            Field eventBus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            eventBus.set(null, null);
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
