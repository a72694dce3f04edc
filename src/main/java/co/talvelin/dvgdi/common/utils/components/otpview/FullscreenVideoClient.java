/*
 * Shows web video fullscreen by laying the view the WebView supplies over the activity's decor
 * view, hiding the system bars and requesting landscape. onShowCustomView saves the current UI
 * visibility, orientation and callback in fields. onHideCustomView later uses them to undo each
 * change and notify the WebView. A visibility listener reapplies the fullscreen layout whenever
 * the system bars change.
 */
package co.talvelin.dvgdi.common.utils.components.otpview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.Toast;

public final class FullscreenVideoClient extends WebChromeClient {

    public final Activity activity;
    /**
     * Non-null only while a fullscreen video view is attached to the decor view.
     */
    public View customView;
    public CustomViewCallback customViewCallback;
    public int originalOrientation;
    public int originalUiVisibility;

    public FullscreenVideoClient(Activity activity) {
        super();
        this.activity = activity;
        // HIDE_NAVIGATION | FULLSCREEN | LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN | IMMERSIVE
        this.fullscreenUiFlags = 3846;
    }

    public final Window getWindow() {
        return this.activity.getWindow();
    }

    public final int fullscreenUiFlags;

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A freshly created 10x10 ARGB_8888 bitmap is fully transparent, so the poster shows
        // nothing.
        Bitmap poster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        return poster;
    }

    @Override
    public void onHideCustomView() {
    try {
        // The keyboard is hidden first. A failure here only shows a toast, so the teardown below
        // still runs.
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        View focus = this.activity.getCurrentFocus();
        inputMethodManager.hideSoftInputFromWindow((focus == null ? new View(this.activity) : focus).getWindowToken(), 0);
    } catch (Exception e) {
        Toast.makeText(this.activity, "error", Toast.LENGTH_SHORT).show();
    }

    ((FrameLayout) this.getWindow().getDecorView()).removeView(this.customView);

        this.customView = null;
        this.getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
        // 1024 is the window fullscreen flag that onShowCustomView set.
        this.getWindow().clearFlags(1024);
        this.activity.setRequestedOrientation(this.originalOrientation);
    CustomViewCallback callback = this.customViewCallback;
    if (callback != null) {
        // Tells the WebView the custom view is gone. This is skipped when no callback was stored.
        callback.onCustomViewHidden();
    }

        this.customViewCallback = null;
        // This call comes after the saved orientation is restored, so the final requested
        // orientation is always portrait.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Makes the decor view focusable again, including in touch mode, once the video view has
        // been removed.
        this.getWindow().getDecorView().setFocusable(true);
        this.getWindow().getDecorView().setFocusableInTouchMode(true);
    }


  @Override
  public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
    // A second show while a view is already up only tears the current one down, and the new view
    // is not added.
    if (this.customView != null) {
      this.onHideCustomView();
    } else {
      this.customView = paramView;
      // Visibility and orientation are saved before anything changes, so onHideCustomView can
      // restore them.
      this.originalUiVisibility = this.getWindow().getDecorView().getSystemUiVisibility();
      this.originalOrientation = this.activity.getRequestedOrientation();
      this.customViewCallback = paramCustomViewCallback;
      ((FrameLayout)this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
      this.activity.getWindow().getDecorView().setSystemUiVisibility(this.fullscreenUiFlags);
      // 0 requests landscape orientation.
      this.activity.setRequestedOrientation(0);
      // Each system UI visibility change, such as the bars reappearing after a touch, reapplies
      // the fullscreen flags and layout.
      this.customView.setOnSystemUiVisibilityChangeListener(visibility -> {
        this.applyFullscreenLayout();
      });
      this.getWindow().setFlags(1024, 1024);
    }
  }

  public final void applyFullscreenLayout() {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.customView.getLayoutParams();
    // Zero margins and -1 (MATCH_PARENT) width and height stretch the view over the whole decor
    // view.
    params.bottomMargin = 0;
    params.topMargin = 0;
    params.leftMargin = 0;
    params.rightMargin = 0;
    params.height = -1;
    params.width = -1;
    this.customView.setLayoutParams(params);
    this.activity.getWindow().getDecorView().setSystemUiVisibility(this.fullscreenUiFlags);
  }
}
