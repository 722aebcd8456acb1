// Stand-in for com.wonderkiln.camerakit.CameraKitEventCallback (CameraKit 0.13, not served here).
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
	void callback(T event);
}
