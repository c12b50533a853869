package lantato;

/**
 * 注册的V8回调
 */
public interface V8Callback {
    /**
     * 接口回调
     *
     * @param thiz
     *          上下文
     * @param params
     *          参数
     * @return
     *          返回结果
     */
    Object invoke(V8ObjectHandle thiz, V8ArrayHandle params) throws Throwable;
}
