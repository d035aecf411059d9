/*
 * Binds each LibraryBean to a row with its name, author, file type and a cover loaded by Picasso.
 * Each row takes one of three states from the download bookkeeping shared in Common: "Read" when
 * the file is on disk, downloading when the book id is in Common.DownloadIdList, and download
 * otherwise. A tap on the row or its button either opens the file through ExtractePubAsyncTask or
 * queues the book, which updates the counters and the progress views of the host SubMainActivity.
 * callback() redraws every row, so each row's state is read again.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SubMainActivity;
import com.valvora.MFBOSS.asyntask.ExtractePubAsyncTask;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.Common;

import java.io.File;
import java.util.ArrayList;

/**
 * Items (LibraryBean) of a subject in SubMainActivity. A downloaded item shows "Read" and opens in
 * the reader; any other is queued for download on a tap, and the first one queued starts the
 * screen's download process.
 */
public class BookSubLibAdapter extends BaseAdapter implements ICallback {
    private Context context;
    /**
     * Typed as Object, but getView casts every entry to LibraryBean, so only those may be put in.
     */
    private ArrayList<Object> arrayLibraryBean;

    public BookSubLibAdapter(Context context, ArrayList<Object> arrayLibraryBean) {
        this.context = context;
        this.arrayLibraryBean = arrayLibraryBean;
    }

    @Override
    public void callback() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayLibraryBean.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayLibraryBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_library_list_item, parent, false);
        }
        final LibraryBean bean = (LibraryBean) arrayLibraryBean.get(position);
        ((TextView) view.findViewById(R.id.tvFileName)).setText(bean.getBook_name());
        ((TextView) view.findViewById(R.id.txtViewAuthor)).setText(bean.getAuthor());
        ((TextView) view.findViewById(R.id.txtViewBookType)).setText(bean.getFileType());
        ImageView cover = view.findViewById(R.id.ivFileIcon);
        String thumbnail = bean.getImageThumbnailUrl();
        // A null or empty thumbnail URL uses the bundled cover without any network load.
        if (thumbnail == null || thumbnail.isEmpty()) {
            cover.setImageResource(R.drawable.book_thumbnail);
        } else {
            Picasso.with(context).load(thumbnail).placeholder(R.drawable.book_thumbnail).into(cover);
        }
        final TextView status = view.findViewById(R.id.statustext);
        final Button button = view.findViewById(R.id.download);
        // Checked on every bind, so a file that appears on disk turns the row to "Read" at the
        // next redraw.
        final boolean downloaded = new File(new ReaderDB().getDownloadedDetails(context, bean.getBookid())).exists();
        if (downloaded) {
            status.setText("Read");
            button.setBackgroundResource(R.drawable.read_icon_n);
        } else if (Common.DownloadIdList.contains(bean.getBookid())) {
            status.setText(context.getResources().getString(R.string.downloading));
            button.setBackgroundResource(R.drawable.downloading_orange);
        } else {
            status.setText(context.getResources().getString(R.string.download));
            button.setBackgroundResource(R.drawable.downloading_icon);
        }
        // downloaded is captured at bind time; tapping a book that is already queued does nothing,
        // so it cannot be queued twice.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloaded) {
                    new ExtractePubAsyncTask(context, bean).execute();
                } else if (!Common.DownloadIdList.contains(bean.getBookid())) {
                    download(bean, status, button);
                }
            }
        };
        view.setOnClickListener(open);
        button.setOnClickListener(open);
        return view;
    }

    private void download(LibraryBean bean, TextView status, Button button) {
        if (!Common.isOnline(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.unabletoconnect), Toast.LENGTH_SHORT).show();
            return;
        }
        // The id marks the row as downloading on every later bind; the contains check keeps the
        // same bean from entering the batch list twice.
        Common.DownloadIdList.add(bean.getBookid());
        if (!Common.arrayListDownloadedBooks.contains(bean)) {
            Common.arrayListDownloadedBooks.add(bean);
        }
        Common.downloadCount += 1;
        status.setText(context.getResources().getString(R.string.downloading));
        button.setBackgroundResource(R.drawable.downloading_orange);
        // The adapter's context must be a SubMainActivity; any other context fails this cast.
        SubMainActivity screen = (SubMainActivity) context;
        screen.getShwoingBooksCount().setVisibility(View.INVISIBLE);
        screen.getPbDownload().setVisibility(View.VISIBLE);
        screen.getDownloadPercent().setVisibility(View.VISIBLE);
        screen.getDownloadCount().setVisibility(View.VISIBLE);
        // Only the first queued book starts the process, because once these flags are set later
        // taps skip this branch and only grow the totals. Example: with nothing running and
        // DownloadComplete at 0, the first tap raises it to 1 and starts the process; two more
        // taps leave it at 1 while the batch list grows to 3.
        if (!Common.downloading) {
            Common.downloading = true;
            if (!Common.progressing) {
                Common.DownloadComplete += 1;
                Common.progressing = true;
                screen.startDownloadProcess(context, this);
            }
        }
        // Joins the downloading string, DownloadComplete, the of string, the batch size and the
        // books string, which gives the counts 1 and 3 after the taps above.
        screen.getDownloadCount().setText(context.getResources().getString(R.string.downloading) + " "
                + Common.DownloadComplete + " " + context.getResources().getString(R.string.of) + " "
                + Common.arrayListDownloadedBooks.size() + " " + context.getResources().getString(R.string.books));
    }
}
