package com.valvora.MFBOSS.extractor;

import android.content.Context;

import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Makes a downloaded book ready for its reader (nothing is decrypted). The book is the path ReaderDB
 * stored for it, else its file path, else the file of that name in the app's no-DRM folder. A PDF
 * is copied to "file.pdf" in the app folder. An EPUB folder is used as it is; an EPUB file is
 * extracted once into the app's standard folder under its name without extension. The folder is
 * saved in the preference "commonepubpath", which ContentAnalyser reads.
 */
public class ContentCreator {

    public ContentCreator(Context context, LibraryBean libraryBean) throws IOException {
        String path = new ReaderDB().getExtractedPath(context, libraryBean.getBookid());
        boolean pdf = "pdf".equalsIgnoreCase(libraryBean.getBook_type());
        File book = path == null || path.length() == 0 ? null : new File(path);
        if (book == null || !(pdf ? book.isFile() : book.exists())) {
            book = source(context, libraryBean.getFilepath());
        }
        if (pdf) {
            copy(new FileInputStream(book), new File(AELUtil.getStoragePathWithinApp(context) + "file.pdf"));
        } else {
            AELUtil.setPreference(context, "commonepubpath", extract(context, book).getPath());
        }
    }

    /** The local file of a path, else the file of its last name part in the no-DRM folder. */
    static File source(Context context, String filePath) {
        File file = new File(filePath);
        return file.exists() ? file : new File(AELUtil.getStoragePathWithinApp(context) + Common.standardNodrmPath
                + filePath.substring(filePath.lastIndexOf("/") + 1));
    }

    /** A folder as it is; a zip file extracted into the standard folder, unless done before. */
    static File extract(Context context, File zip) throws IOException {
        if (zip.isDirectory()) return zip;
        String name = zip.getName().contains(".") ? zip.getName().substring(0, zip.getName().lastIndexOf(".")) : zip.getName();
        File dir = new File(AELUtil.getStoragePathWithinApp(context) + Common.STANDARDPATH + name);
        if (!dir.exists()) {
            // Extracted into a side folder first, so a failed extraction is not taken for done.
            File part = new File(dir.getPath() + ".part");
            AELUtil.deleteAll(part);
            part.mkdirs();
            ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
            int count = 0;
            try {
                String root = part.getCanonicalPath() + File.separator;
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; count++) {
                    File file = new File(part, entry.getName());
                    if (!(file.getCanonicalPath() + File.separator).startsWith(root)) {
                        throw new IOException("Entry outside folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) file.mkdirs();
                    else copy(in, file);
                }
                if (count == 0) throw new IOException("Not a zip file: " + zip);
            } catch (IOException e) {
                AELUtil.deleteAll(part);
                throw e;
            } finally {
                in.close();
            }
            if (!part.renameTo(dir)) throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    /** Writes the stream to the file; a ZipInputStream is left open for its next entry. */
    private static void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            out.close();
            if (!(in instanceof ZipInputStream)) in.close();
        }
    }
}
