// Part of the Answers stand-in (com.crashlytics.android.answers): an event's name and attributes,
// as the Answers stand-in writes them to the log.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class AnswersEvent<T extends AnswersEvent<T>> {
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        if (value != null) {
            attributes.put(key, value);
        }
        return (T) this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
