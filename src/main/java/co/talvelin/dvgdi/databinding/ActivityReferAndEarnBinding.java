/*
 * Holds typed references to the views of the activity_refer_and_earn layout, so callers can reach
 * them without repeated ID lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up each required child by ID and stops at the first one it does not find, throwing a
 * NullPointerException that names that resource. When every child is found, bind passes them all
 * to the constructor, which only stores them in final fields. The root must be a ConstraintLayout,
 * and the toolbar section is wrapped in its own ToolbarBinding.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once from bind's lookups, so an instance stays tied to the one view
 * tree it was built from; binding a different tree means calling bind or inflate again.
 */
public final class ActivityReferAndEarnBinding implements ViewBinding {
  /**
   * The top of the bound tree, which getRoot returns; bind casts the root it is given to
   * ConstraintLayout, so a layout whose top element is another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btFaq;

  @NonNull
  public final MaterialButton btInvite;

  @NonNull
  public final MaterialButton btRewards;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clUpper;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout cvMyReferral;

  @NonNull
  public final MaterialCardView cvProgress;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivRefer1;

  @NonNull
  public final ImageView ivRefer2;

  /**
   * Same object as rootView, because bind takes it from the root cast rather than from a child
   * lookup; it is never searched for and so can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SeekBar pbProgress;

  @NonNull
  public final ConstraintLayout refer1;

  @NonNull
  public final ConstraintLayout refer2;

  @NonNull
  public final ConstraintLayout refer3;

  @NonNull
  public final LottieAnimationView shimmer;

  @NonNull
  public final ScrollView svMain;

  /**
   * A nested binding rather than a single view, built by ToolbarBinding.bind over the child found
   * under the toolbar_ ID; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvCopy;

  @NonNull
  public final MaterialTextView tvEarned;

  @NonNull
  public final MaterialTextView tvRefer1;

  @NonNull
  public final MaterialTextView tvRefer2;

  @NonNull
  public final MaterialTextView tvRefer3;

  @NonNull
  public final MaterialTextView tvReferred;

  @NonNull
  public final MaterialTextView tvRefrralCode;

  @NonNull
  public final MaterialTextView tvRefrralCodeLbl;

  @NonNull
  public final MaterialTextView tvReward;

  public ActivityReferAndEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btFaq, @NonNull MaterialButton btInvite,
      @NonNull MaterialButton btRewards, @NonNull ConstraintLayout clFooter,
      @NonNull ConstraintLayout clUpper, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout cvMyReferral, @NonNull MaterialCardView cvProgress,
      @NonNull ImageView imageView5, @NonNull ImageView ivRefer1, @NonNull ImageView ivRefer2,
      @NonNull ConstraintLayout main, @NonNull SeekBar pbProgress,
      @NonNull ConstraintLayout refer1, @NonNull ConstraintLayout refer2,
      @NonNull ConstraintLayout refer3, @NonNull LottieAnimationView shimmer,
      @NonNull ScrollView svMain, @NonNull ToolbarBinding toolbar, @NonNull MaterialTextView tvCopy,
      @NonNull MaterialTextView tvEarned, @NonNull MaterialTextView tvRefer1,
      @NonNull MaterialTextView tvRefer2, @NonNull MaterialTextView tvRefer3,
      @NonNull MaterialTextView tvReferred, @NonNull MaterialTextView tvRefrralCode,
      @NonNull MaterialTextView tvRefrralCodeLbl, @NonNull MaterialTextView tvReward) {
    this.rootView = rootView;
    this.btFaq = btFaq;
    this.btInvite = btInvite;
    this.btRewards = btRewards;
    this.clFooter = clFooter;
    this.clUpper = clUpper;
    this.constraintLayout2 = constraintLayout2;
    this.cvMyReferral = cvMyReferral;
    this.cvProgress = cvProgress;
    this.imageView5 = imageView5;
    this.ivRefer1 = ivRefer1;
    this.ivRefer2 = ivRefer2;
    this.main = main;
    this.pbProgress = pbProgress;
    this.refer1 = refer1;
    this.refer2 = refer2;
    this.refer3 = refer3;
    this.shimmer = shimmer;
    this.svMain = svMain;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvEarned = tvEarned;
    this.tvRefer1 = tvRefer1;
    this.tvRefer2 = tvRefer2;
    this.tvRefer3 = tvRefer3;
    this.tvReferred = tvReferred;
    this.tvRefrralCode = tvRefrralCode;
    this.tvRefrralCodeLbl = tvRefrralCodeLbl;
    this.tvReward = tvReward;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, which is the view a caller
   * should display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the returned root is free-standing.
   */
  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so the inflater returns the layout's own root rather
   * than the parent, while a non-null parent still supplies layout params; attaching is done
   * afterwards by addView, so attachToParent true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same required-view checks as a root supplied by a
    // caller.
    return bind(root);
  }

  /**
   * Looks up the children of rootView in a fixed order that matches the constructor parameters,
   * and sets the shared id variable before each lookup so that a failed lookup leaves id holding
   * the ID that was missing. For example, if btFaq and btInvite resolve but btRewards is absent,
   * the method breaks out with id equal to R.id.btRewards, and only that name is reported even if
   * later views are missing too.
   */
  @NonNull
  public static ActivityReferAndEarnBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block that serves as the single exit for every missing-view case; success returns
    // from inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.btFaq;
      // findChildViewById returns the matching descendant or null; the result is cast to the
      // local's declared type, so a view with this ID but a different class throws a
      // ClassCastException instead of being reported missing.
      MaterialButton btFaq = ViewBindings.findChildViewById(rootView, id);
      if (btFaq == null) {
        break missingId;
      }

      id = R.id.btInvite;
      MaterialButton btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.btRewards;
      MaterialButton btRewards = ViewBindings.findChildViewById(rootView, id);
      if (btRewards == null) {
        break missingId;
      }

      id = R.id.clFooter;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.clUpper;
      ConstraintLayout clUpper = ViewBindings.findChildViewById(rootView, id);
      if (clUpper == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.cvMyReferral;
      ConstraintLayout cvMyReferral = ViewBindings.findChildViewById(rootView, id);
      if (cvMyReferral == null) {
        break missingId;
      }

      id = R.id.cvProgress;
      MaterialCardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_refer_1;
      ImageView ivRefer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRefer1 == null) {
        break missingId;
      }

      id = R.id.iv_refer_2;
      ImageView ivRefer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRefer2 == null) {
        break missingId;
      }

      // Nothing is looked up here: the root itself becomes main, so this cast must succeed for any
      // root passed in.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pbProgress;
      SeekBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.refer_1;
      ConstraintLayout refer1 = ViewBindings.findChildViewById(rootView, id);
      if (refer1 == null) {
        break missingId;
      }

      id = R.id.refer_2;
      ConstraintLayout refer2 = ViewBindings.findChildViewById(rootView, id);
      if (refer2 == null) {
        break missingId;
      }

      id = R.id.refer_3;
      ConstraintLayout refer3 = ViewBindings.findChildViewById(rootView, id);
      if (refer3 == null) {
        break missingId;
      }

      id = R.id.shimmer;
      LottieAnimationView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed whole to ToolbarBinding.bind, which is
      // responsible for the toolbar's own children.
      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws propagates directly from this call rather than through
      // this method's missing-ID handling, and the lookups after it do not run.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.tvCopy;
      MaterialTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvEarned;
      MaterialTextView tvEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvEarned == null) {
        break missingId;
      }

      id = R.id.tvRefer_1;
      MaterialTextView tvRefer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRefer1 == null) {
        break missingId;
      }

      id = R.id.tvRefer_2;
      MaterialTextView tvRefer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRefer2 == null) {
        break missingId;
      }

      id = R.id.tvRefer_3;
      MaterialTextView tvRefer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRefer3 == null) {
        break missingId;
      }

      id = R.id.tvReferred;
      MaterialTextView tvReferred = ViewBindings.findChildViewById(rootView, id);
      if (tvReferred == null) {
        break missingId;
      }

      id = R.id.tvRefrralCode;
      MaterialTextView tvRefrralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefrralCode == null) {
        break missingId;
      }

      id = R.id.tvRefrralCodeLbl;
      MaterialTextView tvRefrralCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRefrralCodeLbl == null) {
        break missingId;
      }

      id = R.id.tvReward;
      MaterialTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView argument
      // while main receives the earlier cast, so both fields reference the same object.
      return new ActivityReferAndEarnBinding((ConstraintLayout) rootView, btFaq, btInvite,
          btRewards, clFooter, clUpper, constraintLayout2, cvMyReferral, cvProgress, imageView5,
          ivRefer1, ivRefer2, main, pbProgress, refer1, refer2, refer3, shimmer, svMain, toolbar,
          tvCopy, tvEarned, tvRefer1, tvRefer2, tvRefer3, tvReferred, tvRefrralCode,
          tvRefrralCodeLbl, tvReward);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/btRewards, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, before any caller can use a
    // field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
