package app.msgdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltatix.db.olddb.OldDbHelper;
import com.meltatix.db.olddb.ResettableDao;
import com.ixvono.constant.ServiceMsgContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The service-number chat's messages that the account wrote on this device and the server has not
 * taken yet (sending, or failed: ServiceMsgContent.sendSuccess 0 or 2), in the app's old database,
 * keyed by their local id. A message the server takes is deleted here and lives on in the chat's
 * list under the server's id.
 */
public class ServiceMsgDao extends ResettableDao {
    private static final String TABLE = "service_msg";
    private static volatile ServiceMsgDao instance;
    private boolean created;

    public static ServiceMsgDao getInstance() {
        if (instance == null) {
            synchronized (ServiceMsgDao.class) {
                if (instance == null) {
                    instance = new ServiceMsgDao();
                }
            }
        }
        return instance;
    }

    @Override
    public void reset() {
        synchronized (ServiceMsgDao.class) {
            instance = null;
        }
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = OldDbHelper.getInstance().getWritableDatabase();
        if (!created) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, serviceno_id INTEGER,"
                    + " send_success INTEGER, content BLOB)");
            created = true;
        }
        return db;
    }

    /** Keeps a message written on this device (replacing one of the same id). */
    public void insert(ServiceMsgContent msg) {
        ContentValues values = new ContentValues();
        values.put("id", msg.id);
        values.put("serviceno_id", msg.serviceNOId);
        values.put("send_success", msg.sendSuccess);
        values.put("content", toBytes(msg));
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ServiceMsgContent queryById(long id) {
        List<ServiceMsgContent> list = query("id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The service number's kept messages, oldest first. */
    public List<ServiceMsgContent> queryByServiceNo(int serviceNoId) {
        return query("serviceno_id = ?", String.valueOf(serviceNoId));
    }

    public void deleteById(long id) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void updateSendSuccess(long id, int sendSuccess) {
        ContentValues values = new ContentValues();
        values.put("send_success", sendSuccess);
        db().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    private List<ServiceMsgContent> query(String where, String arg) {
        List<ServiceMsgContent> list = new ArrayList<>();
        // Local ids are the negated creation time, so the oldest has the highest id.
        try (Cursor c = db().query(TABLE, new String[]{"send_success", "content"}, where, new String[]{arg},
                null, null, "id DESC")) {
            while (c.moveToNext()) {
                ServiceMsgContent msg = fromBytes(c.getBlob(1));
                if (msg != null) {
                    msg.sendSuccess = c.getInt(0);
                    list.add(msg);
                }
            }
        }
        return list;
    }

    private static byte[] toBytes(ServiceMsgContent msg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static ServiceMsgContent fromBytes(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (ServiceMsgContent) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
