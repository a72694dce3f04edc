/*
 * Two static setters write a DataRepository and a RemoteRepository into a
 * MyExoplayerDownloadServiceForCourseVideos. The RemoteRepository goes into the field named
 * downloadRepository.
 */
package co.talvelin.dvgdi.data.worker;

import co.talvelin.dvgdi.domain.repository.DataRepository;
import co.talvelin.dvgdi.domain.repository.RemoteRepository;

public abstract class MyExoplayerServiceInjections {

    public static void injectRepository(MyExoplayerDownloadServiceForCourseVideos service, DataRepository repository) {
        service.dataRepository = repository;
    }

    public static void injectSecondaryRepository(MyExoplayerDownloadServiceForCourseVideos service, RemoteRepository downloadRepository) {
        service.downloadRepository = downloadRepository;
    }

}
