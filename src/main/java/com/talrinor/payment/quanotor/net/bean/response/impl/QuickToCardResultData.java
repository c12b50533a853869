/*
 * Models a quick bind-card response: a supported bank list and its total, page texts, a cancel
 * notice, masked user identity and a real-name flag, all exposed through read-only getters.
 * Nothing in this class assigns a field, so each getter returns whatever was placed there from
 * outside or the Java default (null, 0 or false). initLocalData hands the whole object to
 * LocalQuickToCardResultData.create to build the typed local form that ResultData is parameterised
 * with. The three nested classes are Serializable holders for grouped sub-objects.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

public class QuickToCardResultData extends ResultData<LocalQuickToCardResultData> {
    /**
     * bankTotal is a separate field, and nothing here keeps it equal to bankList.size(), so
     * neither should be derived from the other.
     */
    private List<CPPayConfig.QuickCardSupportBank> bankList;
    private int bankTotal;
    private String bottomDesc;
    private CancelNotifyInfo cancelNotifyInfo;
    private String groups;
    private boolean isRealName;
    private boolean searchBox;
    private QucikBindCardControlData showDescVo;
    private String subtitle;
    private String title;
    private UserMaskInfo userMaskInfo;

    public List<CPPayConfig.QuickCardSupportBank> getBankList() {
        return bankList;
    }

    public int getBankTotal() {
        return bankTotal;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public CancelNotifyInfo getCancelNotifyInfo() {
        return cancelNotifyInfo;
    }

    public String getGroups() {
        return groups;
    }

    public QucikBindCardControlData getShowDescVo() {
        return showDescVo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public UserMaskInfo getUserMaskInfo() {
        return userMaskInfo;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public boolean isSearchBox() {
        return searchBox;
    }

    /**
     * Marked for calls off the main thread; the create call receives this instance and sees its
     * fields as they stand at call time.
     */
    @Override
    @NonNull
    @WorkerThread
    protected LocalQuickToCardResultData initLocalData() {
        return LocalQuickToCardResultData.create(this);
    }

    public static class CancelNotifyInfo implements Serializable {
        private String cancelNotifyMsg;
        private String cancelNotifyRule;

        public String getCancelNotifyMsg() {
            return cancelNotifyMsg;
        }

        public String getCancelNotifyRule() {
            return cancelNotifyRule;
        }
    }

    /**
     * The explicit serialVersionUID keeps the stream identifier constant across compatible changes
     * to the class. It exposes no getters, so its four strings are not readable through this type.
     */
    public static class QucikBindCardControlData implements Serializable {
        private static final long serialVersionUID = -1372335023084599061L;
        private String popConfirmBtnDesc;
        private String popRejectBtnDesc;
        private String popSubtitle;
        private String popTitle;
    }

    /**
     * Masked identity data. It differs from UnionPayInfo.UserMaskInfo, which has no certlevel and
     * adds phone and pin masks.
     */
    public static class UserMaskInfo implements Serializable {
        private static final long serialVersionUID = -5769502677456902403L;
        private String certNumMask;
        private String certlevel;
        private String nameMask;
        private String notRealNameDesc;

        public String getCertNumMask() {
            return certNumMask;
        }

        public String getCertlevel() {
            return certlevel;
        }

        public String getNameMask() {
            return nameMask;
        }

        public String getNotRealNameDesc() {
            return notRealNameDesc;
        }
    }
}
