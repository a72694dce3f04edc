package co.talvelin.dvgdi.presentation.product.live_class;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.b;
import dagger.hilt.internal.c;

/**
 * Fragment base whose injection goes through LiveClassInjector.
 */
public abstract class Hilt_LiveClassFragment<T extends ViewBinding> extends BaseFragment2<T> implements b {
  public ContextWrapper contextWrapper;

  public boolean hiltFlag;

  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager.
   */
  public volatile f componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  /**
   * The body runs once; later calls keep the first wrapper and hiltFlag.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f.b(super.getContext(), this);
      hiltFlag = dagger.hilt.android.flags.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object y() {
    return getComponentManager().y();
  }

  /**
   * Double-checked locking: at most one manager is created, even under concurrent calls.
   */
  public final f getComponentManager() {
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
  public f createComponentManager() {
    return new f(this);
  }

  /**
   * The flag is set first, so repeated attaches inject only once. y() must return a
   * LiveClassInjector, and dagger.hilt.internal.d.a(this) must return a LiveClassFragment, or the
   * cast throws.
   */
  public void injectIfNeeded() {
    if (!injectionDone) {
      injectionDone = true;
      ((LiveClassInjector) y()).injectFragment((LiveClassFragment) dagger.hilt.internal.d.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null while unattached, unless hiltFlag was set earlier.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    // Passes only on the first attach or when f.d of the existing wrapper is this activity.
    c.c(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps super's inflater untouched and uses the context from f.c.
    return inflater.cloneInContext(f.c(inflater, this));
  }
}
