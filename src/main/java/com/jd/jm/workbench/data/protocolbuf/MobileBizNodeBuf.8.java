package com.jd.jm.workbench.data.protocolbuf;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Holder for the BizNode message. Its fields are numbered 1 to 18 on the wire.
 */
public final class MobileBizNodeBuf {

    /**
     * Protobuf-lite message. Field 1 (type) is the only field IS_INITIALIZED requires. All others
     * are optional, and their presence is tracked in bitField0_.
     */
    public static final class BizNode extends GeneratedMessageLite<BizNode, Builder> implements BizNodeOrBuilder {
        private static volatile Parser<BizNode> PARSER;
        /**
         * Every field is at its default and no presence bit is set. This instance therefore
         * reports uninitialized, since type is missing.
         */
        private static final BizNode DEFAULT_INSTANCE = new BizNode();
        /**
         * Presence bits: bit n marks field n + 1, from 1 (type, field 1) to 131072 (serviceParam,
         * field 18). The has methods read these bits, and only fields with a set bit are
         * serialized.
         */
        private int bitField0_;
        private int categoryIndex_;
        private boolean displayNewLogo_;
        private boolean display_;
        private int expireStatus_;
        private boolean isAuthority_;
        private int pluginLabel_;
        private int remainingDays_;
        private int type_;
        /**
         * Cache for IS_INITIALIZED: -1 unknown, 0 no, 1 yes.
         */
        private byte memoizedIsInitialized = -1;
        private String id_ = "";
        private String name_ = "";
        private String iconUrl_ = "";
        private String api_ = "";
        private String param_ = "";
        private String serviceName_ = "";
        private String categoryCode_ = "";
        private String categoryName_ = "";
        private String serviceApi_ = "";
        private String serviceParam_ = "";

        public static BizNode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // The builder starts from the default instance, so no field is set.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static BizNode parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Reads a varint length prefix before the message bytes, matching messages written in
         * delimited form.
         */
        public static BizNode parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Parser<BizNode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
        }

        private void clearType() {
            // -2 is ~1, so this clears only the type bit. Each of the other clear methods uses the
            // complement of its own mask in the same way, e.g. -5 is ~4.
            this.bitField0_ &= -2;
            this.type_ = 0;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            // Null is rejected before the presence bit is set, so a failed call leaves the field
            // and its bit unchanged.
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            // The bytes are kept only as the decoded String. getIdBytes re-encodes on every call
            // and returns a new ByteString each time, so bytes that are not valid UTF-8 do not
            // come back unchanged.
            this.id_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasName() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getName() {
            return this.name_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.name_ = value;
        }

        private void setNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.name_ = value.toStringUtf8();
        }

        private void clearName() {
            this.bitField0_ &= -5;
            // Resets to the default instance's value, the empty string, and clears bit 4. hasName
            // then reports false and the field is left out of the output.
            this.name_ = getDefaultInstance().getName();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasIconUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getIconUrl() {
            return this.iconUrl_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(this.iconUrl_);
        }

        private void setIconUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.iconUrl_ = value;
        }

        private void setIconUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.iconUrl_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasApi() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getApi() {
            return this.api_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        private void setApi(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value;
        }

        private void setApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.api_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasParam() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getParam() {
            return this.param_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value;
        }

        private void setParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.param_ = value.toStringUtf8();
        }

        private void clearParam() {
            this.bitField0_ &= -33;
            this.param_ = getDefaultInstance().getParam();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasServiceName() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getServiceName() {
            return this.serviceName_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getServiceNameBytes() {
            return ByteString.copyFromUtf8(this.serviceName_);
        }

        private void setServiceName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.serviceName_ = value;
        }

        private void setServiceNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.serviceName_ = value.toStringUtf8();
        }

