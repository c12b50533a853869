/*
 * Hosts a child fragment from AccessChecker.createMttFragment inside hotspot_layout, and shows
 * this module only when that child reports a successful load. The presenter does no loading here.
 * refresh asks the child for data while the module is shown.
 */
package com.jd.jm.workbench.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.mvp.contract.HotSpotFragmentContract;
import com.jd.jm.workbench.mvp.presenter.HotSpotFragmentPresenter;
import com.jd.push.AccessChecker;
import com.obdanor.jdrouterinterface.workandmtt.MttRouterFragment;

import java.util.List;

public class JMHotSpotFragment extends JMWorkBaseFragment<HotSpotFragmentPresenter> implements HotSpotFragmentContract.HotSpotFragmentView {

    ImageView mImHotspot;
    RelativeLayout mRelHotspot;
    RelativeLayout hotspot_layout;

    MttRouterFragment mttRouterFragment;

    public static JMHotSpotFragment newInstance() {
        return new JMHotSpotFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_hotspot_fg_layout;
    }

    @Override
    protected void initDataView(View rootView) {
        super.initDataView(rootView);
        mImHotspot = rootView.findViewById(R.id.mImHotspot);
        mRelHotspot = rootView.findViewById(R.id.mRelHotspot);
        hotspot_layout = rootView.findViewById(R.id.hotspot_layout);
        setShow(false);
        dataView = mRelHotspot;

        // A null child leaves nothing hosted, and the module stays hidden from setShow(false)
        // above.
        mttRouterFragment = AccessChecker.createMttFragment();
        if (mttRouterFragment != null) {
            // loaded true shows the module and the data view; false hides it without changing the
            // view type.
            mttRouterFragment.setLoadListener((loaded) -> {
                setShow(loaded);
                if (loaded){
                    switchView(0);
                }
            });
            // The child is loaded only if no fragment of its class is found, so a repeated
            // initDataView doesn't add a second one.
            if (findFragment(mttRouterFragment.getClass()) == null){
                loadRootFragment(hotspot_layout.getId(), mttRouterFragment);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (isSetShow && mttRouterFragment != null){
          mttRouterFragment.getData();
        }
    }

    @Override
    protected HotSpotFragmentPresenter setPresenter() {
        return new HotSpotFragmentPresenter(this);
    }

    public void setHotSpotImage(List<?> hotSpotList) {

    }


    @Override
    public int getWorkModuleId() {
        return 101009;
    }
}
