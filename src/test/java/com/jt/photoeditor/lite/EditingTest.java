/*
 * Checks the editing commands of PhotoEditorAct on a picture opened through the file browser. Each
 * test walks the toolbar to a command, moves dialog sliders or picks list items, and presses a
 * button. It then reads pixels of the bitmap the main view holds, where (20,10) lies in the brown
 * area. Other tests cover sending, the wallpaper, dragging, and commands tried with no picture or
 * no storage.
 */
package com.jt.photoeditor.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditingTest extends EditorTestBase {
	/**
	 * Each channel is a multiple of 17, so the colour is exact at four bits per channel.
	 */
	static final int BROWN = Color.rgb(102, 51, 17);

	/** A 40x20 brown picture with a blue 10x5 block at its top left. */
	Bitmap openPicture() throws Exception {
		Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(BROWN);
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 5; y++) bmp.setPixel(x, y, Color.BLUE);
		return open(write(bmp, new File(sd, "pic.png")));
	}

	/**
	 * Reads the view's current bitmap, so it sees any bitmap that an OK put in place.
	 */
	int pixel(int x, int y) {
		return act.imageViewMain.GetBitmap().getPixel(x, y);
	}

	<T extends Dialog> T menu(Class<T> type, int... ids) {
		// Clicks the ids in order, then returns the last shown dialog of that type that is still
		// showing.
		click(ids);
		return latest(type);
	}

	void slide(Dialog d, int seekBar, int progress) {
		((SeekBar) d.findViewById(seekBar)).setProgress(progress);
	}

	@Test
	public void brightnessOkReplacesPicture() throws Exception {
		openPicture();
		BrightnessDialog d = menu(BrightnessDialog.class, R.id.RLBrightness, R.id.LLBrightness);
		slide(d, R.id.BrightDlg_seekbarBrightness, 100);
		press(d, DialogInterface.BUTTON_POSITIVE);
		// Brightness 100 is expected to double each brown channel: 102, 51 and 17 become 204, 102
		// and 34.
		assertEquals(Color.rgb(204, 102, 34), pixel(20, 10));
	}

	@Test
	public void contrastOkReplacesPicture() throws Exception {
		openPicture();
		BrightnessDialog d = menu(BrightnessDialog.class, R.id.RLBrightness, R.id.LLContrast);
		slide(d, R.id.BrightDlg_seekbarContrast, 50);
		press(d, DialogInterface.BUTTON_POSITIVE);
		// Contrast 50 spreads the channels apart: red clips at 255 while blue drops to 11.
		assertEquals(Color.rgb(255, 113, 11), pixel(20, 10));
	}

	@Test
	public void cancelKeepsPicture() throws Exception {
		Bitmap before = openPicture();
		BrightnessDialog b = menu(BrightnessDialog.class, R.id.RLBrightness, R.id.LLBrightness);
		slide(b, R.id.BrightDlg_seekbarBrightness, 100);
		press(b, DialogInterface.BUTTON_NEGATIVE);
		ColorDialog c = menu(ColorDialog.class, R.id.RLBrightness, R.id.LLColor);
		slide(c, R.id.clrDlg_seekbarRed, 100);
		press(c, DialogInterface.BUTTON_NEGATIVE);
		// assertSame proves that both cancels left the same bitmap object in place, not a copy.
		assertSame(before, act.imageViewMain.GetBitmap());
		assertEquals(BROWN, pixel(20, 10));
	}

	@Test
	public void colorSlidersChangePreviewAndOkReplaces() throws Exception {
		openPicture();
		ColorDialog d = menu(ColorDialog.class, R.id.RLBrightness, R.id.LLColor);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(BROWN, pixel(20, 10));
		d = menu(ColorDialog.class, R.id.RLBrightness, R.id.LLColor);
		slide(d, R.id.clrDlg_seekbarGreen, 100);
		slide(d, R.id.clrDlg_seekbarBlue, 0);
		// The preview bitmap changes before OK. Green 100 gives 102, the same as red, and blue 0
		// gives 0.
		assertEquals(Color.rgb(102, 102, 0), d.mBitmapCopy.getPixel(20, 10));
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.rgb(102, 102, 0), pixel(20, 10));
		d = menu(ColorDialog.class, R.id.RLBrightness, R.id.LLColor);
		slide(d, R.id.clrDlg_seekbarAlpha, 50);
		press(d, DialogInterface.BUTTON_POSITIVE);
		int p = pixel(20, 10);
		// A tolerance of 9 allows for rounding; alpha slider 50 is expected to give about half of
		// 255.
		assertEquals(128, Color.alpha(p), 9);
		assertEquals(102, Color.red(p), 9);
		assertEquals(102, Color.green(p), 9);
		d = menu(ColorDialog.class, R.id.RLBrightness, R.id.LLColor);
		slide(d, R.id.clrDlg_seekbarRed, 51);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(128, Color.alpha(pixel(20, 10)), 9);
	}

	@Test
	public void hueRotatesChannels() throws Exception {
		openPicture();
		ColorDialog d = menu(ColorDialog.class, R.id.RLMore, R.id.RLEffects, R.id.LLHue);
		slide(d, R.id.clrDlg_seekbarRed, 100);
		press(d, DialogInterface.BUTTON_POSITIVE);
		// Hue 100 is expected to shift the channels: brown 102, 51, 17 becomes 51, 17, 102. Red
		// takes green's value, green takes blue's, and blue takes red's.
		assertEquals(Color.rgb(51, 17, 102), pixel(20, 10));
	}

	@Test
	public void saturationZeroIsGray() throws Exception {
		openPicture();
		ColorDialog d = menu(ColorDialog.class, R.id.RLMore, R.id.RLEffects, R.id.LLSaturation);
		slide(d, R.id.clrDlg_seekbarRed, 3);
		// Saturation 3 already lifts red above 102 in the preview; 0 then makes all three channels
		// equal.
		assertTrue(Color.red(d.mBitmapCopy.getPixel(20, 10)) > 102);
		slide(d, R.id.clrDlg_seekbarRed, 0);
		press(d, DialogInterface.BUTTON_POSITIVE);
		int p = pixel(20, 10);
		assertEquals(Color.red(p), Color.green(p));
		assertEquals(Color.green(p), Color.blue(p));
	}

	void choose(int item, int... ids) {
		click(ids);
		// Picks a list item of the latest alert dialog, then idles so its result is applied.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	@Test
	public void rotateTurnsPicture() throws Exception {
		openPicture();
		choose(0, R.id.RLMore, R.id.RLCrop, R.id.LLRotate);
		assertEquals(20, act.imageViewMain.GetBitmap().getWidth());
		// Item 0 turns the picture a quarter turn clockwise. The 40x20 picture becomes 20x40, and
		// the blue block moves to the top right, x 15 to 19.
		assertEquals(Color.BLUE, pixel(17, 2));
		assertEquals(BROWN, pixel(2, 2));
		// The toolbar stays on its second page, so RLMore is not clicked again. Two picks of item
		// 1 leave the blue block at the bottom left, where (2,35) lies.
		choose(1, R.id.RLCrop, R.id.LLRotate);
		choose(1, R.id.RLCrop, R.id.LLRotate);
		assertEquals(Color.BLUE, pixel(2, 35));
		assertTrue(act.imageViewMain.GetBitmap().isMutable());
	}

	@Test
	public void flipMirrorsPicture() throws Exception {
		openPicture();
		choose(0, R.id.RLMore, R.id.RLCrop, R.id.LLFlip);
		// Item 0 mirrors left to right, moving the block to x 30 to 39. Item 1 then mirrors top to
		// bottom, moving it to y 15 to 19.
		assertEquals(Color.BLUE, pixel(35, 2));
		choose(1, R.id.RLCrop, R.id.LLFlip);
		assertEquals(Color.BLUE, pixel(35, 17));
		assertEquals(BROWN, pixel(35, 2));
		assertTrue(act.imageViewMain.GetBitmap().isMutable());
	}

	@Test
	public void tintLaysPickedColourOver() throws Exception {
		openPicture();
		ColorPickerDialog d = menu(ColorPickerDialog.class, R.id.RLMore, R.id.RLEffects, R.id.LLTint);
		// Pressing OK without moving anything applies the colour the picker started with.
		press(d, DialogInterface.BUTTON_POSITIVE);
		// The picture is ARGB_4444, so each channel is rounded to a step of 17.
		int p = pixel(20, 10);
		assertEquals(102 * 185 / 255, Color.red(p), 9);
		assertEquals(17 * 185 / 255 + 70, Color.blue(p), 9);
		d = menu(ColorPickerDialog.class, R.id.RLEffects, R.id.LLTint);
		// BUTTON_NEGATIVE is the picker's Default button. The test expects a grey overlay on the
		// already tinted red.
		press(d, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Color.red(p) * 185 / 255 + Color.red(Color.GRAY) * 70 / 255, Color.red(pixel(20, 10)), 9);
	}

	@Test
	public void blackAndWhiteAsksFirst() throws Exception {
		openPicture();
		click(R.id.RLMore, R.id.RLEffects, R.id.LLBlackWhite);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(BROWN, pixel(20, 10));
		click(R.id.RLEffects, R.id.LLBlackWhite);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		int p = pixel(20, 10);
		assertNotEquals(BROWN, p);
		assertEquals(Color.red(p), Color.green(p));
		assertEquals(Color.green(p), Color.blue(p));
	}

	@Test
	public void sendWritesImageAndStartsSend() throws Exception {
		openPicture();
		click(R.id.RLMore, R.id.RLSend, R.id.LLSend);
		File f = new File(sd, "SentImages/image.png");
		assertEquals(40, BitmapFactory.decodeFile(f.getPath()).getWidth());
		Intent it = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, it.getAction());
		assertEquals("image/png", it.getType());
		assertEquals(Uri.fromFile(f), it.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void sendAndWallpaperNeedPictureAndStorage() throws Exception {
		click(R.id.RLMore, R.id.RLSend, R.id.LLSend);
		assertEquals("Please load Image.", ShadowToast.getTextOfLatestToast());
		click(R.id.RLSend, R.id.LLSetWallpaper);
		// Without a picture, both send and wallpaper show a toast, two in all.
		assertEquals(2, ShadowToast.shownToastCount());
		openPicture();
		// Storage is removed only after opening, so the storage check is the one reached.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(R.id.RLMore, R.id.RLSend, R.id.LLSend);
		assertEquals("Please Insert SDCard.", ShadowToast.getTextOfLatestToast());
		click(R.id.RLSend, R.id.LLSetWallpaper);
		assertEquals("Please Insert SDCard.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void setWallpaperUsesPicture() throws Exception {
		openPicture();
		click(R.id.RLMore, R.id.RLSend, R.id.LLSetWallpaper);
		assertTrue(new File(sd, "SentImages/image.png").exists());
		Bitmap wall = shadowOf(WallpaperManager.getInstance(act)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(40, wall.getWidth());
		assertEquals(Color.BLUE, wall.getPixel(2, 2));
	}

	@Test
	public void dragMovesPicture() throws Exception {
		openPicture();
		TouchImageView v = act.imageViewMain;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 15, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 25, 15, 0));
		Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(shot));
		// The drag moves 20 right and 10 down in total. Drawn at its own size, the picture leaves
		// (2,2) uncovered and transparent and covers (22,12) with the shifted blue block.
		assertEquals(0, Color.alpha(shot.getPixel(2, 2)));
		assertEquals(Color.BLUE, shot.getPixel(22, 12));
		assertEquals(BROWN, shot.getPixel(50, 25));
	}

	@Test
	public void editingWithoutPictureDoesNothing() {
		// Each command is clicked with no picture loaded; none of them may open a dialog or put a
		// bitmap in place.
		click(R.id.RLBrightness, R.id.LLBrightness, R.id.RLBrightness, R.id.LLContrast, R.id.RLBrightness, R.id.LLColor,
				R.id.LLFile, R.id.LLFileSave, R.id.RLMore, R.id.RLCrop, R.id.LLCrop, R.id.RLCrop, R.id.LLRotate,
				R.id.RLCrop, R.id.LLFlip, R.id.RLEffects, R.id.LLTint, R.id.RLEffects, R.id.LLHue,
				R.id.RLEffects, R.id.LLSaturation, R.id.RLEffects, R.id.LLBlackWhite);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(act.imageViewMain.GetBitmap());
	}
}
