/*
 * An abstract class that declares no fields, methods or constructors.
 */
package co.talvelin.dvgdi.data.worker;

public abstract class WorkResultHolder {
}
