// Stand-in for the Facebook SDK 4 FacebookCallback interface (com.facebook.FacebookCallback): the
// outcome of a Facebook flow (here a login always ends in onCancel).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
