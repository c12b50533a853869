package jd.fenlevo_sdk.model;

/**
 * A sign-in the server answered and refused: its reply code (one byte), its message, and the page
 * to go on to, if any.
 */
public class FailResult {
    private final byte replyCode;
    private final String message;
    private final JumpResult jumpResult;
    /** A value the refusal carries, e.g. the session id of a security check to pass first. */
    private String strVal;

    public FailResult(byte replyCode, String message, JumpResult jumpResult) {
        this.replyCode = replyCode;
        this.message = message;
        this.jumpResult = jumpResult;
    }

    public byte getReplyCode() {
        return replyCode;
    }

    public String getMessage() {
        return message;
    }

    public JumpResult getJumpResult() {
        return jumpResult;
    }

    /** The refusal's code as the server gave it (the reply code is one byte of it). */
    private int intVal;

    public int getIntVal() {
        return intVal;
    }

    public void setIntVal(int intVal) {
        this.intVal = intVal;
    }

    public String getStrVal() {
        return strVal;
    }

    public void setStrVal(String strVal) {
        this.strVal = strVal;
    }
}
