package app.push.intercept;

/**
 * 拦截code
 */
public interface InterceptCode {
    /** 未匹配到对应的规则 */
    int CODE_NO_MATCH = 0x00;
    /** 低版本老二跳完成处理 */
    @Deprecated
    int CODE_LEGACY_DONE = 0x01;
    /** 接口调用失败 */
    int CODE_REQUEST_FAILED = 0x02;
    /** URL非法 */
    int CODE_INVALID_URL = 0x03;
    /** 业务失败 */
    int CODE_BUSINESS_FAILED = 0x04;
    /** URL已中间页化 */
    int CODE_MIDDLE_PAGE = 0x05;

}
