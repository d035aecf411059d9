package com.valvora.MFBOSS.external;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the protection data of a book from the metadata of its OPF file: the meta entries
 * "aelid", "version", "filetype" and "aelpass", given as name/content (EPUB 2) or as
 * property/text (EPUB 3). A book is protected when its OPF names an aelid. An OPF that cannot be
 * read counts as unprotected, with all values "".
 */
public class CheckEncryption {

    private String version = "", aelid = "", fileType = "", aelPass = "";

    public CheckEncryption(String opfPath) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new File(opfPath));
            NodeList metas = doc.getElementsByTagNameNS("*", "meta");
            for (int i = 0; i < metas.getLength(); i++) {
                Element meta = (Element) metas.item(i);
                String name = meta.hasAttribute("name") ? meta.getAttribute("name") : meta.getAttribute("property");
                String value = (meta.hasAttribute("content") ? meta.getAttribute("content") : meta.getTextContent()).trim();
                if (name.equalsIgnoreCase("aelid")) aelid = value;
                else if (name.equalsIgnoreCase("version")) version = value;
                else if (name.equalsIgnoreCase("filetype")) fileType = value;
                else if (name.equalsIgnoreCase("aelpass")) aelPass = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getStatus() {
        return aelid.length() > 0;
    }

    public String getVersion() {
        return version;
    }

    public String getAelid() {
        return aelid;
    }

    public String getFileType() {
        return fileType;
    }

    public String getAelPass() {
        return aelPass;
    }
}
