/*
 * Binds the activity_splash layout, holding its ConstraintLayout root and one ImageView under id
 * tvLogoSplash. inflate passes the inflated root to bind, which throws with the id's resource name
 * if that view is absent.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class SplashBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view under id tvLogoSplash must be an ImageView or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  public final ImageView tvLogoSplash;

  public SplashBinding(ConstraintLayout rootView, ImageView tvLogoSplash) {
    this.rootView = rootView;
    this.tvLogoSplash = tvLogoSplash;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the caller must add the root itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.tvLogoSplash;
      ImageView tvLogoSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoSplash == null) {
        break missingId;
      }

      // Returned only once tvLogoSplash is found; a root that is not a ConstraintLayout fails at
      // this cast.
      return new SplashBinding((ConstraintLayout) rootView, tvLogoSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
