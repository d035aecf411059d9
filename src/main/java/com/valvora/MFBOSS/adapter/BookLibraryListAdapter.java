/*
 * Binds a list of LibraryBean rows for the library screen, where each row shows a book's name,
 * thumbnail and description plus a status control labelled Download, Downloading, Read or Update.
 * getView works out that state from ReaderDB's recorded download path, the shared
 * Common.DownloadIdList and Common.book_update_check, then wires a row tap that downloads, updates
 * or opens the book, and a close control and long press that delete it. Downloads go through
 * SyncAsynTask, which queues the bean in shared Common lists and asks the hosting activity to
 * start its download process, handing it this adapter so that callback can reload the rows through
 * refresh. The host is treated as PublisherBookActivity or BookActivity depending on
 * Common.is_book_store, and the context is cast to that type at each use.
 */
package com.valvora.MFBOSS.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.PublisherBookActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.activity.BookActivity;
import com.valvora.MFBOSS.asyntask.DownloadAsyncTask;
import com.valvora.MFBOSS.asyntask.ExtractePubAsyncTask;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.db.DBHelper;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.external.NetworkStatus;
import com.valvora.MFBOSS.pdf.LocalPDFReader;
import com.valvora.MFBOSS.pdf.PDFReaderActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.StoreDownloadInfo;

import java.io.File;
import java.util.ArrayList;

public class BookLibraryListAdapter extends BaseAdapter implements ICallback {
	/**
	 * Button of the row most recently bound in getView; a row tap repoints it at the tapped row,
	 * and delete_download hands whatever it holds at that moment to SyncAsynTask.
	 */
	Button bDownload;
	/**
	 * Status text view paired with bDownload and reassigned at the same points.
	 */
	TextView tvDownloadStatus;
	Context context;
	/**
	 * The caller's own list object; refresh clears and refills it in place and the sideload delete
	 * path removes from it, so the caller's reference sees those changes.
	 */
	ArrayList<Object> arrayLibraryBean = new ArrayList<Object>();
	/**
	 * Downloaded file path from ReaderDB for the last bound or tapped book; an empty string means
	 * no download is recorded.
	 */
	String down_filecheck = "";
	/**
	 * Bean of the row most recently bound, reset by a row tap; read_books reads the book from this
	 * field rather than from its parameters.
	 */
	LibraryBean libraryBean;
	protected static final int LENGTH = 0;
	/**
	 * One shared non-cancelable loading dialog; SyncAsynTask.onPreExecute shows it only when it is
	 * not already showing, so overlapping downloads reuse it.
	 */
	ProgressDialog syncProgressDialog;
	DBHelper dbHelper;
	boolean downloading;
	RelativeLayout close;
	/**
	 * The context cast to PublisherBookActivity, used to ask the host for the storage permission.
	 */
	private PublisherBookActivity store_act;
	DownloadAsyncTask down_back;

	public BookLibraryListAdapter(Context context,
								  ArrayList<Object> arrayLibraryBean) {
		this.arrayLibraryBean = arrayLibraryBean;
		this.context = context;
		// The context must be a PublisherBookActivity, or this cast throws ClassCastException
		// before the rest of the setup runs.
		this.store_act = (PublisherBookActivity) context;
		// The delete paths and delete_download open their own DBHelper with this same database
		// name and version.
		dbHelper = new DBHelper(context, "AELULektz", null, 33);
		syncProgressDialog = new ProgressDialog(context);
		syncProgressDialog.setMessage(context.getResources().getString(R.string.loading));
		syncProgressDialog.setCancelable(false);
		down_back= new DownloadAsyncTask(context,this);
	}

	@Override
	public void callback() {
		// Called by download work that was given this adapter (DownloadAsyncTask here,
		// startDownloadProcess in SyncAsynTask), so finished downloads reload the rows from the
		// database.
		refresh();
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
		return 0;
	}

