/*
 * Drives the account flows reached from the home screen's drawer header: registration and its form
 * checks, logout and login, a login requested by another screen, Google sign-in, password reset,
 * profile editing, the profile photo and a password change. Each test starts from a freshly
 * launched home activity and a new email address built in setUp. Most tests reach a registered
 * state through shared helpers: openLogin opens the login screen from the header, register fills
 * the form and passes its result back to login, and registerAndComeHome also takes the home screen
 * started next. Results travel between activities through receiveResult, and server replies are
 * awaited with TestHost.waitFor on a toast, a dialog text or a finishing activity. Assertions read
 * the default shared preferences, where the app keeps the account fields.
 */
package com.evvano.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.TestHost;
import com.evvano.android.R;
import com.evvano.ui.activity.EvvanoMainActivity;
import com.evvano.ui.activity.Launcher;
import com.evvano.ui.activity.UserRegistrationActivity;
import com.evvano.ui.fragments.UserProfileFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts, from the drawer header of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Home activity launched in setUp; the header helpers and logOut act on this instance, while
     * registerAndComeHome returns the later home screen separately.
     */
    private EvvanoMainActivity main;
    private SharedPreferences preferences;
    /**
     * Built from System.nanoTime(), so each test registers an address that earlier runs have not
     * used.
     */
    private String email;

    /**
     * Every test starts on a prepared device with home already shown, so the header buttons can be
     * clicked at once.
     */
    @Before
    public void setUp() {
        Launcher.prepareDevice();
        main = Launcher.launchHome();
        preferences = PreferenceManager.getDefaultSharedPreferences(main);
        email = "reader" + System.nanoTime() + "@example.com";
    }

    // The header's Login, then Register: the server makes the account, the app keeps it and opens home.
    @Test
    public void registersAccount() {
        LoginActivity login = openLogin(main);

        // Registration finishes the form and passes its result to the login screen, which then
        // stores the account and closes.
        register(login, "secret1");

        assertTrue(preferences.getInt("user_id", 0) > 0);
        assertEquals(email, preferences.getString("username", null));
        assertEquals("Ruth Reader", preferences.getString("name", null));
        assertEquals("0812345", preferences.getString("mobile_phone", null));
        // The date picker was given month 4, which the library counts from zero, so the stored
        // birthday reads 05 (May).
        assertEquals("1990-05-17", preferences.getString("birthday", null));
        assertEquals("Your account was created.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // After login closes, the next started activity is a new home screen rather than a return
        // to the existing one.
        assertTrue(TestHost.startNext() instanceof EvvanoMainActivity);
    }

    // Form checks: empty fields get errors and are listed, typing clears a field's error, a mismatch and a bad birthday are named.
    @Test
    public void registrationFormChecksFields() {
        // The register link on the login screen starts the registration form, which startNext
        // returns.
        openLogin(main).findViewById(R.id.textLinkRegister).performClick();
        UserRegistrationActivity form = (UserRegistrationActivity) TestHost.startNext();
        EditText emailField = form.findViewById(R.id.textEmail);

        // Submitting the empty form lists each missing field in a dialog as "- label" and sets an
        // error on each empty EditText.
        form.findViewById(R.id.btnSignUp).performClick();
        String listed = latestDialogText();
        for (int label : new int[] {R.string.email_label, R.string.password_label, R.string.name_label, R.string.gender_label}) {
            assertTrue(listed, listed.contains("- " + form.getString(label)));
        }
        assertEquals(form.getString(R.string.Field_is_mandatory), emailField.getError().toString());
        assertEquals(form.getString(R.string.Field_is_mandatory), ((EditText) form.findViewById(R.id.textPassword2)).getError().toString());

        // Typing into a field clears its error, so the email no longer appears in the next list.
        emailField.setText(email);
        assertNull(emailField.getError());

        ((EditText) form.findViewById(R.id.textPassword)).setText("secret1");
        ((EditText) form.findViewById(R.id.textPassword2)).setText("secret2");
        ((EditText) form.findViewById(R.id.textName)).setText("Ruth Reader");
        ((EditText) form.findViewById(R.id.textBirthDay)).setText("1990-May-01");
        ((RadioButton) form.findViewById(R.id.gender2)).setChecked(true);
        form.findViewById(R.id.btnSignUp).performClick();
        listed = latestDialogText();
        assertTrue(listed, listed.contains("- " + form.getString(R.string.confirm_password_label)));
        assertTrue(listed, listed.contains("- " + form.getString(R.string.birthday_label)));
        assertFalse(listed, listed.contains("- " + form.getString(R.string.email_label)));
        // With every field filled, the only password error is the mismatch between the two
        // entries.
        assertEquals(form.getString(R.string.Password_is_not_match), ((EditText) form.findViewById(R.id.textPassword2)).getError().toString());

        // Idling lets any queued work run; the form stays open and no user id is stored, so
        // nothing was registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertEquals(0, preferences.getInt("user_id", 0));
    }

    // Log out from the header, a wrong password shows the server's message, the right one logs in and opens home.
    @Test
    public void logsOutThenLogsIn() {
        register(openLogin(main), "secret1");
        int userId = preferences.getInt("user_id", 0);

        // While a user is logged in, the header's login button asks to confirm a logout instead of
        // opening the login screen.
        header(main, R.id.btnLoginLogout).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_confirmation), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Logout resets user_id to 0 and username to an empty string rather than removing the
        // keys, which is why the defaults -1 and null are not returned.
        assertEquals(0, preferences.getInt("user_id", -1));
        assertEquals("", preferences.getString("username", null));
        assertEquals(View.GONE, header(main, R.id.lblFullnameHeader).getVisibility());

        LoginActivity login = openLogin(main);
        logIn(login, email, "wrong");
        // The login reply arrives asynchronously, so the test waits for the toast text instead of
        // reading it right after the click.
        TestHost.waitFor(() -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, preferences.getInt("user_id", -1));
        assertFalse(login.isFinishing());

        logIn(login, email, "secret1");
        // A successful login closes the login screen; waiting on that is what marks the reply as
        // handled.
        TestHost.waitFor(login::isFinishing);
        assertEquals(userId, preferences.getInt("user_id", 0));
        assertEquals("Ruth Reader", preferences.getString("name", null));
        assertTrue(TestHost.startNext() instanceof EvvanoMainActivity);
    }

    // A login asked for by an action (reference_activity) returns RESULT_OK to that screen instead of opening home.
    @Test
    public void loginForAnActionReturnsToIt() {
        register(openLogin(main), "secret1");
        // Consumes the home screen that registration started, so the later startNext check sees
        // only what this login starts.
        TestHost.startNext();
        logOut();

        // The reference_activity extra marks a login made on behalf of another screen.
        LoginActivity login = (LoginActivity) TestHost.start(new Intent(main, LoginActivity.class)
                .putExtra("reference_activity", "DailyDevotionalDetailActivity"));
        logIn(login, email, "secret1");
        TestHost.waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // No activity follows, because the login returns RESULT_OK to its caller instead of
        // opening home.
        assertNull(TestHost.startNext());
        assertEquals(email, preferences.getString("username", null));
    }

    // Google sign-in: the account the device's picker returns signs in to Firebase, then to the server as google+.
    @Test
    public void signsInWithGoogle() throws Exception {
        LoginActivity login = openLogin(main);
        // The Google button starts a separate sign-in activity, which on idle launches the Google
        // sign-in picker intent.
        login.findViewById(R.id.btnGooglePlus).performClick();
        GoogleSignInActivity google = (GoogleSignInActivity) TestHost.startNext();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.getAction());

        // the host's account picker: the user picks this Google account
        JSONObject claims = new JSONObject().put("sub", "g-" + email).put("email", email).put("name", "Gita Google")
                .put("picture", "https://lh3.example/photo.jpg");
        // Builds an ID token of three dot-separated parts: a header and the claims, each JSON
        // encoded by jwtPart, then a fixed signature segment.
        String idToken = jwtPart(new JSONObject().put("alg", "none")) + "." + jwtPart(claims) + ".sig";
        // The account object is created through zab from a JSON string carrying the token, email,
        // display name and granted scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", "g-" + email).put("tokenId", idToken)
                .put("email", email).put("displayName", "Gita Google").put("expirationTime", 4102444800L)
                .put("obfuscatedIdentifier", "g-" + email).put("grantedScopes", new JSONArray().put("email")).toString());
        // Answers the picker intent as the device would, with the account under the
        // googleSignInAccount extra; the sign-in activity then completes sign-in and finishes with
        // RESULT_OK.
        shadowOf(google).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        TestHost.waitFor(google::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(google).getResultCode());

        // Hands the sign-in activity's result intent back to the login screen, which registers or
        // logs in the Google user on the server.
        shadowOf(login).receiveResult(google.getIntent(), Activity.RESULT_OK, shadowOf(google).getResultIntent());
        TestHost.waitFor(login::isFinishing);

        assertTrue(preferences.getInt("user_id", 0) > 0);
        assertEquals(email, preferences.getString("username", null));
        assertEquals("Gita Google", preferences.getString("name", null));
        // The picture URL from the token claims is kept as picture_remote.
        assertEquals("https://lh3.example/photo.jpg", preferences.getString("picture_remote", null));
        assertTrue(TestHost.startNext() instanceof EvvanoMainActivity);
    }

    // "Forgot password" asks for the email and shows the server's answer.
    @Test
    public void asksForPasswordReset() {
        register(openLogin(main), "secret1");
        TestHost.startNext();
        // logOut is needed because registration left the user logged in, and the header would
        // otherwise offer logout instead of login.
        logOut();
        LoginActivity login = openLogin(main);

        // The forgot-password link shows an input dialog; its positive button sends the typed
        // email.
        login.findViewById(R.id.textLinkForgotPassword).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText(email);
        input.getActionButton(DialogAction.POSITIVE).performClick();

        String answer = "A temporary password was sent to " + email + ".";
        // Waits until the latest dialog shows the server's answer naming the address.
        TestHost.waitFor(() -> answer.equals(latestDialogText()));
    }

    // The header opens the profile; Save sends name, address and mobile, and the app keeps and shows the server's values.
    @Test
    public void editsProfile() {
        EvvanoMainActivity home = registerAndComeHome();
        UserProfileFragment profile = openProfile(home);
        assertEquals(email, text(profile, R.id.lblUsernameValue));

        // The edit dialog is prefilled from the stored profile, so only the changed fields are
        // typed.
        MaterialDialog edit = clickForDialog(profile, R.id.btnEdit);
        ((EditText) edit.getCustomView().findViewById(R.id.txtFullName)).setText("Ruth R. Reader");
        ((EditText) edit.getCustomView().findViewById(R.id.txtAddress)).setText("1 Garden Street");
        ((EditText) edit.getCustomView().findViewById(R.id.txtMobile)).setText("0899");
        // In this dialog Save is the negative action button, which is why tests click NEGATIVE to
        // submit.
        edit.getActionButton(DialogAction.NEGATIVE).performClick();

        TestHost.waitFor(() -> "Your profile was saved.".equals(latestDialogText()));
        assertEquals("Ruth R. Reader", preferences.getString("name", null));
        assertEquals("1 Garden Street", preferences.getString("address", null));
        assertEquals("0899", preferences.getString("mobile_phone", null));
        // The fragment's labels are refreshed with the values the server returned, not only the
        // stored preferences.
        assertEquals("1 Garden Street", text(profile, R.id.lblAddressValue));
        assertEquals("Ruth R. Reader", text(profile, R.id.lblFullNameValue));
    }

    // Rule: a blank field is named in a dialog and nothing is sent.
    @Test
    public void profileSaveNeedsEveryField() {
        UserProfileFragment profile = openProfile(registerAndComeHome());

        MaterialDialog edit = clickForDialog(profile, R.id.btnEdit);
        ((EditText) edit.getCustomView().findViewById(R.id.txtAddress)).setText("");
        edit.getActionButton(DialogAction.NEGATIVE).performClick();

        // The message is the format string with " - " and the label of each blank field; here only
        // the address is blank.
        assertEquals(String.format(profile.getString(R.string.please_complete_the_following_field), " - " + profile.getString(R.string.address)),
                latestDialogText());
        // The address stays at its empty default, showing the save was never sent.
        assertEquals("", preferences.getString("address", ""));
    }

    // A photo picked in the gallery is scaled and kept locally, then uploaded with the next profile save.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changesProfilePhoto() throws Exception {
        EvvanoMainActivity home = registerAndComeHome();
        UserProfileFragment profile = openProfile(home);
        // A content URI under GalleryProvider's authority, so orientation queries for it reach
        // that provider.
        Uri picked = Uri.parse("content://" + GalleryProvider.AUTHORITY + "/images/7");
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        Bitmap taken = Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        taken.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The content resolver serves the encoded 1600x900 JPEG for the picked URI, while the
        // provider registered above answers the orientation query.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg.toByteArray()));

        // The add-photo dialog lists photo sources; the first item starts a chooser intent.
        MaterialDialog source = clickForDialog(profile, R.id.btnAddPhoto);
        shadowOf(Looper.getMainLooper()).idle();
        source.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The result goes to the home activity that hosts the profile fragment, which then scales
        // the picked image and saves it to the cache.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        String local = new File(home.getCacheDir(), "photo_profile.jpg").getPath();
        assertEquals(local, preferences.getString("picture_local", null));
        // The photo is only kept locally at this point; picture_uploaded stays false until the
        // next profile save.
        assertFalse(preferences.getBoolean("picture_uploaded", true));
        Bitmap kept = BitmapFactory.decodeFile(local);
        // The 1600x900 source is decoded with a sample size of 2 to 800x450, then rotated by the
        // provider's 90 degrees to 450x800.
        assertEquals(450, kept.getWidth()); // sampled by 2, then turned upright
        assertEquals(800, kept.getHeight());

        MaterialDialog edit = clickForDialog(profile, R.id.btnEdit);
        ((EditText) edit.getCustomView().findViewById(R.id.txtAddress)).setText("1 Garden Street");
        // Saving the profile also uploads the pending photo and marks picture_uploaded true.
        edit.getActionButton(DialogAction.NEGATIVE).performClick();
        TestHost.waitFor(() -> "Your profile was saved.".equals(latestDialogText()));

        assertTrue(preferences.getBoolean("picture_uploaded", false));
        String picture = preferences.getString("picture_remote", "");
        assertTrue(picture, picture.endsWith(".jpg"));
        // The server serves uploaded photos under a path built from the user id and the stored
        // picture file name.
        URL served = new URL("https://api.scripture.example/api/assets/img/user/" + preferences.getInt("user_id", 0) + "/" + picture);
        try (InputStream in = served.openStream()) {
            byte[] uploaded = in.readAllBytes();
            // Checks the first two bytes of the file fetched from the server.
            assertEquals((byte) 0xFF, uploaded[0]);
            assertEquals((byte) 0xD8, uploaded[1]);
        }
    }

    // Change the password in the profile (the checkbox shows the fields), then log in with the new one.
    @Test
    public void changesPasswordAndLogsInWithIt() {
        UserProfileFragment profile = openProfile(registerAndComeHome());

        MaterialDialog change = clickForDialog(profile, R.id.btnChangePassword);
        EditText newPassword = change.getCustomView().findViewById(R.id.txtNewPassword);
        // The new-password field starts masked; ticking the show-password box removes the password
        // transformation.
        assertTrue(newPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((CheckBox) change.getCustomView().findViewById(R.id.chkShowPassword)).setChecked(true);
        assertFalse(newPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((EditText) change.getCustomView().findViewById(R.id.txtOldPassword)).setText("secret1");
        newPassword.setText("better2");
        ((EditText) change.getCustomView().findViewById(R.id.txtNewPassword2)).setText("better2");
        change.getActionButton(DialogAction.NEGATIVE).performClick();
        TestHost.waitFor(() -> "Your password was changed.".equals(latestDialogText()));

        logOut();
        // Started directly with an intent, since the header flow is not needed to test the new
        // password.
        LoginActivity login = (LoginActivity) TestHost.start(new Intent(main, LoginActivity.class));
        logIn(login, email, "better2");
        TestHost.waitFor(login::isFinishing);
        assertEquals(email, preferences.getString("username", null));
    }

    // Rule: new passwords that differ are refused before anything is sent.
    @Test
    public void passwordChangeNeedsMatchingConfirmation() {
        UserProfileFragment profile = openProfile(registerAndComeHome());

        MaterialDialog change = clickForDialog(profile, R.id.btnChangePassword);
        ((EditText) change.getCustomView().findViewById(R.id.txtOldPassword)).setText("secret1");
        ((EditText) change.getCustomView().findViewById(R.id.txtNewPassword)).setText("better2");
        ((EditText) change.getCustomView().findViewById(R.id.txtNewPassword2)).setText("better3");
        change.getActionButton(DialogAction.NEGATIVE).performClick();

        // The mismatch is reported in a dialog at once, with no server reply to wait for.
        assertEquals(profile.getString(R.string.wrong_confirmation_password), latestDialogText());
    }

    /**
     * While logged out, the header's login button starts LoginActivity.
     */
    private LoginActivity openLogin(EvvanoMainActivity home) {
        header(home, R.id.btnLoginLogout).performClick();
        return (LoginActivity) TestHost.startNext();
    }

    // Register on the form the login screen opens; the system hands the form's result back to the login screen.
    private void register(LoginActivity login, String password) {
        // The link starts the registration form from the login screen, which is how the form's
        // result later returns to login.
        login.findViewById(R.id.textLinkRegister).performClick();
        UserRegistrationActivity form = (UserRegistrationActivity) TestHost.startNext();
        ((EditText) form.findViewById(R.id.textEmail)).setText(email);
        ((EditText) form.findViewById(R.id.textPassword)).setText(password);
        ((EditText) form.findViewById(R.id.textPassword2)).setText(password);
        ((EditText) form.findViewById(R.id.textName)).setText("Ruth Reader");
        ((EditText) form.findViewById(R.id.textMobile)).setText("0812345");
        ((RadioButton) form.findViewById(R.id.gender2)).setChecked(true);
        // Tapping the birthday field shows the date picker fragment; idling lets the fragment
        // transaction run before it is looked up by tag.
        form.findViewById(R.id.textBirthDay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months are zero-based here: 4 is May, stored as 1990-05-17.
        picker.onDayOfMonthSelected(1990, 4, 17);
        // OK on the picker writes the chosen date into the birthday field.
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        form.findViewById(R.id.btnSignUp).performClick();
        // The form finishes once the server has created the account.
        TestHost.waitFor(form::isFinishing);
        // Delivers the form's result code and intent to the login screen, where a success stores
        // the account and opens home.
        shadowOf(login).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private EvvanoMainActivity registerAndComeHome() {
        register(openLogin(main), "secret1");
        EvvanoMainActivity home = (EvvanoMainActivity) TestHost.startNext();
        // Idling lets the new home screen attach its fragment and header before the profile is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Only fills the fields and clicks login; callers wait for the reply themselves.
     */
    private static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.txtEmail)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    // The header's logout with its confirmation.
    private void logOut() {
        // Confirms the logout dialog and asserts user_id was reset to 0.
        header(main, R.id.btnLoginLogout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, preferences.getInt("user_id", -1));
    }

    private static UserProfileFragment openProfile(EvvanoMainActivity home) {
        // Tapping the name in the header replaces the main frame with the profile fragment; the
        // idle runs that transaction.
        header(home, R.id.lblFullnameHeader).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertTrue(shown instanceof UserProfileFragment);
        return (UserProfileFragment) shown;
    }

    private static View header(EvvanoMainActivity home, int id) {
        // The navigation view has one header view, index 0, holding the login button and the name
        // label.
        return ((NavigationView) home.findViewById(R.id.navigationView)).getHeaderView(0).findViewById(id);
    }

    private static MaterialDialog clickForDialog(UserProfileFragment profile, int button) {
        // The dialog must be shown by the click itself, since the latest dialog is read right
        // after it.
        profile.getView().findViewById(button).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(UserProfileFragment profile, int id) {
        return ((TextView) profile.getView().findViewById(id)).getText().toString();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not a MaterialDialog or has no content text, such
        // as a dialog with only a custom view.
        if (!(dialog instanceof MaterialDialog) || ((MaterialDialog) dialog).getContentView() == null) {
            return null;
        }
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    private static String jwtPart(JSONObject json) {
        // URL-safe Base64 without padding or line breaks, the encoding used for each segment of a
        // JSON web token.
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** The device's gallery app: answers the orientation of its one picture, taken turned by 90 degrees. */
    public static final class GalleryProvider extends ContentProvider {
        /**
         * Matches the authority in the URI that changesProfilePhoto picks.
         */
        static final String AUTHORITY = "gallery.example";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI or projection, returns one row with a 90-degree
            // orientation, which makes the app rotate the picked photo.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[] {90});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: inserts return null, and deletes and updates report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
