/*
 * Binds library entries, each a LibraryBean, into list rows and decides for each row the
 * thumbnail, the text colors, the visibility of the close button and the download views, and the
 * counts shown in personal mode. The decisions come from the expiry flag, the book_differ kind,
 * the book id and the download state. Tapping a row either opens a downloaded book or opens a
 * collection screen after storing the selection in Common statics and preferences. The close
 * button and a long press delete a book locally through ReaderDB and refresh the list; when
 * online, the close button also starts server-side deletion tasks. The fields libraryBean,
 * expirystatus, book_differ and cntId are shared scratch values that every bind, click and filter
 * pass overwrites.
 */
package com.valvora.MFBOSS.books.mybookslibrary.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.PublisherBookActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SubMainActivity;
import com.valvora.MFBOSS.asyntask.CollectionExtractePubAsyncTask;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.db.DBHelper;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.pdf.PDFReaderActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.StoreDownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * RecyclerView adapter over an ArrayList<Object> whose elements are cast to LibraryBean wherever
 * they are read, so every element must be a LibraryBean or binding, clicking and filtering throw
 * ClassCastException.
 */
public class MyBooksAdapter extends RecyclerView.Adapter<MyBooksAdapter.ViewHolder> {
    protected static final int LENGTH = 0;
    /**
     * Holds whichever bean was touched last, whether by a bind, a click handler or a filter loop.
     * Handlers therefore re-read arrayLibraryBean.get(position) instead of trusting the value left
     * here.
     */
    LibraryBean libraryBean;
    /**
     * arrayLibraryBean is the displayed list and is the caller's list object, not a copy.
     * arraylist is a snapshot taken at construction, refreshed when books are deleted here, and
     * used by filter().
     */
    ArrayList<Object> arrayLibraryBean = new ArrayList<>();
    private ArrayList<Object> searchList;
    Context context;
    /**
     * Assigned a new ReaderDB on every bind. The close handler and deletecart.onPostExecute use
     * this field, so both depend on onBindViewHolder having run at least once, which it has by the
     * time any row can be clicked.
     */
    private ReaderDB readerDB;
    private String sharedpref_book = "";
    private String sharedpref_msg = "";
    private String value = "";
    /**
     * These three values are copied from the row being bound. They describe only the most recently
     * bound or clicked row, not any particular holder.
     */
    private String expirystatus = "";
    private String book_differ = "";
    private String cntId = "";
    String TAG = "";
    private ArrayList<Object> arraylist;
    /**
     * Built with the same arguments that the long-press delete later uses for its own short-lived
     * DBHelper.
     */
    DBHelper dbHelper;

