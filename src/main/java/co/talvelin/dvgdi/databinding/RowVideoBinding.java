/*
 * Binds a video list row made of a thumbnail, a name, and download controls: download, pause,
 * progress, queued text and a lock overlay. inflate builds the row from the row_video layout and
 * passes its root to bind. bind looks up nine child views in a fixed order, and the first one
 * absent aborts binding with an exception naming its id. The resulting fields let list code toggle
 * download and lock states on one row without repeated lookups.
 */
package co.talvelin.dvgdi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talvelin.app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class RowVideoBinding implements ViewBinding {
    public final ConstraintLayout clLocked;

    public final ConstraintLayout cvDownloadIcons;

    public final ImageView ivDownload;

    public final ImageView ivLock;

    public final ImageView ivPauseDownload;

    public final AppCompatImageView ivThumbnail;

    public final CircularProgressIndicator progressBar;

    public final ConstraintLayout root;

    public final MaterialTextView tvInQueue;

    public final MaterialTextView tvVideoName;

    /**
     * root comes first, then the children in the same order as the lookups in bind. Several
     * parameters share the ImageView type, so a swapped argument compiles but binds the wrong
     * icon.
     */
    public RowVideoBinding(ConstraintLayout root, ConstraintLayout clLocked,
            ConstraintLayout cvDownloadIcons, ImageView ivDownload, ImageView ivLock,
            ImageView ivPauseDownload, AppCompatImageView ivThumbnail,
            CircularProgressIndicator progressBar, MaterialTextView tvInQueue,
            MaterialTextView tvVideoName) {
        this.root = root;
        this.clLocked = clLocked;
        this.cvDownloadIcons = cvDownloadIcons;
        this.ivDownload = ivDownload;
        this.ivLock = ivLock;
        this.ivPauseDownload = ivPauseDownload;
        this.ivThumbnail = ivThumbnail;
        this.progressBar = progressBar;
        this.tvInQueue = tvInQueue;
        this.tvVideoName = tvVideoName;
    }

    public static RowVideoBinding bind(View rootView) {
        // viewId is set before every lookup so that, on a failure, it names the view that was not
        // found.
        int viewId = R.id.clLocked;
        missingId: {
            // Each lookup searches below rootView. A null result breaks out of the labelled block,
            // and later lookups are skipped.
            ConstraintLayout clLocked = ViewBindings.findChildViewById(rootView, viewId);
            if (clLocked == null) {
                break missingId;
            }
            viewId = R.id.cvDownloadIcons;
            ConstraintLayout cvDownloadIcons = ViewBindings.findChildViewById(rootView, viewId);
            if (cvDownloadIcons == null) {
                break missingId;
            }
            viewId = R.id.ivDownload;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, viewId);
            if (ivDownload == null) {
                break missingId;
            }
            viewId = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, viewId);
            if (ivLock == null) {
                break missingId;
            }
            // The download and pause icons are separate required views, so the layout must contain
            // both even when only one is shown at a time.
            viewId = R.id.ivPauseDownload;
            ImageView ivPauseDownload = ViewBindings.findChildViewById(rootView, viewId);
            if (ivPauseDownload == null) {
                break missingId;
            }
            viewId = R.id.ivThumbnail;
            AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, viewId);
            if (ivThumbnail == null) {
                break missingId;
            }
            viewId = R.id.progressBar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, viewId);
            if (progressBar == null) {
                break missingId;
            }
            viewId = R.id.tvInQueue;
            MaterialTextView tvInQueue = ViewBindings.findChildViewById(rootView, viewId);
            if (tvInQueue == null) {
                break missingId;
            }
            viewId = R.id.tvVideoName;
            MaterialTextView tvVideoName = ViewBindings.findChildViewById(rootView, viewId);
            if (tvVideoName == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded. The root must be a ConstraintLayout,
            // or this cast throws ClassCastException.
            return new RowVideoBinding((ConstraintLayout) rootView, clLocked, cvDownloadIcons, ivDownload, ivLock, ivPauseDownload, ivThumbnail, progressBar, tvInQueue, tvVideoName);
        }
        // For example, if ivLock is missing, lookups stop there, viewId holds R.id.ivLock, and the
        // message ends with id/ivLock.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public static RowVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that parent supplies layout parameters only. A true
        // attachToParent adds the row by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.row_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
