/*
 * Shows and saves one auto-reply setting, chosen by the mode argument: modes 0 and 1 edit a shared
 * team text, and modes 2 and 3 edit a personal text behind an on/off switch, with a reply count in
 * mode 3. onViewCreated reads the arguments, binds the views, shows the layout for the mode,
 * starts the query requests and then wires the listeners. Query callbacks parse the response with
 * Gson and push the text into the editors through runOnUiThread, storing the team entry id and
 * main-account flag in fields that the confirm path reads later. Confirming sends an update
 * request whose callback shows a toast and finishes the host activity, and a template list can
 * prefill the editor.
 */
package jd.dd.waiter.autoreplysetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.view.SwitchView;

import java.util.List;

import jd.dd.encrypt.color.DecodeTool;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.color.request.AutoReplyRequest;
import jd.dd.network.http.color.request.MainAccountConfirmRequest;
import jd.dd.network.http.color.request.WelcomeWordRequest;
import jd.dd.network.http.protocol.TAutoReplyListBody;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 消息设置--自动回复内容设置
 */
public class AutoReplyContentSettingFragment extends BaseFragment implements SwitchView.OnStateChangedListener {

    /** 传入的我的pin */
    public static final String MY_PIN = "myPin";

    /** 传入的模式 */
    public static final String MODE = "mode";

    /** switchView关闭标记 */
    private static final int FLAG_CLOSE = 0;

    /** switchView打开标记 */
    private static final int FLAG_OPEN = 1;

    /** 后退按钮 */
    private ImageView mBackIv;

    /** 标题名 */
    private TextView mTitleTv;

    /** 确认按钮 */
    private TextView mConfirmTv;

    /** 团队版设置内容部分 */
    private LinearLayout mTeamVersionLl;

    /** 普通/工作提醒版设置内容部分 */
    private LinearLayout mPersonalVersionLl;

    /** 消息开关默认标题 */
    private TextView mSwitchButtonTitle;

    /** switchView按钮 */
    private SwitchView mSwitchView;

    /** 消息开关部分 */
    private RelativeLayout mSwitchButtonRl;

    /** 输入数量部分 */
    private RelativeLayout mNumCountRl;

    /** 数字加减控制View */
    private NumberCountView mNumberCountView;

    /** 内容编辑区 */
    private RelativeLayout mPersonalVersionEditRl;

    /** 普通版-提醒版编辑区内容 */
    private EditText mPersonalVersionEditText;

    /** 普通版-提醒版输入字数统计 */
    private TextView mInputCountTv;

    /** 团队版tips */
    private TextView mTeamVersionTipsTv;

    /** 使用模板话术button */
    private TextView mUseTemplateWordTv;

    /** 模板话术遮罩View */
    private LinearLayout mTemplateMaskView;

    /** 模板话术layout */
    private LinearLayout mTemplateWordLl;

    /** 模版话术透明view */
    private View mTemplateWordTransparentView;

    /** 模版话术recyclerView */
    private RecyclerView mTemplateWordRv;

    /** 团队版编辑区内容 */
    private EditText mTeamVersionEditText;

    /** 团队版输入字数统计 */
    private TextView mTeamInputCountTv;

    /** Model类 利用Gson解析网络数据 */
    private Gson mGson;

    /** 我的pin */
    private String myPin;

    /** 模式 */
    private int mMode;

    /** 团队版-自动回复ID */
    private long mTeamWelcomeWordId;

    /** 设置团队版相关网络请求类 */
    private AutoReplyRequest mTeamAutoReplyListRequest;

    /** 设置普通版网络请求类 */
    private AutoReplyRequest mPersonalAutoReplyListRequest;

    /** 修改普通版自动回复文案 */
    private AutoReplyRequest mUpdatePersonalAutoReplyRequest;

    /** 修改团队版自动回复 */
    private AutoReplyRequest mUpdateTeamAutoReplyRequest;

    /** 主账号确认 */
    private MainAccountConfirmRequest mMainAccountConfirmRequest;

    /** 模板话术Request */
    private WelcomeWordRequest mWelcomeWordRequest;

    /** 当前登录是否主账号 */
    private boolean isMainPin = false;

