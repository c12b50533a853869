/*
 * Stores the jid through Bridge.main like BridgeJidStore, but with 1 as the read argument and 0 as
 * the write argument. get applies the emptiness and a_2.i checks after reading.
 */
package security.jid;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.core.Bridge;
import com.jd.security.jdguard.utils.a_2;

/**
 * 基于bridge实现的另一种jid存储逻辑
 */
public class ProviderBridgeJidStore implements JidStore<String> {

    @SuppressWarnings("unchecked")
    private <T> T invokeBridge(Object... data) {
        Object[] save = Bridge.main(
                108,
                data);
        return (T) save[0];
    }

    private String readJid() {
        Object data = invokeBridge(1);
        String result = (String) data;
        return TextUtils.isEmpty(result) ? null : result;
    }

    private boolean writeJid(@NonNull String data) {
        Object result = invokeBridge(0, data);
        int res = (int) result;
        // Only a bridge result of 0 counts as a successful write.
        return res == 0;
    }

    @Override
    public String get() {
        String data = readJid();
        return TextUtils.isEmpty(data) || !a_2.i(data) ? null : data;
    }

    @Override
    public boolean set(String data) {
        return writeJid(data);
    }
}
