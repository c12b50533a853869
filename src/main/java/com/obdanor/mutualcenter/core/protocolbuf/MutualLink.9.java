package com.obdanor.mutualcenter.core.protocolbuf;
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

public final class MutualLink {
    /**
     * Read access shared by DeveloperInfo and its Builder. It has a has/get/getBytes trio for each
     * of the five string fields.
     */
    public interface DeveloperInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>required string serviceCode = 1;</code>
         */
        boolean hasServiceCode();
        /**
         * <code>required string serviceCode = 1;</code>
         */
        String getServiceCode();
        /**
         * <code>required string serviceCode = 1;</code>
         */
        ByteString
        getServiceCodeBytes();

        /**
         * <code>optional string serviceName = 2;</code>
         */
        boolean hasServiceName();
        /**
         * <code>optional string serviceName = 2;</code>
         */
        String getServiceName();
        /**
         * <code>optional string serviceName = 2;</code>
         */
        ByteString
        getServiceNameBytes();

        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        boolean hasServiceSimpleName();
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        String getServiceSimpleName();
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        ByteString
        getServiceSimpleNameBytes();

        /**
         * <code>optional string iconUrl = 4;</code>
         */
        boolean hasIconUrl();
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        String getIconUrl();
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        ByteString
        getIconUrlBytes();

