package jump;

/**
 * Hears a tap on a link in a service number's message (JMMqSnoUrlSpan), written from its caller: the link's
 * address, to be checked against the allowed ones before it opens.
 */
public interface SnoJumpCallback {
    void getWhiteList(String url);
}
