package jd.dd.waiter.ui.report.entity;

/**
 * The report gateway's answer: code (200, or 0 with subCode 0, is success), its message and data.
 */
public class ReportResultBase<T> {
    public int code;
    public int subCode;
    public String msg;
    public T data;
}
