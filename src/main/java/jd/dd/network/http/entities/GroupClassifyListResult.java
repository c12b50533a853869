package jd.dd.network.http.entities;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupClassify;

/**
 * The answer of getChatGroupList: the gateway code and the group classifications.
 */
public class GroupClassifyListResult {
    public String code;
    public String msg;
    public List<TbGroupClassify> data;

    @Override
    public String toString() {
        return "GroupClassifyListResult{code=" + code + ", msg=" + msg + "}";
    }
}
