/*
 * Defines two protobuf-lite message types for a theme version exchange: ThemeVersionReq carries a
 * theme ID and a version, and ThemeVersionResp carries a status code plus theme details and a
 * resource address. Each message keeps its values in private fields, with one presence bit per
 * field in bitField0_, and only fields whose bit is set are reported by has methods, counted by
 * getSerializedSize and written by writeTo. Messages are assembled through a nested Builder, which
 * calls copyOnWrite before passing each change to the message's private setters. They are read
 * back through static parseFrom overloads, which all end in the MERGE_FROM_STREAM case of
 * dynamicMethod. Each type's shared DEFAULT_INSTANCE, frozen in a static block, seeds builders and
 * parsers and supplies the reset values used by the clear methods.
 */
package com.meltatix.skinresourcecenter.pb;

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
 * Holder with no state of its own; it only groups the two message types and their read-only
 * interfaces under one outer name.
 */
public final class SkinVersionBuf {
    /**
     * Private so the holder is never instantiated; every member is a static nested type or a
     * static method.
     */
    private SkinVersionBuf() {}

    /**
     * Leaves the registry untouched, since neither message here declares extensions; callers can
     * still pass a registry to the parseFrom overloads.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code ThemeVersionResp}
     */
    public static final class ThemeVersionResp extends GeneratedMessageLite<ThemeVersionResp, ThemeVersionResp.Builder> implements ThemeVersionRespOrBuilder {
        /**
         * Starts every string field at the empty string rather than null, so string getters never
         * return null even while a presence bit is clear; the int fields keep Java's default of 0.
         * Only dynamicMethod's NEW_MUTABLE_INSTANCE case and the static block call this
         * constructor.
         */
        private ThemeVersionResp() {
            desc_ = "";
            themeID_ = "";
            themeName_ = "";
            resourceDownLoadUrl_ = "";
        }

