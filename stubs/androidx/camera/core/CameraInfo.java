// Stand-in for CameraX's CameraInfo (device stand-in: no camera here).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
