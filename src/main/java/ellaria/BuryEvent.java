package ellaria;

import androidx.annotation.NonNull;

import com.branorio.bury.proguard.SerializerFieldsKeep;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * One event as it is sent: the common parameters (the request's and the caller's extras, with the
 * event's log level) and its record. The event's own data and whether it is a batch of earlier
 * failures stay out of the JSON.
 */
@SerializerFieldsKeep
public class BuryEvent {

    private final int channel;

    private final CommonParams commonMap;

    private final List<BuryEventRecord> data;

    private final long timestamp;

    private final String version;

    private final transient EventData eventData;

    private final transient boolean sent;

    private BuryEvent(@NonNull EventData eventData, boolean sent) {
        this.version = "1";
        this.channel = 0;
        this.timestamp = System.currentTimeMillis();
        this.eventData = eventData;
        this.sent = sent;
        FragmentKeyHelper exData = eventData.getExData();
        BuryRequest request = exData == null ? new DeviceBuryRequest() : exData.getBuryRequest();
        HashMap<String, String> extras = exData == null ? new HashMap<String, String>() : exData.getExtras();
        this.commonMap = new CommonParams(request, extras, eventData.getLevel());
        this.data = Collections.singletonList(eventData.toRecord());
    }

    public static BuryEvent of(@NonNull EventData eventData) {
        return new BuryEvent(eventData, false);
    }

    /**
     * @param sent true for an event that reports failures already counted, so its own failures
     *             are not counted again
     */
    public static BuryEvent of(@NonNull EventData eventData, boolean sent) {
        return new BuryEvent(eventData, sent);
    }

    public EventData getData() {
        return eventData;
    }

    public boolean isSent() {
        return sent;
    }

    public BuryRequest getRequest() {
        return commonMap.getParams();
    }
}
