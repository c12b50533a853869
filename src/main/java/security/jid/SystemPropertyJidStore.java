/*
 * Keeps the jid as the JVM system property "jid", which lasts only as long as the process. Empty
 * or a_2.i-rejected values read as null, and empty values are not written.
 */
package security.jid;

import android.text.TextUtils;

import com.jd.security.jdguard.utils.a_2;

/**
 * 基于系统属性的jid存储
 */
public class SystemPropertyJidStore implements JidStore<String> {

    private static final String JID_KEY = "jid";

    @Override
    public String get() {
        String jid = System.getProperty(JID_KEY, "");
        return TextUtils.isEmpty(jid) || !a_2.i(jid) ? null : jid;
    }

    @Override
    public boolean set(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        System.setProperty(JID_KEY, data);
        return true;
    }
}
