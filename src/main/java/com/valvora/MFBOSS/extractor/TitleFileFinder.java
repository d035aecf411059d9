package com.valvora.MFBOSS.extractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Finds the OPF file of an extracted EPUB through its META-INF/container.xml (the first rootfile),
 * and the NCX file through the OPF manifest (the item of type application/x-dtbncx+xml). A file
 * that is not found gives "".
 */
public class TitleFileFinder {

    private String opf = "", ncx = "";

    public TitleFileFinder(String folder, String containerPath) {
        try {
            NodeList roots = parse(containerPath).getElementsByTagNameNS("*", "rootfile");
            if (roots.getLength() == 0) return;
            File opfFile = new File(folder, ((Element) roots.item(0)).getAttribute("full-path"));
            opf = opfFile.getPath();
            NodeList items = parse(opf).getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                if ("application/x-dtbncx+xml".equals(item.getAttribute("media-type"))) {
                    ncx = new File(opfFile.getParentFile(), item.getAttribute("href")).getPath();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Document parse(String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new File(path));
    }

    public String getOPF() {
        return opf;
    }

    public String getNCX() {
        return ncx;
    }
}
