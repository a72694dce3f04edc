/*
 * Empty abstract class that declares no members and is never instantiated directly.
 */
package co.talvelin.app;

public abstract class GeneratedComponentHolder {}
