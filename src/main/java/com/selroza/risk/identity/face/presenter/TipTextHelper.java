package com.selroza.risk.identity.face.presenter;

/**
 * The face check's hint line: the hint for the action that the engine asks for, and the hint for
 * an engine event during the still part of the check. null: the hint stays as it is.
 */
public class TipTextHelper {

    /** 1000 still, 1002 open the mouth, 1003 blink, 1004 shake the head, 1005 nod */
    public String getTipTextByActionType(int actionType) {
        switch (actionType) {
            case 1000:
                return "请正对屏幕，保持不动";
            case 1002:
                return "请张张嘴";
            case 1003:
                return "请眨眨眼";
            case 1004:
                return "请左右摇头";
            case 1005:
                return "请上下点头";
            default:
                return null;
        }
    }

    /** 1001 the check passed, 1015 the face left the frame */
    public String getSilentTipTextByCallbackType(int callbackType) {
        switch (callbackType) {
            case 1001:
                return "验证中，请稍候";
            case 1015:
                return "请将人脸移入框内";
            default:
                return null;
        }
    }
}
