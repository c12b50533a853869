package jd.dd.waiter.util;

/**
 * Called for each item of a list, with its index (CollectionUtils.apply).
 */
public interface CommonCallBack<T> {

    void apply(T item, int index);
}
