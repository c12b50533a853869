package jd.dd.contentproviders.columns;

/**
 * Column names of the contact label (roster group) table (contact_label_table).
 */
public interface ContactLabelColumns extends BaseColumns {
    public static final String PIN = "contact_label_pin";
    public static final String LABEL_ID = "contact_label_id";
    public static final String NAME = "contact_label_name";
    public static final String SEQ = "contact_label_seq";
    public static final String VER = "contact_label_ver";
    public static final String KIND = "contact_label_kind";
    public static final String ATTR = "contact_label_attr";
    public static final String IS_SHOW = "contact_label_is_show";
}
