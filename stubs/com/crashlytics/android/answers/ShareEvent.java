// Stand-in for Crashlytics Answers' ShareEvent (com.crashlytics.android.answers.ShareEvent): the attributes of
// a "share" event, which the Answers stand-in writes to the log.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent() {
        super("share");
    }

    public ShareEvent putMethod(String method) {
        return put("method", method);
    }

    public ShareEvent putContentType(String contentType) {
        return put("contentType", contentType);
    }
}
