/*
 * Empty abstract class with no members, usable only as a base type.
 */
package co.talvelin.dvgdi.common.utils;

public abstract class BaseMarker {
}
