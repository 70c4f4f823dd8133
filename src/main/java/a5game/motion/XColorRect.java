package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle of one ARGB colour, placed by its top-left corner.
 */
public class XColorRect extends XNode {
	private final Paint paint = new Paint();

	public XColorRect(int x, int y, int width, int height, int argb) {
		setAnchorPoint(0, 0);
		setPos(x, y);
		setContentSize(width, height);
		paint.setColor(argb);
	}

	public void setAlpha(float alpha) {
		paint.setAlpha((int) (alpha * 255));
	}

	protected void drawSelf(Canvas canvas) {
		canvas.drawRect(0, 0, width, height, paint);
	}
}
