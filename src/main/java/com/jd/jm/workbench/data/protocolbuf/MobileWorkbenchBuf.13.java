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

/**
 * Container for the workbench message types; it holds no state of its own.
 */
public final class MobileWorkbenchBuf{

    /**
     * 如名所示，赛马数据的封装类
     */
    public static final class MobileHorseraceData extends GeneratedMessageLite<MobileHorseraceData, MobileHorseraceData.Builder> implements MobileHorseraceDataOrBuilder {
        /**
         * Presence bits, one per field: 0x01 name, 0x02 indicatorValue, 0x04 protocol, 0x08 api,
         * 0x10 param. A field counts as set only by its bit, so a field holding "" with its bit on
         * is still written and still reports has.
         */
        private int bitField0_;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        public static final int INDICATORVALUE_FIELD_NUMBER = 2;
        private String indicatorValue_;
        public static final int PROTOCOL_FIELD_NUMBER = 3;
        private String protocol_;
        public static final int API_FIELD_NUMBER = 4;
        private String api_;
        public static final int PARAM_FIELD_NUMBER = 5;
        private String param_;

        /**
         * Cached result of the required-field check: -1 not yet computed, 0 missing a required
         * field, 1 complete.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public ByteString getNameBytes() {
            // Encodes a fresh UTF-8 ByteString on every call, so callers that need the bytes
            // repeatedly should keep the result.
            return ByteString.copyFromUtf8(name_);
        }

        private void setName(String name_) {
            // Rejects null with NullPointerException before the presence bit is touched, so a
            // failed call leaves the message unchanged.
            Objects.requireNonNull(name_);
            bitField0_ |= 0x00000001;
            this.name_ = name_;
        }

        private void clearName() {
            bitField0_ &= ~0x00000001;
            // Takes the value from the default instance, which the private constructor fills, so a
            // cleared field reads the same as one never set.
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            name_ = value.toStringUtf8();
        }

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        @Override
        public boolean hasIndicatorValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getIndicatorValue() {
            return indicatorValue_;
        }

        @Override
        public ByteString getIndicatorValueBytes() {
            return ByteString.copyFromUtf8(indicatorValue_);
        }

        private void setIndicatorValue(String indicatorValue_) {
            Objects.requireNonNull(indicatorValue_);
            bitField0_ |= 0x00000002;
            this.indicatorValue_ = indicatorValue_;
        }

        private void clearIndicatorValue() {
            bitField0_ &= ~0x00000002;
            indicatorValue_ = getDefaultInstance().getIndicatorValue();
        }

        private void setIndicatorValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            indicatorValue_ = value.toStringUtf8();
        }

        /**
         * <code>required string protocol = 3;</code>
         */
        @Override
        public boolean hasProtocol() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getProtocol() {
            return protocol_;
        }

        @Override
        public ByteString getProtocolBytes() {
            return ByteString.copyFromUtf8(protocol_);
        }

        private void setProtocol(String protocol_) {
            Objects.requireNonNull(protocol_);
            bitField0_ |= 0x00000004;
            this.protocol_ = protocol_;
        }

        private void clearProtocol() {
            bitField0_ &= ~0x00000004;
            protocol_ = getDefaultInstance().getProtocol();
        }

        private void setProtocolBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            protocol_ = value.toStringUtf8();
        }

        /**
         * <code>optional string api = 4;</code>
         */
        @Override
        public boolean hasApi() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getApi() {
            return api_;
        }

        @Override
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        private void setApi(String api_) {
            Objects.requireNonNull(api_);
            bitField0_ |= 0x00000008;
            this.api_ = api_;
        }

        private void clearApi() {
            bitField0_ &= ~0x00000008;
            api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            api_ = value.toStringUtf8();
        }

        /**
         * <code>optional string param = 5;</code>
         */
        @Override
        public boolean hasParam() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getParam() {
            return param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        private void setParam(String param_) {
            Objects.requireNonNull(param_);
            bitField0_ |= 0x00000010;
            this.param_ = param_;
        }

        private void clearParam() {
            bitField0_ &= ~0x00000010;
            param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            param_ = value.toStringUtf8();
        }

        /**
         * Every string starts non-null, so getters never return null even when the presence bit is
         * off.
         */
        private MobileHorseraceData() {
            name_ = "";
            indicatorValue_ = "";
            protocol_ = "";
            api_ = "";
            param_ = "";
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in ascending field number and only when their presence bit is on.
            // getSerializedSize must test the same bits, or the computed size and the written
            // bytes will differ.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getIndicatorValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getProtocol());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getParam());
            }
            // Fields read by parseUnknownField are written back after the known ones, so data from
            // unknown field numbers survives a parse and re-serialize.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached size is only valid because mutation goes
            // through the Builder's copyOnWrite, which leaves already-measured messages untouched.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getIndicatorValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getProtocol());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getParam());
            }
            size += unknownFields.getSerializedSize();
            // Cached after the first call. Any new field must be added both here and in writeTo.
            memoizedSerializedSize = size;
            return size;
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from the shared default instance; its first copyOnWrite gives it
            // a private copy before any change.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MobileWorkbenchBuf.MobileHorseraceData prototype) {
            // Copies only the fields whose presence bits are set in prototype, and carries its
            // bits over through the merge visitor.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        // Static accessors used by the Builder to reach the private mutators.
        static void resetApi(MobileHorseraceData data) {
            data.clearApi();
        }

