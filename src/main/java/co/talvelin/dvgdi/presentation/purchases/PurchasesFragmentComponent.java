/*
 * Injection entry point that Hilt_PurchasesFragment calls on the generated component.
 */
package co.talvelin.dvgdi.presentation.purchases;

public interface PurchasesFragmentComponent {
  void inject(MyPurchasesFragment fragment);
}
