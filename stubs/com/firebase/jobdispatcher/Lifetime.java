// Stand-in for Firebase JobDispatcher's Lifetime (com.firebase.jobdispatcher.Lifetime): whether a
// scheduled job survives a reboot.
package com.firebase.jobdispatcher;

public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;
}