        /**
         * <code>optional string routing = 5;</code>
         */
        boolean hasRouting();
        /**
         * <code>optional string routing = 5;</code>
         */
        String getRouting();
        /**
         * <code>optional string routing = 5;</code>
         */
        ByteString
        getRoutingBytes();
    }

    /**
     * Message with five string fields, of which only serviceCode is required. Instances are
     * immutable; all changes go through Builder.
     */
    public static final class DeveloperInfo extends
            GeneratedMessageLite<
                    DeveloperInfo, DeveloperInfo.Builder> implements
            DeveloperInfoOrBuilder {
        /**
         * Every string starts as "" so the getters never return null, even for fields that were
         * never set.
         */
        private DeveloperInfo() {
            serviceCode_ = "";
            serviceName_ = "";
            serviceSimpleName_ = "";
            iconUrl_ = "";
            routing_ = "";
        }
        /**
         * This holds one presence bit per field: 0x01 serviceCode, 0x02 serviceName, 0x04
         * serviceSimpleName, 0x08 iconUrl and 0x10 routing. A field explicitly set to "" still has
         * its bit set, and has* reports true for it.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        private String serviceCode_;
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public String getServiceCode() {
            return serviceCode_;
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        public ByteString
        getServiceCodeBytes() {
            // The string is encoded again on each call, and every call returns a new ByteString.
            return ByteString.copyFromUtf8(serviceCode_);
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCode(
                String value) {
            // Null is rejected. Use clearServiceCode to unset the field instead.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void clearServiceCode() {
            // Clearing drops the presence bit and restores the default "". After that, writeTo
            // skips the field and IS_INITIALIZED reports the message as incomplete.
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }
        /**
         * <code>required string serviceCode = 1;</code>
         */
        private void setServiceCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8 when stored, so only the String form is kept.
            serviceCode_ = value.toStringUtf8();
        }

        public static final int SERVICENAME_FIELD_NUMBER = 2;
        private String serviceName_;
        /**
         * <code>optional string serviceName = 2;</code>
         */
        public boolean hasServiceName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        public String getServiceName() {
            return serviceName_;
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        public ByteString
        getServiceNameBytes() {
            return ByteString.copyFromUtf8(serviceName_);
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        private void setServiceName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceName_ = value;
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        private void clearServiceName() {
            // Unsets serviceName and restores "". serviceName is optional, so clearing it does not
            // change IS_INITIALIZED.
            bitField0_ = (bitField0_ & ~0x00000002);
            serviceName_ = getDefaultInstance().getServiceName();
        }
        /**
         * <code>optional string serviceName = 2;</code>
         */
        private void setServiceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceName_ = value.toStringUtf8();
        }

        public static final int SERVICESIMPLENAME_FIELD_NUMBER = 3;
        private String serviceSimpleName_;
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        public boolean hasServiceSimpleName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        public String getServiceSimpleName() {
            return serviceSimpleName_;
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        public ByteString
        getServiceSimpleNameBytes() {
            return ByteString.copyFromUtf8(serviceSimpleName_);
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        private void setServiceSimpleName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value;
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        private void clearServiceSimpleName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            serviceSimpleName_ = getDefaultInstance().getServiceSimpleName();
        }
        /**
         * <code>optional string serviceSimpleName = 3;</code>
         */
        private void setServiceSimpleNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value.toStringUtf8();
        }

        public static final int ICONURL_FIELD_NUMBER = 4;
        private String iconUrl_;
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        public boolean hasIconUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        public String getIconUrl() {
            return iconUrl_;
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        public ByteString
        getIconUrlBytes() {
            return ByteString.copyFromUtf8(iconUrl_);
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        private void setIconUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            iconUrl_ = value;
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        private void clearIconUrl() {
            bitField0_ = (bitField0_ & ~0x00000008);
            iconUrl_ = getDefaultInstance().getIconUrl();
        }
        /**
         * <code>optional string iconUrl = 4;</code>
         */
        private void setIconUrlBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            iconUrl_ = value.toStringUtf8();
        }

        public static final int ROUTING_FIELD_NUMBER = 5;
        private String routing_;
        /**
         * <code>optional string routing = 5;</code>
         */
        public boolean hasRouting() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        public String getRouting() {
            return routing_;
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        public ByteString
        getRoutingBytes() {
            return ByteString.copyFromUtf8(routing_);
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        private void setRouting(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            routing_ = value;
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        private void clearRouting() {
            bitField0_ = (bitField0_ & ~0x00000010);
            routing_ = getDefaultInstance().getRouting();
        }
        /**
         * <code>optional string routing = 5;</code>
         */
        private void setRoutingBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            routing_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in ascending field number order.
            // An unset serviceCode is just left out, even though it is required; nothing here
            // checks for it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getIconUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getRouting());
            }
            // Unknown fields go after the known ones, and getSerializedSize counts them too.
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed. This
            // is sound only because a built message is never changed; builders mutate through
            // copyOnWrite instead.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each present string costs one tag byte, a varint length and its UTF-8 bytes. For
            // example, "abc" in field 1 is 1 + 1 + 3 = 5 bytes. This must count the same fields
            // that writeTo writes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getIconUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getRouting());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }


        public static DeveloperInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The parseFrom variants all parse into a copy of DEFAULT_INSTANCE. The library
            // rejects a result that has no serviceCode.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DeveloperInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeveloperInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DeveloperInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DeveloperInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static DeveloperInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeveloperInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first, then exactly that many bytes of message, so
            // several messages can share one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DeveloperInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DeveloperInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static DeveloperInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A new builder starts from the shared default instance. Nothing is copied until the
            // first setter or clear call.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DeveloperInfo prototype) {
            // Copies the fields of prototype that are present, together with their presence bits,
            // into a new builder.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Uses the private constructor, so every string starts as "" with no presence bits
                // set.
                case NEW_MUTABLE_INSTANCE: {
                    return new DeveloperInfo();
                }
                case IS_INITIALIZED: {
                    // The cached answer uses -1 for not yet known, 0 for missing required fields
                    // and 1 for complete. A non-null return means initialized; DEFAULT_INSTANCE
                    // serves only as a non-null marker.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the answer may be cached. Only serviceCode is required, so
                    // it alone decides the result.
                    boolean shouldMemoize = ((Boolean) arg0);
                    if (!hasServiceCode()) {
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
                    // Every field is an immutable String, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeveloperInfo other = (DeveloperInfo) arg1;
                    serviceCode_ = visitor.visitString(
                            hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    serviceName_ = visitor.visitString(
                            hasServiceName(), serviceName_,
                            other.hasServiceName(), other.serviceName_);
                    serviceSimpleName_ = visitor.visitString(
                            hasServiceSimpleName(), serviceSimpleName_,
                            other.hasServiceSimpleName(), other.serviceSimpleName_);
                    iconUrl_ = visitor.visitString(
                            hasIconUrl(), iconUrl_,
                            other.hasIconUrl(), other.iconUrl_);
                    routing_ = visitor.visitString(
                            hasRouting(), routing_,
                            other.hasRouting(), other.routing_);
                    // Presence bits are OR-ed in only when merging, so fields set in either
                    // message end up set. Other visitors compare or hash values and must leave
                    // this message's bits as they are.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input or of the current
                                // length limit. Empty input therefore ends here with every
                                // presence bit clear, and the result lacks the required
                                // serviceCode.
                                case 0:
                                    done = true;
                                    break;
                                // A tag is (field number << 3) | wire type, and strings use wire
                                // type 2. Field 1 gives (1 << 3) | 2 = 10, field 2 gives 18, and
                                // field 5 gives (5 << 3) | 2 = 42. These cases must change
                                // together with the *_FIELD_NUMBER constants.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    // If a field appears twice in the stream, the later value
                                    // replaces the earlier one and the presence bit stays set.
                                    serviceCode_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceName_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    serviceSimpleName_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    iconUrl_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    routing_ = s;
                                    break;
                                }
                                default: {
                                    // Fields this type does not know are kept in unknownFields, so
                                    // writeTo sends them on unchanged. A false result marks an
                                    // end-group tag, which ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so a parse error leaves
                        // as a RuntimeException. It wraps an InvalidProtocolBufferException that
                        // carries this partly filled message, so whatever was read before the
                        // error can still be recovered.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException, such as a failing InputStream, is turned into the
                        // same wrapped InvalidProtocolBufferException, so callers see a single
                        // kind of parse failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: merging returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // PARSER is built lazily with double-checked locking; it is volatile so a thread
                // that sees it non-null also sees a fully built parser, and the lock keeps threads
                // that race here from each making their own.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (DeveloperInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value this switch does not handle.
            throw new UnsupportedOperationException();
        }


        /**
         * The default instance is built and made immutable during class initialization. Builders,
         * clear* and the parser all start from it, so it must exist before any of them run.
         */
        private static final DeveloperInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DeveloperInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DeveloperInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DeveloperInfo> PARSER;

        public static Parser<DeveloperInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Protobuf type {@code DeveloperInfo}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeveloperInfo, Builder> implements
                DeveloperInfoOrBuilder {
            /**
             * The builder's instance starts as DEFAULT_INSTANCE. copyOnWrite must replace it
             * before any change, or the shared default would be changed.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string serviceCode = 1;</code>
             */
            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public String getServiceCode() {
                return instance.getServiceCode();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public ByteString
            getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder setServiceCode(
                    String value) {
                // copyOnWrite gives the builder its own copy the first time it writes, so messages
                // built earlier from this builder keep their values.
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder clearServiceCode() {
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }
            /**
             * <code>required string serviceCode = 1;</code>
             */
            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }

            /**
             * <code>optional string serviceName = 2;</code>
             */
            public boolean hasServiceName() {
                return instance.hasServiceName();
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public String getServiceName() {
                return instance.getServiceName();
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public ByteString
            getServiceNameBytes() {
                return instance.getServiceNameBytes();
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public Builder setServiceName(
                    String value) {
                copyOnWrite();
                instance.setServiceName(value);
                return this;
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public Builder clearServiceName() {
                copyOnWrite();
                instance.clearServiceName();
                return this;
            }
            /**
             * <code>optional string serviceName = 2;</code>
             */
            public Builder setServiceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceNameBytes(value);
                return this;
            }

            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public boolean hasServiceSimpleName() {
                return instance.hasServiceSimpleName();
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public String getServiceSimpleName() {
                return instance.getServiceSimpleName();
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public ByteString
            getServiceSimpleNameBytes() {
                return instance.getServiceSimpleNameBytes();
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public Builder setServiceSimpleName(
                    String value) {
                copyOnWrite();
                instance.setServiceSimpleName(value);
                return this;
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public Builder clearServiceSimpleName() {
                copyOnWrite();
                instance.clearServiceSimpleName();
                return this;
            }
            /**
             * <code>optional string serviceSimpleName = 3;</code>
             */
            public Builder setServiceSimpleNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceSimpleNameBytes(value);
                return this;
            }

            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public boolean hasIconUrl() {
                return instance.hasIconUrl();
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public String getIconUrl() {
                return instance.getIconUrl();
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public ByteString
            getIconUrlBytes() {
                return instance.getIconUrlBytes();
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public Builder setIconUrl(
                    String value) {
                copyOnWrite();
                instance.setIconUrl(value);
                return this;
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public Builder clearIconUrl() {
                copyOnWrite();
                instance.clearIconUrl();
                return this;
            }
            /**
             * <code>optional string iconUrl = 4;</code>
             */
            public Builder setIconUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIconUrlBytes(value);
                return this;
            }

            /**
             * <code>optional string routing = 5;</code>
             */
            public boolean hasRouting() {
                return instance.hasRouting();
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public String getRouting() {
                return instance.getRouting();
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public ByteString
            getRoutingBytes() {
                return instance.getRoutingBytes();
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public Builder setRouting(
                    String value) {
                copyOnWrite();
                instance.setRouting(value);
                return this;
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public Builder clearRouting() {
                copyOnWrite();
                instance.clearRouting();
                return this;
            }
            /**
             * <code>optional string routing = 5;</code>
             */
            public Builder setRoutingBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRoutingBytes(value);
                return this;
            }
        }

    }
}
