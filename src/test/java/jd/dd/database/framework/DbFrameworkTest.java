package jd.dd.database.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jd.dd.database.framework.dbtable.TbConversation;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.sqlite.CursorUtils;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.SqlInfo;
import jd.dd.database.framework.sqlite.SqlInfoBuilder;
import jd.dd.database.framework.sqlite.WhereBuilder;

/**
 * The chat database framework over Android's SQLite: rows written with bound values read back
 * through a Selector in its order, counts and deletes by a where clause, a case-free column, dates.
 */
@RunWith(RobolectricTestRunner.class)
public class DbFrameworkTest {
    private static final String DB = "dd_framework_test";
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private void exec(SqlInfo info) {
        db.execSQL(info.getSql(), info.getBindArgsAsArray());
    }

    private <T> List<T> find(Selector selector) throws Exception {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(selector.toString(), selector.getBindArgs())) {
            while (cursor.moveToNext()) {
                rows.add((T) CursorUtils.getEntity(DB, cursor, selector.getEntityType(), 0));
            }
        }
        return rows;
    }

    private static TbEmojiGroup group(String pin, long groupId, String name, int order) {
        TbEmojiGroup g = new TbEmojiGroup();
        g.pin = pin;
        g.groupId = groupId;
        g.name = name;
        g.order = order;
        return g;
    }

    @Test
    public void rowsWrittenWithBoundValuesReadBackInOrder() throws Exception {
        db.execSQL(SqlInfoBuilder.buildCreateTableSqlInfo(DB, TbEmojiGroup.class));
        exec(SqlInfoBuilder.buildInsertSqlInfo(DB, group("shop_a", 7, "it's mine", 2)));
        exec(SqlInfoBuilder.buildInsertSqlInfo(DB, group("shop_a", 8, "first", 1)));
        exec(SqlInfoBuilder.buildInsertSqlInfo(DB, group("shop_b", 9, "other", 0)));

        List<TbEmojiGroup> groups = find(Selector.from(TbEmojiGroup.class)
                .where("pin", "=", "shop_a").orderBy("groupOrder"));
        assertEquals(2, groups.size());
        assertEquals(8, groups.get(0).groupId);
        assertEquals("it's mine", groups.get(1).name);
        assertEquals(1, groups.get(1).id);

        groups.get(1).name = "renamed";
        exec(SqlInfoBuilder.buildUpdateSqlInfo(DB, groups.get(1)));
        exec(SqlInfoBuilder.buildDeleteSqlInfo(DB, TbEmojiGroup.class, WhereBuilder.b("pin", "=", "shop_b")));
        Selector count = Selector.from(TbEmojiGroup.class);
        try (Cursor cursor = db.rawQuery(count.select("count( 1 ) as count").toString(), count.getBindArgs())) {
            cursor.moveToFirst();
            assertEquals(2, CursorUtils.getDbModel(cursor).getLong("count"));
        }
        assertEquals("renamed", this.<TbEmojiGroup>find(Selector.from(TbEmojiGroup.class).where("groupId", "=", 7)).get(0).name);
    }

    @Test
    public void caseFreeColumnsDefaultsAndDates() throws Exception {
        db.execSQL(SqlInfoBuilder.buildCreateTableSqlInfo(DB, TbConversation.class));
        db.execSQL("INSERT INTO chat_list_table (chat_list_pin) VALUES ('Shop_A')");
        List<TbConversation> rows = find(Selector.from(TbConversation.class).where("chat_list_pin", "=", "shop_a"));
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).unreadCount);
        assertNull(rows.get(0).targetUserPin);

        db.execSQL(SqlInfoBuilder.buildCreateTableSqlInfo(DB, TbNotice.class));
        TbNotice notice = new TbNotice();
        notice.receiver = "Shop_A";
        notice.createTime = new Date(1700000000000L);
        exec(SqlInfoBuilder.buildInsertSqlInfo(DB, notice));
        List<TbNotice> notices = find(Selector.from(TbNotice.class)
                .where(WhereBuilder.b("receiver", "=", "shop_a")));
        assertEquals(0, notices.size());
        notices = find(Selector.from(TbNotice.class)
                .where(WhereBuilder.b("type", "=", 0).and("receiver", "=", "shop_a", true)));
        assertEquals(new Date(1700000000000L), notices.get(0).createTime);
    }
}
