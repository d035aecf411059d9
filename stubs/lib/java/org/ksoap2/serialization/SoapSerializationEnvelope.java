// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapSerializationEnvelope), written for this project.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParserException;

/** Writes a SoapObject as a SOAP-encoded 1.1 request and reads the reply's body element. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    private SoapObject bodyOut;
    private List<Object> bodyIn;
    private String fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        // A value that is not a SoapObject throws ClassCastException here, whereas ksoap2 stores
        // any object as the outgoing body.
        bodyOut = (SoapObject) soapObject;
    }

    /**
     * The reply element's single child as text (null if it has none or is i:nil/i:null), or a
     * Vector of them when there are several, as ksoap2 does; a SOAP Fault throws.
     */
    public Object getResponse() throws IOException {
        // This throws a plain IOException with the code and string in its message, whereas ksoap2
        // throws its SoapFault, an IOException subclass that holds faultcode and faultstring as
        // fields.
        if (fault != null) throw new IOException("SOAP Fault: " + fault);
        if (bodyIn == null || bodyIn.isEmpty()) return null;
        return bodyIn.size() == 1 ? bodyIn.get(0) : new Vector<Object>(bodyIn);
    }

    @Override
    public byte[] createRequestData() throws IOException {
        StringBuilder s = new StringBuilder("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD
                + "\" xmlns:c=\"" + ENC + "\" xmlns:v=\"" + ENV + "\"><v:Header /><v:Body>");
        s.append("<n0:").append(bodyOut.name).append(" id=\"o0\" c:root=\"1\" xmlns:n0=\"")
                .append(escape(bodyOut.namespace, true)).append("\">");
        for (int i = 0; i < bodyOut.names.size(); i++) {
            String n = bodyOut.names.get(i);
            Object v = bodyOut.values.get(i);
            if (v == null) {
                s.append('<').append(n).append(" i:null=\"true\" />");
                continue;
            }
            String type = v instanceof Integer ? "int" : v instanceof Long ? "long"
                    : v instanceof Boolean ? "boolean" : "string";
            s.append('<').append(n).append(" i:type=\"d:").append(type).append("\">")
                    .append(escape(v.toString(), false)).append("</").append(n).append('>');
        }
        s.append("</n0:").append(bodyOut.name).append("></v:Body></v:Envelope>");
        return s.toString().getBytes("UTF-8");
    }

    private static String escape(String t, boolean attr) {
        StringBuilder b = new StringBuilder(t.length());
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append(attr ? "&quot;" : "\""); break;
                default:
                    if (c < ' ' && (attr || (c != '\n' && c != '\t'))) b.append("&#").append((int) c).append(';');
                    else b.append(c);
            }
        }
        return b.toString();
    }

    @Override
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        Element envelope;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            envelope = db.parse(in).getDocumentElement();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlPullParserException("Bad SOAP reply: " + e.getMessage());
        }
        Element body = isEnv(envelope, "Envelope") ? firstChild(envelope, "Body") : null;
        if (body == null) throw new XmlPullParserException("Not a SOAP 1.1 envelope: " + envelope.getTagName());
        bodyIn = new ArrayList<Object>();
        fault = null;
        Element reply = firstChild(body, null);
        if (reply != null && isEnv(reply, "Fault")) {
            Element code = firstChild(reply, "faultcode"), text = firstChild(reply, "faultstring");
            fault = (code == null ? "" : code.getTextContent().trim() + ": ")
                    + (text == null ? "" : text.getTextContent().trim());
            return;
        }
        for (Node n = reply == null ? null : reply.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            Element e = (Element) n;
            boolean nil = "true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"));
            // Each child becomes its text content as a String, and nested elements are flattened
            // into that text; ksoap2 gives SoapPrimitive or SoapObject values instead.
            bodyIn.add(nil ? null : e.getTextContent());
        }
    }

    private static boolean isEnv(Element e, String localName) {
        return ENV.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
    }

    /** First child element, or the first one with this local name (any namespace) when name is set. */
    private static Element firstChild(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }
}
