/*
 * Declares one no-argument, no-result method, so an action can be passed around as a callback or
 * lambda.
 */
package com.lanvivo.moksha.quiztruck;

public interface InterfaceCallback {
    public void call();
}
