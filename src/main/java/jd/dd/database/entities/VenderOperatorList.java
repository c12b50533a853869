package jd.dd.database.entities;

import java.util.List;

/**
 * The shop's purchaser relations as the gateway answers them (written from the organization list,
 * which keeps each purchaser code as a user of its operator group): count and
 * purchaserRelationList.
 */
public class VenderOperatorList {

    private int count;
    private List<PurchaserRelationListBean> purchaserRelationList;

    public int getCount() {
        return count;
    }

    public List<PurchaserRelationListBean> getPurchaserRelationList() {
        return purchaserRelationList;
    }

    public static class PurchaserRelationListBean {
        private String purchaserCode;

        public String getPurchaserCode() {
            return purchaserCode;
        }
    }
}
