/*
 * Encrypts a whole BuryEvent serialized to JSON and wraps the result in a single "encrypt" field.
 * The result can then be written out as its own JSON object.
 */
package ellaria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.bury.proguard.SerializerFieldsKeep;

@SerializerFieldsKeep
public class EncryptedBody {

    @NonNull
    private String encrypt;

    private EncryptedBody(@NonNull String encrypt) {
        this.encrypt = encrypt;
    }

    @Nullable
    public static EncryptedBody fromBody(@Nullable BuryEvent event) {
        // A null event, a Gson failure or a null from CryptoHelper each make this return null
        // rather than throw.
        if (event == null) {
            return null;
        } else {
            String json = null;

            try {
                json = JsonHelper.getGson().toJson(event);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (json == null) {
                return null;
            } else {
                String encrypted = CryptoHelper.getInstance().encrypt(json);
                return encrypted == null ? null : new EncryptedBody(encrypted);
            }
        }
    }

    @Nullable
    public String toJson() {
        String json = null;

        try {
            // The only field is encrypt, so the output has the form {"encrypt":"..."}.
            json = JsonHelper.getGson().toJson(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return json;
    }
}
