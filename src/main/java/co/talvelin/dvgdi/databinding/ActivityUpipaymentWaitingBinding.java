/*
 * Binds the views of the activity_upipayment_waiting layout to typed final fields, so callers
 * reach each view without doing their own lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind finds each required child by id in a fixed order, turns the included
 * toolbar view into a nested ToolbarBinding, and calls the constructor only once every lookup has
 * succeeded. Otherwise it throws, naming the first id it could not find. An instance holds only
 * the references set in the constructor, so it stays tied to the one view tree it was made from.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityUpipaymentWaitingBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts whatever view it receives to this type, so a layout
   * whose root is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpenUpi;

  @NonNull
  public final AppCompatImageView ivBankIcon;

  @NonNull
  public final AppCompatImageView ivEnterUpi;

  @NonNull
  public final AppCompatImageView ivUpiPayment;

  @NonNull
  public final View ivView;

  @NonNull
  public final LinearLayout llPaymentTimerVal;

  @NonNull
  public final ConstraintLayout mcPaymentAmount;

  @NonNull
  public final MaterialTextView textView53;

  @NonNull
  public final MaterialTextView textView58;

  /**
   * Holds a binding built from the included toolbar view, not the view itself, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final MaterialTextView tvLblCompletePayment;

  @NonNull
  public final MaterialTextView tvLblOpenUpiApp;

  @NonNull
  public final MaterialTextView tvLblPaymentAmt;

  @NonNull
  public final MaterialTextView tvPaymentAmount;

  @NonNull
  public final MaterialTextView tvTimerMin;

  @NonNull
  public final MaterialTextView tvTimerSec;

  @NonNull
  public final MaterialTextView tvUpiAddress;

  @NonNull
  public final MaterialTextView tvWarningNote;

  /**
   * Only stores the references and checks none of them; the non-null promise of the fields holds
   * because bind calls this only after every lookup returned a view.
   */
  public ActivityUpipaymentWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpenUpi, @NonNull AppCompatImageView ivBankIcon,
      @NonNull AppCompatImageView ivEnterUpi, @NonNull AppCompatImageView ivUpiPayment,
      @NonNull View ivView, @NonNull LinearLayout llPaymentTimerVal,
      @NonNull ConstraintLayout mcPaymentAmount, @NonNull MaterialTextView textView53,
      @NonNull MaterialTextView textView58, @NonNull ToolbarBinding toolbarBinding,
      @NonNull MaterialTextView tvLblCompletePayment, @NonNull MaterialTextView tvLblOpenUpiApp,
      @NonNull MaterialTextView tvLblPaymentAmt, @NonNull MaterialTextView tvPaymentAmount,
      @NonNull MaterialTextView tvTimerMin, @NonNull MaterialTextView tvTimerSec,
      @NonNull MaterialTextView tvUpiAddress, @NonNull MaterialTextView tvWarningNote) {
    this.rootView = rootView;
    this.clOpenUpi = clOpenUpi;
    this.ivBankIcon = ivBankIcon;
    this.ivEnterUpi = ivEnterUpi;
    this.ivUpiPayment = ivUpiPayment;
    this.ivView = ivView;
    this.llPaymentTimerVal = llPaymentTimerVal;
    this.mcPaymentAmount = mcPaymentAmount;
    this.textView53 = textView53;
    this.textView58 = textView58;
    this.toolbarBinding = toolbarBinding;
    this.tvLblCompletePayment = tvLblCompletePayment;
    this.tvLblOpenUpiApp = tvLblOpenUpiApp;
    this.tvLblPaymentAmt = tvLblPaymentAmt;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvTimerMin = tvTimerMin;
    this.tvTimerSec = tvTimerSec;
    this.tvUpiAddress = tvUpiAddress;
    this.tvWarningNote = tvWarningNote;
  }

  /**
   * Returns the same object that bind received and cast, which is the view to place on screen or
   * that inflate already added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityUpipaymentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpipaymentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters from
    // the parent without adding the view, which leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.activity_upipayment_waiting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children with ViewBindings.findChildViewById, which searches the descendants of
   * rootView but not rootView itself. Each result lands in a typed local through a generic return,
   * so a view with the right id but the wrong class fails with a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static ActivityUpipaymentWaitingBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the id just tried. For example, if both
      // clOpenUpi and ivBankIcon are absent, the first break happens here and only clOpenUpi is
      // reported.
      id = R.id.clOpenUpi;
      ConstraintLayout clOpenUpi = ViewBindings.findChildViewById(rootView, id);
      if (clOpenUpi == null) {
        break missingId;
      }

      id = R.id.ivBankIcon;
      AppCompatImageView ivBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.ivEnterUpi;
      AppCompatImageView ivEnterUpi = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterUpi == null) {
        break missingId;
      }

      id = R.id.ivUpiPayment;
      AppCompatImageView ivUpiPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiPayment == null) {
        break missingId;
      }

      id = R.id.ivView;
      View ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.llPaymentTimerVal;
      LinearLayout llPaymentTimerVal = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentTimerVal == null) {
        break missingId;
      }

      id = R.id.mcPaymentAmount;
      ConstraintLayout mcPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (mcPaymentAmount == null) {
        break missingId;
      }

      id = R.id.textView53;
      MaterialTextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView58;
      MaterialTextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // The toolbar child is wrapped in its own binding at this point, and the raw toolbar_ view
      // is not stored in any field.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar_);

      id = R.id.tvLblCompletePayment;
      MaterialTextView tvLblCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvLblCompletePayment == null) {
        break missingId;
      }

      id = R.id.tvLblOpenUpiApp;
      MaterialTextView tvLblOpenUpiApp = ViewBindings.findChildViewById(rootView, id);
      if (tvLblOpenUpiApp == null) {
        break missingId;
      }

      id = R.id.tvLblPaymentAmt;
      MaterialTextView tvLblPaymentAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvLblPaymentAmt == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      MaterialTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvTimerMin;
      MaterialTextView tvTimerMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMin == null) {
        break missingId;
      }

      id = R.id.tvTimerSec;
      MaterialTextView tvTimerSec = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerSec == null) {
        break missingId;
      }

      id = R.id.tvUpiAddress;
      MaterialTextView tvUpiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiAddress == null) {
        break missingId;
      }

      id = R.id.tvWarningNote;
      MaterialTextView tvWarningNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningNote == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views; the cast of rootView happens only
      // here, so a missing child is reported before a wrong root type.
      return new ActivityUpipaymentWaitingBinding((ConstraintLayout) rootView, clOpenUpi,
          ivBankIcon, ivEnterUpi, ivUpiPayment, ivView, llPaymentTimerVal, mcPaymentAmount,
          textView53, textView58, toolbarBinding, tvLblCompletePayment, tvLblOpenUpiApp,
          tvLblPaymentAmt, tvPaymentAmount, tvTimerMin, tvTimerSec, tvUpiAddress, tvWarningNote);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // the view. For example, it ends in id/tvTimerSec when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
