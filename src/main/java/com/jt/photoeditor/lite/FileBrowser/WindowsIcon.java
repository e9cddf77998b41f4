package com.jt.photoeditor.lite.FileBrowser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A cell of the browser grid: an icon above the file's name.
 */
public class WindowsIcon extends TextView {

	public WindowsIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void SetIconResourceID(int id) {
		setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
	}

	/**
	 * A selected cell is marked light blue; the name stays readable in black.
	 */
	public void Selection(boolean selected) {
		setBackgroundColor(selected ? Color.rgb(170, 210, 255) : Color.TRANSPARENT);
	}
}
