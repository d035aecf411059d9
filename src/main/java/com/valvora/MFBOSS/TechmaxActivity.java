package com.valvora.MFBOSS;

/**
 * Reader for the publisher-specific ePub books, opened by ExtractePubAsyncTask: the ePub reader
 * (EpubReaderActivity).
 */
public class TechmaxActivity extends EpubReaderActivity {
}
