package com.valvora.MFBOSS.extractor;

import android.content.Context;

import com.valvora.MFBOSS.util.Common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Extracts a SCORM package (as ContentCreator does an EPUB) and reads its imsmanifest.xml. For
 * each item of the default organization that refers to a resource, in order, the title goes to
 * Common.arrayListItems, the full path of the resource's file to Common.arrayListRenderingOrder,
 * and Common.hsmap maps the title to that path. An item without a title takes the book name.
 */
public class ScormContentCreation {

    public ScormContentCreation(Context context, String bookName, String filePath) throws Exception {
        File dir = ContentCreator.extract(context, ContentCreator.source(context, filePath));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new File(dir, "imsmanifest.xml"));

        HashMap<String, String> hrefs = new HashMap<String, String>();
        NodeList resources = doc.getElementsByTagNameNS("*", "resource");
        for (int i = 0; i < resources.getLength(); i++) {
            Element resource = (Element) resources.item(i);
            hrefs.put(resource.getAttribute("identifier"), resource.getAttribute("href"));
        }

        NodeList organizations = doc.getElementsByTagNameNS("*", "organization");
        if (organizations.getLength() == 0) return;
        Element organization = (Element) organizations.item(0);
        String defaultId = ((Element) organization.getParentNode()).getAttribute("default");
        for (int i = 0; i < organizations.getLength(); i++) {
            if (((Element) organizations.item(i)).getAttribute("identifier").equals(defaultId)) {
                organization = (Element) organizations.item(i);
            }
        }

        NodeList items = organization.getElementsByTagNameNS("*", "item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String href = hrefs.get(item.getAttribute("identifierref"));
            if (href == null || href.length() == 0) continue;
            NodeList titles = item.getElementsByTagNameNS("*", "title");
            String title = titles.getLength() > 0 ? titles.item(0).getTextContent().trim() : "";
            if (title.length() == 0) title = bookName;
            String path = new File(dir, href).getPath() + item.getAttribute("parameters");
            Common.arrayListItems.add(title);
            Common.arrayListRenderingOrder.add(path);
            Common.hsmap.put(title, path);
        }
    }
}
