package com.soltevio.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltevio.nvsellershowsdk.bean.WatermarkBean;

import java.util.ArrayList;
import java.util.List;

/** The shops' text watermarks, kept in the SDK's database (one table, by subscriber). */
public class LiteOrmInstance extends SQLiteOpenHelper {
    private static LiteOrmInstance instance;

    private LiteOrmInstance(Context context) {
        super(context, "nv_seller_show.db", null, 1);
    }

    public static synchronized LiteOrmInstance getLiteOrmInstance(Context context) {
        if (instance == null) instance = new LiteOrmInstance(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE watermark (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type INTEGER,"
                + " alpha INTEGER, subscribe_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<WatermarkBean> queryDB(String subscribeId) {
        List<WatermarkBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, content, type, alpha FROM watermark WHERE subscribe_id = ? ORDER BY id",
                new String[]{subscribeId == null ? "" : subscribeId})) {
            while (c.moveToNext()) {
                list.add(new WatermarkBean().setId(c.getLong(0)).setWatermarkContent(c.getString(1))
                        .setWatermarkType(c.getInt(2)).setWatermarkA(c.getInt(3)).setSubscribeId(subscribeId));
            }
        }
        return list;
    }

    public void insertDB(WatermarkBean bean) {
        ContentValues values = new ContentValues();
        values.put("content", bean.getWatermarkContent());
        values.put("type", bean.getWatermarkType());
        values.put("alpha", bean.getWatermarkA());
        values.put("subscribe_id", bean.getSubscribeId() == null ? "" : bean.getSubscribeId());
        bean.setId(getWritableDatabase().insert("watermark", null, values));
    }

    public void deleteDB(WatermarkBean bean) {
        getWritableDatabase().delete("watermark", "id = ?", new String[]{String.valueOf(bean.getId())});
    }
}
