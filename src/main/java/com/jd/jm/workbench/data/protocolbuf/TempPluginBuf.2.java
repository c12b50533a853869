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

/**
 * Holds two messages: ServiceSortResp, with a required code and an optional desc, and
 * ServiceSortReq, with a repeated list of itemIds.
 */
public final class TempPluginBuf {

    public interface ServiceSortRespOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();
        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString
            getDescBytes();
    }

    /**
     * Reply with a required uint32 code and an optional desc. Fields change only through Builder.
     */
    public  static final class ServiceSortResp extends
        GeneratedMessageLite<
            ServiceSortResp, ServiceSortResp.Builder> implements
        ServiceSortRespOrBuilder {
        private ServiceSortResp() {
            // desc_ starts non-null, and the setters reject null, so getDesc never returns null.
            desc_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Bit 0 of bitField0_ tracks code and bit 1 tracks desc.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            return code_;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            // Clears both the presence bit and the value, so hasCode is false and getCode returns
            // 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            // Encodes desc_ again on every call, returning a new ByteString each time.
            return ByteString.copyFromUtf8(desc_);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value, which is the one the constructor assigns, so
            // getDesc does not return null after clearing.
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Only fields whose presence bit is set are written, in field-number order. A code
            // explicitly set to 0 is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The int is written as unsigned, so -1 goes out as 4294967295 in a 5-byte varint.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The size is cached on first use, so the message must not
            // change afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag byte plus varint value. For example, code 150 takes 1 + 2 = 3 bytes.
                size += CodedOutputStream
                    .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Tag, length varint and UTF-8 bytes. For example, "ok" takes 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream
                    .computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing fails if code is absent, because it is required.
         */
        public static ServiceSortResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortResp parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then that many bytes as one message. Returns null if the
         * stream is already at its end.
         */
        public static ServiceSortResp parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortResp parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ServiceSortResp prototype) {
            // Starts from the empty default and merges the prototype into it. Present fields and
            // list elements are copied over.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Static accessors used by the Builder.
        static void accessClearCode(ServiceSortResp resp) {
            resp.clearCode();
        }

        static void accessClearDesc(ServiceSortResp resp) {
            resp.clearDesc();
        }

        static void accessSetCode(ServiceSortResp resp, int value) {
            resp.setCode(value);
        }

        static void accessSetDesc(ServiceSortResp resp, String value) {
            resp.setDesc(value);
        }

        static void accessSetDescBytes(ServiceSortResp resp, ByteString value) {
            resp.setDescBytes(value);
        }

        static ServiceSortResp accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
            GeneratedMessageLite.Builder<
                ServiceSortResp, Builder> implements
            ServiceSortRespOrBuilder {
            private Builder() {
                // Starts from the frozen default. The first setter replaces it with a mutable
                // copy.
                super(ServiceSortResp.accessDefaultInstance());
            }


            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // copyOnWrite runs before every change, so messages already returned by build()
                // keep their values.
                copyOnWrite();
                ServiceSortResp.accessSetCode(instance, value);
                return this;
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                ServiceSortResp.accessClearCode(instance);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                String value) {
                copyOnWrite();
                ServiceSortResp.accessSetDesc(instance, value);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                ServiceSortResp.accessClearDesc(instance);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                ByteString value) {
                copyOnWrite();
                ServiceSortResp.accessSetDescBytes(instance, value);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh instance has no presence bits set and all fields at their defaults.
                    return new ServiceSortResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null return means initialized and null means not.
                    // memoizedIsInitialized is -1 when unknown, 0 when false and 1 when true.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the result may be cached. When it is false, the check runs
                    // again next time.
                    boolean shouldMemoize =
                        ((Boolean) arg0).booleanValue();
                    // code is the only required field. Without it the message counts as
                    // uninitialized, and the parseFrom methods reject it.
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
                // Both fields are immutable values, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortResp other = (ServiceSortResp) arg1;
                    // When both sides are present, the value from other replaces this one during a
                    // merge.
                    code_ = visitor.visitInt(hasCode(), code_,
                        other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                        other.hasDesc(), other.desc_);
                    // Only merging ORs in the other message's presence bits. Other visitors leave
                    // bitField0_ unchanged.
                    if (visitor == MergeFromVisitor
                        .INSTANCE) {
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
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 means the input is exhausted.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // parseUnknownField keeps unrecognised fields so writeTo emits
                                    // them again. It returns false on an end-group tag, which ends
                                    // this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is (field 1 << 3) | wire type 0 (varint). The presence bit
                                // is set before the read, so a failed read leaves it set.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // uint32 is held in a signed int. A wire value of 4294967295
                                    // reads back as -1.
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is (field 2 << 3) | wire type 2 (length-delimited). The
                                // presence bit is set only after readString returns.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors are
                        // wrapped in a RuntimeException. The partly filled message is attached to
                        // the cause.
                        throw new RuntimeException(
                            e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are converted to InvalidProtocolBufferException first,
                        // so callers see one exception type in the cause.
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // MERGE_FROM_STREAM falls through to here once the loop ends, so a completed
                    // parse returns DEFAULT_INSTANCE. The parsed values live in this instance, not
                    // in the returned object.
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking over the volatile PARSER, so at most one parser is
                // published.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceSortResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                    new DefaultInstanceBasedParser<ServiceSortResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any other MethodToInvoke is not supported by this message.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }


        /**
         * This immutable, empty instance is the prototype for builders and parsers, and clearDesc
         * reads its desc.
         */
        private static final ServiceSortResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ServiceSortResp();
            // Freezes the shared default so no builder or parser can change it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile, so the lazily built parser is fully visible to other threads.
         */
        private static volatile Parser<ServiceSortResp> PARSER;

        public static com.google.protobuf.Parser<ServiceSortResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ServiceSortReqOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * <code>repeated string itemIds = 1;</code>
         */
        java.util.List<String>
        getItemIdsList();
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        int getItemIdsCount();
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        String getItemIds(int index);
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        ByteString
            getItemIdsBytes(int index);
    }

    /**
     * Request carrying a list of itemIds. The list may be empty, and duplicate ids are kept in
     * order.
     */
    public  static final class ServiceSortReq extends
        GeneratedMessageLite<
            ServiceSortReq, ServiceSortReq.Builder> implements
        ServiceSortReqOrBuilder {
        private ServiceSortReq() {
            itemIds_ = emptyProtobufList();
        }
        public static final int ITEMIDS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<String> itemIds_;
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public java.util.List<String>
        getItemIdsList() {
            return itemIds_;
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public int getItemIdsCount() {
            return itemIds_.size();
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public String getItemIds(int index) {
            return itemIds_.get(index);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        @Override
        public ByteString
        getItemIdsBytes(int index) {
            return ByteString.copyFromUtf8(itemIds_.get(index));
        }
        private void ensureItemIdsIsMutable() {
            // Lists made by emptyProtobufList, by parsing or by the freeze in MAKE_IMMUTABLE are
            // not modifiable. They are copied before the first change.
            if (!itemIds_.isModifiable()) {
                itemIds_ =
                    GeneratedMessageLite.mutableCopy(itemIds_);
            }
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void setItemIds(
            int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.set(index, value);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void addItemIds(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.add(value);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void addAllItemIds(
            Iterable<String> values) {
            ensureItemIdsIsMutable();
            // No null check here. Every other add path rejects null elements.
            AbstractMessageLite.addAll(
                values, itemIds_);
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void clearItemIds() {
            // This swaps in the shared empty list instead of clearing in place, because the
            // current list may be frozen.
            itemIds_ = emptyProtobufList();
        }
        /**
         * <code>repeated string itemIds = 1;</code>
         */
        private void addItemIdsBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.add(value.toStringUtf8());
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // An empty list writes nothing for field 1. Each element gets its own tag.
            for (int i = 0; i < itemIds_.size(); i++) {
                output.writeString(1, itemIds_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The size is cached on first use, so the list must not
            // change afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < itemIds_.size(); i++) {
                    dataSize += CodedOutputStream
                        .computeStringSizeNoTag(itemIds_.get(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getItemIdsList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceSortReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceSortReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceSortReq parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortReq parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceSortReq parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceSortReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ServiceSortReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Static accessors used by the Builder.
        static void accessAddAllItemIds(ServiceSortReq req, Iterable<String> values) {
            req.addAllItemIds(values);
        }

        static void accessAddItemIds(ServiceSortReq req, String value) {
            req.addItemIds(value);
        }

        static void accessAddItemIdsBytes(ServiceSortReq req, ByteString value) {
            req.addItemIdsBytes(value);
        }

        static void accessClearItemIds(ServiceSortReq req) {
            req.clearItemIds();
        }

        static void accessSetItemIds(ServiceSortReq req, int index, String value) {
            req.setItemIds(index, value);
        }

        static ServiceSortReq accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
            GeneratedMessageLite.Builder<
                ServiceSortReq, Builder> implements
            ServiceSortReqOrBuilder {
            private Builder() {
                super(ServiceSortReq.accessDefaultInstance());
            }


            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public java.util.List<String>
            getItemIdsList() {
                // Returns a read-only view, so callers cannot change the list without going
                // through copyOnWrite.
                return java.util.Collections.unmodifiableList(
                    instance.getItemIdsList());
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public int getItemIdsCount() {
                return instance.getItemIdsCount();
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public String getItemIds(int index) {
                return instance.getItemIds(index);
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            @Override
            public ByteString
            getItemIdsBytes(int index) {
                return instance.getItemIdsBytes(index);
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder setItemIds(
                int index, String value) {
                copyOnWrite();
                ServiceSortReq.accessSetItemIds(instance, index, value);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder addItemIds(
                String value) {
                copyOnWrite();
                ServiceSortReq.accessAddItemIds(instance, value);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder addAllItemIds(
                Iterable<String> values) {
                copyOnWrite();
                ServiceSortReq.accessAddAllItemIds(instance, values);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder clearItemIds() {
                copyOnWrite();
                ServiceSortReq.accessClearItemIds(instance);
                return this;
            }
            /**
             * <code>repeated string itemIds = 1;</code>
             */
            public Builder addItemIdsBytes(
                ByteString value) {
                copyOnWrite();
                ServiceSortReq.accessAddItemIdsBytes(instance, value);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceSortReq();
                }
                case IS_INITIALIZED: {
                    // This message has no required fields, so it is always initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so later changes must go through ensureItemIdsIsMutable or
                    // a mutable copy.
                    itemIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortReq other = (ServiceSortReq) arg1;
                    // Merging appends other's elements to this list, and never replaces it.
                    itemIds_ = visitor.visitList(itemIds_, other.itemIds_);
                    if (visitor == MergeFromVisitor
                        .INSTANCE) {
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is (field 1 << 3) | wire type 2. Each occurrence appends
                                // one element, so repeated tags accumulate in wire order.
                                case 10: {
                                    String s = input.readString();
                                    // The list starts as the shared immutable empty list, so it is
                                    // copied on the first element. Later elements reuse the copy.
                                    if (!itemIds_.isModifiable()) {
                                        itemIds_ =
                                            GeneratedMessageLite.mutableCopy(itemIds_);
                                    }
                                    itemIds_.add(s);
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(
                            e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceSortReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                    new DefaultInstanceBasedParser<ServiceSortReq>(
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


        private static final ServiceSortReq DEFAULT_INSTANCE;
        static {
            // The empty list set by the constructor is frozen here and shared by every builder
            // that starts from this instance.
            DEFAULT_INSTANCE = new ServiceSortReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceSortReq> PARSER;

        public static com.google.protobuf.Parser<ServiceSortReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
