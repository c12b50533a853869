/*
 * Keeps quick-reply phrase groups for a user pin in one TbPhase table and in memory. Each row
 * holds both group fields and phrase fields. A group with no phrases is stored as a row carrying
 * only group fields. Static save methods flatten DDMallShortCutsGroup and child trees into such
 * rows, and the query methods rebuild the trees by grouping rows on groupid. phaseType keeps
 * separate row sets apart. The singleton instance also holds three per-pid caches that never touch
 * the database.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.database.DbHandler;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * Combines static database helpers, which hold no state, with one shared instance whose three
 * caches are keyed by pid and safe for concurrent put and get.
 */
public class QuickReplyDBHelper {

    private static final String TAG = "QuickReplyDBHelper";

    /**
     * Returns the single instance, which the nested Holder class creates on first access.
     */
    public synchronized static QuickReplyDBHelper getInstance() {
        return QuickReplyDBHelper.Holder.SINSTANCE;
    }

    /**
     * Each value is a new list built by setQuickReply, so adding or removing groups in the
     * caller's list later does not change the cached list.
     */
    private final ConcurrentHashMap<String,List<DDMallShortCutsGroup>> mQuickReply = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String,List<DDMallShortCutsGroup>> mTeamQuickReply = new ConcurrentHashMap<>();
    /**
     * Card groups are stored sorted by order, and every child in them is stamped with phaseType 2.
     */
    private final ConcurrentHashMap<String, List<DDMallShortCutsGroup>> mCardQuickReply = new ConcurrentHashMap<>();

    private static class Holder {
        private static final QuickReplyDBHelper SINSTANCE = new QuickReplyDBHelper();
    }

    private QuickReplyDBHelper() {
    }

    /**
     * Looks up the per-user handler on every call; methods that use several statements fetch it
     * again each time.
     */
    private static DbHandler db(String mypin) {
        return DbHandler.getInstance(mypin);
    }

    /**
     * No phaseType condition is applied, so matching rows of every type are removed.
     */
    public static void deleteAPhase(String mypin, int gid, int phaseid) {
        try {
            db(mypin).delete(TbPhase.class,WhereBuilder.b(
                    "mypin", "=", mypin).and("groupid",
                    "=", gid).and("phaseid", "=", phaseid));
        } catch (Exception e) {
            // Errors are only logged, so callers cannot tell a failed delete from a successful
            // one.
            LogUtils.e("TAG",e.getMessage());
        }
    }

    /**
     * Delegates with phaseType 0, removing the group row and all phrase rows that share this
     * groupid.
     */
    public static void deleteAPhaseGroup(String mypin, int phaseGroupId) {
        deletePhaseGroup(mypin, phaseGroupId, 0);
    }

