/*
 * Defines two protocol-buffer lite messages for a reservation exchange: a request with four string
 * fields, where type, action and userpin are required and liveId is optional, and a response with
 * a required unsigned code and an optional desc. Each message tracks which fields are present in a
 * private bit mask. It writes only present fields, in field-number order, and parses by reading
 * tags until the end of input. Messages are changed only through nested Builders, which call
 * copyOnWrite before each change. The static parse helpers and the protobuf library reach each
 * message through dynamicMethod, using a shared immutable default instance as the template and a
 * lazily created parser.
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

/**
 * <p>
 * 预约
 * 预约请求和响应的protocolBuf
 * </p>
 */
public final class MttReservation {
    /**
     * Everything here is static or nested, so the private constructor keeps the outer holder from
     * being instantiated.
     */
    private MttReservation(){}

    /**
     * Read-only view implemented by both ReservationReq and its Builder, so code can read fields
     * from a finished message or from one still being filled.
     */
    public interface ReservationReqOrBuilder extends MessageLiteOrBuilder {
        /**
         * 预约请求类型
         */
        boolean hasType();

        /**
         * 预约请求类型
         */
        String getType();
        /**
         * Returns type encoded as UTF-8, the same bytes writeTo places on the wire after the tag
         * and length prefix.
         */
        ByteString
        getTypeBytes();

        /**
         * 操作名
         */
        boolean hasAction();

        /**
         * 操作名
         *
         */
        String getAction();
        ByteString
        getActionBytes();

        /**
         * 用户唯一标识
         */
        boolean hasUserpin();
        /**
         * 用户唯一标识
         *
         */
        String getUserpin();
        ByteString
        getUserpinBytes();

        /**
         * <code>optional string liveId = 4;</code>
         */
        boolean hasLiveId();

        /**
         * <code>optional string liveId = 4;</code>
         */
        String getLiveId();
        ByteString
        getLiveIdBytes();
    }

    /**
     * 预约请求
     */
    public  static final class ReservationReq extends
            GeneratedMessageLite<
                    ReservationReq, ReservationReq.Builder> implements ReservationReqOrBuilder{
        /**
         * Instances are created only inside this class, by the static block and by
         * NEW_MUTABLE_INSTANCE in dynamicMethod, so outside code obtains them through newBuilder,
         * parseFrom or getDefaultInstance.
         */
        private ReservationReq(){}
        /**
         * Presence bits: 0x1 type, 0x2 action, 0x4 userpin, 0x8 liveId. A field counts as set only
         * through its bit, never through its value, so a field explicitly set to its default value
         * is still written and still satisfies the required check.
         */
        private int bitField0_;
        /**
         * Strings use wire type 2 (length-delimited), so field 1 is read back under tag 1 << 3 | 2
         * = 10 in MERGE_FROM_STREAM.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Initialized so getType never returns null, whether or not the field has been set, and
         * after clearType.
         */
        private String type_ = "";
        /**
         * 预约请求类型
         *
         * <code>required string type = 1;</code>
         */
        @Override
        public boolean hasType() {
            // True only after setType, setTypeBytes, a parsed tag 10, or a merge from a message
            // that had it; clearType turns it off again.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * 预约请求类型
         *
         * <code>required string type = 1;</code>
         */
        @Override
        public String getType() {
            // Returns the stored value whatever the presence bit says; use hasType to tell an
            // unset field from one set to the default value.
            return type_;
        }
        /**
         * 预约请求类型
         *
         * <code>required string type = 1;</code>
         */
        @Override
        public ByteString
        getTypeBytes() {
            // Encodes anew on every call and returns a new ByteString each time, so callers that
            // need the bytes repeatedly should keep the result.
            return ByteString.copyFromUtf8(type_);
        }
        /**
         * 预约请求类型
         *
         * <code>required string type = 1;</code>
         */
        @SuppressWarnings("unused")
        private void setType(
                String value) {
            // Rejecting null here keeps type_ non-null, which writeTo and getSerializedSize depend
            // on when they encode the string.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            type_ = value;
        }
        /**
         * 预约请求类型
         *
         * <code>required string type = 1;</code>
         */
        @SuppressWarnings("unused")
        private void clearType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // The default instance is made immutable right after construction and never has type
            // set, so this restores type_ to its initial value.
            type_ = getDefaultInstance().getType();
        }
        /**
         * 预约请求类型
         *
         * <code>required string type = 1;</code>
         */
        @SuppressWarnings("unused")
        private void setTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Decodes the given bytes as UTF-8 and sets the same presence bit that setType sets,
            // so both setters are interchangeable for serialization.
            type_ = value.toStringUtf8();
        }

