/*
 * Builds a focusable, touchable popup showing the about layout on the popup drawable. The
 * WindowManager serves only to read display density for sizing.
 */
package com.jt.photoeditor.lite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup that shows the about layout. Size is 600 by 500 times screen density; at density 1.5
 * that is 900 by 750 pixels.
 */
public class SubMenu extends PopupWindow {
	
	Context con;
	WindowManager wm;
	
	
	
	public SubMenu(Context context,WindowManager wmanager) {
		super(context);
		con= context;
		final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.about, null);
        wm= wmanager;
        
        DisplayMetrics dm = new DisplayMetrics();

        // Density comes from the default display, whatever window the popup later attaches to.
        wm.getDefaultDisplay().getMetrics(dm);
         
        
        float width_in_pix= 600* dm.density ;
        float height_in_pix= 500 * dm.density;
        
        setContentView(view);
        // The int cast truncates: at density 1.3312, 600 × 1.3312 = 798.72 becomes 798 pixels.
        setWidth((int)width_in_pix);
        setHeight((int)height_in_pix);
        setFocusable(true);
        setTouchable(true);
        
        
        
        
    	Drawable background = con.getResources().getDrawable(R.drawable.popup);
    	setBackgroundDrawable(background );
    	
	}

}
