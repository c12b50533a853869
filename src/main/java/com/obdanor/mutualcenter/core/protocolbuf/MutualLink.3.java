package com.obdanor.mutualcenter.core.protocolbuf;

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

public final class MutualLink {

    public static final class UserDataReq extends
            GeneratedMessageLite<UserDataReq, UserDataReq.Builder> implements
            UserDataReqOrBuilder {
        private UserDataReq() {
        }

        public static final int APILIST_FIELD_NUMBER = 1;
        private Internal.ProtobufList<String> apiList_ = GeneratedMessageLite.emptyProtobufList();

        public List<String> getApiListList() {
            return apiList_;
        }

        public int getApiListCount() {
            return apiList_.size();
        }

        public String getApiList(int index) {
            return apiList_.get(index);
        }

        /**
         * The string is encoded as UTF-8 on each call; nothing is cached.
         */
        public com.google.protobuf.ByteString getApiListBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(apiList_.get(index));
        }

        /**
         * The list can be the shared empty list or one frozen by makeImmutable. Writing to it
         * directly would change other messages or fail, so it is copied first.
         */
        private void ensureApiListIsMutable() {
            if (!apiList_.isModifiable()) {
                apiList_ = GeneratedMessageLite.mutableCopy(apiList_);
            }
        }

        private void setApiList(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureApiListIsMutable();
            apiList_.set(index, value);
        }

        private void addApiList(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureApiListIsMutable();
            apiList_.add(value);
        }

        private void addAllApiList(Iterable<String> values) {
            ensureApiListIsMutable();
            AbstractMessageLite.addAll(values, apiList_);
        }

        private void clearApiList() {
            // Swaps in the shared empty list instead of clearing in place; the next add copies it
            // again.
            apiList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addApiListBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureApiListIsMutable();
            apiList_.add(value.toStringUtf8());
        }

        /**
         * Each element gets its own tag, in list order. An empty list writes nothing but the
         * unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < apiList_.size(); i++) {
                output.writeString(1, apiList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 marks a size not yet computed; after the first call the cached value is returned.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < apiList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(apiList_.get(i));
                }
                size += dataSize;
                // one tag byte per list element
                size += 1 * getApiListList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static UserDataReq parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserDataReq parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserDataReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserDataReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserDataReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserDataReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first, then exactly that many bytes as one message.
         */
        public static UserDataReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserDataReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserDataReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserDataReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserDataReq prototype) {
            // Starts from an empty builder and merges the prototype into it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<UserDataReq, Builder> implements
                MutualLink.UserDataReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * The wrapper stops callers from editing the list without going through copyOnWrite.
             */
            public List<String> getApiListList() {
                return Collections.unmodifiableList(
                        ((UserDataReq) instance).getApiListList());
            }

            public int getApiListCount() {
                return (instance).getApiListCount();
            }

            public String getApiList(int index) {
                return instance.getApiList(index);
            }

            public ByteString getApiListBytes(int index) {
                return instance.getApiListBytes(index);
            }

            public Builder setApiList(
                    int index, String value) {
                // The instance may already belong to a built message, so it is copied before each
                // change to leave that message unchanged.
                copyOnWrite();
                instance.setApiList(index, value);
                return this;
            }

            public Builder addApiList(String value) {
                copyOnWrite();
                instance.addApiList(value);
                return this;
            }

            public Builder addAllApiList(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllApiList(values);
                return this;
            }

            public Builder clearApiList() {
                copyOnWrite();
                instance.clearApiList();
                return this;
            }

            public Builder addApiListBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addApiListBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserDataReq();
                }
                // There are no required fields, so this always answers with the default instance.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so later writes have to make a copy first.
                    apiList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserDataReq other = (UserDataReq) arg1;
                    // The visitor decides how the two lists are combined, and the result replaces
                    // this list.
                    apiList_ = visitor.visitList(apiList_, other.apiList_);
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
                                // A tag of 0 means the input has run out, which ends the merge.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Fields this message does not know are kept in unknownFields.
                                    // A false result ends the loop just as the end of input does.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3)
                                // | 2 = 10. Each occurrence adds one string, so repeated tags
                                // build the list in wire order.
                                case 10: {
                                    String s = input.readString();
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first add.
                                    if (!apiList_.isModifiable()) {
                                        apiList_ =
                                                GeneratedMessageLite.mutableCopy(apiList_);
                                    }
                                    apiList_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped unchecked with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. Once the loop ends it falls through
                // to here and returns the default instance, while the parsed data stays in this
                // object.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so another thread sees either
                    // null or a fully built parser.
                    if (PARSER == null) {
                        synchronized (UserDataReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any operation without a case above is rejected here.
            throw new UnsupportedOperationException();
        }


        private static final UserDataReq DEFAULT_INSTANCE;

        static {
            // The default instance is frozen at class load. Builders and parsers all start from
            // it, so it must never be changed.
            DEFAULT_INSTANCE = new UserDataReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static UserDataReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<UserDataReq> PARSER;

        public static Parser<UserDataReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserDataReqOrBuilder extends
            MessageLiteOrBuilder {
        List<String> getApiListList();

        int getApiListCount();

        String getApiList(int index);

        ByteString getApiListBytes(int index);
    }
}
