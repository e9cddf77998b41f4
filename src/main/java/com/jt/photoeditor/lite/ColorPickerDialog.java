/*
 * Builds an AlertDialog whose view stacks an 80-pixel swatch over three seek bars that run from 0
 * to 255. The bars start at the initial colour's red, green and blue. Any slider move rebuilds
 * mColor from all three bars and repaints the swatch, and both buttons report to the listener with
 * the caller's key.
 */
package com.jt.photoeditor.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with red, green and blue sliders over a swatch that shows it. OK hands the
 * colour shown to the listener; Default hands the default colour.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnColorChangedListener {
		void colorChanged(String key, int color);
	}

	private SeekBar[] mSeekBars = new SeekBar[3];
	private View mSwatch;
	/**
	 * Starts as initialColor, alpha included. After any slider move it is opaque, since Color.rgb
	 * sets alpha to 255.
	 */
	int mColor;

	public ColorPickerDialog(Context context, final OnColorChangedListener listener, final String key, int initialColor, final int defaultColor) {
		super(context);
		mColor = initialColor;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mSwatch = new View(context);
		mSwatch.setBackgroundColor(initialColor);
		layout.addView(mSwatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
		int[] start = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
		for(int i=0;i<3;i++) {
			mSeekBars[i] = new SeekBar(context);
			mSeekBars[i].setMax(255);
			mSeekBars[i].setProgress(start[i]);
			layout.addView(mSeekBars[i]);
		}
		// Listeners are attached only after every bar exists and holds its start value. Attached
		// inside the first loop, setProgress would call onProgressChanged while later bars are
		// still null.
		for(SeekBar sb : mSeekBars)
			sb.setOnSeekBarChangeListener(this);
		setTitle("Pick a Color");
		setView(layout);
		setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.colorChanged(key, mColor);
			}
		});
		// setButton2 fills the negative button, so pressing BUTTON_NEGATIVE sends defaultColor.
		setButton2("Default", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.colorChanged(key, defaultColor);
			}
		});
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		mColor = Color.rgb(mSeekBars[0].getProgress(), mSeekBars[1].getProgress(), mSeekBars[2].getProgress());
		mSwatch.setBackgroundColor(mColor);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
