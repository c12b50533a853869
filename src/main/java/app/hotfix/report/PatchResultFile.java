/*
 * Builds the path of the patch result file, "hotfix/patchRes" under the app's files directory.
 */
package app.hotfix.report;

import app.patch.AppContext;

import java.io.File;

public final class PatchResultFile {

    public static File getPatchResultFile() {
        final String patchDir = AppContext.context.getFilesDir().getAbsolutePath() + "/hotfix/patchRes";
        return new File(patchDir);
    }

}