        private void clearServiceName() {
            this.bitField0_ &= -65;
            this.serviceName_ = getDefaultInstance().getServiceName();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasCategoryCode() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getCategoryCode() {
            return this.categoryCode_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getCategoryCodeBytes() {
            return ByteString.copyFromUtf8(this.categoryCode_);
        }

        private void setCategoryCode(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 128;
            this.categoryCode_ = value;
        }

        private void setCategoryCodeBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 128;
            this.categoryCode_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasCategoryName() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getCategoryName() {
            return this.categoryName_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getCategoryNameBytes() {
            return ByteString.copyFromUtf8(this.categoryName_);
        }

        private void setCategoryName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 256;
            this.categoryName_ = value;
        }

        private void setCategoryNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 256;
            this.categoryName_ = value.toStringUtf8();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasCategoryIndex() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getCategoryIndex() {
            return this.categoryIndex_;
        }

        private void setCategoryIndex(int value) {
            this.bitField0_ |= 512;
            this.categoryIndex_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasDisplay() {
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean getDisplay() {
            return this.display_;
        }

        private void setDisplay(boolean value) {
            this.bitField0_ |= 1024;
            this.display_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasDisplayNewLogo() {
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean getDisplayNewLogo() {
            return this.displayNewLogo_;
        }

        private void setDisplayNewLogo(boolean value) {
            this.bitField0_ |= 2048;
            this.displayNewLogo_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasExpireStatus() {
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getExpireStatus() {
            return this.expireStatus_;
        }

        private void setExpireStatus(int value) {
            this.bitField0_ |= 4096;
            this.expireStatus_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasRemainingDays() {
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getRemainingDays() {
            return this.remainingDays_;
        }

        private void setRemainingDays(int value) {
            this.bitField0_ |= 8192;
            this.remainingDays_ = value;
        }

        private void clearRemainingDays() {
            this.bitField0_ &= -8193;
            this.remainingDays_ = 0;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasPluginLabel() {
            return (this.bitField0_ & 16384) == 16384;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public int getPluginLabel() {
            return this.pluginLabel_;
        }

        private void setPluginLabel(int value) {
            this.bitField0_ |= 16384;
            this.pluginLabel_ = value;
        }

        private void clearPluginLabel() {
            this.bitField0_ &= -16385;
            this.pluginLabel_ = 0;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasIsAuthority() {
            return (this.bitField0_ & 32768) == 32768;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean getIsAuthority() {
            return this.isAuthority_;
        }

        private void setIsAuthority(boolean value) {
            this.bitField0_ |= 32768;
            this.isAuthority_ = value;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasServiceApi() {
            return (this.bitField0_ & 65536) == 65536;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getServiceApi() {
            return this.serviceApi_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getServiceApiBytes() {
            return ByteString.copyFromUtf8(this.serviceApi_);
        }

        private void setServiceApi(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 65536;
            this.serviceApi_ = value;
        }

        private void setServiceApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 65536;
            this.serviceApi_ = value.toStringUtf8();
        }

        private void clearServiceApi() {
            this.bitField0_ &= -65537;
            this.serviceApi_ = getDefaultInstance().getServiceApi();
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public boolean hasServiceParam() {
            return (this.bitField0_ & 131072) == 131072;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public String getServiceParam() {
            return this.serviceParam_;
        }

        @Override // com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.BizNodeOrBuilder
        public ByteString getServiceParamBytes() {
            return ByteString.copyFromUtf8(this.serviceParam_);
        }

        private void setServiceParam(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 131072;
            this.serviceParam_ = value;
        }

        private void setServiceParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 131072;
            this.serviceParam_ = value.toStringUtf8();
        }

        private void clearServiceParam() {
            this.bitField0_ &= -131073;
            this.serviceParam_ = getDefaultInstance().getServiceParam();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // A fresh, empty, mutable message whose presence bits all start clear.
                    return new BizNode();
                case IS_INITIALIZED:
                    // -1 means not yet checked, 1 means initialized and 0 means not. A non-null
                    // return signals initialized, and null signals that a required field is
                    // missing.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 says whether the result may be cached. When it is false, the check runs
                    // every time and memoizedIsInitialized stays at -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (hasType()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 0;
                        return null;
                    }
                    return null;
                // There are no repeated or map fields, so nothing needs freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    BizNode other = (BizNode) arg1;
                    // Each visit call gets both presence flags so the visitor can choose between
                    // this value and the other's. A merge, for example, takes the other's value
                    // only when the other has it set.
                    this.type_ = visitor.visitInt(hasType(), this.type_, other.hasType(), other.type_);
                    this.id_ = visitor.visitString(hasId(), this.id_, other.hasId(), other.id_);
                    this.name_ = visitor.visitString(hasName(), this.name_, other.hasName(), other.name_);
                    this.iconUrl_ = visitor.visitString(hasIconUrl(), this.iconUrl_, other.hasIconUrl(), other.iconUrl_);
                    this.api_ = visitor.visitString(hasApi(), this.api_, other.hasApi(), other.api_);
                    this.param_ = visitor.visitString(hasParam(), this.param_, other.hasParam(), other.param_);
                    this.serviceName_ = visitor.visitString(hasServiceName(), this.serviceName_, other.hasServiceName(), other.serviceName_);
                    this.categoryCode_ = visitor.visitString(hasCategoryCode(), this.categoryCode_, other.hasCategoryCode(), other.categoryCode_);
                    this.categoryName_ = visitor.visitString(hasCategoryName(), this.categoryName_, other.hasCategoryName(), other.categoryName_);
                    this.categoryIndex_ = visitor.visitInt(hasCategoryIndex(), this.categoryIndex_, other.hasCategoryIndex(), other.categoryIndex_);
                    this.display_ = visitor.visitBoolean(hasDisplay(), this.display_, other.hasDisplay(), other.display_);
                    this.displayNewLogo_ = visitor.visitBoolean(hasDisplayNewLogo(), this.displayNewLogo_, other.hasDisplayNewLogo(), other.displayNewLogo_);
                    this.expireStatus_ = visitor.visitInt(hasExpireStatus(), this.expireStatus_, other.hasExpireStatus(), other.expireStatus_);
                    this.remainingDays_ = visitor.visitInt(hasRemainingDays(), this.remainingDays_, other.hasRemainingDays(), other.remainingDays_);
                    this.pluginLabel_ = visitor.visitInt(hasPluginLabel(), this.pluginLabel_, other.hasPluginLabel(), other.pluginLabel_);
                    this.isAuthority_ = visitor.visitBoolean(hasIsAuthority(), this.isAuthority_, other.hasIsAuthority(), other.isAuthority_);
                    this.serviceApi_ = visitor.visitString(hasServiceApi(), this.serviceApi_, other.hasServiceApi(), other.serviceApi_);
                    this.serviceParam_ = visitor.visitString(hasServiceParam(), this.serviceParam_, other.hasServiceParam(), other.serviceParam_);
                    // Only a merge ORs in the other message's presence bits. For other visitors,
                    // such as equality, this message's bits must stay as they are.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is (field number << 3) | wire type. So 8 is field 1 as a
                            // varint, 18 is field 2 length-delimited, and 128 and 138 are fields
                            // 16 and 17. Zero means the input is exhausted. A repeated tag for the
                            // same field overwrites the earlier value, so the last occurrence
                            // wins.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.type_ = input.readInt32();
                            } else if (tag == 18) {
                                // The string is read before the bit is set, so a failed read
                                // leaves hasId unchanged.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.id_ = s;
                            } else if (tag == 26) {
                                String s2 = input.readString();
                                this.bitField0_ |= 4;
                                this.name_ = s2;
                            } else if (tag == 34) {
                                String s3 = input.readString();
                                this.bitField0_ |= 8;
                                this.iconUrl_ = s3;
                            } else if (tag == 42) {
                                String s4 = input.readString();
                                this.bitField0_ |= 16;
                                this.api_ = s4;
                            } else if (tag == 50) {
                                String s5 = input.readString();
                                this.bitField0_ |= 32;
                                this.param_ = s5;
                            } else if (tag == 58) {
                                String s6 = input.readString();
                                this.bitField0_ |= 64;
                                this.serviceName_ = s6;
                            } else if (tag == 66) {
                                String s7 = input.readString();
                                this.bitField0_ |= 128;
                                this.categoryCode_ = s7;
                            } else if (tag == 74) {
                                String s8 = input.readString();
                                this.bitField0_ |= 256;
                                this.categoryName_ = s8;
                            } else if (tag == 80) {
                                this.bitField0_ |= 512;
                                // A uint32 is held in a signed int, so a wire value above 2^31 - 1
                                // reads back negative: 4294967295 becomes -1. A negative
                                // categoryIndex_ is written back as 5 bytes.
                                this.categoryIndex_ = input.readUInt32();
                            } else if (tag == 88) {
                                this.bitField0_ |= 1024;
                                this.display_ = input.readBool();
                            } else if (tag == 96) {
                                this.bitField0_ |= 2048;
                                this.displayNewLogo_ = input.readBool();
                            } else if (tag == 104) {
                                this.bitField0_ |= 4096;
                                // expireStatus and pluginLabel get the same uint32 handling as
                                // categoryIndex, so large wire values also come back negative
                                // here.
                                this.expireStatus_ = input.readUInt32();
                            } else if (tag == 112) {
                                this.bitField0_ |= 8192;
                                // Field 14 is read with zigzag decoding and sized with
                                // computeSInt32Size, and the two must stay paired. Zigzag keeps
                                // small negatives short: -1 maps to 1 and takes one byte, where
                                // plain int32 would take ten.
                                this.remainingDays_ = input.readSInt32();
                            } else if (tag == 120) {
                                this.bitField0_ |= 16384;
                                this.pluginLabel_ = input.readUInt32();
                            } else if (tag == 128) {
                                this.bitField0_ |= 32768;
                                this.isAuthority_ = input.readBool();
                            } else if (tag == 138) {
                                String s9 = input.readString();
                                this.bitField0_ |= 65536;
                                this.serviceApi_ = s9;
                            } else if (tag == 146) {
                                String s10 = input.readString();
                                this.bitField0_ |= 131072;
                                this.serviceParam_ = s10;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures are
                            // wrapped in RuntimeException, each carrying this partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, so callers see one exception type
                            // with the unfinished message attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // After the stream is consumed, this falls through to the final return of
                    // DEFAULT_INSTANCE.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazy creation with double-checked locking. PARSER is volatile, so no thread
                    // sees a partly built parser, and at most one parser is stored.
                    if (PARSER == null) {
                        synchronized (BizNode.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public int getSerializedSize() {
            // -1 means not yet computed. The cached value is reused on every later call, so it is
            // only correct for a message whose fields no longer change.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // A field is counted only when its presence bit is set, and a set field holding
                // its default value still costs bytes. The field numbers here must match the tags
                // read in MERGE_FROM_STREAM.
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // A string costs its tag, a length varint and its UTF-8 bytes: an id of "ab" is 1
                // + 1 + 2 = 4 bytes.
                size2 += CodedOutputStream.computeStringSize(2, getId());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getName());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getIconUrl());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getApi());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeStringSize(6, getParam());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeStringSize(7, getServiceName());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeStringSize(8, getCategoryCode());
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeStringSize(9, getCategoryName());
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += CodedOutputStream.computeUInt32Size(10, this.categoryIndex_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += CodedOutputStream.computeBoolSize(11, this.display_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size2 += CodedOutputStream.computeBoolSize(12, this.displayNewLogo_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size2 += CodedOutputStream.computeUInt32Size(13, this.expireStatus_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size2 += CodedOutputStream.computeSInt32Size(14, this.remainingDays_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size2 += CodedOutputStream.computeUInt32Size(15, this.pluginLabel_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                // Field 16 has tag 128, which needs two varint bytes. So this boolean costs 3
                // bytes, where a boolean in fields 1 to 15 costs 2.
                size2 += CodedOutputStream.computeBoolSize(16, this.isAuthority_);
            }
            if ((this.bitField0_ & 65536) == 65536) {
                size2 += CodedOutputStream.computeStringSize(17, getServiceApi());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size2 += CodedOutputStream.computeStringSize(18, getServiceParam());
            }
            // Unknown fields kept from parsing are included, so the cached size matches what is
            // written.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }
    }
}
