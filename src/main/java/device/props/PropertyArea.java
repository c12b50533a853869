package device.props;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One system property area file (/dev/__properties__/u:object_r:NAME:s0), read directly instead of
 * through getprop. In the area each property is stored as a serial (4 bytes), its value (92 bytes,
 * nul-terminated) and then its name, so a name found in the file has its value just before it.
 */
public class PropertyArea {

    static final String DIR = "/dev/__properties__";
    static final int VALUE_MAX = 92;

    private final byte[] data;

    PropertyArea(byte[] data) {
        this.data = data;
    }

    /**
     * The first of the named areas that can be read, or null.
     */
    public static PropertyArea load(String... areaNames) {
        for (String name : areaNames) {
            File file = new File(DIR, "u:object_r:" + name + ":s0");
            if (!file.canRead()) {
                continue;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                int n;
                while (read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0) {
                    read += n;
                }
                return new PropertyArea(bytes);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * The values stored under the name, in file order (a name may be found more than once).
     */
    public List<String> findValues(String key) {
        List<String> values = new ArrayList<>();
        byte[] name = (key + '\0').getBytes(StandardCharsets.UTF_8);
        for (int at = VALUE_MAX; at + name.length <= data.length; at++) {
            if (!matches(name, at) || (at > 0 && data[at - 1] != 0)) {
                continue;
            }
            int start = at - VALUE_MAX;
            int end = start;
            while (end < at && data[end] != 0) {
                end++;
            }
            values.add(new String(data, start, end - start, StandardCharsets.UTF_8));
        }
        return values;
    }

    /**
     * The first value under the name as a number; 0 when absent or not a number.
     */
    public int getIntValue(String key) {
        List<String> values = findValues(key);
        if (values.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(values.get(0).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean matches(byte[] name, int at) {
        for (int i = 0; i < name.length; i++) {
            if (data[at + i] != name[i]) {
                return false;
            }
        }
        return true;
    }
}
