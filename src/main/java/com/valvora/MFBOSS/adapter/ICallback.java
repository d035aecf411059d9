package com.valvora.MFBOSS.adapter;

/**
 * Called back when a task the adapter started (e.g. a download) has finished.
 */
public interface ICallback {
    void callback();
}
