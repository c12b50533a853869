package ellaria;

import com.branorio.bury.proguard.SerializerFieldsKeep;

/**
 * The collector's answer to an upload: code "0" is success.
 */
@SerializerFieldsKeep
public class ButtonColorOverride {

    private String code;

    private Data data;

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public Data getData() {
        return data;
    }

    /**
     * The answer's data object.
     */
    @SerializerFieldsKeep
    public static class Data {
    }
}
