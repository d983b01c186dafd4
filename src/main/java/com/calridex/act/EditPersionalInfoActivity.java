/*
 * Lets the signed-in user change nickname, sex and avatar. The fields are filled from the
 * AccountToken held by AccountManager. Saving sends one EditMessageRequest with user id, sex,
 * nickname and access token. The avatar changes through a chain of activity results: camera
 * (request 1) or gallery (request 2), then a crop (request 0), then an upload of the cropped file.
 * photoUri is the state shared along that chain; it is set before the camera or crop is launched
 * and cleared whenever a step is cancelled.
 */
package com.calridex.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;
import com.calridex.account.entity.AccountToken;
import com.calridex.view.CircleImageView;

import java.io.File;
import java.io.IOException;

import unnamed.ActivityLauncher;
import unnamed.AccountManager;
import unnamed.AvatarDialogClickListener;
import unnamed.AvatarUploadCallback;
import unnamed.EditMessageRequest;
import unnamed.LoadingDialogController;
import unnamed.LogUtil;
import unnamed.ProfileSaveCallback;
import unnamed.SexCheckedListener;
import unnamed.StorageUtil;
import unnamed.ToastUtil;
import unnamed.UploadManager;

public class EditPersionalInfoActivity extends AbsTitleActivity {

    private CircleImageView avatarView;

    private EditText nameInput;

    private Button saveButton;

    private RadioButton maleRadio;

    private RadioButton femaleRadio;

    private RadioGroup sexGroup;

    /**
     * Target file of the camera and crop steps; uploadAvatar reads it once the crop returns
     * RESULT_OK.
     */
    private Uri photoUri;

    private LoadingDialogController presenter = null;

    /**
     * Empty means the sex radio has not changed since the screen opened; saveProfile then falls
     * back to the token's sex.
     */
    private String selectedSex = "";

    /**
     * Built lazily on first use and reused afterwards.
     */
    private Dialog pickerDialog = null;

    /**
     * Static setter that returns the value it stores, so callers can use it inline.
     */
    public static String setSelectedSex(EditPersionalInfoActivity activity, String sex) {
        activity.selectedSex = sex;
        return sex;
    }

    public static LoadingDialogController getPresenter(EditPersionalInfoActivity activity) {
        return activity.presenter;
    }

    public static LoadingDialogController setPresenter(EditPersionalInfoActivity activity,
            LoadingDialogController controller) {
        activity.presenter = controller;
        return controller;
    }

    public static void start(final Context context) {
        ActivityLauncher.startActivityWithExtras(context, EditPersionalInfoActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_persional_layout;
    }

    /**
     * Views are looked up on the activity rather than on rootView, so this relies on the content
     * already being set on the window.
     */
    @Override
    protected void onContentInflated(final View rootView) {
        showHeadBack();

        avatarView = (CircleImageView) findViewById(R.id.user_edit_photo);
        avatarView.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.user_edit_name);

        saveButton = (Button) findViewById(R.id.user_edit_over_btn);
        saveButton.setOnClickListener(this);
        
        hideSoftInput();
        initSexRadio();
        AccountToken token = AccountManager.getInstance().getAccountToken();
        updateAvatar(token);
        
    }
    
    /**
     * With a null token the fields keep their current values, but focus is still cleared and the
     * soft keyboard hidden.
     */
    @Override
    public void updateAvatar(AccountToken token) {
        if(null != token) {
            avatarView.loadImage(token.getAvatar());
            nameInput.setText(token.getUserName());
        }
        
        nameInput.clearFocus();
        hideSoftInput();
    }
    
    /**
     * The token is dereferenced without a null check, so this must only run while logged in; the
     * nickname is sent exactly as typed, without trimming.
     */
    protected void saveProfile() {
        final AccountToken token = AccountManager.getInstance().getAccountToken();

        final String nickname = nameInput.getText().toString();

        nameInput.clearFocus();
        
        if (selectedSex.equals("")) {
            selectedSex = token.getSex();
        }
        EditMessageRequest.create(this, token.getUserId(), selectedSex, nickname,
                token.getAccessToken())
                .start(new ProfileSaveCallback(this));
    }

    /**
     * The isShowing guard stops a second tap from showing the same dialog twice; each item click
     * goes to AvatarDialogClickListener.
     */
    protected void showPhotoPicker() {
        if (pickerDialog == null) {
            final String[] items = {
                    "\u62cd\u7167", "\u76f8\u518c"
            };
            pickerDialog = new AlertDialog.Builder(this).setItems(items,
                    new AvatarDialogClickListener(this)).create();
        }
        if (!pickerDialog.isShowing()) {
            pickerDialog.show();
        }
    }
    
