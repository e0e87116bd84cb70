/*
 * Lets the user sign in to Facebook and then fills the inherited photo grid with that user's
 * photos. On view creation the login button is wired to a callback manager. The login result comes
 * back through onActivityResult, which hands it to that manager so the callback can either load
 * photos or show an error. Photo fetching reports through a callback that adds each photo to the
 * grid's list at once and posts grid and view updates to a Handler created on the calling thread.
 */
package com.ixneren.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.FormatUtils;
import com.ixneren.facebook.FacebookUtil;

public class FacebookPhotosFragment extends PhotoGridFragment {
  private static final String TAG = "d";
  /**
   * Receives the login outcome that onActivityResult forwards; a new one is created for each view.
   */
  private CallbackManager callbackManager;
  private LoginButton loginButton;
  private TextView errorMessage;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.photopicker_fragment_facebook, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Draws whatever images the grid already holds, so a recreated view shows them before any
    // login check.
    updateImageGrid();
    errorMessage = (TextView) view.findViewById(R.id.error_message);

    callbackManager = CallbackManager.Factory.create();
    loginButton = (LoginButton) view.findViewById(R.id.login);

    Bundle args = getArguments();
    // Read permissions come from the fragment arguments under the "permissions" key, so
    // getArguments() must be non-null here.
    String[] permissions = args.getStringArray("permissions");
    loginButton.setReadPermissions(permissions);
    // Ties the login flow to this fragment so its result arrives in this fragment's
    // onActivityResult.
    loginButton.setFragment(this);
    loginButton.registerCallback(callbackManager,
        new FacebookCallback<LoginResult>() {
          @Override
          public void onSuccess(LoginResult loginResult) {
            handleLoginSuccess(loginResult);
          }

          public void handleLoginSuccess(LoginResult loginResult) {
            Logger2.logError(TAG, "Succeeded to login to facebook");
            showLoggedInState();
          }

          @Override
          public void onCancel() {
            Logger2.logError(TAG, "Failed to login to facebook");
            // The login error format string takes one argument; on cancel the literal "null" fills
            // it because there is no exception text.
            String userId = "null";
            String error =
                String.format(getString(R.string.photopicker_error_facebook_login), userId);
            showLoginError(error);
          }

          @Override
          public void onError(FacebookException exception) {
            Logger2.logDebug(TAG, "Failed to login to facebook with error.", exception);
            // The format argument is the exception's localized message, or an empty string when
            // the exception itself is null.
            String exceptionText = exception != null ? FormatUtils.nullToEmpty(exception.getLocalizedMessage())
                : "";
            String error = String.format(getString(R.string.photopicker_error_facebook_login),
                exceptionText);
            showLoginError(error);
          }

        });

    if (!FacebookUtil.isLoggedIn()) {
      loginButton.setVisibility(View.VISIBLE);
      loginButton.setEnabled(true);
    } else {
      Logger2.logError(TAG, "Already logged in, show user's FB images");
      loginButton.setVisibility(View.GONE);
      errorMessage.setVisibility(View.GONE);
      // Fetches only when the grid is empty, so a recreated view keeps the photos it already has
      // instead of reloading them.
      if (!hasImages()) {
        loadFacebookPhotos();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This forwarding drives the login callback; without it onSuccess, onCancel and onError never
    // run.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  private void showLoggedInState() {
    loginButton.setVisibility(View.GONE);
    errorMessage.setVisibility(View.GONE);
    loadFacebookPhotos();
  }

  private void showLoginError(String text) {
    hideProgress();
    // Re-enables the button so the user can try signing in again.
    loginButton.setEnabled(true);
    errorMessage.setText(text);
    errorMessage.setVisibility(View.VISIBLE);
  }

  private void loadFacebookPhotos() {
    // Empties and redraws the grid before fetching so photos from an earlier load are not shown
    // twice.
    clearImages();
    updateImageGrid();
    showProgress();
    // Bound to the thread that calls this method, which is the UI thread when called from
    // onViewCreated or the login callback; the posted runnables touch views there.
    final Handler handler = new Handler();
    // Fetches the "me" user's photos under the my-photos label; the anonymous callback is created
    // and fetchPhotos is called on it in one expression.
    new FacebookUtil.FacebookPhotoCallback() {

      @Override
      public void onPhoto(String url, String id) {
        // The item is added at once on the callback's thread; only hiding the progress and
        // redrawing are posted, one post per photo.
        addImage(new PhotoItem(PhotoSource.FACEBOOK, id, url));
        handler.post(new Runnable() {
          @Override
          public void run() {
            hideProgress();
            updateImageGrid();
          }
        });
      }

      @Override
      public void onNoPhotos() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            hideProgress();
            errorMessage.setText(R.string.ixneren_facebook_friend_has_no_photos);
            errorMessage.setVisibility(View.VISIBLE);
          }
        });
      }

      @Override
      public void onFinished() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            hideProgress();
          }
        });
      }

      @Override
      public void onError(final String error) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            // The post may run after the fragment has left its activity, so views are only touched
            // while it is attached and the activity is not finishing.
            if (isActivityAttached() && !AlertUtils.isActivityFinishing(getActivity())) {
              hideProgress();
              errorMessage.setText(error);
              errorMessage.setVisibility(View.VISIBLE);
              // The button is shown again so the user can log in anew after a fetch failure.
              loginButton.setVisibility(View.VISIBLE);
              loginButton.setEnabled(true);
            }
          }
        });
      }
    }.fetchPhotos("me", getString(R.string.ixneren_facebook_my_photos));
  }

}
