package com.valvora.MFBOSS;

/**
 * Reader for fixed-layout ePub books, opened by ExtractePubAsyncTask: the ePub reader
 * (EpubReaderActivity).
 */
public class FixedLayoutActivity extends EpubReaderActivity {
}
