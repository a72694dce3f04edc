package co.talvelin.app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import co.talvelin.dvgdi.common.utils.AppPreferences
import com.bugsnag.android.Bugsnag
import com.downloader.PRDownloader
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import co.talvelin.dvgdi.presentation.common.DetailViewModel

/**
 * The application named in the manifest. Hilt_MyApp injects [workerFactory] in onCreate;
 * WorkManager builds its workers through it (Configuration.Provider).
 */
@HiltAndroidApp
class MyApp : Hilt_MyApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * The activity in front: set as each activity is created, started or resumed, dropped when it
     * is destroyed.
     */
    @get:JvmName("currentActivityRef")
    var currentActivity: Activity? = null
        private set

    fun getCurrentActivity(): Activity? = currentActivity

    /** One DetailViewModel for the whole app, shared by the screens that read it. */
    @get:JvmName("detailViewModelRef")
    val detailViewModel: DetailViewModel by lazy { DetailViewModel() }

    fun getDetailViewModel(): DetailViewModel = detailViewModel

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        instance = this
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
        })
        // Firebase (messaging, analytics, crashlytics) starts with options that name no real
        // project.
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("AIzaSy000000000000000000000000000000000")
                .setProjectId("local-app")
                .setGcmSenderId("000000000000")
                .build()
        )
        Bugsnag.start(this, com.bugsnag.android.Configuration("00000000000000000000000000000000"))
        AppPreferences.migrateLegacyPreferences(this)
        PRDownloader.initialize(this)
    }

    companion object {
        private lateinit var instance: MyApp

        @JvmStatic
        fun getInstance(): MyApp = instance

        @JvmStatic
        fun context(): Context = instance.applicationContext
    }
}
