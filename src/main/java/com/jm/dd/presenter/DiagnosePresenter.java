/*
 * Presenter for a diagnosis and message-subscription screen, doing two separate jobs for its view.
 * startCheck runs a JMDiagnoseTask on a thread pool; its progress and result come back through the
 * IAsyncTaskListener methods, and the result list gets a system header before it reaches the view.
 * getMsgList, ignoreById and operate each send a request through ApiManager and handle the reply
 * on the Android main thread. On failure each reports the error code and message to
 * MonitorReporter under its own event name, then tells the view. onDestroy cancels the diagnosis
 * task.
 */
package com.jm.dd.presenter;

import logging.Logger2;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.jm.dd.contract.DiagnoseContract;
import com.jm.dd.diagnose.IAsyncTaskListener;
import com.jm.dd.diagnose.JMBaseDiagnose;
import com.jm.dd.diagnose.JMDiagnoseSubcribeContent;
import com.jm.dd.diagnose.JMDiagnoseSubcribeTittle;
import com.jm.dd.diagnose.JMDiagnoseSysTittle;
import com.jm.dd.diagnose.JMDiagnoseTask;
import com.jm.dd.entity.MsgOperateResult;
import com.jm.dd.entity.MsgSubcribeRemind;
import com.obdanor.MonitorReporter;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.utils.CollectionUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosePresenter extends BasePresenterLite<DiagnoseContract.View> implements DiagnoseContract.Presenter, IAsyncTaskListener<List<JMBaseDiagnose>> {

    /**
     * Held only so onDestroy can cancel it; each startCheck replaces it with a new task.
     */
    private JMDiagnoseTask mDiagnoseTask;

    public DiagnosePresenter(Context context, DiagnoseContract.View view) {
        super(view);
    }

    private void execute() {
        mDiagnoseTask = new JMDiagnoseTask(JMDiagnoseTask.TASK_TYPE_FORGROUND);
        // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead of on
        // the default serial queue.
        mDiagnoseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mDiagnoseTask.setListener(this);
    }

    @Override
    public void getMsgList() {
        Logger2.logVerbose("zg===msgsub", "getMsgList");
        ApiRequest<MsgSubcribeRemind> request = new ApiRequest<MsgSubcribeRemind>() {

            @NotNull
            @Override
            public String getBody() {
                // The request body is an empty JSON object, "{}".
                return new JSONObject().toString();
            }

            @NotNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<MsgSubcribeRemind>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jm.msg.center.SecondMsgCategoryProxy.getGuideMsgCategoryInfo";
            }
        };

        ApiManager.call(request).Z3(AndroidSchedulers.mainThread()).q0(mView.bindDestroy()).subscribe(new ApiObserver<>(request, msgSubcribeRemind -> {
            List<JMBaseDiagnose> list;
            // A list is built only for a non-empty typeInfoList: one title item, then one content
            // item per non-null entry; three entries with one null give three items. Any other
            // case hands null to the view.
            if (msgSubcribeRemind != null && msgSubcribeRemind.typeInfoList != null && msgSubcribeRemind.typeInfoList.size() > 0) {

                list = new ArrayList<>();
                String moduleTitle = msgSubcribeRemind.moduleTitle;
                JMDiagnoseSubcribeTittle tittle = new JMDiagnoseSubcribeTittle();
                tittle.setTittle(moduleTitle);
                list.add(tittle);
                for (MsgSubcribeRemind.MsgTypeInfo msgTypeInfo : msgSubcribeRemind.typeInfoList) {
                    if (msgTypeInfo != null) {
                        JMDiagnoseSubcribeContent diagnoseSubcribe = new JMDiagnoseSubcribeContent();
                        diagnoseSubcribe.setMsgTypeInfo(msgTypeInfo);
                        list.add(diagnoseSubcribe);
                    }
                }
                Logger2.logVerbose("zg===msgsub", "onMsgListSuc");

            } else {
                Logger2.logVerbose("zg===msgsub", "onMsgListSuc null");

                list = null;
            }
            mView.onMsgListSuc(list);
            return null;
        }, (integer, s) -> {
            Logger2.logVerbose("zg===msgsub", "onMsgListFail");

            // Code and message go into the report as strings, for example code "500" and the
            // server's message.
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "" + integer);
            map.put("msg", s);
            MonitorReporter.reportEventWithData("sysMsg_smartSubscription_getMsgSecondCategorys", "msgSmartSubscription", map);

            mView.onMsgListFail();
            return null;
        }));

    }

    @Override
    public void ignoreById(String id) {
        ApiRequest<Boolean> apiRequest = new ApiRequest<Boolean>() {
            @NotNull
            @Override
            public String getBody() {
                // Body takes the form {"msgTypeParam":{"typeCode":id}}; if JSONException is
                // thrown, only the outer object built so far is sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject typeInfo = new JSONObject();
                    typeInfo.put("typeCode", id);
                    jsonObject.put("msgTypeParam", typeInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }

            @NotNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<Boolean>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jm.msg.center.SecondMsgCategoryProxy.ignoreSecondMsg";
            }
        };


        // Success ignores the returned Boolean and only tells the view.
        ApiManager.call(apiRequest).Z3(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<>(apiRequest, aBoolean -> {

            mView.ignoreIdSuc();
            return null;
        }, (integer, s) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "" + integer);
            map.put("msg", s);
            MonitorReporter.reportEventWithData("sysMsg_smartSubscription_getMsgSecondCategory_ignores", "msgSmartSubscription", map);
            Logger2.logVerbose("zg===msgsub", "ignoreIdFail" + s);

            mView.ignoreIdFail();
            return null;
        }));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The task is cancelled and the reference cleared, so its callbacks no longer find a
        // running task to update.
        super.onDestroy(owner);
        if (mDiagnoseTask != null) {
            mDiagnoseTask.cancleTask();
            mDiagnoseTask = null;
        }
    }

    @Override
    public void onProgress(Integer values) {
        // Progress may arrive after the view is gone, hence the null check.
        if (mView != null) {
            mView.onProgressUpate(values);
        }
    }

    @Override
    public void onAsyncTaskResult(final AsyncTask task, final int what, final List<JMBaseDiagnose> mList) {
        if (mView != null && mView.isValid()) {

            // The header goes in only for a non-empty list and is inserted into the list the task
            // passed in; null or empty results reach the view unchanged.
            if (!CollectionUtils2.isListEmpty(mList)) {
                mList.add(0, new JMDiagnoseSysTittle());
            }

            mView.onCheckResult(mList);

        }
    }

    @Override
    public void operate(List<MsgSubcribeRemind.MsgTypeInfo> typeCode, int operateType) {
        Logger2.logVerbose("zg===msgsub", "operate");

        ApiRequest<MsgOperateResult> request = new ApiRequest<MsgOperateResult>() {
            @NotNull
            @Override
            public String getBody() {
                // Example body for one item:
                // {"msgTypeParam":{"typeInfoList":[{"typeCode":..,"typeMark":..}],"platform":"mobile-android","operateType":operateType}};
                // an empty list sends an empty typeInfoList.
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject msgTypeParam = new JSONObject();

                    JSONArray jsonArray = new JSONArray();

                    for (MsgSubcribeRemind.MsgTypeInfo input : typeCode) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("typeCode", input.typeCode);
                        jsonObject1.put("typeMark", input.typeMark);
                        jsonArray.put(jsonObject1);
                    }
                    msgTypeParam.put("typeInfoList", jsonArray);
                    msgTypeParam.put("platform", "mobile-android");
                    msgTypeParam.put("operateType", operateType);


                    jsonObject.put("msgTypeParam", msgTypeParam);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }

            @NotNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<MsgOperateResult>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jm.msg.center.SecondMsgCategoryProxy.updateSecondMsgStatus";
            }
        };
        ApiManager.call(request).Z3(AndroidSchedulers.mainThread()).q0(mView.bindDestroy()).subscribe(new ApiObserver<>(request, msgOperateResult -> {
            // A null result still counts as success, and the view gets the fixed text "操作成功" in
            // place of the server's content.
            mView.operateSuc(msgOperateResult != null ? msgOperateResult.content : "操作成功");
            return null;
        }, (integer, s) -> {
            Logger2.logVerbose("zg===msgsub", "opertateFail" + s);

            HashMap<String, String> map = new HashMap<>();
            map.put("code", "" + integer);
            map.put("msg", s);
            MonitorReporter.reportEventWithData("sysMsg_smartSubscription_getMsgSecondCategory_update", "msgSmartSubscription", map);
            Logger2.logVerbose("zg===msgsub", "ignoreIdFail" + s);

            mView.operateFail();
            return null;
        }));
    }

    @Override
    public void startCheck() {
        // Each call starts a new diagnosis run.
        execute();
    }
}
