package co.talvelin.app;

import co.talvelin.dvgdi.presentation.CurrentAffairsAddActivityInjector;
import co.talvelin.dvgdi.presentation.address.AddressActivityInjector;
import co.talvelin.dvgdi.presentation.books.BooksActivityInjector;
import co.talvelin.dvgdi.presentation.categories.CategoryActivityInjector;
import co.talvelin.dvgdi.presentation.contact_us.ContactUsActivityInjector;
import co.talvelin.dvgdi.presentation.coupon.CouponActivityInjector;
import co.talvelin.dvgdi.presentation.course.CourseActivityInjector;
import co.talvelin.dvgdi.presentation.currentAffairs.details.CurrentAffairsDetailActivityInjector;
import co.talvelin.app.presentation.dashboard.DashboardActivityInjector;
import co.talvelin.livestream.presentation.liveClass.LiveClassActivityInjector;
import co.talvelin.dvgdi.presentation.login.LoginActivityInjector;
import co.talvelin.dvgdi.presentation.noInternet.NoInternetActivityInjector;
import co.talvelin.dvgdi.presentation.notification.NotificationActivityInjector;
import co.talvelin.dvgdi.presentation.payment.PaymentActivityInjector;
import co.talvelin.dvgdi.presentation.payment.PaymentDetailActivityInjector;
import co.talvelin.dvgdi.presentation.payment.PaymentSuccessActivityInjector;
import co.talvelin.dvgdi.presentation.payment.PaymentSuccessMobileActivityInjector;
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivityInjector;
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfTestPaperActivityInjector;
import co.talvelin.dvgdi.presentation.product.details.ProductActivityInjector;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivityInjector;
import co.talvelin.dvgdi.presentation.product.test_series.OldTestSeriesActivityInjector;
import co.talvelin.dvgdi.presentation.product.test_series.ProductTestSeriesActivityInjector;
import co.talvelin.dvgdi.presentation.product.test_series.ProductTestSeriesDetailsActivityInjector;
import co.talvelin.dvgdi.presentation.product.test_series.ProductTestSeriesSubjectActivityInjector;
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferPageActivityInjector;
import co.talvelin.dvgdi.presentation.referAndEarn.rewards.RewardsActivityInjector;
import co.talvelin.dvgdi.presentation.search.SearchActivityInjector;
import co.talvelin.dvgdi.presentation.settings.SettingsActivityInjector;
import co.talvelin.dvgdi.presentation.splash.SplashActivityInjector;
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialActivityInjector;

/**
 * One component type implements every activity injector listed here, so the same object can be
 * cast to any of them. An activity whose injector interface is missing from this list cannot be
 * cast from this type. Adding a new injected activity therefore means adding its injector here as
 * well. The list draws on the dvgdi, app and livestream packages alike, and the order of the list
 * has no effect. The trailing library interfaces give the component its framework roles. Removing
 * any entry from the list drops that role or activity from injection without touching other
 * entries.
 */
public abstract class AppComponentBase implements
        CurrentAffairsAddActivityInjector,
        AddressActivityInjector,
        BooksActivityInjector,
        CategoryActivityInjector,
        ContactUsActivityInjector,
        CouponActivityInjector,
        CourseActivityInjector,
        CurrentAffairsDetailActivityInjector,
        DashboardActivityInjector,
        LiveClassActivityInjector,
        LoginActivityInjector,
        NoInternetActivityInjector,
        NotificationActivityInjector,
        PaymentActivityInjector,
        PaymentDetailActivityInjector,
        PaymentSuccessActivityInjector,
        PaymentSuccessMobileActivityInjector,
        PersonalDetailsActivityInjector,
        PdfTestPaperActivityInjector,
        ProductActivityInjector,
        ProductDetailsActivityInjector,
        ProductTestSeriesActivityInjector,
        OldTestSeriesActivityInjector,
        ProductTestSeriesDetailsActivityInjector,
        ProductTestSeriesSubjectActivityInjector,
        ReferPageActivityInjector,
        RewardsActivityInjector,
        SearchActivityInjector,
        SettingsActivityInjector,
        SplashActivityInjector,
        StudyMaterialActivityInjector,
        dagger.hilt.android.components.a_2,
        dagger.hilt.android.internal.lifecycle.a_2.a_3,
        dagger.hilt.android.internal.managers.f.a_2,
        dagger.hilt.internal.a_2 {
}
