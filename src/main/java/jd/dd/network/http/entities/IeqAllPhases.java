package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * The quick phrases' answer (written from its readers: TGetAllPhase, TGetAllPhaseOld, the quick-reply
 * presenters and screens): the account's phrase groups, each with its phrases.
 */
public class IeqAllPhases implements Serializable {

    @Expose
    @SerializedName("groups")
    public List<DDMallShortCutsGroup> groups;
}
