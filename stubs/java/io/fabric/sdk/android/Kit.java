/*
 * Stand-in for Fabric's Kit (not served by any registry): the base class of what Fabric.with
 * starts; it reports nothing anywhere.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
