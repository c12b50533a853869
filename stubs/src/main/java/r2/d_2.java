/*
 * Stand-in for the Honor push SDK (not served): a data message as HonorMessageService gets it:
 * a() the data, b() the message id, c() the type, d() the version.
 */
package r2;

public class d_2 {
    private final String data;
    private final long msgId;
    private final int type;
    private final int version;

    public d_2(String data, long msgId, int type, int version) {
        this.data = data;
        this.msgId = msgId;
        this.type = type;
        this.version = version;
    }

    public String a() {
        return data;
    }

    public long b() {
        return msgId;
    }

    public int c() {
        return type;
    }

    public int d() {
        return version;
    }
}
