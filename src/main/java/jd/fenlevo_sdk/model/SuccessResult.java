package jd.fenlevo_sdk.model;

/**
 * What a successful sign-in SDK step answers: a number, a text, and for company sign-in its result.
 */
public class SuccessResult {
    private int intVal;
    private String strVal;
    private CompanyLoginResult companyLoginResult;
    private CompanyRegistResult companyRegistResult;

    public int getIntVal() {
        return intVal;
    }

    public void setIntVal(int intVal) {
        this.intVal = intVal;
    }

    public String getStrVal() {
        return strVal;
    }

    public void setStrVal(String strVal) {
        this.strVal = strVal;
    }

    public CompanyLoginResult getCompanyLoginResult() {
        return companyLoginResult;
    }

    public void setCompanyLoginResult(CompanyLoginResult companyLoginResult) {
        this.companyLoginResult = companyLoginResult;
    }

    public CompanyRegistResult getCompanyRegistResult() {
        return companyRegistResult;
    }

    public void setCompanyRegistResult(CompanyRegistResult companyRegistResult) {
        this.companyRegistResult = companyRegistResult;
    }
}
