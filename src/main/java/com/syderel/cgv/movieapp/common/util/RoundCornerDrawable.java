/*
 * Draws a rectangle inset from its bounds by a margin, filled with a solid colour or a bitmap,
 * with each corner chosen as rounded or square. onBoundsChange recomputes the inset rectangle and,
 * in bitmap mode, the shader matrix that stretches the bitmap's own inset area onto it. draw then
 * traces a closed path around that rectangle on every call. Rounded corners are quadratic curves
 * whose control point is the sharp corner, with the radius clamped to half the width and half the
 * height.
 */
package com.syderel.cgv.movieapp.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Round corner Drawable
 *
 */
public class RoundCornerDrawable extends Drawable {
    protected final float cornerRadius;
    protected final int margin;
    protected final RectF mRect = new RectF();
    /**
     * In bitmap mode this is the bitmap area inside the margin; for example, a 60x40 bitmap with
     * margin 4 gives (4,4,56,36). It is the source side of the shader matrix.
     */
    protected final RectF mBitmapRect;
    protected final boolean leftTopCorner, rightTopCorner, leftBottomCorner, rightBottomCorner;

    protected final Paint paint;
    /**
     * This stays null in colour mode, which tells onBoundsChange to skip the matrix.
     */
    protected BitmapShader bitmapShader;

    /**
     * 단색으로 채우며 모서리별로 round 여부를 지정한다
     */
    public RoundCornerDrawable(int color,
                               int width,
                               int height,
                               int cornerRadius, int margin,
                               boolean isLeftTopCorner, boolean isRightTopCorner, boolean isLeftBottomCorner, boolean isRightBottomCorner) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
        this.leftTopCorner = isLeftTopCorner;
        this.rightTopCorner = isRightTopCorner;
        this.leftBottomCorner = isLeftBottomCorner;
        this.rightBottomCorner = isRightBottomCorner;
        mBitmapRect = new RectF(margin, margin, width - margin, height - margin);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    /**
     * 비트맵으로 채우며 모서리별로 round 여부를 지정한다
     */
    public RoundCornerDrawable(Bitmap bitmap,
                               int cornerRadius, int margin,
                               boolean isLeftTopCorner, boolean isRightTopCorner, boolean isLeftBottomCorner, boolean isRightBottomCorner) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
        this.leftTopCorner = isLeftTopCorner;
        this.rightTopCorner = isRightTopCorner;
        this.leftBottomCorner = isLeftBottomCorner;
        this.rightBottomCorner = isRightBottomCorner;
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // mRect is the bounds inset by margin on every side, so it follows the bounds position.
        mRect.set(bounds.left + margin, bounds.top + margin, bounds.right - margin, bounds.bottom - margin);
        if (bitmapShader != null) {
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis independently, so aspect ratio is not kept. For example,
            // mapping (4,4,56,36) onto (4,4,204,104) scales x by 200/52 and y by 100/32.
            shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt from the current mRect on every draw.
        final Path mPath = new Path();

        float top = mRect.top;
        float left = mRect.left;
        float right = mRect.right;
        float bottom = mRect.bottom;
        float x = right - left;
        float y = bottom - top;
        float roundX = cornerRadius;
        float roundY = cornerRadius;
        // 코너부 radius는 뷰 절반 넓이를 넘을 수 없다
        if (roundX > x / 2f) {
            roundX = x / 2f;
        }
        // 코너부 radius는 뷰 절반 높이를 넘을 수 없다
        if (roundY > y / 2f) {
            roundY = y / 2f;
        }
        // w2 and h2 are the straight edge lengths between corners. For example, a 100x40 rect with
        // radius 30 gives roundX 30, roundY 20, w2 40 and h2 0, so the side edges are all curve.
        float w2 = x - roundX * 2f;
        float h2 = y - roundY * 2f;
        // 시작포인트로 이동
        mPath.moveTo(right, top + roundY);
        // 오른쪽윗 모서리를 완성한다
        if (rightTopCorner) {
            // 라운드코너일 경우
            mPath.rQuadTo(0, -roundY, -roundX, -roundY);
        } else {
            // 일반코너일 경우
            mPath.rLineTo(0, -roundY);
            // A square corner is two straight moves covering the same offset as the curve, so the
            // next segment starts from the same point either way.
            mPath.rLineTo(-roundX, 0);
        }
        // All moves are relative: top edge leftwards, down the left side, right along the bottom,
        // then up the right side. Horizontally, -roundX - w2 - roundX + roundX + w2 + roundX sums
        // to 0, returning to the start.
        mPath.rLineTo(-w2, 0);
        // 왼쪽윗 모서리를 완성한다
        if (leftTopCorner) {
            // 라운드코너일 경우
            mPath.rQuadTo(-roundX, 0, -roundX, roundY);
        } else {
            // 일반코너일 경우
            mPath.rLineTo(-roundX, 0);
            mPath.rLineTo(0, roundY);
        }
        mPath.rLineTo(0, h2);
        // 왼쪽아랫 모서리를 완성한다
        if (leftBottomCorner) {
            // 라운드코너일 경우
            mPath.rQuadTo(0, roundY, roundX, roundY);
        } else {
            // 일반코너일 경우
            mPath.rLineTo(0, roundY);
            mPath.rLineTo(roundX, 0);
        }
        mPath.rLineTo(w2, 0);
        // 오른쪽아랫 모서리를 완성한다
        if (rightBottomCorner) {
            // 라운드코너일 경우
            mPath.rQuadTo(roundX, 0, roundX, -roundY);
        } else {
            // 일반코너일 경우
            mPath.rLineTo(roundX, 0);
            mPath.rLineTo(0, -roundY);
        }
        mPath.rLineTo(0, -h2);
        // The last segment already ends at the start point, so close only marks the contour as
        // closed.
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha applies through the same paint in both colour and bitmap mode.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Areas outside the rounded corners and the margin are left undrawn, so the result is
        // reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
