/*
 * Holds the common part of an upload: a version, a channel, a creation time and the CommonParams
 * built from FragmentKeyHelper's request and extras. The log level is fixed at -1, so
 * CommonParamsSerializer leaves it out.
 */
package ellaria;

import androidx.annotation.NonNull;

import com.branorio.bury.proguard.SerializerFieldsKeep;

@SerializerFieldsKeep
public class EventEnvelope {

    private int channel;

    private CommonParams commonMap;

    private long timestamp;

    private String version;

    private EventEnvelope(long timestamp, @NonNull FragmentKeyHelper helper) {
        this.version = "1";
        this.channel = 0;
        this.timestamp = timestamp;
        this.commonMap = new CommonParams(helper.getBuryRequest(), helper.getExtras(), -1);
    }

    /**
     * The timestamp is taken here at creation, not when the envelope is serialized or sent.
     */
    public static EventEnvelope create(@NonNull FragmentKeyHelper helper) {
        return new EventEnvelope(System.currentTimeMillis(), helper);
    }

    public CommonParams getCommonParams() {
        return this.commonMap;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
