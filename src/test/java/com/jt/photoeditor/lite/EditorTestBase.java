/*
 * Every helper ends by idling the main looper, so queued work such as browser listings and dialog
 * results has run before the next step. Dialogs are found through Robolectric's record of shown
 * dialogs. Test pictures are written as PNG files, by default under the storage root.
 */
package com.jt.photoeditor.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.jt.photoeditor.lite.FileBrowser.FileBrowserDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts PhotoEditorAct with external storage mounted, and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
	PhotoEditorAct act;
	File sd;

	@Before
	public void start() {
		// The state is set before the storage directory is read and the activity is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sd = Environment.getExternalStorageDirectory();
		act = Robolectric.buildActivity(PhotoEditorAct.class).setup().get();
	}

	void idle() {
		// Runs main-looper work that falls due within the next second, delayed posts included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	void click(int... ids) {
		for (int id : ids) {
			act.findViewById(id).performClick();
			idle();
		}
	}

	static File picture(File dir, String name, int w, int h, int color) throws Exception {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(color);
		return write(bmp, new File(dir, name));
	}

	static File write(Bitmap bmp, File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Quality 100 is passed, though PNG is lossless and ignores it.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/**
	 * Returns the last shown dialog of the type that is still showing, or null if there is none.
	 */
	static <T extends Dialog> T latest(Class<T> type) {
		T found = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
		return found;
	}

	/** The names the browser's grid shows, in order. */
	static List<String> names(FileBrowserDialog d) {
		GridView grid = d.findViewById(R.id.Browser_MainGrid);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.add(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
		return names;
	}

	void tap(FileBrowserDialog d, String name) {
		int i = names(d).indexOf(name);
		// An absent name clicks nothing but still idles.
		if (i >= 0) ((GridView) d.findViewById(R.id.Browser_MainGrid)).performItemClick(null, i, i);
		idle();
	}

	void press(Dialog d, int button) {
		((android.app.AlertDialog) d).getButton(button).performClick();
		idle();
	}

	/** File > Open, tap the picture, OK; returns the picture shown. */
	Bitmap open(File f) {
		click(R.id.LLFile, R.id.LLFileOpen);
		FileBrowserDialog d = latest(FileBrowserDialog.class);
		tap(d, f.getName());
		press(d, DialogInterface.BUTTON_POSITIVE);
		// The tests expect null here when loading fails.
		return act.imageViewMain.GetBitmap();
	}

	Bitmap openRed() throws Exception {
		return open(picture(sd, "red.png", 40, 20, Color.RED));
	}
}
