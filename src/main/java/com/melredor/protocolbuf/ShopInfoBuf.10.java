/*
 * Defines a protocol-buffer lite message for a shop-info response together with its score item,
 * and the builders that create and change them. ExperienceScore keeps four string fields, with one
 * presence bit each in bitField0_. It writes set fields in field-number order, caches its encoded
 * size, and parses tagged bytes back in through dynamicMethod. The library base class drives
 * parsing, merging, initialization checks and freezing by calling dynamicMethod with a
 * MethodToInvoke. Each Builder holds a private instance and calls copyOnWrite before every change,
 * so messages it has already built keep their values.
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
 * 店铺信息返回协议
 */
public final class ShopInfoBuf {


    /**
     * A response message with six fields: protocol id, isPassGoodShop, desc, code, experienceScore
     * and windVaneInfo. Only its Builder is shown here. The Builder reads fields through the
     * instance it holds and routes each write through a static *Of helper on this class, passing
     * that instance.
     */
    public static final class WindVaneResp extends
            GeneratedMessageLite<WindVaneResp, WindVaneResp.Builder> implements
            WindVaneRespOrBuilder {

        /**
         * The getters read straight from the builder's current instance and never copy it. Each
         * setter, clearer and merger calls copyOnWrite first, then hands the instance to a
         * WindVaneResp static helper, then returns this so calls can be chained, as in
         * newBuilder-style code like b.setCode(1).setDesc(s).
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<WindVaneResp, Builder> implements
                WindVaneRespOrBuilder {
            private Builder() {
                // The builder starts from the shared default instance. The first copyOnWrite swaps
                // in a private mutable copy, so the default itself is never changed.
                super(WindVaneResp.defaultInstance());
            }


            @Override
            public boolean hasProtocolId() {
                // Reports presence from the builder's current instance, so it shows any change
                // made earlier on this builder even before build.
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

            /**
             * <pre>
             * 协议id
             * </pre>
             */
            public Builder setProtocolId(
                    String value) {
                // Must run before the write. Once build has handed out the current instance, this
                // gives the builder a fresh copy, so the earlier message is not changed by the
                // next line.
                copyOnWrite();
                // The write happens in WindVaneResp's static helper, which gets the builder-owned
                // instance that copyOnWrite has just prepared.
                WindVaneResp.setProtocolIdOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 协议id
             * </pre>
             */
            public Builder clearProtocolId() {
                // Copy first for the same reason as the setters: clearing in place would also
                // change a message already built from this builder.
                copyOnWrite();
                WindVaneResp.clearProtocolIdOf(instance);
                return this;
            }

            /**
             * <pre>
             * 协议id
             * </pre>
             */
            public Builder setProtocolIdBytes(
                    ByteString value) {
                copyOnWrite();
                // Takes the raw bytes form of the protocol id. The text and bytes setters both go
                // through copyOnWrite, and they differ only in which helper receives the value.
                WindVaneResp.setProtocolIdBytesOf(instance, value);
                return this;
            }


            @Override
            public boolean hasIsPassGoodShop() {
                // Reads presence of isPassGoodShop from the current instance. The value is typed
                // as a string, not a boolean.
                return instance.hasIsPassGoodShop();
            }

            @Override
            public String getIsPassGoodShop() {
                return instance.getIsPassGoodShop();
            }

            @Override
            public ByteString getIsPassGoodShopBytes() {
                return instance.getIsPassGoodShopBytes();
            }

            /**
             * <pre>
             * 店铺是否符合标准
             * </pre>
             */
            public Builder setIsPassGoodShop(
                    String value) {
                copyOnWrite();
                // Same pattern as the other setters: copy if needed, delegate the write, return
                // this.
                WindVaneResp.setIsPassGoodShopOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 店铺是否符合标准
             * </pre>
             */
            public Builder clearIsPassGoodShop() {
                copyOnWrite();
                WindVaneResp.clearIsPassGoodShopOf(instance);
                return this;
            }

            /**
             * <pre>
             * 店铺是否符合标准
             * </pre>
             */
            public Builder setIsPassGoodShopBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneResp.setIsPassGoodShopBytesOf(instance, value);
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

            public Builder setDesc(
                    String value) {
                // Copy before write, then delegate to setDescOf. Without this copy a previously
                // built message would see the new desc.
                copyOnWrite();
                WindVaneResp.setDescOf(instance, value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                WindVaneResp.clearDescOf(instance);
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneResp.setDescBytesOf(instance, value);
                return this;
            }


            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                // Returns the int code stored in the current instance. hasCode is the way to tell
                // whether it was set.
                return instance.getCode();
            }

            /**
             * <pre>
             * 返回码
             * </pre>
             */
            public Builder setCode(int value) {
                copyOnWrite();
                // Changing the int code also goes through copyOnWrite, so chained calls after a
                // build leave that built message as it was.
                WindVaneResp.setCodeOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 返回码
             * </pre>
             */
            public Builder clearCode() {
                copyOnWrite();
                WindVaneResp.clearCodeOf(instance);
                return this;
            }


            @Override
            public boolean hasExperienceScore() {
                return instance.hasExperienceScore();
            }

            @Override
            public ExperienceScore getExperienceScore() {
                return instance.getExperienceScore();
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             */
            public Builder setExperienceScore(ExperienceScore value) {
                // Stores a nested ExperienceScore message through setExperienceScoreOf, after
                // copyOnWrite as for the scalar fields.
                copyOnWrite();
                WindVaneResp.setExperienceScoreOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             */
            public Builder setExperienceScore(
                    ExperienceScore.Builder builderForValue) {
                // This overload takes an ExperienceScore.Builder rather than a finished message
                // and gives it to setExperienceScoreBuilderOf.
                copyOnWrite();
                WindVaneResp.setExperienceScoreBuilderOf(instance, builderForValue);
                return this;
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             */
            public Builder mergeExperienceScore(ExperienceScore value) {
                // Hands the given score to mergeExperienceScoreOf instead of the set helper. The
                // copy step comes first, as for the other writes.
                copyOnWrite();
                WindVaneResp.mergeExperienceScoreOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             */
            public Builder clearExperienceScore() {
                // Removes the nested score through clearExperienceScoreOf after copying.
                copyOnWrite();
                WindVaneResp.clearExperienceScoreOf(instance);
                return this;
            }


            @Override
            public boolean hasWindVaneInfo() {
                return instance.hasWindVaneInfo();
            }

            @Override
            public WindVaneInfo getWindVaneInfo() {
                return instance.getWindVaneInfo();
            }

            /**
             * <pre>
             * 店铺评分信息
             * </pre>
             */
            public Builder setWindVaneInfo(WindVaneInfo value) {
                // Stores the shop rating info through setWindVaneInfoOf. Like every write here, it
                // is preceded by copyOnWrite.
                copyOnWrite();
                WindVaneResp.setWindVaneInfoOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 店铺评分信息
             * </pre>
             */
            public Builder setWindVaneInfo(
                    WindVaneInfo.Builder builderForValue) {
                copyOnWrite();
                WindVaneResp.setWindVaneInfoBuilderOf(instance, builderForValue);
                return this;
            }

            /**
             * <pre>
             * 店铺评分信息
             * </pre>
             */
            public Builder mergeWindVaneInfo(WindVaneInfo value) {
                copyOnWrite();
                // Merges the given rating info through mergeWindVaneInfoOf after the copy step.
                WindVaneResp.mergeWindVaneInfoOf(instance, value);
                return this;
            }

            /**
             * <pre>
             * 店铺评分信息
             * </pre>
             */
            public Builder clearWindVaneInfo() {
                copyOnWrite();
                WindVaneResp.clearWindVaneInfoOf(instance);
                return this;
            }
        }
    }

    /**
     * The read-only view shared by WindVaneResp and its Builder. Code can take either one through
     * this type and see the same has/get methods.
     */
    public interface WindVaneRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 协议id
         * </pre>
         */
        boolean hasProtocolId();

        /**
         * <pre>
         * 协议id
         * </pre>
         */
        String getProtocolId();

        /**
         * <pre>
         * 协议id
         * </pre>
         */
        ByteString
        getProtocolIdBytes();

        /**
         * <pre>
         * 店铺是否符合标准
         * </pre>
         */
        boolean hasIsPassGoodShop();

        /**
         * <pre>
         * 店铺是否符合标准
         * </pre>
         */
        String getIsPassGoodShop();

        /**
         * <pre>
         * 店铺是否符合标准
         * </pre>
         */
        ByteString
        getIsPassGoodShopBytes();

        /**
         * Presence check for desc. Unlike the other members it has no doc comment.
         */
        boolean hasDesc();

        String getDesc();

        ByteString
        getDescBytes();

        /**
         * <pre>
         * 返回码
         * </pre>
         */
        boolean hasCode();

        /**
         * <pre>
         * 返回码
         * </pre>
         */
        int getCode();

        /**
         * <pre>
         * 体验分
         * </pre>
         */
        boolean hasExperienceScore();

        /**
         * <pre>
         * 体验分
         * </pre>
         */
        ExperienceScore getExperienceScore();

        /**
         * <pre>
         * 店铺评分信息
         * </pre>
         */
        boolean hasWindVaneInfo();

        /**
         * <pre>
         * 店铺评分信息
         * </pre>
         */
        WindVaneInfo getWindVaneInfo();
    }

    /**
     * <pre>
     * 体验分
     * </pre>
     * <p>
     * Protobuf type {@code ExperienceScore}
     */
    public static final class ExperienceScore extends
            GeneratedMessageLite<ExperienceScore, ExperienceScore.Builder> implements
            ExperienceScoreOrBuilder {
        /**
         * Private, so new instances come only from the static DEFAULT_INSTANCE setup, the
         * NEW_MUTABLE_INSTANCE case and builders.
         */
        private ExperienceScore() {
        }

        /**
         * Presence bits: 1 for name, 2 for value, 4 for rate and 8 for rateFormat. A field counts
         * as set only when its bit is on, whatever its string holds. writeTo, getSerializedSize,
         * the has* methods and the VISIT merge all read these bits.
         */
        private int bitField0_;
        /**
         * Field number 1 is used in writeTo as writeString(1, ...) and in parsing as tag 10, which
         * is (1 << 3) | 2 for a length-delimited field.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        public boolean hasName() {
            // Tests bit 1. After clearName it returns false even though getName still returns the
            // default string.
            return ((bitField0_ & 1) == 1);
        }

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        public String getName() {
            // Returns the stored string whether or not the bit is set, so callers that need to
            // know about presence must check hasName.
            return name_;
        }

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        public ByteString
        getNameBytes() {
            // Encodes name_ as UTF-8 on every call. The result is not cached, so repeated calls
            // repeat the encoding.
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        private void setName(
                String value) {
            // Null is rejected here before the presence bit changes, so a failed call leaves both
            // the bit and the old name as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            // The bit is set even if value equals the default, so an explicitly set name is still
            // written by writeTo.
            bitField0_ |= 1;
            name_ = value;
        }

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        private void clearName() {
            // Turns off only bit 1 and keeps the other three presence bits.
            bitField0_ = (bitField0_ & ~1);
            // Resets the text to whatever the default instance holds for name, rather than to
            // null, so getName never returns null.
            name_ = getDefaultInstance().getName();
        }

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        private void setNameBytes(
                ByteString value) {
            // A null ByteString is rejected the same way as a null String, before anything is
            // changed.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            // Decodes the bytes as UTF-8 and stores the text. No validity check is made at this
            // point.
            name_ = value.toStringUtf8();
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private String value_ = "";

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        public boolean hasValue() {
            // Bit 2 marks value. It is independent of name, so a message can have value set while
            // name is unset.
            return ((bitField0_ & 2) == 2);
        }

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        public String getValue() {
            return value_;
        }

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        public ByteString
        getValueBytes() {
            // Like getNameBytes, this builds a new UTF-8 ByteString from value_ on each call.
            return ByteString.copyFromUtf8(value_);
        }

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        private void setValue(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 2 only after the null check has passed.
            bitField0_ |= 2;
            value_ = value;
        }

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        private void clearValue() {
            // Clears only bit 2. For example, a bitField0_ of 3 (name and value set) becomes 1.
            bitField0_ = (bitField0_ & ~2);
            value_ = getDefaultInstance().getValue();
        }

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        private void setValueBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 2;
            // Stores decoded text, so getValueBytes later re-encodes that text rather than
            // returning the original bytes.
            value_ = value.toStringUtf8();
        }

        public static final int RATE_FIELD_NUMBER = 3;
        private String rate_ = "";

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        public boolean hasRate() {
            // Bit 4 marks rate. The field holds text, not a number, so any formatting is left to
            // the caller.
            return ((bitField0_ & 4) == 4);
        }

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        public String getRate() {
            return rate_;
        }

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        public ByteString
        getRateBytes() {
            return ByteString.copyFromUtf8(rate_);
        }

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        private void setRate(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // OR-ing in 4 leaves the other presence bits alone. For example, 1 | 4 gives 5 when
            // only name was set before.
            bitField0_ |= 4;
            rate_ = value;
        }

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        private void clearRate() {
            // Masks with ~4 so that only rate's bit is removed.
            bitField0_ = (bitField0_ & ~4);
            rate_ = getDefaultInstance().getRate();
        }

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        private void setRateBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 4;
            rate_ = value.toStringUtf8();
        }

        public static final int RATEFORMAT_FIELD_NUMBER = 4;
        private String rateFormat_ = "";

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        public boolean hasRateFormat() {
            // Bit 8, the highest one in use, marks rateFormat.
            return ((bitField0_ & 8) == 8);
        }

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        public String getRateFormat() {
            return rateFormat_;
        }

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        public ByteString
        getRateFormatBytes() {
            return ByteString.copyFromUtf8(rateFormat_);
        }

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        private void setRateFormat(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 8. With all four fields set, bitField0_ becomes 15.
            bitField0_ |= 8;
            rateFormat_ = value;
        }

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        private void clearRateFormat() {
            // Removes bit 8 and resets rateFormat_ from the default instance, just as the other
            // clear methods do for their fields.
            bitField0_ = (bitField0_ & ~8);
            rateFormat_ = getDefaultInstance().getRateFormat();
        }

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        private void setRateFormatBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 8;
            rateFormat_ = value.toStringUtf8();
        }

        /**
         * Writes only fields whose bits are set, in ascending field number 1 to 4. Unset fields
         * take no bytes on the wire, so a receiver's has* check for them returns false.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 1) == 1)) {
                output.writeString(1, getName());
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeString(2, getValue());
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeString(3, getRate());
            }
            if (((bitField0_ & 8) == 8)) {
                output.writeString(4, getRateFormat());
            }
            // Unknown fields kept from an earlier parse are written last, so data this class does
            // not know survives a parse-then-write round trip.
            unknownFields.writeTo(output);
        }

        /**
         * Must add up the same fields, under the same bit tests, as writeTo. If the two drift
         * apart, a length prefix computed from this size would not match the bytes actually
         * written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A value of -1 means the size has not been computed yet. Any other value is returned
            // at once, which is only correct as long as the message is not changed after the first
            // call.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                // Each term counts one tag byte, a varint length and the UTF-8 bytes. For example,
                // name "ab" costs 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream
                        .computeStringSize(3, getRate());
            }
            if (((bitField0_ & 8) == 8)) {
                size += CodedOutputStream
                        .computeStringSize(4, getRateFormat());
            }
            // Unknown fields count toward the total just as writeTo emits them.
            size += unknownFields.getSerializedSize();
            // The total is cached, so later calls and delimited writes reuse it without walking
            // the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE and its input to the library, which
         * parses through the MERGE_FROM_STREAM case below. Bad input surfaces as
         * InvalidProtocolBufferException.
         */
        public static ExperienceScore parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExperienceScore parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExperienceScore parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExperienceScore parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExperienceScore parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ExperienceScore parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from a CodedInputStream that the caller already has, so several messages can be
         * read from one stream in turn.
         */
        public static ExperienceScore parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ExperienceScore parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ExperienceScore parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then exactly that many bytes as one
            // ExperienceScore. This is the match for a length-prefixed writer.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ExperienceScore parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            // Every builder begins from the immutable default instance, and its first write
            // triggers the copy.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ExperienceScore prototype) {
            // Starts from the default and merges in the prototype, so the new builder holds the
            // prototype's set fields and has the same presence bits.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         * 体验分
         * </pre>
         * <p>
         * Protobuf type {@code ExperienceScore}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ExperienceScore, Builder> implements
                ExperienceScoreOrBuilder {
            // Construct using ExperienceScore.newBuilder()
            private Builder() {
                // The builder keeps defaultInstance() until copyOnWrite first replaces it with a
                // mutable copy.
                super(defaultInstance());
            }


            @Override
            public boolean hasName() {
                // Reads presence from the builder's current instance without copying.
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

            /**
             * <pre>
             * 体验分项名称
             * </pre>
             *
             * <code>required string name = 1;</code>
             */
            public Builder setName(
                    String value) {
                // Copy before mutate, so a message built earlier keeps its old name.
                copyOnWrite();
                // This calls the private setter, which is reachable because Builder is nested in
                // ExperienceScore. A null value throws there, after the copy has already been
                // made.
                instance.setName(value);
                return this;
            }

            /**
             * <pre>
             * 体验分项名称
             * </pre>
             *
             * <code>required string name = 1;</code>
             */
            public Builder clearName() {
                copyOnWrite();
                // The clear goes to the builder-owned instance, so any message already built keeps
                // name set.
                instance.clearName();
                return this;
            }

            /**
             * <pre>
             * 体验分项名称
             * </pre>
             *
             * <code>required string name = 1;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }


            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }

            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            public Builder setValue(
                    String value) {
                copyOnWrite();
                // Same order as setName: copy, then write through the private setter that checks
                // for null.
                instance.setValue(value);
                return this;
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            /**
             * <pre>
             * 体验分
             * </pre>
             *
             * <code>optional string value = 2;</code>
             */
            public Builder setValueBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setValueBytes(value);
                return this;
            }


            @Override
            public boolean hasRate() {
                return instance.hasRate();
            }

            @Override
            public String getRate() {
                return instance.getRate();
            }

            @Override
            public ByteString getRateBytes() {
                return instance.getRateBytes();
            }

            /**
             * <pre>
             * 体验分百分比
             * </pre>
             *
             * <code>optional string rate = 3;</code>
             */
            public Builder setRate(
                    String value) {
                copyOnWrite();
                // The rate setter follows the same order: copyOnWrite, then the private setter,
                // then return this for chaining.
                instance.setRate(value);
                return this;
            }

            /**
             * <pre>
             * 体验分百分比
             * </pre>
             *
             * <code>optional string rate = 3;</code>
             */
            public Builder clearRate() {
                copyOnWrite();
                instance.clearRate();
                return this;
            }

            /**
             * <pre>
             * 体验分百分比
             * </pre>
             *
             * <code>optional string rate = 3;</code>
             */
            public Builder setRateBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRateBytes(value);
                return this;
            }


            @Override
            public boolean hasRateFormat() {
                return instance.hasRateFormat();
            }

            @Override
            public String getRateFormat() {
                return instance.getRateFormat();
            }

            @Override
            public ByteString getRateFormatBytes() {
                return instance.getRateFormatBytes();
            }

            /**
             * <pre>
             * 体验分百分比格式化
             * </pre>
             *
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder setRateFormat(
                    String value) {
                copyOnWrite();
                // Writes rateFormat on the builder's own copy and returns this.
                instance.setRateFormat(value);
                return this;
            }

            /**
             * <pre>
             * 体验分百分比格式化
             * </pre>
             *
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder clearRateFormat() {
                copyOnWrite();
                instance.clearRateFormat();
                return this;
            }

            /**
             * <pre>
             * 体验分百分比格式化
             * </pre>
             *
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder setRateFormatBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRateFormatBytes(value);
                return this;
            }
        }

        /**
         * The single entry point the library uses for per-type work: creating instances, checking
         * required fields, freezing, merging, parsing and returning the parser. Any operation that
         * is not handled throws UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a new mutable instance with no bits set. copyOnWrite and parsing
                    // start from this.
                    return new ExperienceScore();
                }
                case IS_INITIALIZED: {
                    // The cache has three states: -1 not yet checked, 0 missing a required field,
                    // 1 complete.
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null result means initialized, so DEFAULT_INSTANCE serves only as a
                    // true signal, and null means false.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the answer may be cached. Caching is skipped when the
                    // caller asks for a check without memoizing.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // name is a required field
                    if (!hasName()) {
                        if (shouldMemoize) memoizedIsInitialized = 0;
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // All four fields are immutable strings, so there is nothing to freeze here.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // For each field, the visitor decides between this value and other's, using
                    // both presence flags.
                    Visitor visitor = (Visitor) arg0;
                    ExperienceScore other = (ExperienceScore) arg1;
                    // Under a merge, a field set in other replaces this one, and a field unset in
                    // other keeps this one. For example, this with name "a", and other with only
                    // value "b", ends as name "a" and value "b".
                    name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                    value_ = visitor.visitString(hasValue(), value_, other.hasValue(), other.value_);
                    rate_ = visitor.visitString(hasRate(), rate_, other.hasRate(), other.rate_);
                    rateFormat_ = visitor.visitString(hasRateFormat(), rateFormat_,
                            other.hasRateFormat(), other.rateFormat_);
                    // Presence bits are combined only when merging. In that example 1 | 2 gives 3.
                    // For other visitors, such as an equality check, the bits stay unchanged.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until the end of input (tag 0) or until an end-group tag makes
                    // parseUnknownField return false.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Tags that do not match a known field are stored as unknown
                                    // fields, so writeTo can emit them again.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2. Each known tag sets the
                                // field's bit and overwrites its value, so if a field appears
                                // twice, the last one wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 1;
                                    name_ = s;
                                    break;
                                }
                                // Tag 18 is (2 << 3) | 2, meaning value. Tag 26 is rate and tag 34
                                // is rateFormat, following the same formula.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 2;
                                    value_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 4;
                                    rate_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 8;
                                    rateFormat_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The parse error gets the partly filled message attached, then is
                            // wrapped in an unchecked exception so it can leave dynamicMethod.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException so callers see the same kind of error
                            // either way.
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }

                }
                // When the stream loop ends, control falls through from the parse case into this
                // one and returns DEFAULT_INSTANCE as the result.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the volatile PARSER field lets threads skip the
                    // lock once it is set, and the second check inside the lock stops two parsers
                    // from being made.
                    if (PARSER == null) {
                        synchronized (ExperienceScore.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ExperienceScore>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * A shared empty message. Builders start from it, parsing is based on it, and clear
         * methods read their reset values from it.
         */
        private static final ExperienceScore DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ExperienceScore();
            // Frozen right after construction so that shared use can never change it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ExperienceScore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ExperienceScore> parser() {
            // Returns the parser created lazily in the GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * These static helpers forward to the private clear and set methods, so other code in the
         * package can change an instance it owns. Unlike the Builder, they skip copyOnWrite and
         * change the given instance directly.
         */
        static void clearNameOf(ExperienceScore instance) {
            instance.clearName();
        }

        static void clearRateOf(ExperienceScore instance) {
            instance.clearRate();
        }

        static void clearRateFormatOf(ExperienceScore instance) {
            instance.clearRateFormat();
        }

        static void clearValueOf(ExperienceScore instance) {
            instance.clearValue();
        }

        static void setNameOf(
                ExperienceScore instance,
                String value) {
            // The null check in setName still applies when the call comes through this helper.
            instance.setName(value);
        }

        static void setNameBytesOf(
                ExperienceScore instance,
                ByteString value) {
            instance.setNameBytes(value);
        }

        static void setRateOf(
                ExperienceScore instance,
                String value) {
            instance.setRate(value);
        }

        static void setRateBytesOf(
                ExperienceScore instance,
                ByteString value) {
            instance.setRateBytes(value);
        }

        static void setRateFormatOf(
                ExperienceScore instance,
                String value) {
            instance.setRateFormat(value);
        }

        static void setRateFormatBytesOf(
                ExperienceScore instance,
                ByteString value) {
            instance.setRateFormatBytes(value);
        }

        static void setValueOf(
                ExperienceScore instance,
                String value) {
            instance.setValue(value);
        }

        static void setValueBytesOf(
                ExperienceScore instance,
                ByteString value) {
            instance.setValueBytes(value);
        }

        /**
         * The package-visible way to get the default instance, which the Builder constructor uses.
         */
        static ExperienceScore defaultInstance() {
            return DEFAULT_INSTANCE;
        }
        /**
         * Volatile so that a parser published under the lock in GET_PARSER can be seen by readers
         * that check it without the lock.
         */
        private volatile static Parser<ExperienceScore> PARSER;
        /**
         * Starts at -1, meaning not yet checked. The IS_INITIALIZED case sets it to 0 or 1 when
         * memoizing is allowed.
         */
        private byte memoizedIsInitialized = -1;
    }

    /**
     * The read-only view shared by ExperienceScore and its Builder. The getters return the stored
     * strings even when the matching has method reports the field as unset.
     */
    public interface ExperienceScoreOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        boolean hasName();

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        String getName();

        /**
         * <pre>
         * 体验分项名称
         * </pre>
         *
         * <code>required string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        boolean hasValue();

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        String getValue();

        /**
         * <pre>
         * 体验分
         * </pre>
         *
         * <code>optional string value = 2;</code>
         */
        ByteString
        getValueBytes();

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        boolean hasRate();

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        String getRate();

        /**
         * <pre>
         * 体验分百分比
         * </pre>
         *
         * <code>optional string rate = 3;</code>
         */
        ByteString
        getRateBytes();

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        boolean hasRateFormat();

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        String getRateFormat();

        /**
         * <pre>
         * 体验分百分比格式化
         * </pre>
         *
         * <code>optional string rateFormat = 4;</code>
         */
        ByteString
        getRateFormatBytes();
    }
}
