package com.jd.jm.workbench.data.protocolbuf;

/**
 * Holder for the workbench protobuf types. It is final and declares no constructor of its own.
 */
public final class MobileWorkbenchBuf {

    /**
     * Read-only view of MobileActivityMessage. Fields 1 to 6 are required and fields 7 and 8 are
     * optional. Each has* method reports whether the field was set, which a non-default value
     * alone cannot show.
     */
    public interface MobileActivityMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return Whether the activityName field is set.
         */
        boolean hasActivityName();

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return The activityName.
         */
        java.lang.String getActivityName();

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return The bytes for activityName.
         */
        com.google.protobuf.ByteString
        getActivityNameBytes();

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return Whether the firstIndex field is set.
         */
        boolean hasFirstIndex();

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return The firstIndex.
         */
        java.lang.String getFirstIndex();

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return The bytes for firstIndex.
         */
        com.google.protobuf.ByteString
        getFirstIndexBytes();

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return Whether the secondIndex field is set.
         */
        boolean hasSecondIndex();

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return The secondIndex.
         */
        java.lang.String getSecondIndex();

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return The bytes for secondIndex.
         */
        com.google.protobuf.ByteString
        getSecondIndexBytes();

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return Whether the protocolId field is set.
         */
        boolean hasProtocolId();

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return The protocolId.
         */
        java.lang.String getProtocolId();

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return The bytes for protocolId.
         */
        com.google.protobuf.ByteString
        getProtocolIdBytes();

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @return Whether the showTap field is set.
         */
        boolean hasShowTap();

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @return The showTap.
         */
        boolean getShowTap();

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @return Whether the showPoint field is set.
         */
        boolean hasShowPoint();

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @return The showPoint.
         */
        int getShowPoint();

        /**
         * <code>optional string api = 7;</code>
         *
         * @return Whether the api field is set.
         */
        boolean hasApi();

        /**
         * <code>optional string api = 7;</code>
         *
         * @return The api.
         */
        java.lang.String getApi();

        /**
         * <code>optional string api = 7;</code>
         *
         * @return The bytes for api.
         */
        com.google.protobuf.ByteString
        getApiBytes();

        /**
         * <code>optional string param = 8;</code>
         *
         * @return Whether the param field is set.
         */
        boolean hasParam();

        /**
         * <code>optional string param = 8;</code>
         *
         * @return The param.
         */
        java.lang.String getParam();

