package jd.dd.waiter.v2.utils.contents;

import java.util.List;

/**
 * A listener of the chat's content-update bus (written from its callers, the v2 chat list pages):
 * while it is registered (ContentUpdates.register, or a v2 page's registerOnContentUpdateListener)
 * and active, it is told of each update posted under its key.
 */
public abstract class AbstractOnContentUpdateListener {

    public abstract void onContentUpdated(List<Object[]> triples);

    public abstract String getKey();

    public abstract boolean isActive();
}
