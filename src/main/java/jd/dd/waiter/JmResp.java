package jd.dd.waiter;

/** A host request's answer as the chat reads it: code 0 is success, result the answer's JSON, desc the reason otherwise. */
public class JmResp {
    public int code;
    public String result;
    public String desc;
}
