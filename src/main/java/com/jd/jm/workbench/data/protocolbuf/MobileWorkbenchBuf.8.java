package com.jd.jm.workbench.data.protocolbuf;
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

public final class MobileWorkbenchBuf {

    public interface MobileCalendarReqOrBuilder extends MessageLiteOrBuilder {
        String getBelongType();

        ByteString getBelongTypeBytes();

        String getIp();

        ByteString getIpBytes();

        boolean getIsNewAppCalendar();

        String getPort();

        ByteString getPortBytes();

        boolean hasBelongType();

        boolean hasIp();

        boolean hasIsNewAppCalendar();

        boolean hasPort();
    }

    /**
     * Request message with four optional-by-presence fields, of which port and ip must be set
     * before the message counts as initialized.
     */
    public static final class MobileCalendarReq extends GeneratedMessageLite<MobileCalendarReq, MobileCalendarReq.Builder> implements MobileCalendarReqOrBuilder {
        /**
         * This is the shared, immutable empty message. It is the starting point for every Builder,
         * every parse and every clear, so it must never be mutated.
         */
        private static final MobileCalendarReq DEFAULT_INSTANCE = new MobileCalendarReq();
        public static final int BELONGTYPE_FIELD_NUMBER = 3;
        public static final int IP_FIELD_NUMBER = 2;
        public static final int ISNEWAPPCALENDAR_FIELD_NUMBER = 4;
        private static volatile Parser<MobileCalendarReq> PARSER = null;
        public static final int PORT_FIELD_NUMBER = 1;
        /**
         * Presence bits: 1 = port, 2 = ip, 4 = belongType, 8 = isNewAppCalendar. Presence is
         * tracked apart from the value, so an explicitly set "" or false is still serialized and
         * still counts for the required-field check.
         */
        private int bitField0_;
        private boolean isNewAppCalendar_;
        private byte memoizedIsInitialized = -1;
        private String port_ = "";
        private String ip_ = "";
        private String belongType_ = "";

        static {
            // This runs at class load, before DEFAULT_INSTANCE can escape to a Builder or parser.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MobileCalendarReq() {
        }

        public String getPort() {
            return port_;
        }

        public ByteString getPortBytes() {
            // This builds a new ByteString from the String on every call. Nothing is cached.
            return ByteString.copyFromUtf8(port_);
        }

        private void setPort(String value) {
            // A null argument throws here, before the presence bit is set, so the message is left
            // unchanged.
            Objects.requireNonNull(value);
            bitField0_ |= 1;
            port_ = value;
        }

        private void setPortBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 1;
            // toStringUtf8 replaces malformed UTF-8 sequences. Bytes that are not valid UTF-8
            // therefore do not survive a round trip through getPortBytes.
            port_ = value.toStringUtf8();
        }

        private void clearPort() {
            // -2 is ~1. It clears only the port bit; -3, -5 and -9 below do the same for bits 2, 4
            // and 8.
            bitField0_ &= -2;
            // Clearing restores the default instance's value, "", along with clearing the presence
            // bit.
            port_ = getDefaultInstance().getPort();
        }

        public boolean hasPort() {
            return (bitField0_ & 1) == 1;
        }

        public String getIp() {
            return ip_;
        }

        public ByteString getIpBytes() {
            return ByteString.copyFromUtf8(ip_);
        }

        private void setIp(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            ip_ = value;
        }

