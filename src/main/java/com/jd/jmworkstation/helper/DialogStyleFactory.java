/*
 * Creates preset PromptDialog2 instances in two styles, one with two buttons and one with a single
 * button, after checking that the context and every text argument are present. The factory holds
 * no state beyond its lazily created singleton instance. The dialogs are configured and returned,
 * but the factory never shows them.
 */
package com.jd.jmworkstation.helper;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jmworkstation.view.PromptDialog2;

public class DialogStyleFactory {
    private static DialogStyleFactory instance;

    private DialogStyleFactory(){

    }

    public static DialogStyleFactory getInstance(){
        // The second check inside the lock stops a thread that waited on the lock from creating
        // another factory after a different thread has already created one.
        if (instance == null){
            synchronized (DialogStyleFactory.class){
                if (instance == null){
                    instance = new DialogStyleFactory();
                }
            }
        }

        return instance;
    }

    /**
     * 创建两个按钮的dailog，均不能为空或空字符串
     * @param content message
     * @param buttonLeftText button text
     */
    public PromptDialog2 createTwoButtonDialog(Context context, String content, String buttonLeftText, String buttonRightText) throws IllegalArgumentException{
        // TextUtils.isEmpty treats null and "" alike, so either one fails validation. The checks
        // run in argument order, and the first failure throws before any dialog is built.
        if (context == null){
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }

        if (TextUtils.isEmpty(content)){
            throw new IllegalArgumentException("the param content can not be empty in this dialog style");
        }

        if (TextUtils.isEmpty(buttonLeftText)){
            throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
        }

        if (TextUtils.isEmpty(buttonRightText)){
            throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
        }

        PromptDialog2 promptDialog = new PromptDialog2(context);
        promptDialog.setMode(5);
        promptDialog.setMessage(content);
        // The left text is set on the negative button and the right text on the positive button.
        promptDialog.setNegativeText(buttonLeftText);
        promptDialog.setPositiveText(buttonRightText);

        return promptDialog;
    }

    /**
     * 创建一个按钮的dialog，均不能为空或空字符串
     * @param content message
     * @param buttonText button text
     */
    public PromptDialog2 createSingleButtonDialog(Context context, String content, String buttonText) throws IllegalArgumentException{
        if (context == null){
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }

        if (TextUtils.isEmpty(content)){
            throw new IllegalArgumentException("the param content can not be empty in this dialog style");
        }

        if (TextUtils.isEmpty(buttonText)){
            throw new IllegalArgumentException("the param singleButtonText can not be empty in this dialog style");
        }

        PromptDialog2 promptDialog = new PromptDialog2(context);
        // The single text goes to the neutral button, paired with mode 6 rather than the
        // two-button mode 5.
        promptDialog.setMode(6);
        promptDialog.setMessage(content);
        promptDialog.setNeutralText(buttonText);

        return promptDialog;
    }
}
