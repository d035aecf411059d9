/*
 * Shows the SingleItemModel entries of one store section in section_list_single_card cards and
 * turns a tap on a card into a StoreBookDetail launch. Each bind fills the name, price label and
 * cover and sets a click listener. On a tap, that listener first checks connectivity through
 * Common.isOnline, then copies the tapped book's details into Intent extras for StoreBookDetail.
 * FirstCardAdapter creates one instance per section row.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.StoreBookDetail;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.SingleItemModel;

import java.util.ArrayList;

/**
 * Horizontal list of the books of one store section: cover, name and price; a tap opens the book's
 * store page.
 */
public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
    private Context mContext;
    private ArrayList<SingleItemModel> itemsList;

    public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
        this.mContext = context;
        this.itemsList = itemsList;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleItemRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_list_single_card, parent, false));
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        SingleItemModel item = itemsList.get(position);
        holder.tvTitle.setText(item.getCntName());
        // The price is a string compared as text: exactly "0" shows FREE and anything else is
        // prefixed, so "250" becomes "Rs. 250" while "0.00" becomes "Rs. 0.00" rather than FREE.
        holder.tvPrice.setText("0".equals(item.getCntPrice()) ? "FREE" : "Rs. " + item.getCntPrice());
        if (item.getThumbImage() == null || item.getThumbImage().isEmpty()) {
            holder.itemImage.setImageResource(R.drawable.book_thumbnail);
        } else {
            Picasso.with(mContext).load(item.getThumbImage()).placeholder(R.drawable.book_thumbnail)
                    .error(R.drawable.book_thumbnail).into(holder.itemImage);
        }
        // A new listener is set on each bind, replacing the one a recycled card carried, so a tap
        // uses the position this card was bound to last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap only shows a toast and no screen is opened.
                if (!Common.isOnline(mContext)) {
                    Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                    return;
                }
                SingleItemModel book = itemsList.get(position);
                Intent intent = new Intent(mContext, StoreBookDetail.class);
                intent.putExtra("book_id", book.getCntId());
                intent.putExtra("book_name", book.getCntName());
                intent.putExtra("book_author", book.getCntAuthorName());
                intent.putExtra("subject_code", book.getCntCode());
                intent.putExtra("book_image", book.getThumbImage());
                // Expiry and description go out as empty strings, so StoreBookDetail receives
                // those keys set rather than absent.
                intent.putExtra("book_expiry", "");
                intent.putExtra("book_category", book.getCntCatName());
                intent.putExtra("book_university", book.getUnivName());
                intent.putExtra("book_desc", "");
                intent.putExtra("publisher_name", book.getPublisherName());
                intent.putExtra("price", book.getCntPrice());
                intent.putExtra("discount_price", book.getDiscountInPrice());
                intent.putExtra("discount_total", book.getDiscountTotal());
                intent.putExtra("discount_percentage", book.getDiscountInPercentage());
                intent.putExtra("book_read_type", book.getType());
                // Started from the stored Context with no new-task flag, which works when that
                // Context is an Activity, as FirstCardAdapter supplies.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A section with a null item list shows no cards instead of failing.
        return itemsList == null ? 0 : itemsList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView tvTitle, tvPrice;

        public SingleItemRowHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.itemImage);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
