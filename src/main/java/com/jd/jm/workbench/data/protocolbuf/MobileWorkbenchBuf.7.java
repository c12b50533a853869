package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Collections;
import java.util.List;

/**
 * Final holder class whose only members are the nested message and interface types.
 */
public final class MobileWorkbenchBuf {

    /**
     * Lite message type. Its Builder changes fields through the static helpers below instead of
     * calling setters on the instance itself.
     */
    public  static final class MobileCalendarResp extends
            GeneratedMessageLite<
                    MobileCalendarResp, MobileCalendarResp.Builder> implements
            MobileCalendarRespOrBuilder {

        // Static accessors through which the builder mutates its instance
        static void putItem(
                MobileCalendarResp instance,
                int index, MobileActivityItem value) {
            // Reached from Builder.setItems after copyOnWrite has run, so the instance written
            // here is not one already returned from build().
            instance.setItems(index, value);
        }

        static void putModuleName(
                MobileCalendarResp instance,
                String value) {
            instance.setModuleName(value);
        }

        static void putModuleNameBytes(
                MobileCalendarResp instance,
                ByteString value) {
            instance.setModuleNameBytes(value);
        }

        static void putMonth(
                MobileCalendarResp instance,
                String value) {
            instance.setMonth(value);
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<
                MobileCalendarResp, Builder>
                implements
                MobileCalendarRespOrBuilder{
            private Builder() {
                // Each builder starts from a fresh instance. The constructor is private, so
                // builders are created only by code inside MobileWorkbenchBuf.
                super(MobileCalendarResp.newInstance());
            }
            /**
             * Every mutator returns this so that calls can be chained.
             */
            public Builder addAllItems(
                    Iterable<? extends MobileActivityItem> value) {
                // copyOnWrite has to run before every change. Once build() has handed out the
                // current instance, it swaps in a private copy so that message never changes
                // afterwards. A setter without it would let later edits show up in messages
                // already returned.
                copyOnWrite();
                MobileCalendarResp.applyAllItems(instance, value);
                return this;
            }

            public Builder addItems(
                    MobileActivityItem value) {
                copyOnWrite();
                MobileCalendarResp.appendItem(instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                MobileCalendarResp.resetApi(instance);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                MobileCalendarResp.resetCode(instance);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                MobileCalendarResp.resetDesc(instance);
                return this;
            }

            public Builder clearDisplay() {
                copyOnWrite();
                MobileCalendarResp.resetDisplay(instance);
                return this;
            }

            public Builder clearItems() {
                copyOnWrite();
                MobileCalendarResp.resetItems(instance);
                return this;
            }

            public Builder clearModuleName() {
                copyOnWrite();
                MobileCalendarResp.resetModuleName(instance);
                return this;
            }

            public Builder clearMonth() {
                copyOnWrite();
                MobileCalendarResp.resetMonth(instance);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                MobileCalendarResp.resetParam(instance);
                return this;
            }

            public Builder clearProtocolId() {
                copyOnWrite();
                MobileCalendarResp.resetProtocolId(instance);
                return this;
            }

            @Override
            public String getApi() {
                // Getters read the current instance without calling copyOnWrite. They see every
                // change made so far and copy nothing.
                return instance.getApi();
            }

            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            @Override
            public boolean getDisplay() {
                return instance.getDisplay();
            }

            @Override
            public MobileActivityItem getItems(int index) {
                return instance.getItems(index);
            }

            @Override
            public int getItemsCount() {
                return instance.getItemsCount();
            }
            @Override
            public List<MobileActivityItem> getItemsList() {
                // The wrapper stops callers from editing the builder's list directly. Such an edit
                // would skip copyOnWrite and could alter a message that was already built.
                return Collections.unmodifiableList(
                        instance.getItemsList());
            }

            @Override
            public String getModuleName() {
                return instance.getModuleName();
            }

            @Override
            public ByteString
            getModuleNameBytes() {
                return instance.getModuleNameBytes();
            }

            @Override
            public String getMonth() {
                return instance.getMonth();
            }

            @Override
            public ByteString
            getMonthBytes() {
                return instance.getMonthBytes();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            @Override
            public String getProtocolId() {
                return instance.getProtocolId();
            }

            @Override
            public ByteString
            getProtocolIdBytes() {
                return instance.getProtocolIdBytes();
            }

            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public boolean hasDisplay() {
                return instance.hasDisplay();
            }

            @Override
            public boolean hasModuleName() {
                return instance.hasModuleName();
            }

            @Override
            public boolean hasMonth() {
                return instance.hasMonth();
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public boolean hasProtocolId() {
                return instance.hasProtocolId();
            }

            /**
             * As in every index-taking method here, index names a position in the current items
             * list.
             */
            public Builder removeItems(int index) {
                copyOnWrite();
                MobileCalendarResp.dropItem(instance, index);
                return this;
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.applyApi(instance, value);
                return this;
            }

            /**
             * The *Bytes setters take the field as raw bytes instead of a String. The matching
             * get*Bytes getter returns the same form.
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.applyApiBytes(instance, value);
                return this;
            }

            public Builder setCode(int value) {
                copyOnWrite();
                MobileCalendarResp.applyCode(instance, value);
                return this;
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.applyDesc(instance, value);
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.applyDescBytes(instance, value);
                return this;
            }

            public Builder setDisplay(boolean value) {
                copyOnWrite();
                MobileCalendarResp.applyDisplay(instance, value);
                return this;
            }

            public Builder setItems(
                    int index, MobileActivityItem value) {
                copyOnWrite();
                MobileCalendarResp.putItem(instance, index, value);
                return this;
            }

            public Builder setModuleName(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.putModuleName(instance, value);
                return this;
            }

            public Builder setModuleNameBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.putModuleNameBytes(instance, value);
                return this;
            }

            public Builder setMonth(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.putMonth(instance, value);
                return this;
            }

            public Builder setMonthBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.applyMonthBytes(instance, value);
                return this;
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.applyParam(instance, value);
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.applyParamBytes(instance, value);
                return this;
            }

            public Builder setProtocolId(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.applyProtocolId(instance, value);
                return this;
            }

            public Builder setProtocolIdBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.applyProtocolIdBytes(instance, value);
                return this;
            }

            public Builder addItems(
                    int index, MobileActivityItem value) {
                copyOnWrite();
                MobileCalendarResp.insertItem(instance, index, value);
                return this;
            }
            /**
             * Overloads taking a MobileActivityItem.Builder go through their own helpers, but they
             * still call copyOnWrite first like every other mutator.
             */
            public Builder setItems(
                    int index,
                    MobileActivityItem.Builder builderForValue) {
                copyOnWrite();
                MobileCalendarResp.replaceItemBuilder(instance, index, builderForValue);
                return this;
            }
            public Builder addItems(MobileActivityItem.Builder builderForValue) {
                copyOnWrite();
                MobileCalendarResp.appendItemBuilder(instance, builderForValue);
                return this;
            }
            public Builder addItems(
                    int index,
                    MobileActivityItem.Builder builderForValue) {
                copyOnWrite();
                MobileCalendarResp.insertItemBuilder(instance, index, builderForValue);
                return this;
            }
        }
    }

    /**
     * Implemented by both the message and its Builder, so read-only code can accept either one.
     * Each single-valued field pairs has* with get*, and has* separates an unset field from one
     * that holds its default value. items is a list field, so it has no has*, only count, index
     * and list access.
     */
    public interface MobileCalendarRespOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        ByteString
        getDescBytes();

        List<MobileActivityItem>
        getItemsList();
        MobileActivityItem getItems(int index);
        int getItemsCount();

        boolean hasProtocolId();
        String getProtocolId();
        ByteString
        getProtocolIdBytes();

        boolean hasApi();
        String getApi();
        ByteString
        getApiBytes();

        boolean hasParam();
        String getParam();
        ByteString
        getParamBytes();

        boolean hasDisplay();
        boolean getDisplay();

        boolean hasModuleName();
        String getModuleName();
        ByteString
        getModuleNameBytes();

        boolean hasMonth();
        String getMonth();
        ByteString
        getMonthBytes();
    }
}
