// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers): no analytics server
// here; each event is written to the log (android.util.Log).
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers instance = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return instance;
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    public void logRating(RatingEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    /**
     * Each event only goes to the log here; real Answers sends it to the Answers service.
     */
    private void log(AnswersEvent<?> event) {
        Log.i("Answers", event.toString());
    }
}
