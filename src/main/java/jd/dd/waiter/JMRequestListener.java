package jd.dd.waiter;

/** Hears how a host request (IJMAccountInfoProvider's) ended. */
public interface JMRequestListener {
    void onFinish(JmResp resp);
}
