package com.selroza.generalKeyboard;

/**
 * The security keyboard's binding variable ids, as the data-binding compiler numbers them ("_all",
 * "dark", "uiMode", as the app's binder map names them).
 */
public class BindingVariableIds {
    public static final int _all = 0;
    public static final int uiMode = 2;
}
