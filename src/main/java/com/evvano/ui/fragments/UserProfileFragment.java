/*
 * Shows the signed-in user's profile from the stored settings and lets the user edit it, change
 * the password and set a profile photo. The edit and password dialogs hand their input to
 * ProfileSaveClickListener and PasswordChangeClickListener, which start requests with this
 * fragment as listener; onRemoteCallComplete then applies the replies by command number. A photo
 * from the gallery or the camera comes back through onActivityResult. loadPhotoFromUri decodes it
 * at reduced size, rotates it, saves it as a cached JPEG, marks it in the settings as not
 * uploaded, and shows it.
 */
package com.evvano.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.SettingData;
import com.evvano.model.user.UserModel;
import com.evvano.model.user.UserResponseModel;
import com.evvano.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import unnamed.PasswordVisibilityListener;

/**
 * 帐号信息
 *
 */
public class UserProfileFragment extends BaseFragment implements View.OnClickListener, HttpConnListener {

    /**
     * These are the inputs of the edit-profile dialog. They stay null until that dialog is opened,
     * and both the save listener and the reply handler read them.
     */
    public EditText fullNameInput,addressInput,mobileInput;
    /**
     * Location of the image being processed: either the camera's output file or the picked gallery
     * item.
     */
    public Uri mImageCaptureUri;
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    public static final int CAMERA_REQUEST = 1888;
    public static final int SELECT_PICTURE = 1889;
    public static final String TAG = "UserProfileFragment";

    /**
     * Largest width or height, in pixels, that loadPhotoFromUri allows before it subsamples during
     * decoding.
     */
    public final int maxImageSize = 640;

