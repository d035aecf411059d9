// Stand-in for ksoap2-android (org.ksoap2.SoapEnvelope), written for this project: SOAP 1.1 envelope base.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {
    public static final int VER11 = 110;
    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    protected static final String XSD = "http://www.w3.org/2001/XMLSchema";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    protected final int version;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request envelope as UTF-8 bytes. */
    public abstract byte[] createRequestData() throws IOException;

    /** Reads a reply envelope; a malformed one throws XmlPullParserException, as ksoap2's parser does. */
    public abstract void parseResponse(InputStream in) throws IOException, XmlPullParserException;
}
