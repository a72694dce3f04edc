/*
 * Binds the header_layout layout, a ConstraintLayout root with one required text view. inflate
 * builds the tree, and bind checks for that text view before wrapping it together with the root.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

public final class HeaderLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView sectionTitle;

    public HeaderLayoutBinding(ConstraintLayout rootView, TextView sectionTitle) {
        this.rootView = rootView;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards only when asked, so bind always
        // gets the layout root. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderLayoutBinding bind(View rootView) {
        int id = R.id.sectionTitle;
        // A null result means the view passed in has no sectionTitle child, and the exception
        // reports it by its full resource name.
        TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
        if (sectionTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the view passed to bind to be a ConstraintLayout.
        return new HeaderLayoutBinding((ConstraintLayout) rootView, sectionTitle);
    }
}
