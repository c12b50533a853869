/*
 * Marks popup windows as secure so their content is kept out of screenshots. hookWindowManager
 * reads a PopupWindow's private window manager field by reflection, saves it in
 * originalWindowManager, and replaces it with a dynamic proxy whose handler is this object. Every
 * call the popup then makes on its window manager reaches invoke. For a two-argument addView,
 * invoke sets FLAG_SECURE on the layout params before forwarding the call to the saved manager.
 * createSecurePopupWindow builds a popup and hooks it in one step.
 */
package com.selroza.generalKeyboard.common;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * PopupWindow加上FLAG_SECURE标志，防止被截屏
 */
public class SecureWindowProxy implements InvocationHandler {

    /**
     * Real window manager that invoke forwards every call to; set by hookWindowManager.
     */
    private Object originalWindowManager;

    public static SecureWindowProxy newInstance() {
        return new SecureWindowProxy();
    }

    /**
     * 取消当前Window的FLAG_SECURE标志，允许截屏
     */
    private void clearSecureFlag(WindowManager.LayoutParams attrs) {
        applyWindowFlags(attrs, 0, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 用flags中mask对应的位替换attrs.flags中的相应位，其余位保持不变
     */
    private void applyWindowFlags(WindowManager.LayoutParams attrs, int flags, int mask) {
        if (attrs != null) {
            try {
                // Bits inside mask come from flags and bits outside keep their old value, e.g.
                // attrs.flags 0101, mask 0010, flags 0010 gives 0111.
                attrs.flags = (flags & mask) | (attrs.flags & ~mask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 给当前Window添加一个FLAG_SECURE标志，防止截屏。
     */
    private void setSecureFlag(WindowManager.LayoutParams attrs) {
        applyWindowFlags(attrs, WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public PopupWindow createSecurePopupWindow(Context context) {
        PopupWindow pw = new PopupWindow(context);
        hookWindowManager(pw);
        return pw;
    }

    public void hookWindowManager(PopupWindow pw) {
        if (pw == null) {
            return;
        }
        try {
            Field fieldWindowManager = PopupWindow.class.getDeclaredField("mWindowManager");
            fieldWindowManager.setAccessible(true);
            originalWindowManager = fieldWindowManager.get(pw);
            // If the field holds null there is nothing to forward to, so the popup is left
            // unhooked.
            if (originalWindowManager == null) {
                return;
            }
            Object newWindowManager = Proxy.newProxyInstance(Handler.class.getClassLoader(),
                    new Class[]{WindowManager.class}, this);
            fieldWindowManager.set(pw, newWindowManager);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

        try {
            if (method != null && method.getName() != null && method.getName()
                    .equals("addView") && objects != null && objects.length == 2) {
                setSecureFlag((WindowManager.LayoutParams) objects[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call is forwarded even when flagging failed, so the popup still shows.
        return method.invoke(originalWindowManager, objects);
    }

}
