/*
 * Shows a module of shop news, using a ViewFlipper as its data view and a presenter taken from a
 * router service. The presenter drives visibility through switchNewsView, sets the red point with
 * updateRedPoint and RedPointSize, and reaches the flipper through getFlipperView. refresh fetches
 * again only while the module is shown and the network is up. A message-read bus event calls
 * refresh, and tapping the header opens the news screen when online.
 */
package com.jd.jm.workbench.ui.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.CommonUtils;
import com.obdanor.router.service.news.ShopNewsPersenter;
import com.obdanor.router.service.news.NewsService;
import com.obdanor.router.service.news.NewsView;
import toast.ToastUtil2;

public class JMShopNewsFragment extends JMWorkBaseFragment<ShopNewsPersenter> implements NewsView {


    private TextView tvModuleTitle;
    ViewFlipper mViewFlipper;
    private TextView newsCountRedPoint;

    public static JMShopNewsFragment newInstance() {
        return new JMShopNewsFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_shop_news_fg_layout;
    }

    @Override
    protected void initDataView(View _rootView) {
        super.initDataView(_rootView);
        setShow(false);
        tvModuleTitle = _rootView.findViewById(R.id.tv_module_title);
        mViewFlipper = _rootView.findViewById(R.id.viewFlipper);
        newsCountRedPoint = _rootView.findViewById(R.id.new_msg_count);
        View head = _rootView.findViewById(R.id.viewShopNewsHead);

        // The flipper serves as the base class's data view, and this class's switchView toggles
        // its visibility.
        dataView = mViewFlipper;

        RxBus.getInstance().register(this, "SHOP_MESSAGE_IS_READ", new RxBus.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean success) {
                // A read event calls refresh, so it only fetches when the module is shown and the
                // network is up.
                JMShopNewsFragment.this.refresh();
            }
        });
        head.setOnClickListener(v -> {
            if (!CommonUtils.isNetworkAvailable(getActivity())) {
                ToastUtil2.show(getActivity(), getString(R.string.no_net_tip));
                return;
            }
            Router.buildPostcard(ApplicationHolder.currentApplication(), "/JmMessageModule/JMShopNewsActivity").navigate();
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.fetchShopData();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (isSetShow) {
            if (CommonUtils.isNetworkAvailable(getContext())) {
                mPresenter.fetchShopData();
            }
        }
    }


    @Override
    protected ShopNewsPersenter setPresenter() {
        NewsService service = Router.getServiceByUri(NewsService.class, "/JmMessageModule/ShopNewsService");
        // Returns null when no NewsService is registered at that route.
        return service != null ? service.getPresenter(this) : null;
    }

    @Override
    public void updateRedPoint(boolean isShow) {
        if (isShow) {
            newsCountRedPoint.setVisibility(View.VISIBLE);
        } else {
            newsCountRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void RedPointSize(String size) {
        newsCountRedPoint.setText(size);
    }

    @Override
    public void switchNewsView(int viewType) {
        // Type 0 shows the data and marks the module shown. Type 3 applies only if data was not
        // shown before, and type 2 always hides. Other values are ignored.
        if (viewType == 0) {
            switchView(0);
            //进入数据页面
            setShow(true);
        } else if (viewType == 3) {
            if (!isShowDataBefore()) {
                switchView(3);
                setShow(false);
            }
        } else if (viewType == 2) {
            switchView(2);
            setShow(false);
        }
    }

    @Override
    public ViewFlipper getFlipperView() {
        return mViewFlipper;
    }

    @Override
    protected void switchView(int viewType) {
        super.switchView(viewType);
        // The flipper is visible only for type 0, and every other type hides it.
        dataView.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyModule(WorkModule workModule) {
        super.notifyModule(workModule);
        tvModuleTitle.setText(workModule.getModuleName());
    }

    @Override
    public int getWorkModuleId() {
        return 101002;
    }
}
