package com.soltevio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltevio.nvsellershowsdk.R;

/**
 * Stores and reads string, int and boolean values by key in a private SharedPreferences file whose
 * name comes from a string resource. One editor is reused for every write, and each setter commits
 * at once, so the value is written before the call returns.
 */
public class UserDefault {
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    private Context context;
    public UserDefault(Context context) {
        this.context = context;
        sharedPref = context.getSharedPreferences(context.getString(R.string.preference_PREFERENCE_FILE_KEY), Context.MODE_PRIVATE);
        editor =  sharedPref.edit();
    }
    public void setValueWithKey(String value, String key){
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }
    public void setValueWithKey(int value, String key){
        editor.putInt(key, value);
        editor.commit();
    }
    public void setValueWithKey(boolean value, String key){
        editor.putBoolean(key, value);
        editor.commit();
    }
    public String getStringValueForKey(String key){
        String value;
        // A missing key reads as "", 0 or false in these getters, so it cannot be told apart from
        // a stored value of that kind.
        value = sharedPref.getString(key, "");
        return value;
    }

    public int getIntValueForKey(String key){
        int value;
        value = sharedPref.getInt(key, 0);
        return value;
    }

    public boolean getBooleanValueForKey(String key){
        boolean value;
        value = sharedPref.getBoolean(key, false);
        return value;
    }

}
