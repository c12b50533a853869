/*
 * Shows the saved scan history as a list whose rows can be deleted one by one, cleared together or
 * opened. onCreate sets the layout and status bar, then initViews loads records through
 * ScanHistoryHelper, sorts them into dataList and hands that same list to the adapter, so every
 * change goes through dataList followed by an adapter notify call. A click passes the record to
 * the onItemClick hook and, if that returns false, opens the text edit screen. The clicked index
 * is kept in riskPosition so the risk dialog can refresh that record's time. onStop writes
 * dataList back through ScanHistoryHelper, which is how deletions and time changes persist.
 */
package com.jd.scan.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scanner.history.ui.adapter.ScanHistoryAdapter;

import com.google.zxing.BarcodeFormat;
import com.jd.scan.bean.ScanHistoryDataBean;
import com.jd.scan.text.ScanTxtEditActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.unification.statusbar.IStatusController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import java.util.ArrayList;
import java.util.List;

import scanutil.ScanHistoryHelper;

/**
 * @description : 扫码历史页面
 */

public class ScanHistoryActivity extends Activity implements IStatusController {
    private RecyclerView recyclerView;
    private List<ScanHistoryDataBean> dataList = new ArrayList<>();
    private ViewStub emptyViewStub;
    private TextView clearButton;
    private TextView statusBarView;
    private LinearLayoutManager layoutManager;
    private ScanHistoryAdapter adapter;
    /**
     * Index of the last clicked row, used by the risk dialog; -1 means none.
     */
    private int riskPosition = -1;
    /**
     * Time in ms of the last accepted row click, used for the one-second debounce.
     */
    private long lastClickTime =0;

    private void initViews() {
        immersive(true);

        // Must run before showEmptyView below, which recolors clearButton, a field assigned only
        // in initClickListeners.
        initClickListeners();

        List<ScanHistoryDataBean> list = ScanHistoryHelper.loadHistory(this);
        // A null or empty load leaves dataList empty and shows the empty page right away.
        if (list != null && list.size() > 0) {
            ScanHistoryHelper.sortHistory(list);
            dataList.addAll(list);
        } else {
            showEmptyView();
        }

        recyclerView = (RecyclerView) findViewById(R.id.scan_history_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider takes layoutManager's orientation, vertical by default, which matches the
        // list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.scan_list_line_shap));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter holds dataList itself, so later edits to the list appear only after a notify
        // call.
        adapter = new ScanHistoryAdapter(dataList,this);
        recyclerView.setAdapter(adapter);

        adapter.deleteListener = new ScanHistoryAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                // Skips a stale position that is past the end of the list.
                if (pos < dataList.size()) {
                    dataList.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    // Rebinds the rows after the removed one so their positions stay correct;
                    // deleting row 2 of 5 leaves 4 rows and rebinds rows 2 and 3.
                    adapter.notifyItemRangeChanged(pos, dataList.size() - pos);
                    if (dataList.size() == 0) { // 历史记录为空,显示空白页
                        showEmptyView();
                    }
                }
            }
        };

