// Stand-in for Play services' AdvertisingIdClient (com.google.android.gms.ads.identifier): the
// advertising ID comes from Google Play services, which this machine doesn't have, so asking for
// it fails the way it does on a device without them (an IOException the callers catch).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static final class Info {
        public String getId() {
            return null;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services is not available on this device");
    }
}
