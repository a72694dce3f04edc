/*
 * Injection entry point that Hilt_TransactionHistoryFragment calls on the generated component.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.transactionHistory;

public interface TransactionHistoryFragmentComponent {
  void inject(TransactionHistoryFragment fragment);
}
