/*
 * A shared callback that does nothing when invoked.
 */
package co.talvelin.dvgdi.presentation.product.details

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
