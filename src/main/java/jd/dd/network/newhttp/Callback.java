/*
 * Delivers a request's typed result, or a failure as a code plus message; the default overload
 * turns an exception into that code and message form.
 */
package jd.dd.network.newhttp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public interface Callback<T> {
    void onSuccess(T result);


    void onFailure(int code, String errorMsg);
    /**
     * 请求失败
     */
    default void onFailure(@Nullable Exception t) {
        // A NetException keeps its code and gets " subCode: " appended to its message, e.g.
        // "timeout" with subCode 3 gives "timeout subCode: 3".
        if (t instanceof NetException) {
            NetException e = (NetException) t;
            String errorMessage=e.getMessage();
            int code=e.getCode();
            int subCode=e.getSubCode();
            StringBuilder sb=new StringBuilder();
            if(!TextUtils.isEmpty(errorMessage)){
                sb.append(errorMessage);
            }
            sb.append(" subCode: ").append(subCode);
            onFailure(code, sb.toString());
        } else {
            // Any other exception, or null, is reported with code -1 and its own message, or
            // "Unknown error" when it has none.
            String errorMessage="Unknown error";
            if(t!=null && t.getMessage()!=null){
                errorMessage=t.getMessage();
            }
            onFailure(-1, errorMessage);
        }
    }
}
