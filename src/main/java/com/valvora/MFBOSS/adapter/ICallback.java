package com.valvora.MFBOSS.adapter;

/**
 * Told by a download when it has finished, so the list can reload its rows.
 */
public interface ICallback {
    void callback();
}
