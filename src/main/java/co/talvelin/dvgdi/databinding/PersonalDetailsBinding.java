/*
 * Gives typed access to the personal-details screen's views: profile inputs with their text-input
 * wrappers, address sections, exam and state spinners, a consent group and an included toolbar.
 * Both inflate overloads inflate the activity_personal_details layout and pass its root to bind.
 * bind resolves 48 required ids in alphabetical order of their names and wraps the toolbar view in
 * its own ToolbarBinding. It stops at the first absent id with a NullPointerException that names
 * it. On success the holder keeps final references, so callers read fields instead of calling
 * findViewById again.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.components.otpview.MultiCheckSpinner;
import co.talvelin.dvgdi.presentation.components.LoadingButton;
import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the resource layout/activity_personal_details.xml.
 */

public final class PersonalDetailsBinding implements ViewBinding {

  /** The root view of this view binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The following are the view binding elements. */
  @NonNull
  public final LoadingButton submitButton;

  /**
   * Bound from R.id.cbConsent. submitButton above comes from R.id.btnSubmit and uses the app's
   * LoadingButton type.
   */
  @NonNull
  public final MaterialCheckBox consentCheckBox;

  /**
   * Bound from R.id.clAddress. This and the ConstraintLayout fields after it are nested layouts
   * found inside the root, separate from root itself.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  /**
   * Bound from R.id.clAddressTypeTube.
   */
  @NonNull
  public final ConstraintLayout addressTypeTubeLayout;

  /**
   * Bound from R.id.clChangeAddress; contentLayout and detailsLayout below come from
   * R.id.clContent and R.id.clDetails.
   */
  @NonNull
  public final ConstraintLayout changeAddressLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Bound from R.id.clFooter; myAddressLayout and personalInfoLayout below come from
   * R.id.clMyAddress and R.id.clPersonalInfo.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout myAddressLayout;

  @NonNull
  public final ConstraintLayout personalInfoLayout;

  @NonNull
  public final ConstraintLayout selectedAddressLayout;

  /**
   * Bound from R.id.clSelectedAddressNew. selectedAddressLayout above uses R.id.clSelectedAddress,
   * so the two are separate views.
   */
  @NonNull
  public final ConstraintLayout selectedAddressNewLayout;

  /**
   * Bound from R.id.etAddress. The edit-text fields that follow map to etDob, etEmail, etMob,
   * etName and etReferralCode, in that order.
   */
  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText dobInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText referralCodeInput;

  /**
   * A ConstraintLayout Group helper from R.id.groupConsent. Changing its visibility also changes
   * the visibility of every view it references in the layout.
   */
  @NonNull
  public final Group consentGroup;

  /**
   * Bound from R.id.ivAddressTypeImage; appLogo below uses R.id.ivAppLogo.
   */
  @NonNull
  public final AppCompatImageView addressTypeImage;

  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * Typed as plain ImageView, so bind accepts any ImageView subclass for R.id.ivEditAddress.
   * locationIcon below does the same for R.id.ivLocation.
   */
  @NonNull
  public final ImageView editAddressIcon;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Bound from R.id.ivProfileImage, which must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView profileImage;

  /**
   * Bound from R.id.slView, a ScrollView found inside the ConstraintLayout root rather than being
   * the root.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * App-defined spinner types from R.id.spnExams and, below, R.id.spnState. The layout must
   * declare these classes for these ids or the assignment in bind fails.
   */
  @NonNull
  public final MultiCheckSpinner examsSpinner;

  @NonNull
  public final MaterialSpinner stateSpinner;

  /**
   * Bound from R.id.tilAddress. The TextInputLayout fields that follow map to tilDob, tilEmail,
   * tilExams, tilMob, tilName and tilReferralCode, in that order.
   */
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputLayout dobInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout examsInputLayout;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputLayout referralCodeInputLayout;

  /**
   * Holds the ToolbarBinding built from the view with R.id.toolbarMain, not a view itself, so the
   * toolbar is reached through this field's own members.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Bound from R.id.tvAddAddress.
   */
  @NonNull
  public final MaterialTextView addAddressText;

  /**
   * Typed as plain TextView, so any TextView subclass with R.id.tvAddressDetails is accepted. The
   * same holds for addressTypeText, mobileNumberText and nameText.
   */
  @NonNull
  public final TextView addressDetailsText;

  @NonNull
  public final TextView addressTypeText;

  /**
   * Bound from R.id.tvChangeAddress; consentText below comes from R.id.tvConsent.
   */
  @NonNull
  public final MaterialTextView changeAddressText;

  @NonNull
  public final MaterialTextView consentText;

  /**
   * Label texts from R.id.tvLblEditProfile, tvLblExplore, tvLblGetLogged and tvLblMyAddress, in
   * field order.
   */
  @NonNull
  public final MaterialTextView editProfileLabel;

  @NonNull
  public final MaterialTextView exploreLabel;

