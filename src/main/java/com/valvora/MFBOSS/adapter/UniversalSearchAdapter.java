/*
 * Binds search results into list rows that each show one name and an id, choosing which name to
 * show from the search string that UniversalSearch holds. For each row, the bind step checks five
 * fields of the bean in a fixed order, shows the first one that contains that string, and colours
 * the matched characters blue. Tapping a row opens UniversalSearchClick with the row's id text and
 * its displayed name. setFilter swaps in a copied list and rebinds every row, which reruns the
 * field choice against the current search string.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.UniversalSearch;
import com.valvora.MFBOSS.UniversalSearchClick;
import com.valvora.MFBOSS.bean.UniversalSearchDO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UniversalSearchAdapter extends
        RecyclerView.Adapter<UniversalSearchAdapter.VH> {

    String id;
    /**
     * Holds the copy made by setFilter; DataList points to it after each filter.
     */
    ArrayList<UniversalSearchDO> mModel;
    public Context context;
    private boolean contains=false;
    /**
     * Rows come from this list. The constructor keeps the caller's list itself, while setFilter
     * replaces it with a fresh copy.
     */
    public List<UniversalSearchDO> DataList;
    public UniversalSearchAdapter(List<UniversalSearchDO> datalist, Context context)
    {
        DataList=datalist;
       this.context=context;

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemlayoutview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.universal_single_item, parent, false);

        return new VH(itemlayoutview);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The university name is the default text, and it stays without a highlight when none of
        // the five fields contains the search string.
        holder.tvuniversity.setText(DataList.get(position).getUniv_Name());
        holder.id.setText(DataList.get(position).getId());
        UniversalSearchDO usdo = DataList.get(position);

        // Show the first field matching the search string and highlight the match
        Spannable spannable;
        int start, end;
        // All five fields are lowercased with the device locale, but the search string is used
        // exactly as UniversalSearch returns it, so a match is found only where that string occurs
        // in the lowercased field text.
        String theunivname = usdo.getUniv_Name().toLowerCase(Locale.getDefault());
        String thecategory = usdo.getEngg_Name().toLowerCase(Locale.getDefault());
        String theauthorname= usdo.getAuthor_Name().toLowerCase(Locale.getDefault());
        String thepublishernmae= usdo.getPublisher_Name().toLowerCase(Locale.getDefault());
        String thecatename= usdo.getCate_Name().toLowerCase(Locale.getDefault());

                // Engg_Name is checked first, so it wins over the university name and the rest
                // when several fields match. An empty search string is contained in every string,
                // so it always lands in this branch.
                if (thecategory.contains(UniversalSearch.getUnivsearchString())) {
                    holder.tvuniversity.setText(DataList.get(position).getEngg_Name());
                    Log.d("catename", DataList.get(position).getEngg_Name());
                    // The index is found in the lowercased copy but applied to the displayed text.
                    // Example: Engg_Name "Civil Engineering" with search "eng" gives start 6 and
                    // end 9, so "Eng" is coloured.
                    start = thecategory.indexOf(UniversalSearch.getUnivsearchString());

                    Log.d("startpos",start+"");
                    end = start + UniversalSearch.getUnivsearchString().length();
                    Log.d("endpos",end+"");
                    // The TextView's current text is wrapped in a new Spannable so the colour span
                    // can be attached, then set back on the view.
                    spannable = Spannable.Factory.getInstance().newSpannable(
                            holder.tvuniversity.getText());

                    Log.d("spanstrng",holder.tvuniversity.getText()+"");

                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of the match.
                    spannable.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#007ee2")), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.tvuniversity.setText(spannable);
                }
                else if(theunivname.contains(UniversalSearch.getUnivsearchString()))
                {

                    // The view already holds the university name from the start of this method, so
                    // this branch only adds the highlight.
                    start = theunivname.indexOf(UniversalSearch.getUnivsearchString());

                    Log.d("startpos",start+"");
                    end = start + UniversalSearch.getUnivsearchString().length();
                    Log.d("endpos",end+"");
                    spannable = Spannable.Factory.getInstance().newSpannable(
                            holder.tvuniversity.getText());

                    Log.d("spanstrng",holder.tvuniversity.getText()+"");



                    spannable.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#007ee2")), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvuniversity.setText(spannable);

                }
            else if(theauthorname.contains(UniversalSearch.getUnivsearchString()))
                {
                    // This branch and the two after it repeat the same steps for the author,
                    // publisher and category names, in that order.
                    holder.tvuniversity.setText(DataList.get(position).getAuthor_Name());
                    Log.d("catename333", DataList.get(position).getAuthor_Name());
                    start = theauthorname.indexOf(UniversalSearch.getUnivsearchString());

                    Log.d("startpos333",start+"");
                    end = start + UniversalSearch.getUnivsearchString().length();
                    Log.d("endpos333",end+"");
                    spannable = Spannable.Factory.getInstance().newSpannable(
                            holder.tvuniversity.getText());

                    Log.d("spanstrng333",holder.tvuniversity.getText()+"");

                    spannable.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#007ee2")), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvuniversity.setText(spannable);

                }
                else if(thepublishernmae.contains(UniversalSearch.getUnivsearchString()))
                {
                    holder.tvuniversity.setText(DataList.get(position).getPublisher_Name());
                    Log.d("catename333", DataList.get(position).getPublisher_Name());
                    start = thepublishernmae.indexOf(UniversalSearch.getUnivsearchString());

                    Log.d("startpos333",start+"");
                    end = start + UniversalSearch.getUnivsearchString().length();
                    Log.d("endpos333",end+"");
                    spannable = Spannable.Factory.getInstance().newSpannable(
                            holder.tvuniversity.getText());

                    Log.d("spanstrng333",holder.tvuniversity.getText()+"");

                    spannable.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#007ee2")), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvuniversity.setText(spannable);
                }
                else if(thecatename.contains(UniversalSearch.getUnivsearchString()))
                {
                    holder.tvuniversity.setText(DataList.get(position).getCate_Name());
                    Log.d("catename333", DataList.get(position).getCate_Name());
                    start = thecatename.indexOf(UniversalSearch.getUnivsearchString());

                    Log.d("startpos333",start+"");
                    end = start + UniversalSearch.getUnivsearchString().length();
                    Log.d("endpos333",end+"");
                    spannable = Spannable.Factory.getInstance().newSpannable(
                            holder.tvuniversity.getText());

                    Log.d("spanstrng333",holder.tvuniversity.getText()+"");

                    spannable.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#007ee2")), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvuniversity.setText(spannable);
                }
        }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tvuniversity,id;

        public VH(final View itemView) {
            super(itemView);
            tvuniversity = (TextView) itemView.findViewById(R.id.universityname);
            id = (TextView) itemView.findViewById(R.id.textView2);

            // The listener is set once per holder and reads the id and name from the views when
            // tapped, so it follows whatever row was last bound into this holder. The name passed
            // on is the displayed text, which may be an author, publisher or category name rather
            // than the university.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String the_id = id.getText().toString();
                    String theuniversityname=tvuniversity.getText().toString();
                    // VH is an inner class, so it starts the activity with the adapter's context.
                    Intent intent = new Intent(context, UniversalSearchClick.class);
                    Log.d("list_idis", the_id);
                    intent.putExtra("list_id", the_id);
                    intent.putExtra("univ_name", theuniversityname);
                    context.startActivity(intent);
                }
            });
        }
        }

    /**
     * Copies load into a new list, so later changes to the caller's list do not reach the rows
     * until setFilter is called again.
     */
    public void setFilter(List<UniversalSearchDO> load) {
        mModel = new ArrayList<>();
        mModel.addAll(load);
        DataList = mModel;
        // Rebinds every row; no per-item change is worked out.
        notifyDataSetChanged();
    }
}
