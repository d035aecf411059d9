package com.valvora.MFBOSS;

/**
 * Takes one e-test, opened from ETestAdapter with the extras EtestExamActivity reads: that screen.
 */
public class EtestExamActivityNew extends EtestExamActivity {
}
