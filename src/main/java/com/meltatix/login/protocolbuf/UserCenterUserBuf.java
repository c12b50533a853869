/*
 * Holds protocol buffer lite messages for three responses: a role list response, a user
 * information response, and a masked mobile response. The user information response nests user,
 * shop and provider sub-messages and also carries a role list. Each message keeps its values in
 * private fields plus a bitField0_ whose bits mark which optional fields are present, and writeTo,
 * getSerializedSize and the stream-reading loop all check those bits. Setters are private and
 * reached through each class's Builder, which copies its instance before writing. The
 * GeneratedMessageLite base drives parsing, merging, initialization checks and freezing through
 * each class's dynamicMethod.
 */
package com.meltatix.login.protocolbuf;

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
 * Namespace for the message types below; it has no state of its own, and the private constructor
 * stops anyone from creating an instance of it.
 */
public final class UserCenterUserBuf {
    private UserCenterUserBuf() {
    }

    /**
     * The body is empty because no extension fields are declared among these messages, so a
     * registry passed here comes back unchanged; callers can still call it the same way they would
     * for other message holders.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Response with an optional uint32 code (field 1), an optional desc string (field 2) and a
     * repeated list of RoleInfoDTO entries (field 3). Its IS_INITIALIZED branch treats code as
     * required, so a GetRoleResp without code counts as uninitialized, and the library's build and
     * parse paths reject it.
     */
    public static final class GetRoleResp extends
            com.google.protobuf.GeneratedMessageLite<
                    GetRoleResp, GetRoleResp.Builder> implements
            GetRoleRespOrBuilder {
        /**
         * desc_ starts as an empty string and the role list as the library's shared empty list, so
         * the getters never return null. That shared list cannot be modified, which is why every
         * list mutation below goes through ensureUserRoleListIsMutable first.
         */
        private GetRoleResp() {
            desc_ = "";
            userRoleList_ = emptyProtobufList();
        }

        /**
         * Role entry nested in GetRoleResp, with optional roleCode (field 1) and roleName (field
         * 2) strings. It is a different Java type from GetUserInfoResp.RoleInfoDTO even though the
         * fields match, so an entry cannot be added to the other response's list without copying
         * its values into that type's builder.
         */
        public static final class RoleInfoDTO extends
                com.google.protobuf.GeneratedMessageLite<
                        RoleInfoDTO, RoleInfoDTO.Builder> implements
                RoleInfoDTOOrBuilder {
            /**
             * Both strings start empty so an unset field reads as an empty string instead of null;
             * hasRoleCode and hasRoleName, not emptiness, tell whether a value was actually set or
             * received.
             */
            private RoleInfoDTO() {
                roleCode_ = "";
                roleName_ = "";
            }

            /**
             * Presence bits: 0x1 for roleCode and 0x2 for roleName. A field counts as set only
             * while its bit is on, even when its value equals the empty default, and writeTo and
             * getSerializedSize skip any field whose bit is off.
             */
            private int bitField0_;
            public static final int ROLECODE_FIELD_NUMBER = 1;
            private String roleCode_;

            @Override
            public boolean hasRoleCode() {
                // Reads only the presence bit; an explicitly set empty string still returns true
                // here.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getRoleCode() {
                return roleCode_;
            }

            @Override
            public com.google.protobuf.ByteString getRoleCodeBytes() {
                // Encodes roleCode_ to UTF-8 on each call rather than caching the result, so every
                // call builds a new ByteString from the current text.
                return com.google.protobuf.ByteString.copyFromUtf8(roleCode_);
            }

            /**
             * Reached only from Builder.setRoleCode after that builder has copied its instance.
             * Null is rejected before the presence bit changes, so a failed call leaves both the
             * bit and the old value as they were.
             */
            private void setRoleCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                roleCode_ = value;
            }

            /**
             * Turns the presence bit off and restores the default instance's value, the empty
             * string from the constructor, so a cleared roleCode is neither written nor reported
             * by hasRoleCode.
             */
            private void clearRoleCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                roleCode_ = getDefaultInstance().getRoleCode();
            }

