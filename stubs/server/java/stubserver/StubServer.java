// Replacement API server for tests and runs, written for this project. One JDK HttpsServer on
// 127.0.0.1 serves every API host of the app: SOAP 1.1 POSTs (dispatched on the Body's first
// element, answered with the JSON text in <return>), the plain GETs under appConfig's paths and
// the job-search API's XML feed.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final Pattern SOLR = Pattern.compile(".*/solr/([^/]+)/select/?");
    private static final Pattern RECOMMEND = Pattern.compile(".*/userrecommendations/([^/]+)/?");
    private static Ops ops;
    private static Search search;

    private StubServer() {}

    /**
     * Loads the data (system property stub.data, default stubs/server/data.json) and serves on
     * 127.0.0.1:stub.port (default 443) with the key in stub.keystore (default
     * target/stub-keystore.p12, password stub.storepass, default "changeit"). Once per JVM: the
     * system property stub.started marks it even for copies of this class in other class loaders.
     */
    public static synchronized void start() {
        if (System.getProperty("stub.started") != null) return;
        try {
            ops = new Ops(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))),
                    StandardCharsets.UTF_8));
            search = new Search(ops);
            char[] password = System.getProperty("stub.storepass", "changeit").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"),
                    Integer.getInteger("stub.port", 443)), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", StubServer::handle);
            // Started from a daemon thread, so the dispatcher thread it makes is a daemon too and
            // never keeps a test JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty("stub.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("Stub server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub server on 127.0.0.1:" + Integer.getInteger("stub.port", 443));
        new CountDownLatch(1).await();
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m;
            // Every POST is read as a SOAP envelope, whatever its path and whatever its SOAPAction
            // header says.
            if ("POST".equals(ex.getRequestMethod())) {
                body = soap(read(ex.getRequestBody()));
                type = "text/xml; charset=utf-8";
            } else if ((m = SOLR.matcher(path)).matches()) {
                body = utf8(search.select(m.group(1), query(ex.getRequestURI().getRawQuery())).toString());
            } else if ((m = RECOMMEND.matcher(path)).matches()) {
                body = utf8(search.recommendations(m.group(1)).toString());
            } else if (path.contains("/media/")) {
                String name = path.substring(path.indexOf("/media/") + 7);
                byte[] uploaded = ops.media.get(name), book = name.endsWith(".epub") ? epub(name) : name.endsWith(".pdf") ? pdf(name) : null;
                body = book != null ? book : uploaded != null ? uploaded : image(name);
                type = book != null ? (name.endsWith(".pdf") ? "application/pdf" : "application/epub+zip")
                        : uploaded == null || name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.equals("/ads/apisearch")) { // the job-search API's feed (api.indeed.com)
                body = utf8(search.jobFeed(query(ex.getRequestURI().getRawQuery())));
                type = "text/xml; charset=utf-8";
            } else {
                code = 404;
                body = error("Not found: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = error("Server error: " + e);
        }
        if (Boolean.getBoolean("stub.log")) System.err.println("stub " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parses the envelope, runs the operation and wraps {"output": ...} in a SOAP 1.1 reply. */
    static byte[] soap(byte[] request) {
        String op = "unknown", ns = "urn:stub";
        JsonObject output;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(request));
            // Only the Body is read: any SOAP Header, including entries marked mustUnderstand, is
            // ignored, whereas SOAP 1.1 has a receiver fault on such entries that it does not
            // process.
            Element call = firstElement(child(doc.getDocumentElement(), "Body"));
            if (call == null) throw new IllegalArgumentException("empty Body");
            op = call.getLocalName();
            if (call.getNamespaceURI() != null) ns = call.getNamespaceURI();
            Map<String, String> params = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) {
                    Element e = (Element) n;
                    params.put(e.getLocalName().trim(), "true".equals(e.getAttributeNS(XSI, "null")) ? "" : e.getTextContent());
                }
            if (Boolean.getBoolean("stub.log")) System.err.println("stub " + op + " " + params);
            output = ops.call(op, params);
        } catch (Exception e) {
            // A request that cannot be parsed, or whose handling throws, still gets an ordinary
            // Response envelope with HTTP 200 carrying a failure output. SOAP 1.1 instead reports
            // processing errors as a Fault element with HTTP 500.
            output = Ops.fail("Bad SOAP request: " + e.getMessage());
        }
        JsonObject reply = output.has("Output") ? output : new JsonObject(); // DefaultLibraryBooks' capitalised reply
        if (reply != output) reply.add("output", output);
        return utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns1=\"" + xml(ns).replace("\"", "&quot;")
                + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"" + XSI + "\"><SOAP-ENV:Body><ns1:" + op
                + "Response><return xsi:type=\"xsd:string\">" + xml(reply.toString()) + "</return></ns1:" + op
                + "Response></SOAP-ENV:Body></SOAP-ENV:Envelope>");
    }

    private static byte[] error(String message) {
        JsonObject reply = new JsonObject();
        reply.add("output", Ops.fail(message));
        return utf8(reply.toString());
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && localName.equals(n.getLocalName())) return (Element) n;
        throw new IllegalArgumentException("no " + localName);
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The EPUB made from the data for a book file's path, or null. */
    private static byte[] epub(String name) {
        synchronized (ops) {
            try {
                return new OpsContent(ops).epub(name);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A one-page PDF whose page shows the file's name. */
    private static byte[] pdf(String name) {
        String text = "BT /F1 18 Tf 72 720 Td (" + name.substring(name.lastIndexOf('/') + 1).replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return utf8(pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString());
    }

    /** A plain square in a colour taken from the name, for images that were never uploaded. */
    private static byte[] image(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
