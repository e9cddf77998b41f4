/*
 * Checks the toolbar pages and the File menu: opening pictures, the browser's listing and
 * navigation, saving by file name, replacing files and the About popup. Files are made under the
 * storage root, and each step runs through the same clicks a user makes.
 */
package com.jt.photoeditor.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.photoeditor.lite.FileBrowser.FileBrowserDialog;
import com.jt.photoeditor.lite.FileBrowser.FileSaveDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

public class FileMenuTest extends EditorTestBase {

	int visibility(int id) {
		return act.findViewById(id).getVisibility();
	}

	@Test
	public void toolbarOpensOneSubMenuAndSwapsPages() {
		click(R.id.LLFile);
		assertEquals(View.VISIBLE, visibility(R.id.LLFileMenu));
		click(R.id.RLBrightness);
		assertEquals(View.VISIBLE, visibility(R.id.LLBrightnessMenu));
		// Opening one sub menu hides the other as INVISIBLE, so it keeps its space.
		assertEquals(View.INVISIBLE, visibility(R.id.LLFileMenu));
		click(R.id.RLMore);
		assertEquals(View.INVISIBLE, visibility(R.id.LLBrightnessMenu));
		// RLMore swaps toolbar pages: the page-one buttons go GONE and RLBack appears.
		assertEquals(View.GONE, visibility(R.id.LLFile));
		assertEquals(View.VISIBLE, visibility(R.id.RLBack));
		click(R.id.RLSend, R.id.RLEffects);
		assertEquals(View.VISIBLE, visibility(R.id.LLEffectsMenu));
		assertEquals(View.INVISIBLE, visibility(R.id.LLSendMenu));
		click(R.id.RLBack);
		assertEquals(View.INVISIBLE, visibility(R.id.LLEffectsMenu));
		assertEquals(View.VISIBLE, visibility(R.id.RLMore));
		// RLBack returns to page one and hides the page-two buttons again.
		assertEquals(View.GONE, visibility(R.id.RLCrop));
		click(R.id.RLMore, R.id.RLBack);
		assertEquals(View.VISIBLE, visibility(R.id.LLFile));
	}

	@Test
	public void openLoadsPictureAsEditableCopy() throws Exception {
		Bitmap bmp = openRed();
		assertTrue(bmp.isMutable());
		assertEquals(40, bmp.getWidth());
		assertEquals(Color.RED, bmp.getPixel(5, 5));
	}

	@Test
	public void openRefusesOrShrinksPictures() throws Exception {
		// A file of 700 KiB plus one byte is refused with a size toast.
		Files.write(new File(sd, "big.png").toPath(), new byte[1024 * 700 + 1]);
		assertNull(open(new File(sd, "big.png")));
		assertEquals("File size too large. Try another", ShadowToast.getTextOfLatestToast());
		Files.write(new File(sd, "bad.jpg").toPath(), "not a picture".getBytes());
		assertNull(open(new File(sd, "bad.jpg")));
		assertEquals("Can not load this file", ShadowToast.getTextOfLatestToast());
		// A missing file loads nothing.
		assertNull(open(new File(sd, "none.png")));
		Bitmap bmp = open(picture(sd, "wide.png", 1300, 20, Color.RED));
		// A picture 1300 wide comes back halved on both sides, at 650x10.
		assertEquals(650, bmp.getWidth());
		assertEquals(10, bmp.getHeight());
	}

