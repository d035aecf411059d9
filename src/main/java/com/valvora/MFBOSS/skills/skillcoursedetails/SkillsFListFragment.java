/*
 * Shows a filter summary for skill courses: each filter row lists the names in the shared Commons
 * selection list for that filter, or the default option names in gray when the list is empty or
 * the screen has been cleared. Views are looked up and listeners bound in onResume through
 * initialize, so every return to this fragment redraws the summaries from the shared lists as they
 * are at that moment. Tapping a row swaps in FilterCategoriesFragment on the host's back stack.
 * Clear All empties the four shared lists and redraws. Apply opens SkillsMore, which builds its
 * course query from those same lists, and finishes the host activity.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CategoriesPojo;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.Log;

import java.util.Arrays;

/**
 * Must be hosted by SkillFilterActivity, because loadFilterCategories casts the activity to it to
 * reach its fragment manager.
 */
public class SkillsFListFragment extends Fragment implements View.OnClickListener {

    Activity thisActivity;
    RelativeLayout categoriesLayout,publisherLayout,courseTypeLayout,statusLayout;
    Button clearAllBtn,applyFliterBtn;
    String value="",choice="";
    TextView catListTxt,pubListTxt,courseListTxt,statusListTxt;
    /**
     * Static, so the value is shared by every instance of this fragment; while it is true, listfun
     * shows the gray defaults no matter what the Commons lists hold.
     */
    public static Boolean checkClear=false;
    /**
     * Creates the SkillsFListFragment with the given value and choice as arguments.
     *
     * @param getvalue
     * @param getstring
     * @return
     */

