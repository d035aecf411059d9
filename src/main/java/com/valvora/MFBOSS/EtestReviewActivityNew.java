package com.valvora.MFBOSS;

/**
 * Reviews a taken e-test, opened from ETestAdapter with the extras EtestReviewActivity reads: that
 * screen.
 */
public class EtestReviewActivityNew extends EtestReviewActivity {
}