    private void initSexRadio() {
        maleRadio = (RadioButton)findViewById(R.id.user_sex_male_img);
        femaleRadio = (RadioButton)findViewById(R.id.user_sex_female_img);
        sexGroup = (RadioGroup)findViewById(R.id.user_sex);
        AccountToken token = AccountManager.getInstance().getAccountToken();
        
        // Compares the token's sex with one fixed value; any other value, including an empty one,
        // checks the male radio.
        if (token.getSex().equals("\u5973")) {
            femaleRadio.setChecked(true);
        } else {
            maleRadio.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so that programmatic check does
        // not reach it and selectedSex stays empty until the user changes it.
        sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
    }

    /**
     * Tries ACTION_PICK first. If no app handles it, startActivityForResult throws
     * ActivityNotFoundException and the code retries with ACTION_GET_CONTENT in a chooser. Both
     * paths use request code 2.
     */
    public void pickFromGallery() {
        try {
            // Launch picker to choose the avatar photo
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 2);
        } catch (final ActivityNotFoundException e) {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), 2);
        }

    }

    /**
     * The output file is created before the camera is launched so that the camera writes straight
     * into photoUri. If createTempImageFile returns null, Uri.fromFile throws, and the exception
     * is logged instead of starting the camera.
     */
    public void takePhoto() {
        try {
            // Launch camera to take the avatar photo
                            
            photoUri = Uri.fromFile(createTempImageFile());
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1);
        } catch (final Exception e) {
            LogUtil.d(EditPersionalInfoActivity.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Builds the name from the current time in milliseconds; createTempFile adds its own unique
     * suffix and the ".jpg" extension in the user info directory. Returns null if the file cannot
     * be created.
     */
    private File createTempImageFile() {
        File temp = null;
        try {
            final String filename = String.valueOf(System.currentTimeMillis());
            temp = File.createTempFile(filename, ".jpg", StorageUtil.getUserInfoDir());

        } catch (final IOException e) {
            e.printStackTrace();
        }
        return temp;
    }
    
    /**
     * Treats the URI's encoded path as a local file path and uploads it for the current user id. A
     * null URI only shows the failure toast.
     */
    private void uploadAvatar(Uri uri) {
        if(null == uri) {
            ToastUtil.show(this, R.string.avatar_upload_failed);
            
        } else {
            File uploadFile = new File(uri.getEncodedPath());
            if(null!= uploadFile) {
                UploadManager mgr = new UploadManager();
                int uid = AccountManager.getInstance().getUserId(this);
                mgr.startUpload(uploadFile.getAbsolutePath(), uid, new AvatarUploadCallback(this));
            }
        }
    }

    /**
     * The request codes are 0 for crop, 1 for camera and 2 for gallery. On any non-OK result
     * photoUri is cleared so a later step cannot pick up a stale file.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // 0 is crop
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAvatar(photoUri);
                } else {
                    photoUri = null;
                }
                return;

            // 1 is take image
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // After the camera, the captured file is cropped in place: input and output
                    // are the same URI.
                    cropImage(photoUri, photoUri);
                } else {
                    photoUri = null;
                }
                return;

            // 2 is get image in gallery
            case 2:
                // For the gallery, the source is the URI the picker returned and the crop writes
                // into a fresh temp file.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    try {
                        photoUri = Uri.fromFile(createTempImageFile());
                        cropImage(data.getData(), photoUri);
                    } catch (final NullPointerException e) {
                        LogUtil.d(EditPersionalInfoActivity.class.getSimpleName(), e.getMessage());
                    }
                } else {
                    photoUri = null;
                }
                return;

            default:

        }
    }

    /**
     * Asks a crop activity for a 1:1 region scaled to 300x300 JPEG, written to output instead of
     * being returned as intent data. If no app handles the action, the failure is logged and
     * photoUri stays as it was.
     */
    private void cropImage(final Uri uri, final Uri output) {
        try {
            final Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            intent.putExtra("noFaceDetection", true); // no face detection

            startActivityForResult(intent, 0);
        } catch (final ActivityNotFoundException e) {
            LogUtil.d(EditPersionalInfoActivity.class.getSimpleName(), e.getMessage());
        }

    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_edit_photo:
                showPhotoPicker();
                break;
            case R.id.user_edit_over_btn:
                saveProfile();
                break;
            default:
                break;
        }
    }
}
