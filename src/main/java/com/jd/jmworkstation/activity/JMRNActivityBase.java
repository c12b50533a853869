/*
 * Shows a fixed list of React Native module entries in a RecyclerView. When an entry is tapped it
 * either mounts a JMRNModuleFragment into the fl_inner container or calls
 * AuthorityManager.requestModuleUpgrade for that module. Responses arrive through
 * handleAsycData(Map), which sends request type 21001 to handleUpgradeResponse; that method shows
 * a toast and opens the module from its upgrade path when an upgrade is flagged. The newest
 * mounted fragment is kept in moduleFragment so that activity results, key-up events and new
 * intents reach it first.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.protocolbuf.ReactNativeBuf;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.rn.fragment.JMRNModuleFragment;
import com.jd.jmworkstation.rn.model.JMRNModuleSection;
import com.jd.jmworkstation.rn.model.ModuleInfo;
import com.jd.jmworkstation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMRNActivityBase extends JMTopbarBaseActivity {
    private JMRNActivityBase.ModuleListAdapter moduleAdapter;
    /**
     * Null until openModule first runs; while it is null, onKeyUp and onNewIntent fall back to the
     * base activity's handling.
     */
    private JMRNModuleFragment moduleFragment;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_rn_module;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle("Modules");

        recyclerview.setBackgroundColor(Color.WHITE);
        moduleAdapter = new ModuleListAdapter(createModuleList());

        // Item size does not depend on the adapter's contents, so RecyclerView can skip
        // re-measuring the list itself when items change.
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mSelf);
        recyclerview.setLayoutManager(layoutmanager);

        // LinearLayoutManager is already vertical by default, so this call only restates that
        // orientation after the manager is attached.
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        recyclerview.setAdapter(moduleAdapter);

        // Entries with openDirectly set are opened at once. Any other entry triggers an upgrade
        // request keyed by the module name, with an empty second argument.
        moduleAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) -> {
                JMRNModuleSection moduleSec = (JMRNModuleSection) baseQuickAdapter.getItem(i);
                if (moduleSec != null) {
                    ModuleInfo module = moduleSec.t;

                    if (module.openDirectly) {
                        // without a download url the bundle is loaded locally
                        boolean localMode = TextUtils.isEmpty(module.url);
                        // Example: the jmapi entry has a url, so localMode is false and the
                        // fragment receives that url; the first JDReactFWMarket entry has no url,
                        // so localMode is true.
                        openModule(module.name, module.jsBundle, module.url, localMode);
                    } else {
                        if (module != null) {
                            AuthorityManager.getInstance().requestModuleUpgrade(module.name, "");
                        }
                    }
                }
        });
    }

    /**
     * Event-based callbacks go straight to the base class; only the Map-based overload below
     * reacts to responses here.
     */
    @Override
    public boolean handleAsycData(NetEvent event){
        return super.handleAsycData(event);
    }


    /**
     * Used for upgrade responses, so these modules always open in non-local mode.
     */
    private void openModule(String rnName, String bundle, String url) {
        openModule(rnName, bundle, url, false);
    }
    /**
     * Packs the parameters into fragment arguments under the keys url, jsBundle, component and
     * mode, then adds a new fragment to fl_inner. Each call adds one more fragment without
     * removing earlier ones, and moduleFragment is repointed to the newest.
     */
    private void openModule(String rnName, String bundle, String url, boolean localMode) {

        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("jsBundle", bundle);
        arguments.putString("component", rnName);
        arguments.putBoolean("mode", localMode);

        JMRNModuleFragment moduleFragment = new JMRNModuleFragment();
        moduleFragment.setArguments(arguments);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_inner, moduleFragment);
        // commit() only schedules the add; the transaction runs later on the main thread.
        ft.commit();
        this.moduleFragment = moduleFragment;
    }

    /**
     * Builds the static list in display order, wrapping each ModuleInfo in a section item. Only
     * the first two entries set openDirectly and jsBundle here, so what a tap on the last two does
     * depends on ModuleInfo's defaults.
     */
    private List<JMRNModuleSection> createModuleList(){

        ModuleInfo remoteMarket = new ModuleInfo("JDReactFWMarket", "测试版本");
        remoteMarket.openDirectly = true;
        remoteMarket.jsBundle = "jsbundles/JDReactFWMarket";

        ModuleInfo remoteMarketJmapi = new ModuleInfo("jmapi", "测试版本");
        remoteMarketJmapi.openDirectly = true;
        remoteMarketJmapi.jsBundle = "jmapi.android";
        remoteMarketJmapi.url = "http://assets.example/test/jmapi.zip";

        ModuleInfo defaultRnMarket = new ModuleInfo("RN2048", "0");
        ModuleInfo remoteMarketOld = new ModuleInfo("JDReactFWMarket", "0.0");

        List<JMRNModuleSection> moduleList = new ArrayList<JMRNModuleSection>();
        moduleList.add(new JMRNModuleSection(remoteMarket));
        moduleList.add(new JMRNModuleSection(remoteMarketJmapi));
        moduleList.add(new JMRNModuleSection(defaultRnMarket));
        moduleList.add(new JMRNModuleSection(remoteMarketOld));

        return moduleList;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results are handed only to the mounted module fragment.
        if (moduleFragment != null) {
            moduleFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The module fragment gets first chance at every key release; the activity's own handling runs
     * only when the fragment reports that it did not consume the event.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (moduleFragment != null) {
            handled = moduleFragment.handleBackKey(keyCode, event);
        }

        return handled ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent){
        // While a module is open, the new intent goes to the fragment and the base onNewIntent is
        // skipped.
        if (moduleFragment!=null){
            moduleFragment.handleIntent(intent);
        }else{
            super.onNewIntent(intent);
        }
    }

    /**
     * Headers and items share one layout. Both write tv_key; headers only toggle the visibility of
     * tv_desc, while items put the module version into it.
     */
    private class ModuleListAdapter extends BaseSectionQuickAdapter<JMRNModuleSection, BaseViewHolder> {

        protected void bindHeader(final BaseViewHolder helper, final JMRNModuleSection module) {
            helper.setText(R.id.tv_key, module.header);
            helper.setVisible(R.id.tv_desc, module.hasDesc());
        }


        @Override
        protected void convertHeader(BaseViewHolder baseViewHolder, JMRNModuleSection sectionEntity) {
            bindHeader(baseViewHolder, sectionEntity);
        }

        protected void bindItem(final BaseViewHolder helper, final JMRNModuleSection module) {
            ModuleInfo info = module.t;
            helper.setText(R.id.tv_key, info.name);
            helper.setText(R.id.tv_desc, info.version);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JMRNModuleSection o) {
            bindItem(baseViewHolder, o);
        }

        private ModuleListAdapter(List<JMRNModuleSection> data) {
            super(R.layout.jm_rn_module_item_layout, R.layout.jm_rn_module_item_layout, data);
        }
    }

    /**
     * The toast text stays "unknown" for a non-OK code or a payload of another type. A business
     * code other than 1 shows the server's desc, and code 1 with an empty module list shows a
     * fixed notice. Otherwise only the first module is used, and if it needs an upgrade it is
     * opened from its upgrade path with an empty bundle name.
     */
    private void handleUpgradeResponse(NetResponse response){
        String msg = "unknown";
        if (response.code==NetResponse.CODE_OK){
            if (response.data instanceof ReactNativeBuf.GetModuleUpgradeInfoResp){
                ReactNativeBuf.GetModuleUpgradeInfoResp getModuleUpgradeInfoResp = (ReactNativeBuf.GetModuleUpgradeInfoResp)response.data;
                if (getModuleUpgradeInfoResp.getCode()==1){
                    if (getModuleUpgradeInfoResp.getModuleListCount()>0){
                        ReactNativeBuf.ReactModuleInfo moduleInfo = getModuleUpgradeInfoResp.getModuleList(0);
                        msg = "升级："+moduleInfo.getNeedUpgrade()+"\n"+moduleInfo.getUpgradePath();
                        if (moduleInfo.getNeedUpgrade()){
                            String bundle = "";
                            openModule(moduleInfo.getModuleName(), bundle, moduleInfo.getUpgradePath());
                        }
                    }else{
                        msg = "暂无module信息";
                    }

                }else {
                    msg = getModuleUpgradeInfoResp.getDesc();
                }
            }

        }

        // The toast is shown on every path, including after a module has been opened.
        ToastUtils.show(msg);
    }

    /**
     * Returns true only for request type 21001, which marks the response as consumed. Every other
     * type, including 21002, a response without a request, and null data, falls through to the
     * base class.
     */
    @Override
    public boolean handleAsycData(final Map<String, Object> data) {
        boolean result = false;
        if (data != null) {
            NetResponse netResponse = (NetResponse) data.get(NetConstants.RESPONSE_KEY);
            if (netResponse.request != null) {
                switch (netResponse.request.getType()) {
                    case 21001:
                        result = true;
                        handleUpgradeResponse(netResponse);
                        break;
                    case 21002:

                        break;
                }
            }
        }

        return result ? result : super.handleAsycData(data);
    }
}
