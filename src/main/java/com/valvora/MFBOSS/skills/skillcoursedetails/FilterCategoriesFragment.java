/*
 * Instance stores the filter type in the arguments. onCreateView picks the Commons list for that
 * type, builds a multiple-choice ListView and, when online, starts LoadChoices. LoadChoices
 * fetches the whole category reply, keeps the array for the type and ticks rows whose id is
 * already chosen. Taps then edit that shared list directly, matching entries by id.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valvora.MFBOSS.bean.CategoriesPojo;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Choices of one skills filter (type CATEGORY, PUBLISHER, COURSETYPE or STATUS), opened from
 * SkillsFListFragment: the server's list for the type (getSkillCategories), the chosen ones
 * ticked. A tap adds or removes the choice in the type's Commons list, which SkillsFListFragment
 * shows and SkillsMore filters by.
 */
public class FilterCategoriesFragment extends Fragment {
    /**
     * Choices in row order, so a row's position indexes this list.
     */
    private final ArrayList<CategoriesPojo> choices = new ArrayList<>();
    /**
     * This is the Commons list itself, so each tap changes what the other filter screens read.
     */
    private List<CategoriesPojo> chosen;
    private ListView list;

    public static FilterCategoriesFragment Instance(String title, String type) {
        FilterCategoriesFragment fragment = new FilterCategoriesFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String type = getArguments().getString("TYPE");
        // Any type but the first three, an unknown one included, selects Commons.sStatusList.
        chosen = type.equals("CATEGORY") ? Commons.scateList : type.equals("PUBLISHER") ? Commons.spublisherList
                : type.equals("COURSETYPE") ? Commons.sCourseTypeList : Commons.sStatusList;
        list = new ListView(getActivity());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching by id lets an entry chosen on an earlier load count as ticked. A tap
                // removes a present id or adds the choice, so taps alone keep each id at most
                // once.
                int at = indexOf(choices.get(position).getId());
                if (at >= 0) {
                    chosen.remove(at);
                } else {
                    chosen.add(choices.get(position));
                }
                // Any tap marks the filters as changed for SkillsFListFragment.
                SkillsFListFragment.checkClear = false;
            }
        });
        // When offline nothing is loaded, and the list stays empty with no adapter.
        if (Common.isOnline(getActivity())) {
            // The reply key is the type in lower case, for example "COURSETYPE" becomes
            // "coursetype".
            new LoadChoices(type.toLowerCase(Locale.ROOT)).execute();
        }
        return list;
    }

    /**
     * Linear scan that returns the first index with this id, or -1.
     */
    private int indexOf(String id) {
        for (int i = 0; i < chosen.size(); i++) {
            if (chosen.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The choices of the type: Result.category, Result.publisher, ... of the reply. */
    private class LoadChoices extends AsyncTask<Void, Void, String> {
        private final String key;

        LoadChoices(String key) {
            this.key = key;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(getActivity()).skillCategoryList();
        }

        @Override
        protected void onPostExecute(String response) {
            // The fragment may have been detached while the request ran, and getActivity() below
            // would then be null.
            if (!isAdded()) {
                return;
            }
            try {
                // If parsing fails before clear, the earlier choices remain; if it fails after,
                // choices stay empty. The adapter is set in either case.
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                choices.clear();
                choices.addAll(Arrays.asList(new Gson().fromJson(result.getJSONArray(key).toString(), CategoriesPojo[].class)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<String> names = new ArrayList<>();
            for (CategoriesPojo c : choices) {
                names.add(c.getName());
            }
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
            // Rows follow the order of choices, so row i is choices.get(i).
            for (int i = 0; i < choices.size(); i++) {
                list.setItemChecked(i, indexOf(choices.get(i).getId()) >= 0);
            }
        }
    }
}
