/*
 * Three constants, SUCCESS, ERROR and LOADING, in that ordinal order.
 */
package co.talvelin.dvgdi.common.objects;

public enum Status2 {
    SUCCESS,
    ERROR,
    LOADING
}
