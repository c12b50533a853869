/*
 * Shows a module of four name/value cells, each of which opens a protocol when tapped.
 * initDataView gathers the cells into three parallel lists in the same order. setUnitName,
 * setUnitValue and setUnitProtocol then address a cell by that index, from 0 to getUnitCount() -
 * 1. Taps pass an access check and are packed into a map of protocol and index. They then go
 * through a one-second throttle before the presenter opens the protocol behind a progress dialog.
 * The module starts hidden and becomes visible in showDataView.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.mvp.contract.SaimaContract;
import com.jd.jm.workbench.mvp.presenter.SaimaPresenter;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.push.AccessChecker;
import com.meltatix.base.JMSimpleActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SaimaFragment extends JMWorkBaseFragment<SaimaContract.IPresenter> implements SaimaContract.SaimaView {

    List<TextView> names;
    List<TextView> values;
    List<View> clickViews;
    TextView tvModuleTitle;
    /**
     * 按钮点击流
     */
    PublishSubject<Map<String, Object>> publishSubject;

    public static SaimaFragment newInstance() {
        return new SaimaFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_saima;
    }

    @Override
    protected SaimaContract.IPresenter setPresenter() {
        return new SaimaPresenter(this);
    }

    @Override
    protected void initDataView(View rootView) {
        super.initDataView(rootView);
        // Stays hidden until showDataView runs. showFailView hides it again only when no data was
        // shown before.
        setShow(false);
        dataView = rootView.findViewById(R.id.dataView);
        tvModuleTitle = rootView.findViewById(R.id.tvModuleTitle);
        // Index i of names, values and clickViews all refer to the same cell. Arrays.asList gives
        // fixed-size lists, so an index outside 0 to 3 throws.
        names = Arrays.asList(rootView.findViewById(R.id.saima_name_1), rootView.findViewById(R.id.saima_name_2),
                rootView.findViewById(R.id.saima_name_3), rootView.findViewById(R.id.saima_name_4));
        values = Arrays.asList(rootView.findViewById(R.id.saima_value_1), rootView.findViewById(R.id.saima_value_2),
                rootView.findViewById(R.id.saima_value_3), rootView.findViewById(R.id.saima_value_4));
        clickViews = Arrays.asList(rootView.findViewById(R.id.saima_unit_1), rootView.findViewById(R.id.saima_unit_2),
                rootView.findViewById(R.id.saima_unit_3), rootView.findViewById(R.id.saima_unit_4));
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.loadCachedHorseRace();
    }

    @Override
    public void refresh() {
        super.refresh();
        // While isSetShow is false, refresh requests no new data.
        if (isSetShow) {
            mPresenter.loadHorseRace();
        }
    }


    /**
     * 设置名称
     *
     * @param index
     * @param name
     */
    @Override
    public void setUnitName(int index, String name) {
        // index must be within 0 to getUnitCount() - 1, or the list lookup throws.
        names.get(index).setText(name);
    }

    /**
     * 设置值
     *
     * @param index
     * @param name
     */
    @Override
    public void setUnitValue(int index, String name) {
        values.get(index).setText(name);
    }

    /**
     * 设置点击协议
     *
     * @param index
     * @param protocol
     */
    @Override
    public void setUnitProtocol(int index, String protocol) {
        // Replaces any earlier listener on the cell. protocol and index are captured per call, so
        // a later call for the same index takes over.
        clickViews.get(index).setOnClickListener(view -> {
            if (!AccessChecker.check(_mActivity)) { return; }
            if (null == publishSubject) {
                creatAntiShakeClick();
            }
            // The map carries both values through the single-type subject. Its keys must match the
            // ones read in the subscriber.
            Map<String, Object> map = new HashMap<>();
            map.put("protocol", protocol);
            map.put("index", index);
            publishSubject.onNext(map);
        });
    }

    /**
     * 创建按钮防抖点击流，1秒内执行第一次点击事件
     */
    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        publishSubject = PublishSubject.create();
        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a burst opens one dialog and one protocol.
        publishSubject.throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Map<String, Object>>() {
            @Override
            public void accept(Map<String, Object> map) throws Exception {
                String protocol = (String) map.get("protocol");
                // Unboxes the Integer that the click listener stored under "index".
                int index = (Integer) map.get("index");

                // The dialog is shown before opening and dismissed in the callback whether or not
                // the open succeeded.
                if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                    ((JMSimpleActivity) getActivity()).showProgressDialog("", true);
                }
                mPresenter.openProtocol(protocol, index, (success, h5, pro) -> {

                    if (!success && getActivity() != null) {
                        ToastUtil.showToastDefault(getActivity(), getActivity().getString(R.string.meltatix_load_error));
                    }
                    if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                        ((JMSimpleActivity) getActivity()).dismissProgressDialog();
                    }
                });

            }
        });
    }

    @Override
    public int getUnitCount() {
        // Returns 4, the number of cells gathered in initDataView. It is valid only after
        // initDataView has run.
        return names.size();
    }

    @Override
    public void showDataView() {
        switchView(0);
        setShow(true);
    }

    @Override
    public void showFailView() {
        if (!isShowDataBefore()) {
            switchView(3);
            setShow(false);
        }
    }


    @Override
    public void notifyModule(WorkModule module) {
        super.notifyModule(module);
        //刷新module信息
        tvModuleTitle.setText(module.getModuleName());
    }


    @Override
    public int getWorkModuleId() {
        // The module id this fragment reports as its work module.
        return 101005;
    }
}
