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

/**
 * Holder only: all message types are nested inside, and it is never instantiated.
 */
public final class MutualLink {
    private MutualLink() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class UserDataResp extends GeneratedMessageLite<UserDataResp, UserDataResp.Builder> implements UserDataRespOrBuilder {
        /**
         * -1 means not yet checked, 0 means required data is missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;

        private UserDataResp() {
        }

        /**
         * Presence bits: 0x1 marks code as set, 0x2 marks desc. Repeated fields have no bit; an
         * empty list means absent.
         */
        private int bitField0_;
        /**
         * Field numbers are part of the wire format; changing one makes existing encoded data read
         * into a different field.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        @Override
        public boolean hasCode() {
            // Presence is tracked apart from the value, so code set to 0 and code never set are
            // different.
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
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

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_ = "";

        @Override
        public boolean hasDesc() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Encodes a new ByteString on every call; callers using it repeatedly should keep the
            // result.
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(String value) {
            // Null is refused here because writeTo and getDescBytes would otherwise fail on it
            // later.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;

            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value, so a cleared desc reads the same as one
            // never set.
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();

        }

        public static final int DATAS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<UserData> datas_ = emptyProtobufList();

        @Override
        public List<UserData> getDatasList() {
            return datas_;
        }

        public List<? extends UserDataOrBuilder>
        getDatasOrBuilderList() {
            return datas_;
        }

        @Override
        public int getDatasCount() {
            return datas_.size();
        }

        @Override
        public UserData getDatas(int index) {
            return datas_.get(index);
        }

        public UserDataOrBuilder getDatasOrBuilder(
                int index) {
            return datas_.get(index);
        }

        /**
         * The list may be the shared empty list or one frozen by makeImmutable, so it is copied
         * before any write.
         */
        private void ensureDatasIsMutable() {
            if (!datas_.isModifiable()) {
                datas_ =
                        GeneratedMessageLite.mutableCopy(datas_);
            }
        }

        private void setDatas(
                int index, UserData value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDatasIsMutable();
            datas_.set(index, value);
        }

        private void setDatas(
                int index, UserData.Builder builderForValue) {
            ensureDatasIsMutable();
            // No explicit null check: a null builder throws NullPointerException at build(), and
            // build() also rejects an incomplete nested message.
            datas_.set(index, builderForValue.build());
        }

        private void addDatas(UserData value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDatasIsMutable();
            datas_.add(value);
        }

        private void addDatas(
                int index, UserData value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDatasIsMutable();
            datas_.add(index, value);
        }

        private void addDatas(
                UserData.Builder builderForValue) {
            ensureDatasIsMutable();
            datas_.add(builderForValue.build());
        }

        private void addDatas(
                int index, UserData.Builder builderForValue) {
            ensureDatasIsMutable();
            datas_.add(index, builderForValue.build());
        }

        private void addAllDatas(
                Iterable<? extends UserData> values) {
            ensureDatasIsMutable();
            AbstractMessageLite.addAll(
                    values, datas_);
        }

        private void clearDatas() {
            // Assigns the shared empty list rather than clearing in place, so a list already
            // handed out keeps its entries.
            datas_ = emptyProtobufList();
        }

        private void removeDatas(int index) {
            ensureDatasIsMutable();
            datas_.remove(index);
        }

        public static final int CATEGORIES_FIELD_NUMBER = 4;
        private Internal.ProtobufList<Category> categories_ = emptyProtobufList();

        @Override
        public List<Category> getCategoriesList() {
            return categories_;
        }

        public List<? extends CategoryOrBuilder>
        getCategoriesOrBuilderList() {
            return categories_;
        }

        @Override
        public int getCategoriesCount() {
            return categories_.size();
        }

        @Override
        public Category getCategories(int index) {
            return categories_.get(index);
        }

        public CategoryOrBuilder getCategoriesOrBuilder(
                int index) {
            return categories_.get(index);
        }

        private void ensureCategoriesIsMutable() {
            if (!categories_.isModifiable()) {
                categories_ =
                        GeneratedMessageLite.mutableCopy(categories_);
            }
        }

        private void setCategories(
                int index, Category value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCategoriesIsMutable();
            categories_.set(index, value);
        }

        private void setCategories(
                int index, Category.Builder builderForValue) {
            ensureCategoriesIsMutable();
            categories_.set(index, builderForValue.build());
        }

        private void addCategories(Category value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCategoriesIsMutable();
            categories_.add(value);
        }

        private void addCategories(
                int index, Category value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCategoriesIsMutable();
            categories_.add(index, value);
        }

        private void addCategories(
                Category.Builder builderForValue) {
            ensureCategoriesIsMutable();
            categories_.add(builderForValue.build());
        }

        private void addCategories(
                int index, Category.Builder builderForValue) {
            ensureCategoriesIsMutable();
            categories_.add(index, builderForValue.build());
        }

        private void addAllCategories(
                Iterable<? extends Category> values) {
            ensureCategoriesIsMutable();
            AbstractMessageLite.addAll(
                    values, categories_);
        }

        private void clearCategories() {
            categories_ = emptyProtobufList();
        }

        private void removeCategories(int index) {
            ensureCategoriesIsMutable();
            categories_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fields go out in field-number order and under exactly the conditions
            // getSerializedSize counts, or a length prefix computed from that size will not match
            // the bytes written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A negative code is written as its unsigned 32-bit value, for example -1 as
                // 4294967295 in five bytes.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < datas_.size(); i++) {
                output.writeMessage(3, datas_.get(i));
            }
            for (int i = 0; i < categories_.size(); i++) {
                output.writeMessage(4, categories_.get(i));
            }
            // Unknown fields collected while parsing are written back unchanged.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; after that the size is cached and no setter resets it, so
            // fields must not change once the size has been computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            for (int i = 0; i < datas_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, datas_.get(i));
            }
            for (int i = 0; i < categories_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, categories_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing fails with InvalidProtocolBufferException when the required code is missing, not
         * only on malformed bytes.
         */
        public static UserDataResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserDataResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserDataResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UserDataResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserDataResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserDataResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the message; returns null when the stream is already
         * at its end.
         */
        public static UserDataResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserDataResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserDataResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UserDataResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the defaults and merges proto in, so the builder holds its own instance
         * rather than proto itself.
         */
        public static Builder newBuilder(UserDataResp proto) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(proto);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserDataResp, Builder>
                implements UserDataRespOrBuilder {
            private Builder() {
                // Every builder starts from the shared default instance; each mutator calls
                // copyOnWrite, which gives the builder its own copy before the first change, so
                // neither the default nor an already built message is altered.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                // Must come before the change, since it replaces a possibly shared instance with a
                // private copy.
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
            public List<UserData> getDatasList() {
                // The wrapper stops callers from changing the list behind the builder's back,
                // which would bypass copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getDatasList());
            }

            @Override
            public int getDatasCount() {
                return instance.getDatasCount();
            }

            @Override
            public UserData getDatas(int index) {
                return instance.getDatas(index);
            }

            public Builder setDatas(
                    int index, UserData value) {
                copyOnWrite();
                instance.setDatas(index, value);
                return this;
            }

            public Builder setDatas(
                    int index, UserData.Builder builderForValue) {
                copyOnWrite();
                instance.setDatas(index, builderForValue);
                return this;
            }

            public Builder addDatas(UserData value) {
                copyOnWrite();
                instance.addDatas(value);
                return this;
            }

            public Builder addDatas(
                    int index, UserData value) {
                copyOnWrite();
                instance.addDatas(index, value);
                return this;
            }

            public Builder addDatas(
                    UserData.Builder builderForValue) {
                copyOnWrite();
                instance.addDatas(builderForValue);
                return this;
            }

            public Builder addDatas(
                    int index, UserData.Builder builderForValue) {
                copyOnWrite();
                instance.addDatas(index, builderForValue);
                return this;
            }

            public Builder addAllDatas(
                    Iterable<? extends UserData> values) {
                copyOnWrite();
                instance.addAllDatas(values);
                return this;
            }

            public Builder clearDatas() {
                copyOnWrite();
                instance.clearDatas();
                return this;
            }

            public Builder removeDatas(int index) {
                copyOnWrite();
                instance.removeDatas(index);
                return this;
            }

            @Override
            public List<Category> getCategoriesList() {
                return Collections.unmodifiableList(
                        instance.getCategoriesList());
            }

            @Override
            public int getCategoriesCount() {
                return instance.getCategoriesCount();
            }

            @Override
            public Category getCategories(int index) {
                return instance.getCategories(index);
            }

            public Builder setCategories(
                    int index, Category value) {
                copyOnWrite();
                instance.setCategories(index, value);
                return this;
            }

            public Builder setCategories(
                    int index, Category.Builder builderForValue) {
                copyOnWrite();
                instance.setCategories(index, builderForValue);
                return this;
            }

            public Builder addCategories(Category value) {
                copyOnWrite();
                instance.addCategories(value);
                return this;
            }

            public Builder addCategories(
                    int index, Category value) {
                copyOnWrite();
                instance.addCategories(index, value);
                return this;
            }

            public Builder addCategories(
                    Category.Builder builderForValue) {
                copyOnWrite();
                instance.addCategories(builderForValue);
                return this;
            }

            public Builder addCategories(
                    int index, Category.Builder builderForValue) {
                copyOnWrite();
                instance.addCategories(index, builderForValue);
                return this;
            }

            public Builder addAllCategories(
                    Iterable<? extends Category> values) {
                copyOnWrite();
                instance.addAllCategories(values);
                return this;
            }

            public Builder clearCategories() {
                copyOnWrite();
                instance.clearCategories();
                return this;
            }

            public Builder removeCategories(int index) {
                copyOnWrite();
                instance.removeCategories(index);
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserDataResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null result means initialized and null means not.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the result may be cached; when it is false the check is
                    // repeated on every call.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field here; desc may be absent.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Nested messages must be complete too, so one incomplete datas or categories
                    // entry makes the whole response incomplete.
                    for (int i = 0; i < getDatasCount(); i++) {
                        if (!getDatas(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    for (int i = 0; i < getCategoriesCount(); i++) {
                        if (!getCategories(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // Only the lists carry a mutable flag; once frozen, any later change to them goes
                // through a copy first.
                case MAKE_IMMUTABLE: {
                    datas_.makeImmutable();
                    categories_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserDataResp other = (UserDataResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    datas_ = visitor.visitList(
                            datas_, other.datas_);
                    categories_ = visitor.visitList(
                            categories_, other.categories_);
                    // Only a merge combines presence bits, so a field set on either side stays
                    // set; other visitors leave bitField0_ alone.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // This case has no return of its own: once the loop ends, control falls through
                // into GET_DEFAULT_INSTANCE, which is why fallthrough warnings are suppressed.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Each tag is (field number << 3) | wire type: 8 = 1<<3|0 is code as a
                            // varint, 18 = 2<<3|2 is desc, 26 = 3<<3|2 is one datas entry and 34 =
                            // 4<<3|2 is one categories entry, the last three length-delimited. A
                            // known field sent with any other wire type falls to default and is
                            // kept as an unknown field.
                            switch (tag) {
                                // readTag returns 0 at end of input, which ends the loop normally.
                                case 0:
                                    done = true;
                                    break;
                                // A repeated code tag overwrites the earlier value, so the last
                                // one wins.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // readUInt32 returns a signed int: a wire value of 4294967295
                                    // reads as -1, and getCode reports it that way.
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    // The string is read before the presence bit is set, so a
                                    // failed read leaves hasDesc unchanged.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    // The list may still be the shared immutable empty list, so it
                                    // is copied before the first add; later entries reuse the
                                    // copy.
                                    if (!datas_.isModifiable()) {
                                        datas_ =
                                                GeneratedMessageLite.mutableCopy(datas_);
                                    }
                                    datas_.add(
                                            input.readMessage(UserData.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    if (!categories_.isModifiable()) {
                                        categories_ =
                                                GeneratedMessageLite.mutableCopy(categories_);
                                    }
                                    categories_.add(
                                            input.readMessage(Category.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unrecognised fields are kept so writeTo emits them again; a
                                    // false result, as for an end-group tag, also stops parsing.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Every failure is rethrown unchecked with the partly filled message
                            // attached, so a caller can inspect the fields read before the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and the lock is only taken while it
                    // is still null.
                    if (PARSER == null) {
                        synchronized (UserDataResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<UserDataResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserDataResp DEFAULT_INSTANCE;

        static {
            // The default instance is frozen once here and shared by every builder and parser as
            // their starting point.
            DEFAULT_INSTANCE = new UserDataResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static UserDataResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<UserDataResp> PARSER;

        public static Parser<UserDataResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserDataRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>repeated UserData datas = 3;</code>
         */
        List<UserData>
        getDatasList();

        /**
         * <code>repeated UserData datas = 3;</code>
         */
        UserData getDatas(int index);

        /**
         * <code>repeated UserData datas = 3;</code>
         */
        int getDatasCount();

        /**
         * <code>repeated Category categories = 4;</code>
         */
        List<Category>
        getCategoriesList();

        /**
         * <code>repeated Category categories = 4;</code>
         */
        Category getCategories(int index);

        /**
         * <code>repeated Category categories = 4;</code>
         */
        int getCategoriesCount();
    }

    public interface UserDataOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasApi();

        String getApi();

        ByteString
        getApiBytes();

        boolean hasDefaultDeveloperName();

        String getDefaultDeveloperName();

        ByteString
        getDefaultDeveloperNameBytes();

        boolean hasCategoryId();

        String getCategoryId();

        ByteString
        getCategoryIdBytes();
    }

    public interface CategoryOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCategoryId();

        String getCategoryId();

        ByteString
        getCategoryIdBytes();

        boolean hasCategoryName();

        String getCategoryName();

        ByteString
        getCategoryNameBytes();

        boolean hasDefaultDeveloper();

        String getDefaultDeveloper();

        ByteString
        getDefaultDeveloperBytes();

        List<DeveloperInfo>
        getDevelopersList();

        DeveloperInfo getDevelopers(int index);

        int getDevelopersCount();
    }

}
