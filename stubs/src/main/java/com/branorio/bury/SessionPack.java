// Stand-in for the tracking SDK's session values (see EllaRia).
package com.branorio.bury;

public class SessionPack {
}
