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
import java.util.Objects;

public final class MobileWorkbenchBuf {

    public interface MobileJztPromotionDataOrBuilder extends MessageLiteOrBuilder{
        boolean hasProtocolId();
        String getProtocolId();
        ByteString getProtocolIdBytes();

        boolean hasName();
        String getName();
        ByteString getNameBytes();

        List<MobileJztPromotionItem> getItemList();
        MobileJztPromotionItem getItem(int i);
        int getItemCount();

        boolean hasHelpUrl();
        String getHelpUrl();
        ByteString getHelpUrlBytes();

        boolean hasIndicator();
        String getIndicator();
        ByteString getIndicatorBytes();

        boolean hasIndicatorValue();
        String getIndicatorValue();
        ByteString getIndicatorValueBytes();
    }

    public interface MobileJztPromotionRespOrBuilder extends MessageLiteOrBuilder{
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();

        boolean hasDisplayJzt();
        boolean getDisplayJzt();

        boolean hasModuleName();
        String getModuleName();
        ByteString getModuleNameBytes();

        boolean hasModuleDesc();
        String getModuleDesc();
        ByteString getModuleDescBytes();

        List<MobileJztPromotionData> getDataList();
        MobileJztPromotionData getData(int i);
        int getDataCount();
    }

    public static final class MobileJztPromotionData extends GeneratedMessageLite<MobileJztPromotionData, MobileJztPromotionData.Builder> implements MobileJztPromotionDataOrBuilder {

        public static final class Builder extends GeneratedMessageLite.Builder<MobileJztPromotionData, MobileJztPromotionData.Builder> implements MobileJztPromotionDataOrBuilder {
            private Builder() {
                super(MobileJztPromotionData.accessDefaultInstance());
            }

            @Override
            public boolean hasProtocolId() {
                return instance.hasProtocolId();
            }

            @Override
            public String getProtocolId() {
                return instance.getProtocolId();
            }

            @Override
            public ByteString getProtocolIdBytes() {
                return instance.getProtocolIdBytes();
            }

            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            @Override
            public List<MobileJztPromotionItem> getItemList() {
                // Wrapped so callers cannot change the builder's list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(instance.getItemList());
            }

            @Override
            public int getItemCount() {
                return instance.getItemCount();
            }

            @Override
            public MobileJztPromotionItem getItem(int i) {
                return instance.getItem(i);
            }

            @Override
            public boolean hasHelpUrl() {
                return instance.hasHelpUrl();
            }

            @Override
            public String getHelpUrl() {
                return instance.getHelpUrl();
            }

            @Override
            public ByteString getHelpUrlBytes() {
                return instance.getHelpUrlBytes();
            }

            @Override
            public boolean hasIndicator() {
                return instance.hasIndicator();
            }

            @Override
            public String getIndicator() {
                return instance.getIndicator();
            }

            @Override
            public ByteString getIndicatorBytes() {
                return instance.getIndicatorBytes();
            }

            @Override
            public boolean hasIndicatorValue() {
                return instance.hasIndicatorValue();
            }

            @Override
            public String getIndicatorValue() {
                return instance.getIndicatorValue();
            }

            @Override
            public ByteString getIndicatorValueBytes() {
                return instance.getIndicatorValueBytes();
            }

            public MobileJztPromotionData.Builder setProtocolId(String str) {
                // If a message was already built from this builder, copyOnWrite gives the builder
                // its own copy first, so that message stays unchanged.
                copyOnWrite();
                MobileJztPromotionData.accessSetProtocolId(instance, str);
                return this;
            }

