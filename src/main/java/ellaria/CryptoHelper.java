/*
 * Wraps CryptoUtils as a process-wide singleton for encrypting uploads and decrypting server data.
 * The CryptoUtils instance is created lazily on first use from the application context, and its
 * auto handshake is started once before the instance is published. Both directions return a string
 * only when the resulting bytes begin with the "00000" code. A missing context, an exception or a
 * missing code all give null.
 */
package ellaria;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.platform.CryptoUtils;

import java.nio.charset.Charset;

public class CryptoHelper {

    private static final String PREFIX = "00000";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * volatile lets readers outside the lock see a fully started instance once it has been
     * assigned.
     */
    private volatile CryptoUtils cryptoUtils;

    private final Object lock = new Object();

    private CryptoHelper() {
    }

    @Nullable
    private CryptoUtils getCryptoUtils() {
        // Double-checked creation under the lock; the field is volatile.
        if (this.cryptoUtils == null) {
            synchronized (this.lock) {
                if (this.cryptoUtils != null) {
                    return this.cryptoUtils;
                }

                Context context = NutTabColors.getContext();
                // Without a context nothing is cached, so a later call tries again.
                if (context == null) {
                    return null;
                }

                CryptoUtils utils = CryptoUtils.newInstance(context);
                utils.startAutoHandshake();
                this.cryptoUtils = utils;
            }
        }

        return this.cryptoUtils;
    }

    /**
     * The holder class creates the instance on first access to getInstance, and the JVM's class
     * initialization makes that happen once.
     */
    public static final class CryptoHolder {
        public static final CryptoHelper instance = new CryptoHelper();

        private CryptoHolder() {
        }
    }

    public static CryptoHelper getInstance() {
        return CryptoHelper.CryptoHolder.instance;
    }

    @Nullable
    public String decrypt(@NonNull String data) {
        CryptoUtils utils = this.getCryptoUtils();
        if (utils == null) {
            return null;
        } else {
            try {
                byte[] bytes = utils.decodeDataFromServer(data);
                return this.bytesToString(bytes);
            } catch (Throwable e) {
                // Any decoding failure is swallowed and reported to the caller as null.
                e.printStackTrace();
                return null;
            }
        }
    }

    // The result is usable only when it starts with the "00000" code; the payload follows it.
    public String bytesToString(@NonNull byte[] bytes) {
        String text = new String(bytes, UTF8);
        // For example, bytes spelling "00000abc" give "abc", while "10000abc" gives null.
        return text.startsWith("00000") ? text.substring(5) : null;
    }

    @Nullable
    public String encrypt(@NonNull String data) {
        CryptoUtils utils = this.getCryptoUtils();
        if (utils == null) {
            return null;
        } else {
            try {
                // The current time is passed with every encoding, so encrypting the same text
                // twice is not required to give the same output.
                byte[] bytes = utils.encodeDataToServer(data, System.currentTimeMillis());
                return this.bytesToString(bytes);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
