package ca;

/**
 * 预解析(httpdns)的宿主回调: a() 通知, b() 返回宿主选择的IP类型(2: 只取IPv4)
 */
public interface a_2 {
    void a();

    int b();
}