	/**
	 * Inflates a fresh row on every call without reusing convertView, so the shared fields
	 * bDownload, tvDownloadStatus, close and libraryBean end up pointing at the newest bound row.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_library_list_item, parent,
				false);
		libraryBean = (LibraryBean) arrayLibraryBean.get(position);
		RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rel);
		TextView tvFileName = (TextView) view.findViewById(R.id.tvFileName);
		ImageView ivFileIcon = (ImageView) view.findViewById(R.id.ivFileIcon);
		TextView txtViewAuthor = (TextView) view.findViewById(R.id.txtViewAuthor);
		TextView txtViewBookType = (TextView) view.findViewById(R.id.txtViewBookType);
		bDownload = (Button) view.findViewById(R.id.download);
		tvDownloadStatus = (TextView) view.findViewById(R.id.statustext);
		close = (RelativeLayout) view.findViewById(R.id.close);
		// The button takes no clicks itself; taps reach the row's listener on rl_main instead.
		bDownload.setClickable(false);
		tvFileName.setText(libraryBean.getBook_name());
		String thumbnail = libraryBean.getImageThumbnailUrl();
		String filetype = libraryBean.getFileType();
		// Sideloaded and store books load the thumbnail the same way through Picasso, showing the
		// default cover while loading and on error.
		if (libraryBean.getBookid().contains("sideload")) {
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inSampleSize = 2;
			// An empty thumbnail string skips loading, leaving the layout's own image in place.
			if (!thumbnail.equals("") && !thumbnail.equals(null)) {
				Picasso.with(context).load(thumbnail)
						.placeholder(R.drawable.book_thumbnail)
						.error(R.drawable.book_thumbnail).into(ivFileIcon);
			}
		} else {
			if (!thumbnail.equals("") && !thumbnail.equals(null)) {
				Picasso.with(context).load(thumbnail)
						.placeholder(R.drawable.book_thumbnail)
						.error(R.drawable.book_thumbnail).into(ivFileIcon);
			}
		}
		txtViewAuthor.setText(libraryBean.getFile_Desc());

		ReaderDB db = new ReaderDB();
		// A book counts as downloaded only when ReaderDB returns a non-empty path and a file still
		// exists there; a path whose file was removed falls back to the Download state.
		down_filecheck = db.getDownloadedDetails(context,
				libraryBean.getBookid());

		if (!down_filecheck.isEmpty() && new File(down_filecheck).exists()) {
			tvDownloadStatus.setText("");
			bDownload.setVisibility(View.INVISIBLE);
		} else {
			// Not downloaded: store books show Download, while sideloaded books hide both views,
			// which the Read step below turns back on.
			tvDownloadStatus.setText(context.getResources().getString(R.string.download));
			if (libraryBean.getBookid().contains("sideload")) {
				bDownload.setVisibility(View.INVISIBLE);
				tvDownloadStatus.setVisibility(View.INVISIBLE);
			} else {
				bDownload.setVisibility(View.VISIBLE);
				tvDownloadStatus.setVisibility(View.VISIBLE);
			}
		}
		// On API 23 and above with storage permission granted, a book whose id sits in
		// Common.DownloadIdList is shown as Downloading over the Download state; below API 23 this
		// step is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(context,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				downloading = false;
				if (Common.DownloadIdList.contains(libraryBean.getBookid())) {
					// downloading was just set to false, so toggling it here makes it true.
					downloading = !downloading;
				}
				if (downloading) {
					try {
						tvDownloadStatus.setText(context.getResources().getString(R.string.downloading));
						bDownload.setBackgroundResource(R.drawable.downloading_orange);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Any row whose button ended up hidden (a downloaded file that exists, or a sideloaded
		// book) becomes a Read row with the close control shown for deletion. The text "Read" is
		// compared later, literally in the update check and ignoring case in the tap handler, so
		// changing it changes both.
		if (bDownload.getVisibility() == View.INVISIBLE) {
			tvDownloadStatus.setVisibility(View.VISIBLE);
			tvDownloadStatus.setText("Read");
			bDownload.setVisibility(View.VISIBLE);
			bDownload.setBackgroundResource(R.drawable.read_icon_n);
			close.setVisibility(View.VISIBLE);
		}
		try {
			// A Read row whose id has an entry in Common.book_update_check switches to Update;
			// that entry is later passed to read_books as the path when the user declines the
			// update. Any exception here leaves the row as it was.
			String time = Common.book_update_check.get(libraryBean.getBookid());
			if (time != null) {
				if (tvDownloadStatus.getText().toString().equals("Read")) {
					tvDownloadStatus.setText("Update");
					tvDownloadStatus.setVisibility(View.VISIBLE);
					bDownload.setBackgroundResource(R.drawable.update_icon);
					bDownload.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {

		}

		// Deletes the book at this binding's position after a confirmation dialog;
		// notifyDataSetChanged after a removal rebinds the rows so their captured positions line
		// up with the list again.
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(arg0.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				StoreDownloadInfo sdi = new StoreDownloadInfo();
				// Captured as final so the dialog's listener still has this bean when the user
				// answers.
				final LibraryBean bean = (LibraryBean) arrayLibraryBean
						.get(position);
				try {
					LibraryBean bookBean = (LibraryBean) arrayLibraryBean
							.get(position);
					String book = bookBean.getBook_name();
					AlertDialog alertDialog;
					alertDialog = new AlertDialog.Builder(context)
							.setTitle(context.getResources().getString(R.string.deleteBook))
							.setMessage(
									context.getResources().getString(R.string.doDelete) + " '" + book + "'?")
							.setPositiveButton(context.getResources().getString(R.string.yes),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											boolean deleteFailed = false;
											try {
												// Clears the book's preference first. Sideloaded
												// books lose their extracted folder unless the path
												// contains ".pdf", then their page count, DB entry
												// and book row, and the row leaves the list with the
												// host told the new count so it can show its empty
												// view.
												AELUtil.setPreference(context,
														bean.getBookid(), "");
												if (bean.getBookid().contains(
														"sideload")) {
													ReaderDB db = new ReaderDB();
													String path = db
															.getExtractedPath(
																	context,
																	bean.getBookid());
													File deleteFile = new File(
															path);
													if (!path.contains(".pdf"))
														AELUtil.deleteAll(deleteFile);
													db.DeleteTotalPageCount(
															context,
															bean.getBookid());
													db.DeleteDB(
															context,
															bean.getBookid());
													db.DeleteBook(context,
															bean.getBookid(),
															bean.getBook_name());
													arrayLibraryBean
															.remove(position);
													if (Common.is_book_store) {
														((PublisherBookActivity) context)
																.setNoBookViewVisibility(arrayLibraryBean
																		.size());
													} else {
														((BookActivity) context)
																.setNoBookViewVisibility(arrayLibraryBean
																		.size());
													}
													notifyDataSetChanged();
												} else {
													// Store books always have the extracted path deleted
													// and their download info erased, but their bean is
													// not removed from arrayLibraryBean here.
													ReaderDB db = new ReaderDB();
													String path = db
															.getExtractedPath(
																	context,
																	bean.getBookid());
													File deleteFile = new File(
															path);
													AELUtil.deleteAll(deleteFile);
													StoreDownloadInfo
															.deleteDownloadInfo(
																	""
																			+ bean.getBookid(),
																	context);
													db.DeleteTotalPageCount(
															context,
															bean.getBookid());
													db.DeleteDB(
															context,
															bean.getBookid());
													db.DeleteBook(context,
															bean.getBookid(),
															bean.getBook_name());
												}
											} catch (Exception e) {
												e.printStackTrace();
												// Any exception in the steps above switches the
												// toast to the failure text; steps already done are
												// not rolled back.
												deleteFailed = true;
											}
											Toast.makeText(
													context,
													deleteFailed ? "Book could not be deleted" : context.getResources().getString(R.string.bookDelete),
													Toast.LENGTH_SHORT).show();
											// Exceptions while notifying the host are swallowed,
											// so the last-read cleanup below still runs.
											try {
												notifyDataSetChanged();
												if (Common.is_book_store) {
													((PublisherBookActivity) context)
															.updateLibraryList();
												} else {
													((BookActivity) context)
															.updateLibraryList();
												}
											} catch (Exception e) {

											}
											// The last-read row for this book is deleted whether
											// or not the steps above failed, through a fresh
											// helper that is closed right after.
											DBHelper dbHelper = new DBHelper(
													context,
													"AELULektz",
													null,
													33);
											SQLiteDatabase db = dbHelper.getWritableDatabase();
											db.delete("lastredbookDetails", "file_id" + "=?",
													new String[]{bean.getBookid()});
											dbHelper.close();

										};

									}).setNegativeButton(context.getResources().getString(R.string.no),
									null).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Long press offers the same delete as the close control, but only for books
		// StoreDownloadInfo reports as downloaded or whose id contains "sideload". Offering it
		// consumes the long press, so the row tap does not follow; otherwise it is left unconsumed.
		rl_main.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				((InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				StoreDownloadInfo sdi = new StoreDownloadInfo();
				final LibraryBean bean = (LibraryBean) arrayLibraryBean
						.get(position);
				// Eligibility comes from StoreDownloadInfo's download record or the sideload id,
				// not from the row's label.
				boolean isDownloaded = sdi.checkBookDownloaded(context,
						bean.getBookid());
				if (isDownloaded || bean.getBookid().contains("sideload")) {
					try {
						LibraryBean bookBean = (LibraryBean) arrayLibraryBean
								.get(position);
						String book = bookBean.getBook_name();
						AlertDialog alertDialog;
						alertDialog = new AlertDialog.Builder(context)
								.setTitle(context.getResources().getString(R.string.deleteBook))
								.setMessage(
										context.getResources().getString(R.string.doDelete)
												+ " '" + book + "'?")
								.setPositiveButton(context.getResources().getString(R.string.yes),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The confirmed delete repeats the close control's
												// steps in the same order; a change to one should be
												// mirrored in the other.
												boolean deleteFailed = false;
												try {
													AELUtil.setPreference(
															context,
															bean.getBookid(),
															"");
													if (bean.getBookid()
															.contains(
																	"sideload")) {
														ReaderDB db = new ReaderDB();
														String path = db
																.getExtractedPath(
																		context,
																		bean.getBookid());
														File deleteFile = new File(
																path);
														if (!path
																.contains(".pdf"))
															AELUtil.deleteAll(deleteFile);
														db.DeleteTotalPageCount(
																context,
																bean.getBookid());
														db.DeleteDB(
																context,
																bean.getBookid());
														db.DeleteBook(
																context,
																bean.getBookid(),
																bean.getBook_name());
														arrayLibraryBean
																.remove(position);
														if (Common.is_book_store) {
															((PublisherBookActivity) context)
																	.setNoBookViewVisibility(arrayLibraryBean
																			.size());
														} else {
															((BookActivity) context)
																	.setNoBookViewVisibility(arrayLibraryBean
																			.size());
														}
														notifyDataSetChanged();
													} else {
														ReaderDB db = new ReaderDB();
														String path = db
																.getExtractedPath(
																		context,
																		bean.getBookid());
														File deleteFile = new File(
																path);
														AELUtil.deleteAll(deleteFile);
														StoreDownloadInfo
																.deleteDownloadInfo(
																		""
																				+ bean.getBookid(),
																		context);
														db.DeleteTotalPageCount(
																context,
																bean.getBookid());
														db.DeleteDB(
																context,
																bean.getBookid());
														db.DeleteBook(
																context,
																bean.getBookid(),
																bean.getBook_name());
													}
												} catch (Exception e) {
													e.printStackTrace();
													deleteFailed = true;
												}
												Toast.makeText(
														context,
														deleteFailed ? "Book could not be deleted" : context.getResources().getString(R.string.bookDelete),
														Toast.LENGTH_SHORT)
														.show();
												try {
													notifyDataSetChanged();
													if (Common.is_book_store) {
														((PublisherBookActivity) context)
																.updateLibraryList();
													} else {
														((BookActivity) context)
																.updateLibraryList();
													}
												} catch (Exception e) {

												}
												DBHelper dbHelper = new DBHelper(
														context,
														"AELULektz",
														null,
														33);
												SQLiteDatabase db = dbHelper
														.getWritableDatabase();
												db.delete(
														"lastredbookDetails",
														"file_id" + "=?",
														new String[]{bean
																.getBookid()});
												dbHelper.close();
											};

										})
								.setNegativeButton(context.getResources().getString(R.string.no),
										null).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				return false;
			}
		});

		// Routes a tap by the row's current label: anything other than Read with a visible button
		// means Download or Update, otherwise the book is opened.
		rl_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Repoints libraryBean at the tapped row, since the field otherwise holds
				// whichever row was bound last; read_books depends on this.
				libraryBean = (LibraryBean) arrayLibraryBean.get(position);
				// Fixed copy for the update dialog, because libraryBean can be changed by other
				// binds or taps before the user answers.
				final LibraryBean tappedBean = libraryBean;
				String strFilePath = libraryBean.getFilepath();
				File FileLocation = new File(strFilePath);
				// v is the row itself, so these lookups find this row's button and status view,
				// and the shared fields now point here for SyncAsynTask and delete_download.
				bDownload = (Button) v.findViewById(R.id.download);
				tvDownloadStatus = (TextView) v.findViewById(R.id.statustext);
				if (!tvDownloadStatus.getText().toString()
						.equalsIgnoreCase("read")
						&& !(bDownload.getVisibility() == View.INVISIBLE)) {
					// Yes wipes the local copy and downloads again through delete_download; No
					// opens the current copy.
					if (tvDownloadStatus.getText().toString().equals("Update")) {
						new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.app_name))
								.setMessage(R.string.update_book)
								.setPositiveButton(R.string.yes,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

												bDownload = (Button) v.findViewById(R.id.download);
												tvDownloadStatus = (TextView) v.findViewById(R.id.statustext);
												delete_download(tappedBean,
														position);
											}
										})
								.setNegativeButton(R.string.no,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

												// Declining passes the book_update_check entry as
												// the path and reads libraryBean as it is when No is
												// pressed, not tappedBean.
												read_books(
														FileLocation,
														Common.book_update_check
																.get(libraryBean
																		.getBookid()));
											}
										}).show();
					} else {
						if (Common.isOnline(context)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								// With the permission missing, the host is asked for it but the
								// download is still queued; SyncAsynTask.onPostExecute checks the
								// permission again and backs out if it is still not granted.
								if (ContextCompat.checkSelfPermission(context,
										Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
									store_act.check_permission();
								}
							}
							// DownloadIdList keeps one task per book: the id is added before the
							// task runs and is what getView uses to show Downloading.
							if (!Common.DownloadIdList.contains(libraryBean
									.getBookid())) {
								Common.DownloadIdList.add(libraryBean
										.getBookid());
								new SyncAsynTask(context, libraryBean,
										tvDownloadStatus, bDownload)
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else {
							new AlertDialog.Builder(context)
									.setMessage(
											R.string.unabletoconnect)
									.setNeutralButton("ok", null).show();
						}
					}
				} else {
					// A Read row: paths containing .epub or .pdf open in the app's readers, any
					// other file is handed to an external app chosen by MIME type.
					if (strFilePath.contains(".epub")
							|| strFilePath.contains(".pdf")) {
						read_books(FileLocation, strFilePath);
					} else {
						ReaderDB db = new ReaderDB();
						down_filecheck = db.getDownloadedDetails(context,
								libraryBean.getBookid());
						String extension = "";
						MimeTypeMap mime = MimeTypeMap.getSingleton();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The MIME type comes from the bean's file path, but the file opened is
						// ReaderDB's downloaded path. Example: a path ending in report.DOCX?x=1
						// gives the extension docx.
						extension = fileExt(strFilePath) != null ? fileExt(strFilePath) : "";
						String type = mime.getMimeTypeFromExtension(extension);
						intent.setDataAndType(Uri.fromFile(new File(
								down_filecheck)), type);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// With no app for that type, the dialog offers a store search for
							// office apps instead.
							new AlertDialog.Builder(context)
									.setTitle("No supported Application Found")
									.setPositiveButton(
											context.getResources().getString(R.string.ok_download),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													context.startActivity(new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("https://play.google.com/store/search?q=office&c=apps&hl=en")));
												}
											})
									.setNegativeButton(
											context.getResources().getString(R.string.cancel),
											null).show();
						}
					}
				}
			}
		});
		return view;
	}

	/**
	 * Prepares and queues one book download. doInBackground returns null, so onPostExecute runs on
	 * the UI thread with nothing from it; there it adds the bean to the shared queue, updates the
	 * row and the host's progress views, and starts the host's download process when none is
	 * running.
	 */
	class SyncAsynTask extends AsyncTask<Void, Void, Void> {
		Context mContext;
		String strJsonResponse;
		/**
		 * Row views captured at creation, so updates land on the tapped row even after the
		 * adapter's shared fields move on.
		 */
		TextView downloadingStatusView;
		Button downloadButtonView;
		LibraryBean libraryBean;