        private void setIpBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            ip_ = value.toStringUtf8();
        }

        private void clearIp() {
            bitField0_ &= -3;
            ip_ = getDefaultInstance().getIp();
        }

        public boolean hasIp() {
            return (bitField0_ & 2) == 2;
        }

        public String getBelongType() {
            return belongType_;
        }

        public ByteString getBelongTypeBytes() {
            return ByteString.copyFromUtf8(belongType_);
        }

        private void setBelongType(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 4;
            belongType_ = value;
        }

        private void setBelongTypeBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 4;
            belongType_ = value.toStringUtf8();
        }

        private void clearBelongType() {
            bitField0_ &= -5;
            belongType_ = getDefaultInstance().getBelongType();
        }

        public boolean hasBelongType() {
            return (bitField0_ & 4) == 4;
        }

        public boolean getIsNewAppCalendar() {
            return isNewAppCalendar_;
        }

        private void setIsNewAppCalendar(boolean value) {
            bitField0_ |= 8;
            isNewAppCalendar_ = value;
        }

        private void clearIsNewAppCalendar() {
            bitField0_ &= -9;
            // Cleared, the flag reads false and is not serialized, which is distinct from an
            // explicit false.
            isNewAppCalendar_ = false;
        }

        public boolean hasIsNewAppCalendar() {
            return (bitField0_ & 8) == 8;
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order, 1 to 4, not in the order the fields are
            // declared.
            if ((bitField0_ & 1) == 1) {
                output.writeString(1, getPort());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeString(2, getIp());
            }
            if ((bitField0_ & 4) == 4) {
                output.writeString(3, getBelongType());
            }
            if ((bitField0_ & 8) == 8) {
                output.writeBool(4, isNewAppCalendar_);
            }
            // Unknown fields read during parsing are appended after the known ones, so they
            // round-trip unchanged.
            unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value stays valid only
            // because the setters are private and reached through Builder, which mutates a copy
            // instead of a message that may already have been measured. Example: port "8080" alone
            // costs 1 tag byte + 1 length byte + 4 bytes = 6.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getPort());
            }
            if ((bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getIp());
            }
            if ((bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getBelongType());
            }
            if ((bitField0_ & 8) == 8) {
                // A bool always costs 2 bytes here: 1 tag byte plus 1 varint byte.
                size2 += CodedOutputStream.computeBoolSize(4, isNewAppCalendar_);
            }
            int size3 = size2 + unknownFields.getSerializedSize();
            memoizedSerializedSize = size3;
            return size3;
        }

        public static MobileCalendarReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Builder's constructor starts from this instance, since DEFAULT_INSTANCE itself is
         * private.
         */
        static MobileCalendarReq sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // set to 1 once the end of the input or an unparsable field is reached
            int i = 0;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileCalendarReq();
                case IS_INITIALIZED:
                    // -1 = not yet checked, 0 = missing a required field, 1 = complete. A non-null
                    // return means initialized, null means not.
                    byte b = memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // The result is cached only when the caller asks for it. A check made without
                    // that request is recomputed next time.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // port and ip are required fields
                    if (!hasPort()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasIp()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MobileCalendarReq other = (MobileCalendarReq) arg1;
                    port_ = visitor.visitString(hasPort(), port_, other.hasPort(), other.port_);
                    ip_ = visitor.visitString(hasIp(), ip_, other.hasIp(), other.ip_);
                    belongType_ = visitor.visitString(hasBelongType(), belongType_, other.hasBelongType(), other.belongType_);
                    isNewAppCalendar_ = visitor.visitBoolean(hasIsNewAppCalendar(), isNewAppCalendar_, other.hasIsNewAppCalendar(), other.isNewAppCalendar_);
                    // Each visitString call takes the other message's value when the other has
                    // that field set. The presence bits are OR'd only for a merge: after merging,
                    // a field is present if either side had it.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (i == 0) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at the end of the input. That falls through to
                            // stop the loop, so a message with no bytes parses to all-absent
                            // fields.
                            if (tag != 0) {
                                // Each tag is (field number << 3) | wire type. 10 = 1<<3|2 (port,
                                // length-delimited), 18 = 2<<3|2 (ip), 26 = 3<<3|2 (belongType),
                                // 32 = 4<<3|0 (isNewAppCalendar, varint). A known field number
                                // sent with another wire type, such as tag 8, does not match and
                                // is kept as an unknown field.
                                if (tag == 10) {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.port_ = s;
                                    continue;
                                } else if (tag == 18) {
                                    String s2 = input.readString();
                                    this.bitField0_ |= 2;
                                    this.ip_ = s2;
                                    continue;
                                } else if (tag == 26) {
                                    String s3 = input.readString();
                                    this.bitField0_ |= 4;
                                    this.belongType_ = s3;
                                    continue;
                                } else if (tag != 32) {
                                    if (parseUnknownField(tag, input)) {
                                        continue;
                                    }
                                } else {
                                    this.bitField0_ |= 8;
                                    this.isNewAppCalendar_ = input.readBool();
                                    continue;
                                }
                            }
                            i = 1;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave this method as an unchecked RuntimeException. The
                            // message filled in so far is attached, so partially read fields are
                            // still reachable from the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER builds at most one parser,
                    // even when several threads ask at once.
                    if (PARSER == null) {
                        synchronized (MobileCalendarReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                default:
                    throw new UnsupportedOperationException();
            }
            // Only the stream-merge case reaches this point, once its loop has stopped.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder holds a working copy of the message. copyOnWrite runs before every mutation so
         * the shared default instance, or a message already built, is never changed in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MobileCalendarReq, Builder> implements MobileCalendarReqOrBuilder {
            private Builder() {
                super(MobileCalendarReq.sharedDefaultInstance());
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public String getPort() {
                return instance.getPort();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public ByteString getPortBytes() {
                return instance.getPortBytes();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasPort() {
                return instance.hasPort();
            }

            public Builder setPort(String value) {
                copyOnWrite();
                MobileCalendarReq.setPortOf(this.instance, value);
                return this;
            }

            public Builder setPortBytes(ByteString value) {
                copyOnWrite();
                MobileCalendarReq.setPortBytesOf(this.instance, value);
                return this;
            }

            public Builder clearPort() {
                copyOnWrite();
                MobileCalendarReq.clearPortOf(this.instance);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public String getIp() {
                return instance.getIp();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public ByteString getIpBytes() {
                return instance.getIpBytes();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasIp() {
                return instance.hasIp();
            }

            public Builder setIp(String value) {
                copyOnWrite();
                MobileCalendarReq.setIpOf(this.instance, value);
                return this;
            }

            public Builder setIpBytes(ByteString value) {
                copyOnWrite();
                MobileCalendarReq.setIpBytesOf(this.instance, value);
                return this;
            }

            public Builder clearIp() {
                copyOnWrite();
                MobileCalendarReq.clearIpOf(this.instance);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public String getBelongType() {
                return instance.getBelongType();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public ByteString getBelongTypeBytes() {
                return instance.getBelongTypeBytes();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasBelongType() {
                return instance.hasBelongType();
            }

            public Builder setBelongType(String value) {
                copyOnWrite();
                MobileCalendarReq.setBelongTypeOf(this.instance, value);
                return this;
            }

            public Builder setBelongTypeBytes(ByteString value) {
                copyOnWrite();
                MobileCalendarReq.setBelongTypeBytesOf(this.instance, value);
                return this;
            }

            public Builder clearBelongType() {
                copyOnWrite();
                MobileCalendarReq.clearBelongTypeOf(this.instance);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean getIsNewAppCalendar() {
                return instance.getIsNewAppCalendar();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasIsNewAppCalendar() {
                return instance.hasIsNewAppCalendar();
            }

            public Builder setIsNewAppCalendar(boolean value) {
                copyOnWrite();
                MobileCalendarReq.setIsNewAppCalendarOf(this.instance, value);
                return this;
            }

            public Builder clearIsNewAppCalendar() {
                copyOnWrite();
                MobileCalendarReq.clearIsNewAppCalendarOf(this.instance);
                return this;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MobileCalendarReq prototype) {
            // This starts from an empty builder and merges the prototype in, so only fields set on
            // the prototype carry over.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static MobileCalendarReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MobileCalendarReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static MobileCalendarReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileCalendarReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static MobileCalendarReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileCalendarReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        public static MobileCalendarReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileCalendarReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        public static MobileCalendarReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileCalendarReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        public static Parser<MobileCalendarReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * These static relays let Builder reach the private setters on its working copy; each one
         * only forwards the call.
         */
        static void setPortOf(MobileCalendarReq instance, String value) {
            instance.setPort(value);
        }

        static void setPortBytesOf(MobileCalendarReq instance, ByteString value) {
            instance.setPortBytes(value);
        }

        static void clearPortOf(MobileCalendarReq instance) {
            instance.clearPort();
        }

        static void setIpOf(MobileCalendarReq instance, String value) {
            instance.setIp(value);
        }

        static void setIpBytesOf(MobileCalendarReq instance, ByteString value) {
            instance.setIpBytes(value);
        }

        static void clearIpOf(MobileCalendarReq instance) {
            instance.clearIp();
        }

        static void setBelongTypeOf(MobileCalendarReq instance, String value) {
            instance.setBelongType(value);
        }

        static void setBelongTypeBytesOf(MobileCalendarReq instance, ByteString value) {
            instance.setBelongTypeBytes(value);
        }

        static void clearBelongTypeOf(MobileCalendarReq instance) {
            instance.clearBelongType();
        }

        static void setIsNewAppCalendarOf(MobileCalendarReq instance, boolean value) {
            instance.setIsNewAppCalendar(value);
        }

        static void clearIsNewAppCalendarOf(MobileCalendarReq instance) {
            instance.clearIsNewAppCalendar();
        }
    }
}
