/*
 * Holds typed references to the views of the download-quality bottom sheet layout. Callers either
 * use one of the inflate methods, which inflate R.layout.bottomsheet_download_quality and hand the
 * result to bind, or call bind directly on a view they inflated themselves. bind checks every
 * required child by ID before anything is built and throws naming the first one missing. Only when
 * all are found does it cast the root to ConstraintLayout and store every view in the final
 * fields.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class DownloadQualityBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final MaterialCheckBox cbConsent;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final MaterialTextView tvConsent;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  public DownloadQualityBottomSheetBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton btCancel,
      @NonNull final MaterialButton btSubmit, @NonNull final MaterialCheckBox cbConsent,
      @NonNull final ConstraintLayout clFooter, @NonNull final View divider, @NonNull final View dividerEnd,
      @NonNull final RecyclerView rvQuality, @NonNull final MaterialTextView tvConsent,
      @NonNull final MaterialTextView tvDescription, @NonNull final MaterialTextView tvTitle) {
    this.root = rootView;
    this.btCancel = btCancel;
    this.btSubmit = btSubmit;
    this.cbConsent = cbConsent;
    this.clFooter = clFooter;
    this.divider = divider;
    this.dividerEnd = dividerEnd;
    this.rvQuality = rvQuality;
    this.tvConsent = tvConsent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadQualityBottomSheetBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadQualityBottomSheetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent; bind depends on that. The parent, when given, only supplies layout
    // params.
    final View root = inflater.inflate(R.layout.bottomsheet_download_quality, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of in the inflater. With attachToParent true the parent
      // must be non-null, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return DownloadQualityBottomSheetBinding.bind(root);
  }

  @NonNull
  public static DownloadQualityBottomSheetBinding bind(@NonNull final View rootView) {
    // Records the ID of each lookup in turn, so after a break it names the first required view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btCancel;
      final MaterialButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      final MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cbConsent;
      final MaterialCheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
        break missingId;
      }

      id = R.id.clFooter;
      final ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerEnd;
      final View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.rvQuality;
      final RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.tvConsent;
      final MaterialTextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      final MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts only after all ten lookups succeed, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException rather than the missing-view error.
      return new DownloadQualityBottomSheetBinding((ConstraintLayout) rootView, btCancel, btSubmit,
          cbConsent, clFooter, divider, dividerEnd, rvQuality, tvConsent, tvDescription, tvTitle);
    }
    // Converts the ID left from the failed lookup into its resource name for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
