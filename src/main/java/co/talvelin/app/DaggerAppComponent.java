/*
 * Wires the app's object graph. One application-level component creates the network stack, the
 * Room database, remote config, the ResponseHandler and the chat objects, building each once,
 * lazily, on first request. Child components for services, retained activities, activities,
 * fragments and view models reach those shared objects through their appComponentImpl field, and
 * each is made by a builder that checks its inputs first. Objects come from integer-keyed
 * switching providers, whose get() picks a constructor by id and pulls dependencies from sibling
 * provider fields. View models are located through two maps keyed by class-name strings, one of
 * flags and one of providers, which must list the same classes.
 */
package co.talvelin.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import co.talvelin.dvgdi.common.helpers.ResponseHandler;
import co.talvelin.dvgdi.data.local.db.AppDatabase;
import co.talvelin.dvgdi.data.local.db.EntityDao;
import co.talvelin.dvgdi.data.local.db.DownloadDao;
import co.talvelin.dvgdi.data.repository.DownloadRepositoryImpl;
import co.talvelin.dvgdi.data.remote.ApiService;
import co.talvelin.dvgdi.data.worker.MyDownloadService;
import co.talvelin.dvgdi.data.worker.MyDownloadServiceInjections;
import co.talvelin.dvgdi.data.worker.MyExoplayerDownloadServiceForCourseVideos;
import co.talvelin.dvgdi.data.worker.MyExoplayerServiceInjections;
import co.talvelin.dvgdi.data.worker.SubmitTestWorker;
import co.talvelin.dvgdi.di.NetworkModule;
import co.talvelin.dvgdi.di.AppDatabaseModule;
import co.talvelin.dvgdi.domain.repository.DataRepository;
import co.talvelin.dvgdi.domain.repository.SessionRepository;
import co.talvelin.dvgdi.domain.repository.RemoteRepository;
import co.talvelin.app.domain.use_cases.liveClass.LiveClassUseCase;
import co.talvelin.app.domain.use_cases.login.LoginUseCase;
import co.talvelin.app.domain.use_cases.login.RefreshSessionUseCase;
import co.talvelin.app.domain.use_cases.login.RegisterUseCase;
import co.talvelin.app.domain.use_cases.notification.DeleteNotificationsUseCase;
import co.talvelin.app.domain.use_cases.notification.GetNotificationCountByTypeUseCase;
import co.talvelin.app.domain.use_cases.notification.GetNotificationCountUseCase;
import co.talvelin.app.domain.use_cases.notification.GetNotificationCountUseCase2;
import co.talvelin.app.domain.use_cases.notification.GetNotificationsUseCase;
import co.talvelin.app.domain.use_cases.notification.MarkAllNotificationsReadUseCase;
import co.talvelin.app.domain.use_cases.referAndEarn.ReferAndEarnUseCase;
import co.talvelin.app.domain.use_cases.referAndEarn.ReferralSubmitUseCase;
import co.talvelin.dvgdi.domain.use_cases.account.AccountUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.AddAddressUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.AddAddressUseCase2;
import co.talvelin.dvgdi.domain.use_cases.address.DeleteAddressUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.GetAddressListUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.GetPincodeDetailsUseCase;
import co.talvelin.dvgdi.domain.use_cases.categories.CategoriesUseCase;
import co.talvelin.dvgdi.domain.use_cases.chat.AuthChatUseCase;
import co.talvelin.dvgdi.domain.use_cases.cookies.FetchSessionUseCase;
import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.cookies.GetProductCookiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.coupon.VerifyCouponUseCase;
import co.talvelin.dvgdi.domain.use_cases.currentAffairs.CurrentAffairsSearchUseCase;
import co.talvelin.dvgdi.domain.use_cases.currentAffairs.CurrentAffairsUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DeleteByIdUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DownloadSizeUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntityInsertUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntryCountByKeysUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetAllEntitiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetEntitiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetEntriesByKeyUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.HasEntryUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsCompleteUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsValidUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.SaveSettingUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.UpdateValidityEndDateUseCase;
import co.talvelin.dvgdi.domain.use_cases.exams.ExamsUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.BannersUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.ComboListUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.CourseListUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.NotificationCountUseCase;
import co.talvelin.dvgdi.domain.use_cases.order.GetOrdersUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.FetchVpaUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.GeneratePaymentHashUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.GetVpaUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.PaymentUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.SaveVpaUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.SubmitPaymentUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.VerifyVpaUseCase;
import co.talvelin.dvgdi.domain.use_cases.personal_details.PersonalDetailsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.ProductDetailsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.ProductUploadUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseDetailUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseHomeUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseItemsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseSectionUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseUseCaseFactory;
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseUseCaseProvider;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.ProductTestSeriesUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesByIdLoader;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesFilterLoader;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesJsonUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesLoader;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesResponseLoader;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesUpdater;
import co.talvelin.dvgdi.domain.use_cases.purchases.PurchaseListUseCase;
import co.talvelin.dvgdi.domain.use_cases.purchases.PurchaseUseCase;
import co.talvelin.dvgdi.domain.use_cases.search.SearchUseCase;
import co.talvelin.dvgdi.domain.use_cases.splash.SplashUseCase;
import co.talvelin.dvgdi.domain.use_cases.state.StateUseCase;
import co.talvelin.dvgdi.domain.use_cases.studyMaterial.GetStudyMaterialUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesItemsUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesOverviewUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.SubmitTestSeriesUseCase;
import co.talvelin.dvgdi.domain.use_cases.userConsent.UserConsentUseCase;
import co.talvelin.dvgdi.framework.PendingVerificationPaymentWorker;
import co.talvelin.dvgdi.framework.SendFCMToSeverWorker;
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity;
import co.talvelin.dvgdi.presentation.address.AddressActivity;
import co.talvelin.dvgdi.presentation.address.AddressKeyModule;
import co.talvelin.dvgdi.presentation.base.BaseActivityMembersInjector;
import co.talvelin.dvgdi.presentation.base.BaseFragmentMembersInjector;
import co.talvelin.dvgdi.presentation.books.BooksActivity;
import co.talvelin.dvgdi.presentation.books.BooksKeyModule;
import co.talvelin.dvgdi.presentation.categories.CategoriesActivity;
import co.talvelin.dvgdi.presentation.categories.CategoriesKeyModule;
import co.talvelin.dvgdi.presentation.contact_us.ContactUsActivity;
import co.talvelin.dvgdi.presentation.coupon.CouponKeyModule;
import co.talvelin.dvgdi.presentation.coupon.CouponsActivity;
import co.talvelin.dvgdi.presentation.course.CourseKeyModule;
import co.talvelin.dvgdi.presentation.course.ExploreCourseActivity;
import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsFragment;
import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsKeyModule;
import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsFragment2;
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairDetailsKeyModule;
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewDetailsActivity;
import co.talvelin.app.presentation.dashboard.DashboardKeyModule;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.dvgdi.presentation.download.DownloadFragment;
import co.talvelin.dvgdi.presentation.download.DownloadRemoteConfigInjector;
import co.talvelin.dvgdi.presentation.download.DownloadKeyModule;
import co.talvelin.dvgdi.presentation.home.HomeFragment;
import co.talvelin.dvgdi.presentation.home.HomeKeyModule;
import co.talvelin.livestream.presentation.liveClass.LiveClassActivity;
import co.talvelin.livestream.presentation.liveClass.LiveClassKeyModule;
import co.talvelin.livestream.presentation.liveClass.ChatViewModel;
import co.talvelin.dvgdi.presentation.login.LoginActivity;
import co.talvelin.dvgdi.presentation.login.LoginKeyModule;
import co.talvelin.dvgdi.presentation.noInternet.NoInternetActivity;
import co.talvelin.dvgdi.presentation.notification.NotificationActivity;
import co.talvelin.dvgdi.presentation.notification.NotificationKeyModule;
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsActivity;
import co.talvelin.dvgdi.presentation.payment.PaymentGatewayKeyModule;
import co.talvelin.dvgdi.presentation.payment.PaymentKeyModule;
import co.talvelin.dvgdi.presentation.payment.PaymentStatusActivity;
import co.talvelin.dvgdi.presentation.payment.PaymentSummaryActivity;
import co.talvelin.dvgdi.presentation.payment.UPIPaymentWaitingActivity;
import co.talvelin.dvgdi.presentation.payment.fragments.UpiAppsFragment;
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentGatewayFragment;
import co.talvelin.dvgdi.presentation.payment.fragments.UpiPaymentFragment;
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivity;
import co.talvelin.app.presentation.personal_details.PersonalDetailsKeyModule;
import co.talvelin.dvgdi.presentation.product.content.ContentFragment;
import co.talvelin.dvgdi.presentation.product.content.CourseContentKeyModule;
import co.talvelin.dvgdi.presentation.product.content.OfflineContentKeyModule;
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity;
import co.talvelin.dvgdi.presentation.product.details.ContentActivity;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsKeyModule;
import co.talvelin.dvgdi.presentation.product.list_of_products.ComboProductsFragment;
import co.talvelin.dvgdi.presentation.product.live_class.LiveClassFragment;
import co.talvelin.dvgdi.presentation.product.live_class.ProductLiveClassKeyModule;
import co.talvelin.dvgdi.presentation.product.overview.OverviewFragment;
import co.talvelin.dvgdi.presentation.product.test_series.TestActivity;
import co.talvelin.dvgdi.presentation.product.test_series.TestInstructionsActivity;
import co.talvelin.dvgdi.presentation.product.test_series.TestInstructionsKeyModule;
import co.talvelin.dvgdi.presentation.product.test_series.TestKeyModule;
import co.talvelin.dvgdi.presentation.product.test_series.TestResultActivity;
import co.talvelin.dvgdi.presentation.product.test_series.TestResultKeyModule;
import co.talvelin.dvgdi.presentation.product.test_series.TestSeriesFragment;
import co.talvelin.dvgdi.presentation.product.test_series.TestSeriesKeyModule;
import co.talvelin.dvgdi.presentation.product.test_series.TestSolutionActivity;
import co.talvelin.dvgdi.presentation.purchases.MyPurchasesFragment;
import co.talvelin.dvgdi.presentation.purchases.PurchasesKeyModule;
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferAndEarnActivity;
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferPageKeyModule;
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivity;
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsKeyModule;
import co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory.TransactionHistoryFragment;
import co.talvelin.dvgdi.presentation.search.SearchActivity;
import co.talvelin.dvgdi.presentation.search.SearchKeyModule;
import co.talvelin.dvgdi.presentation.settings.SettingsActivity;
import co.talvelin.dvgdi.presentation.splash.SplashActivity;
import co.talvelin.dvgdi.presentation.splash.SplashKeyModule;
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialKeyModule;
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsActivity;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.CertificatePinner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only the static entry point and the nested component and builder classes. The whole graph
 * hangs off the AppComponentImpl that Builder.build() returns, and every child component keeps a
 * reference back to it.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a new Builder on every call and caches nothing, so the number of graphs depends only
   * on how many times build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module that must be supplied from outside. NetworkModule is reached through
   * its INSTANCE field and AppDatabaseModule through a static call, so neither needs a setter
   * here.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() checks it for exactly
     * that.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Rejects null at once with NullPointerException, so a bad argument is reported at the call
     * site rather than later in build(). A second call replaces the first module, and the method
     * returns this for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppEntryPoint build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. The
      // builder keeps its field, so a second build() makes a second, independent graph with its
      // own singletons: a second database, Retrofit and ResponseHandler. Keep to one graph per
      // process.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Only the module is passed in. The constructor creates every provider wrapper at once, but
      // no Gson, client, database or repository exists until some provider's get() runs.
      return new AppComponentImpl(applicationContextModule);
    }

    public Builder() {
    }
  }

  /**
   * The application-level component. Its providers are fields assigned in initialize() from the
   * constructor, and every child component reads shared objects through these fields. Because the
   * constructor finishes before any child builder can be obtained, every field is set before a
   * child first reads it.
   */
  public static final class AppComponentImpl extends AppEntryPoint {
    /**
     * Built by case 5 and read only by case 4, the converter factory. Being DoubleCheck-wrapped,
     * one Gson serves the whole graph.
     */
    public Provider gsonProvider;

    /**
     * Case 4 wraps the shared Gson. Retrofit in case 3 is its only reader.
     */
    public Provider gsonConverterFactoryProvider;

    /**
     * Case 7. This single interceptor is the first argument to the OkHttp client in case 6.
     */
    public Provider httpInterceptorProvider;

    /**
     * Holds the CertificatePinner from case 8, which case 6 casts and hands to the OkHttp client.
     */
    public Provider httpClientConfigProvider;

    /**
     * Case 6 combines the interceptor, the pinner and the application Context into one
     * OkHttpClient shared by Retrofit.
     */
    public Provider httpClientProvider;

    /**
     * Case 3 builds Retrofit from the converter factory and the client, whichever of the two is
     * asked for first.
     */
    public Provider retrofitProvider;

    /**
     * Case 2 creates the ApiService from the shared Retrofit. Only the repository in case 1 reads
     * it.
     */
    public Provider apiServiceProvider;

    /**
     * Case 1. The RemoteRepository over ApiService that the three workers, the video download
     * service and every RemoteRepository-backed use case read.
     */
    public Provider repositoryProvider;

    /**
     * Case 0. Like the next two fields it is wrapped in SingleCheck, not DoubleCheck, so the
     * factory is cached after its first get() without locking.
     */
    public Provider pendingVerificationPaymentWorkerFactoryProvider;

    public Provider sendFcmToServerWorkerFactoryProvider;

    public Provider submitTestWorkerFactoryProvider;

    /**
     * Case 12. Both DAOs are taken from this one AppDatabase, so rows written through either DAO
     * land in the same database.
     */
    public Provider appDatabaseProvider;

    /**
     * Case 11. The DataRepository, a DownloadRepositoryImpl over both DAOs, that services, view
     * models and getDbRepository() all receive.
     */
    public Provider dbRepoProvider;

    /**
     * Case 14. Its only reader is case 13, which builds remote config from these settings.
     */
    public Provider remoteConfigSettingsProvider;

    /**
     * Case 13. The FirebaseRemoteConfig given to every activity and fragment injector in this file
     * and to MyDownloadService.
     */
    public Provider firebaseRemoteConfigProvider;

    /**
     * Case 15. Every reader casts it to ResponseHandler.
     */
    public Provider sessionHelperProvider;

    /**
     * Case 17. Cast to SessionRepository and read only when case 16 builds the ChatViewModel.
     */
    public Provider liveClassRepositoryProvider;

    /**
     * Case 18. The CoroutineScope handed to the ChatViewModel. Being DoubleCheck-wrapped, it lasts
     * as long as this component.
     */
    public Provider coroutineScopeProvider;

    /**
     * Case 16. Yields the single ChatViewModel that case 4 of ViewModelSwitchingProvider passes
     * into every ChatViewModel2.
     */
    public Provider liveClassManagerProvider;

    /**
     * Passed to every SwitchingProvider and child builder so they can read the provider fields of
     * this exact graph.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Kept so providers can take the application Context from it when get() runs: case 6, case 12
     * and the NotificationsViewModel in case 16 of the view-model provider all do.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Stores the module before initialize(). The providers only read it later, once get() runs,
     * but it must already be set by then.
     */
    public AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Goes through appDatabaseProvider, so the DAO belongs to the single database. Calling it may
     * create the database if no one asked for it before.
     */
    public final DownloadDao downloadDao() {
      return ((AppDatabase) appDatabaseProvider.get()).downloadDao();
    }

    /**
     * Builds a new HiltWorkerFactory from a new map on every call. The map values are the shared
     * memoized factory providers, so any factory instance builds workers the same way.
     */
    public final HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Only wraps providers; no object is created here. Field order does not affect the result,
     * because each SwitchingProvider reads sibling fields when get() runs, not when it is
     * constructed. Example: the first repositoryProvider.get() runs case 1, which asks for
     * ApiService (2), then Retrofit (3), which needs the converter (4, which pulls Gson 5) and the
     * client (6, which pulls 7 and 8). That one call builds eight objects, and later calls reuse
     * them.
     */
    public final void initialize(ApplicationContextModule applicationContextModuleParam) {
      gsonProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      gsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      httpInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      httpClientConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      httpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      repositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      // SingleCheck caches the first value without locking, so two threads racing on first use
      // could each build a factory. Each anonymous factory holds only the component reference, so
      // any copy builds identical workers.
      pendingVerificationPaymentWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      sendFcmToServerWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      submitTestWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      // The database is wrapped before its repository here, but case 11 would work in either
      // order, since it reaches the database only when contentDao() and downloadDao() run.
      appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      dbRepoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      remoteConfigSettingsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      firebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      // Every use case built in the child components takes this same ResponseHandler, so session
      // state written through one use case is visible to all the others.
      sessionHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      liveClassRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      // One ChatViewModel for the whole app. Each view model built by case 4 receives this same
      // instance, so its state outlives any single screen.
      liveClassManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
    }

    /**
     * Hands a freshly built HiltWorkerFactory to WorkerFactoryInjector for the app and returns the
     * same app object. Only the three worker names in workerFactoryMap() resolve through it.
     */
    public final MyApp injectMyApp2(MyApp app) {
      WorkerFactoryInjector.injectWorkerFactory(app, hiltWorkerFactory());
      return app;
    }

    // Worker factories keyed by the worker class names.
    public final Map workerFactoryMap() {
      // Each key must be the worker's fully qualified class name exactly, because the factory
      // looks workers up by that string. A worker class that is renamed while its key stays
      // unchanged gets no entry here. ImmutableMap.of throws IllegalArgumentException if two keys
      // are equal.
      return ImmutableMap.of("co.talvelin.dvgdi.framework.PendingVerificationPaymentWorker", pendingVerificationPaymentWorkerFactoryProvider,
          "co.talvelin.dvgdi.framework.SendFCMToSeverWorker", sendFcmToServerWorkerFactoryProvider,
          "co.talvelin.dvgdi.data.worker.SubmitTestWorker", submitTestWorkerFactoryProvider);
    }

    /**
     * A new helper per call over the shared RemoteRepository. Each SubmitTestWorker therefore gets
     * its own helper, while all of them talk to one repository.
     */
    public final co.talvelin.dvgdi.data.worker.SubmitTestSeriesUseCase submitTestApiHelper() {
      return new co.talvelin.dvgdi.data.worker.SubmitTestSeriesUseCase((RemoteRepository) repositoryProvider.get());
    }

    /**
     * Built the same way as submitTestApiHelper but of a different type. Case 10 passes this one
     * as the worker's third argument and the other as its fourth.
     */
    public final co.talvelin.dvgdi.data.worker.SubmitTestUseCase submitTestDataHelper() {
      return new co.talvelin.dvgdi.data.worker.SubmitTestUseCase((RemoteRepository) repositoryProvider.get());
    }

    /**
     * A new builder per call. Every ServiceComponentImpl it builds is tied to this graph and
     * shares its singletons.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * The application's entry for injecting itself. The only member it sets is the worker factory.
     */
    @Override
    public void injectApp(MyApp app) {
      injectMyApp2(app);
    }

    /**
     * Returns a new, empty immutable set on every call.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public DataRepository getDbRepository() {
      // Returns the same DataRepository instance that services, workers and view models receive.
      return (DataRepository) dbRepoProvider.get();
    }

    /**
     * A new builder per call. Each retained component built from it shares this graph's singletons
     * but has its own lifecycle provider.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * Comes from the same database as downloadDao(). Case 11 needs both DAOs to come from one
     * AppDatabase so its two tables stay in one store.
     */
    public final EntityDao contentDao() {
      return ((AppDatabase) appDatabaseProvider.get()).entityDao();
    }

    /**
     * One class serves every application-level binding, and the id picks the case in get().
     * initialize() wraps each instance in DoubleCheck or SingleCheck, so in this graph each case
     * normally runs once. A raw instance called directly would build a new object on every get().
     */
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      /**
       * Valid values are 0 to 18. Any other id is accepted by the constructor and fails only when
       * get() reaches the default branch.
       */
      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Cases fetch their dependencies through the memoized fields and never run another case
        // directly, which keeps every shared object single.
        switch (id) {
          // Returns a factory, not a worker. The repository is fetched inside create(), so each
          // worker gets the one memoized RemoteRepository even if the factory was built before the
          // network stack.
          case 0:
            return new WorkerAssistedFactory<PendingVerificationPaymentWorker>() {
              @Override
              public PendingVerificationPaymentWorker create(Context context, WorkerParameters parameters) {
                return new PendingVerificationPaymentWorker(context, parameters,
                    (RemoteRepository) appComponentImpl.repositoryProvider.get());
              }
            };
          // The repository depends only on ApiService, yet the first get() here pulls the whole
          // network chain behind it.
          case 1:
            return NetworkModule.INSTANCE.provideTestRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 2:
            return NetworkModule.INSTANCE.provideApiService((Retrofit) appComponentImpl.retrofitProvider.get());
          // Needs both the converter factory and the client. Whichever of them was built earlier
          // is reused, and the other is built now.
          case 3:
            return NetworkModule.INSTANCE.provideRetrofit((GsonConverterFactory) appComponentImpl.gsonConverterFactoryProvider.get(),
                (OkHttpClient) appComponentImpl.httpClientProvider.get());
          case 4:
            return NetworkModule.INSTANCE.provideConverterFactory((Gson) appComponentImpl.gsonProvider.get());
          case 5:
            return NetworkModule.INSTANCE.provideGson();
          // The Context comes from the module and is the application Context, so the client holds
          // no activity. The interceptor and pinner are the memoized objects from cases 7 and 8.
          case 6:
            return NetworkModule.INSTANCE.provideOkHttpClient((Interceptor) appComponentImpl.httpInterceptorProvider.get(),
                (CertificatePinner) appComponentImpl.httpClientConfigProvider.get(),
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          case 7:
            return NetworkModule.INSTANCE.provideInterceptor();
          case 8:
            return NetworkModule.INSTANCE.provideCertificatePinner();
          case 9:
            // Same pattern as case 0: one repository argument, fetched when each worker is
            // created.
            return new WorkerAssistedFactory<SendFCMToSeverWorker>() {
              @Override
              public SendFCMToSeverWorker create(Context context, WorkerParameters parameters) {
                return new SendFCMToSeverWorker(context, parameters,
                    (RemoteRepository) appComponentImpl.repositoryProvider.get());
              }
            };
          // Unlike cases 0 and 9, this worker receives two new helper objects on every create()
          // instead of the repository itself.
          case 10:
            return new WorkerAssistedFactory<SubmitTestWorker>() {
              @Override
              public SubmitTestWorker create(Context context, WorkerParameters parameters) {
                return new SubmitTestWorker(context, parameters, appComponentImpl.submitTestDataHelper(),
                    appComponentImpl.submitTestApiHelper());
              }
            };
          // Both DAO calls go through appDatabaseProvider, so the first get() here also builds the
          // database if nothing else has.
          case 11:
            return new DownloadRepositoryImpl(appComponentImpl.contentDao(), appComponentImpl.downloadDao());
          case 12:
            // Receives the application Context from the module. DoubleCheck above ensures this
            // runs once per graph, giving one database.
            return AppDatabaseModule.provideAppDatabase(
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          case 13:
            // Needs the settings from case 14, which are built first if they do not exist yet.
            return NetworkModule.INSTANCE.provideRemoteConfig((FirebaseRemoteConfigSettings) appComponentImpl.remoteConfigSettingsProvider.get());
          case 14:
            return NetworkModule.INSTANCE.provideRemoteConfigSettings();
          case 15:
            // A single object, because every reader goes through the DoubleCheck field, which is
            // what lets use cases share session state.
            return NetworkModule.INSTANCE.provideUtilityHelper();
          case 16:
            // Built with the local repository (17) and the coroutine scope (18). Because
            // liveClassManagerProvider is DoubleCheck-wrapped, this constructor runs once per
            // graph.
            return new ChatViewModel((SessionRepository) appComponentImpl.liveClassRepositoryProvider.get(),
                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());
          case 17:
            return NetworkModule.INSTANCE.provideLocalRepository();
          case 18:
            return NetworkModule.INSTANCE.provideCoroutineScope();
          // Reached only by an id outside 0 to 18. It throws AssertionError carrying the bad id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per service instance. Its use cases are new objects on each injection, but they all wrap
   * the app-wide Repository and DataRepository, so any persistent state lives in those singletons.
   */
  public static final class ServiceComponentImpl extends WorkerComponentBase {
    /**
     * Self reference kept in the same form as the other components.
     */
    public final ServiceComponentImpl serviceComponentImpl = this;

    /**
     * The link to the application graph, through which every object injected into a service is
     * obtained.
     */
    public final AppComponentImpl appComponentImpl;

    public ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The entry MyDownloadService uses to inject itself. It fills seven fields, all backed by
     * graph-wide singletons.
     */
    @Override
    public void injectDownloadService(MyDownloadService service) {
      injectMyDownloadService2(service);
    }

    /**
     * The video download service gets the two repositories directly, with no use-case wrappers
     * around them.
     */
    @Override
    public void injectExoDownloadService(MyExoplayerDownloadServiceForCourseVideos videos) {
      injectMyExoplayerDownloadServiceForCourseVideos2(videos);
    }

    /**
     * Builds a new use case per call, over the app-wide DataRepository.
     */
    public final EntityInsertUseCase addDownloadUseCase() {
      return new EntityInsertUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Go by the return type: this returns a SaveSettingUseCase over the shared DataRepository.
     */
    public final SaveSettingUseCase updateDownloadUseCase() {
      return new SaveSettingUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Returns an IsCompleteUseCase, new per call, over the shared DataRepository.
     */
    public final IsCompleteUseCase deleteDownloadUseCase() {
      return new IsCompleteUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Returns a DownloadSizeUseCase of the same type ProductDetailsViewModel receives, over the
     * same repository.
     */
    public final DownloadSizeUseCase updateDownloadProgressUseCase() {
      return new DownloadSizeUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Pairs the shared Repository with the shared ResponseHandler, the same two objects the view
     * model side uses.
     */
    public final GetCookiesUseCase getCookiesUseCase() {
      return new GetCookiesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Each slot receives the helper whose return type it takes. injectFileUseCase gets a
     * SaveSettingUseCase, injectEntityUseCase an EntityInsertUseCase, injectSaveDownloadUseCase a
     * DownloadSizeUseCase, injectCheckUseCase a HasEntryUseCase and injectQueueUseCase an
     * IsCompleteUseCase. The setters are typed, so swapping two helpers of different types does
     * not compile.
     */
    public final MyDownloadService injectMyDownloadService2(MyDownloadService service) {
      MyDownloadServiceInjections.injectFileUseCase(service, updateDownloadUseCase());
      MyDownloadServiceInjections.injectEntityUseCase(service, addDownloadUseCase());
      MyDownloadServiceInjections.injectSaveDownloadUseCase(service, updateDownloadProgressUseCase());
      MyDownloadServiceInjections.injectCheckUseCase(service, getDownloadByIdUseCase());
      MyDownloadServiceInjections.injectQueueUseCase(service, deleteDownloadUseCase());
      // The cookie use case wraps the same ResponseHandler as the view-model use cases, so the
      // service and the screens work through one handler object.
      MyDownloadServiceInjections.injectCookieUseCase(service, getCookiesUseCase());
      // The same FirebaseRemoteConfig object the activity and fragment injectors use, built on
      // first use if none of them ran yet.
      MyDownloadServiceInjections.injectRemoteConfig(service, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return service;
    }

    public final MyExoplayerDownloadServiceForCourseVideos injectMyExoplayerDownloadServiceForCourseVideos2(
        MyExoplayerDownloadServiceForCourseVideos videos) {
      // The secondary slot takes the remote repository and the primary slot the local
      // DataRepository, and both are the graph-wide instances.
      MyExoplayerServiceInjections.injectSecondaryRepository(videos, (RemoteRepository) appComponentImpl.repositoryProvider.get());
      MyExoplayerServiceInjections.injectRepository(videos, (DataRepository) appComponentImpl.dbRepoProvider.get());
      return videos;
    }

    /**
     * Also called from injectMyDownloadService2. It returns a new HasEntryUseCase on each call.
     */
    public final HasEntryUseCase getDownloadByIdUseCase() {
      return new HasEntryUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }
  }

  /**
   * The activity-retained level. Its only binding is the retained lifecycle, and the activity
   * builders it hands out carry this component down to each activity and its view models.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityComponentBase {
    /**
     * DoubleCheck-wrapped, so every caller within one retained component gets the same
     * ActivityRetainedLifecycle.
     */
    public Provider activityRetainedLifecycleProvider;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    /**
     * The holder is taken by initialize() but no binding here reads it. Only the application graph
     * is stored.
     */
    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolder);
    }

    /**
     * Each builder it returns links a new activity component both to this retained component and
     * to the application graph.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the one lifecycle object of this retained component. The first call creates it.
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    public final void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // Wraps id 0, the only id RetainedSwitchingProvider accepts.
      activityRetainedLifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Accepts only id 0. Any other id throws AssertionError from get(), not from the constructor.
     */
    public static final class RetainedSwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final int id;

      public RetainedSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Creates a new lifecycle object on every call. The DoubleCheck in initialize() makes it
        // one per retained component.
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Built fresh for each view model request. Its providers are not wrapped in DoubleCheck, so each
   * get() builds a new object with new use cases. Only the app-level objects underneath are
   * shared. There are 30 providers, with ids 0 to 30 (19 is unused:
   * the payment summary screen shares PaymentViewModel, built by case 17).
   */
  public static final class ViewModelComponentImpl extends ServiceComponentBase {
    /**
     * Each provider field holds a plain ViewModelSwitchingProvider with no memoizing wrapper, so
     * every get() on it builds a new view model.
     */
    public Provider addressViewModelProvider;

    public Provider affairDetailsViewModelProvider;

    public Provider booksViewModelProvider;

    public Provider categoriesViewModelProvider;

    public Provider liveClassViewModelProvider;

    public Provider offlineContentViewModelProvider;

    public Provider courseContentViewModelProvider;

    public Provider couponViewModelProvider;

    public Provider currentAffairsViewModelProvider;

    public Provider downloadViewModelProvider;

    public Provider courseViewModelProvider;

    public Provider homeViewModelProvider;

    public Provider productLiveClassViewModelProvider;

    public Provider loginViewModelProvider;

    public Provider dashboardViewModelProvider;

    public Provider purchasesViewModelProvider;

    public Provider notificationViewModelProvider;

    public Provider paymentViewModelProvider;

    public Provider paymentGatewayViewModelProvider;

    public Provider personalDetailsViewModelProvider;

    public Provider productDetailsViewModelProvider;

    public Provider referPageViewModelProvider;

    public Provider rewardsViewModelProvider;

    public Provider searchViewModelProvider;

    public Provider splashViewModelProvider;

    public Provider studyMaterialViewModelProvider;

    public Provider testInstructionsViewModelProvider;

    public Provider testResultViewModelProvider;

    public Provider testSeriesViewModelProvider;

    public Provider testViewModelProvider;

    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The handle given to the builder. PaymentViewModel (case 17) and ProductDetailsViewModel
     * (case 21) are the only view models that receive it.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      savedStateHandle = savedStateHandleParam;
      // initialize() sets ids 0 to 24 (but 19) and initialize2() sets 25 to 30. Both must finish
      // before getHiltViewModelMap() runs, because ImmutableMap rejects a null value with
      // NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Every RemoteRepository-backed use case below follows this pattern: a new wrapper per call,
     * over the one RemoteRepository and the one ResponseHandler. A use case requested twice within
     * one get() yields two objects that share their state.
     */
    public final AccountUseCase accountUseCase() {
      return new AccountUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final AddAddressUseCase addAddressUseCase() {
      return new AddAddressUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * A different type from AddAddressUseCase. AddressViewModel (case 0) takes both, each new per
     * call.
     */
    public final AddAddressUseCase2 addAddressUseCase2() {
      return new AddAddressUseCase2((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final DeleteAddressUseCase deleteAddressUseCase() {
      return new DeleteAddressUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetAddressListUseCase getAddressListUseCase() {
      return new GetAddressListUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Read only by AddressViewModel in case 0.
     */
    public final GetPincodeDetailsUseCase getPincodeDetailsUseCase() {
      return new GetPincodeDetailsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CategoriesUseCase categoriesUseCase() {
      return new CategoriesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final AuthChatUseCase authChatUseCase() {
      return new AuthChatUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final FetchSessionUseCase fetchSessionUseCase() {
      return new FetchSessionUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Built the same way as the service component's getCookiesUseCase. Both wrap the same two
     * singletons, although the objects themselves differ.
     */
    public final GetCookiesUseCase getCookiesUseCase() {
      return new GetCookiesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetProductCookiesUseCase getProductCookiesUseCase() {
      return new GetProductCookiesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Used by CouponViewModel (case 7) and PaymentViewModel (case 17). The latter also takes the
     * rewards VerifyCouponUseCase, a different class with the same simple name.
     */
    public final VerifyCouponUseCase verifyCouponUseCase() {
      return new VerifyCouponUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CurrentAffairsSearchUseCase currentAffairsSearchUseCase() {
      return new CurrentAffairsSearchUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CurrentAffairsUseCase currentAffairsUseCase() {
      return new CurrentAffairsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Read only by PersonalDetailsViewModel in case 20.
     */
    public final ExamsUseCase examsUseCase() {
      return new ExamsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final BannersUseCase bannersUseCase() {
      return new BannersUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final ComboListUseCase comboListUseCase() {
      return new ComboListUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CourseListUseCase courseListUseCase() {
      return new CourseListUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Read only by HomeViewModel in case 11. It is a different type from the notification-screen
     * counters used in case 16.
     */
    public final NotificationCountUseCase notificationCountUseCase() {
      return new NotificationCountUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final FetchVpaUseCase fetchVpaUseCase() {
      return new FetchVpaUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GeneratePaymentHashUseCase generatePaymentHashUseCase() {
      return new GeneratePaymentHashUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetVpaUseCase getVpaUseCase() {
      return new GetVpaUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final SaveVpaUseCase saveVpaUseCase() {
      return new SaveVpaUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Shared by PaymentViewModel (case 17) and UpiCollectViewModel (case 18), each getting its own
     * copy.
     */
    public final SubmitPaymentUseCase submitPaymentUseCase() {
      return new SubmitPaymentUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final VerifyVpaUseCase verifyVpaUseCase() {
      return new VerifyVpaUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Used by CategoriesViewModel (case 3) and PersonalDetailsViewModel (case 20).
     */
    public final PersonalDetailsUseCase personalDetailsUseCase() {
      return new PersonalDetailsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final ProductDetailsUseCase productDetailsUseCase() {
      return new ProductDetailsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final ProductUploadUseCase productUploadUseCase() {
      return new ProductUploadUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CourseDetailUseCase courseDetailUseCase() {
      return new CourseDetailUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CourseHomeUseCase courseHomeUseCase() {
      return new CourseHomeUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CourseItemsUseCase courseItemsUseCase() {
      return new CourseItemsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CourseSectionUseCase courseSectionUseCase() {
      return new CourseSectionUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Together with courseUseCaseProvider() and courseHomeUseCase(), feeds ContentViewModel in
     * case 6.
     */
    public final CourseUseCaseFactory courseUseCaseFactory() {
      return new CourseUseCaseFactory((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final CourseUseCaseProvider courseUseCaseProvider() {
      return new CourseUseCaseProvider((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final ProductTestSeriesUseCase productTestSeriesUseCase() {
      return new ProductTestSeriesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final TestSeriesByIdLoader testSeriesByIdLoader() {
      return new TestSeriesByIdLoader((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final TestSeriesFilterLoader testSeriesFilterLoader() {
      return new TestSeriesFilterLoader((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final TestSeriesJsonUseCase testSeriesJsonUseCase() {
      return new TestSeriesJsonUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final TestSeriesLoader testSeriesLoader() {
      return new TestSeriesLoader((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final TestSeriesResponseLoader testSeriesResponseLoader() {
      return new TestSeriesResponseLoader((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final TestSeriesUpdater testSeriesUpdater() {
      return new TestSeriesUpdater((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Used by DownloadViewModel (case 9) and OrderDetailsViewModel (case 15).
     */
    public final PurchaseListUseCase purchaseListUseCase() {
      return new PurchaseListUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final PurchaseUseCase purchaseUseCase() {
      return new PurchaseUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final SearchUseCase searchUseCase() {
      return new SearchUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final SplashUseCase splashUseCase() {
      return new SplashUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Used by cases 0, 17 and 20. Each gets its own copy over the same two singletons.
     */
    public final StateUseCase stateUseCase() {
      return new StateUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetStudyMaterialUseCase getStudyMaterialUseCase() {
      return new GetStudyMaterialUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestSeriesItemsUseCase getTestSeriesItemsUseCase() {
      return new GetTestSeriesItemsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestSeriesOverviewUseCase getTestSeriesOverviewUseCase() {
      return new GetTestSeriesOverviewUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Used by cases 21, 26 and 29.
     */
    public final GetTestSeriesUseCase getTestSeriesUseCase() {
      return new GetTestSeriesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Belongs to the testSeries use-case package and is not the worker-side
     * SubmitTestSeriesUseCase built by submitTestApiHelper(). Cases 11 and 30 use this one.
     */
    public final SubmitTestSeriesUseCase submitTestSeriesUseCase() {
      return new SubmitTestSeriesUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Used by PersonalDetailsViewModel (case 20) and ConsentViewModel (case 27).
     */
    public final UserConsentUseCase userConsentUseCase() {
      return new UserConsentUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final LiveClassUseCase liveClassUseCase() {
      return new LiveClassUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final LoginUseCase loginUseCase() {
      return new LoginUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Read only by SplashViewModel in case 25.
     */
    public final RefreshSessionUseCase refreshSessionUseCase() {
      return new RefreshSessionUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final RegisterUseCase registerUseCase() {
      return new RegisterUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final DeleteNotificationsUseCase deleteNotificationsUseCase() {
      return new DeleteNotificationsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetNotificationCountByTypeUseCase getNotificationCountByTypeUseCase() {
      return new GetNotificationCountByTypeUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetNotificationCountUseCase getNotificationCountUseCase() {
      return new GetNotificationCountUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * A separate type from GetNotificationCountUseCase. NotificationsViewModel (case 16) takes
     * both, along with the count-by-type variant.
     */
    public final GetNotificationCountUseCase2 getNotificationCountUseCase2() {
      return new GetNotificationCountUseCase2((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetNotificationsUseCase getNotificationsUseCase() {
      return new GetNotificationsUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final MarkAllNotificationsReadUseCase markAllNotificationsReadUseCase() {
      return new MarkAllNotificationsReadUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final ReferAndEarnUseCase referAndEarnUseCase() {
      return new ReferAndEarnUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final ReferralSubmitUseCase referralSubmitUseCase() {
      return new ReferralSubmitUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetOrdersUseCase getOrdersUseCase() {
      return new GetOrdersUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    public final PaymentUseCase paymentUseCase() {
      return new PaymentUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Written with its full name because its simple name clashes with the imported coupon
     * VerifyCouponUseCase. It is read only by case 17.
     */
    public final co.talvelin.app.domain.use_cases.rewards.VerifyCouponUseCase rewardsVerifyCouponUseCase() {
      return new co.talvelin.app.domain.use_cases.rewards.VerifyCouponUseCase((RemoteRepository) appComponentImpl.repositoryProvider.get(),
          (ResponseHandler) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * DataRepository-backed use cases take no ResponseHandler. They read the same dbRepoProvider as
     * the download service, so services and view models see one DataRepository.
     */
    public final DeleteByIdUseCase deleteByIdUseCase() {
      return new DeleteByIdUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Its type matches the service's injectSaveDownloadUseCase slot, and here it feeds
     * ProductDetailsViewModel (case 21).
     */
    public final DownloadSizeUseCase downloadSizeUseCase() {
      return new DownloadSizeUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final EntityInsertUseCase entityInsertUseCase() {
      return new EntityInsertUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final EntryCountByKeysUseCase entryCountByKeysUseCase() {
      return new EntryCountByKeysUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final GetAllEntitiesUseCase getAllEntitiesUseCase() {
      return new GetAllEntitiesUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final GetEntitiesUseCase getEntitiesUseCase() {
      return new GetEntitiesUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final GetEntriesByKeyUseCase getEntriesByKeyUseCase() {
      return new GetEntriesByKeyUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Used by cases 5 and 9. It is the same type as the service's getDownloadByIdUseCase().
     */
    public final HasEntryUseCase hasEntryUseCase() {
      return new HasEntryUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final IsCompleteUseCase isCompleteUseCase() {
      return new IsCompleteUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Used by ContentDeleteViewModel (case 5) and DownloadViewModel (case 9).
     */
    public final IsValidUseCase isValidUseCase() {
      return new IsValidUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final SaveSettingUseCase saveSettingUseCase() {
      return new SaveSettingUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Read only by DownloadViewModel in case 9.
     */
    public final UpdateValidityEndDateUseCase updateValidityEndDateUseCase() {
      return new UpdateValidityEndDateUseCase((DataRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Creates 24 providers, ids 0 to 18 and 20 to 24, and builds no view model. Id 19 has no field
     * and no case in ViewModelSwitchingProvider.
     */
    public final void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      addressViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      affairDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      booksViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      categoriesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      liveClassViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      offlineContentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      courseContentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      couponViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      currentAffairsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      downloadViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      courseViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      homeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      productLiveClassViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      loginViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      dashboardViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      purchasesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      notificationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      paymentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      paymentGatewayViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      personalDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      productDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      referPageViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      rewardsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      searchViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
    }

    /**
     * Sets the last six providers, 25 to 30. Neither parameter is read here or in initialize();
     * only the stored savedStateHandle field reaches the view models.
     */
    public final void initialize2(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      splashViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      studyMaterialViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      testInstructionsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      testResultViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      testSeriesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      testViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
    }

    @Override
    public Map getHiltViewModelMap() {
      // The expected size of 30 is the 24 providers from initialize() plus the 6 from
      // initialize2(). Keys are class-name strings, so the lazy map can be searched without
      // loading every class up front. Each key must equal the name of the class built by the case
      // with the same id (ProviderKeys.address pairs with case 0). If they differ, a lookup by
      // that class finds no provider. A duplicate key makes build() throw
      // IllegalArgumentException.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(30).put(ProviderKeys.address, addressViewModelProvider)
          .put(ProviderKeys.affairDetails, affairDetailsViewModelProvider).put(ProviderKeys.books, booksViewModelProvider)
          .put(ProviderKeys.categories, categoriesViewModelProvider).put(ProviderKeys.liveClass, liveClassViewModelProvider)
          .put(ProviderKeys.offlineContent, offlineContentViewModelProvider)
          .put(ProviderKeys.courseContent, courseContentViewModelProvider).put(ProviderKeys.coupon, couponViewModelProvider)
          .put(ProviderKeys.currentAffairs, currentAffairsViewModelProvider)
          .put(ProviderKeys.download, downloadViewModelProvider).put(ProviderKeys.course, courseViewModelProvider)
          .put(ProviderKeys.home, homeViewModelProvider).put(ProviderKeys.productLiveClass, productLiveClassViewModelProvider)
          .put(ProviderKeys.login, loginViewModelProvider).put(ProviderKeys.dashboard, dashboardViewModelProvider)
          .put(ProviderKeys.purchases, purchasesViewModelProvider).put(ProviderKeys.notification, notificationViewModelProvider)
          .put(ProviderKeys.payment, paymentViewModelProvider).put(ProviderKeys.paymentGateway, paymentGatewayViewModelProvider)
          .put(ProviderKeys.personalDetails, personalDetailsViewModelProvider)
          .put(ProviderKeys.productDetails, productDetailsViewModelProvider)
          .put(ProviderKeys.referPage, referPageViewModelProvider).put(ProviderKeys.rewards, rewardsViewModelProvider)
          .put(ProviderKeys.search, searchViewModelProvider).put(ProviderKeys.splash, splashViewModelProvider)
          .put(ProviderKeys.studyMaterial, studyMaterialViewModelProvider)
          .put(ProviderKeys.testInstructions, testInstructionsViewModelProvider)
          .put(ProviderKeys.testResult, testResultViewModelProvider).put(ProviderKeys.testSeries, testSeriesViewModelProvider)
          .put(ProviderKeys.test, testViewModelProvider).build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // An empty map: none of the 30 view models takes assisted arguments, so every lookup goes
      // through getHiltViewModelMap().
      return ImmutableMap.of();
    }

    /**
     * One class for all 30 view-model bindings. Nothing is memoized, so each get() builds the view
     * model and every use case passed to it.
     */
    public static final class ViewModelSwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Valid ids are 0 to 18 and 20 to 30, and any other value fails in get(). Each id must match
       * the key that getHiltViewModelMap() pairs with its field.
       */
      public final int id;

      public ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // A short local name for the owning component, whose use-case helpers each return a new
        // object.
        ViewModelComponentImpl vm = viewModelComponentImpl;
        switch (id) {
          case 0:
            // Six distinct use cases. The StateUseCase here is also built separately for cases 17
            // and 20.
            return new co.talvelin.dvgdi.presentation.address.AddressViewModel(vm.getAddressListUseCase(), vm.addAddressUseCase(),
                vm.stateUseCase(), vm.addAddressUseCase2(), vm.getPincodeDetailsUseCase(), vm.deleteAddressUseCase());
          case 1:
            return new co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewModel(vm.currentAffairsUseCase());
          case 2:
            // Takes no dependencies at all.
            return new co.talvelin.dvgdi.presentation.books.BooksViewModel();
          case 3:
            // PersonalDetailsUseCase here and in case 20 are separate objects over the same
            // repository and handler.
            return new co.talvelin.dvgdi.presentation.categories.CategoriesViewModel(vm.categoriesUseCase(), vm.personalDetailsUseCase());
          case 4:
            // The first argument is the app-wide ChatViewModel singleton, and the other three
            // are fresh. Every instance of this class therefore shares one manager.
            return new co.talvelin.livestream.presentation.liveClass.ChatViewModel2((ChatViewModel) appComponentImpl.liveClassManagerProvider.get(),
                vm.authChatUseCase(), vm.courseSectionUseCase(), vm.fetchSessionUseCase());
          case 5:
            // deleteByIdUseCase here reaches the same DataRepository as the download service, so
            // deletions show up on both sides.
            return new co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel(vm.entryCountByKeysUseCase(),
                vm.isValidUseCase(), vm.deleteByIdUseCase(), vm.fetchSessionUseCase(),
                vm.getCookiesUseCase(), vm.hasEntryUseCase());
          case 6:
            return new co.talvelin.dvgdi.presentation.product.content.ContentViewModel(vm.courseUseCaseFactory(),
                vm.courseHomeUseCase(), vm.courseUseCaseProvider(), vm.getProductCookiesUseCase(),
                vm.fetchSessionUseCase(), vm.getCookiesUseCase());
          case 7:
            // A single use case, whose type PaymentViewModel in case 17 also takes.
            return new co.talvelin.dvgdi.presentation.coupon.CouponViewModel(vm.verifyCouponUseCase());
          case 8:
            // Case 1 and this case both build a class named AffairsViewModel, but from different
            // packages. The keys affairDetails and currentAffairs tell them apart by full name.
            return new co.talvelin.dvgdi.presentation.currentAffairs.AffairsViewModel(vm.currentAffairsSearchUseCase());
          case 9:
            // Ten dependencies, of which eight are DataRepository-backed and two are
            // Repository-backed (purchases and cookie refresh).
            return new co.talvelin.dvgdi.presentation.download.DownloadViewModel(vm.getEntriesByKeyUseCase(), vm.purchaseListUseCase(),
                vm.updateValidityEndDateUseCase(), vm.getAllEntitiesUseCase(), vm.deleteByIdUseCase(),
                vm.fetchSessionUseCase(), vm.getEntitiesUseCase(), vm.hasEntryUseCase(),
                vm.entryCountByKeysUseCase(), vm.isValidUseCase());
          case 10:
            // Its two list use cases are built again, separately, for HomeViewModel in case 11.
            return new co.talvelin.dvgdi.presentation.course.CourseViewModel(vm.courseListUseCase(), vm.comboListUseCase());
          case 11:
            // courseListUseCase and comboListUseCase are also used by case 10, but each case
            // builds its own copies.
            return new co.talvelin.dvgdi.presentation.home.HomeViewModel(vm.bannersUseCase(), vm.courseListUseCase(),
                vm.comboListUseCase(), vm.submitTestSeriesUseCase(), vm.notificationCountUseCase());
          case 12:
            // The courseSectionUseCase here is separate from the one in cases 4 and 21.
            return new co.talvelin.dvgdi.presentation.product.live_class.LiveClassViewModel(vm.courseSectionUseCase(),
                vm.courseItemsUseCase());
          case 13:
            // The register and login use cases both wrap the one ResponseHandler.
            return new co.talvelin.dvgdi.presentation.login.LoginViewModel(vm.registerUseCase(), vm.loginUseCase());
          case 14:
            // AccountUseCase is also given to PersonalDetailsViewModel in case 20, as a separate
            // object.
            return new co.talvelin.app.presentation.dashboard.DashboardViewModel(vm.accountUseCase());
          case 15:
            // The purchase list use case is also built for DownloadViewModel in case 9.
            return new co.talvelin.dvgdi.presentation.purchases.OrderDetailsViewModel(vm.purchaseListUseCase(), vm.purchaseUseCase());
          case 16:
            // The last argument is the application Context from the module, not an activity, so
            // this view model holds no screen.
            return new co.talvelin.dvgdi.presentation.notification.NotificationsViewModel(vm.getNotificationsUseCase(),
                vm.getNotificationCountUseCase2(), vm.markAllNotificationsReadUseCase(), vm.deleteNotificationsUseCase(),
                vm.getNotificationCountUseCase(), vm.getNotificationCountByTypeUseCase(),
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          case 17:
            // Eleven arguments, the first being this component's SavedStateHandle. The two coupon
            // use cases side by side share a simple name but come from different packages.
            return new co.talvelin.dvgdi.presentation.payment.PaymentViewModel(vm.savedStateHandle, vm.submitPaymentUseCase(),
                vm.fetchVpaUseCase(), vm.generatePaymentHashUseCase(), vm.getOrdersUseCase(),
                vm.getAddressListUseCase(), vm.verifyCouponUseCase(), vm.rewardsVerifyCouponUseCase(),
                vm.productDetailsUseCase(), vm.stateUseCase(), vm.paymentUseCase());
          case 18:
            // The key paymentGateway maps here, to UpiCollectViewModel.
            return new co.talvelin.dvgdi.presentation.payment.UpiCollectViewModel(vm.getVpaUseCase(),
                vm.saveVpaUseCase(), vm.verifyVpaUseCase(), vm.submitPaymentUseCase());
          case 20:
            // Five use cases. AccountUseCase and PersonalDetailsUseCase also reach cases 14 and 3
            // as separate copies.
            return new co.talvelin.app.presentation.personal_details.PersonalDetailsViewModel(vm.personalDetailsUseCase(), vm.stateUseCase(),
                vm.examsUseCase(), vm.userConsentUseCase(), vm.accountUseCase());
          case 21:
            // All fifteen arguments have different types, so a swapped pair would not compile. The
            // download use cases share the DataRepository that MyDownloadService writes to.
            return new co.talvelin.dvgdi.presentation.product.details.ProductDetailsViewModel(vm.savedStateHandle, vm.courseDetailUseCase(),
                vm.testSeriesLoader(), vm.liveClassUseCase(), vm.productDetailsUseCase(),
                vm.entityInsertUseCase(), vm.downloadSizeUseCase(), vm.isCompleteUseCase(),
                vm.saveSettingUseCase(), vm.getProductCookiesUseCase(), vm.fetchSessionUseCase(),
                vm.getCookiesUseCase(), vm.courseSectionUseCase(), vm.getTestSeriesUseCase(),
                vm.productUploadUseCase());
          case 22:
            // A single use case, over the shared repository and handler.
            return new co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferPageViewModel(vm.referAndEarnUseCase());
          case 23:
            // The key rewards maps here, to RewardsViewModel.
            return new co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsViewModel(vm.referralSubmitUseCase());
          case 24:
            return new co.talvelin.dvgdi.presentation.search.SearchViewModel(vm.searchUseCase());
          case 25:
            // The splash and login-check use cases share one ResponseHandler with every other
            // screen.
            return new co.talvelin.dvgdi.presentation.splash.SplashViewModel(vm.splashUseCase(), vm.refreshSessionUseCase());
          case 26:
            // Pairs study material with the same test-series use case type that cases 21 and 29
            // receive.
            return new co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialViewModel(vm.getStudyMaterialUseCase(), vm.getTestSeriesUseCase());
          case 27:
            // The key testInstructions names ConsentViewModel, the class built here.
            return new co.talvelin.dvgdi.presentation.product.test_series.ConsentViewModel(vm.testSeriesByIdLoader(),
                vm.userConsentUseCase());
          case 28:
            // The key testResult names TestSeriesSearchViewModel, the class built here.
            return new co.talvelin.dvgdi.presentation.product.test_series.TestSeriesSearchViewModel(vm.testSeriesUpdater(),
                vm.testSeriesJsonUseCase(), vm.testSeriesFilterLoader());
          case 29:
            // The key testSeries maps here. TestSeriesViewModel2 is the separate class built under
            // the key test in case 30.
            return new co.talvelin.dvgdi.presentation.product.test_series.TestSeriesViewModel(vm.getTestSeriesUseCase());
          case 30:
            // Six fresh use cases. The submit one is also used by case 11, but each case builds its
            // own copy.
            return new co.talvelin.dvgdi.presentation.product.test_series.TestSeriesViewModel2(vm.productTestSeriesUseCase(),
                vm.testSeriesJsonUseCase(), vm.testSeriesResponseLoader(), vm.getTestSeriesItemsUseCase(),
                vm.submitTestSeriesUseCase(), vm.getTestSeriesOverviewUseCase());
          default:
            // Reached by id 19 or any id outside 0 to 30. It throws AssertionError only when get()
            // is called.
            throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as lazy map keys.
    public abstract static class ProviderKeys {
      /**
       * The order of these fields does not matter, because getHiltViewModelMap() chooses which
       * provider each key is paired with.
       */
      public static String download = "co.talvelin.dvgdi.presentation.download.DownloadViewModel";
      public static String rewards = "co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsViewModel";
      public static String address = "co.talvelin.dvgdi.presentation.address.AddressViewModel";
      public static String testSeries = "co.talvelin.dvgdi.presentation.product.test_series.TestSeriesViewModel";
      public static String payment = "co.talvelin.dvgdi.presentation.payment.PaymentViewModel";
      public static String currentAffairs = "co.talvelin.dvgdi.presentation.currentAffairs.AffairsViewModel";
      /**
       * The field testResult holds the TestSeriesSearchViewModel name, which matches case 28.
       */
      public static String testResult = "co.talvelin.dvgdi.presentation.product.test_series.TestSeriesSearchViewModel";
      public static String dashboard = "co.talvelin.app.presentation.dashboard.DashboardViewModel";
      public static String productLiveClass = "co.talvelin.dvgdi.presentation.product.live_class.LiveClassViewModel";
      public static String books = "co.talvelin.dvgdi.presentation.books.BooksViewModel";
      public static String affairDetails = "co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewModel";
      public static String referPage = "co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferPageViewModel";
      /**
       * The field testInstructions holds the ConsentViewModel name, which matches case 27.
       */
      public static String testInstructions = "co.talvelin.dvgdi.presentation.product.test_series.ConsentViewModel";
      public static String liveClass = "co.talvelin.livestream.presentation.liveClass.ChatViewModel2";
      public static String login = "co.talvelin.dvgdi.presentation.login.LoginViewModel";
      public static String personalDetails = "co.talvelin.app.presentation.personal_details.PersonalDetailsViewModel";
      public static String categories = "co.talvelin.dvgdi.presentation.categories.CategoriesViewModel";
      /**
       * The field paymentGateway holds the UpiCollectViewModel name, which matches case 18.
       */
      public static String paymentGateway = "co.talvelin.dvgdi.presentation.payment.UpiCollectViewModel";
      public static String studyMaterial = "co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialViewModel";
      public static String coupon = "co.talvelin.dvgdi.presentation.coupon.CouponViewModel";
      public static String splash = "co.talvelin.dvgdi.presentation.splash.SplashViewModel";
      public static String home = "co.talvelin.dvgdi.presentation.home.HomeViewModel";
      public static String productDetails = "co.talvelin.dvgdi.presentation.product.details.ProductDetailsViewModel";
      public static String test = "co.talvelin.dvgdi.presentation.product.test_series.TestSeriesViewModel2";
      public static String purchases = "co.talvelin.dvgdi.presentation.purchases.OrderDetailsViewModel";
      public static String search = "co.talvelin.dvgdi.presentation.search.SearchViewModel";
      public static String courseContent = "co.talvelin.dvgdi.presentation.product.content.ContentViewModel";
      public static String course = "co.talvelin.dvgdi.presentation.course.CourseViewModel";
      public static String notification = "co.talvelin.dvgdi.presentation.notification.NotificationsViewModel";
      public static String offlineContent = "co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel";
    }
  }

  /**
   * One per activity. It sets remote config on activities, hands out fragment builders, and
   * produces the view-model factory that leads into ViewModelComponentImpl.
   */
  public static final class ActivityComponentImpl extends AppComponentBase {
    public final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The application graph, from which the remote config for every activity injected here is
     * read.
     */
    public final AppComponentImpl appComponentImpl;

    /**
     * Passed on to each ViewModelComponentBuilder and FragmentComponentBuilder so they link to the
     * same retained component.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public void inject(AffairsViewDetailsActivity activity) {
      injectAffairsViewDetailsActivity2(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void inject(ReferAndEarnActivity activity) {
      injectReferAndEarnActivity2(activity);
    }

    @Override
    public void inject(PaymentStatusActivity activity) {
      injectPaymentStatusActivity2(activity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void inject(PaymentDetailsActivity activity) {
      injectPaymentDetailsActivity2(activity);
    }

    @Override
    public void inject(UPIPaymentWaitingActivity activity) {
      injectUPIPaymentWaitingActivity2(activity);
    }

    public Map getViewModelKeys() {
      // Must list the same 30 class names as ViewModelComponentImpl.ProviderKeys. A class in one
      // map but not the other cannot be both recognised and built. The values come from each
      // KeyModule.provide(), and the map is rebuilt on every call.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(30)
          .put(ViewModelKeys.address, Boolean.valueOf(AddressKeyModule.provide()))
          .put(ViewModelKeys.affairDetails, Boolean.valueOf(AffairDetailsKeyModule.provide()))
          .put(ViewModelKeys.books, Boolean.valueOf(BooksKeyModule.provide()))
          .put(ViewModelKeys.categories, Boolean.valueOf(CategoriesKeyModule.provide()))
          .put(ViewModelKeys.liveClass, Boolean.valueOf(LiveClassKeyModule.provide()))
          .put(ViewModelKeys.offlineContent, Boolean.valueOf(OfflineContentKeyModule.provide()))
          .put(ViewModelKeys.courseContent, Boolean.valueOf(CourseContentKeyModule.provide()))
          .put(ViewModelKeys.coupon, Boolean.valueOf(CouponKeyModule.provide()))
          .put(ViewModelKeys.currentAffairs, Boolean.valueOf(CurrentAffairsKeyModule.provide()))
          .put(ViewModelKeys.download, Boolean.valueOf(DownloadKeyModule.provide()))
          .put(ViewModelKeys.course, Boolean.valueOf(CourseKeyModule.provide()))
          .put(ViewModelKeys.home, Boolean.valueOf(HomeKeyModule.provide()))
          .put(ViewModelKeys.productLiveClass, Boolean.valueOf(ProductLiveClassKeyModule.provide()))
          .put(ViewModelKeys.login, Boolean.valueOf(LoginKeyModule.provide()))
          .put(ViewModelKeys.dashboard, Boolean.valueOf(DashboardKeyModule.provide()))
          .put(ViewModelKeys.purchases, Boolean.valueOf(PurchasesKeyModule.provide()))
          .put(ViewModelKeys.notification, Boolean.valueOf(NotificationKeyModule.provide()))
          .put(ViewModelKeys.payment, Boolean.valueOf(PaymentKeyModule.provide()))
          .put(ViewModelKeys.paymentGateway, Boolean.valueOf(PaymentGatewayKeyModule.provide()))
          .put(ViewModelKeys.personalDetails, Boolean.valueOf(PersonalDetailsKeyModule.provide()))
          .put(ViewModelKeys.productDetails, Boolean.valueOf(ProductDetailsKeyModule.provide()))
          .put(ViewModelKeys.referPage, Boolean.valueOf(ReferPageKeyModule.provide()))
          .put(ViewModelKeys.rewards, Boolean.valueOf(RewardsKeyModule.provide()))
          .put(ViewModelKeys.search, Boolean.valueOf(SearchKeyModule.provide()))
          .put(ViewModelKeys.splash, Boolean.valueOf(SplashKeyModule.provide()))
          .put(ViewModelKeys.studyMaterial, Boolean.valueOf(StudyMaterialKeyModule.provide()))
          .put(ViewModelKeys.testInstructions, Boolean.valueOf(TestInstructionsKeyModule.provide()))
          .put(ViewModelKeys.testResult, Boolean.valueOf(TestResultKeyModule.provide()))
          .put(ViewModelKeys.testSeries, Boolean.valueOf(TestSeriesKeyModule.provide()))
          .put(ViewModelKeys.test, Boolean.valueOf(TestKeyModule.provide())).build());
    }

    public final AddressActivity injectAddressActivity2(AddressActivity activity) {
      // Every activity injector below does this same single step: it sets the shared
      // FirebaseRemoteConfig through BaseActivityMembersInjector and returns the same activity.
      // The first such call builds remote config and its settings if nothing did earlier.
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final AffairsViewDetailsActivity injectAffairsViewDetailsActivity2(AffairsViewDetailsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final BooksActivity injectBooksActivity2(BooksActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final CategoriesActivity injectCategoriesActivity2(CategoriesActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ContactUsActivity injectContactUsActivity2(ContactUsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ContentActivity injectContentActivity2(ContentActivity activity) {
      // The same remote-config step as the other activity injectors. It sets no other field.
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final CouponsActivity injectCouponsActivity2(CouponsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ExploreCourseActivity injectExploreCourseActivity2(ExploreCourseActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final LiveClassActivity injectLiveClassActivity2(LiveClassActivity activity) {
      // Sets only remote config. The shared ChatViewModel reaches this screen's view model through
      // case 4 of ViewModelSwitchingProvider, not through this injector.
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final LoginActivity injectLoginActivity2(LoginActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final NoInternetActivity injectNoInternetActivity2(NoInternetActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final NotificationActivity injectNotificationActivity2(NotificationActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PaymentDetailsActivity injectPaymentDetailsActivity2(PaymentDetailsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PaymentStatusActivity injectPaymentStatusActivity2(PaymentStatusActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PaymentSummaryActivity injectPaymentSummaryActivity2(PaymentSummaryActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PdfViewerActivity injectPdfViewerActivity2(PdfViewerActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PersonalDetailsActivity injectPersonalDetailsActivity2(PersonalDetailsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ProductDetailsActivity injectProductDetailsActivity2(ProductDetailsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key map and a new ViewModelComponentBuilder on every call. The factory it
      // returns later sets the SavedStateHandle and ViewModelLifecycle on that builder, builds a
      // ViewModelComponentImpl, and takes the view model from its provider map by class name.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    public final ReferAndEarnActivity injectReferAndEarnActivity2(ReferAndEarnActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectPersonalDetailsActivity(PersonalDetailsActivity activity) {
      injectPersonalDetailsActivity2(activity);
    }

    public final RewardsActivity injectRewardsActivity2(RewardsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectContentActivity(ContentActivity activity) {
      injectContentActivity2(activity);
    }

    public final SearchActivity injectSearchActivity2(SearchActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectOfflineDownloadActivity(OfflineDownloadActivity activity) {
    }

    public final SettingsActivity injectSettingsActivity2(SettingsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void inject(PaymentSummaryActivity activity) {
      injectPaymentSummaryActivity2(activity);
    }

    public final SplashActivity injectSplashActivity2(SplashActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void inject(RewardsActivity activity) {
      injectRewardsActivity2(activity);
    }

    public final StudyMaterialsActivity injectStudyMaterialsActivity2(StudyMaterialsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectTestActivity(TestActivity activity) {
      injectTestActivity2(activity);
    }

    public final TestActivity injectTestActivity2(TestActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void inject(NoInternetActivity activity) {
      injectNoInternetActivity2(activity);
    }

    public final TestInstructionsActivity injectTestInstructionsActivity2(TestInstructionsActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectAddressActivity(AddressActivity activity) {
      injectAddressActivity2(activity);
    }

    public final TestResultActivity injectTestResultActivity2(TestResultActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectTestInstructionsActivity(TestInstructionsActivity activity) {
      injectTestInstructionsActivity2(activity);
    }

    public final TestSolutionActivity injectTestSolutionActivity2(TestSolutionActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void inject(NotificationActivity activity) {
      injectNotificationActivity2(activity);
    }

    public final UPIPaymentWaitingActivity injectUPIPaymentWaitingActivity2(UPIPaymentWaitingActivity activity) {
      BaseActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
      injectSearchActivity2(activity);
    }

    @Override
    public void inject(ContactUsActivity activity) {
      injectContactUsActivity2(activity);
    }

    @Override
    public void injectPdfViewer(PdfViewerActivity activity) {
      injectPdfViewerActivity2(activity);
    }

    @Override
    public void attach(StudyMaterialsActivity activity) {
      injectStudyMaterialsActivity2(activity);
    }

    @Override
    public void injectExploreCourseActivity(ExploreCourseActivity activity) {
      injectExploreCourseActivity2(activity);
    }

    @Override
    public void inject(BooksActivity activity) {
      injectBooksActivity2(activity);
    }

    @Override
    public void inject(CategoriesActivity activity) {
      injectCategoriesActivity2(activity);
    }

    @Override
    public void injectCouponsActivity(CouponsActivity activity) {
      injectCouponsActivity2(activity);
    }

    @Override
    public void injectProductDetails(ProductDetailsActivity activity) {
      injectProductDetailsActivity2(activity);
    }

    @Override
    public void injectTestResultActivity(TestResultActivity activity) {
      injectTestResultActivity2(activity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
      injectSettingsActivity2(activity);
    }

    @Override
    public void injectTestSolutionActivity(TestSolutionActivity activity) {
      injectTestSolutionActivity2(activity);
    }

    @Override
    public void inject(LiveClassActivity activity) {
      injectLiveClassActivity2(activity);
    }

    @Override
    public void inject(MainActivity activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    // Class names of the view models, used as lazy map keys.
    public abstract static class ViewModelKeys {
      public static String books = "co.talvelin.dvgdi.presentation.books.BooksViewModel";
      public static String paymentGateway = "co.talvelin.dvgdi.presentation.payment.UpiCollectViewModel";
      public static String categories = "co.talvelin.dvgdi.presentation.categories.CategoriesViewModel";
      public static String testResult = "co.talvelin.dvgdi.presentation.product.test_series.TestSeriesSearchViewModel";
      public static String download = "co.talvelin.dvgdi.presentation.download.DownloadViewModel";
      public static String testInstructions = "co.talvelin.dvgdi.presentation.product.test_series.ConsentViewModel";
      public static String affairDetails = "co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewModel";
      public static String address = "co.talvelin.dvgdi.presentation.address.AddressViewModel";
      public static String login = "co.talvelin.dvgdi.presentation.login.LoginViewModel";
      public static String payment = "co.talvelin.dvgdi.presentation.payment.PaymentViewModel";
      public static String productLiveClass = "co.talvelin.dvgdi.presentation.product.live_class.LiveClassViewModel";
      public static String dashboard = "co.talvelin.app.presentation.dashboard.DashboardViewModel";
      public static String splash = "co.talvelin.dvgdi.presentation.splash.SplashViewModel";
      public static String course = "co.talvelin.dvgdi.presentation.course.CourseViewModel";
      public static String search = "co.talvelin.dvgdi.presentation.search.SearchViewModel";
      public static String notification = "co.talvelin.dvgdi.presentation.notification.NotificationsViewModel";
      public static String home = "co.talvelin.dvgdi.presentation.home.HomeViewModel";
      public static String personalDetails = "co.talvelin.app.presentation.personal_details.PersonalDetailsViewModel";
      public static String test = "co.talvelin.dvgdi.presentation.product.test_series.TestSeriesViewModel2";
      public static String studyMaterial = "co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialViewModel";
      public static String productDetails = "co.talvelin.dvgdi.presentation.product.details.ProductDetailsViewModel";
      public static String liveClass = "co.talvelin.livestream.presentation.liveClass.ChatViewModel2";
      public static String rewards = "co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsViewModel";
      public static String currentAffairs = "co.talvelin.dvgdi.presentation.currentAffairs.AffairsViewModel";
      public static String referPage = "co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferPageViewModel";
      public static String courseContent = "co.talvelin.dvgdi.presentation.product.content.ContentViewModel";
      public static String purchases = "co.talvelin.dvgdi.presentation.purchases.OrderDetailsViewModel";
      public static String offlineContent = "co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel";
      public static String coupon = "co.talvelin.dvgdi.presentation.coupon.CouponViewModel";
      public static String testSeries = "co.talvelin.dvgdi.presentation.product.test_series.TestSeriesViewModel";
    }
  }

  /**
   * One per fragment. It sets remote config on fragments and borrows the view-model factory path
   * from its activity.
   */
  public static final class FragmentComponentImpl extends FragmentComponentBase {
    public final FragmentComponentImpl fragmentComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    /**
     * The Fragment argument is not stored. Only the three parent links are kept.
     */
    public FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
        Fragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    public final UpiPaymentFragment injectPaymentOptionsFragment2(UpiPaymentFragment fragment) {
      // Bound to UpiPaymentFragment through injectFragmentHost, so the method name and the
      // fragment type differ.
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final TestSeriesFragment injectTestSeriesFragment2(TestSeriesFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final TransactionHistoryFragment injectTransactionHistoryFragment2(TransactionHistoryFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment's view models are built the same way,
      // each call creating a new key map and builder.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectCurrentAffairsFragment(CurrentAffairsFragment fragment) {
      injectCurrentAffairsFragment2(fragment);
    }

    @Override
    public void injectFragmentHost(UpiPaymentFragment fragment) {
      injectPaymentOptionsFragment2(fragment);
    }

    @Override
    public void injectPaymentGatewayFragment(PaymentGatewayFragment fragment) {
      injectPaymentGatewayFragment2(fragment);
    }

    @Override
    public void injectFragment(ComboProductsFragment fragment) {
      injectProductListFragment2(fragment);
    }

    @Override
    public void injectFragment(LiveClassFragment fragment) {
      injectLiveClassFragment2(fragment);
    }

    @Override
    public void inject(CurrentAffairsFragment2 fragment) {
      injectCurrentAffairsListFragment2(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment2(fragment);
    }

    @Override
    public void inject(DownloadFragment fragment) {
      injectDownloadFragment2(fragment);
    }

    @Override
    public void injectFragment(OverviewFragment fragment) {
      injectProductOverviewFragment2(fragment);
    }

    @Override
    public void injectFragment(ContentFragment fragment) {
      injectContentFragment2(fragment);
    }

    @Override
    public void injectFragment(TestSeriesFragment fragment) {
      injectTestSeriesFragment2(fragment);
    }

    @Override
    public void inject(MyPurchasesFragment fragment) {
      injectMyPurchasesFragment2(fragment);
    }

    @Override
    public void injectFragment(UpiAppsFragment fragment) {
      injectPaymentDetailsFragment2(fragment);
    }

    @Override
    public void inject(TransactionHistoryFragment fragment) {
      injectTransactionHistoryFragment2(fragment);
    }

    public final CurrentAffairsFragment2 injectCurrentAffairsListFragment2(CurrentAffairsFragment2 fragment) {
      // Every fragment injector except the download one uses BaseFragmentMembersInjector with the
      // shared remote config.
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final ComboProductsFragment injectProductListFragment2(ComboProductsFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final ContentFragment injectContentFragment2(ContentFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final CurrentAffairsFragment injectCurrentAffairsFragment2(CurrentAffairsFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final DownloadFragment injectDownloadFragment2(DownloadFragment fragment) {
      // Uses DownloadRemoteConfigInjector instead of BaseFragmentMembersInjector, but passes the
      // same FirebaseRemoteConfig singleton.
      DownloadRemoteConfigInjector.setRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final HomeFragment injectHomeFragment2(HomeFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final LiveClassFragment injectLiveClassFragment2(LiveClassFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final MyPurchasesFragment injectMyPurchasesFragment2(MyPurchasesFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final OverviewFragment injectProductOverviewFragment2(OverviewFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final PaymentGatewayFragment injectPaymentGatewayFragment2(PaymentGatewayFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final UpiAppsFragment injectPaymentDetailsFragment2(UpiAppsFragment fragment) {
      BaseFragmentMembersInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }
  }

  /**
   * service(...) must be called before build(). Skipping it makes build() throw
   * IllegalStateException.
   */
  public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Null until service(...) is called. Every builder in this file starts its required inputs at
     * null.
     */
    public Service service;

    public final AppComponentImpl appComponentImpl;

    public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WorkerComponentBase build() {
      // Throws IllegalStateException naming Service when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // Rejects null at once with NullPointerException. A second call replaces the service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both setters must run before build(), in either order. Calling build() again on the same
   * builder creates a second component with the same handle and lifecycle.
   */
  public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ServiceComponentBase build() {
      // The handle is checked first, so when both inputs are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build yields a new ViewModelComponentImpl whose constructor creates all 30 providers.
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * fragment(...) must be called before build(). Each build links the new component to the same
   * three parents.
   */
  public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException naming Fragment when fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Rejects null at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * activity(...) must be called before build().
   */
  public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects null with NullPointerException. A later call replaces the activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponentBase build() {
      // Throws IllegalStateException naming Activity when activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * savedStateHandleHolder(...) must be called before build(). Each build gives a new retained
   * component with its own lifecycle.
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityComponentBase build() {
      // Throws IllegalStateException naming SavedStateHandleHolder when the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null at once with NullPointerException. A second call replaces the holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
