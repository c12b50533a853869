package jd.dd.network.tcp.protocol.up;

import java.io.Serializable;

/**
 * The business extension of a group setting (group_set's body.bizExt); the client sends none of
 * its own, so it carries no fields here.
 */
public class bizExt implements Serializable {
}
