/*
 * An empty class with only a public no-argument constructor.
 */
package com.evrivik.sa.presenter;

public class PresenterRoot {
    public PresenterRoot() {
    }
}
