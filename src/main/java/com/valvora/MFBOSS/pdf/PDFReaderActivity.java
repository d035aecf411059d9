/*
 * onCreate opens the file with the platform PdfRenderer and keeps the renderer for the activity's
 * life, because pages are drawn only when the ListView asks for a row. Each row renders its page
 * into a new bitmap as wide as the screen. Any failure to open shows a "file not found" toast and
 * closes the screen, and onDestroy releases the renderer.
 */
package com.valvora.MFBOSS.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the PDF file in the intent's data (a file path or file: URI), one page image per row. The
 * book's name comes in extra "bookname".
 */
public class PDFReaderActivity extends AppCompatActivity {
    /**
     * Null until onCreate opens the file, and stays null when opening fails.
     */
    private PdfRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("bookname"));
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(getIntent().getData().getPath()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
        } catch (IOException | RuntimeException e) {
            // The caught RuntimeException covers an intent with no data, where getData() is null,
            // and renderer errors that are not IOException. The descriptor is closed here because
            // no renderer took it over.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            Toast.makeText(this, R.string.filenotfound, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ListView pages = new ListView(this);
        setContentView(pages);
        pages.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return renderer.getPageCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView image = view instanceof ImageView ? (ImageView) view : new ImageView(PDFReaderActivity.this);
                image.setAdjustViewBounds(true);
                // PdfRenderer allows only one open page at a time, so the page is closed before
                // this method returns.
                PdfRenderer.Page page = renderer.openPage(position);
                int width = getResources().getDisplayMetrics().widthPixels;
                // The height keeps the page's aspect ratio in integer arithmetic: a 1080-pixel
                // screen and a 612 by 792 page give 1080 * 792 / 612 = 1397 rows.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                        Bitmap.Config.ARGB_8888);
                // A new bitmap starts transparent, so it is filled white for pages that paint no
                // background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                image.setImageBitmap(bitmap);
                return image;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate failed and finished early.
        if (renderer != null) {
            renderer.close();
        }
    }
}
