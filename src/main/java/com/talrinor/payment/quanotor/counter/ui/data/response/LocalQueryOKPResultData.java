package com.talrinor.payment.quanotor.counter.ui.data.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.QueryOKPResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-key pay opening's query as the screens read it: the pay tools split into the first
 * bindCount (opened without password) and the rest, the two ways to order them (left and right),
 * the recommended check, the face check's token, the protocol and the texts.
 */
public class LocalQueryOKPResultData implements Serializable {

    private final String sdkSence;
    private final ArrayList<OpkTool> bindTools = new ArrayList<>();
    private final ArrayList<OpkTool> unBindTools = new ArrayList<>();
    private final int bindCount;
    private final String commendPayWay;
    private final String noPwdDesc;
    @Nullable
    private final ProtocolVo protocolVo;
    @Nullable
    private final FaceTokenInfo faceTokenInfo;
    @Nullable
    private final PriorType leftPriorType;
    @Nullable
    private final PriorType rightPriorType;

    private LocalQueryOKPResultData(@NonNull QueryOKPResultData data) {
        this.sdkSence = data.getSdkSence();
        this.bindCount = data.getBindCount();
        this.commendPayWay = data.getCommendPayWay();
        this.noPwdDesc = data.getNoPwdDesc();
        List<QueryOKPResultData.OpkTool> tools = data.getPaymentTools();
        if (tools != null) {
            for (QueryOKPResultData.OpkTool tool : tools) {
                if (tool == null) {
                    continue;
                }
                OpkTool local = new OpkTool(tool.getName(), tool.getLogoUrl(), tool.getBankCardId());
                if (bindTools.size() < bindCount) {
                    bindTools.add(local);
                } else {
                    unBindTools.add(local);
                }
            }
        }
        QueryOKPResultData.ProtocolVo protocol = data.getProtocolVo();
        this.protocolVo = protocol == null ? null : new ProtocolVo(protocol.getName(), protocol.getUrl());
        QueryOKPResultData.FaceTokenInfo face = data.getFaceTokenInfo();
        this.faceTokenInfo = face == null ? null : new FaceTokenInfo(face.getBusinessId(), face.getRequestId(), face.getToken());
        List<QueryOKPResultData.PriorType> priorTypes = data.getPriorTypeList();
        this.leftPriorType = priorType(priorTypes, 0);
        this.rightPriorType = priorType(priorTypes, 1);
    }

    @Nullable
    private static PriorType priorType(@Nullable List<QueryOKPResultData.PriorType> list, int index) {
        if (list == null || list.size() <= index || list.get(index) == null) {
            return null;
        }
        QueryOKPResultData.PriorType type = list.get(index);
        return new PriorType(type.getType(), type.getTitle(), type.getDesc());
    }

    @NonNull
    public static LocalQueryOKPResultData create(@NonNull QueryOKPResultData data) {
        return new LocalQueryOKPResultData(data);
    }

    public String getSdkSence() {
        return sdkSence;
    }

    @NonNull
    public ArrayList<OpkTool> getBindTools() {
        return bindTools;
    }

    @NonNull
    public ArrayList<OpkTool> getUnBindTools() {
        return unBindTools;
    }

    public int getBindCount() {
        return bindCount;
    }

    public String getCommendPayWay() {
        return commendPayWay;
    }

    public String getNoPwdDesc() {
        return noPwdDesc;
    }

    @Nullable
    public ProtocolVo getProtocolVo() {
        return protocolVo;
    }

    @Nullable
    public FaceTokenInfo getFaceTokenInfo() {
        return faceTokenInfo;
    }

    @Nullable
    public PriorType getLeftPriorType() {
        return leftPriorType;
    }

    @Nullable
    public PriorType getRightPriorType() {
        return rightPriorType;
    }

    public static class OpkTool implements Serializable {
        private final String name;
        private final String logoUrl;
        private final String bankCardId;

        OpkTool(String name, String logoUrl, String bankCardId) {
            this.name = name;
            this.logoUrl = logoUrl;
            this.bankCardId = bankCardId;
        }

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getBankCardId() {
            return bankCardId;
        }
    }

    public static class PriorType implements Serializable {
        private final String type;
        private final String title;
        private final String desc;

        PriorType(String type, String title, String desc) {
            this.type = type;
            this.title = title;
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class FaceTokenInfo implements Serializable {
        private final String businessId;
        private final String requestId;
        private final String token;

        FaceTokenInfo(String businessId, String requestId, String token) {
            this.businessId = businessId;
            this.requestId = requestId;
            this.token = token;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getToken() {
            return token;
        }
    }

    public static class ProtocolVo implements Serializable {
        private final String name;
        private final String url;

        ProtocolVo(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A protocol to show: it has a name and an address.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url);
        }
    }
}
