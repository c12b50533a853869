package jd.fenlevo_sdk.model;

/**
 * A sign-in the server answered and refused: its reply code (one byte), its message, and the page
 * to go on to, if any.
 */
public class FailResult {
    private final byte replyCode;
    private final String message;
    private final JumpResult jumpResult;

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
}
