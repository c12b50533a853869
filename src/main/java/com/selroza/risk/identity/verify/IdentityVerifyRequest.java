/*
 * Serializable request body that pairs IdentityVerifyParams with a type string, exposed both as
 * public fields and through accessors, with a toString that prints both.
 */
package com.selroza.risk.identity.verify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdentityVerifyRequest implements Serializable {

  static final long serialVersionUID = -2310521721610967342L;

  /**
   * Gson reads and writes this field under the JSON key IdentityParams, while type keeps its own
   * field name as its key.
   */
  @SerializedName("IdentityParams")
  public IdentityVerifyParams identityVerifyParams;

  public String type;

  public IdentityVerifyParams getIdentityVerifyParams() {
    return identityVerifyParams;
  }

  public String getType() {
    return type;
  }

  public void setIdentityVerifyParams(IdentityVerifyParams identityVerifyParams) {
    this.identityVerifyParams = identityVerifyParams;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "IdentityVerifyRequest{" +
        "identityParams=" + identityVerifyParams +
        ", type='" + type + '\'' +
        '}';
  }
}