        static void resetIndicatorValue(MobileHorseraceData data) {
            data.clearIndicatorValue();
        }

        static void resetName(MobileHorseraceData data) {
            data.clearName();
        }

        static void resetParam(MobileHorseraceData data) {
            data.clearParam();
        }

        static void resetProtocol(MobileHorseraceData data) {
            data.clearProtocol();
        }

        static void assignApi(MobileHorseraceData data, String value) {
            data.setApi(value);
        }

        static void assignApiBytes(MobileHorseraceData data, ByteString value) {
            data.setApiBytes(value);
        }

        static void assignIndicatorValue(MobileHorseraceData data, String value) {
            data.setIndicatorValue(value);
        }

        static void assignIndicatorValueBytes(MobileHorseraceData data, ByteString value) {
            data.setIndicatorValueBytes(value);
        }

        static void assignName(MobileHorseraceData data, String value) {
            data.setName(value);
        }

        static void assignNameBytes(MobileHorseraceData data, ByteString value) {
            data.setNameBytes(value);
        }

        static void assignParam(MobileHorseraceData data, String value) {
            data.setParam(value);
        }

        static void assignParamBytes(MobileHorseraceData data, ByteString value) {
            data.setParamBytes(value);
        }

        static void assignProtocol(MobileHorseraceData data, String value) {
            data.setProtocol(value);
        }

        static void assignProtocolBytes(MobileHorseraceData data, ByteString value) {
            data.setProtocolBytes(value);
        }

