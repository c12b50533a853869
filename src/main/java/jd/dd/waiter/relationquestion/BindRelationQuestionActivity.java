/*
 * Lets an account choose which common questions to bind, in team or personal mode as chosen by the
 * launching intent. onCreate reads the intent extras, wires the list and buttons, then loads data.
 * RelationQuestionRequest callbacks fill mQuestionList and push the questions and the bound ids
 * into BindRelationQuestionAdapter. In team mode the bound ids are the comma-separated ones passed
 * in the intent, while in personal mode a second request replaces them with the server's set.
 * Confirming returns the ticked entities as the "update_faqs" result and finishes, and a local
 * notify with key "reload_relation_question_data" loads everything again.
 */
package jd.dd.waiter.relationquestion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.RelationQuestionRequest;
import jd.dd.network.http.entity.RelationQuestionEntity;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.util.LogUtils;

/**
 * 常见问题/团队常见问题 绑定
 */
public class BindRelationQuestionActivity extends AbstractActivity implements View.OnClickListener {

    /**
     * Values for the KEY_TYPE extra. loadData treats any value other than TEAM_VERSION as the
     * personal flow.
     */
    public static final int TEAM_VERSION = 0;
    public static final int PERSONAL_VERSION = 1;

    public static final String KEY_TYPE = "type";
    public static final String KEY_SELECTED_IDS = "key_selected_ids";
    public static final String KEY_PIN = "myPin";
    public static final String KEY_DATA = "data";
    public static final String KEY_UN_MODIFY = "key_un_modify";

    public static final String KEY_MASTER_PIN = "master_pin";

    private BindRelationQuestionAdapter mAdapter;

    private String myPin;
    private int mType;
    /**
     * Starts from the intent extra. In personal mode each load replaces this set with a new one
     * built from the server response.
     */
    private Set<Long> mSelectedIds; // 已绑定
    private ArrayList<RelationQuestionEntity> mQuestionList; // 问题列表

    private View emptyLayout; // 空布局
    private View contentLayout; // 布局容器

    /**
     * When false, the check-questions button is hidden in initView.
     */
    private boolean isMasterPin; // 主账号登录入口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);

