/*
 * Lets the user enter a five-digit one-time code in separate boxes, compares it with the code last
 * stored in Commons.OTPSent, and opens the set-new-password screen on a match. The resend link
 * runs the fogetPassword task, which calls the service's SendOTP with a mobile number or an email
 * taken from Commons and stores the returned code back into Commons.OTPSent. The digit fields and
 * the resend link are static and shared by all instances, so onDestroy clears them only when they
 * belong to the instance being destroyed. Toolbar up navigation returns to the forgot-password
 * screen.
 */
package com.valvora.MFBOSS.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.ForgotPasswordActivity;
import com.valvora.MFBOSS.ForgotPasswordSetNewPassword;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONObject;

public class AccountVerificationOTP extends AppCompatActivity {

    /**
     * Filled on each resend from Commons.Email and Commons.type, not from the launching intent.
     */
    String emailString,type;
    private TextView tvincorrectotp;
    static String otp;

    static String firsthalf;
    /**
     * Static view references outlive the activity; onDestroy nulls them so a destroyed screen's
     * views are not kept reachable through the class.
     */
    public static EditText etfirstcode, etsecondcode, etthirdcode, etfourthcode, etfifthcode;
    Button btverify, btcancel;
    static TextView tvResendCode;
    static char[] chararray = new char[4];

