/*
 * Declares the roles on the problem feedback screen. One view interface receives results from the
 * model and one is the page itself; the presenter drives form reset, history, drafts, submission
 * and module loading. The two view interfaces share the loading, business-type, refresh and error
 * callbacks. Only the page adds a callback for page module configuration.
 */
package com.ixsatra.contract;

import com.ixsatra.entity.BusinessTypeEntity;
import com.ixsatra.entity.FeedBackEntity;
import com.ixsatra.entity.PageModuleConfig;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IModelListener;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseView2;

import java.util.List;

public interface JmProblemFeedbackContract extends BaseContract {
    /**
     * Listener-style view that the model reports results through. It extends IModelListener, not
     * BaseView2.
     */
    interface FeedbackView extends IModelListener {

        void showLoading();

        void showBusinessTypes(List<BusinessTypeEntity> list);

        /**
         * 结束刷新
         */
        void setRefreshing(boolean refresh);

        /**
         * 关闭动画
         */
        void hideLoading();

        /**
         * 展示错误信息
         */
        void showError(String msg);

    }

    /**
     * Page-facing view built on BaseView2. It receives the same callbacks plus the module
     * configuration list.
     */
    interface FeedbackPageView extends BaseView2 {

        void showLoading();

        void showBusinessTypes(List<BusinessTypeEntity> list);

        /**
         * 结束刷新
         */
        void setRefreshing(boolean refresh);

        /**
         * Receives the list of page module configurations to display.
         */
        void showPageModules(List<PageModuleConfig> list);
        /**
         * 关闭动画
         */
        void hideLoading();

        /**
         * 展示错误信息
         */
        void showError(String msg);

    }

    /**
     * Operations the page asks for. Each one is a request whose results come back through the view
     * callbacks above.
     */
    interface Presenter extends IPresenter {
        void resetForm();

        /**
         * 加载历史列表
         */
        void loadHistory();

        /**
         * 存草稿
         */
        void saveDraft(String details);

        /**
         * 提交反馈
         */
        void submitFeedback(FeedBackEntity entity);

        /**
         * 加载页面模块配置
         */
        void loadModules();
    }
}
