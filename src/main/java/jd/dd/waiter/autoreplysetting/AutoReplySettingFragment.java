/*
 * Shows which of two auto-reply versions, team or personal, is active for an account pin, and lets
 * the user change it. Each onStart sends three requests: the team list, which also carries the
 * team flag that picks the checked radio button; the personal list; and a check of whether the pin
 * is a main account. getDataBody unwraps each response, Gson parses it, and the text is pushed to
 * the AutoReplyItem rows through runOnUiThread. mChosenVersion is shared by the radio handlers,
 * the team response and the row listeners, and the row listeners open the content editor only for
 * rows of the chosen version.
 */
package jd.dd.waiter.autoreplysetting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jd.jmworkstation.R;

import java.util.List;

import jd.dd.encrypt.color.DecodeTool;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.color.request.AutoReplyRequest;
import jd.dd.network.http.color.request.MainAccountConfirmRequest;
import jd.dd.network.http.protocol.TAutoReplyListBody;
import jd.dd.waiter.relationquestion.BindRelationQuestionActivity;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

public class AutoReplySettingFragment extends BaseFragment implements View.OnClickListener {
    private String myPin;
    private View myView;
    /**
     * Key for the pin in the fragment arguments. It is also the extra key, together with KEY_TYPE
     * and KEY_MASTER_PIN, when opening the relation question screen.
     */
    public static final String MY_PIN = "myPin";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MASTER_PIN = "master_pin";

    /**
     * Kept as fields so the callbacks can read mResponseContent from them and onDestroy can cancel
     * them.
     */
    private AutoReplyRequest mTeamAutoReplyListRequest;
    private AutoReplyRequest mPersonalAutoReplyListRequest;
    private AutoReplyRequest mChangeAutoReplyVersionRequest;

    private ImageView mBackView;
    private RadioButton mTeamVersionRB;
    private RadioButton mPersonalVersionRB;
    private AutoReplyItem mTeamVersionAfterConsult;
    private AutoReplyItem mTeamVersionOffLine;
    private AutoReplyItem mTeamRelationQuestion;
    private AutoReplyItem mPersonalRelationQuestion;
    private AutoReplyItem mPersonalVersionAfterConsult;
    private AutoReplyItem mPersonalVersionOverConsult;
    private Gson mGson;

    /**
     * Values of mChosenVersion. They are not the values sent by setTeamFlag, where 1 selects team
     * and 0 selects personal.
     */
    public static final int TEAM_VERSION = 0;
    public static final int PERSONAL_VERSION = 1;
    /**
     * Starts as TEAM_VERSION, the int default 0, until the team list response or a radio click
     * sets it.
     */
    private int mChosenVersion;
    /**
     * Stays false until the main account check answers; startToRelationQuestion sends whatever
     * value it holds at that moment.
     */
    private boolean isCurrentMasterPin;

