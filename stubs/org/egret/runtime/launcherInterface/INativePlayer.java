/*
 * Stand-in for the Egret runtime's player interface: only the external-interface callback that
 * the project implements.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
