/*
 * Draws a three-quarter white ring in a 36 dp square. Once start() is called, the ring spins about
 * its centre once a second without end.
 */
package com.ixberia.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The loading overlay's spinner: an open white ring that start() sets turning.
 */
public class LoadingView extends View {
	private static final int SIZE_DP = 36;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ring = new RectF();
	private final int size;

	public LoadingView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		// 36 dp in whole pixels, e.g. 108 at density 3.
		size = (int) (SIZE_DP * density);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always asks for size by size.
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by the stroke width so that the stroke, which is drawn centred on the path, is not
		// cut off at the view's edges.
		float inset = paint.getStrokeWidth();
		ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(ring, 0, 270, false, paint);
	}

	public void start() {
		RotateAnimation rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		// Linear interpolation keeps the speed constant, so the repeats join without a visible
		// pause.
		rotate.setInterpolator(new LinearInterpolator());
		startAnimation(rotate);
	}
}
