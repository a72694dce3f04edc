package co.talvelin.app;

import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsFragmentInjector;
import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsInjector;
import co.talvelin.dvgdi.presentation.download.DownloadFragmentInjector;
import co.talvelin.dvgdi.presentation.home.HomeFragmentInjector;
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentGatewayFragmentInjector;
import co.talvelin.dvgdi.presentation.payment.fragments.HiltPaymentFragmentInjector;
import co.talvelin.dvgdi.presentation.payment.fragments.HiltPaymentFragmentHostInjector;
import co.talvelin.dvgdi.presentation.product.content.ProductContentFragmentInjector;
import co.talvelin.dvgdi.presentation.product.live_class.ProductLiveClassFragmentInjector;
import co.talvelin.dvgdi.presentation.product.test_series.ProductTestSeriesFragmentInjector;
import co.talvelin.dvgdi.presentation.product.list_of_products.ProductListInjector;
import co.talvelin.dvgdi.presentation.product.overview.ProductOverviewFragmentInjector;
import co.talvelin.dvgdi.presentation.purchases.PurchasesFragmentInjector;
import co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory.TransactionHistoryFragmentInjector;

/**
 * One component type implements every fragment injector here, so the same object can be cast to
 * any of them. A fragment whose injector is not listed cannot be cast from this type. Payment has
 * three separate injectors, and each needs its own entry. The blank line separates app injectors
 * from library interfaces.
 */
public abstract class FragmentComponentBase implements
        CurrentAffairsFragmentInjector,
        CurrentAffairsInjector,
        DownloadFragmentInjector,
        HomeFragmentInjector,
        PaymentGatewayFragmentInjector,
        HiltPaymentFragmentInjector,
        HiltPaymentFragmentHostInjector,
        ProductContentFragmentInjector,
        ProductListInjector,
        ProductLiveClassFragmentInjector,
        ProductOverviewFragmentInjector,
        ProductTestSeriesFragmentInjector,
        PurchasesFragmentInjector,
        TransactionHistoryFragmentInjector,

        dagger.hilt.android.components.c,
        dagger.hilt.android.internal.lifecycle.a_2.b,
        dagger.hilt.internal.a_2 {
}
