package com.jd.jmworkstation.data.protocolbuf;

/**
 * The shop data answers of the older workbench's shop data card (absent from the tree, written as
 * LoginBuf was, with what the card reads): the shop's data was fetched (14001, 14004), the
 * indicators' order saved (14005), an indicator shown or hidden (14006); and those of its shop notice
 * card: the notice modules were fetched (12001), the notices' order saved (12002), a notice shown or
 * hidden (12003); each with its code (1 done) and desc.
 */
public final class WorkstationUserConfigBuf {

    private WorkstationUserConfigBuf() {
    }

    public static class MobileSzShopDataResp extends AuthorityBuf.Resp {
        public MobileSzShopDataResp(int code, String desc) {
            super(code, desc);
        }
    }

    public static class SzMobileShopDataQueryResp extends AuthorityBuf.Resp {
        public SzMobileShopDataQueryResp(int code, String desc) {
            super(code, desc);
        }
    }

    public static class SzMobileShopDataSortResp extends AuthorityBuf.Resp {
        public SzMobileShopDataSortResp(int code, String desc) {
            super(code, desc);
        }
    }

    public static class SzMobileShopDataUpdateResp extends AuthorityBuf.Resp {
        public SzMobileShopDataUpdateResp(int code, String desc) {
            super(code, desc);
        }
    }

    public static class MobileShopNotifyResp extends AuthorityBuf.Resp {
        public MobileShopNotifyResp(int code, String desc) {
            super(code, desc);
        }
    }

    public static class MobileShopNotifySortResp extends AuthorityBuf.Resp {
        public MobileShopNotifySortResp(int code, String desc) {
            super(code, desc);
        }
    }

    public static class MobileShopNotifyUpdateResp extends AuthorityBuf.Resp {
        public MobileShopNotifyUpdateResp(int code, String desc) {
            super(code, desc);
        }
    }
}
