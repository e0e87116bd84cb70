// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase.storage.StorageMetadata):
// the content type and custom metadata stored with a file.
package com.google.firebase.storage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * build() copies the builder's custom pairs in insertion order, so later setCustomMetadata calls
 * leave built metadata unchanged.
 */
public class StorageMetadata {
    final String contentType;
    final Map<String, String> customMetadata;

    private StorageMetadata(Builder builder) {
        contentType = builder.contentType;
        customMetadata = new LinkedHashMap<>(builder.customMetadata);
    }

    public static class Builder {
        private String contentType;
        private final Map<String, String> customMetadata = new LinkedHashMap<>();

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(this);
        }
    }
}
