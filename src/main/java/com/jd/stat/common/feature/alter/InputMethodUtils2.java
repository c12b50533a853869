package com.jd.stat.common.feature.alter;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.jd.stat.common.utils.JLogUtils;

import java.util.Iterator;
import java.util.List;

public class InputMethodUtils2 {


    public static String listInputMethods(Context context){
        try{
            if(context==null){
                return "";
            }

            StringBuilder sb = new StringBuilder();
              InputMethodManager forceShowInputManager= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
             List<InputMethodInfo> infoList=forceShowInputManager.getInputMethodList();

             Iterator<InputMethodInfo> inputs=infoList.iterator();
             int maxCount = 5;

             while (inputs.hasNext() && maxCount > 0) {
                 sb.append(inputs.next().getId()).append("#");
                 maxCount--;
             }


            return sb.toString();
        }catch (Exception e){
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.InputMethodUtil",e.getMessage());
        }


      return "";
    }


}
