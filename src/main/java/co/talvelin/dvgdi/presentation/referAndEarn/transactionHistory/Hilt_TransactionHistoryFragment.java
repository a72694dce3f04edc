/*
 * Base class for the transaction-history fragment that connects it to Hilt. Either onAttach
 * overload wraps the host context in a component-aware wrapper and then injects fields once
 * through TransactionHistoryFragmentComponent. A lazily created FragmentComponentManager provides
 * the component. The stored wrapper serves getContext, and a fresh wrapper is created for the
 * layout inflater, so views resolve dependencies from this fragment. View models are created
 * through a Hilt-aware default factory.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionHistoryFragment<T extends ViewBinding> extends BaseFragment2<T>
    implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile field plus lock: racing first calls still produce a single manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The wrapper is built once and kept, so it stays tied to the first attached context, and the
   * fix flag is read from that same context.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Both onAttach paths reach here, and the flag keeps injection to a single run.
    if (injected) {
       return;
    }
    injected = true;
    ((TransactionHistoryFragmentComponent) generatedComponent()).inject((TransactionHistoryFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext is null, so null is returned instead of the kept wrapper
    // unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  public final Object componentManagerLock = new Object();

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // Fails with IllegalStateException if the kept wrapper points to another activity, which
    // happens when one instance is attached to a second host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context lets inflated views look up this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