	@Test
	public void browserListsFoldersThenPicturesAndNavigates() throws Exception {
		new File(sd, "b").mkdir();
		picture(new File(sd, "b"), "in.png", 4, 4, Color.RED);
		new File(sd, "a").mkdir();
		picture(sd, "z.jpg", 4, 4, Color.RED);
		picture(sd, "y.bmp", 4, 4, Color.RED);
		Files.write(new File(sd, "notes.txt").toPath(), "x".getBytes());
		click(R.id.LLFile, R.id.LLFileOpen);
		FileBrowserDialog d = latest(FileBrowserDialog.class);
		// Folders come first, then pictures, each sorted by name; the .txt file is left out.
		assertEquals(List.of("a", "b", "y.bmp", "z.jpg"), names(d));
		TextView address = d.findViewById(R.id.txtAddress);
		assertEquals(sd.getAbsolutePath(), address.getText().toString());
		tap(d, "b");
		assertEquals(List.of("in.png"), names(d));
		assertTrue(address.getText().toString().endsWith("/b"));
		d.findViewById(R.id.Explorer_backButton).performClick();
		idle();
		// Back returns to the root's four entries.
		assertEquals(4, names(d).size());
		d.findViewById(R.id.Explorer_forwardButton).performClick();
		idle();
		assertEquals(List.of("in.png"), names(d));
		picture(new File(sd, "b"), "new.png", 4, 4, Color.RED);
		d.findViewById(R.id.Explorer_refreshButton).performClick();
		idle();
		// Refresh picks up the file written after the listing.
		assertEquals(List.of("in.png", "new.png"), names(d));
		d.findViewById(R.id.newfolder).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("made");
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(sd, "b/made").isDirectory());
		// The new folder is listed before the pictures.
		assertEquals(List.of("made", "in.png", "new.png"), names(d));
		d.findViewById(R.id.newfolder).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("made");
		press(ask, DialogInterface.BUTTON_POSITIVE);
		// A second folder of the same name only brings a toast, whose text is matched as the app
		// writes it.
		assertEquals("Folder Exisit Already made", ShadowToast.getTextOfLatestToast());
	}

	FileSaveDialog save(String name) {
		click(R.id.LLFile, R.id.LLFileSave);
		FileSaveDialog d = latest(FileSaveDialog.class);
		EditText field = d.findViewById(R.id.Explorer_EditText_FileName);
		// The file-name field must be laid out on screen, not just present.
		assertTrue(field.getGlobalVisibleRect(new Rect()));
		field.setText(name);
		press(d, DialogInterface.BUTTON_POSITIVE);
		return d;
	}

	static String format(File f) throws Exception {
		byte[] head = Files.readAllBytes(f.toPath());
		// JPEG files begin with the bytes 0xFF 0xD8, and a PNG's second byte is 'P'.
		return (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 ? "jpeg" : head[1] == 'P' ? "png" : "?";
	}

	@Test
	public void saveWritesByFileName() throws Exception {
		openRed();
		save("a.jpg");
		assertEquals("jpeg", format(new File(sd, "a.jpg")));
		save("b.png");
		assertEquals("png", format(new File(sd, "b.png")));
		assertEquals(40, BitmapFactory.decodeFile(new File(sd, "b.png").getPath()).getWidth());
		save("c.bmp");
		// A name with an unknown ending, or with none, is saved as PNG with .png added.
		assertEquals("png", format(new File(sd, "c.png")));
		save("d");
		assertEquals("png", format(new File(sd, "d.png")));
	}

	@Test
	public void saveAsksBeforeReplacing() throws Exception {
		openRed();
		File old = new File(sd, "old.png");
		// A one-byte file already holds the name.
		try (FileOutputStream out = new FileOutputStream(old)) { out.write(1); }
		save("old.png");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("File already Exists, Do you want to replace?", shadowOf(ask).getMessage().toString());
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		// Declining leaves the file at one byte and shows no toast.
		assertEquals(1, old.length());
		assertNull(ShadowToast.getTextOfLatestToast());
		save("old.png");
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("png", format(old));
		assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
		// A folder named like a picture cannot be replaced by the save.
		new File(sd, "folder.png").mkdir();
		save("folder.png");
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Can not Save this file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void aboutShowsPopup() {
		click(R.id.LLFile, R.id.LLFileAbout);
		assertTrue(act.sm.isShowing());
		TextView title = (TextView) ((android.view.ViewGroup) act.sm.getContentView()).getChildAt(0);
		assertEquals(act.getString(R.string.str_about), title.getText().toString());
		// The popup must be wider than the title text plus 96 pixels.
		assertTrue(act.sm.getWidth() > title.getPaint().measureText("About") + 96);
	}
}
