/*
 * Declares the callbacks a content screen implements to show or hide loading, start a video or a
 * player, list selectable resolutions and render course header and course info. A nested static
 * helper fills in default values for two trailing arguments of onVideoViewClickNew from a bit mask
 * and then forwards the call to the given view.
 */
package co.talvelin.dvgdi.presentation.product.content;

import android.net.Uri;
import android.widget.ImageView;

import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew;

import java.util.List;

public interface ContentView {
    void showVideo(
            java.lang.String url,
            java.lang.Integer position,

            java.lang.String name,

            android.net.Uri uri
    );
    void showPlayer(
            java.lang.String url,
            boolean isFromOffline,
            java.lang.String name,

            java.lang.String contentPayload,
            boolean hasType,
            java.lang.String videoId
    );
    void hideLoading(
    );
    void showLoading(
    );
    void onVideoViewClickNew(
            java.lang.String dec,

            boolean isFromOffline,
            android.net.Uri uri,
            java.lang.String videoId,

            boolean hasVideoUrl,

            boolean hasId,

            boolean hasPayload,
            CourseContentDtoNew.Data.ContentList contentList
    );

    void showResolutions(
            List resolutionsList,
            java.lang.Integer selectedPosition
    );

    /**
     * Groups the static default-argument bridge for onVideoViewClickNew and carries no state of
     * its own.
     */
    abstract class ContentViewDefaults {

        // Applies the default values of the last two parameters when their mask bits are set.
        public static void onVideoViewClickNew$default(ContentView view, java.lang.String dec, boolean isFromOffline,
                Uri uri, java.lang.String videoId, boolean hasVideoUrl, boolean hasId, boolean hasPayload,
                CourseContentDtoNew.Data.ContentList contentList, int mask, Object handler) {
            // A non-null handler marks a super call, which this bridge rejects with an
            // UnsupportedOperationException instead of forwarding.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onVideoViewClickNew");
            }
            // Counting dec as parameter zero, bit 0x40 is parameter six (hasPayload) and bit 0x80
            // is parameter seven (contentList); mask 0xC0 forwards hasPayload as true and
            // contentList as null, while mask 0 forwards every argument unchanged.
            view.onVideoViewClickNew(dec, isFromOffline, uri, videoId, hasVideoUrl, hasId,
                    (mask & 0x40) != 0 ? true : hasPayload, (mask & 0x80) != 0 ? null : contentList);
        }
    }

    public abstract void showCourseHeader(
            java.lang.String title,
            java.lang.String shortDesc,

            java.lang.String detailedDesc,
            int time,
            java.lang.String instructor,

            ImageView img, List contentList, java.lang.Long progressPer);

    public abstract void showCourseInfo(
            java.lang.String title,
            java.lang.String description,

            java.lang.String instructorName,
            int duration,

            java.lang.String instImage,

            java.lang.String learningKey );
}
