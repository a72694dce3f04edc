/*
 * Binds the views of the activity_live_class layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through an inflate method, which
 * ends in bind, or passes an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and wraps the included class-ended layout in its own binding. It
 * then hands every reference to the constructor. The first id it cannot find ends the lookup with
 * an exception naming that id, and after construction the object only holds references.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.talvelin.app.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field points into the one view tree passed to bind, so a new inflation needs a new
 * binding; the fields are final and never reassigned.
 */
public final class LiveClassBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the given root to ConstraintLayout, so a root of
   * another type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnLeaveClass2;

  @NonNull
  public final ImageButton btnSendChat;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDisabled;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clVideoError;

  @NonNull
  public final CardView cvTab;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final FrameLayout frameLeftPV;

  @NonNull
  public final FrameLayout frameRightPV;

  @NonNull
  public final Group groupClassEnded;

  /**
   * Filled from the view with id iv, not from an id matching the field name, so renaming that id
   * in the layout changes which lookup in bind fails.
   */
  @NonNull
  public final Group groupIv;

  @NonNull
  public final ImageView ivChat2;

  @NonNull
  public final ImageView ivChatEmpty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Holds the binding of the included layout rather than its root view; the included views are
   * reached through this object.
   */
  @NonNull
  public final BottomsheetBlockedBinding layoutClassEnded;

  @NonNull
  public final LinearLayout llClassEnded;

  /**
   * Same object as rootView: bind casts the root it was given and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PlayerView pvHeader;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvChatDisabled;

  @NonNull
  public final MaterialTextView tvChats;

  @NonNull
  public final MaterialTextView tvClassName;

  @NonNull
  public final MaterialTextView tvInfo;

  @NonNull
  public final MaterialTextView tvInfoText;

  @NonNull
  public final MaterialTextView tvNoChatsDescription;

  @NonNull
  public final MaterialTextView tvNoChatsTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public LiveClassBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnLeaveClass2,
      @NonNull ImageButton btnSendChat, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clDisabled, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clVideoError,
      @NonNull CardView cvTab, @NonNull EditText etChatInput, @NonNull FrameLayout frameLeftPV,
      @NonNull FrameLayout frameRightPV, @NonNull Group groupClassEnded, @NonNull Group groupIv,
      @NonNull ImageView ivChat2, @NonNull ImageView ivChatEmpty, @NonNull ImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull BottomsheetBlockedBinding layoutClassEnded,
      @NonNull LinearLayout llClassEnded, @NonNull ConstraintLayout rootLayout,
      @NonNull PlayerView pvHeader, @NonNull RecyclerView rvChat, @NonNull View separator,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvChatDisabled,
      @NonNull MaterialTextView tvChats, @NonNull MaterialTextView tvClassName,
      @NonNull MaterialTextView tvInfo, @NonNull MaterialTextView tvInfoText,
      @NonNull MaterialTextView tvNoChatsDescription, @NonNull MaterialTextView tvNoChatsTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLeaveClass2 = btnLeaveClass2;
    this.btnSendChat = btnSendChat;
    this.clBottom = clBottom;
    this.clDisabled = clDisabled;
    this.clEmpty = clEmpty;
    this.clMain = clMain;
    this.clVideoError = clVideoError;
    this.cvTab = cvTab;
    this.etChatInput = etChatInput;
    this.frameLeftPV = frameLeftPV;
    this.frameRightPV = frameRightPV;
    this.groupClassEnded = groupClassEnded;
    this.groupIv = groupIv;
    this.ivChat2 = ivChat2;
    this.ivChatEmpty = ivChatEmpty;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.layoutClassEnded = layoutClassEnded;
    this.llClassEnded = llClassEnded;
    this.rootLayout = rootLayout;
    this.pvHeader = pvHeader;
    this.rvChat = rvChat;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.tvChatDisabled = tvChatDisabled;
    this.tvChats = tvChats;
    this.tvClassName = tvClassName;
    this.tvInfo = tvInfo;
    this.tvInfoText = tvInfoText;
    this.tvNoChatsDescription = tvNoChatsDescription;
    this.tvNoChatsTitle = tvNoChatsTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the ConstraintLayout also held in rootLayout; this is the view a caller attaches, for
   * example as an activity's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the new root is attached nowhere and gets no parent-derived layout params; the
   * caller attaches getRoot itself.
   */
  @NonNull
  public static LiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_live_class, parent, false);
    // Attaching happens only on request; attachToParent true needs a non-null parent because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from activity_live_class elsewhere; the root must be a
   * ConstraintLayout with every required id below it.
   */
  @NonNull
  public static LiveClassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // break leaves the labeled block with id still set to the id that failed and skips the return;
    // reaching the block's end returns the finished binding.
    missingId: {
      // id is written before each search so that, on a miss, the message below names exactly that
      // view.
      id = R.id.btnLeaveClass2;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // that null is the only failure checked.
      MaterialTextView btnLeaveClass2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveClass2 == null) {
        break missingId;
      }

      id = R.id.btnSendChat;
      ImageButton btnSendChat = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChat == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clDisabled;
      ConstraintLayout clDisabled = ViewBindings.findChildViewById(rootView, id);
      if (clDisabled == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clVideoError;
      ConstraintLayout clVideoError = ViewBindings.findChildViewById(rootView, id);
      if (clVideoError == null) {
        break missingId;
      }

      id = R.id.cvTab;
      CardView cvTab = ViewBindings.findChildViewById(rootView, id);
      if (cvTab == null) {
        break missingId;
      }

      id = R.id.etChatInput;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.frameLeftPV;
      FrameLayout frameLeftPV = ViewBindings.findChildViewById(rootView, id);
      if (frameLeftPV == null) {
        break missingId;
      }

      id = R.id.frameRightPV;
      FrameLayout frameRightPV = ViewBindings.findChildViewById(rootView, id);
      if (frameRightPV == null) {
        break missingId;
      }

      id = R.id.groupClassEnded;
      Group groupClassEnded = ViewBindings.findChildViewById(rootView, id);
      if (groupClassEnded == null) {
        break missingId;
      }

      id = R.id.iv;
      Group groupIv = ViewBindings.findChildViewById(rootView, id);
      if (groupIv == null) {
        break missingId;
      }

      id = R.id.ivChat2;
      ImageView ivChat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChat2 == null) {
        break missingId;
      }

      id = R.id.ivChatEmpty;
      ImageView ivChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivChatEmpty == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layout_class_ended;
      View layoutClassEnded = ViewBindings.findChildViewById(rootView, id);
      if (layoutClassEnded == null) {
        break missingId;
      }
      // The included view goes to BottomsheetBlockedBinding.bind before the next lookup, so any
      // failure raised there surfaces ahead of later ids such as llClassEnded.
      BottomsheetBlockedBinding layoutBinding_layoutClassEnded = BottomsheetBlockedBinding.bind(layoutClassEnded);

      id = R.id.llClassEnded;
      LinearLayout llClassEnded = ViewBindings.findChildViewById(rootView, id);
      if (llClassEnded == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself, cast here; it can never be
      // missing and id is left unchanged for it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pvHeader;
      PlayerView pvHeader = ViewBindings.findChildViewById(rootView, id);
      if (pvHeader == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvChatDisabled;
      MaterialTextView tvChatDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDisabled == null) {
        break missingId;
      }

      id = R.id.tvChats;
      MaterialTextView tvChats = ViewBindings.findChildViewById(rootView, id);
      if (tvChats == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      MaterialTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      MaterialTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvNoChatsDescription;
      MaterialTextView tvNoChatsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChatsDescription == null) {
        break missingId;
      }

      id = R.id.tvNoChatsTitle;
      MaterialTextView tvNoChatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChatsTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor
      // exactly, since neighbours such as the five ConstraintLayouts share a type and a swap would
      // still compile.
      return new LiveClassBinding((ConstraintLayout) rootView, btnLeaveClass2, btnSendChat,
          clBottom, clDisabled, clEmpty, clMain, clVideoError, cvTab, etChatInput, frameLeftPV,
          frameRightPV, groupClassEnded, groupIv, ivChat2, ivChatEmpty, ivClose, ivInfo,
          layoutBinding_layoutClassEnded, llClassEnded, rootLayout, pvHeader, rvChat, separator,
          tabLayout, tvChatDisabled, tvChats, tvClassName, tvInfo, tvInfoText, tvNoChatsDescription,
          tvNoChatsTitle, viewPager);
    }
    // Example: if the layout lacked etChatInput, the block broke with id equal to
    // R.id.etChatInput, so getResourceName gives that id's full name in package:id/etChatInput
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an exception rather than a null return, so bind's @NonNull result holds on
    // every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
