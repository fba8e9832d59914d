/*
 * Host callbacks for library events: a chosen video, a scaling result, its progress and failure,
 * and showing or hiding a progress dialog.
 */
package com.valdalor.videoreverse.features.library;

import com.valdalor.videoreverse.data.model.response.VideoModel;

public interface VideoListener {
    void onVideoSelected(VideoModel video);

    void onVideoScaled(String path);

    void onVideoScaleProgress(int progress);

    void onVideoScaleFalure(String msg);

    void showProccessDialog();

    void hideProccessDialog();
}
