package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.asyntask.GetDataSyncAsyncTask;
import com.valvora.MFBOSS.extractor.TitleFileFinder;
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
 * fetches the bookmarks and notes the server holds for the book (GetDataSyncAsyncTask).
 */
public class EpubReaderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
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
        if (Common.isOnline(this)) {
            new GetDataSyncAsyncTask(this).execute();
        }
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
