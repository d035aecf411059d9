package com.valvora.MFBOSS.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts the zip read from the stream into the given folder (created if needed); the work is
 * done in the constructor and the stream is closed at the end.
 */
public class Unzip {

	public Unzip(FileInputStream zipStream, String location) {
		File dir = new File(location);
		dir.mkdirs();
		try {
			ZipInputStream in = new ZipInputStream(zipStream);
			try {
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			while ((entry = in.getNextEntry()) != null) {
				File out = new File(dir, entry.getName());
				if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(out);
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						fos.write(buffer, 0, n);
					}
				} finally {
					fos.close();
				}
			}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
