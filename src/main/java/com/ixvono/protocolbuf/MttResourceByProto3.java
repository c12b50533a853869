/*
 * Defines seven proto3-style message types for the lite protobuf runtime, plus a read-only
 * OrBuilder interface for each: MttIdentitySign (two uint32s, a uint64 and two strings),
 * QuestionAndAnswerInfo (one nested message), and LiveVideoInfo, VideoInfo, TextInfo, TopicInfo
 * and ServiceNoInfo, four of which nest an MttIdentitySign. Each message keeps its fields private
 * and changes only through its nested Builder, which calls copyOnWrite and then the message's
 * private setter. writeTo and a memoized getSerializedSize both skip fields left at zero, empty or
 * false. Parsing, merging, builder creation and parser lookup go through dynamicMethod, with one
 * immutable DEFAULT_INSTANCE per type as the starting point.
 */
package com.ixvono.protocolbuf;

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
 * Holder for the message classes and their OrBuilder interfaces. The private constructor keeps it
 * from being instantiated, so everything is reached through the static nested types and their
 * static factory and parse methods.
 */
public final class MttResourceByProto3 {
    private MttResourceByProto3(){}

    public static void registerAllExtensions(ExtensionRegistryLite registry){
    }


    /**
     *特有的人的身份标识
     **/
    public static final class MttIdentitySign extends GeneratedMessageLite<MttIdentitySign,MttIdentitySign.Builder> implements MttIdentitySignOrBuilder{
        /**
         * MttIdentitySign holds two uint32 values, one uint64 and two strings. Its constructor is
         * private, so instances come only from NEW_MUTABLE_INSTANCE in dynamicMethod and from the
         * static DEFAULT_INSTANCE; callers create values through Builder. The same type is nested
         * as mttInfo in four other messages here, so any change to its fields or tags also changes
         * how those messages serialize and parse.
         */
        private MttIdentitySign(){

        }


        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>uint32 accountType = 1;</code>
         */
        public static final int ACCOUNTTYPE_FIELD_NUMBER = 1;
        /**
         * Backing field for field 1. The wire type is uint32 but Java has no unsigned int, so wire
         * values above 2147483647 are held as negative ints; for example the wire value 4294967295
         * reads back as -1. It starts at 0, which under proto3 rules means not set, and 0 is never
         * written.
         */
        private int accountType_;
        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>uint32 accountType = 1;</code>
         */
        public int getAccountType() {
            return accountType_;
        }
        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>uint32 accountType = 1;</code>
         */
        private void setAccountType(int value) {

            // No range check: every int is accepted as is. Only Builder reaches this private
            // setter, and only after copyOnWrite, so a message already returned by build() never
            // sees the change.
            accountType_ = value;
        }
        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>uint32 accountType = 1;</code>
         */
        private void clearAccountType() {

            // Resetting to 0 is the same as never having set the value; writeTo and
            // getSerializedSize then leave field 1 out entirely, so a reader cannot tell cleared
            // from unset.
            accountType_ = 0;
        }

        /**
         * <code>uint64 id = 2;</code>
         */
        public static final int ID_FIELD_NUMBER = 2;
        /**
         * Backing field for field 2, a uint64 stored in a signed long. Wire values from 2^63
         * upward show up here as negative longs, and any negative long encodes as a 10-byte
         * varint. Zero means absent and is not written.
         */
        private long id_;
        /**
         * <code>uint64 id = 2;</code>
         */
        public long getId() {
            return id_;
        }
        /**
         * <code>uint64 id = 2;</code>
         */
        private void setId(long value) {

            // Stores the value unchanged; there is no check on sign or magnitude, so the caller
            // decides what a negative long stands for.
            id_ = value;
        }
        /**
         * <code>uint64 id = 2;</code>
         */
        private void clearId() {

            id_ = 0L;
        }

        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        public static final int IDENTITYSIGN_FIELD_NUMBER = 3;
        /**
         * Starts as an empty string rather than null, and both setters reject null, so writeTo and
         * getSerializedSize can call isEmpty without a null test. An empty value means field 3 is
         * left out of the output.
         */
        private String identitySign_ = "";
        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        public String getIdentitySign() {
            return identitySign_;
        }
        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        public ByteString
        getIdentitySignBytes() {
            // Encodes the current string to UTF-8 on every call and returns a new ByteString, so
            // code that needs the bytes repeatedly pays the encoding cost each time instead of
            // reading a cached copy.
            return ByteString.copyFromUtf8(identitySign_);
        }
        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        private void setIdentitySign(
                String value) {
            // Throws NullPointerException before the assignment, leaving the old value intact;
            // this keeps the never-null rule that writeTo, getSerializedSize and the VISIT case
            // all depend on when they call isEmpty.
            Objects.requireNonNull(value);

            identitySign_ = value;
        }
        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        private void clearIdentitySign() {

            // Copies the value held by the immutable default instance, which is the field's
            // initial string, so after this call writeTo omits field 3 again just as for a fresh
            // message.
            identitySign_ = getDefaultInstance().getIdentitySign();
        }
        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        private void setIdentitySignBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 by throwing IllegalArgumentException before
            // the field changes. This mirrors the readStringRequireUtf8 check applied when tag 26
            // is parsed, so setting and parsing accept the same inputs.
            checkByteStringIsUtf8(value);

            // Decoded once here; the message keeps only the String form and re-encodes it whenever
            // getIdentitySignBytes or serialization needs the bytes.
            identitySign_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *身份标示
         * </pre>
         *
         * <code>uint32 showIdentity = 4;</code>
         */
        public static final int SHOWIDENTITY_FIELD_NUMBER = 4;
        /**
         * Backing field for field 4, another uint32 kept in a Java int. Zero is treated as unset
         * on the wire, and values above 2147483647 appear negative once read into Java.
         */
        private int showIdentity_;
        /**
         * <pre>
         *身份标示
         * </pre>
         *
         * <code>uint32 showIdentity = 4;</code>
         */
        public int getShowIdentity() {
            return showIdentity_;
        }
        /**
         * <pre>
         *身份标示
         * </pre>
         *
         * <code>uint32 showIdentity = 4;</code>
         */
        private void setShowIdentity(int value) {

            // Like accountType, any int is taken; it is written as an unsigned 32-bit varint, so
            // -1 costs 5 value bytes plus the one tag byte.
            showIdentity_ = value;
        }
        /**
         * <pre>
         *身份标示
         * </pre>
         *
         * <code>uint32 showIdentity = 4;</code>
         */
        private void clearShowIdentity() {

            // Zero equals the default, so after clearing, field 4 disappears from the encoded
            // bytes.
            showIdentity_ = 0;
        }

        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        public static final int USERPIN_FIELD_NUMBER = 5;
        /**
         * Backing field for field 5, held as a Java String that is never null; an empty value
         * means the field is not serialized at all.
         */
        private String userPin_ = "";
        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        public String getUserPin() {
            return userPin_;
        }
        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        public ByteString
        getUserPinBytes() {
            // Same per-call UTF-8 encoding as getIdentitySignBytes, applied to userPin_; the
            // result is a fresh ByteString each time.
            return ByteString.copyFromUtf8(userPin_);
        }
        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        private void setUserPin(
                String value) {
            // Null is refused with NullPointerException; an empty string is accepted and simply
            // makes field 5 vanish from the serialized form.
            Objects.requireNonNull(value);

            userPin_ = value;
        }
        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        private void clearUserPin() {

            // Restores the default instance's userPin, returning the field to its unset state, so
            // writeTo skips tag 42 afterwards.
            userPin_ = getDefaultInstance().getUserPin();
        }
        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        private void setUserPinBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws IllegalArgumentException here, so the message never holds text
            // that readStringRequireUtf8 would refuse when the same bytes are parsed back.
            checkByteStringIsUtf8(value);