        static MobileHorseraceData defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * 如名所示，赛马数据的封装类
         * Protobuf type {@code MobileHorseraceData}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MobileWorkbenchBuf.MobileHorseraceData, Builder> implements
                MobileWorkbenchBuf.MobileHorseraceDataOrBuilder {
            /**
             * Wraps the default instance until the first mutation; the base builder's copyOnWrite
             * then swaps in a mutable copy.
             */
            private Builder() {
                super(MobileHorseraceData.defaultInstance());
            }

            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            public Builder setName(
                    String value) {
                // Must run before the mutation so a message already returned by build(), or the
                // shared default instance, is never changed.
                copyOnWrite();
                MobileHorseraceData.assignName(instance, value);
                return this;
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder clearName() {
                copyOnWrite();
                MobileHorseraceData.resetName(instance);
                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignNameBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string indicatorValue = 2;</code>
             */
            @Override
            public boolean hasIndicatorValue() {
                return instance.hasIndicatorValue();
            }

            @Override
            public String getIndicatorValue() {
                return instance.getIndicatorValue();
            }

            @Override
            public ByteString
            getIndicatorValueBytes() {
                return instance.getIndicatorValueBytes();
            }

            public Builder setIndicatorValue(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignIndicatorValue(instance, value);
                return this;
            }

            public Builder clearIndicatorValue() {
                copyOnWrite();
                MobileHorseraceData.resetIndicatorValue(instance);
                return this;
            }

            public Builder setIndicatorValueBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignIndicatorValueBytes(instance, value);
                return this;
            }

            /**
             * <code>required string protocol = 3;</code>
             */
            @Override
            public boolean hasProtocol() {
                return instance.hasProtocol();
            }

            @Override
            public String getProtocol() {
                return instance.getProtocol();
            }

            @Override
            public ByteString
            getProtocolBytes() {
                return instance.getProtocolBytes();
            }

            public Builder setProtocol(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignProtocol(instance, value);
                return this;
            }

            public Builder clearProtocol() {
                copyOnWrite();
                MobileHorseraceData.resetProtocol(instance);
                return this;
            }

            public Builder setProtocolBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignProtocolBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string api = 4;</code>
             */
            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public String getApi() {
                return instance.getApi();
            }

            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignApi(instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                MobileHorseraceData.resetApi(instance);
                return this;
            }

            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignApiBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string param = 5;</code>
             */
            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignParam(instance, value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                MobileHorseraceData.resetParam(instance);
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignParamBytes(instance, value);
                return this;
            }
        }

        /**
         * Single dispatch point the lite runtime calls for construction, validation, merging,
         * parsing and parser lookup. The fallthrough warning is suppressed because
         * MERGE_FROM_STREAM deliberately falls into GET_DEFAULT_INSTANCE.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MobileWorkbenchBuf.MobileHorseraceData();
                }
                case IS_INITIALIZED: {
                    // Non-null (DEFAULT_INSTANCE) means initialized and null means not. The cached
                    // answer is reused before any field is checked.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the result may be cached. Only name and protocol are
                    // required; the other three fields never affect the result.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasProtocol()) {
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
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: all fields are immutable Strings and there are no
                    // repeated or map fields.
                    return null;
                }
                case NEW_BUILDER: {
                    return new MobileWorkbenchBuf.MobileHorseraceData.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileWorkbenchBuf.MobileHorseraceData other = (MobileWorkbenchBuf.MobileHorseraceData) arg1;
                    name_ = visitor.visitString(hasName(), name_,
                            other.hasName(), other.name_);
                    indicatorValue_ = visitor.visitString(hasIndicatorValue(), indicatorValue_,
                            other.hasIndicatorValue(), other.indicatorValue_);
                    protocol_ = visitor.visitString(hasProtocol(), protocol_,
                            other.hasProtocol(), other.protocol_);
                    api_ = visitor.visitString(hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_,
                            other.hasParam(), other.param_);
                    // Presence bits are combined only when merging, so a field set in either
                    // message stays set. Other visitors compare or hash values and must leave the
                    // bits alone.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is the field number shifted left by 3, OR'd with the wire
                            // type. Strings use wire type 2, so field 1 is (1<<3)|2 = 10, field 2
                            // is 18, field 3 is 26, field 4 is 34 and field 5 is 42.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                // Reached for any tag not listed below, wherever it sits in the
                                // switch. parseUnknownField stores the field for re-serialization
                                // and returns false on an end-group tag, which also stops the
                                // loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // A repeated field number overwrites the earlier value, so the
                                // last occurrence wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    indicatorValue_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    protocol_ = s;
                                    break;
                                }
                                // These two cases have no braces, so their locals share the switch
                                // block's scope. That is why the next case names its variable s0.
                                case 34:
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    api_ = s;
                                    break;
                                case 42:
                                    String s0 = input.readString();
                                    bitField0_ |= 0x00000010;
                                    param_ = s0;
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped because dynamicMethod cannot throw it.
                        // The partly filled message is attached so callers can see what was read
                        // before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are converted to InvalidProtocolBufferException so
                        // callers receive one exception type carrying the unfinished message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fallthrough after a successful stream merge. The returned value
                // is not the merged message; the merge has already updated this instance in place.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the parser is built at most once, and the volatile
                    // PARSER makes the fully built object visible to other threads.
                    if (PARSER == null) {
                        synchronized (MobileWorkbenchBuf.MobileHorseraceData.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final MobileWorkbenchBuf.MobileHorseraceData DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MobileWorkbenchBuf.MobileHorseraceData();
            // Frozen so the shared instance cannot be changed through the runtime's mutation
            // paths. Builders and clear* methods read defaults from it, so it must stay unchanged.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MobileWorkbenchBuf.MobileHorseraceData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily on the first GET_PARSER request. It must be volatile for the
         * double-checked lock above to be correct.
         */
        private static volatile Parser<MobileWorkbenchBuf.MobileHorseraceData> PARSER;

        /**
         * Goes through GET_PARSER, so the first call builds and caches the shared parser.
         */
        public static Parser<MobileWorkbenchBuf.MobileHorseraceData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface MobileHorseraceDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string name = 1;</code>
         */
        boolean hasName();

        /**
         * <code>required string name = 1;</code>
         */
        String getName();

        /**
         * <code>required string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        boolean hasIndicatorValue();

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        String getIndicatorValue();

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        ByteString
        getIndicatorValueBytes();

        /**
         * <code>required string protocol = 3;</code>
         */
        boolean hasProtocol();
        /**
         * <code>required string protocol = 3;</code>
         */
        String getProtocol();
        /**
         * <code>required string protocol = 3;</code>
         */
        ByteString
        getProtocolBytes();

        /**
         * <code>optional string api = 4;</code>
         */
        boolean hasApi();
        /**
         * <code>optional string api = 4;</code>
         */
        String getApi();
        /**
         * <code>optional string api = 4;</code>
         */
        ByteString
        getApiBytes();

        /**
         * <code>optional string param = 5;</code>
         */
        boolean hasParam();
        /**
         * <code>optional string param = 5;</code>
         */
        String getParam();
        /**
         * <code>optional string param = 5;</code>
         */
        ByteString
        getParamBytes();
    }
}