        // initView reads isMasterPin, and loadData reads mType, so initArguments must run first.
        initArguments();
        initView();
        loadData();
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }
        final String key = intent.getStringExtra("key");
        // Other keys are ignored. A reload reapplies mSelectedIds (team) or the server set
        // (personal) to the adapter, so ticks that were not confirmed are replaced.
        if (TextUtils.equals(key, "reload_relation_question_data")) {
            loadData();
        }
    }

    private void initArguments() {
        try {
            myPin = getIntent().getStringExtra(KEY_PIN);
            // A missing type extra falls back to PERSONAL_VERSION.
            mType = getIntent().getIntExtra(KEY_TYPE, PERSONAL_VERSION);
            isMasterPin = getIntent().getBooleanExtra(KEY_MASTER_PIN, false);
            mSelectedIds = new HashSet<>();
            String ids = getIntent().getStringExtra(KEY_SELECTED_IDS);
            // Each piece is trimmed and parsed on its own, and a piece that fails is logged and
            // skipped without losing the others. For example, "12, 34,x" yields {12, 34}.
            if (ids != null && !ids.isEmpty()) {
                String[] arrIds = ids.split(",");
                for (String id : arrIds) { // 放进已绑定ids
                    try {
                        mSelectedIds.add(Long.parseLong(id.trim()));
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void initView() {
        // 1.back
        findViewById(2131296613).setOnClickListener(this);
        // 1.常见问题列表
        RecyclerView recyclerView = (RecyclerView) findViewById(2131296666);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BindRelationQuestionAdapter(this);
        recyclerView.setAdapter(mAdapter);
        emptyLayout = findViewById(2131298038);
        contentLayout = findViewById(2131297580);

        // 2.查看常见问题
        TextView checkBtn = (TextView) findViewById(2131297988);
        checkBtn.setOnClickListener(this);
        if (!isMasterPin) {
            checkBtn.setVisibility(View.GONE);
        }
        // 4.确认更新绑定
        findViewById(2131297535).setOnClickListener(this);
        // 5.ListItem点击
        mAdapter.setOnItemOperateListener(new BindRelationQuestionAdapter.OnItemOperateListener() {
            @Override
            public void onLinked(RelationQuestionEntity entity) {
                startToEditActivity(entity);
            }
        });
    }

    private void loadData() {
        if (mType == TEAM_VERSION) {
            getGroupQuestionAndSelectedRequest();
        } else {
            getQuestionAndSelectedRequest();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the same view ids whose click listeners were set in initView.
        int id = view.getId();
        if (id == 2131297988) {
            startToCheckActivity();
        } else if (id == 2131297535) {
            updateSelectedQuestionRequest();
        } else if (id == 2131296613) {
            back();
        }
    }

    /**
     * 【个人】常见问题及绑定
     */
    private void getQuestionAndSelectedRequest() {
        // The two requests run at the same time. Only the question request dismisses the dialog
        // and toggles the empty layout, while the selection request only sets the adapter's ticks.
        // Either can finish first, and the adapter ends up with both.
        showRequestDialog();
        // 1.获取问题列表
        final RelationQuestionRequest request = new RelationQuestionRequest(this, myPin, 1);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(final Message msg) {
                dismissRequestDialog();
                if (request == null) {
                    return;
                }
                // A null or empty answer shows the empty layout and leaves mQuestionList as it
                // was.
                if (request.mResponseQuestionData != null && !request.mResponseQuestionData
                        .isEmpty()) {
                    showEmptyLayout(false);
                    mQuestionList = request.mResponseQuestionData;
                    if (mAdapter != null) {
                        mAdapter.setData(mQuestionList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showEmptyLayout(true);
                }
            }
        });
        request.execute();
        // 2.请求已选择的
        final RelationQuestionRequest requestSelected = new RelationQuestionRequest(this, myPin, 6);
        addAutoFinishTasker(requestSelected);
        requestSelected.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(final Message msg) {
                if (requestSelected == null) {
                    return;
                }
                // A new set is made rather than clearing the old one, and a null or empty response
                // leaves no question ticked.
                mSelectedIds = new HashSet<>();
                if (requestSelected.mResponseSelectedData != null && !requestSelected
                        .mResponseSelectedData.isEmpty()) {
                    mSelectedIds.addAll(requestSelected.mResponseSelectedData);
                }
                if (mAdapter != null) {
                    mAdapter.setSelectedData(mSelectedIds);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        requestSelected.execute();
    }

    /**
     * 【团队】常见问题及绑定
     */
    private void getGroupQuestionAndSelectedRequest() {
        showRequestDialog();
        // 1.获取团队常见问题
        final RelationQuestionRequest request = new RelationQuestionRequest(this, myPin, 7);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(final Message msg) {
                dismissRequestDialog();
                if (request == null) {
                    return;
                }
                if (request.mResponseQuestionData != null && !request.mResponseQuestionData
                        .isEmpty()) {
                    showEmptyLayout(false);
                    mQuestionList = request.mResponseQuestionData;
                    if (mAdapter != null) {
                        mAdapter.setData(mQuestionList);
                        // 2.团队已绑定
                        mAdapter.setSelectedData(mSelectedIds);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showEmptyLayout(true);
                }
            }
        });
        request.execute();
    }

    /**
     * Linear search by id. It returns null when the list is empty or no entity matches.
     */
    private RelationQuestionEntity getTargetQuestion(long id) {
        if (mQuestionList == null || mQuestionList.isEmpty()) {
            return null;
        }
        for (RelationQuestionEntity entity : mQuestionList) {
            if (entity.id == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * The empty and content layouts are always set to opposite visibility.
     */
    private void showEmptyLayout(boolean isEmpty) {
        if (isEmpty) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startToCheckActivity() {
        Intent intent = new Intent(this, CheckRelationQuestionActivity.class);
        intent.putExtra(KEY_PIN, myPin);
        // The question list is attached only after it has loaded; otherwise the check screen gets
        // only the pin.
        if (mQuestionList != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_DATA, mQuestionList);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void startToEditActivity(RelationQuestionEntity entity) {
        Intent intent = new Intent(this, EditRelationQuestionActivity.class);
        intent.putExtra(KEY_PIN, myPin);
        // Every edit launch from this screen passes KEY_UN_MODIFY as true.
        intent.putExtra(KEY_UN_MODIFY, true);
        if (entity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_DATA, entity);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 返回已选择的常见问题
     */
    private void updateSelectedQuestionRequest() {
        // Nothing happens until the question list has loaded. The result contains the adapter's
        // ticked entities in list order.
        if (mAdapter != null && mQuestionList != null) {
            ArrayList<RelationQuestionEntity> selectIds = mAdapter.getSelectedDataEntity();
            Intent intent = new Intent();
            intent.putExtra("update_faqs", selectIds);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
