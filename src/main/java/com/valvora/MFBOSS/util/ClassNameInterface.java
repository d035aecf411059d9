package com.valvora.MFBOSS.util;

/**
 * Callback that screens implement so their lists can be refreshed from outside.
 */
public interface ClassNameInterface {
	void classnameset();

	void withparam(String a, String b);
}
