// Stand-in for the Facebook SDK 4 AppInviteContent (com.facebook.share.model.AppInviteContent):
// what an app invite would carry.
package com.facebook.share.model;

/**
 * This keeps only the app link URL; the SDK's builder has more setters.
 */
public final class AppInviteContent {
    private final String applinkUrl;

    private AppInviteContent(Builder builder) {
        applinkUrl = builder.applinkUrl;
    }

    @Override
    public String toString() {
        return "app invite to " + applinkUrl;
    }

    public static class Builder {
        private String applinkUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
