/*
 * Draws a cached asset bitmap from the node's top-left, taking its content size from the bitmap.
 */
package a5game.motion;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An image from the assets, anchored at its centre.
 */
public class XSprite extends XNode {
	protected Bitmap bitmap;
	protected final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	/**
	 * A sprite built without an image has a null bitmap and zero size, and drawSelf then draws
	 * nothing.
	 */
	public XSprite() {
	}

	public XSprite(String image) {
		bitmap = XTextureCache.getInstance().getBitmap(image);
		setContentSize(bitmap.getWidth(), bitmap.getHeight());
	}

	protected void drawSelf(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}
}
