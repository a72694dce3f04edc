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

import co.talvelin.dvgdi.common.helpers.SessionHelper;
import co.talvelin.dvgdi.data.local.db.AppDatabase;
import co.talvelin.dvgdi.data.local.db.ContentDao;
import co.talvelin.dvgdi.data.local.db.DownloadDao;
import co.talvelin.dvgdi.data.remote.ApiService;
import co.talvelin.dvgdi.data.worker.MyDownloadService;
import co.talvelin.dvgdi.data.worker.MyDownloadServiceInjector;
import co.talvelin.dvgdi.data.worker.MyExoplayerDownloadServiceForCourseVideos;
import co.talvelin.dvgdi.data.worker.MyExoplayerDownloadServiceForCourseVideosInjector;
import co.talvelin.dvgdi.data.worker.SubmitTestApiHelper;
import co.talvelin.dvgdi.data.worker.SubmitTestDataHelper;
import co.talvelin.dvgdi.data.worker.SubmitTestWorker;
import co.talvelin.dvgdi.di.ApiServiceModule;
import co.talvelin.dvgdi.di.AppDatabaseModule;
import co.talvelin.dvgdi.di.ContentDaoModule;
import co.talvelin.dvgdi.di.CoroutineScopeModule;
import co.talvelin.dvgdi.di.DbRepositoryModule;
import co.talvelin.dvgdi.di.DownloadDaoModule;
import co.talvelin.dvgdi.di.GsonConverterModule;
import co.talvelin.dvgdi.di.GsonModule;
import co.talvelin.dvgdi.di.HttpClientConfigModule;
import co.talvelin.dvgdi.di.HttpClientModule;
import co.talvelin.dvgdi.di.HttpInterceptorModule;
import co.talvelin.dvgdi.di.LiveClassRepositoryModule;
import co.talvelin.dvgdi.di.RemoteConfigModule;
import co.talvelin.dvgdi.di.RemoteConfigSettingsModule;
import co.talvelin.dvgdi.di.RepositoryModule;
import co.talvelin.dvgdi.di.RetrofitModule;
import co.talvelin.dvgdi.di.SessionHelperModule;
import co.talvelin.dvgdi.domain.repository.DbRepository;
import co.talvelin.dvgdi.domain.repository.LiveClassRepository;
import co.talvelin.dvgdi.domain.repository.Repository;
import co.talvelin.dvgdi.domain.use_cases.account.GetAccountUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.AddAddressUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.DeleteAddressUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.GetAddressesUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.SetDefaultAddressUseCase;
import co.talvelin.dvgdi.domain.use_cases.address.UpdateAddressUseCase;
import co.talvelin.dvgdi.domain.use_cases.categories.GetCategoriesUseCase;
import co.talvelin.dvgdi.domain.use_cases.chat.ChatUseCase;
import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.cookies.GetVideoCookiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.cookies.RefreshCookiesUseCase;
import co.talvelin.dvgdi.domain.use_cases.coupon.GetCouponsUseCase;
import co.talvelin.dvgdi.domain.use_cases.currentAffairs.GetAffairDetailsUseCase;
import co.talvelin.dvgdi.domain.use_cases.currentAffairs.GetCurrentAffairsUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.AddDownloadUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.ClearDownloadsUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DeleteDownloadUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadByIdUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadStatusUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadedContentUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadedFilesUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadedPdfsUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadedProductsUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetDownloadedVideosUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.UpdateDownloadProgressUseCase;
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.UpdateDownloadUseCase;
import co.talvelin.dvgdi.domain.use_cases.exams.GetExamsUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.GetBannersUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.GetCoursesUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.GetHomeSectionsUseCase;
import co.talvelin.dvgdi.domain.use_cases.home.GetHomeUseCase;
import co.talvelin.app.domain.use_cases.liveClass.GetLiveClassUseCase;
import co.talvelin.app.domain.use_cases.login.CheckLoginUseCase;
import co.talvelin.app.domain.use_cases.login.SendOtpUseCase;
import co.talvelin.app.domain.use_cases.login.VerifyOtpUseCase;
import co.talvelin.app.domain.use_cases.notification.ClearNotificationsUseCase;
import co.talvelin.app.domain.use_cases.notification.DeleteNotificationUseCase;
import co.talvelin.app.domain.use_cases.notification.GetNotificationsUseCase;
import co.talvelin.app.domain.use_cases.notification.GetUnreadCountUseCase;
import co.talvelin.app.domain.use_cases.notification.ReadNotificationUseCase;
import co.talvelin.app.domain.use_cases.notification.UpdateFcmTokenUseCase;
import co.talvelin.dvgdi.domain.use_cases.order.PlaceOrderUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.ConfirmPaymentUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.CreateOrderUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.GetPaymentGatewaysUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.GetPaymentStatusUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.GetPaymentSummaryUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.InitiatePaymentUseCase;
import co.talvelin.dvgdi.domain.use_cases.payment.VerifyPaymentUseCase;
import co.talvelin.dvgdi.domain.use_cases.personal_details.PersonalDetailsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.GetProductUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.GetRelatedProductsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.GetCourseContentUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.GetCourseDetailsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.GetCourseFilesUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.GetCourseFoldersUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.GetCourseLiveClassesUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.course.GetCourseRecordingsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.GetProductTestsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.GetTestInstructionsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.GetTestQuestionsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.GetTestRankUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.GetTestResultUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.GetTestSolutionsUseCase;
import co.talvelin.dvgdi.domain.use_cases.product.test_series.StartTestUseCase;
import co.talvelin.dvgdi.domain.use_cases.order.GetOrdersUseCase;
import co.talvelin.dvgdi.domain.use_cases.purchases.GetPurchasesUseCase;
import co.talvelin.app.domain.use_cases.referAndEarn.GetReferralRewardsUseCase;
import co.talvelin.app.domain.use_cases.referAndEarn.GetReferralUseCase;
import co.talvelin.app.domain.use_cases.rewards.GetRewardsUseCase;
import co.talvelin.dvgdi.domain.use_cases.search.SearchUseCase;
import co.talvelin.dvgdi.domain.use_cases.splash.SplashUseCase;
import co.talvelin.dvgdi.domain.use_cases.state.GetStatesUseCase;
import co.talvelin.dvgdi.domain.use_cases.studyMaterial.GetStudyMaterialsUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestStatusUseCase;
import co.talvelin.dvgdi.domain.use_cases.testSeries.SaveTestProgressUseCase;
import co.talvelin.dvgdi.data.worker.SubmitTestUseCase;
import co.talvelin.dvgdi.domain.use_cases.userConsent.UserConsentUseCase;
import co.talvelin.dvgdi.framework.PendingVerificationPaymentWorker;
import co.talvelin.dvgdi.framework.SendFCMToSeverWorker;
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity;
import co.talvelin.dvgdi.presentation.address.AddressActivity;
import co.talvelin.dvgdi.presentation.address.AddressKeyModule;
import co.talvelin.dvgdi.presentation.base.BaseActivityInjector;
import co.talvelin.dvgdi.presentation.base.BaseFragmentInjector;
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
import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsListFragment;
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairDetailsKeyModule;
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewDetailsActivity;
import co.talvelin.app.presentation.dashboard.DashboardKeyModule;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.dvgdi.presentation.download.DownloadFragment;
import co.talvelin.dvgdi.presentation.download.DownloadFragmentInjector;
import co.talvelin.dvgdi.presentation.download.DownloadKeyModule;
import co.talvelin.dvgdi.presentation.home.HomeFragment;
import co.talvelin.dvgdi.presentation.home.HomeKeyModule;
import co.talvelin.livestream.presentation.liveClass.LiveClassActivity;
import co.talvelin.livestream.presentation.liveClass.LiveClassKeyModule;
import co.talvelin.livestream.presentation.liveClass.LiveClassManager;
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
import co.talvelin.dvgdi.presentation.payment.PaymentSummaryKeyModule;
import co.talvelin.dvgdi.presentation.payment.UPIPaymentWaitingActivity;
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentDetailsFragment;
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentGatewayFragment;
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentOptionsFragment;
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivity;
import co.talvelin.app.presentation.personal_details.PersonalDetailsKeyModule;
import co.talvelin.dvgdi.presentation.product.content.ContentFragment;
import co.talvelin.dvgdi.presentation.product.content.CourseContentKeyModule;
import co.talvelin.dvgdi.presentation.product.content.OfflineContentKeyModule;
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity;
import co.talvelin.dvgdi.presentation.product.details.ContentActivity;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsKeyModule;
import co.talvelin.dvgdi.presentation.product.list_of_products.ProductListFragment;
import co.talvelin.dvgdi.presentation.product.live_class.LiveClassFragment;
import co.talvelin.dvgdi.presentation.product.live_class.ProductLiveClassKeyModule;
import co.talvelin.dvgdi.presentation.product.overview.ProductOverviewFragment;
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

