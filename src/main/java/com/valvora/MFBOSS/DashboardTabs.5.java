package com.valvora.MFBOSS;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import chiplibrary.ChipsView;
import chiplibrary.Contact;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

/**
 * Activity that, through Connection_popup, asks a logged-in user for missing profile values in
 * steps: specialization, institution and city. Each value is stored in preferences and also sent
 * with SavePopUpDetails.
 */
public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface{

    public String id = "";
    private Handler handler;
    private ChipsView mChipsView;
    private Dialog dialog;
    public String specialisation_val ="";
    public String university_school ="";
    /**
     * specialisation_string holds the first chip; specialisation_string_new holds the value saved.
     * Both are fields, so they keep their values between button clicks.
     */
    public String specialisation_string ="",specialisation_string_new = "";


    /**
     * Shows a step-by-step dialog for whichever of specialization, institution and city are still
     * empty in preferences.
     */
    public void Connection_popup(){
        // Runs only for a stored login, meaning both username and password preferences are
        // non-empty.
        if(!AELUtil.getPreference(this,"Username","").equals("") &&
                !AELUtil.getPreference(this,"user_password","").equals("")) {
            try {
                specialisation_val = AELUtil.getPreference(getApplicationContext(), "specialization", "");
                university_school = AELUtil.getPreference(getApplicationContext(), "university_school", "");
                // The dialog is built only when at least one of specialization, institution or
                // city is still empty. When all three are set, this method does nothing.
                if(specialisation_val.equalsIgnoreCase("")||university_school.equalsIgnoreCase("")||
                        AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                    // This local dialog shadows the field of the same name. Every listener below
                    // closes this local one, never the field.
                    Dialog dialog = new Dialog(this);
                    // Back and outside touches cannot close the dialog. Only the close, skip, next
                    // and OK buttons below do.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.connection_popup);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    // The current window attributes are copied first so only width and height
                    // change. The dialog then spans the screen width and fits its content in
                    // height.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(lp);

                    RelativeLayout specialisation_layout = (RelativeLayout) dialog.findViewById(R.id.specialisation_layout);
                    RelativeLayout location_layout = (RelativeLayout) dialog.findViewById(R.id.location_layout);
                    RelativeLayout inst_layout = (RelativeLayout) dialog.findViewById(R.id.inst_layout);

                    final EditText etaddspecialisations = (EditText) dialog.findViewById(R.id.etaddspecialisations);
                    final EditText etaddlocation = (EditText) dialog.findViewById(R.id.etaddlocation);
                    final EditText etaddinst = (EditText) dialog.findViewById(R.id.etaddinst);


                    ImageView add_specialisation = (ImageView) dialog.findViewById(R.id.add_specialisation);
                    ImageView specialisationclose = (ImageView) dialog.findViewById(R.id.specialisationclose);
                    ImageView locationclose = (ImageView) dialog.findViewById(R.id.locationclose);
                    ImageView instclose = (ImageView) dialog.findViewById(R.id.instclose);

                    final TextView specialisationnext = (TextView) dialog.findViewById(R.id.specialisationnext);
                    final TextView locationskip = (TextView) dialog.findViewById(R.id.locationskip);
                    final TextView locationnext = (TextView) dialog.findViewById(R.id.locationnext);
                    final TextView instskip = (TextView) dialog.findViewById(R.id.instskip);
                    final TextView instnext = (TextView) dialog.findViewById(R.id.instnext);

                    // The first matching branch decides the opening step. Specialization comes
                    // first, then institution, then city. The button reads "NEXT" when a later
                    // step is still empty and "OK" when this is the last missing value.
                    if (specialisation_val.equalsIgnoreCase("") && (university_school.equalsIgnoreCase("") ||
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase(""))) {
                        specialisation_layout.setVisibility(View.VISIBLE);
                        dialog.setTitle(getResources().getString(R.string.spec));
                        location_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        specialisationnext.setText("NEXT");
                        specialisationnext.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        // Specialization is the only missing value here, so its button reads "OK"
                        // as the last step.
                        specialisation_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        specialisationnext.setText("OK");
                        specialisationnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        // With specialization set but institution and city empty, the institution
                        // step shows "NEXT" because the city step follows.
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("NEXT");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        // With institution the only missing value, the institution step is the
                        // last one and its button reads "OK".
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("OK");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("NEXT");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("NEXT");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("OK");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        // Specialization and institution are both set, so only the city step
                        // remains. Its button therefore reads "OK".
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    }

                    // Skipping the city closes the dialog without storing or sending a city.
                    locationskip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The chips view is set up a moment after the dialog has been built
                    handler = new Handler();
                    // mChipsView is only assigned when this runnable runs, one second after the
                    // dialog is built. The add button and chipLibrarySetup both use it, so they
                    // rely on this having run.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mChipsView = (ChipsView) dialog.findViewById(R.id.cv_contacts);
                            // The cursor is hidden and the view is marked selected before the chip
                            // listeners are attached.
                            mChipsView.getEditText().setCursorVisible(false);
                            mChipsView.setSelected(true);
                            chipLibrarySetup();
                        }
                    }, 1000L);

                    specialisationclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    locationclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    instclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    // Skipping the institution closes the whole dialog, even when the city is
                    // still empty.
                    instskip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    locationnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When offline, nothing is saved or sent and the dialog stays open.
                            // Only a toast is shown.
                            if(Common.isOnline(getApplicationContext())) {
                                dialog.cancel();
                                // The dialog is closed before the city is stored and sent. The
                                // value saved is whatever the box holds, including an empty
                                // string.
                                AELUtil.setPreference(DashboardTabs.this, "user_city", etaddlocation.getText().toString());
                                new SavePopUpDetails("city", etaddlocation.getText().toString()).execute();
                            }else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    add_specialisation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This list is cleared so it holds exactly one entry. That way get(0)
                            // below is always the text just typed. The duplicate list keeps every
                            // added value and is the one joined on NEXT/OK.
                            if(!Commons.studentsNameCheckboxlist.isEmpty())
                                Commons.studentsNameCheckboxlist.clear();

                            Commons.studentsNameCheckboxlist.add(etaddspecialisations.getText().toString());
                            Commons.studentsDupNameCheckboxlist.add(etaddspecialisations.getText().toString());
                            mChipsView.setVisibility(View.VISIBLE);
                            // The chip icon comes from the drawable resource named students_user
                            // in this package.
                            Uri contact_uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/students_user");
                            // The contact carries only the display name and the icon; the other
                            // fields are null.
                            Contact contact = new Contact(null, null, null, Commons.studentsNameCheckboxlist.get(0), contact_uri);
                            mChipsView.addChip(Commons.studentsNameCheckboxlist.get(0), contact_uri, contact, false);
                            Commons.contactlist.add(contact);

                            // The box is cleared and refocused so the next specialization can be
                            // typed straight away.
                            etaddspecialisations.setText("");
                            etaddspecialisations.performClick();
                            etaddspecialisations.requestFocus();
                        }
                    });

                    specialisationnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole step, including the saved values and the change of step,
                            // happens only when online.
                            if(Common.isOnline(getApplicationContext())) {
                                // Text still in the input box wins. It is saved alone and any
                                // added chips are ignored. Only an empty box falls through to
                                // joining the chips.
                                if (!etaddspecialisations.getText().toString().equalsIgnoreCase("")) {
                                    specialisation_string_new = etaddspecialisations.getText().toString();
                                    AELUtil.setPreference(DashboardTabs.this, "specialization", specialisation_string_new);
                                    new SavePopUpDetails("specialization", specialisation_string_new).execute();
                                }
                                else{
                                    // Join the added chips into one comma separated value
                                    for(int j=0;j<Commons.studentsDupNameCheckboxlist.size();j++){
                                        if(j==0){
                                            specialisation_string = Commons.studentsDupNameCheckboxlist.get(j);
                                            specialisation_string_new = specialisation_string;
                                        }else{
                                            specialisation_string_new = specialisation_string_new.concat(",").concat(Commons.studentsDupNameCheckboxlist.get(j)).trim();
                                        }
                                    }
                                    // The joined chips replace any previously stored
                                    // specialization.
                                    AELUtil.setPreference(DashboardTabs.this, "specialization", specialisation_string_new);
                                    new SavePopUpDetails("specialization", specialisation_string_new).execute();
                                }

                                {
                                    // Preferences are read again because the specialization was
                                    // just written. The chains below pick the next step from the
                                    // saved values, not from the values read when the dialog
                                    // opened.
                                    specialisation_val = AELUtil.getPreference(getApplicationContext(), "specialization", "");
                                    university_school = AELUtil.getPreference(getApplicationContext(), "university_school", "");
                                    if (specialisation_val.equalsIgnoreCase("") && (university_school.equalsIgnoreCase("") ||
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase(""))) {
                                        specialisation_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        specialisationnext.setVisibility(View.VISIBLE);
                                        specialisationnext.setText("NEXT");
                                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        specialisationnext.setVisibility(View.VISIBLE);
                                        specialisationnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        location_layout.setVisibility(View.VISIBLE);
                                        locationnext.setVisibility(View.VISIBLE);
                                        locationskip.setVisibility(View.VISIBLE);
                                        locationnext.setText("OK");
                                    }

                                    // This second chain runs after the first one and overrides it.
                                    // Whenever the institution or the city is still empty, it
                                    // decides the step shown. When both are set, the dialog
                                    // closes, so saving the last missing specialization ends the
                                    // flow.
                                    if (university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        location_layout.setVisibility(View.GONE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");

                                    } else if (university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        location_layout.setVisibility(View.GONE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");
                                    } else if (AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        location_layout.setVisibility(View.VISIBLE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        locationnext.setVisibility(View.VISIBLE);
                                        locationskip.setVisibility(View.VISIBLE);
                                        locationnext.setText("OK");
                                    } else {
                                        // All three values are now stored, so no step is left to
                                        // show.
                                        dialog.cancel();
                                    }
                                }
                            }else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    instnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(Common.isOnline(getApplicationContext())) {
                                // The institution is saved and sent even when the box is empty.
                                // Afterwards the city step is shown only if no city is stored yet;
                                // otherwise the dialog closes here.
                                AELUtil.setPreference(DashboardTabs.this, "university_school", etaddinst.getText().toString());
                                new SavePopUpDetails("collegeName", etaddinst.getText().toString()).execute();
                                specialisation_layout.setVisibility(View.GONE);
                                inst_layout.setVisibility(View.GONE);
                                location_layout.setVisibility(View.VISIBLE);
                                // The city step is set up first. The check below then either keeps
                                // it visible or closes the dialog when a city already exists.
                                locationnext.setText("OK");
                                locationnext.setVisibility(View.VISIBLE);
                                locationskip.setVisibility(View.VISIBLE);

                                if (AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                    location_layout.setVisibility(View.VISIBLE);
                                    specialisation_layout.setVisibility(View.GONE);
                                    inst_layout.setVisibility(View.GONE);

                                } else {
                                    dialog.cancel();
                                }
                            }else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run only after mChipsView has been looked up in the dialog. The delayed runnable calls
     * it right after that lookup.
     */
    private void chipLibrarySetup() {

        mChipsView.setChipsValidator(new ChipsView.ChipValidator() {
            @Override
            public boolean isValid(Contact contact) {
                // A chip whose display name equals this exact string is rejected. Every other name
                // is accepted.
                return !contact.getDisplayName().equals("test@chips.example");
            }
        });

        mChipsView.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mChipsView.setChipsListener(new ChipsView.ChipsListener() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public boolean onInputNotRecognized(String text) {
                return false;
            }

            @Override
            public void onChipAdded(ChipsView.Chip chip) {
                for (ChipsView.Chip mChip : mChipsView.getChips()) {
                }
                for (String email : Commons.studentsNameCheckboxlist) {
                }
            }

            @Override
            public void onChipDeleted(ChipsView.Chip chip) {
                Commons.studentsDupNameCheckboxlist.remove(chip.getContact().getEmailAddress().toString());
                for (String email : Commons.studentsNameCheckboxlist) {
                }
            }
        });
    }

}
