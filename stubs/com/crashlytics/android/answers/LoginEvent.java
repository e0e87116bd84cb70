// Stand-in for Crashlytics Answers' LoginEvent (com.crashlytics.android.answers.LoginEvent): the attributes of
// a "login" event, which the Answers stand-in writes to the log.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    public LoginEvent() {
        super("login");
    }

    public LoginEvent putSuccess(boolean success) {
        return put("success", success);
    }

    public LoginEvent putMethod(String method) {
        return put("method", method);
    }
}
