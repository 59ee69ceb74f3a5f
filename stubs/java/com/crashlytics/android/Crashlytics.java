/*
 * Stand-in for Crashlytics (not served by any registry): a Fabric kit that reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * An empty kit that reports no crashes, unlike Crashlytics, which sends crash reports.
 */
public class Crashlytics extends Kit {
}
