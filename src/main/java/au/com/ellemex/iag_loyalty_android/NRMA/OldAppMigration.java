/*
 * Runs a one-time wipe of the app's data directory, guarded by a flag in SettingsUtils. migrate
 * checks the flag, deletes the directory tree depth-first, and only then records the flag, so a
 * run that throws before that point tries again next time.
 */
package au.com.ellemex.iag_loyalty_android.NRMA;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;

import java.io.File;

public class OldAppMigration {

    Context context;
    SettingsUtils settingsUtils;

    public OldAppMigration(@NonNull Context context, @NonNull SettingsUtils settingsUtils) {
        this.context = context;
        this.settingsUtils = settingsUtils;
    }

    public void migrate() {
        if (!settingsUtils.isMigratedWithOldApp()) {
            clearApplicationDataDirectory();
            settingsUtils.setMigratedWithOldApp(true);
        }
    }

    private void clearApplicationDataDirectory() {
        File applicationDataDirectory;
        // From API 17 the path comes from ApplicationInfo.dataDir; below that it is built from the
        // package name under /data/data.
        if (Build.VERSION.SDK_INT >= 17) {
            applicationDataDirectory = new File(context.getApplicationInfo().dataDir);
        } else {
            String packageName = context.getPackageName();
            applicationDataDirectory = new File("/data/data/" + packageName);
        }

        if (applicationDataDirectory.exists()) {
            deleteRecursive(applicationDataDirectory);
        }
    }

    /**
     * Deletes children before their parent, because a directory can only be deleted once it is
     * empty; for a plain file it deletes just that file.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }
}
