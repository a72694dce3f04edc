/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package co.talvelin.dvgdi.data.receiver;

public abstract class ReceiverHelper {
}
