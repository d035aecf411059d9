package com.valvora.MFBOSS.util;

/**
 * Lets a caller tell an adapter that the item at a position has changed.
 */
public interface MiscellInterface {
	void AdapterMethod(boolean b, int position);
}