        /**
         * Field 2 as a length-delimited string gives tag 2 << 3 | 2 = 18.
         */
        public static final int ACTION_FIELD_NUMBER = 2;
        private String action_ = "";
        /**
         * <pre>
         * 操作名
         * </pre>
         *
         * <code>required string action = 2;</code>
         */
        @Override
        public boolean hasAction() {
            // Required: IS_INITIALIZED fails while this bit is clear, so a message without action
            // cannot be parsed with parseFrom.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         * 操作名
         * </pre>
         *
         * <code>required string action = 2;</code>
         */
        @Override
        public String getAction() {
            return action_;
        }
        /**
         * <pre>
         * 操作名
         * </pre>
         *
         * <code>required string action = 2;</code>
         */
        @Override
        public ByteString
        getActionBytes() {
            return ByteString.copyFromUtf8(action_);
        }
        /**
         * <pre>
         * 操作名
         * </pre>
         *
         * <code>required string action = 2;</code>
         */
        @SuppressWarnings("unused")
        private void setAction(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            action_ = value;
        }
        /**
         * <pre>
         * 操作名
         * </pre>
         *
         * <code>required string action = 2;</code>
         */
        @SuppressWarnings("unused")
        private void clearAction() {
            bitField0_ = (bitField0_ & ~0x00000002);
            action_ = getDefaultInstance().getAction();
        }
        /**
         * <pre>
         * 操作名
         * </pre>
         *
         * <code>required string action = 2;</code>
         */
        @SuppressWarnings("unused")
        private void setActionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            action_ = value.toStringUtf8();
        }

        /**
         * Field 3 as a length-delimited string gives tag 3 << 3 | 2 = 26.
         */
        public static final int USERPIN_FIELD_NUMBER = 3;
        private String userpin_ = "";
        /**
         * <pre>
         * 用户唯一标识
         * </pre>
         *
         * <code>required string userpin = 3;</code>
         */
        @Override
        public boolean hasUserpin() {
            // Required like type and action; the IS_INITIALIZED check tests this bit last of the
            // three.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         * 用户唯一标识
         * </pre>
         *
         * <code>required string userpin = 3;</code>
         */
        @Override
        public String getUserpin() {
            return userpin_;
        }
        /**
         * <pre>
         * 用户唯一标识
         * </pre>
         *
         * <code>required string userpin = 3;</code>
         */
        @Override
        public ByteString
        getUserpinBytes() {
            return ByteString.copyFromUtf8(userpin_);
        }
        /**
         * <pre>
         * 用户唯一标识
         * </pre>
         *
         * <code>required string userpin = 3;</code>
         */
        @SuppressWarnings("unused")
        private void setUserpin(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            userpin_ = value;
        }
        /**
         * <pre>
         * 用户唯一标识
         * </pre>
         *
         * <code>required string userpin = 3;</code>
         */
        @SuppressWarnings("unused")
        private void clearUserpin() {
            bitField0_ = (bitField0_ & ~0x00000004);
            userpin_ = getDefaultInstance().getUserpin();
        }
        /**
         * <pre>
         * 用户唯一标识
         * </pre>
         *
         * <code>required string userpin = 3;</code>
         */
        @SuppressWarnings("unused")
        private void setUserpinBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            userpin_ = value.toStringUtf8();
        }

