/*
 * Callback that receives each updated unanswered-timer pojo for display.
 */
package jd.dd.waiter.v3.timing;

/**
 * 类描述：时间UI变化
 *
 */
public interface UnansweredObserver {

    void notifyUI(UnansweredTimerPojo pojo);

}
