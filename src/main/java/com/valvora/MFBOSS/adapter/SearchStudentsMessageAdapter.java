/*
 * Binds SearchStudentsMessageBean entries into selectable rows with a name, a checkbox and a
 * letter avatar. Checking a row adds that student's name, id, non-empty email, non-empty mobile
 * and the bean itself to the shared lists in Commons and sets Commons.reciepientsSelected;
 * unchecking removes the same values. The bean's selected flag is updated on each tap, and
 * onBindViewHolder reads it back so a recycled row shows the right checkbox state.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.util.CircleImageView;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.ContactRoundView;

import java.util.ArrayList;
import java.util.Random;

public class SearchStudentsMessageAdapter extends RecyclerView.Adapter<SearchStudentsMessageAdapter.MyViewHolder> {
    private Context context;

    private ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList;

    public SearchStudentsMessageAdapter(ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList, Context context) {
        this.searchStudentsMessageBeanArrayList = searchStudentsMessageBeanArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myclassfaculty_student_singleitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final SearchStudentsMessageBean searchStudentsMessageBean = searchStudentsMessageBeanArrayList.get(position);
            holder.studentName.setText(searchStudentsMessageBean.getName());
            // The summary text is still set, but the view is hidden, so it has no effect on
            // screen.
            holder.profilesummary.setVisibility(View.GONE);
            holder.profilesummary.setText(searchStudentsMessageBean.getSummary());

            // The checked state is restored before the listener is set, and an OnClickListener
            // fires only on user taps, not on setChecked, so binding a row never changes the
            // Commons lists.
            holder.checkBox.setChecked(searchStudentsMessageBean.isSelected());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;

                    if (cb.isChecked()) {
                        Commons.studentsNameCheckboxlist.add(searchStudentsMessageBean.getName());
                        Commons.studentsIdCheckboxlist.add(searchStudentsMessageBean.getId());
                        // Empty emails and mobiles are not added, so those lists can be shorter
                        // than the name and id lists and need not line up with them by index.
                        if(searchStudentsMessageBean.getEmail().isEmpty() || searchStudentsMessageBean.getEmail().equals("")){

                        }else{
                            Commons.studentsEmailCheckboxlist.add(searchStudentsMessageBean.getEmail());
                        }
                        if(searchStudentsMessageBean.getMobile().isEmpty() || searchStudentsMessageBean.getMobile().equals("")){

                        }else{
                            Commons.studentsContactNoCheckboxlist.add(searchStudentsMessageBean.getMobile());
                        }
                        Commons.searchStudentsMessageBeanArrayList.add(searchStudentsMessageBean);
                        Commons.reciepientsSelected = true;
                    } else if (!cb.isChecked()) {
                        // Removal is by value rather than by position: each call removes an entry
                        // equal to this student's value.
                        Commons.studentsNameCheckboxlist.remove(searchStudentsMessageBean.getName());
                        Commons.studentsIdCheckboxlist.remove(searchStudentsMessageBean.getId());

                        Commons.studentsEmailCheckboxlist.remove(searchStudentsMessageBean.getEmail());
                        Commons.studentsContactNoCheckboxlist.remove(searchStudentsMessageBean.getMobile());

                        Commons.searchStudentsMessageBeanArrayList.remove(searchStudentsMessageBean);
                    }

                    searchStudentsMessageBean.setSelected(cb.isChecked());
                    Log.d("thecheckedlistis", "" + Commons.studentsIdCheckboxlist);
                }
            });

            // profile_image gets the stock drawable and a random background but is hidden below;
            // every bound row shows the letter avatar in connect_img instead.
            Picasso.with(context)
                    .load(R.drawable.students_user)
                    .placeholder(R.drawable.students_user)
                    .error(R.drawable.students_user)
                    .into(holder.profile_image);

                holder.profile_image.setBackgroundColor(randomColor());
                holder.profile_image.setVisibility(View.GONE);
                holder.connect_img.setVisibility(View.VISIBLE);
                // An empty name shows no letter, and a colour code Color.parseColor rejects falls
                // back to a colour from androidcolors.
                String avatarName = searchStudentsMessageBean.getName();
                holder.connect_img.setText(TextUtils.isEmpty(avatarName) ? "" : avatarName.substring(0,1).toUpperCase());
                holder.connect_img.setStrokeWidth(1);
                holder.connect_img.setTextColor(Color.parseColor("#FFFFFF"));
                holder.connect_img.setStrokeColor("#FFFFFF");
                int solidColor;
                try {
                    // For example an empty code, or one such as "blue1", makes Color.parseColor
                    // throw IllegalArgumentException, and the row gets a random colour instead.
                    solidColor = Color.parseColor(searchStudentsMessageBean.getColor_code());
                } catch (RuntimeException colorException) {
                    solidColor = randomColor();
                }
                holder.connect_img.setSolidColor(solidColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return searchStudentsMessageBeanArrayList.size();
    }
    public ArrayList<SearchStudentsMessageBean> getStudentist() {
        return searchStudentsMessageBeanArrayList;
    }
    /**
     * Picks one entry of R.array.androidcolors with a fresh Random on each call; an empty array
     * would make nextInt throw, which here ends up in the bind's outer catch.
     */
    public int randomColor() {
        int[] androidColors = context.getResources().getIntArray(R.array.androidcolors);
        return androidColors[new Random().nextInt(androidColors.length)];
    }

    /**
     * Holds the views of myclassfaculty_student_singleitem; studentEmail, studentContactNum and
     * relative are looked up but not set by the bind step.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profile_image;

        public TextView studentName, studentEmail, studentContactNum, profilesummary;
        public RelativeLayout relative;
        public CheckBox checkBox;
        public ContactRoundView connect_img;

        public MyViewHolder(View view) {
            super(view);
            studentName = (TextView) view.findViewById(R.id.studentName);
            studentEmail = (TextView) view.findViewById(R.id.studentEmail);
            profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
            studentContactNum = (TextView) view.findViewById(R.id.studentContactNum);
            relative = (RelativeLayout) view.findViewById(R.id.relative);
            checkBox = view.findViewById(R.id.checkbox);
            profilesummary = view.findViewById(R.id.profilesummary);
            connect_img = view.findViewById(R.id.cont_img);
        }
    }
}
