/*
 * A plain View whose outline is a rounded rectangle sized to the view, with its drawing clipped to
 * that outline.
 */
package com.ixberia.sdk;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The loading overlay's box: its background, colour and alpha set by AppUtils, drawn with rounded
 * corners.
 */
public class CornerView extends View {
	private static final int CORNER_DP = 10;

	public CornerView(Context context) {
		super(context);
		// 10 dp in pixels, e.g. 30 px at density 3.
		final float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
			}
		});
		// Without this the outline only shapes shadows, and the corners stay square.
		setClipToOutline(true);
	}
}
