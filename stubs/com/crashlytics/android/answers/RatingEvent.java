// Stand-in for Crashlytics Answers' RatingEvent (com.crashlytics.android.answers.RatingEvent): the attributes of
// a "rating" event, which the Answers stand-in writes to the log.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent<RatingEvent> {
    public RatingEvent() {
        super("rating");
    }

    public RatingEvent putRating(int rating) {
        return put("rating", rating);
    }

    public RatingEvent putContentType(String contentType) {
        return put("contentType", contentType);
    }
}
