/*
 * Gathers the fragment-level injector and component interfaces of the current-affairs, download,
 * home, payment, product, purchases and transaction-history screens into one abstract class. They
 * sit beside Hilt's FragmentComponent and the fragment entry point of DefaultViewModelFactories.
 * The class has no body, so every interface method must come from a concrete subclass.
 */
package co.talvelin.app;

import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsComponent;
import co.talvelin.dvgdi.presentation.currentAffairs.CurrentAffairsInjector;
import co.talvelin.dvgdi.presentation.download.DownloadFragmentInjector;
import co.talvelin.dvgdi.presentation.home.HomeFragmentInjector;
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentGatewayFragmentInjector;
import co.talvelin.dvgdi.presentation.payment.fragments.HiltPaymentFragmentInjector;
import co.talvelin.dvgdi.presentation.payment.fragments.HiltPaymentFragmentHostInjector;
import co.talvelin.dvgdi.presentation.product.content.ContentFragmentInjector;
import co.talvelin.dvgdi.presentation.product.live_class.LiveClassInjector;
import co.talvelin.dvgdi.presentation.product.test_series.FragmentEntryPoint;
import co.talvelin.dvgdi.presentation.product.list_of_products.ProductListInjector;
import co.talvelin.dvgdi.presentation.product.overview.ProductOverviewInjector;
import co.talvelin.dvgdi.presentation.purchases.PurchasesFragmentComponent;
import co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory.TransactionHistoryFragmentComponent;

/**
 * A fragment reaches its injection method by casting the shared component object to its interface.
 * Adding a fragment means adding its interface here, and injection method signatures must not
 * clash across the list.
 */
public abstract class FragmentComponentBase implements
        CurrentAffairsComponent,
        CurrentAffairsInjector,
        DownloadFragmentInjector,
        HomeFragmentInjector,
        PaymentGatewayFragmentInjector,
        HiltPaymentFragmentInjector,
        HiltPaymentFragmentHostInjector,
        ContentFragmentInjector,
        ProductListInjector,
        LiveClassInjector,
        ProductOverviewInjector,
        FragmentEntryPoint,
        PurchasesFragmentComponent,
        TransactionHistoryFragmentComponent,

        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
