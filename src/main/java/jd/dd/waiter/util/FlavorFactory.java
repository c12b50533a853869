/*
 * Lazily created singleton that instantiates a class by name and casts it to a requested type.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

/**
 * 工厂类
 */
public class FlavorFactory{
    public static final String TAG = "FlavorFactory";
    private static FlavorFactory mInstance;
    private FlavorFactory(){

    }

    public static FlavorFactory getInstance(){
        if(mInstance == null) {
            synchronized (FlavorFactory.class) {
                if(mInstance == null) {
                    mInstance = new FlavorFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * Needs a public no-argument constructor. A missing class, failed construction or wrong type
     * is logged and yields null, as do a null baseClass or an empty name.
     */
    public <T> T create(Class<T> baseClass, String implClassName){
        T res = null;
        try {
            if(baseClass != null && !TextUtils.isEmpty(implClassName)){
                Class<?> implClass = Class.forName(implClassName);
                Object impObj = implClass.newInstance();
                res = baseClass.cast(impObj);
            }
        }
        catch (Exception e){
            LogUtils.e(TAG,e.toString());
        }
        return res;
    }
}
