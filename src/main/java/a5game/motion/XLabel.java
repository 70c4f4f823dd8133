package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A line of text in the device font. The align argument places it on its position: LEFT by its left
 * edge, RIGHT by its right edge, anything else by its centre.
 */
public class XLabel extends XNode {
	public static final int LEFT = 4;
	public static final int RIGHT = 8;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	public XLabel(String text, int size, int align) {
		paint.setTextSize(size);
		paint.setColor(Color.WHITE);
		setAnchorPoint((align & RIGHT) != 0 ? 1.0f : (align & LEFT) != 0 ? 0.0f : 0.5f, 0.5f);
		setString(text);
	}

	public void setString(String text) {
		this.text = text;
		setContentSize(paint.measureText(text), paint.getFontSpacing());
	}

	public String getString() {
		return text;
	}

	protected void drawSelf(Canvas canvas) {
		canvas.drawText(text, 0, -paint.ascent(), paint);
	}
}
