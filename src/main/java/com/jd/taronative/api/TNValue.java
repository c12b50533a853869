package com.jd.taronative.api;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroParseUtils;

/**
 * One value passed between the engine and a template's script (TaroParseUtils turns Java values into it and
 * back). type says which field holds it: 0 none, 1 booleanValue, 2 intValue, 3 numberValue, 4 stringValue,
 * 5 a JSON object and 6 a JSON array as text in stringValue, 7 a callback whose id is intValue, 8 longValue.
 */
public class TNValue {
    public int type;
    public boolean booleanValue;
    public int intValue;
    public double numberValue;
    public String stringValue;
    public long longValue;

    /**
     * A script function handed to the engine (type 7): calling it calls the function with that id through the
     * context's bridge, with its arguments, and answers what the function answers.
     */
    public IBridgeProcessor.IBridgeCallback asCallback(TNContext context) {
        final int id = intValue;
        return args -> {
            if (context != null && context.getTNBridge() != null) {
                return context.getTNBridge().call(id, TaroParseUtils.toTNValues(context, args));
            }
            return null;
        };
    }
}
