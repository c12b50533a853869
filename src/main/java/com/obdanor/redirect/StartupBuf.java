package com.obdanor.redirect;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Startup protocol over TCP: the request names the app protocol url (1, string) and the user's
 * permission type (2, int32, not sent when 0); the answer carries the resolved protocol (1) and a
 * message (2). Proto3 fields: a default value is not written.
 */
public final class StartupBuf {
    private StartupBuf() {
    }

    public static final class StartupProtocolReq extends GeneratedMessageLite<StartupProtocolReq, StartupProtocolReq.Builder> {
        private static final StartupProtocolReq DEFAULT_INSTANCE = new StartupProtocolReq();
        private static volatile Parser<StartupProtocolReq> PARSER;
        private int userPermissionType_;
        private String url_ = "";

        private StartupProtocolReq() {
        }

        public int getUserPermissionType() {
            return userPermissionType_;
        }

        public String getUrl() {
            return url_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (userPermissionType_ != 0) {
                output.writeInt32(2, userPermissionType_);
            }
            if (!url_.isEmpty()) {
                output.writeString(1, url_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (userPermissionType_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, userPermissionType_);
            }
            if (!url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, url_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static StartupProtocolReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartupProtocolReq, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setUserPermissionType(int value) {
                copyOnWrite();
                instance.userPermissionType_ = value;
                return this;
            }

            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.url_ = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StartupProtocolReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StartupProtocolReq other = (StartupProtocolReq) arg1;
                    userPermissionType_ = visitor.visitInt(userPermissionType_ != 0, userPermissionType_, other.userPermissionType_ != 0, other.userPermissionType_);
                    url_ = visitor.visitString(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 16) {
                                userPermissionType_ = input.readInt32();
                            } else if (tag == 10) {
                                url_ = input.readStringRequireUtf8();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (StartupProtocolReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static StartupProtocolReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public static final class StartupProtocolResp extends GeneratedMessageLite<StartupProtocolResp, StartupProtocolResp.Builder> {
        private static final StartupProtocolResp DEFAULT_INSTANCE = new StartupProtocolResp();
        private static volatile Parser<StartupProtocolResp> PARSER;
        private String protocol_ = "";
        private String msg_ = "";

        private StartupProtocolResp() {
        }

        public String getProtocol() {
            return protocol_;
        }

        public String getMsg() {
            return msg_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!protocol_.isEmpty()) {
                output.writeString(1, protocol_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(2, msg_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!protocol_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, protocol_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, msg_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static StartupProtocolResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartupProtocolResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setProtocol(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.protocol_ = value;
                return this;
            }

            public Builder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.msg_ = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StartupProtocolResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StartupProtocolResp other = (StartupProtocolResp) arg1;
                    protocol_ = visitor.visitString(!protocol_.isEmpty(), protocol_, !other.protocol_.isEmpty(), other.protocol_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_, !other.msg_.isEmpty(), other.msg_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                protocol_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                msg_ = input.readStringRequireUtf8();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (StartupProtocolResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static StartupProtocolResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
