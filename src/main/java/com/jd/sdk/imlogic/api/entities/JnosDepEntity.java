/*
 * One department record from the organization service. JnosDepartments lists these records and
 * users carry them, and JnosUserEntity.convert uses fullName as a card's department.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JnosDepEntity implements Serializable {

    @Expose
    @SerializedName(value = "fullName")
    public String fullName;

    /* 部门id */
    @Expose
    @SerializedName(value = "id")
    public long id;

    @Expose
    @SerializedName(value = "manager")
    public String manager;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "parentId")
    public long parentId;


}
