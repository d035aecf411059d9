/*
 * Shows a checkbox list of book-type filters and sends the chosen ones back to the library screen.
 * A previous selection arrives as a parcelable list. It is merged by title over four fixed entries
 * and then rebuilt inside the shared sItems list as rows bind and boxes toggle. The adapter is an
 * inner class, so it reads and writes the activity's sItems directly. Its constructor empties that
 * list, so the merge in initializeAdapter must run before the adapter is built. The show button
 * stores sItems, passes it and the pass type on to BooksLibrary, and closes this screen.
 */
package com.valvora.MFBOSS.books.mybookslibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.DividerItemDecoration;
import com.valvora.MFBOSS.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyBooksFilterActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private Button btnSelection;
    private TextView noresultsfound,tvnofoselected;
  Toolbar toolbar;
    String data="";
    String passType="";
    String TAG =getClass().getName();
    String checkHome="";
    /**
     * The selection. It starts as the list passed in under "SITEM". Once the adapter exists, rows
     * add to it when they bind or get checked and remove from it when unchecked. It is what the
     * show button sends on.
     */
    ArrayList<MenuBean> sItems = new ArrayList<>();
    /**
     * Rows shown in the list. The adapter holds this same list, so toggling a box updates these
     * beans in place.
     */
    ArrayList<MenuBean> menuList = new ArrayList<MenuBean>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_click_checkbox);
        Intent intent = getIntent();
        if (intent != null) {
            passType = intent.getStringExtra("PASS_TYPE");
            if (intent.hasExtra("SITEM")) {
                // Replaces the empty default list. Without this extra the screen starts with
                // nothing selected.
                sItems=intent.getParcelableArrayListExtra("SITEM");
            }
        }
        Log.e(TAG,"checkhome==>> "+sItems.size());
        toolbar = findViewById(R.id.toolbar);
        noresultsfound = (TextView) findViewById(R.id.tvshownoresults);
        noresultsfound.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Filter by");
        }
        btnSelection = (Button) findViewById(R.id.btnShow);
        tvnofoselected=(TextView)findViewById(R.id.tvnofoselected);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        initializeAdapter();
        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is both stored through AELUtil.setFlist and sent as the SLIST
                // extra below.
                AELUtil.setFlist(MyBooksFilterActivity.this,sItems);
                Intent intent = new Intent(MyBooksFilterActivity.this, BooksLibrary.class);
                 intent.putExtra("PASS_TYPE",passType);
                 intent.putExtra("SLIST", sItems);
                // CLEAR_TOP closes any activities above an existing BooksLibrary in the task
                // instead of stacking another screen on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
                 finish();
            }
        });
        Log.d("thetitleos",""+data);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void initializeAdapter() {
        // The four fixed filters start unchecked. The title is the key used for merging and for
        // selection matching, and the description is the label shown.
        menuList.add(new MenuBean("eBook", Boolean.valueOf(false), "eBooks"));
        menuList.add(new MenuBean("Notes", Boolean.valueOf(false), "Lecture Notes"));
        menuList.add(new MenuBean("Important Questions", Boolean.valueOf(false), "Important Questions"));
        menuList.add(new MenuBean("Syllabus", Boolean.valueOf(false), "Syllabus"));
        if (sItems.isEmpty()){
            MenuAdapter adapters = new MenuAdapter(this, menuList,tvnofoselected);
            mRecyclerView.setAdapter(adapters);
        }else{
            // Appending the passed-in beans after the defaults lets a bean replace the default
            // with the same title. LinkedHashMap keeps the position where that title was first
            // inserted. Example: if sItems holds a checked "Notes", the order stays eBook, Notes,
            // Important Questions, Syllabus, but the Notes value is now the checked bean. A title
            // not among the four is added at the end.
            menuList.addAll(sItems);
            Map<String, MenuBean> map = new LinkedHashMap<String, MenuBean>();
            for (MenuBean menuBean : menuList) {
                map.put(menuBean.getTitle(), menuBean); // Duplicated keys will be replaced with new values.
            }
            menuList.clear();
            // menuList now holds one bean per title, in map order, including the passed-in checked
            // beans.
            menuList.addAll(map.values());
            MenuAdapter adapter = new MenuAdapter(this, menuList,tvnofoselected);
              mRecyclerView.setAdapter(adapter);
        }
    }
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

        /**
         * The initial empty list is replaced by the activity's menuList in the constructor.
         */
        ArrayList<MenuBean> menuList = new ArrayList<MenuBean>();
        Context context;
        TextView tvnofoselected;
         public class MyViewHolder extends RecyclerView.ViewHolder  {

            public TextView tvName, tvEmailId;
            public CheckBox chkSelected;
            public MyViewHolder(View view) {
                super(view);
                tvName = (TextView)view. findViewById(R.id.tvName);
                tvEmailId = (TextView) view.findViewById(R.id.tvEmailId);
                chkSelected = (CheckBox)view. findViewById(R.id.chkSelected);
                chkSelected.setChecked(false);
            }
        }
        public MenuAdapter(Context context,ArrayList<MenuBean> menuList,TextView tvnofoselected) {
            this.context=context;
            this.menuList = menuList;
            this.tvnofoselected=tvnofoselected;
            // Clears the selection so binding can rebuild it from checked rows. The passed-in
            // beans themselves survive because menuList already holds them.
            if (!sItems.isEmpty())
            sItems.clear();
        }

        @NonNull
        @Override
        public MenuAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.type_click_checkbox_singleitem, parent, false);
            final MenuAdapter.MyViewHolder viewHolder = new MenuAdapter.MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuAdapter.MyViewHolder holder, int pos) {
            final MenuBean menuBean = menuList.get(pos);
            holder.tvName.setText( menuBean.getDesc());
            // The checked state is set before this bind's listener is attached below, so this call
            // does not run the new listener.
            holder.chkSelected.setChecked(menuBean.getsItem());

          // A row bound in checked state is counted into sItems if its title is not there yet,
          // which is how a restored selection comes back after the constructor cleared it.
          if (menuBean.getsItem() && !isSelected(menuBean.getTitle())) {
            sItems.add(new MenuBean(menuBean.getTitle(), Boolean.valueOf(true), menuBean.getDesc()));
            tvnofoselected.setText(sItems.size()+" Selected");
        }

            // Checking adds a fresh selected bean to sItems and marks the row's bean. Unchecking
            // clears the bean and removes every sItems entry whose title occurs within the row's
            // shown label.
            holder.chkSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckBox cb = (CheckBox) compoundButton;
                    // filtrStr is the shown description, not the title, so the match below uses
                    // contains. For example, the label "Lecture Notes" contains the title "Notes".
                    String filtrStr = holder.tvName.getText().toString().trim();
                     if (cb.isChecked()) {
                        sItems.add(new MenuBean(menuBean.getTitle(), Boolean.valueOf(true), menuBean.getDesc()));
                        tvnofoselected.setText(sItems.size()+" Selected");
                        menuList.get(pos).setsItem(true);
                        Log.i(TAG,"GET SiTEMCOUNT==>> "+sItems.size());
                    }else {
                       menuList.get(pos).setsItem(false);
                        int i = 0;
                        for (i=0; i<sItems.size(); i++) {
                            if (filtrStr.contains(sItems.get(i).getTitle())) {
                                sItems.remove(i);
                                // Stepping i back after a removal stops the element that shifted
                                // into slot i from being skipped.
                                i--;
                            } else {
                                System.out.println("Else Called");
                            }
                        }
                       menuList.get(pos).setsItem(false);
                        // The label always reflects the current size of sItems after removals.
                        tvnofoselected.setText(sItems.size()+" Selected");
                      Log.i(TAG,"GET R SiTEMCOUNT==>> "+sItems.size());
                    }
                }
            });
        }
        /**
         * This method returns the number of items present in the list
         *
         * @return the number of items in the list
         */
        @Override
        public int getItemCount() {
            return menuList.size();
        }

        /**
         * Returns true if any sItems entry has the same title, treating two null titles as equal.
         * Binding uses it so a checked row is not counted twice.
         */
        private boolean isSelected(String title) {
            for (MenuBean b : sItems) {
                if (title == null ? b.getTitle() == null : title.equals(b.getTitle())) {
                    return true;
                }
            }
            return false;
        }
    }

}
