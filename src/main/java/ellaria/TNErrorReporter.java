package ellaria;

import com.branorio.bury.proguard.SerializerFieldsKeep;

/**
 * One event record as it is sent: id, type, name, time, parameters, page, extra key and detail.
 */
@SerializerFieldsKeep
public class TNErrorReporter {

    private final String eventId;

    private final String type;

    private final String name;

    private final long time;

    private final String param;

    private final String page;

    private final String extra;

    private final String detail;

    public TNErrorReporter(String eventId, String type, String name, long time, String param, String page, String extra, String detail) {
        this.eventId = eventId;
        this.type = type;
        this.name = name;
        this.time = time;
        this.param = param;
        this.page = page;
        this.extra = extra;
        this.detail = detail;
    }
}
