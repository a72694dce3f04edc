/*
 * Base for screens built on a view binding and Firebase Remote Config. onCreate takes the binding
 * from getResult(), sets its root as the content view, starts a Remote Config fetch and then calls
 * onRetry(). When the fetch succeeds, under_maintenance JSON with is_maintenance true, while the
 * global cache flag is on, turns the flag off and opens MaintenanceActivity in a fresh task with
 * that JSON. setToolbar wires the shared toolbar views, and setToolbarWithDefaults fills masked
 * arguments with defaults before calling it.
 */
package co.talvelin.dvgdi.presentation.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.interfaces.ResultCallback;
import co.talvelin.dvgdi.common.objects.AppConfig;
import co.talvelin.dvgdi.common.utils.ErrorReporter;
import co.talvelin.dvgdi.common.utils.InputMethodHelper;
import co.talvelin.dvgdi.common.utils.NavigationHelper;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.presentation.maintenance.MaintenanceActivity;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements ResultCallback {

    /**
     * Assigned through BaseActivityMembersInjector.injectRemoteConfig; while it is null,
     * fetchRemoteConfig starts nothing.
     */
    public FirebaseRemoteConfig remoteConfig;

    public T binding;

    /**
     * Returns the view binding created in {@link BaseActivity#onCreate(Bundle)}.
     * */
    public final T getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getResult() must return this screen's binding of type T; a null result hands null to
        // setContentView.
        binding = (T) getResult();
        setContentView(binding != null ? binding.getRoot() : null);

        // The completion listener runs later, so onRetry() is called at once and is not held back
        // by the fetch.
        fetchRemoteConfig();
        onRetry();
    }

    private void fetchRemoteConfig() {
        try {
            if (remoteConfig != null) {

                final BaseActivity activity = BaseActivity.this;

                // The listener is tied to this activity and is dropped when it stops. Failures
                // inside it are recorded by its own catch and do not reach the outer catch, which
                // only covers starting the fetch.
                getRemoteConfig()
                        .fetchAndActivate()
                        .addOnCompleteListener(this,
                                task -> {
                                    try {
                                        if (task.isSuccessful()) {
                                            // Copies a Remote Config boolean into the global
                                            // AppConfig on every successful fetch, whether or not
                                            // maintenance is on.
                                            AppConfig.INSTANCE.setAnalyticsEnabled(getRemoteConfig().getBoolean("is_screenshot_disabled"));
                                            JSONObject maintenanceConfig = new JSONObject(getRemoteConfig().getString("under_maintenance"));
                                            // Both conditions are needed, so is_maintenance true
                                            // with the cache flag already off does nothing.
                                            // Clearing the flag before navigating stops a later
                                            // fetch result from redirecting a second time.
                                            if (maintenanceConfig.getBoolean("is_maintenance") && AppConfig.INSTANCE.isCacheEnabled()) {
                                                AppConfig.INSTANCE.setCacheEnabled(false);
                                                Bundle bundle = new Bundle();
                                                // Passes the raw JSON text on, so
                                                // MaintenanceActivity can read it under
                                                // maintenance_data.
                                                bundle.putString("maintenance_data", getRemoteConfig().getString("under_maintenance"));
                                                // NEW_TASK together with CLEAR_TASK drops the
                                                // current task's activities, so back cannot return
                                                // to this screen.
                                                NavigationHelper.INSTANCE.startActivityWithExtras(activity, bundle, MaintenanceActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                            }
                                        }
                                    } catch (Exception e) {
                                        ErrorReporter.INSTANCE.recordException(e);
                                    }
                                });
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.recordException(e);
        }
    }

    /**
     * Hides the keyboard first, then goes through the back dispatcher so any registered back
     * callbacks still run.
     */
    public static final void onBackClicked(BaseActivity baseActivity, View it) {
        InputMethodHelper.INSTANCE.hideKeyboard(baseActivity);
        baseActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig config = this.remoteConfig;
        if (config != null) {
            return config;
        } else {
            return null ;
        }
    }

    /**
     * The layout must contain toolbar, tvTitle, ivBack, tvTC and ivShare, because a view that
     * findViewById cannot find is null and the calls on it below throw.
     */
    public final void setToolbar(String toolbarTitle, int resIdBackIcon, boolean showTC, boolean showShare, String activityTitle) {

        Toolbar toolBar = findViewById(R.id.toolbar);
        MaterialTextView textView = findViewById(R.id.tvTitle);
        AppCompatImageView imageViewBack = findViewById(R.id.ivBack);

        // A back icon of 0 hides the back button; any other resource id shows it with that image
        // and makes a tap act as back.
        if (resIdBackIcon != 0) {
            ViewUtils2.show(imageViewBack);
            imageViewBack.setImageResource(resIdBackIcon);
            imageViewBack.setOnClickListener((v) -> {
                onBackClicked(this, v);
            });
        } else {
            ViewUtils2.hide(imageViewBack);
        }

        setSupportActionBar(toolBar);

        textView.setText(toolbarTitle);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // Blanks the action bar's built-in title so only the text in tvTitle is shown.
            supportActionBar.setTitle("");
        }
        MaterialTextView tvTitle = findViewById(R.id.tvTC);

        ImageView imageShare = findViewById(R.id.ivShare);
        // The share icon is only ever shown here, so false leaves its visibility as the layout set
        // it.
        if (showShare) {
            ViewUtils2.show(imageShare);
        }
        if (showTC) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /** The toolbar with a title and back icon only, as most screens call it. */
    public final void setupToolbar(String toolbarTitle, int resIdBackIcon) {
        setToolbar(toolbarTitle, resIdBackIcon, false, false, "");
    }

    /**
     * Each set bit in defaultsMask swaps one argument for its default: 1 the title, 4 showTC, 8
     * showShare, 16 activityTitle. resIdBackIcon is always passed through as given. For example,
     * mask 12 (4 plus 8) forces showTC and showShare to false. A non-null handler throws
     * UnsupportedOperationException.
     */
    public static void setToolbarWithDefaults(BaseActivity activity, String toolbarTitle, int resIdBackIcon,
                                               boolean showTC, boolean showShare, String activityTitle, int defaultsMask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setToolbar");
        } else {
            if ((defaultsMask & 1) != 0) {
                toolbarTitle = "";
            }

            if ((defaultsMask & 4) != 0) {
                showTC = false;
            }

            if ((defaultsMask & 8) != 0) {
                showShare = false;
            }

            if ((defaultsMask & 16) != 0) {
                activityTitle = "";
            }

            activity.setToolbar(toolbarTitle, resIdBackIcon, showTC, showShare, activityTitle);
        }
    }
}
