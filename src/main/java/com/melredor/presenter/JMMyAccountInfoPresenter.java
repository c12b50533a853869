/*
 * Turns grouped account info into a flat list of typed rows for the account screen.
 * loadMyAccountInfo asks the model to fetch, and the model calls back either onMyAccountInfoLoaded
 * or getMyAccountInfoFail, both of which end at the view.
 */
package com.melredor.presenter;

import android.text.TextUtils;

import com.meltatix.base.BasePresenter;
import com.melredor.contract.JMMyAccountInfoContract;
import com.melredor.entity.AccountInfoEntity;
import com.melredor.model.AccountInfoBodyViewBean;
import com.melredor.model.AccountInfoGroupViewBean;
import com.melredor.model.AccountInfoModel;
import com.melredor.model.AccountInfoViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * JMMyAccountInfoPresenter
 *
 */

public class JMMyAccountInfoPresenter extends BasePresenter<AccountInfoModel, JMMyAccountInfoContract.AccountInfoView>
        implements JMMyAccountInfoContract.Presenter, JMMyAccountInfoContract.AccountInfoModelCallback {

    public JMMyAccountInfoPresenter(JMMyAccountInfoContract.AccountInfoView callBack) {
        super(callBack);
    }

    @Override
    protected AccountInfoModel createModel() {
        return new AccountInfoModel(this);
    }

    @Override
    public void loadMyAccountInfo() {
        // The model was created by createModel with this presenter as its callback, so its result
        // comes back through the two callback methods below.
        mModel.requestAccountInfo();
    }

    @Override
    public void onMyAccountInfoLoaded(AccountInfoViewBean info) {
        // The row types are 0 for a spacer between groups, 2 for a group title, and 1 for a
        // key/value item carrying api, param and mtaId.
        List<AccountInfoEntity> entityList = new ArrayList<>();
        if (info != null && !info.getGroupItems().isEmpty()) {
            List<AccountInfoGroupViewBean> groupViewBeanList = info.getGroupItems();
            for (int i = 0; i < groupViewBeanList.size(); i++) {
                AccountInfoGroupViewBean groupViewBean = groupViewBeanList.get(i);

                List<AccountInfoBodyViewBean> itemEntities = groupViewBean.getBodyItems();
                // A group whose body list is null adds no rows, not even its title. The spacer
                // test uses the group index, so for groups [A with title T and 2 items, B with
                // null items, C with 1 item and no title] the rows are T, item, item, spacer,
                // item.
                if (itemEntities != null) {
                    // 添加item间距
                    if (i > 0) {
                        AccountInfoEntity separatorEntity = new AccountInfoEntity();
                        separatorEntity.setType(0);
                        entityList.add(separatorEntity);
                    }
                    // 添加标题 title
                    String title = groupViewBean.getTitleText();
                    if (!TextUtils.isEmpty(title)) {
                        AccountInfoEntity titleEntity = new AccountInfoEntity();
                        titleEntity.setKey(title);
                        titleEntity.setType(2);
                        entityList.add(titleEntity);
                    }
                    // 添加内容 item
                    for (int j = 0; j < itemEntities.size(); j++) {
                        AccountInfoBodyViewBean bean = itemEntities.get(j);
                        // Null item beans are skipped, but the group's title and spacer are still
                        // added.
                        if (bean != null) {
                            AccountInfoEntity itemEntity = new AccountInfoEntity();
                            itemEntity.setKey(bean.getKeyField());
                            itemEntity.setValue(bean.getValueField());
                            itemEntity.setApi(bean.getApiField());
                            itemEntity.setParam(bean.getParamField());
                            itemEntity.setMtaId(bean.getMtaIdField());
                            itemEntity.setType(1);
                            entityList.add(itemEntity);
                        }
                    }
                }
            }
        }
        // Runs even when nothing was added, so null info or an empty group list gives the view an
        // empty list rather than a failure.
        mView.getMyAccountInfoSuc(entityList);
    }

    @Override
    public void getMyAccountInfoFail(String message) {
        // The model's failure message is passed to the view unchanged.
        mView.getMyAccountInfoFail(message);
    }
}
