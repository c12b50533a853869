package jd.dd.waiter.v3.timing;

import java.util.List;

import jd.dd.contentproviders.data.entity.ChatListEntity;

/**
 * 类描述：未回复计时
 *
 */
public interface IUnansweredTimer {

    /**
     * Log tag shared by implementations of this timer.
     */
    String TAG = "AnsweredTimer";

    /**
     * 添加观察者
     */
    void addTimingObserver(String key, UnansweredObserver observer);

    /**
     * 获取单个
     * @param userId userId
     */
    UnansweredTimerPojo getUnansweredPojo(String userId);

    /**
     * 批量添加 & 更新
     * @param chatLists list
     */
    void putBatch(List<ChatListEntity> chatLists);

    /**
     * 更新某一个未回复信息
     * @param key key
     * @param value TimerPojo
     */
    void refreshOne(String key, String userId, UnansweredTimerPojo value);

    /**
     * 删除注册的观察者
     * @param key key
     */
    void removeTimingObserver(String key);

    /**
     * 开始计时
     */
    void start(String appPin);

    /**
     * 停止计时
     */
    void stop();
}
