package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class MobileWorkbenchBuf {

    /**
     * Read-only view of MobileActivityMessage. showPoint is an int and showTap a boolean, while
     * every other field is a string with a UTF-8 byte form.
     */
    public interface MobileActivityMessageOrBuilder extends MessageLiteOrBuilder {
        String getActivityName();

        ByteString getActivityNameBytes();

        String getApi();

        ByteString getApiBytes();

        String getFirstIndex();

        ByteString getFirstIndexBytes();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        String getSecondIndex();

        ByteString getSecondIndexBytes();

        int getShowPoint();

        boolean getShowTap();

        boolean hasActivityName();

        boolean hasApi();

        boolean hasFirstIndex();

        boolean hasParam();

        boolean hasProtocolId();

        boolean hasSecondIndex();

        boolean hasShowPoint();

        boolean hasShowTap();
    }


    /**
     * Read-only view shared by OperatePosition and its Builder, so code can read fields without
     * caring which one it holds.
     */
    public interface OperatePositionOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        String getIconUrl();

        ByteString getIconUrlBytes();

        String getId();

        ByteString getIdBytes();

        String getLabelUrl();

        ByteString getLabelUrlBytes();

        String getParam();

        ByteString getParamBytes();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasApi();

        boolean hasIconUrl();

        boolean hasId();

        boolean hasLabelUrl();

        boolean hasParam();

        boolean hasTitle();
    }

    /**
     * Field numbers here are independent of OperatePosition's. For example, api is 7 here but 5
     * there.
     */
    public static final class MobileActivityMessage
            extends GeneratedMessageLite<MobileActivityMessage, MobileActivityMessage.Builder>
            implements MobileActivityMessageOrBuilder {
        /**
         * These numbers form the wire contract, so changing one breaks reading data written with
         * the old number.
         */
        public static final int ACTIVITYNAME_FIELD_NUMBER = 1;
        public static final int API_FIELD_NUMBER = 7;
        public static final int FIRSTINDEX_FIELD_NUMBER = 2;
        public static final int PARAM_FIELD_NUMBER = 8;
        private static volatile Parser<MobileActivityMessage> PARSER;
        public static final int PROTOCOLID_FIELD_NUMBER = 4;
        public static final int SECONDINDEX_FIELD_NUMBER = 3;
        public static final int SHOWPOINT_FIELD_NUMBER = 6;
    }
}