            /**
             * Decodes the bytes as UTF-8 and keeps only the resulting String; getRoleCodeBytes
             * later encodes that String again rather than returning these bytes.
             */
            private void setRoleCodeBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                roleCode_ = value.toStringUtf8();
            }

            public static final int ROLENAME_FIELD_NUMBER = 2;
            private String roleName_;

            @Override
            public boolean hasRoleName() {
                // Bit 0x2 is reserved for roleName; it must stay different from roleCode's 0x1 or
                // setting one would make the other look present.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getRoleName() {
                return roleName_;
            }

            @Override
            public com.google.protobuf.ByteString getRoleNameBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(roleName_);
            }

            /**
             * Same null rule as setRoleCode: NullPointerException is thrown before the bit or the
             * value changes.
             */
            private void setRoleName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                roleName_ = value;
            }

            /**
             * After this, hasRoleName is false and getRoleName returns the default's empty string,
             * so the field drops out of the encoded output.
             */
            private void clearRoleName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                roleName_ = getDefaultInstance().getRoleName();
            }

            /**
             * Stores the decoded text; the presence bit is set even when the bytes are empty, so
             * an empty name is still written.
             */
            private void setRoleNameBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                roleName_ = value.toStringUtf8();
            }

            /**
             * Writes only the fields whose presence bit is set, in ascending field number, then
             * the unknown fields kept from parsing so data this class does not know survives a
             * round trip. For roleCode "ab" the output is tag byte 10, length byte 2 and the two
             * characters.
             */
            @Override
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeString(1, getRoleCode());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeString(2, getRoleName());
                }
                unknownFields.writeTo(output);
            }

            /**
             * Computes the byte count once and caches it in memoizedSerializedSize, where -1 means
             * not yet computed. The cache stays valid because builders copy before writing, so a
             * message whose size was taken is not changed later. Example: roleCode "ab" and
             * roleName "x" give (1 tag + 1 length + 2) + (1 + 1 + 1) = 7 bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1)
                    return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(1, getRoleCode());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(2, getRoleName());
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which makes a fresh
             * instance through NEW_MUTABLE_INSTANCE and fills it through the MERGE_FROM_STREAM
             * branch of dynamicMethod; malformed bytes surface as InvalidProtocolBufferException.
             */
            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * The registry is passed on to the reader, but no extensions are declared for this
             * type, so it does not change the result.
             */
            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            /**
             * The whole array must hold exactly one RoleInfoDTO; unlike parseDelimitedFrom, no
             * length prefix is expected.
             */
            public static RoleInfoDTO parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static RoleInfoDTO parseFrom(byte[] data,
                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            /**
             * Reads the stream up to its end as a single message, so it cannot be used to read
             * several messages in a row from one stream.
             */
            public static RoleInfoDTO parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static RoleInfoDTO parseFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then exactly that many bytes as one message, so
             * several messages can follow each other in one stream; the sender must write the same
             * prefix, as writeDelimitedTo does.
             */
            public static RoleInfoDTO parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static RoleInfoDTO parseDelimitedFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads from the CodedInputStream's current position until an end tag or the end of
             * its input; the caller keeps ownership of the stream.
             */
            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * The new builder shares DEFAULT_INSTANCE until the first setter, whose copyOnWrite
             * call makes a private copy, so the shared default is never modified.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Starts from an empty builder and merges the prototype in, so exactly the fields set
             * in the prototype become set in the builder.
             */
            public static Builder newBuilder(RoleInfoDTO prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Mutable front for RoleInfoDTO. Getters read the current instance directly, while
             * each setter first calls copyOnWrite and then calls the message's private setter, so
             * a message already returned by build() is not changed by later edits on this builder.
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            RoleInfoDTO, Builder> implements
                    RoleInfoDTOOrBuilder {
                private Builder() {
                    // The builder starts by pointing at the shared empty default; copyOnWrite
                    // replaces it before anything is written.
                    super(RoleInfoDTO.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasRoleCode() {
                    return instance.hasRoleCode();
                }

                @Override
                public String getRoleCode() {
                    return instance.getRoleCode();
                }

                @Override
                public com.google.protobuf.ByteString getRoleCodeBytes() {
                    return instance.getRoleCodeBytes();
                }

                /**
                 * A null value throws NullPointerException from the message setter after the copy
                 * is made, so the builder keeps its old values.
                 */
                public Builder setRoleCode(String value) {
                    copyOnWrite();
                    instance.setRoleCode(value);
                    return this;
                }

                /**
                 * Clears only this builder's copy; messages built earlier keep their roleCode.
                 */
                public Builder clearRoleCode() {
                    copyOnWrite();
                    instance.clearRoleCode();
                    return this;
                }

                /**
                 * The bytes are decoded to text by the message setter, so reading getRoleCodeBytes
                 * back yields a new ByteString, not the one passed in.
                 */
                public Builder setRoleCodeBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setRoleCodeBytes(value);
                    return this;
                }

                @Override
                public boolean hasRoleName() {
                    return instance.hasRoleName();
                }

                @Override
                public String getRoleName() {
                    return instance.getRoleName();
                }

                @Override
                public com.google.protobuf.ByteString getRoleNameBytes() {
                    return instance.getRoleNameBytes();
                }

                /**
                 * Returns this builder so calls can be chained, for example setRoleCode then
                 * setRoleName then build.
                 */
                public Builder setRoleName(String value) {
                    copyOnWrite();
                    instance.setRoleName(value);
                    return this;
                }

                public Builder clearRoleName() {
                    copyOnWrite();
                    instance.clearRoleName();
                    return this;
                }

                /**
                 * Same copy-then-write order as the other setters; a null ByteString is rejected
                 * inside the message setter.
                 */
                public Builder setRoleNameBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setRoleNameBytes(value);
                    return this;
                }
            }

            /**
             * Single entry point through which the GeneratedMessageLite base asks for
             * initialization checks, merging, stream parsing, the default instance, the parser,
             * freezing, new instances and new builders. arg0 and arg1 mean different things in
             * each case, and any other request ends in UnsupportedOperationException.
             */
            @Override
            @SuppressWarnings("unchecked")
            protected final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    // RoleInfoDTO has no required fields, so every instance is reported as
                    // initialized; a non-null result, here the default instance, is how this
                    // method answers true.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // Used by the library for merging and comparison: for each field the visitor
                    // receives both presence flags and both values and returns the value to keep.
                    // With MergeFromVisitor, a field set on other replaces the value here.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        RoleInfoDTO other = (RoleInfoDTO) arg1;
                        roleCode_ = visitor.visitString(hasRoleCode(),
                                roleCode_,
                                other.hasRoleCode(),
                                other.roleCode_);
                        roleName_ = visitor.visitString(hasRoleName(),
                                roleName_,
                                other.hasRoleName(),
                                other.roleName_);
                        // Only a merge should add presence. ORing other's bits marks every field
                        // other had as set here too, for example bits 0x1 here and 0x2 on other
                        // give 0x3.
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // arg0 is the input stream and arg1 the extension registry. Fields are read
                    // into this instance in stream order, so if the same field appears twice the
                    // later value is kept.
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                                (com.google.protobuf.ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                // Each tag packs the field number and wire type as (field << 3) |
                                // type; readTag returns 0 at the end of input, which ends the
                                // loop.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Any tag not matched below is kept with the unknown fields so
                                    // writeTo can emit it again; parseUnknownField returns false
                                    // on an end-group tag, which also stops the loop.
                                    default: {
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // 10 = (1 << 3) | 2, field 1 with length-delimited type:
                                    // roleCode. The string is read before the bit is set, so a
                                    // failed read leaves presence unchanged.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        roleCode_ = s;
                                        break;
                                    }
                                    // 18 = (2 << 3) | 2: roleName, read the same way as roleCode.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        roleName_ = s;
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so a parse error
                            // leaves wrapped in a RuntimeException, with the partly filled message
                            // attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // A plain I/O error is first turned into an
                            // InvalidProtocolBufferException carrying the partial message, so both
                            // failure kinds reach the caller in the same form.
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                        // The return value is only a non-null marker; the values read from the
                        // stream are already in this instance.
                        return DEFAULT_INSTANCE;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    // Creates the parser on first request with double-checked locking. PARSER is
                    // volatile, so a thread that sees it non-null also sees a fully constructed
                    // parser, and one parser is then shared by all callers.
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (RoleInfoDTO.class) {
                                if (PARSER == null) {
                                    PARSER =
                                            new DefaultInstanceBasedParser<RoleInfoDTO>(
                                                    DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                    // Strings cannot be changed in Java and there is no list here, so there is
                    // nothing to freeze.
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    // Used by the library to get a blank instance to parse into or to copy into
                    // during copyOnWrite.
                    case NEW_MUTABLE_INSTANCE: {
                        return new RoleInfoDTO();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                }
                throw new UnsupportedOperationException();
            }

            /**
             * Shared empty message: prototype for builders and parsers, and the source of the
             * defaults that the clear methods restore.
             */
            private static final RoleInfoDTO DEFAULT_INSTANCE;

            static {
                // Created and frozen once when the class loads, before any builder or parser can
                // reach it.
                RoleInfoDTO defaultInstance = new RoleInfoDTO();
                defaultInstance.makeImmutable();
                DEFAULT_INSTANCE = defaultInstance;
            }

            public static RoleInfoDTO getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Stays null until the first GET_PARSER request; see the locking in dynamicMethod.
             */
            private static volatile com.google.protobuf.Parser<RoleInfoDTO> PARSER;

            /**
             * Goes through the default instance so the lazily created PARSER is reused instead of
             * creating a new parser on each call.
             */
            public static com.google.protobuf.Parser<RoleInfoDTO> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only view that both RoleInfoDTO and its Builder implement, so code can read role
         * values without caring which of the two it holds.
         */
        public interface RoleInfoDTOOrBuilder extends MessageLiteOrBuilder {
            String getRoleCode();

            ByteString getRoleCodeBytes();

            String getRoleName();

            ByteString getRoleNameBytes();

            boolean hasRoleCode();

            boolean hasRoleName();
        }

        /**
         * Presence bits: 0x1 for code and 0x2 for desc. The role list has no bit; it counts as
         * present when it is non-empty, and it is written element by element.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means code was
         * missing, 1 means code was present.
         */
        private byte memoizedIsInitialized = -1;

        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds a uint32 from the wire in a Java int, so values of 2^31 and above appear negative
         * here; for example, the wire value 4294967295 reads as -1.
         */
        private int code_;

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        /**
         * Any int is accepted. Setting 0 still turns the presence bit on, so the field is written
         * and satisfies the required check.
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * Clearing code makes the message uninitialized again: the IS_INITIALIZED branch reports
         * it missing until code is set once more.
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public com.google.protobuf.ByteString getDescBytes() {
            // Builds a new UTF-8 ByteString from desc_ on each call; nothing is cached.
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
        }

        /**
         * Rejects null before touching the bit; an empty string is accepted and counts as present.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default's empty desc and turns off bit 0x2, so desc is left out of the
            // encoded output.
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stores the text decoded from the bytes as UTF-8; the ByteString itself is not kept.
            desc_ = value.toStringUtf8();
        }

        public static final int USERROLELIST_FIELD_NUMBER = 3;
        /**
         * Starts as the shared empty list. ensureUserRoleListIsMutable swaps in a private copy
         * before the first change, and MAKE_IMMUTABLE freezes the list once the message is
         * finished.
         */
        private com.google.protobuf.Internal.ProtobufList<com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO> userRoleList_;

        @Override
        public List<com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO> getUserRoleListList() {
            // Returns the internal list itself, not a copy. On a finished message that list is
            // frozen, so an attempt to change it fails instead of altering the message.
            return userRoleList_;
        }

        /**
         * The same list object, typed as the read-only interface.
         */
        public List<? extends com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTOOrBuilder>
        getUserRoleListOrBuilderList() {
            return userRoleList_;
        }

        @Override
        public int getUserRoleListCount() {
            // Zero for a fresh message, since the shared empty list is the starting value.
            return userRoleList_.size();
        }

        @Override
        public com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO getUserRoleList(int index) {
            // Valid indexes run from 0 to getUserRoleListCount() - 1; any other index throws from
            // the list.
            return userRoleList_.get(index);
        }

        public com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTOOrBuilder getUserRoleListOrBuilder(
                int index) {
            return userRoleList_.get(index);
        }

        /**
         * Copy-on-first-write for the list: the empty default or a frozen list is replaced by a
         * modifiable copy with the same elements, so a list that a finished message still shares
         * stays untouched.
         */
        private void ensureUserRoleListIsMutable() {
            if (!userRoleList_.isModifiable()) {
                userRoleList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(userRoleList_);
            }
        }

        /**
         * Replaces the role at index. Null is rejected before the list is copied, and an index
         * outside the current size throws from the list.
         */
        private void setUserRoleList(
                int index, com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserRoleListIsMutable();
            userRoleList_.set(index, value);
        }

        /**
         * Stores builderForValue.build(), a snapshot taken now; later edits to that builder do not
         * reach this list.
         */
        private void setUserRoleList(
                int index,
                com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO.Builder builderForValue) {
            ensureUserRoleListIsMutable();
            userRoleList_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end; null is rejected before the list is copied.
         */
        private void addUserRoleList(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserRoleListIsMutable();
            userRoleList_.add(value);
        }

        /**
         * Inserts at index and shifts later roles up by one. With two roles, index 2 appends and
         * index 3 throws.
         */
        private void addUserRoleList(
                int index, com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserRoleListIsMutable();
            userRoleList_.add(index, value);
        }

        /**
         * The builder is built at this point, so the list holds a fixed message and not the
         * builder itself.
         */
        private void addUserRoleList(
                com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO.Builder builderForValue) {
            ensureUserRoleListIsMutable();
            userRoleList_.add(builderForValue.build());
        }

        private void addUserRoleList(
                int index,
                com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO.Builder builderForValue) {
            ensureUserRoleListIsMutable();
            userRoleList_.add(index, builderForValue.build());
        }

        /**
         * Appends the elements in iteration order through the library helper, after the list has
         * been made modifiable.
         */
        private void addAllUserRoleList(
                Iterable<? extends com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO> values) {
            ensureUserRoleListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, userRoleList_);
        }

        /**
         * Points the field back at the shared empty list instead of clearing in place, so a list
         * still shared with an earlier message is not disturbed.
         */
        private void clearUserRoleList() {
            userRoleList_ = emptyProtobufList();
        }

        /**
         * Removes by position and shifts later roles down; the list is copied first if it was
         * frozen or shared.
         */
        private void removeUserRoleList(int index) {
            ensureUserRoleListIsMutable();
            userRoleList_.remove(index);
        }

        /**
         * Writes code and desc when present, then one field-3 entry per role in list order, each
         * as a length-prefixed nested message; an empty list writes nothing for field 3.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeUInt32 treats a negative int as unsigned, so -1 is written as the five-byte
                // varint of 4294967295.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < userRoleList_.size(); i++) {
                output.writeMessage(3, userRoleList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Sums tag, length and payload for each part and caches the total. Example: code 300 costs
         * 1 tag byte + 2 varint bytes = 3; a role with roleCode "ab" has 4 bytes of its own and
         * costs 1 tag + 1 length + 4 = 6, so the total is 9.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            for (int i = 0; i < userRoleList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, userRoleList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException when the bytes parse but lack code, because the
         * result must pass the required check.
         */
        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array parses to a message without code, so it is rejected by the required check
         * rather than returning an empty response.
         */
        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(byte[] data,
                                                                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length-prefixed GetRoleResp; the required check on code still applies to the
         * message that is read.
         */
        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts without code, so build() only succeeds after setCode has been called.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the fields set in the prototype, including its roles, into a fresh builder; later
         * builder edits do not affect the prototype.
         */
        public static Builder newBuilder(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for GetRoleResp. Every setter calls copyOnWrite before delegating, so
         * messages already built from this builder keep their code, desc and roles when the
         * builder changes later.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        GetRoleResp, Builder> implements
                GetRoleRespOrBuilder {
            private Builder() {
                // Starts out sharing the frozen default; the first setter replaces it with a
                // private copy.
                super(GetRoleResp.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * Setting code, even to 0, is what lets build() pass the required-field check.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * After this, build() fails again until code is set.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public com.google.protobuf.ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * Null throws NullPointerException after the copy is made, so the builder's desc stays
             * as it was.
             */
            public Builder setDesc(String value) {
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

            @Override
            public List<com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO> getUserRoleListList() {
                // Wrapped read-only because the builder's list may still be modifiable; changes
                // must go through the builder's own methods, which copy first.
                return java.util.Collections.unmodifiableList(
                        instance.getUserRoleListList());
            }

            @Override
            public int getUserRoleListCount() {
                return instance.getUserRoleListCount();
            }

            @Override
            public com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO getUserRoleList(int index) {
                // Reads from the builder's current instance without making a copy.
                return instance.getUserRoleList(index);
            }

            /**
             * Replaces the role at index; the index must already exist, since set does not grow
             * the list.
             */
            public Builder setUserRoleList(
                    int index, com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO value) {
                copyOnWrite();
                instance.setUserRoleList(index, value);
                return this;
            }

            public Builder setUserRoleList(
                    int index, com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO.Builder builderForValue) {
                copyOnWrite();
                instance.setUserRoleList(index, builderForValue);
                return this;
            }

            /**
             * Appends one role; the builder's list becomes a private copy on the first change.
             */
            public Builder addUserRoleList(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO value) {
                copyOnWrite();
                instance.addUserRoleList(value);
                return this;
            }

            /**
             * Inserts before the role now at index; index equal to the count appends.
             */
            public Builder addUserRoleList(
                    int index, com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO value) {
                copyOnWrite();
                instance.addUserRoleList(index, value);
                return this;
            }

            /**
             * Builds the given role builder now and stores the result.
             */
            public Builder addUserRoleList(
                    com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO.Builder builderForValue) {
                copyOnWrite();
                instance.addUserRoleList(builderForValue);
                return this;
            }

            public Builder addUserRoleList(
                    int index, com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO.Builder builderForValue) {
                copyOnWrite();
                instance.addUserRoleList(index, builderForValue);
                return this;
            }

            /**
             * Appends all given roles after the existing ones, keeping their order.
             */
            public Builder addAllUserRoleList(
                    Iterable<? extends com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO> values) {
                copyOnWrite();
                instance.addAllUserRoleList(values);
                return this;
            }

            /**
             * Resets to the shared empty list, so roles added before are gone from this builder
             * but stay in messages built earlier.
             */
            public Builder clearUserRoleList() {
                copyOnWrite();
                instance.clearUserRoleList();
                return this;
            }

            /**
             * Removes one role by position; later roles move down by one index.
             */
            public Builder removeUserRoleList(int index) {
                copyOnWrite();
                instance.removeUserRoleList(index);
                return this;
            }
        }

        /**
         * Dispatch point for the GeneratedMessageLite base. Compared with RoleInfoDTO it adds a
         * required-field check on code, list merging and list freezing.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Returns DEFAULT_INSTANCE for initialized and null for not, as read by the base
                // class. arg0 tells whether the answer may be stored in memoizedIsInitialized for
                // later calls.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The cache is written only when the caller allows it, so a check made on a
                    // message that may still change leaves the cache at -1.
                    boolean shouldMemoize = ((Boolean) arg0);
                    // code is the only required field; the roles are not checked because
                    // RoleInfoDTO has no required fields of its own.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // Merges or compares field by field; on merge, scalar fields set on other replace
                // ours and other's presence bits are ORed into ours.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetRoleResp other = (GetRoleResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(),
                            desc_,
                            other.hasDesc(),
                            other.desc_);
                    // On merge, the other response's roles are appended after ours rather than
                    // replacing them.
                    userRoleList_ = visitor.visitList(userRoleList_, other.userRoleList_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads fields from arg0, the stream, into this instance until an end tag or the
                // end of input.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                // 8 = (1 << 3) | 0, field 1 as a varint: code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // 18 = (2 << 3) | 2: desc, a length-delimited string.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // 26 = (3 << 3) | 2: one role per occurrence, parsed with
                                // RoleInfoDTO's parser and appended, so roles keep their stream
                                // order. The list is copied first because it may still be the
                                // shared empty default.
                                case 26: {
                                    if (!userRoleList_.isModifiable()) {
                                        userRoleList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(userRoleList_);
                                    }
                                    userRoleList_.add(
                                            input.readMessage(RoleInfoDTO.parser(),
                                                    extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partly parsed response rides along in the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Non-null marker only; the parsed response is this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazily creates one shared parser under the class lock; the second null check
                // stops two threads from both creating one.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GetRoleResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetRoleResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Freezes the role list so a finished message cannot be changed through
                // getUserRoleListList; the int and string fields need no freezing.
                case MAKE_IMMUTABLE: {
                    userRoleList_.makeImmutable();
                    return null;
                }
                // Blank instance with an empty role list and no code, used as a target for parsing
                // and copying.
                case NEW_MUTABLE_INSTANCE: {
                    return new GetRoleResp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared empty response, the starting point of every builder and parser for this type.
         */
        private static final com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp DEFAULT_INSTANCE;

        static {
            // The default lacks code, so it does not itself pass the required check, yet it still
            // serves as the prototype and the source of cleared values.
            GetRoleResp defaultInstance = new GetRoleResp();
            defaultInstance.makeImmutable();
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetRoleResp> PARSER;

        /**
         * Returns the shared lazily created parser; parsing through it applies the same required
         * check on code.
         */
        public static com.google.protobuf.Parser<GetRoleResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by GetRoleResp and its Builder. It does not list the OrBuilder
     * variants of the role accessors, so code written against the interface sees roles only as
     * RoleInfoDTO.
     */
    public interface GetRoleRespOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        com.google.protobuf.ByteString
        getDescBytes();

        /**
         * <pre>
         * 用户返回的角色列表
         * </pre>
         */
        List<com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO>
        getUserRoleListList();

        /**
         * <pre>
         * 用户返回的角色列表
         * </pre>
         */
        com.meltatix.login.protocolbuf.UserCenterUserBuf.GetRoleResp.RoleInfoDTO getUserRoleList(int index);

        /**
         * <pre>
         * 用户返回的角色列表
         * </pre>
         */
        int getUserRoleListCount();

    }


    /**
     * 账号信息查询接口
     */
    public static final class GetUserInfoResp extends
            com.google.protobuf.GeneratedMessageLite<
                    GetUserInfoResp, GetUserInfoResp.Builder> implements
            GetUserInfoRespOrBuilder {
        /**
         * Strings start empty and the role list starts as the shared empty list. The three
         * sub-message fields start null, and their getters return default instances instead, so
         * null is not handed out to callers.
         */
        private GetUserInfoResp() {
            desc_ = "";
            userRoleList_ = emptyProtobufList();
        }

        /**
         * Role entry carried as field 3 of GetUserInfoResp, with the same two optional strings as
         * GetRoleResp.RoleInfoDTO but a separate Java type and a separate parser, default instance
         * and builder.
         */
        public static final class RoleInfoDTO extends
                com.google.protobuf.GeneratedMessageLite<
                        RoleInfoDTO, RoleInfoDTO.Builder> implements
                RoleInfoDTOOrBuilder {
            /**
             * An empty string is the unset value for both fields; presence is tracked only by the
             * bits in bitField0_.
             */
            private RoleInfoDTO() {
                roleCode_ = "";
                roleName_ = "";
            }

            /**
             * Presence bits for this role type: 0x1 for roleCode and 0x2 for roleName.
             */
            private int bitField0_;
            public static final int ROLECODE_FIELD_NUMBER = 1;
            private String roleCode_;

            @Override
            public boolean hasRoleCode() {
                // True only after a setter or the parser has turned on bit 0x1, regardless of the
                // value stored.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getRoleCode() {
                return roleCode_;
            }

            @Override
            public com.google.protobuf.ByteString getRoleCodeBytes() {
                // Encodes the current text on each call; changing roleCode_ later does not affect
                // a ByteString obtained earlier.
                return com.google.protobuf.ByteString.copyFromUtf8(roleCode_);
            }

            /**
             * Private, so only this class's Builder and the parse path change roleCode; the
             * builder calls it after copyOnWrite.
             */
            private void setRoleCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                roleCode_ = value;
            }

            /**
             * Resets to the default instance's value and turns off bit 0x1, so the field is
             * skipped on output.
             */
            private void clearRoleCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                roleCode_ = getDefaultInstance().getRoleCode();
            }

            /**
             * Stores the UTF-8 decoded text and marks the field present even for empty bytes.
             */
            private void setRoleCodeBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                roleCode_ = value.toStringUtf8();
            }

            public static final int ROLENAME_FIELD_NUMBER = 2;
            private String roleName_;

            @Override
            public boolean hasRoleName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getRoleName() {
                return roleName_;
            }

            @Override
            public com.google.protobuf.ByteString getRoleNameBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(roleName_);
            }

            /**
             * Null is refused before the presence bit changes.
             */
            private void setRoleName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                roleName_ = value;
            }

            /**
             * After clearing, getRoleName returns an empty string and hasRoleName returns false.
             */
            private void clearRoleName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                roleName_ = getDefaultInstance().getRoleName();
            }

            /**
             * The decoded String replaces any earlier name; the ByteString itself is not kept.
             */
            private void setRoleNameBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                roleName_ = value.toStringUtf8();
            }

            /**
             * Field 1 is emitted before field 2, then any unknown fields picked up while parsing.
             */
            @Override
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeString(1, getRoleCode());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeString(2, getRoleName());
                }
                unknownFields.writeTo(output);
            }

            /**
             * Cached after the first call; -1 in memoizedSerializedSize marks it as not computed.
             * A role with only roleName "abc" costs 1 + 1 + 3 = 5 bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1)
                    return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(1, getRoleCode());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(2, getRoleName());
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses bytes into this role type through the library, using DEFAULT_INSTANCE as the
             * template.
             */
            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            /**
             * No required fields, so even an empty array parses to a role with both fields unset.
             */
            public static RoleInfoDTO parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static RoleInfoDTO parseFrom(byte[] data,
                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static RoleInfoDTO parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static RoleInfoDTO parseFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Expects a varint length before the role's bytes, as written by writeDelimitedTo.
             */
            public static RoleInfoDTO parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static RoleInfoDTO parseDelimitedFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static RoleInfoDTO parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * The builder begins at the frozen default and copies it on the first write.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(RoleInfoDTO prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Builder for this role type; setters copy the instance before delegating, and getters
             * read it without copying.
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            RoleInfoDTO, Builder> implements
                    RoleInfoDTOOrBuilder {
                private Builder() {
                    super(RoleInfoDTO.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasRoleCode() {
                    return instance.hasRoleCode();
                }

                @Override
                public String getRoleCode() {
                    return instance.getRoleCode();
                }

                @Override
                public com.google.protobuf.ByteString getRoleCodeBytes() {
                    return instance.getRoleCodeBytes();
                }

                /**
                 * Throws NullPointerException for null after copying, leaving the old value in
                 * place.
                 */
                public Builder setRoleCode(String value) {
                    copyOnWrite();
                    instance.setRoleCode(value);
                    return this;
                }

                /**
                 * Affects only this builder; roles built earlier keep their code.
                 */
                public Builder clearRoleCode() {
                    copyOnWrite();
                    instance.clearRoleCode();
                    return this;
                }

                public Builder setRoleCodeBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setRoleCodeBytes(value);
                    return this;
                }

                @Override
                public boolean hasRoleName() {
                    return instance.hasRoleName();
                }

                @Override
                public String getRoleName() {
                    return instance.getRoleName();
                }

                @Override
                public com.google.protobuf.ByteString getRoleNameBytes() {
                    return instance.getRoleNameBytes();
                }

                /**
                 * Setters return the builder itself for chaining.
                 */
                public Builder setRoleName(String value) {
                    copyOnWrite();
                    instance.setRoleName(value);
                    return this;
                }

                public Builder clearRoleName() {
                    copyOnWrite();
                    instance.clearRoleName();
                    return this;
                }

                public Builder setRoleNameBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setRoleNameBytes(value);
                    return this;
                }
            }

            /**
             * Dispatch point for the library; apart from the types it names, it handles the same
             * requests as the other role class.
             */
            @Override
            @SuppressWarnings("unchecked")
            protected final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    // Always initialized, because no field of this role is required.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // On merge, fields set on other override ours, and other's presence bits are
                    // added to ours afterwards.
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        RoleInfoDTO other = (RoleInfoDTO) arg1;
                        roleCode_ = visitor.visitString(hasRoleCode(),
                                roleCode_,
                                other.hasRoleCode(),
                                other.roleCode_);
                        roleName_ = visitor.visitString(hasRoleName(),
                                roleName_,
                                other.hasRoleName(),
                                other.roleName_);
                        // Presence is widened only when merging, not when the visitor is used for
                        // comparison.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Reads roleCode and roleName from the stream; unknown tags are kept, and the
                    // last occurrence of a field wins.
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                                (com.google.protobuf.ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                // A tag of 0 means the input is exhausted and ends parsing
                                // normally.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        // Stops when parseUnknownField reports an end-group tag;
                                        // other unknown tags are stored and reading goes on.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // 10 = (1 << 3) | 2: roleCode.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        roleCode_ = s;
                                        break;
                                    }
                                    // 18 = (2 << 3) | 2: roleName.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        roleName_ = s;
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Carries the partly read role inside the RuntimeException so the
                            // caller can inspect what was read before the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Turns a plain IOException into InvalidProtocolBufferException before
                            // wrapping it.
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                        return DEFAULT_INSTANCE;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    // Double-checked creation of the one parser for this role type; the lock is
                    // this class's own.
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (RoleInfoDTO.class) {
                                if (PARSER == null) {
                                    PARSER =
                                            new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<RoleInfoDTO>(
                                                    DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                    // Only immutable strings here, so freezing does nothing.
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_MUTABLE_INSTANCE: {
                        return new RoleInfoDTO();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                }
                throw new UnsupportedOperationException();
            }

            /**
             * Shared empty role used as prototype and as the source of cleared values.
             */
            private static final RoleInfoDTO DEFAULT_INSTANCE;

            static {
                // Made immutable before any builder or parser can reach it.
                RoleInfoDTO defaultInstance = new RoleInfoDTO();
                defaultInstance.makeImmutable();
                DEFAULT_INSTANCE = defaultInstance;
            }

            public static RoleInfoDTO getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<RoleInfoDTO> PARSER;

            public static com.google.protobuf.Parser<RoleInfoDTO> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only interface implemented by this role type and its builder.
         */
        public interface RoleInfoDTOOrBuilder extends MessageLiteOrBuilder {
            String getRoleCode();

            ByteString getRoleCodeBytes();

            String getRoleName();

            ByteString getRoleNameBytes();

            boolean hasRoleCode();

            boolean hasRoleName();
        }

        /**
         * Optional providerCode (field 1) and providerName (field 2) strings, carried as field 6
         * of GetUserInfoResp; no field is required, so every instance counts as initialized.
         */
        public static final class ProvideInfo extends GeneratedMessageLite<ProvideInfo, ProvideInfo.Builder>
                implements ProvideInfoOrBuilder {
            /**
             * Both strings start empty so the getters never return null.
             */
            private ProvideInfo() {
                providerCode_ = "";
                providerName_ = "";
            }

            /**
             * Presence bits: 0x1 for providerCode and 0x2 for providerName.
             */
            private int bitField0_;
            public static final int PROVIDERCODE_FIELD_NUMBER = 1;
            private String providerCode_;

            @Override
            public boolean hasProviderCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getProviderCode() {
                return providerCode_;
            }

            @Override
            public ByteString getProviderCodeBytes() {
                // Creates a new UTF-8 ByteString from the current code on each call.
                return ByteString.copyFromUtf8(providerCode_);
            }

            /**
             * Reached through Builder.setProviderCode after copyOnWrite; null is rejected before
             * the bit changes.
             */
            private void setProviderCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                providerCode_ = value;
            }

            /**
             * Turns off bit 0x1 and restores the default's empty string.
             */
            private void clearProviderCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                providerCode_ = getDefaultInstance().getProviderCode();
            }

            /**
             * Keeps the decoded text only; the presence bit is set even for empty bytes.
             */
            private void setProviderCodeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                providerCode_ = value.toStringUtf8();
            }

            public static final int PROVIDERNAME_FIELD_NUMBER = 2;
            private String providerName_;

            @Override
            public boolean hasProviderName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getProviderName() {
                return providerName_;
            }

            @Override
            public ByteString getProviderNameBytes() {
                return ByteString.copyFromUtf8(providerName_);
            }

            /**
             * Null is rejected before providerName or its bit change.
             */
            private void setProviderName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                providerName_ = value;
            }

            /**
             * Restores the empty default and turns off bit 0x2.
             */
            private void clearProviderName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                providerName_ = getDefaultInstance().getProviderName();
            }

            private void setProviderNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                providerName_ = value.toStringUtf8();
            }

            /**
             * Writes providerCode then providerName when their bits are set, followed by unknown
             * fields from parsing.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeString(1, getProviderCode());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeString(2, getProviderName());
                }
                unknownFields.writeTo(output);
            }

            /**
             * Cached total, -1 until computed. providerCode "p1" and providerName "x" give (1 + 1
             * + 2) + (1 + 1 + 1) = 7 bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1)
                    return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream.computeStringSize(1, getProviderCode());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeStringSize(2, getProviderName());
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses a standalone ProvideInfo; inside GetUserInfoResp the same parser is used for
             * field 6.
             */
            public static ProvideInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ProvideInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ProvideInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ProvideInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ProvideInfo parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ProvideInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads a varint length and then that many bytes as one ProvideInfo.
             */
            public static ProvideInfo parseDelimitedFrom(InputStream input) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static ProvideInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ProvideInfo parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ProvideInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Starts at the frozen default and copies it on the first write.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Copies the fields set in the prototype into a fresh builder.
             */
            public static Builder newBuilder(ProvideInfo prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Builder for ProvideInfo; each setter calls copyOnWrite first, so a ProvideInfo
             * already built stays unchanged.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<ProvideInfo, Builder>
                    implements ProvideInfoOrBuilder {
                private Builder() {
                    super(ProvideInfo.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasProviderCode() {
                    return instance.hasProviderCode();
                }

                @Override
                public String getProviderCode() {
                    return instance.getProviderCode();
                }

                @Override
                public ByteString getProviderCodeBytes() {
                    return instance.getProviderCodeBytes();
                }

                /**
                 * Null throws NullPointerException after the copy is made, leaving the old code.
                 */
                public Builder setProviderCode(String value) {
                    copyOnWrite();
                    instance.setProviderCode(value);
                    return this;
                }

                public Builder clearProviderCode() {
                    copyOnWrite();
                    instance.clearProviderCode();
                    return this;
                }

                public Builder setProviderCodeBytes(ByteString value) {
                    copyOnWrite();
                    instance.setProviderCodeBytes(value);
                    return this;
                }

                @Override
                public boolean hasProviderName() {
                    return instance.hasProviderName();
                }

                @Override
                public String getProviderName() {
                    return instance.getProviderName();
                }

                @Override
                public ByteString getProviderNameBytes() {
                    return instance.getProviderNameBytes();
                }

                /**
                 * Returns the builder itself for chaining.
                 */
                public Builder setProviderName(String value) {
                    copyOnWrite();
                    instance.setProviderName(value);
                    return this;
                }

                /**
                 * Affects only this builder's copy.
                 */
                public Builder clearProviderName() {
                    copyOnWrite();
                    instance.clearProviderName();
                    return this;
                }

                public Builder setProviderNameBytes(ByteString value) {
                    copyOnWrite();
                    instance.setProviderNameBytes(value);
                    return this;
                }
            }

            /**
             * Library dispatch for ProvideInfo; arg0 and arg1 carry the visitor and other message,
             * or the stream and registry, depending on the case.
             */
            @Override
            @SuppressWarnings("unchecked")
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    // Always initialized, since no field here is required.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // Per field, the visitor picks the value to keep; on merge, other's set fields
                    // win and its presence bits are ORed in.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        ProvideInfo other = (ProvideInfo) arg1;
                        providerCode_ = visitor.visitString(hasProviderCode(), providerCode_,
                                other.hasProviderCode(), other.providerCode_);
                        providerName_ = visitor.visitString(hasProviderName(), providerName_,
                                other.hasProviderName(), other.providerName_);
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Reads providerCode and providerName from the stream until an end tag or the
                    // end of input.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        // Unknown tags are stored for output; an end-group tag
                                        // ends the loop.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // 10 = (1 << 3) | 2: providerCode.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        providerCode_ = s;
                                        break;
                                    }
                                    // 18 = (2 << 3) | 2: providerName.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        providerName_ = s;
                                        break;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped since dynamicMethod cannot throw checked exceptions; the
                            // partial message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Converts plain I/O errors into the protocol exception type first.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                        return DEFAULT_INSTANCE;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    // Creates the shared parser once under the class lock; the volatile field
                    // makes the result visible to other threads.
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (ProvideInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<ProvideInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                    // Nothing to freeze: only immutable strings.
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_MUTABLE_INSTANCE: {
                        return new ProvideInfo();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                }
                throw new UnsupportedOperationException();
            }

            /**
             * Shared empty ProvideInfo; GetUserInfoResp.getProvideInfo returns it when no provider
             * was set.
             */
            private static final ProvideInfo DEFAULT_INSTANCE;

            static {
                // Built and frozen once at class load.
                ProvideInfo defaultInstance = new ProvideInfo();
                defaultInstance.makeImmutable();
                DEFAULT_INSTANCE = defaultInstance;
            }

            public static ProvideInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<ProvideInfo> PARSER;

            public static Parser<ProvideInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only view shared by ProvideInfo and its builder.
         */
        public interface ProvideInfoOrBuilder extends MessageLiteOrBuilder {
            String getProviderCode();

            ByteString getProviderCodeBytes();

            String getProviderName();

            ByteString getProviderNameBytes();

            boolean hasProviderCode();

            boolean hasProviderName();
        }

        /**
         * Shop details carried as field 5 of GetUserInfoResp. It has ten optional fields: seven
         * strings as fields 1 to 7, then three uint32 values as fields 8 to 10. Each field has its
         * own presence bit, and no field is required.
         */
        public static final class ShopInfo extends GeneratedMessageLite<ShopInfo, ShopInfo.Builder>
                implements ShopInfoOrBuilder {
            /**
             * All seven strings start empty. The three int fields start at Java's default 0, with
             * their presence bits off.
             */
            private ShopInfo() {
                colType_ = "";
                colTypeName_ = "";
                shopId_ = "";
                shopCode_ = "";
                shopName_ = "";
                subPin_ = "";
                venderId_ = "";
            }

            /**
             * Bit n - 1 tracks field n: colType is 0x1, shopId 0x4, venderId 0x40, userStatus
             * 0x80, shopStatus 0x100 and venderStatus 0x200 = 1 << 9.
             */
            private int bitField0_;

            public static final int COLTYPE_FIELD_NUMBER = 1;
            private String colType_;

            @Override
            public boolean hasColType() {
                // Presence of field 1 only; an empty string that was set still reports true.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getColType() {
                return colType_;
            }

            @Override
            public ByteString getColTypeBytes() {
                // New UTF-8 ByteString on each call.
                return ByteString.copyFromUtf8(colType_);
            }

            /**
             * Rejects null before the presence bit or the value changes.
             */
            private void setColType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                colType_ = value;
            }

            /**
             * Turns off bit 0x1 and restores the default's empty value.
             */
            private void clearColType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                colType_ = getDefaultInstance().getColType();
            }

            /**
             * Stores decoded text; the field is marked present even for empty bytes.
             */
            private void setColTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                colType_ = value.toStringUtf8();
            }

            public static final int COLTYPENAME_FIELD_NUMBER = 2;
            private String colTypeName_;

            @Override
            public boolean hasColTypeName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getColTypeName() {
                return colTypeName_;
            }

            @Override
            public ByteString getColTypeNameBytes() {
                return ByteString.copyFromUtf8(colTypeName_);
            }

            /**
             * Same null rule as the other string setters; bit 0x2 marks colTypeName.
             */
            private void setColTypeName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                colTypeName_ = value;
            }

            /**
             * Clearing bit 0x2 drops colTypeName from output.
             */
            private void clearColTypeName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                colTypeName_ = getDefaultInstance().getColTypeName();
            }

            private void setColTypeNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                colTypeName_ = value.toStringUtf8();
            }

            public static final int SHOPID_FIELD_NUMBER = 3;
            private String shopId_;

            @Override
            public boolean hasShopId() {
                // Field 3 uses bit 0x4.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public String getShopId() {
                return shopId_;
            }

            @Override
            public ByteString getShopIdBytes() {
                return ByteString.copyFromUtf8(shopId_);
            }

            /**
             * Stores shopId and sets bit 0x4; null is refused first.
             */
            private void setShopId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                shopId_ = value;
            }

            /**
             * Restores the empty default and turns off bit 0x4.
             */
            private void clearShopId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                shopId_ = getDefaultInstance().getShopId();
            }

            private void setShopIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                shopId_ = value.toStringUtf8();
            }

            public static final int SHOPCODE_FIELD_NUMBER = 4;
            private String shopCode_;

            @Override
            public boolean hasShopCode() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public String getShopCode() {
                return shopCode_;
            }

            @Override
            public ByteString getShopCodeBytes() {
                return ByteString.copyFromUtf8(shopCode_);
            }

            /**
             * Stores shopCode and sets bit 0x8.
             */
            private void setShopCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                shopCode_ = value;
            }

            /**
             * Turns off bit 0x8 so shopCode is not written.
             */
            private void clearShopCode() {
                bitField0_ = (bitField0_ & ~0x00000008);
                shopCode_ = getDefaultInstance().getShopCode();
            }

            private void setShopCodeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                shopCode_ = value.toStringUtf8();
            }

            public static final int SHOPNAME_FIELD_NUMBER = 5;
            private String shopName_;

            @Override
            public boolean hasShopName() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @Override
            public String getShopName() {
                return shopName_;
            }

            @Override
            public ByteString getShopNameBytes() {
                return ByteString.copyFromUtf8(shopName_);
            }

            /**
             * Stores shopName and sets bit 0x10.
             */
            private void setShopName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                shopName_ = value;
            }

            /**
             * Turns off bit 0x10 and restores the empty default.
             */
            private void clearShopName() {
                bitField0_ = (bitField0_ & ~0x00000010);
                shopName_ = getDefaultInstance().getShopName();
            }

            private void setShopNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                shopName_ = value.toStringUtf8();
            }

            public static final int SUBPIN_FIELD_NUMBER = 6;
            private String subPin_;

            @Override
            public boolean hasSubPin() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            @Override
            public String getSubPin() {
                return subPin_;
            }

            @Override
            public ByteString getSubPinBytes() {
                return ByteString.copyFromUtf8(subPin_);
            }

            /**
             * Stores subPin and sets bit 0x20.
             */
            private void setSubPin(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                subPin_ = value;
            }

            /**
             * Turns off bit 0x20.
             */
            private void clearSubPin() {
                bitField0_ = (bitField0_ & ~0x00000020);
                subPin_ = getDefaultInstance().getSubPin();
            }

            private void setSubPinBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                subPin_ = value.toStringUtf8();
            }

            public static final int VENDERID_FIELD_NUMBER = 7;
            private String venderId_;

            @Override
            public boolean hasVenderId() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            @Override
            public String getVenderId() {
                return venderId_;
            }

            @Override
            public ByteString getVenderIdBytes() {
                return ByteString.copyFromUtf8(venderId_);
            }

            /**
             * Stores venderId and sets bit 0x40.
             */
            private void setVenderId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                venderId_ = value;
            }

            /**
             * Turns off bit 0x40 and restores the empty default.
             */
            private void clearVenderId() {
                bitField0_ = (bitField0_ & ~0x00000040);
                venderId_ = getDefaultInstance().getVenderId();
            }

            private void setVenderIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                venderId_ = value.toStringUtf8();
            }

            public static final int USERSTATUS_FIELD_NUMBER = 8;
            /**
             * uint32 on the wire held in a Java int; values of 2^31 and above read as negative
             * here.
             */
            private int userStatus_;

            @Override
            public boolean hasUserStatus() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            @Override
            public int getUserStatus() {
                return userStatus_;
            }

            /**
             * Any int is accepted, and setting 0 still marks userStatus present, so 0 is written
             * rather than skipped.
             */
            private void setUserStatus(int value) {
                bitField0_ |= 0x00000080;
                userStatus_ = value;
            }

            /**
             * Resets to 0 and turns off bit 0x80; the field is then skipped on output.
             */
            private void clearUserStatus() {
                bitField0_ = (bitField0_ & ~0x00000080);
                userStatus_ = 0;
            }

            public static final int SHOPSTATUS_FIELD_NUMBER = 9;
            private int shopStatus_;

            @Override
            public boolean hasShopStatus() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            @Override
            public int getShopStatus() {
                return shopStatus_;
            }

            /**
             * Marks shopStatus present with bit 0x100, even when the value is 0.
             */
            private void setShopStatus(int value) {
                bitField0_ |= 0x00000100;
                shopStatus_ = value;
            }

            /**
             * Resets to 0 and turns off bit 0x100.
             */
            private void clearShopStatus() {
                bitField0_ = (bitField0_ & ~0x00000100);
                shopStatus_ = 0;
            }

            public static final int VENDERSTATUS_FIELD_NUMBER = 10;
            private int venderStatus_;

            @Override
            public boolean hasVenderStatus() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            @Override
            public int getVenderStatus() {
                return venderStatus_;
            }

            /**
             * Marks venderStatus present with bit 0x200.
             */
            private void setVenderStatus(int value) {
                bitField0_ |= 0x00000200;
                venderStatus_ = value;
            }

            /**
             * Resets to 0 and turns off bit 0x200.
             */
            private void clearVenderStatus() {
                bitField0_ = (bitField0_ & ~0x00000200);
                venderStatus_ = 0;
            }

            /**
             * Writes the set fields in field order 1 to 10, the strings as length-delimited values
             * and the three statuses as unsigned varints, then any unknown fields.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeString(1, getColType());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeString(2, getColTypeName());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeString(3, getShopId());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeString(4, getShopCode());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    output.writeString(5, getShopName());
                }
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    output.writeString(6, getSubPin());
                }
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    output.writeString(7, getVenderId());
                }
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    output.writeUInt32(8, userStatus_);
                }
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    output.writeUInt32(9, shopStatus_);
                }
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    output.writeUInt32(10, venderStatus_);
                }
                unknownFields.writeTo(output);
            }

            /**
             * Cached after the first call. userStatus 5 costs 1 tag + 1 varint = 2 bytes.
             * venderStatus, field 10, still has a one-byte tag because (10 << 3) | 0 = 80 is below
             * 128.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1)
                    return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream.computeStringSize(1, getColType());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeStringSize(2, getColTypeName());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream.computeStringSize(3, getShopId());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream.computeStringSize(4, getShopCode());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream.computeStringSize(5, getShopName());
                }
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    size += CodedOutputStream.computeStringSize(6, getSubPin());
                }
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    size += CodedOutputStream.computeStringSize(7, getVenderId());
                }
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    size += CodedOutputStream.computeUInt32Size(8, userStatus_);
                }
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    size += CodedOutputStream.computeUInt32Size(9, shopStatus_);
                }
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    size += CodedOutputStream.computeUInt32Size(10, venderStatus_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses a standalone ShopInfo; the same parser reads field 5 of GetUserInfoResp.
             */
            public static ShopInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ShopInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ShopInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ShopInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ShopInfo parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ShopInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then one ShopInfo.
             */
            public static ShopInfo parseDelimitedFrom(InputStream input) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static ShopInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ShopInfo parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ShopInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Starts at the frozen default and copies it on the first write.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(ShopInfo prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Builder for ShopInfo; each of the ten fields has set and clear methods, and the
             * strings also take bytes, all calling copyOnWrite first.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<ShopInfo, Builder>
                    implements ShopInfoOrBuilder {
                private Builder() {
                    super(ShopInfo.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasColType() {
                    return instance.hasColType();
                }

                @Override
                public String getColType() {
                    return instance.getColType();
                }

                @Override
                public ByteString getColTypeBytes() {
                    return instance.getColTypeBytes();
                }

                /**
                 * Null throws NullPointerException after the copy, leaving colType as it was.
                 */
                public Builder setColType(String value) {
                    copyOnWrite();
                    instance.setColType(value);
                    return this;
                }

                public Builder clearColType() {
                    copyOnWrite();
                    instance.clearColType();
                    return this;
                }

                public Builder setColTypeBytes(ByteString value) {
                    copyOnWrite();
                    instance.setColTypeBytes(value);
                    return this;
                }

                @Override
                public boolean hasColTypeName() {
                    return instance.hasColTypeName();
                }

                @Override
                public String getColTypeName() {
                    return instance.getColTypeName();
                }

                @Override
                public ByteString getColTypeNameBytes() {
                    return instance.getColTypeNameBytes();
                }

                public Builder setColTypeName(String value) {
                    copyOnWrite();
                    instance.setColTypeName(value);
                    return this;
                }

                public Builder clearColTypeName() {
                    copyOnWrite();
                    instance.clearColTypeName();
                    return this;
                }

                public Builder setColTypeNameBytes(ByteString value) {
                    copyOnWrite();
                    instance.setColTypeNameBytes(value);
                    return this;
                }

                @Override
                public boolean hasShopId() {
                    return instance.hasShopId();
                }

                @Override
                public String getShopId() {
                    return instance.getShopId();
                }

                @Override
                public ByteString getShopIdBytes() {
                    return instance.getShopIdBytes();
                }

                /**
                 * Returns the builder itself so several fields can be set in one chain.
                 */
                public Builder setShopId(String value) {
                    copyOnWrite();
                    instance.setShopId(value);
                    return this;
                }

                public Builder clearShopId() {
                    copyOnWrite();
                    instance.clearShopId();
                    return this;
                }

                public Builder setShopIdBytes(ByteString value) {
                    copyOnWrite();
                    instance.setShopIdBytes(value);
                    return this;
                }

                @Override
                public boolean hasShopCode() {
                    return instance.hasShopCode();
                }

                @Override
                public String getShopCode() {
                    return instance.getShopCode();
                }

                @Override
                public ByteString getShopCodeBytes() {
                    return instance.getShopCodeBytes();
                }

                public Builder setShopCode(String value) {
                    copyOnWrite();
                    instance.setShopCode(value);
                    return this;
                }

                public Builder clearShopCode() {
                    copyOnWrite();
                    instance.clearShopCode();
                    return this;
                }

                public Builder setShopCodeBytes(ByteString value) {
                    copyOnWrite();
                    instance.setShopCodeBytes(value);
                    return this;
                }

                @Override
                public boolean hasShopName() {
                    return instance.hasShopName();
                }

                @Override
                public String getShopName() {
                    return instance.getShopName();
                }

                @Override
                public ByteString getShopNameBytes() {
                    return instance.getShopNameBytes();
                }

                public Builder setShopName(String value) {
                    copyOnWrite();
                    instance.setShopName(value);
                    return this;
                }

                public Builder clearShopName() {
                    copyOnWrite();
                    instance.clearShopName();
                    return this;
                }

                public Builder setShopNameBytes(ByteString value) {
                    copyOnWrite();
                    instance.setShopNameBytes(value);
                    return this;
                }

                @Override
                public boolean hasSubPin() {
                    return instance.hasSubPin();
                }

                @Override
                public String getSubPin() {
                    return instance.getSubPin();
                }

                @Override
                public ByteString getSubPinBytes() {
                    return instance.getSubPinBytes();
                }

                public Builder setSubPin(String value) {
                    copyOnWrite();
                    instance.setSubPin(value);
                    return this;
                }

                public Builder clearSubPin() {
                    copyOnWrite();
                    instance.clearSubPin();
                    return this;
                }

                public Builder setSubPinBytes(ByteString value) {
                    copyOnWrite();
                    instance.setSubPinBytes(value);
                    return this;
                }

                @Override
                public boolean hasVenderId() {
                    return instance.hasVenderId();
                }

                @Override
                public String getVenderId() {
                    return instance.getVenderId();
                }

                @Override
                public ByteString getVenderIdBytes() {
                    return instance.getVenderIdBytes();
                }

                public Builder setVenderId(String value) {
                    copyOnWrite();
                    instance.setVenderId(value);
                    return this;
                }

                public Builder clearVenderId() {
                    copyOnWrite();
                    instance.clearVenderId();
                    return this;
                }

                public Builder setVenderIdBytes(ByteString value) {
                    copyOnWrite();
                    instance.setVenderIdBytes(value);
                    return this;
                }

                @Override
                public boolean hasUserStatus() {
                    return instance.hasUserStatus();
                }

                @Override
                public int getUserStatus() {
                    return instance.getUserStatus();
                }

                /**
                 * 0 is a legal status here and still marks the field present.
                 */
                public Builder setUserStatus(int value) {
                    copyOnWrite();
                    instance.setUserStatus(value);
                    return this;
                }

                public Builder clearUserStatus() {
                    copyOnWrite();
                    instance.clearUserStatus();
                    return this;
                }

                @Override
                public boolean hasShopStatus() {
                    return instance.hasShopStatus();
                }

                @Override
                public int getShopStatus() {
                    return instance.getShopStatus();
                }

                public Builder setShopStatus(int value) {
                    copyOnWrite();
                    instance.setShopStatus(value);
                    return this;
                }

                public Builder clearShopStatus() {
                    copyOnWrite();
                    instance.clearShopStatus();
                    return this;
                }

                @Override
                public boolean hasVenderStatus() {
                    return instance.hasVenderStatus();
                }

                @Override
                public int getVenderStatus() {
                    return instance.getVenderStatus();
                }

                public Builder setVenderStatus(int value) {
                    copyOnWrite();
                    instance.setVenderStatus(value);
                    return this;
                }

                /**
                 * Affects only this builder; ShopInfo messages built earlier keep their
                 * venderStatus.
                 */
                public Builder clearVenderStatus() {
                    copyOnWrite();
                    instance.clearVenderStatus();
                    return this;
                }
            }

            /**
             * Library dispatch for ShopInfo, covering all ten fields in the merge and stream
             * cases.
             */
            @Override
            @SuppressWarnings("unchecked")
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    // Always initialized; none of the ten fields is required.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // Visits the strings with visitString and the statuses with visitInt; on
                    // merge, other's set fields override ours and its presence bits are ORed in.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        ShopInfo other = (ShopInfo) arg1;
                        colType_ = visitor.visitString(hasColType(), colType_, other.hasColType(), other.colType_);
                        colTypeName_ = visitor.visitString(hasColTypeName(), colTypeName_,
                                other.hasColTypeName(), other.colTypeName_);
                        shopId_ = visitor.visitString(hasShopId(), shopId_, other.hasShopId(), other.shopId_);
                        shopCode_ = visitor.visitString(hasShopCode(), shopCode_, other.hasShopCode(),
                                other.shopCode_);
                        shopName_ = visitor.visitString(hasShopName(), shopName_, other.hasShopName(),
                                other.shopName_);
                        subPin_ = visitor.visitString(hasSubPin(), subPin_, other.hasSubPin(), other.subPin_);
                        venderId_ = visitor.visitString(hasVenderId(), venderId_, other.hasVenderId(),
                                other.venderId_);
                        userStatus_ = visitor.visitInt(hasUserStatus(), userStatus_, other.hasUserStatus(),
                                other.userStatus_);
                        shopStatus_ = visitor.visitInt(hasShopStatus(), shopStatus_, other.hasShopStatus(),
                                other.shopStatus_);
                        venderStatus_ = visitor.visitInt(hasVenderStatus(), venderStatus_,
                                other.hasVenderStatus(), other.venderStatus_);
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Reads fields in any order; if a field repeats, the last value stays.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        // Unknown tags are stored for output; an end-group tag
                                        // stops the loop.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // 10 = (1 << 3) | 2: colType.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        colType_ = s;
                                        break;
                                    }
                                    // 18 = (2 << 3) | 2: colTypeName.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        colTypeName_ = s;
                                        break;
                                    }
                                    // 26 = (3 << 3) | 2: shopId.
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        shopId_ = s;
                                        break;
                                    }
                                    // 34 = (4 << 3) | 2: shopCode.
                                    case 34: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000008;
                                        shopCode_ = s;
                                        break;
                                    }
                                    // 42 = (5 << 3) | 2: shopName.
                                    case 42: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000010;
                                        shopName_ = s;
                                        break;
                                    }
                                    // 50 = (6 << 3) | 2: subPin.
                                    case 50: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000020;
                                        subPin_ = s;
                                        break;
                                    }
                                    // 58 = (7 << 3) | 2: venderId.
                                    case 58: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000040;
                                        venderId_ = s;
                                        break;
                                    }
                                    // 64 = (8 << 3) | 0: userStatus as a varint.
                                    case 64: {
                                        bitField0_ |= 0x00000080;
                                        userStatus_ = input.readUInt32();
                                        break;
                                    }
                                    // 72 = (9 << 3) | 0: shopStatus.
                                    case 72: {
                                        bitField0_ |= 0x00000100;
                                        shopStatus_ = input.readUInt32();
                                        break;
                                    }
                                    // 80 = (10 << 3) | 0: venderStatus.
                                    case 80: {
                                        bitField0_ |= 0x00000200;
                                        venderStatus_ = input.readUInt32();
                                        break;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partial ShopInfo attached, since dynamicMethod
                            // cannot throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                        return DEFAULT_INSTANCE;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    // One shared parser, created on first use under the class lock.
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (ShopInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<ShopInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                    // Strings and ints need no freezing.
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_MUTABLE_INSTANCE: {
                        return new ShopInfo();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                }
                throw new UnsupportedOperationException();
            }

            /**
             * Shared empty ShopInfo; GetUserInfoResp.getShopInfo returns it when no shop was set.
             */
            private static final ShopInfo DEFAULT_INSTANCE;

            static {
                ShopInfo defaultInstance = new ShopInfo();
                defaultInstance.makeImmutable();
                DEFAULT_INSTANCE = defaultInstance;
            }

            public static ShopInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<ShopInfo> PARSER;

            public static Parser<ShopInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only view over all ten fields, shared by ShopInfo and its builder.
         */
        public interface ShopInfoOrBuilder extends MessageLiteOrBuilder {
            String getColType();

            ByteString getColTypeBytes();

            String getColTypeName();

            ByteString getColTypeNameBytes();

            String getShopCode();

            ByteString getShopCodeBytes();

            String getShopId();

            ByteString getShopIdBytes();

            String getShopName();

            ByteString getShopNameBytes();

            int getShopStatus();

            String getSubPin();

            ByteString getSubPinBytes();

            int getUserStatus();

            String getVenderId();

            ByteString getVenderIdBytes();

            int getVenderStatus();

            boolean hasColType();

            boolean hasColTypeName();

            boolean hasShopCode();

            boolean hasShopId();

            boolean hasShopName();

            boolean hasShopStatus();

            boolean hasSubPin();

            boolean hasUserStatus();

            boolean hasVenderId();

            boolean hasVenderStatus();
        }

        /**
         * User details carried as field 4 of GetUserInfoResp, with five optional strings: pin,
         * realName, email, mobile and nickname as fields 1 to 5. No field is required.
         */
        public static final class UserBaseInfo extends GeneratedMessageLite<UserBaseInfo, UserBaseInfo.Builder>
                implements UserBaseInfoOrBuilder {
            /**
             * The five strings start empty so the getters never return null; presence is tracked
             * by bits 0x1 to 0x10.
             */
            private UserBaseInfo() {
                pin_ = "";
                realName_ = "";
                email_ = "";
                mobile_ = "";
                nickname_ = "";
            }

            /**
             * Bits 0x1 pin, 0x2 realName, 0x4 email, 0x8 mobile, 0x10 nickname.
             */
            private int bitField0_;

            public static final int PIN_FIELD_NUMBER = 1;
            private String pin_;

            @Override
            public boolean hasPin() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getPin() {
                return pin_;
            }

            @Override
            public ByteString getPinBytes() {
                // New UTF-8 ByteString from pin_ on each call.
                return ByteString.copyFromUtf8(pin_);
            }

            /**
             * Reached through Builder.setPin after copyOnWrite; null is rejected first.
             */
            private void setPin(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                pin_ = value;
            }

            /**
             * Turns off bit 0x1 and restores the empty default.
             */
            private void clearPin() {
                bitField0_ = (bitField0_ & ~0x00000001);
                pin_ = getDefaultInstance().getPin();
            }

            private void setPinBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                pin_ = value.toStringUtf8();
            }

            public static final int REALNAME_FIELD_NUMBER = 2;
            private String realName_;

            @Override
            public boolean hasRealName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getRealName() {
                return realName_;
            }

            @Override
            public ByteString getRealNameBytes() {
                return ByteString.copyFromUtf8(realName_);
            }

            /**
             * Stores realName and sets bit 0x2.
             */
            private void setRealName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                realName_ = value;
            }

            /**
             * Turns off bit 0x2.
             */
            private void clearRealName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                realName_ = getDefaultInstance().getRealName();
            }

            private void setRealNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                realName_ = value.toStringUtf8();
            }

            public static final int EMAIL_FIELD_NUMBER = 3;
            private String email_;

            @Override
            public boolean hasEmail() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public String getEmail() {
                return email_;
            }

            @Override
            public ByteString getEmailBytes() {
                return ByteString.copyFromUtf8(email_);
            }

            /**
             * Stores email and sets bit 0x4; null is refused first.
             */
            private void setEmail(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                email_ = value;
            }

            /**
             * Turns off bit 0x4.
             */
            private void clearEmail() {
                bitField0_ = (bitField0_ & ~0x00000004);
                email_ = getDefaultInstance().getEmail();
            }

            private void setEmailBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                email_ = value.toStringUtf8();
            }

            public static final int MOBILE_FIELD_NUMBER = 4;
            private String mobile_;

            @Override
            public boolean hasMobile() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public String getMobile() {
                return mobile_;
            }

            @Override
            public ByteString getMobileBytes() {
                return ByteString.copyFromUtf8(mobile_);
            }

            /**
             * Stores mobile and sets bit 0x8.
             */
            private void setMobile(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                mobile_ = value;
            }

            /**
             * Turns off bit 0x8.
             */
            private void clearMobile() {
                bitField0_ = (bitField0_ & ~0x00000008);
                mobile_ = getDefaultInstance().getMobile();
            }

            private void setMobileBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                mobile_ = value.toStringUtf8();
            }

            public static final int NICKNAME_FIELD_NUMBER = 5;
            private String nickname_;

            @Override
            public boolean hasNickname() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @Override
            public String getNickname() {
                return nickname_;
            }

            @Override
            public ByteString getNicknameBytes() {
                return ByteString.copyFromUtf8(nickname_);
            }

            /**
             * Stores nickname and sets bit 0x10.
             */
            private void setNickname(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                nickname_ = value;
            }

            /**
             * Turns off bit 0x10 and restores the empty default.
             */
            private void clearNickname() {
                bitField0_ = (bitField0_ & ~0x00000010);
                nickname_ = getDefaultInstance().getNickname();
            }

            private void setNicknameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                nickname_ = value.toStringUtf8();
            }

            /**
             * Writes the set fields from pin to nickname in field order, then unknown fields.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeString(1, getPin());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeString(2, getRealName());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeString(3, getEmail());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeString(4, getMobile());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    output.writeString(5, getNickname());
                }
                unknownFields.writeTo(output);
            }

            /**
             * Cached after the first call. pin "u1" alone gives 1 + 1 + 2 = 4 bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1)
                    return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream.computeStringSize(1, getPin());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeStringSize(2, getRealName());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream.computeStringSize(3, getEmail());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream.computeStringSize(4, getMobile());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream.computeStringSize(5, getNickname());
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses a standalone UserBaseInfo; the same parser reads field 4 of GetUserInfoResp.
             */
            public static UserBaseInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static UserBaseInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static UserBaseInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static UserBaseInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static UserBaseInfo parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static UserBaseInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Reads a varint length and then one UserBaseInfo.
             */
            public static UserBaseInfo parseDelimitedFrom(InputStream input) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static UserBaseInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static UserBaseInfo parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static UserBaseInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Starts at the frozen default; the first write copies it.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(UserBaseInfo prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Builder for UserBaseInfo; each setter copies the instance before delegating.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<UserBaseInfo, Builder>
                    implements UserBaseInfoOrBuilder {
                private Builder() {
                    super(UserBaseInfo.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasPin() {
                    return instance.hasPin();
                }

                @Override
                public String getPin() {
                    return instance.getPin();
                }

                @Override
                public ByteString getPinBytes() {
                    return instance.getPinBytes();
                }

                /**
                 * Null throws NullPointerException after the copy, leaving pin unchanged.
                 */
                public Builder setPin(String value) {
                    copyOnWrite();
                    instance.setPin(value);
                    return this;
                }

                public Builder clearPin() {
                    copyOnWrite();
                    instance.clearPin();
                    return this;
                }

                public Builder setPinBytes(ByteString value) {
                    copyOnWrite();
                    instance.setPinBytes(value);
                    return this;
                }

                @Override
                public boolean hasRealName() {
                    return instance.hasRealName();
                }

                @Override
                public String getRealName() {
                    return instance.getRealName();
                }

                @Override
                public ByteString getRealNameBytes() {
                    return instance.getRealNameBytes();
                }

                public Builder setRealName(String value) {
                    copyOnWrite();
                    instance.setRealName(value);
                    return this;
                }

                public Builder clearRealName() {
                    copyOnWrite();
                    instance.clearRealName();
                    return this;
                }

                public Builder setRealNameBytes(ByteString value) {
                    copyOnWrite();
                    instance.setRealNameBytes(value);
                    return this;
                }

                @Override
                public boolean hasEmail() {
                    return instance.hasEmail();
                }

                @Override
                public String getEmail() {
                    return instance.getEmail();
                }

                @Override
                public ByteString getEmailBytes() {
                    return instance.getEmailBytes();
                }

                public Builder setEmail(String value) {
                    copyOnWrite();
                    instance.setEmail(value);
                    return this;
                }

                public Builder clearEmail() {
                    copyOnWrite();
                    instance.clearEmail();
                    return this;
                }

                public Builder setEmailBytes(ByteString value) {
                    copyOnWrite();
                    instance.setEmailBytes(value);
                    return this;
                }

                @Override
                public boolean hasMobile() {
                    return instance.hasMobile();
                }

                @Override
                public String getMobile() {
                    return instance.getMobile();
                }

                @Override
                public ByteString getMobileBytes() {
                    return instance.getMobileBytes();
                }

                /**
                 * Returns the builder itself for chaining.
                 */
                public Builder setMobile(String value) {
                    copyOnWrite();
                    instance.setMobile(value);
                    return this;
                }

                public Builder clearMobile() {
                    copyOnWrite();
                    instance.clearMobile();
                    return this;
                }

                public Builder setMobileBytes(ByteString value) {
                    copyOnWrite();
                    instance.setMobileBytes(value);
                    return this;
                }

                @Override
                public boolean hasNickname() {
                    return instance.hasNickname();
                }

                @Override
                public String getNickname() {
                    return instance.getNickname();
                }

                @Override
                public ByteString getNicknameBytes() {
                    return instance.getNicknameBytes();
                }

                public Builder setNickname(String value) {
                    copyOnWrite();
                    instance.setNickname(value);
                    return this;
                }

                public Builder clearNickname() {
                    copyOnWrite();
                    instance.clearNickname();
                    return this;
                }

                public Builder setNicknameBytes(ByteString value) {
                    copyOnWrite();
                    instance.setNicknameBytes(value);
                    return this;
                }
            }

            /**
             * Library dispatch for UserBaseInfo.
             */
            @Override
            @SuppressWarnings("unchecked")
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    // Always initialized; none of the five strings is required.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // On merge, each string set on other replaces ours, and other's presence bits
                    // are ORed in.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        UserBaseInfo other = (UserBaseInfo) arg1;
                        pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
                        realName_ = visitor.visitString(hasRealName(), realName_, other.hasRealName(),
                                other.realName_);
                        email_ = visitor.visitString(hasEmail(), email_, other.hasEmail(), other.email_);
                        mobile_ = visitor.visitString(hasMobile(), mobile_, other.hasMobile(), other.mobile_);
                        nickname_ = visitor.visitString(hasNickname(), nickname_, other.hasNickname(),
                                other.nickname_);
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Reads the five strings from the stream; the last occurrence of a field wins.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        // Unknown tags are kept for output; an end-group tag stops
                                        // the loop.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // 10 = (1 << 3) | 2: pin.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        pin_ = s;
                                        break;
                                    }
                                    // 18 = (2 << 3) | 2: realName.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        realName_ = s;
                                        break;
                                    }
                                    // 26 = (3 << 3) | 2: email.
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        email_ = s;
                                        break;
                                    }
                                    // 34 = (4 << 3) | 2: mobile.
                                    case 34: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000008;
                                        mobile_ = s;
                                        break;
                                    }
                                    // 42 = (5 << 3) | 2: nickname.
                                    case 42: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000010;
                                        nickname_ = s;
                                        break;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partial UserBaseInfo attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                        return DEFAULT_INSTANCE;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    // Shared parser, created once under the class lock.
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (UserBaseInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<UserBaseInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                    // Only immutable strings, so nothing to freeze.
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_MUTABLE_INSTANCE: {
                        return new UserBaseInfo();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                }
                throw new UnsupportedOperationException();
            }

            /**
             * Shared empty UserBaseInfo; GetUserInfoResp.getUserBaseInfo returns it when no user
             * was set.
             */
            private static final UserBaseInfo DEFAULT_INSTANCE;

            static {
                UserBaseInfo defaultInstance = new UserBaseInfo();
                defaultInstance.makeImmutable();
                DEFAULT_INSTANCE = defaultInstance;
            }

            public static UserBaseInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<UserBaseInfo> PARSER;

            public static Parser<UserBaseInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only view over the five user strings, shared by UserBaseInfo and its builder.
         */
        public interface UserBaseInfoOrBuilder extends MessageLiteOrBuilder {
            String getEmail();

            ByteString getEmailBytes();

            String getMobile();

            ByteString getMobileBytes();

            String getNickname();

            ByteString getNicknameBytes();

            String getPin();

            ByteString getPinBytes();

            String getRealName();

            ByteString getRealNameBytes();

            boolean hasEmail();

            boolean hasMobile();

            boolean hasNickname();

            boolean hasPin();

            boolean hasRealName();
        }

        /**
         * Presence bits: 0x1 code, 0x2 desc, 0x4 userBaseInfo, 0x8 shopInfo, 0x10 provideInfo,
         * 0x20 accountType. The role list has no bit.
         */
        private int bitField0_;
        /**
         * -1 means not yet checked, 0 means code is missing, 1 means code is present.
         */
        private byte memoizedIsInitialized = -1;

        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * uint32 on the wire in a Java int; large unsigned values read as negative.
         */
        private int code_;

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        /**
         * Setting any value, 0 included, satisfies the required check on code.
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * Makes the response uninitialized again until code is set.
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public com.google.protobuf.ByteString getDescBytes() {
            // New UTF-8 ByteString from desc_ on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
        }

        /**
         * Null is rejected before the bit changes.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the empty default and turns off bit 0x2.
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        public static final int USERROLELIST_FIELD_NUMBER = 3;
        /**
         * Roles for field 3, using this class's own RoleInfoDTO type. The list starts as the
         * shared empty list, is copied before the first change and is frozen in MAKE_IMMUTABLE.
         */
        private Internal.ProtobufList<RoleInfoDTO> userRoleList_;

        @Override
        public List<RoleInfoDTO> getUserRoleListList() {
            // The internal list itself; it is frozen once the message is finished.
            return userRoleList_;
        }

        public List<? extends RoleInfoDTOOrBuilder> getUserRoleListOrBuilderList() {
            return userRoleList_;
        }

        @Override
        public int getUserRoleListCount() {
            return userRoleList_.size();
        }

        @Override
        public RoleInfoDTO getUserRoleList(int index) {
            // Indexes from 0 to count - 1; others throw from the list.
            return userRoleList_.get(index);
        }

        public RoleInfoDTOOrBuilder getUserRoleListOrBuilder(int index) {
            return userRoleList_.get(index);
        }

        /**
         * Replaces a frozen or shared list with a modifiable copy before any change, so the
         * original list stays intact.
         */
        private void ensureUserRoleListIsMutable() {
            if (!userRoleList_.isModifiable()) {
                userRoleList_ = GeneratedMessageLite.mutableCopy(userRoleList_);
            }
        }

        /**
         * Null is refused before the list is copied; the index must already exist.
         */
        private void setUserRoleList(int index, RoleInfoDTO value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserRoleListIsMutable();
            userRoleList_.set(index, value);
        }

        /**
         * Stores a snapshot built from the builder now.
         */
        private void setUserRoleList(int index, RoleInfoDTO.Builder builderForValue) {
            ensureUserRoleListIsMutable();
            userRoleList_.set(index, builderForValue.build());
        }

        private void addUserRoleList(RoleInfoDTO value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserRoleListIsMutable();
            userRoleList_.add(value);
        }

        /**
         * Inserts at index, shifting later roles; index equal to the size appends.
         */
        private void addUserRoleList(int index, RoleInfoDTO value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserRoleListIsMutable();
            userRoleList_.add(index, value);
        }

        private void addUserRoleList(RoleInfoDTO.Builder builderForValue) {
            ensureUserRoleListIsMutable();
            userRoleList_.add(builderForValue.build());
        }

        private void addUserRoleList(int index, RoleInfoDTO.Builder builderForValue) {
            ensureUserRoleListIsMutable();
            userRoleList_.add(index, builderForValue.build());
        }

        /**
         * Appends in iteration order through the library helper.
         */
        private void addAllUserRoleList(Iterable<? extends RoleInfoDTO> values) {
            ensureUserRoleListIsMutable();
            AbstractMessageLite.addAll(values, userRoleList_);
        }

        /**
         * Resets the field to the shared empty list rather than emptying the current one.
         */
        private void clearUserRoleList() {
            userRoleList_ = emptyProtobufList();
        }

        /**
         * Removes by position; later roles shift down.
         */
        private void removeUserRoleList(int index) {
            ensureUserRoleListIsMutable();
            userRoleList_.remove(index);
        }

        public static final int USERBASEINFO_FIELD_NUMBER = 4;
        /**
         * Holds null until set, but presence is decided by bit 0x4, not by the null check.
         */
        private UserBaseInfo userBaseInfo_;

        @Override
        public boolean hasUserBaseInfo() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public UserBaseInfo getUserBaseInfo() {
            // Returns the shared default when nothing is set, so callers can read fields without a
            // null check; use hasUserBaseInfo to tell whether one was sent.
            return userBaseInfo_ == null ? UserBaseInfo.getDefaultInstance() : userBaseInfo_;
        }

        /**
         * Null is refused; the given message is stored by reference and the bit is set afterwards.
         */
        private void setUserBaseInfo(UserBaseInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            userBaseInfo_ = value;
            bitField0_ |= 0x00000004;
        }

        /**
         * Stores builderForValue.build(), a snapshot; later builder edits are not seen here.
         */
        private void setUserBaseInfo(UserBaseInfo.Builder builderForValue) {
            userBaseInfo_ = builderForValue.build();
            bitField0_ |= 0x00000004;
        }

        /**
         * If a non-default UserBaseInfo is already held, value is merged into it so value's set
         * fields override and the others remain. Otherwise value is taken as it is. Example:
         * existing pin "a" merged with value holding email "b" keeps pin and adds email.
         */
        private void mergeUserBaseInfo(UserBaseInfo value) {
            if (userBaseInfo_ != null && userBaseInfo_ != UserBaseInfo.getDefaultInstance()) {
                userBaseInfo_ = UserBaseInfo.newBuilder(userBaseInfo_).mergeFrom(value).buildPartial();
            } else {
                userBaseInfo_ = value;
            }
            bitField0_ |= 0x00000004;
        }

        /**
         * Sets the field to null and turns off bit 0x4; getUserBaseInfo then returns the default.
         */
        private void clearUserBaseInfo() {
            userBaseInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        public static final int SHOPINFO_FIELD_NUMBER = 5;
        /**
         * Holds null until set; bit 0x8 records presence.
         */
        private ShopInfo shopInfo_;

        @Override
        public boolean hasShopInfo() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public ShopInfo getShopInfo() {
            // Falls back to the shared default ShopInfo, whose fields are all unset.
            return shopInfo_ == null ? ShopInfo.getDefaultInstance() : shopInfo_;
        }

        /**
         * Stores the given ShopInfo by reference after the null check, then sets bit 0x8.
         */
        private void setShopInfo(ShopInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            shopInfo_ = value;
            bitField0_ |= 0x00000008;
        }

        /**
         * Stores a snapshot built from the builder.
         */
        private void setShopInfo(ShopInfo.Builder builderForValue) {
            shopInfo_ = builderForValue.build();
            bitField0_ |= 0x00000008;
        }

        /**
         * Merges value into an existing non-default ShopInfo, with value's set fields winning;
         * otherwise takes value as it is. Either way bit 0x8 ends up set.
         */
        private void mergeShopInfo(ShopInfo value) {
            if (shopInfo_ != null && shopInfo_ != ShopInfo.getDefaultInstance()) {
                shopInfo_ = ShopInfo.newBuilder(shopInfo_).mergeFrom(value).buildPartial();
            } else {
                shopInfo_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        /**
         * Sets the field to null and turns off bit 0x8.
         */
        private void clearShopInfo() {
            shopInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        public static final int PROVIDEINFO_FIELD_NUMBER = 6;
        /**
         * Holds null until set; bit 0x10 records presence.
         */
        private ProvideInfo provideInfo_;

        @Override
        public boolean hasProvideInfo() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public ProvideInfo getProvideInfo() {
            // Falls back to the shared default ProvideInfo when unset.
            return provideInfo_ == null ? ProvideInfo.getDefaultInstance() : provideInfo_;
        }

        /**
         * Null is refused; otherwise the message is stored and bit 0x10 is set.
         */
        private void setProvideInfo(ProvideInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            provideInfo_ = value;
            bitField0_ |= 0x00000010;
        }

        private void setProvideInfo(ProvideInfo.Builder builderForValue) {
            provideInfo_ = builderForValue.build();
            bitField0_ |= 0x00000010;
        }

        /**
         * Merges value into an existing non-default ProvideInfo, or takes value as it is when none
         * is held.
         */
        private void mergeProvideInfo(ProvideInfo value) {
            if (provideInfo_ != null && provideInfo_ != ProvideInfo.getDefaultInstance()) {
                provideInfo_ = ProvideInfo.newBuilder(provideInfo_).mergeFrom(value).buildPartial();
            } else {
                provideInfo_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        /**
         * Sets the field to null and turns off bit 0x10.
         */
        private void clearProvideInfo() {
            provideInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }

        public static final int ACCOUNTTYPE_FIELD_NUMBER = 7;
        /**
         * uint32 on the wire held in a Java int.
         */
        private int accountType_;

        @Override
        public boolean hasAccountType() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public int getAccountType() {
            return accountType_;
        }

        /**
         * 0 is accepted and still marks accountType present.
         */
        private void setAccountType(int value) {
            bitField0_ |= 0x00000020;
            accountType_ = value;
        }

        /**
         * Resets to 0 and turns off bit 0x20.
         */
        private void clearAccountType() {
            bitField0_ = (bitField0_ & ~0x00000020);
            accountType_ = 0;
        }

        /**
         * Order follows field numbers: code, desc, each role, userBaseInfo, shopInfo, provideInfo,
         * accountType, then unknown fields. Sub-messages are written through their getters and
         * only when their bits are set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < userRoleList_.size(); i++) {
                output.writeMessage(3, userRoleList_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(4, getUserBaseInfo());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(5, getShopInfo());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(6, getProvideInfo());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(7, accountType_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached after the first call. computeMessageSize adds a tag and a length prefix to the
         * sub-message's own size, so a 4-byte UserBaseInfo costs 1 + 1 + 4 = 6 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            for (int i = 0; i < userRoleList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, userRoleList_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(4, getUserBaseInfo());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeMessageSize(5, getShopInfo());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeMessageSize(6, getProvideInfo());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeUInt32Size(7, accountType_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException when the parsed response lacks code.
         */
        public static GetUserInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetUserInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetUserInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetUserInfoResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetUserInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one response; the required check on code applies.
         */
        public static GetUserInfoResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetUserInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetUserInfoResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetUserInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts without code, so build() succeeds only after setCode.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetUserInfoResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for GetUserInfoResp; each mutator calls copyOnWrite before delegating, so
         * earlier built responses keep their values.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetUserInfoResp, Builder>
                implements GetUserInfoRespOrBuilder {
            private Builder() {
                super(GetUserInfoResp.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * Setting code is what lets build() pass the required check.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            @Override
            public List<RoleInfoDTO> getUserRoleListList() {
                // Read-only wrapper so the builder's list cannot be changed without going through
                // the builder's methods.
                return Collections.unmodifiableList(instance.getUserRoleListList());
            }

            @Override
            public int getUserRoleListCount() {
                return instance.getUserRoleListCount();
            }

            @Override
            public RoleInfoDTO getUserRoleList(int index) {
                return instance.getUserRoleList(index);
            }

            public Builder setUserRoleList(int index, RoleInfoDTO value) {
                copyOnWrite();
                instance.setUserRoleList(index, value);
                return this;
            }

            public Builder setUserRoleList(int index, RoleInfoDTO.Builder builderForValue) {
                copyOnWrite();
                instance.setUserRoleList(index, builderForValue);
                return this;
            }

            /**
             * Appends one role to the builder's private copy of the list.
             */
            public Builder addUserRoleList(RoleInfoDTO value) {
                copyOnWrite();
                instance.addUserRoleList(value);
                return this;
            }

            public Builder addUserRoleList(int index, RoleInfoDTO value) {
                copyOnWrite();
                instance.addUserRoleList(index, value);
                return this;
            }

            public Builder addUserRoleList(RoleInfoDTO.Builder builderForValue) {
                copyOnWrite();
                instance.addUserRoleList(builderForValue);
                return this;
            }

            public Builder addUserRoleList(int index, RoleInfoDTO.Builder builderForValue) {
                copyOnWrite();
                instance.addUserRoleList(index, builderForValue);
                return this;
            }

            public Builder addAllUserRoleList(Iterable<? extends RoleInfoDTO> values) {
                copyOnWrite();
                instance.addAllUserRoleList(values);
                return this;
            }

            /**
             * Resets the builder's roles to the shared empty list.
             */
            public Builder clearUserRoleList() {
                copyOnWrite();
                instance.clearUserRoleList();
                return this;
            }

            public Builder removeUserRoleList(int index) {
                copyOnWrite();
                instance.removeUserRoleList(index);
                return this;
            }

            @Override
            public boolean hasUserBaseInfo() {
                return instance.hasUserBaseInfo();
            }

            @Override
            public UserBaseInfo getUserBaseInfo() {
                // Returns the shared default when no user is set in this builder.
                return instance.getUserBaseInfo();
            }

            /**
             * Null throws NullPointerException after the copy is made.
             */
            public Builder setUserBaseInfo(UserBaseInfo value) {
                copyOnWrite();
                instance.setUserBaseInfo(value);
                return this;
            }

            public Builder setUserBaseInfo(UserBaseInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setUserBaseInfo(builderForValue);
                return this;
            }

            /**
             * Combines value with any user already set, with value's set fields winning; see
             * mergeUserBaseInfo on the message.
             */
            public Builder mergeUserBaseInfo(UserBaseInfo value) {
                copyOnWrite();
                instance.mergeUserBaseInfo(value);
                return this;
            }

            /**
             * Removes the user from this builder; getUserBaseInfo then returns the default.
             */
            public Builder clearUserBaseInfo() {
                copyOnWrite();
                instance.clearUserBaseInfo();
                return this;
            }

            @Override
            public boolean hasShopInfo() {
                return instance.hasShopInfo();
            }

            @Override
            public ShopInfo getShopInfo() {
                return instance.getShopInfo();
            }

            public Builder setShopInfo(ShopInfo value) {
                copyOnWrite();
                instance.setShopInfo(value);
                return this;
            }

            public Builder setShopInfo(ShopInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setShopInfo(builderForValue);
                return this;
            }

            /**
             * Combines value with any shop already set in this builder.
             */
            public Builder mergeShopInfo(ShopInfo value) {
                copyOnWrite();
                instance.mergeShopInfo(value);
                return this;
            }

            public Builder clearShopInfo() {
                copyOnWrite();
                instance.clearShopInfo();
                return this;
            }

            @Override
            public boolean hasProvideInfo() {
                return instance.hasProvideInfo();
            }

            @Override
            public ProvideInfo getProvideInfo() {
                return instance.getProvideInfo();
            }

            public Builder setProvideInfo(ProvideInfo value) {
                copyOnWrite();
                instance.setProvideInfo(value);
                return this;
            }

            public Builder setProvideInfo(ProvideInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setProvideInfo(builderForValue);
                return this;
            }

            /**
             * Combines value with any provider already set in this builder.
             */
            public Builder mergeProvideInfo(ProvideInfo value) {
                copyOnWrite();
                instance.mergeProvideInfo(value);
                return this;
            }

            public Builder clearProvideInfo() {
                copyOnWrite();
                instance.clearProvideInfo();
                return this;
            }

            @Override
            public boolean hasAccountType() {
                return instance.hasAccountType();
            }

            @Override
            public int getAccountType() {
                return instance.getAccountType();
            }

            /**
             * 0 is a legal accountType and still marks the field present.
             */
            public Builder setAccountType(int value) {
                copyOnWrite();
                instance.setAccountType(value);
                return this;
            }

            public Builder clearAccountType() {
                copyOnWrite();
                instance.clearAccountType();
                return this;
            }
        }

        /**
         * Library dispatch for GetUserInfoResp, adding sub-message merging to what GetRoleResp
         * does.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Returns DEFAULT_INSTANCE when initialized and null when not; arg0 decides
                // whether to cache the answer.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;
                    boolean shouldMemoize = ((Boolean) arg0);
                    // Only code is required; the sub-messages and roles have no required fields
                    // and are not checked.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // On merge, scalar fields set on other replace ours, roles are appended and
                // sub-messages are combined.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp other = (com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(),
                            desc_,
                            other.hasDesc(),
                            other.desc_);
                    userRoleList_ = visitor.visitList(userRoleList_,
                            other.userRoleList_);
                    // On merge, a sub-message held on both sides is combined field by field, and
                    // one held only by other is taken over.
                    userBaseInfo_ = visitor.visitMessage(
                            userBaseInfo_, other.userBaseInfo_);
                    shopInfo_ = visitor.visitMessage(
                            shopInfo_, other.shopInfo_);
                    provideInfo_ = visitor.visitMessage(
                            provideInfo_, other.provideInfo_);
                    accountType_ = visitor.visitInt(hasAccountType(), accountType_,
                            other.hasAccountType(), other.accountType_);
                    // Presence bits are widened only for a merge.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads the response from arg0; the last scalar value wins, roles are appended and
                // repeated sub-messages are merged.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                // 8 = (1 << 3) | 0: code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // 18 = (2 << 3) | 2: desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // 26 = (3 << 3) | 2: one role per occurrence, appended in stream
                                // order after copying the list if needed.
                                case 26: {
                                    if (!userRoleList_.isModifiable()) {
                                        userRoleList_ =
                                                GeneratedMessageLite.mutableCopy(userRoleList_);
                                    }
                                    userRoleList_.add(
                                            input.readMessage(RoleInfoDTO.parser(),
                                                    extensionRegistry));
                                    break;
                                }
                                // 34 = (4 << 3) | 2: userBaseInfo. If one was already read, the
                                // new occurrence is merged into it instead of replacing it, so
                                // data split across occurrences is combined.
                                case 34: {
                                    com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.UserBaseInfo.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                        subBuilder = userBaseInfo_.toBuilder();
                                    }
                                    userBaseInfo_ = input.readMessage(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.UserBaseInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(userBaseInfo_);
                                        userBaseInfo_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                                // 42 = (5 << 3) | 2: shopInfo, merged with an earlier occurrence
                                // the same way.
                                case 42: {
                                    com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.ShopInfo.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                        subBuilder = shopInfo_.toBuilder();
                                    }
                                    shopInfo_ = input.readMessage(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.ShopInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(shopInfo_);
                                        shopInfo_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                // 50 = (6 << 3) | 2: provideInfo, merged with an earlier
                                // occurrence the same way.
                                case 50: {
                                    com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.ProvideInfo.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                        subBuilder = provideInfo_.toBuilder();
                                    }
                                    provideInfo_ = input.readMessage(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.ProvideInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(provideInfo_);
                                        provideInfo_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                // 56 = (7 << 3) | 0: accountType as a varint.
                                case 56: {
                                    bitField0_ |= 0x00000020;
                                    accountType_ = input.readUInt32();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped with the partial response attached, since dynamicMethod cannot
                        // throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // One shared parser for this type, created once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GetUserInfoResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserInfoResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Freezes the role list; the other fields hold immutable values or messages and
                // need no step here.
                case MAKE_IMMUTABLE: {
                    userRoleList_.makeImmutable();
                    return null;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared empty response; it lacks code, so it does not pass the required check itself.
         */
        private static final com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp DEFAULT_INSTANCE;

        static {
            // Built and frozen at class load.
            GetUserInfoResp defaultInstance = new GetUserInfoResp();
            defaultInstance.makeImmutable();
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetUserInfoResp> PARSER;

        /**
         * Returns the shared parser; parsing through it enforces the required code.
         */
        public static com.google.protobuf.Parser<GetUserInfoResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by GetUserInfoResp and its Builder. It names no role OrBuilder
     * accessors, so the role list is seen only as RoleInfoDTO through this interface.
     */
    public interface GetUserInfoRespOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        com.google.protobuf.ByteString
        getDescBytes();

        /**
         * <pre>
         * 用户返回的角色列表
         * </pre>
         */
        List<com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.RoleInfoDTO>
        getUserRoleListList();

        /**
         * <pre>
         * 用户返回的角色列表
         * </pre>
         */
        com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.RoleInfoDTO getUserRoleList(int index);

        /**
         * <pre>
         * 用户返回的角色列表
         * </pre>
         */
        int getUserRoleListCount();

        /**
         * <pre>
         * 用户基本信息
         * </pre>
         */
        boolean hasUserBaseInfo();

        /**
         * <pre>
         * 用户基本信息
         * </pre>
         */
        com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.UserBaseInfo getUserBaseInfo();

        /**
         * <pre>
         * 用户所属门店信息
         * </pre>
         */
        boolean hasShopInfo();

        /**
         * <pre>
         * 用户所属门店信息
         * </pre>
         */
        com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.ShopInfo getShopInfo();

        /**
         * <pre>
         * 供应商所属信息
         * </pre>
         */
        boolean hasProvideInfo();

        /**
         * <pre>
         * 供应商所属信息
         * </pre>
         */
        com.meltatix.login.protocolbuf.UserCenterUserBuf.GetUserInfoResp.ProvideInfo getProvideInfo();

        /**
         * <pre>
         * 账号系统类型
         * </pre>
         *
         * <code>optional uint32 accountType = 7;</code>
         */
        boolean hasAccountType();

        /**
         * <pre>
         * 账号系统类型
         * </pre>
         *
         * <code>optional uint32 accountType = 7;</code>
         */
        int getAccountType();
    }


    /**
     * 获取手机号掩码
     */
    public static final class GetMaskMobileResp
            extends GeneratedMessageLite<GetMaskMobileResp, GetMaskMobileResp.Builder>
            implements GetMaskMobileRespOrBuilder {
        /**
         * desc and mobile start empty. code_ keeps Java's default 0 with its presence bit off,
         * because the field declarations further down have no initializers.
         */
        private GetMaskMobileResp() {
            desc_ = "";
            mobile_ = "";
        }

        /**
         * Presence bits: 0x1 code, 0x2 desc, 0x4 mobile.
         */
        private int bitField0_;
        /**
         * -1 means not yet checked, 0 means code is missing, 1 means code is present.
         */
        private byte memoizedIsInitialized = -1;

        public static final int CODE_FIELD_NUMBER = 1;

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        public boolean hasCode() {
            // Reads bit 0x1; this is what the required check tests.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        public int getCode() {
            return code_;
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        private void setCode(int value) {
            // Any int is accepted, and 0 still counts as present.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        private void clearCode() {
            // Makes the response uninitialized again until code is set.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public String getDesc() {
            return desc_;
        }

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public com.google.protobuf.ByteString
        getDescBytes() {
            // New UTF-8 ByteString from desc_ on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
        }

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null is rejected before the bit changes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default's empty value and turns off bit 0x2.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        public static final int MOBILE_FIELD_NUMBER = 3;

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        public boolean hasMobile() {
            // Field 3 here is a string, tracked by bit 0x4.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        public String getMobile() {
            return mobile_;
        }

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        public com.google.protobuf.ByteString
        getMobileBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(mobile_);
        }

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        private void setMobile(
                String value) {
            // Null is rejected before bit 0x4 or the value change.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            mobile_ = value;
        }

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        private void clearMobile() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Restores the empty default and turns off bit 0x4.
            mobile_ = getDefaultInstance().getMobile();
        }

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        private void setMobileBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            mobile_ = value.toStringUtf8();
        }

        /**
         * Writes code, desc and mobile when their bits are set, then unknown fields.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getMobile());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached after the first call. code 0, when set, still costs 2 bytes: tag byte 8 and a
         * one-byte varint 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getMobile());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException when the parsed bytes lack code.
         */
        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(byte[] data,
                                                                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one response; code is still required.
         */
        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts without code; set it before build().
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         * 获取手机号掩码
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp, Builder>
                implements com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileRespOrBuilder {
            private Builder() {
                // DEFAULT_INSTANCE here is this class's own default; the first write copies it.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             * 错误码
             * </pre>
             *
             * <code>optional uint32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            /**
             * <pre>
             * 错误码
             * </pre>
             *
             * <code>optional uint32 code = 1;</code>
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * <pre>
             * 错误码
             * </pre>
             *
             * <code>optional uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // Setting code, even to 0, lets build() pass the required check.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <pre>
             * 错误码
             * </pre>
             *
             * <code>optional uint32 code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <pre>
             * 中文描述.
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * <pre>
             * 中文描述.
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * <pre>
             * 中文描述.
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <pre>
             * 中文描述.
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                // Null throws NullPointerException after the copy is made.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <pre>
             * 中文描述.
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * <pre>
             * 中文描述.
             * </pre>
             *
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <pre>
             * 掩码mobile
             * </pre>
             *
             * <code>optional string mobile = 3;</code>
             */
            @Override
            public boolean hasMobile() {
                return instance.hasMobile();
            }

            /**
             * <pre>
             * 掩码mobile
             * </pre>
             *
             * <code>optional string mobile = 3;</code>
             */
            @Override
            public String getMobile() {
                return instance.getMobile();
            }

            /**
             * <pre>
             * 掩码mobile
             * </pre>
             *
             * <code>optional string mobile = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getMobileBytes() {
                return instance.getMobileBytes();
            }

            /**
             * <pre>
             * 掩码mobile
             * </pre>
             *
             * <code>optional string mobile = 3;</code>
             */
            public Builder setMobile(
                    String value) {
                // Null throws NullPointerException after the copy, leaving mobile unchanged.
                copyOnWrite();
                instance.setMobile(value);
                return this;
            }

            /**
             * <pre>
             * 掩码mobile
             * </pre>
             *
             * <code>optional string mobile = 3;</code>
             */
            public Builder clearMobile() {
                copyOnWrite();
                instance.clearMobile();
                return this;
            }

            /**
             * <pre>
             * 掩码mobile
             * </pre>
             *
             * <code>optional string mobile = 3;</code>
             */
            public Builder setMobileBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMobileBytes(value);
                return this;
            }
        }

        /**
         * Library dispatch for GetMaskMobileResp.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // The cases are listed in a different order than in the other messages; order inside a
            // switch does not change behaviour.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetMaskMobileResp();
                }
                // Returns DEFAULT_INSTANCE when code is present and null otherwise, caching the
                // answer only when arg0 allows it.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0);
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // On merge, each field set on other replaces ours, and other's presence bits are
                // ORed in.
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp other = (com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(),
                            desc_,
                            other.hasDesc(),
                            other.desc_);
                    mobile_ = visitor.visitString(hasMobile(),
                            mobile_,
                            other.hasMobile(),
                            other.mobile_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // One shared parser, created once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GetMaskMobileResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetMaskMobileResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Only an int and immutable strings, so nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Reads code, desc and mobile from the stream; unknown tags are kept.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                // 8 = (1 << 3) | 0: code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // 18 = (2 << 3) | 2: desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // 26 = (3 << 3) | 2: mobile. The tag matches the role entries of
                                // the other responses because both are length-delimited field 3,
                                // but here the bytes are read as a string.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    mobile_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped with the partial response attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         * <p>
         * <code>optional uint32 code = 1;</code>
         */
        private int code_;

        /**
         * <pre>
         * 中文描述.
         * </pre>
         * <code>optional string desc = 2;</code>
         */
        private String desc_;

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         * <code>optional string mobile = 3;</code>
         */
        private String mobile_;

        /**
         * Shared empty response without code, used as prototype and as the source of cleared
         * values.
         */
        private static final com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp DEFAULT_INSTANCE;

        static {
            // Built and frozen once at class load.
            GetMaskMobileResp defaultInstance = new GetMaskMobileResp();
            defaultInstance.makeImmutable();
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static com.meltatix.login.protocolbuf.UserCenterUserBuf.GetMaskMobileResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the first GET_PARSER request.
         */
        private static volatile com.google.protobuf.Parser<GetMaskMobileResp> PARSER;

        /**
         * Returns the shared parser; parsing through it requires code.
         */
        public static com.google.protobuf.Parser<GetMaskMobileResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by GetMaskMobileResp and its Builder.
     */
    public interface GetMaskMobileRespOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <pre>
         * 中文描述.
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        com.google.protobuf.ByteString
        getDescBytes();

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        boolean hasMobile();

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        String getMobile();

        /**
         * <pre>
         * 掩码mobile
         * </pre>
         *
         * <code>optional string mobile = 3;</code>
         */
        com.google.protobuf.ByteString
        getMobileBytes();
    }
}
