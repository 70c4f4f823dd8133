package a5game.common;

import a5game.motion.XSprite;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;

/**
 * An image button placed by its top-left corner. A touch down inside its touch range presses it, and
 * the touch up inside clicks it; the listener hears of the click on the button's next cycle(). A
 * disabled button takes no touch.
 */
public class XButton extends XSprite {
	private static final LightingColorFilter PRESSED = new LightingColorFilter(0xFF808080, 0);

	private XActionListener listener;
	private float range_x, range_y, range_w, range_h;
	private boolean enable = true;
	private boolean pressed, clicked;

	public XButton(String image) {
		super(image);
		setAnchorPoint(0, 0);
		setTouchRange(0, 0, width, height);
	}

	public static XButton createImgsButton(String image) {
		return new XButton(image);
	}

	public void setActionListener(XActionListener listener) {
		this.listener = listener;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		pressed = false;
	}

	/** The touch range in the button's own coordinates, (0, 0) at its top-left. */
	public void setTouchRange(float x, float y, float width, float height) {
		range_x = x;
		range_y = y;
		range_w = width;
		range_h = height;
	}

	/** A touch range of the button's size times scale, around its centre. */
	public void setTouchRangeScale(float scale) {
		setTouchRange(width * (1 - scale) * 0.5f, height * (1 - scale) * 0.5f, width * scale, height * scale);
	}

	public boolean handleEvent(XMotionEvent event) {
		if (!enable || !visible) {
			return false;
		}
		float[] p = toLocal(event.getX(), event.getY());
		boolean inside = p[0] >= range_x && p[0] <= range_x + range_w && p[1] >= range_y && p[1] <= range_y + range_h;
		if (event.getAction() == XMotionEvent.ACTION_DOWN) {
			pressed = inside;
			return inside;
		}
		if (!pressed) {
			return false;
		}
		if (event.getAction() == XMotionEvent.ACTION_UP) {
			pressed = false;
			clicked = inside;
		}
		return true;
	}

	public void cycle() {
		if (clicked) {
			clicked = false;
			if (listener != null) {
				listener.actionPerformed(new XActionEvent(this));
			}
		}
	}

	protected void drawSelf(Canvas canvas) {
		paint.setAlpha(enable ? 255 : 90);
		paint.setColorFilter(pressed ? PRESSED : null);
		super.drawSelf(canvas);
	}
}
