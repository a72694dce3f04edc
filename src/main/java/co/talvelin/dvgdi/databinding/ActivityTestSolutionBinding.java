/*
 * Binds the test-solution screen, whose root is a DrawerLayout holding question and section lists,
 * navigation buttons, answer-count labels and a timer label. Callers inflate the layout or pass an
 * existing root to bind. bind resolves each required id beneath the root in a fixed order and
 * throws on the first that is absent. The view with id drawer is wrapped as a QuizScreenBinding
 * and toolbarTest as an AudioItemBinding. drawerLayout is the root itself and is never searched
 * for.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTestSolutionBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to DrawerLayout twice, once for this field and
   * once for drawerLayout, so both refer to the same object.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final ImageView btnMark;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Looked up as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * A nested binding over the view with id drawer. QuizScreenBinding.bind handles that view's
   * children.
   */
  @NonNull
  public final QuizScreenBinding drawer;

  /**
   * The same object as rootView. bind takes it from the root instead of looking up an id, so it
   * can never be the missing view.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RecyclerView rvSection;

  /**
   * Built from the view with id toolbarTest through AudioItemBinding.bind, not from a
   * toolbar-specific binding.
   */
  @NonNull
  public final AudioItemBinding toolbarTest;

  @NonNull
  public final MaterialTextView tvNegative;

  @NonNull
  public final MaterialTextView tvNeutral;

  @NonNull
  public final MaterialTextView tvPositive;

  @NonNull
  public final MaterialTextView tvQNumber;

  @NonNull
  public final MaterialTextView tvQTime;

  @NonNull
  public final View view1;

  public ActivityTestSolutionBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton btnExit, @NonNull ImageView btnMark, @NonNull MaterialButton btnNext,
      @NonNull ImageView btnReport, @NonNull ConstraintLayout clContent, @NonNull View divider,
      @NonNull QuizScreenBinding drawer,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @NonNull RecyclerView rvQuestions, @NonNull RecyclerView rvSection,
      @NonNull AudioItemBinding toolbarTest, @NonNull MaterialTextView tvNegative,
      @NonNull MaterialTextView tvNeutral, @NonNull MaterialTextView tvPositive,
      @NonNull MaterialTextView tvQNumber, @NonNull MaterialTextView tvQTime, @NonNull View view1) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnMark = btnMark;
    this.btnNext = btnNext;
    this.btnReport = btnReport;
    this.clContent = clContent;
    this.divider = divider;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.rvQuestions = rvQuestions;
    this.rvSection = rvSection;
    this.toolbarTest = toolbarTest;
    this.tvNegative = tvNegative;
    this.tvNeutral = tvNeutral;
    this.tvPositive = tvPositive;
    this.tvQNumber = tvQNumber;
    this.tvQTime = tvQTime;
    this.view1 = view1;
  }

  /**
   * Returns the DrawerLayout the binding was built from, which is the view to put on screen.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done by addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSolutionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every lookup first stores its id, so a break leaves id naming the view that was not found,
    // and this order decides which id is reported.
    missingId: {
      id = R.id.btnExit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnMark;
      ImageView btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as View, so the lookup succeeds for any view class carrying this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // Runs only after drawer was found; the nested binding resolves that view's own children.
      QuizScreenBinding binding_drawer = QuizScreenBinding.bind(drawer);

      // No lookup here and id is unchanged. If the root is not a DrawerLayout, this cast throws
      // ClassCastException before the remaining lookups run, instead of the missing-view error.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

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
      // Reached only when toolbarTest exists; AudioItemBinding.bind then resolves its children.
      AudioItemBinding binding_toolbarTest = AudioItemBinding.bind(toolbarTest);

      id = R.id.tvNegative;
      MaterialTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvNeutral;
      MaterialTextView tvNeutral = ViewBindings.findChildViewById(rootView, id);
      if (tvNeutral == null) {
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

      // Reached only after all fifteen lookups succeed. The root is passed twice, as rootView and
      // as drawerLayout.
      return new ActivityTestSolutionBinding((DrawerLayout) rootView, btnExit, btnMark, btnNext,
          btnReport, clContent, divider, binding_drawer, drawerLayout, rvQuestions, rvSection,
          binding_toolbarTest, tvNegative, tvNeutral, tvPositive, tvQNumber, tvQTime, view1);
    }
    // Example: if rvSection is absent, id holds R.id.rvSection. The earlier rvQuestions lookup has
    // already passed, so the message names rvSection in package:id/rvSection form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
