/*
 * Builds the networking objects handed out for dependency injection. The chain is
 * provideOkHttpClient, which joins the header-stamping interceptor and the certificate pinner,
 * then provideRetrofit, which binds that client to baseUrl(), then provideApiService and the
 * remote repository. The interceptor also reaches app-wide state through MyApp, AppUtils and
 * MessageHelper, so a network response can trigger toasts, dialogs or a restart. Gson, Firebase
 * Remote Config and a coroutine scope are provided alongside.
 */
package co.talvelin.dvgdi.di

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.objects.StringArrayHolder
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.data.remote.ApiService
import co.talvelin.dvgdi.data.remote.model.ErrorBody
import co.talvelin.dvgdi.data.repository.ChatManager
import co.talvelin.dvgdi.data.repository.RemoteDataRepository
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import co.talvelin.dvgdi.domain.repository.SessionRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import dagger.Provides
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Level NONE makes this network interceptor log nothing, and every client from
     * provideOkHttpClient shares this one instance.
     */
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Runs as the application interceptor: adds fixed headers, forwards the request and returns
     * the server's response object itself, with side effects only on a 401 or an unknown host.
     */
    private fun interceptRequest(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request already carrying Content-Type ends
        // up with two values; the URL is copied unchanged.
        val request = chain.request().newBuilder()
            .url(chain.request().url)
            .addHeader("Content-Type", "application/json")
            .addHeader("Connection", "close")
            .addHeader("X-Source-App", "ExamPrep")
            .addHeader("X-Platform", "app")
            .addHeader("X-Client-Version", "2.0.0.7")
            .addHeader("X-Client-OS-Type", "app")
            .addHeader("X-Client-OS-Version", Build.VERSION.SDK_INT.toString()) // Android SDK Version
            .addHeader("X-Client-Referer", "https://examprep.example/")
            .build()

        return try {
            val response = chain.proceed(request)

            // Only 401 is inspected, and every other status flows straight back to the caller.
            if (response.code == 401) {
                    // A 401 with no body skips the handling below and is returned as it is.
                    val responseBody: ResponseBody? = response.body
                    responseBody?.let { body ->
                        val source = body.source()
                        source.request(Long.MAX_VALUE) // Buffer the entire body
                        val buffer = source.buffer
                        val contentType = body.contentType()
                        // Falls back to UTF-8 when the response has no content type or the type
                        // names no charset.
                        val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                        // Reading a clone leaves the buffered bytes in place, so whoever consumes
                        // the returned response can still read the full body.
                        val responseBodyString = buffer.clone().readString(charset)

                        // Plain Gson without lenient mode is used here. A non-JSON body gives no
                        // error, so no toast is shown.
                        val error = try {
                            Gson().fromJson(responseBodyString, ErrorBody::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        AppLogger.logWarningWithTag("suamnnm->", Gson().toJson(error))

                        if (error != null) {
                            // The interceptor runs on whichever thread executes the call, so the
                            // toast is posted to the main looper.
                            Handler(Looper.getMainLooper()).post {
                                MessageHelper.showLongToast(MyApp.getInstance().applicationContext, error.message)
                            }
                        }

                        // Runs for every 401 that has a body, whether or not it parsed.
                        AppUtils.handlePendingRestart(MyApp.getInstance().applicationContext)
                    }
            }

            response
        } catch (e: UnknownHostException) {
            // The dialog is only a side effect; rethrowing keeps the call failed so the caller
            // still sees UnknownHostException.
            AppUtils.showKillDialog(R.string.no_internet_title)
            throw e
        }
    }

    // create certificate pinner for ssl
    fun createCertificatePinner(hostName: String): CertificatePinner {
        // Every entry of StringArrayHolder.values is pinned to the one hostName, and connections
        // to that host fail unless its certificate chain matches one of them.
        return CertificatePinner.Builder()
            .add(hostName, *StringArrayHolder.values)
            .build()
    }

    // retrofit helper method
    fun createRetrofit(url: String, convertorFactory: GsonConverterFactory, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(convertorFactory)
            .client(client)
            .build()

    // provide api handlers
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    fun provideTestRepository(apiService: ApiService): RemoteRepository {
        return RemoteDataRepository(apiService)
    }

    // provide certificate pinner
    @Provides
    fun provideCertificatePinner(): CertificatePinner = createCertificatePinner(PINNED_HOST)

    /** The one host whose certificates are pinned. */
    const val PINNED_HOST = "user-gateway.examprep.example"

    @Provides
    fun provideLocalRepository(): SessionRepository {
        return ChatManager()
    }

    // provide converter factory
    @Provides
    fun provideConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    // provide firebase config
    @Provides
    fun provideRemoteConfig(remoteConfigSettings: FirebaseRemoteConfigSettings): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Both setters are asynchronous and their tasks are not awaited, so the instance may be
        // returned before the settings and XML defaults apply.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return remoteConfig
    }

    @Provides
    fun provideRemoteConfigSettings(): FirebaseRemoteConfigSettings {
        // A minimum interval of zero lets every fetch go to the server instead of reusing recently
        // fetched values.
        return FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()
    }

    // provide gson
    @Provides
    fun provideGson(): Gson = GsonBuilder().setLenient().create()

    // provide coroutine scope
    @Provides
    fun provideCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling its siblings, and each call builds
        // a separate scope on the IO dispatcher.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    // provide okhttp interceptor and also modify some request headers before they get forwarded to server
    @Provides
    fun provideInterceptor(): Interceptor {
        return Interceptor { chain ->
            // We are intercepting all request and modifying some headers here
            interceptRequest(chain)
        }
    }

    // provide okhttp
    @Provides
    fun provideOkHttpClient(interceptor: Interceptor, certificatePinner: CertificatePinner,
                            context: Context
    ): OkHttpClient {
        // All four timeouts are 120 seconds, and callTimeout bounds the whole call including
        // interceptor work; only HTTP/1.1 is offered.
        val builder = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addNetworkInterceptor(loggingInterceptor)
            .connectTimeout(120L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS)
            .callTimeout(120L, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
            .certificatePinner(certificatePinner)


        return builder.build()
    }

    @Provides
    fun provideUtilityHelper(): ResponseHandler {
        return ResponseHandler()
    }

    /**
     * The backend's address; the system property "app.baseUrl" points the app at another server
     * (the stub server on this machine). The certificate pins cover only the fixed host.
     */
    fun baseUrl(): String = System.getProperty("app.baseUrl") ?: "https://user-gateway.examprep.example/"

    /**
     * baseUrl() is read when this provider runs, so the system property must be set before
     * Retrofit is built, and Retrofit rejects an override that does not end in a slash.
     */
    @Provides
    fun provideRetrofit(converterFactory: GsonConverterFactory, okHttpClient: OkHttpClient) =
        createRetrofit(baseUrl(), converterFactory, okHttpClient)

}
