/*
 * Holds typed references to the views of the row_chat_item_reciever layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind looks up each required child by id and passes them all, with the root, to the
 * constructor. Every field is final and set once, so a binding stays tied to the single view tree
 * it was built from. If any required child is absent, bind throws instead of returning a partly
 * filled binding.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ChatItemReceiverBinding implements ViewBinding {
    /**
     * Each child field holds the view found under the R.id constant of the same name; rootLayout
     * holds the inflated root itself.
     */
    public final ConstraintLayout clImage;
    public final ConstraintLayout clMessage;
    public final ConstraintLayout clUser;
    public final ShapeableImageView ivHeader;
    public final ConstraintLayout layoutReply;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView tvInitials;
    public final MaterialTextView tvMessage;
    public final MaterialTextView tvName;
    public final MaterialTextView tvReplyMessage;
    public final MaterialTextView tvUserName;

    /**
     * Takes the root first and then the children in alphabetical order. bind must pass arguments
     * in exactly this order: several parameters share a type, so a swap would still compile but
     * would wire the wrong views.
     */
    public ChatItemReceiverBinding(
                    @NonNull ConstraintLayout rootLayout,
                    @NonNull ConstraintLayout clImage,
                    @NonNull ConstraintLayout clMessage,
                    @NonNull ConstraintLayout clUser,
                    @NonNull ShapeableImageView ivHeader,
                    @NonNull ConstraintLayout layoutReply,
                    @NonNull MaterialTextView tvInitials,
                    @NonNull MaterialTextView tvMessage,
                    @NonNull MaterialTextView tvName,
                    @NonNull MaterialTextView tvReplyMessage,
                    @NonNull MaterialTextView tvUserName
    ) {
        this.rootLayout = rootLayout;
        this.clImage = clImage;
        this.clMessage = clMessage;
        this.clUser = clUser;
        this.ivHeader = ivHeader;
        this.layoutReply = layoutReply;
        this.tvInitials = tvInitials;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvReplyMessage = tvReplyMessage;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * This class offers no overload without a parent, so callers always supply both parent and the
     * attach flag.
     */
    @NonNull
    public static ChatItemReceiverBinding inflate(
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
                    ) {
            // Passing parent while telling the inflater not to attach lets it build the root's
            // layout params from the parent. The add is then done below only when asked.
            View root = inflater.inflate(
                            R.layout.row_chat_item_reciever,
                            parent,
                            false
            );

            // When attachToParent is true, parent must be non-null because it is dereferenced
            // here.
            if(attachToParent) {
                parent.addView(root);
            }

            return bind(root);
    }

    @NonNull
    public static ChatItemReceiverBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and never moves past a failed check, so when the
        // chain falls through it holds the first missing view's id. For example, if clImage and
        // clMessage exist but clUser does not, id is R.id.clUser when the exception is built.
        int id = R.id.clImage;
        ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
        if(clImage != null) {
            id = R.id.clMessage;
            ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
        if(clMessage != null) {
            id = R.id.clUser;
            ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
            if(clUser != null) {
                id = R.id.ivHeader;
                ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
                if (ivHeader != null) {
                    id = R.id.layoutReply;
                    ConstraintLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
                    if (layoutReply != null) {
                        id = R.id.tvInitials;
                        MaterialTextView tvInitials = ViewBindings.findChildViewById(rootView, id);
                        if (tvInitials != null) {
                            id = R.id.tvMessage;
                            MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
                            if (tvMessage != null) {
                                id = R.id.tvName;
                                MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
                                if (tvName != null) {
                                    id = R.id.tvReplyMessage;
                                    MaterialTextView tvReplyMessage = ViewBindings.findChildViewById(rootView, id);
                                    if (tvReplyMessage != null) {
                                        id = R.id.tvUserName;
                                        MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                        if (tvUserName != null) {
                                            // rootView is cast to ConstraintLayout, so a root of
                                            // any other type throws ClassCastException here even
                                            // when every child was found.
                                            return new ChatItemReceiverBinding(
                                                            (ConstraintLayout) rootView,
                                                            clImage,
                                                            clMessage,
                                                            clUser,
                                                            ivHeader,
                                                            layoutReply,
                                                            tvInitials,
                                                            tvMessage,
                                                            tvName,
                                                            tvReplyMessage,
                                                            tvUserName
                                            );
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

        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
