package a5game.motion;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * A node of the scene tree. Its position is its anchor point in its parent's coordinates, and its
 * children are placed from that point. The scale applies around the position and to the children.
 */
public class XNode extends XMotionNode {
	protected XNode parent;
	protected final ArrayList<XNode> children = new ArrayList<XNode>();
	protected float width, height;
	protected float anchor_x = 0.5f, anchor_y = 0.5f;
	protected boolean visible = true;

	/** Builds the node's content; a plain node has none. */
	public void init() {
	}

	public void addChild(XNode child) {
		child.parent = this;
		children.add(child);
	}

	/** Detaches the node and cleans it up. */
	public void removeFromParent() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		cleanup();
	}

	public void cleanup() {
		for (XNode child : new ArrayList<XNode>(children)) {
			child.cleanup();
		}
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAnchorPoint(float x, float y) {
		anchor_x = x;
		anchor_y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void draw(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(pos_x, pos_y);
		canvas.scale(scale_x, scale_y);
		canvas.save();
		canvas.translate(-anchor_x * width, -anchor_y * height);
		drawSelf(canvas);
		canvas.restore();
		for (XNode child : children) {
			child.draw(canvas);
		}
		canvas.restore();
	}

	/** Draws the node's own content with its top-left at (0, 0). */
	protected void drawSelf(Canvas canvas) {
	}

	/** Turns a point of the design screen into this node's content coordinates, (0, 0) at its top-left. */
	protected float[] toLocal(float x, float y) {
		if (parent != null) {
			float[] p = parent.toLocal(x, y);
			x = p[0] - parent.anchor_x * parent.width;
			y = p[1] - parent.anchor_y * parent.height;
		}
		return new float[] { (x - pos_x) / scale_x + anchor_x * width, (y - pos_y) / scale_y + anchor_y * height };
	}
}
