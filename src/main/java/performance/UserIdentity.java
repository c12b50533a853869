package performance;

import com.jm.performance.PerformanceProvider;

/**
 * Every method has a default of null, so implementers override only what they supply, and callers
 * must handle null.
 */
public interface UserIdentity extends PerformanceProvider {
    /**
     * 获取指定账号的Pin
     * @param account 账号
     * @return Pin值，默认返回null
     */
    default String getPinByAccount(String account) {return null;}

    /**
     * 获取当前登录用户的Pin
     * @return Pin值，默认返回null
     */
    default String getPin() {return null;}

    /**
     * 获取业务所属类型
     * @return 业务所属类型字符串
     */
    default String getBelongType() {return null;}

    /**
     * 获取业务所属ID
     * @return 业务所属ID
     */
    default String getBelongID() {return null;}
}
