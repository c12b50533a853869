/*
 * Loads the default quick-reply templates and shows the groups in one list and the highlighted
 * group's phrases in another. It also imports the groups the user ticks. onCreate reads the pin,
 * builds both lists and requests the templates. The reply is posted through DataHandler, which
 * fills the group list and highlights group 0. On confirm, the ticked groups are imported one at a
 * time: create the group on the server, save it locally, add its phrases, then move to the next
 * group. The first failure ends the chain. A request dialog covers both the fetch and the import.
 */
package jd.dd.waiter.v2.quickreply.edit;

import jd.dd.waiter.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.entities.TemplateGroupPhase;
import jd.dd.network.http.entities.TemplatePhase;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddPhaseList;
import jd.dd.network.http.protocol.TGetDefaultPhase;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 快捷短语模版列表界面
 */

public class QuickReplyTemplateListActivity extends AbstractActivity
    implements View.OnClickListener, QuickReplyTemplateGroupAdapter.OnTemplateGroupClickListener {

    private static final int WHAT_REFRESH = 1;

    private QuickReplyTemplateGroupAdapter mGroupAdapter;
    private QuickReplyTemplateAdapter mTemplateAdapter;

    /**
     * The same list is given to the group adapter, so a row position and an index here refer to
     * the same group.
     */
    private List<TemplateGroupPhase> mTemplateGroups;

    private String myPin;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickreply_template_activity);
        // getStringExtra yields null when the extra is missing, and the pin is passed unchanged to
        // every request below.
        myPin = getIntent().getStringExtra("key_mypin");
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void addAllTemplateGroupPhase(List<TemplateGroupPhase> datas) {
        // A null result from the adapter or an empty selection ends here, before any dialog is
        // shown.
        if (datas == null || datas.isEmpty()) {
            //模板为空，不需要执行导入
            return;
        }

        showRequestDialog();
        addTemplateGroupPhase(0, datas);
    }

    private class DataHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REFRESH:
                    // A null or empty template result leaves both lists as they were.
                    List<TemplateGroupPhase> groupPhaseList = (List<TemplateGroupPhase>)msg.obj;
                    if (groupPhaseList == null || groupPhaseList.isEmpty()) {
                        break;
                    }

                    mTemplateGroups = groupPhaseList;
                    mGroupAdapter.setData(groupPhaseList);
                    // Highlights the first group so its phrases show at once.
                    onTemplateGroupClick(0);
                    break;
            }
        }
    }

    /**
     * 递归添加新分组
     */
    private void addTemplateGroupPhase(int index, final List<TemplateGroupPhase> templateGroups) {
        // Reached only after every group has succeeded. With 3 groups, the calls run with index 0,
        // 1 and 2, and index 3 stops here.
        if (index >= templateGroups.size()) {
            BCLocaLightweight.notifyRefreshQuickReplay(this);
            dismissRequestDialog();
            ToastUI.showSuccess("添加完成！");
            return;
        }

        final TemplateGroupPhase groupPhase = templateGroups.get(index);
        // The next group starts only inside the phrase callback, so the requests run strictly one
        // after another, never in parallel.
        addNewGroup(groupPhase.groupName, new OnAddFinishListener<Integer>() {
            @Override
            public void onAddFinish(boolean isSuccess, Integer groupId) {
                if (!isSuccess) {
                    // Groups imported before the failure are kept, so a refresh broadcast is still
                    // sent for them.
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyTemplateListActivity.this);
                    dismissRequestDialog();
                    ToastUI.showToast("分组：" + groupPhase.groupName + "添加失败，已停止后续添加行为！");
                    return;
                }

                addPhaseList(groupId, groupPhase.phaseList, new OnAddFinishListener() {
                    @Override
                    public void onAddFinish(boolean isSuccess, Object o) {
                        if (!isSuccess) {
                            // The group already exists remotely and locally, but its phrases
                            // failed; the chain stops and that group is kept.
                            BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyTemplateListActivity.this);
                            dismissRequestDialog();
                            ToastUI.showToast("分组：" + groupPhase.groupName + "之中的快捷短语添加失败！");
                            return;
                        }

                        addTemplateGroupPhase(index + 1, templateGroups);
                    }
                });
            }
        });
    }

    /**
     * 添加新分组
     */
    private void addNewGroup(String groupName, final OnAddFinishListener listener) {
        final TAddAPhaseGroup mTAddGroup = new TAddAPhaseGroup(myPin);
        mTAddGroup.setParam(groupName);
        addAutoFinishTasker(mTAddGroup);
        mTAddGroup.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // When this check fails, the listener is never called, so the chain stops and the
                // dialog is left as it is.
                if (AsyncUtils.checkInValid(QuickReplyTemplateListActivity.this)) {
                    return;
                }

                final IepAddAPhaseGroup mData = mTAddGroup.mData;
                // Success needs both code 1 and a body. For code 206 the server message is also
                // shown. Every failure reports false with a null id.
                if (mData == null || mTAddGroup.code != 1) {
                    if (mTAddGroup.code == 206) {
                        ToastUI.showToast(mTAddGroup.msg);
                    }

                    listener.onAddFinish(false, null);
                    return;
                }

                // The server-assigned id and the group name are saved locally before success is
                // reported. That id is then used to attach the phrases.
                TbPhase groupData = new TbPhase();
                groupData.groupid = mData.groupid;
                groupData.group_name = mTAddGroup.getGroupName();

                QuickReplyDBHelper.saveAPhaseGroup(myPin, groupData);

                listener.onAddFinish(true, mData.groupid);
            }
        });
        mTAddGroup.execute();
    }

    public interface OnAddFinishListener<T> {
        void onAddFinish(boolean isSuccess, T data);
    }


    /**
     * 添加模板包含的快捷短语
     */
    private void addPhaseList(int groupId, List<TemplatePhase> templatePhaseList, final OnAddFinishListener listener) {
        final TAddPhaseList mAddPhaseList = new TAddPhaseList(myPin);
        addAutoFinishTasker(mAddPhaseList);
        mAddPhaseList.setParams(groupId, templatePhaseList);
        mAddPhaseList.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // Only code 1 counts as success. Unlike addNewGroup, there is no activity check
                // before the listener runs.
                if (mAddPhaseList.code == 1) {
                    listener.onAddFinish(true, null);
                } else {
                    listener.onAddFinish(false, null);
                }
            }
        });
        mAddPhaseList.execute();
    }

    private void getDefaultTemplate() {
        final TGetDefaultPhase mGetDefaultPhase = new TGetDefaultPhase(myPin);
        addAutoFinishTasker(mGetDefaultPhase);
        mGetDefaultPhase.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // Closed on both outcomes, before the result is handled.
                dismissRequestDialog();
                if (((ColorGatewayPost) mGetDefaultPhase).code == 1) {
                    // The result goes through the handler, so the adapter updates happen in
                    // handleMessage and not in this callback.
                    Message handlerMsg = Message.obtain();
                    handlerMsg.what = WHAT_REFRESH;
                    handlerMsg.obj = mGetDefaultPhase.getData();
                    mHandler.sendMessage(handlerMsg);
                } else {
                    ToastUI.showToast("模版获取失败！");
                }
            }
        });
        showRequestDialog();
        mGetDefaultPhase.execute();
    }

    private void initData() {
        // The handler must exist before the request starts, because the response callback sends to
        // it.
        mHandler = new DataHandler();
        getDefaultTemplate();
    }

    private void initView() {
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_title_sure).setOnClickListener(this);

        RecyclerView groupRecyclerView = findViewById(R.id.rv_group_list);
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGroupAdapter = new QuickReplyTemplateGroupAdapter(this, this);
        groupRecyclerView.setAdapter(mGroupAdapter);

        RecyclerView templateRecyclerView = findViewById(R.id.rv_template_list);
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTemplateAdapter = new QuickReplyTemplateAdapter(this);
        templateRecyclerView.setAdapter(mTemplateAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_title_sure:
                List<TemplateGroupPhase> phases = mGroupAdapter.getSelectGroupsIndex();
                addAllTemplateGroupPhase(phases);
                break;
        }
    }

    @Override
    public void onTemplateGroupClick(int index) {
        // Ignored until templates have loaded; the index is used as given against the shared group
        // list.
        if (mTemplateGroups == null || mTemplateGroups.isEmpty()) {
            return;
        }

        TemplateGroupPhase phase = mTemplateGroups.get(index);
        if (phase == null) {
            return;
        }

        // The highlight moves first, then the phrase list is replaced; both adapters redraw in
        // full.
        mGroupAdapter.setCheckedGroup(index);
        mGroupAdapter.notifyDataSetChanged();

        mTemplateAdapter.setData(phase.phaseList);
        mTemplateAdapter.notifyDataSetChanged();
    }

}
