/*
 * Binds one row of a PDF list: a thumbnail, a name, a lock overlay, download and pause icons, a
 * circular progress indicator and a queue label. inflate builds the row from row_pdf with an
 * optional parent and passes it to bind. bind resolves nine children by id in declaration order. A
 * missing child stops the lookups and raises a NullPointerException with that child's resource
 * name; otherwise the holder keeps all nine plus the root.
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

import co.talvelin.app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocked;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPauseDownload;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  /**
   * A CircularProgressIndicator, whereas DialogProgressBinding holds a plain ProgressBar under the
   * same id name; each binding searches only its own tree, so the two do not clash.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView tvInQueue;

  @NonNull
  public final MaterialTextView tvName;

  public RowPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLocked,
      @NonNull ConstraintLayout clView, @NonNull ImageView ivDownload, @NonNull ImageView ivLock,
      @NonNull ImageView ivPauseDownload, @NonNull AppCompatImageView ivThumbnail,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView tvInQueue,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clLocked = clLocked;
    this.clView = clView;
    this.ivDownload = ivDownload;
    this.ivLock = ivLock;
    this.ivPauseDownload = ivPauseDownload;
    this.ivThumbnail = ivThumbnail;
    this.progressBar = progressBar;
    this.tvInQueue = tvInQueue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no no-argument inflate here, so a caller always states a parent, or null, and whether
   * to attach.
   */
  @NonNull
  public static RowPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the row's own root is returned; adding it to the parent is done by
    // hand when asked.
    View root = inflater.inflate(R.layout.row_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPdfBinding bind(@NonNull View rootView) {
    // id records which lookup is running, so the error path reports the view that was actually
    // missing.
    int id;
    // Lookups run from clLocked to tvName; if ivLock and tvName are both missing, the error names
    // ivLock because it is checked first.
    missingId: {
      id = R.id.clLocked;
      ConstraintLayout clLocked = ViewBindings.findChildViewById(rootView, id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.clView;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPauseDownload;
      ImageView ivPauseDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseDownload == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvInQueue;
      MaterialTextView tvInQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvInQueue == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed.
      return new RowPdfBinding((ConstraintLayout) rootView, clLocked, clView, ivDownload, ivLock,
          ivPauseDownload, ivThumbnail, progressBar, tvInQueue, tvName);
    }
    // Turns the numeric id into its resource name so the message identifies the missing row child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
