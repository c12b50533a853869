/*
 * Defines protobuf-lite message types that exchange service data in request and response pairs,
 * plus a record type, ServiceInfo, that one response carries as a repeated nested field. Each
 * message keeps its values in private fields and records which optional fields were set in an int
 * bit mask. Callers read through public getters, and every change goes through the nested Builder,
 * which calls copyOnWrite and then the message's private setter. Writing (writeTo,
 * getSerializedSize) and reading (the MERGE_FROM_STREAM case of dynamicMethod) both key off the
 * same field numbers and bit mask, so the three must be changed together. Each type owns one
 * shared immutable default instance and one lazily created parser.
 */
package com.obdanor.protocol.buf;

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

/**
 * Acts only as a namespace for the nested message, builder and read-interface types; it holds no
 * state, and its private constructor keeps it from being instantiated.
 */
public final class MobileServiceInfoBuf {
    private MobileServiceInfoBuf() {
    }

    /**
     * Does nothing for any registry passed in, null included, because no message type here
     * declares extensions; the parse overloads that take an ExtensionRegistryLite therefore behave
     * like those that do not.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by ServiceStartupResp and its Builder, so code that only reads can
     * accept either. Each String getter has a ByteString twin giving the same text encoded as
     * UTF-8, and each has* method reports whether the field was explicitly set rather than left at
     * its default.
     */
    public interface ServiceStartupRespOrBuilder extends MessageLiteOrBuilder {
        String getAccessToken();

        ByteString getAccessTokenBytes();

        String getBiz();

        ByteString getBizBytes();

        int getCode();

        String getDesc();

        ByteString getDescBytes();

        String getPluginOpenUrl();

        ByteString getPluginOpenUrlBytes();

        String getServiceType();

        ByteString getServiceTypeBytes();

        boolean hasAccessToken();

        boolean hasBiz();

        boolean hasCode();

        boolean hasDesc();

        boolean hasPluginOpenUrl();

        boolean hasServiceType();
    }

    /**
     * Holds six optional fields, of which only code is checked by IS_INITIALIZED, so building or
     * parsing without code fails. Instances come only from the private constructor, reached
     * through NEW_MUTABLE_INSTANCE by a Builder or by the parser.
     */
    public static final class ServiceStartupResp extends GeneratedMessageLite<ServiceStartupResp, ServiceStartupResp.Builder> implements ServiceStartupRespOrBuilder {
        /**
         * Wire field numbers. Each number also fixes the field's presence bit as 1 << (number -
         * 1), so ACCESSTOKEN_FIELD_NUMBER 3 maps to mask 4 in bitField0_, and it appears in the
         * parse tags as number * 8 plus the wire type.
         */
        public static final int ACCESSTOKEN_FIELD_NUMBER = 3;
        public static final int BIZ_FIELD_NUMBER = 5;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Shared empty instance behind getDefaultInstance, used as the prototype for every parse
         * and every new builder; the static block at the end of the class freezes it, and the
         * clearX methods read their reset values from it.
         */
        private static final ServiceStartupResp DEFAULT_INSTANCE = new ServiceStartupResp();
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Created on the first GET_PARSER request and reused afterwards; volatile so that a parser
         * published inside the synchronized block is seen fully constructed by threads that read
         * it without taking the lock.
         */
        private static volatile Parser<ServiceStartupResp> PARSER = null;
        public static final int PLUGINOPENURL_FIELD_NUMBER = 4;
        public static final int SERVICETYPE_FIELD_NUMBER = 6;
        /**
         * String fields start as empty strings rather than null, so getters on unset fields return
         * an empty string; only hasX tells an explicitly empty value from an absent one.
         */
        private String accessToken_ = "";
        /**
         * Presence mask with bit 1 for code, 2 desc, 4 accessToken, 8 pluginOpenUrl, 16 biz and 32
         * serviceType. Setters OR a bit in, clearers AND it out, and writeTo emits only fields
         * whose bit is on, so a field explicitly set to its default value is still sent.
         */
        private int bitField0_;
        private String biz_ = "";
        private int code_;
        /**
         * Cache for the IS_INITIALIZED check: -1 means not yet checked, 0 means the required field
         * was missing, 1 means it was present. It is written only when the caller asks for the
         * result to be memoized.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        private String pluginOpenUrl_ = "";
        private String serviceType_ = "";

        private ServiceStartupResp() {
        }

        /**
         * Returns an empty string both when desc was never set and when it was cleared; check
         * hasDesc to tell those cases apart from an explicit empty value.
         */
        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes desc_ to UTF-8 on every call instead of keeping the bytes, so each call pays for
         * a new encoding.
         */
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Rejects null before touching any state, so a failed call leaves both the bit and the old
         * value as they were. On success it turns on bit 2, which makes writeTo emit field 2 even
         * for an empty string.
         */
        private void setDesc(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Decodes the bytes as UTF-8 and stores the resulting String; malformed sequences are
         * replaced during decoding rather than rejected, so getDescBytes may later return bytes
         * that differ from the ones passed in.
         */
        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -3 is ~2 in two's complement, so the AND removes only the desc bit; the value is reset
         * from the default instance, whose desc is never set.
         */
        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        public String getAccessToken() {
            return this.accessToken_;
        }

        public ByteString getAccessTokenBytes() {
            return ByteString.copyFromUtf8(this.accessToken_);
        }

        /**
         * Same null-first rule as setDesc, using mask 4 for field 3.
         */
        private void setAccessToken(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.accessToken_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setAccessTokenBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.accessToken_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -5 equals ~4, clearing only the accessToken bit and leaving the other five untouched.
         */
        private void clearAccessToken() {
            this.bitField0_ &= -5;
            this.accessToken_ = getDefaultInstance().getAccessToken();
        }

        public String getPluginOpenUrl() {
            return this.pluginOpenUrl_;
        }

        public ByteString getPluginOpenUrlBytes() {
            return ByteString.copyFromUtf8(this.pluginOpenUrl_);
        }

        /**
         * Mask 8 marks field 4; the value is stored as given, with no check of its content.
         */
        private void setPluginOpenUrl(String value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.pluginOpenUrl_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setPluginOpenUrlBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.pluginOpenUrl_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -9 equals ~8 and removes only the pluginOpenUrl bit.
         */
        private void clearPluginOpenUrl() {
            this.bitField0_ &= -9;
            this.pluginOpenUrl_ = getDefaultInstance().getPluginOpenUrl();
        }

        public String getBiz() {
            return this.biz_;
        }

        public ByteString getBizBytes() {
            return ByteString.copyFromUtf8(this.biz_);
        }

        /**
         * Mask 16 marks field 5.
         */
        private void setBiz(String value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.biz_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setBizBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.biz_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -17 equals ~16 and removes only the biz bit.
         */
        private void clearBiz() {
            this.bitField0_ &= -17;
            this.biz_ = getDefaultInstance().getBiz();
        }

        public String getServiceType() {
            return this.serviceType_;
        }

        public ByteString getServiceTypeBytes() {
            return ByteString.copyFromUtf8(this.serviceType_);
        }

        /**
         * Mask 32 marks field 6, the highest bit this message uses.
         */
        private void setServiceType(String value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.serviceType_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setServiceTypeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.serviceType_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -33 equals ~32 and removes only the serviceType bit.
         */
        private void clearServiceType() {
            this.bitField0_ &= -33;
            this.serviceType_ = getDefaultInstance().getServiceType();
        }

        /**
         * Tests bit 1; IS_INITIALIZED relies on this, so a message for which it returns false
         * fails the required-field check.
         */
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns 0 when unset. The field travels as uint32 but is held in a Java int, so wire
         * values of 2^31 and above come back as negative numbers.
         */
        public int getCode() {
            return this.code_;
        }

        /**
         * Takes any int with no range check; a negative value is written as an unsigned 32-bit
         * number and takes five value bytes on the wire.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * Mask -2 (~1) drops bit 1 and the value returns to 0; from then on the message no longer
         * passes IS_INITIALIZED until code is set again.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        /**
         * Each has* test compares the masked bits with the mask itself; with single-bit masks that
         * is the same as testing the bit for non-zero.
         */
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasAccessToken() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasPluginOpenUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasBiz() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasServiceType() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Emits the set fields in ascending field-number order, then any unknown fields kept from
         * parsing. It must test exactly the bits that getSerializedSize tests, because byte-array
         * output sizes its buffer from that method before calling this one.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // Tag byte 8 is field 1 with wire type 0; code 5, for example, is written as the
                // two bytes 08 05.
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // Writes tag 18 (field 2, length-delimited), a varint byte count and the UTF-8
                // bytes, so desc "ok" takes 1 + 1 + 2 = 4 bytes.
                output.writeString(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, getAccessToken());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, getPluginOpenUrl());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getBiz());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, getServiceType());
            }
            // Unknown fields, whose numbers this type does not declare, are kept by the parser and
            // written back here, so a parsed message written out again keeps all of its input.
            this.unknownFields.writeTo(output);
        }

        /**
         * Sums the encoded size of every present field and stores it in memoizedSerializedSize,
         * where -1 means not yet computed. Keeping the cached value relies on a built message's
         * fields not changing afterwards, which the Builder's copyOnWrite calls provide.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // The first present field assigns rather than adds, which gives the same result
                // since size2 starts at 0. Code 300, for instance, needs one tag byte plus a
                // two-byte varint, 3 bytes in all.
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getAccessToken());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getPluginOpenUrl());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getBiz());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeStringSize(6, getServiceType());
            }
            // Unknown fields are counted last, matching the final step of writeTo.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Parses one complete message from the bytes through DEFAULT_INSTANCE's parser; malformed
         * input, or input lacking the required code field, raises InvalidProtocolBufferException
         * instead of returning a partial message.
         */
        public static ServiceStartupResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Same as the ByteString form but reading from a whole byte array; the array must hold
         * exactly one message.
         */
        public static ServiceStartupResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end and treats everything read as one message, so it cannot
         * split a stream that carries several messages back to back; parseDelimitedFrom handles
         * that case.
         */
        public static ServiceStartupResp parseFrom(InputStream input) throws IOException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, leaving the stream at the
         * start of the next message; when the stream is already at its end it returns null instead
         * of throwing.
         */
        public static ServiceStartupResp parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceStartupResp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceStartupResp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Consumes tags from the given stream until end of input or an end-group tag, advancing
         * the caller's stream past everything read.
         */
        public static ServiceStartupResp parseFrom(CodedInputStream input) throws IOException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceStartupResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so every field is unset and code must be set before
         * build() succeeds.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder; only fields whose presence bit is on in the
         * prototype are copied, together with those bits, so unset fields stay unset.
         */
        public static Builder newBuilder(ServiceStartupResp prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Mutable front end for ServiceStartupResp. Getters read straight from the wrapped
         * instance, and every mutator calls copyOnWrite before delegating to the message's private
         * setter, so a message already returned by build() is not altered by later builder calls.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceStartupResp, Builder> implements ServiceStartupRespOrBuilder {
            /**
             * The superclass builds its working instance from the default through
             * NEW_MUTABLE_INSTANCE, so a new builder holds no set fields.
             */
            private Builder() {
                super(ServiceStartupResp.DEFAULT_INSTANCE);
            }

            /**
             * Delegates to the current instance, so the answer reflects every change made through
             * this builder so far.
             */
            public boolean hasCode() {
                return ((ServiceStartupResp) this.instance).hasCode();
            }

            public int getCode() {
                return ((ServiceStartupResp) this.instance).getCode();
            }

            /**
             * copyOnWrite has to come first; calling the private setter directly on an instance
             * that a built message shares would change that message.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setCode(value);
                return this;
            }

            /**
             * Afterwards the builder fails build() again, since code is the only required field.
             */
            public Builder clearCode() {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((ServiceStartupResp) this.instance).hasDesc();
            }

            public String getDesc() {
                return ((ServiceStartupResp) this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((ServiceStartupResp) this.instance).getDescBytes();
            }

            /**
             * The null check inside setDesc runs after copyOnWrite, so a null argument throws
             * NullPointerException and the builder keeps its previous desc.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setDesc(value);
                return this;
            }

            /**
             * Passes the bytes to the message's setter, which decodes them as UTF-8 at this point
             * rather than on each read.
             */
            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setDescBytes(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).clearDesc();
                return this;
            }

            public boolean hasAccessToken() {
                return ((ServiceStartupResp) this.instance).hasAccessToken();
            }

            public String getAccessToken() {
                return ((ServiceStartupResp) this.instance).getAccessToken();
            }

            public ByteString getAccessTokenBytes() {
                return ((ServiceStartupResp) this.instance).getAccessTokenBytes();
            }

            /**
             * Same copy-then-delegate order as the other setters; the access token text is stored
             * unchanged.
             */
            public Builder setAccessToken(String value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setAccessToken(value);
                return this;
            }

            public Builder setAccessTokenBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setAccessTokenBytes(value);
                return this;
            }

            public Builder clearAccessToken() {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).clearAccessToken();
                return this;
            }

