/*
 * Hilt base for OverviewFragment: it supplies a context wrapper tied to this fragment, a
 * FragmentComponentManager created on demand, and member injection that happens once, on the first
 * attach. Each onAttach overload first builds the wrapper and reads the getContext-fix flag, then
 * injects. The Activity overload also checks that a re-attach targets the same activity.
 * getContext, inflation and ViewModel creation all use Hilt's fragment-scoped objects rather than
 * the bare activity.
 */
package co.talvelin.dvgdi.presentation.product.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProductOverviewFragment<T extends ViewBinding> extends BaseFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Kept after the fragment detaches, so getContext can keep returning it when hiltFlag is true.
   */
  public ContextWrapper contextWrapper;

  /**
   * False before the first attach, which makes getContext return null while there is no base
   * context yet.
   */
  public boolean hiltFlag;

  /**
   * volatile, so a thread that skips the lock in getComponentManager still sees a fully
   * constructed manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking: cheap reads after creation, and exactly one createComponentManager
    // call even under a race.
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
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * The flag is set before injecting, so a second onAttach skips injection. generatedComponent()
   * must return a ProductOverviewInjector, and dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
   * must return an OverviewFragment, or a ClassCastException is thrown.
   */
  public void injectIfNeeded() {
    if (!injectionDone) {
      injectionDone = true;
      ((ProductOverviewInjector) generatedComponent()).injectFragment((OverviewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach both the base context and the wrapper are null and hiltFlag
    // is false, so null is returned without building a wrapper.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so Hilt-annotated ViewModels can be built, and passes
    // the default factory in for the others.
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
    // An IllegalStateException here means this instance was re-attached to an activity other than
    // the one its cached wrapper came from.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than changed, so the original inflater keeps its own context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
