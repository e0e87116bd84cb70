/*
 * Registry of named notification types, each tied to a content category and a Condition2 that
 * decides whether it is enabled. Four types are registered when the class loads, and more can be
 * added through register. get looks a type up by the same name that NotificationScheduler stores,
 * and returns null for an unknown name.
 */
package com.ixneren.photosuite.jobs;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.e.ContentType;

import java.util.HashMap;
import java.util.Map;

public class NotificationType {
    /**
     * One instance per name, so code elsewhere can compare types with ==, as PeriodicTaskService
     * does.
     */
    private static Map<String, NotificationType> REGISTRY = new HashMap<>();
    static {
        // Both photoshoot types share one condition, and both content-pack types share another, so
        // each pair is switched on or off together.
        register("DATE_CONTENT_PACK", ContentType.TYPE_CONTENT, ContentPackCondition.getInstance());
        register("NEW_PHOTOSHOOT", ContentType.TYPE_PHOTOSHOOT, PhotoshootCondition.getInstance());
        register("HISTORIC_PHOTOSHOOT", ContentType.TYPE_PHOTOSHOOT, PhotoshootCondition.getInstance());
        register("NON_DATE_CONTENT_PACK", ContentType.TYPE_CONTENT, ContentPackCondition.getInstance());

    }

    public static NotificationType get(String name) {
        return REGISTRY.get(name);
    }

    /**
     * A repeated name keeps and returns the first instance and reports a failed assertion; it
     * never replaces an entry, so references already held stay valid.
     */
    public static NotificationType register(String name, ContentType category, Condition2 condition) {
        NotificationType result = get(name);
        if (result == null) {
            result = new NotificationType(name, category, condition);
            REGISTRY.put(name, result);
        } else {
            Logger2.failAssertion("Already initilized " + name);
        }

        return result;
    }


    private String name;
    private ContentType category;
    private Condition2 condition;

    /**
     * Private, so register is the only way to create a type, and a type is never created without
     * being added to the registry.
     */
    private NotificationType(String name, ContentType category, Condition2 condition) {
        this.name = name;
        this.category = category;
        this.condition = condition;
    }

    public String getName() {
        return name;
    }

    ContentType getCategory() {
        return category;
    }

    Condition2 getCondition() {
        return condition;
    }
}