        /**
         * One presence bit per field, in field-number order: 0x01 code, 0x02 desc, 0x04 themeID,
         * 0x08 themeVersion, 0x10 themeName, 0x20 enable, 0x40 resourceDownLoadUrl. A clear bit
         * marks the field absent even when its value equals the default, which is how has methods
         * tell an explicit 0 or empty string apart from an unset field.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not computed yet, 0 means code is
         * missing, 1 means code is present. Only the IS_INITIALIZED case reads or writes it.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds an unsigned 32-bit wire value in a signed Java int, so values above 2147483647
         * read back as negative numbers; for example, 4294967295 on the wire comes back from
         * getCode as -1.
         */
        private int code_;
        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Tests bit 0x01 only and never the value, so a code explicitly set to 0 still reports
            // true, while a fresh message reports false with the same value.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            // Returns 0 when the field is absent, so callers that must tell a real 0 from a
            // missing one have to check hasCode first.
            return code_;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            // Sets the bit before storing the value, so field 1 is written by writeTo even when
            // value is 0.
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            // Clears both the bit and the value, so getCode returns 0 and writeTo skips field 1
            // afterwards.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Never null: it starts as the empty string, and both setters reject null input.
         */
        private String desc_;
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            // Presence for field 2 lives in bit 0x02; an empty but set desc still reports true.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            // Encodes the current string to UTF-8 on each call and builds a new ByteString every
            // time, with nothing cached; an ASCII desc of three characters gives a 3-byte result.
            return ByteString.copyFromUtf8(desc_);
        }
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Throws NullPointerException before any state changes, so a rejected call leaves both
            // the bit and the previous value intact.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value;
        }
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value, which the constructor set to the empty
            // string, so getDesc never returns null after a clear.
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            // Decodes the bytes as UTF-8 and keeps only the resulting String, so later reads
            // through getDescBytes re-encode it.
            desc_ = value.toStringUtf8();
        }

        public static final int THEMEID_FIELD_NUMBER = 3;
        private String themeID_;
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        @Override
        public boolean hasThemeID() {
            // Bit 0x04 is field 3's presence; the value alone cannot show whether themeID was
            // sent.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        @Override
        public String getThemeID() {
            return themeID_;
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        @Override
        public ByteString
        getThemeIDBytes() {
            // Re-encodes on every call, as with the other string fields.
            return ByteString.copyFromUtf8(themeID_);
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        private void setThemeID(
                String value) {
            // Null is rejected here, before the bit is touched, keeping the never-null rule for
            // themeID_.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            themeID_ = value;
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */

        private void clearThemeID() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Takes the reset value from the default instance, which holds the empty string.
            themeID_ = getDefaultInstance().getThemeID();
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */

        private void setThemeIDBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            // Stores the decoded text, not the ByteString, so themeID_ stays a String in every
            // path.
            themeID_ = value.toStringUtf8();
        }

        public static final int THEMEVERSION_FIELD_NUMBER = 4;
        /**
         * Unsigned on the wire and signed in Java, like code: wire values from 2147483648 to
         * 4294967295 read back as negative ints.
         */
        private int themeVersion_;
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 4;</code>
         */
        @Override
        public boolean hasThemeVersion() {
            // Bit 0x08 marks field 4 as present; a version of 0 that was set explicitly is still
            // written.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 4;</code>
         */
        @Override
        public int getThemeVersion() {
            return themeVersion_;
        }
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 4;</code>
         */
        private void setThemeVersion(int value) {
            // Sets the bit so writeTo emits field 4 even for the value 0.
            bitField0_ |= 0x00000008;
            themeVersion_ = value;
        }
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 4;</code>
         */
        private void clearThemeVersion() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Clears the bit so field 4 is left out of output; the stored value returns to 0.
            themeVersion_ = 0;
        }

        public static final int THEMENAME_FIELD_NUMBER = 5;
        private String themeName_;
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        @Override
        public boolean hasThemeName() {
            // Bit 0x10 is field 5's presence flag.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        @Override
        public String getThemeName() {
            return themeName_;
        }
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        @Override
        public ByteString
        getThemeNameBytes() {
            return ByteString.copyFromUtf8(themeName_);
        }
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        private void setThemeName(
                String value) {
            // A null name throws here and leaves the previous name and bit unchanged.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            themeName_ = value;
        }
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */

        private void clearThemeName() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Reset value again comes from the default instance's empty string.
            themeName_ = getDefaultInstance().getThemeName();
        }
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */

        private void setThemeNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            themeName_ = value.toStringUtf8();
        }

        public static final int ENABLE_FIELD_NUMBER = 6;
        /**
         * Stored and written as an unsigned 32-bit number, not as a boolean; any value, not just 0
         * or 1, passes through unchanged.
         */
        private int enable_;
        /**
         * <pre>
         *主题是否可用
         * </pre>
         *
         * <code>optional uint32 enable = 6;</code>
         */
        @Override
        public boolean hasEnable() {
            // Bit 0x20 marks field 6; a disabled value of 0 that was set explicitly still reports
            // present.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <pre>
         *主题是否可用
         * </pre>
         *
         * <code>optional uint32 enable = 6;</code>
         */
        @Override
        public int getEnable() {
            return enable_;
        }
        /**
         * <pre>
         *主题是否可用
         * </pre>
         *
         * <code>optional uint32 enable = 6;</code>
         */
        private void setEnable(int value) {
            bitField0_ |= 0x00000020;
            // The bit is set before the value so writeTo sends field 6 even when value is 0.
            enable_ = value;
        }
        /**
         * <pre>
         *主题是否可用
         * </pre>
         *
         * <code>optional uint32 enable = 6;</code>
         */
        private void clearEnable() {
            bitField0_ = (bitField0_ & ~0x00000020);
            enable_ = 0;
        }

        public static final int RESOURCEDOWNLOADURL_FIELD_NUMBER = 7;
        /**
         * Field 7, the last field number, so writeTo emits it after all the others.
         */
        private String resourceDownLoadUrl_;
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        @Override
        public boolean hasResourceDownLoadUrl() {
            // Bit 0x40, the highest bit in use; bits above it are never set by this type.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        @Override
        public String getResourceDownLoadUrl() {
            return resourceDownLoadUrl_;
        }
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        @Override
        public ByteString
        getResourceDownLoadUrlBytes() {
            return ByteString.copyFromUtf8(resourceDownLoadUrl_);
        }
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        private void setResourceDownLoadUrl(
                String value) {
            // Rejects null up front, as every string setter in this type does.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            resourceDownLoadUrl_ = value;
        }
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */

        private void clearResourceDownLoadUrl() {
            bitField0_ = (bitField0_ & ~0x00000040);
            // Restores the empty string from the default instance and drops field 7 from output.
            resourceDownLoadUrl_ = getDefaultInstance().getResourceDownLoadUrl();
        }
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */

        private void setResourceDownLoadUrlBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            // Keeps only the decoded String, matching how the parser stores field 7.
            resourceDownLoadUrl_ = value.toStringUtf8();
        }

        /**
         * Writes the present fields in ascending field-number order, then any unknown fields kept
         * from parsing, so data this code does not recognise survives a parse-and-reserialize
         * round trip. The fields written here must match those counted by getSerializedSize, or a
         * length-prefixed write would announce a length that differs from the bytes emitted.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field 1 goes out as tag byte 8 followed by the value as a varint; code 300 takes
                // three bytes in all.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Strings are written as tag, UTF-8 byte length, then the bytes; an empty but
                // present desc still emits tag 18 and a zero length.
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getThemeID());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, themeVersion_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getThemeName());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, enable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getResourceDownLoadUrl());
            }
            // Unknown fields go last, after all known fields, in the order they were read.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size when one exists, with -1 meaning not yet computed. Caching
            // holds because a built message is not changed afterwards, since the builder copies
            // before each mutation.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts the tag plus the varint: code 5 costs 2 bytes, and code 300 costs 3.
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Counts tag, length varint and UTF-8 bytes; desc "abc" costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getThemeID());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeUInt32Size(4, themeVersion_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getThemeName());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeUInt32Size(6, enable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeStringSize(7, getResourceDownLoadUrl());
            }
            // Unknown fields are counted as well, matching the final write in writeTo.
            size += unknownFields.getSerializedSize();
            // The stored size is reused by later calls and by delimited writes.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype, and
         * parsing ends in the MERGE_FROM_STREAM case on a fresh instance. Input that lacks the
         * required code field is rejected with InvalidProtocolBufferException, because code is the
         * one field the IS_INITIALIZED case checks.
         */
        public static ThemeVersionResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through but changes nothing here, since this type declares no
         * extensions.
         */
        public static ThemeVersionResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ThemeVersionResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ThemeVersionResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream until it ends and treats all of it as one message; I/O errors surface
         * as IOException.
         */
        public static ThemeVersionResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ThemeVersionResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from a single stream; it returns null when the stream is
         * already at its end.
         */
        public static ThemeVersionResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ThemeVersionResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from an existing CodedInputStream without wrapping it again, going through the
         * same MERGE_FROM_STREAM path.
         */
        public static ThemeVersionResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ThemeVersionResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the empty default instance, so a new builder has no presence bits set
            // and fails build() until setCode is called.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ThemeVersionResp prototype) {
            // Copies a prototype by merging it into a fresh builder; fields set in the prototype,
            // together with their presence bits, carry over through the VISIT case with the merge
            // visitor.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ThemeVersionResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ThemeVersionResp, Builder> implements
                // @@protoc_insertion_point(builder_implements:ThemeVersionResp)
                ThemeVersionRespOrBuilder {
            // Construct using
            // com.meltatix.skinresourcecenter.pb.SkinVersionBuf.ThemeVersionResp.newBuilder()
            private Builder() {
                // Holds a mutable message in the inherited instance field, starting from
                // DEFAULT_INSTANCE. Has methods and getters read that message directly, and each
                // setter or clear calls copyOnWrite before the message's private mutator. The
                // inherited build() checks IS_INITIALIZED, so a builder that never had setCode
                // called cannot produce a message.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                // Reflects the builder's current state, including changes made since the last
                // build().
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
                // copyOnWrite runs before the change so that a message already returned by build()
                // is not altered by later calls on this builder.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                // Removes both the value and the bit, so a later build() fails the required-field
                // check until setCode is called again.
                instance.clearCode();
                return this;
            }

            /**
             * <pre>
             *错误描述
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <pre>
             *错误描述
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                // Returns the empty string rather than null while desc is unset.
                return instance.getDesc();
            }
            /**
             * <pre>
             *错误描述
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <pre>
             *错误描述
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                copyOnWrite();
                // A null value reaches the message's setDesc, which throws NullPointerException;
                // copyOnWrite has already run by then, but no field changes.
                instance.setDesc(value);
                return this;
            }
            /**
             * <pre>
             *错误描述
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }
            /**
             * <pre>
             *错误描述
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                // Decodes the bytes as UTF-8 once, here, rather than at write time.
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 3;</code>
             */
            @Override
            public boolean hasThemeID() {
                return instance.hasThemeID();
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 3;</code>
             */
            @Override
            public String getThemeID() {
                return instance.getThemeID();
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 3;</code>
             */
            @Override
            public ByteString
            getThemeIDBytes() {
                return instance.getThemeIDBytes();
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 3;</code>
             */
            public Builder setThemeID(
                    String value) {
                copyOnWrite();
                // Null is rejected inside the message's setter, after copyOnWrite, leaving themeID
                // unchanged.
                instance.setThemeID(value);
                return this;
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 3;</code>
             */
            public Builder clearThemeID() {
                copyOnWrite();
                instance.clearThemeID();
                return this;
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 3;</code>
             */
            public Builder setThemeIDBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setThemeIDBytes(value);
                return this;
            }

            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 4;</code>
             */
            @Override
            public boolean hasThemeVersion() {
                return instance.hasThemeVersion();
            }
            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 4;</code>
             */
            @Override
            public int getThemeVersion() {
                return instance.getThemeVersion();
            }
            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 4;</code>
             */
            public Builder setThemeVersion(int value) {
                copyOnWrite();
                // Any int is accepted, including negatives, which are written as large unsigned
                // wire values.
                instance.setThemeVersion(value);
                return this;
            }
            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 4;</code>
             */
            public Builder clearThemeVersion() {
                copyOnWrite();
                instance.clearThemeVersion();
                return this;
            }

            /**
             * <pre>
             *主题名称
             * </pre>
             *
             * <code>optional string themeName = 5;</code>
             */
            @Override
            public boolean hasThemeName() {
                return instance.hasThemeName();
            }
            /**
             * <pre>
             *主题名称
             * </pre>
             *
             * <code>optional string themeName = 5;</code>
             */
            @Override
            public String getThemeName() {
                return instance.getThemeName();
            }
            /**
             * <pre>
             *主题名称
             * </pre>
             *
             * <code>optional string themeName = 5;</code>
             */
            @Override
            public ByteString
            getThemeNameBytes() {
                return instance.getThemeNameBytes();
            }
            /**
             * <pre>
             *主题名称
             * </pre>
             *
             * <code>optional string themeName = 5;</code>
             */
            public Builder setThemeName(
                    String value) {
                copyOnWrite();
                // Returns this so calls can be chained, as every setter in this builder does.
                instance.setThemeName(value);
                return this;
            }
            /**
             * <pre>
             *主题名称
             * </pre>
             *
             * <code>optional string themeName = 5;</code>
             */
            public Builder clearThemeName() {
                copyOnWrite();
                instance.clearThemeName();
                return this;
            }
            /**
             * <pre>
             *主题名称
             * </pre>
             *
             * <code>optional string themeName = 5;</code>
             */
            public Builder setThemeNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setThemeNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *主题是否可用
             * </pre>
             *
             * <code>optional uint32 enable = 6;</code>
             */
            @Override
            public boolean hasEnable() {
                return instance.hasEnable();
            }
            /**
             * <pre>
             *主题是否可用
             * </pre>
             *
             * <code>optional uint32 enable = 6;</code>
             */
            @Override
            public int getEnable() {
                return instance.getEnable();
            }
            /**
             * <pre>
             *主题是否可用
             * </pre>
             *
             * <code>optional uint32 enable = 6;</code>
             */
            public Builder setEnable(int value) {
                copyOnWrite();
                // No range check: values other than 0 and 1 are stored and sent as given.
                instance.setEnable(value);
                return this;
            }
            /**
             * <pre>
             *主题是否可用
             * </pre>
             *
             * <code>optional uint32 enable = 6;</code>
             */
            public Builder clearEnable() {
                copyOnWrite();
                instance.clearEnable();
                return this;
            }

            /**
             * <pre>
             *主题资源下载地址
             * </pre>
             *
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            @Override
            public boolean hasResourceDownLoadUrl() {
                return instance.hasResourceDownLoadUrl();
            }
            /**
             * <pre>
             *主题资源下载地址
             * </pre>
             *
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            @Override
            public String getResourceDownLoadUrl() {
                return instance.getResourceDownLoadUrl();
            }
            /**
             * <pre>
             *主题资源下载地址
             * </pre>
             *
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            @Override
            public ByteString
            getResourceDownLoadUrlBytes() {
                return instance.getResourceDownLoadUrlBytes();
            }
            /**
             * <pre>
             *主题资源下载地址
             * </pre>
             *
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            public Builder setResourceDownLoadUrl(
                    String value) {
                copyOnWrite();
                // Like the other string setters, it fails with NullPointerException on null.
                instance.setResourceDownLoadUrl(value);
                return this;
            }
            /**
             * <pre>
             *主题资源下载地址
             * </pre>
             *
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            public Builder clearResourceDownLoadUrl() {
                copyOnWrite();
                instance.clearResourceDownLoadUrl();
                return this;
            }
            /**
             * <pre>
             *主题资源下载地址
             * </pre>
             *
             * <code>optional string resourceDownLoadUrl = 7;</code>
             */
            public Builder setResourceDownLoadUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setResourceDownLoadUrlBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:ThemeVersionResp)
        }
        /**
         * The single entry point the lite runtime uses for per-type work: method picks the
         * operation, and arg0 and arg1 carry inputs whose types depend on the case. Any operation
         * not handled below ends in UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Gives the runtime a new empty instance to fill, for parsing and for the
                    // builder's copy-on-write.
                    return new ThemeVersionResp();
                }
                case IS_INITIALIZED: {
                    // A non-null result means initialized and null means not; the cached byte
                    // answers repeat checks without looking at the fields.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 is a Boolean saying whether the outcome may be cached; when it is false
                    // the check still runs, but memoizedIsInitialized stays at -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field, so its presence bit alone decides the
                    // answer; the other six fields never affect it.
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
                    // Nothing extra to freeze: every field is an int or an immutable String, with
                    // no lists or nested messages to lock.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message; each field goes through the
                    // visitor along with both presence flags, and the value it returns replaces
                    // this message's field.
                    Visitor visitor = (Visitor) arg0;
                    ThemeVersionResp other = (ThemeVersionResp) arg1;
                    code_= visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    themeID_ = visitor.visitString(
                            hasThemeID(), themeID_,
                            other.hasThemeID(), other.themeID_);
                    themeVersion_= visitor.visitInt(hasThemeVersion(), themeVersion_,
                            other.hasThemeVersion(), other.themeVersion_);
                    themeName_ = visitor.visitString(
                            hasThemeName(), themeName_,
                            other.hasThemeName(), other.themeName_);
                    enable_= visitor.visitInt(hasEnable(), enable_,
                            other.hasEnable(), other.enable_);
                    resourceDownLoadUrl_ = visitor.visitString(
                            hasResourceDownLoadUrl(), resourceDownLoadUrl_,
                            other.hasResourceDownLoadUrl(), other.resourceDownLoadUrl_);
                    // Only a merge folds in the other message's presence bits, so a field set on
                    // either side counts as set afterwards; other visitors leave bitField0_ as it
                    // is.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads one tag after another until the input ends (tag 0) or
                    // parseUnknownField signals a stop.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Each tag is the field number shifted left three bits, plus the wire
                            // type: 8 is field 1 as a varint, 18 field 2 length-delimited, 26
                            // field 3, 32 field 4 varint, 42 field 5, 48 field 6 varint and 58
                            // field 7. Case order does not matter in a Java switch, so default,
                            // though listed first, catches only tags that match no case below.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised tags, including a known field number sent with
                                    // an unexpected wire type, are kept in unknownFields so that
                                    // writeTo can emit them again.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    // A field that appears more than once is overwritten each
                                    // time, so the last occurrence in the input wins.
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    // The whole string is read before the bit is set, so a failure
                                    // inside readString leaves the desc bit untouched.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    themeID_ = s;
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    themeVersion_ = input.readUInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    themeName_ = s;
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    enable_ = input.readUInt32();
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    resourceDownLoadUrl_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures are
                            // wrapped in RuntimeException, with setUnfinishedMessage attaching
                            // this partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message text, then
                            // wrapped in the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own; once its loop ends, control falls
                // through into this case and returns DEFAULT_INSTANCE, which is why fallthrough
                // warnings are suppressed.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER lets the unlocked first check
                    // see a fully built parser, and the second check inside the lock stops two
                    // threads from each creating one.
                    if (PARSER == null) {
                        synchronized(ThemeVersionResp.class){
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only by an operation value that no case above handles.
            throw new UnsupportedOperationException();
        }



        // @@protoc_insertion_point(class_scope:ThemeVersionResp)
        private static final ThemeVersionResp DEFAULT_INSTANCE;
        static {
            // Built once when the class loads, then frozen by makeImmutable; it serves as the
            // shared empty message, the prototype for parsers and builders, and the source of
            // reset values in the clear methods.
            DEFAULT_INSTANCE = new ThemeVersionResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ThemeVersionResp getDefaultInstance() {
            // The same frozen object on every call; its has methods all report false.
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily in GET_PARSER rather than at class load.
         */
        private static volatile Parser<ThemeVersionResp> PARSER;

        public static Parser<ThemeVersionResp> parser() {
            // getParserForType reaches the GET_PARSER case, so this returns the lazily created
            // PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Protobuf type {@code ThemeVersionReq}
     */
    public static final class ThemeVersionReq extends GeneratedMessageLite<
            ThemeVersionReq, ThemeVersionReq.Builder> implements
    // @@protoc_insertion_point(message_implements:ThemeVersionReq)
    ThemeVersionReqOrBuilder {
        /**
         * Request message with two optional fields and no required one; only themeID needs an
         * explicit empty-string start, since themeVersion defaults to 0. Its getters, builder,
         * parsing and writing follow the same pattern as the response type.
         */
        private ThemeVersionReq() {
            themeID_ = "";
        }

        /**
         * Bit 0x01 is themeID and 0x02 is themeVersion; these bits follow this message's own field
         * numbers, not the response's.
         */
        private int bitField0_;
        public static final int THEMEID_FIELD_NUMBER = 1;
        private String themeID_;
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        @Override
        public boolean hasThemeID() {
            // Tests bit 0x01, which here means themeID rather than code.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        @Override
        public String getThemeID() {
            return themeID_;
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        @Override
        public ByteString
        getThemeIDBytes() {
            // Encodes anew on each call; nothing is cached.
            return ByteString.copyFromUtf8(themeID_);
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        private void setThemeID(
                String value) {
            // Null is rejected before the bit or value changes.
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            themeID_ = value;
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        private void clearThemeID() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to the default instance's empty string.
            themeID_ = getDefaultInstance().getThemeID();
        }
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        private void setThemeIDBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            // Keeps the decoded text only.
            themeID_ = value.toStringUtf8();
        }

        public static final int THEMEVERSION_FIELD_NUMBER = 2;
        /**
         * An unsigned wire value held in a signed int, so large versions read back negative.
         */
        private int themeVersion_;
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 2;</code>
         */
        @Override
        public boolean hasThemeVersion() {
            // Bit 0x02 marks field 2 present, even for an explicit 0.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 2;</code>
         */
        @Override
        public int getThemeVersion() {
            return themeVersion_;
        }
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 2;</code>
         */
        private void setThemeVersion(int value) {
            bitField0_ |= 0x00000002;
            // Setting the bit first ensures field 2 is sent even when value is 0.
            themeVersion_ = value;
        }
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 2;</code>
         */
        private void clearThemeVersion() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Drops field 2 from output and restores 0.
            themeVersion_ = 0;
        }

        /**
         * Writes themeID and then themeVersion when present, followed by unknown fields, in the
         * same order getSerializedSize counts them.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field 1 here is the string themeID with tag 10, whereas field 1 of the response
                // is the varint code; the two types share field names but not field numbers.
                output.writeString(1, getThemeID());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, themeVersion_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A cached size of -1 means not yet computed, as in the response type.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // themeID "t1" costs 1 + 1 + 2 = 4 bytes: tag, length, then the UTF-8 bytes.
                size += CodedOutputStream.computeStringSize(1, getThemeID());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeUInt32Size(2, themeVersion_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * With no required fields, any well-formed input parses, even input with neither field
         * present.
         */
        public static ThemeVersionReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ThemeVersionReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ThemeVersionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ThemeVersionReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ThemeVersionReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ThemeVersionReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length first and returns null when the stream is already exhausted.
         */
        public static ThemeVersionReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ThemeVersionReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ThemeVersionReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ThemeVersionReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A fresh builder starts with both presence bits clear and can build at once, since
            // nothing is required.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ThemeVersionReq prototype) {
            // Copies the prototype's set fields and bits through a merge.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ThemeVersionReq}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ThemeVersionReq, Builder> implements
                // @@protoc_insertion_point(builder_implements:ThemeVersionReq)
                ThemeVersionReqOrBuilder {
            // Construct using com.meltatix.skinresourcecenter.pb.SkinVersionBuf.ThemeVersionReq.newBuilder()
            private Builder() {
                // Wraps a mutable request message, seeded from DEFAULT_INSTANCE; mutators copy
                // first and then delegate to the message's private setters.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 1;</code>
             */
            @Override
            public boolean hasThemeID() {
                return instance.hasThemeID();
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 1;</code>
             */
            @Override
            public String getThemeID() {
                return instance.getThemeID();
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 1;</code>
             */
            @Override
            public ByteString
            getThemeIDBytes() {
                return instance.getThemeIDBytes();
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 1;</code>
             */
            public Builder setThemeID(
                    String value) {
                copyOnWrite();
                // copyOnWrite has run before this, so an earlier built message is unaffected.
                instance.setThemeID(value);
                return this;
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 1;</code>
             */
            public Builder clearThemeID() {
                copyOnWrite();
                instance.clearThemeID();
                return this;
            }
            /**
             * <pre>
             *主题ID
             * </pre>
             *
             * <code>optional string themeID = 1;</code>
             */
            public Builder setThemeIDBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setThemeIDBytes(value);
                return this;
            }

            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 2;</code>
             */
            @Override
            public boolean hasThemeVersion() {
                return instance.hasThemeVersion();
            }
            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 2;</code>
             */
            @Override
            public int getThemeVersion() {
                return instance.getThemeVersion();
            }
            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 2;</code>
             */
            public Builder setThemeVersion(int value) {
                copyOnWrite();
                // Any int is accepted without range checks.
                instance.setThemeVersion(value);
                return this;
            }
            /**
             * <pre>
             *主题版本号
             * </pre>
             *
             * <code>optional uint32 themeVersion = 2;</code>
             */
            public Builder clearThemeVersion() {
                copyOnWrite();
                instance.clearThemeVersion();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:ThemeVersionReq)
        }
        /**
         * Same dispatch as the response type, minus the required-field logic.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ThemeVersionReq();
                }
                case IS_INITIALIZED: {
                    // There are no required fields, so every instance counts as initialized and
                    // the answer is always non-null; nothing is cached, and this type has no
                    // memoizedIsInitialized field.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Both fields are immutable values, so there is nothing further to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ThemeVersionReq other = (ThemeVersionReq) arg1;
                    // The visitor decides each field from both presence flags; arg1 must be a
                    // ThemeVersionReq.
                    themeID_ = visitor.visitString(
                            hasThemeID(), themeID_,
                            other.hasThemeID(), other.themeID_);
                    themeVersion_ = visitor.visitInt(
                            hasThemeVersion(), themeVersion_,
                            other.hasThemeVersion(), other.themeVersion_);
                    // Presence bits are combined only for a merge, as in the response type.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // The loop ends on tag 0 or when parseUnknownField signals a stop.
                    boolean done = false;
                    while (!done) {
                        try {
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
                                // Tag 10 is field 1 length-delimited (1 << 3 | 2); tag 16 is field
                                // 2 as a varint (2 << 3 | 0).
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    themeID_ = s;
                                    break;
                                }
                                // A repeated field 2 overwrites the earlier value, so the last one
                                // wins.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    themeVersion_ = input.readUInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod throws no checked exceptions; the
                            // partial message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The stream case above falls through to here and returns DEFAULT_INSTANCE once
                // its loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked creation of the parser, guarded by the class lock and
                    // the volatile field.
                    if (PARSER == null) {
                        synchronized(ThemeVersionReq.class){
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



        // @@protoc_insertion_point(class_scope:ThemeVersionReq)
        private static final ThemeVersionReq DEFAULT_INSTANCE;
        static {
            // The frozen shared empty request, used as the prototype and for reset values.
            DEFAULT_INSTANCE = new ThemeVersionReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ThemeVersionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ThemeVersionReq> PARSER;

        public static Parser<ThemeVersionReq> parser() {
            // Returns the lazily created parser through the GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by ThemeVersionResp and its Builder, so code that only reads can take
     * either one; has methods report presence bits, and getters return 0 or the empty string when
     * a field is absent.
     */
    public interface ThemeVersionRespOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ThemeVersionResp)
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
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        String getDesc();
        /**
         * <pre>
         *错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        boolean hasThemeID();
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        String getThemeID();
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 3;</code>
         */
        ByteString
        getThemeIDBytes();

        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 4;</code>
         */
        boolean hasThemeVersion();
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 4;</code>
         */
        int getThemeVersion();

        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        boolean hasThemeName();
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        String getThemeName();
        /**
         * <pre>
         *主题名称
         * </pre>
         *
         * <code>optional string themeName = 5;</code>
         */
        ByteString
        getThemeNameBytes();

        /**
         * <pre>
         *主题是否可用
         * </pre>
         *
         * <code>optional uint32 enable = 6;</code>
         */
        boolean hasEnable();
        /**
         * <pre>
         *主题是否可用
         * </pre>
         *
         * <code>optional uint32 enable = 6;</code>
         */
        int getEnable();

        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        boolean hasResourceDownLoadUrl();
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        String getResourceDownLoadUrl();
        /**
         * <pre>
         *主题资源下载地址
         * </pre>
         *
         * <code>optional string resourceDownLoadUrl = 7;</code>
         */
        ByteString
        getResourceDownLoadUrlBytes();
    }
    /**
     * Read-only view shared by ThemeVersionReq and its Builder; themeID and themeVersion here are
     * fields 1 and 2, unlike the response's numbering.
     */
    public interface ThemeVersionReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ThemeVersionReq)
            MessageLiteOrBuilder {

        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        boolean hasThemeID();
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        String getThemeID();
        /**
         * <pre>
         *主题ID
         * </pre>
         *
         * <code>optional string themeID = 1;</code>
         */
        ByteString
        getThemeIDBytes();

        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 2;</code>
         */
        boolean hasThemeVersion();
        /**
         * <pre>
         *主题版本号
         * </pre>
         *
         * <code>optional uint32 themeVersion = 2;</code>
         */
        int getThemeVersion();
    }
}
