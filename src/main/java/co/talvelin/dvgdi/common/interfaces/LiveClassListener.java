/*
 * Callback contract for live-class events: refresh, join, click on a CourseDetailsDto live class,
 * and dismissal.
 */
package co.talvelin.dvgdi.common.interfaces;

import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto;

public interface LiveClassListener {
    void onRefresh();

    void onLiveClassJoin(CourseDetailsDto.Data.LiveClass liveClass);

    void onLiveClassClicked(CourseDetailsDto.Data.LiveClass liveClass);

    void onDismiss();
}
