package jd.dd.contentproviders.data.entity;

import java.io.Serializable;

/**
 * The base of the chat data layer's entities (chat list rows, users, group members, quick replies):
 * what they share is that they travel between threads and screens as serializable values.
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The provider row's id, whether the row is in use (1) and when it was last written.
     */
    private String _id;
    private int _enable = 1;
    private long lastUpdateTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String id) {
        _id = id;
    }

    public int get_enable() {
        return _enable;
    }

    public void set_enable(int enable) {
        _enable = enable;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
