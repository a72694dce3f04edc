/*
 * Binds the offline download screen's layout, whose one required child is a FrameLayout under
 * R.id.fragment_container. inflate and inflateAndAttach inflate R.layout.activity_offline_download
 * and pass the root to bind. bind checks for the container and stores the root LinearLayout twice.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

public final class ActivityOfflineDownloadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout fragmentContainer;
    /**
     * Same object as rootView, because bind passes the root LinearLayout for both.
     */
    public final LinearLayout rootLayout;

    public ActivityOfflineDownloadBinding(LinearLayout linearLayout, FrameLayout frameLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.fragmentContainer = frameLayout;
        this.rootLayout = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so nothing is attached and the caller adds getRoot() to a container itself.
     */
    public static ActivityOfflineDownloadBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * The view is attached to viewGroup only when attachToParent is true, and viewGroup must then
     * be non-null.
     */
    public static ActivityOfflineDownloadBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false here so that the layout root, not the parent, comes back and goes to
        // bind.
        View root = layoutInflater.inflate(R.layout.activity_offline_download, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityOfflineDownloadBinding bind(View view) {
        int id = R.id.fragment_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.fragment_container);
        if (frameLayout != null) {
            // Throws ClassCastException if the root is not a LinearLayout, after the container
            // lookup has already succeeded.
            LinearLayout linearLayout = (LinearLayout) view;
            return new ActivityOfflineDownloadBinding(linearLayout, frameLayout, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
