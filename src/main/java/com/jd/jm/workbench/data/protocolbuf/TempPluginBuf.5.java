package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class TempPluginBuf {

    /**
     * Values of the type field. 1 and 2 are the wire numbers, and no member has 0.
     */
    public enum GroupType
            implements com.google.protobuf.Internal.EnumLite {
        SERVICE(1),
        DIR(2),
        ;

        public static final int SERVICE_VALUE = 1;
        public static final int DIR_VALUE = 2;


        @java.lang.Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static GroupType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 1 or 2, including 0 and negatives, so callers
         * must check the result before using it.
         */
        public static GroupType forNumber(int value) {
            switch (value) {
                case 1: return SERVICE;
                case 2: return DIR;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<GroupType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lookup table handed to the protobuf runtime. It defers to forNumber, so the same null
         * rule applies.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                GroupType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GroupType>() {
                    @java.lang.Override
                    public GroupType findValueByNumber(int number) {
                        return GroupType.forNumber(number);
                    }
                };


        private final int value;

        private GroupType(int value) {
            this.value = value;
        }
    }

    /**
     * Lite message for one entry. Entries nest through serviceInfoList to any depth, and only type
     * is needed for the message to count as initialized.
     */
    public  static final class ServiceInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    ServiceInfo, ServiceInfo.Builder> implements
            ServiceInfoOrBuilder {
        private static volatile Parser<ServiceInfo> PARSER;
        private static final ServiceInfo DEFAULT_INSTANCE = new ServiceInfo();

        private ServiceInfo() {
            serviceCode_ = "";
            serviceName_ = "";
            serviceSimpleName_ = "";
            versionCode_ = "";
            iconUrl_ = "";
            categoryCode_ = "";
            categoryName_ = "";
            pluginPosition_ = "";
            // type_ starts at 1 (SERVICE), not 0, because GroupType has no 0 member. The presence
            // bit stays clear, so this default still counts as unset for the initialization check.
            type_ = 1;
            // Starts as the shared empty list, which ensureServiceInfoListIsMutable copies before
            // the first change.
            serviceInfoList_ = emptyProtobufList();
        }

        /**
         * One presence bit per field in declaration order, with bit n for field n + 1: 0x1 is
         * serviceCode, 0x80 is categoryIndex (field 8) and 0x10000 is type (field 17). The nested
         * list has no bit; its size is its presence.
         */
        private int bitField0_;
        // -1 = not yet computed, 0 = not initialized, 1 = initialized
        private byte memoizedIsInitialized = -1;
        private java.lang.String serviceCode_;
        private void setServiceCode(
                java.lang.String value) {
            // Null is rejected before the presence bit is set, so a failed call leaves the message
            // unchanged. The other setters follow the same order.
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }
        private void setServiceCodeBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8 and only the resulting String is kept.
            serviceCode_ = value.toStringUtf8();
        }
        private void clearServiceCode() {
            bitField0_ &= ~0x00000001;
            // Clearing drops the presence bit and restores the default instance's value, which the
            // constructor set to the empty string.
            serviceCode_ = getDefaultInstance().getServiceCode();
        }

        private java.lang.String serviceName_;
        private void setServiceName(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            serviceName_ = value;
        }
        private void setServiceNameBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            serviceName_ = value.toStringUtf8();
        }
        private void clearServiceName() {
            bitField0_ &= ~0x00000002;
            serviceName_ = getDefaultInstance().getServiceName();
        }

        private java.lang.String serviceSimpleName_;
        private void setServiceSimpleName(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value;
        }
        private void setServiceSimpleNameBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value.toStringUtf8();
        }
        private void clearServiceSimpleName() {
            bitField0_ &= ~0x00000004;
            serviceSimpleName_ = getDefaultInstance().getServiceSimpleName();
        }

        private java.lang.String versionCode_;
        private void setVersionCode(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            versionCode_ = value;
        }
        private void setVersionCodeBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            versionCode_ = value.toStringUtf8();
        }
        private void clearVersionCode() {
            bitField0_ &= ~0x00000008;
            versionCode_ = getDefaultInstance().getVersionCode();
        }

        private java.lang.String iconUrl_;
        @java.lang.Override
        public java.lang.String getIconUrl() {
            return iconUrl_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIconUrlBytes() {
            // A new ByteString is encoded from the String on every call, so callers that need the
            // bytes more than once should keep the result.
            return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
        }
        private void setIconUrl(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            iconUrl_ = value;
        }
        private void setIconUrlBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            iconUrl_ = value.toStringUtf8();
        }
        private void clearIconUrl() {
            bitField0_ &= ~0x00000010;
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private java.lang.String categoryCode_;
        @java.lang.Override
        public java.lang.String getCategoryCode() {
            return categoryCode_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCategoryCodeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(categoryCode_);
        }
        private void setCategoryCode(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            categoryCode_ = value;
        }
        private void setCategoryCodeBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            categoryCode_ = value.toStringUtf8();
        }
        private void clearCategoryCode() {
            bitField0_ &= ~0x00000020;
            categoryCode_ = getDefaultInstance().getCategoryCode();
        }

        private java.lang.String categoryName_;
        @java.lang.Override
        public java.lang.String getCategoryName() {
            return categoryName_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCategoryNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(categoryName_);
        }
        private void setCategoryName(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            categoryName_ = value;
        }
        private void setCategoryNameBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00000040;
            categoryName_ = value.toStringUtf8();
        }
        private void clearCategoryName() {
            bitField0_ &= ~0x00000040;
            categoryName_ = getDefaultInstance().getCategoryName();
        }

        private int categoryIndex_;
        @java.lang.Override
        public int getCategoryIndex() {
            return categoryIndex_;
        }
        private void setCategoryIndex(int value) {
            bitField0_ |= 0x00000080;
            categoryIndex_ = value;
        }
        private void clearCategoryIndex() {
            bitField0_ &= ~0x00000080;
            categoryIndex_ = 0;
        }
        private int isExpired_;
        @java.lang.Override
        public int getIsExpired() {
            return isExpired_;
        }
        private void setIsExpired(int value) {
            bitField0_ |= 0x00000100;
            isExpired_ = value;
        }
        private void clearIsExpired() {
            bitField0_ &= ~0x00000100;
            isExpired_ = 0;
        }
        private boolean isPromotion_;
        @java.lang.Override
        public boolean getIsPromotion() {
            return isPromotion_;
        }
        private void setIsPromotion(boolean value) {
            bitField0_ |= 0x00000200;
            isPromotion_ = value;
        }
        private void clearIsPromotion() {
            bitField0_ &= ~0x00000200;
            isPromotion_ = false;
        }
        private int sort_;
        private void setSort(int value) {
            bitField0_ |= 0x00000400;
            sort_ = value;
        }
        private void clearSort() {
            bitField0_ &= ~0x00000400;
            sort_ = 0;
        }
        private boolean display_;
        @java.lang.Override
        public boolean getDisplay() {
            return display_;
        }
        private void setDisplay(boolean value) {
            bitField0_ |= 0x00000800;
            display_ = value;
        }
        private void clearDisplay() {
            bitField0_ &= ~0x00000800;
            display_ = false;
        }
        private boolean displayNewLogo_;
        @java.lang.Override
        public boolean getDisplayNewLogo() {
            return displayNewLogo_;
        }
        private void setDisplayNewLogo(boolean value) {
            bitField0_ |= 0x00001000;
            displayNewLogo_ = value;
        }
        private void clearDisplayNewLogo() {
            bitField0_ &= ~0x00001000;
            displayNewLogo_ = false;
        }
        private java.lang.String pluginPosition_;
        @java.lang.Override
        public java.lang.String getPluginPosition() {
            return pluginPosition_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPluginPositionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(pluginPosition_);
        }
        private void setPluginPosition(
                java.lang.String value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00002000;
            pluginPosition_ = value;
        }
        private void setPluginPositionBytes(
                com.google.protobuf.ByteString value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00002000;
            pluginPosition_ = value.toStringUtf8();
        }
        private void clearPluginPosition() {
            bitField0_ &= ~0x00002000;
            pluginPosition_ = getDefaultInstance().getPluginPosition();
        }

        private int expireStatus_;
        @java.lang.Override
        public int getExpireStatus() {
            return expireStatus_;
        }
        private void setExpireStatus(int value) {
            bitField0_ |= 0x00004000;
            expireStatus_ = value;
        }
        private void clearExpireStatus() {
            bitField0_ &= ~0x00004000;
            expireStatus_ = 0;
        }
        private int remainingDays_;
        @java.lang.Override
        public int getRemainingDays() {
            return remainingDays_;
        }
        private void setRemainingDays(int value) {
            bitField0_ |= 0x00008000;
            remainingDays_ = value;
        }
        private void clearRemainingDays() {
            bitField0_ &= ~0x00008000;
            remainingDays_ = 0;
        }
        private int type_;
        /**
         * The enum's wire number is stored, so after this call type_ holds 1 or 2.
         */
        private void setType(GroupType value) {
            java.util.Objects.requireNonNull(value);
            bitField0_ |= 0x00010000;
            type_ = value.getNumber();
        }
        private void clearType() {
            bitField0_ &= ~0x00010000;
            // Reset to 1, matching the constructor, not to 0.
            type_ = 1;
        }

        private com.google.protobuf.Internal.ProtobufList<ServiceInfo> serviceInfoList_;

        private void addAllServiceInfoList(
                java.lang.Iterable<? extends ServiceInfo> values) {
            ensureServiceInfoListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, serviceInfoList_);
        }

        /**
         * index must lie within the current size; the list's own bounds check applies.
         */
        private void setServiceInfoList(
                int index, ServiceInfo value) {
            java.util.Objects.requireNonNull(value);
            ensureServiceInfoListIsMutable();
            serviceInfoList_.set(index, value);
        }
        private void addServiceInfoList(ServiceInfo value) {
            java.util.Objects.requireNonNull(value);
            ensureServiceInfoListIsMutable();
            serviceInfoList_.add(value);
        }

        private void clearServiceInfoList() {
            // The shared empty list is swapped in rather than clearing in place, so the old list
            // object is left as it was.
            serviceInfoList_ = emptyProtobufList();
        }
        private void removeServiceInfoList(int index) {
            ensureServiceInfoListIsMutable();
            serviceInfoList_.remove(index);
        }

        /**
         * An unmodifiable list is swapped for a mutable copy before any change. A list that is
         * already modifiable is changed in place.
         */
        private void ensureServiceInfoListIsMutable() {
            com.google.protobuf.Internal.ProtobufList<ServiceInfo> tmp = serviceInfoList_;
            if (!tmp.isModifiable()) {
                serviceInfoList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static ServiceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ServiceInfo.Builder newBuilder() {
            // Builders start from the default instance, so every field begins unset and type
            // begins at 1.
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on one stream.
         */
        public static ServiceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Fails with InvalidProtocolBufferException when the bytes are malformed or when the
         * parsed message lacks type.
         */
        public static ServiceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ServiceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @java.lang.Override
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceInfo();
                }
                case IS_INITIALIZED: {
                    // A memoized 1 or 0 answers without checking again. A non-null
                    // DEFAULT_INSTANCE means initialized and null means not.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // The answer is cached only when the caller asks for it, so a check made while
                    // the message is still changing is not frozen.
                    boolean shouldMemoize = (Boolean) arg0;
                    // type is the only field whose presence is checked. A message without it fails
                    // even if every other field is set.
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Nested entries are checked recursively, so one entry anywhere in the tree
                    // that lacks type makes the whole message uninitialized.
                    for (int index = 0; index < getServiceInfoListCount(); index++) {
                        if (!getServiceInfoList(index).isInitialized()) {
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
                case MAKE_IMMUTABLE: {
                    // Only the list needs freezing. The remaining fields are strings and
                    // primitives, which cannot change in place.
                    serviceInfoList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ServiceInfo other = (ServiceInfo) arg1;
                    serviceCode_ = visitor.visitString(hasServiceCode(), serviceCode_, other.hasServiceCode(),
                            other.serviceCode_);
                    serviceName_ = visitor.visitString(hasServiceName(), serviceName_, other.hasServiceName(),
                            other.serviceName_);
                    serviceSimpleName_ = visitor.visitString(hasServiceSimpleName(), serviceSimpleName_,
                            other.hasServiceSimpleName(), other.serviceSimpleName_);
                    versionCode_ = visitor.visitString(hasVersionCode(), versionCode_, other.hasVersionCode(),
                            other.versionCode_);
                    iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_, other.hasIconUrl(), other.iconUrl_);
                    categoryCode_ = visitor.visitString(hasCategoryCode(), categoryCode_, other.hasCategoryCode(),
                            other.categoryCode_);
                    categoryName_ = visitor.visitString(hasCategoryName(), categoryName_, other.hasCategoryName(),
                            other.categoryName_);
                    categoryIndex_ = visitor.visitInt(hasCategoryIndex(), categoryIndex_, other.hasCategoryIndex(),
                            other.categoryIndex_);
                    isExpired_ = visitor.visitInt(hasIsExpired(), isExpired_, other.hasIsExpired(), other.isExpired_);
                    isPromotion_ = visitor.visitBoolean(hasIsPromotion(), isPromotion_, other.hasIsPromotion(),
                            other.isPromotion_);
                    sort_ = visitor.visitInt(hasSort(), sort_, other.hasSort(), other.sort_);
                    display_ = visitor.visitBoolean(hasDisplay(), display_, other.hasDisplay(), other.display_);
                    displayNewLogo_ = visitor.visitBoolean(hasDisplayNewLogo(), displayNewLogo_,
                            other.hasDisplayNewLogo(), other.displayNewLogo_);
                    pluginPosition_ = visitor.visitString(hasPluginPosition(), pluginPosition_,
                            other.hasPluginPosition(), other.pluginPosition_);
                    expireStatus_ = visitor.visitInt(hasExpireStatus(), expireStatus_, other.hasExpireStatus(),
                            other.expireStatus_);
                    remainingDays_ = visitor.visitInt(hasRemainingDays(), remainingDays_, other.hasRemainingDays(),
                            other.remainingDays_);
                    type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
                    // For a merge, other's entries are appended after this message's own entries.
                    serviceInfoList_ = visitor.visitList(serviceInfoList_, other.serviceInfoList_);
                    // Presence bits are ORed only for a merge, so a field set on either side stays
                    // set. Other visitors leave bitField0_ unchanged.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is the field number shifted left three bits, ORed with the
                            // wire type. So 10 is field 1 length-delimited (1 << 3 | 2) and 64 is
                            // field 8 varint (8 << 3 | 0). A repeated tag for a singular field
                            // overwrites the earlier value, so the last one read wins.
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at end of input. Breaking out of the switch
                                // reaches done = true and ends the loop.
                                case 0:
                                    break;
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    continue;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceName_ = s;
                                    continue;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    serviceSimpleName_ = s;
                                    continue;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    versionCode_ = s;
                                    continue;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    iconUrl_ = s;
                                    continue;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    categoryCode_ = s;
                                    continue;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    categoryName_ = s;
                                    continue;
                                }
                                case 64:
                                    bitField0_ |= 0x00000080;
                                    // readUInt32 returns the raw 32 bits in a signed int, so a
                                    // wire value above 2147483647 shows up negative; 4294967295
                                    // reads back as -1. The same holds for every uint32 field
                                    // below.
                                    categoryIndex_ = input.readUInt32();
                                    continue;
                                case 72:
                                    bitField0_ |= 0x00000100;
                                    isExpired_ = input.readUInt32();
                                    continue;
                                case 80:
                                    bitField0_ |= 0x00000200;
                                    // Any nonzero varint reads as true.
                                    isPromotion_ = input.readBool();
                                    continue;
                                case 88:
                                    bitField0_ |= 0x00000400;
                                    sort_ = input.readUInt32();
                                    continue;
                                case 96:
                                    bitField0_ |= 0x00000800;
                                    display_ = input.readBool();
                                    continue;
                                case 104:
                                    bitField0_ |= 0x00001000;
                                    displayNewLogo_ = input.readBool();
                                    continue;
                                case 114: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00002000;
                                    pluginPosition_ = s;
                                    continue;
                                }
                                case 120:
                                    bitField0_ |= 0x00004000;
                                    expireStatus_ = input.readUInt32();
                                    continue;
                                case 128:
                                    bitField0_ |= 0x00008000;
                                    remainingDays_ = input.readUInt32();
                                    continue;
                                // Tag 136 is field 17 with wire type 0 (17 << 3 | 0). The varint
                                // is checked against GroupType before it is stored.
                                case 136: {
                                    int rawValue = input.readEnum();
                                    // unknown enum values are kept as unknown fields
                                    if (GroupType.forNumber(rawValue) == null) {
                                        // Field 17 is the number behind tag 136. When GroupType
                                        // does not know the number, type_ and its presence bit
                                        // stay as they were, so a message that never had a known
                                        // type keeps hasType() false and fails the initialization
                                        // check.
                                        super.mergeVarintField(17, rawValue);
                                        continue;
                                    }
                                    bitField0_ |= 0x00010000;
                                    type_ = rawValue;
                                    continue;
                                }
                                // Tag 146 is field 18, length-delimited. Each occurrence appends
                                // one nested ServiceInfo. The list is first copied when it is not
                                // modifiable, such as the shared empty list or a list frozen by
                                // MAKE_IMMUTABLE.
                                case 146: {
                                    if (!serviceInfoList_.isModifiable()) {
                                        serviceInfoList_ = GeneratedMessageLite.mutableCopy(serviceInfoList_);
                                    }
                                    serviceInfoList_.add(input.readMessage(parser(), extensionRegistry));
                                    continue;
                                }
                                default:
                                    // parseUnknownField keeps unrecognised fields and returns
                                    // false on an end-group tag, which ends this message the same
                                    // way end of input does.
                                    if (!parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    continue;
                            }
                            // Reached only by a break from the switch, because every handled field
                            // uses continue to read the next tag.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so callers can see what was
                            // read before the failure. The RuntimeException wrapper is needed
                            // because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into the protobuf exception type, so
                            // both paths carry the unfinished message in the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and the lock is taken only until
                    // the first parser exists.
                    com.google.protobuf.Parser<ServiceInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ServiceInfo>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Any method kind not handled above is rejected.
            throw new UnsupportedOperationException();
        }

    }

}