            public boolean hasPluginOpenUrl() {
                return ((ServiceStartupResp) this.instance).hasPluginOpenUrl();
            }

            public String getPluginOpenUrl() {
                return ((ServiceStartupResp) this.instance).getPluginOpenUrl();
            }

            public ByteString getPluginOpenUrlBytes() {
                return ((ServiceStartupResp) this.instance).getPluginOpenUrlBytes();
            }

            public Builder setPluginOpenUrl(String value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setPluginOpenUrl(value);
                return this;
            }

            public Builder setPluginOpenUrlBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setPluginOpenUrlBytes(value);
                return this;
            }

            public Builder clearPluginOpenUrl() {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).clearPluginOpenUrl();
                return this;
            }

            public boolean hasBiz() {
                return ((ServiceStartupResp) this.instance).hasBiz();
            }

            public String getBiz() {
                return ((ServiceStartupResp) this.instance).getBiz();
            }

            public ByteString getBizBytes() {
                return ((ServiceStartupResp) this.instance).getBizBytes();
            }

            /**
             * Stores biz under bit 16 of the wrapped instance.
             */
            public Builder setBiz(String value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setBiz(value);
                return this;
            }

            public Builder setBizBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setBizBytes(value);
                return this;
            }

            public Builder clearBiz() {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).clearBiz();
                return this;
            }

            public boolean hasServiceType() {
                return ((ServiceStartupResp) this.instance).hasServiceType();
            }

            public String getServiceType() {
                return ((ServiceStartupResp) this.instance).getServiceType();
            }

            public ByteString getServiceTypeBytes() {
                return ((ServiceStartupResp) this.instance).getServiceTypeBytes();
            }

            public Builder setServiceType(String value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setServiceType(value);
                return this;
            }

            public Builder setServiceTypeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).setServiceTypeBytes(value);
                return this;
            }

            /**
             * Clears bit 32 and resets serviceType to the default instance's empty value.
             */
            public Builder clearServiceType() {
                copyOnWrite();
                ((ServiceStartupResp) this.instance).clearServiceType();
                return this;
            }
        }

        /**
         * Single dispatch point the protobuf-lite runtime calls for creating, checking, freezing,
         * merging, parsing and parser lookup; arg0 and arg1 change meaning per MethodToInvoke, as
         * the casts in each case show. Cases that return exit at once, while MERGE_FROM_STREAM
         * breaks out of the switch and ends at the final return.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh mutable instance with no bits set, used by builders and by the parser
                    // as the object to fill.
                    return new ServiceStartupResp();
                case IS_INITIALIZED:
                    // A cached answer short-circuits: 1 returns the non-null marker, 0 returns
                    // null, and only -1 falls through to a real check.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 is a Boolean telling whether the outcome may be stored in
                    // memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field; desc and the rest may be absent. A null
                    // result tells the caller the check failed.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                // There are no repeated fields here, so nothing needs freezing beyond what the
                // superclass does itself.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // arg0 is the visitor and arg1 the other message. Each visitX call receives both
                // presence flags and both values and returns the value to keep; under
                // MergeFromVisitor a field set in other replaces this one's.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ServiceStartupResp other = (ServiceStartupResp) arg1;
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.accessToken_ = visitor.visitString(hasAccessToken(), this.accessToken_, other.hasAccessToken(), other.accessToken_);
                    this.pluginOpenUrl_ = visitor.visitString(hasPluginOpenUrl(), this.pluginOpenUrl_, other.hasPluginOpenUrl(), other.pluginOpenUrl_);
                    this.biz_ = visitor.visitString(hasBiz(), this.biz_, other.hasBiz(), other.biz_);
                    this.serviceType_ = visitor.visitString(hasServiceType(), this.serviceType_, other.hasServiceType(), other.serviceType_);
                    // Presence bits are ORed only for a merge, so a field set on either side stays
                    // marked; any other visitor must leave this message's bits alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // arg0 is the input and arg1 the extension registry. Values read are merged into
                // this instance, and a field seen twice keeps the later value, so input 08 05 08
                // 07 leaves code at 7.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns field number * 8 plus the wire type, or 0 when no
                            // input remains.
                            int tag = input.readTag();
                            if (tag == 0) {
                                // Tag 0 means the input, or the length limit set by an enclosing
                                // reader, is exhausted.
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 as a varint. The bit is set before the read; if
                                // the read throws, the exception stops the whole parse anyway.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2, length-delimited. The string is read before
                                // the bit is set, so a failed read leaves the bit unchanged.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (tag == 26) {
                                // Tag 26 is field 3 (3 * 8 + 2).
                                String s2 = input.readString();
                                this.bitField0_ |= 4;
                                this.accessToken_ = s2;
                            } else if (tag == 34) {
                                // Tag 34 is field 4.
                                String s3 = input.readString();
                                this.bitField0_ |= 8;
                                this.pluginOpenUrl_ = s3;
                            } else if (tag == 42) {
                                // Tag 42 is field 5.
                                String s4 = input.readString();
                                this.bitField0_ |= 16;
                                this.biz_ = s4;
                            } else if (tag == 50) {
                                // Tag 50 is field 6, the last declared field.
                                String s5 = input.readString();
                                this.bitField0_ |= 32;
                                this.serviceType_ = s5;
                            } else if (!parseUnknownField(tag, input)) {
                                // Any other tag is stored as an unknown field; parseUnknownField
                                // returns false on an end-group tag, which ends this message's
                                // parse.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception before
                            // wrapping, so a caller that unwraps it can see what was read before
                            // the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures become an InvalidProtocolBufferException with the
                            // same message text, with the partial message attached and wrapped the
                            // same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            // Any other throwable from the try block, such as an unchecked
                            // exception, passes through unchanged.
                            throw th;
                        }
                    }
                    // Leaves the switch with the parsed values already stored in this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked lazy creation: the unlocked read serves the common case, and the
                // re-read under the class lock stops two threads from each installing their own
                // parser.
                case GET_PARSER:
                    Parser<ServiceStartupResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceStartupResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser creates its instances from DEFAULT_INSTANCE, so every
                                // parse starts with no fields set.
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                // Any MethodToInvoke not handled above is refused.
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after MERGE_FROM_STREAM breaks out of the switch.
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once at class load, after DEFAULT_INSTANCE is assigned, freezing the shared
            // default before any caller can obtain it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the one shared instance, on which every getter gives the field default and every
         * has* gives false.
         */
        public static ServiceStartupResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser as GET_PARSER, obtained through getParserForType.
         */
        public static Parser<ServiceStartupResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by ServiceStartupReq and its Builder. Unlike the other boolean getters in
     * this file, getIsAuthorize reads true when its field was never set.
     */
    public interface ServiceStartupReqOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        String getCallback();

        ByteString getCallbackBytes();

        boolean getIsAuthorize();

        String getParam();

        ByteString getParamBytes();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        String getVersionCode();

        ByteString getVersionCodeBytes();

        boolean hasApi();

        boolean hasCallback();

        boolean hasIsAuthorize();

        boolean hasParam();

        boolean hasServiceCode();

        boolean hasVersionCode();
    }

    /**
     * Holds six optional fields, but IS_INITIALIZED requires both serviceCode and versionCode, so
     * a request missing either cannot be built or parsed.
     */
    public static final class ServiceStartupReq extends GeneratedMessageLite<ServiceStartupReq, ServiceStartupReq.Builder> implements ServiceStartupReqOrBuilder {
        /**
         * Field numbers fix the presence bits as 1 << (number - 1): serviceCode 1 to bit 1,
         * versionCode 2 to 2, isAuthorize 3 to 4, api 4 to 8, param 5 to 16 and callback 6 to 32.
         */
        public static final int API_FIELD_NUMBER = 4;
        public static final int CALLBACK_FIELD_NUMBER = 6;
        private static final ServiceStartupReq DEFAULT_INSTANCE = new ServiceStartupReq();
        public static final int ISAUTHORIZE_FIELD_NUMBER = 3;
        private static volatile Parser<ServiceStartupReq> PARSER = null;
        public static final int PARAM_FIELD_NUMBER = 5;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        public static final int VERSIONCODE_FIELD_NUMBER = 2;
        private String api_ = "";
        private String callback_ = "";
        /**
         * Presence mask using the six bits listed above; bits 1 and 2 together decide
         * IS_INITIALIZED.
         */
        private int bitField0_;
        /**
         * Starts as true, not false, so a parsed request whose input never carried field 3 still
         * reads true here.
         */
        private boolean isAuthorize_ = true;
        private byte memoizedIsInitialized = -1;
        private String param_ = "";
        private String serviceCode_ = "";
        private String versionCode_ = "";

        private ServiceStartupReq() {
        }

        /**
         * An empty result means either unset, which fails IS_INITIALIZED, or set to an empty
         * string, which passes; hasServiceCode tells which.
         */
        public String getServiceCode() {
            return this.serviceCode_;
        }

        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(this.serviceCode_);
        }

        /**
         * Turns on bit 1, one of the two bits IS_INITIALIZED checks.
         */
        private void setServiceCode(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Decodes the bytes as UTF-8 before storing, replacing malformed sequences instead of
         * rejecting them.
         */
        private void setServiceCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Mask -2 removes bit 1, making the message incomplete again until serviceCode is set.
         */
        private void clearServiceCode() {
            this.bitField0_ &= -2;
            this.serviceCode_ = getDefaultInstance().getServiceCode();
        }

        public String getVersionCode() {
            return this.versionCode_;
        }

        public ByteString getVersionCodeBytes() {
            return ByteString.copyFromUtf8(this.versionCode_);
        }

        /**
         * Turns on bit 2, the second required field.
         */
        private void setVersionCode(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.versionCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setVersionCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.versionCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -3 is ~2; clearing versionCode also makes the message fail the required-field check.
         */
        private void clearVersionCode() {
            this.bitField0_ &= -3;
            this.versionCode_ = getDefaultInstance().getVersionCode();
        }

        /**
         * Returns true when unset because of the field initializer, so callers that need to know
         * whether a value was sent must ask hasIsAuthorize.
         */
        public boolean getIsAuthorize() {
            return this.isAuthorize_;
        }

        /**
         * Setting true still turns on bit 4, so field 3 is written even though it equals the
         * starting value.
         */
        private void setIsAuthorize(boolean value) {
            this.bitField0_ |= 4;
            this.isAuthorize_ = value;
        }

        /**
         * Resets to true, the starting value, not to false; with bit 4 off, field 3 is no longer
         * written.
         */
        private void clearIsAuthorize() {
            this.bitField0_ &= -5;
            this.isAuthorize_ = true;
        }

        public String getApi() {
            return this.api_;
        }

        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(this.api_);
        }

        /**
         * Mask 8 marks field 4.
         */
        private void setApi(String value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.api_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setApiBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.api_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -9 is ~8 and clears only the api bit.
         */
        private void clearApi() {
            this.bitField0_ &= -9;
            this.api_ = getDefaultInstance().getApi();
        }

        public String getParam() {
            return this.param_;
        }

        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        /**
         * Mask 16 marks field 5.
         */
        private void setParam(String value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.param_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setParamBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.param_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -17 is ~16 and clears only the param bit.
         */
        private void clearParam() {
            this.bitField0_ &= -17;
            this.param_ = getDefaultInstance().getParam();
        }

        public String getCallback() {
            return this.callback_;
        }

        public ByteString getCallbackBytes() {
            return ByteString.copyFromUtf8(this.callback_);
        }

        /**
         * Mask 32 marks field 6.
         */
        private void setCallback(String value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.callback_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCallbackBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.callback_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -33 is ~32 and clears only the callback bit.
         */
        private void clearCallback() {
            this.bitField0_ &= -33;
            this.callback_ = getDefaultInstance().getCallback();
        }

        public boolean hasServiceCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasVersionCode() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasIsAuthorize() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasApi() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasParam() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasCallback() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Same pattern as the response type, but field 1 is a string and field 3 a bool. A request
         * with only serviceCode "a" and versionCode "1" set encodes as 0A 01 61 12 01 31, six
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getVersionCode());
            }
            if ((this.bitField0_ & 4) == 4) {
                // Tag 24 plus one value byte, 2 bytes whether the value is true or false.
                output.writeBool(3, this.isAuthorize_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, getApi());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getParam());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, getCallback());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Mirrors writeTo bit for bit; for the six-byte example above it returns 6 and caches it.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getVersionCode());
            }
            if ((this.bitField0_ & 4) == 4) {
                // computeBoolSize(3, ...) is always 2, a one-byte tag and a one-byte value.
                size2 += CodedOutputStream.computeBoolSize(3, this.isAuthorize_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getApi());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getParam());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeStringSize(6, getCallback());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Throws InvalidProtocolBufferException when serviceCode or versionCode is absent, even if
         * the bytes themselves are well formed.
         */
        public static ServiceStartupReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceStartupReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceStartupReq parseFrom(InputStream input) throws IOException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request and leaves the stream at the next one; null when the
         * stream is already at its end.
         */
        public static ServiceStartupReq parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceStartupReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceStartupReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceStartupReq parseFrom(CodedInputStream input) throws IOException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceStartupReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder has neither required field set and reads isAuthorize as true.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's set fields and their bits; an unset isAuthorize in the
         * prototype stays unset here.
         */
        public static Builder newBuilder(ServiceStartupReq prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same copy-on-write delegation as the other builders; build() fails until both
         * setServiceCode and setVersionCode have been called.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceStartupReq, Builder> implements ServiceStartupReqOrBuilder {
            private Builder() {
                super(ServiceStartupReq.DEFAULT_INSTANCE);
            }

            public boolean hasServiceCode() {
                return ((ServiceStartupReq) this.instance).hasServiceCode();
            }

            public String getServiceCode() {
                return ((ServiceStartupReq) this.instance).getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return ((ServiceStartupReq) this.instance).getServiceCodeBytes();
            }

            /**
             * Sets the first of the two fields build() needs.
             */
            public Builder setServiceCode(String value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setServiceCode(value);
                return this;
            }

            public Builder setServiceCodeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setServiceCodeBytes(value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).clearServiceCode();
                return this;
            }

            public boolean hasVersionCode() {
                return ((ServiceStartupReq) this.instance).hasVersionCode();
            }

            public String getVersionCode() {
                return ((ServiceStartupReq) this.instance).getVersionCode();
            }

            public ByteString getVersionCodeBytes() {
                return ((ServiceStartupReq) this.instance).getVersionCodeBytes();
            }

            /**
             * Sets the second field build() needs.
             */
            public Builder setVersionCode(String value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setVersionCode(value);
                return this;
            }

            public Builder setVersionCodeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setVersionCodeBytes(value);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).clearVersionCode();
                return this;
            }

            public boolean hasIsAuthorize() {
                return ((ServiceStartupReq) this.instance).hasIsAuthorize();
            }

            public boolean getIsAuthorize() {
                return ((ServiceStartupReq) this.instance).getIsAuthorize();
            }

            /**
             * Passing true is not a no-op: it turns on bit 4, so the value is sent explicitly.
             */
            public Builder setIsAuthorize(boolean value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setIsAuthorize(value);
                return this;
            }

            /**
             * Afterwards getIsAuthorize still returns true, but hasIsAuthorize returns false and
             * field 3 is left out of the output.
             */
            public Builder clearIsAuthorize() {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).clearIsAuthorize();
                return this;
            }

            public boolean hasApi() {
                return ((ServiceStartupReq) this.instance).hasApi();
            }

            public String getApi() {
                return ((ServiceStartupReq) this.instance).getApi();
            }

            public ByteString getApiBytes() {
                return ((ServiceStartupReq) this.instance).getApiBytes();
            }

            public Builder setApi(String value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setApi(value);
                return this;
            }

            public Builder setApiBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setApiBytes(value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).clearApi();
                return this;
            }

            public boolean hasParam() {
                return ((ServiceStartupReq) this.instance).hasParam();
            }

            public String getParam() {
                return ((ServiceStartupReq) this.instance).getParam();
            }

            public ByteString getParamBytes() {
                return ((ServiceStartupReq) this.instance).getParamBytes();
            }

            /**
             * Stores param under bit 16; the text is kept exactly as given.
             */
            public Builder setParam(String value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setParam(value);
                return this;
            }

            public Builder setParamBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setParamBytes(value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).clearParam();
                return this;
            }

            public boolean hasCallback() {
                return ((ServiceStartupReq) this.instance).hasCallback();
            }

            public String getCallback() {
                return ((ServiceStartupReq) this.instance).getCallback();
            }

            public ByteString getCallbackBytes() {
                return ((ServiceStartupReq) this.instance).getCallbackBytes();
            }

            public Builder setCallback(String value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setCallback(value);
                return this;
            }

            public Builder setCallbackBytes(ByteString value) {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).setCallbackBytes(value);
                return this;
            }

            public Builder clearCallback() {
                copyOnWrite();
                ((ServiceStartupReq) this.instance).clearCallback();
                return this;
            }
        }

        /**
         * Same dispatch structure as in ServiceStartupResp; the differences lie in the two-field
         * required check, the isAuthorize boolean and the tag values.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceStartupReq();
                case IS_INITIALIZED:
                    // Cached result: 1 returns the non-null marker, 0 returns null, and -1 runs
                    // the check below.
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // serviceCode is checked first, then versionCode; a failure on either stores 0
                    // when memoization is requested.
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasVersionCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        // Both required fields are present, so 1 is cached when allowed and the
                        // non-null marker returned.
                        return DEFAULT_INSTANCE;
                    }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ServiceStartupReq other = (ServiceStartupReq) arg1;
                    this.serviceCode_ = visitor.visitString(hasServiceCode(), this.serviceCode_, other.hasServiceCode(), other.serviceCode_);
                    this.versionCode_ = visitor.visitString(hasVersionCode(), this.versionCode_, other.hasVersionCode(), other.versionCode_);
                    // visitBoolean also receives both presence flags, so merging in a request that
                    // never set isAuthorize keeps this one's value even though the other one reads
                    // true.
                    this.isAuthorize_ = visitor.visitBoolean(hasIsAuthorize(), this.isAuthorize_, other.hasIsAuthorize(), other.isAuthorize_);
                    this.api_ = visitor.visitString(hasApi(), this.api_, other.hasApi(), other.api_);
                    this.param_ = visitor.visitString(hasParam(), this.param_, other.hasParam(), other.param_);
                    this.callback_ = visitor.visitString(hasCallback(), this.callback_, other.hasCallback(), other.callback_);
                    // Bits are combined only for a merge, as in the other message types.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is field 1, length-delimited (1 * 8 + 2).
                                String s = input.readString();
                                this.bitField0_ |= 1;
                                this.serviceCode_ = s;
                            } else if (tag == 18) {
                                // Tag 18 is field 2, the second required field.
                                String s2 = input.readString();
                                this.bitField0_ |= 2;
                                this.versionCode_ = s2;
                            } else if (tag == 24) {
                                // Tag 24 is field 3 as a varint; readBool treats any non-zero
                                // varint as true.
                                this.bitField0_ |= 4;
                                this.isAuthorize_ = input.readBool();
                            } else if (tag == 34) {
                                // Tag 34 is field 4.
                                String s3 = input.readString();
                                this.bitField0_ |= 8;
                                this.api_ = s3;
                            } else if (tag == 42) {
                                // Tag 42 is field 5.
                                String s4 = input.readString();
                                this.bitField0_ |= 16;
                                this.param_ = s4;
                            } else if (tag == 50) {
                                // Tag 50 is field 6.
                                String s5 = input.readString();
                                this.bitField0_ |= 32;
                                this.callback_ = s5;
                            } else if (!parseUnknownField(tag, input)) {
                                // An end-group tag stops the parse; any other unrecognised tag has
                                // already been kept as an unknown field.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partial request before wrapping, so its already-read
                            // fields stay reachable through the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Leaves the switch; the final return follows.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Same double-checked lazy parser creation as in the response type.
                    Parser<ServiceStartupReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceStartupReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes this type's shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceStartupReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceStartupReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of two fields, an int and a string, shared by ServiceSortResp and its Builder.
     */
    public interface ServiceSortRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Same layout as the first two fields of ServiceStartupResp: uint32 code at field 1, required,
     * and string desc at field 2, optional, tracked by bits 1 and 2.
     */
    public static final class ServiceSortResp extends GeneratedMessageLite<ServiceSortResp, ServiceSortResp.Builder> implements ServiceSortRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final ServiceSortResp DEFAULT_INSTANCE = new ServiceSortResp();
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * No explicit initializer; a static reference field starts as null, which the GET_PARSER
         * case relies on.
         */
        private static volatile Parser<ServiceSortResp> PARSER;
        private int bitField0_;
        private int code_;
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        private ServiceSortResp() {
        }

        public String getDesc() {
            return this.desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Rejects null first, then turns on bit 2.
         */
        private void setDesc(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        /**
         * Turns on bit 1, the bit IS_INITIALIZED checks.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * Mask -2 drops bit 1 and makes the message incomplete again.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Writes at most two fields plus unknown fields. Code 0 and desc "" with both bits set
         * encode as 08 00 12 00, four bytes, which differs from an empty message because the bits
         * were set.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * For that example computeUInt32Size(1, 0) is 2 and computeStringSize(2, "") is 2, so the
         * total is 4 plus any unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Fails with InvalidProtocolBufferException if field 1 is absent from the input.
         */
        public static ServiceSortResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceSortResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceSortResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortResp parseFrom(InputStream input) throws IOException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortResp parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceSortResp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceSortResp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortResp parseFrom(CodedInputStream input) throws IOException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceSortResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts with code unset, so setCode is needed before build().
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceSortResp prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same copy-on-write delegation as the other builders, over the two fields.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceSortResp, Builder> implements ServiceSortRespOrBuilder {
            private Builder() {
                super(ServiceSortResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((ServiceSortResp) this.instance).hasCode();
            }

            public int getCode() {
                return ((ServiceSortResp) this.instance).getCode();
            }

            /**
             * Copies the instance first if it is shared with a built message, then sets code.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                ((ServiceSortResp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((ServiceSortResp) this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((ServiceSortResp) this.instance).hasDesc();
            }

            public String getDesc() {
                return ((ServiceSortResp) this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((ServiceSortResp) this.instance).getDescBytes();
            }

            public Builder setDesc(String value) {
                copyOnWrite();
                ((ServiceSortResp) this.instance).setDesc(value);
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((ServiceSortResp) this.instance).setDescBytes(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((ServiceSortResp) this.instance).clearDesc();
                return this;
            }
        }

        /**
         * Same dispatch structure as the other two-field message types.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceSortResp();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field; desc may be missing.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortResp other = (ServiceSortResp) arg1;
                    // Under a merge, a code or desc set in other replaces this message's value.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 as a varint.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2; the string is read before the bit is set.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                // Stops on an end-group tag; other unknown tags are kept for
                                // re-emission.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partial message before wrapping.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceSortResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceSortResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceSortResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of a repeated string field: indexed access, the count and the whole list.
     */
    public interface ServiceSortReqOrBuilder extends MessageLiteOrBuilder {
        String getItemIds(int i);

        ByteString getItemIdsBytes(int i);

        int getItemIdsCount();

        List<String> getItemIdsList();
    }

    /**
     * Holds only a repeated string field at number 1. With no presence bits and no required
     * fields, IS_INITIALIZED always passes and an empty list is a complete message.
     */
    public static final class ServiceSortReq extends GeneratedMessageLite<ServiceSortReq, ServiceSortReq.Builder> implements ServiceSortReqOrBuilder {
        private static final ServiceSortReq DEFAULT_INSTANCE = new ServiceSortReq();
        public static final int ITEMIDS_FIELD_NUMBER = 1;
        private static volatile Parser<ServiceSortReq> PARSER;
        /**
         * Starts as the shared empty list, which cannot be modified; every mutator first calls
         * ensureItemIdsIsMutable, which swaps in a modifiable copy.
         */
        private Internal.ProtobufList<String> itemIds_ = GeneratedMessageLite.emptyProtobufList();

        private ServiceSortReq() {
        }

        /**
         * Returns the internal list itself, not a copy or a wrapper; on a built message that list
         * has been frozen by MAKE_IMMUTABLE, so changes attempted through it throw.
         */
        public List<String> getItemIdsList() {
            return this.itemIds_;
        }

        /**
         * Counts elements, duplicates included; 0 for a request with no items.
         */
        public int getItemIdsCount() {
            return this.itemIds_.size();
        }

        /**
         * The index must lie in 0 to count - 1; otherwise the list throws
         * IndexOutOfBoundsException.
         */
        public String getItemIds(int index) {
            return this.itemIds_.get(index);
        }

        /**
         * Encodes the chosen element to UTF-8 on each call.
         */
        public ByteString getItemIdsBytes(int index) {
            return ByteString.copyFromUtf8(this.itemIds_.get(index));
        }

        /**
         * Replaces an existing element and cannot grow the list, so the index must already exist.
         * Null is rejected before the list is touched.
         */
        private void setItemIds(int index, String value) {
            if (value != null) {
                ensureItemIdsIsMutable();
                this.itemIds_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Appends at the end; duplicates are kept, and the order of calls becomes the order
         * written to the wire.
         */
        private void addItemIds(String value) {
            if (value != null) {
                ensureItemIdsIsMutable();
                this.itemIds_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Adds every element in iteration order through AbstractMessageLite.addAll, which also
         * checks the elements for null.
         */
        private void addAllItemIds(Iterable<String> values) {
            ensureItemIdsIsMutable();
            AbstractMessageLite.addAll(values, this.itemIds_);
        }

        /**
         * Points the field back at the shared empty list instead of emptying the current one, so a
         * list reference obtained earlier keeps its contents.
         */
        private void clearItemIds() {
            this.itemIds_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Decodes the bytes as UTF-8 before appending; null is rejected first.
         */
        private void addItemIdsBytes(ByteString value) {
            if (value != null) {
                ensureItemIdsIsMutable();
                this.itemIds_.add(value.toStringUtf8());
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Copies only when the current list is unmodifiable, that is the shared empty list or a
         * frozen one, so a run of adds on one instance copies at most once.
         */
        private void ensureItemIdsIsMutable() {
            if (!this.itemIds_.isModifiable()) {
                this.itemIds_ = GeneratedMessageLite.mutableCopy(this.itemIds_);
            }
        }

        /**
         * Each element is written as its own field-1 record in list order, with no packing; an
         * empty list writes only the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.itemIds_.size(); i++) {
                output.writeString(1, this.itemIds_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Adds each string's length-prefixed size and then one tag byte per element, since tag 10
         * fits in a single byte. For ["a", "bc"] that is (1 + 1) + (1 + 2) = 5 data bytes plus 2
         * tag bytes, 7 in total.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.itemIds_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(this.itemIds_.get(i));
            }
            // Unknown fields are added last, matching writeTo.
            int size2 = 0 + dataSize + (getItemIdsList().size() * 1) + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Always succeeds for well-formed input, since no field is required.
         */
        public static ServiceSortReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceSortReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceSortReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortReq parseFrom(InputStream input) throws IOException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortReq parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceSortReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceSortReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortReq parseFrom(CodedInputStream input) throws IOException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceSortReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts with an empty item list.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceSortReq prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Builder over the repeated field; each mutator copies the instance first when it is
         * shared, then delegates.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceSortReq, Builder> implements ServiceSortReqOrBuilder {
            private Builder() {
                super(ServiceSortReq.DEFAULT_INSTANCE);
            }

            /**
             * Wraps the instance's list in an unmodifiable view, so callers cannot change it
             * without going through copyOnWrite.
             */
            public List<String> getItemIdsList() {
                return Collections.unmodifiableList(((ServiceSortReq) this.instance).getItemIdsList());
            }

            public int getItemIdsCount() {
                return ((ServiceSortReq) this.instance).getItemIdsCount();
            }

            public String getItemIds(int index) {
                return ((ServiceSortReq) this.instance).getItemIds(index);
            }

            public ByteString getItemIdsBytes(int index) {
                return ((ServiceSortReq) this.instance).getItemIdsBytes(index);
            }

            /**
             * The index must already exist in the builder's list.
             */
            public Builder setItemIds(int index, String value) {
                copyOnWrite();
                ((ServiceSortReq) this.instance).setItemIds(index, value);
                return this;
            }

            /**
             * Appends one item after copyOnWrite; null is rejected by the message's addItemIds.
             */
            public Builder addItemIds(String value) {
                copyOnWrite();
                ((ServiceSortReq) this.instance).addItemIds(value);
                return this;
            }

            public Builder addAllItemIds(Iterable<String> values) {
                copyOnWrite();
                ((ServiceSortReq) this.instance).addAllItemIds(values);
                return this;
            }

            /**
             * Resets to the shared empty list; any list obtained before the call keeps its
             * elements.
             */
            public Builder clearItemIds() {
                copyOnWrite();
                ((ServiceSortReq) this.instance).clearItemIds();
                return this;
            }

            public Builder addItemIdsBytes(ByteString value) {
                copyOnWrite();
                ((ServiceSortReq) this.instance).addItemIdsBytes(value);
                return this;
            }
        }

        /**
         * Dispatch for the list-only message type; there is no presence mask and no initialization
         * cache here.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceSortReq();
                case IS_INITIALIZED:
                    // No required fields, so it reports initialized without checking or caching.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so a built message's items cannot change; later builder
                    // edits work on a copy made by ensureItemIdsIsMutable or by the parse path
                    // below.
                    this.itemIds_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // A merge appends other's items after this message's, so merging ["c"] into
                    // ["a", "b"] gives ["a", "b", "c"]; repeated fields have no presence bits to
                    // combine.
                    this.itemIds_ = ((Visitor) arg0).visitList(this.itemIds_, ((ServiceSortReq) arg1).itemIds_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Each tag-10 record appends one element; the list is replaced by
                                // a modifiable copy before the first append if it is still the
                                // shared empty list.
                                String s = input.readString();
                                if (!this.itemIds_.isModifiable()) {
                                    this.itemIds_ = GeneratedMessageLite.mutableCopy(this.itemIds_);
                                }
                                this.itemIds_.add(s);
                            } else if (!parseUnknownField(tag, input)) {
                                // An end-group tag ends the parse; other tags have already been
                                // kept as unknown fields.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial list read so far travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceSortReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceSortReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default, including its empty list, at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceSortReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of an int and a string, shared by ServiceShowAndHideResp and its Builder.
     */
    public interface ServiceShowAndHideRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Same layout and rules as ServiceSortResp: uint32 code at field 1, required, and string desc
     * at field 2, optional; the two types use identical wire encodings.
     */
    public static final class ServiceShowAndHideResp extends GeneratedMessageLite<ServiceShowAndHideResp, ServiceShowAndHideResp.Builder> implements ServiceShowAndHideRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final ServiceShowAndHideResp DEFAULT_INSTANCE = new ServiceShowAndHideResp();
        public static final int DESC_FIELD_NUMBER = 2;
        private static volatile Parser<ServiceShowAndHideResp> PARSER;
        private int bitField0_;
        private int code_;
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";

        private ServiceShowAndHideResp() {
        }

        public String getDesc() {
            return this.desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Null is rejected before bit 2 or the value changes.
         */
        private void setDesc(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        /**
         * Turns on bit 1, which IS_INITIALIZED requires.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * Mask -2 drops bit 1 and resets code to 0.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Code 1 with desc unset encodes as 08 01, two bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Matches writeTo: 2 bytes for code 1 in the example above, plus unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Fails when field 1 is missing from the input.
         */
        public static ServiceShowAndHideResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideResp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceShowAndHideResp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseFrom(CodedInputStream input) throws IOException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceShowAndHideResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts with code unset.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceShowAndHideResp prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Builder over the two fields with the same copy-on-write delegation.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceShowAndHideResp, Builder> implements ServiceShowAndHideRespOrBuilder {
            private Builder() {
                super(ServiceShowAndHideResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((ServiceShowAndHideResp) this.instance).hasCode();
            }

            public int getCode() {
                return ((ServiceShowAndHideResp) this.instance).getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                ((ServiceShowAndHideResp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((ServiceShowAndHideResp) this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((ServiceShowAndHideResp) this.instance).hasDesc();
            }

            public String getDesc() {
                return ((ServiceShowAndHideResp) this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((ServiceShowAndHideResp) this.instance).getDescBytes();
            }

            public Builder setDesc(String value) {
                copyOnWrite();
                ((ServiceShowAndHideResp) this.instance).setDesc(value);
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((ServiceShowAndHideResp) this.instance).setDescBytes(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((ServiceShowAndHideResp) this.instance).clearDesc();
                return this;
            }
        }

        /**
         * Same dispatch structure as ServiceSortResp.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceShowAndHideResp();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is required; desc is not.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ServiceShowAndHideResp other = (ServiceShowAndHideResp) arg1;
                    // Under a merge, other's set fields replace this message's values.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 as a varint.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2; read before the bit is set.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                // An end-group tag ends the parse.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceShowAndHideResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceShowAndHideResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceShowAndHideResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceShowAndHideResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of a string and a boolean, both required by the message itself.
     */
    public interface ServiceShowAndHideReqOrBuilder extends MessageLiteOrBuilder {
        String getServiceCode();

        ByteString getServiceCodeBytes();

        boolean getState();

        boolean hasServiceCode();

        boolean hasState();
    }

    /**
     * Two required fields: string serviceCode at field 1 (bit 1) and bool state at field 2 (bit
     * 2). Because state is required, false must be set explicitly; leaving it at its starting
     * value fails IS_INITIALIZED.
     */
    public static final class ServiceShowAndHideReq extends GeneratedMessageLite<ServiceShowAndHideReq, ServiceShowAndHideReq.Builder> implements ServiceShowAndHideReqOrBuilder {
        private static final ServiceShowAndHideReq DEFAULT_INSTANCE = new ServiceShowAndHideReq();
        private static volatile Parser<ServiceShowAndHideReq> PARSER = null;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private String serviceCode_ = "";
        /**
         * Starts false, and without bit 2 that false does not count as present.
         */
        private boolean state_;

        private ServiceShowAndHideReq() {
        }

        public String getServiceCode() {
            return this.serviceCode_;
        }

        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(this.serviceCode_);
        }

        /**
         * Rejects null first, then turns on bit 1.
         */
        private void setServiceCode(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setServiceCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Mask -2 drops bit 1 and makes the request incomplete again.
         */
        private void clearServiceCode() {
            this.bitField0_ &= -2;
            this.serviceCode_ = getDefaultInstance().getServiceCode();
        }

        public boolean getState() {
            return this.state_;
        }

        /**
         * Turns on bit 2 even for false, which is what lets an explicit false satisfy the required
         * check.
         */
        private void setState(boolean value) {
            this.bitField0_ |= 2;
            this.state_ = value;
        }

        /**
         * Mask -3 drops bit 2 and resets state to false; the request is incomplete until state is
         * set again.
         */
        private void clearState() {
            this.bitField0_ &= -3;
            this.state_ = false;
        }

        public boolean hasServiceCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasState() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * serviceCode "x" with state true encodes as 0A 01 78 10 01, five bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBool(2, this.state_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                // computeBoolSize(2, ...) is 2 for either value.
                size2 += CodedOutputStream.computeBoolSize(2, this.state_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Input lacking either field 1 or field 2 fails with InvalidProtocolBufferException.
         */
        public static ServiceShowAndHideReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceShowAndHideReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceShowAndHideReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseFrom(CodedInputStream input) throws IOException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceShowAndHideReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder has neither required field set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceShowAndHideReq prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same copy-on-write delegation; build() needs both setServiceCode and setState.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceShowAndHideReq, Builder> implements ServiceShowAndHideReqOrBuilder {
            private Builder() {
                super(ServiceShowAndHideReq.DEFAULT_INSTANCE);
            }

            public boolean hasServiceCode() {
                return ((ServiceShowAndHideReq) this.instance).hasServiceCode();
            }

            public String getServiceCode() {
                return ((ServiceShowAndHideReq) this.instance).getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return ((ServiceShowAndHideReq) this.instance).getServiceCodeBytes();
            }

            public Builder setServiceCode(String value) {
                copyOnWrite();
                ((ServiceShowAndHideReq) this.instance).setServiceCode(value);
                return this;
            }

            public Builder setServiceCodeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceShowAndHideReq) this.instance).setServiceCodeBytes(value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                ((ServiceShowAndHideReq) this.instance).clearServiceCode();
                return this;
            }

            public boolean hasState() {
                return ((ServiceShowAndHideReq) this.instance).hasState();
            }

            public boolean getState() {
                return ((ServiceShowAndHideReq) this.instance).getState();
            }

            /**
             * Must be called even when the wanted value is false, because an unset state fails
             * build().
             */
            public Builder setState(boolean value) {
                copyOnWrite();
                ((ServiceShowAndHideReq) this.instance).setState(value);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                ((ServiceShowAndHideReq) this.instance).clearState();
                return this;
            }
        }

        /**
         * Same dispatch structure as the other message types, with a two-field required check.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceShowAndHideReq();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // serviceCode is checked first, then state; a failure on either stores 0 when
                    // memoization is allowed.
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else if (!hasState()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    } else {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ServiceShowAndHideReq other = (ServiceShowAndHideReq) arg1;
                    this.serviceCode_ = visitor.visitString(hasServiceCode(), this.serviceCode_, other.hasServiceCode(), other.serviceCode_);
                    // visitBoolean weighs presence, so an explicit false in other replaces a true
                    // here under a merge.
                    this.state_ = visitor.visitBoolean(hasState(), this.state_, other.hasState(), other.state_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is field 1, length-delimited.
                                String s = input.readString();
                                this.bitField0_ |= 1;
                                this.serviceCode_ = s;
                            } else if (tag == 16) {
                                // Tag 16 is field 2 as a varint; any non-zero value reads as true.
                                this.bitField0_ |= 2;
                                this.state_ = input.readBool();
                            } else if (!parseUnknownField(tag, input)) {
                                // An end-group tag ends the parse.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceShowAndHideReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceShowAndHideReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceShowAndHideReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceShowAndHideReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view including indexed access to the repeated ServiceInfo field; the message's
     * getServiceInfoOrBuilderList and getServiceInfoOrBuilder are not part of this interface.
     */
    public interface ServiceInfoEntityRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean getDisplayRedPoint();

        ServiceInfo getServiceInfo(int i);

        int getServiceInfoCount();

        List<ServiceInfo> getServiceInfoList();

        boolean hasCode();

        boolean hasDesc();

        boolean hasDisplayRedPoint();
    }

    /**
     * Holds optional code, optional desc, a repeated nested ServiceInfo field at number 3 and an
     * optional bool at number 4. It declares no required fields and no initialization cache, and
     * ServiceInfo has no required fields either, so every instance passes IS_INITIALIZED.
     */
    public static final class ServiceInfoEntityResp extends GeneratedMessageLite<ServiceInfoEntityResp, ServiceInfoEntityResp.Builder> implements ServiceInfoEntityRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final ServiceInfoEntityResp DEFAULT_INSTANCE = new ServiceInfoEntityResp();
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int DISPLAYREDPOINT_FIELD_NUMBER = 4;
        private static volatile Parser<ServiceInfoEntityResp> PARSER = null;
        public static final int SERVICEINFO_FIELD_NUMBER = 3;
        /**
         * Bits are 1 for code, 2 for desc and 4 for displayRedPoint; the repeated field 3 takes no
         * bit, so field 4 uses mask 4 rather than 1 << (4 - 1).
         */
        private int bitField0_;
        private int code_;
        private boolean displayRedPoint_;
        private String desc_ = "";
        /**
         * Starts as the shared unmodifiable empty list; ensureServiceInfoIsMutable swaps in a
         * modifiable copy before any change.
         */
        private Internal.ProtobufList<ServiceInfo> serviceInfo_ = GeneratedMessageLite.emptyProtobufList();

        private ServiceInfoEntityResp() {
        }

        public String getDesc() {
            return this.desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setDescBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Returns the internal list; on a built message it has been frozen, so changes through it
         * throw.
         */
        public List<ServiceInfo> getServiceInfoList() {
            return this.serviceInfo_;
        }

        /**
         * Same list object as getServiceInfoList, typed as the read interface.
         */
        public List<? extends ServiceInfoOrBuilder> getServiceInfoOrBuilderList() {
            return this.serviceInfo_;
        }

        public int getServiceInfoCount() {
            return this.serviceInfo_.size();
        }

        /**
         * The index must be in 0 to count - 1, or the list throws IndexOutOfBoundsException.
         */
        public ServiceInfo getServiceInfo(int index) {
            return this.serviceInfo_.get(index);
        }

        public ServiceInfoOrBuilder getServiceInfoOrBuilder(int index) {
            return this.serviceInfo_.get(index);
        }

        /**
         * Copies only while the list is the shared empty list or a frozen one, so a run of edits
         * copies at most once.
         */
        private void ensureServiceInfoIsMutable() {
            if (!this.serviceInfo_.isModifiable()) {
                this.serviceInfo_ = GeneratedMessageLite.mutableCopy(this.serviceInfo_);
            }
        }

        /**
         * Replaces an existing element; null is rejected before the list is touched.
         */
        private void setServiceInfo(int index, ServiceInfo value) {
            if (value != null) {
                ensureServiceInfoIsMutable();
                this.serviceInfo_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Calls build() on the given builder and stores the result; later changes to that builder
         * do not reach the stored element, and a null builder throws NullPointerException from the
         * build() call.
         */
        private void setServiceInfo(int index, ServiceInfo.Builder builderForValue) {
            ensureServiceInfoIsMutable();
            this.serviceInfo_.set(index, (ServiceInfo) builderForValue.build());
        }

        /**
         * Appends at the end; null is rejected before the list is copied.
         */
        private void addServiceInfo(ServiceInfo value) {
            if (value != null) {
                ensureServiceInfoIsMutable();
                this.serviceInfo_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Inserts at index and shifts later elements up; index may equal the count to append, and
         * anything outside 0 to count throws.
         */
        private void addServiceInfo(int index, ServiceInfo value) {
            if (value != null) {
                ensureServiceInfoIsMutable();
                this.serviceInfo_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the given builder and appends the resulting ServiceInfo.
         */
        private void addServiceInfo(ServiceInfo.Builder builderForValue) {
            ensureServiceInfoIsMutable();
            this.serviceInfo_.add((ServiceInfo) builderForValue.build());
        }

        private void addServiceInfo(int index, ServiceInfo.Builder builderForValue) {
            ensureServiceInfoIsMutable();
            this.serviceInfo_.add(index, (ServiceInfo) builderForValue.build());
        }

        /**
         * Appends every element in iteration order through AbstractMessageLite.addAll, which
         * checks each element for null.
         */
        private void addAllServiceInfo(Iterable<? extends ServiceInfo> values) {
            ensureServiceInfoIsMutable();
            AbstractMessageLite.addAll(values, this.serviceInfo_);
        }

        /**
         * Points the field back at the shared empty list instead of clearing the current one, so a
         * list obtained earlier keeps its elements.
         */
        private void clearServiceInfo() {
            this.serviceInfo_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Removes the element and shifts later ones down; an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        private void removeServiceInfo(int index) {
            ensureServiceInfoIsMutable();
            this.serviceInfo_.remove(index);
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        /**
         * Turns on bit 1; code is not required for this type.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasDisplayRedPoint() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean getDisplayRedPoint() {
            return this.displayRedPoint_;
        }

        /**
         * Turns on bit 4, which belongs to field 4.
         */
        private void setDisplayRedPoint(boolean value) {
            this.bitField0_ |= 4;
            this.displayRedPoint_ = value;
        }

        /**
         * Mask -5 drops bit 4 and resets the flag to false.
         */
        private void clearDisplayRedPoint() {
            this.bitField0_ &= -5;
            this.displayRedPoint_ = false;
        }

        /**
         * Fields go out in number order, so the nested records of field 3 sit between desc and
         * displayRedPoint. Each ServiceInfo is written with tag 26 and a length prefix taken from
         * that element's own getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < this.serviceInfo_.size(); i++) {
                output.writeMessage(3, this.serviceInfo_.get(i));
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBool(4, this.displayRedPoint_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            // computeMessageSize adds the tag, the length varint and the nested size, so an
            // element whose own size is 3 adds 1 + 1 + 3 = 5.
            for (int i = 0; i < this.serviceInfo_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.serviceInfo_.get(i));
            }
            if ((this.bitField0_ & 4) == 4) {
                // computeBoolSize(4, ...) is 2 for either value.
                size2 += CodedOutputStream.computeBoolSize(4, this.displayRedPoint_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * No field is required here or in ServiceInfo, so well-formed input always parses; missing
         * fields read as defaults and the list as empty.
         */
        public static ServiceInfoEntityResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceInfoEntityResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceInfoEntityResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseFrom(InputStream input) throws IOException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfoEntityResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceInfoEntityResp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfoEntityResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceInfoEntityResp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseFrom(CodedInputStream input) throws IOException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfoEntityResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceInfoEntityResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts with no fields set and an empty list.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceInfoEntityResp prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Builder over the scalar fields and the nested list, each mutator copying the instance
         * first when it is shared.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceInfoEntityResp, Builder> implements ServiceInfoEntityRespOrBuilder {
            private Builder() {
                super(ServiceInfoEntityResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return ((ServiceInfoEntityResp) this.instance).hasCode();
            }

            public int getCode() {
                return ((ServiceInfoEntityResp) this.instance).getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).clearCode();
                return this;
            }

            public boolean hasDesc() {
                return ((ServiceInfoEntityResp) this.instance).hasDesc();
            }

            public String getDesc() {
                return ((ServiceInfoEntityResp) this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((ServiceInfoEntityResp) this.instance).getDescBytes();
            }

            public Builder setDesc(String value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).setDesc(value);
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).setDescBytes(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).clearDesc();
                return this;
            }

            /**
             * Wraps the instance's list in an unmodifiable view so elements cannot be changed
             * without copyOnWrite.
             */
            public List<ServiceInfo> getServiceInfoList() {
                return Collections.unmodifiableList(((ServiceInfoEntityResp) this.instance).getServiceInfoList());
            }

            public int getServiceInfoCount() {
                return ((ServiceInfoEntityResp) this.instance).getServiceInfoCount();
            }

            public ServiceInfo getServiceInfo(int index) {
                return ((ServiceInfoEntityResp) this.instance).getServiceInfo(index);
            }

            public Builder setServiceInfo(int index, ServiceInfo value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).setServiceInfo(index, value);
                return this;
            }

            /**
             * Builds the given builder at this point; later edits to it are not seen by this
             * message.
             */
            public Builder setServiceInfo(int index, ServiceInfo.Builder builderForValue) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).setServiceInfo(index, builderForValue);
                return this;
            }

            public Builder addServiceInfo(ServiceInfo value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).addServiceInfo(value);
                return this;
            }

            public Builder addServiceInfo(int index, ServiceInfo value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).addServiceInfo(index, value);
                return this;
            }

            public Builder addServiceInfo(ServiceInfo.Builder builderForValue) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).addServiceInfo(builderForValue);
                return this;
            }

            /**
             * Inserts at index after copyOnWrite; index may equal the current count.
             */
            public Builder addServiceInfo(int index, ServiceInfo.Builder builderForValue) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).addServiceInfo(index, builderForValue);
                return this;
            }

            public Builder addAllServiceInfo(Iterable<? extends ServiceInfo> values) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).addAllServiceInfo(values);
                return this;
            }

            public Builder clearServiceInfo() {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).clearServiceInfo();
                return this;
            }

            /**
             * Removes one element after copyOnWrite; an out-of-range index throws.
             */
            public Builder removeServiceInfo(int index) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).removeServiceInfo(index);
                return this;
            }

            public boolean hasDisplayRedPoint() {
                return ((ServiceInfoEntityResp) this.instance).hasDisplayRedPoint();
            }

            public boolean getDisplayRedPoint() {
                return ((ServiceInfoEntityResp) this.instance).getDisplayRedPoint();
            }

            public Builder setDisplayRedPoint(boolean value) {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).setDisplayRedPoint(value);
                return this;
            }

            public Builder clearDisplayRedPoint() {
                copyOnWrite();
                ((ServiceInfoEntityResp) this.instance).clearDisplayRedPoint();
                return this;
            }
        }

        /**
         * Dispatch for the type with a nested repeated field; initialization needs no check and
         * freezing must include the list.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceInfoEntityResp();
                case IS_INITIALIZED:
                    // No check is needed since nothing here or in ServiceInfo is required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so a built message's elements cannot be added, removed or
                    // replaced; the elements themselves were built before being added.
                    this.serviceInfo_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ServiceInfoEntityResp other = (ServiceInfoEntityResp) arg1;
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // Lists merge by appending other's elements after this message's; the scalar
                    // fields around it follow the presence-based rules.
                    this.serviceInfo_ = visitor.visitList(this.serviceInfo_, other.serviceInfo_);
                    this.displayRedPoint_ = visitor.visitBoolean(hasDisplayRedPoint(), this.displayRedPoint_, other.hasDisplayRedPoint(), other.displayRedPoint_);
                    // Bits are ORed only for a merge; the repeated field has none.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 as a varint.
                                this.bitField0_ |= 1;
                                this.code_ = input.readUInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2; read before the bit is set.
                                String s = input.readString();
                                this.bitField0_ |= 2;
                                this.desc_ = s;
                            } else if (tag == 26) {
                                // Tag 26 carries one nested ServiceInfo per record. The list is
                                // made modifiable on first use; readMessage reads the length,
                                // limits the input to it and parses the element with ServiceInfo's
                                // parser, passing the registry down, and the element is then
                                // appended.
                                if (!this.serviceInfo_.isModifiable()) {
                                    this.serviceInfo_ = GeneratedMessageLite.mutableCopy(this.serviceInfo_);
                                }
                                this.serviceInfo_.add(input.readMessage(ServiceInfo.parser(), extensionRegistryLite));
                            } else if (tag == 32) {
                                // Tag 32 is field 4 as a varint, stored under bit 4.
                                this.bitField0_ |= 4;
                                this.displayRedPoint_ = input.readBool();
                            } else if (!parseUnknownField(tag, input)) {
                                // An end-group tag ends the parse; other tags are kept as unknown
                                // fields.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial message, including elements already appended, travels
                            // with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceInfoEntityResp> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceInfoEntityResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default, including its empty list, at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceInfoEntityResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceInfoEntityResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view over the sixteen fields of ServiceInfo, shared by the message and its Builder.
     */
    public interface ServiceInfoOrBuilder extends MessageLiteOrBuilder {
        String getCategoryCode();

        ByteString getCategoryCodeBytes();

        int getCategoryIndex();

        String getCategoryName();

        ByteString getCategoryNameBytes();

        boolean getDisplay();

        boolean getDisplayNewLogo();

        int getExpireStatus();

        String getIconUrl();

        ByteString getIconUrlBytes();

        int getIsExpired();

        boolean getIsPromotion();

        String getPluginPosition();

        ByteString getPluginPositionBytes();

        int getRemainingDays();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        String getServiceName();

        ByteString getServiceNameBytes();

        String getServiceSimpleName();

        ByteString getServiceSimpleNameBytes();

        int getSort();

        String getVersionCode();

        ByteString getVersionCodeBytes();

        boolean hasCategoryCode();

        boolean hasCategoryIndex();

        boolean hasCategoryName();

        boolean hasDisplay();

        boolean hasDisplayNewLogo();

        boolean hasExpireStatus();

        boolean hasIconUrl();

        boolean hasIsExpired();

        boolean hasIsPromotion();

        boolean hasPluginPosition();

        boolean hasRemainingDays();

        boolean hasServiceCode();

        boolean hasServiceName();

        boolean hasServiceSimpleName();

        boolean hasSort();

        boolean hasVersionCode();
    }

    /**
     * Sixteen optional scalar and string fields at numbers 1 to 16, none of them required; each
     * field's presence bit is 1 << (number - 1), from 1 for serviceCode up to 32768 for
     * remainingDays.
     */
    public static final class ServiceInfo extends GeneratedMessageLite<ServiceInfo, ServiceInfo.Builder> implements ServiceInfoOrBuilder {
        /**
         * Constants are listed alphabetically, not by number; the number alone decides the wire
         * order in writeTo and the presence bit.
         */
        public static final int CATEGORYCODE_FIELD_NUMBER = 6;
        public static final int CATEGORYINDEX_FIELD_NUMBER = 8;
        public static final int CATEGORYNAME_FIELD_NUMBER = 7;
        public static final int DISPLAYNEWLOGO_FIELD_NUMBER = 13;
        public static final int DISPLAY_FIELD_NUMBER = 12;
        private static final ServiceInfo DEFAULT_INSTANCE = new ServiceInfo();
        public static final int EXPIRESTATUS_FIELD_NUMBER = 15;
        public static final int ICONURL_FIELD_NUMBER = 5;
        public static final int ISEXPIRED_FIELD_NUMBER = 9;
        public static final int ISPROMOTION_FIELD_NUMBER = 10;
        private static volatile Parser<ServiceInfo> PARSER = null;
        public static final int PLUGINPOSITION_FIELD_NUMBER = 14;
        public static final int REMAININGDAYS_FIELD_NUMBER = 16;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        public static final int SERVICENAME_FIELD_NUMBER = 2;
        public static final int SERVICESIMPLENAME_FIELD_NUMBER = 3;
        public static final int SORT_FIELD_NUMBER = 11;
        public static final int VERSIONCODE_FIELD_NUMBER = 4;
        /**
         * Sixteen bits in use, so one int holds them all; a further field would need its own bit
         * and a matching entry in writeTo, getSerializedSize, VISIT and the parse switch.
         */
        private int bitField0_;
        private String categoryCode_ = "";
        /**
         * The int fields are uint32 on the wire but Java ints here, so unset ints read 0 and
         * values of 2^31 and above read negative; unset booleans read false.
         */
        private int categoryIndex_;
        private String categoryName_ = "";
        private boolean displayNewLogo_;
        private boolean display_;
        private int expireStatus_;
        private String iconUrl_ = "";
        private int isExpired_;
        private boolean isPromotion_;
        private String pluginPosition_ = "";
        private int remainingDays_;
        private String serviceCode_ = "";
        private String serviceName_ = "";
        private String serviceSimpleName_ = "";
        private int sort_;
        private String versionCode_ = "";

        private ServiceInfo() {
        }

        public String getServiceCode() {
            return this.serviceCode_;
        }

        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(this.serviceCode_);
        }

        /**
         * Rejects null first, then turns on bit 1.
         */
        private void setServiceCode(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setServiceCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.serviceCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Mask -2 drops bit 1; the empty default comes from the default instance.
         */
        private void clearServiceCode() {
            this.bitField0_ &= -2;
            this.serviceCode_ = getDefaultInstance().getServiceCode();
        }

        public String getServiceName() {
            return this.serviceName_;
        }

        public ByteString getServiceNameBytes() {
            return ByteString.copyFromUtf8(this.serviceName_);
        }

        /**
         * Mask 2 marks field 2.
         */
        private void setServiceName(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.serviceName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setServiceNameBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.serviceName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearServiceName() {
            this.bitField0_ &= -3;
            this.serviceName_ = getDefaultInstance().getServiceName();
        }

        public String getServiceSimpleName() {
            return this.serviceSimpleName_;
        }

        public ByteString getServiceSimpleNameBytes() {
            return ByteString.copyFromUtf8(this.serviceSimpleName_);
        }

        /**
         * Mask 4 marks field 3.
         */
        private void setServiceSimpleName(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.serviceSimpleName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setServiceSimpleNameBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.serviceSimpleName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearServiceSimpleName() {
            this.bitField0_ &= -5;
            this.serviceSimpleName_ = getDefaultInstance().getServiceSimpleName();
        }

        public String getVersionCode() {
            return this.versionCode_;
        }

        public ByteString getVersionCodeBytes() {
            return ByteString.copyFromUtf8(this.versionCode_);
        }

        /**
         * Mask 8 marks field 4.
         */
        private void setVersionCode(String value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.versionCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setVersionCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.versionCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearVersionCode() {
            this.bitField0_ &= -9;
            this.versionCode_ = getDefaultInstance().getVersionCode();
        }

        public String getIconUrl() {
            return this.iconUrl_;
        }

        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(this.iconUrl_);
        }

        /**
         * Mask 16 marks field 5.
         */
        private void setIconUrl(String value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.iconUrl_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setIconUrlBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.iconUrl_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearIconUrl() {
            this.bitField0_ &= -17;
            this.iconUrl_ = getDefaultInstance().getIconUrl();
        }

        public String getCategoryCode() {
            return this.categoryCode_;
        }

        public ByteString getCategoryCodeBytes() {
            return ByteString.copyFromUtf8(this.categoryCode_);
        }

        /**
         * Mask 32 marks field 6.
         */
        private void setCategoryCode(String value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.categoryCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCategoryCodeBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.categoryCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearCategoryCode() {
            this.bitField0_ &= -33;
            this.categoryCode_ = getDefaultInstance().getCategoryCode();
        }

        public String getCategoryName() {
            return this.categoryName_;
        }

        public ByteString getCategoryNameBytes() {
            return ByteString.copyFromUtf8(this.categoryName_);
        }

        /**
         * Mask 64 marks field 7.
         */
        private void setCategoryName(String value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.categoryName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCategoryNameBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.categoryName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearCategoryName() {
            this.bitField0_ &= -65;
            this.categoryName_ = getDefaultInstance().getCategoryName();
        }

        public int getCategoryIndex() {
            return this.categoryIndex_;
        }

        /**
         * Mask 128 marks field 8, the first non-string field in number order.
         */
        private void setCategoryIndex(int value) {
            this.bitField0_ |= 128;
            this.categoryIndex_ = value;
        }

        private void clearCategoryIndex() {
            this.bitField0_ &= -129;
            this.categoryIndex_ = 0;
        }

        public boolean hasIsExpired() {
            return (this.bitField0_ & 256) == 256;
        }

        public int getIsExpired() {
            return this.isExpired_;
        }

        /**
         * Stored as an int, not a boolean, so any value is accepted and sent as is.
         */
        private void setIsExpired(int value) {
            this.bitField0_ |= 256;
            this.isExpired_ = value;
        }

        private void clearIsExpired() {
            this.bitField0_ &= -257;
            this.isExpired_ = 0;
        }

        public boolean hasIsPromotion() {
            return (this.bitField0_ & 512) == 512;
        }

        public boolean getIsPromotion() {
            return this.isPromotion_;
        }

        /**
         * Mask 512 marks field 10; false still counts as set.
         */
        private void setIsPromotion(boolean value) {
            this.bitField0_ |= 512;
            this.isPromotion_ = value;
        }

        private void clearIsPromotion() {
            this.bitField0_ &= -513;
            this.isPromotion_ = false;
        }

        public boolean hasCategoryCode() {
            return (this.bitField0_ & 32) == 32;
        }

        public boolean hasCategoryName() {
            return (this.bitField0_ & 64) == 64;
        }

        public boolean hasCategoryIndex() {
            return (this.bitField0_ & 128) == 128;
        }

        public boolean hasServiceCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasServiceName() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasServiceSimpleName() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasVersionCode() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasIconUrl() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasSort() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public int getSort() {
            return this.sort_;
        }

        /**
         * Takes any int; negative values become large uint32 numbers on the wire and take five
         * value bytes.
         */
        private void setSort(int value) {
            this.bitField0_ |= 1024;
            this.sort_ = value;
        }

        private void clearSort() {
            this.bitField0_ &= -1025;
            this.sort_ = 0;
        }

        public boolean hasDisplay() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public boolean getDisplay() {
            return this.display_;
        }

        private void setDisplay(boolean value) {
            // Mask 2048 marks field 12.
            this.bitField0_ |= 2048;
            this.display_ = value;
        }

        private void clearDisplay() {
            this.bitField0_ &= -2049;
            this.display_ = false;
        }

        public boolean hasDisplayNewLogo() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public boolean getDisplayNewLogo() {
            return this.displayNewLogo_;
        }

        private void setDisplayNewLogo(boolean value) {
            // Mask 4096 marks field 13.
            this.bitField0_ |= 4096;
            this.displayNewLogo_ = value;
        }

        private void clearDisplayNewLogo() {
            this.bitField0_ &= -4097;
            this.displayNewLogo_ = false;
        }

        public boolean hasPluginPosition() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public String getPluginPosition() {
            return this.pluginPosition_;
        }

        public ByteString getPluginPositionBytes() {
            return ByteString.copyFromUtf8(this.pluginPosition_);
        }

        /**
         * Mask 8192 marks field 14.
         */
        private void setPluginPosition(String value) {
            if (value != null) {
                this.bitField0_ |= 8192;
                this.pluginPosition_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setPluginPositionBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 8192;
                this.pluginPosition_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * -8193 is ~8192 and clears only the pluginPosition bit.
         */
        private void clearPluginPosition() {
            this.bitField0_ &= -8193;
            this.pluginPosition_ = getDefaultInstance().getPluginPosition();
        }

        public boolean hasExpireStatus() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public int getExpireStatus() {
            return this.expireStatus_;
        }

        /**
         * Mask 16384 marks field 15.
         */
        private void setExpireStatus(int value) {
            this.bitField0_ |= 16384;
            this.expireStatus_ = value;
        }

        private void clearExpireStatus() {
            this.bitField0_ &= -16385;
            this.expireStatus_ = 0;
        }

        public boolean hasRemainingDays() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public int getRemainingDays() {
            return this.remainingDays_;
        }

        /**
         * Mask 32768 marks field 16, the highest bit used.
         */
        private void setRemainingDays(int value) {
            this.bitField0_ |= 32768;
            this.remainingDays_ = value;
        }

        private void clearRemainingDays() {
            this.bitField0_ &= -32769;
            this.remainingDays_ = 0;
        }

        /**
         * Sixteen independent checks in field order; with every bit set, all sixteen fields are
         * written, empty strings and zeros included.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getServiceName());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, getServiceSimpleName());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, getVersionCode());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getIconUrl());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeString(6, getCategoryCode());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, getCategoryName());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeUInt32(8, this.categoryIndex_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeUInt32(9, this.isExpired_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBool(10, this.isPromotion_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeUInt32(11, this.sort_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeBool(12, this.display_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                output.writeBool(13, this.displayNewLogo_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.writeString(14, getPluginPosition());
            }
            if ((this.bitField0_ & 16384) == 16384) {
                output.writeUInt32(15, this.expireStatus_);
            }
            // Field 16's tag is 128, which needs two varint bytes, so this field costs at least
            // three bytes.
            if ((this.bitField0_ & 32768) == 32768) {
                output.writeUInt32(16, this.remainingDays_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Mirrors the sixteen checks in writeTo and caches the sum.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getServiceCode());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getServiceName());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getServiceSimpleName());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getVersionCode());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getIconUrl());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeStringSize(6, getCategoryCode());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeStringSize(7, getCategoryName());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeUInt32Size(8, this.categoryIndex_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeUInt32Size(9, this.isExpired_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += CodedOutputStream.computeBoolSize(10, this.isPromotion_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += CodedOutputStream.computeUInt32Size(11, this.sort_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size2 += CodedOutputStream.computeBoolSize(12, this.display_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size2 += CodedOutputStream.computeBoolSize(13, this.displayNewLogo_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size2 += CodedOutputStream.computeStringSize(14, getPluginPosition());
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size2 += CodedOutputStream.computeUInt32Size(15, this.expireStatus_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                // computeUInt32Size(16, 0) is 3: two tag bytes and one value byte.
                size2 += CodedOutputStream.computeUInt32Size(16, this.remainingDays_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Always succeeds for well-formed input, since no field is required; absent fields read as
         * defaults.
         */
        public static ServiceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfo parseFrom(InputStream input) throws IOException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (ServiceInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfo parseFrom(CodedInputStream input) throws IOException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ServiceInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts with no bits set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceInfo prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Builder over all sixteen fields with the same copy-then-delegate pattern.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceInfo, Builder> implements ServiceInfoOrBuilder {
            private Builder() {
                super(ServiceInfo.DEFAULT_INSTANCE);
            }

            public boolean hasServiceCode() {
                return ((ServiceInfo) this.instance).hasServiceCode();
            }

            public String getServiceCode() {
                return ((ServiceInfo) this.instance).getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return ((ServiceInfo) this.instance).getServiceCodeBytes();
            }

            public Builder setServiceCode(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setServiceCode(value);
                return this;
            }

            public Builder setServiceCodeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setServiceCodeBytes(value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearServiceCode();
                return this;
            }

            public boolean hasServiceName() {
                return ((ServiceInfo) this.instance).hasServiceName();
            }

            public String getServiceName() {
                return ((ServiceInfo) this.instance).getServiceName();
            }

            public ByteString getServiceNameBytes() {
                return ((ServiceInfo) this.instance).getServiceNameBytes();
            }

            public Builder setServiceName(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setServiceName(value);
                return this;
            }

            public Builder setServiceNameBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setServiceNameBytes(value);
                return this;
            }

            public Builder clearServiceName() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearServiceName();
                return this;
            }

            public boolean hasServiceSimpleName() {
                return ((ServiceInfo) this.instance).hasServiceSimpleName();
            }

            public String getServiceSimpleName() {
                return ((ServiceInfo) this.instance).getServiceSimpleName();
            }

            public ByteString getServiceSimpleNameBytes() {
                return ((ServiceInfo) this.instance).getServiceSimpleNameBytes();
            }

            public Builder setServiceSimpleName(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setServiceSimpleName(value);
                return this;
            }

            public Builder setServiceSimpleNameBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setServiceSimpleNameBytes(value);
                return this;
            }

            public Builder clearServiceSimpleName() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearServiceSimpleName();
                return this;
            }

            public boolean hasVersionCode() {
                return ((ServiceInfo) this.instance).hasVersionCode();
            }

            public String getVersionCode() {
                return ((ServiceInfo) this.instance).getVersionCode();
            }

            public ByteString getVersionCodeBytes() {
                return ((ServiceInfo) this.instance).getVersionCodeBytes();
            }

            public Builder setVersionCode(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setVersionCode(value);
                return this;
            }

            public Builder setVersionCodeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setVersionCodeBytes(value);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearVersionCode();
                return this;
            }

            public boolean hasIconUrl() {
                return ((ServiceInfo) this.instance).hasIconUrl();
            }

            public String getIconUrl() {
                return ((ServiceInfo) this.instance).getIconUrl();
            }

            public ByteString getIconUrlBytes() {
                return ((ServiceInfo) this.instance).getIconUrlBytes();
            }

            public Builder setIconUrl(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setIconUrl(value);
                return this;
            }

            public Builder setIconUrlBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setIconUrlBytes(value);
                return this;
            }

            public Builder clearIconUrl() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearIconUrl();
                return this;
            }

            public boolean hasCategoryCode() {
                return ((ServiceInfo) this.instance).hasCategoryCode();
            }

            public String getCategoryCode() {
                return ((ServiceInfo) this.instance).getCategoryCode();
            }

            public ByteString getCategoryCodeBytes() {
                return ((ServiceInfo) this.instance).getCategoryCodeBytes();
            }

            public Builder setCategoryCode(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setCategoryCode(value);
                return this;
            }

            public Builder setCategoryCodeBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setCategoryCodeBytes(value);
                return this;
            }

            public Builder clearCategoryCode() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearCategoryCode();
                return this;
            }

            public boolean hasCategoryName() {
                return ((ServiceInfo) this.instance).hasCategoryName();
            }

            public String getCategoryName() {
                return ((ServiceInfo) this.instance).getCategoryName();
            }

            public ByteString getCategoryNameBytes() {
                return ((ServiceInfo) this.instance).getCategoryNameBytes();
            }

            public Builder setCategoryName(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setCategoryName(value);
                return this;
            }

            public Builder setCategoryNameBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setCategoryNameBytes(value);
                return this;
            }

            public Builder clearCategoryName() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearCategoryName();
                return this;
            }

            public boolean hasCategoryIndex() {
                return ((ServiceInfo) this.instance).hasCategoryIndex();
            }

            public int getCategoryIndex() {
                return ((ServiceInfo) this.instance).getCategoryIndex();
            }

            public Builder setCategoryIndex(int value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setCategoryIndex(value);
                return this;
            }

            public Builder clearCategoryIndex() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearCategoryIndex();
                return this;
            }

            public boolean hasIsExpired() {
                return ((ServiceInfo) this.instance).hasIsExpired();
            }

            public int getIsExpired() {
                return ((ServiceInfo) this.instance).getIsExpired();
            }

            /**
             * Accepts any int after copyOnWrite, as the message's setter does.
             */
            public Builder setIsExpired(int value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setIsExpired(value);
                return this;
            }

            public Builder clearIsExpired() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearIsExpired();
                return this;
            }

            public boolean hasIsPromotion() {
                return ((ServiceInfo) this.instance).hasIsPromotion();
            }

            public boolean getIsPromotion() {
                return ((ServiceInfo) this.instance).getIsPromotion();
            }

            public Builder setIsPromotion(boolean value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setIsPromotion(value);
                return this;
            }

            public Builder clearIsPromotion() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearIsPromotion();
                return this;
            }

            public boolean hasSort() {
                return ((ServiceInfo) this.instance).hasSort();
            }

            public int getSort() {
                return ((ServiceInfo) this.instance).getSort();
            }

            /**
             * Negative values are accepted here and encoded as unsigned on output.
             */
            public Builder setSort(int value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setSort(value);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearSort();
                return this;
            }

            public boolean hasDisplay() {
                return ((ServiceInfo) this.instance).hasDisplay();
            }

            public boolean getDisplay() {
                return ((ServiceInfo) this.instance).getDisplay();
            }

            public Builder setDisplay(boolean value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setDisplay(value);
                return this;
            }

            public Builder clearDisplay() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearDisplay();
                return this;
            }

            public boolean hasDisplayNewLogo() {
                return ((ServiceInfo) this.instance).hasDisplayNewLogo();
            }

            public boolean getDisplayNewLogo() {
                return ((ServiceInfo) this.instance).getDisplayNewLogo();
            }

            public Builder setDisplayNewLogo(boolean value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setDisplayNewLogo(value);
                return this;
            }

            public Builder clearDisplayNewLogo() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearDisplayNewLogo();
                return this;
            }

            public boolean hasPluginPosition() {
                return ((ServiceInfo) this.instance).hasPluginPosition();
            }

            public String getPluginPosition() {
                return ((ServiceInfo) this.instance).getPluginPosition();
            }

            public ByteString getPluginPositionBytes() {
                return ((ServiceInfo) this.instance).getPluginPositionBytes();
            }

            public Builder setPluginPosition(String value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setPluginPosition(value);
                return this;
            }

            public Builder setPluginPositionBytes(ByteString value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setPluginPositionBytes(value);
                return this;
            }

            public Builder clearPluginPosition() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearPluginPosition();
                return this;
            }

            public boolean hasExpireStatus() {
                return ((ServiceInfo) this.instance).hasExpireStatus();
            }

            public int getExpireStatus() {
                return ((ServiceInfo) this.instance).getExpireStatus();
            }

            public Builder setExpireStatus(int value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setExpireStatus(value);
                return this;
            }

            public Builder clearExpireStatus() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearExpireStatus();
                return this;
            }

            public boolean hasRemainingDays() {
                return ((ServiceInfo) this.instance).hasRemainingDays();
            }

            public int getRemainingDays() {
                return ((ServiceInfo) this.instance).getRemainingDays();
            }

            /**
             * Sets the field carried by the two-byte tag 128.
             */
            public Builder setRemainingDays(int value) {
                copyOnWrite();
                ((ServiceInfo) this.instance).setRemainingDays(value);
                return this;
            }

            public Builder clearRemainingDays() {
                copyOnWrite();
                ((ServiceInfo) this.instance).clearRemainingDays();
                return this;
            }
        }

        /**
         * Dispatch for the sixteen-field record, which has no required fields and no repeated
         * fields.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceInfo();
                case IS_INITIALIZED:
                    // Nothing is required, so every instance reports initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // No repeated fields to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Walks all sixteen fields in number order; under a merge each takes other's
                    // value only when other has it set.
                    Visitor visitor = (Visitor) arg0;
                    ServiceInfo other = (ServiceInfo) arg1;
                    this.serviceCode_ = visitor.visitString(hasServiceCode(), this.serviceCode_, other.hasServiceCode(), other.serviceCode_);
                    this.serviceName_ = visitor.visitString(hasServiceName(), this.serviceName_, other.hasServiceName(), other.serviceName_);
                    this.serviceSimpleName_ = visitor.visitString(hasServiceSimpleName(), this.serviceSimpleName_, other.hasServiceSimpleName(), other.serviceSimpleName_);
                    this.versionCode_ = visitor.visitString(hasVersionCode(), this.versionCode_, other.hasVersionCode(), other.versionCode_);
                    this.iconUrl_ = visitor.visitString(hasIconUrl(), this.iconUrl_, other.hasIconUrl(), other.iconUrl_);
                    this.categoryCode_ = visitor.visitString(hasCategoryCode(), this.categoryCode_, other.hasCategoryCode(), other.categoryCode_);
                    this.categoryName_ = visitor.visitString(hasCategoryName(), this.categoryName_, other.hasCategoryName(), other.categoryName_);
                    this.categoryIndex_ = visitor.visitInt(hasCategoryIndex(), this.categoryIndex_, other.hasCategoryIndex(), other.categoryIndex_);
                    this.isExpired_ = visitor.visitInt(hasIsExpired(), this.isExpired_, other.hasIsExpired(), other.isExpired_);
                    this.isPromotion_ = visitor.visitBoolean(hasIsPromotion(), this.isPromotion_, other.hasIsPromotion(), other.isPromotion_);
                    this.sort_ = visitor.visitInt(hasSort(), this.sort_, other.hasSort(), other.sort_);
                    this.display_ = visitor.visitBoolean(hasDisplay(), this.display_, other.hasDisplay(), other.display_);
                    this.displayNewLogo_ = visitor.visitBoolean(hasDisplayNewLogo(), this.displayNewLogo_, other.hasDisplayNewLogo(), other.displayNewLogo_);
                    this.pluginPosition_ = visitor.visitString(hasPluginPosition(), this.pluginPosition_, other.hasPluginPosition(), other.pluginPosition_);
                    this.expireStatus_ = visitor.visitInt(hasExpireStatus(), this.expireStatus_, other.hasExpireStatus(), other.expireStatus_);
                    this.remainingDays_ = visitor.visitInt(hasRemainingDays(), this.remainingDays_, other.hasRemainingDays(), other.remainingDays_);
                    // Bits are combined only for a merge.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Switches on the raw tag, field * 8 plus wire type: strings use type
                            // 2 (10 to 58 and 114), ints and bools type 0 (64 to 104, 120 and
                            // 128).
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1; the string is read before bit 1 is set.
                                case 10:
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.serviceCode_ = s;
                                    break;
                                case 18:
                                    String s2 = input.readString();
                                    this.bitField0_ |= 2;
                                    this.serviceName_ = s2;
                                    break;
                                case 26:
                                    String s3 = input.readString();
                                    this.bitField0_ |= 4;
                                    this.serviceSimpleName_ = s3;
                                    break;
                                case 34:
                                    String s4 = input.readString();
                                    this.bitField0_ |= 8;
                                    this.versionCode_ = s4;
                                    break;
                                case 42:
                                    String s5 = input.readString();
                                    this.bitField0_ |= 16;
                                    this.iconUrl_ = s5;
                                    break;
                                case 50:
                                    String s6 = input.readString();
                                    this.bitField0_ |= 32;
                                    this.categoryCode_ = s6;
                                    break;
                                case 58:
                                    String s7 = input.readString();
                                    this.bitField0_ |= 64;
                                    this.categoryName_ = s7;
                                    break;
                                // Tag 64 is field 8 as a varint.
                                case 64:
                                    this.bitField0_ |= 128;
                                    this.categoryIndex_ = input.readUInt32();
                                    break;
                                case 72:
                                    this.bitField0_ |= 256;
                                    this.isExpired_ = input.readUInt32();
                                    break;
                                // Tag 80 is field 10; any non-zero varint reads as true.
                                case 80:
                                    this.bitField0_ |= 512;
                                    this.isPromotion_ = input.readBool();
                                    break;
                                case 88:
                                    this.bitField0_ |= 1024;
                                    this.sort_ = input.readUInt32();
                                    break;
                                case 96:
                                    this.bitField0_ |= 2048;
                                    this.display_ = input.readBool();
                                    break;
                                case 104:
                                    this.bitField0_ |= 4096;
                                    this.displayNewLogo_ = input.readBool();
                                    break;
                                // Tag 114 is field 14 (14 * 8 + 2).
                                case 114:
                                    String s8 = input.readString();
                                    this.bitField0_ |= 8192;
                                    this.pluginPosition_ = s8;
                                    break;
                                case 120:
                                    this.bitField0_ |= 16384;
                                    this.expireStatus_ = input.readUInt32();
                                    break;
                                // Tag 128 is field 16 as a varint; on the wire it is the two bytes
                                // 80 01, but readTag returns the decoded 128.
                                case 128:
                                    this.bitField0_ |= 32768;
                                    this.remainingDays_ = input.readUInt32();
                                    break;
                                // An end-group tag ends the parse; other unrecognised tags are
                                // kept as unknown fields.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled record travels with the exception, so a caller can
                            // inspect what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Leaves the outer switch; the final return follows.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser starts each parse from DEFAULT_INSTANCE, so all
                                // sixteen bits begin clear.
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared instance, on which every has* gives false.
         */
        public static ServiceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser as GET_PARSER, obtained through getParserForType.
         */
        public static Parser<ServiceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
