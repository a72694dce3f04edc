/*
 * Binds the row_live_class layout, whose root is a MaterialCardView, to final fields for sixteen
 * looked-up children plus the root, which is exposed twice. Only the three-argument inflate is
 * offered, so callers always pass a parent, possibly null, and an attach flag. Both inflate and
 * direct calls go through bind, which throws a NullPointerException naming the first required
 * child it does not find.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class RowLiveClassBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built by bind, this is the same object as cvMain.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Never looked up: bind takes the root itself for this field, so it can never be reported
   * missing.
   */
  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final ConstraintLayout clCompleted;

  @NonNull
  public final ConstraintLayout clLocked;

  @NonNull
  public final MaterialCardView cvSchedule;

  @NonNull
  public final CardView cvTeacher;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ShapeableImageView ivProfessor;

  @NonNull
  public final ImageView ivVideos;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvProfessorName;

  @NonNull
  public final MaterialTextView tvSchedule;

  @NonNull
  public final MaterialTextView tvSubject;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Only assigns its arguments; bind passes the same card as both rootView and cvMain, but the
   * constructor does not check that they match.
   */
  public RowLiveClassBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cvMain,
      @NonNull ConstraintLayout clCompleted, @NonNull ConstraintLayout clLocked,
      @NonNull MaterialCardView cvSchedule, @NonNull CardView cvTeacher, @NonNull ImageView ivLock,
      @NonNull ImageView ivPdf, @NonNull ImageView ivPlay,
      @NonNull ShapeableImageView ivProfessor, @NonNull ImageView ivVideos,
      @NonNull CircularProgressIndicator loader, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvProfessorName,
      @NonNull MaterialTextView tvSchedule, @NonNull MaterialTextView tvSubject,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.clCompleted = clCompleted;
    this.clLocked = clLocked;
    this.cvSchedule = cvSchedule;
    this.cvTeacher = cvTeacher;
    this.ivLock = ivLock;
    this.ivPdf = ivPdf;
    this.ivPlay = ivPlay;
    this.ivProfessor = ivProfessor;
    this.ivVideos = ivVideos;
    this.loader = loader;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvProfessorName = tvProfessorName;
    this.tvSchedule = tvSchedule;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
  }

  /**
   * Returns the card stored at construction, which is the view a caller should display or attach.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is always false, so the row's own card is returned, and a non-null parent only
   * supplies layout params; attachToParent true with a null parent throws a NullPointerException
   * at addView.
   */
  @NonNull
  public static RowLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root that is not a MaterialCardView throws
      // a ClassCastException here instead of the missing-view exception; every later break still
      // follows an id assignment.
      MaterialCardView cvMain = (MaterialCardView) rootView;

      id = R.id.clCompleted;
      // findChildViewById returns null when no descendant has this ID; a view of another class
      // under the ID fails the cast with a ClassCastException instead.
      ConstraintLayout clCompleted = ViewBindings.findChildViewById(rootView, id);
      if (clCompleted == null) {
        break missingId;
      }

      id = R.id.clLocked;
      ConstraintLayout clLocked = ViewBindings.findChildViewById(rootView, id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.cvSchedule;
      MaterialCardView cvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cvSchedule == null) {
        break missingId;
      }

      id = R.id.cvTeacher;
      CardView cvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (cvTeacher == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivProfessor;
      ShapeableImageView ivProfessor = ViewBindings.findChildViewById(rootView, id);
      if (ivProfessor == null) {
        break missingId;
      }

      id = R.id.ivVideos;
      ImageView ivVideos = ViewBindings.findChildViewById(rootView, id);
      if (ivVideos == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProfessorName;
      MaterialTextView tvProfessorName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessorName == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      MaterialTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      MaterialTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // Last lookup: if only tvTime is missing, all fifteen earlier lookups succeed and the
      // exception names tvTime.
      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again for rootView; the cast at the start has already succeeded, so this
      // one cannot fail, and rootView and cvMain receive the same object.
      return new RowLiveClassBinding((MaterialCardView) rootView, cvMain, clCompleted, clLocked,
          cvSchedule, cvTeacher, ivLock, ivPdf, ivPlay, ivProfessor, ivVideos, loader, tvDate,
          tvName, tvProfessorName, tvSchedule, tvSubject, tvTime);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing resource's name goes into the message, so the layout that lacks the view is
    // identified when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
