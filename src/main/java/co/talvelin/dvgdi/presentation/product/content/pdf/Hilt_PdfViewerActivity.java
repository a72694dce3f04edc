/*
 * Base activity that adds Hilt injection to its subclass: the constructor registers a
 * context-available listener that injects the activity once through the generated component, cast
 * to PdfViewerInjector. After onCreate, when the application is itself a component manager, it
 * takes the SavedStateHandleHolder, seeds it with view-model creation extras if invalid, and
 * clears it in onDestroy.
 */
package co.talvelin.dvgdi.presentation.product.content.pdf;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PdfViewerActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
  /**
   * Volatile for the double-checked locking in getComponentManager, so one manager is created and
   * every thread sees it fully built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder componentHelper;

  public boolean injected = false;

  public Hilt_PdfViewerActivity() {
    super();
    // Registering in the constructor puts the listener in place before ComponentActivity reports
    // its context during onCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Stays null when the application is not a component manager, which is why onDestroy checks
      // it before clearing.
      componentHelper = getComponentManager().getSavedStateHandleHolder();
      if (componentHelper.isInvalid()) {
        componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      // Set before injecting so a repeated context-available callback does not inject again.
      injected = true;
      ((PdfViewerInjector) generatedComponent()).injectPdfViewer((PdfViewerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder helper = componentHelper;
    if (helper != null) {
      helper.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
