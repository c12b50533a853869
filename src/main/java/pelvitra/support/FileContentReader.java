package pelvitra.support;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads a text file such as /proc/meminfo; an unreadable file gives "".
 */
public class FileContentReader {

    public static String read(String path, boolean keepLineBreaks) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
                if (keepLineBreaks) {
                    content.append('\n');
                }
            }
        } catch (Exception e) {
            CrashReportLogger.error("FileContentReader", "read " + path, e);
            return "";
        }
        return content.toString();
    }
}
