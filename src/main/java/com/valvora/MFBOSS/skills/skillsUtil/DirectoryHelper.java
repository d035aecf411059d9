package com.valvora.MFBOSS.skills.skillsUtil;

import android.content.Context;

import com.valvora.MFBOSS.util.AELUtil;

import java.io.File;

/**
 * Creates the user's skills folder (AELUtil.getStoragePathSkillDir), where the course screens
 * keep their test and progress files.
 */
public class DirectoryHelper {

    public static void createDirectory(Context context) {
        File dir = new File(AELUtil.getStoragePathSkillDir(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
