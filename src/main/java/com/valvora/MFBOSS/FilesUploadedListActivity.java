package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.AELUtil;

import java.util.ArrayList;

/**
 * Files the faculty member uploaded to a collection (extra "subjcode"), opened from the collection
 * screen: the "teachcount" items the library sync stored on the device.
 */
public class FilesUploadedListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Uploaded Files");
        ArrayList<String> rows = new ArrayList<String>();
        for (Object o : ReaderDB.getCollections_techuploaded(this, new ArrayList<Object>(), getIntent().getStringExtra("subjcode"),
                AELUtil.getPreference(this, "UserId", 0), "teachcount")) {
            LibraryBean file = (LibraryBean) o;
            rows.add(file.getBook_name() + "\n" + file.getFileType() + " - " + file.getFile_Desc());
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
