/*
 * Defines a lite protocol buffer message that carries one chart factor as five strings: a required
 * name, plus an optional value, an average value and a format string for each of those two. Each
 * field has a presence bit in bitField0_. The private setters and stream parsing set these bits,
 * and writeTo and getSerializedSize test them, so only present fields are encoded. Callers build
 * instances through the nested Builder, which copies its instance before each write and reaches
 * the private mutators through the static access methods. Parsing, merging, the required-field
 * check and parser creation are all reached through dynamicMethod, which the protobuf lite runtime
 * calls with a MethodToInvoke value.
 */
package com.melredor.protocolbuf;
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

/**
 * Serves only as a namespace for the message class and its read-only interface; it holds no state
 * or members of its own.
 */
public final class ShopInfoBuf {

    /**
     * Message holding the five chart factor strings. Instances built by Builder or returned by
     * parsing are not changed afterwards, because every mutator is private and the builder copies
     * before it writes.
     */
    public static final class ChartFactorPc extends
            GeneratedMessageLite<ChartFactorPc, ChartFactorPc.Builder> implements ChartFactorPcOrBuilder {
        /**
         * Starts every string at "" instead of null, so getters never return null and the clear
         * methods can copy these empty values back from DEFAULT_INSTANCE.
         */
        private ChartFactorPc() {
            name_ = "";
            value_ = "";
            avgValue_ = "";
            valueFormat_ = "";
            avgValueFormat_ = "";
        }

        /**
         * Presence bits, one per field: 0x01 name, 0x02 value, 0x04 avgValue, 0x08 valueFormat,
         * 0x10 avgValueFormat. For example, a message with only name and valueFormat set has
         * bitField0_ equal to 0x09.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not yet checked, 0 means name is
         * missing and 1 means complete. Only the IS_INITIALIZED case writes it, and only when the
         * caller asks for memoizing.
         */
        private byte memoizedIsInitialized = -1;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        /**
         * required string name = 1;
         */
        @Override
        public boolean hasName() {
            // Presence is tracked apart from content, so setName("") still sets the bit and the
            // empty name is written. An unset name also reads as "" from getName.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * required string name = 1;
         */
        @Override
        public String getName() {
            return name_;
        }
        /**
         * required string name = 1;
         */
        @Override
        public ByteString getNameBytes() {
            // Encodes the string to UTF-8 again on every call and returns a new ByteString rather
            // than caching it.
            return ByteString.copyFromUtf8(name_);
        }
        /**
         * required string name = 1;
         */
        private void setName(
            String value) {
            // Rejects null before touching the bit, so a failed call leaves both the presence bit
            // and the old value as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        /**
         * required string name = 1;
         */
        private void setNameBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Decodes the bytes as UTF-8 into the stored String; the message keeps only the
            // decoded form, never the original ByteString.
            name_ = value.toStringUtf8();
        }
        /**
         * required string name = 1;
         */
        private void clearName() {
            // Clearing drops the bit and restores "" from the default instance, so writeTo and
            // getSerializedSize skip the field afterward and hasName reports false.
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = getDefaultInstance().getName();
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_;
        /**
         * optional string value = 2;
         */
        @Override
        public boolean hasValue() {
            // Same bit test as hasName, but on bit 0x02. The IS_INITIALIZED check does not look at
            // this field, so it may stay unset.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * optional string value = 2;
         */
        @Override
        public String getValue() {
            return value_;
        }
        /**
         * optional string value = 2;
         */
        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }
        /**
         * optional string value = 2;
         */
        private void setValue(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets the presence bit before storing, matching the order used by the stream parser
            // for tag 18.
            bitField0_ |= 0x00000002;
            value_ = value;
        }
        /**
         * optional string value = 2;
         */
        private void setValueBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            value_ = value.toStringUtf8();
        }
        /**
         * optional string value = 2;
         */
        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = getDefaultInstance().getValue();
        }

        public static final int AVGVALUE_FIELD_NUMBER = 3;
        private String avgValue_;
        /**
         * optional string avgValue = 3;
         */
        @Override
        public boolean hasAvgValue() {
            // Tests bit 0x04; an unset avgValue still reads as "" through getAvgValue.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * optional string avgValue = 3;
         */
        @Override
        public String getAvgValue() {
            return avgValue_;
        }
        /**
         * optional string avgValue = 3;
         */
        @Override
        public ByteString getAvgValueBytes() {
            return ByteString.copyFromUtf8(avgValue_);
        }
        /**
         * optional string avgValue = 3;
         */
        private void setAvgValue(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            avgValue_ = value;
        }
        /**
         * optional string avgValue = 3;
         */
        private void setAvgValueBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            avgValue_ = value.toStringUtf8();
        }
        /**
         * optional string avgValue = 3;
         */
        private void clearAvgValue() {
            bitField0_ = (bitField0_ & ~0x00000004);
            avgValue_ = getDefaultInstance().getAvgValue();
        }

        public static final int VALUEFORMAT_FIELD_NUMBER = 4;
        private String valueFormat_;
        /**
         * optional string valueFormat = 4;
         */
        @Override
        public boolean hasValueFormat() {
            // Tests bit 0x08; the field is written under number 4 only while this bit is set.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * optional string valueFormat = 4;
         */
        @Override
        public String getValueFormat() {
            return valueFormat_;
        }
        /**
         * optional string valueFormat = 4;
         */
        @Override
        public ByteString getValueFormatBytes() {
            return ByteString.copyFromUtf8(valueFormat_);
        }
        /**
         * optional string valueFormat = 4;
         */
        private void setValueFormat(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            valueFormat_ = value;
        }
        /**
         * optional string valueFormat = 4;
         */
        private void setValueFormatBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            valueFormat_ = value.toStringUtf8();
        }
        /**
         * optional string valueFormat = 4;
         */
        private void clearValueFormat() {
            bitField0_ = (bitField0_ & ~0x00000008);
            valueFormat_ = getDefaultInstance().getValueFormat();
        }

        public static final int AVGVALUEFORMAT_FIELD_NUMBER = 5;
        private String avgValueFormat_;
        /**
         * optional string avgValueFormat = 5;
         */
        @Override
        public boolean hasAvgValueFormat() {
            // Tests bit 0x10, the highest bit used in bitField0_; no other bits are assigned in
            // this message.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * optional string avgValueFormat = 5;
         */
        @Override
        public String getAvgValueFormat() {
            return avgValueFormat_;
        }
        /**
         * optional string avgValueFormat = 5;
         */
        @Override
        public ByteString getAvgValueFormatBytes() {
            return ByteString.copyFromUtf8(avgValueFormat_);
        }
        /**
         * optional string avgValueFormat = 5;
         */
        private void setAvgValueFormat(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            avgValueFormat_ = value;
        }
        /**
         * optional string avgValueFormat = 5;
         */
        private void setAvgValueFormatBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            avgValueFormat_ = value.toStringUtf8();
        }
        /**
         * optional string avgValueFormat = 5;
         */
        private void clearAvgValueFormat() {
            bitField0_ = (bitField0_ & ~0x00000010);
            avgValueFormat_ = getDefaultInstance().getAvgValueFormat();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes the present fields in ascending field-number order, 1 through 5, each as a
            // length-delimited string under its number.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getAvgValue());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getValueFormat());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getAvgValueFormat());
            }
            // Re-emits any fields that parsing did not recognize and kept through
            // parseUnknownField, so a parse followed by a write keeps them.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation, and the cached total is
            // reused after that. This relies on the message not changing once it has been sized.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each present field costs one tag byte, a varint length and the UTF-8 bytes. For
            // example, name "ab" alone gives 1 + 1 + 2 = 4 bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getAvgValue());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getValueFormat());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getAvgValueFormat());
            }
            // Adds the size of the retained unknown fields so the total matches exactly what
            // writeTo emits.
            size += unknownFields.getSerializedSize();
            // Stores the total so later calls, such as those made while writing a delimited
            // message, skip recomputing it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload delegates to the runtime with DEFAULT_INSTANCE as the
         * prototype. The runtime fills a fresh instance through the MERGE_FROM_STREAM case and
         * checks the required name through IS_INITIALIZED, rejecting a result that lacks it.
         */
        public static ChartFactorPc parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through to MERGE_FROM_STREAM; this message reads no extensions
         * itself, so unknown tags there go to parseUnknownField.
         */
        public static ChartFactorPc parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ChartFactorPc parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ChartFactorPc parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ChartFactorPc parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ChartFactorPc parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, which lets
         * several messages share a single stream.
         */
        public static ChartFactorPc parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ChartFactorPc parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChartFactorPc parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ChartFactorPc parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default instance. The builder copies before its first write, so
         * the shared default is never changed.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies every present field of prototype into the new builder, using the VISIT case with
         * the merge visitor.
         */
        public static Builder newBuilder(ChartFactorPc prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Static accessors through which the Builder reaches the private mutators.
        static void accessClearAvgValue(ChartFactorPc message) {
            message.clearAvgValue();
        }

        static void accessClearAvgValueFormat(ChartFactorPc message) {
            message.clearAvgValueFormat();
        }

        static void accessClearName(ChartFactorPc message) {
            message.clearName();
        }

        static void accessClearValue(ChartFactorPc message) {
            message.clearValue();
        }

        static void accessClearValueFormat(ChartFactorPc message) {
            message.clearValueFormat();
        }

        static void accessSetAvgValue(ChartFactorPc message, String value) {
            message.setAvgValue(value);
        }

        static void accessSetAvgValueBytes(ChartFactorPc message, ByteString value) {
            message.setAvgValueBytes(value);
        }

        static void accessSetAvgValueFormat(ChartFactorPc message, String value) {
            message.setAvgValueFormat(value);
        }

        static void accessSetAvgValueFormatBytes(ChartFactorPc message, ByteString value) {
            message.setAvgValueFormatBytes(value);
        }

        static void accessSetName(ChartFactorPc message, String value) {
            message.setName(value);
        }

        static void accessSetNameBytes(ChartFactorPc message, ByteString value) {
            message.setNameBytes(value);
        }

        static void accessSetValue(ChartFactorPc message, String value) {
            message.setValue(value);
        }

        static void accessSetValueBytes(ChartFactorPc message, ByteString value) {
            message.setValueBytes(value);
        }

        static void accessSetValueFormat(ChartFactorPc message, String value) {
            message.setValueFormat(value);
        }

        static void accessSetValueFormatBytes(ChartFactorPc message, ByteString value) {
            message.setValueFormatBytes(value);
        }

        /**
         * Lets the Builder constructor reach the private DEFAULT_INSTANCE as the starting instance
         * it will copy from.
         */
        static ChartFactorPc accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front end for ChartFactorPc. Reads go straight to the current instance, while
         * each setter and clear first calls copyOnWrite and then changes the builder's own copy
         * through a static access method.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ChartFactorPc, Builder> implements
                ChartFactorPcOrBuilder {
            /**
             * Starts from the shared default instance; nothing is copied until the first mutating
             * call.
             */
            private Builder() {
                super(ChartFactorPc.accessDefaultInstance());
            }


            /**
             * required string name = 1;
             */
            @Override
            public boolean hasName() {
                // Reads do not call copyOnWrite, so they see the current instance without copying
                // it.
                return instance.hasName();
            }
            /**
             * required string name = 1;
             */
            @Override
            public String getName() {
                return instance.getName();
            }
            /**
             * required string name = 1;
             */
            @Override
            public ByteString getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * required string name = 1;
             */
            public Builder setName(
                    String value) {
                // copyOnWrite gives the builder its own instance before the change, so messages
                // already built from this builder keep their old values.
                copyOnWrite();
                // The private setter on the message does the null check and sets bit 0x01. A null
                // value throws NullPointerException after the copy has already been made.
                ChartFactorPc.accessSetName(instance, value);
                return this;
            }
            /**
             * required string name = 1;
             */

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                ChartFactorPc.accessSetNameBytes(instance, value);
                return this;
            }
            /**
             * required string name = 1;
             */
            public Builder clearName() {
                // Clears both the bit and the value in the builder's copy. After this, build()
                // fails the required-name check until setName is called again.
                copyOnWrite();
                ChartFactorPc.accessClearName(instance);
                return this;
            }

            /**
             * optional string value = 2;
             */
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }
            /**
             * optional string value = 2;
             */
            @Override
            public String getValue() {
                return instance.getValue();
            }
            /**
             * optional string value = 2;
             */
            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }
            /**
             * optional string value = 2;
             */
            public Builder setValue(
                    String value) {
                // Sets optional field 2 and its bit 0x02 through the same copy-then-mutate
                // sequence used for name.
                copyOnWrite();
                ChartFactorPc.accessSetValue(instance, value);
                return this;
            }
            /**
             * optional string value = 2;
             */

            public Builder setValueBytes(
                    ByteString value) {
                copyOnWrite();
                ChartFactorPc.accessSetValueBytes(instance, value);
                return this;
            }
            /**
             * optional string value = 2;
             */
            public Builder clearValue() {
                copyOnWrite();
                ChartFactorPc.accessClearValue(instance);
                return this;
            }

            /**
             * optional string avgValue = 3;
             */
            @Override
            public boolean hasAvgValue() {
                return instance.hasAvgValue();
            }
            /**
             * optional string avgValue = 3;
             */
            @Override
            public String getAvgValue() {
                return instance.getAvgValue();
            }
            /**
             * optional string avgValue = 3;
             */
            @Override
            public ByteString getAvgValueBytes() {
                return instance.getAvgValueBytes();
            }
            /**
             * optional string avgValue = 3;
             */
            public Builder setAvgValue(
                    String value) {
                // Sets optional field 3; the same null rule applies, enforced by the message's
                // private setter.
                copyOnWrite();
                ChartFactorPc.accessSetAvgValue(instance, value);
                return this;
            }
            /**
             * optional string avgValue = 3;
             */

            public Builder setAvgValueBytes(
                    ByteString value) {
                copyOnWrite();
                ChartFactorPc.accessSetAvgValueBytes(instance, value);
                return this;
            }
            /**
             * optional string avgValue = 3;
             */
            public Builder clearAvgValue() {
                copyOnWrite();
                ChartFactorPc.accessClearAvgValue(instance);
                return this;
            }

            /**
             * optional string valueFormat = 4;
             */
            @Override
            public boolean hasValueFormat() {
                return instance.hasValueFormat();
            }
            /**
             * optional string valueFormat = 4;
             */
            @Override
            public String getValueFormat() {
                return instance.getValueFormat();
            }
            /**
             * optional string valueFormat = 4;
             */
            @Override
            public ByteString getValueFormatBytes() {
                return instance.getValueFormatBytes();
            }
            /**
             * optional string valueFormat = 4;
             */
            public Builder setValueFormat(
                    String value) {
                // Sets optional field 4 through the access method, which reaches the private
                // setValueFormat.
                copyOnWrite();
                ChartFactorPc.accessSetValueFormat(instance, value);
                return this;
            }
            /**
             * optional string valueFormat = 4;
             */

            public Builder setValueFormatBytes(
                    ByteString value) {
                copyOnWrite();
                ChartFactorPc.accessSetValueFormatBytes(instance, value);
                return this;
            }
            /**
             * optional string valueFormat = 4;
             */
            public Builder clearValueFormat() {
                copyOnWrite();
                ChartFactorPc.accessClearValueFormat(instance);
                return this;
            }

            /**
             * optional string avgValueFormat = 5;
             */
            @Override
            public boolean hasAvgValueFormat() {
                return instance.hasAvgValueFormat();
            }
            /**
             * optional string avgValueFormat = 5;
             */
            @Override
            public String getAvgValueFormat() {
                return instance.getAvgValueFormat();
            }
            /**
             * optional string avgValueFormat = 5;
             */
            @Override
            public ByteString getAvgValueFormatBytes() {
                return instance.getAvgValueFormatBytes();
            }
            /**
             * optional string avgValueFormat = 5;
             */
            public Builder setAvgValueFormat(
                    String value) {
                copyOnWrite();
                ChartFactorPc.accessSetAvgValueFormat(instance, value);
                return this;
            }
            /**
             * optional string avgValueFormat = 5;
             */

            public Builder setAvgValueFormatBytes(
                    ByteString value) {
                copyOnWrite();
                ChartFactorPc.accessSetAvgValueFormatBytes(instance, value);
                return this;
            }
            /**
             * optional string avgValueFormat = 5;
             */
            public Builder clearAvgValueFormat() {
                // Clears optional field 5 in the builder's copy, leaving the other four fields as
                // they were.
                copyOnWrite();
                ChartFactorPc.accessClearAvgValueFormat(instance);
                return this;
            }
        }
        /**
         * Single entry point through which the runtime asks the message to create instances, check
         * required fields, merge, parse and supply its parser. arg0 and arg1 mean different things
         * per case, and any case not listed throws.
         */
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Gives the runtime a fresh instance with all strings "" and no bits set, for
                    // example as the target of parsing or copyOnWrite.
                    return new ChartFactorPc();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // The runtime treats a non-null return as "initialized" and null as "missing
                    // required fields"; the cached byte answers without re-checking.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 is a Boolean that says whether the result may be cached in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // name is the only required field, so its presence bit alone decides the
                    // result; the four optional fields are never checked.
                    if (!hasName()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing needs freezing here, since the fields are Strings and an int; the
                    // runtime handles the unknown fields itself.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor that decides how each field pair combines, and arg1 is
                    // the other message whose fields are visited.
                    Visitor visitor = (Visitor) arg0;
                    ChartFactorPc other = (ChartFactorPc) arg1;
                    // Each visitString call gets both presence flags and both values and returns
                    // the value to keep. With the merge visitor, a field set in other overwrites
                    // this one.
                    name_ = visitor.visitString(
                            hasName(), name_,
                            other.hasName(), other.name_);
                    value_ = visitor.visitString(
                            hasValue(), value_,
                            other.hasValue(), other.value_);
                    avgValue_ = visitor.visitString(
                            hasAvgValue(), avgValue_,
                            other.hasAvgValue(), other.avgValue_);
                    valueFormat_ = visitor.visitString(
                            hasValueFormat(), valueFormat_,
                            other.hasValueFormat(), other.valueFormat_);
                    avgValueFormat_ = visitor.visitString(
                            hasAvgValueFormat(), avgValueFormat_,
                            other.hasAvgValueFormat(), other.avgValueFormat_);
                    // Only a merge ORs the other message's bits in, so fields present in either
                    // message count as present afterward. Other visitors leave bitField0_
                    // unchanged.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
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
                            // Each tag packs the field number and wire type as number * 8 + type,
                            // and readTag returns 0 at the end of the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognized tags are kept as unknown fields. A false return
                                // marks an end-group tag and stops the loop.
                                default: {
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), a
                                // length-delimited string. Likewise 18, 26, 34 and 42 are fields 2
                                // to 5.
                                case 10: {
                                    // A field that appears more than once keeps its last value,
                                    // since each read simply overwrites the stored string.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    value_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    avgValue_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    valueFormat_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    avgValueFormat_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception and wraps it
                        // unchecked, because dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts a plain IOException into an InvalidProtocolBufferException
                        // carrying the partial message, then wraps it the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After a successful stream merge, control falls through from the case above and
                // returns DEFAULT_INSTANCE here.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Checks twice around the lock so that concurrent first calls create only one
                    // parser; the volatile field makes the finished parser visible to other
                    // threads.
                    if (PARSER == null) {    synchronized (ChartFactorPc.class) {
                        if (PARSER == null) {
                            // The parser uses DEFAULT_INSTANCE as its prototype, so each parse
                            // starts from a new empty instance.
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke value that no case above returns for.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared empty message that serves as the builder starting point, the parse prototype, the
         * source of the "" defaults for the clear methods, and the runtime's marker for
         * "initialized".
         */
        private static final ChartFactorPc DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ChartFactorPc();
            // Marks the shared instance immutable before any caller can obtain it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ChartFactorPc getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily by the GET_PARSER case; it stays null until the first request.
         */
        private static volatile Parser<ChartFactorPc> PARSER;

        public static Parser<ChartFactorPc> parser() {
            // Goes through getParserForType, which reaches the GET_PARSER case and so creates the
            // shared parser on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by ChartFactorPc and its Builder, so code can read the five fields and
     * their presence bits from either one without knowing which it holds.
     */
    public interface ChartFactorPcOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * required string name = 1;
         */
        boolean hasName();
        /**
         * required string name = 1;
         */
        String getName();
        /**
         * required string name = 1;
         */
        ByteString
        getNameBytes();

        /**
         * optional string value = 2;
         */
        boolean hasValue();
        /**
         * optional string value = 2;
         */
        String getValue();
        /**
         * optional string value = 2;
         */
        ByteString
        getValueBytes();

        /**
         * optional string avgValue = 3;
         */
        boolean hasAvgValue();
        /**
         * optional string avgValue = 3;
         */
        String getAvgValue();
        /**
         * optional string avgValue = 3;
         */
        ByteString
        getAvgValueBytes();

        /**
         * optional string valueFormat = 4;
         */
        boolean hasValueFormat();
        /**
         * optional string valueFormat = 4;
         */
        String getValueFormat();
        /**
         * optional string valueFormat = 4;
         */
        ByteString
        getValueFormatBytes();

        /**
         * optional string avgValueFormat = 5;
         */
        boolean hasAvgValueFormat();
        /**
         * optional string avgValueFormat = 5;
         */
        String getAvgValueFormat();
        /**
         * optional string avgValueFormat = 5;
         */
        ByteString
        getAvgValueFormatBytes();
    }

}
