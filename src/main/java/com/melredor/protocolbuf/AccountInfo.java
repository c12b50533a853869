package com.melredor.protocolbuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protocol buffer lite classes of the account info answer over the long connection (cmd 2200007):
 * groups of key/value rows, each group with its title. Written from the shop info screen's reader.
 */
public final class AccountInfo {
    private AccountInfo() {
    }

    /** Reads a message's fields; false when the tag ends it. */
    private interface FieldReader {
        boolean read(int tag, CodedInputStream input) throws IOException;
    }

    private static void readAll(GeneratedMessageLite<?, ?> message, CodedInputStream input, FieldReader reader) {
        try {
            int tag;
            while ((tag = input.readTag()) != 0 && reader.read(tag, input)) {
            }
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(message));
        } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(message));
        }
    }

    /** One row: {@code key = 1, value = 2, api = 3, param = 4, mtaId = 5}. */
    public static final class AccountInfoBody extends GeneratedMessageLite<AccountInfoBody, AccountInfoBody.Builder> {
        private static final AccountInfoBody DEFAULT_INSTANCE = new AccountInfoBody();
        private final String[] fields = {"", "", "", "", ""};

        public String getKey() {
            return fields[0];
        }

        public String getValue() {
            return fields[1];
        }

        public String getApi() {
            return fields[2];
        }

        public String getParam() {
            return fields[3];
        }

        public String getMtaId() {
            return fields[4];
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < fields.length; i++) {
                if (!fields[i].isEmpty()) output.writeString(i + 1, fields[i]);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            for (int i = 0; i < fields.length; i++) {
                if (!fields[i].isEmpty()) size += CodedOutputStream.computeStringSize(i + 1, fields[i]);
            }
            return size;
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AccountInfoBody();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                case MERGE_FROM_STREAM:
                    readAll(this, (CodedInputStream) arg0, (tag, input) -> {
                        int field = tag >>> 3;
                        if ((tag & 7) == 2 && field >= 1 && field <= fields.length) {
                            fields[field - 1] = input.readString();
                            return true;
                        }
                        return input.skipField(tag);
                    });
                    return null;
                default:
                    return null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AccountInfoBody, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    /** One group: {@code title = 1, repeated AccountInfoBody infoBodyList = 2}. */
    public static final class AccountInfoGroup extends GeneratedMessageLite<AccountInfoGroup, AccountInfoGroup.Builder> {
        private static final AccountInfoGroup DEFAULT_INSTANCE = new AccountInfoGroup();
        private String title = "";
        private final List<AccountInfoBody> infoBodyList = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<AccountInfoBody> getInfoBodyListList() {
            return Collections.unmodifiableList(infoBodyList);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!title.isEmpty()) output.writeString(1, title);
            for (AccountInfoBody body : infoBodyList) output.writeMessage(2, body);
        }

        @Override
        public int getSerializedSize() {
            int size = title.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, title);
            for (AccountInfoBody body : infoBodyList) size += CodedOutputStream.computeMessageSize(2, body);
            return size;
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AccountInfoGroup();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                case MERGE_FROM_STREAM:
                    readAll(this, (CodedInputStream) arg0, (tag, input) -> {
                        if (tag == 10) {
                            title = input.readString();
                        } else if (tag == 18) {
                            infoBodyList.add(input.readMessage(AccountInfoBody.DEFAULT_INSTANCE.getParserForType(), null));
                        } else {
                            return input.skipField(tag);
                        }
                        return true;
                    });
                    return null;
                default:
                    return null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AccountInfoGroup, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    /** The answer: {@code code = 1, desc = 2, repeated AccountInfoGroup infoList = 3}. */
    public static final class AccountInfoResp extends GeneratedMessageLite<AccountInfoResp, AccountInfoResp.Builder> {
        private static final AccountInfoResp DEFAULT_INSTANCE = new AccountInfoResp();
        private int code;
        private String desc = "";
        private final List<AccountInfoGroup> infoList = new ArrayList<>();

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public List<AccountInfoGroup> getInfoListList() {
            return Collections.unmodifiableList(infoList);
        }

        public static AccountInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (code != 0) output.writeUInt32(1, code);
            if (!desc.isEmpty()) output.writeString(2, desc);
            for (AccountInfoGroup group : infoList) output.writeMessage(3, group);
        }

        @Override
        public int getSerializedSize() {
            int size = code == 0 ? 0 : CodedOutputStream.computeUInt32Size(1, code);
            if (!desc.isEmpty()) size += CodedOutputStream.computeStringSize(2, desc);
            for (AccountInfoGroup group : infoList) size += CodedOutputStream.computeMessageSize(3, group);
            return size;
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AccountInfoResp();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                case MERGE_FROM_STREAM:
                    readAll(this, (CodedInputStream) arg0, (tag, input) -> {
                        if (tag == 8) {
                            code = input.readUInt32();
                        } else if (tag == 18) {
                            desc = input.readString();
                        } else if (tag == 26) {
                            infoList.add(input.readMessage(AccountInfoGroup.DEFAULT_INSTANCE.getParserForType(), null));
                        } else {
                            return input.skipField(tag);
                        }
                        return true;
                    });
                    return null;
                default:
                    return null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AccountInfoResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
}
