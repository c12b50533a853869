/*
 * Holds three nested protocol buffer lite message types: a response with a status code, an
 * optional description, a display flag and a list of modules; a module with a required name and a
 * list of items; and an item with a required itemId and four optional strings. Each message keeps
 * its values in private fields and records which singular fields are set in the bit mask
 * bitField0_. Values change only through private setters, which the Builder reaches through static
 * helper methods. Bytes come in through the static parseFrom methods, which drive the
 * MERGE_FROM_STREAM branch of dynamicMethod, and go out through writeTo, whose byte count
 * getSerializedSize computes beforehand.
 */
package com.jd.jm.workbench.data.protocolbuf;

/**
 * Serves only as a namespace for the three message classes and their read interfaces; the private
 * constructor below means nothing ever holds an instance of the outer class.
 */
public final class MobileHorseraceBuf {
    private MobileHorseraceBuf() {
    }

    /**
     * Has no body because none of the message types declares extensions, so a registry passed here
     * is returned unchanged and parsing does not depend on it.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * The top level message: code and display are required, desc is optional and module repeats.
     * Instances are effectively read-only from outside because every mutator is private. New
     * values are produced by a Builder that copies the instance before each change.
     */
    public static final class HorseraceResp extends
            com.google.protobuf.GeneratedMessageLite<
                    HorseraceResp, HorseraceResp.Builder> implements
            HorseraceRespOrBuilder {
        /**
         * Starts desc_ at the empty string and module_ at the shared empty list so getters never
         * return null, even before any setter or parse has run. The default instance is built
         * through this constructor too.
         */
        private HorseraceResp() {
            desc_ = "";
            module_ = emptyProtobufList();
        }

        /**
         * Presence bits for the singular fields: 0x01 for code, 0x02 for desc and 0x04 for
         * display. For example, after setCode and setDisplay the mask is 0x05, so hasDesc tests
         * 0x05 & 0x02, gets 0 and returns false. The repeated module field has no bit; its
         * presence is its size.
         */
        private int bitField0_;
        /**
         * Caches the result of the required-field check: -1 means not yet computed, 0 means some
         * required field is missing, 1 means complete. It is only written when the IS_INITIALIZED
         * branch is asked to memoize.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Distinguishes "set to zero" from "never set"; getCode returns 0 in both cases, so
            // callers that care about the required field must test this bit.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            // Holds a uint32 in a signed Java int, so a wire value of 4294967295 reads back as -1;
            // callers wanting the unsigned value must widen it, for example with
            // Integer.toUnsignedLong.
            return code_;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            // Setting the bit is what makes writeTo emit field 1 and what satisfies the required
            // check in IS_INITIALIZED, even when the value written is 0.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            // Clearing the bit removes code from the output and makes the message fail the
            // required check until code is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private java.lang.String desc_;

        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            // Because desc is optional, a cleared or never-set desc is simply left out of writeTo
            // and getSerializedSize rather than written as an empty string.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public java.lang.String getDesc() {
            return desc_;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString getDescBytes() {
            // Builds a new ByteString by UTF-8 encoding desc_ on every call; nothing is cached, so
            // repeated calls in a loop pay the encoding cost each time.
            return com.google.protobuf.ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(java.lang.String value) {
            // Null is rejected before the presence bit is touched, so a failed call leaves both
            // bitField0_ and desc_ unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets desc_ to the value held by the frozen default instance, which the constructor
            // set to the empty string, so getDesc returns that value while hasDesc reports false.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Decodes the bytes as UTF-8 into desc_. Only the String is kept, so getDescBytes
            // later re-encodes it rather than returning the same ByteString.
            desc_ = value.toStringUtf8();
        }

        public static final int DISPLAY_FIELD_NUMBER = 3;
        private boolean display_;

        /**
         * <code>required bool display = 3;</code>
         */
        @Override
        public boolean hasDisplay() {
            // Like code, display is required, so a message with display never set fails
            // IS_INITIALIZED even though getDisplay would quietly return false.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required bool display = 3;</code>
         */
        @Override
        public boolean getDisplay() {
            return display_;
        }

        /**
         * <code>required bool display = 3;</code>
         */
        private void setDisplay(boolean value) {
            bitField0_ |= 0x00000004;
            display_ = value;
        }

        /**
         * <code>required bool display = 3;</code>
         */
        private void clearDisplay() {
            // Resets both the bit and the value; after this the message is incomplete until
            // setDisplay is called again.
            bitField0_ = (bitField0_ & ~0x00000004);
            display_ = false;
        }

        public static final int MODULE_FIELD_NUMBER = 4;
        /**
         * Keeps the modules in wire order. It starts as the shared empty list from
         * emptyProtobufList and is swapped for a mutable copy the first time anything is written
         * to it.
         */
        private com.google.protobuf.Internal.ProtobufList<HorseraceModule> module_;

        @Override
        public java.util.List<HorseraceModule> getModuleList() {
            return module_;
        }

        /**
         * Returns the same list object as getModuleList, typed for callers that only need the read
         * interface of each module.
         */
        public java.util.List<? extends HorseraceModuleOrBuilder>
        getModuleOrBuilderList() {
            return module_;
        }

        @Override
        public int getModuleCount() {
            // Counts parsed or added modules; parsing appends one entry per occurrence of field 4
            // on the wire, so three encoded modules give a count of 3.
            return module_.size();
        }

        @Override
        public HorseraceModule getModule(int index) {
            // Uses List.get directly, so an index outside 0 to getModuleCount()-1 throws
            // IndexOutOfBoundsException; no default module is returned.
            return module_.get(index);
        }

        public HorseraceModuleOrBuilder getModuleOrBuilder(
                int index) {
            return module_.get(index);
        }

        /**
         * Writes must go through this check first. The empty list from emptyProtobufList and any
         * list frozen by MAKE_IMMUTABLE report isModifiable() as false, so the first write
         * replaces the list with a mutable copy instead of changing one that other instances may
         * share.
         */
        private void ensureModuleIsMutable() {
            if (!module_.isModifiable()) {
                module_ =
                        mutableCopy(module_);
            }
        }

        private void setModule(
                int index, HorseraceModule value) {
            // The null check comes before ensureModuleIsMutable, so a rejected null does not even
            // trigger the list copy.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModuleIsMutable();
            module_.set(index, value);
        }

        private void setModule(
                int index, HorseraceModule.Builder builderForValue) {
            ensureModuleIsMutable();
            // Calls build() on the supplied builder, which throws if that module is missing its
            // required name or one of its items lacks itemId; in that case module_ may already
            // have been copied but is not changed.
            module_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end, giving the new module the index equal to the old count; for example,
         * with two modules the new one is at index 2.
         */
        private void addModule(HorseraceModule value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModuleIsMutable();
            module_.add(value);
        }

        /**
         * Inserts at index and shifts later modules up by one; index may equal the current size to
         * append, while a larger one throws IndexOutOfBoundsException.
         */
        private void addModule(
                int index, HorseraceModule value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModuleIsMutable();
            module_.add(index, value);
        }

        private void addModule(
                HorseraceModule.Builder builderForValue) {
            ensureModuleIsMutable();
            module_.add(builderForValue.build());
        }

        private void addModule(
                int index, HorseraceModule.Builder builderForValue) {
            ensureModuleIsMutable();
            module_.add(index, builderForValue.build());
        }

        /**
         * Appends every element of values in iteration order to the now mutable list through
         * AbstractMessageLite.addAll, leaving existing modules in place ahead of them.
         */
        private void addAllModule(
                java.lang.Iterable<? extends HorseraceModule> values) {
            ensureModuleIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, module_);
        }

        /**
         * Replaces the list with the shared empty one instead of clearing in place, so a list that
         * is frozen or shared with another instance is never modified.
         */
        private void clearModule() {
            module_ = emptyProtobufList();
        }

        /**
         * Removing shifts later modules down by one, so removing index 0 from three modules leaves
         * the old indices 1 and 2 at 0 and 1.
         */
        private void removeModule(int index) {
            ensureModuleIsMutable();
            module_.remove(index);
        }

        /**
         * Writes fields in field-number order, each singular field only when its presence bit is
         * set. Getting this wrong would silently drop data or emit fields that were never set.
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
                output.writeBool(3, display_);
            }
            // Each module is written as its own length-prefixed field 4 record, so the order of
            // module_ is kept on the wire and restored by parsing.
            for (int i = 0; i < module_.size(); i++) {
                output.writeMessage(4, module_.get(i));
            }
            // Unknown fields collected during parsing are written back last, so a message parsed
            // from a newer sender and re-serialized keeps data this code does not understand.
            unknownFields.writeTo(output);
        }

        /**
         * Computes the exact encoded length that writeTo will produce, using the same presence
         * tests in the same order, so buffers sized from it match the output byte for byte.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A value other than -1 is the cached result of an earlier call, so the walk over the
            // fields and nested modules runs once per instance.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts one tag byte plus the varint of the value; code 200 encodes as two varint
                // bytes, so this adds 3, while code -1 is treated as unsigned 4294967295 and adds
                // 1 + 5 = 6.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Counts the tag, a varint length and the UTF-8 bytes: "ok" adds 1 + 1 + 2 = 4,
                // and "é" adds 4 as well because it is two bytes in UTF-8.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // A bool is one varint byte, so with the tag this always adds 2 when display is
                // set, whether it is true or false.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(3, display_);
            }
            // Each nested module costs its tag, its length prefix and its own serialized size; a
            // module of 10 bytes adds 1 + 1 + 10 = 12.
            for (int i = 0; i < module_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, module_.get(i));
            }
            size += unknownFields.getSerializedSize();
            // Stores the total so later calls to this method and writeTo reuse it instead of
            // walking the nested modules again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message from data with DEFAULT_INSTANCE as the template; the library
         * rejects input that ends without code or display, or whose modules lack required fields,
         * with InvalidProtocolBufferException.
         */
        public static HorseraceResp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the plain ByteString overload; the registry is passed on, but no extensions are
         * registered for these types.
         */
        public static HorseraceResp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Treats the whole array as one message; trailing bytes are read as more fields, not
         * ignored.
         */
        public static HorseraceResp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HorseraceResp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads until the end of the stream, so the stream must hold exactly one message; use
         * parseDelimitedFrom to read several from one stream.
         */
        public static HorseraceResp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceResp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, which lets
         * several messages share a stream; it returns null if the stream is already at its end.
         */
        public static HorseraceResp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceResp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream that the caller may already have positioned and
         * continues to own.
         */
        public static HorseraceResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen default instance; the Builder copies before its first change, so
         * the default itself never changes.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies every set field of prototype into a new Builder by merging it into the default.
         */
        public static Builder newBuilder(HorseraceResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for HorseraceResp. Each mutator calls copyOnWrite and then reaches the
         * private setters through the static helpers, so a message already returned by build() is
         * not changed by later calls on this Builder.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        HorseraceResp, Builder> implements
                HorseraceRespOrBuilder {
            /**
             * Hands the default instance to the base Builder, which takes it as its template; the
             * working copy comes from the NEW_MUTABLE_INSTANCE branch of dynamicMethod.
             */
            private Builder() {
                super(HorseraceResp.defaultInstance());
            }


            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                // Read calls go straight to the working instance without copying, so they see all
                // changes made through this Builder so far.
                return instance.hasCode();
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // copyOnWrite must come first: without it, a Builder reused after build() would
                // change the message it already handed out.
                copyOnWrite();
                HorseraceResp.setCodeOf(instance, value);
                return this;
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                // Goes through the same copy step as the setters, then clears both the value and
                // its presence bit.
                copyOnWrite();
                HorseraceResp.clearCodeOf(instance);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public java.lang.String getDesc() {
                return instance.getDesc();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    java.lang.String value) {
                // Null is checked inside setDesc, after copyOnWrite has already run, so a
                // NullPointerException here still leaves the Builder holding its private copy.
                copyOnWrite();
                HorseraceResp.setDescOf(instance, value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                HorseraceResp.clearDescOf(instance);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    com.google.protobuf.ByteString value) {
                // Decodes the bytes to a String as UTF-8 on the working instance; the ByteString
                // itself is not kept.
                copyOnWrite();
                HorseraceResp.setDescBytesOf(instance, value);
                return this;
            }

            /**
             * <code>required bool display = 3;</code>
             */
            @Override
            public boolean hasDisplay() {
                return instance.hasDisplay();
            }

            /**
             * <code>required bool display = 3;</code>
             */
            @Override
            public boolean getDisplay() {
                return instance.getDisplay();
            }

            /**
             * <code>required bool display = 3;</code>
             */
            public Builder setDisplay(boolean value) {
                // Marks display present even for false, which is needed to pass the required check
                // in build().
                copyOnWrite();
                HorseraceResp.setDisplayOf(instance, value);
                return this;
            }

            /**
             * <code>required bool display = 3;</code>
             */
            public Builder clearDisplay() {
                copyOnWrite();
                HorseraceResp.clearDisplayOf(instance);
                return this;
            }

            @Override
            public java.util.List<HorseraceModule> getModuleList() {
                // Wraps the working list so callers cannot change it past copyOnWrite; changes
                // must go through addModule, setModule or removeModule instead.
                return java.util.Collections.unmodifiableList(
                        instance.getModuleList());
            }

            @Override
            public int getModuleCount() {
                return instance.getModuleCount();
            }

            @Override
            public HorseraceModule getModule(int index) {
                return instance.getModule(index);
            }

            /**
             * Replaces the module at index; an index outside the list throws
             * IndexOutOfBoundsException and a null value throws NullPointerException.
             */
            public Builder setModule(
                    int index, HorseraceModule value) {
                copyOnWrite();
                HorseraceResp.setModuleOf(instance, index, value);
                return this;
            }

            /**
             * Builds the supplied module builder right away, so later changes to that builder do
             * not reach this response.
             */
            public Builder setModule(
                    int index, HorseraceModule.Builder builderForValue) {
                copyOnWrite();
                HorseraceResp.setModuleBuilderOf(instance, index, builderForValue);
                return this;
            }

            /**
             * Appends one module at the end of the working copy's list.
             */
            public Builder addModule(HorseraceModule value) {
                copyOnWrite();
                HorseraceResp.addModuleOf(instance, value);
                return this;
            }

            public Builder addModule(
                    int index, HorseraceModule value) {
                copyOnWrite();
                HorseraceResp.addModuleAtOf(instance, index, value);
                return this;
            }

            public Builder addModule(
                    HorseraceModule.Builder builderForValue) {
                copyOnWrite();
                HorseraceResp.addModuleBuilderOf(instance, builderForValue);
                return this;
            }

            public Builder addModule(
                    int index, HorseraceModule.Builder builderForValue) {
                copyOnWrite();
                HorseraceResp.addModuleBuilderAtOf(instance, index, builderForValue);
                return this;
            }

            /**
             * Adds the whole iterable after copying, preserving its iteration order after any
             * existing modules.
             */
            public Builder addAllModule(
                    java.lang.Iterable<? extends HorseraceModule> values) {
                copyOnWrite();
                HorseraceResp.addAllModulesOf(instance, values);
                return this;
            }

            /**
             * Empties the working copy's list by swapping in the shared empty list.
             */
            public Builder clearModule() {
                copyOnWrite();
                HorseraceResp.clearModulesOf(instance);
                return this;
            }

            /**
             * Removes one entry; an index outside 0 to getModuleCount()-1 throws
             * IndexOutOfBoundsException.
             */
            public Builder removeModule(int index) {
                copyOnWrite();
                HorseraceResp.removeModuleOf(instance, index);
                return this;
            }
        }

        /**
         * The base class calls this single entry point with a MethodToInvoke code for every
         * framework operation; arg0 and arg1 mean different things in each branch, and any
         * unlisted code reaches the UnsupportedOperationException at the end.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                // Supplies the blank instance that parsing and the Builder's copy step fill; it
                // starts with the constructor defaults.
                case NEW_MUTABLE_INSTANCE: {
                    return new HorseraceResp();
                }
                // Answers the required-field check by returning DEFAULT_INSTANCE for complete and
                // null for incomplete, so the caller only tests for null.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached 1 or 0 from an earlier memoized run short-circuits the whole check,
                    // including the walk over nested modules.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 carries a Boolean saying whether the answer may be cached; when it is
                    // false the result is computed but memoizedIsInitialized stays -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    final boolean codeIsInitialized = hasCode();
                    if (!codeIsInitialized) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    final boolean displayIsInitialized = hasDisplay();
                    if (!displayIsInitialized) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Completeness is recursive: a response with code and display set still fails
                    // if any module lacks its name or holds an item without itemId.
                    for (int i = 0; i < getModuleCount(); i++) {
                        if (!getModule(i).isInitialized()) {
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
                // Freezes only the module list, which is the sole container here; the singular
                // fields are already out of reach of outside code because their setters are
                // private.
                case MAKE_IMMUTABLE: {
                    module_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines this message with other field by field, using each side's presence
                // flag; the visitor decides how each pair combines.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    HorseraceResp other = (HorseraceResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    display_ = visitor.visitBoolean(hasDisplay(), display_, other.hasDisplay(), other.display_);
                    module_ = visitor.visitList(module_, other.module_);
                    // For a merge the presence bits are OR-ed, so a field set in either message
                    // counts as set afterwards; for example 0x01 here and 0x04 in other give 0x05.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the end of input and fills fields in place; a field seen twice
                // keeps its last value, while each module occurrence is appended.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag is the field number shifted left by three, OR-ed with the
                            // wire type, which is what the case labels below match.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input is exhausted, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognised tags are kept in unknownFields; parseUnknownField
                                // returns false on an end-group tag, which also stops this
                                // message.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2.
                                // The string is read before the bit is set.
                                case 18: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // 24 is field 3 as a varint: 3 << 3 | 0.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    display_ = input.readBool();
                                    break;
                                }
                                // 34 is field 4 length-delimited: 4 << 3 | 2. The list is made
                                // mutable first because it may still be the shared empty list,
                                // then the nested module is parsed with its own parser.
                                case 34: {
                                    if (!module_.isModifiable()) {
                                        module_ =
                                                mutableCopy(module_);
                                    }
                                    module_.add(
                                            input.readMessage(HorseraceModule.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in a RuntimeException. It carries the partly filled message so
                        // the caller can unwrap it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException first,
                        // so callers see one exception type for bad and truncated input alike.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A finished parse falls through into this case, so MERGE_FROM_STREAM also returns
                // DEFAULT_INSTANCE; the fallthrough suppression above allows this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser lazily with double-checked locking; PARSER is volatile, so a
                // thread that sees it non-null also sees a fully built parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (HorseraceResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * One frozen, empty instance per type that serves as the parsing template, the starting
         * point for builders and the value returned for unset reads.
         */
        private static final HorseraceResp DEFAULT_INSTANCE;

        static {
            // Built in the static initialiser and frozen at once, so it exists before any parse or
            // builder can reach it.
            DEFAULT_INSTANCE = new HorseraceResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared frozen instance; every field reads as its default and every has
         * method returns false.
         */
        public static HorseraceResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        // Static entry points through which the Builder changes the private state of an instance.
        static void addAllModulesOf(HorseraceResp resp, java.lang.Iterable<? extends HorseraceModule> values) {
            resp.addAllModule(values);
        }

        static void addModuleBuilderAtOf(HorseraceResp resp, int index, HorseraceModule.Builder builderForValue) {
            resp.addModule(index, builderForValue);
        }

        static void addModuleAtOf(HorseraceResp resp, int index, HorseraceModule value) {
            resp.addModule(index, value);
        }

        static void addModuleBuilderOf(HorseraceResp resp, HorseraceModule.Builder builderForValue) {
            resp.addModule(builderForValue);
        }

        static void addModuleOf(HorseraceResp resp, HorseraceModule value) {
            resp.addModule(value);
        }

        static void clearCodeOf(HorseraceResp resp) {
            resp.clearCode();
        }

        static void clearDescOf(HorseraceResp resp) {
            resp.clearDesc();
        }

        static void clearDisplayOf(HorseraceResp resp) {
            resp.clearDisplay();
        }

        static void clearModulesOf(HorseraceResp resp) {
            resp.clearModule();
        }

        static void removeModuleOf(HorseraceResp resp, int index) {
            resp.removeModule(index);
        }

        static void setCodeOf(HorseraceResp resp, int value) {
            resp.setCode(value);
        }

        static void setDescOf(HorseraceResp resp, java.lang.String value) {
            resp.setDesc(value);
        }

        static void setDescBytesOf(HorseraceResp resp, com.google.protobuf.ByteString value) {
            resp.setDescBytes(value);
        }

        static void setDisplayOf(HorseraceResp resp, boolean value) {
            resp.setDisplay(value);
        }

        static void setModuleBuilderOf(HorseraceResp resp, int index, HorseraceModule.Builder builderForValue) {
            resp.setModule(index, builderForValue);
        }

        static void setModuleOf(HorseraceResp resp, int index, HorseraceModule value) {
            resp.setModule(index, value);
        }

        /**
         * Package-level access to the default for the Builder's constructor.
         */
        static HorseraceResp defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled in by the GET_PARSER branch on first use and shared by every caller after that.
         */
        private static volatile com.google.protobuf.Parser<HorseraceResp> PARSER;

        /**
         * Routes through getParserForType on the default instance, which reaches the GET_PARSER
         * branch and the lazy creation there.
         */
        public static com.google.protobuf.Parser<HorseraceResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view shared by HorseraceResp and its Builder, so code that only reads can accept
     * either.
     */
    public interface HorseraceRespOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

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
        com.google.protobuf.ByteString
        getDescBytes();

        /**
         * <code>required bool display = 3;</code>
         */
        boolean hasDisplay();

        /**
         * <code>required bool display = 3;</code>
         */
        boolean getDisplay();

        /**
         * The message returns its internal list, while the Builder returns an unmodifiable
         * wrapper.
         */
        java.util.List<HorseraceModule>
        getModuleList();

        /**
         * Throws IndexOutOfBoundsException outside 0 to getModuleCount()-1.
         */
        HorseraceModule getModule(int index);

        int getModuleCount();
    }

    /**
     * One named group of items inside a response; name is required and item repeats. Its structure
     * and life cycle match HorseraceResp, with a single presence bit for name.
     */
    public static final class HorseraceModule extends
            com.google.protobuf.GeneratedMessageLite<
                    HorseraceModule, HorseraceModule.Builder> implements
            HorseraceModuleOrBuilder {
        /**
         * Starts name_ empty and item_ as the shared empty list so reads are safe before anything
         * is set.
         */
        private HorseraceModule() {
            name_ = "";
            item_ = emptyProtobufList();
        }

        /**
         * Only bit 0x01 is used, for name; the item list has no presence bit.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int NAME_FIELD_NUMBER = 1;
        private java.lang.String name_;

        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public boolean hasName() {
            // A module whose name was never set reports false here and fails the required check,
            // even though getName returns the empty string.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public java.lang.String getName() {
            return name_;
        }

        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            // Encodes name_ as UTF-8 into a new ByteString on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }

        /**
         * <code>required string name = 1;</code>
         */
        private void setName(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            name_ = value;
        }

        /**
         * <code>required string name = 1;</code>
         */
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets name_ to the default instance's value and drops the bit, so the module fails
            // the required check until a name is set again.
            name_ = getDefaultInstance().getName();
        }

        /**
         * <code>required string name = 1;</code>
         */
        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Stores the UTF-8 decoding of the bytes; the original ByteString is not kept.
            name_ = value.toStringUtf8();
        }

        public static final int ITEM_FIELD_NUMBER = 2;
        /**
         * Holds the items in the order they were parsed or added; it starts as the shared empty
         * list.
         */
        private com.google.protobuf.Internal.ProtobufList<HorseraceItem> item_;

        @Override
        public java.util.List<HorseraceItem> getItemList() {
            return item_;
        }

        /**
         * Same list as getItemList, exposed through the read interface of each item.
         */
        public java.util.List<? extends HorseraceItemOrBuilder>
        getItemOrBuilderList() {
            return item_;
        }

        @Override
        public int getItemCount() {
            return item_.size();
        }

        @Override
        public HorseraceItem getItem(int index) {
            return item_.get(index);
        }

        public HorseraceItemOrBuilder getItemOrBuilder(
                int index) {
            return item_.get(index);
        }

        /**
         * Copies the list before the first write when it is the shared empty one or was frozen by
         * MAKE_IMMUTABLE, so no other instance sees the change.
         */
        private void ensureItemIsMutable() {
            if (!item_.isModifiable()) {
                item_ =
                        mutableCopy(item_);
            }
        }

        private void setItem(
                int index, HorseraceItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIsMutable();
            item_.set(index, value);
        }

        private void setItem(
                int index, HorseraceItem.Builder builderForValue) {
            ensureItemIsMutable();
            // build() on the item builder throws if that item lacks itemId, so an incomplete item
            // cannot enter the list this way.
            item_.set(index, builderForValue.build());
        }

        private void addItem(HorseraceItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIsMutable();
            item_.add(value);
        }

        /**
         * Inserts at index and shifts later items; an index of exactly getItemCount() appends.
         */
        private void addItem(
                int index, HorseraceItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIsMutable();
            item_.add(index, value);
        }

        private void addItem(
                HorseraceItem.Builder builderForValue) {
            ensureItemIsMutable();
            item_.add(builderForValue.build());
        }

        private void addItem(
                int index, HorseraceItem.Builder builderForValue) {
            ensureItemIsMutable();
            item_.add(index, builderForValue.build());
        }

        private void addAllItem(
                java.lang.Iterable<? extends HorseraceItem> values) {
            ensureItemIsMutable();
            // Copies all given items onto the end of the list in iteration order.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, item_);
        }

        /**
         * Swaps in the shared empty list rather than clearing the current one, which may be frozen
         * or shared.
         */
        private void clearItem() {
            item_ = emptyProtobufList();
        }

        /**
         * Later items move down one index after the removal.
         */
        private void removeItem(int index) {
            ensureItemIsMutable();
            item_.remove(index);
        }

        /**
         * Writes name first when present, then each item as a length-prefixed field 2, then any
         * unknown fields.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            for (int i = 0; i < item_.size(); i++) {
                output.writeMessage(2, item_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached length once computed; -1 means it has not been worked out yet.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A name of "main" adds 1 tag byte, 1 length byte and 4 bytes of UTF-8, 6 in all.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getName());
            }
            for (int i = 0; i < item_.size(); i++) {
                // Each item adds its tag, its length varint and its own size, which that item
                // caches in turn.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, item_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete module; missing name or an item without itemId makes the library
         * reject the input.
         */
        public static HorseraceModule parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HorseraceModule parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorseraceModule parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HorseraceModule parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorseraceModule parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceModule parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length before the module bytes and returns null at the end of the
         * stream.
         */
        public static HorseraceModule parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceModule parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HorseraceModule parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceModule parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder based on the frozen default; nothing is copied until the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges every set field of prototype, including its items, into a new Builder.
         */
        public static Builder newBuilder(HorseraceModule prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for HorseraceModule; every write copies the working instance first and
         * then calls the matching static helper.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        HorseraceModule, Builder> implements
                HorseraceModuleOrBuilder {
            private Builder() {
                super(HorseraceModule.defaultInstance());
            }


            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public java.lang.String getName() {
                return instance.getName();
            }

            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            /**
             * <code>required string name = 1;</code>
             */
            public Builder setName(
                    java.lang.String value) {
                // Copies before writing so messages already built from this Builder keep their old
                // name; a null name throws after the copy.
                copyOnWrite();
                HorseraceModule.setNameOf(instance, value);
                return this;
            }

            /**
             * <code>required string name = 1;</code>
             */
            public Builder clearName() {
                copyOnWrite();
                HorseraceModule.clearNameOf(instance);
                return this;
            }

            /**
             * <code>required string name = 1;</code>
             */
            public Builder setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                HorseraceModule.setNameBytesOf(instance, value);
                return this;
            }

            @Override
            public java.util.List<HorseraceItem> getItemList() {
                // Read-only wrapper over the working instance's list; changes must go through the
                // item methods below.
                return java.util.Collections.unmodifiableList(
                        instance.getItemList());
            }

            @Override
            public int getItemCount() {
                return instance.getItemCount();
            }

            @Override
            public HorseraceItem getItem(int index) {
                return instance.getItem(index);
            }

            /**
             * Replaces one item; null throws NullPointerException and a bad index throws
             * IndexOutOfBoundsException.
             */
            public Builder setItem(
                    int index, HorseraceItem value) {
                copyOnWrite();
                HorseraceModule.setItemOf(instance, index, value);
                return this;
            }

            public Builder setItem(
                    int index, HorseraceItem.Builder builderForValue) {
                copyOnWrite();
                HorseraceModule.setItemBuilderOf(instance, index, builderForValue);
                return this;
            }

            /**
             * Appends one item after the existing ones.
             */
            public Builder addItem(HorseraceItem value) {
                copyOnWrite();
                HorseraceModule.addItemOf(instance, value);
                return this;
            }

            public Builder addItem(
                    int index, HorseraceItem value) {
                copyOnWrite();
                HorseraceModule.addItemAtOf(instance, index, value);
                return this;
            }

            public Builder addItem(
                    HorseraceItem.Builder builderForValue) {
                copyOnWrite();
                HorseraceModule.addItemBuilderOf(instance, builderForValue);
                return this;
            }

            public Builder addItem(
                    int index, HorseraceItem.Builder builderForValue) {
                copyOnWrite();
                HorseraceModule.addItemBuilderAtOf(instance, index, builderForValue);
                return this;
            }

            /**
             * Adds all the given items after any existing ones, keeping their order.
             */
            public Builder addAllItem(
                    java.lang.Iterable<? extends HorseraceItem> values) {
                copyOnWrite();
                HorseraceModule.addAllItemsOf(instance, values);
                return this;
            }

            public Builder clearItem() {
                copyOnWrite();
                HorseraceModule.clearItemsOf(instance);
                return this;
            }

            /**
             * Removes the item at index from the working copy, shifting later ones down.
             */
            public Builder removeItem(int index) {
                copyOnWrite();
                HorseraceModule.removeItemOf(instance, index);
                return this;
            }
        }

        /**
         * Framework dispatch for HorseraceModule, following the same branch pattern as the
         * response.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new HorseraceModule();
                }
                // Returns non-null only when name is set and every item has its itemId; with
                // shouldMemoize the answer is cached in memoizedIsInitialized.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    final boolean nameIsInitialized = hasName();
                    if (!nameIsInitialized) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // A single item without itemId makes the whole module incomplete, and so also
                    // any response holding it.
                    for (int i = 0; i < getItemCount(); i++) {
                        if (!getItem(i).isInitialized()) {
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
                // Freezes the item list so it cannot be changed after the instance is published.
                case MAKE_IMMUTABLE: {
                    item_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    HorseraceModule other = (HorseraceModule) arg1;
                    // Combines the name by presence flags and the two item lists through the
                    // visitor.
                    name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                    item_ = visitor.visitList(item_, other.item_);
                    // For a merge the presence bit for name is OR-ed in from other.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Loop reading tags until end of input; unknown tags are kept so they survive
                // re-serialization.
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
                                // 10 is field 1 length-delimited: 1 << 3 | 2. A second name on the
                                // wire replaces the first.
                                case 10: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                // 18 is field 2 length-delimited: 2 << 3 | 2. Each occurrence
                                // parses one nested item and appends it after copying the list if
                                // needed.
                                case 18: {
                                    if (!item_.isModifiable()) {
                                        item_ =
                                                mutableCopy(item_);
                                    }
                                    item_.add(
                                            input.readMessage(HorseraceItem.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps parse errors in a RuntimeException carrying the partly filled
                        // module, since dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fallthrough from a completed MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // The lazy parser is guarded by the class lock and published through the volatile
                // field.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (HorseraceModule.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Frozen empty module used as the parse template and the builder's start point.
         */
        private static final HorseraceModule DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new HorseraceModule();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * All reads on it return defaults and hasName is false.
         */
        public static HorseraceModule getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        // Static entry points through which the Builder changes the private state of an instance.
        static void addAllItemsOf(HorseraceModule module, java.lang.Iterable<? extends HorseraceItem> values) {
            module.addAllItem(values);
        }

        static void addItemBuilderAtOf(HorseraceModule module, int index, HorseraceItem.Builder builderForValue) {
            module.addItem(index, builderForValue);
        }

        static void addItemAtOf(HorseraceModule module, int index, HorseraceItem value) {
            module.addItem(index, value);
        }

        static void addItemBuilderOf(HorseraceModule module, HorseraceItem.Builder builderForValue) {
            module.addItem(builderForValue);
        }

        static void addItemOf(HorseraceModule module, HorseraceItem value) {
            module.addItem(value);
        }

        static void clearItemsOf(HorseraceModule module) {
            module.clearItem();
        }

        static void clearNameOf(HorseraceModule module) {
            module.clearName();
        }

        static void removeItemOf(HorseraceModule module, int index) {
            module.removeItem(index);
        }

        static void setItemBuilderOf(HorseraceModule module, int index, HorseraceItem.Builder builderForValue) {
            module.setItem(index, builderForValue);
        }

        static void setItemOf(HorseraceModule module, int index, HorseraceItem value) {
            module.setItem(index, value);
        }

        static void setNameOf(HorseraceModule module, java.lang.String value) {
            module.setName(value);
        }

        static void setNameBytesOf(HorseraceModule module, com.google.protobuf.ByteString value) {
            module.setNameBytes(value);
        }

        /**
         * Package-level access used by the Builder's constructor.
         */
        static HorseraceModule defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<HorseraceModule> PARSER;

        /**
         * Resolves through getParserForType, which ends at the GET_PARSER branch above.
         */
        public static com.google.protobuf.Parser<HorseraceModule> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view shared by HorseraceModule and its Builder.
     */
    public interface HorseraceModuleOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required string name = 1;</code>
         */
        boolean hasName();

        /**
         * <code>required string name = 1;</code>
         */
        String getName();

        /**
         * <code>required string name = 1;</code>
         */
        com.google.protobuf.ByteString
        getNameBytes();

        /**
         * The message hands out its internal list, while the Builder wraps it as unmodifiable.
         */
        java.util.List<HorseraceItem>
        getItemList();

        HorseraceItem getItem(int index);

        int getItemCount();
    }

    /**
     * A leaf message of five strings: itemId is required, and name, value, api and param are
     * optional. It has no list field, so freezing it has nothing to do.
     */
    public static final class HorseraceItem extends
            com.google.protobuf.GeneratedMessageLite<
                    HorseraceItem, HorseraceItem.Builder> implements
            HorseraceItemOrBuilder {
        /**
         * Sets all five strings to the empty string so getters never return null on a fresh or
         * default instance.
         */
        private HorseraceItem() {
            itemId_ = "";
            name_ = "";
            value_ = "";
            api_ = "";
            param_ = "";
        }

        /**
         * Presence bits: 0x01 itemId, 0x02 name, 0x04 value, 0x08 api, 0x10 param. An item with
         * itemId and api set holds 0x09.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int ITEMID_FIELD_NUMBER = 1;
        private java.lang.String itemId_;

        /**
         * <code>required string itemId = 1;</code>
         */
        @Override
        public boolean hasItemId() {
            // The only field that counts for the required check; the other four may stay unset.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string itemId = 1;</code>
         */
        @Override
        public java.lang.String getItemId() {
            return itemId_;
        }

        /**
         * <code>required string itemId = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getItemIdBytes() {
            // Encodes itemId_ as UTF-8 into a new ByteString on every call.
            return com.google.protobuf.ByteString.copyFromUtf8(itemId_);
        }

        /**
         * <code>required string itemId = 1;</code>
         */
        private void setItemId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            itemId_ = value;
        }

        /**
         * <code>required string itemId = 1;</code>
         */
        private void clearItemId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clearing itemId makes this item, and any module and response containing it, fail the
            // required check.
            itemId_ = getDefaultInstance().getItemId();
        }

        /**
         * <code>required string itemId = 1;</code>
         */
        private void setItemIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Keeps only the decoded String; getItemIdBytes re-encodes it later.
            itemId_ = value.toStringUtf8();
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private java.lang.String name_;

        /**
         * <code>optional string name = 2;</code>
         */
        @Override
        public boolean hasName() {
            // Bit 0x02; unset means name is left out of writeTo.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string name = 2;</code>
         */
        @Override
        public java.lang.String getName() {
            return name_;
        }

        /**
         * <code>optional string name = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            // Fresh UTF-8 encoding of name_ on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }

        /**
         * <code>optional string name = 2;</code>
         */
        private void setName(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            name_ = value;
        }

        /**
         * <code>optional string name = 2;</code>
         */
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default's value and drops bit 0x02.
            name_ = getDefaultInstance().getName();
        }

        /**
         * <code>optional string name = 2;</code>
         */
        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            name_ = value.toStringUtf8();
        }

        public static final int VALUE_FIELD_NUMBER = 3;
        private java.lang.String value_;

        /**
         * <code>optional string value = 3;</code>
         */
        @Override
        public boolean hasValue() {
            // Bit 0x04 tracks value; getValue returns the empty string whether or not it was set.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string value = 3;</code>
         */
        @Override
        public java.lang.String getValue() {
            return value_;
        }

        /**
         * <code>optional string value = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getValueBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(value_);
        }

        /**
         * <code>optional string value = 3;</code>
         */
        private void setValue(
                java.lang.String value) {
            // Here the parameter named value is the new contents of value_; null is refused before
            // the bit changes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            value_ = value;
        }

        /**
         * <code>optional string value = 3;</code>
         */
        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Clears bit 0x04 and restores the default string.
            value_ = getDefaultInstance().getValue();
        }

        /**
         * <code>optional string value = 3;</code>
         */
        private void setValueBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            value_ = value.toStringUtf8();
        }

