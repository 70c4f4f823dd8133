package a5game.common;

import java.util.ArrayList;

public class XButtonGroup {
	private final ArrayList<XButton> buttons = new ArrayList<XButton>();

	public void addButton(XButton button) {
		buttons.add(button);
	}

	public void setEnableOnAllButtons(boolean enable) {
		for (XButton button : buttons) {
			button.setEnable(enable);
		}
	}

	public void cycle() {
		for (XButton button : buttons) {
			button.cycle();
		}
	}

	/** Hands the event to the buttons in turn; true when one took it. */
	public boolean handleEvent(XMotionEvent event) {
		for (XButton button : buttons) {
			if (button.handleEvent(event)) {
				return true;
			}
		}
		return false;
	}
}
