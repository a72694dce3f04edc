/*
 * Binds the layout_reedem_money layout, whose ConstraintLayout root holds a start button, a dotted
 * line, four ImageViews, a close AppCompatImageView and five text views. inflate builds the tree
 * from that layout and hands the root to bind. bind finds all twelve children by id in a fixed
 * order and constructs the binding only once the last lookup succeeds. A missing child ends the
 * search at once and is reported by name through a NullPointerException, so a binding returned
 * from bind has every field set.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutRedeemMoneyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton startButton;
    /**
     * Bound from the id dottedLine2 and typed as a plain View, so only View methods apply without
     * a cast.
     */
    public final View dottedLine;
    public final ImageView browseImage;
    /**
     * The only image typed as AppCompatImageView; if the view under ivClose were not one,
     * assigning the lookup result would throw ClassCastException.
     */
    public final AppCompatImageView closeImage;
    public final ImageView journeyImage;
    public final ImageView selectImage;
    public final ImageView transImage;
    public final MaterialTextView browseText;
    public final MaterialTextView journeyText;
    public final MaterialTextView redeemText;
    public final MaterialTextView selectCourseText;
    public final MaterialTextView transText;

    /**
     * Takes the root first and then the twelve children in the same order bind resolves them;
     * because several parameters share a type, swapping two of them would still compile.
     */
    public LayoutRedeemMoneyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton startButton,
            @NonNull View dottedLine,
            @NonNull ImageView browseImage,
            @NonNull AppCompatImageView closeImage,
            @NonNull ImageView journeyImage,
            @NonNull ImageView selectImage,
            @NonNull ImageView transImage,
            @NonNull MaterialTextView browseText,
            @NonNull MaterialTextView journeyText,
            @NonNull MaterialTextView redeemText,
            @NonNull MaterialTextView selectCourseText,
            @NonNull MaterialTextView transText) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.dottedLine = dottedLine;
        this.browseImage = browseImage;
        this.closeImage = closeImage;
        this.journeyImage = journeyImage;
        this.selectImage = selectImage;
        this.transImage = transImage;
        this.browseText = browseText;
        this.journeyText = journeyText;
        this.redeemText = redeemText;
        this.selectCourseText = selectCourseText;
        this.transText = transText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, the same object bind received.
        return rootView;
    }

    @NonNull
    public static LayoutRedeemMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRedeemMoneyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource name here is layout_reedem_money, so renaming the layout file means
        // updating this reference.
        View root = inflater.inflate(R.layout.layout_reedem_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRedeemMoneyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Twelve checks follow in this order; each sets id before searching, so the shared
            // error path can report whichever lookup came back null.
            id = R.id.btStart;
            MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.dottedLine2;
            View dottedLine = ViewBindings.findChildViewById(rootView, id);
            if (dottedLine == null) {
                break missingId;
            }

            id = R.id.ivBrowse;
            ImageView browseImage = ViewBindings.findChildViewById(rootView, id);
            if (browseImage == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.ivJourney;
            ImageView journeyImage = ViewBindings.findChildViewById(rootView, id);
            if (journeyImage == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.ivTrans;
            ImageView transImage = ViewBindings.findChildViewById(rootView, id);
            if (transImage == null) {
                break missingId;
            }

            id = R.id.tvBrowse;
            MaterialTextView browseText = ViewBindings.findChildViewById(rootView, id);
            if (browseText == null) {
                break missingId;
            }

            id = R.id.tvJourney;
            MaterialTextView journeyText = ViewBindings.findChildViewById(rootView, id);
            if (journeyText == null) {
                break missingId;
            }

            // The id is tvReedeem while the field is redeemText; when tracing an error message,
            // look for the id spelling, since that is what getResourceName reports.
            id = R.id.tvReedeem;
            MaterialTextView redeemText = ViewBindings.findChildViewById(rootView, id);
            if (redeemText == null) {
                break missingId;
            }

            id = R.id.tvSelectCourse;
            MaterialTextView selectCourseText = ViewBindings.findChildViewById(rootView, id);
            if (selectCourseText == null) {
                break missingId;
            }

            id = R.id.tvTrans;
            MaterialTextView transText = ViewBindings.findChildViewById(rootView, id);
            if (transText == null) {
                break missingId;
            }

            return new LayoutRedeemMoneyBinding((ConstraintLayout) rootView, startButton, dottedLine,
                    browseImage, closeImage, journeyImage, selectImage, transImage, browseText, journeyText,
                    redeemText, selectCourseText, transText);
        }
        // Reached only through a break. id then holds the failed lookup and the thrown
        // NullPointerException carries its resource name, for instance ending in id/tvTrans if
        // only the final lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
