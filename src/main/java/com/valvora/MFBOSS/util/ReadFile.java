package com.valvora.MFBOSS.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a whole text stream (an asset such as HtmlPrefs.js) into a String.
 */
public class ReadFile {

	public String getFileContent(InputStream is) throws IOException {
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			builder.append(line).append("\n");
		}
		reader.close();
		return builder.toString();
	}
}
