package com.obdanor.protocol.buf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * The workbench page configuration over TCP (cmd 3000057, PageConfigModel): the request names the
 * page (pageConfigCode 1) and the modules the user hid (unDisplayModules 2); the answer carries how
 * long it stays valid (expirationTime 1) and the page's modules in order (items 2), each with its
 * code (1), name (2), whether the user may set it (settable 3), its preview text (4) and whether it
 * shows in the bottom bar (inNav 5). Proto3 fields: a default value is not written.
 */
public final class PageConfigBuf {
    private PageConfigBuf() {
    }

    public static final class PageConfigReq extends GeneratedMessageLite<PageConfigReq, PageConfigReq.Builder> {
        private static final PageConfigReq DEFAULT_INSTANCE = new PageConfigReq();
        private static volatile Parser<PageConfigReq> PARSER;
        private String pageConfigCode_ = "";
        private String unDisplayModules_ = "";

        private PageConfigReq() {
        }

        public String getPageConfigCode() {
            return pageConfigCode_;
        }

        public String getUnDisplayModules() {
            return unDisplayModules_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!pageConfigCode_.isEmpty()) {
                output.writeString(1, pageConfigCode_);
            }
            if (!unDisplayModules_.isEmpty()) {
                output.writeString(2, unDisplayModules_);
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
            if (!pageConfigCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, pageConfigCode_);
            }
            if (!unDisplayModules_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, unDisplayModules_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PageConfigReq, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setPageConfigCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.pageConfigCode_ = value;
                return this;
            }

            public Builder setUnDisplayModules(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.unDisplayModules_ = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageConfigReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PageConfigReq other = (PageConfigReq) arg1;
                    pageConfigCode_ = visitor.visitString(!pageConfigCode_.isEmpty(), pageConfigCode_, !other.pageConfigCode_.isEmpty(), other.pageConfigCode_);
                    unDisplayModules_ = visitor.visitString(!unDisplayModules_.isEmpty(), unDisplayModules_, !other.unDisplayModules_.isEmpty(), other.unDisplayModules_);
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
                                pageConfigCode_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                unDisplayModules_ = input.readStringRequireUtf8();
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
                        synchronized (PageConfigReq.class) {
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

        public static PageConfigReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public static final class PageModule extends GeneratedMessageLite<PageModule, PageModule.Builder> {
        private static final PageModule DEFAULT_INSTANCE = new PageModule();
        private static volatile Parser<PageModule> PARSER;
        private String code_ = "";
        private String name_ = "";
        private boolean settable_;
        private String preview_ = "";
        private boolean inNav_;

        private PageModule() {
        }

        public String getCode() {
            return code_;
        }

        public String getName() {
            return name_;
        }

        public boolean getSettable() {
            return settable_;
        }

        public String getPreview() {
            return preview_;
        }

        public boolean getInNav() {
            return inNav_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!code_.isEmpty()) {
                output.writeString(1, code_);
            }
            if (!name_.isEmpty()) {
                output.writeString(2, name_);
            }
            if (settable_) {
                output.writeBool(3, settable_);
            }
            if (!preview_.isEmpty()) {
                output.writeString(4, preview_);
            }
            if (inNav_) {
                output.writeBool(5, inNav_);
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
            if (!code_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, code_);
            }
            if (!name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, name_);
            }
            if (settable_) {
                size += CodedOutputStream.computeBoolSize(3, settable_);
            }
            if (!preview_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, preview_);
            }
            if (inNav_) {
                size += CodedOutputStream.computeBoolSize(5, inNav_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<PageModule> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PageModule, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.code_ = value;
                return this;
            }

            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.name_ = value;
                return this;
            }

            public Builder setSettable(boolean value) {
                copyOnWrite();
                instance.settable_ = value;
                return this;
            }

            public Builder setPreview(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.preview_ = value;
                return this;
            }

            public Builder setInNav(boolean value) {
                copyOnWrite();
                instance.inNav_ = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageModule();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PageModule other = (PageModule) arg1;
                    code_ = visitor.visitString(!code_.isEmpty(), code_, !other.code_.isEmpty(), other.code_);
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    settable_ = visitor.visitBoolean(settable_, settable_, other.settable_, other.settable_);
                    preview_ = visitor.visitString(!preview_.isEmpty(), preview_, !other.preview_.isEmpty(), other.preview_);
                    inNav_ = visitor.visitBoolean(inNav_, inNav_, other.inNav_, other.inNav_);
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
                                code_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                name_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                settable_ = input.readBool();
                            } else if (tag == 34) {
                                preview_ = input.readStringRequireUtf8();
                            } else if (tag == 40) {
                                inNav_ = input.readBool();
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
                        synchronized (PageModule.class) {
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

        public static PageModule getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public static final class PageConfigResp extends GeneratedMessageLite<PageConfigResp, PageConfigResp.Builder> {
        private static final PageConfigResp DEFAULT_INSTANCE = new PageConfigResp();
        private static volatile Parser<PageConfigResp> PARSER;
        private int expirationTime_;
        private Internal.ProtobufList<PageModule> items_ = GeneratedMessageLite.emptyProtobufList();
        /** The answer's code (field 3, 1: success) and the page's name (field 4), as the scene dialog reads them. */
        private int code_;
        private String name_ = "";

        private PageConfigResp() {
        }

        public int getExpirationTime() {
            return expirationTime_;
        }

        public List<PageModule> getItemsList() {
            return items_;
        }

        public int getCode() {
            return code_;
        }

        public String getName() {
            return name_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (expirationTime_ != 0) {
                output.writeInt32(1, expirationTime_);
            }
            for (PageModule item : items_) {
                output.writeMessage(2, item);
            }
            if (code_ != 0) {
                output.writeInt32(3, code_);
            }
            if (!name_.isEmpty()) {
                output.writeString(4, name_);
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
            if (expirationTime_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, expirationTime_);
            }
            for (PageModule item : items_) {
                size += CodedOutputStream.computeMessageSize(2, item);
            }
            if (code_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, code_);
            }
            if (!name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, name_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static PageConfigResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PageConfigResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageConfigResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PageConfigResp other = (PageConfigResp) arg1;
                    expirationTime_ = visitor.visitInt(expirationTime_ != 0, expirationTime_, other.expirationTime_ != 0, other.expirationTime_);
                    items_ = visitor.visitList(items_, other.items_);
                    code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                expirationTime_ = input.readInt32();
                            } else if (tag == 18) {
                                if (!items_.isModifiable()) {
                                    items_ = GeneratedMessageLite.mutableCopy(items_);
                                }
                                items_.add(input.readMessage(PageModule.parser(), registry));
                            } else if (tag == 24) {
                                code_ = input.readInt32();
                            } else if (tag == 34) {
                                name_ = input.readStringRequireUtf8();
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
                        synchronized (PageConfigResp.class) {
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

        public static PageConfigResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
