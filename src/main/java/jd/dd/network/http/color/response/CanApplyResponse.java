/*
 * Plain holder for a result code and its message text.
 */
package jd.dd.network.http.color.response;

import java.io.Serializable;

public class CanApplyResponse implements Serializable {
    public int code;
    public String message;
}
