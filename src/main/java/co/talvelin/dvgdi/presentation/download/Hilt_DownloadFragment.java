/*
 * Base for DownloadFragment that supplies injection and a component-aware context. Nothing happens
 * at construction. Each onAttach overload creates the wrapped componentContext, if absent, and
 * then calls inject(). inject() casts the lazily built FragmentComponentManager's component to
 * DownloadFragmentInjector. getContext and onGetLayoutInflater hand out the wrapped context
 * instead of the plain one, so code and views using them see the fragment's component. The
 * Activity overload of onAttach refuses a second attach to a different activity.
 */
package co.talvelin.dvgdi.presentation.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the fragment's base context, created once by initializeComponentContext and
     * reused on every later attach.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is created. When true, getContext returns
     * the wrapper even while super.getContext() is null.
     */
    public boolean disableGetContextFallback;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked creation in componentManager().
     */
    public final Object componentLock;
    /**
     * Set on the first inject() call. Because onAttach calls inject() on every attach, this keeps
     * injection to once per fragment instance.
     */
    public boolean injected;

    public Hilt_DownloadFragment() {
        this.componentLock = new Object();

        this.injected = false;
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are built together on first use. Later calls keep both, so a
        // re-attached fragment still holds the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so this
        // returns null. After attach, it returns componentContext, creating it first if needed.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked check keeps later calls lock-free. The locked re-check ensures only one
        // FragmentComponentManager is ever assigned.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A retained fragment must not be re-attached to a different activity
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Initialization happens only after the retained-fragment check, so a mismatched activity
        // throws before anything else changes.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // Injection runs here because attach is the first point where super.getContext(), and
        // therefore the activity, is available.
        this.inject();
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag before injecting makes any re-entrant call a no-op.
            this.injected = true;

            ((DownloadFragmentInjector) generatedComponent()).inject((DownloadFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware wrapper, so views inflated by this
        // fragment get a context tied to the fragment rather than only the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory in the fragment-level factory from
        // DefaultViewModelFactories.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