        /**
         * Field 4 as a length-delimited string gives tag 4 << 3 | 2 = 34.
         */
        public static final int LIVEID_FIELD_NUMBER = 4;
        private String liveId_ = "";
        /**
         * <code>optional string liveId = 4;</code>
         */
        @Override
        public boolean hasLiveId() {
            // Optional: unlike the other three fields, its absence never fails the IS_INITIALIZED
            // check, so callers must test this before relying on liveId.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string liveId = 4;</code>
         */
        @Override
        public String getLiveId() {
            return liveId_;
        }
        /**
         * <code>optional string liveId = 4;</code>
         */
        @Override
        public ByteString
        getLiveIdBytes() {
            return ByteString.copyFromUtf8(liveId_);
        }
        /**
         * <code>optional string liveId = 4;</code>
         */
        @SuppressWarnings("unused")
        private void setLiveId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            // Only this setter, setLiveIdBytes, a parsed tag 34 or a merge sets bit 0x8.
            liveId_ = value;
        }
        /**
         * <code>optional string liveId = 4;</code>
         */
        @SuppressWarnings("unused")
        private void clearLiveId() {
            bitField0_ = (bitField0_ & ~0x00000008);
            liveId_ = getDefaultInstance().getLiveId();
        }
        /**
         * <code>optional string liveId = 4;</code>
         */
        @SuppressWarnings("unused")
        private void setLiveIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            liveId_ = value.toStringUtf8();
        }

        /**
         * Writes fields in ascending field number, each only if its presence bit is set; an unset
         * field adds no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {

            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getType());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getAction());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getUserpin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getLiveId());
            }
            // Unknown fields kept from parsing go out last, so fields this class does not
            // recognize survive a parse-then-write round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call. After that, the cached total
            // is returned without recounting, which assumes the message is not changed after it is
            // first measured.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each string costs one tag byte (field numbers up to 15), a varint length and its
                // UTF-8 bytes. For example, type "abc" costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream
                        .computeStringSize(1, getType());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getAction());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getUserpin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getLiveId());
            }
            // Unknown fields are counted as well, matching what writeTo emits, so the total equals
            // the bytes actually written.
            size += unknownFields.getSerializedSize();
            return memoizedSerializedSize = size;
        }

        /**
         * Delegates to the library helper with DEFAULT_INSTANCE as the template. After parsing,
         * the helper checks initialization, so input missing type, action or userpin fails with
         * InvalidProtocolBufferException.
         */
        public static ReservationReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }


        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from the same stream.
         */
        public static ReservationReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * getParserForType reaches GET_PARSER in dynamicMethod, so every caller gets the one
         * lazily created shared parser.
         */
        public static Parser<ReservationReq> parser() {
            return DEFAULT_INSTANCE.getParserForType(); }

        /**
         * 预约请求的Builder
         */

        public static final class Builder extends
                GeneratedMessageLite.Builder<ReservationReq, Builder>
                implements ReservationReqOrBuilder {
            /**
             * The builder starts from DEFAULT_INSTANCE. Each setter and clear calls copyOnWrite
             * first, so a message already returned by build keeps its values when the builder is
             * changed afterwards.
             */
            private Builder(){
                super(DEFAULT_INSTANCE);
            }
            @Override
            public boolean hasType() {
                // Reads go straight to the builder's current instance with no copy, so they
                // reflect every change made so far.
                return instance.hasType();
            }
            /**
             * 预约请求类型
             *
             * <code>required string type = 1;</code>
             */
            @Override
            public String getType() {
                return instance.getType();
            }
            /**
             * 预约请求类型
             *
             * <code>required string type = 1;</code>
             */
            @Override
            public ByteString
            getTypeBytes() {
                return instance.getTypeBytes();
            }
            /**
             * 预约请求类型
             *
             * <code>required string type = 1;</code>
             */
            public Builder setType(
                    String value) {
                // copyOnWrite must run before the private setter; in the other order the change
                // could reach an instance that an earlier build already returned.
                copyOnWrite();
                // The private setter performs the null check, so a null value throws
                // NullPointerException here and type keeps its previous value.
                instance.setType(value);
                return this;
            }
            /**
             * 预约请求类型
             *
             * <code>required string type = 1;</code>
             */
            public Builder clearType() {
                // Clears presence and value together, so a message built now omits type and fails
                // the required check until type is set again.
                copyOnWrite();
                instance.clearType();
                return this;
            }
            /**
             * 预约请求类型
             *
             * <code>required string type = 1;</code>
             */
            public Builder setTypeBytes(
                    ByteString value) {
                // Same copy-then-change order as setType; the bytes are decoded as UTF-8 by the
                // message's private setter.
                copyOnWrite();
                instance.setTypeBytes(value);
                return this;
            }

            /**
             * <pre>
             * 操作名
             * </pre>
             *
             * <code>required string action = 2;</code>
             */
            @Override
            public boolean hasAction() {
                return instance.hasAction();
            }
            /**
             * <pre>
             * 操作名
             * </pre>
             *
             * <code>required string action = 2;</code>
             */
            @Override
            public String getAction() {
                return instance.getAction();
            }
            /**
             * <pre>
             * 操作名
             * </pre>
             *
             * <code>required string action = 2;</code>
             */
            @Override
            public ByteString
            getActionBytes() {
                return instance.getActionBytes();
            }
            /**
             * <pre>
             * 操作名
             * </pre>
             *
             * <code>required string action = 2;</code>
             */
            public Builder setAction(
                    String value) {
                // Same copy-then-change order as setType; a null action throws
                // NullPointerException and leaves action unchanged.
                copyOnWrite();
                instance.setAction(value);
                return this;
            }
            /**
             * <pre>
             * 操作名
             * </pre>
             *
             * <code>required string action = 2;</code>
             */
            public Builder clearAction() {
                // After this, a message built from the builder lacks a required field until
                // setAction or setActionBytes is called.
                copyOnWrite();
                instance.clearAction();
                return this;
            }
            /**
             * <pre>
             * 操作名
             * </pre>
             *
             * <code>required string action = 2;</code>
             */
            public Builder setActionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setActionBytes(value);
                return this;
            }

            /**
             * <pre>
             * 用户唯一标识
             * </pre>
             *
             * <code>required string userpin = 3;</code>
             */
            @Override
            public boolean hasUserpin() {
                return instance.hasUserpin();
            }
            /**
             * <pre>
             * 用户唯一标识
             * </pre>
             *
             * <code>required string userpin = 3;</code>
             */
            @Override
            public String getUserpin() {
                return instance.getUserpin();
            }
            /**
             * <pre>
             * 用户唯一标识
             * </pre>
             *
             * <code>required string userpin = 3;</code>
             */
            @Override
            public ByteString
            getUserpinBytes() {
                return instance.getUserpinBytes();
            }
            /**
             * <pre>
             * 用户唯一标识
             * </pre>
             *
             * <code>required string userpin = 3;</code>
             */
            public Builder setUserpin(
                    String value) {
                // Same copy-then-change order as setType; userpin is the third required field.
                copyOnWrite();
                instance.setUserpin(value);
                return this;
            }
            /**
             * <pre>
             * 用户唯一标识
             * </pre>
             *
             * <code>required string userpin = 3;</code>
             */
            public Builder clearUserpin() {
                // After this, a message built from the builder fails IS_INITIALIZED until userpin
                // is set again.
                copyOnWrite();
                instance.clearUserpin();
                return this;
            }
            /**
             * <pre>
             * 用户唯一标识
             * </pre>
             *
             * <code>required string userpin = 3;</code>
             */
            public Builder setUserpinBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUserpinBytes(value);
                return this;
            }

            /**
             * <code>optional string liveId = 4;</code>
             */
            @Override
            public boolean hasLiveId() {
                return instance.hasLiveId();
            }
            /**
             * <code>optional string liveId = 4;</code>
             */
            @Override
            public String getLiveId() {
                return instance.getLiveId();
            }
            /**
             * <code>optional string liveId = 4;</code>
             */
            @Override
            public ByteString
            getLiveIdBytes() {
                return instance.getLiveIdBytes();
            }
            /**
             * <code>optional string liveId = 4;</code>
             */
            public Builder setLiveId(
                    String value) {
                // Optional field: a message built without calling this still passes the
                // required-field check.
                copyOnWrite();
                instance.setLiveId(value);
                return this;
            }
            /**
             * <code>optional string liveId = 4;</code>
             */
            public Builder clearLiveId() {
                // Clears the optional liveId; unlike the other clears, this cannot make the
                // message fail IS_INITIALIZED.
                copyOnWrite();
                instance.clearLiveId();
                return this;
            }
            /**
             * <code>optional string liveId = 4;</code>
             */
            public Builder setLiveIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLiveIdBytes(value);
                return this;
            }
        }
        /**
         * Single dispatch point the library calls for generic operations. Each MethodToInvoke case
         * returns its result as a plain Object, and any value not handled below reaches the
         * exception at the end.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh instance with no presence bits set, used as the target when parsing
                    // or building.
                    return new ReservationReq();
                }
                case IS_INITIALIZED: {
                    // memoizedIsInitialized is -1 when not yet checked, 1 when checked and
                    // complete, and 0 when a required field was missing. A non-null return means
                    // initialized, and null means not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the outcome may be cached; only then is
                    // memoizedIsInitialized updated, so an uncached check repeats next time.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Required fields are tested in field-number order, and the first missing one
                    // ends the check; liveId is never tested. For example, a message with type and
                    // userpin but no action returns null at the action test.
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAction()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasUserpin()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }

                    // Reached only when all three required bits are set.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no list or map fields, so this class has nothing of its own to
                    // freeze here.
                    return null;
                }
                case NEW_BUILDER: {
                    // Backs newBuilder and toBuilder; the Builder constructor wires the new
                    // builder to DEFAULT_INSTANCE.
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor that decides how each pair of values combines, and arg1
                    // is the other message. Every field is passed with both presence flags, so the
                    // visitor can tell set fields from unset ones on either side.
                    Visitor visitor = (Visitor) arg0;
                    ReservationReq other = (ReservationReq) arg1;
                    type_ = visitor.visitString(
                            hasType(), type_,
                            other.hasType(), other.type_);
                    action_ = visitor.visitString(
                            hasAction(), action_,
                            other.hasAction(), other.action_);
                    userpin_ = visitor.visitString(
                            hasUserpin(), userpin_,
                            other.hasUserpin(), other.userpin_);
                    liveId_ = visitor.visitString(
                            hasLiveId(), liveId_,
                            other.hasLiveId(), other.liveId_);
                    // Only a merge carries presence over: OR-ing the masks marks every field the
                    // other message had as present here too, e.g. 0x1 | 0x6 gives 0x7. Other
                    // visitors leave this message's mask untouched.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }

                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 is the stream positioned at this message's bytes.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag packs the field number and wire type as number << 3 | type;
                            // readTag returns 0 at the end of the input or of the current length
                            // limit, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Any tag not matched below is stored in unknownFields.
                                    // parseUnknownField returns false on an end-group tag, which
                                    // also ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 as a string. If the same field appears twice,
                                // the later value replaces the earlier one.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    type_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    action_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    userpin_ = s;
                                    break;
                                }
                                // Tag 34 is the optional liveId; reading it sets bit 0x8 the same
                                // way the setter does.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    liveId_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error travels
                        // wrapped in a RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException with the same
                        // message text, so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // after merging, falls through to return the default instance
                case GET_DEFAULT_INSTANCE: {
                    // Also returns the shared template for GET_DEFAULT_INSTANCE requests from the
                    // library.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Generated parsers use this to construct new instances.
                    // Control flow should prevent DEFAULT_INSTANCE from leaking to user.
                    if (PARSER == null) {
                        // Double-checked locking: the second null test inside the lock keeps two
                        // threads from both creating a parser, and the volatile field makes the
                        // one created visible, fully built, to other threads.
                        synchronized (ReservationReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ReservationReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }

            }
            throw new UnsupportedOperationException();
        }
        /**
         * Volatile so the unsynchronized first check in GET_PARSER never sees a partly constructed
         * parser.
         */
        private static volatile Parser<ReservationReq> PARSER;
        private static final ReservationReq DEFAULT_INSTANCE;
        static {
            // Built once at class load and made immutable; it is the template for parsers and
            // builders and the value getDefaultInstance returns.
            DEFAULT_INSTANCE = new ReservationReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Per-instance cache for IS_INITIALIZED, starting at -1, meaning not yet checked.
         */
        private byte memoizedIsInitialized = -1;

        public static ReservationReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Like parseFrom(ByteString); the registry is handed to the library parse helper.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Same rule as the ByteString overload: the whole array is one message, and all three
         * required fields must be present or parsing fails.
         */
        public static ReservationReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ReservationReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end as a single message, unlike parseDelimitedFrom, which stops
         * after one length-prefixed message.
         */
        public static ReservationReq parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ReservationReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReservationReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from the coded stream until readTag yields 0, then applies the same required-field
         * check as the other overloads.
         */
        public static ReservationReq parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ReservationReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A builder with no field set; build fails the required check until type, action and
         * userpin are all set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ReservationReq prototype) {
            // Copies every field present in the prototype into a fresh builder; fields the
            // prototype lacks stay unset.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }



        /**
         * Shared immutable instance with no field set; every has method returns false on it.
         */
        public static ReservationReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read-only view implemented by both ReservationResp and its Builder.
     */
    public static interface ReservationRespOrBuilder extends MessageLiteOrBuilder {

        /**
         * 状态码
         *
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * 状态码
         *
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        ByteString
        getDescBytes();
    }

    /**
     * <pre>
     * 预约响应
     * </pre>
     */

    public  static final class ReservationResp extends
            GeneratedMessageLite<
                    ReservationResp, ReservationResp.Builder> implements ReservationRespOrBuilder{
        /**
         * As with the request, instances come only from this class's static block and
         * NEW_MUTABLE_INSTANCE.
         */
        private ReservationResp(){}
        /**
         * Presence bits: 0x1 code, 0x2 desc. code_ is a primitive that starts at 0, so only
         * hasCode tells a sent 0 from no code.
         */
        private int bitField0_;
        /**
         * Field 1 is a varint, wire type 0, giving tag 1 << 3 | 0 = 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * 状态码
         *
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * 状态码
         *
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            // The uint32 is held in a Java int, so values above 2147483647 come back negative; for
            // example, 3000000000 reads as -1294967296. Integer.toUnsignedLong recovers the
            // unsigned value.
            return code_;
        }
        /**
         * 状态码
         *
         * <code>required uint32 code = 1;</code>
         */
        @SuppressWarnings("unused")
        private void setCode(int value) {
            // A primitive needs no null check, so setting always succeeds and marks the field
            // present, even for 0.
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * 状态码
         *
         * <code>required uint32 code = 1;</code>
         */
        @SuppressWarnings("unused")
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to 0 and clears the bit; without the bit, getCode still returns 0 but writeTo
            // skips the field.
            code_ = 0;
        }

        /**
         * Field 2 as a length-delimited string gives tag 2 << 3 | 2 = 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_ = "";
        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }
        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }
        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        @SuppressWarnings("unused")
        private void setDesc(
                String value) {
            // Keeps desc_ non-null for writeTo and getSerializedSize.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }
        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        @SuppressWarnings("unused")
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * 描述
         *
         * <code>optional string desc = 2;</code>
         */
        @SuppressWarnings("unused")
        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {

            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written as an unsigned varint: 0 to 127 take one byte and 200 takes two. A code
                // of 0 is still written when its bit is set.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            // Unknown fields from parsing are appended after the known ones, as in the request.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Same -1 sentinel and caching as the request's getSerializedSize.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For code 200, this is one tag byte plus two varint bytes, 3 bytes in all.
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            return memoizedSerializedSize = size;
        }


        public static ReservationResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses with the library helper; input without code, the only required field, fails
            // with InvalidProtocolBufferException.
            return parseFrom(DEFAULT_INSTANCE, data);
        }


        public static ReservationResp parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads one varint-length-prefixed message, so responses can be read in sequence from
            // a single stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Parser<ReservationResp> parser() {
            // Shares the one parser created lazily in GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType(); }

        /**
         * <pre>
         * 预约响应的Builder
         * </pre>
         */

        public static final class Builder extends
                GeneratedMessageLite.Builder<ReservationResp, Builder>
                implements ReservationRespOrBuilder {
            private Builder(){
                // Starts from DEFAULT_INSTANCE; setters call copyOnWrite first, so a response
                // already built keeps its values.
                super(DEFAULT_INSTANCE);
            }
            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }
            /**
             * 状态码
             *
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * 状态码
             *
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // Any int is accepted; negative values are serialized as the matching large
                // unsigned number.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * 状态码
             *
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                // Leaves a built response without its only required field, so it fails
                // IS_INITIALIZED until setCode is called again.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * 描述
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * 描述
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * 描述
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * 描述
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                // copyOnWrite runs before the private setter, which throws NullPointerException on
                // null and leaves desc unchanged.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }
            /**
             * 描述
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }
            /**
             * 描述
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                // The bytes are decoded as UTF-8 by the private setter, which sets the same
                // presence bit as setDesc.
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }
        }
        /**
         * Same dispatch scheme as the request's dynamicMethod, with two fields instead of four.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReservationResp();
                }
                case IS_INITIALIZED: {
                    // Cache values as in the request: -1 unchecked, 1 complete, 0 missing code.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field; desc may be absent without failing the
                    // check.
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
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ReservationResp other = (ReservationResp) arg1;
                    // visitInt receives both presence flags, so a merge can tell a sent 0 from an
                    // unset code.
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    // A merge ORs the masks so every field the other response had becomes present
                    // here, e.g. 0x1 | 0x2 gives 0x3.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }

                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 ends the loop at the end of the input or of the current length
                            // limit.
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
                                // Tag 8 is field 1 as a varint; readUInt32 keeps the low 32 bits
                                // of the varint in a signed int.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is desc as a length-delimited string; a repeated
                                // occurrence replaces the earlier value.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped unchecked with the partly read response attached, since
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // after merging, falls through to return the default instance
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Generated parsers use this to construct new instances.
                    // Control flow should prevent DEFAULT_INSTANCE from leaking to user.
                    if (PARSER == null) {
                        // Double-checked locking on the class, with the volatile PARSER field, so
                        // only one parser is created and every thread sees it fully built.
                        synchronized (ReservationResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ReservationResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }

            }
            throw new UnsupportedOperationException();
        }
        private static volatile Parser<ReservationResp> PARSER;
        private static final ReservationResp DEFAULT_INSTANCE;
        static {
            // Created once at class load and made immutable; it serves as the parse template and
            // as the value getDefaultInstance returns.
            DEFAULT_INSTANCE = new ReservationResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Per-instance cache for IS_INITIALIZED, -1 until the first check.
         */
        private byte memoizedIsInitialized = -1;

        public static ReservationResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReservationResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ReservationResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReservationResp parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ReservationResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReservationResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Length-prefixed read as in parseDelimitedFrom(InputStream); the registry is passed
            // through to the library helper.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ReservationResp parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ReservationResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A builder with code unset; build fails the required check until setCode is called.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ReservationResp prototype) {
            // Copies the prototype's present fields into a fresh builder; fields it lacks stay
            // unset.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }



        public static ReservationResp getDefaultInstance() {
            // Shared immutable response with neither field set; hasCode and hasDesc both return
            // false on it.
            return DEFAULT_INSTANCE;
        }
    }



    /**
     * Neither message declares extensions, so this adds nothing and leaves registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
