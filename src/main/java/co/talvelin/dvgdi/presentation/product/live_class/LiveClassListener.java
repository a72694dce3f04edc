/*
 * Callbacks for a live class: a click on one, a request to show one, and an error signal.
 */
package co.talvelin.dvgdi.presentation.product.live_class;

import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto;

public interface LiveClassListener {

  void onLiveClassClick(CourseDetailsDto.Data.LiveClass liveClass);

  void showLiveClass(CourseDetailsDto.Data.LiveClass liveClass);

  void showError();
}
