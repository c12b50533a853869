package security.jid;

/**
 * Jid存储策略
 */
public interface JidStore<T> {

    /**
     * 获取jid
     *
     * @return jid
     */
    T get();

    /**
     * 存储jid
     *
     * @param data data
     * @return true 存储成功
     */
    boolean set(T data);
}
