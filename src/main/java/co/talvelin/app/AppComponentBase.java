/*
 * Gathers the per-screen injector, component, entry-point and host interfaces of the app's
 * activities into one abstract class. Alongside them it carries Hilt's ActivityComponent, the
 * activity entry point of DefaultViewModelFactories and the fragment component builder entry
 * point. The class holds no state and no code, so a concrete subclass must supply every method
 * these interfaces declare. Any screen's injection method is reached by casting the one component
 * object to the matching interface.
 */
package co.talvelin.app;

import co.talvelin.dvgdi.presentation.OfflineDownloadActivityInjector;
import co.talvelin.dvgdi.presentation.address.AddressActivityInjector;
import co.talvelin.dvgdi.presentation.books.BooksActivityInjector;
import co.talvelin.dvgdi.presentation.categories.CategoriesActivityInjector;
import co.talvelin.dvgdi.presentation.contact_us.ContactUsActivityInjector;
import co.talvelin.dvgdi.presentation.coupon.CouponsActivityInjector;
import co.talvelin.dvgdi.presentation.course.ExploreCourseInjector;
import co.talvelin.dvgdi.presentation.currentAffairs.details.AffairsViewDetailsInjector;
import co.talvelin.app.presentation.dashboard.MainActivityInjector;
import co.talvelin.livestream.presentation.liveClass.LiveClassActivityInjector;
import co.talvelin.dvgdi.presentation.login.LoginActivityInjector;
import co.talvelin.dvgdi.presentation.noInternet.NoInternetActivityInjector;
import co.talvelin.dvgdi.presentation.notification.NotificationActivityInjector;
import co.talvelin.dvgdi.presentation.payment.PaymentSummaryComponent;
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsComponent;
import co.talvelin.dvgdi.presentation.payment.PaymentStatusComponent;
import co.talvelin.dvgdi.presentation.payment.PaymentUpiWaitingComponent;
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivityInjector;
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerInjector;
import co.talvelin.dvgdi.presentation.product.details.ContentActivityInjector;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsInjector;
import co.talvelin.dvgdi.presentation.product.test_series.TestSolutionEntryPoint;
import co.talvelin.dvgdi.presentation.product.test_series.TestActivityEntryPoint;
import co.talvelin.dvgdi.presentation.product.test_series.TestResultEntryPoint;
import co.talvelin.dvgdi.presentation.product.test_series.TestInstructionsEntryPoint;
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferAndEarnActivityComponent;
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivityComponent;
import co.talvelin.dvgdi.presentation.search.SearchActivityInjector;
import co.talvelin.dvgdi.presentation.settings.SettingsActivityInjector;
import co.talvelin.dvgdi.presentation.splash.SplashActivityInjector;
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsHost;

/**
 * Each interface added to this list becomes available on the same component object, so wiring in a
 * new screen means importing its interface and adding it here. If two listed interfaces declared a
 * method with the same name and parameters but different return types, the class would not
 * compile, so each screen's injection method needs a distinct signature. The interfaces come from
 * the dvgdi, app and livestream packages. The four payment components and the four test-series
 * entry points sit side by side.
 */
public abstract class AppComponentBase implements
        OfflineDownloadActivityInjector,
        AddressActivityInjector,
        BooksActivityInjector,
        CategoriesActivityInjector,
        ContactUsActivityInjector,
        CouponsActivityInjector,
        ExploreCourseInjector,
        AffairsViewDetailsInjector,
        MainActivityInjector,
        LiveClassActivityInjector,
        LoginActivityInjector,
        NoInternetActivityInjector,
        NotificationActivityInjector,
        PaymentSummaryComponent,
        PaymentDetailsComponent,
        PaymentStatusComponent,
        PaymentUpiWaitingComponent,
        PersonalDetailsActivityInjector,
        PdfViewerInjector,
        ContentActivityInjector,
        ProductDetailsInjector,
        TestActivityEntryPoint,
        TestSolutionEntryPoint,
        TestResultEntryPoint,
        TestInstructionsEntryPoint,
        ReferAndEarnActivityComponent,
        RewardsActivityComponent,
        SearchActivityInjector,
        SettingsActivityInjector,
        SplashActivityInjector,
        StudyMaterialsHost,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
