/*
 * Callback interface with a single method, onLaterClicked, for whoever implements it.
 */
package com.valdalor.videoreverse.features.mainn;

public interface ExitAppListener {
    void onLaterClicked();
}
