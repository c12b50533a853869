package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class MobileBizNodeBuf {

    public interface RecentUseBizNodeOrBuilder extends MessageLiteOrBuilder {
        String getIconUrl();

        ByteString getIconUrlBytes();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        String getServiceName();

        ByteString getServiceNameBytes();

        boolean hasIconUrl();

        boolean hasServiceCode();

        boolean hasServiceName();
    }

    private MobileBizNodeBuf() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface RecentUseBizNodeRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         *
         * @return Whether the code field is set.
         */
        boolean hasCode();

        /**
         * <code>required uint32 code = 1;</code>
         *
         * @return The code.
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         *
         * @return Whether the desc field is set.
         */
        boolean hasDesc();

        /**
         * <code>optional string desc = 2;</code>
         *
         * @return The desc.
         */
        String getDesc();

        /**
         * <code>optional string desc = 2;</code>
         *
         * @return The bytes for desc.
         */
        ByteString
        getDescBytes();

        /**
         * <code>repeated RecentUseBizNode bizNode = 3;</code>
         */
        List<RecentUseBizNode>
        getBizNodeList();

        /**
         * <code>repeated RecentUseBizNode bizNode = 3;</code>
         */
        RecentUseBizNode getBizNode(int index);

        /**
         * <code>repeated RecentUseBizNode bizNode = 3;</code>
         */
        int getBizNodeCount();
    }

    /**
     * Protobuf type {@code RecentUseBizNodeResp}
     */
    public static final class RecentUseBizNodeResp extends
            GeneratedMessageLite<
                    RecentUseBizNodeResp, RecentUseBizNodeResp.Builder> implements
            RecentUseBizNodeRespOrBuilder {
        private static final RecentUseBizNodeResp DEFAULT_INSTANCE;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int BIZNODE_FIELD_NUMBER = 3;
        private static volatile Parser<RecentUseBizNodeResp> PARSER;
        private int bitField0_;
        private int code_;
        private String desc_;
        private Internal.ProtobufList<RecentUseBizNode> bizNode_;
        private byte memoizedIsInitialized = -1;

        static {
            RecentUseBizNodeResp defaultInstance = new RecentUseBizNodeResp();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * desc_ starts as "" and the setters reject null, so getDesc never returns null. bizNode_
         * starts as the shared immutable empty list.
         */
        private RecentUseBizNodeResp() {
            desc_ = "";
            bizNode_ = GeneratedMessageLite.emptyProtobufList();
        }

        public static RecentUseBizNodeResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RecentUseBizNodeResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasCode() {
            // Bit 0x1 of bitField0_ records whether code is present, and bit 0x2 records whether
            // desc is present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            // Setting any value, including 0, marks code as present.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString
        getDescBytes() {
            // A new UTF-8 encoding is made on every call; the string itself is what is stored.
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // The default desc is "", so a cleared desc reads as empty and is reported as absent.
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // The bytes are decoded as UTF-8 when set. Invalid sequences are replaced during
            // decoding, so the bytes may not round-trip.
            desc_ = value.toStringUtf8();
        }

        @Override
        public List<RecentUseBizNode> getBizNodeList() {
            return bizNode_;
        }

        public List<? extends RecentUseBizNodeOrBuilder>
        getBizNodeOrBuilderList() {
            return bizNode_;
        }

        @Override
        public int getBizNodeCount() {
            return bizNode_.size();
        }

        @Override
        public RecentUseBizNode getBizNode(int index) {
            return bizNode_.get(index);
        }

        public RecentUseBizNodeOrBuilder getBizNodeOrBuilder(
                int index) {
            return bizNode_.get(index);
        }

        /**
         * Every mutator calls this first. The current list may be the shared empty list or an
         * immutable one, and writing to either would throw.
         */
        private void ensureBizNodeIsMutable() {
            if (!bizNode_.isModifiable()) {
                bizNode_ =
                        GeneratedMessageLite.mutableCopy(bizNode_);
            }
        }

        private void setBizNode(
                int index, RecentUseBizNode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBizNodeIsMutable();
            bizNode_.set(index, value);
        }

        /**
         * No explicit null check here; a null builder fails when build() is called on it.
         */
        private void setBizNode(
                int index, RecentUseBizNode.Builder builderForValue) {
            ensureBizNodeIsMutable();
            bizNode_.set(index, builderForValue.build());
        }

        private void addBizNode(RecentUseBizNode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBizNodeIsMutable();
            bizNode_.add(value);
        }

        private void addBizNode(
                int index, RecentUseBizNode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBizNodeIsMutable();
            bizNode_.add(index, value);
        }

        private void addBizNode(
                RecentUseBizNode.Builder builderForValue) {
            ensureBizNodeIsMutable();
            bizNode_.add(builderForValue.build());
        }

        private void addBizNode(
                int index, RecentUseBizNode.Builder builderForValue) {
            ensureBizNodeIsMutable();
            bizNode_.add(index, builderForValue.build());
        }

        /**
         * The list is made mutable first, then addAll appends every element of values.
         */
        private void addAllBizNode(
                Iterable<? extends RecentUseBizNode> values) {
            ensureBizNodeIsMutable();
            AbstractMessageLite.addAll(
                    values, bizNode_);
        }

        /**
         * The list is replaced rather than emptied, so it may still be shared with other messages.
         * The next add copies it first.
         */
        private void clearBizNode() {
            bizNode_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeBizNode(int index) {
            ensureBizNodeIsMutable();
            bizNode_.remove(index);
        }

        public static RecentUseBizNodeResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RecentUseBizNodeResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RecentUseBizNodeResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RecentUseBizNodeResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RecentUseBizNodeResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RecentUseBizNodeResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message. This
         * allows several messages on one stream.
         */
        public static RecentUseBizNodeResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RecentUseBizNodeResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RecentUseBizNodeResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RecentUseBizNodeResp parseFrom(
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
         * Starts from the default instance and merges the prototype in, so the prototype's fields
         * are copied and the prototype itself is left untouched.
         */
        public static Builder newBuilder(RecentUseBizNodeResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecentUseBizNodeResp();
                }
                // A non-null return means the message is initialized, and null means it is not.
                // The only required field is code, so the result depends on the code presence bit
                // alone. The cached result is 1 for yes, 0 for no and -1 for not yet checked.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    // Whether to cache the answer is left to the caller through arg0.
                    boolean shouldMemoize = (Boolean) arg0;
                    if (!hasCode()) {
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
                    // Only the list needs freezing; the other fields are immutable values.
                    bizNode_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RecentUseBizNodeResp other = (RecentUseBizNodeResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    bizNode_ = visitor.visitList(bizNode_, other.bizNode_);
                    // Presence bits are combined only when merging, so after a merge a field
                    // counts as set if either side had it.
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
                        // Fields can arrive in any order and can repeat. A later code or desc
                        // overwrites the earlier one, and each bizNode entry is appended. Tag 0
                        // means the input is exhausted.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // parseUnknownField keeps unrecognised fields so writeTo can
                                    // emit them again. It returns false on an end-group tag, which
                                    // also ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // A tag is the field number shifted left three bits, plus the wire
                                // type. (1 << 3) | 0 = 8 is field 1 as a varint.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // (2 << 3) | 2 = 18 is field 2 as a length-delimited string.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // (3 << 3) | 2 = 26 is field 3 as one length-delimited nested
                                // message. Each occurrence adds one element.
                                case 26: {
                                    // The list may still be the shared empty list or one frozen by
                                    // MAKE_IMMUTABLE, so it is copied before the first add.
                                    if (!bizNode_.isModifiable()) {
                                        bizNode_ =
                                                GeneratedMessageLite.mutableCopy(bizNode_);
                                    }
                                    bizNode_.add(
                                            input.readMessage(RecentUseBizNode.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // after parsing the stream, the default instance is returned
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser. The second null check inside the
                    // lock stops two threads that both saw null from each building one.
                    if (PARSER == null) {
                        synchronized (RecentUseBizNodeResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any method kind not listed above is unsupported.
            throw new UnsupportedOperationException();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in ascending field-number order, followed by any unknown fields
            // kept from parsing. This must stay in step with getSerializedSize.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < bizNode_.size(); i++) {
                output.writeMessage(3, bizNode_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first computation; -1 means not yet computed. The cache
            // stays valid because setters are reached only through the Builder, which copies the
            // instance before changing it.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Presence is decided by the bit, not the value, so a code explicitly set to 0 is
            // still written. For example, code = 300 takes 1 tag byte plus 2 varint bytes, 3 in
            // all, while code = 0 takes 2.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            for (int i = 0; i < bizNode_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, bizNode_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Protobuf type {@code RecentUseBizNodeResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RecentUseBizNodeResp, Builder> implements
                RecentUseBizNodeRespOrBuilder {
            /**
             * The builder works on a copy of the default instance; the default instance itself
             * stays unchanged.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                // copyOnWrite copies the instance first, so a message already returned by build()
                // never changes afterwards.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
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

            @Override
            public List<RecentUseBizNode> getBizNodeList() {
                // The view is wrapped as unmodifiable so callers cannot bypass copyOnWrite by
                // editing the list directly.
                return Collections.unmodifiableList(
                        instance.getBizNodeList());
            }

            @Override
            public int getBizNodeCount() {
                return instance.getBizNodeCount();
            }

            @Override
            public RecentUseBizNode getBizNode(int index) {
                return instance.getBizNode(index);
            }

            public Builder setBizNode(
                    int index, RecentUseBizNode value) {
                copyOnWrite();
                instance.setBizNode(index, value);
                return this;
            }

            public Builder setBizNode(
                    int index, RecentUseBizNode.Builder builderForValue) {
                copyOnWrite();
                instance.setBizNode(index, builderForValue);
                return this;
            }

            public Builder addBizNode(RecentUseBizNode value) {
                copyOnWrite();
                instance.addBizNode(value);
                return this;
            }

            public Builder addBizNode(
                    int index, RecentUseBizNode value) {
                copyOnWrite();
                instance.addBizNode(index, value);
                return this;
            }

            public Builder addBizNode(
                    RecentUseBizNode.Builder builderForValue) {
                copyOnWrite();
                instance.addBizNode(builderForValue);
                return this;
            }

            public Builder addBizNode(
                    int index, RecentUseBizNode.Builder builderForValue) {
                copyOnWrite();
                instance.addBizNode(index, builderForValue);
                return this;
            }

            public Builder addAllBizNode(
                    Iterable<? extends RecentUseBizNode> values) {
                copyOnWrite();
                instance.addAllBizNode(values);
                return this;
            }

            public Builder clearBizNode() {
                copyOnWrite();
                instance.clearBizNode();
                return this;
            }

            public Builder removeBizNode(int index) {
                copyOnWrite();
                instance.removeBizNode(index);
                return this;
            }
        }

    }

}