    public static SkillsFListFragment Instance(String getvalue, String getstring) {
        // The two strings travel as fragment arguments under VALUE and CHOICE; onCreateView reads
        // them back into value and choice, which the code here uses only for logging.
        SkillsFListFragment fragment = new SkillsFListFragment();
        Bundle args = new Bundle();
        args.putString("VALUE",getvalue);
        args.putString("CHOICE",getstring);
        fragment.setArguments(args);
        return fragment;
    }

    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_skill_filter, container, false);
        thisActivity = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, value and choice keep their empty-string defaults.
        if (bundle != null) {
            value=bundle.getString("VALUE");
            choice=bundle.getString("CHOICE");
       }
        Log.i(TAG, "GETVALUE==>> "+value+ "  getchoice==>> "+choice);

        return mView;
    }
    /**
     * Field initializers run when the fragment is constructed, so TAG is already set when
     * onCreateView logs, even though it is declared below it.
     */
    private String TAG=getClass().getName();
    /**
     * Must run after onCreateView, because every lookup goes through mView; onResume guarantees
     * this order.
     */
    private void initialize() {
        categoriesLayout=mView.findViewById(R.id.categoryLayout);
        publisherLayout=mView.findViewById(R.id.publisher_layout);
        courseTypeLayout=mView.findViewById(R.id.course_type_layout);
        statusLayout=mView.findViewById(R.id.status_layout);
        clearAllBtn=mView.findViewById(R.id.clearFilter);
        applyFliterBtn=mView.findViewById(R.id.applyFilter);
        catListTxt=mView.findViewById(R.id.cate_list_txt);
        pubListTxt=mView.findViewById(R.id.pub_list_txt);
        courseListTxt=mView.findViewById(R.id.course_typelist_txt);
        statusListTxt=mView.findViewById(R.id.status_list_txt);
        clearAllBtn.setOnClickListener(this);
        applyFliterBtn.setOnClickListener(this);
        categoriesLayout.setOnClickListener(this);
        publisherLayout.setOnClickListener(this);
        courseTypeLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        // Only the category and publisher rows are visible, but listfun still fills the texts of
        // the two hidden rows.
        courseTypeLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        // Passing the static flag means a cleared screen keeps showing defaults on later resumes
        // while the flag stays true.
        listfun(checkClear);

    }

    /**
     * Each of the four blocks follows the same rule: a non-empty shared list with check false
     * shows the selected names joined by separators in blue; otherwise the matching default array
     * is shown in gray.
     */
    private void listfun(Boolean check) {
        String[] strings = {"Applied Science",  "Civil Engineering", "Computer Science"};
        String[] strings2 = {"The Academic Council of valvoRa", "NITTTR Chandigarh", "Millionlights", "Udemy"};
        String[] strings3 = {"100% online", "On-campus", "Blended(online + on-campus)"};
        String[] strings4 = {"Open", "Upcoming"};

        if(Commons.spublisherList.size()>0&&!check){
            StringBuilder publishersList = new StringBuilder();
            for (CategoriesPojo publisher : Commons.spublisherList) {
                if (Commons.spublisherList.size() == 1) {
                    String name = publisher.getName();
                    publishersList.append(name + " ");
                } else {
                    String name = publisher.getName();
                    publishersList.append(name + ", ");
                }
            }
            pubListTxt.setText(publishersList.toString());
            pubListTxt.setTextColor(thisActivity.getResources().getColor(R.color.blue));
        }
        else {
            pubListTxt.setText(Arrays.toString(strings2));
            // Arrays.toString wraps the items in brackets and the regex strips them, e.g. {"Open",
            // "Upcoming"} becomes "[Open, Upcoming]" and then "Open, Upcoming".
            pubListTxt.setText( Arrays.toString(strings2).replaceAll("\\[|\\]", ""));
            pubListTxt.setTextColor(thisActivity.getResources().getColor(R.color.gray));
        }

        if(Commons.scateList.size()>0&&!check){
            StringBuilder categoryNames = new StringBuilder();
            for (CategoriesPojo category : Commons.scateList) {
                if (Commons.scateList.size() == 1) {
                    String name = category.getName();
                    categoryNames.append(name + " ");
                } else {
                    String name = category.getName();
                    categoryNames.append(name + ", ");
                }
            }
            catListTxt.setText(categoryNames.toString());
            catListTxt.setTextColor(thisActivity.getResources().getColor(R.color.blue));
        }
        else {
            catListTxt.setText(Arrays.toString(strings));
            catListTxt.setText(Arrays.toString(strings).replaceAll("\\[|\\]", ""));
            catListTxt.setTextColor(thisActivity.getResources().getColor(R.color.gray));
        }


        if(Commons.sCourseTypeList.size()>0&&!check){

            StringBuilder courseTypeList = new StringBuilder();
            for (CategoriesPojo courseType : Commons.sCourseTypeList) {
                if (Commons.sCourseTypeList.size() == 1) {
                    String name = courseType.getName();
                    courseTypeList.append(name + " ");
                } else {
                    String name = courseType.getName();
                    courseTypeList.append(name + ", ");
                }
            }
            courseListTxt.setText(courseTypeList.toString());
            courseListTxt.setTextColor(thisActivity.getResources().getColor(R.color.blue));
        }
        else {
            courseListTxt.setText(Arrays.toString(strings3));
            courseListTxt.setText(Arrays.toString(strings3).replaceAll("\\[|\\]", ""));
            courseListTxt.setTextColor(thisActivity.getResources().getColor(R.color.gray));
        }

        if(Commons.sStatusList.size()>0&&!check){
            StringBuilder statusList = new StringBuilder();
            for (CategoriesPojo status : Commons.sStatusList) {
                if (Commons.sStatusList.size() == 1) {
                    String name = status.getName();
                    statusList.append(name + " ");
                } else {
                    String name = status.getName();
                    statusList.append(name + ", ");
                }
            }
            statusListTxt.setText(statusList.toString());
            statusListTxt.setTextColor(thisActivity.getResources().getColor(R.color.blue));
        }
        else {
            statusListTxt.setText(Arrays.toString(strings4));
            statusListTxt.setText(Arrays.toString(strings4).replaceAll("\\[|\\]", ""));
            statusListTxt.setTextColor(thisActivity.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling initialize here rather than in onCreateView rebinds views and refreshes the
        // summaries each time this fragment returns from the back stack.
        initialize();
    }

    @Override
    public void onClick(View view) {
        // The four row ids map to the type keys CATEGORY, PUBLISHER, COURSETYPE and STATUS, which
        // FilterCategoriesFragment receives as its second argument.
        switch (view.getId()) {
            case R.id.categoryLayout:
                loadFilterCategories("", "CATEGORY");
                break;
            case R.id.publisher_layout:
                loadFilterCategories("", "PUBLISHER");
                break;
            case R.id.course_type_layout:
                loadFilterCategories("", "COURSETYPE");
                break;
            case R.id.status_layout:
                loadFilterCategories("", "STATUS");
                break;
            case R.id.applyFilter:
                // The selections stay in the Commons lists, so SkillsMore can read them when it
                // builds its query URL.
                Intent intent=new Intent(thisActivity, SkillsMore.class);
                startActivity(intent);
                thisActivity.finish();
                break;
            case R.id.clearFilter:
                // Emptying the shared lists also removes the category and publisher clauses from
                // the next SkillsMore query; listfun then redraws every row with defaults.
                Commons.scateList.clear();
                Commons.spublisherList.clear();
                Commons.sCourseTypeList.clear();
                Commons.sStatusList.clear();
                checkClear=true;
                listfun(checkClear);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the filter list for the given filter type.
     */
    private void loadFilterCategories(String getCatTitle, String getValue) {
        // replace plus addToBackStack lets Back bring this fragment back, which triggers onResume
        // and redraws the summaries.
        FilterCategoriesFragment catList = FilterCategoriesFragment.Instance(getCatTitle, getValue);
        ((SkillFilterActivity) thisActivity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_frame, catList)
                .addToBackStack("FilterCategoriesFragment").commit();
    }

    interface CallBack{

        void applyfilter();
    }







}
