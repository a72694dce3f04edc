/*
 * Gives typed access to the PDF viewer screen's share icon, loading animation, PDF view and
 * included toolbar. Both inflate methods end in bind, which finds each child under its layout id
 * and wraps the toolbar include in ToolbarBinding. It throws with the name of the first missing
 * id, so a returned instance has all four fields set.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView shareIcon;

    /**
     * Bound from the id llLoader although it is held as a LottieAnimationView; the view with that
     * id must be of that type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ToolbarBinding toolbar;

    public ActivityPdfViewerBinding(@NonNull ConstraintLayout root, @NonNull ImageView shareIcon,
            @NonNull LottieAnimationView loader, @NonNull PDFView pdfView,
            @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.shareIcon = shareIcon;
        this.loader = loader;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that bind receives this layout's root; attaching happens by hand below,
        // and a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        // Requires parent to be non-null when attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.ivShare;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.llLoader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.toolbar_;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar was confirmed present as a plain view above, so ToolbarBinding.bind is
            // only ever handed an existing view.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivityPdfViewerBinding((ConstraintLayout) rootView, shareIcon, loader,
                    pdfView, binding_toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