    /**
     * Keeps the caller's list object as the displayed list. It copies the list's current contents
     * into arraylist so that filter() can restore or search them later.
     */
    public MyBooksAdapter(Context context, ArrayList<Object> arrayLibraryBean) {
        this.arrayLibraryBean = arrayLibraryBean;
        this.context = context;
        this.arraylist = new ArrayList<Object>();
        this.arraylist.addAll(arrayLibraryBean);
        dbHelper = new DBHelper(context, "AELULektz", null,
                33);

    }
    /**
     * Produces exactly the same state as the two-argument constructor; the Searchtext argument is
     * not stored.
     */
    public MyBooksAdapter(Context context, ArrayList<Object> arrayLibraryBean, String Searchtext) {
        this.arrayLibraryBean = arrayLibraryBean;
        this.context = context;
        this.arraylist = new ArrayList<Object>();
        this.arraylist.addAll(this.arrayLibraryBean);
        dbHelper = new DBHelper(context, "AELULektz", null,
                33);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_collection_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position is the adapter position at bind time, and the click listeners below capture
        // this same value.
        libraryBean = ((LibraryBean) arrayLibraryBean.get(position));
        readerDB = new ReaderDB();
        // The expiry flag is a string, and it is compared to "true" and "false" ignoring case.
        // toString() throws if the getter returns null.
        expirystatus = libraryBean.getexpiry_status().toString();
        book_differ = libraryBean.getBook_differ();
        cntId = libraryBean.getBookid();

        System.out.println(" GET BookName==>> " + libraryBean.getBookName());
        System.out.println(" GET book_differ==>> " + book_differ);

        // Sets a first visibility for the close button; the if-chain below then sets it again for
        // every kind, so the expiry label alone keeps the result of this block.
        if (expirystatus.equalsIgnoreCase("true")) {
            holder.expiry_status.setVisibility(View.VISIBLE);
            holder.close.setVisibility(View.VISIBLE);
        } else {
            holder.expiry_status.setVisibility(View.GONE);

            holder.close.setVisibility(View.GONE);

        }

        // First match wins. Examples: "Publisher" with expiry "false" hits the third branch and
        // shows close. "Personal" with expiry "TRUE" hits the first branch. "Personal" with an
        // unexpected expiry value and id "12" reaches the fourth branch, and both of its inner
        // branches show close. "Teacher" falls to the final else and hides it.
        if (book_differ.equalsIgnoreCase("Personal") && expirystatus.equalsIgnoreCase("true")) {
            holder.close.setVisibility(View.VISIBLE);
        } else if (book_differ.equalsIgnoreCase("Personal") && expirystatus.equalsIgnoreCase("false")) {
            holder.close.setVisibility(View.GONE);
        } else if (book_differ.equalsIgnoreCase("Publisher") || book_differ.equalsIgnoreCase("Institution")) {
            holder.close.setVisibility(View.VISIBLE);
        } else if (book_differ.equalsIgnoreCase("Personal") && !cntId.equalsIgnoreCase("0")) {
            if (expirystatus.equalsIgnoreCase("true")) {
                holder.close.setVisibility(View.VISIBLE);
            } else {
                holder.close.setVisibility(View.VISIBLE);
            }
        } else {
            holder.close.setVisibility(View.GONE);
        }

        // Only these two kinds force the row visible. Other kinds leave the row's visibility as it
        // already was on this holder.
        if (book_differ.equalsIgnoreCase("Institution") || book_differ.equalsIgnoreCase("Teacher")) {
            holder.rvBookItem.setVisibility(View.VISIBLE);
        }
        // Restores the layout's original text colors captured in ViewHolder. Without this, a
        // recycled holder that showed an id "0" row would keep the faded colors for an ordinary
        // book.
        holder.tvClassName.setTextColor(holder.classNameColors);
        holder.tvFileName.setTextColor(holder.fileNameColors);
        holder.subject_code.setTextColor(holder.subjectCodeColors);
        // Book id "0" gets the faded folder icon and text color #75000000, which is black with
        // alpha 0x75. A non-personal book with any other id gets the normal folder icon. A
        // personal book keeps the previous image unless Picasso loads one below.
        if (cntId.equalsIgnoreCase("0")) {
            holder.ivBookThumbnail.setImageResource(R.drawable.folder_fade);
            holder.tvClassName.setTextColor(Color.parseColor("#75000000"));
            holder.tvFileName.setTextColor(Color.parseColor("#75000000"));
            holder.subject_code.setTextColor(Color.parseColor("#75000000"));
        } else if (!cntId.equalsIgnoreCase("0") && (!book_differ.equalsIgnoreCase("personal"))) {
            holder.ivBookThumbnail.setImageResource(R.drawable.folder);
        }


        // The dialog asks for confirmation. Only the positive button deletes; the negative button
        // just closes the dialog.
        holder.close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.conform))
                        .setMessage(context.getString(R.string.are_you_sure))
                        .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The bean is looked up again when the button is pressed, because
                                // the libraryBean field may point at another row by then.
                                libraryBean = ((LibraryBean) arrayLibraryBean.get(position));
                                String bookid = libraryBean.getBookid();
                                // This local shadows the field. The checks and the deletecart
                                // request below use the local, while the field is also updated on
                                // the next line but one.
                                String book_differ = libraryBean.getBook_differ();
                                libraryBean = ((LibraryBean) arrayLibraryBean.get(position));
                                expirystatus = libraryBean.getexpiry_status();
                                MyBooksAdapter.this.book_differ = libraryBean.getBook_differ();
                                cntId = libraryBean.getBookid();
                                // When online, an expired Personal book first gets a
                                // DeleteExpireBook task. deletecart is then started for every
                                // kind, and the local delete and reload run at once, without
                                // waiting for either task. deletecart reloads the list again when
                                // it finishes.
                                if (Common.isOnline(context)) {
                                    if (book_differ.equalsIgnoreCase("Personal") && expirystatus.equalsIgnoreCase("true")) {
                                        new DeleteExpireBook(bookid).execute();
                                    }
                                    new deletecart(bookid, book_differ).execute();
                                    readerDB.deleteSingleBook(context, bookid);
                                    // clear() empties the list object passed in by the caller
                                    // before the field is pointed at the reloaded list. filter()
                                    // starts from the copy in arraylist, which is refreshed from
                                    // this reload.
                                    arrayLibraryBean.clear();
                                    // getLibraryBooks receives the just-emptied list, and the list
                                    // it returns becomes the displayed list and the source of the
                                    // snapshot.
                                    arrayLibraryBean = readerDB.getLibraryBooks(context, arrayLibraryBean);
                                    arraylist.clear();
                                    arraylist.addAll(arrayLibraryBean);
                                    notifyDataSetChanged();
                                } else {
                                    AELUtil.showAlert(context, "No internet connection");
                                    readerDB.deleteSingleBook(context, bookid);
                                    arrayLibraryBean.clear();
                                    arrayLibraryBean = readerDB.getLibraryBooks(context, arrayLibraryBean);
                                    arraylist.clear();
                                    arraylist.addAll(arrayLibraryBean);
                                    notifyDataSetChanged();
                                }
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), null)
                        .show();
            }
        });
        // Personal mode is on when the "personal" preference equals "personal" or
        // Common.personal_login is set. In assessment mode the thumbnail depends on whether any
        // assessments are waiting to sync, a result that is the same for every row.
        if (AELUtil.getPreference(context, "personal", "").equals("personal") || Common.personal_login) {
            holder.subject_code.setVisibility(View.VISIBLE);
            holder.subject_code.setText(libraryBean.getsubjectCode());
        } else {
            if (Common.assess_intent) {
                System.out.println(" GET BookName==>> " + libraryBean.getBookName());
                if (ReaderDB.get_assess_listForSynch(context).size() > 0) {
                    holder.ivBookThumbnail.setImageResource(R.drawable.folder);
                } else {
                    holder.ivBookThumbnail.setImageResource(R.drawable.folder_fade);
                }
            }
        }

        // For Personal books, the first sub-collection found for this book id and the stored
        // UserId supplies the thumbnail. An empty URL skips Picasso and leaves the icon set
        // earlier. Picasso shows book_thumbnail while loading and if loading fails.
        if (libraryBean.getBook_type().equalsIgnoreCase("Personal")) {
            ArrayList<Object> publisher = new ArrayList<>();
            publisher = ReaderDB.getCollections_sub(context, arrayLibraryBean, libraryBean.getBookid(), AELUtil.getPreference(context, "UserId", 0));
            if (!publisher.isEmpty()) {
                // This local shadows the field, so the field still refers to the row being bound.
                LibraryBean libraryBean = (LibraryBean) publisher.get(0);
                if (!libraryBean.getImageThumbnailUrl().equals("") && !libraryBean.getImageThumbnailUrl().equals(null)) {
                    Picasso.with(context).load(libraryBean.getImageThumbnailUrl())
                            .placeholder(R.drawable.book_thumbnail)
                            .error(R.drawable.book_thumbnail)
                            .into(holder.ivBookThumbnail);
                }
            }
        }
        // The regex matches two consecutive pipes. For example, "Physics||A. Rao||Vol 2" splits
        // into three parts, so the name shows "Physics" and the author shows "A. Rao".
        // "Physics||A. Rao" splits into only two parts, so the whole raw name is shown and the
        // author view keeps its previous text. String.split drops trailing empty parts, so
        // "Physics||A. Rao||" also gives two parts.
        String delimiter = "\\|{2}";
        String[] temp = libraryBean.getBookName().split(delimiter);
        holder.tvClassName.setText(libraryBean.getClass_name());
        if (temp.length > 2) {
            holder.tvFileName.setText(temp[0]);
            holder.tvBookAuthor.setText(temp[1]);
        } else {
            holder.tvFileName.setText(libraryBean.getBookName());

        }
        holder.tvBookType.setText(libraryBean.getContentType());
        // A downloaded book is labelled "Read Book". The click and long-press handlers test for
        // exactly this text to decide what to do.
        StoreDownloadInfo mDLInfo = new StoreDownloadInfo();
        if (mDLInfo.checkBookDownloaded(context, "" + libraryBean.getBookid())) {
            holder.tvDownloadStatus.setText("Read Book");
            holder.downloadBtn.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDownloadStatus.setText(context.getResources()
                    .getString(R.string.download));
            // Sideloaded and other undownloaded books end up the same way, with both the button
            // and the status text INVISIBLE.
            if (libraryBean.getBookid().contains("sideload")) {
                holder.downloadBtn.setVisibility(View.INVISIBLE);
                holder.tvDownloadStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.downloadBtn.setVisibility(View.INVISIBLE);
                holder.tvDownloadStatus.setVisibility(View.INVISIBLE);
            }
        }
        boolean isDownloadingFlag;
        // Common.DownloadIdList holds the ids of downloads in progress. For such a book the status
        // text and button background change, but their visibility stays as set above.
        isDownloadingFlag = Common.DownloadIdList.contains(libraryBean.getBookid());
        if (isDownloadingFlag) {
            holder.tvDownloadStatus.setText(context.getResources()
                    .getString(R.string.downloading));
            holder.downloadBtn
                    .setBackgroundResource(R.drawable.downloading_icon);
        }

        // Expired books do nothing on tap. A downloaded book is opened for reading. Any other book
        // opens a collection screen.
        holder.rvBookItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                libraryBean = ((LibraryBean) arrayLibraryBean.get(position));
                expirystatus = libraryBean.getexpiry_status();
                if (expirystatus.equalsIgnoreCase("true")) {
                    // expired books are not opened
                } else {
                    // Common.is_trial is set from the bean's expiry flag each time a non-expired
                    // row is tapped.
                    if (libraryBean.getexpiry_status().equalsIgnoreCase("true")) {
                        Common.is_trial = true;
                    } else {
                        Common.is_trial = false;
                    }
                    // The status text compared here is whatever this bind wrote: "Read Book" for
                    // a downloaded book, otherwise R.string.download or R.string.downloading.
                    if (holder.tvDownloadStatus.getText().toString().trim()
                            .equals("Read Book")) {
                        libraryBean = ((LibraryBean) arrayLibraryBean
                                .get(position));
                        // A sideloaded PDF opens in PDFReaderActivity only if its file exists;
                        // otherwise a "file not found" dialog appears. A sideloaded EPUB goes to
                        // CollectionExtractePubAsyncTask, and sideloaded files of any other type
                        // do nothing.
                        String mFilePath = libraryBean.getFilepath();
                        File mFile = new File(mFilePath);
                        if (libraryBean.getBookid().contains("sideload")) {
                            AELUtil.setPreference(context, "bookType", "sideload");

                            if (libraryBean.getFileType().equals("pdf")) {
                                if (mFile.exists()) {
                                    // The raw file path is parsed as the intent data, and the book
                                    // id and name travel as extras.
                                    Uri path = Uri.parse(mFilePath);
                                    Intent intent = new Intent(context,
                                            PDFReaderActivity.class);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.putExtra("bookid",
                                            libraryBean.getBookid());
                                    intent.putExtra("bookname",
                                            libraryBean.getBookName());
                                    intent.setData(path);
                                    context.startActivity(intent);

                                } else {
                                    new AlertDialog.Builder(context)
                                            .setMessage(
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.filenotfound))
                                            .setPositiveButton(
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.ok),
                                                    null).show();
                                }
                            } else if (libraryBean.getFileType()
                                    .equals("epub")) {
                                new CollectionExtractePubAsyncTask(
                                        context, libraryBean)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            // Every non-sideloaded downloaded book goes to the extraction task on
                            // the thread-pool executor, whatever its file type.
                            AELUtil.setPreference(context, "bookType", "cloud");
                            new CollectionExtractePubAsyncTask(context,
                                    libraryBean).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        // Not downloaded: the book id is stored in Common.courseid and
                        // Common.store_bookid, then a collection screen is opened.
                        libraryBean = ((LibraryBean) arrayLibraryBean
                                .get(position));
                        Common.courseid = libraryBean.getBookid();
                        Intent intent;
                        // PublisherBookActivity is chosen only for a Personal book with at most
                        // one category. For example, Personal with cat_count 1 goes to
                        // PublisherBookActivity, while Personal with cat_count 3 or any Publisher
                        // book goes to SubMainActivity.
                        if (libraryBean.getBook_cat_count() > 1 || !libraryBean.getBook_type().equalsIgnoreCase("Personal"))
                            intent = new Intent(context, SubMainActivity.class);
                        else
                            intent = new Intent(context, PublisherBookActivity.class);
                        Common.store_bookid = libraryBean.getBookid();
                        intent.putExtra("is_personal", libraryBean.getBook_type());
                        intent.putExtra("col_id", "" + libraryBean.getBookid());
                        intent.putExtra("cat_count", libraryBean.getBook_cat_count());
                        intent.putExtra("book_name", "" + libraryBean.getBookName());
                        intent.putExtra("subjcode", libraryBean.getsubjectCode());
                        // The subject code, import-question URL and book id are also written to
                        // preferences. "Collection_id" is filled from getClass_name().
                        AELUtil.setPreference(context, "subjcode", libraryBean.getsubjectCode());
                        AELUtil.setPreference(context, "ImpQuesURL", libraryBean.getImportQuest());
                        AELUtil.setPreference(context, "collId", libraryBean.getBookid());
                        AELUtil.setPreference(context, "Collection_id", libraryBean.getClass_name());
                        context.startActivity(intent);

                    }
                }
            }
        });
        // In assessment mode no long-click listener is set during this bind.
        if (!Common.assess_intent) {
            holder.rvBookItem.setOnLongClickListener(
                    new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            // Only rows labelled "Read Book" can be deleted by long press; every
                            // other row falls through and returns false.
                            if (holder.tvDownloadStatus.getText().toString().trim()
                                    .equals("Read Book")) {

                                // Hides the soft keyboard for the pressed view's window before the
                                // delete dialog opens.
                                InputMethodManager inputManager = (InputMethodManager) context
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(
                                        v.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);

                                StoreDownloadInfo mDLInfo = new StoreDownloadInfo();

                                final LibraryBean bean = (LibraryBean) arrayLibraryBean
                                        .get(position);

                                // Download state is checked again through StoreDownloadInfo, and
                                // sideloaded ids pass regardless of that check.
                                if (mDLInfo
                                        .checkBookDownloaded(context, bean.getBookid())
                                        || bean.getBookid().contains("sideload")) {

                                    try {
                                        String bookname = ((LibraryBean) arrayLibraryBean
                                                .get(position)).getBookName();

                                        new AlertDialog.Builder(context)
                                                .setTitle(
                                                        context.getResources().getString(
                                                                R.string.deleteBook))
                                                .setMessage(
                                                        context.getResources().getString(
                                                                R.string.doDelete)
                                                                + " '" + bookname + "'?")
                                                .setPositiveButton(context.getResources()
                                                                .getString(R.string.yes),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                try {
                                                                    // Clears the preference stored under the book id
                                                                    // before any files or records are removed.
                                                                    AELUtil.setPreference(context, bean.getBookid(), "");
                                                                    // For a sideloaded book, the extracted path is
                                                                    // deleted from disk only when it does not contain
                                                                    // ".pdf". Page counts, reader DB rows and the book
                                                                    // record are then removed, and the row is dropped
                                                                    // from both lists at once.
                                                                    if (bean.getBookid().contains(
                                                                            "sideload")) {
                                                                        ReaderDB readerDB = new ReaderDB();
                                                                        String mFilePath = readerDB
                                                                                .getExtractedPath(
                                                                                        context,
                                                                                        bean.getBookid());
                                                                        File mExternalFolder = new File(
                                                                                mFilePath);
                                                                        if (!mFilePath
                                                                                .contains(".pdf")) {
                                                                            AELUtil.deleteAll(mExternalFolder);
                                                                        }
                                                                        readerDB.DeleteTotalPageCount(context
                                                                                , bean.getBookid());
                                                                        readerDB
                                                                                .DeleteDB(
                                                                                        context,
                                                                                        bean.getBookid());
                                                                        readerDB.DeleteBook(context, bean.getBookid(), bean.getBookName());
                                                                        arrayLibraryBean.remove(position);
                                                                        // Removes the bean from the snapshot by object
                                                                        // equality, so that a later filter() cannot bring
                                                                        // the deleted book back.
                                                                        arraylist.remove(bean);
                                                                        ((BooksLibrary) context).setNoBookViewVisibility(arrayLibraryBean.size());
                                                                        notifyDataSetChanged();
                                                                    } else {
                                                                        ReaderDB readerDB = new ReaderDB();
                                                                        String mFilePath = readerDB
                                                                                .getExtractedPath(
                                                                                        context,
                                                                                        bean.getBookid());
                                                                        File mExternalFolder = new File(
                                                                                mFilePath);
                                                                        AELUtil.deleteAll(mExternalFolder);
                                                                        StoreDownloadInfo.deleteDownloadInfo
                                                                                (bean.getBookid() + "", context);

                                                                        readerDB
                                                                                .DeleteTotalPageCount(context, bean.getBookid());
                                                                        readerDB
                                                                                .DeleteDB(
                                                                                        context,
                                                                                        bean.getBookid());
                                                                        readerDB.DeleteBook(context, bean.getBookid(), bean.getBookName());


                                                                    }

                                                                } catch (Exception e) {
                                                                    // Any failure in the delete steps prints the stack
                                                                    // trace and returns, which skips the toast, the
                                                                    // refresh and the lastredbookDetails cleanup.
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                                Toast.makeText(
                                                                        context,
                                                                        context.getResources()
                                                                                .getString(
                                                                                        R.string.bookDelete),
                                                                        Toast.LENGTH_SHORT)
                                                                        .show();
                                                                // After the toast, the host is cast to BooksLibrary
                                                                // for updateLibrary(), so this adapter must run
                                                                // inside that activity or the cast throws.
                                                                notifyDataSetChanged();

                                                                ((BooksLibrary) context).updateLibrary();
                                                                // Removes this book's rows from lastredbookDetails,
                                                                // matching file_id to the book id, and closes the
                                                                // helper right afterwards.
                                                                DBHelper helper = new DBHelper(context, "AELULektz", null,
                                                                        33);
                                                                SQLiteDatabase db = helper.getWritableDatabase();
                                                                db.delete(
                                                                        "lastredbookDetails",
                                                                        "file_id=?",
                                                                        new String[]{bean
                                                                                .getBookid()});
                                                                helper.close();
                                                            }
                                                        })
                                                .setNegativeButton(
                                                        context.getResources().getString(
                                                                R.string.no), null).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returns true whenever the eligibility check passed, even if
                                    // building the dialog threw. This consumes the long press.
                                    return true;
                                }

                            }
                            // Returning false leaves the long press unhandled, so the system
                            // treats it as not consumed.
                            return false;
                        }
                    });
        }
        // In personal mode, the class-name view shows a count instead of the class name, and the
        // download status and download button are hidden.
        if (AELUtil.getPreference(context, "personal", "").equals("personal") || Common.personal_login) {
            holder.tvDownloadStatus.setVisibility(View.GONE);

            if (Common.assess_intent) {
                // In assessment mode, the text shows how many assessments are listed for this book
                // id.
                ArrayList<Object> assess_temp = ReaderDB.get_assess_list(context, libraryBean.getBookid(), "", "", "");
                holder.tvClassName.setText("Total Assessments: " + assess_temp.size());
            } else {
                System.out.println(" GET BookName==>>11  " + libraryBean.getBookName());
                ArrayList<Object> arrayList = new ArrayList<Object>();
                // Units are the publisher entries for the subject code, minus those that have
                // sub-collections, plus teacher-uploaded entries.
                arrayList = ReaderDB.getPublisher(context, arrayList, libraryBean.getsubjectCode());
                for (int i = 0; i < arrayList.size(); i++) {
                    LibraryBean libraryBean = (LibraryBean) arrayList.get(i);
                    ArrayList<Object> tempSub = ReaderDB.getCollections_sub(context, arrayList, libraryBean.getBookid(), AELUtil.getPreference(context, "UserId", 0));
                    if (tempSub.size() > 0) {
                        // Stepping i back re-checks the element that shifted into slot i. For
                        // example, with [A, B, C] and A removed, i becomes -1 and the next pass
                        // checks B at index 0.
                        arrayList.remove(i);
                        i--;
                    }
                }
                ArrayList<Object> teacharray = new ArrayList<>();
                teacharray = ReaderDB.getCollections_techuploaded(context, arrayList, libraryBean.getsubjectCode(), AELUtil.getPreference(context, "UserId", 0), "teachcount");
                for (int i = 0; i < teacharray.size(); i++) {
                    arrayList.add(teacharray.get(i));
                }
                holder.tvClassName.setText("Total Units: " + arrayList.size());
                // For these six subject codes the unit count is computed but then replaced with
                // empty text.
                if (libraryBean.getsubjectCode().equals("MECH") ||
                        libraryBean.getsubjectCode().equals("CSE") ||
                        libraryBean.getsubjectCode().equals("IT") ||
                        libraryBean.getsubjectCode().equals("CIVIL") ||
                        libraryBean.getsubjectCode().equals("ECE") ||
                        libraryBean.getsubjectCode().equals("EEE")) {
                    holder.tvClassName.setText("");
                }
            }
            holder.downloadBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Logs the current size through Log.e on every call.
        Log.e(TAG,"booksize==>> "+arrayLibraryBean.size());
        return arrayLibraryBean.size();
    }

    /**
     * Looks up the row views once. It also records their original text colors before any bind
     * changes them, so that onBindViewHolder can restore them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rvBookItem, close, relativeLayout1;
        TextView tvFileName;
        ImageView ivBookThumbnail;
        TextView tvBookAuthor;
        TextView tvBookType;
        TextView expiry_status;
        TextView subject_code;
        Button downloadBtn;
        TextView tvDownloadStatus;
        TextView tvClassName;
        ColorStateList classNameColors, fileNameColors, subjectCodeColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rvBookItem = itemView.findViewById(R.id.rel);
            close = itemView.findViewById(R.id.close);
            relativeLayout1 = itemView.findViewById(R.id.relativeLayout1);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            ivBookThumbnail = itemView.findViewById(R.id.ivFileIcon);
            tvBookAuthor = itemView.findViewById(R.id.txtViewAuthor);
            tvBookType = itemView.findViewById(R.id.txtViewBookType);
            expiry_status = itemView.findViewById(R.id.expiry_status);
            subject_code = itemView.findViewById(R.id.tv_subject_code);
            downloadBtn = itemView.findViewById(R.id.download);
            tvDownloadStatus = itemView.findViewById(R.id.statustext);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            classNameColors = tvClassName.getTextColors();
            fileNameColors = tvFileName.getTextColors();
            subjectCodeColors = subject_code.getTextColors();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, which returns 0, so all rows share one view type and one
        // layout.
        return super.getItemViewType(position);
    }


    /**
     * Shows a progress dialog that cannot be cancelled, then makes the expire-delete server call
     * and removes the local book record on a background thread. After that it redraws the rows and
     * dismisses the dialog.
     */
    public class DeleteExpireBook extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        String bookid;

        public DeleteExpireBook(String bookid) {
            this.bookid = bookid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setCancelable(false);
            pd.setMessage("Loading....");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The network call runs in doInBackground, off the main thread.
            new LektzService(context).DeleteExpireBook(bookid);
            ReaderDB readerDB = new ReaderDB();
            // The book name argument is passed as null here; only the id identifies the record.
            readerDB.DeleteBook(context, bookid, null);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Redraws from the current arrayLibraryBean without reloading it from the database.
            notifyDataSetChanged();

            if (pd.isShowing()) {
                pd.dismiss();
            }
        }

    }

    /**
     * Case-insensitive substring match on the book name, using the default locale. An empty query
     * restores the copy in arraylist. The displayed list is the caller's list object, so it is
     * emptied in place.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means the result holds only the matches from this call, never leftovers
        // from an earlier query.
        arrayLibraryBean.clear();
        if (charText.length() == 0) {
            arrayLibraryBean.addAll(arraylist);
        } else {
            for (int i = 0; i < arraylist.size(); i++) {
                libraryBean = (LibraryBean) arraylist.get(i);
                // Example: the query "PHY" becomes "phy" and matches "Applied Physics". An empty
                // query instead returns the whole snapshot.
                if (libraryBean.getBookName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayLibraryBean.add(libraryBean);
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * A non-empty query searches sourceList instead of the snapshot, but an empty query still
     * restores arraylist. If sourceList is the displayed list itself, the clear() below empties it
     * first and every search returns nothing.
     */
    public void filter(String charText, ArrayList<Object> sourceList) {
        charText = charText.toLowerCase(Locale.getDefault());
        arrayLibraryBean.clear();
        if (charText.length() == 0) {
            arrayLibraryBean.addAll(arraylist);
        } else {
            for (int i = 0; i < sourceList.size(); i++) {
                libraryBean = (LibraryBean) sourceList.get(i);
                if (libraryBean.getBookName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayLibraryBean.add(libraryBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sends a deletion request with the book kind as the request type. When the task finishes it
     * reloads the list from the local database, whatever the server answered.
     */
    private class deletecart extends AsyncTask<Void, Void, Void> {

        private ProgressDialog mProgressDialog;
        String response;
        String status = "", error_msg = "";
        JSONObject mResult = null;
        String msg;
        String book_id;
        String reqType;

        public deletecart(String book_id, String reqType) {
            this.book_id = book_id;
            this.reqType = reqType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Please wait");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The response is expected to look like
                // {"output":{"Result":{"status":...,"Message":...}}}. A missing key or a non-JSON
                // reply throws and is caught below, leaving msg null.
                response = new LektzService(context).deleteMyBook(book_id, reqType);
                JSONObject mJsonObj = new JSONObject(response);
                mResult = mJsonObj.getJSONObject("output").getJSONObject("Result");
                // Both branches read Message, so msg is set the same way whether or not the status
                // is "success".
                if (mResult.getString("status").equalsIgnoreCase("success")) {
                    msg = mResult.getString("Message");
                } else {
                    msg = mResult.getString("Message");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The reload uses the readerDB field set during binding. The reloaded list replaces
            // the displayed list and refreshes the filter snapshot.
            arrayLibraryBean.clear();
            arrayLibraryBean = readerDB.getLibraryBooks(context, arrayLibraryBean);
            arraylist.clear();
            arraylist.addAll(arrayLibraryBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled while BookExpireCall runs on a background
     * thread, then dismisses it. It does not touch the list.
     */
    public class BookExpireAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        String bookid;

        public BookExpireAsyncTask(String bookid) {
            this.bookid = bookid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setCancelable(false);
            pd.setMessage("Loading....");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The result of the service call is not read here.
            new LektzService(context).BookExpireCall(bookid);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed only if it is still showing.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }

    }
}
