/*
 * Binds the views of the book_grid_row_course_list layout, a card-rooted row that shows course or
 * book details such as prices, discount, status, validity and language. inflate creates the row
 * from the layout and passes its root to bind. bind looks up twenty child views one at a time and
 * stops at the first one that is absent, reporting its id in the exception. The binding then keeps
 * every view as a final public field, so adapters can set text and images without calling
 * findViewById again.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class BookGridRowCourseListBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;

    public final MaterialCardView cvCategory;

    public final MaterialCardView cvImage;

    public final MaterialCardView cvTag;

    public final MaterialCardView cvType;

    public final ConstraintLayout cvView;

    public final ShapeableImageView ivImageList;

    public final ConstraintLayout llCategoryLanguage;

    /**
     * The layout root, and the only view obtained by casting instead of lookup. The layout's outer
     * element must therefore be a MaterialCardView, or bind throws ClassCastException.
     */
    public final MaterialCardView root;

    public final MaterialTextView tvCategory;

    public final MaterialTextView tvDiscount;

    public final MaterialTextView tvEffectivePrice;

    public final MaterialTextView tvInvoice;

    public final MaterialTextView tvLanguage;

    public final MaterialTextView tvName;

    public final MaterialTextView tvPreferredPrice;

    public final MaterialTextView tvShortDesc;

    public final MaterialTextView tvShortName;

    public final MaterialTextView tvStatus;

    public final MaterialTextView tvType;

    public final MaterialTextView tvValidity;

    /**
     * Takes root first, then the child views in alphabetical order. Most parameters are
     * MaterialTextView, so swapping two arguments still compiles but wires the wrong text views.
     * Keep the call in bind in the same order as this list.
     */
    public BookGridRowCourseListBinding(MaterialCardView root, ConstraintLayout constraintLayout,
            MaterialCardView cvCategory, MaterialCardView cvImage, MaterialCardView cvTag,
            MaterialCardView cvType, ConstraintLayout cvView, ShapeableImageView ivImageList,
            ConstraintLayout llCategoryLanguage, MaterialTextView tvCategory,
            MaterialTextView tvDiscount, MaterialTextView tvEffectivePrice,
            MaterialTextView tvInvoice, MaterialTextView tvLanguage, MaterialTextView tvName,
            MaterialTextView tvPreferredPrice, MaterialTextView tvShortDesc,
            MaterialTextView tvShortName, MaterialTextView tvStatus, MaterialTextView tvType,
            MaterialTextView tvValidity) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.cvCategory = cvCategory;
        this.cvImage = cvImage;
        this.cvTag = cvTag;
        this.cvType = cvType;
        this.cvView = cvView;
        this.ivImageList = ivImageList;
        this.llCategoryLanguage = llCategoryLanguage;
        this.tvCategory = tvCategory;
        this.tvDiscount = tvDiscount;
        this.tvEffectivePrice = tvEffectivePrice;
        this.tvInvoice = tvInvoice;
        this.tvLanguage = tvLanguage;
        this.tvName = tvName;
        this.tvPreferredPrice = tvPreferredPrice;
        this.tvShortDesc = tvShortDesc;
        this.tvShortName = tvShortName;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
        this.tvValidity = tvValidity;
    }

    public static BookGridRowCourseListBinding bind(View rootView) {
        // viewId is updated just before each lookup, so when a lookup returns null it holds
        // exactly the id that failed. The exception below depends on this.
        int viewId = R.id.constraintLayout;
        missingId: {
            // Each lookup searches the views below rootView. A null result breaks out of the
            // labelled block and skips all the remaining lookups.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (constraintLayout == null) {
                break missingId;
            }
            viewId = R.id.cvCategory;
            MaterialCardView cvCategory = ViewBindings.findChildViewById(rootView, viewId);
            if (cvCategory == null) {
                break missingId;
            }
            viewId = R.id.cvImage;
            MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, viewId);
            if (cvImage == null) {
                break missingId;
            }
            viewId = R.id.cvTag;
            MaterialCardView cvTag = ViewBindings.findChildViewById(rootView, viewId);
            if (cvTag == null) {
                break missingId;
            }
            viewId = R.id.cvType;
            MaterialCardView cvType = ViewBindings.findChildViewById(rootView, viewId);
            if (cvType == null) {
                break missingId;
            }
            viewId = R.id.cvView;
            ConstraintLayout cvView = ViewBindings.findChildViewById(rootView, viewId);
            if (cvView == null) {
                break missingId;
            }
            viewId = R.id.ivImageList;
            ShapeableImageView ivImageList = ViewBindings.findChildViewById(rootView, viewId);
            if (ivImageList == null) {
                break missingId;
            }
            viewId = R.id.llCategoryLanguage;
            ConstraintLayout llCategoryLanguage = ViewBindings.findChildViewById(rootView, viewId);
            if (llCategoryLanguage == null) {
                break missingId;
            }
            // From here to the end, every lookup is a MaterialTextView. A view with one of these
            // ids but of another type would fail on the assignment, not on the null check.
            viewId = R.id.tvCategory;
            MaterialTextView tvCategory = ViewBindings.findChildViewById(rootView, viewId);
            if (tvCategory == null) {
                break missingId;
            }
            viewId = R.id.tvDiscount;
            MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, viewId);
            if (tvDiscount == null) {
                break missingId;
            }
            viewId = R.id.tvEffectivePrice;
            MaterialTextView tvEffectivePrice = ViewBindings.findChildViewById(rootView, viewId);
            if (tvEffectivePrice == null) {
                break missingId;
            }
            viewId = R.id.tvInvoice;
            MaterialTextView tvInvoice = ViewBindings.findChildViewById(rootView, viewId);
            if (tvInvoice == null) {
                break missingId;
            }
            viewId = R.id.tvLanguage;
            MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, viewId);
            if (tvLanguage == null) {
                break missingId;
            }
            // Lookups run in a fixed order, so only the first missing view is reported. For
            // example, if both tvName and tvStatus are missing, the exception names tvName, and
            // tvStatus is reported only after tvName is restored.
            viewId = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, viewId);
            if (tvName == null) {
                break missingId;
            }
            viewId = R.id.tvPreferredPrice;
            MaterialTextView tvPreferredPrice = ViewBindings.findChildViewById(rootView, viewId);
            if (tvPreferredPrice == null) {
                break missingId;
            }
            viewId = R.id.tvShortDesc;
            MaterialTextView tvShortDesc = ViewBindings.findChildViewById(rootView, viewId);
            if (tvShortDesc == null) {
                break missingId;
            }
            viewId = R.id.tvShortName;
            MaterialTextView tvShortName = ViewBindings.findChildViewById(rootView, viewId);
            if (tvShortName == null) {
                break missingId;
            }
            viewId = R.id.tvStatus;
            MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, viewId);
            if (tvStatus == null) {
                break missingId;
            }
            viewId = R.id.tvType;
            MaterialTextView tvType = ViewBindings.findChildViewById(rootView, viewId);
            if (tvType == null) {
                break missingId;
            }
            viewId = R.id.tvValidity;
            MaterialTextView tvValidity = ViewBindings.findChildViewById(rootView, viewId);
            if (tvValidity == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeeded. The cast of rootView is the last
            // check and throws ClassCastException if the root is not a card.
            return new BookGridRowCourseListBinding((MaterialCardView) rootView, constraintLayout, cvCategory, cvImage, cvTag, cvType, cvView, ivImageList, llCategoryLanguage, tvCategory, tvDiscount, tvEffectivePrice, tvInvoice, tvLanguage, tvName, tvPreferredPrice, tvShortDesc, tvShortName, tvStatus, tvType, tvValidity);
        }
        // Runs only after a break, and converts the numeric id in viewId into its resource name,
        // for example one ending in id/tvValidity, so the failure is readable in logs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public static BookGridRowCourseListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached, so parent only provides layout parameters, which matters
        // for list items that size against their container. When attachToParent is true, the view
        // is added by hand and parent must not be null.
        View root = inflater.inflate(R.layout.book_grid_row_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
