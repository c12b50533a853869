/*
 * Drives the FAQ (related question) calls of the color gateway through one class. The mode, fixed
 * at construction, selects the function id, the monitoring event name, the JSON body and how the
 * reply is read. Callers pick a mode and fill its inputs with the matching setParams overload.
 * After the call they read isSuccess, getErrorMsg and, for query modes, mResponseQuestionData or
 * mResponseSelectedData. Query modes decode the reply body into lists; every other mode instead
 * broadcasts a reload notice through BCLocaLightweight.
 */
package jd.dd.network.http.color.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.entity.RelationQuestionEntity;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelationQuestionRequest extends ColorGatewayPost {
    private final Context context;

    /**
     * One of the TYPE_ constants; any other value yields an empty function id, an empty event name
     * and a body of {}.
     */
    private final int mRequestType;

    public static final int TYPE_QUERY_QUESTIONS = 1;
    public static final int TYPE_ADD_QUESTIONS = 2;
    public static final int TYPE_DEL_QUESTIONS = 3;
    public static final int TYPE_UPDATE_QUESTIONS = 4;
    public static final int TYPE_UPDATE_QUESTIONS_SELECTED = 5;
    public static final int TYPE_QUERY_QUESTIONS_SELECTED = 6;
    /**
     * Shares the query function id, event name, body and parsing with TYPE_QUERY_QUESTIONS; in
     * this class the two differ only in name.
     */
    public static final int TYPE_QUERY_GROUP_QUESTIONS_AND_SELECTED = 7;
    public static final int TYPE_UPDATE_GROUP_QUESTIONS_SELECTED = 8;


    /**
     * 存储问题
     */
    public ArrayList<RelationQuestionEntity> mResponseQuestionData;

    /**
     * 存储额是否选中
     */
    public List<Long> mResponseSelectedData;

    public RelationQuestionRequest(Context context, String myPin, int mode) {
        super(myPin);
        this.myPin = myPin;
        this.context = context;
        mRequestType = mode;
    }

    @Override
    protected String getFunctionId() {
        switch (mRequestType) {
            case TYPE_QUERY_QUESTIONS:
            case TYPE_QUERY_GROUP_QUESTIONS_AND_SELECTED:
                return "queryVenderFaqList";
            case TYPE_ADD_QUESTIONS:
                return "insertVenderFaq";
            case TYPE_DEL_QUESTIONS:
                return "deleteVenderFaq";
            case TYPE_UPDATE_QUESTIONS:
                return "updateVenderFaq";
            case TYPE_UPDATE_QUESTIONS_SELECTED:
                return "updateCsFaqSelection";
            case TYPE_QUERY_QUESTIONS_SELECTED:
                return "queryCsFaqSelection";
            case TYPE_UPDATE_GROUP_QUESTIONS_SELECTED:
                return "updateVenderFaqConfig";
        }
       return "";
    }

    /**
     * Modes for the list-based setParams overload: only PERSONAL_VERSION is tested for, so any
     * other value, TEAM_VERSION included, takes the per-entity path.
     */
    public static final int TEAM_VERSION = 0;
    public static final int PERSONAL_VERSION = 1;

    /**
     * Copied from subCode; isSuccess compares it with 0, and it is 0 until a reply is parsed.
     */
    public int mResultCode;
    public String mErrorMsg;

    private final String myPin;

    public String getErrorMsg() {
        return mErrorMsg;
    }

    private static class ResponsePojo implements Serializable {

        @Expose
        @SerializedName("code")
        private int code;

        @Expose
        @SerializedName("msg")
        private String msg;

        @Expose
        @SerializedName("subCode")
        private int subCode;
    }

    private static class QuestionBody implements Serializable {
        @Expose
        @SerializedName("body")
        private ArrayList<RelationQuestionEntity> body;
    }

    private static class SelectedBody implements Serializable {
        @Expose
        @SerializedName("body")
        private ArrayList<Long> body;
    }

    public boolean isSuccess() {
        return mResultCode == 0;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            String eventName = "";
            // Event names mirror getFunctionId case by case, so a new mode needs an entry in both
            // switches.
            switch (mRequestType) {
                case TYPE_QUERY_QUESTIONS:
                case TYPE_QUERY_GROUP_QUESTIONS_AND_SELECTED:
                    eventName = "queryVenderFaqList";
                    break;
                case TYPE_ADD_QUESTIONS:
                    eventName = "insertVenderFaq";
                    break;
                case TYPE_DEL_QUESTIONS:
                    eventName = "deleteVenderFaq";
                    break;
                case TYPE_UPDATE_QUESTIONS:
                    eventName = "updateVenderFaq";
                    break;
                case TYPE_UPDATE_QUESTIONS_SELECTED:
                    eventName = "updateCsFaqSelection";
                    break;
                case TYPE_QUERY_QUESTIONS_SELECTED:
                    eventName = "queryCsFaqSelection";
                    break;
                case TYPE_UPDATE_GROUP_QUESTIONS_SELECTED:
                    eventName = "updateVenderFaqConfig";
                    break;
                default:
                    break;
            }
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createRelatedIssues(baseMonitor())
                    .eventName(eventName)
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo colorResponse) throws Exception {
        // The same text is decoded twice: once for the status fields and, in query modes, again
        // with the body typed as either a list of ids or a list of entities.
        ResponsePojo responsePojo = getGson().fromJson(data, ResponsePojo.class);
        if (responsePojo == null) {
            throw new Exception("data response is null.");
        }
        // Fills the inherited status fields as well as this class's own copies.
        code = responsePojo.code;
        subCode = responsePojo.subCode;
        msg = responsePojo.msg;
        mResultCode = responsePojo.subCode;
        mErrorMsg = responsePojo.msg;
        // The selection query returns bare ids; for example, a body of [3, 7] becomes a list of
        // two Longs.
        if ((mRequestType == TYPE_QUERY_QUESTIONS_SELECTED)) {
            SelectedBody selectedBody = getGson().fromJson(data, SelectedBody.class);
            this.mResponseSelectedData = selectedBody.body;
        } else if (mRequestType == TYPE_QUERY_QUESTIONS ||
                mRequestType == TYPE_QUERY_GROUP_QUESTIONS_AND_SELECTED) {
            QuestionBody questionBody = getGson().fromJson(data, QuestionBody.class);
            this.mResponseQuestionData = questionBody.body;
        } else {
            // Add, delete and update modes of either kind end here and trigger the reload
            // broadcast; this runs even when subCode reports a failure.
            BCLocaLightweight.notifyReloadRelationQuestionData(context);
        }
    }

    @Override
    protected String postParamsJson() {
        // Android's JSONObject drops a key whose value is null, so unset question, answer, image
        // or questionList fields are simply absent from the body.
        JSONObject object = new JSONObject();
        try {
            switch (mRequestType) {
                case RelationQuestionRequest.TYPE_QUERY_QUESTIONS:
                case RelationQuestionRequest.TYPE_QUERY_GROUP_QUESTIONS_AND_SELECTED:
                // The three query modes send only the pin.
                case TYPE_QUERY_QUESTIONS_SELECTED:
                    object.put("pin", myPin);
                    break;
                case RelationQuestionRequest.TYPE_ADD_QUESTIONS:
                    object.put("pin", myPin);
                    object.put("question", question);
                    object.put("answer", answer);
                    object.put("image", image);
                    break;
                case RelationQuestionRequest.TYPE_DEL_QUESTIONS:
                    object.put("pin", myPin);
                    // questionId is a primitive long, so a delete without setParams sends id 0.
                    object.put("id", questionId);
                    break;
                case RelationQuestionRequest.TYPE_UPDATE_QUESTIONS:
                    object.put("pin", myPin);
                    object.put("id", questionId);
                    object.put("question", question);
                    object.put("answer", answer);
                    object.put("image", image);
                    break;
                case TYPE_UPDATE_QUESTIONS_SELECTED:
                    object.put("pin", myPin);
                    object.put("questionIds", questionList);
                    break;
                case TYPE_UPDATE_GROUP_QUESTIONS_SELECTED:
                    object.put("pin", myPin);
                    // If the waiter lookup or its mall id throws, the exception is logged and the
                    // body carries only the pin.
                    object.put("venderId", WaiterManager.getInstance().getWaiter(myPin).getMallId());
                    object.put("config", questionList);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return object.toString();
    }

    private long questionId;

    /**
     * Input for TYPE_DEL_QUESTIONS; leaves the text fields untouched.
     */
    public void setParams(long id) {
        questionId = id;
    }

    private String question;
    private String answer;
    private String image;

    /**
     * Input for add and update; the add body ignores id, while the update body sends it.
     */
    public void setParams(long id, String question, String answer, String image) {
        questionId = id;
        this.question = question;
        this.answer = answer;
        this.image = image;
    }

    private JSONArray questionList;

    /**
     * Builds questionList for the two selection-update modes. With PERSONAL_VERSION it is a plain
     * array of the chosen ids. Otherwise it is an array of every entity, serialized by Gson, with
     * enableFlag set to 1 for ids found in keys and 0 for the rest; for example, entities 10, 11,
     * 12 with keys {11} give flags 0, 1, 0. The entities passed in are modified in place.
     */
    public void setParams(int mode, Set<Long> keys, List<RelationQuestionEntity> mResponseQuestionData) {
        try {
            // Reset on each call, so a call that returns early or throws still leaves an empty
            // array rather than an older list.
            questionList = new JSONArray();
            if (mode == PERSONAL_VERSION) {
                for (long k : keys) {
                    questionList.put(k);
                }
            } else {
                // No entities means nothing to configure, so questionList stays empty.
                if (mResponseQuestionData == null || mResponseQuestionData.isEmpty()) {
                    return;
                }
                // With no keys, every entity is sent switched off.
                if (keys == null || keys.isEmpty()) {
                    for (RelationQuestionEntity q : mResponseQuestionData) {
                        q.enableFlag = 0;
                        questionList.put(new JSONObject(BaseGson.instance().gson().toJson(q)));
                    }
                    return;
                }
                for (RelationQuestionEntity q : mResponseQuestionData) {
                    if (keys.contains(q.id)) {
                        q.enableFlag = 1;
                    } else {
                        q.enableFlag = 0;
                    }
                    questionList.put(new JSONObject(BaseGson.instance().gson().toJson(q)));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        return null;
    }
}
