/*
 * Stand-in for the Meizu push SDK's internal set-up class (obfuscated name a_2; not served by any
 * registry). app.factory.PushFactory calls a() before it builds messages; the stand-in has nothing
 * to set up.
 */
package com.meizu.r;

public final class a_2 {

    private a_2() {
    }

    public static void a() {
    }
}