            public MobileJztPromotionData.Builder setProtocolIdBytes(ByteString byteString) {
                copyOnWrite();
                MobileJztPromotionData.accessSetProtocolIdBytes(instance, byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearProtocolId() {
                copyOnWrite();
                MobileJztPromotionData.accessClearProtocolId(instance);
                return this;
            }

            public MobileJztPromotionData.Builder setName(String str) {
                copyOnWrite();
                MobileJztPromotionData.accessSetName(instance, str);
                return this;
            }

            public MobileJztPromotionData.Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                MobileJztPromotionData.accessSetNameBytes(instance, byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearName() {
                copyOnWrite();
                MobileJztPromotionData.accessClearName(instance);
                return this;
            }

            /**
             * index must already exist in the list; this replaces an entry and does not grow the
             * list.
             */
            public MobileJztPromotionData.Builder setItem(int index, MobileJztPromotionItem value) {
                copyOnWrite();
                MobileJztPromotionData.accessSetItem(instance, index, value);
                return this;
            }

            public MobileJztPromotionData.Builder setItem(int index, MobileJztPromotionItem.Builder builderForValue) {
                copyOnWrite();
                MobileJztPromotionData.accessSetItemBuilder(instance, index, builderForValue);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(MobileJztPromotionItem value) {
                copyOnWrite();
                MobileJztPromotionData.accessAddItem(instance, value);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(int index, MobileJztPromotionItem value) {
                copyOnWrite();
                MobileJztPromotionData.accessAddItemAt(instance, index, value);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(MobileJztPromotionItem.Builder builderForValue) {
                copyOnWrite();
                MobileJztPromotionData.accessAddItemBuilder(instance, builderForValue);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(int index, MobileJztPromotionItem.Builder builderForValue) {
                copyOnWrite();
                MobileJztPromotionData.accessAddItemBuilderAt(instance, index, builderForValue);
                return this;
            }

            public MobileJztPromotionData.Builder addAllItem(Iterable<? extends MobileJztPromotionItem> values) {
                copyOnWrite();
                MobileJztPromotionData.accessAddAllItem(instance, values);
                return this;
            }

            public MobileJztPromotionData.Builder clearItem() {
                copyOnWrite();
                MobileJztPromotionData.accessClearItem(instance);
                return this;
            }

            public MobileJztPromotionData.Builder removeItem(int index) {
                copyOnWrite();
                MobileJztPromotionData.accessRemoveItem(instance, index);
                return this;
            }

            public MobileJztPromotionData.Builder setHelpUrl(String str) {
                copyOnWrite();
                MobileJztPromotionData.accessSetHelpUrl(instance, str);
                return this;
            }

            public MobileJztPromotionData.Builder setHelpUrlBytes(ByteString byteString) {
                copyOnWrite();
                MobileJztPromotionData.accessSetHelpUrlBytes(instance, byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearHelpUrl() {
                copyOnWrite();
                MobileJztPromotionData.accessClearHelpUrl(instance);
                return this;
            }

            public MobileJztPromotionData.Builder setIndicator(String str) {
                copyOnWrite();
                MobileJztPromotionData.accessSetIndicator(instance, str);
                return this;
            }

            public MobileJztPromotionData.Builder setIndicatorBytes(ByteString byteString) {
                copyOnWrite();
                MobileJztPromotionData.accessSetIndicatorBytes(instance, byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearIndicator() {
                copyOnWrite();
                MobileJztPromotionData.accessClearIndicator(instance);
                return this;
            }

            public MobileJztPromotionData.Builder setIndicatorValue(String str) {
                copyOnWrite();
                MobileJztPromotionData.accessSetIndicatorValue(instance, str);
                return this;
            }

            public MobileJztPromotionData.Builder setIndicatorValueBytes(ByteString byteString) {
                copyOnWrite();
                MobileJztPromotionData.accessSetIndicatorValueBytes(instance, byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearIndicatorValue() {
                copyOnWrite();
                MobileJztPromotionData.accessClearIndicatorValue(instance);
                return this;
            }
        }
    }

    public static final class MobileJztPromotionResp extends GeneratedMessageLite<MobileJztPromotionResp, MobileJztPromotionResp.Builder> implements MobileJztPromotionRespOrBuilder {
        private MobileJztPromotionResp() {
        }

        private static final MobileJztPromotionResp DEFAULT_INSTANCE = new MobileJztPromotionResp();
        /**
         * Presence bits: 1 code, 2 desc, 4 displayJzt, 8 moduleName, 16 moduleDesc. The data list
         * has no bit; its size stands for presence.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_ = "";
        public static final int DISPLAYJZT_FIELD_NUMBER = 3;
        private boolean displayJzt_;
        public static final int MODULENAME_FIELD_NUMBER = 4;
        private String moduleName_ = "";
        public static final int MODULEDESC_FIELD_NUMBER = 5;
        private String moduleDesc_ = "";
        public static final int DATA_FIELD_NUMBER = 6;
        /**
         * Starts as the shared empty list and is copied on the first write (see
         * ensureDataIsMutable).
         */
        private Internal.ProtobufList<MobileJztPromotionData> data_ = GeneratedMessageLite.emptyProtobufList();
        private static volatile Parser<MobileJztPromotionResp> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private void addAllData(Iterable<? extends MobileJztPromotionData> values) {
            ensureDataIsMutable();
            // AbstractMessageLite.addAll appends in iteration order.
            AbstractMessageLite.addAll(values, this.data_);
        }

        private void addData(MobileJztPromotionData data) {
            Objects.requireNonNull(data);
            ensureDataIsMutable();
            this.data_.add(data);
        }

        private void clearCode() {
            // Clearing the bit makes hasCode false and keeps the field out of writeTo and
            // getSerializedSize.
            this.bitField0_ &= ~1;
            this.code_ = 0;
        }

        private void clearData() {
            // Replaced rather than cleared in place, so a list shared with another instance is
            // left untouched.
            this.data_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDesc() {
            this.bitField0_ &= ~2;
            // Resets to the default instance's value, so a cleared field reads the same as one
            // that was never set.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void clearDisplayJzt() {
            this.bitField0_ &= ~4;
            this.displayJzt_ = false;
        }

        private void clearModuleDesc() {
            this.bitField0_ &= ~16;
            this.moduleDesc_ = getDefaultInstance().getModuleDesc();
        }

        private void clearModuleName() {
            this.bitField0_ &= ~8;
            this.moduleName_ = getDefaultInstance().getModuleName();
        }

        /**
         * Copy the list when it is frozen or shared, before any add, set or remove.
         */
        private void ensureDataIsMutable() {
            if (!this.data_.isModifiable()) {
                this.data_ = GeneratedMessageLite.mutableCopy(this.data_);
            }
        }

        public static MobileJztPromotionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            this.data_.remove(index);
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void setData(int index, MobileJztPromotionData data) {
            Objects.requireNonNull(data);
            ensureDataIsMutable();
            this.data_.set(index, data);
        }

        private void setDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        private void setDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            // Bytes are decoded as UTF-8 once at set time. Malformed sequences are replaced rather
            // than rejected.
            this.desc_ = byteString.toStringUtf8();
        }

        private void setDisplayJzt(boolean value) {
            this.bitField0_ |= 4;
            this.displayJzt_ = value;
        }

        private void setModuleDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.moduleDesc_ = value;
        }

        private void setModuleDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 16;
            this.moduleDesc_ = byteString.toStringUtf8();
        }

        private void setModuleName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.moduleName_ = value;
        }

        private void setModuleNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 8;
            this.moduleName_ = byteString.toStringUtf8();
        }

        @Override
        public List<MobileJztPromotionData> getDataList() {
            // Returns the backing list itself, not a copy.
            return this.data_;
        }

        public List<? extends MobileJztPromotionDataOrBuilder> getDataOrBuilderList() {
            return this.data_;
        }

        @Override
        public int getDataCount() {
            return this.data_.size();
        }

        @Override
        public MobileJztPromotionData getData(int index) {
            return this.data_.get(index);
        }

        public MobileJztPromotionDataOrBuilder getDataOrBuilder(int index) {
            return this.data_.get(index);
        }

        /**
         * Single entry point the protobuf-lite runtime calls for creation, validation, merging,
         * parsing and parser lookup. The meaning of arg0 and arg1 depends on the requested method.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileJztPromotionResp();
                case IS_INITIALIZED:
                    // memoizedIsInitialized is -1 while unknown, 0 once found incomplete and 1
                    // once found complete. A non-null return means initialized; null means not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // Only cache the answer when the runtime asks for it, so a later check sees
                    // the same result without walking the data list again.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code, displayJzt and moduleName must be present. desc and moduleDesc may be
                    // absent.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDisplayJzt()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasModuleName()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every nested data entry must also pass its own check; one incomplete entry
                    // makes the whole response incomplete.
                    for (int i = 0; i < getDataCount(); i++) {
                        if (!getData(i).isInitialized()) {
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
                case MAKE_IMMUTABLE:
                    // Only the repeated field needs freezing; the scalar and string fields are not
                    // collections.
                    this.data_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new MobileJztPromotionResp.Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    MobileJztPromotionResp other = (MobileJztPromotionResp) arg1;
                    // With the merge visitor, fields set on other overwrite ours and its data
                    // entries are appended to our list.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.displayJzt_ = visitor.visitBoolean(hasDisplayJzt(), this.displayJzt_, other.hasDisplayJzt(), other.displayJzt_);
                    this.moduleName_ = visitor.visitString(hasModuleName(), this.moduleName_, other.hasModuleName(), other.moduleName_);
                    this.moduleDesc_ = visitor.visitString(hasModuleDesc(), this.moduleDesc_, other.hasModuleDesc(), other.moduleDesc_);
                    this.data_ = visitor.visitList(this.data_, other.data_);
                    // Presence bits are combined only when merging, so a field set on either side
                    // counts as set afterwards.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ = this.bitField0_ | other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // z turns true on tag 0 (end of input) or when parseUnknownField reports the
                    // end of a group. It then ends the loop.
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is field number << 3 | wire type. For example 8 = 1 << 3 |
                                // 0 (varint code), 18 = 2 << 3 | 2 (length-delimited desc), 24 = 3
                                // << 3 | 0, and 50 = 6 << 3 | 2 (one data entry).
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    // An unsigned 32-bit value above 2147483647 lands here as a
                                    // negative int. For example 4294967295 reads as -1, and
                                    // writeUInt32 writes it back unchanged.
                                    this.code_ = input.readUInt32();
                                } else if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = s;
                                } else if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    this.displayJzt_ = input.readBool();
                                } else if (tag == 34) {
                                    String s2 = input.readString();
                                    this.bitField0_ = 8 | this.bitField0_;
                                    this.moduleName_ = s2;
                                } else if (tag == 42) {
                                    String s3 = input.readString();
                                    this.bitField0_ |= 16;
                                    this.moduleDesc_ = s3;
                                } else if (tag == 50) {
                                    // The list may be the shared empty list or a frozen one, so
                                    // copy it before the first add.
                                    if (!this.data_.isModifiable()) {
                                        this.data_ = GeneratedMessageLite.mutableCopy(this.data_);
                                    }
                                    // Each tag-50 record adds one entry, so entries keep the order
                                    // they appear on the wire.
                                    this.data_.add(input.readMessage(MobileJztPromotionData.parser(), extensionRegistry));
                                } else if (!parseUnknownField(tag, input)) {
                                    z = true;
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so the caller can see what was
                            // read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are rewrapped as a protocol-buffer error so both
                            // failure kinds surface the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // When the stream loop ends, control falls into this case, and the stream merge
                // returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER creates at most one parser and
                    // publishes it safely to other threads.
                    if (PARSER == null) {
                        synchronized (MobileJztPromotionResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Reads a length prefix first, so several messages can be read one after another from the
         * same stream.
         */
        public static MobileJztPromotionResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileJztPromotionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileJztPromotionResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<MobileJztPromotionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Re-encodes on every call and returns a new ByteString each time.
            return ByteString.copyFromUtf8(this.desc_);
        }

        @Override
        public boolean getDisplayJzt() {
            return this.displayJzt_;
        }

        @Override
        public String getModuleName() {
            return this.moduleName_;
        }

        @Override
        public ByteString getModuleNameBytes() {
            return ByteString.copyFromUtf8(this.moduleName_);
        }

        @Override
        public String getModuleDesc() {
            return this.moduleDesc_;
        }

        @Override
        public ByteString getModuleDescBytes() {
            return ByteString.copyFromUtf8(this.moduleDesc_);
        }

        /**
         * Builders start from the shared default instance and copy it before the first change.
         */
        public static MobileJztPromotionResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasDisplayJzt() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasModuleName() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasModuleDesc() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, and only when their presence bit
            // is set. Unknown fields go last.
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBool(3, this.displayJzt_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, getModuleName());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getModuleDesc());
            }
            // Entries are written as separate field-6 records in list order; an empty list writes
            // nothing.
            for (int i = 0; i < this.data_.size(); i++) {
                output.writeMessage(6, this.data_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Any other value is reused as-is on
            // every later call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Plain assignment is enough here because size2 is still 0.
                size2 = CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBoolSize(3, this.displayJzt_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getModuleName());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getModuleDesc());
            }
            // The sum must match writeTo field by field, since the result sizes length prefixes of
            // enclosing messages.
            for (int i = 0; i < this.data_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(6, this.data_.get(i));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Returns a builder holding a copy of sourceResp's set fields and data entries. sourceResp
         * itself is not changed.
         */
        public static MobileJztPromotionResp.Builder newBuilder(MobileJztPromotionResp sourceResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(sourceResp);
        }
    }
}
