/*
 * Holds one analytics event for upload: the event's own fields go into a TNErrorReporter, and an
 * IdExtension is attached next to it. Priority and debug mode ride along for local use, while
 * BuryEventRecordSerializer decides the JSON form.
 */
package ellaria;

import com.google.gson.annotations.JsonAdapter;
import com.branorio.bury.IdExtension;

@JsonAdapter(BuryEventRecordSerializer.class)
public class BuryEventRecord {
    /**
     * The TYPE_ constants are the event type strings that callers pass as the type argument.
     */
    public static final String TYPE_CLICK = "click";

    public static final String TYPE_EVENT = "event";

    public static final String TYPE_EXCEPTION = "exception";

    public static final String TYPE_METHOD = "method";

    public static final String TYPE_PAGE = "page";

    public static final String UPLOAD_ERROR_TYPE = "BURY_UPLOAD_ERROR";

    /**
     * The transient fields are skipped by Gson's reflection, and the serializer writes only the
     * record and the IdExtension, so priority and debug mode stay local.
     */
    private final transient boolean debugMode;

    private final IdExtension idExtension;

    private final transient int priority;

    private final TNErrorReporter record;

    /**
     * The first eight arguments go straight into the TNErrorReporter, in the same order.
     */
    public BuryEventRecord(String eventId, String type, String name, long time, String param, String page, String extra, String detail, IdExtension idExtension, int priority, boolean debugMode) {
        this.record = new TNErrorReporter(eventId, type, name, time, param, page, extra, detail);
        this.idExtension = idExtension;
        this.priority = priority;
        this.debugMode = debugMode;
    }

    public TNErrorReporter getRecord() {
        return this.record;
    }

    public IdExtension getIdExtension() {
        return this.idExtension;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }
}
