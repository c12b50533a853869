/*
 * Outcome callback for a report: result receives a String, and error carries no details.
 */
package jd.dd.network.http.okhttp;

public interface IReportResponse {
    //上报成功
    void result(String result);

    //上报失败
    void error();
}
