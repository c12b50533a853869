package jd.dd.contentproviders.data.entity;

/**
 * A contact label (roster group) of a signed-in account: a row of the contact label table.
 * kind 0 with attr 1 is a system label (such as the blacklist).
 */
public class LabelEntity extends BaseEntity {

    private String mypin;
    private String labelId;
    private String name;
    private int kind;
    private int attr;
    private long seq;
    private long ver;

    public LabelEntity(String mypin) {
        this.mypin = mypin;
    }

    public LabelEntity(String mypin, String labelId) {
        this(mypin);
        this.labelId = labelId;
    }

    public String getMypin() {
        return mypin;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getAttr() {
        return attr;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "LabelEntity{mypin='" + mypin + "', labelId='" + labelId + "', name='" + name + "', kind=" + kind
                + ", attr=" + attr + ", seq=" + seq + ", ver=" + ver + '}';
    }
}