    public static AutoReplySettingFragment newInstance(String myPin) {
        Bundle args = new Bundle();
        args.putString(MY_PIN, myPin);
        AutoReplySettingFragment fragment = new AutoReplySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_auto_reply_setting, container, false);
        // Gson is created here, before onViewCreated and onStart, so it exists before any request
        // callback parses a response.
        mGson = new Gson();
        return myView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the content editor reloads both lists and shows
        // the edited text.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTeamAutoReplyListRequest != null) {
            mTeamAutoReplyListRequest.cancel();
        }
        if (mPersonalAutoReplyListRequest != null) {
            mPersonalAutoReplyListRequest.cancel();
        }
        if (mChangeAutoReplyVersionRequest != null) {
            mChangeAutoReplyVersionRequest.cancel();
        }

    }

    /**
     * Nothing here fixes the order of the three callbacks. Only the team list callback touches
     * mChosenVersion and the radio buttons.
     */
    private void initData() {
        getTeamAutoPeplyRequest();
        getPersonalAutoPeplyRequest();
        getMasterPinRequest();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParams();
        // initView must finish before initAutoReplyItemListener, because the listener setup uses
        // the row fields that initView assigns.
        initView();
        initAutoReplyItemListener();
    }

    private void getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
        }
        myPin = getArguments().getString(MY_PIN);
    }

    private void initView() {
        mBackView = myView.findViewById(R.id.iv_back);
        mBackView.setOnClickListener(this);
        mTeamVersionRB = myView.findViewById(R.id.rb_team_version);
        mTeamVersionRB.setOnClickListener(this);
        mPersonalVersionRB = myView.findViewById(R.id.rb_personal_version);
        mPersonalVersionRB.setOnClickListener(this);

        mTeamVersionAfterConsult = myView.findViewById(R.id.ai_team_after_first_consult_auto_reply);
        mTeamVersionOffLine = myView.findViewById(R.id.ai_team_version_offline_auto_reply);
        mPersonalVersionAfterConsult = myView.findViewById(R.id.ai_personal_version_after_first_consult_auto_reply);
        mPersonalVersionOverConsult = myView.findViewById(R.id.ai_personal_version_consult_member_over_auto_reply);
        mTeamRelationQuestion = myView.findViewById(R.id.ai_team_version_relation_question);
        // Setting the fragment as click listener replaces the row's own listener, so taps on
        // relation rows reach onClick with the row id. The four content rows still use
        // AutoReplyItem listeners.
        mTeamRelationQuestion.setOnClickListener(this);
        mPersonalRelationQuestion = myView.findViewById(R.id.ai_personal_version_relation_question);
        mPersonalRelationQuestion.setOnClickListener(this);
    }

    private void getTeamAutoPeplyRequest() {
        // Reads the response from the field and returns early if the field is null, for example
        // when no request was created.
        mTeamAutoReplyListRequest = getAutoReplyListRequest(message -> {
            if (mTeamAutoReplyListRequest == null) {
                return;
            }
            String resultString = mTeamAutoReplyListRequest.mResponseContent;
            // With an empty response the rows and radio buttons keep their earlier state.
            if (TextUtils.isEmpty(resultString)) {
                return;
            }
            // Any parse failure is caught and only logged, including a body that parses to null,
            // so the screen keeps its earlier state.
            try {
                String bodyJsonStr = getDataBody(resultString);
                TAutoReplyListBody tAutoReplyListBody = mGson.fromJson(bodyJsonStr, TAutoReplyListBody.class);
                // A teamFlag of 1 marks the team version as active, and any other value selects
                // personal. Both the radio buttons and the row colors follow that choice.
                if (1 == tAutoReplyListBody.getTeamFlag()) {
                    mChosenVersion = TEAM_VERSION;
                    setRadioButtonStatus(true);
                    setChosenItemState(true);
                } else {
                    mChosenVersion = PERSONAL_VERSION;
                    setRadioButtonStatus(false);
                    setChosenItemState(false);
                }
                List<TAutoReplyListBody.AutoReplyList> autoReplyLists = tAutoReplyListBody.getAutoReplyList();
                // Team rows show the content for message types 1 and 4; an absent type gives an
                // empty string.
                String afterFirstConsult = getContentFromMsgType(1, autoReplyLists);
                String before15 = getContentFromMsgType(4, autoReplyLists);
                setAutoReplyItemContent(mTeamVersionAfterConsult, afterFirstConsult);
                setAutoReplyItemContent(mTeamVersionOffLine, before15);
            } catch (Exception ex) {
                LogUtils.e("TAG", ex.getMessage());
            }
        }, "queryVenderAutoReply", myPin);
    }

    /**
     * @param responseStr
     * @return body 中 json 数据
     */
    private String getDataBody(String responseStr) {
        // Parses the response as a ColorResponsePojo and turns only its body back into JSON, so
        // callers can parse it again as their own type. A missing body gives "", which Gson parses
        // to null.
        String bodyJsonStr = "";
        ColorResponsePojo colorResponsePojo = mGson.fromJson(responseStr, ColorResponsePojo.class);
        Object bodyObj = colorResponsePojo.getBody();
        if (null != bodyObj) {
            Gson gson = new Gson();
            bodyJsonStr = gson.toJson(bodyObj);
        }
        return bodyJsonStr;
    }

    private void getPersonalAutoPeplyRequest() {
        mPersonalAutoReplyListRequest = getAutoReplyListRequest(message -> {
            if (mPersonalAutoReplyListRequest == null) {
                return;
            }
            String resultString = mPersonalAutoReplyListRequest.mResponseContent;
            if (TextUtils.isEmpty(resultString)) {
                return;
            }
            String bodyJsonStr = getDataBody(resultString);
            TAutoReplyListBody tAutoReplyListBody = mGson.fromJson(bodyJsonStr, TAutoReplyListBody.class);
            // Needed because an empty body string parses to null here; this path has no try block.
            if (tAutoReplyListBody == null) {
                return;
            }
            List<TAutoReplyListBody.AutoReplyList> autoReplyLists = tAutoReplyListBody.getAutoReplyList();
            String afterFirstConsult = getContentFromMsgType(1, autoReplyLists);
            // Personal rows use message types 1 and 5.
            String overConsult = getContentFromMsgType(5, autoReplyLists);
            setAutoReplyItemContent(mPersonalVersionAfterConsult, afterFirstConsult);
            setAutoReplyItemContent(mPersonalVersionOverConsult, overConsult);
        }, "queryCsAutoReply", myPin);
    }

    /**
     * Runs on the UI thread because network callbacks call it. Setting both buttons to opposite
     * values keeps exactly one of them checked.
     */
    private void setRadioButtonStatus(boolean isTeamVersionOpen) {
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTeamVersionRB.setChecked(isTeamVersionOpen);
                mPersonalVersionRB.setChecked(!isTeamVersionOpen);
            }
        });
    }

    /**
     * Scans the whole list and keeps the last match, so with duplicate message types the later
     * entry wins. A null or empty list, or no match, gives "".
     */
    private String getContentFromMsgType(int i, List<TAutoReplyListBody.AutoReplyList> autoReplyLists) {
        String ret = "";
        if (autoReplyLists == null || autoReplyLists.size() == 0) {
            return ret;
        }
        for (TAutoReplyListBody.AutoReplyList autoReplyList : autoReplyLists) {
            if (i == autoReplyList.getMessageType()) {
                ret = autoReplyList.getContent();
            }
        }
        return ret;
    }

    private void setAutoReplyItemContent(AutoReplyItem item, String content) {
        if (item == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The content is passed through DecodeTool before it is shown.
                item.setContent(DecodeTool.getDecodeContent(content));
            }
        });
    }

    /**
     * Builds, registers and starts a list request. If either argument is empty it sends nothing
     * and returns null, which leaves the caller's field null.
     */
    private AutoReplyRequest getAutoReplyListRequest(HttpTaskRunner.IEventListener listener, String actionName, String myPin) {
        if (TextUtils.isEmpty(actionName) || TextUtils.isEmpty(myPin)) {
            return null;
        }
        AutoReplyRequest request = new AutoReplyRequest(actionName, myPin);
        request.setOnEventListener(listener);
        addAutoFinishTasker(request);
        request.execute();
        return request;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_back == id) {
            mHostActivity.finish();
        }
        else if (R.id.rb_team_version == id) {
            // The local choice and the row colors change at once; the server result only decides
            // which toast is shown.
            mChosenVersion = TEAM_VERSION;
            setChosenItemState(true);
            // setTeamFlag takes 1 for the team version and 0 for personal.
            changeEnableVersion(1);
        }
        else if (R.id.rb_personal_version == id) {
            mChosenVersion = PERSONAL_VERSION;
            setChosenItemState(false);
            changeEnableVersion(0);
        }
        else if(R.id.ai_team_version_relation_question == id) {
            // The relation question screen receives type 0 from the team row and type 1 from the
            // personal row.
            startToRelationQuestion(0);
        }
        else if(R.id.ai_personal_version_relation_question == id) {
            startToRelationQuestion(1);
        }
    }

    /**
     * Runs on the UI thread. The rows of the version that is not chosen are grayed, while their
     * text stays visible.
     */
    private void setChosenItemState(boolean isTeamVersionChosen) {
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTeamVersionAfterConsult.setSelectStatus(isTeamVersionChosen);
                mTeamVersionOffLine.setSelectStatus(isTeamVersionChosen);
                mPersonalVersionAfterConsult.setSelectStatus(!isTeamVersionChosen);
                mPersonalVersionOverConsult.setSelectStatus(!isTeamVersionChosen);
            }
        });
    }


    /**
     * Each row opens the content editor with its own mode, but only while its version is chosen;
     * taps on gray rows do nothing.
     */
    private void initAutoReplyItemListener() {
        mTeamVersionAfterConsult.setListener(new AutoReplyItem.AutoReplyItemClickListener() {
            @Override
            public void viewClicked() {
                if (mChosenVersion == TEAM_VERSION) {
                    UiFlavorsManager.getInstance().openAutoReplyContentSettingActivuty(mHostActivity, myPin, AutoReplyContentSettingActivity.TEAM_VERSION_AFTER_FIRST_CONSULT);
                }
            }
        });
        mTeamVersionOffLine.setListener(new AutoReplyItem.AutoReplyItemClickListener() {
            @Override
            public void viewClicked() {
                if (mChosenVersion == TEAM_VERSION) {
                    UiFlavorsManager.getInstance().openAutoReplyContentSettingActivuty(mHostActivity, myPin, AutoReplyContentSettingActivity.TEAM_VERSION_OFF_LINE_AUTOREPLY);
                }
            }
        });
        mPersonalVersionAfterConsult.setListener(new AutoReplyItem.AutoReplyItemClickListener() {
            @Override
            public void viewClicked() {
                if (PERSONAL_VERSION == mChosenVersion) {
                    UiFlavorsManager.getInstance().openAutoReplyContentSettingActivuty(mHostActivity, myPin, AutoReplyContentSettingActivity.PERSONAL_VERSION_AFTER_FIRST_CONSULT);
                }
            }
        });
        mPersonalVersionOverConsult.setListener(new AutoReplyItem.AutoReplyItemClickListener() {
            @Override
            public void viewClicked() {
                if (PERSONAL_VERSION == mChosenVersion) {
                    UiFlavorsManager.getInstance().openAutoReplyContentSettingActivuty(mHostActivity, myPin, AutoReplyContentSettingActivity.PERSONAL_VERSION_CONSULT_MEMBERS_OVER);
                }
            }
        });
    }

    /**
     * Does nothing, not even the progress dialog, when the pin is empty. Otherwise it shows the
     * dialog, which showSetResultToast dismisses once the request answers.
     */
    private void changeEnableVersion(int i) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        showRequestDialog();
        mChangeAutoReplyVersionRequest = new AutoReplyRequest("setTeamFlag", myPin, i);
        mChangeAutoReplyVersionRequest.setOnEventListener(message -> {
            if (mChangeAutoReplyVersionRequest == null) {
                return;
            }
            // Success here means only that some response content arrived; the body itself is not
            // checked.
            showSetResultToast(!TextUtils.isEmpty(mChangeAutoReplyVersionRequest.mResponseContent));
        });
        addAutoFinishTasker(mChangeAutoReplyVersionRequest);
        mChangeAutoReplyVersionRequest.execute();
    }

    /**
     * Cancels any visible toast, then after 500 ms on the main looper dismisses the dialog and
     * shows the outcome. Because it posts to the main looper, callers on any thread can use it.
     */
    private void showSetResultToast(boolean success) {
        ToastUI.cancelToast();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissRequestDialog();
            if (success) {
                ToastUI.showSuccess(mHostActivity.getString(R.string.autouply_setting_change_version_success));
            } else {
                ToastUI.showFailure(mHostActivity.getString(R.string.autouply_setting_change_version_fail));
            }
        }, 500L);
    }

    private void getMasterPinRequest() {
        final MainAccountConfirmRequest request;
        request = new MainAccountConfirmRequest(myPin);
        // Only stores the flag; nothing reads it until a relation question row is tapped.
        request.setOnEventListener(message -> isCurrentMasterPin = request.mResult);
        addAutoFinishTasker(request);
        request.execute();
    }

    private void startToRelationQuestion(int type) {
        Intent intent = new Intent(getActivity(), BindRelationQuestionActivity.class);
        intent.putExtra(MY_PIN, myPin);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_MASTER_PIN, isCurrentMasterPin);
        startActivity(intent);
    }
}
