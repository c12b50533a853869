/*
 * MVP contract for the account-info screen: the presenter's loadMyAccountInfo ends in the view
 * receiving either a list of account-info entities or an error string. The model interface
 * declares callbacks for a finished load, one carrying an account-info view bean and one carrying
 * an error string.
 */
package com.melredor.contract;

import com.meltatix.base.BaseContract;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.melredor.entity.AccountInfoEntity;
import com.melredor.model.AccountInfoViewBean;

import java.util.List;

public interface JMMyAccountInfoContract extends BaseContract{

    interface AccountInfoModel extends BaseModel {
         void onMyAccountInfoLoaded(AccountInfoViewBean accountInfoViewBean);
         void getMyAccountInfoFail(String error);
    }


    interface AccountInfoView extends BaseView2 {

        void getMyAccountInfoSuc(List<AccountInfoEntity> accountInfoEntities);
        void getMyAccountInfoFail(String error);

    }

    interface Presenter extends IPresenter {
        void loadMyAccountInfo();
    }
}
