package com.valdalor.videoreverse.data.model.event;

/**
 * Sticky EventBus event carrying a chosen video's path and the mode it is to be edited in.
 */
public class VideoEvent {
    public final int mode;
    public final String path;

    public VideoEvent(int mode, String path) {
        this.mode = mode;
        this.path = path;
    }
}
