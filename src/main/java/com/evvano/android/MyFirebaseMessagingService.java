/*
 * Receives Firebase data messages, parses the JSON found under the "data" key into a
 * PushDataResponseModel and branches on its message_id. Update ids record the offered version in
 * the shared settings and post a sticky EventBus event. The home-section id refetches icon
 * sections through IconSectionListener. Ids 10004 to 10006 store a bookmark, devotional or
 * verse-of-the-day record, and most ids raise a system notification whose tap target depends on
 * the id. Token refreshes are sent from a background thread as a form POST whose fields come from
 * a built query string. sendNotification shows a big-text notification, or a big-picture one when
 * an image loads, and creates the channel on first use.
 */
package com.evvano.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.evvano.conn.GetHomeSectionConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleBookmarkDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.DailyDevotionalDAO;
import com.evvano.dao.RealmDAO;
import com.evvano.dao.VOTDDAO;
import com.evvano.model.PushDataResponseModel;
import com.evvano.model.SettingData;
import com.evvano.model.VotdModel;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleData;
import com.evvano.model.daily_devotional.DailyDevotional;
import com.evvano.model.events.StickyUpdateApp;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.DailyDevotionalDetailActivity;
import com.evvano.ui.activity.NotificationActivity;
import com.evvano.utils.MD5;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.Realm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final static String TAG = "MyFirebaseMsgService";

        /**
         * Only data payloads that carry a "data" key are handled. A JSON null gives a null model
         * and nothing happens. Any exception thrown while parsing or handling is logged and
         * dropped, so one bad message does not stop the service.
         */
        @Override
        public void onMessageReceived(RemoteMessage message) {

        Map<String, String> map = message.getData();
        if (map.containsKey("data")) {

            String s = map.get("data");

            try {
                Gson gson = new Gson();
                PushDataResponseModel res = gson.fromJson(s, PushDataResponseModel.class);

                if (res != null) {
                    handlePushMessage(res);
                }

            } catch (Exception parseException) {
                Log.e(TAG, "Failed to handle push message", parseException);
            }
        }
    }

    /**
     * Runs when the messaging token changes. Registration happens on a new thread, so this method
     * returns at once.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(this, token);
    }

    /**
     * Returns true only for a non-null online version for which Utils.compareVersions(online,
     * installed) is positive. A null version always gives false, so update pushes with no data are
     * ignored.
     */
    public static boolean isNewVersion(Context pContext, String pVersionOnline) {
        return (pVersionOnline != null && Utils.compareVersions(pVersionOnline, Utils.getAppVersion(pContext)) > 0);
    }


    //Push Notification
    public static void sendRegistrationToServer(final Context pContext, final String pRegId) {
        // A null or empty token is skipped. Otherwise all the work runs on a new thread, because
        // the OkHttp call below blocks.
        if (pRegId != null && !pRegId.equals("")) {
            Thread thread = new Thread() {
                public final void run() {
                    Context lContext = pContext;
                    String lDeviceName = android.os.Build.MODEL;

                    // Every field is appended here as a query string and later split back on '?',
                    // '&' and '=' into form fields, so values are not URL-encoded. A value that
                    // contains '&' or '=' splits into extra pieces.
                    String lUrl = "https://push.scriptura.example/api/register?api_key=YOUR_API_KEY&registration_id=" + pRegId;

                    // settings.username and settings.name are joined as plain text, so a null
                    // field is sent as the text "null".
                    SettingData settings = Evvano.getSettings();

                    //GET DEVICE_ID
                    String android_id = null;
                    // Reading ANDROID_ID can throw SecurityException. That exception, a null
                    // result and an empty result all lead to an empty device_id.
                    try {
                        android_id = Settings.Secure.getString(lContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }catch (SecurityException e){
                        android_id = null;
                    }
                    if(android_id == null || android_id.isEmpty()){
                        android_id = "";
                    }
                    //End GET DEVICE_ID

                    lUrl = lUrl + "&device_id=" + android_id;

                    lUrl = lUrl + "&subscriber_code=" + settings.username;
                    lUrl = lUrl + "&subscriber_name=" + settings.name;
                    lUrl = lUrl + "&app_version=" + Utils.getAppVersion(pContext.getApplicationContext());
                    // Index 0 is the bare endpoint and index 1 is the query string. The request
                    // becomes a POST to the endpoint, with the query fields moved into a form
                    // body.
                    String[] lsUrlPart = StringUtils.split(lUrl, "?");

                    try {
                        // Connect and read timeouts are 120 seconds each. The wait blocks only
                        // this worker thread.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(120, TimeUnit.SECONDS)
                                .readTimeout(120, TimeUnit.SECONDS)
                                .build();
                        //create post params
                        FormBody.Builder lParamBuilder = new FormBody.Builder();
                        // With no '?' part the form body stays empty. A field is kept only when
                        // splitting it on '=' gives exactly two parts, so "registration_id=abc" is
                        // sent as registration_id → abc.
                        if (lsUrlPart.length > 1) {
                            String[] lsParameters = StringUtils.split(lsUrlPart[1], "&");
                            for (String lsParam : lsParameters) {
                                String[] lsParamPart = StringUtils.split(lsParam, "=");
                                if (lsParamPart.length == 2) {
                                    lParamBuilder.add(lsParamPart[0], lsParamPart[1]);
                                }
                            }
                        }
                        //end create post params

                        FormBody body = lParamBuilder.build();
                        Request request = new Request.Builder()
                                .url(lsUrlPart[0])
                                .post(body)
                                .build();

                        // A non-2xx response is closed and turned into an IOException, which the
                        // catch below only logs. The registration is not retried.
                        Response response = client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        // Reading the whole body with string() also releases the connection. The
                        // text itself is not used.
                        String result = response.body().string();

                    } catch (Exception e) {
                        Log.e(TAG, "Failed to register:" + e);
                    }
                }
            };
            thread.start();
        }
    }


    /*
    1000 = New Update Mandatory
    1001 = New Update
    1002 = Reset Update
    1003 = Change Home Section

    **New announcement
    2000 = All Device
    2001 = Specific Device
     */
    public final void handlePushMessage(PushDataResponseModel pushDataResponseModel) {

        // The comment above lists ids 1000 to 2001. Ids 10004 to 10006 carry a JSON object in
        // data. Any other id reaches default.
        switch (pushDataResponseModel.message_id) {
            case 1000:
                //New Update Mandatory

                if (isNewVersion(MyFirebaseMessagingService.this, pushDataResponseModel.data)) {
                    // Mandatory update: stores the offered version and sets isNeedUpgrade to true.
                    // This runs only when data is newer than the installed version.
                    SettingData settings = Evvano.getSettings();
                    settings.downloadVersion = pushDataResponseModel.data;
                    settings.isNeedUpgrade = true;
                    settings.save();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A tap opens the store listing for this app's own package through the market:
                    // scheme.
                    intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The id is the current milliseconds mod 1000, so it ranges from 0 to 999. For
                    // example, 1700000000123 and 1700000001123 both give 123. The id is also the
                    // PendingIntent request code, and the MD5 tag in sendNotification keeps
                    // different texts apart.
                    int iUniqueId = (int) (System.currentTimeMillis() % 1000);
                    sendNotification(this, iUniqueId, pushDataResponseModel.title, pushDataResponseModel.message, pushDataResponseModel.image_url, intent);

                    // The event is sticky, so a subscriber that registers with EventBus later
                    // still receives the latest update notice.
                    EventBus.getDefault().postSticky(new StickyUpdateApp(1000, pushDataResponseModel.title, pushDataResponseModel.message));
                }
                break;

            case 1001:
                //New Update

                if (isNewVersion(MyFirebaseMessagingService.this, pushDataResponseModel.data)) {
                    // Optional update: the same steps as 1000, except that isNeedUpgrade stays
                    // false.
                    SettingData settings = Evvano.getSettings();
                    settings.downloadVersion = pushDataResponseModel.data;
                    settings.isNeedUpgrade = false;
                    settings.save();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    int iUniqueId = (int) (System.currentTimeMillis() % 1000);
                    sendNotification(this, iUniqueId, pushDataResponseModel.title, pushDataResponseModel.message, pushDataResponseModel.image_url, intent);

                    EventBus.getDefault().postSticky(new StickyUpdateApp(1001, pushDataResponseModel.title, pushDataResponseModel.message));
                }
                break;

            case 1002:
                //New RESET Update

                SettingData settings = Evvano.getSettings();
                // Reset clears the stored version and the upgrade flag with no version check and
                // no notification. The sticky event carries an empty title and message.
                settings.downloadVersion = "";
                settings.isNeedUpgrade = false;
                settings.save();

                EventBus.getDefault().postSticky(new StickyUpdateApp(1002, "",""));
                break;

            case 1003:
                //Change HomeSection
                try {
                    // Starts a home-section fetch whose result goes to IconSectionListener, which
                    // replaces the stored icon sections. If starting the fetch throws, the stored
                    // sections are cleared here, the same way IconSectionListener.onException
                    // does.
                    new GetHomeSectionConn(getApplicationContext(), new IconSectionListener()).execute();
                } catch (Exception e) {

                    Realm realm = Realm.getInstance(Evvano.configDB);
                    RealmDAO realmDAO = new RealmDAO(realm);
                    realmDAO.deleteAllIconSection();

                    realm.close();
                }
                break;

            // ANNOUNCEMENT
            case 2000:
                // 2000 = All Device
            case 2001:
                // 2001 = Specific Device
                Intent intent1 = new Intent(MyFirebaseMessagingService.this, NotificationActivity.class);
                // Both announcement ids share this handling. The whole model is passed as a
                // Parcelable under "push" for NotificationActivity.
                Bundle b1 = new Bundle();
                b1.putParcelable("push", pushDataResponseModel);
                intent1.putExtras(b1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                int iUniqueId1 = (int) (System.currentTimeMillis() % 1000);
                sendNotification(MyFirebaseMessagingService.this, iUniqueId1, pushDataResponseModel.title, pushDataResponseModel.message, pushDataResponseModel.image_url, intent1);
                break;

            // Bookmark sync: data holds a BibleData object. The verse text is rebuilt from locally
            // stored chapter content before the record is inserted. No notification is shown for
            // this id.
            case 10004:

                if (pushDataResponseModel.data != null) {
                    try {
                        Gson gson = new Gson();
                        BibleData bibleData = gson.fromJson(pushDataResponseModel.data, BibleData.class);

                        if (bibleData != null) {

                            // isSync is set to true on every bookmark that is stored from a push.
                            bibleData.isSync = true;
                            //GET BIBLE BOOK
                            BibleBook lBook = BibleBookDAO.getBibleBookByBookNumber(bibleData.book_number, bibleData.bible_version_id);
                            // Book names come from the local book table. If the book is not found
                            // there, the names from the payload are kept.
                            if (lBook != null) {
                                bibleData.alias_name = lBook.alias_name;
                                bibleData.name = lBook.name;
                                bibleData.short_name = lBook.short_name;
                            }

                            //find all by chapter number
                            List<BibleData> ls_sub = BibleContentDAO.findAllByChapterNumber(bibleData.book_number, bibleData.chapter_number, bibleData.bible_version_id);
                            // If there is no local chapter, the payload's own content is kept.
                            // Otherwise content is replaced below, even with an empty string when
                            // no verse matches.
                            if (ls_sub != null) {
                                // Maps verse_number to its record, so each verse can be looked up
                                // by number.
                                SparseArray<BibleData> spLookup = new SparseArray<>();
                                for (BibleData bb : ls_sub) {
                                    spLookup.put(bb.verse_number, bb);
                                }


                                // The part after ':' lists verses and ranges separated by commas.
                                // For example, "…:16,18-19" splits into "16" and "18-19", which
                                // adds verse 16 and then verses 18 and 19, joined in that order
                                // with no separator.
                                String k_v = bibleData.book_chapter_verse;

                                String preferredContent = "";

                                String[] arrSplit = StringUtils.split(k_v, ":");
                                // With no ':' the verse list is empty, so content ends up empty.
                                String part_chapter = arrSplit.length > 1 ? arrSplit[1] : null;
                                String[] arrVerse = part_chapter != null ? StringUtils.split(part_chapter, ",") : new String[0];
                                for (String s_verse : arrVerse) {
                                    String[] arrVerseSplit = StringUtils.split(s_verse, "-");
                                    int countSplit = arrVerseSplit.length;
                                    try {
                                        // A range adds each stored verse from start to end
                                        // inclusive and skips any that are missing. A reversed
                                        // range such as 19-18 adds nothing.
                                        if (countSplit == 2) {

                                            int start = Integer.parseInt(arrVerseSplit[0]);
                                            int end = Integer.parseInt(arrVerseSplit[1]);

                                            for (int iStart = start; iStart <= end; iStart++) {
                                                BibleData subB = spLookup.get(iStart);
                                                if (subB != null) {
                                                    preferredContent += subB.content;
                                                }
                                            }
                                        } else {

                                            // A single verse that is missing from the chapter
                                            // throws NullPointerException. A part that is not a
                                            // number, such as "16-17-18", throws
                                            // NumberFormatException. Either one is caught below
                                            // and skips only that part.
                                            BibleData subB = spLookup.get(Integer.parseInt(s_verse));
                                            preferredContent += subB.content;
                                        }
                                    } catch (Exception e2) {

                                    }
                                }
                                bibleData.content = preferredContent;
                            }

                            BibleBookmarkDAO.insert(bibleData);
                        }
                    } catch (Exception e2) {

                    }
                }
                break;
            // Daily devotional: if the pushed record has no content, the full record is fetched by
            // id with a blocking call. FirebaseMessagingService runs onMessageReceived off the
            // main thread.
            case 10005:

                DailyDevotional dailyDevotional = null;
                if (pushDataResponseModel.data != null) {
                    try {
                        Gson gson = new Gson();
                        dailyDevotional = gson.fromJson(pushDataResponseModel.data, DailyDevotional.class);

                        if (dailyDevotional != null) {

                            try {

                                if (dailyDevotional.content == null || dailyDevotional.content.equals("")) {

                                    String result = fetchDailyDevotionalDetail(dailyDevotional.daily_devotional_id);
                                    if (result != null) {
                                        if (!result.equals("")) {
                                            try {
                                                //parse the fetched detail
                                                dailyDevotional = gson.fromJson(result, DailyDevotional.class);
                                                if(dailyDevotional != null){
                                                    DailyDevotionalDAO.insert(dailyDevotional);
                                                }
                                            } catch (Exception e2) {

                                            }
                                        }
                                    }

                                } else {
                                    DailyDevotionalDAO.insert(dailyDevotional);
                                }

                            } catch (Exception dashboardE) {
                                Log.e("FCM", dashboardE.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        Log.e("FCM", e.getMessage());
                    }
                }
                // The detail screen gets whatever record is held. That can be the unstored pushed
                // record when the fetch threw or returned nothing.
                if (dailyDevotional != null) {
                    //success
                    //show the device or app notification here
                    //ACTION = DailyDevotionalDetailActivity


                    Intent intent10005 = new Intent(MyFirebaseMessagingService.this, DailyDevotionalDetailActivity.class);
                    Bundle b10005 = new Bundle();
                    b10005.putParcelable("data", dailyDevotional);
                    intent10005.putExtras(b10005);
                    intent10005.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    int iUniqueId10005 = (int) (System.currentTimeMillis() % 1000);
                    sendNotification(MyFirebaseMessagingService.this, iUniqueId10005, pushDataResponseModel.title, pushDataResponseModel.message, pushDataResponseModel.image_url, intent10005);
                }


                break;
            // Verse of the day: the notification shows whenever data parses to a non-null model,
            // even if the insert failed.
            case 10006:

                boolean isParsed10006 = false;
                if (pushDataResponseModel.data != null) {
                    try {
                        Gson gson = new Gson();
                        VotdModel votdModel = gson.fromJson(pushDataResponseModel.data, VotdModel.class);
                        if (votdModel != null) {
                            isParsed10006 = true;
                            try {
                                VOTDDAO.insert(votdModel);
                            } catch (Exception dashboardE) {

                            }
                        }
                    } catch (Exception e) {

                    }
                }
                if (isParsed10006) {
                    //show the device or app notification here
                    //ACTION = NotificationActivity


                    Intent intent10006 = new Intent(MyFirebaseMessagingService.this, NotificationActivity.class);
                    Bundle b10006 = new Bundle();
                    // As with announcements, the whole push model goes to NotificationActivity
                    // under "push".
                    b10006.putParcelable("push", pushDataResponseModel);
                    intent10006.putExtras(b10006);
                    intent10006.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    int iUniqueId10006 = (int) (System.currentTimeMillis() % 1000);
                    sendNotification(MyFirebaseMessagingService.this, iUniqueId10006, pushDataResponseModel.title, pushDataResponseModel.message, pushDataResponseModel.image_url, intent10006);
                }


                break;

            default:

                // For any unlisted id, the main activity gets the push model under "push".
                // CLEAR_TOP brings an existing main activity forward and clears the activities
                // above it.
                Intent intent = new Intent(MyFirebaseMessagingService.this, EvvanoMainActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("push", pushDataResponseModel);
                intent.putExtras(b);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                int iUniqueId = (int) (System.currentTimeMillis() % 1000);
                sendNotification(MyFirebaseMessagingService.this, iUniqueId, pushDataResponseModel.title, pushDataResponseModel.message, pushDataResponseModel.image_url, intent);
                break;
        }

    }

    /**
     * Blocking GET for one devotional's detail, with 60-second connect and read timeouts. It
     * returns the raw body and throws IOException on network errors and non-2xx responses, so it
     * must not run on the main thread.
     */
    public static String fetchDailyDevotionalDetail(int pDailyDevotionalId) throws Exception {

        OkHttpClient lClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request lRequest = new Request.Builder()
                .url("https://api.scriptura.example/api/daily_devotional_detail?daily_devotional_id=" + pDailyDevotionalId)
                .build();

        Response lResponse = lClient.newCall(lRequest).execute();
        if (!lResponse.isSuccessful()) {
            lResponse.close();
            throw new IOException("Unexpected code " + lResponse);
        }
        String body = lResponse.body().string();

        return body;
    }

    /**
     * Posts a notification whose tap fires intentAction. iUniqueId serves both as the
     * PendingIntent request code and as the notification id. With no image_url the big-text form
     * is used. Otherwise the image is loaded first, and the text form is used if loading fails.
     */
    public static void sendNotification(Context context, int iUniqueId, String title, String message, String image_url, Intent intentAction) {


        if(image_url == null || image_url.equals("")) {
            SettingData settings = Evvano.getSettings();

            NotificationManager lNotifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_UPDATE_CURRENT means an existing pending intent with the same request code
                // and an equal intent (extras are ignored) gets these new extras. FLAG_IMMUTABLE
                // exists from API 23.
                pendingIntent = PendingIntent.getActivity(context, iUniqueId, intentAction, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, iUniqueId, intentAction, PendingIntent.FLAG_UPDATE_CURRENT);

            }

            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id comes from resources. The same id is created below if it is missing,
            // and from API 26 the channel's importance, not setPriority, decides how the
            // notification appears.
            String channelId = context.getString(R.string.fcm_default_channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setSound(defaultUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            // Notification tag: MD5 of title and message
            String iid = "";
            // The tag is the hex MD5 of title plus message. Identical texts with the same id
            // replace each other, and different texts coexist even when the ids match. A null
            // title or message joins as "null". If the encoding fails, the tag stays empty.
            MD5 lMD5 = new MD5();
            try {
                lMD5.Update(title + message, null);
                iid = lMD5.asHex();
                lMD5.Final();
            } catch (UnsupportedEncodingException unsupportedEncodingException) {

            }

            // On Oreo and up, must register a channel with the NotificationManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // The channel is created only when it is missing. Once a channel exists, its
                // importance and vibration stay as first created, so changing them here does not
                // affect existing installs.
                NotificationChannel channel = lNotifManager.getNotificationChannel(channelId);
                if (channel == null) {
                    String channelName = context.getString(R.string.app_name);
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    channel = new NotificationChannel(channelId, channelName, importance);
                    channel.setDescription("Scriptura Application");
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    lNotifManager.createNotificationChannel(channel);
                }
            }

            // Posting with the same tag and id replaces a notification that is already showing.
            lNotifManager.notify(iid, iUniqueId, notificationBuilder.build());

        }else{

            // loadImageSync blocks until the image is fetched and decoded, and returns null on
            // failure, which is handled below.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(image_url);
            if(bitmap!=null){
                SettingData settings = Evvano.getSettings();

                NotificationManager lNotifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


                PendingIntent pendingIntent = null;
                // This branch adds FLAG_IMMUTABLE only from API 31, while the text branch adds it
                // from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(context, iUniqueId, intentAction,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
                }else {
                    pendingIntent = PendingIntent.getActivity(context, iUniqueId, intentAction, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The expanded view shows the bitmap, with the title as heading and the message as
                // summary. The same bitmap is also the large icon.
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(title);
                bigPictureStyle.setSummaryText(message);
                bigPictureStyle.bigPicture(bitmap);

                String channelId = context.getString(R.string.fcm_default_channel);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(bitmap)
                        .setStyle(bigPictureStyle);

                notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

                // Notification tag: MD5 of title and message
                String iid = "";
                MD5 lMD5 = new MD5();
                try {
                    lMD5.Update(title + message, null);
                    iid = lMD5.asHex();
                    lMD5.Final();
                } catch (UnsupportedEncodingException unsupportedEncodingException) {

                }

                // On Oreo and up, must register a channel with the NotificationManager
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel channel = lNotifManager.getNotificationChannel(channelId);
                    if (channel == null) {
                        String channelName = context.getString(R.string.app_name);
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        channel = new NotificationChannel(channelId, channelName, importance);
                        channel.setDescription("KBBI Application");
                        channel.enableVibration(true);
                        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        lNotifManager.createNotificationChannel(channel);
                    }
                }

                lNotifManager.notify(iid, iUniqueId, notificationBuilder.build());

            } else {
                // Retries with a null image_url, which takes the text branch, so the recursion
                // goes at most one level deep.
                sendNotification(context, iUniqueId, title, message, null, intentAction);
            }
        }
    }
}
