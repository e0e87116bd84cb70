// Stand-in for Crashlytics Answers' SearchEvent (com.crashlytics.android.answers.SearchEvent): the attributes of
// a "search" event, which the Answers stand-in writes to the log.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent() {
        super("search");
    }

    public SearchEvent putQuery(String query) {
        return put("query", query);
    }
}
