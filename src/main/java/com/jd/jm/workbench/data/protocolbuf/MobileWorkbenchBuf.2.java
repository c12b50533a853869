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

    /**
     * Read-only view of MobileActivityMessage. showPoint is an int and showTap a boolean, while
     * every other field is a string with a UTF-8 byte form.
     */
    public interface MobileActivityMessageOrBuilder extends MessageLiteOrBuilder {
        String getActivityName();

        ByteString getActivityNameBytes();

        String getApi();

        ByteString getApiBytes();

        String getFirstIndex();

        ByteString getFirstIndexBytes();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        String getSecondIndex();

        ByteString getSecondIndexBytes();

        int getShowPoint();

        boolean getShowTap();

        boolean hasActivityName();

        boolean hasApi();

        boolean hasFirstIndex();

        boolean hasParam();

        boolean hasProtocolId();

        boolean hasSecondIndex();

        boolean hasShowPoint();

        boolean hasShowTap();
    }

    public static final class OperatePosition extends GeneratedMessageLite<OperatePosition, OperatePosition.Builder>
            implements OperatePositionOrBuilder {
        public static final int API_FIELD_NUMBER = 5;
        public static final int ICONURL_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int LABELURL_FIELD_NUMBER = 4;
        public static final int PARAM_FIELD_NUMBER = 6;
        /**
         * Created lazily in GET_PARSER and volatile, so the double-checked lock publishes it
         * safely.
         */
        private static volatile Parser<OperatePosition> PARSER;
        public static final int TITLE_FIELD_NUMBER = 2;
        /**
         * The shared template for parsing and building. It is frozen in the static block and must
         * never be mutated.
         */
        private static final OperatePosition DEFAULT_INSTANCE = new OperatePosition();
        /**
         * These are presence bits: 0x1 id, 0x2 title, 0x4 iconUrl, 0x8 labelUrl, 0x10 api, 0x20
         * param. Presence is judged by these bits, never by whether the string is empty.
         */
        private int bitField0_;
        /**
         * Initialization state cache: -1 unknown, 0 id missing, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private String id_ = "";
        private String title_ = "";
        private String iconUrl_ = "";
        private String labelUrl_ = "";
        private String api_ = "";
        private String param_ = "";

        static {
            // Freezing the template means builders copy it before changing anything.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OperatePosition() {}

        /**
         * Clearing drops the presence bit and restores the default instance's value, which is ""
         * here, so the field is omitted on write.
         */
        private void clearApi() {
            bitField0_ &= ~0x10;
            api_ = getDefaultInstance().getApi();
        }

        private void clearIconUrl() {
            bitField0_ &= ~4;
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void clearId() {
            bitField0_ &= ~1;
            id_ = getDefaultInstance().getId();
        }

        private void clearLabelUrl() {
            bitField0_ &= ~8;
            labelUrl_ = getDefaultInstance().getLabelUrl();
        }

        private void clearParam() {
            bitField0_ &= ~0x20;
            param_ = getDefaultInstance().getParam();
        }

        private void clearTitle() {
            bitField0_ &= ~2;
            title_ = getDefaultInstance().getTitle();
        }

        public static OperatePosition getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static OperatePosition.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static OperatePosition parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static OperatePosition parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        public static Parser<OperatePosition> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A null argument throws NullPointerException before the bit is set, so a failed call
         * leaves the message unchanged. An empty string still marks the field present.
         */
        private void setApi(String api_) {
            Objects.requireNonNull(api_);
            bitField0_ |= 0x10;
            this.api_ = api_;
        }

        /**
         * The bytes are decoded as UTF-8 into the stored String. The field keeps only the decoded
         * text, not the original bytes.
         */
        private void setApiBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 0x10;
            api_ = string.toStringUtf8();
        }

        private void setIconUrl(String iconUrl_) {
            Objects.requireNonNull(iconUrl_);
            bitField0_ |= 4;
            this.iconUrl_ = iconUrl_;
        }

        private void setIconUrlBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 4;
            iconUrl_ = string.toStringUtf8();
        }

        private void setId(String id_) {
            Objects.requireNonNull(id_);
            bitField0_ |= 1;
            this.id_ = id_;
        }

        private void setIdBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 1;
            id_ = string.toStringUtf8();
        }

        private void setLabelUrl(String labelUrl_) {
            Objects.requireNonNull(labelUrl_);
            bitField0_ |= 8;
            this.labelUrl_ = labelUrl_;
        }

        private void setLabelUrlBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 8;
            labelUrl_ = string.toStringUtf8();
        }

        private void setParam(String param_) {
            Objects.requireNonNull(param_);
            bitField0_ |= 0x20;
            this.param_ = param_;
        }

        private void setParamBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 0x20;
            param_ = string.toStringUtf8();
        }

        private void setTitle(String title_) {
            Objects.requireNonNull(title_);
            bitField0_ |= 2;
            this.title_ = title_;
        }

        private void setTitleBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 2;
            title_ = string.toStringUtf8();
        }

        /**
         * This single dispatch entry serves the runtime for creation, the initialization check,
         * merging, stream parsing and parser lookup. Any operation not listed throws
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object o, Object o1) {
            int i = 0;
            switch (invoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new OperatePosition();
                case IS_INITIALIZED:
                    {
                        // The cache holds -1 for not yet checked, 0 for missing id and 1 for
                        // complete. Any non-null return means initialized and null means not.
                        byte memoizedIsInitialized = this.memoizedIsInitialized;
                        if (memoizedIsInitialized == 1) {
                            return DEFAULT_INSTANCE;
                        }
                        if (memoizedIsInitialized == 0) {
                            return null;
                        }
                        // The cache is written only when the caller passes TRUE, so a check asked
                        // for with FALSE never fixes the result.
                        boolean booleanValue = (Boolean) o;
                        // id is a required field
                        if (!hasId()) {
                            if (booleanValue) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                        if (booleanValue) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                // There are no repeated or nested fields to freeze, so nothing needs to be done.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new OperatePosition.Builder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) o;
                        OperatePosition position = (OperatePosition) o1;
                        // For each field the visitor gets both sides' presence and value, so
                        // merging takes only the fields the source actually has.
                        id_ = visitor.visitString(hasId(), id_, position.hasId(), position.id_);
                        title_ = visitor.visitString(hasTitle(), title_, position.hasTitle(), position.title_);
                        iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_, position.hasIconUrl(), position.iconUrl_);
                        labelUrl_ = visitor.visitString(hasLabelUrl(), labelUrl_, position.hasLabelUrl(),
                                position.labelUrl_);
                        api_ = visitor.visitString(hasApi(), api_, position.hasApi(), position.api_);
                        param_ = visitor.visitString(hasParam(), param_, position.hasParam(), position.param_);
                        // Only a merge ORs the source's presence bits in. Other visitors leave
                        // bitField0_ alone, so a field set in the source still counts as set after
                        // merging.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= position.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream stream = (CodedInputStream) o;
                        ExtensionRegistryLite lite = (ExtensionRegistryLite) o1;
                        // i is the stop flag. Each recognised field continues the loop, and only
                        // end of input or a false parseUnknownField sets i to 1.
                        while (i == 0) {
                            try {
                                try {
                                    int readTag = stream.readTag();
                                    // A tag of 0 means the input is used up, which falls through
                                    // to end the loop.
                                    if (readTag != 0) {
                                        // Tag = (field number << 3) | wire type 2
                                        // (length-delimited), so 10 = 1<<3|2 for id, 18 for title,
                                        // 26 for iconUrl, 34 for labelUrl, 42 = 5<<3|2 for api and
                                        // 50 for param. Renumbering a field means changing both
                                        // its tag here and its number in writeTo and
                                        // getSerializedSize.
                                        if (readTag == 10) {
                                            // A repeated tag simply overwrites the earlier value,
                                            // so the last occurrence in the stream wins. Its
                                            // presence bit is set even when the string is empty.
                                            String s = stream.readString();
                                            bitField0_ |= 1;
                                            id_ = s;
                                            continue;
                                        }
                                        if (readTag == 18) {
                                            String s = stream.readString();
                                            bitField0_ |= 2;
                                            title_ = s;
                                            continue;
                                        }
                                        if (readTag == 26) {
                                            String s = stream.readString();
                                            bitField0_ |= 4;
                                            iconUrl_ = s;
                                            continue;
                                        }
                                        if (readTag == 34) {
                                            String s = stream.readString();
                                            bitField0_ |= 8;
                                            labelUrl_ = s;
                                            continue;
                                        }
                                        if (readTag == 42) {
                                            String s = stream.readString();
                                            bitField0_ |= 0x10;
                                            api_ = s;
                                            continue;
                                        }
                                        if (readTag == 50) {
                                            String s = stream.readString();
                                            bitField0_ |= 0x20;
                                            param_ = s;
                                            continue;
                                        }
                                        // Fields this message doesn't know are kept in
                                        // unknownFields, so they are written back out unchanged. A
                                        // false result (an end-group tag) stops parsing the same
                                        // way end of input does.
                                        if (parseUnknownField(readTag, stream)) {
                                            continue;
                                        }
                                    }
                                    i = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // Parse errors leave the checked-exception path here, wrapped
                                    // in RuntimeException with the partly filled message attached.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // Plain I/O failures are converted to
                                    // InvalidProtocolBufferException first, so callers see one
                                    // exception type.
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // This is double-checked locking on the volatile PARSER, so at most one parser
                    // is published and later calls skip the lock.
                    if (PARSER == null) {
                        synchronized (OperatePosition.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after a stream merge or GET_DEFAULT_INSTANCE. The return value of a merge is
            // not the parsed message, which has been filled in place.
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getApi() {
            return api_;
        }

        /**
         * A new ByteString is encoded from the String on every call, so callers in a loop pay for
         * the conversion each time.
         */
        @Override
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        @Override
        public String getIconUrl() {
            return iconUrl_;
        }

        @Override
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(iconUrl_);
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        @Override
        public String getLabelUrl() {
            return labelUrl_;
        }

        @Override
        public ByteString getLabelUrlBytes() {
            return ByteString.copyFromUtf8(labelUrl_);
        }

        @Override
        public String getParam() {
            return param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached because writeTo and delimited writes ask for it repeatedly. -1
            // means not yet computed. A cached size would go stale if a field changed afterwards,
            // which is why mutation happens only through the Builder's copy.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            // Only fields whose presence bit is set add to the size, matching exactly what writeTo
            // emits. An unset field costs 0 bytes even if its value is non-empty.
            int i = 0;
            if ((bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeStringSize(1, getId());
            }
            if ((bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if ((bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeStringSize(3, getIconUrl());
            }
            if ((bitField0_ & 8) == 8) {
                i += CodedOutputStream.computeStringSize(4, getLabelUrl());
            }
            if ((bitField0_ & 0x10) == 16) {
                i += CodedOutputStream.computeStringSize(5, getApi());
            }
            // The last field and the retained unknown fields are added in the same expression as
            // the cache store.
            return this.memoizedSerializedSize = ((bitField0_ & 0x20) == 32
                    ? i + CodedOutputStream.computeStringSize(6, getParam()) : i) + unknownFields.getSerializedSize();
        }

        @Override
        public String getTitle() {
            return title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        @Override
        public boolean hasApi() {
            // The 0x10 bit is compared with 16, the same value, and likewise 0x20 with 32 in
            // hasParam.
            return (bitField0_ & 0x10) == 16;
        }

        @Override
        public boolean hasIconUrl() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasId() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasLabelUrl() {
            return (bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasParam() {
            return (bitField0_ & 0x20) == 32;
        }

        @Override
        public boolean hasTitle() {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Fields are written in field-number order, each only if its bit is set, followed by the
         * unknown fields kept from parsing. A set but empty string is still written as a tag plus
         * a zero length.
         */
        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) == 1) {
                stream.writeString(1, getId());
            }
            if ((bitField0_ & 2) == 2) {
                stream.writeString(2, getTitle());
            }
            if ((bitField0_ & 4) == 4) {
                stream.writeString(3, getIconUrl());
            }
            if ((bitField0_ & 8) == 8) {
                stream.writeString(4, getLabelUrl());
            }
            if ((bitField0_ & 0x10) == 16) {
                stream.writeString(5, getApi());
            }
            if ((bitField0_ & 0x20) == 32) {
                stream.writeString(6, getParam());
            }
            unknownFields.writeTo(stream);
        }

        /**
         * The result starts as a copy of the default and then takes every field set in the given
         * position.
         */
        public static OperatePosition.Builder newBuilder(OperatePosition position) {
            return ((OperatePosition.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(position);
        }

        public static OperatePosition parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static OperatePosition parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, lite);
        }

        public static OperatePosition parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
        }

        public static OperatePosition parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, lite);
        }

        public static OperatePosition parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static OperatePosition parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static OperatePosition parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static OperatePosition parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        // Static accessors through which the Builder reaches the private mutators of its instance.
        static void clearApiOf(OperatePosition position) {
            position.clearApi();
        }

        static void clearIconUrlOf(OperatePosition position) {
            position.clearIconUrl();
        }

        static void clearIdOf(OperatePosition position) {
            position.clearId();
        }

        static void clearLabelUrlOf(OperatePosition position) {
            position.clearLabelUrl();
        }

        static void clearParamOf(OperatePosition position) {
            position.clearParam();
        }

        static void clearTitleOf(OperatePosition position) {
            position.clearTitle();
        }

        static void setApiOf(OperatePosition position, String s) {
            position.setApi(s);
        }

        static void setApiBytesOf(OperatePosition position, ByteString string) {
            position.setApiBytes(string);
        }

        static void setIconUrlOf(OperatePosition position, String s) {
            position.setIconUrl(s);
        }

        static void setIconUrlBytesOf(OperatePosition position, ByteString string) {
            position.setIconUrlBytes(string);
        }

        static void setIdOf(OperatePosition position, String s) {
            position.setId(s);
        }

        static void setIdBytesOf(OperatePosition position, ByteString string) {
            position.setIdBytes(string);
        }

        static void setLabelUrlOf(OperatePosition position, String s) {
            position.setLabelUrl(s);
        }

        static void setLabelUrlBytesOf(OperatePosition position, ByteString string) {
            position.setLabelUrlBytes(string);
        }

        static void setParamOf(OperatePosition position, String s) {
            position.setParam(s);
        }

        static void setParamBytesOf(OperatePosition position, ByteString string) {
            position.setParamBytes(string);
        }

        static void setTitleOf(OperatePosition position, String s) {
            position.setTitle(s);
        }

        static void setTitleBytesOf(OperatePosition position, ByteString string) {
            position.setTitleBytes(string);
        }

        static OperatePosition defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each mutator calls copyOnWrite first, so a message already handed out by build() is
         * never changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<OperatePosition, OperatePosition.Builder>
                implements OperatePositionOrBuilder {
            /**
             * Every builder starts from the frozen default instance and copies it on its first
             * write.
             */
            private Builder() {
                super(OperatePosition.defaultInstance());
            }

            public OperatePosition.Builder clearApi() {
                // The copy must happen before the static accessor runs. Otherwise the write would
                // land on a shared or already-built instance.
                copyOnWrite();
                OperatePosition.clearApiOf(instance);
                return this;
            }

            public OperatePosition.Builder clearIconUrl() {
                copyOnWrite();
                OperatePosition.clearIconUrlOf(instance);
                return this;
            }

            public OperatePosition.Builder clearId() {
                copyOnWrite();
                OperatePosition.clearIdOf(instance);
                return this;
            }

            public OperatePosition.Builder clearLabelUrl() {
                copyOnWrite();
                OperatePosition.clearLabelUrlOf(instance);
                return this;
            }

            public OperatePosition.Builder clearParam() {
                copyOnWrite();
                OperatePosition.clearParamOf(instance);
                return this;
            }

            public OperatePosition.Builder clearTitle() {
                copyOnWrite();
                OperatePosition.clearTitleOf(instance);
                return this;
            }

            @Override
            public String getApi() {
                return instance.getApi();
            }

            @Override
            public ByteString getApiBytes() {
                return instance.getApiBytes();
            }

            @Override
            public String getIconUrl() {
                return instance.getIconUrl();
            }

            @Override
            public ByteString getIconUrlBytes() {
                return instance.getIconUrlBytes();
            }

            @Override
            public String getId() {
                return instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return instance.getIdBytes();
            }

            @Override
            public String getLabelUrl() {
                return instance.getLabelUrl();
            }

            @Override
            public ByteString getLabelUrlBytes() {
                return instance.getLabelUrlBytes();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString getParamBytes() {
                return instance.getParamBytes();
            }

            @Override
            public String getTitle() {
                return instance.getTitle();
            }

            @Override
            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public boolean hasIconUrl() {
                return instance.hasIconUrl();
            }

            @Override
            public boolean hasId() {
                return instance.hasId();
            }

            @Override
            public boolean hasLabelUrl() {
                return instance.hasLabelUrl();
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public boolean hasTitle() {
                return instance.hasTitle();
            }

            public OperatePosition.Builder setApi(String s) {
                copyOnWrite();
                OperatePosition.setApiOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setApiBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setApiBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setIconUrl(String s) {
                copyOnWrite();
                OperatePosition.setIconUrlOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setIconUrlBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setIconUrlBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setId(String s) {
                copyOnWrite();
                OperatePosition.setIdOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setIdBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setIdBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setLabelUrl(String s) {
                copyOnWrite();
                OperatePosition.setLabelUrlOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setLabelUrlBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setLabelUrlBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setParam(String s) {
                copyOnWrite();
                OperatePosition.setParamOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setParamBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setParamBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setTitle(String s) {
                copyOnWrite();
                OperatePosition.setTitleOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setTitleBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setTitleBytesOf(instance, string);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by OperatePosition and its Builder, so code can read fields without
     * caring which one it holds.
     */
    public interface OperatePositionOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        String getIconUrl();

        ByteString getIconUrlBytes();

        String getId();

        ByteString getIdBytes();

        String getLabelUrl();

        ByteString getLabelUrlBytes();

        String getParam();

        ByteString getParamBytes();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasApi();

        boolean hasIconUrl();

        boolean hasId();

        boolean hasLabelUrl();

        boolean hasParam();

        boolean hasTitle();
    }

    /**
     * Field numbers here are independent of OperatePosition's. For example, api is 7 here but 5
     * there.
     */
    public static final class MobileActivityMessage
            extends GeneratedMessageLite<MobileActivityMessage, MobileActivityMessage.Builder>
            implements MobileActivityMessageOrBuilder {
        /**
         * These numbers form the wire contract, so changing one breaks reading data written with
         * the old number.
         */
        public static final int ACTIVITYNAME_FIELD_NUMBER = 1;
        public static final int API_FIELD_NUMBER = 7;
        public static final int FIRSTINDEX_FIELD_NUMBER = 2;
        public static final int PARAM_FIELD_NUMBER = 8;
        private static volatile Parser<MobileActivityMessage> PARSER;
        public static final int PROTOCOLID_FIELD_NUMBER = 4;
        public static final int SECONDINDEX_FIELD_NUMBER = 3;
        public static final int SHOWPOINT_FIELD_NUMBER = 6;
    }
}
