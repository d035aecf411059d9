package com.valvora.MFBOSS.extractor;

import android.content.Context;

import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

/**
 * Makes the folder path a downloaded file is extracted into: the app's no-DRM folder, the file
 * name without its extension, "_" and the current time in milliseconds. For example "abc.epub"
 * gives ".../nodrm/abc_1700000000000".
 */
public class RandomNameGenerator {

    private Context context;
    private String fileName;

    public RandomNameGenerator(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public String randomfilebytime() {
        String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
        return AELUtil.getStoragePathWithinApp(context) + Common.standardNodrmPath + name + "_"
                + System.currentTimeMillis();
    }
}
