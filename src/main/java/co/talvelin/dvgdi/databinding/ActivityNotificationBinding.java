/*
 * Wraps the notification screen's inflated layout and keeps direct references to its image,
 * empty-state panel, loader, animation, list, text and toolbar, so callers do not repeat id
 * lookups. inflate and inflateAndAttach both inflate R.layout.activity_notification and pass the
 * root to bind. bind looks up each required child and throws if any is absent. The toolbar is an
 * included layout, so it is held as a nested TitleToolbarBinding instead of a plain view.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityNotificationBinding implements ViewBinding {
    /**
     * Returned by getRoot. When built by bind it is the same object as rootLayout, because bind
     * passes the inflated root for both.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView appCompatImageView2;
    public final ConstraintLayout layoutNoNotification;
    public final ConstraintLayout loader;
    public final LottieAnimationView lotteLoader;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvNotification;
    public final TextView textView7;
    /**
     * Nested binding built by TitleToolbarBinding.bind from the view found under
     * R.id.toolbar_notification.
     */
    public final TitleToolbarBinding toolbarNotification;

    /**
     * Stores the arguments as given, with no null checks. Only bind guarantees that every view is
     * present, and from bind the first and sixth arguments are the same root.
     */
    public ActivityNotificationBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout4, RecyclerView recyclerView, TextView textView7, TitleToolbarBinding titleToolbarBinding) {
        this.rootView = constraintLayout;
        this.appCompatImageView2 = appCompatImageView2;
        this.layoutNoNotification = constraintLayout2;
        this.loader = constraintLayout3;
        this.lotteLoader = lottieAnimationView;
        this.rootLayout = constraintLayout4;
        this.rvNotification = recyclerView;
        this.textView7 = textView7;
        this.toolbarNotification = titleToolbarBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root gets no parent-derived layout params and is not attached, so the
     * caller places getRoot() itself.
     */
    public static ActivityNotificationBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup so its layout params apply, but adds the view only when
     * attachToParent is true. When attachToParent is true, viewGroup must be non-null or addView
     * throws.
     */
    public static ActivityNotificationBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true. With attach set,
        // inflate would return the parent instead of the layout root, and bind would then search
        // the wrong view.
        View root = layoutInflater.inflate(R.layout.activity_notification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception at the end names the
        // first missing view in this order.
        int id = R.id.appCompatImageView2;
        AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, R.id.appCompatImageView2);
        if (appCompatImageView2 != null) {
            id = R.id.layoutNoNotification;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.layoutNoNotification);
            if (constraintLayout != null) {
                id = R.id.loader;
                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.loader);
                if (constraintLayout2 != null) {
                    id = R.id.lotteLoader;
                    LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, R.id.lotteLoader);
                    if (lottieAnimationView != null) {
                        // The root is cast here, after the first four lookups. A root that is not
                        // a ConstraintLayout throws ClassCastException at this point instead of
                        // the missing-view error.
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                        id = R.id.rvNotification;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvNotification);
                        if (recyclerView != null) {
                            id = R.id.textView7;
                            TextView textView7 = ViewBindings.findChildViewById(view, R.id.textView7);
                            if (textView7 != null) {
                                id = R.id.toolbar_notification;
                                View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_notification);
                                if (toolbarView != null) {
                                    // All seven lookups succeeded. The root fills both rootView
                                    // and rootLayout, and the toolbar view becomes its own binding
                                    // here.
                                    return new ActivityNotificationBinding(constraintLayout3, appCompatImageView2, constraintLayout, constraintLayout2, lottieAnimationView, constraintLayout3, recyclerView, textView7, TitleToolbarBinding.bind(toolbarView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