        /**
         * <code>optional string param = 8;</code>
         *
         * @return The bytes for param.
         */
        com.google.protobuf.ByteString
        getParamBytes();
    }

    /**
     * Lite protobuf message with eight fields. Instances are changed only through the private
     * mutators, reached via the static access* methods. The shared DEFAULT_INSTANCE is made
     * immutable when the class loads.
     */
    public static final class MobileActivityMessage extends
            com.google.protobuf.GeneratedMessageLite<
                    MobileActivityMessage, MobileActivityMessage.Builder> implements
            MobileActivityMessageOrBuilder {
        /**
         * Every string field starts non-null, so the getters never return null, even before
         * anything is set or parsed.
         */
        private MobileActivityMessage() {
            activityName_ = "";
            firstIndex_ = "";
            secondIndex_ = "";
            protocolId_ = "";
            api_ = "";
            param_ = "";
        }

        /**
         * Presence bits, one per field: 0x01 for activityName up to 0x80 for param. A new field
         * needs the next free bit, 0x100, and must use it the same way in has*, the setter,
         * clear*, writeTo, getSerializedSize and the parser.
         */
        private int bitField0_;
        /**
         * Cache for IS_INITIALIZED: -1 means not yet checked, 0 means a required field is missing,
         * 1 means all required fields are present.
         */
        private byte memoizedIsInitialized = -1;
        private java.lang.String activityName_;

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return Whether the activityName field is set.
         */
        @Override
        public boolean hasActivityName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return The activityName.
         */
        @Override
        public java.lang.String getActivityName() {
            return activityName_;
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return The bytes for activityName.
         */
        @Override
        public com.google.protobuf.ByteString
        getActivityNameBytes() {
            // Encodes the String to UTF-8 again on every call and returns a new ByteString each
            // time. Cache the result if a hot path needs it.
            return com.google.protobuf.ByteString.copyFromUtf8(activityName_);
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @param value The activityName to set.
         */
        private void setActivityName(
                java.lang.String value) {
            // Null is rejected before the presence bit is set, so a failed call leaves the field
            // and its bit unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            activityName_ = value;
        }

        /**
         * <code>required string activityName = 1;</code>
         */
        private void clearActivityName() {
            // Clears the presence bit and restores the default instance's value. Both steps are
            // needed, because writeTo and the IS_INITIALIZED check read the bit, not the value.
            bitField0_ = (bitField0_ & ~0x00000001);
            activityName_ = getDefaultInstance().getActivityName();
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @param value The bytes for activityName to set.
         */
        private void setActivityNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8. Invalid sequences are not rejected here.
            activityName_ = value.toStringUtf8();
        }

        private java.lang.String firstIndex_;

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return Whether the firstIndex field is set.
         */
        @Override
        public boolean hasFirstIndex() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return The firstIndex.
         */
        @Override
        public java.lang.String getFirstIndex() {
            return firstIndex_;
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return The bytes for firstIndex.
         */
        @Override
        public com.google.protobuf.ByteString
        getFirstIndexBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(firstIndex_);
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @param value The firstIndex to set.
         */
        private void setFirstIndex(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            firstIndex_ = value;
        }

        /**
         * <code>required string firstIndex = 2;</code>
         */
        private void clearFirstIndex() {
            bitField0_ = (bitField0_ & ~0x00000002);
            firstIndex_ = getDefaultInstance().getFirstIndex();
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @param value The bytes for firstIndex to set.
         */
        private void setFirstIndexBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            firstIndex_ = value.toStringUtf8();
        }

        private java.lang.String secondIndex_;

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return Whether the secondIndex field is set.
         */
        @Override
        public boolean hasSecondIndex() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return The secondIndex.
         */
        @Override
        public java.lang.String getSecondIndex() {
            return secondIndex_;
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return The bytes for secondIndex.
         */
        @Override
        public com.google.protobuf.ByteString
        getSecondIndexBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(secondIndex_);
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @param value The secondIndex to set.
         */
        private void setSecondIndex(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            secondIndex_ = value;
        }

        /**
         * <code>required string secondIndex = 3;</code>
         */
        private void clearSecondIndex() {
            bitField0_ = (bitField0_ & ~0x00000004);
            secondIndex_ = getDefaultInstance().getSecondIndex();
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @param value The bytes for secondIndex to set.
         */
        private void setSecondIndexBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            secondIndex_ = value.toStringUtf8();
        }

        private java.lang.String protocolId_;

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return Whether the protocolId field is set.
         */
        @Override
        public boolean hasProtocolId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return The protocolId.
         */
        @Override
        public java.lang.String getProtocolId() {
            return protocolId_;
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return The bytes for protocolId.
         */
        @Override
        public com.google.protobuf.ByteString
        getProtocolIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(protocolId_);
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @param value The protocolId to set.
         */
        private void setProtocolId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            protocolId_ = value;
        }

        /**
         * <code>required string protocolId = 4;</code>
         */
        private void clearProtocolId() {
            bitField0_ = (bitField0_ & ~0x00000008);
            protocolId_ = getDefaultInstance().getProtocolId();
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @param value The bytes for protocolId to set.
         */
        private void setProtocolIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            protocolId_ = value.toStringUtf8();
        }

        /**
         * Wire field number of showTap. It must match the tag case 40 in MERGE_FROM_STREAM, which
         * is 5 << 3 | 0.
         */
        public static final int SHOWTAP_FIELD_NUMBER = 5;
        private boolean showTap_;

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @return Whether the showTap field is set.
         */
        @Override
        public boolean hasShowTap() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @return The showTap.
         */
        @Override
        public boolean getShowTap() {
            return showTap_;
        }

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @param value The showTap to set.
         */
        private void setShowTap(boolean value) {
            bitField0_ |= 0x00000010;
            showTap_ = value;
        }

        /**
         * <code>required bool showTap = 5;</code>
         */
        private void clearShowTap() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Setting the value to false alone would not clear the field. The bit must go too, or
            // hasShowTap() stays true and the field is still written.
            showTap_ = false;
        }

        /**
         * uint32 held in a Java int. Values above 2147483647 read back as negative: 4294967295
         * becomes -1. writeUInt32 still writes the unsigned value.
         */
        private int showPoint_;

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @return Whether the showPoint field is set.
         */
        @Override
        public boolean hasShowPoint() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @return The showPoint.
         */
        @Override
        public int getShowPoint() {
            return showPoint_;
        }

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @param value The showPoint to set.
         */
        private void setShowPoint(int value) {
            bitField0_ |= 0x00000020;
            showPoint_ = value;
        }

        /**
         * <code>required uint32 showPoint = 6;</code>
         */
        private void clearShowPoint() {
            bitField0_ = (bitField0_ & ~0x00000020);
            // Resets the value to 0 and clears the bit. Without the bit, hasShowPoint() is false
            // and IS_INITIALIZED reports the message incomplete.
            showPoint_ = 0;
        }

        private java.lang.String api_;

        /**
         * <code>optional string api = 7;</code>
         *
         * @return Whether the api field is set.
         */
        @Override
        public boolean hasApi() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @return The api.
         */
        @Override
        public java.lang.String getApi() {
            return api_;
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @return The bytes for api.
         */
        @Override
        public com.google.protobuf.ByteString
        getApiBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(api_);
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @param value The api to set.
         */
        private void setApi(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            api_ = value;
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000040);
            api_ = getDefaultInstance().getApi();
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @param value The bytes for api to set.
         */
        private void setApiBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            api_ = value.toStringUtf8();
        }

        private java.lang.String param_;

        /**
         * <code>optional string param = 8;</code>
         *
         * @return Whether the param field is set.
         */
        @Override
        public boolean hasParam() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @return The param.
         */
        @Override
        public java.lang.String getParam() {
            return param_;
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @return The bytes for param.
         */
        @Override
        public com.google.protobuf.ByteString
        getParamBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(param_);
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @param value The param to set.
         */
        private void setParam(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            param_ = value;
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000080);
            param_ = getDefaultInstance().getParam();
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @param value The bytes for param to set.
         */
        private void setParamBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            param_ = value.toStringUtf8();
        }

        /**
         * Writes only the fields whose presence bit is set, in field-number order, then any
         * unknown fields kept from parsing. This set of fields must match getSerializedSize, or
         * the size reported for a buffer will be wrong.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // A required field with its bit clear is skipped silently. Completeness is checked
            // only by IS_INITIALIZED, not here.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getActivityName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getFirstIndex());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getSecondIndex());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getProtocolId());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(5, showTap_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, showPoint_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeString(8, getParam());
            }
            // Unknown fields come last, so data from newer senders passes through unchanged.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until first computed. After that the cached value is
            // returned without recomputing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getActivityName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getFirstIndex());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getSecondIndex());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getProtocolId());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(5, showTap_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, showPoint_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(8, getParam());
            }
            // Unknown fields count toward the size because writeTo also emits them.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads until the stream ends, so the stream must hold exactly one message. For several
         * messages in one stream, use parseDelimitedFrom.
         */
        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message.
         */
        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from a copy of the empty default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage prototype) {
            // Copies the fields that are set in the prototype onto a builder that starts empty.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // The lite runtime routes its generic operations through this switch instead of
            // reflection. Each case answers one MethodToInvoke request.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null return means all required fields are present and null means one
                    // is missing. DEFAULT_INSTANCE serves only as a non-null marker.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when the caller asks for it, through arg0.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only fields 1 to 6 are checked. api and param are optional, so leaving them
                    // unset never makes the message incomplete.
                    if (!hasActivityName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFirstIndex()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSecondIndex()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasProtocolId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasShowTap()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasShowPoint()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // All fields are strings and scalars, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Walks every field with the given visitor. The same code serves merging and other
                // field-by-field operations, chosen by the visitor passed in.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage other = (com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage) arg1;
                    activityName_ = visitor.visitString(
                            hasActivityName(), activityName_,
                            other.hasActivityName(), other.activityName_);
                    firstIndex_ = visitor.visitString(
                            hasFirstIndex(), firstIndex_,
                            other.hasFirstIndex(), other.firstIndex_);
                    secondIndex_ = visitor.visitString(
                            hasSecondIndex(), secondIndex_,
                            other.hasSecondIndex(), other.secondIndex_);
                    protocolId_ = visitor.visitString(
                            hasProtocolId(), protocolId_,
                            other.hasProtocolId(), other.protocolId_);
                    showTap_ = visitor.visitBoolean(
                            hasShowTap(), showTap_,
                            other.hasShowTap(), other.showTap_);
                    showPoint_ = visitor.visitInt(
                            hasShowPoint(), showPoint_,
                            other.hasShowPoint(), other.showPoint_);
                    api_ = visitor.visitString(
                            hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(
                            hasParam(), param_,
                            other.hasParam(), other.param_);
                    // Presence bits are combined only when merging. Other visitors must leave this
                    // message's bits unchanged.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is the field number shifted left 3, OR'd with the wire type.
                            // For activityName: 1 << 3 | 2 = 10. For showPoint: 6 << 3 | 0 = 48.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the end of the input has been reached.
                                case 0:
                                    done = true;
                                    break;
                                // Any tag without a matching case is kept as an unknown field. The
                                // loop stops when parseUnknownField returns false. In Java, the
                                // position of this label among the cases has no effect.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    java.lang.String s = input.readString();
                                    // If a field appears more than once, the last value read wins,
                                    // and its bit stays set.
                                    bitField0_ |= 0x00000001;
                                    activityName_ = s;
                                    break;
                                }
                                case 18: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    firstIndex_ = s;
                                    break;
                                }
                                case 26: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    secondIndex_ = s;
                                    break;
                                }
                                case 34: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    protocolId_ = s;
                                    break;
                                }
                                case 40: {
                                    // Setting the bit before readBool means a read failure can
                                    // leave the bit set on the partial message attached to the
                                    // exception.
                                    bitField0_ |= 0x00000010;
                                    showTap_ = input.readBool();
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    showPoint_ = input.readUInt32();
                                    break;
                                }
                                case 58: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    api_ = s;
                                    break;
                                }
                                case 66: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000080;
                                    param_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partial message is attached to the exception before it is wrapped,
                        // so callers can unwrap it and inspect the fields read so far.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException so
                        // callers see a single exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. A normal end of parsing falls
                // through to this case and returns DEFAULT_INSTANCE, which is why "fallthrough" is
                // suppressed.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so every thread sees a fully
                    // constructed parser. At most one parser is created, even under concurrent
                    // first calls.
                    if (PARSER == null) {
                        synchronized (com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any operation not listed above is unsupported for this message.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        // Static accessors for the private mutators.
        static void accessClearActivityName(MobileActivityMessage message) {
            message.clearActivityName();
        }

        static void accessClearApi(MobileActivityMessage message) {
            message.clearApi();
        }

        static void accessClearFirstIndex(MobileActivityMessage message) {
            message.clearFirstIndex();
        }

        static void accessClearParam(MobileActivityMessage message) {
            message.clearParam();
        }

        static void accessClearProtocolId(MobileActivityMessage message) {
            message.clearProtocolId();
        }

        static void accessClearSecondIndex(MobileActivityMessage message) {
            message.clearSecondIndex();
        }

        static void accessClearShowPoint(MobileActivityMessage message) {
            message.clearShowPoint();
        }

        static void accessClearShowTap(MobileActivityMessage message) {
            message.clearShowTap();
        }

        static void accessSetActivityName(MobileActivityMessage message, java.lang.String value) {
            message.setActivityName(value);
        }

        static void accessSetActivityNameBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setActivityNameBytes(value);
        }

        static void accessSetApi(MobileActivityMessage message, java.lang.String value) {
            message.setApi(value);
        }

        static void accessSetApiBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setApiBytes(value);
        }

        static void accessSetFirstIndex(MobileActivityMessage message, java.lang.String value) {
            message.setFirstIndex(value);
        }

        static void accessSetFirstIndexBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setFirstIndexBytes(value);
        }

        static void accessSetParam(MobileActivityMessage message, java.lang.String value) {
            message.setParam(value);
        }

        static void accessSetParamBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setParamBytes(value);
        }

        static void accessSetProtocolId(MobileActivityMessage message, java.lang.String value) {
            message.setProtocolId(value);
        }

        static void accessSetProtocolIdBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setProtocolIdBytes(value);
        }

        static void accessSetSecondIndex(MobileActivityMessage message, java.lang.String value) {
            message.setSecondIndex(value);
        }

        static void accessSetSecondIndexBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setSecondIndexBytes(value);
        }

        static void accessSetShowPoint(MobileActivityMessage message, int value) {
            message.setShowPoint(value);
        }

        static void accessSetShowTap(MobileActivityMessage message, boolean value) {
            message.setShowTap(value);
        }

        static MobileActivityMessage accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared immutable empty instance. The clear* methods take their default values from it,
         * and every builder and parser starts from it.
         */
        private static final com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage DEFAULT_INSTANCE;

        static {
            MobileActivityMessage defaultInstance = new MobileActivityMessage();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the shared instance. After this, any change must go through a copy made by
            // toBuilder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily in GET_PARSER. It stays null until the first request.
         */
        private static volatile com.google.protobuf.Parser<MobileActivityMessage> PARSER;

        public static com.google.protobuf.Parser<MobileActivityMessage> parser() {
            // Returns the same shared parser that GET_PARSER creates on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