    /** 根布局View */
    private View myView;

    /**
     * 获取参数
     */
    private void getParams() {
        // Runs before initMode and initData so that myPin and mMode are set before they are read;
        // a missing arguments bundle asks the host activity to finish.
        if (getArguments() == null) {
            mHostActivity.finish();
        }
        // With no MY_PIN entry the pin stays null, and a missing MODE entry reads as 0, the team
        // mode.
        myPin = getArguments().getString(MY_PIN);
        mMode = getArguments().getInt(MODE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Modes 0 and 1 share the team queries and modes 2 and 3 share the personal query; any
        // other mode starts no request here, and initMode has already asked the activity to finish
        // for it.
        if (mMode == 0 || mMode == 1) {
            // 当前为团队版
            initTeamVersionRequest();
        } else if (mMode == 2 || mMode == 3) {
            // 当前模式为普通版-提醒版
            initPersonalVersionRequest();
        }

    }

    /**
     * 设置监听
     */
    private void initListener() {
        // 普通版-提醒版监听
        mPersonalVersionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length, so pasting 12 characters into an empty box
                // shows 12 straight away.
                mInputCountTv.setText(String.format(mHostActivity.getString(R.string.color_audo_reply_input_count),
                        Integer.toString(charSequence.length())));
                // An empty personal text hides confirm, so a blank reply can't be submitted from
                // the button.
                if (charSequence.length() == 0) {
                    // 输入框字数为空，消除确认按钮
                    mConfirmTv.setVisibility(View.GONE);
                } else {
                    mConfirmTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 团队版输入框监听
        mTeamVersionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same counter as the personal box, but for the team editor and its own count
                // view.
                mTeamInputCountTv.setText(String.format(mHostActivity.getString(R.string.color_audo_reply_input_count),
                        Integer.toString(charSequence.length())));
                // The team box first sets confirm from the length, and the main-account rule below
                // can then override it.
                if (charSequence.length() == 0) {
                    // 输入框字数为空，消除确认按钮
                    mConfirmTv.setVisibility(View.GONE);
                } else {
                    mConfirmTv.setVisibility(View.VISIBLE);
                }
                // isMainPin stays false until the main-account check answers, so any edit before
                // then also hides confirm even when the text is not empty.
                if (!isMainPin) {
                    // 非主账号不显示确认按钮
                    mConfirmTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 确认按钮监听
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends on mode alone, so modes 0 and 1 go to the team update and
                // modes 2 and 3 to the personal update.
                if (isTeamVersion()) {
                    // 当前为团队版
                    confirmTeamVersion();
                } else {
                    confirmPersonalVersion();
                }
            }
        });

        // 后退按钮监听
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving; only the confirm path sends the edited text.
                mHostActivity.finish();
            }
        });

        // switchView开关监听
        mSwitchView.setOnStateChangedListener(this);

        // 使用模板话术监听
        mUseTemplateWordTv.setOnClickListener(new View.OnClickListener() {
            // Each tap sends a new template request and replaces mWelcomeWordRequest; the sheet
            // opens only when the answer holds a template.
            @Override
            public void onClick(View view) {
                // 请求模版话术
                requestTemplateWelcomeWord();
            }
        });

        // 模板透明View监听
        mTemplateWordTransparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the clear area outside the template list closes the sheet and its mask
                // without changing the editor.
                mTemplateMaskView.setVisibility(View.GONE);
                mTemplateWordLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 生成Fragment
     *
     * @param myPin
     *         我的pin
     * @param mode
     *         模式 0-团队版 1-团队版欢迎语 2-普通版 3-提醒版
     * @return
     */
    public static AutoReplyContentSettingFragment newInstance(String myPin, int mode) {

        // Arguments go in a Bundle so the fragment can be re-created with the same pin and mode;
        // getParams reads them back under the same keys.
        Bundle bundle = new Bundle();
        bundle.putString(MY_PIN, myPin);
        bundle.putInt(MODE, mode);
        AutoReplyContentSettingFragment fragment = new AutoReplyContentSettingFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * 初始化模式
     */
    private void initMode() {
        if (mMode == 0 || mMode == 1) {
            // 初始化团队版
            initTeamVersionMode();
        } else if (mMode == 2 || mMode == 3) {
            // 初始化普通版 - 提醒版
            initPersonalVersionMode();
        } else {
            // 异常退出
            mHostActivity.finish();
        }
    }

    /**
     * 初始化团队版布局
     */
    private void initTeamVersionMode() {
        // The team panel replaces the personal panel entirely; the text, tips and mode-specific
        // title are the only parts that differ between modes 0 and 1.
        mTeamVersionLl.setVisibility(View.VISIBLE);
        mPersonalVersionLl.setVisibility(View.GONE);
        // Mode 0 and mode 1 differ only in title and tips here; the message type each one edits is
        // chosen later in the query and confirm paths.
        if (mMode == 0) {
            // 团队版
            mTitleTv.setText(R.string.color_audo_reply_teamVersion);
            mTeamVersionTipsTv.setText(R.string.color_audo_reply_teamVersion_tips_helper);
        } else if (1 == mMode) {
            // 团队版---欢迎语
            mTitleTv.setText(R.string.color_audo_reply_welcome);
            mTeamVersionTipsTv.setText(R.string.color_audo_reply_welcome_tips_helper);
        }
    }

    /**
     * Fragment初始化view
     *
     * @param inflater
     *         Inflater
     * @param container
     *         容器
     * @param savedInstanceState
     *         savedInstanceState
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is only inflated here; views are looked up in initView, which onViewCreated
        // calls after this returns.
        myView = inflater.inflate(R.layout.fragment_auto_reply_content_setting, container, false);
        // One Gson instance serves both the response envelope and the list body parsing for the
        // life of the fragment.
        mGson = new Gson();
        return myView;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // All lookups use the root view kept from onCreateView, so this must run before initMode,
        // initData and initListener, which all touch these fields.
        mBackIv = myView.findViewById(R.id.back_iv);
        mTitleTv = myView.findViewById(R.id.title_tv);
        mConfirmTv = myView.findViewById(R.id.confirm_tv);

        mTeamVersionLl = myView.findViewById(R.id.team_version_ll);
        mPersonalVersionLl = myView.findViewById(R.id.personal_version_ll);
        mSwitchButtonRl = myView.findViewById(R.id.switch_button_rl);
        mSwitchButtonTitle = myView.findViewById(R.id.switch_button_title_tv);
        mSwitchView = myView.findViewById(R.id.switch_button);
        mNumCountRl = myView.findViewById(R.id.num_count_rl);
        mNumberCountView = myView.findViewById(R.id.number_count_view);
        mPersonalVersionEditRl = myView.findViewById(R.id.pesonal_version_rl);
        mPersonalVersionEditText = myView.findViewById(R.id.personal_version_et);
        mInputCountTv = myView.findViewById(R.id.personal_count_tv);
        mTeamVersionTipsTv = myView.findViewById(R.id.team_version_tips_tv);
        mUseTemplateWordTv = myView.findViewById(R.id.use_template_word_tv);
        mTemplateMaskView = myView.findViewById(R.id.template_word_mask);
        mTemplateWordLl = myView.findViewById(R.id.template_word_ll);
        mTemplateWordTransparentView = myView.findViewById(R.id.template_word_transparent_view);
        mTemplateWordRv = myView.findViewById(R.id.template_word_rv);
        mTeamVersionEditText = myView.findViewById(R.id.team_version_et);
        mTeamInputCountTv = myView.findViewById(R.id.team_count_tv);
    }

    /**
     * 初始化普通版布局
     */
    private void initPersonalVersionMode() {
        // The edit area and count row start hidden and appear only when the query reports the
        // reply as enabled or the user switches it on.
        mTeamVersionLl.setVisibility(View.GONE);
        mPersonalVersionLl.setVisibility(View.VISIBLE);
        mSwitchButtonRl.setVisibility(View.VISIBLE);
        mNumCountRl.setVisibility(View.GONE);
        mPersonalVersionEditRl.setVisibility(View.GONE);
        // Mode 2 offers the template button and mode 3 hides it; both show the on/off switch with
        // a mode-specific title.
        if (2 == mMode) {
            // 普通版
            mTitleTv.setText(R.string.color_audo_reply_personalVersion);
            mSwitchButtonTitle.setText(R.string.color_audo_reply_personalVersion_title);
            mUseTemplateWordTv.setVisibility(View.VISIBLE);
        } else if (3 == mMode) {
            // 提醒版
            mTitleTv.setText(R.string.color_keep_audio_reply_remind_version);
            mSwitchButtonTitle.setText(R.string.color_event_audio_reply_remind_switch_des);
            mUseTemplateWordTv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否团队版
     *
     * @return true 团队版
     */
    private boolean isTeamVersion() {
        // Matches the team branch in initMode and initData, so both confirm and template clicks
        // route the same modes to the team path.
        return mMode == 0 || mMode == 1;
    }

    /**
     * 确认团队版
     */
    private void confirmTeamVersion() {
        // The text is sent as typed; only the display path runs it through DecodeTool.
        String content = mTeamVersionEditText.getText().toString();
        // 团队版使用消息类型1，欢迎语使用消息类型4
        int msgType = mMode == 0 ? 1 : 4;
        // Nothing is sent unless the text is non-empty and a team entry id was found by the query;
        // if the list had no entry of the needed message type the id stays 0 and a tap does
        // nothing. For example, mode 1 with text and an id of 42 sends type 4 with id 42.
        if (!TextUtils.isEmpty(content) && mTeamWelcomeWordId != 0) {
            // The update carries the entry id, so it changes the existing entry for this message
            // type rather than adding one.
            mUpdateTeamAutoReplyRequest = new AutoReplyRequest("updateVenderAutoReply", myPin, content, msgType,
                    mTeamWelcomeWordId);
            mUpdateTeamAutoReplyRequest.setOnEventListener(message -> {
                // A null request field makes the callback return without a toast and without
                // finishing.
                if (mUpdateTeamAutoReplyRequest == null) {
                    return;
                }
                // An empty response body counts as failure and anything else as success; either
                // way the screen closes afterwards.
                if (TextUtils.isEmpty(mUpdateTeamAutoReplyRequest.mResponseContent)) {
                    ToastUI.showFailure(mHostActivity.getString(R.string.color_toastImPushResultFail));
                } else {
                    ToastUI.showSuccess(mHostActivity.getString(R.string.color_toastImPushResultSuccess));
                }
                mHostActivity.finish();
            });
            // Registers the request with the base fragment through addAutoFinishTasker before it
            // starts executing.
            addAutoFinishTasker(mUpdateTeamAutoReplyRequest);
            mUpdateTeamAutoReplyRequest.execute();
        }
    }

    /**
     * 确认普通版
     */
    private void confirmPersonalVersion() {
        // The personal text is sent even when empty, since only the visibility of confirm guards
        // against a blank value.
        String content = mPersonalVersionEditText.getText().toString();
        // The switch state at tap time decides the enabled flag, so turning the switch off and
        // confirming sends 0 with whatever text is in the box.
        int isOpen = mSwitchView.isOpened() ? FLAG_OPEN : FLAG_CLOSE;
        int msgType;
        int nums;
        // Mode 2 sends message type 1 with a count of 0, while mode 3 sends type 5 with the
        // counter value; for example, mode 3 with the switch on and the counter at 5 sends type 5,
        // count 5, flag 1.
        if (2 == mMode) {
            // 普通版
            msgType = 1;
            nums = 0;
        } else {
            // 提醒版
            msgType = 5;
            nums = mNumberCountView.getCurrentValue();
        }
        // The constructor here takes a count and an enabled flag in addition to the fields the
        // team update uses, and no entry id.
        mUpdatePersonalAutoReplyRequest = new AutoReplyRequest("updateCsAutoReply", myPin, content, msgType, nums, isOpen);
        mUpdatePersonalAutoReplyRequest.setOnEventListener(message -> {
            if (mUpdatePersonalAutoReplyRequest == null) {
                return;
            }
            // Success and failure are judged by the same empty-body rule as the team update, and
            // the activity finishes in both cases.
            if (TextUtils.isEmpty(mUpdatePersonalAutoReplyRequest.mResponseContent)) {
                ToastUI.showFailure(mHostActivity.getString(R.string.color_toastImPushResultFail));
            } else {
                ToastUI.showSuccess(mHostActivity.getString(R.string.color_toastImPushResultSuccess));
            }
            mHostActivity.finish();
        });
        addAutoFinishTasker(mUpdatePersonalAutoReplyRequest);
        mUpdatePersonalAutoReplyRequest.execute();
    }

    /**
     * 团队版网络请求
     */
    private void initTeamVersionRequest() {
        // 判断是否主账号
        mMainAccountConfirmRequest = new MainAccountConfirmRequest(myPin);
        // Two requests start together, so the text can arrive before or after the main-account
        // answer; editability is set only once this callback runs.
        mMainAccountConfirmRequest.setOnEventListener(message -> {
            if (mMainAccountConfirmRequest == null) {
                return;
            }
            // The stored flag also drives the team text watcher, so later edits keep confirm
            // hidden for a non-main account.
            isMainPin = mMainAccountConfirmRequest.mResult;
            setTeamVersionEditable(isMainPin);
        });
        addAutoFinishTasker(mMainAccountConfirmRequest);
        mMainAccountConfirmRequest.execute();

        // 请求团队版自动回复
        mTeamAutoReplyListRequest = new AutoReplyRequest("queryVenderAutoReply", myPin);
        // The query returns all team entries, and the callback picks by message type: type 1 for
        // mode 0 and type 4 for mode 1.
        mTeamAutoReplyListRequest.setOnEventListener(message -> {
            if (mTeamAutoReplyListRequest == null) {
                return;
            }
            // An empty response leaves the editor blank and the entry id at 0, which keeps confirm
            // from sending.
            String content = mTeamAutoReplyListRequest.mResponseContent;
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The response envelope is parsed first and its body re-serialized, so the list parse
            // below sees only the body JSON.
            String strBody = getDataBody(content);
            // A response with no body gives a null listBody, and then nothing is shown.
            TAutoReplyListBody listBody = mGson.fromJson(strBody, TAutoReplyListBody.class);
            if (listBody == null) {
                return;
            }
            // The list may be null; the lookup helper handles that by returning null.
            List<TAutoReplyListBody.AutoReplyList> replyLists = listBody.getAutoReplyList();
            // 消息类型1
            TAutoReplyListBody.AutoReplyList welcome = getAutoReplyListItemFromMsgType(1, replyLists);
            // 消息类型4
            TAutoReplyListBody.AutoReplyList reply = getAutoReplyListItemFromMsgType(4, replyLists);
            // 消息类型1的内容
            String welcome_KPI_Content = welcome == null ? "" : welcome.getContent();
            // 消息类型1的ID
            long welcome_KPI_Id = welcome == null ? 0 : welcome.getId();
            // 消息类型4的内容
            String reply_KPI_Content = reply == null ? "" : reply.getContent();
            // 消息类型4的ID
            long reply_KPI_Id = reply == null ? 0 : reply.getId();

            // Both matches are computed, but only the one for the current mode fills the editor
            // and sets the id used by confirmTeamVersion; a missing entry gives empty text and id
            // 0.
            if (mMode == 0) {
                // 显示团队版内容
                setTeamView(welcome_KPI_Content);
                mTeamWelcomeWordId = welcome_KPI_Id;
            } else if (1 == mMode) {
                // 显示欢迎语
                setTeamView(reply_KPI_Content);
                mTeamWelcomeWordId = reply_KPI_Id;
            }
        });
        addAutoFinishTasker(mTeamAutoReplyListRequest);
        mTeamAutoReplyListRequest.execute();
    }

    /**
     * 提醒版和普通版初始化
     */
    private void initPersonalVersionRequest() {
        // 获取自动回复提醒版自动回复或者普通版自动回复
        mPersonalAutoReplyListRequest = new AutoReplyRequest("queryCsAutoReply", myPin);
        // Parsing mirrors the team query, but a single entry is taken: type 1 for mode 2 and type
        // 5 for mode 3.
        mPersonalAutoReplyListRequest.setOnEventListener(message -> {
            if (mPersonalAutoReplyListRequest == null) {
                return;
            }
            String content = mPersonalAutoReplyListRequest.mResponseContent;
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String strBody = getDataBody(content);
            TAutoReplyListBody listBody = mGson.fromJson(strBody, TAutoReplyListBody.class);
            if (listBody == null) {
                return;
            }
            List<TAutoReplyListBody.AutoReplyList> replyLists = listBody.getAutoReplyList();
            TAutoReplyListBody.AutoReplyList reply = null;
            // Any mode other than 2 reads type 5 here, since only modes 2 and 3 reach this
            // request.
            if (2 == mMode) {
                // 获取普通版的lists
                reply = getAutoReplyListItemFromMsgType(1, replyLists);
            } else {
                // 获取提醒版的lists
                reply = getAutoReplyListItemFromMsgType(5, replyLists);
            }
            // With no matching entry the switch, editor and counter keep the state set by
            // initPersonalVersionMode.
            if (reply != null) {
                if (2 == mMode) {
                    // 普通版
                    setPersonalView(reply.getContent(), reply.getEnableFlag(), 0);
                } else {
                    // 提醒版
                    setPersonalView(reply.getContent(), reply.getEnableFlag(), reply.getNums());
                }
            }
        });
        addAutoFinishTasker(mPersonalAutoReplyListRequest);
        mPersonalAutoReplyListRequest.execute();
    }

    /**
     * 摧毁内部操作
     */
    @Override
    public void onDestroy() {
        // Each request created on this screen is cancelled if it was started, so late callbacks do
        // not act after the fragment is gone.
        super.onDestroy();
        if (mTeamAutoReplyListRequest != null) {
            mTeamAutoReplyListRequest.cancel();
        }
        if (mPersonalAutoReplyListRequest != null) {
            mPersonalAutoReplyListRequest.cancel();
        }
        if (mUpdatePersonalAutoReplyRequest != null) {
            mUpdatePersonalAutoReplyRequest.cancel();
        }
        if (mWelcomeWordRequest != null) {
            mWelcomeWordRequest.cancel();
        }
        if (mMainAccountConfirmRequest != null) {
            mMainAccountConfirmRequest.cancel();
        }
        if (mUpdateTeamAutoReplyRequest != null) {
            mUpdateTeamAutoReplyRequest.cancel();
        }
    }

    /**
     * 初始化View
     *
     * @param view
     *         View
     * @param savedInstanceState
     *         Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: arguments first because every later step reads mMode, views before mode
        // setup, requests before listeners.
        super.onViewCreated(view, savedInstanceState);
        getParams();
        initView();
        initMode();
        initData();
        initListener();
    }

    /**
     * 切换为关闭状态
     *
     * @param sv
     *         SwitchView
     */
    @Override
    public void toggleToOff(SwitchView sv) {
        // Hides both the text area and the count row regardless of mode, then applies the off
        // state to the switch.
        mPersonalVersionEditRl.setVisibility(View.GONE);
        mNumCountRl.setVisibility(View.GONE);
        sv.setOpened(false);
    }

    /**
     * 切换为开启状态
     *
     * @param sv
     *         SwitchView
     */
    @Override
    public void toggleToOn(SwitchView sv) {
        // Only mode 3 shows the reply count row when switched on; the text area is shown for both
        // personal modes.
        if (3 == mMode) {
            mNumCountRl.setVisibility(View.VISIBLE);
        } else {
            mNumCountRl.setVisibility(View.GONE);
        }
        mPersonalVersionEditRl.setVisibility(View.VISIBLE);
        // The listener applies the new state itself with setOpened, so the switch shows whatever
        // state this callback sets.
        sv.setOpened(true);
    }

    /**
     * 设置普通版/提醒版显示内容
     *
     * @param content
     *         自动回复内容
     * @param flag
     *         自动回复是否开启标志
     * @param nums
     *         自动回复数
     */
    private void setPersonalView(String content, int flag, int nums) {
        // Runs on the main thread so views are changed there whatever thread delivers the request
        // callback.
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A flag of 1 opens the switch and shows the editor; any other value, including an
                // unknown one, is treated as off.
                if (FLAG_OPEN == flag) {
                    mSwitchView.setOpened(true);
                    mPersonalVersionEditRl.setVisibility(View.VISIBLE);
                } else {
                    mSwitchView.setOpened(false);
                    mPersonalVersionEditRl.setVisibility(View.GONE);
                }
                // Only mode 3 ties the count row to the flag and updates the counter.
                if (3 == mMode) {
                    // 提醒版
                    if (FLAG_OPEN == flag) {
                        mNumCountRl.setVisibility(View.VISIBLE);
                    } else {
                        mNumCountRl.setVisibility(View.GONE);
                    }
                    // A count of 0 leaves the counter at its current value, so template picks,
                    // which pass 0, keep the user's count.
                    if (nums != 0) {
                        mNumberCountView.setCurrentValue(nums);
                    }
                }
                // The stored text goes through DecodeTool.getDecodeContent before display; setText
                // also triggers the personal text watcher, which updates confirm visibility.
                mPersonalVersionEditText.setText(DecodeTool.getDecodeContent(content));
                // The counter is recomputed from the editor after setText, so it reflects the
                // decoded text length rather than the raw content.
                mInputCountTv.setText(String.format(mHostActivity.getString(R.string.color_audo_reply_input_count),
                        Integer.toString(mPersonalVersionEditText.getText().length())));
            }
        });

    }

    /**
     * 设置团队版布局
     *
     * @param content
     *         团队版 欢迎词
     */
    private void setTeamView(String content) {
        // Posted to the main thread like setPersonalView, since both query callbacks and template
        // clicks call it.
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setText fires the team text watcher, so confirm visibility follows the new
                // length and the main-account flag.
                mTeamVersionEditText.setText(DecodeTool.getDecodeContent(content));
                mTeamInputCountTv.setText(
                        String.format(mHostActivity.getString(R.string.color_audo_reply_input_count), Integer.toString(mTeamVersionEditText.getText().length())));
            }
        });

    }

    /**
     * 团队版编辑态显示
     *
     * @param ismain
     *         当前登录账户是否是主账户
     */
    private void setTeamVersionEditable(boolean ismain) {
        // Called from the main-account callback, so it can run before or after the team text is
        // shown.
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A main account gets confirm and the template controls; the editor stays
                // focusable as laid out.
                if (ismain) {
                    // 是主账户，切换编辑状态
                    mConfirmTv.setVisibility(View.VISIBLE);
                    // 显示模板话术
                    mUseTemplateWordTv.setVisibility(View.VISIBLE);
                    mTemplateWordRv.setVisibility(View.VISIBLE);
                } else {
                    // 非主账户，切换不可编辑状态
                    mConfirmTv.setVisibility(View.GONE);
                    // 当非主账号时，不显示模板话术
                    mUseTemplateWordTv.setVisibility(View.GONE);
                    mTemplateWordRv.setVisibility(View.GONE);
                    // Focus is only removed here and never restored in this fragment, so a
                    // non-main account can't type into the team editor for the rest of the
                    // screen's life.
                    mTeamVersionEditText.setFocusable(false);
                    mTeamVersionEditText.setFocusableInTouchMode(false);
                }
            }
        });
    }

    /**
     * 根据数据按照类型取对应的子项
     *
     * @param type
     *         对应类型
     * @param replyLists
     *         列表数据
     * @return 最后一个匹配类型的子项，没有则为null
     */
    private TAutoReplyListBody.AutoReplyList getAutoReplyListItemFromMsgType(int type, List<TAutoReplyListBody.AutoReplyList> replyLists) {
        // A null or empty list yields null, which callers treat as no saved entry.
        if (replyLists == null || replyLists.size() == 0) {
            return null;
        }
        TAutoReplyListBody.AutoReplyList target = null;
        // The loop does not stop at the first hit, so the last match wins; with types [1, 4, 1]
        // and type 1 it returns the third item.
        for (TAutoReplyListBody.AutoReplyList bean : replyLists) {
            if (type == bean.getMessageType()) {
                target = bean;
            }
        }
        return target;
    }

    /**
     * 请求模板话术
     */
    private void requestTemplateWelcomeWord() {
        mWelcomeWordRequest = new WelcomeWordRequest(myPin);
        // The answer holds two template lists, and both are passed on so the display step can pick
        // one by mode.
        mWelcomeWordRequest.setOnEventListener(message -> {
            WelcomeWordRequest.RequestBody body = mWelcomeWordRequest.mResult;
            // A missing body or template leaves the sheet closed, so a failed request shows
            // nothing.
            if (body == null) {
                return;
            }
            WelcomeWordRequest.Template template = body.getTemplate();
            if (template == null) {
                return;
            }
            // getIm supplies the IM templates and getJimi the JIMI templates; either may be null,
            // and the adapter receives it as is.
            List<WelcomeWordRequest.TemplateContent> itemList = template.getIm();
            List<WelcomeWordRequest.TemplateContent> kpiList = template.getJimi();
            setTemplateWelcomeWord(itemList, kpiList);
        });
        addAutoFinishTasker(mWelcomeWordRequest);
        mWelcomeWordRequest.execute();
    }

    /**
     * 设置模板话术
     *
     * @param items
     *         IM欢迎语
     * @param kpis
     *         JIMI欢迎语
     */
    private void setTemplateWelcomeWord(List<WelcomeWordRequest.TemplateContent> items, List<WelcomeWordRequest.TemplateContent> kpis) {
        // Runs on the main thread because it is reached from the template request callback.
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示模板话术
                mTemplateWordRv.setLayoutManager(new LinearLayoutManager(mHostActivity));
                // 设置每行直接的分割线显示
                if (mTemplateWordRv.getItemDecorationCount() == 0) {
                    mTemplateWordRv.addItemDecoration(new DividerItemDecoration(mHostActivity, DividerItemDecoration.VERTICAL));
                }
                List<WelcomeWordRequest.TemplateContent> data = null;
                // Modes 0 and 2 use the IM list, and modes 1 and 3 use the JIMI list.
                if (mMode == 0 || mMode == 2) {
                    // 团队版和普通版显示IM模板
                    data = items;
                } else {
                    // 其他情况显示JIMI模板
                    data = kpis;
                }
                // A fresh adapter is built for each answer, replacing the previous list.
                TemplateWordAdapter adapter = new TemplateWordAdapter(mHostActivity, data);
                // The lambda-style listener needs an effectively final reference, so the chosen
                // list is copied into this local.
                List<WelcomeWordRequest.TemplateContent> finalData = data;
                adapter.setClickListener(new TemplateWordAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position > finalData.size()) {
                            return;
                        }
                        // 显示具体的点击设置
                        if (isTeamVersion()) {
                            // 团队版
                            setTeamView(finalData.get(position).getContent());
                        } else {
                            // Passing FLAG_OPEN turns the switch on and shows the editor, and a
                            // count of 0 keeps the current counter.
                            setPersonalView(finalData.get(position).getContent(), FLAG_OPEN, 0);
                        }
                        // 消除话术layout
                        mTemplateWordLl.setVisibility(View.GONE);
                        // 消除透明遮罩
                        mTemplateMaskView.setVisibility(View.GONE);
                    }
                });
                // The mask and list are shown only after the adapter is attached, so the sheet
                // opens already filled.
                mTemplateWordRv.setAdapter(adapter);
                // 显示遮罩
                mTemplateMaskView.setVisibility(View.VISIBLE);
                // 显示模板话术
                mTemplateWordLl.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 获取Response Body
     *
     * @param content
     *         String 数据
     * @return 可用的json body
     */
    private String getDataBody(String content) {
        // Parses the whole response into the envelope type, then takes its body as a generic
        // object.
        ColorResponsePojo responsePojo = mGson.fromJson(content, ColorResponsePojo.class);
        Object obj = responsePojo.getBody();
        String body = "";
        // A null body gives an empty string, which callers then pass to the list parse.
        if (obj != null) {
            // The body object is written back to JSON so it can be parsed again into the concrete
            // list type.
            body = new Gson().toJson(obj);
        }

        return body;
    }
}
