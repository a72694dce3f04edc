/*
 * Abstract class with no members, so it provides nothing to inherit.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public abstract class EmptyTestSeriesBase {}
