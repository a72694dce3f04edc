/*
 * Binds one chat row layout made of a ConstraintLayout container and two MaterialTextViews.
 * inflateAndAttach inflates R.layout.row_chat_item, adds it to the parent when asked, and passes
 * the root to bind, which requires all three children. There is no parent-less inflate overload,
 * so callers give a parent and an attach flag on each call.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class RowChatItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clUser;
    public final MaterialTextView tvMessage;
    public final MaterialTextView tvName;

    public RowChatItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.rootView = constraintLayout;
        this.clUser = constraintLayout2;
        this.tvMessage = materialTextView;
        this.tvName = materialTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup is used for layout params, and the row is added to it only when attachToParent is
     * true. attachToParent true with a null viewGroup throws in addView.
     */
    public static RowChatItemBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is passed as false whatever the flag says. Attaching is done by addView, so the
        // binding is built on the row root rather than on the parent that inflate would otherwise
        // return.
        View root = layoutInflater.inflate(R.layout.row_chat_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * view must be the root and a ConstraintLayout. id names the first missing view in the
     * exception.
     */
    public static RowChatItemBinding bind(View view) {
        int id = R.id.clUser;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.clUser);
        if (constraintLayout != null) {
            id = R.id.tvMessage;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.tvMessage);
            if (materialTextView != null) {
                id = R.id.tvName;
                MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.tvName);
                if (materialTextView2 != null) {
                    // Fields are filled positionally: clUser, tvMessage, then tvName. The two
                    // MaterialTextView arguments would compile if swapped.
                    return new RowChatItemBinding((ConstraintLayout) view, constraintLayout, materialTextView, materialTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
