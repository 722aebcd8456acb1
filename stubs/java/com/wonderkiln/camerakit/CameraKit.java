// Stand-in for com.wonderkiln.camerakit.CameraKit (CameraKit 0.13, not served here): the constants
// the app sets on CameraView.
package com.wonderkiln.camerakit;

public class CameraKit {
	public static class Constants {
		public static final int FACING_BACK = 0;
		public static final int FACING_FRONT = 1;

		public static final int FLASH_OFF = 0;
		public static final int FLASH_ON = 1;
		public static final int FLASH_AUTO = 2;

		public static final int METHOD_STANDARD = 0;
	}
}
