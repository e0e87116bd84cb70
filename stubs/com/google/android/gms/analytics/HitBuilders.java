// Stand-in for Google Analytics v4's HitBuilders (com.google.android.gms.analytics.HitBuilders):
// builders of the parameter maps that Tracker.send takes.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    static class HitBuilder<T extends HitBuilder<T>> {
        /**
         * Keys here are plain names such as type, category or dimension1, unlike the real
         * builders, whose maps use Measurement Protocol keys such as &t and &ec, so code reading
         * the built map sees other keys.
         */
        final Map<String, String> params = new LinkedHashMap<>();

        HitBuilder(String type) {
            params.put("type", type);
        }

        @SuppressWarnings("unchecked")
        T self() {
            return (T) this;
        }

        T set(String name, String value) {
            if (value != null) {
                params.put(name, value);
            } else {
                params.remove(name);
            }
            return self();
        }

        public T setNonInteraction(boolean nonInteraction) {
            return set("nonInteraction", nonInteraction ? "1" : null);
        }

        public T setCustomDimension(int index, String dimension) {
            return set("dimension" + index, dimension);
        }

        /** Copies the utm_* campaign parameters of the URL into the hit. */
        public T setCampaignParamsFromUrl(String url) {
            if (url != null) {
                Uri uri = Uri.parse(url.contains("://") || url.startsWith("?") ? url : "?" + url);
                if (uri.isHierarchical()) {
                    // Each utm_ parameter keeps its own name here, whereas the real builder maps
                    // them to keys such as &cs and &cm.
                    for (String name : uri.getQueryParameterNames()) {
                        if (name.startsWith("utm_")) {
                            set(name, uri.getQueryParameter(name));
                        }
                    }
                }
            }
            return self();
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder(String category, String action) {
            this();
            setCategory(category);
            setAction(action);
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }

        public EventBuilder setValue(long value) {
            return set("value", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            super("exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("description", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("fatal", fatal ? "1" : "0");
        }
    }
}
