/*
 * Binds book search results to RecyclerView cards, each showing the title, a price display and a
 * cover loaded with Picasso. Tapping the cover opens StoreBookDetail with the book's fields passed
 * as extras. Price, offer and discount arrive as strings and are parsed to ints on every bind, so
 * a non-numeric value throws out of onBindViewHolder. setFilter swaps in a copy of a new list and
 * redraws every card.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.StoreBookDetail;
import com.valvora.MFBOSS.bean.BookStoreUniversalSearchClickDO;
import com.valvora.MFBOSS.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BookStoreUniversalSearchClickAdapter extends RecyclerView.Adapter<BookStoreUniversalSearchClickAdapter.MyViewHolder> {

    /**
     * Uses the runtime class name as the log tag.
     */
    private String TAG =getClass().getName();
    private Context context;
    private List<BookStoreUniversalSearchClickDO>BookStore_Universal_Search_Click_DOList;


    /**
     * Looks up the card's views once per created holder so rebinding only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,count,originalPrice,discount_percent;
        public ImageView overflow, thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.bd_book_amount);
            originalPrice = (TextView) view.findViewById(R.id.original_price);
            discount_percent = (TextView) view.findViewById(R.id.discount_book_perce);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);



        }
    }


    public BookStoreUniversalSearchClickAdapter(Context context, List<BookStoreUniversalSearchClickDO> BookStore_Universal_Search_Click_DOList) {
        this.context = context;
        this.BookStore_Universal_Search_Click_DOList = BookStore_Universal_Search_Click_DOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookstore_univ_click_singleitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       final BookStoreUniversalSearchClickDO bookStore_universal_search_click_dos=BookStore_Universal_Search_Click_DOList.get(position);

        holder.title.setText(bookStore_universal_search_click_dos.getName());
        int offerPrice =  Integer.parseInt(bookStore_universal_search_click_dos.getTotal_amt());
        int cAmt =Integer.parseInt(bookStore_universal_search_click_dos.getPrice());
        int discount =Integer.parseInt(bookStore_universal_search_click_dos.getDiscount_percent());
        Log.i (TAG,"offerPrice==>> "+ offerPrice + "cAmt==>> "+ cAmt+ " discount==>> "+ discount, 0);
        // Builds a rounded outlined background for the discount label on each bind.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(5);
        gd.setStroke(2, 0xFF66B1ED);
        holder.discount_percent.setBackgroundDrawable(gd) ;
        holder.originalPrice.setText("Rs. "+cAmt);
        holder.count.setText("Rs. "+offerPrice);
        holder.discount_percent.setText("Rs."+discount +" off");
        // The discount label is filled in but set to GONE here, and none of the branches below
        // makes it visible again.
        holder.discount_percent.setVisibility(View.GONE);
        // When offer and discount are both 0, the base price is the only amount shown (price 150
        // shows "Rs. 150"); otherwise both amounts show, for example offer 120 as "Rs. 120" beside
        // a struck-through "Rs. 150".
        if (offerPrice == 0&& discount==0) {
            holder.count.setText("Rs. "+cAmt);
            holder.count.setVisibility(View.VISIBLE);
            holder.originalPrice.setVisibility(View.GONE);
        } else {
            holder.originalPrice.setVisibility(View.VISIBLE);
            // The strike flag is OR'd in and never cleared, so it stays on a recycled card; the
            // other branch hides this view rather than removing the flag.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Runs after the block above, so when price, offer and discount are all 0 its "FREE" text
        // replaces whatever that block set.
        if(offerPrice == 0 && cAmt==0 && discount==0){
            holder.count.setText("FREE");
            holder.count.setVisibility(View.VISIBLE);
            holder.discount_percent.setVisibility(View.GONE);
            holder.originalPrice.setVisibility(View.GONE);
        }
        String catType = "";
        String catId= bookStore_universal_search_click_dos.getCatId();
        // Category ids 1 to 4 map to display names; any other id, including an unexpected string,
        // gives an empty name.
        if(catId.equalsIgnoreCase("2")){
            catType = "eBook";
        }else if(catId.equalsIgnoreCase("3")){
            catType = "Notes";
        }else if(catId.equalsIgnoreCase("1")){
            catType = "Syllabus";
        }else if(catId.equalsIgnoreCase("4")){
            catType = "Important Questions";
        }else{
            catType = "";
        }

        String fileType = bookStore_universal_search_click_dos.getFileType();
        String finalFileType = "";
        // Only file type "2" is labelled "PDF"; every other value is sent as an empty string.
        if(fileType.equals("2")){
            finalFileType = "PDF";
        }
        else{
            finalFileType="";
        }
        // catType and finalFileType are reassigned above, so they are copied into locals that are
        // never reassigned and the anonymous listener can capture them.
        String cateType2 = catType;
        // Shows the placeholder drawable until the cover URL loads.
        Picasso.with(context).load(bookStore_universal_search_click_dos.getAppended_url()).placeholder(R.drawable.book_thumbnail)
                .into(holder.thumbnail);
        String finalFileType1 = finalFileType;
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Any exception while building or starting the intent is printed and swallowed, so
                // the tap then has no visible effect.
                try {
                    // Looks the item up again by the position captured at bind time, from whatever
                    // list the field holds when the tap happens.
                    BookStoreUniversalSearchClickDO bookStore_universal_search_click_dos=BookStore_Universal_Search_Click_DOList.get(position);

                Intent intent = new Intent(context, StoreBookDetail.class);
                Log.i (TAG," FILETYPE==>> "+ finalFileType1 + "cateType ==>> "+cateType2);
                intent.putExtra("activity_name", "Bookstore");
                intent.putExtra("book_id", bookStore_universal_search_click_dos.getId());
                intent.putExtra("book_name", bookStore_universal_search_click_dos.getName());
                intent.putExtra("book_author", bookStore_universal_search_click_dos.getAuthorName());
                intent.putExtra("subject_code", bookStore_universal_search_click_dos.getContent_code());
                intent.putExtra("book_image", bookStore_universal_search_click_dos.getAppended_url());
                intent.putExtra("book_expiry", "");
                intent.putExtra("book_category", bookStore_universal_search_click_dos.getCatName());
                intent.putExtra("book_university", bookStore_universal_search_click_dos.getUnivName());
                intent.putExtra("book_desc", "");
                intent.putExtra("publisher_name", bookStore_universal_search_click_dos.getPublisherName());
                intent.putExtra("book_imp_ques", "");
                intent.putExtra("price", bookStore_universal_search_click_dos.getPrice());
                intent.putExtra("discount_price",bookStore_universal_search_click_dos.getDiscount_price());
                intent.putExtra("discount_total", bookStore_universal_search_click_dos.getTotal_amt());
                intent.putExtra("discount_percentage", bookStore_universal_search_click_dos.getDiscount_percent());
                intent.putExtra("book_read_type", "");
                intent.putExtra("CATID"  , cateType2);
                intent.putExtra("FILETYPE", finalFileType1);
                intent.putExtra("REGULATION" , bookStore_universal_search_click_dos.getRegulation_s());

                // NEW_TASK is required because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            }
        });

    }

    @Override
    public int getItemCount() {
        return BookStore_Universal_Search_Click_DOList.size();
    }
    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter, then notifies that every item changed.
     */
    public void setFilter(List<BookStoreUniversalSearchClickDO> BookStore_Universal_Search_Click_DOList) {
        this.BookStore_Universal_Search_Click_DOList = new ArrayList<>();
        this.BookStore_Universal_Search_Click_DOList.addAll(BookStore_Universal_Search_Click_DOList);
        notifyDataSetChanged();
    }

}
