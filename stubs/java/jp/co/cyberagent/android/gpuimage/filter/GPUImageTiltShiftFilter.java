// Stand-in for the tilt-shift filter that the app's GPUImage build has and the served
// jp.co.cyberagent.android:gpuimage 2.1.0 lacks. Mode 0 leaves the picture sharp; mode 1 blurs
// outside a circle, mode 2 outside a band through the point, turned by the rotation (radians).
// The point is in texture coordinates (0 to 1), the radius a fraction of the picture.
package jp.co.cyberagent.android.gpuimage.filter;

import android.opengl.GLES20;

public class GPUImageTiltShiftFilter extends GPUImageFilter {
	public static final String TILT_SHIFT_FRAGMENT_SHADER = ""
			+ "varying highp vec2 textureCoordinate;\n"
			+ "uniform sampler2D inputImageTexture;\n"
			+ "uniform highp float mode;\n"
			+ "uniform highp float excludeCircleRadius;\n"
			+ "uniform highp vec2 excludeCirclePoint;\n"
			+ "uniform highp float rotation;\n"
			+ "uniform highp vec2 texelStep;\n"
			+ "const highp float blurFade = 0.1;\n"
			+ "void main()\n"
			+ "{\n"
			+ "    lowp vec4 sharp = texture2D(inputImageTexture, textureCoordinate);\n"
			+ "    if (mode < 0.5) {\n"
			+ "        gl_FragColor = sharp;\n"
			+ "        return;\n"
			+ "    }\n"
			+ "    lowp vec4 blurred = vec4(0.0);\n"
			+ "    for (int x = -2; x <= 2; x++) {\n"
			+ "        for (int y = -2; y <= 2; y++) {\n"
			+ "            blurred += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texelStep);\n"
			+ "        }\n"
			+ "    }\n"
			+ "    blurred /= 25.0;\n"
			+ "    highp vec2 d = textureCoordinate - excludeCirclePoint;\n"
			+ "    highp float dist = mode < 1.5 ? length(d) : abs(dot(d, vec2(-sin(rotation), cos(rotation))));\n"
			+ "    gl_FragColor = mix(sharp, blurred, smoothstep(excludeCircleRadius, excludeCircleRadius + blurFade, dist));\n"
			+ "}";

	private final int mode;
	private float excludeCircleRadius = 0.25f;
	private float[] excludeCirclePoint = {0.5f, 0.5f};
	private float rotation;

	private int modeLocation;
	private int radiusLocation;
	private int pointLocation;
	private int rotationLocation;
	private int texelStepLocation;

	public GPUImageTiltShiftFilter(int mode) {
		super(NO_FILTER_VERTEX_SHADER, TILT_SHIFT_FRAGMENT_SHADER);
		this.mode = mode;
	}

	@Override
	public void onInit() {
		super.onInit();
		modeLocation = GLES20.glGetUniformLocation(getProgram(), "mode");
		radiusLocation = GLES20.glGetUniformLocation(getProgram(), "excludeCircleRadius");
		pointLocation = GLES20.glGetUniformLocation(getProgram(), "excludeCirclePoint");
		rotationLocation = GLES20.glGetUniformLocation(getProgram(), "rotation");
		texelStepLocation = GLES20.glGetUniformLocation(getProgram(), "texelStep");
	}

	@Override
	public void onInitialized() {
		super.onInitialized();
		setFloat(modeLocation, mode);
		setExcludeCircleRadius(excludeCircleRadius);
		setExcludeCirclePoint(excludeCirclePoint);
		setRotation(rotation);
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		super.onOutputSizeChanged(width, height);
		setFloatVec2(texelStepLocation, new float[]{2.0f / Math.max(width, 1), 2.0f / Math.max(height, 1)});
	}

	public void setExcludeCircleRadius(float radius) {
		excludeCircleRadius = radius;
		setFloat(radiusLocation, radius);
	}

	public void setExcludeCirclePoint(float[] point) {
		excludeCirclePoint = point;
		setFloatVec2(pointLocation, point);
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		setFloat(rotationLocation, rotation);
	}
}