		public SyncAsynTask(final Context context, LibraryBean libraryBean,
							final TextView tvStatus, final Button button) {
			this.libraryBean = libraryBean;
			this.mContext = context;
			this.downloadingStatusView = tvStatus;
			this.downloadButtonView = button;
		}

		@Override
		protected void onPreExecute() {
			// The dialog is shared across tasks, so a second task finding it showing leaves it
			// alone.
			if (!syncProgressDialog.isShowing()) {
				syncProgressDialog.show();
				syncProgressDialog.setCanceledOnTouchOutside(false);
				syncProgressDialog.setCancelable(false);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			String macAddress = AELUtil.getMacAddress(mContext);
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			String deviceID = manufacturer + model;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				{
					// Below API 23 storage is granted at install, so only newer versions check it
					// here.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						// The queue holds each bean once, while downloadCount grows on every pass
						// through here.
						if (!Common.arrayListDownloadedBooks
								.contains(libraryBean)) {
							Common.arrayListDownloadedBooks.add(libraryBean);
						}
						Common.downloadCount += 1;
						downloadingStatusView.setText(mContext.getResources().getString(R.string.downloading));
						downloadButtonView
								.setBackgroundResource(R.drawable.downloading_orange);
						// The count text uses the downloading, of and books strings; for example
						// with DownloadComplete at 1 and three beans queued it reads Downloading 1
						// of 3 books.
						if (Common.is_book_store) {
							((PublisherBookActivity) mContext)
									.getShwoingBooksCount().setVisibility(
											View.INVISIBLE);
							((PublisherBookActivity) mContext).getInfo()
									.setVisibility(View.INVISIBLE);
							((PublisherBookActivity) mContext).getSyncInfo()
									.setVisibility(View.INVISIBLE);
							((PublisherBookActivity) mContext).getPbDownload()
									.setVisibility(View.VISIBLE);
							((PublisherBookActivity) mContext)
									.getDownloadCount()
									.setVisibility(View.VISIBLE);
							((PublisherBookActivity) mContext)
									.getDownloadPercent().setVisibility(
									View.VISIBLE);
							((PublisherBookActivity) mContext)
									.getDownloadCount().setText(
									mContext.getResources().getString(R.string.downloading) + " "
											+ Common.DownloadComplete + " " + mContext.getResources().getString(R.string.of)
											+ " "
											+ Common.arrayListDownloadedBooks
											.size() + " " + mContext.getResources().getString(R.string.books));
						} else {
							((BookActivity) mContext).getShwoingBooksCount()
									.setVisibility(View.INVISIBLE);
							((BookActivity) mContext).getInfo().setVisibility(
									View.INVISIBLE);
							((BookActivity) mContext).getSyncInfo()
									.setVisibility(View.INVISIBLE);
							((BookActivity) mContext).getPbDownload()
									.setVisibility(View.VISIBLE);
							((BookActivity) mContext).getDownloadCount()
									.setVisibility(View.VISIBLE);
							((BookActivity) mContext).getDownloadPercent()
									.setVisibility(View.VISIBLE);
							((BookActivity) mContext)
									.getDownloadCount()
									.setText(
											mContext.getResources().getString(R.string.downloading) + " "
													+ Common.DownloadComplete
													+ " " + mContext.getResources().getString(R.string.of)
													+ " "
													+ Common.arrayListDownloadedBooks
													.size() + " " + mContext.getResources().getString(R.string.books));
						}
						// Only when neither Common.downloading nor Common.progressing is set are
						// both set, DownloadComplete counted up and the host's download process
						// started; while they stay set, later books are only added to the queue.
						if (!Common.downloading) {
							Common.downloading = !Common.downloading;
							if (!Common.progressing) {
								Common.DownloadComplete += 1;
								Common.progressing = !Common.progressing;
								if (Common.is_book_store) {
									((PublisherBookActivity) mContext).startDownloadProcess(mContext, BookLibraryListAdapter.this);
								} else {
									((BookActivity) mContext).startDownloadProcess(mContext, BookLibraryListAdapter.this);
								}
							}
						}
						// If the dialog is showing it is dismissed and the id stays in
						// DownloadIdList, so the row keeps its Downloading state; otherwise the id
						// is removed.
						if (syncProgressDialog.isShowing()) {
							syncProgressDialog.dismiss();
						} else {
							if (syncProgressDialog.isShowing()) {
								syncProgressDialog.dismiss();
							}
							Common.DownloadIdList.remove(libraryBean.getBookid());
						}
					} else {
						// No permission: the id is dropped from DownloadIdList in both branches so
						// the book can be tapped again, the limit alert appears only when the
						// dialog was not showing, then the host asks for the permission again and
						// a toast explains why.
						try {
							if (syncProgressDialog.isShowing()) {
								syncProgressDialog.dismiss();
								Common.DownloadIdList.remove(libraryBean.getBookid());
							} else {
								if (syncProgressDialog.isShowing()) {
									syncProgressDialog.dismiss();
								}
								Common.DownloadIdList.remove(libraryBean.getBookid());
								AELUtil.showAlert(mContext, mContext.getResources().getString(R.string.limit_exceed));
							}
							store_act.check_permission();
							Toast.makeText(context, "Until you grant the " +
									"permission, Books can't be downloaded", Toast.LENGTH_SHORT).show();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			} catch (Exception e) {
				// On any exception the dialog is dismissed so the non-cancelable dialog does not
				// stay on screen.
				e.printStackTrace();
				if (syncProgressDialog.isShowing()) {
					syncProgressDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Takes the text after the last dot, ignoring any query after ?, cuts it at the first % or /
	 * and lowercases it. Examples: b.PDF?x=1 gives pdf, b.Pdf%20x gives pdf, folder.v2/file gives
	 * v2, and a name with no dot gives null, which the caller turns into an empty extension.
	 */
	private String fileExt(String fileName) {
		if (fileName.indexOf("?") > -1) {
			fileName = fileName.substring(0, fileName.indexOf("?"));
		}
		if (fileName.lastIndexOf(".") == -1) {
			return null;
		} else {
			String ext = fileName.substring((fileName.lastIndexOf(".") + 1));
			if (ext.indexOf("%") > -1) {
				ext = ext.substring(0, ext.indexOf("%"));
			}
			if (ext.indexOf("/") > -1) {
				ext = ext.substring(0, ext.indexOf("/"));
			}
			return ext.toLowerCase();
		}
	}

	public void refresh() {
		// getCollections_sub is handed the current list before it is cleared, along with the
		// current collection id and the stored user id.
		ArrayList<Object> arrayListBooks = ReaderDB.getCollections_sub(context,
				arrayLibraryBean,PublisherBookActivity.collection_main_id, AELUtil.getPreference(
						context, "UserId", 0));
		// Clearing and refilling the same list object keeps the caller's reference to it valid.
		arrayLibraryBean.clear();
		for (int i = 0; i < arrayListBooks.size(); i++) {
			// The cast throws ClassCastException on any returned item that is not a LibraryBean,
			// before that item is added.
			LibraryBean libraryBean = (LibraryBean) arrayListBooks.get(i);
			this.arrayLibraryBean.add(arrayListBooks.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * Update path. It clears the book's preference, extracted files, page count and last-read row.
	 * Unlike the delete dialogs, it leaves the download info and book rows in place. The new
	 * download is started for the bean passed in and the status view fields, which the row
	 * tap sets before this is reached. With no network, only a message is shown.
	 */
	public void delete_download(LibraryBean bean, int p) {
		// Failures in this block are only logged; the host refresh, last-read cleanup and new
		// download still follow.
		try
		{
			AELUtil.setPreference(context, bean.getBookid(),
					"");
			ReaderDB db = new ReaderDB();
			String path = db.getExtractedPath(context,
					bean.getBookid());
			File deleteFile = new File(path);
			AELUtil.deleteAll(deleteFile);
			db.DeleteTotalPageCount(context,
					bean.getBookid());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		this.notifyDataSetChanged();
		if (Common.is_book_store) {
			((PublisherBookActivity) context)
					.updateLibraryList();
		} else {
			((BookActivity) context)
					.updateLibraryList();
		}
		DBHelper dbHelper = new DBHelper(context,
				"AELULektz", null,
				33);
		SQLiteDatabase db = dbHelper
				.getWritableDatabase();
		db.delete("lastredbookDetails", "file_id"
				+ "=?", new String[]{bean
				.getBookid()});
		dbHelper.close();
		// Connectivity is checked through NetworkStatus here, while the row tap uses
		// Common.isOnline.
		NetworkStatus ns = new NetworkStatus(context);
		if (ns.getstatus()) {
			// The same DownloadIdList guard as the row tap, so an update already in progress is
			// not started twice.
			if (!Common.DownloadIdList.contains(bean
					.getBookid())) {
				Common.DownloadIdList.add(bean
						.getBookid());
				new SyncAsynTask(
						context,
						bean,
						tvDownloadStatus,
						bDownload)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			new AlertDialog.Builder(
					context)
					.setMessage(
							R.string.unabletoconnect)
					.setNeutralButton(
							"ok", null)
					.show();
		}

	}

	/**
	 * Records the recently read book, its title and a sideload or cloud bookType preference, then
	 * picks a reader. Sideloaded PDFs open from strFilePath in PDFReaderActivity and sideloaded
	 * EPUBs go through ExtractePubAsyncTask; a sideloaded book of any other type gets only the
	 * preferences.
	 */
	public void read_books(File FileLocation, String strFilePath) {
		Common.storeRecentlyReadBook(context,libraryBean.getBook_name(),libraryBean.getBook_type());
		AELUtil.setPreference(context, "booktitle", libraryBean.getBook_name());
		if(libraryBean.getBookid().contains("sideload"))
		{
			AELUtil.setPreference(context, "bookType", "sideload");
			if (libraryBean.getBook_type().equalsIgnoreCase("pdf")) {
				// Existence is checked on FileLocation, while the intent's data is strFilePath
				// parsed as a URI.
				if(FileLocation.exists()){
					Uri uri = Uri.parse(strFilePath);
					Intent newPDFIntent = new Intent(context,
							PDFReaderActivity.class);
					newPDFIntent.setAction(Intent.ACTION_VIEW);
					newPDFIntent.putExtra("bookid", libraryBean.getBookid());
					newPDFIntent.putExtra("bookname", libraryBean.getBook_name());
					newPDFIntent.setData(uri);
					context.startActivity(newPDFIntent);
				}else{
					AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.filenotfound))
							.setPositiveButton(context.getResources().getString(R.string.ok), null)
							.show();
				}
			}
			else if (libraryBean.getBook_type().equals("epub")) {
				new ExtractePubAsyncTask(context,libraryBean).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		else
		{
			AELUtil.setPreference(context, "bookType", "cloud");
			// A cloud book opens in LocalPDFReader only when its type is pdf and its file path
			// ends in a pdf extension; for example x/book.PDF passes, and a path with no dot is
			// compared whole. Every other cloud book goes to the EPUB extraction task.
			if(libraryBean.getBook_type().equalsIgnoreCase("pdf") && libraryBean.getFilepath().substring(libraryBean.getFilepath().lastIndexOf(".")+1, libraryBean.getFilepath().length())
					.equalsIgnoreCase("pdf")){
				ReaderDB db = new ReaderDB();
				// The file opened is ReaderDB's extracted path, not the bean's file path; a null
				// or missing file shows the not-found alert.
				String adapterPDFPath = db.getExtractedPath(context, libraryBean.getBookid());
				if(adapterPDFPath != null){
					File pdfFile = new File(adapterPDFPath);
					if(pdfFile.exists()){
						Uri uri1 = Uri.parse(adapterPDFPath);
						Intent newPDFIntent = new Intent(context,
								LocalPDFReader.class);
						newPDFIntent.setAction(Intent.ACTION_VIEW);
						newPDFIntent.putExtra("bookid", libraryBean.getBookid());
						newPDFIntent.putExtra("bookname", libraryBean.getBook_name());
						newPDFIntent.setData(uri1);
						context.startActivity(newPDFIntent);
					}else{
						AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.filenotfound))
								.setPositiveButton(context.getResources().getString(R.string.ok), null)
								.show();
					}
				}else{
					AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.filenotfound))
							.setPositiveButton(context.getResources().getString(R.string.ok), null)
							.show();
				}
			}else{
				new ExtractePubAsyncTask(context,libraryBean).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}
}
