/*
 * Maps integer ids to layout providers in one static table, filled by register and read by id or
 * all at once.
 */
package com.ixneren.collagemaker.lib;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ItemRegistry {

    private static Map<Integer,CollageLayoutProvider> items = new HashMap<Integer, CollageLayoutProvider>();

    public static void register(int id, CollageLayoutProvider item) {
        // A repeated id replaces the earlier provider.
        items.put(id, item);
    }

    public static CollageLayoutProvider get(int id) {
        // Returns null for an unregistered id.
        return items.get(id);
    }

    public static Collection<CollageLayoutProvider> getAll() {
        return Collections.unmodifiableCollection(items.values());

    }
}