            userPin_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in ascending field-number order, and only when they differ from the
            // proto3 default. For example accountType 5 and id 300 give the bytes 08 05 10 AC 02:
            // tag 8 and varint 5, then tag 16 and the two-byte varint for 300. The conditions must
            // stay in step with getSerializedSize, which sums exactly the same cases.
            if (accountType_ != 0) {
                output.writeUInt32(1, accountType_);
            }
            if (id_ != 0L) {
                output.writeUInt64(2, id_);
            }
            if (!identitySign_.isEmpty()) {
                // Uses getIdentitySign() rather than the field directly; both return
                // identitySign_, which is written as tag 26, a varint byte length and the UTF-8
                // bytes.
                output.writeString(3, getIdentitySign());
            }
            if (showIdentity_ != 0) {
                output.writeUInt32(4, showIdentity_);
            }
            if (!userPin_.isEmpty()) {
                output.writeString(5, getUserPin());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize comes from the base class and -1 marks it as not yet
            // computed. Builders copy before they write, so a stored size does not go stale on a
            // message that was already built.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: accountType 5 adds 2 (tag plus one-byte varint), id 300 adds 3 (tag
            // plus two varint bytes), identitySign "abc" adds 5 (tag, length 3, three bytes),
            // giving 10. Fields at zero or empty add nothing, so the default instance measures 0.
            size = 0;
            if (accountType_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, accountType_);
            }
            if (id_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(2, id_);
            }
            if (!identitySign_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getIdentitySign());
            }
            if (showIdentity_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, showIdentity_);
            }
            if (!userPin_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getUserPin());
            }
            // Cached so that later calls return at once through the check at the top instead of
            // re-measuring every field.
            memoizedSerializedSize = size;
            return size;
        }

        public static MttIdentitySign parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each parseFrom overload hands DEFAULT_INSTANCE to the matching static helper of
            // GeneratedMessageLite, which creates a mutable instance and fills it through the
            // MERGE_FROM_STREAM case below. Malformed input surfaces as
            // InvalidProtocolBufferException.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static MttIdentitySign parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Passes the extension registry through to the parse; otherwise it behaves like the
            // ByteString overload above.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MttIdentitySign parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Every byte of the array is consumed as part of this one message; two encodings
            // concatenated in one array would be merged, with later scalar and string values
            // overwriting earlier ones.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static MttIdentitySign parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MttIdentitySign parseFrom(InputStream input)
                throws IOException {
            // Reads the stream until it ends; the message has no length prefix, so nothing else
            // may follow it in the same stream. Use parseDelimitedFrom when several messages are
            // written one after another.
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static MttIdentitySign parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MttIdentitySign parseDelimitedFrom(InputStream input)
                throws IOException {
            // Expects a varint length before the message body and reads exactly that many bytes,
            // which lets several messages share one stream. At end of stream it returns null
            // instead of throwing.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MttIdentitySign parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Length-prefixed variant that also threads the extension registry through to the
            // parse.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MttIdentitySign parseFrom(
                CodedInputStream input)
                throws IOException {
            // Parses from an already-wrapped CodedInputStream, reading until a zero tag or the
            // stream's current limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static MttIdentitySign parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts an empty builder: toBuilder on the default instance asks dynamicMethod for
            // NEW_BUILDER, so all five fields begin at their defaults.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MttIdentitySign prototype) {
            // Copies prototype into a new builder by merging it over the empty default, so every
            // non-default field of prototype is carried across and default ones stay default.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for MttIdentitySign. Every setter and clear method calls copyOnWrite
         * first so the builder owns its working message, then delegates to the private method of
         * the same name on that message, and returns this for chaining.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MttIdentitySign, Builder> implements
                MttIdentitySignOrBuilder {
            private Builder() {
                // DEFAULT_INSTANCE is the prototype the base builder starts from, so until the
                // first write every getter reports default values.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>uint32 accountType = 1;</code>
             */
            public int getAccountType() {
                // Reads go straight to the working message and need no copy, because reading
                // cannot disturb a message shared with an earlier build().
                return instance.getAccountType();
            }
            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>uint32 accountType = 1;</code>
             */
            public Builder setAccountType(int value) {
                // Must come before the mutation: without it a message already returned by build()
                // could change under whoever holds it.
                copyOnWrite();
                instance.setAccountType(value);
                // Returning the builder allows calls such as setAccountType(1).setId(2).build() to
                // be chained in one expression.
                return this;
            }
            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>uint32 accountType = 1;</code>
             */
            public Builder clearAccountType() {
                copyOnWrite();
                instance.clearAccountType();
                return this;
            }

            /**
             * <code>uint64 id = 2;</code>
             */
            public long getId() {
                return instance.getId();
            }
            /**
             * <code>uint64 id = 2;</code>
             */
            public Builder setId(long value) {
                // Copy first, then store the long unchanged; a negative value is later written as
                // a 10-byte unsigned varint.
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            /**
             * <code>uint64 id = 2;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                // Returning id to 0 removes field 2 from the output, the same as never having set
                // it.
                instance.clearId();
                return this;
            }

            /**
             * <pre>
             *身份签名
             * </pre>
             *
             * <code>string identitySign = 3;</code>
             */
            public String getIdentitySign() {
                return instance.getIdentitySign();
            }
            /**
             * <pre>
             *身份签名
             * </pre>
             *
             * <code>string identitySign = 3;</code>
             */
            public ByteString
            getIdentitySignBytes() {
                return instance.getIdentitySignBytes();
            }
            /**
             * <pre>
             *身份签名
             * </pre>
             *
             * <code>string identitySign = 3;</code>
             */
            public Builder setIdentitySign(
                    String value) {
                copyOnWrite();
                // The private setter throws NullPointerException for null after copyOnWrite has
                // already run, so the builder holds a copy whose fields are unchanged.
                instance.setIdentitySign(value);
                return this;
            }
            /**
             * <pre>
             *身份签名
             * </pre>
             *
             * <code>string identitySign = 3;</code>
             */
            public Builder clearIdentitySign() {
                copyOnWrite();
                instance.clearIdentitySign();
                return this;
            }
            /**
             * <pre>
             *身份签名
             * </pre>
             *
             * <code>string identitySign = 3;</code>
             */
            public Builder setIdentitySignBytes(
                    ByteString value) {
                copyOnWrite();
                // UTF-8 validation happens in the message's private setter, so invalid bytes raise
                // IllegalArgumentException out of this call and the stored text stays as before.
                instance.setIdentitySignBytes(value);
                return this;
            }

            /**
             * <pre>
             *身份标示
             * </pre>
             *
             * <code>uint32 showIdentity = 4;</code>
             */
            public int getShowIdentity() {
                return instance.getShowIdentity();
            }
            /**
             * <pre>
             *身份标示
             * </pre>
             *
             * <code>uint32 showIdentity = 4;</code>
             */
            public Builder setShowIdentity(int value) {
                copyOnWrite();
                // Any int passes through to the message; the value is only interpreted as unsigned
                // when written.
                instance.setShowIdentity(value);
                return this;
            }
            /**
             * <pre>
             *身份标示
             * </pre>
             *
             * <code>uint32 showIdentity = 4;</code>
             */
            public Builder clearShowIdentity() {
                copyOnWrite();
                instance.clearShowIdentity();
                return this;
            }

            /**
             * <pre>
             *用户PIN码
             * </pre>
             *
             * <code>string userPin = 5;</code>
             */
            public String getUserPin() {
                return instance.getUserPin();
            }
            /**
             * <pre>
             *用户PIN码
             * </pre>
             *
             * <code>string userPin = 5;</code>
             */
            public ByteString
            getUserPinBytes() {
                return instance.getUserPinBytes();
            }
            /**
             * <pre>
             *用户PIN码
             * </pre>
             *
             * <code>string userPin = 5;</code>
             */
            public Builder setUserPin(
                    String value) {
                copyOnWrite();
                // A null userPin is rejected by the private setter with NullPointerException; an
                // empty string is stored and means field 5 is absent.
                instance.setUserPin(value);
                return this;
            }
            /**
             * <pre>
             *用户PIN码
             * </pre>
             *
             * <code>string userPin = 5;</code>
             */
            public Builder clearUserPin() {
                copyOnWrite();
                instance.clearUserPin();
                return this;
            }
            /**
             * <pre>
             *用户PIN码
             * </pre>
             *
             * <code>string userPin = 5;</code>
             */
            public Builder setUserPinBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes must be valid UTF-8 or IllegalArgumentException is thrown from the private
                // setter.
                instance.setUserPinBytes(value);
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single dispatch point the lite runtime calls for instance creation, initialization
            // checks, freezing, builder creation, merging, parsing and parser lookup; arg0 and
            // arg1 mean different things in each case.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with all fields at their defaults; parsing and builders fill
                    // it afterwards.
                    return new MttIdentitySign();
                }
                case IS_INITIALIZED: {
                    // Returning a non-null value signals initialized. The type has no required or
                    // message fields, so every instance passes this check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: all fields are scalars or strings, with no lists or maps
                    // that would need to be made unmodifiable.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message. Each call passes has-flags
                    // computed as non-zero or non-empty, so during a merge a zero or empty field
                    // in other counts as absent and does not overwrite a value here; for example
                    // merging id 0 over id 7 keeps 7, while merging id 9 over id 7 gives 9.
                    Visitor visitor = (Visitor) arg0;
                    MttIdentitySign other = (MttIdentitySign) arg1;
                    accountType_ = visitor.visitInt(accountType_ != 0, accountType_,
                            other.accountType_ != 0, other.accountType_);
                    id_ = visitor.visitLong(id_ != 0L, id_,
                            other.id_ != 0L, other.id_);
                    // Strings follow the same rule with isEmpty as the presence test, so an empty
                    // identitySign in other leaves the current one in place.
                    identitySign_ = visitor.visitString(!identitySign_.isEmpty(), identitySign_,
                            !other.identitySign_.isEmpty(), other.identitySign_);
                    showIdentity_ = visitor.visitInt(showIdentity_ != 0, showIdentity_,
                            other.showIdentity_ != 0, other.showIdentity_);
                    userPin_ = visitor.visitString(!userPin_.isEmpty(), userPin_,
                            !other.userPin_.isEmpty(), other.userPin_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag by tag until the input ends or a tag asks to stop; fields may
                    // arrive in any order and may repeat.
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input or of the current length
                            // limit, and case 0 turns that into loop exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0, computed as 1 << 3 | 0. A
                                // repeated occurrence simply overwrites, so the last value on the
                                // wire wins.
                                case 8: {

                                    accountType_ = input.readUInt32();
                                    break;
                                }
                                // Tag 16 is field 2 as a varint, 2 << 3 | 0; readUInt64 returns
                                // the full 64 bits, so large wire values become negative longs.
                                case 16: {

                                    id_ = input.readUInt64();
                                    break;
                                }
                                // Tag 26 is field 3 length-delimited, 3 << 3 | 2.
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bad UTF-8 rather than substituting replacement characters.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    identitySign_ = s;
                                    break;
                                }
                                // Tag 32 is field 4 as a varint, 4 << 3 | 0; readUInt32 keeps only
                                // the low 32 bits of a longer varint.
                                case 32: {

                                    showIdentity_ = input.readUInt32();
                                    break;
                                }
                                // Tag 42 is field 5 length-delimited, 5 << 3 | 2, read with the
                                // same UTF-8 check as identitySign.
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    userPin_ = s;
                                    break;
                                }
                                // Any other tag, including a known field number sent with an
                                // unexpected wire type such as tag 10 for field 1, is skipped and
                                // discarded. skipField returns false on an end-group tag, which
                                // also stops the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in RuntimeException because dynamicMethod
                            // declares no checked exceptions; setUnfinishedMessage attaches this
                            // partly filled message so the values read before the error remain
                            // reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Plain I/O failures are first converted to
                            // InvalidProtocolBufferException with the same message text, so
                            // callers see one exception type that also carries the partial
                            // message.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return, so after its loop ends control falls through to
                // this case and returns DEFAULT_INSTANCE; the parsed values stay in this, not in
                // the returned object.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER is read once without the lock
                    // and again under the class lock, so even when threads race here only one
                    // parser is created and stored.
                    if (PARSER == null) {    synchronized (MttIdentitySign.class) {
                            if (PARSER == null) {
                                // The parser works from DEFAULT_INSTANCE, creating new instances
                                // and filling them through MERGE_FROM_STREAM.
                                PARSER = new DefaultInstanceBasedParser<MttIdentitySign>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    // Any MethodToInvoke value without a case here throws
                    // UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Shared immutable instance with every field at its default. It backs
         * getDefaultInstance(), serves as the prototype for builders and parsers, and is the
         * fallback value of getMttInfo in the four messages that nest this type.
         */
        private static final MttIdentitySign DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MttIdentitySign();
            // Frozen right after construction inside the static initializer, so the class is fully
            // set up before any other code can read the field.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MttIdentitySign getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily in GET_PARSER; volatile so that once assigned, a fully constructed parser
         * is visible to every thread.
         */
        private static volatile Parser<MttIdentitySign> PARSER;

        public static Parser<MttIdentitySign> parser() {
            // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so it always
            // returns the same lazily created PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by MttIdentitySign and its Builder, letting code accept either one to
     * read the five fields without being able to change them.
     */
    public interface MttIdentitySignOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>uint32 accountType = 1;</code>
         */
        int getAccountType();

        /**
         * <code>uint64 id = 2;</code>
         */
        long getId();

        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        String getIdentitySign();
        /**
         * <pre>
         *身份签名
         * </pre>
         *
         * <code>string identitySign = 3;</code>
         */
        ByteString
        getIdentitySignBytes();

        /**
         * <pre>
         *身份标示
         * </pre>
         *
         * <code>uint32 showIdentity = 4;</code>
         */
        int getShowIdentity();

        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        String getUserPin();
        /**
         * <pre>
         *用户PIN码
         * </pre>
         *
         * <code>string userPin = 5;</code>
         */
        ByteString
        getUserPinBytes();
    }
    /**
     *问题与答案信息
     **/
    public static final class QuestionAndAnswerInfo extends GeneratedMessageLite<QuestionAndAnswerInfo,QuestionAndAnswerInfo.Builder>  implements QuestionAndAnswerInfoOrBuilder{

        /**
         * QuestionAndAnswerInfo wraps a single message field, question, of type
         * QuestionAndAnswer.Questions, which is defined outside this class. Unlike the scalar-only
         * types here, presence is tracked by null, and the initialization check depends on the
         * nested message.
         */
        private QuestionAndAnswerInfo(){

        }

        /**
         * Caches the result of IS_INITIALIZED: -1 means not yet known, 1 initialized and 0 not
         * initialized.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        public static final int QUESTION_FIELD_NUMBER = 1;
        /**
         * null means field 1 is absent; that differs from holding an empty Questions message,
         * which is still written as a zero-length field.
         */
        private QuestionAndAnswer.Questions question_;
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        public boolean hasQuestion() {
            // Presence is exact here: after setting the empty default this still returns true,
            // which the scalar fields elsewhere in this class cannot express.
            return question_ != null;
        }
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        public QuestionAndAnswer.Questions getQuestion() {
            // Never returns null; when the field is absent callers get Questions' default
            // instance, so hasQuestion is the only way to tell absent from empty.
            return question_ == null ? QuestionAndAnswer.Questions.getDefaultInstance() : question_;
        }
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        private void setQuestion(QuestionAndAnswer.Questions value) {
            // Null is rejected with NullPointerException; clearQuestion is the way to remove the
            // value.
            Objects.requireNonNull(value);
            question_ = value;
        }
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        private void setQuestion(QuestionAndAnswer.Questions.Builder builderForValue) {
            // Builds the given builder right away, so later changes to that builder do not reach
            // this message unless it is set again.
            question_ = builderForValue.build();
        }
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        private void mergeQuestion(QuestionAndAnswer.Questions value) {
            // Merge rule: if nothing real is held yet, either null or the shared default, value is
            // taken as is; otherwise the two are combined field by field with the set fields of
            // value winning.
            if (question_ != null &&
                    question_ != QuestionAndAnswer.Questions.getDefaultInstance()) {
                // buildPartial skips the initialization check, so a merged result is kept even
                // when Questions would report it uninitialized.
                question_ =
                        QuestionAndAnswer.Questions.newBuilder(question_).mergeFrom(value).buildPartial();
            } else {
                // Replaces an absent or default question outright with value.
                question_ = value;
            }
        }
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        private void clearQuestion() {  question_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Written only when present; an empty but present Questions still produces tag 10
            // followed by length 0, two bytes in total.
            if (question_ != null) {
                output.writeMessage(1, getQuestion());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 in the cache means the size has not been worked out yet for this instance.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (question_ != null) {
                // computeMessageSize adds one tag byte for field 1, a varint length and the nested
                // size; a nested message of 5 bytes gives 1 + 1 + 5 = 7, and an empty one gives 2.
                size += CodedOutputStream.computeMessageSize(1, getQuestion());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static QuestionAndAnswerInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parsing rejects malformed input with InvalidProtocolBufferException; the nested
            // question is parsed by its own parser inside MERGE_FROM_STREAM.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static QuestionAndAnswerInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static QuestionAndAnswerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // The array is parsed as one message; if field 1 appears twice, the two nested values
            // are merged rather than the second replacing the first.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static QuestionAndAnswerInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static QuestionAndAnswerInfo parseFrom(InputStream input)
                throws IOException {
            // Consumes the stream to its end as one message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static QuestionAndAnswerInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static QuestionAndAnswerInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Length-prefixed variant for streams that carry several messages in sequence; returns
            // null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static QuestionAndAnswerInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static QuestionAndAnswerInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static QuestionAndAnswerInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder whose question starts absent, so hasQuestion reports false until
            // something is set.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(QuestionAndAnswerInfo prototype) {
            // Merges prototype into a fresh builder; a question set in prototype becomes this
            // builder's question through the merge visitor.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for QuestionAndAnswerInfo; each mutator copies first, then delegates to the
         * private method of the same name, then returns this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        QuestionAndAnswerInfo, Builder> implements
                QuestionAndAnswerInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>QuestionAndAnswer.Questions question = 1;</code>
             */
            public boolean hasQuestion() {
                // Presence is read from the working message; false until a question is set or
                // merged.
                return instance.hasQuestion();
            }
            /**
             * <code>QuestionAndAnswer.Questions question = 1;</code>
             */
            public QuestionAndAnswer.Questions getQuestion() {
                return instance.getQuestion();
            }
            /**
             * <code>QuestionAndAnswer.Questions question = 1;</code>
             */
            public Builder setQuestion(QuestionAndAnswer.Questions value) {
                // copyOnWrite keeps messages from earlier build() calls unaffected by this change.
                copyOnWrite();
                instance.setQuestion(value);
                return this;
            }
            /**
             * <code>QuestionAndAnswer.Questions question = 1;</code>
             */
            public Builder setQuestion(
                    QuestionAndAnswer.Questions.Builder builderForValue) {
                copyOnWrite();
                // The nested builder is built immediately, taking a snapshot of its current state.
                instance.setQuestion(builderForValue);
                return this;
            }
            /**
             * <code>QuestionAndAnswer.Questions question = 1;</code>
             */
            public Builder mergeQuestion(QuestionAndAnswer.Questions value) {
                copyOnWrite();
                // Combines value with any question already held, using the merge rule of the
                // private mergeQuestion.
                instance.mergeQuestion(value);
                return this;
            }
            /**
             * <code>QuestionAndAnswer.Questions question = 1;</code>
             */
            public Builder clearQuestion() {  copyOnWrite();
                // Sets the field back to null, so hasQuestion turns false and nothing is written
                // for field 1.
                instance.clearQuestion();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatch for the runtime's operations on this type; arg0 and arg1 vary by case, and
            // only IS_INITIALIZED differs in shape from the other messages here.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new QuestionAndAnswerInfo();
                }
                case IS_INITIALIZED: {
                    // Returns the cached answer when one exists: DEFAULT_INSTANCE, a non-null
                    // value, for initialized, and null for not initialized.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 is a Boolean telling whether the result may be cached; when false the
                    // check runs but memoizedIsInitialized stays at -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // An absent question counts as initialized; a present one must itself report
                    // isInitialized.
                    if (!hasQuestion() || getQuestion().isInitialized()) {
                        if (shouldMemoize) memoizedIsInitialized = 1;
                        return DEFAULT_INSTANCE;
                    }
                    // Caching 0 means later checks return null at once without inspecting question
                    // again.
                    if (shouldMemoize) memoizedIsInitialized = 0;
                    return null;
                }
                case MAKE_IMMUTABLE: {
                    // No lists or maps to freeze, so nothing is done; the nested message was
                    // already built before being stored.
                    return null;
                }
                case NEW_BUILDER: {
                    // Fresh builder over DEFAULT_INSTANCE, reached through toBuilder.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    QuestionAndAnswerInfo other = (QuestionAndAnswerInfo) arg1;
                    // visitMessage on a merge combines both nested messages when both are present
                    // and otherwise keeps whichever one exists.
                    question_ = visitor.visitMessage(question_, other.question_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loops until readTag returns 0 or skipField refuses a tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 length-delimited, 1 << 3 | 2. If a question
                                // was already read, its builder is kept so the new occurrence
                                // merges into it; repeated occurrences of a message field combine
                                // instead of replacing.
                                case 10: {
                                    QuestionAndAnswer.Questions.Builder subBuilder = null;
                                    if (question_ != null) {
                                        subBuilder = question_.toBuilder();
                                    }
                                    // readMessage reads a varint length and parses that many bytes
                                    // with Questions' parser, passing the registry along.
                                    question_ = input.readMessage(QuestionAndAnswer.Questions.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Merge order: the earlier value is the base and the new
                                        // one is laid over it, so for fields present in both the
                                        // later occurrence wins.
                                        subBuilder.mergeFrom(question_);
                                        question_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    // Unrecognized tags are skipped; only an end-group tag makes
                                    // skipField return false and end the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error with this partly built message attached,
                            // because dynamicMethod cannot throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Other I/O failures become InvalidProtocolBufferException first,
                            // keeping the original text.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by fall-through from MERGE_FROM_STREAM once its loop finishes; the
                // parsed question stays in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy creation of the shared parser, checked again inside the class lock so
                    // at most one is built.
                    if (PARSER == null) {    synchronized (QuestionAndAnswerInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<QuestionAndAnswerInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Immutable instance with question absent; used as the prototype for parsing and building.
         */
        private static final QuestionAndAnswerInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new QuestionAndAnswerInfo();
            // Freezing happens in the static initializer, so it completes before any code can read
            // the field.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static QuestionAndAnswerInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Assigned once in GET_PARSER and published through volatile.
         */
        private static volatile Parser<QuestionAndAnswerInfo> PARSER;

        public static Parser<QuestionAndAnswerInfo> parser() {
            // Returns the single shared parser created through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by QuestionAndAnswerInfo and its Builder; hasQuestion is needed
     * because getQuestion never returns null.
     */
    public interface QuestionAndAnswerInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        boolean hasQuestion();
        /**
         * <code>QuestionAndAnswer.Questions question = 1;</code>
         */
        QuestionAndAnswer.Questions getQuestion();
    }
    /**
     *直播信息
     **/
    public static final class LiveVideoInfo extends GeneratedMessageLite<LiveVideoInfo,LiveVideoInfo.Builder>  implements LiveVideoInfoOrBuilder{

        /**
         * LiveVideoInfo carries eleven fields: six strings, two uint32 counters, two booleans and
         * a nested MttIdentitySign at field 11. The private constructor leaves construction to
         * dynamicMethod and Builder.
         */
        private LiveVideoInfo(){

        }


        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        public static final int LIVEID_FIELD_NUMBER = 1;
        /**
         * Field 1, a string that starts empty and is never null; empty means the field is not
         * serialized.
         */
        private String liveId_ = "";
        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        public String getLiveId() {
            return liveId_;
        }
        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        public ByteString
        getLiveIdBytes() {
            // Encodes to UTF-8 on each call; a string of two characters outside ASCII at 3 bytes
            // each yields 6 bytes.
            return ByteString.copyFromUtf8(liveId_);
        }
        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        private void setLiveId(
                String value) {
            // NullPointerException for null input, thrown before the old value is touched.
            Objects.requireNonNull(value);

            liveId_ = value;
        }
        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        private void clearLiveId() {

            // Takes the default instance's liveId, the initial string, returning field 1 to unset.
            liveId_ = getDefaultInstance().getLiveId();
        }
        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        private void setLiveIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Throws IllegalArgumentException for bytes that are not valid UTF-8 and leaves the
            // field unchanged.
            checkByteStringIsUtf8(value);

            liveId_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        public static final int TITLE_FIELD_NUMBER = 2;
        /**
         * Field 2, text with the same never-null, empty-means-absent rule as liveId_.
         */
        private String title_ = "";
        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        public String getTitle() {
            return title_;
        }
        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        public ByteString
        getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }
        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        private void setTitle(
                String value) {
            // Null is rejected; any other string, including an empty one, is stored as given.
            Objects.requireNonNull(value);

            title_ = value;
        }
        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        private void clearTitle() {

            // Reset to the default instance's value, so field 2 is omitted on the next write.
            title_ = getDefaultInstance().getTitle();
        }
        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        private void setTitleBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            title_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        public static final int PULLURL_FIELD_NUMBER = 3;
        /**
         * Field 3, a string stored and written as plain text; nothing here checks its format.
         */
        private String pullUrl_ = "";
        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        public String getPullUrl() {
            return pullUrl_;
        }
        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        public ByteString
        getPullUrlBytes() {
            return ByteString.copyFromUtf8(pullUrl_);
        }
        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        private void setPullUrl(
                String value) {
            Objects.requireNonNull(value);

            pullUrl_ = value;
        }
        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        private void clearPullUrl() {

            pullUrl_ = getDefaultInstance().getPullUrl();
        }
        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        private void setPullUrlBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Same UTF-8 validation as the other byte setters; the decoded String is what gets
            // stored.
            checkByteStringIsUtf8(value);

            pullUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        public static final int STATUS_FIELD_NUMBER = 4;
        /**
         * Field 4 is a free-form string rather than an enum, so any text is accepted and nothing
         * in this class compares it.
         */
        private String status_ = "";
        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        public String getStatus() {
            return status_;
        }
        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        public ByteString
        getStatusBytes() {
            return ByteString.copyFromUtf8(status_);
        }
        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        private void setStatus(
                String value) {
            Objects.requireNonNull(value);

            status_ = value;
        }
        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        private void clearStatus() {

            status_ = getDefaultInstance().getStatus();
        }
        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        private void setStatusBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            status_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *当前观看人数
         * </pre>
         *
         * <code>uint32 currentView = 5;</code>
         */
        public static final int CURRENTVIEW_FIELD_NUMBER = 5;
        /**
         * Field 5, a uint32 in an int; counts above 2147483647 appear negative in Java, and 0 is
         * omitted from the output.
         */
        private int currentView_;
        /**
         * <pre>
         *当前观看人数
         * </pre>
         *
         * <code>uint32 currentView = 5;</code>
         */
        public int getCurrentView() {
            return currentView_;
        }
        /**
         * <pre>
         *当前观看人数
         * </pre>
         *
         * <code>uint32 currentView = 5;</code>
         */
        private void setCurrentView(int value) {

            // No lower bound: a negative int is accepted and written as a 5-byte unsigned varint.
            currentView_ = value;
        }
        /**
         * <pre>
         *当前观看人数
         * </pre>
         *
         * <code>uint32 currentView = 5;</code>
         */
        private void clearCurrentView() {

            currentView_ = 0;
        }

        /**
         * <pre>
         *预约数量
         * </pre>
         *
         * <code>uint32 appointmentCount = 6;</code>
         */
        public static final int APPOINTMENTCOUNT_FIELD_NUMBER = 6;
        /**
         * Field 6, another uint32 count kept in an int, with 0 meaning unset.
         */
        private int appointmentCount_;
        /**
         * <pre>
         *预约数量
         * </pre>
         *
         * <code>uint32 appointmentCount = 6;</code>
         */
        public int getAppointmentCount() {
            return appointmentCount_;
        }
        /**
         * <pre>
         *预约数量
         * </pre>
         *
         * <code>uint32 appointmentCount = 6;</code>
         */
        private void setAppointmentCount(int value) {

            // Stored unchanged; zero removes field 6 from the output.
            appointmentCount_ = value;
        }
        /**
         * <pre>
         *预约数量
         * </pre>
         *
         * <code>uint32 appointmentCount = 6;</code>
         */
        private void clearAppointmentCount() {

            appointmentCount_ = 0;
        }

        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        public static final int STARTTIME_FIELD_NUMBER = 7;
        /**
         * Field 7 holds its value as text; nothing here parses or checks it as a time.
         */
        private String startTime_ = "";
        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        public String getStartTime() {
            return startTime_;
        }
        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        public ByteString
        getStartTimeBytes() {
            return ByteString.copyFromUtf8(startTime_);
        }
        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        private void setStartTime(
                String value) {
            Objects.requireNonNull(value);

            startTime_ = value;
        }
        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        private void clearStartTime() {

            startTime_ = getDefaultInstance().getStartTime();
        }
        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        private void setStartTimeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            startTime_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *是否预定过
         * </pre>
         *
         * <code>bool reservation = 8;</code>
         */
        public static final int RESERVATION_FIELD_NUMBER = 8;
        /**
         * Field 8, a boolean. Only true is written; false and unset are the same on the wire, so a
         * reader cannot tell them apart.
         */
        private boolean reservation_;
        /**
         * <pre>
         *是否预定过
         * </pre>
         *
         * <code>bool reservation = 8;</code>
         */
        public boolean getReservation() {
            return reservation_;
        }
        /**
         * <pre>
         *是否预定过
         * </pre>
         *
         * <code>bool reservation = 8;</code>
         */
        private void setReservation(boolean value) {

            reservation_ = value;
        }
        /**
         * <pre>
         *是否预定过
         * </pre>
         *
         * <code>bool reservation = 8;</code>
         */
        private void clearReservation() {

            // false equals the default, so clearing and setting false have the same effect.
            reservation_ = false;
        }

        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        public static final int PICTURE_FIELD_NUMBER = 9;
        /**
         * Field 9, a string with the usual empty-means-absent rule.
         */
        private String picture_ = "";
        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        public String getPicture() {
            return picture_;
        }
        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        public ByteString
        getPictureBytes() {
            return ByteString.copyFromUtf8(picture_);
        }
        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        private void setPicture(
                String value) {
            Objects.requireNonNull(value);

            picture_ = value;
        }
        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        private void clearPicture() {

            picture_ = getDefaultInstance().getPicture();
        }
        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        private void setPictureBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            picture_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *是否是独家信息
         * </pre>
         *
         * <code>bool exclusive = 10;</code>
         */
        public static final int EXCLUSIVE_FIELD_NUMBER = 10;
        /**
         * Field 10, a boolean written only when true, as tag 80 plus one byte.
         */
        private boolean exclusive_;
        /**
         * <pre>
         *是否是独家信息
         * </pre>
         *
         * <code>bool exclusive = 10;</code>
         */
        public boolean getExclusive() {
            return exclusive_;
        }
        /**
         * <pre>
         *是否是独家信息
         * </pre>
         *
         * <code>bool exclusive = 10;</code>
         */
        private void setExclusive(boolean value) {

            exclusive_ = value;
        }
        /**
         * <pre>
         *是否是独家信息
         * </pre>
         *
         * <code>bool exclusive = 10;</code>
         */
        private void clearExclusive() {

            exclusive_ = false;
        }

        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public static final int MTTINFO_FIELD_NUMBER = 11;
        /**
         * Field 11, the nested MttIdentitySign; null means absent, which is distinct from holding
         * its empty default.
         */
        private MttIdentitySign mttInfo_;
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public boolean hasMttInfo() {
            // True even if the nested message has every field at its default, as long as one was
            // set.
            return mttInfo_ != null;
        }
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public MttIdentitySign getMttInfo() {
            // Falls back to MttIdentitySign's shared default instance, so callers never receive
            // null.
            return mttInfo_ == null ? MttIdentitySign.getDefaultInstance() : mttInfo_;
        }
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void setMttInfo(MttIdentitySign value) {
            // Null is refused; clearMttInfo is the way to remove the nested value.
            Objects.requireNonNull(value);
            mttInfo_ = value;
        }
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void setMttInfo(MttIdentitySign.Builder builderForValue) {
            // Builds the passed builder now; later edits to that builder leave this message alone.
            mttInfo_ = builderForValue.build();
        }
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void mergeMttInfo(MttIdentitySign value) {
            // If the current value is absent or the shared default, value replaces it; otherwise a
            // builder copy of the current one has value merged in, so non-default fields of value
            // win and the rest are kept. For example current id 7 with accountType 1, merged with
            // id 0 and accountType 3, gives id 7 and accountType 3.
            if (mttInfo_ != null &&
                    mttInfo_ != MttIdentitySign.getDefaultInstance()) {
                // buildPartial skips the initialization check; for this nested type that check
                // always passes anyway.
                mttInfo_ =
                        MttIdentitySign.newBuilder(mttInfo_).mergeFrom(value).buildPartial();
            } else {
                // Takes value directly when there is nothing real to merge with.
                mttInfo_ = value;
            }
        }
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void clearMttInfo() {  mttInfo_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Emits the eleven fields in field-number order, each only when it differs from its
            // default. The conditions must match getSerializedSize exactly, or the precomputed
            // size would disagree with the bytes written.
            if (!liveId_.isEmpty()) {
                output.writeString(1, getLiveId());
            }
            if (!title_.isEmpty()) {
                output.writeString(2, getTitle());
            }
            if (!pullUrl_.isEmpty()) {
                output.writeString(3, getPullUrl());
            }
            if (!status_.isEmpty()) {
                output.writeString(4, getStatus());
            }
            if (currentView_ != 0) {
                output.writeUInt32(5, currentView_);
            }
            if (appointmentCount_ != 0) {
                output.writeUInt32(6, appointmentCount_);
            }
            if (!startTime_.isEmpty()) {
                output.writeString(7, getStartTime());
            }
            // writeBool writes tag 64 and the byte 1; false never reaches this call.
            if (reservation_) {
                output.writeBool(8, reservation_);
            }
            if (!picture_.isEmpty()) {
                output.writeString(9, getPicture());
            }
            if (exclusive_) {
                output.writeBool(10, exclusive_);
            }
            // The nested message is written as tag 90, its length and its bytes; a present but
            // empty MttIdentitySign gives tag 90 followed by length 0.
            if (mttInfo_ != null) {
                output.writeMessage(11, getMttInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // Return the cached size when it is not the -1 sentinel.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: liveId "L1" adds 4, currentView 200 adds 3 (tag plus two-byte
            // varint), reservation true adds 2, and an mttInfo whose only set field is accountType
            // 5 adds 1 + 1 + 2 = 4, for a total of 13.
            size = 0;
            if (!liveId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getLiveId());
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (!pullUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPullUrl());
            }
            if (!status_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getStatus());
            }
            if (currentView_ != 0) {
                size += CodedOutputStream.computeUInt32Size(5, currentView_);
            }
            if (appointmentCount_ != 0) {
                size += CodedOutputStream.computeUInt32Size(6, appointmentCount_);
            }
            if (!startTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getStartTime());
            }
            // A set boolean always costs 2 bytes: one tag byte and one value byte.
            if (reservation_) {
                size += CodedOutputStream.computeBoolSize(8, reservation_);
            }
            if (!picture_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getPicture());
            }
            if (exclusive_) {
                size += CodedOutputStream.computeBoolSize(10, exclusive_);
            }
            // getMttInfo returns the stored nested object here, since mttInfo_ is known to be
            // non-null; its own size is memoized separately in that object.
            if (mttInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(11, getMttInfo());
            }
            // Store the total so the early return above handles later calls.
            memoizedSerializedSize = size;
            return size;
        }

        public static LiveVideoInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each static parse method passes DEFAULT_INSTANCE to the base-class helper, which
            // fills a new instance through MERGE_FROM_STREAM.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LiveVideoInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LiveVideoInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Bytes are treated as one message; concatenated encodings would merge, with later
            // scalars and strings overwriting earlier ones and nested mttInfo values combining.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LiveVideoInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LiveVideoInfo parseFrom(InputStream input)
                throws IOException {
            // Consumes the stream to its end as a single message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LiveVideoInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LiveVideoInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a leading varint length first, so several LiveVideoInfo records can follow one
            // another in one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LiveVideoInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LiveVideoInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            // Parses from an existing CodedInputStream, stopping at a zero tag or its limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LiveVideoInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // New builder starting from the empty default.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(LiveVideoInfo prototype) {
            // Builder seeded by merging prototype into the default; fields of prototype left at
            // their defaults stay default.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for LiveVideoInfo. Each mutator first calls copyOnWrite, then the private method
         * of the same name on the working message, then returns this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        LiveVideoInfo, Builder> implements
                LiveVideoInfoOrBuilder {
            private Builder() {
                // Starts from DEFAULT_INSTANCE, so every getter reports defaults until a setter
                // runs.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *直播id
             * </pre>
             *
             * <code>string liveId = 1;</code>
             */
            public String getLiveId() {
                // Getters read the working message directly and never copy.
                return instance.getLiveId();
            }
            /**
             * <pre>
             *直播id
             * </pre>
             *
             * <code>string liveId = 1;</code>
             */
            public ByteString
            getLiveIdBytes() {
                return instance.getLiveIdBytes();
            }
            /**
             * <pre>
             *直播id
             * </pre>
             *
             * <code>string liveId = 1;</code>
             */
            public Builder setLiveId(
                    String value) {
                // Copy before write, so any LiveVideoInfo already returned by build() keeps its
                // old liveId.
                copyOnWrite();
                instance.setLiveId(value);
                return this;
            }
            /**
             * <pre>
             *直播id
             * </pre>
             *
             * <code>string liveId = 1;</code>
             */
            public Builder clearLiveId() {
                copyOnWrite();
                instance.clearLiveId();
                return this;
            }
            /**
             * <pre>
             *直播id
             * </pre>
             *
             * <code>string liveId = 1;</code>
             */
            public Builder setLiveIdBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes are checked for UTF-8 in the private setter; an invalid sequence throws
                // after the copy has been made, leaving the builder's values as they were.
                instance.setLiveIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *直播标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public String getTitle() {
                return instance.getTitle();
            }
            /**
             * <pre>
             *直播标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }
            /**
             * <pre>
             *直播标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public Builder setTitle(
                    String value) {
                copyOnWrite();
                // Null titles raise NullPointerException from the private setter.
                instance.setTitle(value);
                return this;
            }
            /**
             * <pre>
             *直播标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * <pre>
             *直播标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            /**
             * <pre>
             *直播地址
             * </pre>
             *
             * <code>string pullUrl = 3;</code>
             */
            public String getPullUrl() {
                return instance.getPullUrl();
            }
            /**
             * <pre>
             *直播地址
             * </pre>
             *
             * <code>string pullUrl = 3;</code>
             */
            public ByteString
            getPullUrlBytes() {
                return instance.getPullUrlBytes();
            }
            /**
             * <pre>
             *直播地址
             * </pre>
             *
             * <code>string pullUrl = 3;</code>
             */
            public Builder setPullUrl(
                    String value) {
                copyOnWrite();
                instance.setPullUrl(value);
                return this;
            }
            /**
             * <pre>
             *直播地址
             * </pre>
             *
             * <code>string pullUrl = 3;</code>
             */
            public Builder clearPullUrl() {
                copyOnWrite();
                instance.clearPullUrl();
                return this;
            }
            /**
             * <pre>
             *直播地址
             * </pre>
             *
             * <code>string pullUrl = 3;</code>
             */
            public Builder setPullUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPullUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             *直播状态
             * </pre>
             *
             * <code>string status = 4;</code>
             */
            public String getStatus() {
                return instance.getStatus();
            }
            /**
             * <pre>
             *直播状态
             * </pre>
             *
             * <code>string status = 4;</code>
             */
            public ByteString
            getStatusBytes() {
                return instance.getStatusBytes();
            }
            /**
             * <pre>
             *直播状态
             * </pre>
             *
             * <code>string status = 4;</code>
             */
            public Builder setStatus(
                    String value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }
            /**
             * <pre>
             *直播状态
             * </pre>
             *
             * <code>string status = 4;</code>
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }
            /**
             * <pre>
             *直播状态
             * </pre>
             *
             * <code>string status = 4;</code>
             */
            public Builder setStatusBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setStatusBytes(value);
                return this;
            }

            /**
             * <pre>
             *当前观看人数
             * </pre>
             *
             * <code>uint32 currentView = 5;</code>
             */
            public int getCurrentView() {
                return instance.getCurrentView();
            }
            /**
             * <pre>
             *当前观看人数
             * </pre>
             *
             * <code>uint32 currentView = 5;</code>
             */
            public Builder setCurrentView(int value) {
                copyOnWrite();
                // Any int is passed through; negative values are written as large unsigned counts.
                instance.setCurrentView(value);
                return this;
            }
            /**
             * <pre>
             *当前观看人数
             * </pre>
             *
             * <code>uint32 currentView = 5;</code>
             */
            public Builder clearCurrentView() {
                copyOnWrite();
                instance.clearCurrentView();
                return this;
            }

            /**
             * <pre>
             *预约数量
             * </pre>
             *
             * <code>uint32 appointmentCount = 6;</code>
             */
            public int getAppointmentCount() {
                return instance.getAppointmentCount();
            }
            /**
             * <pre>
             *预约数量
             * </pre>
             *
             * <code>uint32 appointmentCount = 6;</code>
             */
            public Builder setAppointmentCount(int value) {
                copyOnWrite();
                // Stored without checks; zero makes field 6 disappear from the output.
                instance.setAppointmentCount(value);
                return this;
            }
            /**
             * <pre>
             *预约数量
             * </pre>
             *
             * <code>uint32 appointmentCount = 6;</code>
             */
            public Builder clearAppointmentCount() {
                copyOnWrite();
                instance.clearAppointmentCount();
                return this;
            }

            /**
             * <pre>
             *直播开始时间
             * </pre>
             *
             * <code>string startTime = 7;</code>
             */
            public String getStartTime() {
                return instance.getStartTime();
            }
            /**
             * <pre>
             *直播开始时间
             * </pre>
             *
             * <code>string startTime = 7;</code>
             */
            public ByteString
            getStartTimeBytes() {
                return instance.getStartTimeBytes();
            }
            /**
             * <pre>
             *直播开始时间
             * </pre>
             *
             * <code>string startTime = 7;</code>
             */
            public Builder setStartTime(
                    String value) {
                copyOnWrite();
                instance.setStartTime(value);
                return this;
            }
            /**
             * <pre>
             *直播开始时间
             * </pre>
             *
             * <code>string startTime = 7;</code>
             */
            public Builder clearStartTime() {
                copyOnWrite();
                instance.clearStartTime();
                return this;
            }
            /**
             * <pre>
             *直播开始时间
             * </pre>
             *
             * <code>string startTime = 7;</code>
             */
            public Builder setStartTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setStartTimeBytes(value);
                return this;
            }

            /**
             * <pre>
             *是否预定过
             * </pre>
             *
             * <code>bool reservation = 8;</code>
             */
            public boolean getReservation() {
                return instance.getReservation();
            }
            /**
             * <pre>
             *是否预定过
             * </pre>
             *
             * <code>bool reservation = 8;</code>
             */
            public Builder setReservation(boolean value) {
                copyOnWrite();
                // Setting false is equivalent to clearing, since false is never written.
                instance.setReservation(value);
                return this;
            }
            /**
             * <pre>
             *是否预定过
             * </pre>
             *
             * <code>bool reservation = 8;</code>
             */
            public Builder clearReservation() {
                copyOnWrite();
                instance.clearReservation();
                return this;
            }

            /**
             * <pre>
             *live封面图
             * </pre>
             *
             * <code>string picture = 9;</code>
             */
            public String getPicture() {
                return instance.getPicture();
            }
            /**
             * <pre>
             *live封面图
             * </pre>
             *
             * <code>string picture = 9;</code>
             */
            public ByteString
            getPictureBytes() {
                return instance.getPictureBytes();
            }
            /**
             * <pre>
             *live封面图
             * </pre>
             *
             * <code>string picture = 9;</code>
             */
            public Builder setPicture(
                    String value) {
                copyOnWrite();
                instance.setPicture(value);
                return this;
            }
            /**
             * <pre>
             *live封面图
             * </pre>
             *
             * <code>string picture = 9;</code>
             */
            public Builder clearPicture() {
                copyOnWrite();
                instance.clearPicture();
                return this;
            }
            /**
             * <pre>
             *live封面图
             * </pre>
             *
             * <code>string picture = 9;</code>
             */
            public Builder setPictureBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPictureBytes(value);
                return this;
            }

            /**
             * <pre>
             *是否是独家信息
             * </pre>
             *
             * <code>bool exclusive = 10;</code>
             */
            public boolean getExclusive() {
                return instance.getExclusive();
            }
            /**
             * <pre>
             *是否是独家信息
             * </pre>
             *
             * <code>bool exclusive = 10;</code>
             */
            public Builder setExclusive(boolean value) {
                copyOnWrite();
                // Only true is serialized, as tag 80 and one byte.
                instance.setExclusive(value);
                return this;
            }
            /**
             * <pre>
             *是否是独家信息
             * </pre>
             *
             * <code>bool exclusive = 10;</code>
             */
            public Builder clearExclusive() {
                copyOnWrite();
                instance.clearExclusive();
                return this;
            }

            /**
             * <pre>
             *MTT人的身份标识
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public boolean hasMttInfo() {
                return instance.hasMttInfo();
            }
            /**
             * <pre>
             *MTT人的身份标识
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public MttIdentitySign getMttInfo() {
                return instance.getMttInfo();
            }
            /**
             * <pre>
             *MTT人的身份标识
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder setMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Stores the given message reference; null throws NullPointerException from the
                // private setter.
                instance.setMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *MTT人的身份标识
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder setMttInfo(
                    MttIdentitySign.Builder builderForValue) {
                copyOnWrite();
                // The nested builder is built at this point; later edits to it need another
                // setMttInfo call to take effect here.
                instance.setMttInfo(builderForValue);
                return this;
            }
            /**
             * <pre>
             *MTT人的身份标识
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder mergeMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Merges into any nested value already present rather than replacing it, following
                // the rules of the private mergeMttInfo.
                instance.mergeMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *MTT人的身份标识
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder clearMttInfo() {  copyOnWrite();
                // After clearing, hasMttInfo is false and getMttInfo returns the shared empty
                // default.
                instance.clearMttInfo();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Runtime dispatch for LiveVideoInfo, with the same case layout as the other message
            // types here.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LiveVideoInfo();
                }
                case IS_INITIALIZED: {
                    // Answers initialized unconditionally; the nested MttIdentitySign cannot be
                    // uninitialized either, since its own check also always passes.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // All fields are immutable values or an already-built nested message, so there
                    // is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LiveVideoInfo other = (LiveVideoInfo) arg1;
                    // arg0 is the visitor, arg1 the other LiveVideoInfo. Presence flags are
                    // non-empty tests for strings and non-zero tests for counters, so merging an
                    // other whose title is empty keeps this title.
                    liveId_ = visitor.visitString(!liveId_.isEmpty(), liveId_,
                            !other.liveId_.isEmpty(), other.liveId_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    pullUrl_ = visitor.visitString(!pullUrl_.isEmpty(), pullUrl_,
                            !other.pullUrl_.isEmpty(), other.pullUrl_);
                    status_ = visitor.visitString(!status_.isEmpty(), status_,
                            !other.status_.isEmpty(), other.status_);
                    currentView_ = visitor.visitInt(currentView_ != 0, currentView_,
                            other.currentView_ != 0, other.currentView_);
                    appointmentCount_ = visitor.visitInt(appointmentCount_ != 0, appointmentCount_,
                            other.appointmentCount_ != 0, other.appointmentCount_);
                    startTime_ = visitor.visitString(!startTime_.isEmpty(), startTime_,
                            !other.startTime_.isEmpty(), other.startTime_);
                    // For booleans the value doubles as the presence flag, so merging an other
                    // with reservation false never turns a true here into false.
                    reservation_ = visitor.visitBoolean(reservation_, reservation_,
                            other.reservation_, other.reservation_);
                    picture_ = visitor.visitString(!picture_.isEmpty(), picture_,
                            !other.picture_.isEmpty(), other.picture_);
                    exclusive_ = visitor.visitBoolean(exclusive_, exclusive_,
                            other.exclusive_, other.exclusive_);
                    // Nested messages are visited whole: with both present a merge combines them,
                    // otherwise whichever exists is kept.
                    mttInfo_ = visitor.visitMessage(mttInfo_, other.mttInfo_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loop runs until readTag yields 0 or an end-group tag makes skipField return
                    // false.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, 1 << 3 | 2; tags 18, 26 and
                                // 34 below follow as fields 2, 3 and 4.
                                case 10: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which is caught below and wrapped.
                                    String s = input.readStringRequireUtf8();

                                    liveId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    pullUrl_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    status_ = s;
                                    break;
                                }
                                // Tag 40 is field 5 as a varint, 5 << 3 | 0, and tag 48 field 6.
                                // readUInt32 keeps only the low 32 bits of a longer varint.
                                case 40: {

                                    currentView_ = input.readUInt32();
                                    break;
                                }
                                case 48: {

                                    appointmentCount_ = input.readUInt32();
                                    break;
                                }
                                // Tag 58 is field 7 length-delimited, 7 << 3 | 2.
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    startTime_ = s;
                                    break;
                                }
                                // Tag 64 is field 8 as a varint; readBool treats any non-zero
                                // varint as true.
                                case 64: {

                                    reservation_ = input.readBool();
                                    break;
                                }
                                // Tag 74 is field 9 length-delimited, 9 << 3 | 2.
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    picture_ = s;
                                    break;
                                }
                                // Tag 80 is field 10 as a varint, 10 << 3 | 0.
                                case 80: {

                                    exclusive_ = input.readBool();
                                    break;
                                }
                                // Tag 90 is field 11 length-delimited, 11 << 3 | 2. If an mttInfo
                                // was already read, the new one is merged over it instead of
                                // replacing it.
                                case 90: {
                                    MttIdentitySign.Builder subBuilder = null;
                                    if (mttInfo_ != null) {
                                        subBuilder = mttInfo_.toBuilder();
                                    }
                                    // Reads the length prefix and parses that many bytes with
                                    // MttIdentitySign's own parser.
                                    mttInfo_ = input.readMessage(MttIdentitySign.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(mttInfo_);
                                        // buildPartial makes the merged copy without an
                                        // initialization check.
                                        mttInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    // Unknown tags, and known numbers with an unexpected wire
                                    // type, are skipped without error.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Carries the partly parsed message inside the wrapped exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Converts any other IOException into InvalidProtocolBufferException,
                            // keeping the original message text.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Returned by fall-through once MERGE_FROM_STREAM finishes; the parsed data lives
                // in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates the shared parser with double-checked locking on the class.
                    if (PARSER == null) {    synchronized (LiveVideoInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LiveVideoInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Shared frozen default: all strings empty, counters zero, booleans false, mttInfo absent.
         */
        private static final LiveVideoInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LiveVideoInfo();
            // makeImmutable runs inside the static initializer, ahead of any use of the instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static LiveVideoInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Written once by GET_PARSER; volatile publication makes it visible to all threads.
         */
        private static volatile Parser<LiveVideoInfo> PARSER;

        public static Parser<LiveVideoInfo> parser() {
            // Same parser object that GET_PARSER stores.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access to LiveVideoInfo's eleven fields, implemented by both the message and its
     * Builder.
     */
    public interface LiveVideoInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        String getLiveId();
        /**
         * <pre>
         *直播id
         * </pre>
         *
         * <code>string liveId = 1;</code>
         */
        ByteString
        getLiveIdBytes();

        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        String getTitle();
        /**
         * <pre>
         *直播标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        ByteString
        getTitleBytes();

        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        String getPullUrl();
        /**
         * <pre>
         *直播地址
         * </pre>
         *
         * <code>string pullUrl = 3;</code>
         */
        ByteString
        getPullUrlBytes();

        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        String getStatus();
        /**
         * <pre>
         *直播状态
         * </pre>
         *
         * <code>string status = 4;</code>
         */
        ByteString
        getStatusBytes();

        /**
         * <pre>
         *当前观看人数
         * </pre>
         *
         * <code>uint32 currentView = 5;</code>
         */
        int getCurrentView();

        /**
         * <pre>
         *预约数量
         * </pre>
         *
         * <code>uint32 appointmentCount = 6;</code>
         */
        int getAppointmentCount();

        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        String getStartTime();
        /**
         * <pre>
         *直播开始时间
         * </pre>
         *
         * <code>string startTime = 7;</code>
         */
        ByteString
        getStartTimeBytes();

        /**
         * <pre>
         *是否预定过
         * </pre>
         *
         * <code>bool reservation = 8;</code>
         */
        boolean getReservation();

        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        String getPicture();
        /**
         * <pre>
         *live封面图
         * </pre>
         *
         * <code>string picture = 9;</code>
         */
        ByteString
        getPictureBytes();

        /**
         * <pre>
         *是否是独家信息
         * </pre>
         *
         * <code>bool exclusive = 10;</code>
         */
        boolean getExclusive();

        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        boolean hasMttInfo();
        /**
         * <pre>
         *MTT人的身份标识
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        MttIdentitySign getMttInfo();
    }
    /**
     *视频信息
     **/
    public static final class VideoInfo extends GeneratedMessageLite<VideoInfo,VideoInfo.Builder>  implements VideoInfoOrBuilder{

        /**
         * VideoInfo holds eleven fields: a uint64 id, six strings, a uint64 duration, two uint32
         * counts and a nested MttIdentitySign at field 11.
         */
        private VideoInfo(){

        }


        /**
         * <pre>
         *视频id
         * </pre>
         *
         * <code>uint64 videoId = 1;</code>
         */
        public static final int VIDEOID_FIELD_NUMBER = 1;
        /**
         * Field 1, a uint64 kept in a long; 0 means unset and is never written.
         */
        private long videoId_;
        /**
         * <pre>
         *视频id
         * </pre>
         *
         * <code>uint64 videoId = 1;</code>
         */
        public long getVideoId() {
            return videoId_;
        }
        /**
         * <pre>
         *视频id
         * </pre>
         *
         * <code>uint64 videoId = 1;</code>
         */
        private void setVideoId(long value) {

            // Accepted without checks; a negative long is written as a 10-byte varint.
            videoId_ = value;
        }
        /**
         * <pre>
         *视频id
         * </pre>
         *
         * <code>uint64 videoId = 1;</code>
         */
        private void clearVideoId() {

            videoId_ = 0L;
        }

        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        public static final int PICTURES_FIELD_NUMBER = 2;
        /**
         * Field 2 is a single string, not a list; the whole value is written as one
         * length-delimited field.
         */
        private String pictures_ = "";
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        public String getPictures() {
            return pictures_;
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        public ByteString
        getPicturesBytes() {
            // Re-encodes to UTF-8 on every call and returns a new ByteString.
            return ByteString.copyFromUtf8(pictures_);
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        private void setPictures(
                String value) {
            // Null throws NullPointerException and leaves pictures_ unchanged.
            Objects.requireNonNull(value);

            pictures_ = value;
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        private void clearPictures() {

            pictures_ = getDefaultInstance().getPictures();
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        private void setPicturesBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws IllegalArgumentException; valid bytes are decoded once and
            // stored as text.
            checkByteStringIsUtf8(value);

            pictures_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        public static final int PLAYURL_FIELD_NUMBER = 3;
        /**
         * Field 3, a string whose content is not validated; only its UTF-8 encoding is checked
         * when set from bytes.
         */
        private String playUrl_ = "";
        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        public String getPlayUrl() {
            return playUrl_;
        }
        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        public ByteString
        getPlayUrlBytes() {
            return ByteString.copyFromUtf8(playUrl_);
        }
        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        private void setPlayUrl(
                String value) {
            Objects.requireNonNull(value);

            playUrl_ = value;
        }
        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        private void clearPlayUrl() {

            playUrl_ = getDefaultInstance().getPlayUrl();
        }
        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        private void setPlayUrlBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            playUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        public static final int DIGEST_FIELD_NUMBER = 4;
        /**
         * Field 4, a string with the usual never-null, empty-means-absent rule.
         */
        private String digest_ = "";
        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        public String getDigest() {
            return digest_;
        }
        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        public ByteString
        getDigestBytes() {
            return ByteString.copyFromUtf8(digest_);
        }
        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        private void setDigest(
                String value) {
            Objects.requireNonNull(value);

            digest_ = value;
        }
        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        private void clearDigest() {

            digest_ = getDefaultInstance().getDigest();
        }
        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        private void setDigestBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            digest_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *视频时长
         * </pre>
         *
         * <code>uint64 duration = 5;</code>
         */
        public static final int DURATION_FIELD_NUMBER = 5;
        /**
         * Field 5, a uint64 in a long. Its unit is not fixed by this class; a value of 300 costs 3
         * bytes on the wire, tag plus two-byte varint.
         */
        private long duration_;
        /**
         * <pre>
         *视频时长
         * </pre>
         *
         * <code>uint64 duration = 5;</code>
         */
        public long getDuration() {
            return duration_;
        }
        /**
         * <pre>
         *视频时长
         * </pre>
         *
         * <code>uint64 duration = 5;</code>
         */
        private void setDuration(long value) {

            duration_ = value;
        }
        /**
         * <pre>
         *视频时长
         * </pre>
         *
         * <code>uint64 duration = 5;</code>
         */
        private void clearDuration() {

            duration_ = 0L;
        }

        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        public static final int VIDEOTYPE_FIELD_NUMBER = 6;
        /**
         * Field 6 is free text; nothing here restricts it to known values.
         */
        private String videoType_ = "";
        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        public String getVideoType() {
            return videoType_;
        }
        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        public ByteString
        getVideoTypeBytes() {
            return ByteString.copyFromUtf8(videoType_);
        }
        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        private void setVideoType(
                String value) {
            Objects.requireNonNull(value);

            videoType_ = value;
        }
        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        private void clearVideoType() {

            videoType_ = getDefaultInstance().getVideoType();
        }
        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        private void setVideoTypeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            videoType_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        public static final int TITLE_FIELD_NUMBER = 7;
        /**
         * Field 7 string; its number differs from the title in LiveVideoInfo (2) and TopicInfo
         * (6), so tags are not interchangeable between these types.
         */
        private String title_ = "";
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        public String getTitle() {
            return title_;
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        public ByteString
        getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        private void setTitle(
                String value) {
            Objects.requireNonNull(value);

            title_ = value;
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        private void setTitleBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            title_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *查看次数
         * </pre>
         *
         * <code>uint32 viewCount = 8;</code>
         */
        public static final int VIEWCOUNT_FIELD_NUMBER = 8;
        /**
         * Field 8 is uint32 here, held as an int, while TextInfo's viewCount is a uint64 long;
         * values above 2147483647 read back negative in this type.
         */
        private int viewCount_;
        /**
         * <pre>
         *查看次数
         * </pre>
         *
         * <code>uint32 viewCount = 8;</code>
         */
        public int getViewCount() {
            return viewCount_;
        }
        /**
         * <pre>
         *查看次数
         * </pre>
         *
         * <code>uint32 viewCount = 8;</code>
         */
        private void setViewCount(int value) {

            viewCount_ = value;
        }
        /**
         * <pre>
         *查看次数
         * </pre>
         *
         * <code>uint32 viewCount = 8;</code>
         */
        private void clearViewCount() {

            viewCount_ = 0;
        }

        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint32 commentCount = 9;</code>
         */
        public static final int COMMENTCOUNT_FIELD_NUMBER = 9;
        /**
         * Field 9, a uint32 count in an int; zero is omitted from output.
         */
        private int commentCount_;
        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint32 commentCount = 9;</code>
         */
        public int getCommentCount() {
            return commentCount_;
        }
        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint32 commentCount = 9;</code>
         */
        private void setCommentCount(int value) {

            commentCount_ = value;
        }
        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint32 commentCount = 9;</code>
         */
        private void clearCommentCount() {

            commentCount_ = 0;
        }

        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        public static final int PUBLISHTIME_FIELD_NUMBER = 10;
        /**
         * Field 10 holds text; nothing here checks a date or time format.
         */
        private String publishTime_ = "";
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        public String getPublishTime() {
            return publishTime_;
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        public ByteString
        getPublishTimeBytes() {
            return ByteString.copyFromUtf8(publishTime_);
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        private void setPublishTime(
                String value) {
            Objects.requireNonNull(value);

            publishTime_ = value;
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        private void clearPublishTime() {

            publishTime_ = getDefaultInstance().getPublishTime();
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        private void setPublishTimeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            publishTime_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public static final int MTTINFO_FIELD_NUMBER = 11;
        /**
         * Field 11, the nested MttIdentitySign; null stands for absent.
         */
        private MttIdentitySign mttInfo_;
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public boolean hasMttInfo() {
            return mttInfo_ != null;
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public MttIdentitySign getMttInfo() {
            // Never null: an absent value yields MttIdentitySign's shared default.
            return mttInfo_ == null ? MttIdentitySign.getDefaultInstance() : mttInfo_;
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void setMttInfo(MttIdentitySign value) {
            // Null is refused; clearing is a separate call.
            Objects.requireNonNull(value);
            mttInfo_ = value;
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void setMttInfo(MttIdentitySign.Builder builderForValue) {
            // Takes a snapshot of the builder by building it now.
            mttInfo_ = builderForValue.build();
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void mergeMttInfo(MttIdentitySign value) {
            // Replaces outright when nothing real is held yet; otherwise merges value into a copy
            // of the current one, with non-default fields of value taking precedence.
            if (mttInfo_ != null &&
                    mttInfo_ != MttIdentitySign.getDefaultInstance()) {
                mttInfo_ =
                        MttIdentitySign.newBuilder(mttInfo_).mergeFrom(value).buildPartial();
            } else {
                mttInfo_ = value;
            }
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void clearMttInfo() {  mttInfo_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes set fields in field-number order; fields at zero, empty or absent add no
            // bytes, so an all-default VideoInfo serializes to nothing.
            if (videoId_ != 0L) {
                output.writeUInt64(1, videoId_);
            }
            if (!pictures_.isEmpty()) {
                output.writeString(2, getPictures());
            }
            if (!playUrl_.isEmpty()) {
                output.writeString(3, getPlayUrl());
            }
            if (!digest_.isEmpty()) {
                output.writeString(4, getDigest());
            }
            if (duration_ != 0L) {
                output.writeUInt64(5, duration_);
            }
            if (!videoType_.isEmpty()) {
                output.writeString(6, getVideoType());
            }
            if (!title_.isEmpty()) {
                output.writeString(7, getTitle());
            }
            if (viewCount_ != 0) {
                output.writeUInt32(8, viewCount_);
            }
            if (commentCount_ != 0) {
                output.writeUInt32(9, commentCount_);
            }
            if (!publishTime_.isEmpty()) {
                output.writeString(10, getPublishTime());
            }
            if (mttInfo_ != null) {
                // Nested message written with tag 90 and a length prefix taken from its own
                // getSerializedSize.
                output.writeMessage(11, getMttInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // Return the stored size unless it is still the -1 sentinel.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: videoId 1 adds 2, duration 3600 adds 3, title "ab" adds 4 and
            // viewCount 0 adds nothing, totalling 9.
            size = 0;
            if (videoId_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, videoId_);
            }
            if (!pictures_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getPictures());
            }
            if (!playUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPlayUrl());
            }
            if (!digest_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getDigest());
            }
            if (duration_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(5, duration_);
            }
            if (!videoType_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getVideoType());
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getTitle());
            }
            if (viewCount_ != 0) {
                size += CodedOutputStream.computeUInt32Size(8, viewCount_);
            }
            if (commentCount_ != 0) {
                size += CodedOutputStream.computeUInt32Size(9, commentCount_);
            }
            if (!publishTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, getPublishTime());
            }
            if (mttInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(11, getMttInfo());
            }
            // Cached for later calls; builders copy before mutating, so the stored size stays
            // accurate for this instance.
            memoizedSerializedSize = size;
            return size;
        }

        public static VideoInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parse helpers pass DEFAULT_INSTANCE to the base class, which fills a new VideoInfo
            // through MERGE_FROM_STREAM.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static VideoInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static VideoInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Treats all bytes as one message; unknown fields inside are skipped, not kept.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static VideoInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static VideoInfo parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one unprefixed message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static VideoInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static VideoInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Expects a varint length prefix, so records can be read one after another from the
            // same stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static VideoInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static VideoInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static VideoInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder created through NEW_BUILDER.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(VideoInfo prototype) {
            // Builder holding the merge of prototype over the empty default.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for VideoInfo; mutators copy first, delegate to the private setter, and return
         * this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VideoInfo, Builder> implements
                VideoInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *视频id
             * </pre>
             *
             * <code>uint64 videoId = 1;</code>
             */
            public long getVideoId() {
                return instance.getVideoId();
            }
            /**
             * <pre>
             *视频id
             * </pre>
             *
             * <code>uint64 videoId = 1;</code>
             */
            public Builder setVideoId(long value) {
                // copyOnWrite runs before each change, so earlier build() results are unaffected.
                copyOnWrite();
                instance.setVideoId(value);
                return this;
            }
            /**
             * <pre>
             *视频id
             * </pre>
             *
             * <code>uint64 videoId = 1;</code>
             */
            public Builder clearVideoId() {
                copyOnWrite();
                instance.clearVideoId();
                return this;
            }

            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 2;</code>
             */
            public String getPictures() {
                return instance.getPictures();
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 2;</code>
             */
            public ByteString
            getPicturesBytes() {
                return instance.getPicturesBytes();
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 2;</code>
             */
            public Builder setPictures(
                    String value) {
                copyOnWrite();
                // Null input surfaces as NullPointerException from the private setter.
                instance.setPictures(value);
                return this;
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 2;</code>
             */
            public Builder clearPictures() {
                copyOnWrite();
                instance.clearPictures();
                return this;
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 2;</code>
             */
            public Builder setPicturesBytes(
                    ByteString value) {
                copyOnWrite();
                // UTF-8 is checked by the private setter; invalid bytes throw
                // IllegalArgumentException.
                instance.setPicturesBytes(value);
                return this;
            }

            /**
             * <pre>
             *视频地址
             * </pre>
             *
             * <code>string playUrl = 3;</code>
             */
            public String getPlayUrl() {
                return instance.getPlayUrl();
            }
            /**
             * <pre>
             *视频地址
             * </pre>
             *
             * <code>string playUrl = 3;</code>
             */
            public ByteString
            getPlayUrlBytes() {
                return instance.getPlayUrlBytes();
            }
            /**
             * <pre>
             *视频地址
             * </pre>
             *
             * <code>string playUrl = 3;</code>
             */
            public Builder setPlayUrl(
                    String value) {
                copyOnWrite();
                instance.setPlayUrl(value);
                return this;
            }
            /**
             * <pre>
             *视频地址
             * </pre>
             *
             * <code>string playUrl = 3;</code>
             */
            public Builder clearPlayUrl() {
                copyOnWrite();
                instance.clearPlayUrl();
                return this;
            }
            /**
             * <pre>
             *视频地址
             * </pre>
             *
             * <code>string playUrl = 3;</code>
             */
            public Builder setPlayUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlayUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             *摘要
             * </pre>
             *
             * <code>string digest = 4;</code>
             */
            public String getDigest() {
                return instance.getDigest();
            }
            /**
             * <pre>
             *摘要
             * </pre>
             *
             * <code>string digest = 4;</code>
             */
            public ByteString
            getDigestBytes() {
                return instance.getDigestBytes();
            }
            /**
             * <pre>
             *摘要
             * </pre>
             *
             * <code>string digest = 4;</code>
             */
            public Builder setDigest(
                    String value) {
                copyOnWrite();
                instance.setDigest(value);
                return this;
            }
            /**
             * <pre>
             *摘要
             * </pre>
             *
             * <code>string digest = 4;</code>
             */
            public Builder clearDigest() {
                copyOnWrite();
                instance.clearDigest();
                return this;
            }
            /**
             * <pre>
             *摘要
             * </pre>
             *
             * <code>string digest = 4;</code>
             */
            public Builder setDigestBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDigestBytes(value);
                return this;
            }

            /**
             * <pre>
             *视频时长
             * </pre>
             *
             * <code>uint64 duration = 5;</code>
             */
            public long getDuration() {
                return instance.getDuration();
            }
            /**
             * <pre>
             *视频时长
             * </pre>
             *
             * <code>uint64 duration = 5;</code>
             */
            public Builder setDuration(long value) {
                copyOnWrite();
                // Passes the long through unchanged.
                instance.setDuration(value);
                return this;
            }
            /**
             * <pre>
             *视频时长
             * </pre>
             *
             * <code>uint64 duration = 5;</code>
             */
            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            /**
             * <pre>
             *视频类型
             * </pre>
             *
             * <code>string videoType = 6;</code>
             */
            public String getVideoType() {
                return instance.getVideoType();
            }
            /**
             * <pre>
             *视频类型
             * </pre>
             *
             * <code>string videoType = 6;</code>
             */
            public ByteString
            getVideoTypeBytes() {
                return instance.getVideoTypeBytes();
            }
            /**
             * <pre>
             *视频类型
             * </pre>
             *
             * <code>string videoType = 6;</code>
             */
            public Builder setVideoType(
                    String value) {
                copyOnWrite();
                instance.setVideoType(value);
                return this;
            }
            /**
             * <pre>
             *视频类型
             * </pre>
             *
             * <code>string videoType = 6;</code>
             */
            public Builder clearVideoType() {
                copyOnWrite();
                instance.clearVideoType();
                return this;
            }
            /**
             * <pre>
             *视频类型
             * </pre>
             *
             * <code>string videoType = 6;</code>
             */
            public Builder setVideoTypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVideoTypeBytes(value);
                return this;
            }

            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 7;</code>
             */
            public String getTitle() {
                return instance.getTitle();
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 7;</code>
             */
            public ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 7;</code>
             */
            public Builder setTitle(
                    String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 7;</code>
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 7;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            /**
             * <pre>
             *查看次数
             * </pre>
             *
             * <code>uint32 viewCount = 8;</code>
             */
            public int getViewCount() {
                return instance.getViewCount();
            }
            /**
             * <pre>
             *查看次数
             * </pre>
             *
             * <code>uint32 viewCount = 8;</code>
             */
            public Builder setViewCount(int value) {
                copyOnWrite();
                // Any int is accepted; the wire treats it as unsigned.
                instance.setViewCount(value);
                return this;
            }
            /**
             * <pre>
             *查看次数
             * </pre>
             *
             * <code>uint32 viewCount = 8;</code>
             */
            public Builder clearViewCount() {
                copyOnWrite();
                instance.clearViewCount();
                return this;
            }

            /**
             * <pre>
             *评论数量
             * </pre>
             *
             * <code>uint32 commentCount = 9;</code>
             */
            public int getCommentCount() {
                return instance.getCommentCount();
            }
            /**
             * <pre>
             *评论数量
             * </pre>
             *
             * <code>uint32 commentCount = 9;</code>
             */
            public Builder setCommentCount(int value) {
                copyOnWrite();
                instance.setCommentCount(value);
                return this;
            }
            /**
             * <pre>
             *评论数量
             * </pre>
             *
             * <code>uint32 commentCount = 9;</code>
             */
            public Builder clearCommentCount() {
                copyOnWrite();
                instance.clearCommentCount();
                return this;
            }

            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 10;</code>
             */
            public String getPublishTime() {
                return instance.getPublishTime();
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 10;</code>
             */
            public ByteString
            getPublishTimeBytes() {
                return instance.getPublishTimeBytes();
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 10;</code>
             */
            public Builder setPublishTime(
                    String value) {
                copyOnWrite();
                instance.setPublishTime(value);
                return this;
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 10;</code>
             */
            public Builder clearPublishTime() {
                copyOnWrite();
                instance.clearPublishTime();
                return this;
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 10;</code>
             */
            public Builder setPublishTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPublishTimeBytes(value);
                return this;
            }

            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public boolean hasMttInfo() {
                return instance.hasMttInfo();
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public MttIdentitySign getMttInfo() {
                return instance.getMttInfo();
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder setMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Stores the given nested message reference rather than a copy; null throws
                // NullPointerException.
                instance.setMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder setMttInfo(
                    MttIdentitySign.Builder builderForValue) {
                copyOnWrite();
                // Builds the nested builder now, capturing its current fields.
                instance.setMttInfo(builderForValue);
                return this;
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder mergeMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Merges into an existing nested value instead of replacing it.
                instance.mergeMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder clearMttInfo() {  copyOnWrite();
                // Clears to absent; getMttInfo then returns the shared default.
                instance.clearMttInfo();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Runtime dispatch for VideoInfo.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VideoInfo();
                }
                case IS_INITIALIZED: {
                    // Always answers initialized; no field here can be uninitialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No repeated or map fields, so freezing has nothing to do.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    VideoInfo other = (VideoInfo) arg1;
                    // Merge presence flags are non-zero for numbers and non-empty for strings, so
                    // zeros and empty strings in other never overwrite values here.
                    videoId_ = visitor.visitLong(videoId_ != 0L, videoId_,
                            other.videoId_ != 0L, other.videoId_);
                    pictures_ = visitor.visitString(!pictures_.isEmpty(), pictures_,
                            !other.pictures_.isEmpty(), other.pictures_);
                    playUrl_ = visitor.visitString(!playUrl_.isEmpty(), playUrl_,
                            !other.playUrl_.isEmpty(), other.playUrl_);
                    digest_ = visitor.visitString(!digest_.isEmpty(), digest_,
                            !other.digest_.isEmpty(), other.digest_);
                    duration_ = visitor.visitLong(duration_ != 0L, duration_,
                            other.duration_ != 0L, other.duration_);
                    videoType_ = visitor.visitString(!videoType_.isEmpty(), videoType_,
                            !other.videoType_.isEmpty(), other.videoType_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    viewCount_ = visitor.visitInt(viewCount_ != 0, viewCount_,
                            other.viewCount_ != 0, other.viewCount_);
                    commentCount_ = visitor.visitInt(commentCount_ != 0, commentCount_,
                            other.commentCount_ != 0, other.commentCount_);
                    publishTime_ = visitor.visitString(!publishTime_.isEmpty(), publishTime_,
                            !other.publishTime_.isEmpty(), other.publishTime_);
                    // Nested mttInfo values are combined when both sides have one.
                    mttInfo_ = visitor.visitMessage(mttInfo_, other.mttInfo_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads fields in any order until readTag returns 0.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as a varint; repeated occurrences overwrite, so
                                // the last wins.
                                case 8: {

                                    videoId_ = input.readUInt64();
                                    break;
                                }
                                // Tag 18 is field 2 length-delimited, 2 << 3 | 2, then 26 and 34
                                // for fields 3 and 4.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    pictures_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    playUrl_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    digest_ = s;
                                    break;
                                }
                                // Tag 40 is field 5, a uint64 varint, 5 << 3 | 0.
                                case 40: {

                                    duration_ = input.readUInt64();
                                    break;
                                }
                                // Tag 50 is field 6, 6 << 3 | 2, and tag 58 below is field 7.
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    videoType_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                // Tag 64 is field 8 and tag 72 field 9, both uint32 varints;
                                // readUInt32 keeps only the low 32 bits of a longer value.
                                case 64: {

                                    viewCount_ = input.readUInt32();
                                    break;
                                }
                                case 72: {

                                    commentCount_ = input.readUInt32();
                                    break;
                                }
                                // Tag 82 is field 10 length-delimited, 10 << 3 | 2.
                                case 82: {
                                    String s = input.readStringRequireUtf8();

                                    publishTime_ = s;
                                    break;
                                }
                                // Tag 90 is field 11; a second occurrence is merged over the first
                                // through subBuilder.
                                case 90: {
                                    MttIdentitySign.Builder subBuilder = null;
                                    if (mttInfo_ != null) {
                                        subBuilder = mttInfo_.toBuilder();
                                    }
                                    // Parses the length-prefixed nested bytes with
                                    // MttIdentitySign's parser.
                                    mttInfo_ = input.readMessage(MttIdentitySign.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(mttInfo_);
                                        mttInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    // Unknown or mismatched tags are skipped; skipField returns
                                    // false only for an end-group tag.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps with the partial message attached, since this method cannot
                            // throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Any other I/O failure is turned into InvalidProtocolBufferException
                            // carrying the same text.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached by fall-through from MERGE_FROM_STREAM, returning the default while the
                // parsed values remain in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the shared parser once, guarded by a recheck under the class lock.
                    if (PARSER == null) {    synchronized (VideoInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<VideoInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Shared frozen default VideoInfo used for parsing, building and getDefaultInstance.
         */
        private static final VideoInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VideoInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static VideoInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set once in GET_PARSER and read without locking because it is volatile.
         */
        private static volatile Parser<VideoInfo> PARSER;

        public static Parser<VideoInfo> parser() {
            // Returns the lazily created shared parser via GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view of VideoInfo's fields shared with its Builder.
     */
    public interface VideoInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         *视频id
         * </pre>
         *
         * <code>uint64 videoId = 1;</code>
         */
        long getVideoId();

        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        String getPictures();
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 2;</code>
         */
        ByteString
        getPicturesBytes();

        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        String getPlayUrl();
        /**
         * <pre>
         *视频地址
         * </pre>
         *
         * <code>string playUrl = 3;</code>
         */
        ByteString
        getPlayUrlBytes();

        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        String getDigest();
        /**
         * <pre>
         *摘要
         * </pre>
         *
         * <code>string digest = 4;</code>
         */
        ByteString
        getDigestBytes();

        /**
         * <pre>
         *视频时长
         * </pre>
         *
         * <code>uint64 duration = 5;</code>
         */
        long getDuration();

        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        String getVideoType();
        /**
         * <pre>
         *视频类型
         * </pre>
         *
         * <code>string videoType = 6;</code>
         */
        ByteString
        getVideoTypeBytes();

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        String getTitle();
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 7;</code>
         */
        ByteString
        getTitleBytes();

        /**
         * <pre>
         *查看次数
         * </pre>
         *
         * <code>uint32 viewCount = 8;</code>
         */
        int getViewCount();

        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint32 commentCount = 9;</code>
         */
        int getCommentCount();

        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        String getPublishTime();
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 10;</code>
         */
        ByteString
        getPublishTimeBytes();

        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        boolean hasMttInfo();
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        MttIdentitySign getMttInfo();
    }
    /**
     *文章信息
     **/
    public static final class TextInfo extends GeneratedMessageLite<TextInfo,TextInfo.Builder>  implements TextInfoOrBuilder{

        /**
         * TextInfo holds nine fields: a uint64 id, five strings, two uint64 counts and a nested
         * MttIdentitySign. Field numbers run 1 to 8 and then jump to 11, so tags for fields 9 and
         * 10 fall to the skip branch when parsing.
         */
        private TextInfo(){

        }


        /**
         * <pre>
         *文章id
         * </pre>
         *
         * <code>uint64 textId = 1;</code>
         */
        public static final int TEXTID_FIELD_NUMBER = 1;
        /**
         * Field 1, a uint64 held in a long, with zero meaning absent.
         */
        private long textId_;
        /**
         * <pre>
         *文章id
         * </pre>
         *
         * <code>uint64 textId = 1;</code>
         */
        public long getTextId() {
            return textId_;
        }
        /**
         * <pre>
         *文章id
         * </pre>
         *
         * <code>uint64 textId = 1;</code>
         */
        private void setTextId(long value) {

            // No validation; values from 2^63 up are simply negative longs here.
            textId_ = value;
        }
        /**
         * <pre>
         *文章id
         * </pre>
         *
         * <code>uint64 textId = 1;</code>
         */
        private void clearTextId() {

            textId_ = 0L;
        }

        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        public static final int TITLE_FIELD_NUMBER = 2;
        /**
         * Field 2 string; here title has number 2, unlike VideoInfo where it is 7.
         */
        private String title_ = "";
        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        public String getTitle() {
            return title_;
        }
        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        public ByteString
        getTitleBytes() {
            // Builds a new UTF-8 ByteString on each call.
            return ByteString.copyFromUtf8(title_);
        }
        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        private void setTitle(
                String value) {
            // NullPointerException for null, with the field left untouched.
            Objects.requireNonNull(value);

            title_ = value;
        }
        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }
        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        private void setTitleBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // IllegalArgumentException for invalid UTF-8, thrown before the field is assigned.
            checkByteStringIsUtf8(value);

            title_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        public static final int PICTURES_FIELD_NUMBER = 3;
        /**
         * Field 3, one string value, written as a single length-delimited field.
         */
        private String pictures_ = "";
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        public String getPictures() {
            return pictures_;
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        public ByteString
        getPicturesBytes() {
            return ByteString.copyFromUtf8(pictures_);
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        private void setPictures(
                String value) {
            Objects.requireNonNull(value);

            pictures_ = value;
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        private void clearPictures() {

            pictures_ = getDefaultInstance().getPictures();
        }
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        private void setPicturesBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            pictures_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        public static final int AUTHOR_FIELD_NUMBER = 4;
        /**
         * Field 4 text with the never-null, empty-means-absent rule.
         */
        private String author_ = "";
        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        public String getAuthor() {
            return author_;
        }
        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        public ByteString
        getAuthorBytes() {
            return ByteString.copyFromUtf8(author_);
        }
        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        private void setAuthor(
                String value) {
            Objects.requireNonNull(value);

            author_ = value;
        }
        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        private void clearAuthor() {

            author_ = getDefaultInstance().getAuthor();
        }
        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        private void setAuthorBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            author_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        public static final int HREFURL_FIELD_NUMBER = 5;
        /**
         * Field 5 string; its content is stored as given, with no URL parsing.
         */
        private String hrefUrl_ = "";
        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        public String getHrefUrl() {
            return hrefUrl_;
        }
        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        public ByteString
        getHrefUrlBytes() {
            return ByteString.copyFromUtf8(hrefUrl_);
        }
        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        private void setHrefUrl(
                String value) {
            Objects.requireNonNull(value);

            hrefUrl_ = value;
        }
        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        private void clearHrefUrl() {

            hrefUrl_ = getDefaultInstance().getHrefUrl();
        }
        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        private void setHrefUrlBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            hrefUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *浏览量
         * </pre>
         *
         * <code>uint64 viewCount = 6;</code>
         */
        public static final int VIEWCOUNT_FIELD_NUMBER = 6;
        /**
         * Field 6, a uint64 in a long, so unlike VideoInfo's uint32 viewCount it holds counts past
         * 2^32 without losing high bits.
         */
        private long viewCount_;
        /**
         * <pre>
         *浏览量
         * </pre>
         *
         * <code>uint64 viewCount = 6;</code>
         */
        public long getViewCount() {
            return viewCount_;
        }
        /**
         * <pre>
         *浏览量
         * </pre>
         *
         * <code>uint64 viewCount = 6;</code>
         */
        private void setViewCount(long value) {

            viewCount_ = value;
        }
        /**
         * <pre>
         *浏览量
         * </pre>
         *
         * <code>uint64 viewCount = 6;</code>
         */
        private void clearViewCount() {

            viewCount_ = 0L;
        }

        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint64 commentCount = 7;</code>
         */
        public static final int COMMENTCOUNT_FIELD_NUMBER = 7;
        /**
         * Field 7, another uint64 count in a long.
         */
        private long commentCount_;
        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint64 commentCount = 7;</code>
         */
        public long getCommentCount() {
            return commentCount_;
        }
        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint64 commentCount = 7;</code>
         */
        private void setCommentCount(long value) {

            commentCount_ = value;
        }
        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint64 commentCount = 7;</code>
         */
        private void clearCommentCount() {

            commentCount_ = 0L;
        }

        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        public static final int PUBLISHTIME_FIELD_NUMBER = 8;
        /**
         * Field 8 text; no time format is enforced.
         */
        private String publishTime_ = "";
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        public String getPublishTime() {
            return publishTime_;
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        public ByteString
        getPublishTimeBytes() {
            return ByteString.copyFromUtf8(publishTime_);
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        private void setPublishTime(
                String value) {
            Objects.requireNonNull(value);

            publishTime_ = value;
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        private void clearPublishTime() {

            publishTime_ = getDefaultInstance().getPublishTime();
        }
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        private void setPublishTimeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            publishTime_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public static final int MTTINFO_FIELD_NUMBER = 11;
        /**
         * Field 11, the nested MttIdentitySign, null while absent.
         */
        private MttIdentitySign mttInfo_;
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public boolean hasMttInfo() {
            return mttInfo_ != null;
        }
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        public MttIdentitySign getMttInfo() {
            // The shared default is returned when absent, so this never yields null.
            return mttInfo_ == null ? MttIdentitySign.getDefaultInstance() : mttInfo_;
        }
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void setMttInfo(MttIdentitySign value) {
            // Null is refused with NullPointerException.
            Objects.requireNonNull(value);
            mttInfo_ = value;
        }
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void setMttInfo(MttIdentitySign.Builder builderForValue) {
            // Builds the supplied builder immediately.
            mttInfo_ = builderForValue.build();
        }
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void mergeMttInfo(MttIdentitySign value) {
            // Replace when absent or default; otherwise merge, with value's non-default fields
            // winning over the current ones.
            if (mttInfo_ != null &&
                    mttInfo_ != MttIdentitySign.getDefaultInstance()) {
                mttInfo_ =
                        MttIdentitySign.newBuilder(mttInfo_).mergeFrom(value).buildPartial();
            } else {
                mttInfo_ = value;
            }
        }
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        private void clearMttInfo() {  mttInfo_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields 1 to 8 in order, then 11; a field is written only when it differs from
            // its default, matching the tests in getSerializedSize.
            if (textId_ != 0L) {
                output.writeUInt64(1, textId_);
            }
            if (!title_.isEmpty()) {
                output.writeString(2, getTitle());
            }
            if (!pictures_.isEmpty()) {
                output.writeString(3, getPictures());
            }
            if (!author_.isEmpty()) {
                output.writeString(4, getAuthor());
            }
            if (!hrefUrl_.isEmpty()) {
                output.writeString(5, getHrefUrl());
            }
            // uint64 counts use writeUInt64; a count of 1000 takes 2 varint bytes after its tag.
            if (viewCount_ != 0L) {
                output.writeUInt64(6, viewCount_);
            }
            if (commentCount_ != 0L) {
                output.writeUInt64(7, commentCount_);
            }
            if (!publishTime_.isEmpty()) {
                output.writeString(8, getPublishTime());
            }
            if (mttInfo_ != null) {
                output.writeMessage(11, getMttInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // Return the memoized size unless it still holds the -1 sentinel.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: textId 5 adds 2, author "ab" adds 4, commentCount 1000 adds 3, and
            // an mttInfo whose only set field is id 300 adds 1 + 1 + 3 = 5, for 14 in all.
            size = 0;
            if (textId_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, textId_);
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (!pictures_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPictures());
            }
            if (!author_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getAuthor());
            }
            if (!hrefUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getHrefUrl());
            }
            if (viewCount_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(6, viewCount_);
            }
            if (commentCount_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(7, commentCount_);
            }
            if (!publishTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getPublishTime());
            }
            if (mttInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(11, getMttInfo());
            }
            // Cached for the early return on later calls.
            memoizedSerializedSize = size;
            return size;
        }

        public static TextInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parsing goes through the base helper with DEFAULT_INSTANCE as the prototype.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TextInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TextInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // The array is one message; repeated scalar tags within it overwrite, while nested
            // mttInfo occurrences merge.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TextInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TextInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TextInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TextInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TextInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TextInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TextInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder from the default.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TextInfo prototype) {
            // Builder holding prototype merged over the empty default.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for TextInfo; mutators copy, delegate to the private setter, and return this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TextInfo, Builder> implements
                TextInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *文章id
             * </pre>
             *
             * <code>uint64 textId = 1;</code>
             */
            public long getTextId() {
                return instance.getTextId();
            }
            /**
             * <pre>
             *文章id
             * </pre>
             *
             * <code>uint64 textId = 1;</code>
             */
            public Builder setTextId(long value) {
                // Copy-on-write keeps messages from earlier build() calls unchanged.
                copyOnWrite();
                instance.setTextId(value);
                return this;
            }
            /**
             * <pre>
             *文章id
             * </pre>
             *
             * <code>uint64 textId = 1;</code>
             */
            public Builder clearTextId() {
                copyOnWrite();
                instance.clearTextId();
                return this;
            }

            /**
             * <pre>
             *文章标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public String getTitle() {
                return instance.getTitle();
            }
            /**
             * <pre>
             *文章标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }
            /**
             * <pre>
             *文章标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public Builder setTitle(
                    String value) {
                copyOnWrite();
                // Null raises NullPointerException in the private setter.
                instance.setTitle(value);
                return this;
            }
            /**
             * <pre>
             *文章标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * <pre>
             *文章标题
             * </pre>
             *
             * <code>string title = 2;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 raises IllegalArgumentException in the private setter.
                instance.setTitleBytes(value);
                return this;
            }

            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 3;</code>
             */
            public String getPictures() {
                return instance.getPictures();
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 3;</code>
             */
            public ByteString
            getPicturesBytes() {
                return instance.getPicturesBytes();
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 3;</code>
             */
            public Builder setPictures(
                    String value) {
                copyOnWrite();
                instance.setPictures(value);
                return this;
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 3;</code>
             */
            public Builder clearPictures() {
                copyOnWrite();
                instance.clearPictures();
                return this;
            }
            /**
             * <pre>
             *图片
             * </pre>
             *
             * <code>string pictures = 3;</code>
             */
            public Builder setPicturesBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPicturesBytes(value);
                return this;
            }

            /**
             * <pre>
             *作者
             * </pre>
             *
             * <code>string author = 4;</code>
             */
            public String getAuthor() {
                return instance.getAuthor();
            }
            /**
             * <pre>
             *作者
             * </pre>
             *
             * <code>string author = 4;</code>
             */
            public ByteString
            getAuthorBytes() {
                return instance.getAuthorBytes();
            }
            /**
             * <pre>
             *作者
             * </pre>
             *
             * <code>string author = 4;</code>
             */
            public Builder setAuthor(
                    String value) {
                copyOnWrite();
                instance.setAuthor(value);
                return this;
            }
            /**
             * <pre>
             *作者
             * </pre>
             *
             * <code>string author = 4;</code>
             */
            public Builder clearAuthor() {
                copyOnWrite();
                instance.clearAuthor();
                return this;
            }
            /**
             * <pre>
             *作者
             * </pre>
             *
             * <code>string author = 4;</code>
             */
            public Builder setAuthorBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAuthorBytes(value);
                return this;
            }

            /**
             * <pre>
             *h5地址
             * </pre>
             *
             * <code>string hrefUrl = 5;</code>
             */
            public String getHrefUrl() {
                return instance.getHrefUrl();
            }
            /**
             * <pre>
             *h5地址
             * </pre>
             *
             * <code>string hrefUrl = 5;</code>
             */
            public ByteString
            getHrefUrlBytes() {
                return instance.getHrefUrlBytes();
            }
            /**
             * <pre>
             *h5地址
             * </pre>
             *
             * <code>string hrefUrl = 5;</code>
             */
            public Builder setHrefUrl(
                    String value) {
                copyOnWrite();
                instance.setHrefUrl(value);
                return this;
            }
            /**
             * <pre>
             *h5地址
             * </pre>
             *
             * <code>string hrefUrl = 5;</code>
             */
            public Builder clearHrefUrl() {
                copyOnWrite();
                instance.clearHrefUrl();
                return this;
            }
            /**
             * <pre>
             *h5地址
             * </pre>
             *
             * <code>string hrefUrl = 5;</code>
             */
            public Builder setHrefUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHrefUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             *浏览量
             * </pre>
             *
             * <code>uint64 viewCount = 6;</code>
             */
            public long getViewCount() {
                return instance.getViewCount();
            }
            /**
             * <pre>
             *浏览量
             * </pre>
             *
             * <code>uint64 viewCount = 6;</code>
             */
            public Builder setViewCount(long value) {
                copyOnWrite();
                // Any long is accepted and written as an unsigned 64-bit varint.
                instance.setViewCount(value);
                return this;
            }
            /**
             * <pre>
             *浏览量
             * </pre>
             *
             * <code>uint64 viewCount = 6;</code>
             */
            public Builder clearViewCount() {
                copyOnWrite();
                instance.clearViewCount();
                return this;
            }

            /**
             * <pre>
             *评论数量
             * </pre>
             *
             * <code>uint64 commentCount = 7;</code>
             */
            public long getCommentCount() {
                return instance.getCommentCount();
            }
            /**
             * <pre>
             *评论数量
             * </pre>
             *
             * <code>uint64 commentCount = 7;</code>
             */
            public Builder setCommentCount(long value) {
                copyOnWrite();
                instance.setCommentCount(value);
                return this;
            }
            /**
             * <pre>
             *评论数量
             * </pre>
             *
             * <code>uint64 commentCount = 7;</code>
             */
            public Builder clearCommentCount() {
                copyOnWrite();
                instance.clearCommentCount();
                return this;
            }

            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 8;</code>
             */
            public String getPublishTime() {
                return instance.getPublishTime();
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 8;</code>
             */
            public ByteString
            getPublishTimeBytes() {
                return instance.getPublishTimeBytes();
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 8;</code>
             */
            public Builder setPublishTime(
                    String value) {
                copyOnWrite();
                instance.setPublishTime(value);
                return this;
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 8;</code>
             */
            public Builder clearPublishTime() {
                copyOnWrite();
                instance.clearPublishTime();
                return this;
            }
            /**
             * <pre>
             *发布时间
             * </pre>
             *
             * <code>string publishTime = 8;</code>
             */
            public Builder setPublishTimeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPublishTimeBytes(value);
                return this;
            }

            /**
             * <pre>
             *mtt的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public boolean hasMttInfo() {
                return instance.hasMttInfo();
            }
            /**
             * <pre>
             *mtt的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public MttIdentitySign getMttInfo() {
                return instance.getMttInfo();
            }
            /**
             * <pre>
             *mtt的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder setMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Stores the nested message reference as given.
                instance.setMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *mtt的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder setMttInfo(
                    MttIdentitySign.Builder builderForValue) {
                copyOnWrite();
                // A snapshot of the nested builder is taken by building it now.
                instance.setMttInfo(builderForValue);
                return this;
            }
            /**
             * <pre>
             *mtt的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder mergeMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Combines with any existing nested value.
                instance.mergeMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *mtt的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 11;</code>
             */
            public Builder clearMttInfo() {  copyOnWrite();
                // Back to absent; getMttInfo then gives the shared default.
                instance.clearMttInfo();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Runtime dispatch for TextInfo.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TextInfo();
                }
                case IS_INITIALIZED: {
                    // The initialization check always succeeds for this type.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing mutable to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TextInfo other = (TextInfo) arg1;
                    // Merge uses non-zero and non-empty tests as presence, so default values in
                    // other leave this message's values alone.
                    textId_ = visitor.visitLong(textId_ != 0L, textId_,
                            other.textId_ != 0L, other.textId_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    pictures_ = visitor.visitString(!pictures_.isEmpty(), pictures_,
                            !other.pictures_.isEmpty(), other.pictures_);
                    author_ = visitor.visitString(!author_.isEmpty(), author_,
                            !other.author_.isEmpty(), other.author_);
                    hrefUrl_ = visitor.visitString(!hrefUrl_.isEmpty(), hrefUrl_,
                            !other.hrefUrl_.isEmpty(), other.hrefUrl_);
                    viewCount_ = visitor.visitLong(viewCount_ != 0L, viewCount_,
                            other.viewCount_ != 0L, other.viewCount_);
                    commentCount_ = visitor.visitLong(commentCount_ != 0L, commentCount_,
                            other.commentCount_ != 0L, other.commentCount_);
                    publishTime_ = visitor.visitString(!publishTime_.isEmpty(), publishTime_,
                            !other.publishTime_.isEmpty(), other.publishTime_);
                    // Nested values are combined when both exist, otherwise the existing one is
                    // kept.
                    mttInfo_ = visitor.visitMessage(mttInfo_, other.mttInfo_);
                    return this;
                }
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
                                // Tag 8 is field 1 as a varint; later repeats overwrite.
                                case 8: {

                                    textId_ = input.readUInt64();
                                    break;
                                }
                                // Tags 18, 26, 34 and 42 are fields 2 to 5, each length-delimited,
                                // n << 3 | 2.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    pictures_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    author_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    hrefUrl_ = s;
                                    break;
                                }
                                // Tag 48 is field 6 and tag 56 field 7, both uint64 varints.
                                case 48: {

                                    viewCount_ = input.readUInt64();
                                    break;
                                }
                                case 56: {

                                    commentCount_ = input.readUInt64();
                                    break;
                                }
                                // Tag 66 is field 8 length-delimited, 8 << 3 | 2.
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    publishTime_ = s;
                                    break;
                                }
                                // Tag 90 is field 11, 11 << 3 | 2; a repeat merges into the
                                // earlier nested value.
                                case 90: {
                                    MttIdentitySign.Builder subBuilder = null;
                                    if (mttInfo_ != null) {
                                        subBuilder = mttInfo_.toBuilder();
                                    }
                                    // The length-prefixed nested bytes are parsed by
                                    // MttIdentitySign's parser.
                                    mttInfo_ = input.readMessage(MttIdentitySign.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(mttInfo_);
                                        mttInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    // Other tags, among them those of fields 9 and 10, which this
                                    // type does not define, are skipped.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partial message and wraps, since dynamicMethod throws
                            // no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Other IOExceptions become InvalidProtocolBufferException first.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Fall-through target after the stream loop; parsed values stay in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation of the shared parser.
                    if (PARSER == null) {    synchronized (TextInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<TextInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Frozen shared default TextInfo.
         */
        private static final TextInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TextInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static TextInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Lazily filled by GET_PARSER; volatile for cross-thread visibility.
         */
        private static volatile Parser<TextInfo> PARSER;

        public static Parser<TextInfo> parser() {
            // Delegates to GET_PARSER through getParserForType.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors common to TextInfo and its Builder.
     */
    public interface TextInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         *文章id
         * </pre>
         *
         * <code>uint64 textId = 1;</code>
         */
        long getTextId();

        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        String getTitle();
        /**
         * <pre>
         *文章标题
         * </pre>
         *
         * <code>string title = 2;</code>
         */
        ByteString
        getTitleBytes();

        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        String getPictures();
        /**
         * <pre>
         *图片
         * </pre>
         *
         * <code>string pictures = 3;</code>
         */
        ByteString
        getPicturesBytes();

        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        String getAuthor();
        /**
         * <pre>
         *作者
         * </pre>
         *
         * <code>string author = 4;</code>
         */
        ByteString
        getAuthorBytes();

        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        String getHrefUrl();
        /**
         * <pre>
         *h5地址
         * </pre>
         *
         * <code>string hrefUrl = 5;</code>
         */
        ByteString
        getHrefUrlBytes();

        /**
         * <pre>
         *浏览量
         * </pre>
         *
         * <code>uint64 viewCount = 6;</code>
         */
        long getViewCount();

        /**
         * <pre>
         *评论数量
         * </pre>
         *
         * <code>uint64 commentCount = 7;</code>
         */
        long getCommentCount();

        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        String getPublishTime();
        /**
         * <pre>
         *发布时间
         * </pre>
         *
         * <code>string publishTime = 8;</code>
         */
        ByteString
        getPublishTimeBytes();

        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        boolean hasMttInfo();
        /**
         * <pre>
         *mtt的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 11;</code>
         */
        MttIdentitySign getMttInfo();
    }
    /**
     *话题信息
     **/
    public static final class TopicInfo extends GeneratedMessageLite<TopicInfo,TopicInfo.Builder>  implements TopicInfoOrBuilder{

        /**
         * TopicInfo has seven fields: three uint64 values, three strings and a boolean, and no
         * nested message, so presence never depends on null.
         */
        private TopicInfo(){

        }


        /**
         * <pre>
         *话题id
         * </pre>
         *
         * <code>uint64 topicId = 1;</code>
         */
        public static final int TOPICID_FIELD_NUMBER = 1;
        /**
         * Field 1, a uint64 in a long; zero is not written.
         */
        private long topicId_;
        /**
         * <pre>
         *话题id
         * </pre>
         *
         * <code>uint64 topicId = 1;</code>
         */
        public long getTopicId() {
            return topicId_;
        }
        /**
         * <pre>
         *话题id
         * </pre>
         *
         * <code>uint64 topicId = 1;</code>
         */
        private void setTopicId(long value) {

            topicId_ = value;
        }
        /**
         * <pre>
         *话题id
         * </pre>
         *
         * <code>uint64 topicId = 1;</code>
         */
        private void clearTopicId() {

            topicId_ = 0L;
        }

        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        public static final int PICTURE_FIELD_NUMBER = 2;
        /**
         * Field 2 string, never null, omitted when empty.
         */
        private String picture_ = "";
        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        public String getPicture() {
            return picture_;
        }
        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        public ByteString
        getPictureBytes() {
            // UTF-8 encoded anew on each call.
            return ByteString.copyFromUtf8(picture_);
        }
        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        private void setPicture(
                String value) {
            // Null is rejected before assignment.
            Objects.requireNonNull(value);

            picture_ = value;
        }
        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        private void clearPicture() {

            picture_ = getDefaultInstance().getPicture();
        }
        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        private void setPictureBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 is rejected with IllegalArgumentException.
            checkByteStringIsUtf8(value);

            picture_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *订阅数量
         * </pre>
         *
         * <code>uint64 subscribeCount = 3;</code>
         */
        public static final int SUBSCRIBECOUNT_FIELD_NUMBER = 3;
        /**
         * Field 3, a uint64 count in a long.
         */
        private long subscribeCount_;
        /**
         * <pre>
         *订阅数量
         * </pre>
         *
         * <code>uint64 subscribeCount = 3;</code>
         */
        public long getSubscribeCount() {
            return subscribeCount_;
        }
        /**
         * <pre>
         *订阅数量
         * </pre>
         *
         * <code>uint64 subscribeCount = 3;</code>
         */
        private void setSubscribeCount(long value) {

            subscribeCount_ = value;
        }
        /**
         * <pre>
         *订阅数量
         * </pre>
         *
         * <code>uint64 subscribeCount = 3;</code>
         */
        private void clearSubscribeCount() {

            subscribeCount_ = 0L;
        }

        /**
         * <pre>
         *资源数目
         * </pre>
         *
         * <code>uint64 resourceCount = 4;</code>
         */
        public static final int RESOURCECOUNT_FIELD_NUMBER = 4;
        /**
         * Field 4, a uint64 count in a long; nothing ties it to any other field.
         */
        private long resourceCount_;
        /**
         * <pre>
         *资源数目
         * </pre>
         *
         * <code>uint64 resourceCount = 4;</code>
         */
        public long getResourceCount() {
            return resourceCount_;
        }
        /**
         * <pre>
         *资源数目
         * </pre>
         *
         * <code>uint64 resourceCount = 4;</code>
         */
        private void setResourceCount(long value) {

            resourceCount_ = value;
        }
        /**
         * <pre>
         *资源数目
         * </pre>
         *
         * <code>uint64 resourceCount = 4;</code>
         */
        private void clearResourceCount() {

            resourceCount_ = 0L;
        }

        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        public static final int SUMMARY_FIELD_NUMBER = 5;
        /**
         * Field 5 text, with empty meaning absent.
         */
        private String summary_ = "";
        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        public String getSummary() {
            return summary_;
        }
        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        public ByteString
        getSummaryBytes() {
            return ByteString.copyFromUtf8(summary_);
        }
        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        private void setSummary(
                String value) {
            Objects.requireNonNull(value);

            summary_ = value;
        }
        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        private void clearSummary() {

            summary_ = getDefaultInstance().getSummary();
        }
        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        private void setSummaryBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            summary_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        public static final int TITLE_FIELD_NUMBER = 6;
        /**
         * Field 6 string; here title is number 6, so a TextInfo title (number 2, tag 18) parsed as
         * TopicInfo would land in picture instead.
         */
        private String title_ = "";
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        public String getTitle() {
            return title_;
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        public ByteString
        getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        private void setTitle(
                String value) {
            Objects.requireNonNull(value);

            title_ = value;
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        private void setTitleBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            title_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *当前用户是否订阅过话题
         * </pre>
         *
         * <code>bool subscribe = 7;</code>
         */
        public static final int SUBSCRIBE_FIELD_NUMBER = 7;
        /**
         * Field 7, a boolean; only true is written, so false and unset look the same to a reader.
         */
        private boolean subscribe_;
        /**
         * <pre>
         *当前用户是否订阅过话题
         * </pre>
         *
         * <code>bool subscribe = 7;</code>
         */
        public boolean getSubscribe() {
            return subscribe_;
        }
        /**
         * <pre>
         *当前用户是否订阅过话题
         * </pre>
         *
         * <code>bool subscribe = 7;</code>
         */
        private void setSubscribe(boolean value) {

            subscribe_ = value;
        }
        /**
         * <pre>
         *当前用户是否订阅过话题
         * </pre>
         *
         * <code>bool subscribe = 7;</code>
         */
        private void clearSubscribe() {

            // Clearing and setting false are equivalent.
            subscribe_ = false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields 1 to 7 in order, skipping defaults.
            if (topicId_ != 0L) {
                output.writeUInt64(1, topicId_);
            }
            if (!picture_.isEmpty()) {
                output.writeString(2, getPicture());
            }
            if (subscribeCount_ != 0L) {
                output.writeUInt64(3, subscribeCount_);
            }
            if (resourceCount_ != 0L) {
                output.writeUInt64(4, resourceCount_);
            }
            if (!summary_.isEmpty()) {
                output.writeString(5, getSummary());
            }
            if (!title_.isEmpty()) {
                output.writeString(6, getTitle());
            }
            // A true flag adds tag 56 and the byte 1.
            if (subscribe_) {
                output.writeBool(7, subscribe_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Memoized size unless still -1.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: topicId 42 adds 2, subscribeCount 128 adds 3 because 128 needs two
            // varint bytes, summary "x" adds 3 and subscribe true adds 2, for 10.
            size = 0;
            if (topicId_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, topicId_);
            }
            if (!picture_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getPicture());
            }
            if (subscribeCount_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(3, subscribeCount_);
            }
            if (resourceCount_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(4, resourceCount_);
            }
            if (!summary_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getSummary());
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getTitle());
            }
            if (subscribe_) {
                size += CodedOutputStream.computeBoolSize(7, subscribe_);
            }
            // Stored so later calls return immediately.
            memoizedSerializedSize = size;
            return size;
        }

        public static TopicInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses via the base helper with DEFAULT_INSTANCE.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopicInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopicInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // The whole array is parsed as one message; unknown fields are dropped.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopicInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopicInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TopicInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TopicInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Length-prefixed read for streams of consecutive records.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TopicInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TopicInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TopicInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TopicInfo prototype) {
            // Builder seeded from prototype by merging.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for TopicInfo; each mutator copies, delegates and returns this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TopicInfo, Builder> implements
                TopicInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *话题id
             * </pre>
             *
             * <code>uint64 topicId = 1;</code>
             */
            public long getTopicId() {
                return instance.getTopicId();
            }
            /**
             * <pre>
             *话题id
             * </pre>
             *
             * <code>uint64 topicId = 1;</code>
             */
            public Builder setTopicId(long value) {
                // Copy before write so built messages keep their values.
                copyOnWrite();
                instance.setTopicId(value);
                return this;
            }
            /**
             * <pre>
             *话题id
             * </pre>
             *
             * <code>uint64 topicId = 1;</code>
             */
            public Builder clearTopicId() {
                copyOnWrite();
                instance.clearTopicId();
                return this;
            }

            /**
             * <pre>
             *话题图片
             * </pre>
             *
             * <code>string picture = 2;</code>
             */
            public String getPicture() {
                return instance.getPicture();
            }
            /**
             * <pre>
             *话题图片
             * </pre>
             *
             * <code>string picture = 2;</code>
             */
            public ByteString
            getPictureBytes() {
                return instance.getPictureBytes();
            }
            /**
             * <pre>
             *话题图片
             * </pre>
             *
             * <code>string picture = 2;</code>
             */
            public Builder setPicture(
                    String value) {
                copyOnWrite();
                // Null is rejected by the private setter.
                instance.setPicture(value);
                return this;
            }
            /**
             * <pre>
             *话题图片
             * </pre>
             *
             * <code>string picture = 2;</code>
             */
            public Builder clearPicture() {
                copyOnWrite();
                instance.clearPicture();
                return this;
            }
            /**
             * <pre>
             *话题图片
             * </pre>
             *
             * <code>string picture = 2;</code>
             */
            public Builder setPictureBytes(
                    ByteString value) {
                copyOnWrite();
                // UTF-8 is validated by the private setter.
                instance.setPictureBytes(value);
                return this;
            }

            /**
             * <pre>
             *订阅数量
             * </pre>
             *
             * <code>uint64 subscribeCount = 3;</code>
             */
            public long getSubscribeCount() {
                return instance.getSubscribeCount();
            }
            /**
             * <pre>
             *订阅数量
             * </pre>
             *
             * <code>uint64 subscribeCount = 3;</code>
             */
            public Builder setSubscribeCount(long value) {
                copyOnWrite();
                instance.setSubscribeCount(value);
                return this;
            }
            /**
             * <pre>
             *订阅数量
             * </pre>
             *
             * <code>uint64 subscribeCount = 3;</code>
             */
            public Builder clearSubscribeCount() {
                copyOnWrite();
                instance.clearSubscribeCount();
                return this;
            }

            /**
             * <pre>
             *资源数目
             * </pre>
             *
             * <code>uint64 resourceCount = 4;</code>
             */
            public long getResourceCount() {
                return instance.getResourceCount();
            }
            /**
             * <pre>
             *资源数目
             * </pre>
             *
             * <code>uint64 resourceCount = 4;</code>
             */
            public Builder setResourceCount(long value) {
                copyOnWrite();
                instance.setResourceCount(value);
                return this;
            }
            /**
             * <pre>
             *资源数目
             * </pre>
             *
             * <code>uint64 resourceCount = 4;</code>
             */
            public Builder clearResourceCount() {
                copyOnWrite();
                instance.clearResourceCount();
                return this;
            }

            /**
             * <pre>
             *概述
             * </pre>
             *
             * <code>string summary = 5;</code>
             */
            public String getSummary() {
                return instance.getSummary();
            }
            /**
             * <pre>
             *概述
             * </pre>
             *
             * <code>string summary = 5;</code>
             */
            public ByteString
            getSummaryBytes() {
                return instance.getSummaryBytes();
            }
            /**
             * <pre>
             *概述
             * </pre>
             *
             * <code>string summary = 5;</code>
             */
            public Builder setSummary(
                    String value) {
                copyOnWrite();
                instance.setSummary(value);
                return this;
            }
            /**
             * <pre>
             *概述
             * </pre>
             *
             * <code>string summary = 5;</code>
             */
            public Builder clearSummary() {
                copyOnWrite();
                instance.clearSummary();
                return this;
            }
            /**
             * <pre>
             *概述
             * </pre>
             *
             * <code>string summary = 5;</code>
             */
            public Builder setSummaryBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSummaryBytes(value);
                return this;
            }

            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 6;</code>
             */
            public String getTitle() {
                return instance.getTitle();
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 6;</code>
             */
            public ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 6;</code>
             */
            public Builder setTitle(
                    String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 6;</code>
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * <pre>
             *标题
             * </pre>
             *
             * <code>string title = 6;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            /**
             * <pre>
             *当前用户是否订阅过话题
             * </pre>
             *
             * <code>bool subscribe = 7;</code>
             */
            public boolean getSubscribe() {
                return instance.getSubscribe();
            }
            /**
             * <pre>
             *当前用户是否订阅过话题
             * </pre>
             *
             * <code>bool subscribe = 7;</code>
             */
            public Builder setSubscribe(boolean value) {
                copyOnWrite();
                // false is accepted but, being the default, is not serialized.
                instance.setSubscribe(value);
                return this;
            }
            /**
             * <pre>
             *当前用户是否订阅过话题
             * </pre>
             *
             * <code>bool subscribe = 7;</code>
             */
            public Builder clearSubscribe() {
                copyOnWrite();
                instance.clearSubscribe();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Runtime dispatch for TopicInfo.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TopicInfo();
                }
                case IS_INITIALIZED: {
                    // No nested or required fields, so always initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze for scalar and string fields.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TopicInfo other = (TopicInfo) arg1;
                    // Numbers use non-zero and strings non-empty as presence, so merging defaults
                    // from other keeps this message's values.
                    topicId_ = visitor.visitLong(topicId_ != 0L, topicId_,
                            other.topicId_ != 0L, other.topicId_);
                    picture_ = visitor.visitString(!picture_.isEmpty(), picture_,
                            !other.picture_.isEmpty(), other.picture_);
                    subscribeCount_ = visitor.visitLong(subscribeCount_ != 0L, subscribeCount_,
                            other.subscribeCount_ != 0L, other.subscribeCount_);
                    resourceCount_ = visitor.visitLong(resourceCount_ != 0L, resourceCount_,
                            other.resourceCount_ != 0L, other.resourceCount_);
                    summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
                            !other.summary_.isEmpty(), other.summary_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    // Boolean presence is the value itself; a false in other never clears a true
                    // here.
                    subscribe_ = visitor.visitBoolean(subscribe_, subscribe_,
                            other.subscribe_, other.subscribe_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loop until readTag returns 0 or skipField refuses an end-group tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, a varint; a repeat overwrites.
                                case 8: {

                                    topicId_ = input.readUInt64();
                                    break;
                                }
                                // Tag 18 is field 2 length-delimited, read with UTF-8 validation.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    picture_ = s;
                                    break;
                                }
                                // Tag 24 is field 3, 3 << 3 | 0, and tag 32 is field 4, both
                                // uint64.
                                case 24: {

                                    subscribeCount_ = input.readUInt64();
                                    break;
                                }
                                case 32: {

                                    resourceCount_ = input.readUInt64();
                                    break;
                                }
                                // Tag 42 is field 5 and tag 50 field 6, both strings.
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    summary_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                // Tag 56 is field 7; any non-zero varint reads as true.
                                case 56: {

                                    subscribe_ = input.readBool();
                                    break;
                                }
                                default: {
                                    // Unrecognized tags are skipped and discarded.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps with the partially parsed message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached by fall-through after parsing.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates one shared parser under the class lock.
                    if (PARSER == null) {    synchronized (TopicInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<TopicInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Frozen shared default TopicInfo.
         */
        private static final TopicInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TopicInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static TopicInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Assigned once in GET_PARSER.
         */
        private static volatile Parser<TopicInfo> PARSER;

        public static Parser<TopicInfo> parser() {
            // Returns the shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors for TopicInfo, implemented by the message and its builder.
     */
    public interface TopicInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         *话题id
         * </pre>
         *
         * <code>uint64 topicId = 1;</code>
         */
        long getTopicId();

        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        String getPicture();
        /**
         * <pre>
         *话题图片
         * </pre>
         *
         * <code>string picture = 2;</code>
         */
        ByteString
        getPictureBytes();

        /**
         * <pre>
         *订阅数量
         * </pre>
         *
         * <code>uint64 subscribeCount = 3;</code>
         */
        long getSubscribeCount();

        /**
         * <pre>
         *资源数目
         * </pre>
         *
         * <code>uint64 resourceCount = 4;</code>
         */
        long getResourceCount();

        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        String getSummary();
        /**
         * <pre>
         *概述
         * </pre>
         *
         * <code>string summary = 5;</code>
         */
        ByteString
        getSummaryBytes();

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        String getTitle();
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        ByteString
        getTitleBytes();

        /**
         * <pre>
         *当前用户是否订阅过话题
         * </pre>
         *
         * <code>bool subscribe = 7;</code>
         */
        boolean getSubscribe();
    }
    /**
     *订阅号信息
     **/
    public static final class ServiceNoInfo extends GeneratedMessageLite<ServiceNoInfo,ServiceNoInfo.Builder>  implements ServiceNoInfoOrBuilder{

        /**
         * ServiceNoInfo holds six fields: a uint64 id, two strings, two booleans and a nested
         * MttIdentitySign. Unlike the other three types nesting it, the nested value here is field
         * 6, so its tag is 50 rather than 90.
         */
        private ServiceNoInfo(){

        }


        /**
         * <pre>
         *订阅号id
         * </pre>
         *
         * <code>uint64 servicenoId = 1;</code>
         */
        public static final int SERVICENOID_FIELD_NUMBER = 1;
        /**
         * Field 1, a uint64 in a long, with zero meaning unset.
         */
        private long servicenoId_;
        /**
         * <pre>
         *订阅号id
         * </pre>
         *
         * <code>uint64 servicenoId = 1;</code>
         */
        public long getServicenoId() {
            return servicenoId_;
        }
        /**
         * <pre>
         *订阅号id
         * </pre>
         *
         * <code>uint64 servicenoId = 1;</code>
         */
        private void setServicenoId(long value) {

            servicenoId_ = value;
        }
        /**
         * <pre>
         *订阅号id
         * </pre>
         *
         * <code>uint64 servicenoId = 1;</code>
         */
        private void clearServicenoId() {

            servicenoId_ = 0L;
        }

        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        public static final int SERVICENONAME_FIELD_NUMBER = 2;
        /**
         * Field 2 string, never null, omitted when empty.
         */
        private String servicenoName_ = "";
        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        public String getServicenoName() {
            return servicenoName_;
        }
        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        public ByteString
        getServicenoNameBytes() {
            // Fresh UTF-8 bytes on each call.
            return ByteString.copyFromUtf8(servicenoName_);
        }
        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        private void setServicenoName(
                String value) {
            // Null is rejected with NullPointerException.
            Objects.requireNonNull(value);

            servicenoName_ = value;
        }
        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        private void clearServicenoName() {

            servicenoName_ = getDefaultInstance().getServicenoName();
        }
        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        private void setServicenoNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 is rejected before the field changes.
            checkByteStringIsUtf8(value);

            servicenoName_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        public static final int SERVICENOPIC_FIELD_NUMBER = 3;
        /**
         * Field 3 string under the same rules.
         */
        private String servicenoPic_ = "";
        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        public String getServicenoPic() {
            return servicenoPic_;
        }
        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        public ByteString
        getServicenoPicBytes() {
            return ByteString.copyFromUtf8(servicenoPic_);
        }
        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        private void setServicenoPic(
                String value) {
            Objects.requireNonNull(value);

            servicenoPic_ = value;
        }
        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        private void clearServicenoPic() {

            servicenoPic_ = getDefaultInstance().getServicenoPic();
        }
        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        private void setServicenoPicBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            servicenoPic_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *是否已读
         * </pre>
         *
         * <code>bool read = 4;</code>
         */
        public static final int READ_FIELD_NUMBER = 4;
        /**
         * Field 4 boolean, written only when true, as tag 32 and one byte.
         */
        private boolean read_;
        /**
         * <pre>
         *是否已读
         * </pre>
         *
         * <code>bool read = 4;</code>
         */
        public boolean getRead() {
            return read_;
        }
        /**
         * <pre>
         *是否已读
         * </pre>
         *
         * <code>bool read = 4;</code>
         */
        private void setRead(boolean value) {

            read_ = value;
        }
        /**
         * <pre>
         *是否已读
         * </pre>
         *
         * <code>bool read = 4;</code>
         */
        private void clearRead() {

            read_ = false;
        }

        /**
         * <pre>
         *是否关注过
         * </pre>
         *
         * <code>bool servicenoFollowed = 5;</code>
         */
        public static final int SERVICENOFOLLOWED_FIELD_NUMBER = 5;
        /**
         * Field 5 boolean, written only when true, as tag 40 and one byte.
         */
        private boolean servicenoFollowed_;
        /**
         * <pre>
         *是否关注过
         * </pre>
         *
         * <code>bool servicenoFollowed = 5;</code>
         */
        public boolean getServicenoFollowed() {
            return servicenoFollowed_;
        }
        /**
         * <pre>
         *是否关注过
         * </pre>
         *
         * <code>bool servicenoFollowed = 5;</code>
         */
        private void setServicenoFollowed(boolean value) {

            servicenoFollowed_ = value;
        }
        /**
         * <pre>
         *是否关注过
         * </pre>
         *
         * <code>bool servicenoFollowed = 5;</code>
         */
        private void clearServicenoFollowed() {

            servicenoFollowed_ = false;
        }

        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        public static final int MTTINFO_FIELD_NUMBER = 6;
        /**
         * Field 6, the nested MttIdentitySign; null means absent.
         */
        private MttIdentitySign mttInfo_;
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        public boolean hasMttInfo() {
            return mttInfo_ != null;
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        public MttIdentitySign getMttInfo() {
            // The shared default is returned when absent, so this is never null.
            return mttInfo_ == null ? MttIdentitySign.getDefaultInstance() : mttInfo_;
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        private void setMttInfo(MttIdentitySign value) {
            // Null is refused; use clearMttInfo instead.
            Objects.requireNonNull(value);
            mttInfo_ = value;
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        private void setMttInfo(MttIdentitySign.Builder builderForValue) {
            // Builds the given builder right away.
            mttInfo_ = builderForValue.build();
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        private void mergeMttInfo(MttIdentitySign value) {
            // Replace when nothing real is held; otherwise merge, with value's non-default fields
            // taking over.
            if (mttInfo_ != null &&
                    mttInfo_ != MttIdentitySign.getDefaultInstance()) {
                mttInfo_ =
                        MttIdentitySign.newBuilder(mttInfo_).mergeFrom(value).buildPartial();
            } else {
                mttInfo_ = value;
            }
        }
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        private void clearMttInfo() {  mttInfo_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields 1 to 6 in order, skipping defaults; the condition for each must match
            // getSerializedSize.
            if (servicenoId_ != 0L) {
                output.writeUInt64(1, servicenoId_);
            }
            if (!servicenoName_.isEmpty()) {
                output.writeString(2, getServicenoName());
            }
            if (!servicenoPic_.isEmpty()) {
                output.writeString(3, getServicenoPic());
            }
            if (read_) {
                output.writeBool(4, read_);
            }
            if (servicenoFollowed_) {
                output.writeBool(5, servicenoFollowed_);
            }
            if (mttInfo_ != null) {
                // Nested message under tag 50 with a length prefix.
                output.writeMessage(6, getMttInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // Memoized size unless still -1.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: servicenoId 9 adds 2, servicenoName "abc" adds 5, read true adds 2,
            // and an mttInfo with only accountType 1 set adds 1 + 1 + 2 = 4, for 13.
            size = 0;
            if (servicenoId_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, servicenoId_);
            }
            if (!servicenoName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getServicenoName());
            }
            if (!servicenoPic_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getServicenoPic());
            }
            if (read_) {
                size += CodedOutputStream.computeBoolSize(4, read_);
            }
            if (servicenoFollowed_) {
                size += CodedOutputStream.computeBoolSize(5, servicenoFollowed_);
            }
            if (mttInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(6, getMttInfo());
            }
            // Stored for later calls.
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceNoInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Base-helper parse with DEFAULT_INSTANCE.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceNoInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceNoInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // One message from the whole array; repeated nested tags merge.
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ServiceNoInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ServiceNoInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceNoInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceNoInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceNoInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ServiceNoInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ServiceNoInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ServiceNoInfo prototype) {
            // Builder holding prototype merged over the default.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for ServiceNoInfo; mutators copy, delegate and return this.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ServiceNoInfo, Builder> implements
                ServiceNoInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *订阅号id
             * </pre>
             *
             * <code>uint64 servicenoId = 1;</code>
             */
            public long getServicenoId() {
                return instance.getServicenoId();
            }
            /**
             * <pre>
             *订阅号id
             * </pre>
             *
             * <code>uint64 servicenoId = 1;</code>
             */
            public Builder setServicenoId(long value) {
                // Copying before each change keeps built messages stable.
                copyOnWrite();
                instance.setServicenoId(value);
                return this;
            }
            /**
             * <pre>
             *订阅号id
             * </pre>
             *
             * <code>uint64 servicenoId = 1;</code>
             */
            public Builder clearServicenoId() {
                copyOnWrite();
                instance.clearServicenoId();
                return this;
            }

            /**
             * <pre>
             *订阅号名称
             * </pre>
             *
             * <code>string servicenoName = 2;</code>
             */
            public String getServicenoName() {
                return instance.getServicenoName();
            }
            /**
             * <pre>
             *订阅号名称
             * </pre>
             *
             * <code>string servicenoName = 2;</code>
             */
            public ByteString
            getServicenoNameBytes() {
                return instance.getServicenoNameBytes();
            }
            /**
             * <pre>
             *订阅号名称
             * </pre>
             *
             * <code>string servicenoName = 2;</code>
             */
            public Builder setServicenoName(
                    String value) {
                copyOnWrite();
                // Null raises NullPointerException in the private setter.
                instance.setServicenoName(value);
                return this;
            }
            /**
             * <pre>
             *订阅号名称
             * </pre>
             *
             * <code>string servicenoName = 2;</code>
             */
            public Builder clearServicenoName() {
                copyOnWrite();
                instance.clearServicenoName();
                return this;
            }
            /**
             * <pre>
             *订阅号名称
             * </pre>
             *
             * <code>string servicenoName = 2;</code>
             */
            public Builder setServicenoNameBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 raises IllegalArgumentException.
                instance.setServicenoNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *订阅号图片
             * </pre>
             *
             * <code>string servicenoPic = 3;</code>
             */
            public String getServicenoPic() {
                return instance.getServicenoPic();
            }
            /**
             * <pre>
             *订阅号图片
             * </pre>
             *
             * <code>string servicenoPic = 3;</code>
             */
            public ByteString
            getServicenoPicBytes() {
                return instance.getServicenoPicBytes();
            }
            /**
             * <pre>
             *订阅号图片
             * </pre>
             *
             * <code>string servicenoPic = 3;</code>
             */
            public Builder setServicenoPic(
                    String value) {
                copyOnWrite();
                instance.setServicenoPic(value);
                return this;
            }
            /**
             * <pre>
             *订阅号图片
             * </pre>
             *
             * <code>string servicenoPic = 3;</code>
             */
            public Builder clearServicenoPic() {
                copyOnWrite();
                instance.clearServicenoPic();
                return this;
            }
            /**
             * <pre>
             *订阅号图片
             * </pre>
             *
             * <code>string servicenoPic = 3;</code>
             */
            public Builder setServicenoPicBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServicenoPicBytes(value);
                return this;
            }

            /**
             * <pre>
             *是否已读
             * </pre>
             *
             * <code>bool read = 4;</code>
             */
            public boolean getRead() {
                return instance.getRead();
            }
            /**
             * <pre>
             *是否已读
             * </pre>
             *
             * <code>bool read = 4;</code>
             */
            public Builder setRead(boolean value) {
                copyOnWrite();
                // Setting false equals clearing on the wire.
                instance.setRead(value);
                return this;
            }
            /**
             * <pre>
             *是否已读
             * </pre>
             *
             * <code>bool read = 4;</code>
             */
            public Builder clearRead() {
                copyOnWrite();
                instance.clearRead();
                return this;
            }

            /**
             * <pre>
             *是否关注过
             * </pre>
             *
             * <code>bool servicenoFollowed = 5;</code>
             */
            public boolean getServicenoFollowed() {
                return instance.getServicenoFollowed();
            }
            /**
             * <pre>
             *是否关注过
             * </pre>
             *
             * <code>bool servicenoFollowed = 5;</code>
             */
            public Builder setServicenoFollowed(boolean value) {
                copyOnWrite();
                instance.setServicenoFollowed(value);
                return this;
            }
            /**
             * <pre>
             *是否关注过
             * </pre>
             *
             * <code>bool servicenoFollowed = 5;</code>
             */
            public Builder clearServicenoFollowed() {
                copyOnWrite();
                instance.clearServicenoFollowed();
                return this;
            }

            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 6;</code>
             */
            public boolean hasMttInfo() {
                return instance.hasMttInfo();
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 6;</code>
             */
            public MttIdentitySign getMttInfo() {
                return instance.getMttInfo();
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 6;</code>
             */
            public Builder setMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Stores the reference given.
                instance.setMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 6;</code>
             */
            public Builder setMttInfo(
                    MttIdentitySign.Builder builderForValue) {
                copyOnWrite();
                // The nested builder is built at this moment.
                instance.setMttInfo(builderForValue);
                return this;
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 6;</code>
             */
            public Builder mergeMttInfo(MttIdentitySign value) {
                copyOnWrite();
                // Merges into an existing nested value.
                instance.mergeMttInfo(value);
                return this;
            }
            /**
             * <pre>
             *MTT的身份标识信息
             * </pre>
             *
             * <code>MttIdentitySign mttInfo = 6;</code>
             */
            public Builder clearMttInfo() {  copyOnWrite();
                // Absent again after this; getMttInfo returns the shared default.
                instance.clearMttInfo();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Runtime dispatch for ServiceNoInfo.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceNoInfo();
                }
                case IS_INITIALIZED: {
                    // Always initialized; the nested MttIdentitySign never reports otherwise.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceNoInfo other = (ServiceNoInfo) arg1;
                    // Merge presence: non-zero id and non-empty strings; defaults in other leave
                    // values here intact.
                    servicenoId_ = visitor.visitLong(servicenoId_ != 0L, servicenoId_,
                            other.servicenoId_ != 0L, other.servicenoId_);
                    servicenoName_ = visitor.visitString(!servicenoName_.isEmpty(), servicenoName_,
                            !other.servicenoName_.isEmpty(), other.servicenoName_);
                    servicenoPic_ = visitor.visitString(!servicenoPic_.isEmpty(), servicenoPic_,
                            !other.servicenoPic_.isEmpty(), other.servicenoPic_);
                    // Both booleans use their own value as presence, so merging can turn false
                    // into true but never true into false.
                    read_ = visitor.visitBoolean(read_, read_,
                            other.read_, other.read_);
                    servicenoFollowed_ = visitor.visitBoolean(servicenoFollowed_, servicenoFollowed_,
                            other.servicenoFollowed_, other.servicenoFollowed_);
                    // Nested values combine when both sides have one.
                    mttInfo_ = visitor.visitMessage(mttInfo_, other.mttInfo_);
                    return this;
                }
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
                                // Tag 8 is field 1, a varint; tags 18 and 26 below are fields 2
                                // and 3, length-delimited.
                                case 8: {

                                    servicenoId_ = input.readUInt64();
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    servicenoName_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    servicenoPic_ = s;
                                    break;
                                }
                                // Tag 32 is field 4 and tag 40 field 5; any non-zero varint reads
                                // as true.
                                case 32: {

                                    read_ = input.readBool();
                                    break;
                                }
                                case 40: {

                                    servicenoFollowed_ = input.readBool();
                                    break;
                                }
                                // Tag 50 is field 6, 6 << 3 | 2; a repeated occurrence merges over
                                // the earlier one.
                                case 50: {
                                    MttIdentitySign.Builder subBuilder = null;
                                    if (mttInfo_ != null) {
                                        subBuilder = mttInfo_.toBuilder();
                                    }
                                    // Parses the length-prefixed nested bytes with
                                    // MttIdentitySign's parser.
                                    mttInfo_ = input.readMessage(MttIdentitySign.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(mttInfo_);
                                        mttInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped, including 90, which is mttInfo's
                                    // tag in the other types but not here.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error with this partial message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Fall-through target after the stream loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy shared parser, rechecked under the class lock.
                    if (PARSER == null) {    synchronized (ServiceNoInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ServiceNoInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Frozen shared default ServiceNoInfo.
         */
        private static final ServiceNoInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ServiceNoInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceNoInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set once by GET_PARSER; volatile for visibility.
         */
        private static volatile Parser<ServiceNoInfo> PARSER;

        public static Parser<ServiceNoInfo> parser() {
            // Returns the shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by ServiceNoInfo and its Builder.
     */
    public interface ServiceNoInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         *订阅号id
         * </pre>
         *
         * <code>uint64 servicenoId = 1;</code>
         */
        long getServicenoId();

        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        String getServicenoName();
        /**
         * <pre>
         *订阅号名称
         * </pre>
         *
         * <code>string servicenoName = 2;</code>
         */
        ByteString
        getServicenoNameBytes();

        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        String getServicenoPic();
        /**
         * <pre>
         *订阅号图片
         * </pre>
         *
         * <code>string servicenoPic = 3;</code>
         */
        ByteString
        getServicenoPicBytes();

        /**
         * <pre>
         *是否已读
         * </pre>
         *
         * <code>bool read = 4;</code>
         */
        boolean getRead();

        /**
         * <pre>
         *是否关注过
         * </pre>
         *
         * <code>bool servicenoFollowed = 5;</code>
         */
        boolean getServicenoFollowed();

        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        boolean hasMttInfo();
        /**
         * <pre>
         *MTT的身份标识信息
         * </pre>
         *
         * <code>MttIdentitySign mttInfo = 6;</code>
         */
        MttIdentitySign getMttInfo();
    }


}
