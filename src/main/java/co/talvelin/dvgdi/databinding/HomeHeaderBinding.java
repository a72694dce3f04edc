/*
 * Binds a header view tree that this class does not inflate: it offers only bind, so callers pass
 * a view that already exists. bind looks up fourteen children in a fixed order and stops at the
 * first missing one with a NullPointerException naming it. Otherwise it stores them along with the
 * root cast to ConstraintLayout. No layout resource is referenced, only ids, so the class binds
 * any tree whose ConstraintLayout root has children with these ids.
 */
package co.talvelin.dvgdi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class HomeHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clReferEarn;
    public final MaterialCardView cvSelectCategory;
    public final ImageView imageView7;
    public final ImageView ivArrow;
    public final AppCompatImageView ivHome;
    public final ImageView ivLang;
    public final ImageView ivMenu;
    /**
     * Looked up independently of tvNotificationCount; both ids must be present for bind to
     * succeed.
     */
    public final ImageView ivNotificationCounBg;
    public final ImageView ivSearch;
    /**
     * Found under R.id.notification_bell. The field name is not tied to the id, so renaming the id
     * in the layout requires changing the lookup in bind, not this field.
     */
    public final ConstraintLayout notificationBell;
    public final MaterialTextView tvCategory;
    public final MaterialTextView tvInviteAmount;
    /**
     * A plain TextView, unlike the MaterialTextView fields. The generic lookup in bind throws
     * ClassCastException if the layout's view is not assignable to this type.
     */
    public final TextView tvNotificationCount;
    public final MaterialTextView tvTitle;

    /**
     * Fifteen positional parameters. The five plain ImageView arguments and the three
     * MaterialTextView arguments can be swapped without a compile error, so follow the order used
     * in bind.
     */
    public HomeHeaderBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialCardView materialCardView, ImageView imageView, ImageView imageView2, AppCompatImageView appCompatImageView, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ConstraintLayout constraintLayout3, MaterialTextView materialTextView, MaterialTextView materialTextView2, TextView textView, MaterialTextView materialTextView3) {
        this.rootView = constraintLayout;
        this.clReferEarn = constraintLayout2;
        this.cvSelectCategory = materialCardView;
        this.imageView7 = imageView;
        this.ivArrow = imageView2;
        this.ivHome = appCompatImageView;
        this.ivLang = imageView3;
        this.ivMenu = imageView4;
        this.ivNotificationCounBg = imageView5;
        this.ivSearch = imageView6;
        this.notificationBell = constraintLayout3;
        this.tvCategory = materialTextView;
        this.tvInviteAmount = materialTextView2;
        this.tvNotificationCount = textView;
        this.tvTitle = materialTextView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches the children of view for each id, so view must be the header root itself, not its
     * parent or one of its descendants.
     */
    public static HomeHeaderBinding bind(View view) {
        // id tracks the id being looked up, so a missing view is reported by the first id absent in
        // this order.
        int id = R.id.clReferEarn;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.clReferEarn);
        if (constraintLayout != null) {
            id = R.id.cvSelectCategory;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(view, R.id.cvSelectCategory);
            if (materialCardView != null) {
                id = R.id.imageView7;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView7);
                if (imageView != null) {
                    id = R.id.ivArrow;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivArrow);
                    if (imageView2 != null) {
                        id = R.id.ivHome;
                        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivHome);
                        if (appCompatImageView != null) {
                            id = R.id.ivLang;
                            ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.ivLang);
                            if (imageView3 != null) {
                                id = R.id.ivMenu;
                                ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.ivMenu);
                                if (imageView4 != null) {
                                    id = R.id.ivNotificationCounBg;
                                    ImageView imageView5 = ViewBindings.findChildViewById(view, R.id.ivNotificationCounBg);
                                    if (imageView5 != null) {
                                        id = R.id.ivSearch;
                                        ImageView imageView6 = ViewBindings.findChildViewById(view, R.id.ivSearch);
                                        if (imageView6 != null) {
                                            id = R.id.notification_bell;
                                            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.notification_bell);
                                            if (constraintLayout2 != null) {
                                                id = R.id.tvCategory;
                                                MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.tvCategory);
                                                if (materialTextView != null) {
                                                    id = R.id.tvInviteAmount;
                                                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.tvInviteAmount);
                                                    if (materialTextView2 != null) {
                                                        id = R.id.tvNotificationCount;
                                                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvNotificationCount);
                                                        if (textView != null) {
                                                            id = R.id.tvTitle;
                                                            MaterialTextView materialTextView3 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                            if (materialTextView3 != null) {
                                                                // The cast happens only here, after all fourteen
                                                                // lookups. A root that is not a ConstraintLayout
                                                                // throws ClassCastException instead of the
                                                                // missing-view message.
                                                                return new HomeHeaderBinding((ConstraintLayout) view, constraintLayout, materialCardView, imageView, imageView2, appCompatImageView, imageView3, imageView4, imageView5, imageView6, constraintLayout2, materialTextView, materialTextView2, textView, materialTextView3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ivLang is absent, clReferEarn through ivHome resolve, id is set to
        // R.id.ivLang, that lookup returns null, and the message names ivLang's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
