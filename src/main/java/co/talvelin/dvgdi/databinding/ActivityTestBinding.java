/*
 * Binds the test screen's layout, whose root is a DrawerLayout, to typed fields for its buttons,
 * containers, lists, text views and two included layouts. The inflate overloads create the layout
 * and hand the root to bind. bind looks up each required child by ID in a fixed order, wraps the
 * included drawer and toolbarTest views in QuizScreenBinding and AudioItemBinding, and passes
 * everything to the constructor. The root view is stored twice, as root and as drawerLayout. A
 * missing child ends binding with a NullPointerException that names its resource.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.components.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final ImageView btnMark;

  @NonNull
  public final LoadingButton btnMarkNext;

  @NonNull
  public final LoadingButton btnNext;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View divider;

  /**
   * Nested binding over the view found under R.id.drawer; the views inside it are resolved by
   * QuizScreenBinding.bind, not by this class.
   */
  @NonNull
  public final QuizScreenBinding drawer;

  /**
   * Same object as root: bind takes it straight from rootView instead of finding it by ID.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RecyclerView rvSection;

  /**
   * Nested AudioItemBinding built from the view found under R.id.toolbarTest.
   */
  @NonNull
  public final AudioItemBinding toolbarTest;

  @NonNull
  public final MaterialTextView tvNegative;

  @NonNull
  public final MaterialTextView tvPositive;

  @NonNull
  public final MaterialTextView tvQNumber;

  @NonNull
  public final MaterialTextView tvQTime;

  @NonNull
  public final View view1;

  /**
   * Stores the views exactly as given, without null checks; a caller that skips bind must supply
   * all twenty views and both nested bindings itself.
   */
  public ActivityTestBinding(@NonNull DrawerLayout rootView, @NonNull ImageView btnMark,
      @NonNull LoadingButton btnMarkNext, @NonNull LoadingButton btnNext,
      @NonNull ImageView btnReport, @NonNull MaterialButton btnSubmit,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMain, @NonNull View divider, @NonNull QuizScreenBinding drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull CircularProgressIndicator loader,
      @NonNull RecyclerView rvQuestions, @NonNull RecyclerView rvSection,
      @NonNull AudioItemBinding toolbarTest, @NonNull MaterialTextView tvNegative,
      @NonNull MaterialTextView tvPositive, @NonNull MaterialTextView tvQNumber,
      @NonNull MaterialTextView tvQTime, @NonNull View view1) {
    this.root = rootView;
    this.btnMark = btnMark;
    this.btnMarkNext = btnMarkNext;
    this.btnNext = btnNext;
    this.btnReport = btnReport;
    this.btnSubmit = btnSubmit;
    this.clButtons = clButtons;
    this.clContent = clContent;
    this.clMain = clMain;
    this.divider = divider;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.loader = loader;
    this.rvQuestions = rvQuestions;
    this.rvSection = rvSection;
    this.toolbarTest = toolbarTest;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvQNumber = tvQNumber;
    this.tvQTime = tvQTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not applied as layout
    // params; use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because inflation never attaches; attaching
    // happens through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the first missing ID; e.g.
    // with btnMark and btnMarkNext present but btnNext absent, the message names btnNext and
    // nothing after it is looked up.
    missingId: {
      id = R.id.btnMark;
      ImageView btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btnMarkNext;
      LoadingButton btnMarkNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkNext == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LoadingButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clButtons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drawer;
      // The include is found as a plain View first, so a missing include reports R.id.drawer
      // rather than failing inside QuizScreenBinding.bind.
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      QuizScreenBinding binding_drawer = QuizScreenBinding.bind(drawer);

      // findChildViewById searches only below rootView, so the root DrawerLayout cannot be found
      // by ID and is cast instead. The cast runs before the lookups that follow, so a root of
      // another type throws ClassCastException here even if later views are also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.rvSection;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.toolbarTest;
      View toolbarTest = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTest == null) {
        break missingId;
      }
      // As with drawer, the include is checked as a View and then handed to AudioItemBinding.bind
      // for its inner views.
      AudioItemBinding binding_toolbarTest = AudioItemBinding.bind(toolbarTest);

      id = R.id.tvNegative;
      MaterialTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      MaterialTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvQNumber;
      MaterialTextView tvQNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQNumber == null) {
        break missingId;
      }

      id = R.id.tvQTime;
      MaterialTextView tvQTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQTime == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is cast a second time for root, giving root and drawerLayout the same reference.
      return new ActivityTestBinding((DrawerLayout) rootView, btnMark, btnMarkNext, btnNext,
          btnReport, btnSubmit, clButtons, clContent, clMain, divider, binding_drawer, drawerLayout,
          loader, rvQuestions, rvSection, binding_toolbarTest, tvNegative, tvPositive, tvQNumber,
          tvQTime, view1);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
