/*
 * Wraps Firebase sign-in for activities. startSignIn launches the FirebaseUI screen under a
 * request code, and the caller must forward the activity result to onSignInResult. On success it
 * registers the user with the user, crash and event services; on failure it shows a snackbar
 * explaining why. The remaining helpers sign out and run a password-reset dialog whose OK button
 * is enabled only while the email field holds text.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixneren.common.android.EventTracker;
import com.ixneren.common.android.Logger2;
import com.ixneren.external.crashlytics.CrashReporter;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.slideshow.users.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class AuthHelper {
  private static final String LOG_TAG = "d";

  public static boolean isSignedIn() {
    return getCurrentUser() != null;
  }

  /**
   * Offers email/password, Google and Facebook sign-in with Smart Lock on; the outcome comes back
   * through the activity's onActivityResult under requestCode.
   */
  public static void startSignIn(Activity activity,
                                 int requestCode) {

    List<AuthUI.IdpConfig> selectedProviders = new ArrayList<>();
    selectedProviders.add(
        new AuthUI.IdpConfig.Builder("password")
            .build());
    selectedProviders.add(
        new AuthUI.IdpConfig.Builder("google.com")
            .build());
    selectedProviders.add(
        new AuthUI.IdpConfig.Builder("facebook.com")
            .build());

    activity.startActivityForResult(
        AuthUI.getInstance().createSignInIntentBuilder()
        .setIsSmartLockEnabled(true)
        .setLogo(ResourceIds.Drawable2.ic_launcher)
        .setAvailableProviders(selectedProviders).build(), requestCode );
  }

  public static void signOut(final AppCompatActivity activity) {
    AuthUI.getInstance().signOut(activity)
        .addOnCompleteListener(new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
            // Shown only after the asynchronous sign-out completes, anchored on the activity's
            // root content view.
            showSnackbar(activity.findViewById(android.R.id.content), ResourceIds.StringIds.signed_out);
          }
        });
  }

  public static FirebaseUser getCurrentUser() {
    return FirebaseAuth.getInstance().getCurrentUser();
  }

  public static void onSignInResult(Activity activity, int resultCode, Intent data) {
    Logger2.markTrace();

    View view = activity.findViewById(android.R.id.content);
    // Parsed before the result check because the success path reads its provider type and the
    // failure path reads its error code.
    IdpResponse response = IdpResponse.fromResultIntent(data);

    if (resultCode == Activity.RESULT_OK) {
      Logger2.logError(LOG_TAG, "user signed in");
      FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

      // On RESULT_OK the user is read from FirebaseAuth rather than from the intent, then handed
      // to the user, crash and event services before returning.
      UserDataManager.getInstance().onUserSignedIn(user);
      CrashReporter.setUserInfo(user.getEmail(), user.getDisplayName());
      EventTracker.getInstance().trackSignIn(activity, response.getProviderType());
      return;
    }
    else {
      // Sign in failed
      if (response == null) {
        showSnackbar(view, ResourceIds.StringIds.sign_in_cancelled);
        return;
      }

      // Error code 10 maps to the no-connection message and 20 to the unknown-error message; any
      // other code falls through to the generic snackbar below.
      if (response.getErrorCode() == 10) {
        showSnackbar(view, ResourceIds.StringIds.no_internet_connection);
        return;
      }

      if (response.getErrorCode() == 20) {
        showSnackbar(view, ResourceIds.StringIds.unknown_error);
        return;
      }
    }

    // Reached only for a failed result with a non-null response whose error code matched neither
    // case above.
    showSnackbar(view, ResourceIds.StringIds.unknown_sign_in_response);
  }

  public static void showSnackbar(View view, int errorMessageRes) {
    Snackbar.make(view, errorMessageRes, Snackbar.LENGTH_LONG).show();
  }

  public static void showPasswordRecoveryDialog(final Activity activity)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(ResourceIds.StringIds.enter_your_email_address);

    final EditText emailField = new EditText(activity);
    emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    builder.setView(emailField);

    // No listener here because a builder-supplied handler closes the dialog on every press; the
    // real handler is attached after show().
    builder.setPositiveButton(
        android.R.string.ok,
        null);

    builder.setNegativeButton(
        android.R.string.cancel,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });

    final AlertDialog dialog = builder.create();

    // OK starts disabled each time the dialog appears, since the field is empty then.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = ((AlertDialog)dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
          positiveButton.setEnabled(false);
        }

      }
    });

    emailField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Enables OK once at least one character is typed; the address format is checked only on
        // click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(editable.length() != 0);
      }
    });
    dialog.show();

    // getButton returns the button only after show() has created the dialog's views, which is why
    // this step comes last.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setOnClickListener(
            new PasswordResetClickListener(activity, dialog, emailField));
  }

  /**
   * Handles OK presses. Invalid input keeps the dialog open with a toast, while a valid address
   * starts the reset email and closes the dialog.
   */
  private static class PasswordResetClickListener implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private EditText emailField;

    PasswordResetClickListener(Activity activity, Dialog dialog, EditText emailField) {
      this.activity = activity;
      this.emailField = emailField;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

      FirebaseAuth auth = FirebaseAuth.getInstance();
      String email = emailField.getText().toString();
      if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
        Toast.makeText(activity, ResourceIds.StringIds.recovery_email_invalid, Toast.LENGTH_SHORT).show();
        return;
      }

      // Captured before dismissal so the asynchronous result can still show its snackbar on the
      // activity's content view.
      final View anchor = activity.findViewById(android.R.id.content);

      auth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
        @Override
        public void onComplete(Task<Void> task) {
          if (task.isSuccessful()) {
            showSnackbar(anchor, ResourceIds.StringIds.recovery_email_sent);
          } else {
            showSnackbar(anchor, ResourceIds.StringIds.recovery_email_failed);
          }
        }
      });
      // Dismisses right after the request is issued without waiting for the task; the outcome
      // appears later as a snackbar.
      dialog.dismiss();
    }
  }
}