        adapter.recordClickListener = new ScanHistoryAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(int position) {
                ScanHistoryDataBean resultMsgEntry = dataList.get(position);
                if (resultMsgEntry == null) {
                    return;
                }
                long time = System.currentTimeMillis();
                // Clicks within 1000 ms of the last accepted one are dropped without updating
                // lastClickTime, so clicks at 5000, 5600 and 6100 ms open only the first and
                // third.
                if (time - lastClickTime < 1000) { // 防止快速连续点击跳转多个页面
                    return;
                }
                lastClickTime = time;
                // Stored before onItemClick so that a risk dialog it opens can refer to this row.
                riskPosition = position;
                boolean isRisk = ScanHistoryActivity.this.onItemClick(ScanHistoryActivity.this
                        ,resultMsgEntry.getContentMsg(),resultMsgEntry.getBarcodeFormat(),resultMsgEntry.getSource());

                // false means the hook did not handle the record, so its raw content opens in the
                // text edit screen.
                if (!isRisk) {
                    ScanTxtEditActivity.actionStart(ScanHistoryActivity.this, resultMsgEntry.getContentMsg());
                }
            }
        };

    }

    private void initClickListeners() {
        clearButton = (TextView) findViewById(R.id.scan_history_clear);
        findViewById(R.id.scan_history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows no dialog when the list is already empty or the activity is closing.
                if (isFinishing() || dataList == null || dataList.size() <= 0) {
                    return;
                }
                final JDDialog dialog = new JDDialog(ScanHistoryActivity.this);
                dialog.setContentView(R.layout.jd_dialog);
                dialog.titleView = (TextView) dialog.findViewById(2131303839);
                dialog.titleView.setText("提示");
                dialog.messageView = (TextView) dialog.findViewById(2131303838);
                dialog.setMessage("要清除全部扫描历史？", true);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.jd_dialog_drawable_layer);
                dialog.posButton = (Button) dialog.findViewById(2131301584);
                dialog.posButton.setText("全部清空");
                dialog.negButton = (Button) dialog.findViewById(2131301303);
                dialog.negButton.setText("依然保留");
                // Clears only the list in memory; onStop then saves the empty list, which makes
                // the clear persist.
                dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dataList.clear();
                        // A whole-set refresh, since every row is gone.
                        adapter.notifyDataSetChanged();
                        showEmptyView();
                    }
                });
                dialog.setOnRightButtonClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    public static void actionStart(Context context) {
        // Opens the history page with no extras, because it builds everything from stored history.
        Intent intent = new Intent(context, ScanHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 更新风险item扫描时间
     */
    private void updateItemTime(int position) {
        // The -1 set on dialog cancel (and before any row is clicked) is skipped, as is a position
        // left past the end of the list after rows were deleted.
        if (position >= 0 && position < dataList.size()) {
            ScanHistoryDataBean resultMsgEntry2 = dataList.get(position);
            // Only the in-memory record changes; it is written out when onStop saves dataList.
            resultMsgEntry2.setTime(System.currentTimeMillis());
        }
    }

    private void showEmptyView() {
        // The stub is cached because after its first inflation it leaves the view hierarchy, and a
        // new lookup by its id would no longer find it.
        if (emptyViewStub == null) {
            emptyViewStub = (ViewStub) findViewById(R.id.scan_history_empty);
        }
        emptyViewStub.setVisibility(View.VISIBLE);
        // Recolors the clear button text once the list has become empty.
        clearButton.setTextColor(-10066330);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnStatusBarTintUtil.defaultSetTranslucent(this);
        setContentView(R.layout.activity_scan_history);
        if (UnStatusBarTintUtil.isEnable(this)) { // 是否支持设置沉浸式
            // statusBarHint supplies the style value passed for the status bar.
            UnStatusBarTintUtil.setStatusBar4Base(this, statusBarHint());
        }
        UnStatusBarTintUtil.setStatusBarLightMode(this);
        // Runs after setContentView because every view lookup in it needs the layout.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void immersive(boolean enable) {
        statusBarView = (TextView) findViewById(R.id.scan_status_view);
        // Sizes the placeholder to the system status bar height, so content sits below the
        // translucent bar set in onCreate.
        statusBarView.setHeight(UnStatusBarTintUtil.getStatusBarHeight(ScanHistoryActivity.this));
        statusBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public int statusBarHint() {
        return 1;
    }

    @Override
    public boolean statusBarTransparentEnable() {
        return false;
    }

    @Override
    public boolean isDisplayCutout() {
        return false;
    }
    
    /**保存扫码历史*/
    @Override
    public void onStop() {
        if (dataList != null) {
            // Saves the list with any deletions, a clear-all and refreshed times. onStop also
            // fires when another screen opens over this one, so opening a row saves as well.
            ScanHistoryHelper.saveHistory(this,dataList);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 　风险 Dialog 点击事件
     */
    public void showRiskDialog (Uri uri) {
        // The first listener forgets the clicked row by resetting riskPosition to -1, and the
        // second refreshes that row's time. The dialog is built either way but shown only while
        // the activity is not finishing.
        JDDialog dialog = ScanHistoryHelper.createRiskDialog(ScanHistoryActivity.this, uri, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                riskPosition = -1;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateItemTime(riskPosition);
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 　子类实现
     * 　扫码结果处理/跳转处理
     *   @param content 码内容
     *   @param barcodeFormat 码格式
     *   @param fromType 来源
     *   @return 是否已处理
     */
    public boolean onItemClick (Context context,String content,BarcodeFormat barcodeFormat,String fromType) {
        // Returning false here sends every click to the text edit screen; an override returns true
        // once it has handled the code itself.
        return false;
    }

    public Context getContext() {
        return ScanHistoryActivity.this;
    }

    /**
     * 更新风险item的扫描时间
     */
    public void arrangeMentList () {
        // A public route to the same time refresh, which does nothing while riskPosition is -1.
        updateItemTime(riskPosition);
    } 
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public String getServerConfigValue() {
        return null;
    }
}
