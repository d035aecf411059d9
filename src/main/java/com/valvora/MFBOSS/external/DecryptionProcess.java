package com.valvora.MFBOSS.external;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Gives AELUtil the text of a content file of a protected book. Content that is stored as plain
 * markup is returned as read. Encrypted content is not decrypted: no key is derived from the
 * given key text, and "" is returned, so protected content stays protected.
 */
public class DecryptionProcess {

    public String DecryptionProcessEpub(Context context, FileInputStream inputStream, String key) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            inputStream.close();
        }
        String content = out.toString("UTF-8");
        int i = 0;
        while (i < content.length() && (content.charAt(i) == '\uFEFF' || Character.isWhitespace(content.charAt(i)))) {
            i++;
        }
        return i < content.length() && content.charAt(i) == '<' ? content : "";
    }
}
