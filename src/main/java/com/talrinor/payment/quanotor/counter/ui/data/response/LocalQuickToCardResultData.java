package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickToCardResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The quick bind-card page's data: the supported banks, the texts, the retain popup, the holder's
 * masked identity and whether the user is real-named. The pay pages also make one themselves
 * (create()) from the pay config when they open the bind-card page without asking the server.
 */
public class LocalQuickToCardResultData implements Serializable {

    @NonNull
    private final List<LocalPayConfig.QuickCardSupportBank> bankList = new ArrayList<>();
    private int bankTotal;
    private String bottomDesc;
    @Nullable
    private CancelNotifyInfo cancelNotifyInfo;
    private String groups;
    private boolean isRealName;
    private boolean searchBox;
    private String subtitle;
    private String title;
    @Nullable
    private UserMaskInfo userMaskInfo;
    private String payChannelToken;

    private LocalQuickToCardResultData() {
    }

    @NonNull
    public static LocalQuickToCardResultData create() {
        return new LocalQuickToCardResultData();
    }

    @NonNull
    public static LocalQuickToCardResultData create(@NonNull QuickToCardResultData data) {
        LocalQuickToCardResultData local = new LocalQuickToCardResultData();
        List<CPPayConfig.QuickCardSupportBank> banks = data.getBankList();
        if (banks != null) {
            for (CPPayConfig.QuickCardSupportBank bank : banks) {
                LocalPayConfig.QuickCardSupportBank localBank = LocalPayConfig.QuickCardSupportBank.from(bank);
                if (localBank != null) {
                    local.bankList.add(localBank);
                }
            }
        }
        local.bankTotal = data.getBankTotal();
        local.bottomDesc = data.getBottomDesc();
        local.cancelNotifyInfo = CancelNotifyInfo.from(data.getCancelNotifyInfo());
        local.groups = data.getGroups();
        local.isRealName = data.isRealName();
        local.searchBox = data.isSearchBox();
        local.subtitle = data.getSubtitle();
        local.title = data.getTitle();
        QuickToCardResultData.UserMaskInfo mask = data.getUserMaskInfo();
        if (mask != null) {
            local.userMaskInfo = new UserMaskInfo(mask.getCertNumMask(), mask.getCertlevel(), mask.getNameMask(), mask.getNotRealNameDesc());
        }
        return local;
    }

    @NonNull
    public List<LocalPayConfig.QuickCardSupportBank> getBankList() {
        return bankList;
    }

    public int getBankListCount() {
        return bankList.size();
    }

    /**
     * The banks the page shows before its "more" footer: the first count of the list.
     */
    public List<LocalPayConfig.QuickCardSupportBank> getFistShowBankList(int count) {
        if (count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(bankList.subList(0, Math.min(count, bankList.size())));
    }

    public int getBankTotal() {
        return bankTotal;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    @Nullable
    public CancelNotifyInfo getCancelNotifyInfo() {
        return cancelNotifyInfo;
    }

    public String getGroups() {
        return groups;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public boolean isSearchBox() {
        return searchBox;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public UserMaskInfo getUserMaskInfo() {
        return userMaskInfo;
    }

    /**
     * Takes the holder's masked identity from the pay config's certificate info.
     */
    public void setUserMaskInfo(@NonNull LocalPayConfig.CertInfo certInfo) {
        this.userMaskInfo = new UserMaskInfo(certInfo.getCertNumMask(), certInfo.getCertlevel(), certInfo.getNameMask(), certInfo.getNotRealNameDesc());
    }

    public String getPayChannelToken() {
        return payChannelToken;
    }

    public void setPayChannelToken(String payChannelToken) {
        this.payChannelToken = payChannelToken;
    }

    /**
     * The texts of the popup that asks the user to stay on the bind-card page.
     */
    public static class CancelNotifyInfo implements Serializable {
        private final String cancelNotifyMsg;
        private final String cancelNotifyRule;

        private CancelNotifyInfo(String cancelNotifyMsg, String cancelNotifyRule) {
            this.cancelNotifyMsg = cancelNotifyMsg;
            this.cancelNotifyRule = cancelNotifyRule;
        }

        @Nullable
        public static CancelNotifyInfo from(@Nullable QuickToCardResultData.CancelNotifyInfo info) {
            return info == null ? null : new CancelNotifyInfo(info.getCancelNotifyMsg(), info.getCancelNotifyRule());
        }

        public String getCancelNotifyMsg() {
            return cancelNotifyMsg;
        }

        public String getCancelNotifyRule() {
            return cancelNotifyRule;
        }
    }

    /**
     * The holder's masked name and certificate number and the real-name level ("1" strong, "2"
     * weak, "3" none).
     */
    public static class UserMaskInfo implements Serializable {
        private final String certNumMask;
        private final String certlevel;
        private final String nameMask;
        private final String notRealNameDesc;

        UserMaskInfo(String certNumMask, String certlevel, String nameMask, String notRealNameDesc) {
            this.certNumMask = certNumMask;
            this.certlevel = certlevel;
            this.nameMask = nameMask;
            this.notRealNameDesc = notRealNameDesc;
        }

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
