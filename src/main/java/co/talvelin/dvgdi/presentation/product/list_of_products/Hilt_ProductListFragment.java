/*
 * Hilt base for ComboProductsFragment: it wraps the fragment's context, builds one
 * FragmentComponentManager on first use, and injects the fragment's members the first time it
 * attaches. Both onAttach overloads build the context wrapper before calling injectIfNeeded, so
 * the wrapper and hiltFlag are already set when injection reads the component. getContext, the
 * layout inflater and the default ViewModel factory all go through Hilt, so the subclass works
 * with the fragment's component instead of the plain activity context.
 */
package co.talvelin.dvgdi.presentation.product.list_of_products;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ProductListFragment<T extends ViewBinding> extends BaseFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once from the first attached context and kept after detach; ensureContextWrapper only
   * creates it while it is null.
   */
  public ContextWrapper contextWrapper;

  /**
   * Whether Hilt's fragment getContext fix is disabled, read when the wrapper is built; it stays
   * false until the first attach.
   */
  public boolean hiltFlag;

  /**
   * Being volatile, together with componentLock, lets getComponentManager publish a single manager
   * even when threads race on first use.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check skips the lock once the manager exists; the inner check, under the lock,
    // stops two threads that both saw null from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used to inject this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is set before injecting, so a second onAttach does not inject again.
   * generatedComponent() must return a ProductListInjector, and
   * dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must return a ComboProductsFragment, or a
   * ClassCastException is thrown.
   */
  public void injectIfNeeded() {
    if (!injectionDone) {
      injectionDone = true;
      ((ProductListInjector) generatedComponent()).injectFragment((ComboProductsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so with hiltFlag false this returns null,
    // and with it true the wrapper cached at the last attach is returned.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a cached wrapper belongs to another activity, as when the
    // same instance is attached again to a new activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapper bound to this fragment, not just
    // the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