    /**
     * 删除全部
     */
    public static void deleteAllPhases(String mypin,int phaseType) {
        try {
            // An empty pin returns before any handler is looked up.
            if (TextUtils.isEmpty(mypin)) {
                return;
            }
            db(mypin).delete(TbPhase.class, WhereBuilder.b(
                    "mypin", "=", mypin).and("phaseType", "=", phaseType));
        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
    }

    /**
     * Same match as deleteAPhase, but limited to rows of the given phaseType.
     */
    public static void deletePhase(String mypin, int gid, int pid,int phaseType) {
        try {
            db(mypin).delete(TbPhase.class,WhereBuilder.b(
                    "mypin", "=", mypin).and("groupid",
                    "=", gid).and("phaseType","=",phaseType).and(
                    "phaseid", "=", pid));
        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
    }

    /**
     * Matching on groupid alone removes the group-only row and every phrase row of the group
     * together.
     */
    public static void deletePhaseGroup(String mypin, int phaseGroupId,int phaseType) {
        try {
            db(mypin).delete(TbPhase.class,
                    WhereBuilder.b("mypin", "=", mypin)
                            .and("phaseType","=",phaseType)
                            .and("groupid", "=", phaseGroupId));
        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
    }

    /**
     *  查询全部
     */
    public static ArrayList<DDMallShortCutsGroup> queryAllPhases(
            String mypin,int isTeamPhase) {
        // Rows come back ordered by groupid, so the rows of one group are adjacent, and a new
        // group is opened whenever groupid differs from the last one seen. gid starts at -1 so the
        // first row opens a group. For example, groupids 3, 3, 5 give two groups.
        DDMallShortCutsGroup phaseGroup = null;
        try {
            int gid = -1;
            List<TbPhase> templateList = db(mypin).findAll(
                    Selector.from(TbPhase.class).where("mypin", "=",mypin)
                            .and("phaseType", "=", isTeamPhase)
                            .orderBy("groupid"));
            ArrayList<DDMallShortCutsGroup> result = new ArrayList<DDMallShortCutsGroup>();
            if (CollectionUtils.isListNotEmpty(templateList)) {
                for (TbPhase t : templateList) {
                    if (t == null) {
                        continue;
                    }
                    // 添加组
                    if (t.groupid != gid) {
                        phaseGroup = new DDMallShortCutsGroup();
                        phaseGroup.groupid = t.groupid;
                        phaseGroup.groupName = t.group_name;
                        phaseGroup.isExpandGroup = t.group_is_expand;
                        phaseGroup.order = t.group_order;
                        phaseGroup.sps = new ArrayList<DDMallShortCutsChild>();
                        gid = t.groupid;
                        result.add(phaseGroup);
                    }
                    // 添加子条目
                    if (phaseGroup != null && !TextUtils.isEmpty(t.phase_name)) {
                        DDMallShortCutsChild child = new DDMallShortCutsChild();
                        child.phaseid = t.phaseid;
                        child.content = t.phase_name;
                        child.remark = t.phase_remark;
                        child.order = t.phase_order;
                        child.imagesURL = t.imagesURL;
                        phaseGroup.sps.add(child);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            LogUtils.e("TAG", "queryAllPhases error: " + e.getMessage());
        }
        // Any failure yields an empty list, so callers never get null from this method.
        return new ArrayList<>();
    }

    public static ArrayList<DDMallShortCutsGroup> queryCardPhases(String myPin,int phaseType){
        try {
            List<TbPhase> templateList = db(myPin).findAll(
                    Selector.from(TbPhase.class).where("mypin", "=",myPin)
                            .and("phaseType", "=", phaseType)
                            .orderBy("group_order", false)
                            .orderBy("phase_order", false));
            return handleQueryCardResult(templateList);

        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Groups are found by map lookup rather than by adjacency, so the rows need not be sorted by
     * groupid. Children keep the query's row order within each group. The returned group order is
     * the HashMap's iteration order.
     */
    private static ArrayList<DDMallShortCutsGroup> handleQueryCardResult(List<TbPhase> templateList){
        DDMallShortCutsGroup phaseGroup;
        ArrayList<DDMallShortCutsGroup> result = new ArrayList<>();
        if (templateList == null || templateList.isEmpty()){
            return result;
        }
        Map<Integer,DDMallShortCutsGroup> groupMap= new HashMap<>();

        if (CollectionUtils.isListNotEmpty(templateList)) {
            for (TbPhase t : templateList) {
                if (t == null) {
                    continue;
                }
                // 添加组 groupMap不包含key为 t.groupid 的数据，那么认为是新组
                phaseGroup = groupMap.get(t.groupid);
                if (phaseGroup == null) {
                    phaseGroup = new DDMallShortCutsGroup();
                    phaseGroup.groupid = t.groupid;
                    phaseGroup.groupName = t.group_name;
                    phaseGroup.isExpandGroup = t.group_is_expand;
                    phaseGroup.order = t.group_order;
                    phaseGroup.sps = new ArrayList<DDMallShortCutsChild>();
                    groupMap.put(t.groupid,phaseGroup);
                }
                // 添加子条目
                if (!TextUtils.isEmpty(t.phase_name)) {
                    DDMallShortCutsChild child = new DDMallShortCutsChild();
                    child.phaseid = t.phaseid;
                    child.content = t.phase_name;
                    child.remark = t.phase_remark;
                    child.order = t.phase_order;
                    child.imagesURL = t.imagesURL;
                    child.phaseType = t.phaseType;
                    child.cardName = t.cardName;
                    child.imageHeight = t.imageHeight;
                    child.imageWidth = t.imageWidth;
                    child.groupId = t.groupid;
                    phaseGroup.sps.add(child);
                }
            }
        }
        result.addAll(groupMap.values());
        return result;
    }

    /**
     * Inserts the row, or overwrites the existing one that has the same groupid and phaseid with
     * phaseType 0. A missing mypin on the row is filled from the argument first.
     */
    public static void saveAPhaseGroup(String mypin,TbPhase phase){
        if (phase == null ){
            return;
        }
        if (TextUtils.isEmpty(phase.mypin)){
            phase.mypin = mypin;
        }
        try {
            TbPhase other = db(mypin).findFirst(
                    Selector.from(TbPhase.class).where("groupid", "=", phase.groupid)
                            .and("phaseType","=",0)
                            .and("phaseid","=",phase.phaseid));
            if (other == null){
                db(mypin).save(phase);
            } else {
                // Copying the stored primary key makes update overwrite that row instead of
                // targeting a row that does not exist.
                phase.id = other.id;
                db(mypin).update(phase);
            }

        } catch (Exception e) {
            LogUtils.e("TAG", e.getMessage());
        }
    }

    /**
     * 保存所有模板
     */
    public static void saveAllPhases(String mypin, int isTeamPhase,List<DDMallShortCutsGroup> data) {
        if (data == null) {
            return;
        }
        try {
            // All inserts run inside one transaction. A group with no children becomes one
            // group-only row. Otherwise, the group row is written when the child at index 0 is
            // reached, followed by one row per non-null child. Nothing is deleted first.
            db(mypin).beginTransaction();
            for (DDMallShortCutsGroup phaseGroup : data) {
                if (phaseGroup == null ){
                    continue;
                }
                List<DDMallShortCutsChild> pIds = phaseGroup.sps;
                if (null == pIds || pIds.size() <= 0) {
                    saveNewPhaseGroup(mypin, isTeamPhase,phaseGroup);
                } else {
                    for (DDMallShortCutsChild phase : phaseGroup.sps) {
                        if (phase == null) {
                            continue;
                        }
                        if (phaseGroup.sps.indexOf(phase) == 0){
                            saveNewPhaseGroup(mypin, isTeamPhase,phaseGroup);
                        }
                        TbPhase dbPhase = new TbPhase();
                        dbPhase.mypin = mypin;
                        dbPhase.phaseType = isTeamPhase;
                        // Phrase rows repeat the group name and expand flag but do not set
                        // group_order. Only the group row written by saveNewPhaseGroup records it.
                        dbPhase.groupid = phaseGroup.groupid;
                        dbPhase.group_name = phaseGroup.groupName;
                        dbPhase.group_is_expand = phaseGroup.isExpandGroup;

                        dbPhase.phaseid = phase.phaseid;
                        dbPhase.phase_name = phase.content;
                        dbPhase.phase_remark = phase.remark;
                        dbPhase.phase_order = phase.order;
                        dbPhase.imagesURL = phase.imagesURL;
                        dbPhase.cardName = phase.cardName;
                        dbPhase.imageHeight = phase.imageHeight;
                        dbPhase.imageWidth = phase.imageWidth;
                        db(mypin).save(dbPhase);
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.e("TAG", e.getMessage());
        } finally {
            db(mypin).setTransactionSuccessful();
            db(mypin).endTransaction();
        }
    }

    /**
     * Writes a row with group fields only and no phase_name, which the query methods read as a
     * group header with no child.
     */
    private static void saveNewPhaseGroup(String mypin, int isTeamPhase, DDMallShortCutsGroup phaseGroup)
            throws DbException {
        TbPhase dbPhase = new TbPhase();
        dbPhase.mypin = mypin;
        dbPhase.phaseType = isTeamPhase;
        dbPhase.groupid = phaseGroup.groupid;
        dbPhase.group_order = phaseGroup.order;
        dbPhase.group_name = phaseGroup.groupName;
        dbPhase.group_is_expand = phaseGroup.isExpandGroup;
        db(mypin).save(dbPhase);
    }

    public static void saveOrUpdatePhase(String myPin,int type, DDMallShortCutsChild phase){
        try {
            // Both ids must be positive, otherwise nothing is written.
            if (phase == null || phase.phaseid<=0 || phase.groupId <= 0) {
                LogUtils.e(TAG, "saveOrUpdatePhase data invalid");
                return;
            }
            // The lookup ignores phaseType, so an existing row of any type with this groupid,
            // phaseid and pin is updated in place and keeps its own type.
            TbPhase oldPhase = db(myPin).findFirst(
                    Selector.from(TbPhase.class).where("groupid", "=", phase.groupId)
                            .and("phaseid","=", phase.phaseid)
                            .and("mypin", "=", myPin));
            if (oldPhase == null){
               TbPhase newPhase = getNewPhase(myPin,type,phase);
                db(myPin).save(newPhase);
            } else {
                updatePhase(myPin,phase,oldPhase);
            }
        } catch (Exception ex){
            LogUtils.e(TAG,"saveOrUpdatePhaseGroup error",ex);
        }
    }

    /**
     * Builds a phrase row from the child, using its own groupId. Group name, order and expand flag
     * are not filled here.
     */
    private static TbPhase getNewPhase(String myPin,int type,DDMallShortCutsChild phase)
            throws DbException {
        TbPhase dbPhase = new TbPhase();
        dbPhase.mypin = myPin;
        dbPhase.phaseType = type;

        dbPhase.groupid = phase.groupId;

        dbPhase.phaseid = phase.phaseid;
        dbPhase.phase_name = phase.content;
        dbPhase.phase_remark = phase.remark;
        dbPhase.phase_order = phase.order;
        dbPhase.imagesURL = phase.imagesURL;
        return dbPhase;
    }

    /**
     * Only the name, remark, order and image fields are overwritten. Type and group columns keep
     * their stored values, and oldPhase's identity selects the row to update.
     */
    private static void updatePhase(String myPin,DDMallShortCutsChild phase,TbPhase oldPhase)
            throws DbException {

        oldPhase.phase_name = phase.content;
        oldPhase.phase_remark = phase.remark;
        oldPhase.phase_order = phase.order;
        oldPhase.imagesURL = phase.imagesURL;
        db(myPin).update(oldPhase);
    }

    /**
     * A group with no stored rows gets a new group-only row. Otherwise, every row of the group is
     * updated, because each phrase row duplicates group_name and group_order. For example, a group
     * with one header and two phrases causes three updates.
     */
    public static void saveOrUpdatePhaseGroup(String myPin,int phaseType,DDMallShortCutsGroup group){
        try {
            if (myPin == null || group == null ||group.groupid<=0) {
                LogUtils.e(TAG, "saveOrUpdatePhaseGroup data invalid");
                return;
            }
            List<TbPhase> oldGroup = db(myPin).findAll(
                    Selector.from(TbPhase.class).where("groupid", "=", group.groupid)
                            .and("phaseType", "=", phaseType)
                            .and("mypin", "=", myPin));
            if (CollectionUtils.isListEmpty(oldGroup)){
                // The expand flag is not set in this branch; the existing branch also leaves it
                // unchanged.
                saveNewPhaseGroup(myPin,phaseType,group);
            } else {
                for (TbPhase phase: oldGroup) {
                    phase.group_name =group.groupName;
                    phase.group_order = group.order;
                    db(myPin).update(phase);
                }
            }
        } catch (Exception ex){
            LogUtils.e(TAG,"saveOrUpdatePhaseGroup error",ex);
        }
    }


    public static void updateAGroupIsExpand(String mypin,
                                            int gid, boolean isExpand) {
        // quotes in the pin are doubled so the SQL literal stays intact
        String safePin = mypin == null ? null : mypin.replace("'", "''");
        // Writes 1 or 0 into group_is_expand on every row of the group. The handler is still
        // chosen by the unescaped pin.
        String s = String.format("UPDATE %s SET group_is_expand = '%s' WHERE mypin = '%s' AND groupid = '%s'",
                TableUtils.getTableName(TbPhase.class),
                isExpand ? 1 : 0, safePin,
                gid);
        try {
            db(mypin).execNonQuery(s);
        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
    }

    public static void updateAPhase(String mypin, int gid, int pid,
                                    String pname, String remark,String url) {
        try {
            // Only phaseType 0 rows are searched. If none matches, the exception from the
            // assignments below is caught and logged, and nothing changes.
            TbPhase p = db(mypin).findFirst(
                    Selector.from(TbPhase.class).where("groupid", "=",gid)
                            .and("mypin", "=", mypin)
                            .and("phaseType", "=",0)
                            .and("phaseid", "=",pid));
            p.phase_name = pname;
            p.phase_remark = remark;
            p.imagesURL = url;
            db(mypin).update(p);
        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
    }

    public static void updateAPhaseGroup(String mypin,int gid,String pname){
        try {
            // Only the first matching row gets the new group_name. Any other rows of the group
            // keep their stored name.
            TbPhase p = db(mypin).findFirst(
                    Selector.from(TbPhase.class).where("groupid", "=",gid)
                            .and("phaseType","=",0)
                            .and("mypin", "=", mypin));
            p.group_name = pname;
            db(mypin).update(p);
        } catch (Exception e) {
            LogUtils.e("TAG",e.getMessage());
        }
    }

    /**
     * Returns null for an empty pid or a pid never set. Otherwise it returns the cached list
     * itself, so changes the caller makes to it reach the cache.
     */
    public List<DDMallShortCutsGroup> getQuickReply(String pid){
        if (TextUtils.isEmpty(pid)){
            return null;
        }
        return mQuickReply.get(pid);
    }
    public void setQuickReply(String pid,List<DDMallShortCutsGroup> quickReply){
        if (TextUtils.isEmpty(pid)){
            return ;
        }
        // The copy is shallow: the group objects are shared with the caller. Null or empty input
        // stores an empty list, so a later get returns an empty list, not null.
        List<DDMallShortCutsGroup> data = new ArrayList<>();
        if (CollectionUtils.isListNotEmpty(quickReply)){
            data.addAll(quickReply);
        }
        mQuickReply.put(pid,data);
    }

    public List<DDMallShortCutsGroup> getTeamQuickReply(String pid){
        if (TextUtils.isEmpty(pid)){
            return null;
        }
        return mTeamQuickReply.get(pid);
    }
    /**
     * Same copy-and-store rule as setQuickReply, applied to the team cache.
     */
    public void setTeamQuickReply(String pid, List<DDMallShortCutsGroup> teamQuickReply){
        if (TextUtils.isEmpty(pid)){
            return ;
        }
        List<DDMallShortCutsGroup> data = new ArrayList<>();
        if (CollectionUtils.isListNotEmpty(teamQuickReply)){
            data.addAll(teamQuickReply);
        }
        mTeamQuickReply.put(pid,data);
    }

    public List<DDMallShortCutsGroup> getCardQuickReply(String pid){
        if (TextUtils.isEmpty(pid)){
            return null;
        }
        return mCardQuickReply.get(pid);
    }
    /**
     * The caller's list is sorted in place before copying. The children are then stamped with
     * phaseType 2 on the shared objects, so the caller's groups change as well.
     */
    public void setCardQuickReply(String pid,List<DDMallShortCutsGroup> cardQuickReply){
        if (TextUtils.isEmpty(pid)){
            return ;
        }
        List<DDMallShortCutsGroup> data = new ArrayList<>();
        if (CollectionUtils.isListNotEmpty(cardQuickReply)){
            sortDDMallShortCutsGroupByOrder(cardQuickReply);
            data.addAll(cardQuickReply);
        }
        addCardPhaseType(data);
        mCardQuickReply.put(pid,data);
    }

    /**
     * Sorts ascending by getOrder through subtraction. For example, orders 5, 1, 3 become 1, 3, 5.
     * Collections.sort keeps equal orders in their existing sequence.
     */
    private static void sortDDMallShortCutsGroupByOrder(List<DDMallShortCutsGroup> groups){
        if (groups == null || groups.isEmpty()){
            return;
        }
        Collections.sort(groups,
                (o1, o2) -> o1.getOrder()-o2.getOrder());
    }

    /**
     * Each non-null group must have a non-null sps list, since it is iterated without a check.
     */
    private static void addCardPhaseType(List<DDMallShortCutsGroup> groups){
        for (DDMallShortCutsGroup group: groups) {
            if (group == null){
                continue;
            }
            for (DDMallShortCutsChild child:group.sps) {
                if (child == null){
                    continue;
                }
                child.phaseType = 2;
            }
        }
    }
}
