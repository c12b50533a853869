package com.obdanor.mutualcenter.core.protocolbuf;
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
import java.util.Collections;
import java.util.List;

/**
 * Groups the request and response message types of one protocol-buffer schema.
 */
public final class MutualLink {

    /**
     * Implemented by both the message and its Builder, so read-only code can accept either.
     */
    public interface MutualLinkReqOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasApi();

        String getApi();

        ByteString
        getApiBytes();

        boolean hasParam();

        String getParam();

        ByteString
        getParamBytes();

        boolean hasCaller();

        String getCaller();

        ByteString
        getCallerBytes();

        boolean hasCallback();

        String getCallback();

        ByteString
        getCallbackBytes();
    }

    /**
     * Request message. Its setters are private, so fields change only through Builder. Only api is
     * required for the message to count as initialized.
     */
    public static final class MutualLinkReq extends
            GeneratedMessageLite<
                    MutualLinkReq, MutualLinkReq.Builder> implements
            MutualLinkReqOrBuilder {
        /**
         * Every string starts as "" rather than null, so getters never return null even when the
         * field is absent. The has methods tell an absent field from an empty one.
         */
        private MutualLinkReq() {
            api_ = "";
            param_ = "";
            caller_ = "";
            callback_ = "";
        }

        /**
         * Bit 0x1 marks api as present, 0x2 param, 0x4 caller and 0x8 callback. The bit alone
         * decides whether a field is written, so a field explicitly set to "" is still sent.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int API_FIELD_NUMBER = 1;
        private String api_;

        public boolean hasApi() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getApi() {
            return api_;
        }

        public ByteString
        getApiBytes() {
            // A new ByteString is encoded from the stored string on every call; only the String
            // form is kept.
            return ByteString.copyFromUtf8(api_);
        }

        private void setApi(
                String value) {
            // Null is rejected before the presence bit is set, so a failed call leaves the message
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            api_ = value;
        }

        private void clearApi() {
            // Clearing drops the presence bit and restores "". The field is then neither written
            // nor counted in the size.
            bitField0_ = (bitField0_ & ~0x00000001);
            api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8 here, and this method does no UTF-8 validation of its
            // own.
            api_ = value.toStringUtf8();
        }

        public static final int PARAM_FIELD_NUMBER = 2;
        private String param_;

        public boolean hasParam() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getParam() {
            return param_;
        }

        public ByteString
        getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        private void setParam(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            param_ = value;
        }

        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000002);
            param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            param_ = value.toStringUtf8();
        }

        public static final int CALLER_FIELD_NUMBER = 3;
        private String caller_;

        public boolean hasCaller() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getCaller() {
            return caller_;
        }

        public ByteString
        getCallerBytes() {
            return ByteString.copyFromUtf8(caller_);
        }

        private void setCaller(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            caller_ = value;
        }

        private void clearCaller() {
            bitField0_ = (bitField0_ & ~0x00000004);
            caller_ = getDefaultInstance().getCaller();
        }

        private void setCallerBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            caller_ = value.toStringUtf8();
        }

        public static final int CALLBACK_FIELD_NUMBER = 4;
        private String callback_;

        public boolean hasCallback() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getCallback() {
            return callback_;
        }

        public ByteString
        getCallbackBytes() {
            return ByteString.copyFromUtf8(callback_);
        }

        private void setCallback(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            callback_ = value;
        }

        private void clearCallback() {
            bitField0_ = (bitField0_ & ~0x00000008);
            callback_ = getDefaultInstance().getCallback();
        }

        private void setCallbackBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            callback_ = value.toStringUtf8();
        }

        /**
         * Fields are written in ascending field-number order, followed by the unknown fields kept
         * from parsing. A message that is read and then written again therefore keeps data this
         * class does not know about.
         */
        public void writeTo(CodedOutputStream output)
                throws
                IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getApi());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getParam());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getCaller());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getCallback());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed. The cached value stays valid because a built message is
            // not changed afterwards; builders copy before each change. This sum must match
            // exactly what writeTo emits. For a message with only api = "ab": 1 tag byte + 1
            // length byte + 2 data bytes = 4.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getApi());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getParam());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getCaller());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getCallback());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static MutualLink.MutualLinkReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static MutualLink.MutualLinkReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MutualLink.MutualLinkReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MutualLink.MutualLinkReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from a copy of the default instance and merges prototype into it. Fields set in
         * prototype are copied, and unset ones stay unset.
         */
        public static Builder newBuilder(MutualLink.MutualLinkReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The Builder wraps a mutable instance. Every mutator calls copyOnWrite first, so a
         * message already returned from build is never changed by later calls.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MutualLink.MutualLinkReq, Builder> implements
                MutualLinkReqOrBuilder {
            /**
             * A new builder shares the default instance until its first change. At that point
             * copyOnWrite replaces it with a private copy.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasApi() {
                return instance.hasApi();
            }

            public String getApi() {
                return instance.getApi();
            }

            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            public Builder setApi(
                    String value) {
                // Must come before the set. Without it, the change would land on an instance that
                // may be shared with the default or with a built message.
                copyOnWrite();
                instance.setApi(value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                instance.clearApi();
                return this;
            }

            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            public boolean hasParam() {
                return instance.hasParam();
            }

            public String getParam() {
                return instance.getParam();
            }

            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                instance.setParam(value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                instance.clearParam();
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setParamBytes(value);
                return this;
            }

            public boolean hasCaller() {
                return instance.hasCaller();
            }

            public String getCaller() {
                return instance.getCaller();
            }

            public ByteString
            getCallerBytes() {
                return instance.getCallerBytes();
            }

            public Builder setCaller(
                    String value) {
                copyOnWrite();
                instance.setCaller(value);
                return this;
            }

            public Builder clearCaller() {
                copyOnWrite();
                instance.clearCaller();
                return this;
            }

            public Builder setCallerBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCallerBytes(value);
                return this;
            }

            public boolean hasCallback() {
                return instance.hasCallback();
            }

            public String getCallback() {
                return instance.getCallback();
            }

            public ByteString
            getCallbackBytes() {
                return instance.getCallbackBytes();
            }

            public Builder setCallback(
                    String value) {
                copyOnWrite();
                instance.setCallback(value);
                return this;
            }

            public Builder clearCallback() {
                copyOnWrite();
                instance.clearCallback();
                return this;
            }

            public Builder setCallbackBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCallbackBytes(value);
                return this;
            }
        }

        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MutualLink.MutualLinkReq();
                }
                case IS_INITIALIZED: {
                    // -1 means not yet checked, 0 means a required field is missing, and 1 means
                    // complete. A non-null return signals initialized and null signals not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the result may be cached. It is cached only on request,
                    // because a message still being built can change.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // only api has to be present
                    if (!hasApi()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // This message has no repeated or nested fields, so there is nothing to
                    // freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new MutualLink.MutualLinkReq.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MutualLink.MutualLinkReq other = (MutualLink.MutualLinkReq) arg1;
                    api_ = visitor.visitString(hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_,
                            other.hasParam(), other.param_);
                    caller_ = visitor.visitString(hasCaller(), caller_,
                            other.hasCaller(), other.caller_);
                    callback_ = visitor.visitString(hasCallback(), callback_,
                            other.hasCallback(), other.callback_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // Presence bits are merged only for a merge visit; other visitors must
                        // leave this message's bits as they are. Bits set in other are ORed in, so
                        // a merge never clears a field that is already present here.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // tag = (field number << 3) | wire type
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the message
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // parseUnknownField keeps unrecognised fields in unknownFields
                                    // so writeTo can emit them again. It returns false on an
                                    // end-group tag, which also ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 |
                                // 2 = 10. Likewise 18, 26 and 34 are fields 2, 3 and 4 with the
                                // same wire type. A change to a field number here must also be
                                // made in the constants and in writeTo.
                                case 10: {
                                    String s = input.readString();
                                    // If the same tag occurs more than once, each occurrence
                                    // overwrites the earlier value, so the last one on the wire
                                    // wins.
                                    bitField0_ |= 0x00000001;
                                    api_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    param_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    caller_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    callback_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (
                            InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors are
                        // wrapped. setUnfinishedMessage attaches the partly filled message, so the
                        // fields read before the failure can still be seen.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (
                            java.io.IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so every parse failure carries the same exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. After its loop ends it falls through
                // to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and the lock lets only one thread
                    // create it.
                    if (PARSER == null) {
                        synchronized (MutualLink.MutualLinkReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        private static final MutualLink.MutualLinkReq DEFAULT_INSTANCE;

        static {
            // The default instance is shared and made immutable. Every Builder starts from it and
            // every parse method fills a copy of it. All its strings are "" and no presence bits
            // are set.
            DEFAULT_INSTANCE = new MutualLinkReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MutualLink.MutualLinkReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MutualLink.MutualLinkReq> PARSER;

        public static Parser<MutualLink.MutualLinkReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MutualLinkRespOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString
        getDescBytes();

        boolean hasRouting();

        String getRouting();

        ByteString
        getRoutingBytes();

        boolean hasType();

        int getType();

        boolean hasCategoryId();

        String getCategoryId();

        ByteString
        getCategoryIdBytes();

        List<DeveloperInfo>
        getDevelopersList();

        DeveloperInfo getDevelopers(int index);

        int getDevelopersCount();

        boolean hasCategoryName();

        String getCategoryName();

        ByteString
        getCategoryNameBytes();
    }

    /**
     * Response message. Its default instance is created inline here and is the base that every
     * Builder starts from.
     */
    public static final class MutualLinkResp extends
            GeneratedMessageLite<
                    MutualLinkResp, MutualLinkResp.Builder> implements
            MutualLinkRespOrBuilder {
        private static final MutualLink.MutualLinkResp DEFAULT_INSTANCE = new MutualLinkResp();

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MutualLink.MutualLinkResp, Builder> implements
                MutualLinkRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasCode() {
                return instance.hasCode();
            }

            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            public boolean hasRouting() {
                return instance.hasRouting();
            }

            public String getRouting() {
                return instance.getRouting();
            }

            public ByteString
            getRoutingBytes() {
                return instance.getRoutingBytes();
            }

            public Builder setRouting(
                    String value) {
                copyOnWrite();
                instance.setRouting(value);
                return this;
            }

            public Builder clearRouting() {
                copyOnWrite();
                instance.clearRouting();
                return this;
            }

            public Builder setRoutingBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRoutingBytes(value);
                return this;
            }

            public boolean hasType() {
                return instance.hasType();
            }

            public int getType() {
                return instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            public boolean hasCategoryId() {
                return instance.hasCategoryId();
            }

            public String getCategoryId() {
                return instance.getCategoryId();
            }

            public ByteString
            getCategoryIdBytes() {
                return instance.getCategoryIdBytes();
            }

            public Builder setCategoryId(
                    String value) {
                copyOnWrite();
                instance.setCategoryId(value);
                return this;
            }

            public Builder clearCategoryId() {
                copyOnWrite();
                instance.clearCategoryId();
                return this;
            }

            public Builder setCategoryIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryIdBytes(value);
                return this;
            }

            /**
             * Wrapped as unmodifiable so callers cannot change the builder's list without going
             * through copyOnWrite.
             */
            public List<DeveloperInfo> getDevelopersList() {
                return Collections.unmodifiableList(
                        instance.getDevelopersList());
            }

            public int getDevelopersCount() {
                return instance.getDevelopersCount();
            }

            public DeveloperInfo getDevelopers(int index) {
                return instance.getDevelopers(index);
            }

            public Builder setDevelopers(
                    int index, DeveloperInfo value) {
                // As with every mutator here, the instance is copied first, so a developers list
                // shared with a built message stays unchanged.
                copyOnWrite();
                instance.setDevelopers(index, value);
                return this;
            }

            public Builder setDevelopers(
                    int index,
                    DeveloperInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDevelopers(
                        index, builderForValue);
                return this;
            }

            public Builder addDevelopers(DeveloperInfo value) {
                copyOnWrite();
                instance.addDevelopers(value);
                return this;
            }

            public Builder addDevelopers(
                    int index, DeveloperInfo value) {
                copyOnWrite();
                instance.addDevelopers(index, value);
                return this;
            }

            public Builder addDevelopers(
                    DeveloperInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addDevelopers(builderForValue);
                return this;
            }

            public Builder addDevelopers(
                    int index,
                    DeveloperInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addDevelopers(
                        index, builderForValue);
                return this;
            }

            public Builder addAllDevelopers(
                    Iterable<? extends DeveloperInfo> values) {
                copyOnWrite();
                instance.addAllDevelopers(values);
                return this;
            }

            public Builder clearDevelopers() {
                copyOnWrite();
                instance.clearDevelopers();
                return this;
            }

            public Builder removeDevelopers(int index) {
                copyOnWrite();
                instance.removeDevelopers(index);
                return this;
            }

            public boolean hasCategoryName() {
                return instance.hasCategoryName();
            }

            public String getCategoryName() {
                return instance.getCategoryName();
            }

            public ByteString
            getCategoryNameBytes() {
                return instance.getCategoryNameBytes();
            }

            public Builder setCategoryName(
                    String value) {
                copyOnWrite();
                instance.setCategoryName(value);
                return this;
            }

            public Builder clearCategoryName() {
                copyOnWrite();
                instance.clearCategoryName();
                return this;
            }

            public Builder setCategoryNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryNameBytes(value);
                return this;
            }
        }
    }

}
