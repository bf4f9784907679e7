/*
 * Drives the app's push handling without FCM. Each test builds a message model with `push`, which
 * wraps it as the single "data" entry of a `RemoteMessage` and calls `onMessageReceived` on the
 * service directly. The test then checks what the app left behind: posted notifications, the
 * intents inside them, rows in the DAOs, default preferences and shown dialogs. A notification is
 * never fired. Its saved `Intent` is read from the `PendingIntent` shadow and started with
 * `TestHost.start`, so the screen it targets can be inspected. Tests that need an open home screen
 * launch it before pushing.
 */
package com.evvano.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.TestHost;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.DailyDevotionalDAO;
import com.evvano.dao.VOTDDAO;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.ui.activity.BibleTestSupport;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;
import com.evvano.dao.RealmDAO;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.Launcher;
import com.evvano.ui.activity.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Push registration and the push messages the app handles, started as FCM starts them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Shared by every test and by the helpers at the end of the class, which read its notification
     * and clipboard services.
     */
    private Application application;
    /**
     * The default preferences, where the upgrade messages record `isNeedUpgrade` and
     * `downloadVersion`.
     */
    private SharedPreferences preferences;
    /**
     * A fresh service for each test, built by the Robolectric controller so `onCreate` has run
     * before `push` hands it a message.
     */
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        // Runs before the application, preferences and service are fetched, so whatever device
        // state it sets up is in place when the service is created.
        Launcher.prepareDevice();
        application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    // The first start subscribes the topics of the language's enabled feeds and stores the token Play
    // services issues with the app's version code.
    @Test
    public void firstStartRegistersForPush() {
        launchHomeScreen();
        // Registration data is kept in a preferences file named "EvvanoMainActivity", not in the
        // default preferences read elsewhere in this class.
        SharedPreferences registration = application.getSharedPreferences("EvvanoMainActivity", Context.MODE_PRIVATE);

        // Polls because the token is stored some time after the home screen starts; an empty
        // string counts as "not yet registered".
        TestHost.waitFor(() -> !registration.getString("gcm_registration_id_v2", "").isEmpty());
        assertEquals(TestHost.PlayServicesMessaging.token, registration.getString("gcm_registration_id_v2", ""));
        // `app_version_v2` holds the version code the token was stored with; 0 is only the default
        // for a missing key.
        assertEquals(1, registration.getInt("app_version_v2", 0));
        TestHost.waitFor(() -> TestHost.PlayServicesMessaging.topics.contains("evvano_android_devotional_1")
                && TestHost.PlayServicesMessaging.topics.contains("evvano_android_votd_1"));
    }

    // Message 2000: an announcement posts a notification tagged with the MD5 of title and message; it opens the
    // message screen, which shows the title and the plain text.
    @Test
    public void announcementOpensMessageScreen() throws Exception {
        // With null data the model has no "data" key at all (see `push`).
        push(2000, "Choir", "Practice moved", "Practice is at six today.", null);

        StatusBarNotification posted = onlyNotification();
        // The tag is the MD5 of title and message joined with no separator, here of "ChoirPractice
        // moved", so equal titles with different messages get different tags.
        assertEquals(md5Hex("Choir" + "Practice moved"), posted.getTag());
        // `getSavedIntent` gives the `Intent` wrapped by the content `PendingIntent`, which lets
        // the test open the screen without sending the notification.
        Intent opened = shadowOf(posted.getNotification().contentIntent).getSavedIntent();
        NotificationActivity screen = (NotificationActivity) TestHost.start(opened);

        assertEquals("Choir", ((TextView) screen.findViewById(com.evvano.android.R.id.lblTitle)).getText().toString());
        assertEquals("Practice is at six today.", ((TextView) screen.findViewById(com.evvano.android.R.id.lblMessage)).getText().toString());
        // The primary button closes the message screen.
        screen.primaryButton.performClick();
        assertTrue(screen.isFinishing());
    }

    // Message 2000 twice: each notification opens its own announcement, not the later one.
    @Test
    public void twoAnnouncementsOpenTheirOwnMessages() throws Exception {
        push(2000, "Choir", "Practice moved", "Practice is at six today.", null);
        Thread.sleep(5); // the notification's request code comes from the clock's milliseconds
        push(2000, "Youth", "Camp", "Camp starts on Friday.", null);

        Intent opened = null;
        // Both notifications stay active because their tags differ. The loop picks the first
        // announcement's notification by tag; if its intent had been overwritten by the second
        // push, the screen would show "Camp starts on Friday.".
        for (StatusBarNotification posted : ((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (posted.getTag().equals(md5Hex("Choir" + "Practice moved"))) {
                opened = shadowOf(posted.getNotification().contentIntent).getSavedIntent();
            }
        }
        NotificationActivity screen = (NotificationActivity) TestHost.start(opened);
        assertEquals("Practice is at six today.", ((TextView) screen.findViewById(com.evvano.android.R.id.lblMessage)).getText().toString());
    }

    // Message 10006: a verse of the day is stored and its notification opens the message screen, whose Share sheet
    // (NotificationShareListener) copies the verse.
    @Test
    public void verseOfTheDayIsStoredAndShared() throws Exception {
        // The verse travels as a JSON string nested inside the model's "data" field, so it is
        // serialised twice.
        JSONObject votd = new JSONObject().put("verse", "John 3:16").put("content", "For God so loved the world")
                .put("publish_date", "2024-05-01").put("bible_language_id", 2);
        push(10006, "Verse of the day", "John 3:16", "For God so loved the world", votd.toString());

        // Read back under language 2, the `bible_language_id` sent in the payload.
        assertEquals("John 3:16", VOTDDAO.findAllByBibleLanguageId(2, 1, 10).get(0).verse);
        NotificationActivity screen = (NotificationActivity) TestHost.start(shadowOf(onlyNotification().getNotification().contentIntent).getSavedIntent());
        // The secondary button opens the share sheet shown as the latest dialog.
        screen.secondaryButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView items = sheet.findViewById(com.evvano.android.R.id.bottom_sheet_gridview);
        // The sheet's grid adapter yields `MenuItem`s; only the one whose id is `copy` is clicked.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == com.evvano.android.R.id.copy) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        // Lets the work posted by the item click run before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the verse reference, a newline, then the verse content.
        assertEquals("John 3:16\nFor God so loved the world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // Message 10005: a devotional is stored and its notification opens the devotional's page.
    @Test
    public void devotionalIsStoredAndNotified() throws Exception {
        JSONObject devotional = new JSONObject().put("daily_devotional_id", 77).put("bible_language_id", 2)
                .put("title", "Morning light").put("content", "Begin the day with thanks.").put("poem", "").put("thought", "")
                .put("link", "").put("publish_date", "2024-05-01");
        // The devotional's text comes from the data JSON; the model's own content field is left
        // empty.
        push(10005, "Daily devotional", "Morning light", "", devotional.toString());

        assertEquals("Morning light", DailyDevotionalDAO.findAllByLanguageId(2, 1, 10).get(0).title);
        Intent opened = shadowOf(onlyNotification().getNotification().contentIntent).getSavedIntent();
        assertEquals(DailyDevotionalDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Without the app's class loader the `Parcelable` "data" extra cannot be unmarshalled into
        // a `DailyDevotional`.
        opened.setExtrasClassLoader(DailyDevotional.class.getClassLoader());
        // The id 77 sent as `daily_devotional_id` comes back in the opened intent.
        assertEquals(77, ((DailyDevotional) opened.getParcelableExtra("data")).daily_devotional_id);
    }

    // Message 10004: a bookmark made on another device is stored as synced, its text rebuilt from the installed
    // version's verses; no notification.
    @Test
    public void syncedBookmarkIsStoredWithLocalText() throws Exception {
        EvvanoMainActivity main = launchHomeScreen();
        // Version 2 must be installed so `BibleContentDAO` has the verses the bookmark's text is
        // rebuilt from.
        BibleTestSupport.installVersion(main, 2);
        JSONObject bookmark = new JSONObject().put("id", 900).put("content_type", 1).put("book_number", 1).put("chapter_number", 1)
                .put("verse_number", 1).put("bible_version_id", 2).put("bible_language_id", 2)
                .put("book_chapter_verse", "Genesis 1:1-2").put("bookmark_color", "-65536").put("created", "1714550400000");
        // Counted before the push, so the check at the end shows the bookmark added no
        // notification even if launching the home screen posted some.
        int notifications = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).size();

        push(10004, "", "", "", bookmark.toString());

        // With an empty keyword every bookmark under 2 is listed; exactly one means the push
        // stored a single row.
        java.util.List<com.evvano.model.bible.BibleData> stored = BibleBookmarkDAO.findAllByKeyword("", 2, 1, 10, 0);
        assertEquals(1, stored.size());
        assertEquals("Genesis 1:1-2", stored.get(0).book_chapter_verse);
        assertTrue(stored.get(0).isSync);
        assertEquals(BibleContentDAO.getBibleContent(1, 1, 1, 2).content + BibleContentDAO.getBibleContent(1, 1, 2, 2).content, stored.get(0).content);
        assertEquals(notifications, shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    // Message 1003: the home sections are fetched again into Realm.
    @Test
    public void homeSectionChangeRefetchesSections() throws Exception {
        push(1003, "", "", "", null);

        // Each poll opens its own Realm on `Evvano.configDB` and closes it before returning. The
        // wait ends once any icon section is stored.
        TestHost.waitFor(() -> {
            Realm realm = Realm.getInstance(Evvano.configDB);
            int count = new RealmDAO(realm).findAllIconSection().size();
            realm.close();
            return count > 0;
        });
    }

    // Message 1000 with the mandatory-upgrade dialog: stored, notified, and the open home screen asks; Close exits.
    @Test
    public void mandatoryUpgradePromptsAndCloseExits() throws Exception {
        EvvanoMainActivity main = launchHomeScreen();
        // For upgrade messages, "data" is a plain version string rather than JSON.
        push(1000, "Update", "Version 9.9 is required", "", "9.9");
        // The home screen's dialog is shown through the main looper, so it must be idled before
        // `getLatestDialog`.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(preferences.getBoolean("isNeedUpgrade", false));
        assertEquals("9.9", preferences.getString("downloadVersion", null));
        assertEquals(1, shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's content is the message, not the model's content field.
        assertEquals("Version 9.9 is required", dialog.getContentView().getText().toString());
        // The negative action, Close, finishes the home screen.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(main.isFinishing());
    }

    // Message 1001 with the optional-upgrade dialog: Yes opens the store page.
    @Test
    public void optionalUpgradeYesOpensStore() throws Exception {
        launchHomeScreen();
        push(1001, "Update", "Version 9.9 is out", "", "9.9");
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Yes starts an activity for the store URI built from the app's own package name.
        assertEquals("market://details?id=" + application.getPackageName(), shadowOf(application).getNextStartedActivity().getDataString());
        // The default here is true, so the check passes only when false was actually written.
        assertFalse(preferences.getBoolean("isNeedUpgrade", true));
    }

    // An update push for a version that is not newer than the installed one is ignored.
    @Test
    public void updatePushForOlderVersionIsIgnored() throws Exception {
        // Version 0.1 is not newer than the installed version, so the message is dropped.
        push(1001, "Update", "Version 0.1", "", "0.1");

        // `downloadVersion` is still unset, so the "" default comes back.
        assertEquals("", preferences.getString("downloadVersion", ""));
        assertEquals(0, shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    // Any other message id: the notification opens the home screen, which shows the message in a dialog.
    @Test
    public void otherPushShowsMessageOnHome() throws Exception {
        // 3000 matches no handled message id, so it takes the default path.
        push(3000, "Welcome", "Thank you for installing", "", null);

        Intent opened = shadowOf(onlyNotification().getNotification().contentIntent).getSavedIntent();
        assertEquals(EvvanoMainActivity.class.getName(), opened.getComponent().getClassName());
        // Starting the home screen with this intent makes it show the message as a dialog, with
        // the model's title as the dialog title.
        TestHost.start(opened);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Thank you for installing", ((MaterialDialog) dialog).getContentView().getText().toString());
        assertEquals("Welcome", ((MaterialDialog) dialog).getTitleView().getText().toString());
    }

    private EvvanoMainActivity launchHomeScreen() {
        return Launcher.launchHome();
    }

    /**
     * Every model carries all five fields, with `image_url` always empty. "data" is added only
     * when non-null, so a null argument and an empty string differ.
     */
    private void push(int messageId, String title, String message, String content, String data) throws Exception {
        JSONObject model = new JSONObject();
        model.put("message_id", messageId);
        model.put("title", title);
        model.put("message", message);
        model.put("content", content);
        model.put("image_url", "");
        if (data != null) {
            model.put("data", data);
        }
        // The whole model goes in as one JSON string under the key "data". The call runs on the
        // test thread and returns before any background work the service starts.
        service.onMessageReceived(new RemoteMessage.Builder("evvano@fcm.googleapis.com").addData("data", model.toString()).build());
    }

    /**
     * Fails unless exactly one notification is active and it has a content intent; tests that
     * expect one rely on this check.
     */
    private StatusBarNotification onlyNotification() {
        StatusBarNotification[] active = ((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        assertEquals(1, active.length);
        assertNotNull(active[0].getNotification().contentIntent);
        return active[0];
    }

    private static String md5Hex(String text) throws Exception {
        // Hashes the default-charset bytes. Signum 1 keeps the `BigInteger` non-negative, and
        // `%032x` pads it to 32 hex digits, so a digest whose first byte is 0x0a keeps its leading
        // zero.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
    }
}
