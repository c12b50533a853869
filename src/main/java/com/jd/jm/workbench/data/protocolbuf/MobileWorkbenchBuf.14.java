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

/**
 * Holds the MobileHorseraceResp message, its builder, and the read interfaces for it and for
 * MobileHorseraceData.
 */
public final class MobileWorkbenchBuf {

    /**
     * A response with a required code and display flag, an optional desc and moduleName, and a
     * repeated list of MobileHorseraceData.
     */
    public static final class MobileHorseraceResp extends
            GeneratedMessageLite<MobileHorseraceResp, MobileHorseraceResp.Builder> implements
            MobileHorseraceRespOrBuilder {

        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int DISPLAY_FIELD_NUMBER = 3;
        public static final int MODULENAME_FIELD_NUMBER = 4;
        public static final int DATA_FIELD_NUMBER = 5;
        private static final MobileHorseraceResp DEFAULT_INSTANCE;
        private static volatile Parser<MobileHorseraceResp> PARSER;
        /**
         * Presence bits: 0x1 code, 0x2 desc, 0x4 display, 0x8 moduleName. The data list has no
         * bit; an empty list means absent. Every set and clear must update the matching bit,
         * because serialization and the has methods read only these bits.
         */
        private int bitField0_;
        private int code_;
        /**
         * Defaults to "" so getDesc never returns null, even when hasDesc is false.
         */
        private String desc_ = "";
        private boolean display_;
        private String moduleName_ = "";
        /**
         * Cache for the IS_INITIALIZED check: -1 means not yet computed, 0 means a required field
         * is missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Starts as the shared empty list, which is copied on first write.
         */
        private Internal.ProtobufList<MobileHorseraceData> data_ =
                emptyProtobufList();

        private MobileHorseraceResp() {
        }

        public static MobileHorseraceResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MobileHorseraceResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static MobileHorseraceResp parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileHorseraceResp parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void setDesc(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * Stores the bytes decoded as UTF-8. getDescBytes encodes again on each call and returns a
         * new ByteString each time.
         */
        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        private void setDisplay(boolean value) {
            bitField0_ |= 0x00000004;
            display_ = value;
        }

        private void setModuleName(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            moduleName_ = value;
        }

        private void setModuleNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            moduleName_ = value.toStringUtf8();
        }

        /**
         * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. It is copied
         * before the first write so neither is altered in place.
         */
        private void ensureDataIsMutable() {
            if (!data_.isModifiable()) {
                data_ =
                        GeneratedMessageLite.mutableCopy(data_);
            }
        }

        /**
         * index must be within 0 and size-1, and within 0 and size for add(index, ...). Otherwise
         * the list throws IndexOutOfBoundsException. A null value throws NullPointerException
         * before the list is touched.
         */
        private void setData(int index, MobileHorseraceData value) {
            Objects.requireNonNull(value);
            ensureDataIsMutable();
            data_.set(index, value);
        }

        /**
         * The builder is built on each call, so later changes to builderForValue do not reach this
         * list.
         */
        private void setData(int index, MobileHorseraceData.Builder builderForValue) {
            ensureDataIsMutable();
            data_.set(index, builderForValue.build());
        }

        private void addData(MobileHorseraceData value) {
            Objects.requireNonNull(value);
            ensureDataIsMutable();
            data_.add(value);
        }

        private void addData(int index, MobileHorseraceData value) {
            Objects.requireNonNull(value);
            ensureDataIsMutable();
            data_.add(index, value);
        }

        private void addData(MobileHorseraceData.Builder builderForValue) {
            ensureDataIsMutable();
            data_.add(builderForValue.build());
        }

        private void addData(int index, MobileHorseraceData.Builder builderForValue) {
            ensureDataIsMutable();
            data_.add(index, builderForValue.build());
        }

        private void addAllData(
                Iterable<? extends MobileHorseraceData> values) {
            ensureDataIsMutable();
            AbstractMessageLite.addAll(values, data_);
        }

        public int getDataCount() {
            return data_.size();
        }

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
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
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        @Override
        public boolean hasDisplay() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public boolean getDisplay() {
            return display_;
        }

        @Override
        public boolean hasModuleName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getModuleName() {
            return moduleName_;
        }

        @Override
        public ByteString getModuleNameBytes() {
            return ByteString.copyFromUtf8(moduleName_);
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        @Override
        public List<MobileHorseraceData> getDataList() {
            // Returned directly. It is frozen once the message is built.
            return data_;
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        public List<? extends MobileHorseraceDataOrBuilder> getDataOrBuilderList() {
            return data_;
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        @Override
        public MobileHorseraceData getData(int index) {
            return data_.get(index);
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        public MobileHorseraceDataOrBuilder getDataOrBuilder(int index) {
            return data_.get(index);
        }

        /**
         * The size is cached in memoizedSerializedSize (-1 means not computed). This is only
         * correct while the message is not changed afterwards, which is why the builder copies
         * before every change. Example: code 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in
         * all. display always costs 2 bytes. desc "abc" costs 1 tag byte, 1 length byte and 3 data
         * bytes, 5 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A uint32 held in a Java int can read as negative. Such a value still encodes as
                // an unsigned varint of 5 bytes.
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBoolSize(3, display_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getModuleName());
            }
            for (int i = 0; i < data_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, data_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Must write exactly the fields counted in getSerializedSize and in ascending field order.
         * A field whose bit is clear is skipped even if its value is non-default.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, display_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getModuleName());
            }
            for (int i = 0; i < data_.size(); i++) {
                output.writeMessage(5, data_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the empty default and merges prototype into it. Fields unset in prototype
         * stay unset.
         */
        public static Builder newBuilder(MobileHorseraceResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static MobileHorseraceResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileHorseraceResp parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static MobileHorseraceResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileHorseraceResp parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileHorseraceResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileHorseraceResp parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileHorseraceResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileHorseraceResp parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void clearCode() {
            bitField0_ &= ~0x00000001;
            code_ = 0;
        }

        /**
         * Resets to the default instance's value, "", and clears the presence bit, so hasDesc
         * becomes false.
         */
        private void clearDesc() {
            bitField0_ &= ~0x00000002;
            desc_ = getDefaultInstance().getDesc();
        }

        private void clearDisplay() {
            bitField0_ &= ~0x00000004;
            display_ = false;
        }

        private void clearModuleName() {
            bitField0_ &= ~0x00000008;
            moduleName_ = getDefaultInstance().getModuleName();
        }

        /**
         * Replaces the list instead of clearing it, so a frozen list that another message may
         * still hold is left unchanged.
         */
        private void clearData() {
            data_ = emptyProtobufList();
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            data_.remove(index);
        }

        /**
         * A single dispatch point through which the protobuf runtime asks this message to create,
         * check, freeze, merge, parse and describe itself.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MobileHorseraceResp();
                }
                // The answer is non-null (DEFAULT_INSTANCE) when initialized and null when not.
                // Required means code and display must have their presence bits set, and every
                // data entry must itself be initialized. The result is cached only when arg0 asks
                // for it.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = ((Boolean) arg0);
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDisplay()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int i = 0; i < getDataCount(); i++) {
                        if (!getData(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // Freezes the data list so a built message cannot be changed through it. Scalar
                // fields need no freezing since only private setters touch them.
                case MAKE_IMMUTABLE: {
                    data_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // With the merge visitor, values set in other replace those here, and other's
                // presence bits are OR'd in so merged fields count as set. Other visitors leave
                // bitField0_ untouched.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileHorseraceResp other = (MobileHorseraceResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    display_ =
                            visitor.visitBoolean(
                                    hasDisplay(), display_, other.hasDisplay(), other.display_);
                    moduleName_ =
                            visitor.visitString(
                                    hasModuleName(), moduleName_, other.hasModuleName(),
                                    other.moduleName_);
                    data_ = visitor.visitList(data_, other.data_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag/value pairs until tag 0, which marks the end of the input. A tag is
                // the field number shifted left three bits OR'd with the wire type, so 8 is field
                // 1 varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2), 24 is field 3
                // varint, 34 is field 4 and 42 is field 5, both length-delimited. A field that
                // appears twice keeps the last scalar value, while each data entry is appended.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // The position of this default among the case labels does not
                                // affect matching. Field numbers other than 1 to 5 are kept in
                                // unknownFields and written back by writeTo. parseUnknownField
                                // returning false, as at an end-group tag, stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    display_ = input.readBool();
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    moduleName_ = s;
                                    break;
                                }
                                // Same copy-before-write rule as ensureDataIsMutable, applied
                                // while parsing.
                                case 42: {
                                    if (!data_.isModifiable()) {
                                        data_ =
                                                GeneratedMessageLite.mutableCopy(data_);
                                    }
                                    data_.add(
                                            input.readMessage(MobileHorseraceData.parser(),
                                                    extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER, so only one parser is created
                // even with concurrent first calls.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MobileHorseraceResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        static {
            DEFAULT_INSTANCE = new MobileHorseraceResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Wraps a message instance. Each mutator calls copyOnWrite first so that a message already
         * returned by build() is never changed through this builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<
                MobileHorseraceResp, Builder>
                implements MobileHorseraceRespOrBuilder {
            // Construct using MobileWorkbenchBuf.MobileHorseraceResp.newBuilder()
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

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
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
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            @Override
            public boolean hasDisplay() {
                return instance.hasDisplay();
            }

            @Override
            public boolean getDisplay() {
                return instance.getDisplay();
            }

            /**
             * <code>required bool display = 3;</code>
             */
            public Builder setDisplay(boolean value) {
                copyOnWrite();
                instance.setDisplay(value);
                return this;
            }

            /**
             * <code>required bool display = 3;</code>
             */
            public Builder clearDisplay() {
                copyOnWrite();
                instance.clearDisplay();
                return this;
            }

            @Override
            public boolean hasModuleName() {
                return instance.hasModuleName();
            }

            @Override
            public String getModuleName() {
                return instance.getModuleName();
            }

            @Override
            public ByteString getModuleNameBytes() {
                return instance.getModuleNameBytes();
            }

            /**
             * <code>optional string moduleName = 4;</code>
             */
            public Builder setModuleName(String value) {
                copyOnWrite();
                instance.setModuleName(value);
                return this;
            }

            /**
             * <code>optional string moduleName = 4;</code>
             */
            public Builder setModuleNameBytes(ByteString value) {
                copyOnWrite();
                instance.setModuleNameBytes(value);
                return this;
            }

            /**
             * <code>optional string moduleName = 4;</code>
             */
            public Builder clearModuleName() {
                copyOnWrite();
                instance.clearModuleName();
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            @Override
            public List<MobileHorseraceData> getDataList() {
                // Wrapped unmodifiable so callers cannot edit the list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getDataList());
            }

            @Override
            public int getDataCount() {
                return instance.getDataCount();
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            @Override
            public MobileHorseraceData getData(int index) {
                return instance.getData(index);
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder setData(
                    int index, MobileHorseraceData value) {
                copyOnWrite();
                instance.setData(index, value);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder setData(
                    int index, MobileHorseraceData.Builder builderForValue) {
                copyOnWrite();
                instance.setData(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(MobileHorseraceData value) {
                copyOnWrite();
                instance.addData(value);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(
                    int index, MobileHorseraceData value) {
                copyOnWrite();
                instance.addData(index, value);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(
                    MobileHorseraceData.Builder builderForValue) {
                copyOnWrite();
                instance.addData(builderForValue);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(
                    int index, MobileHorseraceData.Builder builderForValue) {
                copyOnWrite();
                instance.addData(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addAllData(
                    Iterable<? extends MobileHorseraceData> values) {
                copyOnWrite();
                instance.addAllData(values);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder removeData(int index) {
                copyOnWrite();
                instance.removeData(index);
                return this;
            }
        }
    }

    /**
     * Read access shared by the message and its builder. The builder answers from its current
     * instance.
     */
    public interface MobileHorseraceRespOrBuilder extends MessageLiteOrBuilder {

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
        ByteString getDescBytes();

        /**
         * <code>required bool display = 3;</code>
         */
        boolean hasDisplay();

        /**
         * <code>required bool display = 3;</code>
         */
        boolean getDisplay();

        /**
         * <code>optional string moduleName = 4;</code>
         */
        boolean hasModuleName();

        /**
         * <code>optional string moduleName = 4;</code>
         */
        String getModuleName();

        /**
         * <code>optional string moduleName = 4;</code>
         */
        ByteString getModuleNameBytes();

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        List<MobileHorseraceData> getDataList();

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        MobileHorseraceData getData(int index);

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        int getDataCount();
    }

    /**
     * Read access to five optional string fields of MobileHorseraceData. Each field has a has
     * method, a String getter and a UTF-8 ByteString getter.
     */
    public interface MobileHorseraceDataOrBuilder extends MessageLiteOrBuilder {

        boolean hasApi();

        String getApi();

        ByteString getApiBytes();

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        boolean hasProtocol();

        String getProtocol();

        ByteString getProtocolBytes();

        boolean hasIndicatorValue();

        String getIndicatorValue();

        ByteString getIndicatorValueBytes();

        boolean hasParam();

        String getParam();

        ByteString getParamBytes();
    }
}