        public static final int API_FIELD_NUMBER = 4;
        private java.lang.String api_;

        /**
         * <code>optional string api = 4;</code>
         */
        @Override
        public boolean hasApi() {
            // Bit 0x08 tracks api.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string api = 4;</code>
         */
        @Override
        public java.lang.String getApi() {
            return api_;
        }

        /**
         * <code>optional string api = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getApiBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(api_);
        }

        /**
         * <code>optional string api = 4;</code>
         */
        private void setApi(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            // Stores the string and marks api present so writeTo emits field 4.
            api_ = value;
        }

        /**
         * <code>optional string api = 4;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Drops bit 0x08 so field 4 is no longer written.
            api_ = getDefaultInstance().getApi();
        }

        /**
         * <code>optional string api = 4;</code>
         */
        private void setApiBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            api_ = value.toStringUtf8();
        }

        public static final int PARAM_FIELD_NUMBER = 5;
        private java.lang.String param_;

        /**
         * <code>optional string param = 5;</code>
         */
        @Override
        public boolean hasParam() {
            // Bit 0x10 tracks param, the highest bit used by this message.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string param = 5;</code>
         */
        @Override
        public java.lang.String getParam() {
            return param_;
        }

        /**
         * <code>optional string param = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getParamBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(param_);
        }

        /**
         * <code>optional string param = 5;</code>
         */
        private void setParam(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            // Stores the string and marks param present so writeTo emits field 5.
            param_ = value;
        }

        /**
         * <code>optional string param = 5;</code>
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Drops bit 0x10 and restores the default string.
            param_ = getDefaultInstance().getParam();
        }

        /**
         * <code>optional string param = 5;</code>
         */
        private void setParamBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            param_ = value.toStringUtf8();
        }

