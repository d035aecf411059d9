/*
 * Streams each zip entry into a file under the zip's own folder. Names are resolved against that
 * folder, and entries that would land outside it are skipped.
 */
package com.valvora.MFBOSS.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into the folder that holds it; the work is done in the constructor.
 */
public class Unzipper {

	public Unzipper(String zipPath) {
		File zip = new File(zipPath);
		File dir = zip.getParentFile();
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
			try {
				ZipEntry entry;
				byte[] buffer = new byte[8192];
				String base = dir.getCanonicalPath() + File.separator;
				while ((entry = in.getNextEntry()) != null) {
					File out = new File(dir, entry.getName());
					// Canonical paths resolve segments such as "..". For example, an entry named
					// "../x" resolves beside the folder, fails the prefix test and is skipped.
					if (!out.getCanonicalPath().startsWith(base)) {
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
			// An IOException stops extraction here. Files written so far stay on disk, and the
			// constructor returns normally.
			e.printStackTrace();
		}
	}
}
