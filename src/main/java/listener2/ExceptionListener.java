package listener2;

import androidx.annotation.NonNull;

/**
 * 通用异常回调
 */
public interface ExceptionListener {

    /**
     * 出现异常
     *
     * @param e 异常对象
     */
    void onException(@NonNull final Exception e);
}
