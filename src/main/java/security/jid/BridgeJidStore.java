/*
 * Reads and writes the jid through Bridge.main, accepting a read value only when it is non-empty
 * and passes a_2.i.
 */
package security.jid;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.core.Bridge;
import com.jd.security.jdguard.utils.a_2;

/**
 * 基于bridge实现的jid存储逻辑
 */
public class BridgeJidStore implements JidStore<String> {

    /**
     * Passes the arguments to Bridge.main with 108 and returns element 0 cast to the caller's
     * expected type, so a wrong type fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T> T invokeBridge(Object... data) {
        Object[] save = Bridge.main(108, data);
        return (T) save[0];
    }

    private String readJid() {
        Object data = invokeBridge(3);
        String result = (String) data;
        return !TextUtils.isEmpty(result) && a_2.i(result) ? result : null;
    }

    private boolean writeJid(@NonNull String data) {
        Object result = invokeBridge(2, data);
        if (result == null) {
            return false;
        }
        // Success only when the bridge returns 0; a null result gives false.
        int res = (int) result;
        return res == 0;
    }

    @Override
    public String get() {
        return readJid();
    }

    @Override
    public boolean set(String data) {
        return writeJid(data);
    }
}
