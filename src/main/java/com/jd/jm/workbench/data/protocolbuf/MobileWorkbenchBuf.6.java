package com.jd.jm.workbench.data.protocolbuf;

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
import java.util.List;
import java.util.Objects;

public final class MobileWorkbenchBuf {
    /**
     * This read-only view covers an activity item. Each string field has both a String getter and
     * a UTF-8 ByteString getter. has* tells an unset field apart from one set to its default
     * value.
     */
    public interface MobileActivityItemOrBuilder extends MessageLiteOrBuilder {

        String getApi();

        ByteString getApiBytes();

        String getDateTime();

        ByteString getDateTimeBytes();

        String getDay();

        ByteString getDayBytes();

        String getDescMessage();

        ByteString getDescMessageBytes();

        MobileActivityMessage getMessage(int index);

        int getMessageCount();

        List<MobileActivityMessage> getMessageList();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        boolean getShowMore();

        String getWeekTime();

        ByteString getWeekTimeBytes();

        boolean hasApi();

        boolean hasDateTime();

        boolean hasDay();

        boolean hasDescMessage();

        boolean hasParam();

        boolean hasProtocolId();

        boolean hasShowMore();

        boolean hasWeekTime();
    }

    /**
     * This read-only view covers the calendar response. items is repeated, so it has count and
     * index accessors instead of a has* method.
     */
    public interface MobileCalendarRespOrBuilder extends MessageLiteOrBuilder {

        String getApi();

        ByteString getApiBytes();

        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean getDisplay();

        MobileActivityItem getItems(int index);

        int getItemsCount();

        List<MobileActivityItem> getItemsList();

        String getModuleName();

        ByteString getModuleNameBytes();

        String getMonth();

        ByteString getMonthBytes();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        boolean hasApi();

        boolean hasCode();

        boolean hasDesc();

        boolean hasDisplay();

        boolean hasModuleName();

        boolean hasMonth();

        boolean hasParam();

        boolean hasProtocolId();
    }

    /**
     * The calendar response has eight scalar fields plus a repeated list of MobileActivityItem in
     * field 6. All setters are private and are reached only through the static access* methods.
     */
    public static final class MobileCalendarResp extends GeneratedMessageLite<MobileCalendarResp, MobileCalendarResp.Builder> implements MobileCalendarRespOrBuilder {
        private static volatile Parser<MobileCalendarResp> PARSER;
        /**
         * This shared instance has every presence bit clear and is never mutated. newBuilder, the
         * parseFrom methods and clear* all start from it.
         */
        private static final MobileCalendarResp DEFAULT_INSTANCE = new MobileCalendarResp();
        /**
         * Presence bits are 1 code, 2 desc, 4 display, 8 moduleName, 16 protocolId, 32 month, 64
         * api and 128 param. items has no bit; its presence is its size. A new field needs the
         * next free bit, checked alike in has*, writeTo, getSerializedSize and the parse loop.
         */
        private int bitField0_;
        private int code_;
        private boolean display_;
        /**
         * -1 means not yet checked, 0 means a required field is missing, and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        private String moduleName_ = "";
        private String protocolId_ = "";
        private Internal.ProtobufList<MobileActivityItem> items_ = emptyProtobufList();
        private String month_ = "";
        private String api_ = "";
        private String param_ = "";

        /**
         * Setting any value, including 0, marks code as present; only a clear removes the bit.
         */
        private void setCode(int value) {
            bitField0_ |= 1;
            code_ = value;
        }

        private void setDesc(String value) {
            // A null argument throws before the bit is set, so the field keeps its previous value
            // and presence.
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            desc_ = value;
        }

        private void setDescBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 2;
            // The text is stored decoded; getDescBytes encodes it again on every call.
            desc_ = bytes.toStringUtf8();
        }

        private void setDisplay(boolean value) {
            bitField0_ |= 4;
            display_ = value;
        }

        private void setModuleName(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 8;
            moduleName_ = value;
        }

