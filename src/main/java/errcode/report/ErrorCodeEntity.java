/*
 * Plain mutable record of one stored error code, together with the host version name, host version
 * code and patch version it belongs to.
 */
package errcode.report;

public final class ErrorCodeEntity {
    public int id;
    public String hostVersionName;
    public int hostVersionCode;
    public int patchVersion;
    public int code;

    /**
     * A null hostVersionName prints as 'null', inside the quotes.
     */
    @Override public final String toString() {
        return "ErrCode{"
                + "id="
                + id
                + ", hostVersionName='"
                + hostVersionName
                + '\''
                + ", hostVersionCode="
                + hostVersionCode
                + ", patchVersion="
                + patchVersion
                + ", code="
                + code
                + '}';
    }
}