    static String Stringfirstcode, Stringsecondcode, Stringthirdcode, Stringfourthcode, Stringfifthcode;
     Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountverificationotp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Forgot Password");
        }

        etfirstcode = (EditText) findViewById(R.id.etfirstcode);
        etsecondcode = (EditText) findViewById(R.id.etsecondcode);
        etthirdcode = (EditText) findViewById(R.id.etthirdcode);
        etfourthcode = (EditText) findViewById(R.id.etfourthcode);
        etfifthcode = (EditText) findViewById(R.id.etfifthcode);
        tvResendCode = (TextView) findViewById(R.id.tvResendCode);
        tvincorrectotp = (TextView) findViewById(R.id.tvincorrectotp);
        // ORs in the underline flag and keeps whatever paint flags the view already had.
        tvResendCode.setPaintFlags(tvResendCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btverify = (Button) findViewById(R.id.btverify);
        btcancel = (Button) findViewById(R.id.btcancel);
        tvResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etfirstcode.setText("");
                etsecondcode.setText("");
                etthirdcode.setText("");
                etfourthcode.setText("");
                etfifthcode.setText("");
                emailString= Commons.Email;
                etfifthcode.setCursorVisible(false);
                etfirstcode.setCursorVisible(true);
                tvincorrectotp.setVisibility(View.GONE);
                type = Commons.type;
                // With type "Mobile" the stored value goes in the mobile argument and email is
                // empty; any other type, including null, sends it as the email.
                if("Mobile".equals(type)){
                    new fogetPassword(emailString,"").execute();
                }else {
                    new fogetPassword("",emailString).execute();
                }

            }
        });

        // Cancel only finishes and returns to the screen below; up navigation instead restarts the
        // forgot-password screen.
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every box must hold text; a box holding only spaces passes this test and is
                // trimmed to nothing below.
                if (!etfirstcode.getText().toString().isEmpty() && !etsecondcode.getText().toString().isEmpty() && !etthirdcode.getText().toString().isEmpty() && !etfourthcode.getText().toString().isEmpty() && !etfifthcode.getText().toString().isEmpty()) {
                    // Trimmed box texts are joined in order, so boxes 1,2,3,4,5 give "12345".
                    concatenatedEditTextOTP = etfirstcode.getText().toString().trim().concat(etsecondcode.getText().toString().trim()).concat(etthirdcode.getText().toString().trim()).concat(etfourthcode.getText().toString().trim()).concat(etfifthcode.getText().toString().trim());
                    // Exact, case-sensitive match against the last code stored in Commons.OTPSent;
                    // if no code was stored, equals with null returns false and the incorrect
                    // message shows.
                    if (concatenatedEditTextOTP.equals(Commons.OTPSent)) {
                        // This screen is not finished, so it stays in the back stack under the
                        // new-password screen.
                        startActivity(new Intent(AccountVerificationOTP.this, ForgotPasswordSetNewPassword.class));
                    } else {
                        tvincorrectotp.setVisibility(View.VISIBLE);
                        tvincorrectotp.setText("OTP you have entered is INCORRECT.!!");
                    }
                } else {
                    tvincorrectotp.setVisibility(View.VISIBLE);
                    tvincorrectotp.setText("Fields cannot be Empty");
                }
            }
        });
        // Each digit box moves focus to the next one once it holds a character
        etfirstcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {


                // Any text in the first box moves focus to the second; the next three boxes follow
                // the same pattern.
                if (etfirstcode.getText().length() >= 1) {
                    etsecondcode.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a deletion empties the box, focus is requested back on it so that digit can
                // be retyped in place.
                if (etfirstcode.getText().length() == 0) {
                    etfirstcode.requestFocus();
                }

            }

        });
        etsecondcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {


                if (etsecondcode.getText().length() >= 1) {
                    etthirdcode.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etsecondcode.getText().length() == 0) {
                    etsecondcode.requestFocus();
                }

            }

        });
        etthirdcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {


                if (etthirdcode.getText().length() >= 1) {
                    etfourthcode.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etthirdcode.getText().length() == 0) {
                    etthirdcode.requestFocus();
                }

            }

        });
        etfourthcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {


                if (etfourthcode.getText().length() >= 1) {
                    etfifthcode.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etfourthcode.getText().length() == 0) {
                    etfourthcode.requestFocus();
                }

            }

        });
        etfifthcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {


                // The last box has no next box, so filling it hides the cursor; emptying it in
                // afterTextChanged shows the cursor again and refocuses the box.
                if (etfifthcode.getText().length() >= 1) {

                    etfifthcode.setCursorVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etfifthcode.getText().length() == 0) {
                    etfifthcode.setCursorVisible(true);
                    etfifthcode.requestFocus();
                }
            }

        });


    }

    /**
     * Requests a fresh code off the UI thread behind a progress dialog that cannot be cancelled;
     * callers in this class leave either mobile or email empty.
     */
    public class fogetPassword extends AsyncTask<Void, Void, String> {
        String usermail,mCurpass, mRetypePass, status, OTP, mResponse;
        String mobile;
        String email;
        String type;
        ProgressDialog mDialog;

        public fogetPassword(String mobile, String email) {
            this.mobile = mobile;
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = new ProgressDialog(AccountVerificationOTP.this);
            mDialog.setCancelable(false);
            mDialog.setMessage("Please wait..");
            mDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The raw response goes into mResponse and null is returned, so onPostExecute reads
            // the field, not its argument.
            mResponse = new LektzService(AccountVerificationOTP.this).SendOTP(mobile, email, "");
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mDialog.isShowing())
                mDialog.dismiss();

            try {
                // Expects output.Result holding status and otp strings; a null response or a
                // missing key throws and is caught below.
                JSONObject jsonObject = new JSONObject(mResponse);
                JSONObject jsonObject1 = jsonObject.getJSONObject("output");
                JSONObject jsonObject2 = jsonObject1.getJSONObject("Result");
                // Status is read before otp, so a response that has a status but no otp key keeps
                // that status while Commons.OTPSent keeps its previous code.
                status = jsonObject2.getString("status");
                OTP = jsonObject2.getString("otp");
                Commons.OTPSent=OTP;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the exact string "Success" counts; a null status left by a parse failure shows
            // the failure alert.
            if ("Success".equals(status)) {
                AELUtil.showAlert(AccountVerificationOTP.this, "Success.!!OTP has been sent to you again");

            } else {
                AELUtil.showAlert(AccountVerificationOTP.this, "Unable to resend OTP. Please try again");
            }
        }
    }

    /**
     * Static, so the last entered code is shared across instances; every verify tap with all five
     * boxes filled overwrites it.
     */
    private static String concatenatedEditTextOTP = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The context check skips clearing when another instance of this screen has already
        // replaced the static views before this one is destroyed.
        if (etfirstcode != null && etfirstcode.getContext() == this) {
            etfirstcode = null;
            etsecondcode = null;
            etthirdcode = null;
            etfourthcode = null;
            etfifthcode = null;
            tvResendCode = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation restarts the forgot-password screen instead of going back: CLEAR_TOP
        // removes the activities above an existing instance in the task, and this one is finished
        // as well.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent forgotPasswordpage = new Intent(AccountVerificationOTP.this, ForgotPasswordActivity.class);
                forgotPasswordpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(forgotPasswordpage);
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