  @NonNull
  public final MaterialTextView getLoggedLabel;

  @NonNull
  public final MaterialTextView myAddressLabel;

  /**
   * Bound from R.id.tvMobileNumber; nameText below comes from R.id.tvName.
   */
  @NonNull
  public final TextView mobileNumberText;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as plain View, so R.id.viewMyAddress and, below, R.id.viewPersonalInfo may be any view
   * class.
   */
  @NonNull
  public final View myAddressView;

  @NonNull
  public final View personalInfoView;

  public PersonalDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull LoadingButton submitButton, @NonNull MaterialCheckBox consentCheckBox,
      @NonNull ConstraintLayout addressLayout, @NonNull ConstraintLayout addressTypeTubeLayout,
      @NonNull ConstraintLayout changeAddressLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout detailsLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout myAddressLayout, @NonNull ConstraintLayout personalInfoLayout,
      @NonNull ConstraintLayout selectedAddressLayout,
      @NonNull ConstraintLayout selectedAddressNewLayout, @NonNull TextInputEditText addressInput,
      @NonNull TextInputEditText dobInput, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText mobileInput, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText referralCodeInput, @NonNull Group consentGroup,
      @NonNull AppCompatImageView addressTypeImage, @NonNull AppCompatImageView appLogo,
      @NonNull ImageView editAddressIcon, @NonNull ImageView locationIcon,
      @NonNull AppCompatImageView profileImage, @NonNull ScrollView scrollView,
      @NonNull MultiCheckSpinner examsSpinner, @NonNull MaterialSpinner stateSpinner,
      @NonNull TextInputLayout addressInputLayout, @NonNull TextInputLayout dobInputLayout,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout examsInputLayout,
      @NonNull TextInputLayout mobileInputLayout, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputLayout referralCodeInputLayout, @NonNull ToolbarBinding toolbar,
      @NonNull MaterialTextView addAddressText, @NonNull TextView addressDetailsText,
      @NonNull TextView addressTypeText, @NonNull MaterialTextView changeAddressText,
      @NonNull MaterialTextView consentText, @NonNull MaterialTextView editProfileLabel,
      @NonNull MaterialTextView exploreLabel, @NonNull MaterialTextView getLoggedLabel,
      @NonNull MaterialTextView myAddressLabel, @NonNull TextView mobileNumberText,
      @NonNull TextView nameText, @NonNull View myAddressView, @NonNull View personalInfoView) {
    // Stores the 49 references as given, with no checks. NonNull is not enforced at runtime, so
    // bind is the path that ensures each is non-null.
    this.root = root;
    this.submitButton = submitButton;
    this.consentCheckBox = consentCheckBox;
    this.addressLayout = addressLayout;
    this.addressTypeTubeLayout = addressTypeTubeLayout;
    this.changeAddressLayout = changeAddressLayout;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.myAddressLayout = myAddressLayout;
    this.personalInfoLayout = personalInfoLayout;
    this.selectedAddressLayout = selectedAddressLayout;
    this.selectedAddressNewLayout = selectedAddressNewLayout;
    this.addressInput = addressInput;
    this.dobInput = dobInput;
    this.emailInput = emailInput;
    this.mobileInput = mobileInput;
    this.nameInput = nameInput;
    this.referralCodeInput = referralCodeInput;
    this.consentGroup = consentGroup;
    this.addressTypeImage = addressTypeImage;
    this.appLogo = appLogo;
    this.editAddressIcon = editAddressIcon;
    this.locationIcon = locationIcon;
    this.profileImage = profileImage;
    this.scrollView = scrollView;
    this.examsSpinner = examsSpinner;
    this.stateSpinner = stateSpinner;
    this.addressInputLayout = addressInputLayout;
    this.dobInputLayout = dobInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.examsInputLayout = examsInputLayout;
    this.mobileInputLayout = mobileInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.referralCodeInputLayout = referralCodeInputLayout;
    this.toolbar = toolbar;
    this.addAddressText = addAddressText;
    this.addressDetailsText = addressDetailsText;
    this.addressTypeText = addressTypeText;
    this.changeAddressText = changeAddressText;
    this.consentText = consentText;
    this.editProfileLabel = editProfileLabel;
    this.exploreLabel = exploreLabel;
    this.getLoggedLabel = getLoggedLabel;
    this.myAddressLabel = myAddressLabel;
    this.mobileNumberText = mobileNumberText;
    this.nameText = nameText;
    this.myAddressView = myAddressView;
    this.personalInfoView = personalInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root element's layout attributes from the XML get no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so an absent id still throws while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static PersonalDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Labelled block: a failed lookup breaks to the throw with id left at the failed id, and every
    // later lookup is skipped. Ids are checked in alphabetical order of their names, which is also
    // the constructor's parameter order, so the reported id is the first absent one in that order.
    missingId: {
      id = R.id.btnSubmit;
      // The generic result is cast to the declared type on assignment. A view with this id of an
      // incompatible class throws ClassCastException rather than breaking out.
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cbConsent;
      MaterialCheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.clAddress;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.clAddressTypeTube;
      ConstraintLayout addressTypeTubeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTubeLayout == null) {
        break missingId;
      }

      id = R.id.clChangeAddress;
      ConstraintLayout changeAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressLayout == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clDetails;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.clFooter;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.clMyAddress;
      ConstraintLayout myAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAddressLayout == null) {
        break missingId;
      }

      id = R.id.clPersonalInfo;
      ConstraintLayout personalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoLayout == null) {
        break missingId;
      }

      id = R.id.clSelectedAddress;
      ConstraintLayout selectedAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressLayout == null) {
        break missingId;
      }

      id = R.id.clSelectedAddressNew;
      ConstraintLayout selectedAddressNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressNewLayout == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.etDob;
      TextInputEditText dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etMob;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.etReferralCode;
      TextInputEditText referralCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInput == null) {
        break missingId;
      }

      id = R.id.groupConsent;
      // Group is a View subclass, so it is found by id like any other child even though it draws
      // nothing itself.
      Group consentGroup = ViewBindings.findChildViewById(rootView, id);
      if (consentGroup == null) {
        break missingId;
      }

      id = R.id.ivAddressTypeImage;
      AppCompatImageView addressTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeImage == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.ivEditAddress;
      ImageView editAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (editAddressIcon == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.slView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spnExams;
      // The assignment casts to MultiCheckSpinner, so the layout must use that class or a subclass
      // for R.id.spnExams.
      MultiCheckSpinner examsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (examsSpinner == null) {
        break missingId;
      }

      id = R.id.spnState;
      MaterialSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = R.id.tilDob;
      TextInputLayout dobInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobInputLayout == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.tilExams;
      TextInputLayout examsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (examsInputLayout == null) {
        break missingId;
      }

      id = R.id.tilMob;
      TextInputLayout mobileInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputLayout == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.tilReferralCode;
      TextInputLayout referralCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      // Looked up as a plain View. An absent toolbar is reported like any other id, before
      // ToolbarBinding.bind is reached.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      // Runs only once toolbarMain is known to be non-null. Anything ToolbarBinding.bind throws
      // leaves this method directly, not through the missingId message below.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarMain);

      id = R.id.tvAddAddress;
      MaterialTextView addAddressText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressText == null) {
        break missingId;
      }

      id = R.id.tvAddressDetails;
      // A plain TextView type, so a MaterialTextView or any other TextView subclass with this id
      // is accepted.
      TextView addressDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsText == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView addressTypeText = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeText == null) {
        break missingId;
      }

      id = R.id.tvChangeAddress;
      MaterialTextView changeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressText == null) {
        break missingId;
      }

      id = R.id.tvConsent;
      MaterialTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.tvLblEditProfile;
      MaterialTextView editProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLabel == null) {
        break missingId;
      }

      id = R.id.tvLblExplore;
      MaterialTextView exploreLabel = ViewBindings.findChildViewById(rootView, id);
      if (exploreLabel == null) {
        break missingId;
      }

      id = R.id.tvLblGetLogged;
      MaterialTextView getLoggedLabel = ViewBindings.findChildViewById(rootView, id);
      if (getLoggedLabel == null) {
        break missingId;
      }

      id = R.id.tvLblMyAddress;
      MaterialTextView myAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (myAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber;
      TextView mobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewMyAddress;
      // A plain View lookup can only fail on absence, never on type.
      View myAddressView = ViewBindings.findChildViewById(rootView, id);
      if (myAddressView == null) {
        break missingId;
      }

      id = R.id.viewPersonalInfo;
      View personalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new PersonalDetailsBinding((ConstraintLayout) rootView, submitButton, consentCheckBox,
          addressLayout, addressTypeTubeLayout, changeAddressLayout, contentLayout, detailsLayout,
          footerLayout, myAddressLayout, personalInfoLayout, selectedAddressLayout,
          selectedAddressNewLayout, addressInput, dobInput, emailInput, mobileInput, nameInput,
          referralCodeInput, consentGroup, addressTypeImage, appLogo, editAddressIcon, locationIcon,
          profileImage, scrollView, examsSpinner, stateSpinner, addressInputLayout, dobInputLayout,
          emailInputLayout, examsInputLayout, mobileInputLayout, nameInputLayout,
          referralCodeInputLayout, toolbar, addAddressText, addressDetailsText, addressTypeText,
          changeAddressText, consentText, editProfileLabel, exploreLabel, getLoggedLabel,
          myAddressLabel, mobileNumberText, nameText, myAddressView, personalInfoView);
    }
    // Reached only by a break. Example: if every view exists except R.id.tvName, the 45 lookups
    // before it succeed, id holds R.id.tvName, and the message ends in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