        /**
         * Emits each set string as a length-delimited field in number order 1 to 5, then unknown
         * fields; unset fields cost no bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getItemId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getValue());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getParam());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Reuses the cached length when it is not -1.
            if (size != -1) return size;

            size = 0;
            // Each set string adds 1 tag byte, a length varint and its UTF-8 bytes; an itemId of
            // "a1" with nothing else set gives 4 bytes in total.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getItemId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getValue());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getParam());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one item; input without field 1 is rejected as missing a required field.
         */
        public static HorseraceItem parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HorseraceItem parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorseraceItem parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HorseraceItem parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HorseraceItem parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceItem parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed item, or returns null when the stream is already at its end.
         */
        public static HorseraceItem parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceItem parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HorseraceItem parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HorseraceItem parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder over the frozen default; the first change triggers the copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts a Builder holding every set field of prototype.
         */
        public static Builder newBuilder(HorseraceItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for HorseraceItem; each setter copies the working instance and then
         * calls the private setter through a static helper.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        HorseraceItem, Builder> implements
                HorseraceItemOrBuilder {
            private Builder() {
                super(HorseraceItem.defaultInstance());
            }


            /**
             * <code>required string itemId = 1;</code>
             */
            @Override
            public boolean hasItemId() {
                return instance.hasItemId();
            }

            /**
             * <code>required string itemId = 1;</code>
             */
            @Override
            public java.lang.String getItemId() {
                return instance.getItemId();
            }

            /**
             * <code>required string itemId = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getItemIdBytes() {
                return instance.getItemIdBytes();
            }

            /**
             * <code>required string itemId = 1;</code>
             */
            public Builder setItemId(
                    java.lang.String value) {
                // Copies first so items already built stay as they were; after this call build()
                // can pass the required check.
                copyOnWrite();
                HorseraceItem.setItemIdOf(instance, value);
                return this;
            }

            /**
             * <code>required string itemId = 1;</code>
             */
            public Builder clearItemId() {
                // Clears the required field; build() will then fail until itemId is set again.
                copyOnWrite();
                HorseraceItem.clearItemIdOf(instance);
                return this;
            }

            /**
             * <code>required string itemId = 1;</code>
             */
            public Builder setItemIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                HorseraceItem.setItemIdBytesOf(instance, value);
                return this;
            }

            /**
             * <code>optional string name = 2;</code>
             */
            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            /**
             * <code>optional string name = 2;</code>
             */
            @Override
            public java.lang.String getName() {
                return instance.getName();
            }

            /**
             * <code>optional string name = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public Builder setName(
                    java.lang.String value) {
                // Sets the optional name; null throws NullPointerException after the copy step.
                copyOnWrite();
                HorseraceItem.setNameOf(instance, value);
                return this;
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public Builder clearName() {
                copyOnWrite();
                HorseraceItem.clearNameOf(instance);
                return this;
            }

            /**
             * <code>optional string name = 2;</code>
             */
            public Builder setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                HorseraceItem.setNameBytesOf(instance, value);
                return this;
            }

