/*
 * Starts PhotoEditorAct and checks its first screen. The window is fullscreen and only the three
 * page-one toolbar buttons are visible. The page-two buttons are GONE, and every sub menu is
 * INVISIBLE.
 */
package com.jt.photoeditor.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsToolbarPageOneOnly() {
		PhotoEditorAct act = Robolectric.buildActivity(PhotoEditorAct.class).setup().get();
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		for (int id : new int[] {R.id.LLFile, R.id.RLBrightness, R.id.RLMore})
			assertEquals(View.VISIBLE, act.findViewById(id).getVisibility());
		// GONE frees the space of the page-two buttons, while the INVISIBLE menus keep their
		// layout space.
		for (int id : new int[] {R.id.RLCrop, R.id.RLEffects, R.id.RLSend, R.id.RLBack})
			assertEquals(View.GONE, act.findViewById(id).getVisibility());
		for (int id : new int[] {R.id.LLFileMenu, R.id.LLBrightnessMenu, R.id.LLCropMenu, R.id.LLEffectsMenu, R.id.LLSendMenu})
			assertEquals(View.INVISIBLE, act.findViewById(id).getVisibility());
	}
}
