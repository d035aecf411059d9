/*
 * Lets the user pick a photo for a course certificate and upload it. Tapping the picker row opens
 * a content chooser with request code 2. onActivityResult then shows the chosen bitmap and, on a
 * background thread, re-encodes the file as a Base64 JPEG in imageData. The upload button sends
 * imageData with user and course ids through the verifyImage task. The task's parsed reply picks
 * which LinearDialog message appears and, on success, stores a certificate flag in preferences.
 * Instances come from Intstance, which passes the course id and the book id as fragment arguments.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsUtil.FilePath;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificatePhotoFragment extends DialogFragment implements View.OnClickListener {
    private TextView time;
    private Button retest, review;
    private TextView Questions;
    private File file1, dir, fileDes;
    private TextView Marks;
    private JSONArray jsonArray_files;
    private ArrayList<JSONObject> samp = new ArrayList<>();
    private String rmark, rquestions;
    String rtime = "";
    private String mResponse;
    private String TAG = this.getClass().getName();
    private JSONObject main_response, etestobject_object;
    private EtestBean bean;
    private String extractedFolder;
    private String reponse_output;
    private JSONObject json_output;
    private String result_data;
    private JSONObject result_object = new JSONObject();
    String skill_testid = "", userId = "", courseId = "", multiPackId = "", assessmentName = "", reviewcheck = "0";
    Activity thisActivity;
    View mView;
    ImageView profileImg, backImg, closeImg;
    LinearLayout chooseImgLinear;
    FrameLayout alignFrame;
    TextView assessmentNameTxt, scorepercentTxt, contentTxt1, contentTxt2, contentTxt3;
    boolean state;
    Button upLoadBtn;
    Uri selectedImage = null;
    /**
     * Base64 JPEG of the picked photo. An empty value means nothing is ready to upload, and that
     * is exactly what the upload button checks.
     */
    String imageData = "";
    String path = "";

    /**
     * The course id is stored under "course_id" and bookId under "bookId", the two keys
     * onCreateView reads back into courseId and skill_testid.
     */
    public static CertificatePhotoFragment Intstance(String courseId, String bookId) {
        CertificatePhotoFragment fragment = new CertificatePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putString("bookId", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only works before the window's content is added, and that happens after
        // this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Wrap-content size and a transparent background let the inflated layout decide the
            // dialog's visible size and shape. This is done in onStart because the dialog window
            // exists by then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_certificatephoto, container, false);
        thisActivity = getActivity();
        Bundle mbundle = getArguments();
        // Without arguments, userId, courseId and skill_testid keep their empty defaults. The user
        // id sent with the upload is read again from preferences in onClick.
        if (mbundle != null) {
            userId = Common_Preference.getuserid(thisActivity);
            courseId = mbundle.getString("course_id");
            skill_testid = mbundle.getString("bookId");
        }

        profileImg = mView.findViewById(R.id.profile_img);
        chooseImgLinear = mView.findViewById(R.id.chooseimg_linear);
        upLoadBtn = mView.findViewById(R.id.upload_btn);
        backImg = mView.findViewById(R.id.back_img);
        dir = new File(AELUtil.getStoragePathSkillDir(thisActivity.getApplicationContext()));

        chooseImgLinear.setOnClickListener(this);
        upLoadBtn.setOnClickListener(this);
        backImg.setOnClickListener(this);
        return mView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "resultCode==>> " + resultCode + "data==>> " + data);
        // Only a successful chooser result carrying a Uri is handled. A cancelled pick, a null
        // intent or any other request code falls through to the toast.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The Uri is resolved to a file path because the encoder opens the file with
            // FileInputStream. The preview bitmap, by contrast, is read straight from the Uri.
            String realPath = FilePath.getPath(thisActivity, data.getData());
            Log.e(TAG, "filepath==>> " + realPath);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(thisActivity.getContentResolver(), uri);
                profileImg.setImageBitmap(bitmap);
                profileImg.setVisibility(View.VISIBLE);
                // Cleared before the background encode starts, so the upload button refuses taps
                // until the new encoding is stored instead of sending an earlier photo.
                imageData = "";
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        imageData = encodeFileToBase64Binary(realPath);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(thisActivity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the file to a Bitmap, recompresses it as JPEG at quality 70 and returns the bytes as
     * Base64 with the DEFAULT flag, which wraps lines. Returns an empty string when the file
     * cannot be read or decoded, and the upload button treats that as no photo.
     */
    private String encodeFileToBase64Binary(String filepath) {
        Bitmap bm = null;
        String encodedfile = "";
        try {
            FileInputStream fis = new FileInputStream(filepath);
            try {
                bm = BitmapFactory.decodeStream(fis);
            } finally {
                // Closing in finally releases the file even when decoding throws.
                fis.close();
            }
            if (bm == null) {
                return encodedfile;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] b = baos.toByteArray();
            encodedfile = Base64.encodeToString(b, Base64.DEFAULT);
            System.out.println("Picture==>>" + encodedfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return encodedfile;
    }

    private void browseDocuments() {
        String[] mimeTypes = {"image/jpeg", "image/png"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeType = "";
            for (int i = 0; i < mimeTypes.length; i++) {
                mimeType += mimeTypes[i] + "|";
            }
            mimeType = mimeType.substring(0, mimeType.length() - 1);
            intent.setType(mimeType);
        }
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_btn:
                // The request carries Common.skill_courseId. The preference flag written on
                // success is built from the courseId taken from the arguments.
                if (!imageData.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_id", Common_Preference.getuserid(thisActivity));
                        jsonObject.put("course_id", Common.skill_courseId);
                        jsonObject.put("imageExt", "jpg");
                        jsonObject.put("imageType", "image");
                        jsonObject.put("imageData", imageData);
                        new verifyImage(jsonObject).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(thisActivity, "Please upload the photo", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chooseimg_linear:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 2 is the value onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
                break;
            case R.id.back_img:
                dismiss();
                break;
        }
    }

    /**
     * Runs the upload off the main thread. onPreExecute shows a non-cancelable progress dialog,
     * doInBackground posts the JSON through LektzService, and onPostExecute parses the reply,
     * shows the outcome and dismisses the progress dialog.
     */
    private class verifyImage extends AsyncTask<Void, Void, String> {
        JSONObject jsonData;
        ProgressDialog progressDialog, dialog = new ProgressDialog(thisActivity);
        LibraryBean fileBean;
        String type, pos;

        public verifyImage(JSONObject jsonData) {
            this.jsonData = jsonData;
            this.type = type;
            this.fileBean = fileBean;
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(thisActivity);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            LektzService service = new LektzService(thisActivity);
            String result = service.upLoadCertificatePhoto(jsonData);
            Log.e(TAG, "RESULT==>> " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // The reply nests JSON inside strings. The top-level "output" value is itself JSON
                // text, and its "Result" value is parsed again. Only "status" is read, compared
                // against "success" without regard to case.
                JSONObject jsonObject = new JSONObject(s);
                JSONObject output_response = new JSONObject(jsonObject.getString("output"));
                JSONObject result_obj = new JSONObject(output_response.getString("Result"));
                if (result_obj.getString("status").equalsIgnoreCase("success")) {
                    // The flag is a plain concatenation of the two ids and "yes"; for userId "12"
                    // and courseId "7" it stores "127yes".
                    String certificateCheck = userId + courseId + "yes";
                    Log.e(TAG, "certificateCheck==>> " + certificateCheck);
                    Common_Preference.setCertificate(thisActivity, certificateCheck);
                    LinearDialog obj = new LinearDialog();
                    obj.showDialog(thisActivity, "1");
                } else {
                    LinearDialog obj = new LinearDialog();
                    obj.showDialog(thisActivity, "2");
                }
            } catch (JSONException e) {
                // A reply that fails to parse as JSON shows no result dialog, but the progress
                // dialog below is still dismissed.
                e.printStackTrace();
            }

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Builds a non-cancelable alert from alertdialog_linear. Status "1" shows the success text;
     * any other value shows the retry text. The close icon dismisses only the alert.
     */
    public class LinearDialog {
        AlertDialog dialog;

        public void showDialog(Context context, String status) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.alertdialog_linear, null);
            TextView contentTxt1 = view.findViewById(R.id.message_txt);
            TextView btnTxt = view.findViewById(R.id.ok_txt);
            ImageView icnImg = view.findViewById(R.id.close_img);
            if (status.equalsIgnoreCase("1")) {
                contentTxt1.setText("Certificate image uploaded successfully");
            } else {
                contentTxt1.setText("Oops.. Please try again after sometimes");
            }
            icnImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btnTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // This is the enclosing DialogFragment's dismiss, so the OK text closes the
                    // photo picker as well as the alert.
                    dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