            /**
             * <code>optional string value = 3;</code>
             */
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }

            /**
             * <code>optional string value = 3;</code>
             */
            @Override
            public java.lang.String getValue() {
                return instance.getValue();
            }

            /**
             * <code>optional string value = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getValueBytes() {
                return instance.getValueBytes();
            }

            /**
             * <code>optional string value = 3;</code>
             */
            public Builder setValue(
                    java.lang.String value) {
                // Writes the optional value string on the working copy.
                copyOnWrite();
                HorseraceItem.setValueOf(instance, value);
                return this;
            }

            /**
             * <code>optional string value = 3;</code>
             */
            public Builder clearValue() {
                copyOnWrite();
                HorseraceItem.clearValueOf(instance);
                return this;
            }

            /**
             * <code>optional string value = 3;</code>
             */
            public Builder setValueBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                HorseraceItem.setValueBytesOf(instance, value);
                return this;
            }

            /**
             * <code>optional string api = 4;</code>
             */
            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            /**
             * <code>optional string api = 4;</code>
             */
            @Override
            public java.lang.String getApi() {
                return instance.getApi();
            }

            /**
             * <code>optional string api = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            /**
             * <code>optional string api = 4;</code>
             */
            public Builder setApi(
                    java.lang.String value) {
                // Writes the optional api string on the working copy.
                copyOnWrite();
                HorseraceItem.setApiOf(instance, value);
                return this;
            }

            /**
             * <code>optional string api = 4;</code>
             */
            public Builder clearApi() {
                copyOnWrite();
                HorseraceItem.clearApiOf(instance);
                return this;
            }

            /**
             * <code>optional string api = 4;</code>
             */
            public Builder setApiBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                HorseraceItem.setApiBytesOf(instance, value);
                return this;
            }

            /**
             * <code>optional string param = 5;</code>
             */
            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            /**
             * <code>optional string param = 5;</code>
             */
            @Override
            public java.lang.String getParam() {
                return instance.getParam();
            }

            /**
             * <code>optional string param = 5;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            /**
             * <code>optional string param = 5;</code>
             */
            public Builder setParam(
                    java.lang.String value) {
                // Writes the optional param string on the working copy.
                copyOnWrite();
                HorseraceItem.setParamOf(instance, value);
                return this;
            }

            /**
             * <code>optional string param = 5;</code>
             */
            public Builder clearParam() {
                copyOnWrite();
                HorseraceItem.clearParamOf(instance);
                return this;
            }

            /**
             * <code>optional string param = 5;</code>
             */
            public Builder setParamBytes(
                    com.google.protobuf.ByteString value) {
                // Decodes the bytes as UTF-8 and stores them as param on the working copy.
                copyOnWrite();
                HorseraceItem.setParamBytesOf(instance, value);
                return this;
            }
        }

        /**
         * Framework dispatch for HorseraceItem, with the same branch pattern as the other two
         * messages.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new HorseraceItem();
                }
                // Complete exactly when itemId is set; there are no nested messages to check.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    final boolean itemIdIsInitialized = hasItemId();
                    if (!itemIdIsInitialized) {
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
                // Has no list to freeze, so there is nothing to do and the branch returns null.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines each of the five strings by presence flag, one visitor call per field.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    HorseraceItem other = (HorseraceItem) arg1;
                    itemId_ = visitor.visitString(hasItemId(), itemId_, other.hasItemId(), other.itemId_);
                    name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                    value_ = visitor.visitString(hasValue(), value_, other.hasValue(), other.value_);
                    api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
                    // For a merge the five presence bits from other are OR-ed into this one.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the end of input, storing each known string and keeping unknown
                // fields.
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
                                // 10 is field 1 length-delimited: 1 << 3 | 2. The string is read
                                // before bit 0x01 is set, so a truncated string leaves the bit
                                // clear.
                                case 10: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    itemId_ = s;
                                    break;
                                }
                                // 18 is field 2: 2 << 3 | 2.
                                case 18: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    name_ = s;
                                    break;
                                }
                                // 26 is field 3: 3 << 3 | 2.
                                case 26: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    value_ = s;
                                    break;
                                }
                                // 34 is field 4: 4 << 3 | 2.
                                case 34: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    api_ = s;
                                    break;
                                }
                                // 42 is field 5: 5 << 3 | 2. As with the others, a repeated
                                // occurrence overwrites the earlier value.
                                case 42: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    param_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly filled item so it can leave
                        // dynamicMethod without a checked exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also the result of a finished MERGE_FROM_STREAM, which falls through into this
                // case.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazily creates the shared parser under the class lock, checking twice so only
                // one instance is ever stored.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (HorseraceItem.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Frozen empty item used as the parse template and the builder's starting state.
         */
        private static final HorseraceItem DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new HorseraceItem();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every getter on it returns the empty string and every has method returns false.
         */
        public static HorseraceItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        // Static entry points through which the Builder changes the private state of an instance.
        static void clearApiOf(HorseraceItem item) {
            item.clearApi();
        }

        static void clearItemIdOf(HorseraceItem item) {
            item.clearItemId();
        }

        static void clearNameOf(HorseraceItem item) {
            item.clearName();
        }

        static void clearParamOf(HorseraceItem item) {
            item.clearParam();
        }

        static void clearValueOf(HorseraceItem item) {
            item.clearValue();
        }

        static void setApiOf(HorseraceItem item, java.lang.String value) {
            item.setApi(value);
        }

        static void setApiBytesOf(HorseraceItem item, com.google.protobuf.ByteString value) {
            item.setApiBytes(value);
        }

        static void setItemIdOf(HorseraceItem item, java.lang.String value) {
            item.setItemId(value);
        }

        static void setItemIdBytesOf(HorseraceItem item, com.google.protobuf.ByteString value) {
            item.setItemIdBytes(value);
        }

        static void setNameOf(HorseraceItem item, java.lang.String value) {
            item.setName(value);
        }

        static void setNameBytesOf(HorseraceItem item, com.google.protobuf.ByteString value) {
            item.setNameBytes(value);
        }

        static void setParamOf(HorseraceItem item, java.lang.String value) {
            item.setParam(value);
        }

        static void setParamBytesOf(HorseraceItem item, com.google.protobuf.ByteString value) {
            item.setParamBytes(value);
        }

        static void setValueOf(HorseraceItem item, java.lang.String value) {
            item.setValue(value);
        }

        static void setValueBytesOf(HorseraceItem item, com.google.protobuf.ByteString value) {
            item.setValueBytes(value);
        }

        /**
         * Package-level access used by the Builder's constructor.
         */
        static HorseraceItem defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<HorseraceItem> PARSER;

        /**
         * Resolves through getParserForType down to the GET_PARSER branch.
         */
        public static com.google.protobuf.Parser<HorseraceItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view shared by HorseraceItem and its Builder; each string field has a has method,
     * a String getter and a UTF-8 ByteString getter.
     */
    public interface HorseraceItemOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>required string itemId = 1;</code>
         */
        boolean hasItemId();

        /**
         * <code>required string itemId = 1;</code>
         */
        String getItemId();

        /**
         * <code>required string itemId = 1;</code>
         */
        com.google.protobuf.ByteString
        getItemIdBytes();

        /**
         * <code>optional string name = 2;</code>
         */
        boolean hasName();

        /**
         * <code>optional string name = 2;</code>
         */
        String getName();

        /**
         * <code>optional string name = 2;</code>
         */
        com.google.protobuf.ByteString
        getNameBytes();

        /**
         * <code>optional string value = 3;</code>
         */
        boolean hasValue();

        /**
         * <code>optional string value = 3;</code>
         */
        String getValue();

        /**
         * <code>optional string value = 3;</code>
         */
        com.google.protobuf.ByteString
        getValueBytes();

        /**
         * <code>optional string api = 4;</code>
         */
        boolean hasApi();

        /**
         * <code>optional string api = 4;</code>
         */
        String getApi();

        /**
         * <code>optional string api = 4;</code>
         */
        com.google.protobuf.ByteString
        getApiBytes();

        /**
         * <code>optional string param = 5;</code>
         */
        boolean hasParam();

        /**
         * <code>optional string param = 5;</code>
         */
        String getParam();

        /**
         * <code>optional string param = 5;</code>
         */
        com.google.protobuf.ByteString
        getParamBytes();
    }
}
