/*
 * Shows books as cards with a title, price, total amount, an optional discount label and a
 * thumbnail loaded through Picasso. Binding reads each bean by position, and tapping the thumbnail
 * opens StoreBookDetail with that book's fields as extras. setFilter replaces the list with a copy
 * and rebinds all cards.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.StoreBookDetail;
import com.valvora.MFBOSS.bean.UniversalSearchClickDO;

import java.util.ArrayList;
import java.util.List;

public class UniversalSearchClickAdapter extends RecyclerView.Adapter<UniversalSearchClickAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts as the caller's list; setFilter swaps in a fresh copy.
     */
    private List<UniversalSearchClickDO> UniversalSearchClickDOList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,count, discount_price,discount_percent;
        public ImageView overflow,thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            discount_price= (TextView) view.findViewById(R.id.tvdiscoprice);
            discount_percent = (TextView) view.findViewById(R.id.tvdiscopercent);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public UniversalSearchClickAdapter(Context context, List<UniversalSearchClickDO> UniversalSClickDOList) {
        this.context = context;
        this.UniversalSearchClickDOList = UniversalSClickDOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        UniversalSearchClickDO uscdo = UniversalSearchClickDOList.get(position);
        holder.title.setText(uscdo.getName());
        Log.d("thepos",position+"");
        // The price is prefixed with "Rs.", while the total amount is shown as it comes.
        holder.count.setText("Rs."+uscdo.getPrice());
        holder.discount_price.setText(uscdo.getTotal_amt());
        Log.d("thediscountper",uscdo.getDiscount_percent());


        // Hide the discount label when there is no discount
        if(uscdo.getDiscount_percent().equals("0")) {
            // INVISIBLE keeps the label's space in the layout, so the card layout is the same with
            // or without a discount. Only the exact string "0" hides it; for example "15" shows
            // "15% off".
            holder.discount_percent.setVisibility(View.INVISIBLE);
            Log.d("insideissf", "ssssss");
        }
        else{
            // Visibility is set in both branches because holders are recycled and may still carry
            // the previous book's state.
            holder.discount_percent.setVisibility(View.VISIBLE);
            holder.discount_percent.setText(uscdo.getDiscount_percent() + "% off");
            Log.d("insideleser","insidelese");
        }

        // If loading the URL fails, the store profile icon is shown instead.
        Picasso.with(context).load(uscdo.getAppended_url()).error(R.drawable.store_profile_icon).into(holder.thumbnail);
        // The listener captures the position given at bind time and looks the bean up again when
        // tapped.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    UniversalSearchClickDO mBean = UniversalSearchClickDOList.get(position);
                    Intent i = new Intent(context, StoreBookDetail.class);
                    i.putExtra("book_id", mBean.getId());
                    i.putExtra("book_name", mBean.getName());
                    i.putExtra("book_author", mBean.getAuthorName());
                    i.putExtra("subject_code", mBean.getContent_code());
                    i.putExtra("book_image", mBean.getAppended_url());
                    // The expiry, description, important-questions and read-type extras are always
                    // sent as empty strings.
                    i.putExtra("book_expiry", "");
                    i.putExtra("book_category", mBean.getCatName());
                    i.putExtra("book_university", mBean.getUnivName());
                    i.putExtra("book_desc", "");
                    i.putExtra("publisher_name", mBean.getPublisherName());
                    i.putExtra("book_imp_ques", "");
                    i.putExtra("price", mBean.getPrice());
                    i.putExtra("discount_price", mBean.getDiscount_price());
                    i.putExtra("discount_total", mBean.getTotal_amt());
                    i.putExtra("discount_percentage", mBean.getDiscount_percent());
                    i.putExtra("book_read_type", "");
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                    // Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        }


    @Override
    public int getItemCount() {
        return UniversalSearchClickDOList.size();
    }
    /**
     * The new list is a copy of countryModels, so the caller may reuse or change its own list
     * afterwards.
     */
    public void setFilter(List<UniversalSearchClickDO> countryModels) {
        UniversalSearchClickDOList = new ArrayList<>();
        UniversalSearchClickDOList.addAll(countryModels);
        notifyDataSetChanged();
    }
}
