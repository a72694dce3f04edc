/*
 * Base fragment for screens built on a view binding and Firebase Remote Config. onCreateView takes
 * the binding from getResult() and returns its root, onViewCreated starts a Remote Config fetch
 * and then calls onRetry(), and onDestroyView drops the binding. When the fetch succeeds,
 * under_maintenance JSON with is_maintenance true, while the global cache flag is on, turns the
 * flag off and opens MaintenanceActivity in a fresh task from the host activity. The binding is
 * usable only between onCreateView and onDestroyView.
 */
package co.talvelin.dvgdi.presentation.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.common.interfaces.ResultCallback;
import co.talvelin.dvgdi.common.objects.AppConfig;
import co.talvelin.dvgdi.common.utils.ErrorReporter;
import co.talvelin.dvgdi.common.utils.NavigationHelper;
import co.talvelin.dvgdi.presentation.maintenance.MaintenanceActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public abstract class BaseFragment2<T extends ViewBinding> extends Fragment implements ResultCallback {

    /**
     * Assigned through BaseFragmentMembersInjector.injectRemoteConfig; while it is null, no fetch
     * is started.
     */
    public FirebaseRemoteConfig remoteConfig;

    public T binding;

    /**
     * Returns the view binding, or null once the view has been destroyed.
     * */
    public final T getBinding() {
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // old view hierarchy; getBinding() returns null until the next onCreateView.
        this.binding = null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // getResult() must return this screen's binding of type T; a null result means the
        // fragment has no view.
        T result = (T) getResult();
        binding = result;

        if (binding != null) {
            return binding.getRoot();
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only once the view exists, so onRetry() can use the binding; the fetch result
        // arrives later through the listener.
        fetchRemoteConfig();
        onRetry();
    }

    private void fetchRemoteConfig() {
        try {
            if (remoteConfig != null) {

                // The listener is scoped to the host activity. requireActivity() throws if the
                // fragment is detached here; the host is kept for when the task completes.
                final FragmentActivity host = this.requireActivity();
                getRemoteConfig()
                        .fetchAndActivate()
                        .addOnCompleteListener(host,
                                task -> {
                                    try {
                                        if (task.isSuccessful()) {
                                            // Malformed JSON or a missing is_maintenance key
                                            // throws, and the exception is recorded.
                                            JSONObject maintenanceConfig = new JSONObject(getRemoteConfig().getString("under_maintenance"));
                                            if (maintenanceConfig.getBoolean("is_maintenance")) {
                                                // Clearing the shared flag before navigating keeps
                                                // later fetch results, here or in BaseActivity, from
                                                // redirecting a second time.
                                                if (AppConfig.INSTANCE.isCacheEnabled()) {
                                                        AppConfig.INSTANCE.setCacheEnabled(false);
                                                        Bundle bundle = new Bundle();
                                                        String dta = getRemoteConfig().getString("under_maintenance");
                                                        // A null value is passed on as an empty string.
                                                        bundle.putString("maintenance_data", dta != null ? dta : "");
                                                        // Navigates from the host captured earlier, because
                                                        // the callback can run after this fragment's view is
                                                        // gone.
                                                        NavigationHelper.INSTANCE.startActivityWithExtras(host, bundle, MaintenanceActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    }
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

    public final FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig config = this.remoteConfig;
        if (config != null) {
            return config;
        } else {
            return null ;
        }
    }
}
