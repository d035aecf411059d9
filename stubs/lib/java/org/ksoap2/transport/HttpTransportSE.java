// Stand-in for ksoap2-android (org.ksoap2.transport.HttpTransportSE), written for this project.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/** POSTs a SOAP 1.1 envelope over HttpURLConnection and hands the reply to the envelope. */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] data = envelope.createRequestData();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setUseCaches(false);
            c.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            // Unlike ksoap2's HttpTransportSE, which sends a quoted empty string as the SOAPAction
            // when the action is null, this stub sets the header straight from the argument with
            // no null check.
            c.setRequestProperty("SOAPAction", soapAction);
            c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            c.setFixedLengthStreamingMode(data.length);
            OutputStream os = c.getOutputStream();
            os.write(data);
            os.close();
            int status = c.getResponseCode();
            InputStream in = status / 100 == 2 ? c.getInputStream() : c.getErrorStream();
            if (status / 100 != 2) {
                // Like ksoap2, a non-2xx reply that carries a body is still parsed (e.g. a SOAP Fault).
                PushbackInputStream p = in == null ? null : new PushbackInputStream(in);
                int first = p == null ? -1 : p.read();
                if (first == -1) throw new IOException("HTTP request failed, HTTP status: " + status);
                p.unread(first);
                in = p;
            }
            if ("gzip".equalsIgnoreCase(c.getContentEncoding())) in = new GZIPInputStream(in);
            try {
                envelope.parseResponse(in);
            } finally {
                in.close();
            }
        } finally {
            c.disconnect();
        }
    }
}
