/*
 * Builds and sends report, block/unblock and report-type list calls through one reusable gateway
 * request whose function id and JSON body are set just before execution. Each public request
 * method first fills body through a fillParam overload, then sets functionId, then calls execute,
 * so both are in place when execute runs. postParams returns null while postParamsJson returns
 * body. Outcomes go to an optional IReportResponse: error() on a network failure, result(data)
 * with the raw response.
 */
package jd.dd.network.http.protocol;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.entities.ReportInfoParams;
import jd.dd.network.http.okhttp.IReportResponse;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * android 举报
 */
@Deprecated
public class ReportHttpTask extends ColorGatewayPost {

    //遍历举报问题
    public static final String FUNCTION_ID_REPORT_TYPE = "riskreportcenter_queryBusinessList";
    //遍历需求参数
    public static final String FUNCTION_ID_REPORT_INFO = "riskreportcenter_report";
    //拉黑
    public static final String FUNCTION_ID_REPORT_HANDLE_WAY_ISBLOCK = "dispose_mark_add_4947";
    //解除拉黑
    public static final String FUNCTION_ID_REPORT_HANDLE_WAY_ISNOBLOCK = "dispose_mark_del_4947";
    /**
     * Receives every outcome. It may be null, in which case results and errors are dropped.
     */
    private final IReportResponse reportResponse;

    private final String myPin;
    /**
     * JSON sent as the request body. It starts empty and each fillParam call replaces it, so a
     * value from setBody lasts only until the next request method runs.
     */
    private String body = "";
    /**
     * 权力表（riskreportcenter_queryBusinessList）的三个参数
     */
    public static final int FUNCTION_ID_REPORT_SOURCE = 1;
    public static final String FUNCTION_ID_REPORT_QUESTION_CODE = "HR";
    public static final String FUNCTION_ID_REPORT_REQUEST_TYPE_CODE = "DD";

    /**
     * Empty until a request method or setFunctionId assigns it; getFunctionId returns whatever is
     * stored.
     */
    private String functionId = "";

    public ReportHttpTask(String myPin, IReportResponse reportResponse) {
        super(myPin);
        this.reportResponse = reportResponse;
        this.myPin = myPin;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * function id设置
     */
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * 举报接口
     *
     * @param pin         被举报用户的pin
     * @param businessCode 被举报用户问题业务code
     */
    public void requestReportInfo(String pin, String businessCode, List<String> msgIds, String remark, String tel, String userAppId) {
        // handleWay is empty here, so the report carries no block or unblock action.
        fillParam(pin, businessCode, msgIds, remark, tel, userAppId, "");
        setFunctionId(FUNCTION_ID_REPORT_INFO);
        execute();
    }

    /**
     * 拉黑 || 解除拉黑接口
     *
     * @param pin         被举报用户的pin
     * @param businessCode 被举报用户问题业务code
     */
    public void requestBlockOrNoblock(String pin, String businessCode, boolean isBlock, String userAppId) {
        // Block and unblock both go out under FUNCTION_ID_REPORT_INFO, and only reportHandleWay
        // inside the body tells them apart. For example, isBlock true puts dispose_mark_add_4947
        // there.
        String handleWay = "";
        if (isBlock) {
            handleWay = FUNCTION_ID_REPORT_HANDLE_WAY_ISBLOCK;
        } else {
            handleWay = FUNCTION_ID_REPORT_HANDLE_WAY_ISNOBLOCK;
        }
        // No message ids, remark or phone number travel with a block or unblock, so msgIds is null
        // in extendMap.
        fillParam(pin, businessCode, null, "", "", userAppId, handleWay);
        setFunctionId(FUNCTION_ID_REPORT_INFO);
        execute();
    }

    /**
     * 举报问题遍历
     */
    public void requestReportType() {
        fillParam();
        setFunctionId(FUNCTION_ID_REPORT_TYPE);
        execute();
    }

    private Map<String, Object> fillExtendMap(List<String> msgIds, String remark, String tel, String userPin, String userAppId) {
        Map<String, Object> extendMap = new HashMap<>();
        extendMap.put("waiterPin", myPin);
        // venderId is null when no waiter is bound to myPin.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        extendMap.put("venderId", waiter != null ? waiter.getMallId() : null);
        // aid is looked up by pin, separately from the waiter object above.
        extendMap.put("aid", WaiterManager.getInstance().getAidByPin(myPin));
        extendMap.put("clientType", "android");
        extendMap.put("appId", ConfigCenter.getClientApp(myPin));
        extendMap.put("msgIds", msgIds);
        extendMap.put("remark", remark);
        extendMap.put("tel", tel);
        // userPin is the reported user's pin, the same value that is placed in reportContentList.
        extendMap.put("userPin", userPin);
        extendMap.put("userAppId", userAppId);
        return extendMap;
    }

    /**
     * 填充举报信息参数
     */
    private void fillParam(String pin, String businessCode, List<String> msgIds, String remark, String tel, String userAppId, String handleWay) {
        ReportInfoParams params = new ReportInfoParams();
        Map<String, Object> param = new HashMap<>();
        List<String> reportContentList = new ArrayList<>();
        // reportContentList always holds exactly one entry, the reported pin, even when pin is
        // null.
        reportContentList.add(pin);
        param.put("reportTypeCode", FUNCTION_ID_REPORT_REQUEST_TYPE_CODE);
        param.put("businessCode", businessCode);
        param.put("questionCode", FUNCTION_ID_REPORT_QUESTION_CODE);
        param.put("traceId", "");
        param.put("reportContentList", reportContentList);
        param.put("reportHandleWay", handleWay);
        param.put("reportAccount", myPin);
        param.put("reportDept", "");
        param.put("questionDesc", "");
        param.put("questionUrl", "");
        // Expiry and report times are always sent as 0L, and trace, department, description and
        // URL as empty strings.
        param.put("startExpiryTime", Long.valueOf(0));
        param.put("endExpiryTime", Long.valueOf(0));
        param.put("reportTime", Long.valueOf(0));

        Map<String, Object> extendMap = fillExtendMap(msgIds, remark, tel, pin, userAppId);
        param.put("extendMap", extendMap);

        params.setParam(param);
        // The param map is wrapped in ReportInfoParams and serialised with a fresh Gson, replacing
        // any earlier body.
        body = new Gson().toJson(params);
    }

    /**
     * 填充权限需求的参数
     */
    private void fillParam() {
        // The report-type list call needs only the type code, the question code and source 1, with
        // no extendMap.
        ReportInfoParams params = new ReportInfoParams();
        Map<String, Object> param = new HashMap<>();
        param.put("reportTypeCode", FUNCTION_ID_REPORT_REQUEST_TYPE_CODE);
        param.put("questionCode", FUNCTION_ID_REPORT_QUESTION_CODE);
        param.put("source", FUNCTION_ID_REPORT_SOURCE);

        params.setParam(param);
        body = new Gson().toJson(params);
    }

    @Override
    protected String getFunctionId() {
        return functionId;
    }

    @Override
    protected Map<String, Object> postParams() {
        return null;
    }

    @Override
    protected String postParamsJson() {
        return body;
    }

    @Override
    public void networkError(int errCode) {
        if (reportResponse != null) {
            reportResponse.error();
        }
    }

    @Override
    public void parseResponse(String data, ColorResponsePojo colorResponsePojo) {
        if (reportResponse != null) {
            reportResponse.result(data);
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {

    }
}
