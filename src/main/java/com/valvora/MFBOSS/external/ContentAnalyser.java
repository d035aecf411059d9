/*
 * Does all its work inside the constructors. Each one resolves the EPUB folder from preferences,
 * asks TitleFileFinder for the OPF location via container.xml, and hands it to CheckEncryption. It
 * then writes the "drm" flag and four string keys back into the same preferences. The two
 * constructors differ only in how the preferences are obtained. Any exception ends the remaining
 * steps without being rethrown, so keys committed before it stay written.
 */
package com.valvora.MFBOSS.external;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvora.MFBOSS.extractor.TitleFileFinder;
import com.valvora.MFBOSS.util.AELUtil;

import java.io.File;

/**
 * Reads the EPUB folder path saved under "commonepubpath", finds its OPF and NCX files through
 * META-INF/container.xml, and stores the encryption check result in shared preferences.
 */
public class ContentAnalyser {

    /**
     * Preferences object read for the folder path and also written with the results; both use this
     * same instance.
     */
    private SharedPreferences spCommon;
    private SharedPreferences.Editor editor;
    /**
     * Normalised OPF path, set only by the constructors and not read anywhere else in this class.
     */
    private String opfPath;

    public ContentAnalyser(Context context) {
        try {
            spCommon = AELUtil.getSharedPrefrenceInstance(context);
            // With a saved path of /sdcard/book, the container file passed below becomes
            // /sdcard/book/META-INF/container.xml.
            File epudir = new File(spCommon.getString("commonepubpath", ""));
            String strFolder = epudir.toString();
            TitleFileFinder title = new TitleFileFinder(strFolder, epudir
                    + "/META-INF/container.xml");
            opfPath = title.getOPF();
            // Backslashes become forward slashes, so CheckEncryption always gets a '/'-separated
            // OPF path.
            opfPath = opfPath.replace("\\", "/");

            String ncxPath = title.getNCX();
            ncxPath = ncxPath.replace("\\", "/");

            CheckEncryption check = new CheckEncryption(opfPath);
            if (check.getStatus()) {
                editor = spCommon.edit();
                // Each put is committed on its own, so the keys are written one by one; a failure
                // in a later getter leaves the earlier keys already stored.
                editor.putBoolean("drm", true).commit();
                editor.putString("version", check.getVersion()).commit();
                editor.putString("aelid", check.getAelid()).commit();
                editor.putString("filetype", check.getFileType()).commit();
                editor.putString("aelpass", check.getAelPass()).commit();
            } else {
                editor = spCommon.edit();
                // The four string keys are reset to empty so that values stored for an earlier
                // protected book do not remain next to a false flag.
                editor.putBoolean("drm", false).commit();
                editor.putString("aelid", "").commit();
                editor.putString("version", "").commit();
                editor.putString("filetype", "").commit();
                editor.putString("aelpass", "").commit();
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Same steps as the other constructor, but it opens the "commonVariables" preferences in
     * private mode (0) directly instead of through AELUtil. The int argument only selects this
     * overload.
     */
    public ContentAnalyser(Context context,int i) {
        try {
            spCommon = context.getSharedPreferences("commonVariables", 0);
            File epudir = new File(spCommon.getString("commonepubpath", ""));
            String strFolder = epudir.toString();
            // Builds the same container path as the first constructor, but through an explicit
            // toString() on the File rather than implicit string concatenation.
            TitleFileFinder title = new TitleFileFinder(strFolder, epudir.toString()
                    + "/META-INF/container.xml");
            opfPath = title.getOPF();
            opfPath = opfPath.replace("\\", "/");

            String ncxPath = title.getNCX();
            ncxPath = ncxPath.replace("\\", "/");

            CheckEncryption check = new CheckEncryption(opfPath);
            if (check.getStatus()) {
                editor = spCommon.edit();
                editor.putBoolean("drm", true).commit();
                editor.putString("version", check.getVersion()).commit();
                editor.putString("aelid", check.getAelid()).commit();
                editor.putString("filetype", check.getFileType()).commit();
                editor.putString("aelpass", check.getAelPass()).commit();
            } else {
                editor = spCommon.edit();
                editor.putBoolean("drm", false).commit();
                editor.putString("aelid", "").commit();
                editor.putString("version", "").commit();
                editor.putString("filetype", "").commit();
                editor.putString("aelpass", "").commit();
            }
        } catch (Exception exception) {

        }
    }
}
