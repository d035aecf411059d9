package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.adapter.BookmarkAdapterEpub;
import com.valvora.MFBOSS.asyntask.GetDataSyncAsyncTask;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.extractor.TitleFileFinder;
import com.valvora.MFBOSS.skills.skillsCourseView.adapter.AddNoteAdapterEpub;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reader for reflowable ePub books, opened by ExtractePubAsyncTask once the book is extracted
 * (preference "commonepubpath") and its protection read (ContentAnalyser). It shows the title
 * ("titlename") and the first chapter of the reading order through AELUtil.getHTMLContent, and
 * fetches the bookmarks and notes the server holds for the book (GetDataSyncAsyncTask), listed below it.
 */
public class EpubReaderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epub_reader);
        ((TextView) findViewById(R.id.title_txt)).setText(AELUtil.getPreference(this, "titlename", ""));
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String folder = AELUtil.getPreference(this, "commonepubpath", "");
        File chapter = firstChapter(new TitleFileFinder(folder, folder + "/META-INF/container.xml").getOPF());
        if (chapter != null) {
            ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL("file://" + chapter.getParent() + "/",
                    AELUtil.getHTMLContent(this, chapter), "text/html", "UTF-8", null);
        }
        showMarks();
        if (Common.isOnline(this)) {
            new GetDataSyncAsyncTask(this) {
                @Override
                protected void onPostExecute(Void result) {
                    showMarks();
                }
            }.execute();
        }
    }

    /** Lists the open book's bookmarks and notes that ReaderDB holds. */
    private void showMarks() {
        String bookId = AELUtil.getPreference(this, "bookid", "");
        ((ListView) findViewById(R.id.bookmark_list)).setAdapter(new BookmarkAdapterEpub(this, ReaderDB.getBookmarks(this, bookId)));
        ((ListView) findViewById(R.id.note_list)).setAdapter(new AddNoteAdapterEpub(this, ReaderDB.getNotes(this, bookId)));
    }

    /** The file of the OPF's first spine item, or null when the OPF cannot be read. */
    private static File firstChapter(String opf) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new File(opf));
            String first = ((Element) doc.getElementsByTagNameNS("*", "itemref").item(0)).getAttribute("idref");
            NodeList items = doc.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                if (first.equals(item.getAttribute("id"))) {
                    return new File(new File(opf).getParentFile(), item.getAttribute("href"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
