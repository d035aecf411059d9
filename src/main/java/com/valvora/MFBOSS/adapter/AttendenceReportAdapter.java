/*
 * Backs a ListView of per-period attendance summaries held as StoreBean rows, reusing each row
 * view through a ViewHolder kept in the view's tag. The download icon and the status text run the
 * same click logic. It builds the report file name from the row's id plus ".xlsx" under a storage
 * path read once in the constructor. If that file exists it opens it in a viewer app through a
 * FileProvider URI; otherwise it asks the hosting Attendence_report screen to fetch it through
 * withparam. Opening relies on the shared uri and intent fields being set before PickSpecificUri
 * runs, because that method reads both to attach the data and MIME type.
 */
package com.valvora.MFBOSS.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valvora.MFBOSS.Attendence_report;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.StoreBean;
import com.valvora.MFBOSS.util.AELUtil;

import java.io.File;
import java.util.ArrayList;

public class AttendenceReportAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, and getCount, getItem and getView read it directly,
	 * so a null list fails on first use.
	 */
	private ArrayList<StoreBean> ArrayList;
	private Context  context;

	private Attendence_report attendence_report;
	/**
	 * Overwritten on every getView call, so it holds whichever row was bound most recently.
	 */
	public StoreBean mBean;
	public View itemView;
	/**
	 * Directory prefix for report files; the file name is appended by plain string concatenation,
	 * so this path must end with a separator for the existence check to find the file.
	 */
	private String path;
	public AttendenceReportAdapter(Context context,
								   ArrayList<StoreBean> ArrayList, Attendence_report attendence_report) {

		this.ArrayList = ArrayList;
		this.context = context;
		this.attendence_report=attendence_report;

		path = AELUtil.getStoragePathMsgAttachmntsReport(context);

	}

	public int getCount() {
		return ArrayList.size();
	}

	public Object getItem(int position) {
		return ArrayList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Shared by both click handlers and PickSpecificUri; each click replaces it with a new Intent
	 * before use.
	 */
	private Intent intent=null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any exception while binding is printed and swallowed, and whatever convertView holds at
		// that point is returned, which is null if inflation itself failed.
		try
		{
			ViewHolder viewHolder = null;
			// Inflation and view lookups happen only for a new row; recycled rows take the cached
			// holder from the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater viewInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = viewInflater.inflate(R.layout.attendence_report_listitem, null);
				viewHolder.period =  convertView.findViewById(R.id.period);
				viewHolder.subject =  convertView.findViewById(R.id.subject);
				viewHolder.present_count =  convertView.findViewById(R.id.present_count);
				viewHolder.total_count =  convertView.findViewById(R.id.total_count);
				viewHolder.absent_count =  convertView.findViewById(R.id.absent_count);
				viewHolder.download =  convertView.findViewById(R.id.download);
				viewHolder.statustext =  convertView.findViewById(R.id.statustext);
				viewHolder.Classname =  convertView.findViewById(R.id.Classname);
				viewHolder.facultyname =  convertView.findViewById(R.id.facultyname);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView
						.getTag();
			}

			mBean=ArrayList.get(position);
			// The row's own bean, so the click handlers act on this row and not on the last bound one
			final StoreBean rowBean = mBean;
			// A period of 3 shows as "Period 3".
			viewHolder.period.setText("Period "+mBean.getPeriod());
			viewHolder.subject.setText(mBean.getSubjectName());
			viewHolder.present_count.setText(mBean.getTotalpresent());
			viewHolder.total_count.setText(mBean.getTotalStud());
			viewHolder.absent_count.setText(mBean.getTotalAbsent());
			viewHolder.Classname.setText(mBean.getReportclassName());
			viewHolder.facultyname.setText(mBean.getFacultyName());

			viewHolder.download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For a row id of 42 this gives "42.xlsx", looked up at path + "42.xlsx".
					String fileName = rowBean.getId() + ".xlsx";
					File file = new File(path+fileName);
					if (file.exists()) {

						// getUriForFile throws IllegalArgumentException unless a provider with
						// this authority is declared and the file lies under one of its configured
						// paths.
						uri = FileProvider.getUriForFile(context,"com.valvora.MFBOSS.provider", file);
						intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						// Must come after uri and intent are assigned; for a ".xlsx" name it
						// attaches the URI with the Excel MIME type.
						PickSpecificUri(fileName);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {

							// NEW_TASK is needed because the adapter's context may not be an
							// Activity, and starting an activity from a non-Activity context
							// requires it.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} catch (Exception ex) {
							// Reached when no installed app handles the intent; the dialog is
							// built on the Attendence_report activity because a dialog needs an
							// activity window, and its positive button opens an app store search
							// for office apps.
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(attendence_report).setTitle("No supported Application Found")
									.setPositiveButton(context.getResources().getString(R.string.ok_download), new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int which) {
											attendence_report.startActivity(new Intent(Intent.ACTION_VIEW, Uri
													.parse("https://play.google.com/store/search?q=office&c=apps&hl=en")));
										}
									}).setNegativeButton(context.getResources().getString(R.string.cancel), null);
							alertDialog.show();
							ex.printStackTrace();
						}
					}
					else {
						// Missing file: passes the row's download link and the target file name to
						// the screen, which takes over fetching it.
						attendence_report.withparam(rowBean.getDownloadLink(), fileName);
						Log.d("filedoesntexist","");
					}
				}
			});
			// Same behaviour as the download icon, so either view opens or fetches the same file,
			// and a change to one handler must be made in both.
			viewHolder.statustext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String fileName = rowBean.getId() + ".xlsx";
					File file = new File(path+fileName);
					if (file.exists()) {

						uri = FileProvider.getUriForFile(context,"com.valvora.MFBOSS.provider", file);
						intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						PickSpecificUri(fileName);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {

							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} catch (Exception ex) {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(attendence_report).setTitle("No supported Application Found")
									.setPositiveButton(context.getResources().getString(R.string.ok_download), new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int which) {
											attendence_report.startActivity(new Intent(Intent.ACTION_VIEW, Uri
													.parse("https://play.google.com/store/search?q=office&c=apps&hl=en")));
										}
									}).setNegativeButton(context.getResources().getString(R.string.cancel), null);
							alertDialog.show();
							ex.printStackTrace();
						}
					}
					else {
						attendence_report.withparam(rowBean.getDownloadLink(), fileName);
						Log.d("filedoesntexist","");
					}
				}
			});
		} catch (final Exception e) {

			e.printStackTrace();


		}

		return convertView;
	}


	public static class ViewHolder {
		TextView period, subject,present_count,total_count,absent_count,Classname,facultyname;
		ImageView download;
		TextView statustext;
	}

	private Uri uri;
	/**
	 * Chooses the MIME type by substring match on the name in the order written, so the first
	 * matching branch wins: "report.xlsx" contains ".xls" and gets the Excel type, and "a.pdf.txt"
	 * matches ".pdf" before ".txt" is tested. It reads the uri and intent fields, so it must run
	 * after both are set.
	 */
	private void PickSpecificUri(String title) {
		if (title.toString().contains(".doc") || title.toString().contains(".docx")) {
			// Word document
			intent.setDataAndType(uri, "application/msword");
		} else if(title.toString().contains(".pdf")) {
			// PDF file
			intent.setDataAndType(uri, "application/pdf");
		} else if(title.toString().contains(".ppt") || title.toString().contains(".pptx")) {
			// Powerpoint file
			intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		} else if(title.toString().contains(".xls") || title.toString().contains(".xlsx")) {
			// Excel file
			intent.setDataAndType(uri, "application/vnd.ms-excel");
		} else if(title.toString().contains(".zip") || title.toString().contains(".rar")) {
			// ZIP/RAR files
			intent.setDataAndType(uri, "application/x-wav");
		} else if(title.toString().contains(".rtf")) {
			// RTF file
			intent.setDataAndType(uri, "application/rtf");
		} else if(title.toString().contains(".wav") || title.toString().contains(".mp3")) {
			// WAV/MP3 audio files
			intent.setDataAndType(uri, "audio/x-wav");
		} else if(title.toString().contains(".gif")) {
			// GIF file
			intent.setDataAndType(uri, "image/gif");
		} else if(title.toString().contains(".jpg") || title.toString().contains(".jpeg") || title.toString().contains(".png")) {
			// JPG and PNG files
			intent.setDataAndType(uri, "image/jpeg");
		} else if(title.toString().contains(".txt")) {
			// Text file
			intent.setDataAndType(uri, "text/plain");
		} else if(title.toString().contains(".3gp") || title.toString().contains(".mpg") ||	title.toString().contains(".mpeg") ||
				title.toString().contains(".mpe") || title.toString().contains(".mp4")|| title.toString().contains(".avi")) {
			// Video files
			intent.setDataAndType(uri, "video/*");
		} else {
			// Unknown extension: Android shows all installed applications to choose from
			intent.setDataAndType(uri, "*/*");
		}
	}

}
