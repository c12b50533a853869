package jd.dd.database.entities;

/**
 * The shop's operator as the gateway answers it (written from the organization list, which keeps
 * the operator as the one user of its operator group): venderOperatorVO with erpId and popName.
 */
public class VenderOperatorResult {

    private VenderOperatorVOBean venderOperatorVO;

    public VenderOperatorVOBean getVenderOperatorVO() {
        return venderOperatorVO;
    }

    public static class VenderOperatorVOBean {
        private String erpId;
        private String popName;

        public String getErpId() {
            return erpId;
        }

        public String getPopName() {
            return popName;
        }
    }
}
