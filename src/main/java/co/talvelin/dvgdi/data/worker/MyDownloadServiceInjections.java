/*
 * Static setters that each copy one dependency into a field of a MyDownloadService. Each writes
 * the field directly, so those fields must be visible from this package. Calling a setter again
 * replaces the earlier value, and a null argument is stored as given. The class is abstract only
 * to block instances, and it holds no state of its own.
 */
package co.talvelin.dvgdi.data.worker;

import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DownloadSizeUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntityInsertUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.HasEntryUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsCompleteUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.SaveSettingUseCase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class MyDownloadServiceInjections {

    public static void injectRemoteConfig(MyDownloadService myDownloadService, FirebaseRemoteConfig firebaseRemoteConfig) {
        myDownloadService.remoteConfig = firebaseRemoteConfig;
    }

    /**
     * Field and type names differ here: the SaveSettingUseCase is stored in fileUseCase.
     */
    public static void injectFileUseCase(MyDownloadService myDownloadService, SaveSettingUseCase saveSettingUseCase) {
        myDownloadService.fileUseCase = saveSettingUseCase;
    }

    public static void injectCheckUseCase(MyDownloadService myDownloadService, HasEntryUseCase hasEntryUseCase) {
        myDownloadService.checkUseCase = hasEntryUseCase;
    }

    public static void injectEntityUseCase(MyDownloadService myDownloadService, EntityInsertUseCase entityInsertUseCase) {
        myDownloadService.entityUseCase = entityInsertUseCase;
    }

    /**
     * An IsCompleteUseCase is stored as queueUseCase, and below a DownloadSizeUseCase is stored as
     * saveDownloadUseCase.
     */
    public static void injectQueueUseCase(MyDownloadService myDownloadService, IsCompleteUseCase isCompleteUseCase) {
        myDownloadService.queueUseCase = isCompleteUseCase;
    }

    public static void injectSaveDownloadUseCase(MyDownloadService myDownloadService, DownloadSizeUseCase downloadSizeUseCase) {
        myDownloadService.saveDownloadUseCase = downloadSizeUseCase;
    }

    public static void injectCookieUseCase(MyDownloadService myDownloadService, GetCookiesUseCase getCookiesUseCase) {
        myDownloadService.cookieUseCase = getCookiesUseCase;
    }

}
