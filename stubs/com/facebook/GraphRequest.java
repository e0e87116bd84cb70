// Stand-in for the Facebook SDK 4 GraphRequest (com.facebook.GraphRequest): no Facebook server is
// reached; a request without a signed-in user (always, here) ends in an error response.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Unlike the SDK's, no request here goes over HTTP. The callback of newMeRequest therefore always
 * gets a null JSON object.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, callback == null ? null : new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        String reason = accessToken == null ? "No user is signed in to Facebook"
                : "Facebook Graph API is not reachable";
        GraphResponse response = new GraphResponse(null,
                new FacebookRequestError(reason + " (" + httpMethod + " " + graphPath + ")"));
        if (FacebookSdk.isDebugEnabled()) {
            Log.d("GraphRequest", graphPath + " " + parameters + ": " + response.getError());
        }
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /** Runs the request and hands the response to the callback on the main thread. */
    public void executeAsync() {
        // This runs on the main thread and returns nothing. The SDK's version does its work off
        // the main thread and returns a GraphRequestAsyncTask.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeAndWait();
            }
        });
    }
}
