/*
 * Builds the encrypted form of an EventEnvelope. Only the common parameters are serialized and
 * encrypted. The timestamp, the version "1" and the channel 0 stay readable next to the "encrypt"
 * field.
 */
package ellaria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.bury.proguard.SerializerFieldsKeep;

@SerializerFieldsKeep
public class EncryptedEnvelope {

    @NonNull
    private String encrypt;

    private int channel;

    private long timestamp;

    private String version;

    private EncryptedEnvelope(long timestamp, @NonNull String encrypt) {
        this.version = "1";
        this.channel = 0;
        this.timestamp = timestamp;
        this.encrypt = encrypt;
    }

    @Nullable
    public static EncryptedEnvelope fromEnvelope(@Nullable EventEnvelope envelope) {
        if (envelope == null) {
            return null;
        } else {
            String json = null;

            try {
                json = JsonHelper.getGson().toJson(envelope.getCommonParams());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // A failure in serialization or in encryption yields null instead of an envelope.
            if (json == null) {
                return null;
            } else {
                String encrypted = CryptoHelper.getInstance().encrypt(json);
                return encrypted == null ? null : new EncryptedEnvelope(envelope.getTimestamp(), encrypted);
            }
        }
    }

    @Nullable
    public String toJson() {
        String json = null;

        try {
            json = JsonHelper.getGson().toJson(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return json;
    }
}
