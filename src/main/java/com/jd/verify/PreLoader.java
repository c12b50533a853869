/*
 * Holds a VerifyLoader that preloads verification configuration from a path and releases it on
 * destroy; any Throwable from either step is printed and swallowed.
 */
package com.jd.verify;

import android.content.Context;

public class PreLoader {
    
    VerifyLoader loader;


    PreLoader(){
    }
    
    void load(Context c,String configPath){

        try {
            loader = new VerifyLoader(c);
            loader.preload(configPath);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public   void onDestroy(){
        try {
            if (loader!=null)
                loader.release();
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
}
