/*
 * Holds references to thirty-four views of the activity_address layout plus its ConstraintLayout
 * root, so callers read fields instead of searching the view tree. Callers start at either inflate
 * overload, which inflates the layout and hands the new root to bind; bind can also be called on
 * its own with a root inflated elsewhere. bind looks up each view in a fixed order, stops at the
 * first one that is absent and throws with that view's resource name. Only when all are found does
 * it build the object through the constructor. The toolbar field is a nested ToolbarBinding, bound
 * from the view with id toolbar_.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;
import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is final and set once by the constructor, so a binding never changes which
 * views it points at; reaching a freshly inflated tree needs a new call to bind or inflate.
 */
@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class ActivityAddressBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's root must be that type.
   * Otherwise binding ends in ClassCastException, and only after every child lookup has already
   * succeeded.
   */
  public final ConstraintLayout rootView;

  public final LoadingButton btContinue;

  public final MaterialCheckBox cbConsent;

  public final ConstraintLayout clAdd;

  public final TextInputEditText etAddress2;

  public final TextInputEditText etAddressLine1;

  public final TextInputEditText etCity;

  public final TextInputEditText etLandMark;

  public final TextInputEditText etMob;

  public final TextInputEditText etName;

  public final TextInputEditText etPin;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so toggling
   * groupAddAddress or groupAddNewAddress switches its referenced views together.
   */
  public final Group groupAddAddress;

  public final Group groupAddNewAddress;

  public final LottieAnimationView llLoader;

  public final RadioButton rbHome;

  public final RadioButton rbOffice;

  public final RadioButton rbOther;

  /**
   * bind finds rgAddress and the three radio buttons independently from the root, not through the
   * group, so each button field is a direct reference.
   */
  public final RadioGroup rgAddress;

  public final RecyclerView rvAddress;

  public final MaterialSpinner spnState;

  public final ScrollView svAddress;

  public final TextInputLayout tilAddress2;

  public final TextInputLayout tilAddressLine1;

  public final TextInputLayout tilCity;

  public final TextInputLayout tilLandmark;

  public final TextInputLayout tilMob;

  public final TextInputLayout tilName;

  public final TextInputLayout tilPin;

  /**
   * Not a view but the nested binding of the included layout whose root has id toolbar_; views
   * inside it are reached through the ToolbarBinding rather than directly from this class.
   */
  public final ToolbarBinding toolbar;

  public final MaterialTextView tvAddNewAddress;

  public final MaterialTextView tvAddressNote;

  public final MaterialTextView tvAddressType;

  public final MaterialTextView tvConsent;

  public final MaterialTextView tvSavedAddresses;

  public final View viewLine;

  /**
   * Stores each argument as given with no null check. bind calls it only after every lookup
   * returned non-null, so a caller using it directly must supply valid views itself.
   */
  public ActivityAddressBinding(ConstraintLayout rootView, LoadingButton btContinue,
      MaterialCheckBox cbConsent, ConstraintLayout clAdd, TextInputEditText etAddress2,
      TextInputEditText etAddressLine1, TextInputEditText etCity, TextInputEditText etLandMark,
      TextInputEditText etMob, TextInputEditText etName, TextInputEditText etPin,
      Group groupAddAddress, Group groupAddNewAddress, LottieAnimationView llLoader,
      RadioButton rbHome, RadioButton rbOffice, RadioButton rbOther, RadioGroup rgAddress,
      RecyclerView rvAddress, MaterialSpinner spnState, ScrollView svAddress,
      TextInputLayout tilAddress2, TextInputLayout tilAddressLine1, TextInputLayout tilCity,
      TextInputLayout tilLandmark, TextInputLayout tilMob, TextInputLayout tilName,
      TextInputLayout tilPin, ToolbarBinding toolbar, MaterialTextView tvAddNewAddress,
      MaterialTextView tvAddressNote, MaterialTextView tvAddressType, MaterialTextView tvConsent,
      MaterialTextView tvSavedAddresses, View viewLine) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cbConsent = cbConsent;
    this.clAdd = clAdd;
    this.etAddress2 = etAddress2;
    this.etAddressLine1 = etAddressLine1;
    this.etCity = etCity;
    this.etLandMark = etLandMark;
    this.etMob = etMob;
    this.etName = etName;
    this.etPin = etPin;
    this.groupAddAddress = groupAddAddress;
    this.groupAddNewAddress = groupAddNewAddress;
    this.llLoader = llLoader;
    this.rbHome = rbHome;
    this.rbOffice = rbOffice;
    this.rbOther = rbOther;
    this.rgAddress = rgAddress;
    this.rvAddress = rvAddress;
    this.spnState = spnState;
    this.svAddress = svAddress;
    this.tilAddress2 = tilAddress2;
    this.tilAddressLine1 = tilAddressLine1;
    this.tilCity = tilCity;
    this.tilLandmark = tilLandmark;
    this.tilMob = tilMob;
    this.tilName = tilName;
    this.tilPin = tilPin;
    this.toolbar = toolbar;
    this.tvAddNewAddress = tvAddNewAddress;
    this.tvAddressNote = tvAddressNote;
    this.tvAddressType = tvAddressType;
    this.tvConsent = tvConsent;
    this.tvSavedAddresses = tvSavedAddresses;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, which is the view to attach or
   * set as content.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller adds it itself, for example with setContentView.
   */
  public static ActivityAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true would make inflate return
    // parent instead of the layout root, and bind would then search from the wrong view; parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws here even though root may already have been added
    // to parent above.
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, not one of its children, because each lookup searches
   * beneath it and the final cast requires a ConstraintLayout.
   */
  public static ActivityAddressBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each one, so when several views are absent
      // the message names the first in this order; e.g. if both etCity and tilPin are missing, the
      // exception names etCity.
      id = R.id.btContinue;
      // findChildViewById is generic, so the found view is cast to LoadingButton on assignment; a
      // view of another type under this id fails with ClassCastException instead of breaking out
      // of the block.
      LoadingButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.cbConsent;
      MaterialCheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
        break missingId;
      }

      id = R.id.clAdd;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.etAddress2;
      TextInputEditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.etAddressLine1;
      TextInputEditText etAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine1 == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etLandMark;
      TextInputEditText etLandMark = ViewBindings.findChildViewById(rootView, id);
      if (etLandMark == null) {
        break missingId;
      }

      id = R.id.etMob;
      TextInputEditText etMob = ViewBindings.findChildViewById(rootView, id);
      if (etMob == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.groupAddAddress;
      Group groupAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupAddAddress == null) {
        break missingId;
      }

      id = R.id.groupAddNewAddress;
      Group groupAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupAddNewAddress == null) {
        break missingId;
      }

      id = R.id.llLoader;
      LottieAnimationView llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.rbHome;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rbOffice;
      RadioButton rbOffice = ViewBindings.findChildViewById(rootView, id);
      if (rbOffice == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rgAddress;
      RadioGroup rgAddress = ViewBindings.findChildViewById(rootView, id);
      if (rgAddress == null) {
        break missingId;
      }

      id = R.id.rvAddress;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.spnState;
      MaterialSpinner spnState = ViewBindings.findChildViewById(rootView, id);
      if (spnState == null) {
        break missingId;
      }

      id = R.id.svAddress;
      ScrollView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.tilAddress2;
      TextInputLayout tilAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress2 == null) {
        break missingId;
      }

      id = R.id.tilAddressLine1;
      TextInputLayout tilAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilLandmark;
      TextInputLayout tilLandmark = ViewBindings.findChildViewById(rootView, id);
      if (tilLandmark == null) {
        break missingId;
      }

      id = R.id.tilMob;
      TextInputLayout tilMob = ViewBindings.findChildViewById(rootView, id);
      if (tilMob == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPin;
      TextInputLayout tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      // The field is toolbar but the id is toolbar_; only the included layout's root is looked up
      // here, and ToolbarBinding.bind then binds that layout's own views from it.
      id = R.id.toolbar_;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // Runs mid-sequence, so any exception from ToolbarBinding.bind surfaces before
      // tvAddNewAddress and the later views are looked up.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.tvAddNewAddress;
      MaterialTextView tvAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressNote;
      MaterialTextView tvAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNote == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      MaterialTextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tvConsent;
      MaterialTextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tvSavedAddresses;
      MaterialTextView tvSavedAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAddresses == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; this cast is the first point where
      // rootView's own type matters.
      return new ActivityAddressBinding((ConstraintLayout) rootView, btContinue, cbConsent, clAdd,
          etAddress2, etAddressLine1, etCity, etLandMark, etMob, etName, etPin, groupAddAddress,
          groupAddNewAddress, llLoader, rbHome, rbOffice, rbOther, rgAddress, rvAddress, spnState,
          svAddress, tilAddress2, tilAddressLine1, tilCity, tilLandmark, tilMob, tilName, tilPin,
          toolbar, tvAddNewAddress, tvAddressNote, tvAddressType, tvConsent, tvSavedAddresses,
          viewLine);
    }
    // Reached only by a break: id still holds the resource id of the view that failed, and
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no try block at call sites, and it makes a missing
    // view fail at bind time rather than at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
