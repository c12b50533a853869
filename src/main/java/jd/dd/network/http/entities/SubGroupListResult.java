package jd.dd.network.http.entities;

import java.util.List;

/**
 * The answer of getSubGroupList: one page of the groups of a group classification.
 */
public class SubGroupListResult {
    public String code;
    public String msg;
    public data data;

    public static class data {
        public int page;
        public boolean hasNextPage;
        public List<SubGroup> subGroupData;
    }

    public static class SubGroup {
        public String gid;
        public String name;
        public String avatar;
        public long curUserNum;
        public long maxUserNum;
        public String identity;
    }

    @Override
    public String toString() {
        return "SubGroupListResult{code=" + code + ", msg=" + msg + "}";
    }
}