    public UserProfileFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture URI after the fragment is recreated, so a camera result delivered
        // afterwards can still find the captured file.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
    }

    public static UserProfileFragment newInstance(){
        return new UserProfileFragment();
    }

    /**
     * Decodes the image file at filePath in full colour. It returns null for a null or empty path,
     * a missing file or a read error, and once the stream is opened it is always closed.
     */
    public static Bitmap getPhoto(String filePath) {
        if(filePath!=null && !filePath.equals("")) {
            File file = new File(filePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    // BitmapFactory returns null when the file is not a decodable image, and
                    // callers treat that the same as having no photo.
                    return BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Loads the image at mImageCaptureUri, rotates it by orientation degrees, stores it as the
     * profile photo and shows it. The stream is read twice: once for the dimensions only, then for
     * the pixels.
     */
    public final void loadPhotoFromUri(int orientation) {
        Bitmap bitmap = null;
        try {
            InputStream in = parentActivity.getContentResolver().openInputStream(mImageCaptureUri);

            // decode image size only
            BitmapFactory.Options o = new BitmapFactory.Options();

            // Only outWidth and outHeight are filled in and no pixel memory is allocated, so this
            // pass is cheap even for large photos.
            o.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, o);

            // The first stream has been consumed, so a fresh one is opened for the real decode.
            in.close();

            int width,height,scale;

            // For 90 and 270 degrees the sides are swapped, so the size limit applies to the image
            // as it will look after rotation.
            if(orientation==90 || orientation==270) {
                width = o.outHeight;
                height = o.outWidth;
            }else {
                width = o.outWidth;
                height = o.outHeight;
            }

            scale = 1;

            in = parentActivity.getContentResolver().openInputStream(mImageCaptureUri);

            BitmapFactory.Options options;

            if (width > maxImageSize || height > maxImageSize)
            {

                // Example: a 4000x3000 photo at 90 degrees gives width 3000 and height 4000,
                // ratios 4.6875 and 6.25, so scale is 6. The cast truncates, so a 1000x800 image
                // gives 1.5625, then scale 1, and is decoded at full size.
                float scaleWidth = (float) width / maxImageSize;
                float scaleHeight = (float) height / maxImageSize;
                scale = (int)(Math.max(scaleWidth, scaleHeight));

                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }else{
                // When both sides are within 640, the image is decoded without scaling.
                bitmap = BitmapFactory.decodeStream(in);
            }

            // close streams
            in.close();

            // Rotation is applied after decoding, so the matrix works on the already reduced
            // bitmap; the last argument turns on filtering while resampling.
            if(orientation>0){
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

        }catch(Exception ignore) { }

        if(bitmap!=null) {
            SettingData settings = appSetting;

            String filePath = "";

            File cacheDir = parentActivity.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The same cache file name is reused, so each new photo overwrites the previous one.
            File saveDir = new File(cacheDir,"photo_profile.jpg");

            try {
                FileOutputStream fos = new FileOutputStream(saveDir);
                // The image is saved as JPEG at quality 80; this file is what getPhoto later reads
                // from picture_local for display and for the profile upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
                filePath = saveDir.getPath();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());
            }

            // If writing failed, filePath is still blank, so getPhoto will later return null for
            // it.
            settings.picture_local = filePath;
            // The remote picture is cleared and the photo is flagged as not uploaded until a
            // successful profile reply sets picture_uploaded again.
            settings.picture_remote = "";
            settings.picture_uploaded = false;
            settings.save();

            // With a non-null bitmap, viewPhoto shows it directly and ignores the blank remote
            // value.
            viewPhoto(settings.user_id,bitmap,settings.picture_remote);

            // The no-argument Handler posts to the current thread's looper, and the navigation
            // menu is refreshed one second later.
            Handler uiHandler = new Handler();
            uiHandler.postDelayed(new Runnable() {
                public void run() {
                    parentActivity.updateNavMenu();
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST) {
            if(resultCode == Activity.RESULT_OK){
                // The camera wrote its image to the file behind mImageCaptureUri, so that path is
                // read for EXIF data.
                String path = mImageCaptureUri.getPath();
                int orientation = 0;

                try {
                    ExifInterface exif = new ExifInterface(path);

                    // Only the three plain rotations are mapped. Normal, mirrored or unknown
                    // values leave orientation at 0, and so does any EXIF read error.
                    int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) {
                        orientation = 270;
                    }else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) {
                        orientation = 180;
                    }else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) {
                        orientation = 90;
                    }
                }  catch (Exception ignored) { }

                loadPhotoFromUri(orientation);
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK) {
            // The picked image's URI replaces the camera URI, and its orientation comes from
            // Utils.getOrientation.
            mImageCaptureUri = data.getData();

            loadPhotoFromUri(Utils.getOrientation(parentActivity,mImageCaptureUri));
        }
    }

    @Override
    public void onClick(View v) {
        // Perform action on click
        int id = v.getId();
        // Opens the edit dialog prefilled from the settings and stores its inputs in the fragment
        // fields, which ProfileSaveClickListener reads when Save is pressed.
        if(id == R.id.btnEdit) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(parentActivity);
            View mView = parentActivity.getLayoutInflater().inflate(R.layout.popup_edit_profile_view, null);
            SettingData settings = Evvano.getSettings();

            fullNameInput = (EditText) mView.findViewById(R.id.txtFullName);
            fullNameInput.setText(settings.name);

            addressInput = (EditText) mView.findViewById(R.id.txtAddress);
            addressInput.setText(settings.address);

            mobileInput = (EditText) mView.findViewById(R.id.txtMobile);
            mobileInput.setText(settings.mobile_phone);

            // Save is wired as the negative button and Cancel as the positive one; only Save has a
            // callback.
            builder.customView(mView,true)
                    .negativeText(R.string.save)
                    .onNegative(new ProfileSaveClickListener(this,settings))
                    .positiveText(R.string.cancel);

            builder.show();
        } else if(id == R.id.btnAddPhoto) {
            // Choice 0 is Gallery and choice 1 is Camera, in the same order as the items.
            new MaterialDialog.Builder(getActivity())
                    .title("Select")
                    .items(getString(R.string.gallery), getString(R.string.camera))
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if(which==0){
                                Intent photoPickerIntent = new Intent();
                                photoPickerIntent.setType("image/*");
                                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PICTURE);
                            }else{
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // File the camera app writes the image to
                                mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"tmp_photo.jpg"));

                                // The URI is stored before the camera launches so that
                                // onActivityResult can read the photo from that file. A launch
                                // failure is only printed.
                                try {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                                    intent.putExtra("return-data", true);

                                    startActivityForResult(intent, CAMERA_REQUEST);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning true accepts the selection.
                            return true;
                        }
                    })
                    .show();
        }else if(id == R.id.btnChangePassword) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(parentActivity);
            View mView = parentActivity.getLayoutInflater().inflate(R.layout.popup_change_password_view, null);

            final EditText oldPassword = (EditText) mView.findViewById(R.id.txtOldPassword);
            final EditText newPassword = (EditText) mView.findViewById(R.id.txtNewPassword);
            final EditText newPassword2 = (EditText) mView.findViewById(R.id.txtNewPassword2);

            CheckBox checkPassword = (CheckBox) mView.findViewById(R.id.chkShowPassword);

            // One checkbox toggles the visibility of all three password fields.
            checkPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(oldPassword,newPassword,newPassword2));

            builder.customView(mView,true);
            // The fields are passed as new, confirmation, old, matching the parameter order of
            // PasswordChangeClickListener's constructor.
            builder.negativeText(R.string.change_password)
                    .onNegative(new PasswordChangeClickListener(this, newPassword, newPassword2, oldPassword))
                    .positiveText(R.string.cancel);

            builder.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // currentView is kept so that viewPhoto and the reply handler can update the same view
        // later.
        currentView = inflater.inflate(R.layout.fragment_profile_user, container, false);

        Button btnEdit 		       = (Button) currentView.findViewById(R.id.btnEdit);
        ImageView btnAddPhoto      = (ImageView) currentView.findViewById(R.id.btnAddPhoto);
        Button btnChangePassword   = (Button) currentView.findViewById(R.id.btnChangePassword);

        btnEdit.setOnClickListener(this);
        btnAddPhoto.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);

        SettingData settings = Evvano.getSettings();

        TextView lblUsernameValue = (TextView) currentView.findViewById(R.id.lblUsernameValue);
        TextView lblNameValue = (TextView) currentView.findViewById(R.id.lblFullNameValue);
        TextView lblPhoneValue = (TextView) currentView.findViewById(R.id.lblPhoneValue);
        TextView lblAddressValue = (TextView) currentView.findViewById(R.id.lblAddressValue);

        lblUsernameValue.setText(settings.username);
        lblNameValue.setText(settings.name);
        lblPhoneValue.setText(settings.mobile_phone);
        lblAddressValue.setText(settings.address);

        // A stored local photo takes priority; viewPhoto falls back to the remote picture and then
        // to the default image.
        Bitmap bitmap = getPhoto(settings.picture_local);

        viewPhoto(settings.user_id,bitmap,settings.picture_remote);

        return currentView;
    }

    /**
     * Picks the image source in this order: bitmap, remote picture, default drawable. It does
     * nothing before the view exists.
     */
    public void viewPhoto(int user_id,Bitmap bitmap,String picture_remote) {
        if(currentView!=null) {
            CircleImageView imageProfile = (CircleImageView) currentView.findViewById(R.id.imageProfile);
            if(bitmap!=null){
                imageProfile.setImageBitmap(bitmap);
            }else if(picture_remote!=null && !picture_remote.equals("")){
                // A remote value without "http" is treated as a file name in the user's folder on
                // the API server. For user 7 and "a.jpg", the path ends in user/7/a.jpg.
                if(picture_remote.indexOf("http")<0){
                    picture_remote = "https://api.scripture.example/api/assets/img/user/"+user_id+"/"+picture_remote;
                }
                // The image loader is set up on first use if it has not been initialised yet.
                if(!ImageLoader.getInstance().isInited()){
                    Evvano.initImageLoader(getActivity().getApplicationContext());
                }
                ImageLoader.getInstance().displayImage(picture_remote, imageProfile);
            }else{
                imageProfile.setImageResource(R.drawable.default_no_photo);
            }
        }
    }

    @Override
    public void onRemoteCallComplete(final String response,int command) {
        // Command 125 is answered with a UserResponseModel, and a status of 0 is treated as
        // success.
        if(command== 125) {
            // Replies are ignored once the host activity is finishing, so no dialog opens on a
            // closing screen.
            if(!parentActivity.isFinishing()) {
                try {
                    Gson gson = new Gson();
                    UserResponseModel userResponse = gson.fromJson(response, UserResponseModel.class);

                    if (userResponse.status == 0) {
                        SettingData appSetting = Evvano.getSettings();

                        // The dialog's inputs are copied first and then replaced by the server's
                        // copy when the reply carries user data. This step needs the edit dialog
                        // to have set these fields.
                        appSetting.name = fullNameInput.getText().toString();
                        appSetting.address = addressInput.getText().toString();
                        appSetting.mobile_phone = mobileInput.getText().toString();

                        UserModel mUser = userResponse.data;

                        if(mUser!=null){
                            appSetting.name = mUser.name;
                            appSetting.mobile_phone = mUser.mobile_number;
                            appSetting.address = mUser.address;
                            appSetting.picture_remote = mUser.picture_url;
                        }

                        // Marks the local photo as uploaded even when the reply carried no user
                        // data.
                        appSetting.picture_uploaded = true;
                        appSetting.save();

                        if(currentView!=null) {
                            TextView lblUsernameValue = (TextView) currentView.findViewById(R.id.lblUsernameValue);
                            TextView lblNameValue = (TextView) currentView.findViewById(R.id.lblFullNameValue);
                            TextView lblPhoneValue = (TextView) currentView.findViewById(R.id.lblPhoneValue);
                            TextView lblAddressValue = (TextView) currentView.findViewById(R.id.lblAddressValue);

                            lblUsernameValue.setText(appSetting.username);
                            lblNameValue.setText(appSetting.name);
                            lblPhoneValue.setText(appSetting.mobile_phone);
                            lblAddressValue.setText(appSetting.address);
                        }

                    }

                    // The server message, if there is one, is shown whether or not the status was
                    // 0.
                    final String message = userResponse.message;
                    if (message!=null){
                        parentActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.showMaterialDialog(parentActivity,message);
                            }
                        });
                    }
                } catch (final Exception ignored) {
                    // Any parse failure, including a null model, shows a generic web-service
                    // error.
                    parentActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            Utils.notifyTheUserLong(parentActivity, parentActivity.getString(R.string.webservice_error));
                        }
                    });
                }
            }
        }else if(command== 126){
            // Command 126 replies are read as plain JSON. Only a reply that has a message field
            // shows a dialog, titled with the change-password label.
            if(!parentActivity.isFinishing()) {
                try {
                    JSONObject response_msg = new JSONObject(response);
                    final int status;
                    final String message;
                    if (response_msg.has("message")) {
                        if (response_msg.has("status")) {
                            status = response_msg.getInt("status");
                        } else {
                            status = 0;
                        }
                        message = response_msg.getString("message");
                        parentActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.showMaterialDialog(parentActivity, parentActivity.getString(R.string.change_password),message);
                            }
                        });
                    }
                } catch (final Exception ignored) {
                    // A malformed reply shows the same generic web-service error.
                    parentActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            Utils.notifyTheUserLong(parentActivity, parentActivity.getString(R.string.webservice_error));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onException(Exception e,int command) {

    }

    @Override
    public void refreshView() {}
}
