package pelvitra.support;

import android.content.Context;

import com.weltetia.sdk.pelvitra.CrashReportContext;
import com.weltetia.wireless.libs.jdexsdk.util.FileDirs;
import com.weltetia.wireless.libs.jdexsdk.util.ReportStorage;

import java.io.File;

/**
 * The report files the exception report keeps until they are sent (ReportStorage's folder,
 * <files>/<package>/JDExReport).
 */
public class CrashFileUtil {

    /**
     * Null when there is no context yet or the folder is absent.
     */
    public static File[] listCrashFiles() {
        Context context = CrashReportContext.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(FileDirs.getStorageRoot(context),
                context.getPackageName() + "/" + ReportStorage.folderName);
        return dir.listFiles(File::isFile);
    }
}
