package com.tortezo.animauxquizz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Roue de progression du minuteur : un arc de 0 à 360 degrés, dessiné depuis le haut.
 */
public class ProgressWheel extends View {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setStyle(Paint.Style.STROKE);
		// 8 dp in pixels, e.g. 16 px at density 2.
		barPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		invalidate();
	}

	/**
	 * @param degrees l'angle de l'arc, de 0 à 360
	 */
	public void setProgress(int degrees) {
		progress = degrees;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on the arc's path, so insetting the box by half its width keeps
		// the whole bar inside the view.
		float half = barPaint.getStrokeWidth() / 2;
		bounds.set(half, half, getWidth() - half, getHeight() - half);
		// -90 starts the arc at the top, and a sweep of 360 closes the ring.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
	}
}
