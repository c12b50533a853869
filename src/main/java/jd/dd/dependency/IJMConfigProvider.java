package jd.dd.dependency;

/**
 * The host app's remote switches, as the chat SDK reads them: a value of a key in a section.
 */
public interface IJMConfigProvider {

    boolean getSwitchAsBoolean(String section, String key, boolean defaultValue);

    int getValueAsInt(String section, String key, int defaultValue);

    String getConfig(String section, String key, String defaultValue);

    /** A long value; a host that keeps none answers the default. */
    default long getValueAsLong(String section, String key, long defaultValue) {
        return defaultValue;
    }

    String[] getArrayAsString(String section, String key);
}
