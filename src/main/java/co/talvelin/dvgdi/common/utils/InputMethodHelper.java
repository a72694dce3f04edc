/*
 * Stateless helpers for the soft keyboard and input-field errors. The truncation and keyboard
 * calls catch every exception and send it to ErrorReporter instead of throwing.
 */
package co.talvelin.dvgdi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputLayout;

public final class InputMethodHelper {

  public static final InputMethodHelper INSTANCE = new InputMethodHelper();

  public static final String truncate(String input) {
    String result;
    try {
      // Keeps at most the first 10 characters, and shorter strings come back whole. If an
      // exception is raised, the result is the empty string.
      result = kotlin.text.StringsKt.take(input, 10);
    } catch (Exception e) {
      ErrorReporter.INSTANCE.recordException(e);
      result = "";
    }
    return result;
  }

  public static final void toggleKeyboard(Context context) {
    try {
      // A null context, or a service that is not an InputMethodManager, leaves the keyboard
      // untouched.
      Object systemService = context != null ? context.getSystemService("input_method") : null;
      InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
      if (inputMethodManager != null) {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      }
    } catch (Exception e) {
      ErrorReporter.INSTANCE.recordException(e);
    }
  }

  public static final void hideKeyboard(Activity activity) {
    try {
      InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
      View currentFocus = activity.getCurrentFocus();
      // When nothing has focus, a new unattached View supplies the window token, so a null focus
      // is never dereferenced.
      inputManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
    } catch (Exception e) {
      ErrorReporter.INSTANCE.recordException(e);
    }
  }

  public static final void showInputError(TextInputLayout textInputLayout, String errorMessage) {
    // Unlike the keyboard helpers, this method has no catch, so a failure while enabling the
    // error, shaking or setting the text reaches the caller.
    textInputLayout.setErrorEnabled(true);
    AnimationHelper.Companion.shakeView(textInputLayout);
    textInputLayout.setError(errorMessage);
  }
}
