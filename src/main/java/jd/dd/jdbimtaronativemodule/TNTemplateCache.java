/*
 * Keeps per-page template sets in a process-wide map keyed by pageId and answers lookups for
 * single templates from it. The map is filled from a JSON file on internal storage or from a
 * network fetch. sync fetches on the network, parses the response's data field on a background
 * thread and hands it to updateTemplatesCache, which writes the file and the map only when the
 * fetched timestamp is newer. loadTemplatesCache reads the file back on a background thread.
 * Lookups never load anything themselves and return null until one of these paths has stored an
 * entry for the page.
 */
package jd.dd.jdbimtaronativemodule;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.jdbimtaronativemodule.bean.TnTemplatesEntity;
import jd.dd.jdbimtaronativemodule.log.LogProxy;
import jd.dd.jdbimtaronativemodule.network.TNRequest;
import jd.dd.jdbimtaronativemodule.utils.CoreThreadManager;
import jd.dd.jdbimtaronativemodule.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNTemplateCache {

    /**
     * Relative to the app's files directory. It is public and non-final, so changing it moves
     * where both the reader and the writer look.
     */
    public static String TEMPLATES_DIR = "ics/tn/templates";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile TNTemplateCache sInstance;
    /**
     * Static and concurrent because background threads from loadTemplatesCache and sync write it
     * while lookups read it; all instances share it.
     */
    private static final ConcurrentHashMap<String, TnTemplatesEntity> sTemplatesMap = new ConcurrentHashMap<>();
    public static String TAG = "TNTemplateCache";

    private TNTemplateCache() {

    }

    public static TNTemplateCache getInstance() {
        if (sInstance == null) {
            synchronized (TNTemplateCache.class) {
                if (sInstance == null) {
                    sInstance = new TNTemplateCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * The key is magicType with a fixed prefix, e.g. magicType "card" gives key "66666666_card".
     * Returns null when the page has no entry or the key is absent.
     */
    public TnTemplatesEntity.Template getMagicTemplates(String magicType, String pageId) {
        TnTemplatesEntity templates = sTemplatesMap.get(pageId);
        if (templates != null) {
            return templates.templates.get("66666666_" + magicType);
        }
        return null;
    }

    /**
     * Same lookup as getMagicTemplates, but the caller supplies the full key.
     */
    public TnTemplatesEntity.Template getTemplates(String pageId, String templateKey) {
        TnTemplatesEntity templates = sTemplatesMap.get(pageId);
        if (templates != null) {
            return templates.templates.get(templateKey);
        }
        return null;
    }

    /**
     * 判断是否支持tn卡片消息
     */
    public boolean isSupportTNMagic(String data, String pageId, boolean isListAdapter) {
        if (!isListAdapter) {
            return false;
        }
        // Duplicate types are collapsed; unparsable data yields null, and false is returned.
        ArrayList<String> magicTypeList = parseMagicData(data);
        if (magicTypeList == null) {
            return false;
        }
        // Every type must have a template with styleProduct set, and one miss fails the whole
        // message. If tplData is absent, the list is empty and the loop never runs, so true is
        // returned; e.g. data "{}" gives true.
        for (String s : magicTypeList) {
            TnTemplatesEntity.Template template =
                    getMagicTemplates(s, pageId);
            if (template == null || template.styleProduct == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * tn模版数据存储在内存 & 本地缓存，加载缓存
     */
    public void loadTemplatesCache(Context context, String pageId) {
        // Runs asynchronously, so templates are not available right after this returns. The entry
        // read from the file replaces any map entry for pageId without the timestamp check that
        // updateTemplatesCache applies.
        CoreThreadManager.executeOnCachedThread(() -> {
            try {
                TnTemplatesEntity templatesEntity = getTNTemplateCachedEntity(context, pageId);
                if (templatesEntity != null) {
                    sTemplatesMap.put(pageId, templatesEntity);
                }
            } catch (Exception e) {
                LogProxy.e(TAG, "loadTemplatesCache error " + e.getMessage());
            }
        });
    }

    /**
     * tn模版数据，网络请求数据
     */
    public void sync(final Context context, final String pageId, String vendorId) {
        // Request failures and parsing failures both end in onFail, which only logs, so the map
        // and the file stay as they were.
        TNRequest.getChatTemplates(pageId, vendorId, new HttpStringCallback() {
            @Override
            public void onFail(Exception e) {
                LogUtils2.error(TNTemplateCache.TAG, ">>> " + e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                LogUtils2.info(TNTemplateCache.TAG, ">>> getChatTemplates onSuccess ：" + data);
                CoreThreadManager.executeOnCachedThread(() -> {
                    try {
                        JSONObject templatesJson = new JSONObject(data);
                        // optString gives an empty string when the response has no data field.
                        String templatesDataStr = templatesJson.optString("data");
                        TnTemplatesEntity templatesEntity = JsonUtils.getInstance().fromJson(templatesDataStr, TnTemplatesEntity.class);
                        saveTemplates(context.getApplicationContext(), templatesEntity, pageId);
                    } catch (Exception e) {
                        onFail(e);
                    }
                });
            }
        });
    }

    static void saveTemplates(Context context, TnTemplatesEntity entity, String pageId) {
        updateTemplatesCache(context, entity, pageId);
    }

    private static void updateTemplatesCache(Context context, TnTemplatesEntity templatesEntity, String pageId) {
        if (templatesEntity == null || context == null) {
            LogUtils2.error(TAG, "updateTemplatesCache error: templatesEntity or context is null");
            return;
        }
        TnTemplatesEntity templatesEntityCache = sTemplatesMap.get(pageId);
        // Replaces only on a strictly newer timestamp: with a cached 100, a fetched 100 keeps the
        // old set, while a fetched 101 rewrites the file and then the map. The map is updated even
        // if the file write failed, because that method only logs its errors.
        if (templatesEntityCache == null || templatesEntityCache.timestamp < templatesEntity.timestamp) {
            cacheTNTemplatesConfiguration(context, templatesEntity, pageId);
            sTemplatesMap.put(pageId, templatesEntity);
        }
    }

    private static void cacheTNTemplatesConfiguration(Context context, TnTemplatesEntity entity, String pageId) {
        // 模版配置信息
        if (entity == null || context == null) {
            return;
        }
        // pageId is appended straight to the directory path with no separator, e.g.
        // .../ics/tn/templates plus "p1" gives .../ics/tn/templatesp1. getTNTemplateCachedEntity
        // builds the same name, so the two must change together.
        File file = new File(getTemplatesCacheDir(context).getPath() + pageId);
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            file.delete();
            file.createNewFile();
            fw = new FileWriter(file);
            bw = new BufferedWriter(fw, 1024);
            bw.write(JsonUtils.getInstance().toJson(entity));
        } catch (IOException e) {
            LogProxy.e(TAG, "cacheTNTemplatesConfiguration error: " + e.getMessage());
        } catch (Exception e2) {
            LogProxy.e(TAG, "cacheTNTemplatesConfiguration error: " + e2.getMessage());
        } finally {
            // 关闭流
            if (null != bw) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    LogProxy.e(TAG, "cacheTNTemplatesConfiguration error: " + e.getMessage());
                }
            }
            if (null != fw) {
                try {
                    fw.close();
                } catch (IOException e) {
                    LogProxy.e(TAG, "cacheTNTemplatesConfiguration error: " + e.getMessage());
                }
            }
        }
    }

    @Nullable
    private static TnTemplatesEntity getTNTemplateCachedEntity(Context context, String pageId) {
        //模版配置信息
        File file = new File(getTemplatesCacheDir(context).getPath() + pageId);
        FileReader fr = null;
        BufferedReader br = null;
        String line;
        StringBuilder sb;
        try {
            // A missing file is not an error; the method falls through and returns null.
            if (file.exists()) {
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                sb = new StringBuilder();
                // readLine drops line terminators, which valid JSON does not depend on, so joining
                // the lines without separators keeps the document parseable.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                String configStr = sb.toString();
                TnTemplatesEntity entity = JsonUtils.getInstance().fromJson(configStr, TnTemplatesEntity.class);
                return entity;
            }
        } catch (IOException e) {
            LogProxy.e(TAG, "getTNTemplateCachedEntity error: " + e.getMessage());
        } catch (Exception e2) {
            LogProxy.e(TAG, "getTNTemplateCachedEntity error: " + e2.getMessage());
        } finally {
            try {
                // 关闭流
                if (null != br) {
                    br.close();
                }
                if (null != fr) {
                    fr.close();
                }
            } catch (IOException e) {
                LogProxy.e(TAG, "getTNTemplateCachedEntity error: " + e.getMessage());
            }
        }
        return null;
    }

    private static File getTemplatesCacheDir(Context context) {
        // Lives under the app's internal files directory and is created on demand before either
        // reading or writing.
        String templatesDir = context.getFilesDir().getAbsolutePath() + "/" + TEMPLATES_DIR;
        File file = new File(templatesDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private static ArrayList<String> parseMagicData(String data) {
        // The set collapses repeated types before they are copied into the returned list, so the
        // order of that list is unspecified.
        HashSet<String> typeSet = new HashSet<>();
        try {
            JSONObject messageJson = new JSONObject(data);
            JSONObject tplDataJson = messageJson.optJSONObject("tplData");
            if (tplDataJson != null) {
                JSONArray dataJsonArray = tplDataJson.optJSONArray("data");
                // Items that are not objects, or have an empty type, are skipped only as far as
                // optString allows; any exception stops parsing, and null is returned.
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    JSONObject itemInfoJson = dataJsonArray.optJSONObject(i);
                    String type = itemInfoJson.optString("type");
                    if (!type.isEmpty()) {
                        typeSet.add(type);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new ArrayList<String>(typeSet);
    }
}