        private void setModuleNameBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 8;
            moduleName_ = bytes.toStringUtf8();
        }

        private void clearProtocolId() {
            // -17 is ~16 (0xFFFFFFEF), so only the protocolId bit is cleared and the other seven
            // presence bits keep their state.
            bitField0_ &= -17;
            // The default instance holds "", so after clearing, getProtocolId returns "" and
            // hasProtocolId returns false.
            protocolId_ = getDefaultInstance().getProtocolId();
        }

        private void setProtocolId(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 16;
            protocolId_ = value;
        }

        private void setProtocolIdBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 16;
            protocolId_ = bytes.toStringUtf8();
        }

        /**
         * items_ may be the shared empty list or a list frozen by MAKE_IMMUTABLE, and neither may
         * be written in place. Every item mutator therefore calls this first.
         */
        private void ensureItemsIsMutable() {
            Internal.ProtobufList<MobileActivityItem> protobufList = this.items_;
            if (!protobufList.isModifiable()) {
                this.items_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        /**
         * index must be below the current size; List.set throws otherwise.
         */
        private void setItems(int index, MobileActivityItem item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items_.set(index, item);
        }

        /**
         * index may equal the current size, in which case the item is appended.
         */
        private void addItems(int index, MobileActivityItem item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items_.add(index, item);
        }

        private void removeItems(int index) {
            ensureItemsIsMutable();
            this.items_.remove(index);
        }

        /**
         * The item stored is whatever builder.build() returns at this call.
         */
        private void setItems(int index, MobileActivityItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.set(index, builder.build());
        }

        /**
         * Appends at the end, so the new item has index getItemsCount() - 1.
         */
        private void addItems(MobileActivityItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(builder.build());
        }

        private void addItems(int index, MobileActivityItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(index, builder.build());
        }

        private void setMonth(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 32;
            month_ = value;
        }

        private void setMonthBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 32;
            month_ = bytes.toStringUtf8();
        }

        private void setApi(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 64;
            api_ = value;
        }

        private void setApiBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 64;
            api_ = bytes.toStringUtf8();
        }

        private void setParam(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 128;
            param_ = value;
        }

        private void setParamBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 128;
            param_ = bytes.toStringUtf8();
        }

        @Override
        public boolean hasCode() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            return code_;
        }

        @Override
        public boolean hasDesc() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // A new ByteString is built on each call rather than cached.
            return ByteString.copyFromUtf8(desc_);
        }

        @Override
        public boolean hasDisplay() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public boolean getDisplay() {
            return display_;
        }

        @Override
        public boolean hasModuleName() {
            return (bitField0_ & 8) == 8;
        }

        @Override
        public String getModuleName() {
            return moduleName_;
        }

        @Override
        public ByteString getModuleNameBytes() {
            return ByteString.copyFromUtf8(moduleName_);
        }

        @Override
        public boolean hasProtocolId() {
            return (bitField0_ & 16) == 16;
        }

        @Override
        public String getProtocolId() {
            return protocolId_;
        }

        @Override
        public ByteString getProtocolIdBytes() {
            return ByteString.copyFromUtf8(protocolId_);
        }

        /**
         * This returns the internal list itself, not a copy. Once the message is made immutable,
         * the list rejects changes.
         */
        @Override
        public List<MobileActivityItem> getItemsList() {
            return items_;
        }

        public List<? extends MobileActivityItemOrBuilder> getItemsOrBuilderList() {
            return items_;
        }

        @Override
        public int getItemsCount() {
            return items_.size();
        }

        @Override
        public MobileActivityItem getItems(int index) {
            return items_.get(index);
        }

        public MobileActivityItemOrBuilder getItemsOrBuilder(int index) {
            return items_.get(index);
        }

        @Override
        public boolean hasMonth() {
            return (bitField0_ & 32) == 32;
        }

        @Override
        public String getMonth() {
            return month_;
        }

        @Override
        public ByteString getMonthBytes() {
            return ByteString.copyFromUtf8(month_);
        }

        @Override
        public boolean hasApi() {
            return (bitField0_ & 64) == 64;
        }

        @Override
        public String getApi() {
            return api_;
        }

        @Override
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        @Override
        public boolean hasParam() {
            return (bitField0_ & 128) == 128;
        }

        @Override
        public String getParam() {
            return param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in ascending field number, with the repeated items (6) between
            // protocolId (5) and month (7). An unset field produces no bytes at all, unlike a
            // field explicitly set to an empty string.
            if ((bitField0_ & 1) == 1) {
                // The value is written as unsigned, so a negative code such as -1 goes out as
                // 4294967295 and takes a five-byte varint.
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            if ((bitField0_ & 4) == 4) {
                codedOutputStream.writeBool(3, this.display_);
            }
            if ((bitField0_ & 8) == 8) {
                codedOutputStream.writeString(4, getModuleName());
            }
            if ((bitField0_ & 16) == 16) {
                codedOutputStream.writeString(5, getProtocolId());
            }
            for (int index = 0; index < this.items_.size(); index++) {
                codedOutputStream.writeMessage(6, this.items_.get(index));
            }
            if ((bitField0_ & 32) == 32) {
                codedOutputStream.writeString(7, getMonth());
            }
            if ((bitField0_ & 64) == 64) {
                codedOutputStream.writeString(8, getApi());
            }
            if ((bitField0_ & 128) == 128) {
                codedOutputStream.writeString(9, getParam());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call. Every condition here must match writeTo
            // exactly, or the length prefix written before this message would disagree with its
            // body.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((bitField0_ & 1) == 1) {
                // For example, code 5 costs 2 bytes (one tag byte and one value byte), while code
                // -1 costs 6.
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((bitField0_ & 4) == 4) {
                // This is always 2 bytes: one tag byte and one value byte.
                size += CodedOutputStream.computeBoolSize(3, this.display_);
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeStringSize(4, getModuleName());
            }
            if ((bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, getProtocolId());
            }
            for (int index = 0; index < this.items_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(6, this.items_.get(index));
            }
            if ((bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeStringSize(7, getMonth());
            }
            if ((bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeStringSize(8, getApi());
            }
            if ((bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeStringSize(9, getParam());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        public static MobileCalendarResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MobileCalendarResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static MobileCalendarResp parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static MobileCalendarResp parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static MobileCalendarResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MobileCalendarResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * A varint length prefix is read first, so several messages can be read back to back from
         * one stream.
         */
        public static MobileCalendarResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MobileCalendarResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MobileCalendarResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static MobileCalendarResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The builder starts empty and merges the given message in, so it takes that message's set
         * fields and items.
         */
        public static Builder newBuilder(MobileCalendarResp mobileCalendarResp) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(mobileCalendarResp);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            boolean done = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileCalendarResp();
                case IS_INITIALIZED: {
                    // Returns the default instance when initialized, null otherwise
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 decides whether the verdict is cached; when it is false, the check runs
                    // again on every call.
                    boolean shouldMemoize = (Boolean) arg0;
                    // code and display are the only scalars that must be present. The message also
                    // counts as incomplete if any nested item is incomplete.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDisplay()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int index = 0; index < getItemsCount(); index++) {
                        if (!getItems(index).isInitialized()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE:
                    // Only the item list needs freezing. After this, every mutator must copy it
                    // first through ensureItemsIsMutable.
                    items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MobileCalendarResp other = (MobileCalendarResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    display_ = visitor.visitBoolean(hasDisplay(), display_, other.hasDisplay(), other.display_);
                    moduleName_ = visitor.visitString(hasModuleName(), moduleName_, other.hasModuleName(),
                            other.moduleName_);
                    protocolId_ = visitor.visitString(hasProtocolId(), protocolId_, other.hasProtocolId(),
                            other.protocolId_);
                    // Repeated items have no presence bit; the visitor combines the two lists.
                    items_ = visitor.visitList(items_, other.items_);
                    month_ = visitor.visitString(hasMonth(), month_, other.hasMonth(), other.month_);
                    api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
                    // Only a merge ORs in the other message's presence bits, so a field set in
                    // either message stays set. Other visitors leave bitField0_ as it was.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream stream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            try {
                                // A tag packs the field number and the wire type as (number << 3)
                                // | type. So 8 is field 1 as a varint, 18 is field 2
                                // length-delimited, 24 is field 3 varint and 50 is field 6
                                // length-delimited. A tag of 0 means the input is exhausted.
                                int tag = stream.readTag();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        bitField0_ |= 1;
                                        code_ = stream.readUInt32();
                                        continue;
                                    }
                                    // The presence bit is set only after readString returns, so a
                                    // truncated or failing string leaves desc unset.
                                    if (tag == 18) {
                                        String value = stream.readString();
                                        bitField0_ |= 2;
                                        desc_ = value;
                                        continue;
                                    }
                                    if (tag == 24) {
                                        bitField0_ |= 4;
                                        display_ = stream.readBool();
                                        continue;
                                    }
                                    if (tag == 34) {
                                        String value = stream.readString();
                                        bitField0_ |= 8;
                                        moduleName_ = value;
                                        continue;
                                    }
                                    if (tag == 42) {
                                        String value = stream.readString();
                                        bitField0_ |= 16;
                                        protocolId_ = value;
                                        continue;
                                    }
                                    // Each occurrence of field 6 appends one item, so repeated
                                    // tags accumulate rather than replace earlier ones. The list
                                    // is copied first if it is the shared empty list or has been
                                    // frozen.
                                    if (tag == 50) {
                                        if (!items_.isModifiable()) {
                                            items_ = GeneratedMessageLite.mutableCopy(items_);
                                        }
                                        items_.add(stream.readMessage(MobileActivityItem.parser(), extensionRegistryLite));
                                        continue;
                                    }
                                    if (tag == 58) {
                                        String value = stream.readString();
                                        bitField0_ |= 32;
                                        month_ = value;
                                        continue;
                                    }
                                    if (tag == 66) {
                                        String value = stream.readString();
                                        bitField0_ |= 64;
                                        api_ = value;
                                        continue;
                                    }
                                    if (tag == 74) {
                                        String value = stream.readString();
                                        bitField0_ |= 128;
                                        param_ = value;
                                        continue;
                                    }
                                    // Fields this type does not know are kept in unknownFields, so
                                    // writeTo can emit them again. A false return stops the loop
                                    // just as tag 0 does.
                                    if (parseUnknownField(tag, stream)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // The partly parsed message is attached to the exception so
                                // callers can see what was read before the failure. A plain
                                // IOException is first converted into
                                // InvalidProtocolBufferException so it carries the same data.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // PARSER is volatile, so a thread that sees it non-null also sees a fully
                    // built parser. The second check under the lock means only one parser is ever
                    // stored.
                    if (PARSER == null) {
                        synchronized (MobileCalendarResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // GET_DEFAULT_INSTANCE and a completed stream merge both end here.
            return DEFAULT_INSTANCE;
        }

        // Static accessors through which the Builder reaches this message's private mutators.
        static void accessSetMonthBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setMonthBytes(byteString);
        }

        static void accessSetParam(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setParam(value);
        }

        static void accessSetParamBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setParamBytes(byteString);
        }

        static void accessSetProtocolId(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setProtocolId(value);
        }

        static void accessSetProtocolIdBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setProtocolIdBytes(byteString);
        }

        static MobileCalendarResp accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static void accessAddAllItems(MobileCalendarResp mobileCalendarResp, Iterable iterable) {
            mobileCalendarResp.addAllItems(iterable);
        }

        static void accessAddBuiltItemAt(MobileCalendarResp mobileCalendarResp, int index, MobileActivityItem.Builder builder) {
            mobileCalendarResp.addItems(index, builder);
        }

        static void accessAddItemAt(MobileCalendarResp mobileCalendarResp, int index, MobileActivityItem mobileActivityItem) {
            mobileCalendarResp.addItems(index, mobileActivityItem);
        }

        static void accessAddBuiltItem(MobileCalendarResp mobileCalendarResp, MobileActivityItem.Builder builder) {
            mobileCalendarResp.addItems(builder);
        }

        static void accessAddItem(MobileCalendarResp mobileCalendarResp, MobileActivityItem mobileActivityItem) {
            mobileCalendarResp.addItems(mobileActivityItem);
        }

        static void accessClearApi(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearApi();
        }

        static void accessClearCode(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearCode();
        }

        static void accessClearDesc(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearDesc();
        }

        static void accessClearDisplay(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearDisplay();
        }

        static void accessClearItems(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearItems();
        }

        static void accessClearModuleName(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearModuleName();
        }

        static void accessClearMonth(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearMonth();
        }

        static void accessClearParam(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearParam();
        }

        static void accessClearProtocolId(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearProtocolId();
        }

        static void accessRemoveItems(MobileCalendarResp mobileCalendarResp, int index) {
            mobileCalendarResp.removeItems(index);
        }

        static void accessSetApi(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setApi(value);
        }

        static void accessSetApiBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setApiBytes(byteString);
        }

        static void accessSetCode(MobileCalendarResp mobileCalendarResp, int value) {
            mobileCalendarResp.setCode(value);
        }

        static void accessSetDesc(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setDesc(value);
        }

        static void accessSetDescBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setDescBytes(byteString);
        }

        static void accessSetDisplay(MobileCalendarResp mobileCalendarResp, boolean value) {
            mobileCalendarResp.setDisplay(value);
        }

        static void accessSetBuiltItem(MobileCalendarResp mobileCalendarResp, int index, MobileActivityItem.Builder builder) {
            mobileCalendarResp.setItems(index, builder);
        }

        public static MobileCalendarResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MobileCalendarResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
