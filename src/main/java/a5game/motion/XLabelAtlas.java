/*
 * Draws a string from a strip of glyphs: each character picks a cell by its offset from
 * first_char, and the label's width is the cell width times the text length.
 */
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

/**
 * Text drawn from an image that is a strip of cells, one glyph each, for consecutive characters
 * from firstChar.
 */
public class XLabelAtlas extends XSprite {
	private final int first_char;
	/**
	 * Integer division, so a 105-pixel strip of 10 cells gives 10-pixel cells and drops the
	 * remainder.
	 */
	private final int cell_width;
	private String text;

	public XLabelAtlas(int firstChar, String image, String text, int cells) {
		super(image);
		first_char = firstChar;
		cell_width = bitmap.getWidth() / cells;
		setString(text);
	}

	public void setString(String text) {
		this.text = text;
		setContentSize(cell_width * text.length(), bitmap.getHeight());
	}

	public String getString() {
		return text;
	}

	/**
	 * MULTIPLY tints the glyphs by argb.
	 */
	public void setColor(int argb) {
		paint.setColorFilter(new PorterDuffColorFilter(argb, PorterDuff.Mode.MULTIPLY));
	}

	protected void drawSelf(Canvas canvas) {
		for (int i = 0; i < text.length(); i++) {
			// With first_char 48, the character '7' (55) picks cell 7, whose source rect starts at
			// 7 * cell_width.
			int cell = text.charAt(i) - first_char;
			Rect src = new Rect(cell * cell_width, 0, (cell + 1) * cell_width, (int) height);
			Rect dst = new Rect(i * cell_width, 0, (i + 1) * cell_width, (int) height);
			canvas.drawBitmap(bitmap, src, dst, paint);
		}
	}
}