import kotlinx.coroutines.n0;

import okhttp3.w;
import okhttp3.z;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root of the object graph for the whole app. The usual sequence is builder(), then
 * applicationContextModule(...), then build(). Child components (service, retained activity, view
 * model, activity, fragment) each keep references up to their parents and never down, so a child
 * can be dropped without touching the parent.
 */
public abstract class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder; no state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module this graph needs. The setter can be called again before build() to
   * replace the module.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here with NullPointerException, so the error points at the
      // caller and not at a later get().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. The
      // builder keeps its field, so a second build() makes a second, independent graph with its
      // own singletons: a second database, Retrofit and SessionHelper. Keep to one graph per
      // process.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationContextModule);
    }

    public Builder() {
    }
  }

  /**
   * App-wide bindings. Every Provider field is assigned once in initialize() and only read
   * afterwards. SwitchingProvider reads these fields at get() time, not when it is constructed.
   */
  public static final class AppComponentImpl extends AppComponent {
    public Provider gsonProvider;

    public Provider gsonConverterFactoryProvider;

    public Provider httpInterceptorProvider;

    public Provider httpClientConfigProvider;

    public Provider httpClientProvider;

    public Provider retrofitProvider;

    public Provider apiServiceProvider;

    public Provider repositoryProvider;

    public Provider pendingVerificationPaymentWorkerFactoryProvider;

    public Provider sendFcmToServerWorkerFactoryProvider;

    public Provider submitTestWorkerFactoryProvider;

    public Provider appDatabaseProvider;

    public Provider dbRepoProvider;

    public Provider remoteConfigSettingsProvider;

    public Provider firebaseRemoteConfigProvider;

    public Provider sessionHelperProvider;

    public Provider liveClassRepositoryProvider;

    public Provider coroutineScopeProvider;

    public Provider liveClassManagerProvider;

    /**
     * Self reference handed to every SwitchingProvider and child builder, so they all read the
     * fields of this one instance.
     */
    public final AppComponentImpl appComponentImpl = this;

    public final ApplicationContextModule applicationContextModule;

    /**
     * initialize() runs inside the constructor, so no caller can reach a get() while a provider
     * field is still null.
     */
    public AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Not cached. Each call asks DownloadDaoModule again, but always with the one AppDatabase from
     * appDatabaseProvider, so every DAO handed out points at the same database. The first call
     * anywhere builds that database through case 12.
     */
    public final DownloadDao downloadDao() {
      return DownloadDaoModule.provideDownloadDao((AppDatabase) appDatabaseProvider.get());
    }

    /**
     * A new HiltWorkerFactory wrapper on every call. The per-worker factories inside it come from
     * the cached providers, so only the wrapper is new.
     */
    public final HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * The order of these assignments does not matter, because SwitchingProvider touches sibling
     * fields only inside get(), and nothing can call get() before this method returns. What
     * matters is that each id matches its switch case (for example, retrofitProvider uses 3
     * because case 3 builds Retrofit) and that every field a case reads is assigned here. A
     * missing one shows up as a NullPointerException on first use, not at startup.
     */
    public final void initialize(ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck memoizes with locking, so even concurrent first calls get one instance per
      // component, which here means one per app. The first repositoryProvider.get() walks 1 → 2 →
      // 3, and 3 pulls 4 → 5 and 6 → 7, 8. Each of these is built once and reused by every later
      // request.
      gsonProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      gsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      httpInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      httpClientConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      httpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      repositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      // SingleCheck also caches, but without a lock, so two threads arriving first may each run
      // case 0 and get different factories. That is tolerable because the factory keeps nothing of
      // its own. The Repository it hands to workers still comes from the locked
      // repositoryProvider.
      pendingVerificationPaymentWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      sendFcmToServerWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      submitTestWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      // Read by both downloadDao() and contentDao(), so the two DAOs share one database instance.
      appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      dbRepoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      remoteConfigSettingsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      firebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      // Every use case built in the child components takes this same SessionHelper, so session
      // state written through one use case is visible to all the others.
      sessionHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      liveClassRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      // One LiveClassManager for the whole app. Each view model built by case 4 receives this same
      // instance, so its state outlives any single screen.
      liveClassManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
    }

    /**
     * Sets the worker factory on the application object and returns the same object so calls can
     * be chained. Each call installs a freshly built HiltWorkerFactory.
     */
    public final MyApp injectMyApp2(MyApp app) {
      MyAppInjector.injectWorkerFactory(app, hiltWorkerFactory());
      return app;
    }

    // Worker factories keyed by the worker class names.
    public final Map workerFactoryMap() {
      // Keys must equal the workers' fully qualified class names exactly as spelled. If a worker
      // class is moved or renamed without updating its key, a request for that worker finds no
      // factory in this map. ImmutableMap.of throws IllegalArgumentException on duplicate keys, so
      // two entries cannot share a name.
      return ImmutableMap.of("co.talvelin.dvgdi.framework.PendingVerificationPaymentWorker", pendingVerificationPaymentWorkerFactoryProvider,
          "co.talvelin.dvgdi.framework.SendFCMToSeverWorker", sendFcmToServerWorkerFactoryProvider,
          "co.talvelin.dvgdi.data.worker.SubmitTestWorker", submitTestWorkerFactoryProvider);
    }

    /**
     * A new helper for every SubmitTestWorker. The helper itself is not shared, only the
     * Repository inside it.
     */
    public final SubmitTestApiHelper submitTestApiHelper() {
      return new SubmitTestApiHelper((Repository) repositoryProvider.get());
    }

    /**
     * Same as the API helper: a new instance per worker, wrapping the shared Repository.
     */
    public final SubmitTestDataHelper submitTestDataHelper() {
      return new SubmitTestDataHelper((Repository) repositoryProvider.get());
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call, so every service instance ends up with its own
      // ServiceComponentImpl.
      return new ServiceComponentBuilder(appComponentImpl);
    }

    @Override
    public void injectMyApp(MyApp app) {
      injectMyApp2(app);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public DbRepository getDbRepository() {
      // Returns the same DbRepository instance that services, workers and view models receive.
      return (DbRepository) dbRepoProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call. Each retained activity scope gets its own
      // ActivityRetainedComponentImpl, all sharing this parent.
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    public final ContentDao contentDao() {
      return ContentDaoModule.provideContentDao((AppDatabase) appDatabaseProvider.get());
    }

    /**
     * One class stands in for all 19 app-level bindings; the id picks which one. get() builds a
     * new object on every call. Caching comes only from the DoubleCheck or SingleCheck wrapper
     * applied in initialize(), so calling a bare SwitchingProvider would skip the singleton.
     */
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each case fetches its dependencies through the cached fields on appComponentImpl, so
        // scoping also applies to every object a case pulls in.
        switch (id) {
          case 0:
            // create runs once per worker execution and returns a new worker each time. Only the
            // Repository is shared between runs.
            return new WorkerAssistedFactory<PendingVerificationPaymentWorker>() {
              @Override
              public PendingVerificationPaymentWorker create(Context context, WorkerParameters parameters) {
                return new PendingVerificationPaymentWorker(context, parameters,
                    (Repository) appComponentImpl.repositoryProvider.get());
              }
            };
          case 1:
            // Needs ApiService, which first triggers cases 2, 3, 4, 5, 6, 7 and 8.
            return RepositoryModule.provideRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 2:
            return ApiServiceModule.provideApiService((Retrofit) appComponentImpl.retrofitProvider.get());
          case 3:
            // Retrofit needs both the converter from case 4 and the client from case 6. The casts
            // must match what those modules return, or the first get() fails with
            // ClassCastException.
            return RetrofitModule.provideRetrofit((GsonConverterFactory) appComponentImpl.gsonConverterFactoryProvider.get(),
                (z) appComponentImpl.httpClientProvider.get());
          case 4:
            return GsonConverterModule.provideGsonConverterFactory((Gson) appComponentImpl.gsonProvider.get());
          case 5:
            return GsonModule.provideGson();
          case 6:
            // Given the application context rather than an activity, so a client kept for the
            // app's lifetime holds no screen.
            return HttpClientModule.provideHttpClient((w) appComponentImpl.httpInterceptorProvider.get(),
                (okhttp3.g) appComponentImpl.httpClientConfigProvider.get(),
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          case 7:
            return HttpInterceptorModule.provideHttpInterceptor();
          case 8:
            return HttpClientConfigModule.provideHttpClientConfig();
          case 9:
            // Same pattern as case 0: a new worker per create, on the shared Repository.
            return new WorkerAssistedFactory<SendFCMToSeverWorker>() {
              @Override
              public SendFCMToSeverWorker create(Context context, WorkerParameters parameters) {
                return new SendFCMToSeverWorker(context, parameters,
                    (Repository) appComponentImpl.repositoryProvider.get());
              }
            };
          case 10:
            return new WorkerAssistedFactory<SubmitTestWorker>() {
              @Override
              public SubmitTestWorker create(Context context, WorkerParameters parameters) {
                // Each worker receives its own pair of helpers, built at create time, not cached.
                return new SubmitTestWorker(context, parameters, appComponentImpl.submitTestDataHelper(),
                    appComponentImpl.submitTestApiHelper());
              }
            };
          case 11:
            // Both DAOs come from the one database of case 12, so the repository reads and writes
            // a single store.
            return DbRepositoryModule.provideDbRepository(appComponentImpl.downloadDao(), appComponentImpl.contentDao());
          case 12:
            // The application context is used here too, so a database kept for the app's lifetime
            // holds no screen.
            return AppDatabaseModule.provideAppDatabase(
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          case 13:
            // Depends on case 14. Both are DoubleCheck singletons, so these settings are applied
            // to the one FirebaseRemoteConfig only once.
            return RemoteConfigModule.provideRemoteConfig((FirebaseRemoteConfigSettings) appComponentImpl.remoteConfigSettingsProvider.get());
          case 14:
            return RemoteConfigSettingsModule.provideRemoteConfigSettings();
          case 15:
            return SessionHelperModule.provideSessionHelper();
          case 16:
            // Takes the repository of case 17 and the object of case 18, both app-wide singletons.
            return new LiveClassManager((LiveClassRepository) appComponentImpl.liveClassRepositoryProvider.get(),
                (n0) appComponentImpl.coroutineScopeProvider.get());
          case 17:
            return LiveClassRepositoryModule.provideLiveClassRepository();
          case 18:
            return CoroutineScopeModule.provideCoroutineScope();
          default:
            // Ids outside 0 to 18 can only come from a wiring mistake in initialize(), never from
            // runtime input.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per service instance. Its use cases are new objects on each injection, but they all wrap
   * the app-wide Repository and DbRepository, so any persistent state lives in those singletons.
   */
  public static final class ServiceComponentImpl extends AppServiceComponent {
    public final ServiceComponentImpl serviceComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void injectMyDownloadService(MyDownloadService service) {
      injectMyDownloadService2(service);
    }

    @Override
    public void injectMyExoplayerDownloadServiceForCourseVideos(MyExoplayerDownloadServiceForCourseVideos videos) {
      injectMyExoplayerDownloadServiceForCourseVideos2(videos);
    }

    /**
     * Builds a new use case per call, over the app-wide DbRepository.
     */
    public final AddDownloadUseCase addDownloadUseCase() {
      return new AddDownloadUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final UpdateDownloadUseCase updateDownloadUseCase() {
      return new UpdateDownloadUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final DeleteDownloadUseCase deleteDownloadUseCase() {
      return new DeleteDownloadUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final UpdateDownloadProgressUseCase updateDownloadProgressUseCase() {
      return new UpdateDownloadProgressUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * Pairs the shared Repository with the shared SessionHelper, the same two objects the view
     * model side uses.
     */
    public final GetCookiesUseCase getCookiesUseCase() {
      return new GetCookiesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Fills seven members. Each use case is a new object, while the remote config is the app-wide
     * singleton. The calls are independent, so their order can change freely.
     */
    public final MyDownloadService injectMyDownloadService2(MyDownloadService service) {
      MyDownloadServiceInjector.injectUpdateDownloadUseCase(service, updateDownloadUseCase());
      MyDownloadServiceInjector.injectAddDownloadUseCase(service, addDownloadUseCase());
      MyDownloadServiceInjector.injectUpdateDownloadProgressUseCase(service, updateDownloadProgressUseCase());
      MyDownloadServiceInjector.injectGetDownloadByIdUseCase(service, getDownloadByIdUseCase());
      MyDownloadServiceInjector.injectDeleteDownloadUseCase(service, deleteDownloadUseCase());
      MyDownloadServiceInjector.injectGetCookiesUseCase(service, getCookiesUseCase());
      MyDownloadServiceInjector.injectRemoteConfig(service, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return service;
    }

    /**
     * This service takes the two repositories directly rather than going through use cases. Both
     * are the same instances the rest of the app uses.
     */
    public final MyExoplayerDownloadServiceForCourseVideos injectMyExoplayerDownloadServiceForCourseVideos2(
        MyExoplayerDownloadServiceForCourseVideos videos) {
      MyExoplayerDownloadServiceForCourseVideosInjector.injectRepository(videos, (Repository) appComponentImpl.repositoryProvider.get());
      MyExoplayerDownloadServiceForCourseVideosInjector.injectDbRepository(videos, (DbRepository) appComponentImpl.dbRepoProvider.get());
      return videos;
    }

    public final GetDownloadByIdUseCase getDownloadByIdUseCase() {
      return new GetDownloadByIdUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }
  }

  /**
   * One per retained activity scope. It is the parent of every ActivityComponentImpl and
   * ViewModelComponentImpl created for that scope.
   */
  public static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
    public Provider activityRetainedLifecycleProvider;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolder);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call within this component, because of the
      // DoubleCheck wrapper set in initialize().
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    public final void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // This is the only binding at this level, so it uses id 0.
      activityRetainedLifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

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
        // Any id other than 0 means a wiring mistake.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // The lifecycle object comes from Hilt's own lifecycle module, not from this app's
        // modules.
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Built fresh for each view model request. Its providers are not wrapped in DoubleCheck, so each
   * get() builds a new object with new use cases. Only the app-level objects underneath are
   * shared. There are 31 providers, with ids 0 to 30.
   */
  public static final class ViewModelComponentImpl extends AppViewModelComponent {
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

    public Provider paymentSummaryViewModelProvider;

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

    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      savedStateHandle = savedStateHandleParam;
      // initialize() sets ids 0 to 24 and initialize2() sets 25 to 30. Both must finish before
      // getHiltViewModelMap() runs, because ImmutableMap rejects a null value with
      // NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * These match the download use cases in ServiceComponentImpl and read the same dbRepoProvider,
     * so services and view models see one DbRepository.
     */
    private AddDownloadUseCase addDownloadUseCase() {
      return new AddDownloadUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    private UpdateDownloadUseCase updateDownloadUseCase() {
      return new UpdateDownloadUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    private DeleteDownloadUseCase deleteDownloadUseCase() {
      return new DeleteDownloadUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    private UpdateDownloadProgressUseCase updateDownloadProgressUseCase() {
      return new UpdateDownloadProgressUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    private GetDownloadByIdUseCase getDownloadByIdUseCase() {
      return new GetDownloadByIdUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    /**
     * The same construction as the service-side cookie use case: a new wrapper over the shared
     * Repository and SessionHelper.
     */
    private GetCookiesUseCase getCookiesUseCase() {
      return new GetCookiesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * Every Repository-backed use case below follows this pattern: a new wrapper per call, over
     * the one Repository and the one SessionHelper. A use case requested twice within one get()
     * yields two objects that share their state.
     */
    public final GetTestSeriesUseCase getTestSeriesUseCase() {
      return new GetTestSeriesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestInstructionsUseCase getTestInstructionsUseCase() {
      return new GetTestInstructionsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final SubmitTestUseCase submitTestUseCase() {
      return new SubmitTestUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetReferralRewardsUseCase getReferralRewardsUseCase() {
      return new GetReferralRewardsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final AddAddressUseCase addAddressUseCase() {
      return new AddAddressUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final UserConsentUseCase userConsentUseCase() {
      return new UserConsentUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetPaymentGatewaysUseCase getPaymentGatewaysUseCase() {
      return new GetPaymentGatewaysUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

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
      paymentSummaryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      personalDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      productDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      referPageViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      rewardsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      searchViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
    }

    public final ChatUseCase chatUseCase() {
      return new ChatUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final void initialize2(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      splashViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      studyMaterialViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      testInstructionsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      testResultViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      testSeriesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      testViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
    }

    public final SendOtpUseCase sendOtpUseCase() {
      return new SendOtpUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetPaymentStatusUseCase getPaymentStatusUseCase() {
      return new GetPaymentStatusUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final PlaceOrderUseCase placeOrderUseCase() {
      return new PlaceOrderUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetLiveClassUseCase getLiveClassUseCase() {
      return new GetLiveClassUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final DeleteAddressUseCase deleteAddressUseCase() {
      return new DeleteAddressUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final UpdateFcmTokenUseCase updateFcmTokenUseCase() {
      return new UpdateFcmTokenUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final DeleteNotificationUseCase deleteNotificationUseCase() {
      return new DeleteNotificationUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final ClearNotificationsUseCase clearNotificationsUseCase() {
      return new ClearNotificationsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    /**
     * DbRepository-backed use cases like this take no SessionHelper.
     */
    public final GetDownloadedVideosUseCase getDownloadedVideosUseCase() {
      return new GetDownloadedVideosUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final GetUnreadCountUseCase getUnreadCountUseCase() {
      return new GetUnreadCountUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetDownloadedPdfsUseCase getDownloadedPdfsUseCase() {
      return new GetDownloadedPdfsUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final GetVideoCookiesUseCase getVideoCookiesUseCase() {
      return new GetVideoCookiesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final ReadNotificationUseCase readNotificationUseCase() {
      return new ReadNotificationUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final CheckLoginUseCase checkLoginUseCase() {
      return new CheckLoginUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestQuestionsUseCase getTestQuestionsUseCase() {
      return new GetTestQuestionsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetProductUseCase getProductUseCase() {
      return new GetProductUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final SaveTestProgressUseCase saveTestProgressUseCase() {
      return new SaveTestProgressUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetDownloadStatusUseCase getDownloadStatusUseCase() {
      return new GetDownloadStatusUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final InitiatePaymentUseCase initiatePaymentUseCase() {
      return new InitiatePaymentUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final SearchUseCase searchUseCase() {
      return new SearchUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final CreateOrderUseCase createOrderUseCase() {
      return new CreateOrderUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final VerifyOtpUseCase verifyOtpUseCase() {
      return new VerifyOtpUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetAccountUseCase getAccountUseCase() {
      return new GetAccountUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final StartTestUseCase startTestUseCase() {
      return new StartTestUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetAddressesUseCase getAddressesUseCase() {
      return new GetAddressesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestStatusUseCase getTestStatusUseCase() {
      return new GetTestStatusUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetAffairDetailsUseCase getAffairDetailsUseCase() {
      return new GetAffairDetailsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestSolutionsUseCase getTestSolutionsUseCase() {
      return new GetTestSolutionsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetDownloadedFilesUseCase getDownloadedFilesUseCase() {
      return new GetDownloadedFilesUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final SetDefaultAddressUseCase setDefaultAddressUseCase() {
      return new SetDefaultAddressUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetDownloadedProductsUseCase getDownloadedProductsUseCase() {
      return new GetDownloadedProductsUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final ClearDownloadsUseCase clearDownloadsUseCase() {
      return new ClearDownloadsUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final GetDownloadedContentUseCase getDownloadedContentUseCase() {
      return new GetDownloadedContentUseCase((DbRepository) appComponentImpl.dbRepoProvider.get());
    }

    public final PersonalDetailsUseCase personalDetailsUseCase() {
      return new PersonalDetailsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    @Override
    public Map getHiltViewModelMap() {
      // The expected size of 31 is the 25 providers from initialize() plus the 6 from
      // initialize2(). Keys are class-name strings, so the lazy map can be searched without
      // loading every class up front. Each key must equal the name of the class built by the case
      // with the same id (ProviderKeys.address pairs with case 0). If they differ, a lookup by
      // that class finds no provider. A duplicate key makes build() throw
      // IllegalArgumentException.
      return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(31).put(ProviderKeys.address, addressViewModelProvider)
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
          .put(ProviderKeys.paymentSummary, paymentSummaryViewModelProvider)
          .put(ProviderKeys.personalDetails, personalDetailsViewModelProvider)
          .put(ProviderKeys.productDetails, productDetailsViewModelProvider)
          .put(ProviderKeys.referPage, referPageViewModelProvider).put(ProviderKeys.rewards, rewardsViewModelProvider)
          .put(ProviderKeys.search, searchViewModelProvider).put(ProviderKeys.splash, splashViewModelProvider)
          .put(ProviderKeys.studyMaterial, studyMaterialViewModelProvider)
          .put(ProviderKeys.testInstructions, testInstructionsViewModelProvider)
          .put(ProviderKeys.testResult, testResultViewModelProvider).put(ProviderKeys.testSeries, testSeriesViewModelProvider)
          .put(ProviderKeys.test, testViewModelProvider).build());
    }

    public final GetCategoriesUseCase getCategoriesUseCase() {
      return new GetCategoriesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetRelatedProductsUseCase getRelatedProductsUseCase() {
      return new GetRelatedProductsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // Empty: no binding here takes assisted arguments.
      return ImmutableMap.of();
    }

    public final GetProductTestsUseCase getProductTestsUseCase() {
      return new GetProductTestsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetBannersUseCase getBannersUseCase() {
      return new GetBannersUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCouponsUseCase getCouponsUseCase() {
      return new GetCouponsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCourseContentUseCase getCourseContentUseCase() {
      return new GetCourseContentUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetPaymentSummaryUseCase getPaymentSummaryUseCase() {
      return new GetPaymentSummaryUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCourseFoldersUseCase getCourseFoldersUseCase() {
      return new GetCourseFoldersUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final VerifyPaymentUseCase verifyPaymentUseCase() {
      return new VerifyPaymentUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCourseDetailsUseCase getCourseDetailsUseCase() {
      return new GetCourseDetailsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetRewardsUseCase getRewardsUseCase() {
      return new GetRewardsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCoursesUseCase getCoursesUseCase() {
      return new GetCoursesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final ConfirmPaymentUseCase confirmPaymentUseCase() {
      return new ConfirmPaymentUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCurrentAffairsUseCase getCurrentAffairsUseCase() {
      return new GetCurrentAffairsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCourseFilesUseCase getCourseFilesUseCase() {
      return new GetCourseFilesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetExamsUseCase getExamsUseCase() {
      return new GetExamsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetHomeUseCase getHomeUseCase() {
      return new GetHomeUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCourseLiveClassesUseCase getCourseLiveClassesUseCase() {
      return new GetCourseLiveClassesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetCourseRecordingsUseCase getCourseRecordingsUseCase() {
      return new GetCourseRecordingsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetHomeSectionsUseCase getHomeSectionsUseCase() {
      return new GetHomeSectionsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetNotificationsUseCase getNotificationsUseCase() {
      return new GetNotificationsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final SplashUseCase splashUseCase() {
      return new SplashUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetOrdersUseCase getOrdersUseCase() {
      return new GetOrdersUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final UpdateAddressUseCase updateAddressUseCase() {
      return new UpdateAddressUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetReferralUseCase getReferralUseCase() {
      return new GetReferralUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestResultUseCase getTestResultUseCase() {
      return new GetTestResultUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetTestRankUseCase getTestRankUseCase() {
      return new GetTestRankUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final RefreshCookiesUseCase refreshCookiesUseCase() {
      return new RefreshCookiesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetStatesUseCase getStatesUseCase() {
      return new GetStatesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetStudyMaterialsUseCase getStudyMaterialsUseCase() {
      return new GetStudyMaterialsUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public final GetPurchasesUseCase getPurchasesUseCase() {
      return new GetPurchasesUseCase((Repository) appComponentImpl.repositoryProvider.get(),
          (SessionHelper) appComponentImpl.sessionHelperProvider.get());
    }

    public static final class ViewModelSwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final ViewModelComponentImpl viewModelComponentImpl;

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
        // Every use case below is built through vm, so each get() creates its own set of use
        // cases.
        ViewModelComponentImpl vm = viewModelComponentImpl;
        switch (id) {
          case 0:
            // The constructor receives six different use-case types, so swapping two arguments
            // would fail to compile rather than bind the wrong object.
            return new co.talvelin.dvgdi.presentation.address.o(vm.getAddressesUseCase(), vm.addAddressUseCase(),
                vm.getStatesUseCase(), vm.setDefaultAddressUseCase(), vm.updateAddressUseCase(), vm.deleteAddressUseCase());
          case 1:
            return new co.talvelin.dvgdi.presentation.currentAffairs.details.a(vm.getAffairDetailsUseCase());
          case 2:
            // This case takes no dependencies at all.
            return new co.talvelin.dvgdi.presentation.books.b();
          case 3:
            return new co.talvelin.dvgdi.presentation.categories.e(vm.getCategoriesUseCase(), vm.personalDetailsUseCase());
          case 4:
            // The first argument is the app-wide LiveClassManager singleton, and the other three
            // are fresh. Every instance of this class therefore shares one manager.
            return new co.talvelin.dvgdi.presentation.liveClass.d((LiveClassManager) appComponentImpl.liveClassManagerProvider.get(),
                vm.chatUseCase(), vm.getCourseLiveClassesUseCase(), vm.refreshCookiesUseCase());
          case 5:
            // deleteDownloadUseCase here reaches the same DbRepository as the download service, so
            // deletions show up on both sides.
            return new co.talvelin.dvgdi.presentation.product.content.s(vm.getDownloadedVideosUseCase(),
                vm.getDownloadStatusUseCase(), vm.getDownloadedPdfsUseCase(), vm.refreshCookiesUseCase(),
                vm.getCookiesUseCase(), vm.deleteDownloadUseCase());
          case 6:
            return new co.talvelin.dvgdi.presentation.product.content.h0(vm.getCourseFoldersUseCase(),
                vm.getCourseContentUseCase(), vm.getCourseFilesUseCase(), vm.getVideoCookiesUseCase(),
                vm.refreshCookiesUseCase(), vm.getCookiesUseCase());
          case 7:
            return new co.talvelin.dvgdi.presentation.coupon.c(vm.getCouponsUseCase());
          case 8:
            return new co.talvelin.dvgdi.presentation.currentAffairs.k(vm.getCurrentAffairsUseCase());
          case 9:
            // Ten dependencies, of which eight are DbRepository-backed and two are
            // Repository-backed (purchases and cookie refresh).
            return new co.talvelin.dvgdi.presentation.download.g(vm.getDownloadedProductsUseCase(), vm.getPurchasesUseCase(),
                vm.clearDownloadsUseCase(), vm.getDownloadedContentUseCase(), vm.getDownloadedPdfsUseCase(),
                vm.refreshCookiesUseCase(), vm.getDownloadedFilesUseCase(), vm.deleteDownloadUseCase(),
                vm.getDownloadedVideosUseCase(), vm.getDownloadStatusUseCase());
          case 10:
            return new co.talvelin.dvgdi.presentation.course.e(vm.getCoursesUseCase(), vm.getBannersUseCase());
          case 11:
            // getCoursesUseCase and getBannersUseCase are also used by case 10, but each case
            // builds its own copies.
            return new co.talvelin.dvgdi.presentation.home.y0(vm.getHomeUseCase(), vm.getCoursesUseCase(),
                vm.getBannersUseCase(), vm.getTestStatusUseCase(), vm.getHomeSectionsUseCase());
          case 12:
            return new co.talvelin.dvgdi.presentation.product.live_class.x(vm.getCourseLiveClassesUseCase(),
                vm.getCourseRecordingsUseCase());
          case 13:
            return new co.talvelin.dvgdi.presentation.login.k(vm.verifyOtpUseCase(), vm.sendOtpUseCase());
          case 14:
            return new co.talvelin.dvgdi.presentation.dashboard.s(vm.getAccountUseCase());
          case 15:
            return new co.talvelin.dvgdi.presentation.purchases.k(vm.getPurchasesUseCase(), vm.getOrdersUseCase());
          case 16:
            return new co.talvelin.dvgdi.presentation.notification.j(vm.getNotificationsUseCase(),
                vm.readNotificationUseCase(), vm.deleteNotificationUseCase(), vm.clearNotificationsUseCase(),
                vm.getUnreadCountUseCase(), vm.updateFcmTokenUseCase(),
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          case 17:
            // One of only two cases (17 and 21) that receive savedStateHandle. It is this
            // component's own handle, tied to the single owner the component was built for.
            return new co.talvelin.dvgdi.presentation.payment.a(vm.savedStateHandle, vm.getPaymentStatusUseCase(),
                vm.verifyPaymentUseCase(), vm.createOrderUseCase());
          case 18:
            return new co.talvelin.dvgdi.presentation.payment.e(vm.getPaymentGatewaysUseCase(),
                vm.initiatePaymentUseCase(), vm.confirmPaymentUseCase(), vm.getPaymentStatusUseCase());
          case 19:
            return new co.talvelin.dvgdi.presentation.payment.z(vm.placeOrderUseCase(), vm.getAddressesUseCase(),
                vm.getCouponsUseCase(), vm.getRewardsUseCase(), vm.getProductUseCase(), vm.getStatesUseCase(),
                vm.getPaymentSummaryUseCase());
          case 20:
            return new co.talvelin.dvgdi.presentation.personal_details.j(vm.personalDetailsUseCase(), vm.getStatesUseCase(),
                vm.getExamsUseCase(), vm.userConsentUseCase(), vm.getAccountUseCase());
          case 21:
            // All fifteen arguments have different types, so a swapped pair would not compile. The
            // download use cases share the DbRepository that MyDownloadService writes to.
            return new co.talvelin.dvgdi.presentation.product.details.q1(vm.savedStateHandle, vm.getCourseDetailsUseCase(),
                vm.getProductTestsUseCase(), vm.getLiveClassUseCase(), vm.getProductUseCase(),
                vm.updateDownloadUseCase(), vm.addDownloadUseCase(), vm.updateDownloadProgressUseCase(),
                vm.getDownloadByIdUseCase(), vm.getVideoCookiesUseCase(), vm.refreshCookiesUseCase(),
                vm.getCookiesUseCase(), vm.getCourseLiveClassesUseCase(), vm.getTestSeriesUseCase(),
                vm.getRelatedProductsUseCase());
          case 22:
            return new co.talvelin.dvgdi.presentation.referAndEarn.referPage.l(vm.getReferralUseCase());
          case 23:
            return new co.talvelin.dvgdi.presentation.referAndEarn.rewards.i(vm.getReferralRewardsUseCase());
          case 24:
            return new co.talvelin.dvgdi.presentation.search.e(vm.searchUseCase());
          case 25:
            // The splash and login-check use cases share one SessionHelper with every other
            // screen.
            return new co.talvelin.dvgdi.presentation.splash.g(vm.splashUseCase(), vm.checkLoginUseCase());
          case 26:
            return new co.talvelin.dvgdi.presentation.studyMaterial.k(vm.getStudyMaterialsUseCase(), vm.getTestSeriesUseCase());
          case 27:
            return new co.talvelin.dvgdi.presentation.product.test_series.r0(vm.getTestInstructionsUseCase(),
                vm.userConsentUseCase());
          case 28:
            return new co.talvelin.dvgdi.presentation.product.test_series.w0(vm.getTestResultUseCase(),
                vm.getTestSolutionsUseCase(), vm.getTestRankUseCase());
          case 29:
            return new co.talvelin.dvgdi.presentation.product.test_series.k1(vm.getTestSeriesUseCase());
          case 30:
            // Six fresh use cases. The test-status one is also used by case 11, but each case
            // builds its own copy.
            return new co.talvelin.dvgdi.presentation.product.test_series.x1(vm.startTestUseCase(),
                vm.getTestSolutionsUseCase(), vm.getTestQuestionsUseCase(), vm.submitTestUseCase(),
                vm.getTestStatusUseCase(), vm.saveTestProgressUseCase());
          default:
            // Ids outside 0 to 30 can only come from a wiring mistake in initialize() or
            // initialize2().
            throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as lazy map keys.
    public abstract static class ProviderKeys {
      public static String download = "co.talvelin.dvgdi.presentation.download.g";
      public static String rewards = "co.talvelin.dvgdi.presentation.referAndEarn.rewards.i";
      public static String address = "co.talvelin.dvgdi.presentation.address.o";
      public static String testSeries = "co.talvelin.dvgdi.presentation.product.test_series.k1";
      public static String payment = "co.talvelin.dvgdi.presentation.payment.a";
      public static String currentAffairs = "co.talvelin.dvgdi.presentation.currentAffairs.k";
      public static String testResult = "co.talvelin.dvgdi.presentation.product.test_series.w0";
      public static String dashboard = "co.talvelin.dvgdi.presentation.dashboard.s";
      public static String productLiveClass = "co.talvelin.dvgdi.presentation.product.live_class.x";
      public static String books = "co.talvelin.dvgdi.presentation.books.b";
      public static String affairDetails = "co.talvelin.dvgdi.presentation.currentAffairs.details.a";
      public static String referPage = "co.talvelin.dvgdi.presentation.referAndEarn.referPage.l";
      public static String testInstructions = "co.talvelin.dvgdi.presentation.product.test_series.r0";
      public static String liveClass = "co.talvelin.dvgdi.presentation.liveClass.d";
      public static String login = "co.talvelin.dvgdi.presentation.login.k";
      public static String personalDetails = "co.talvelin.dvgdi.presentation.personal_details.j";
      public static String categories = "co.talvelin.dvgdi.presentation.categories.e";
      public static String paymentGateway = "co.talvelin.dvgdi.presentation.payment.e";
      public static String studyMaterial = "co.talvelin.dvgdi.presentation.studyMaterial.k";
      public static String coupon = "co.talvelin.dvgdi.presentation.coupon.c";
      public static String splash = "co.talvelin.dvgdi.presentation.splash.g";
      public static String home = "co.talvelin.dvgdi.presentation.home.y0";
      public static String productDetails = "co.talvelin.dvgdi.presentation.product.details.q1";
      public static String test = "co.talvelin.dvgdi.presentation.product.test_series.x1";
      public static String purchases = "co.talvelin.dvgdi.presentation.purchases.k";
      public static String search = "co.talvelin.dvgdi.presentation.search.e";
      public static String paymentSummary = "co.talvelin.dvgdi.presentation.payment.z";
      public static String courseContent = "co.talvelin.dvgdi.presentation.product.content.h0";
      public static String course = "co.talvelin.dvgdi.presentation.course.e";
      public static String notification = "co.talvelin.dvgdi.presentation.notification.j";
      public static String offlineContent = "co.talvelin.dvgdi.presentation.product.content.s";
    }
  }

  /**
   * One per activity instance. Every activity injector here sets only the remote config field, and
   * all of them receive the same app-wide FirebaseRemoteConfig.
   */
  public static final class ActivityComponentImpl extends AppActivityComponent {
    public final ActivityComponentImpl activityComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public void injectAffairsViewDetailsActivity(AffairsViewDetailsActivity activity) {
      injectAffairsViewDetailsActivity2(activity);
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void injectReferAndEarnActivity(ReferAndEarnActivity activity) {
      injectReferAndEarnActivity2(activity);
    }

    @Override
    public void injectPaymentStatusActivity(PaymentStatusActivity activity) {
      injectPaymentStatusActivity2(activity);
    }

    /**
     * A new builder per call. Each fragment gets its own FragmentComponentImpl under this
     * activity.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectPaymentDetailsActivity(PaymentDetailsActivity activity) {
      injectPaymentDetailsActivity2(activity);
    }

    @Override
    public void injectUPIPaymentWaitingActivity(UPIPaymentWaitingActivity activity) {
      injectUPIPaymentWaitingActivity2(activity);
    }

    public Map getViewModelKeys() {
      // Must list the same 31 class names as ViewModelComponentImpl.ProviderKeys. A class in one
      // map but not the other cannot be both recognised and built. The values come from each
      // KeyModule.provide(), and the map is rebuilt on every call.
      return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(31)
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
          .put(ViewModelKeys.paymentSummary, Boolean.valueOf(PaymentSummaryKeyModule.provide()))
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

    /**
     * All activity injectors below follow this pattern: one member, set to the shared
     * FirebaseRemoteConfig, then the same activity returned.
     */
    public final AddressActivity injectAddressActivity2(AddressActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final AffairsViewDetailsActivity injectAffairsViewDetailsActivity2(AffairsViewDetailsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final BooksActivity injectBooksActivity2(BooksActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final CategoriesActivity injectCategoriesActivity2(CategoriesActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ContactUsActivity injectContactUsActivity2(ContactUsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ContentActivity injectContentActivity2(ContentActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final CouponsActivity injectCouponsActivity2(CouponsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ExploreCourseActivity injectExploreCourseActivity2(ExploreCourseActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final LiveClassActivity injectLiveClassActivity2(LiveClassActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final LoginActivity injectLoginActivity2(LoginActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final NoInternetActivity injectNoInternetActivity2(NoInternetActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final NotificationActivity injectNotificationActivity2(NotificationActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PaymentDetailsActivity injectPaymentDetailsActivity2(PaymentDetailsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PaymentStatusActivity injectPaymentStatusActivity2(PaymentStatusActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PaymentSummaryActivity injectPaymentSummaryActivity2(PaymentSummaryActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PdfViewerActivity injectPdfViewerActivity2(PdfViewerActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final PersonalDetailsActivity injectPersonalDetailsActivity2(PersonalDetailsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    public final ProductDetailsActivity injectProductDetailsActivity2(ProductDetailsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelComponentBuilder per call. Every view model built through this factory gets
      // its own ViewModelComponentImpl, parented by this activity's retained component rather than
      // by the activity itself.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    public final ReferAndEarnActivity injectReferAndEarnActivity2(ReferAndEarnActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectPersonalDetailsActivity(PersonalDetailsActivity activity) {
      injectPersonalDetailsActivity2(activity);
    }

    public final RewardsActivity injectRewardsActivity2(RewardsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectContentActivity(ContentActivity activity) {
      injectContentActivity2(activity);
    }

    public final SearchActivity injectSearchActivity2(SearchActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectOfflineDownloadActivity(OfflineDownloadActivity activity) {
    }

    public final SettingsActivity injectSettingsActivity2(SettingsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectPaymentSummaryActivity(PaymentSummaryActivity activity) {
      injectPaymentSummaryActivity2(activity);
    }

    public final SplashActivity injectSplashActivity2(SplashActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectRewardsActivity(RewardsActivity activity) {
      injectRewardsActivity2(activity);
    }

    public final StudyMaterialsActivity injectStudyMaterialsActivity2(StudyMaterialsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectTestActivity(TestActivity activity) {
      injectTestActivity2(activity);
    }

    public final TestActivity injectTestActivity2(TestActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectNoInternetActivity(NoInternetActivity activity) {
      injectNoInternetActivity2(activity);
    }

    public final TestInstructionsActivity injectTestInstructionsActivity2(TestInstructionsActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectAddressActivity(AddressActivity activity) {
      injectAddressActivity2(activity);
    }

    public final TestResultActivity injectTestResultActivity2(TestResultActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectTestInstructionsActivity(TestInstructionsActivity activity) {
      injectTestInstructionsActivity2(activity);
    }

    public final TestSolutionActivity injectTestSolutionActivity2(TestSolutionActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectNotificationActivity(NotificationActivity activity) {
      injectNotificationActivity2(activity);
    }

    public final UPIPaymentWaitingActivity injectUPIPaymentWaitingActivity2(UPIPaymentWaitingActivity activity) {
      BaseActivityInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return activity;
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
      injectSearchActivity2(activity);
    }

    @Override
    public void injectContactUsActivity(ContactUsActivity activity) {
      injectContactUsActivity2(activity);
    }

    @Override
    public void injectPdfViewerActivity(PdfViewerActivity activity) {
      injectPdfViewerActivity2(activity);
    }

    @Override
    public void injectStudyMaterialsActivity(StudyMaterialsActivity activity) {
      injectStudyMaterialsActivity2(activity);
    }

    @Override
    public void injectExploreCourseActivity(ExploreCourseActivity activity) {
      injectExploreCourseActivity2(activity);
    }

    @Override
    public void injectBooksActivity(BooksActivity activity) {
      injectBooksActivity2(activity);
    }

    @Override
    public void injectCategoriesActivity(CategoriesActivity activity) {
      injectCategoriesActivity2(activity);
    }

    @Override
    public void injectCouponsActivity(CouponsActivity activity) {
      injectCouponsActivity2(activity);
    }

    @Override
    public void injectProductDetailsActivity(ProductDetailsActivity activity) {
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
    public void injectLiveClassActivity(LiveClassActivity activity) {
      injectLiveClassActivity2(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    // Class names of the view models, used as lazy map keys.
    public abstract static class ViewModelKeys {
      public static String books = "co.talvelin.dvgdi.presentation.books.b";
      public static String paymentGateway = "co.talvelin.dvgdi.presentation.payment.e";
      public static String categories = "co.talvelin.dvgdi.presentation.categories.e";
      public static String testResult = "co.talvelin.dvgdi.presentation.product.test_series.w0";
      public static String download = "co.talvelin.dvgdi.presentation.download.g";
      public static String testInstructions = "co.talvelin.dvgdi.presentation.product.test_series.r0";
      public static String affairDetails = "co.talvelin.dvgdi.presentation.currentAffairs.details.a";
      public static String address = "co.talvelin.dvgdi.presentation.address.o";
      public static String login = "co.talvelin.dvgdi.presentation.login.k";
      public static String payment = "co.talvelin.dvgdi.presentation.payment.a";
      public static String productLiveClass = "co.talvelin.dvgdi.presentation.product.live_class.x";
      public static String dashboard = "co.talvelin.dvgdi.presentation.dashboard.s";
      public static String splash = "co.talvelin.dvgdi.presentation.splash.g";
      public static String course = "co.talvelin.dvgdi.presentation.course.e";
      public static String search = "co.talvelin.dvgdi.presentation.search.e";
      public static String notification = "co.talvelin.dvgdi.presentation.notification.j";
      public static String home = "co.talvelin.dvgdi.presentation.home.y0";
      public static String personalDetails = "co.talvelin.dvgdi.presentation.personal_details.j";
      public static String test = "co.talvelin.dvgdi.presentation.product.test_series.x1";
      public static String studyMaterial = "co.talvelin.dvgdi.presentation.studyMaterial.k";
      public static String productDetails = "co.talvelin.dvgdi.presentation.product.details.q1";
      public static String liveClass = "co.talvelin.dvgdi.presentation.liveClass.d";
      public static String rewards = "co.talvelin.dvgdi.presentation.referAndEarn.rewards.i";
      public static String currentAffairs = "co.talvelin.dvgdi.presentation.currentAffairs.k";
      public static String paymentSummary = "co.talvelin.dvgdi.presentation.payment.z";
      public static String referPage = "co.talvelin.dvgdi.presentation.referAndEarn.referPage.l";
      public static String courseContent = "co.talvelin.dvgdi.presentation.product.content.h0";
      public static String purchases = "co.talvelin.dvgdi.presentation.purchases.k";
      public static String offlineContent = "co.talvelin.dvgdi.presentation.product.content.s";
      public static String coupon = "co.talvelin.dvgdi.presentation.coupon.c";
      public static String testSeries = "co.talvelin.dvgdi.presentation.product.test_series.k1";
    }
  }

  /**
   * One per fragment instance. Its injectors mirror the activity ones and hand every fragment the
   * same FirebaseRemoteConfig.
   */
  public static final class FragmentComponentImpl extends AppFragmentComponent {
    public final FragmentComponentImpl fragmentComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
        Fragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    public final PaymentOptionsFragment injectPaymentOptionsFragment2(PaymentOptionsFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final TestSeriesFragment injectTestSeriesFragment2(TestSeriesFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final TransactionHistoryFragment injectTransactionHistoryFragment2(TransactionHistoryFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory, so a fragment and its activity resolve view
      // models against the same key map and the same retained component.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectCurrentAffairsFragment(CurrentAffairsFragment fragment) {
      injectCurrentAffairsFragment2(fragment);
    }

    @Override
    public void injectPaymentOptionsFragment(PaymentOptionsFragment fragment) {
      injectPaymentOptionsFragment2(fragment);
    }

    @Override
    public void injectPaymentGatewayFragment(PaymentGatewayFragment fragment) {
      injectPaymentGatewayFragment2(fragment);
    }

    @Override
    public void injectProductListFragment(ProductListFragment fragment) {
      injectProductListFragment2(fragment);
    }

    @Override
    public void injectLiveClassFragment(LiveClassFragment fragment) {
      injectLiveClassFragment2(fragment);
    }

    @Override
    public void injectCurrentAffairsListFragment(CurrentAffairsListFragment fragment) {
      injectCurrentAffairsListFragment2(fragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      injectHomeFragment2(fragment);
    }

    @Override
    public void injectDownloadFragment(DownloadFragment fragment) {
      injectDownloadFragment2(fragment);
    }

    @Override
    public void injectProductOverviewFragment(ProductOverviewFragment fragment) {
      injectProductOverviewFragment2(fragment);
    }

    @Override
    public void injectContentFragment(ContentFragment fragment) {
      injectContentFragment2(fragment);
    }

    @Override
    public void injectTestSeriesFragment(TestSeriesFragment fragment) {
      injectTestSeriesFragment2(fragment);
    }

    @Override
    public void injectMyPurchasesFragment(MyPurchasesFragment fragment) {
      injectMyPurchasesFragment2(fragment);
    }

    @Override
    public void injectPaymentDetailsFragment(PaymentDetailsFragment fragment) {
      injectPaymentDetailsFragment2(fragment);
    }

    @Override
    public void injectTransactionHistoryFragment(TransactionHistoryFragment fragment) {
      injectTransactionHistoryFragment2(fragment);
    }

    public final CurrentAffairsListFragment injectCurrentAffairsListFragment2(CurrentAffairsListFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final ProductListFragment injectProductListFragment2(ProductListFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final ContentFragment injectContentFragment2(ContentFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final CurrentAffairsFragment injectCurrentAffairsFragment2(CurrentAffairsFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final DownloadFragment injectDownloadFragment2(DownloadFragment fragment) {
      // Goes through DownloadFragmentInjector instead of BaseFragmentInjector, but still receives
      // the shared FirebaseRemoteConfig.
      DownloadFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final HomeFragment injectHomeFragment2(HomeFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final LiveClassFragment injectLiveClassFragment2(LiveClassFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final MyPurchasesFragment injectMyPurchasesFragment2(MyPurchasesFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final ProductOverviewFragment injectProductOverviewFragment2(ProductOverviewFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final PaymentGatewayFragment injectPaymentGatewayFragment2(PaymentGatewayFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }

    public final PaymentDetailsFragment injectPaymentDetailsFragment2(PaymentDetailsFragment fragment) {
      BaseFragmentInjector.injectRemoteConfig(fragment, (FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfigProvider.get());
      return fragment;
    }
  }

  /**
   * Needs exactly one Service before build().
   */
  public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public Service service;

    public final AppComponentImpl appComponentImpl;

    public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppServiceComponent build() {
      // Throws IllegalStateException if service(...) was never called. The field is kept, so
      // calling build() again gives a second component for the same service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null service is rejected here with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both the handle and the lifecycle are required. They are checked only at build(), not when
   * they are set.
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
    public AppViewModelComponent build() {
      // The checks run in field order, so if both values are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The new component captures this builder's handle. Reusing the builder hands the same
      // handle to a second component.
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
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
   * Requires a Fragment. The activity and retained components are fixed when the builder is
   * constructed.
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
    public AppFragmentComponent build() {
      // Throws IllegalStateException if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Requires an Activity. The retained component is fixed when the builder is constructed.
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
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Throws IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Requires a SavedStateHandleHolder before build().
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppActivityRetainedComponent build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
