package com.valvora.MFBOSS.pdf;

/**
 * Reader for a downloaded (cloud) PDF book at its extracted path; it shows the file the same way
 * as PDFReaderActivity.
 */
public class LocalPDFReader extends PDFReaderActivity {
}
