/*
 * Defines two protobuf-lite messages and the read-only interfaces each message shares with its
 * Builder: a request with one unsigned 32-bit number and six text fields, and a response with one
 * number and two text fields. Callers fill a Builder, whose setters copy the instance on write and
 * set one presence bit per field. Building or parsing then checks the fields that the
 * IS_INITIALIZED branch demands: all seven for the request, only code for the response.
 * Serialization walks the presence bits in field-number order, writing only set fields and then
 * any unknown fields kept from parsing. Each type keeps one immutable default instance that seeds
 * builders and parsers and supplies the values that cleared fields fall back to.
 */
package com.jm.dd.entity;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Holds both messages and their interfaces as nested types and keeps no state of its own.
 */
public final class ImAuthor {
    /**
     * The private constructor means the class can't be instantiated, so only its nested types are
     * used.
     */
    private ImAuthor() {}

    /**
     * Adds this file's extensions to a registry. The body is empty because neither message
     * declares extensions, so a call leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Request message. All seven fields must carry their presence bit before build() or a wire
     * parser will accept it.
     */
    public  static final class ImAuthorReq extends
            GeneratedMessageLite<
                    ImAuthorReq, ImAuthorReq.Builder> implements
            ImAuthorReqOrBuilder {
        /**
         * Each string field starts at a non-null default, so getters never return null for a field
         * that was never set or that a parsed input left out. apiVersion_ starts at Java's zero.
         */
        private ImAuthorReq() {
            requestId_ = "";
            pin_ = "";
            clientType_ = "";
            appId_ = "";
            source_ = "";
            password_ = "";
        }
        /**
         * Presence mask with one bit per field: 0x01 is apiVersion (field 1), and each later field
         * doubles the bit, up to 0x40 for password (field 7). A set bit, not a non-default value,
         * makes has…() true and makes writeTo emit the field. A value equal to the default is
         * therefore still written once it has been set.
         */
        private int bitField0_;
        /**
         * Cache for the IS_INITIALIZED check. -1 means not yet computed, 0 means a field was
         * missing, and 1 means all seven were present. It is written only when the caller asks for
         * memoization.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field numbers as used on the wire. The parser switches on a tag, which is this number
         * shifted left three bits plus the wire type. Field 1 as a varint gives 1<<3|0 = 8.
         */
        public static final int APIVERSION_FIELD_NUMBER = 1;
        /**
         * Comes from readUInt32 into a signed Java int, so a wire value above 2^31-1 reads back as
         * a negative number.
         */
        private int apiVersion_;
        @java.lang.Override
        public boolean hasApiVersion() {
            // Only bit 0x01 decides the result. An explicit zero reports true, while an unset
            // field reads back as zero but reports false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @java.lang.Override
        public int getApiVersion() {
            return apiVersion_;
        }
        /**
         * Private, so only the Builder can mutate an instance, and only after copyOnWrite. The
         * value and the presence bit always change together.
         */
        private void setApiVersion(int value) {
            bitField0_ |= 0x00000001;
            apiVersion_ = value;
        }
        /**
         * Masks with ~0x01 so the other six presence bits are untouched, and resets the value so
         * the getter matches an unset field.
         */
        private void clearApiVersion() {
            bitField0_ = (bitField0_ & ~0x00000001);
            apiVersion_ = 0;
        }

        /**
         * Field 2 uses tag 2<<3|2 = 18, because strings use the length-delimited wire type 2. Its
         * presence bit is 0x02.
         */
        public static final int REQUESTID_FIELD_NUMBER = 2;
        private String requestId_;
        @java.lang.Override
        public boolean hasRequestId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @java.lang.Override
        public String getRequestId() {
            return requestId_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getRequestIdBytes() {
            // Encodes the stored String as UTF-8 on each call and returns a new ByteString each
            // time. No bytes are cached.
            return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
        }
        private void setRequestId(
                String value) {
            // The null check runs before the bit is set, so a rejected call leaves both the
            // presence bit and the old value unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            requestId_ = value;
        }
        private void clearRequestId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default instance's value, which the private constructor assigned, so
            // the field never becomes null.
            requestId_ = getDefaultInstance().getRequestId();
        }
        private void setRequestIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Decodes the bytes as UTF-8 and keeps only the resulting String. A later
            // getRequestIdBytes call re-encodes that String rather than returning these bytes.
            requestId_ = value.toStringUtf8();
        }

        /**
         * Field 3 uses tag 3<<3|2 = 26 and presence bit 0x04.
         */
        public static final int PIN_FIELD_NUMBER = 3;
        private String pin_;
        @java.lang.Override
        public boolean hasPin() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @java.lang.Override
        public String getPin() {
            return pin_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPinBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(pin_);
        }
        private void setPin(
                String value) {
            // Same null rule as the other string setters: reject before touching bit 0x04 or the
            // value.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            pin_ = value;
        }
        private void clearPin() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Restores the default string and clears only bit 0x04.
            pin_ = getDefaultInstance().getPin();
        }
        private void setPinBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            pin_ = value.toStringUtf8();
        }

        /**
         * Field 4 uses tag 34 and presence bit 0x08.
         */
        public static final int CLIENTTYPE_FIELD_NUMBER = 4;
        private String clientType_;
        @java.lang.Override
        public boolean hasClientType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @java.lang.Override
        public String getClientType() {
            return clientType_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getClientTypeBytes() {
            // Re-encodes on every call, like the other …Bytes getters.
            return com.google.protobuf.ByteString.copyFromUtf8(clientType_);
        }
        private void setClientType(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            clientType_ = value;
        }
        private void clearClientType() {
            bitField0_ = (bitField0_ & ~0x00000008);
            clientType_ = getDefaultInstance().getClientType();
        }
        private void setClientTypeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            clientType_ = value.toStringUtf8();
        }

        /**
         * Field 5 uses tag 42 and presence bit 0x10.
         */
        public static final int APPID_FIELD_NUMBER = 5;
        private String appId_;
        @java.lang.Override
        public boolean hasAppId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @java.lang.Override
        public String getAppId() {
            return appId_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getAppIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(appId_);
        }
        private void setAppId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            appId_ = value;
        }
        private void clearAppId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            appId_ = getDefaultInstance().getAppId();
        }
        private void setAppIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            appId_ = value.toStringUtf8();
        }

        /**
         * Field 6 uses tag 50 and presence bit 0x20.
         */
        public static final int SOURCE_FIELD_NUMBER = 6;
        private String source_;
        @java.lang.Override
        public boolean hasSource() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @java.lang.Override
        public String getSource() {
            return source_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSourceBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(source_);
        }
        private void setSource(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            source_ = value;
        }
        private void clearSource() {
            bitField0_ = (bitField0_ & ~0x00000020);
            source_ = getDefaultInstance().getSource();
        }
        private void setSourceBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            source_ = value.toStringUtf8();
        }

        /**
         * Field 7 uses tag 58 and presence bit 0x40, the highest bit this message's mask uses.
         */
        public static final int PASSWORD_FIELD_NUMBER = 7;
        private String password_;
        @java.lang.Override
        public boolean hasPassword() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        @java.lang.Override
        public String getPassword() {
            return password_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPasswordBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(password_);
        }
        private void setPassword(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            password_ = value;
        }
        private void clearPassword() {
            bitField0_ = (bitField0_ & ~0x00000040);
            password_ = getDefaultInstance().getPassword();
        }
        private void setPasswordBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            // Stored as a plain decoded String, like the other text fields, and written out
            // unchanged by writeTo as field 7.
            password_ = value.toStringUtf8();
        }

        /**
         * Writes each present field in ascending field-number order, reading strings through their
         * getters, then replays unknown fields captured while parsing so they survive a round
         * trip. The bytes written must match getSerializedSize, which tests the same bits in the
         * same order.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Example: with only apiVersion set to 5, the output is the tag byte 8 followed by the
            // varint byte 5, two bytes in total.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, apiVersion_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getRequestId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getPin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getClientType());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getAppId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getSource());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getPassword());
            }
            // unknownFields holds tags the parse loop did not recognize. Writing them last places
            // them after all known fields.
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // memoizedSerializedSize is inherited, and -1 means it has not been computed yet. Once
            // stored, the total is returned on later calls without rechecking the fields.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeUInt32Size counts the tag byte plus a varint of one to five bytes. A
                // value of 300 needs two varint bytes, so the field costs 3. A negative int,
                // treated as an unsigned value above 2^31-1, needs five varint bytes, so the field
                // costs 6.
                size += CodedOutputStream.computeUInt32Size(1, apiVersion_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // computeStringSize adds the tag, a varint length prefix and the UTF-8 byte count.
                // For example, requestId "ab" costs 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream.computeStringSize(2, getRequestId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getPin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getClientType());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getAppId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeStringSize(6, getSource());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeStringSize(7, getPassword());
            }
            // Unknown fields kept from parsing count toward the total, so this size agrees with
            // what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload gives the input to the runtime with DEFAULT_INSTANCE as the
         * template. The runtime gets a mutable instance through NEW_MUTABLE_INSTANCE and fills it
         * through MERGE_FROM_STREAM. It then throws InvalidProtocolBufferException if the
         * IS_INITIALIZED check finds any of the seven fields missing.
         */
        public static ImAuthorReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through, but the stream-merge branch never reads it, since this
         * message has no extensions.
         */
        public static ImAuthorReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Parses the whole array as a single message, so any trailing bytes are read as more
         * fields of the same message.
         */
        public static ImAuthorReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ImAuthorReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end, so the stream must hold only this message. Use
         * parseDelimitedFrom when several messages share one stream.
         */
        public static ImAuthorReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ImAuthorReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then exactly that many bytes, leaving the rest of the
         * stream for later messages. Returns null if the stream is already at its end.
         */
        public static ImAuthorReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ImAuthorReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Uses an existing CodedInputStream and reads until it reports tag 0, the same stop rule
         * as the merge loop.
         */
        public static ImAuthorReq parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ImAuthorReq parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the default instance reaches the NEW_BUILDER branch. The new Builder's
         * working instance starts with no presence bits set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from the defaults and merges the prototype through the VISIT branch. Only fields
         * whose bits are set in the prototype are copied, and their bits come with them.
         */
        public static Builder newBuilder(ImAuthorReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for an ImAuthorReq. Getters read the wrapped instance. Setters call
         * copyOnWrite first, so a message already returned by build() is not changed by later
         * calls. build() throws UninitializedMessageException unless all seven fields are set.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ImAuthorReq, Builder> implements
                ImAuthorReqOrBuilder {
            // Construct using ImAuthorReq.newBuilder()
            private Builder() {
                // The superclass takes DEFAULT_INSTANCE as a template and works on a separate
                // mutable instance, leaving the shared default untouched.
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public boolean hasApiVersion() {
                // Every Builder getter reads straight from the current working instance, so it
                // sees each setter call made so far.
                return instance.hasApiVersion();
            }
            @java.lang.Override
            public int getApiVersion() {
                return instance.getApiVersion();
            }
            /**
             * Each setter runs copyOnWrite, then the message's private setter, then returns this
             * so calls can be chained, as in newBuilder().setApiVersion(1).setRequestId(id).
             */
            public Builder setApiVersion(int value) {
                // Without this step, a builder reused after build() would write into the message
                // it had already returned.
                copyOnWrite();
                instance.setApiVersion(value);
                return this;
            }
            /**
             * Clearing also copies first, for the same reason as setting.
             */
            public Builder clearApiVersion() {
                copyOnWrite();
                instance.clearApiVersion();
                return this;
            }

            @java.lang.Override
            public boolean hasRequestId() {
                return instance.hasRequestId();
            }
            @java.lang.Override
            public String getRequestId() {
                return instance.getRequestId();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }
            /**
             * copyOnWrite runs before the message's setter does its null check. A null therefore
             * throws NullPointerException but leaves the builder's field values as they were.
             */
            public Builder setRequestId(
                    String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }
            public Builder clearRequestId() {
                copyOnWrite();
                instance.clearRequestId();
                return this;
            }
            /**
             * Accepts raw bytes. The message stores them decoded as UTF-8, so reading back through
             * getRequestIdBytes re-encodes the String.
             */
            public Builder setRequestIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setRequestIdBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasPin() {
                return instance.hasPin();
            }
            @java.lang.Override
            public String getPin() {
                return instance.getPin();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getPinBytes() {
                return instance.getPinBytes();
            }
            /**
             * Same copy-then-mutate order as the other setters, and it sets bit 0x04.
             */
            public Builder setPin(
                    String value) {
                copyOnWrite();
                instance.setPin(value);
                return this;
            }
            public Builder clearPin() {
                copyOnWrite();
                instance.clearPin();
                return this;
            }
            public Builder setPinBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPinBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasClientType() {
                return instance.hasClientType();
            }
            @java.lang.Override
            public String getClientType() {
                return instance.getClientType();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getClientTypeBytes() {
                return instance.getClientTypeBytes();
            }
            /**
             * Sets bit 0x08 in the working instance after copyOnWrite.
             */
            public Builder setClientType(
                    String value) {
                copyOnWrite();
                instance.setClientType(value);
                return this;
            }
            public Builder clearClientType() {
                copyOnWrite();
                instance.clearClientType();
                return this;
            }
            public Builder setClientTypeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setClientTypeBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasAppId() {
                return instance.hasAppId();
            }
            @java.lang.Override
            public String getAppId() {
                return instance.getAppId();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getAppIdBytes() {
                return instance.getAppIdBytes();
            }
            /**
             * Sets bit 0x10 in the working instance after copyOnWrite.
             */
            public Builder setAppId(
                    String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }
            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }
            public Builder setAppIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasSource() {
                return instance.hasSource();
            }
            @java.lang.Override
            public String getSource() {
                return instance.getSource();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getSourceBytes() {
                return instance.getSourceBytes();
            }
            /**
             * Sets bit 0x20 in the working instance after copyOnWrite.
             */
            public Builder setSource(
                    String value) {
                copyOnWrite();
                instance.setSource(value);
                return this;
            }
            public Builder clearSource() {
                copyOnWrite();
                instance.clearSource();
                return this;
            }
            public Builder setSourceBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSourceBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasPassword() {
                return instance.hasPassword();
            }
            @java.lang.Override
            public String getPassword() {
                return instance.getPassword();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getPasswordBytes() {
                return instance.getPasswordBytes();
            }
            /**
             * Sets bit 0x40. This is the last field the IS_INITIALIZED check requires.
             */
            public Builder setPassword(
                    String value) {
                copyOnWrite();
                instance.setPassword(value);
                return this;
            }
            /**
             * Clearing any field makes a later build() fail until that field is set again, since
             * all seven are required.
             */
            public Builder clearPassword() {
                copyOnWrite();
                instance.clearPassword();
                return this;
            }
            public Builder setPasswordBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPasswordBytes(value);
                return this;
            }
        }
        /**
         * Single entry point the lite runtime calls for creating instances and builders,
         * validating, merging, parsing and looking up the parser. arg0 and arg1 mean different
         * things in each case. Any operation not listed throws UnsupportedOperationException.
         */
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Returns a fresh instance with no presence bits set. Builders work on it, and
                // parsing fills it.
                case NEW_MUTABLE_INSTANCE: {
                    return new ImAuthorReq();
                }
                case IS_INITIALIZED: {
                    // Returns DEFAULT_INSTANCE to mean true and null to mean false. A cached
                    // answer skips the seven checks.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether this result may be stored in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Fields are checked in field-number order, and the first missing one ends the
                    // check. A message with everything but pin and password fails at pin.
                    if (!hasApiVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasRequestId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPin()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasClientType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAppId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSource()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPassword()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Reached only when all seven presence bits are set.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // There is nothing to freeze: the message has no repeated or nested fields, only
                // an int and Strings.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    // The Builder constructor is private, so builders come only from this branch.
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the message to compare with or merge from. For
                    // each field, the visitor receives presence and value from both sides and
                    // returns the value to keep. Under the merge visitor, a field set in other
                    // replaces this message's value.
                    Visitor visitor = (Visitor) arg0;
                    ImAuthorReq other = (ImAuthorReq) arg1;
                    apiVersion_ = visitor.visitInt(hasApiVersion(), apiVersion_,
                            other.hasApiVersion(), other.apiVersion_);
                    requestId_ = visitor.visitString(hasRequestId(), requestId_,
                            other.hasRequestId(), other.requestId_);
                    pin_ = visitor.visitString(hasPin(), pin_,
                            other.hasPin(), other.pin_);
                    clientType_ = visitor.visitString(hasClientType(), clientType_,
                            other.hasClientType(), other.clientType_);
                    appId_ = visitor.visitString(hasAppId(), appId_,
                            other.hasAppId(), other.appId_);
                    source_ = visitor.visitString(hasSource(), source_,
                            other.hasSource(), other.source_);
                    password_ = visitor.visitString(hasPassword(), password_,
                            other.hasPassword(), other.password_);
                    // Only a merge combines presence bits. OR-ing marks every field set in either
                    // message as set here, for example 0x03 | 0x04 = 0x07.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 is the input stream. arg1 is the extension registry, which no case
                    // below reads.
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags are kept in unknownFields for writeTo.
                                // parseUnknownField returns false on an end-group tag, which also
                                // stops the loop. The default label sits above the known cases,
                                // but Java matches labels by value, so tags 8 through 58 still
                                // reach their own cases.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 with wire type 0 (varint). If the field appears
                                // twice, the later value overwrites the earlier one.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    apiVersion_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2. The string is read before
                                // the bit is set, so a failed read never marks the field present
                                // on the unfinished message attached to the exception. A field 2
                                // sent as a varint has tag 16 and falls to the default branch
                                // instead.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    requestId_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    pin_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    clientType_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    appId_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    source_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    password_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in an unchecked exception because dynamicMethod
                        // declares no checked ones. setUnfinishedMessage attaches whatever was
                        // read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Any other I/O failure becomes an InvalidProtocolBufferException with the
                        // same message, wrapped the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream branch has no return of its own. After a clean parse it falls through
                // to this case and returns DEFAULT_INSTANCE, while the parsed data stays in the
                // instance that was filled.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. The volatile PARSER lets the unlocked read see a
                    // fully built parser, and the second null check inside the lock stops two
                    // threads from each creating one.
                    if (PARSER == null) {
                        synchronized (ImAuthorReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<
                                                ImAuthorReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared immutable default. It is the template for parsing and builders and the source of
         * the values the clear methods restore.
         */
        private static final ImAuthorReq DEFAULT_INSTANCE;
        static {
            // Built through the private constructor, published to the static field, then passed
            // once through the MAKE_IMMUTABLE branch.
            ImAuthorReq defaultInstance = new ImAuthorReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static ImAuthorReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily by the GET_PARSER branch on first use. It is volatile for that branch's
         * double-checked locking.
         */
        private static volatile com.google.protobuf.Parser<ImAuthorReq> PARSER;

        /**
         * getParserForType reaches the GET_PARSER branch, so the first call here creates the
         * parser.
         */
        public static com.google.protobuf.Parser<ImAuthorReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by ImAuthorReq and its Builder, so callers can read either one without
     * knowing which they hold.
     */
    public interface ImAuthorReqOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * Both methods are needed to tell an unset field from one set to zero, because the getter
         * returns zero in both cases.
         */
        boolean hasApiVersion();
        int getApiVersion();

        boolean hasRequestId();
        String getRequestId();
        /**
         * The …Bytes methods return the stored String re-encoded as UTF-8.
         */
        com.google.protobuf.ByteString
        getRequestIdBytes();

        boolean hasPin();
        String getPin();
        com.google.protobuf.ByteString
        getPinBytes();

        boolean hasClientType();
        String getClientType();
        com.google.protobuf.ByteString
        getClientTypeBytes();

        boolean hasAppId();
        String getAppId();
        com.google.protobuf.ByteString
        getAppIdBytes();

        boolean hasSource();
        String getSource();
        com.google.protobuf.ByteString
        getSourceBytes();

        boolean hasPassword();
        String getPassword();
        com.google.protobuf.ByteString
        getPasswordBytes();
    }



    /**
     * Response message. Only code must be present for it to count as initialized, so a response
     * carrying just code builds and parses, while desc and aid may be left out.
     */
    public  static final class ImAuthorResp extends
            com.google.protobuf.GeneratedMessageLite<
                    ImAuthorResp, ImAuthorResp.Builder> implements
            ImAuthorRespOrBuilder {
        /**
         * desc_ and aid_ start at the default string so their getters never return null. code_
         * starts at zero.
         */
        private ImAuthorResp() {
            desc_ = "";
            aid_ = "";
        }
        /**
         * Presence bits: 0x01 for code, 0x02 for desc, 0x04 for aid.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        /**
         * code is field 1, which appears as tag 8 on the wire.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Read with readUInt32 into a signed int, so values above 2^31-1 appear negative.
         */
        private int code_;
        @java.lang.Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @java.lang.Override
        public int getCode() {
            return code_;
        }
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        /**
         * desc is field 2, tag 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        @java.lang.Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @java.lang.Override
        public String getDesc() {
            return desc_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDescBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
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
            // Restores the default string and clears bit 0x02. Since desc is not required,
            // clearing it does not affect whether the message initializes.
            desc_ = getDefaultInstance().getDesc();
        }
        private void setDescBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * aid is field 3, tag 26.
         */
        public static final int AID_FIELD_NUMBER = 3;
        private String aid_;
        @java.lang.Override
        public boolean hasAid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @java.lang.Override
        public String getAid() {
            return aid_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getAidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(aid_);
        }
        private void setAid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            aid_ = value;
        }
        private void clearAid() {
            bitField0_ = (bitField0_ & ~0x00000004);
            aid_ = getDefaultInstance().getAid();
        }
        private void setAidBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            aid_ = value.toStringUtf8();
        }

        /**
         * Same scheme as the request: present fields in the order 1, 2, 3, then unknown fields.
         * With only code set to 0, the output is the bytes 8 and 0, because a set bit forces the
         * write even for zero.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getAid());
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // Cached total, -1 until first computed, returned unchanged on later calls.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example, code 200 costs one tag byte plus two varint bytes, 3 in total.
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getAid());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses against DEFAULT_INSTANCE and throws InvalidProtocolBufferException only when code
         * is absent, since code is the one field IS_INITIALIZED checks.
         */
        public static ImAuthorResp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ImAuthorResp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ImAuthorResp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ImAuthorResp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ImAuthorResp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ImAuthorResp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a length prefix and then that many bytes. Returns null if the stream is already at
         * its end.
         */
        public static ImAuthorResp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ImAuthorResp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ImAuthorResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ImAuthorResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder whose working instance has no fields set, so build() fails until setCode
         * is called.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies only the prototype's set fields and their presence bits, through the VISIT
         * branch.
         */
        public static Builder newBuilder(ImAuthorResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        /**
         * Builder for responses. build() requires only code.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ImAuthorResp, Builder> implements
                ImAuthorRespOrBuilder {
            // Construct using ImAuthorResp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public boolean hasCode() {
                return instance.hasCode();
            }
            @java.lang.Override
            public int getCode() {
                return instance.getCode();
            }
            public Builder setCode(int value) {
                // Copies the working instance first if build() has already returned it, so that
                // message keeps its value.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @java.lang.Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            @java.lang.Override
            public String getDesc() {
                return instance.getDesc();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * As in the request builder, null throws NullPointerException after copyOnWrite and
             * leaves desc as it was.
             */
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
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasAid() {
                return instance.hasAid();
            }
            @java.lang.Override
            public String getAid() {
                return instance.getAid();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getAidBytes() {
                return instance.getAidBytes();
            }
            /**
             * Sets aid and bit 0x04 after copyOnWrite.
             */
            public Builder setAid(
                    String value) {
                copyOnWrite();
                instance.setAid(value);
                return this;
            }
            public Builder clearAid() {
                copyOnWrite();
                instance.clearAid();
                return this;
            }
            public Builder setAidBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAidBytes(value);
                return this;
            }
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImAuthorResp();
                }
                case IS_INITIALIZED: {
                    // Same caching scheme as the request's check, with code as the only required
                    // field.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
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
                // There are no mutable sub-objects to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges or compares through the visitor. Presence bits are OR-ed only when the
                // visitor is the merge visitor.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImAuthorResp other = (ImAuthorResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    aid_ = visitor.visitString(hasAid(), aid_,
                            other.hasAid(), other.aid_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Same loop as the request: tags 8, 18 and 26 fill code, desc and aid.
                            // Any other tag is kept as unknown, tag 0 stops the loop, and an
                            // end-group tag stops it through parseUnknownField.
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
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    aid_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the stream branch after a clean parse.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates the parser under the class lock, with a second null check
                    // inside.
                    if (PARSER == null) {
                        synchronized (ImAuthorResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<
                                                ImAuthorResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Immutable default response that the parsers, newBuilder and the clear methods rely on.
         */
        private static final ImAuthorResp DEFAULT_INSTANCE;
        static {
            ImAuthorResp defaultInstance = new ImAuthorResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static ImAuthorResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so the unlocked first check in GET_PARSER sees a fully constructed parser.
         */
        private static volatile com.google.protobuf.Parser<ImAuthorResp> PARSER;

        public static com.google.protobuf.Parser<ImAuthorResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by ImAuthorResp and its Builder.
     */
    public interface ImAuthorRespOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * hasCode is the only presence check that decides whether a response is initialized.
         */
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        com.google.protobuf.ByteString
        getDescBytes();

        boolean hasAid();
        String getAid();
        com.google.protobuf.ByteString
        getAidBytes();
    }

}
