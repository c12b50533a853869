/*
 * Serializable holder of one user's login fields, all public and mutable. The fixed
 * serialVersionUID keeps the stream identity stable when the class changes. toString joins most
 * fields but leaves out status, loginToken, svt and isForceChangeStatus.
 */
package jd.dd.waiter;

import java.io.Serializable;

public final class UserInfo implements Serializable {
	private static final long serialVersionUID = -473506597581815279L;
	public String a2;
	public String aid;
	public String datetime;
	public boolean isForceChangeStatus;
	public String loginToken;
	public String pin;
	public int presence;
	public String pwd;
	public int status;
	public String svt;
	public String waiterLevel;
	public String waiterType;
	
	@Override
	public String toString(){
        return "[UserInfo]"  +
                " pin : " + pin +
                ",aid : " + aid +
                ",pwd : " + pwd +
                ",a2 : " + a2 +
                ",datatime : " + datetime +
                ",presence : " + presence +
                ",waiterType : " + waiterType +
                ",waiterLevel : " + waiterLevel;
	}
}
