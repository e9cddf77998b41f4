/*
 * Runs a full-screen photo editor. A two-page bottom toolbar opens one submenu at a time, and each
 * submenu item loads, edits, saves, shares or sets as wallpaper the bitmap held by a
 * TouchImageView. Toolbar clicks go to ShowHideMenu, which fades the chosen submenu in or out and
 * fades the others out; checkVisibility and setVisibility read and flip the flag_ fields that
 * record which submenu is open. Submenu clicks go to SubMenuItemClicked, which acts on
 * imageViewMain.GetBitmap() and then closes every submenu. The More and Back buttons swap toolbar
 * pages, and when a submenu is open they wait for its fade-out to end before swapping.
 */
package com.jt.photoeditor.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jt.photoeditor.lite.FileBrowser.FileBrowserDialog;
import com.jt.photoeditor.lite.FileBrowser.FileSaveDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoEditorAct extends Activity {
	
	
	/**
	 * Items of the File submenu; setListners routes each one to SubMenuItemClicked with its own
	 * MENU_SUB_ITEMS value, as it does for every item field below.
	 */
	LinearLayout LL_FileOpen ;
	LinearLayout LL_FileSave ;
	LinearLayout LL_FileAbout ;
	LinearLayout LL_FileExit ;
	
	/**
	 * Items of the Brightness submenu, on the first toolbar page.
	 */
	LinearLayout LL_Brightness ;
	LinearLayout LL_Contrast ;
	LinearLayout LL_Color ; 
	
	/**
	 * Items of the Crop submenu, on the second toolbar page.
	 */
	LinearLayout LL_Crop ; 
	LinearLayout LL_Rotate ; 
	LinearLayout LL_Flip ;
	
	/**
	 * Items of the Effects submenu, on the second toolbar page.
	 */
	LinearLayout LL_Tint ;
	LinearLayout LL_Hue ;
	LinearLayout LL_Saturation ;
	LinearLayout LL_BlackWhite ;
	
	/**
	 * Items of the Send submenu, on the second toolbar page.
	 */
	LinearLayout LL_Send ;
	LinearLayout LL_SetWallpaper ;
	
	/**
	 * Holds the latest brightness or contrast dialog. Its confirm listener reads mBitmap through
	 * this field when clicked, not through a captured local, so it sees whichever dialog was
	 * assigned last. BRIGHTNESS and CONTRAST both write this field.
	 */
	BrightnessDialog Brightnessdlg;
	/**
	 * Holds the latest color, hue or saturation dialog; it is read the same way as Brightnessdlg,
	 * from the confirm listener at click time.
	 */
	private ColorDialog Colordlg;
	
	
	/**
	 * Replaced on every About click, and built with wmanager.
	 */
	SubMenu sm ;
	WindowManager wmanager ;
	
	
	/**
	 * One submenu container per toolbar button. fadeinAnimation and fadeoutAnimation show and hide
	 * these containers and keep the matching flag_ field in step.
	 */
	LinearLayout LL_FileMenu ;
	LinearLayout LL_BrightnessMenu;
	LinearLayout LL_CropMenu ;
	LinearLayout LL_EffectsMenu ;
	LinearLayout LL_SendMenu ;
	
	
	
	/**
	 * Toolbar buttons. File, Brightness and More make up the first page, with background; Crop,
	 * Effects, Send and Back make up the second, with background3. The page switches set these
	 * visibilities so that only one page shows.
	 */
	RelativeLayout RL_File ;
	RelativeLayout RL_Brightness;
	RelativeLayout RL_Crop ;
	RelativeLayout RL_Effects ;
	RelativeLayout RL_Send ;
	RelativeLayout RL_More ;
	RelativeLayout RL_Back ;
	
	/**
	 * True while that submenu is open. Only setVisibility changes these five flags. The fade
	 * helpers test them first, so fading out a closed menu or fading in an open one does nothing,
	 * and ShowHideMenu relies on that to close "all other" menus without checking each one.
	 */
	boolean flag_File = false ;
	boolean flag_Brightness = false ;
	boolean flag_Crop = false ;
	boolean flag_Effects = false ;
	boolean flag_Send = false ;
	/**
	 * flag_More and flag_Back are page-switch requests. The More and Back buttons set them, and
	 * the fade-out listener carries out the switch when the animation ends, then clears the flag.
	 * flag_More and flag_Back start false on each creation, like the other flags.
	 */
	boolean flag_More = false ;
	boolean flag_Back = false ;
	
	
	/**
	 * Shared by all submenus; each call that starts one of them first replaces its listener.
	 */
	Animation fadeInAnimation ;
	Animation fadeOutAnimation ;
	
	
	/**
	 * Container from the layout that receives the touch view built in onCreate.
	 */
	LinearLayout LinearLayout_Image ; 
	
	/**
	 * Bottom toolbar; its background changes with the toolbar page.
	 */
	RelativeLayout MenuBar ;
	
	/**
	 * Owns the image being edited. Every action reads the bitmap through GetBitmap and installs
	 * results with setImage.
	 */
	TouchImageView imageViewMain;
	
  /** Called when the activity is first created. */
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which would otherwise throw.
        // Together with FLAG_FULLSCREEN it hides both the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
        setContentView(R.layout.photoeditor_layout);
        
        // get window manager   
        wmanager = getWindowManager();
        
        // get menu bar main layout and low level sub menu's 
        
        // TOOLBAR MAIN 
        
        MenuBar = (RelativeLayout)findViewById(R.id.footer_organize);
        
        // Every view below is looked up once and kept in a field. setListners calls a method on
        // each one, so an id missing from photoeditor_layout would make findViewById return null
        // and fail there.
        RL_File = (RelativeLayout)findViewById(R.id.LLFile);
        RL_Brightness = (RelativeLayout)findViewById(R.id.RLBrightness);
        RL_More = (RelativeLayout)findViewById(R.id.RLMore);
        RL_Crop = (RelativeLayout)findViewById(R.id.RLCrop);
        RL_Effects = (RelativeLayout)findViewById(R.id.RLEffects);
        RL_Send = (RelativeLayout)findViewById(R.id.RLSend);
        RL_Back = (RelativeLayout)findViewById(R.id.RLBack);
        
        // SUB MENU
        
        
        LL_FileMenu = (LinearLayout)findViewById(R.id.LLFileMenu);
        
        LL_BrightnessMenu = (LinearLayout)findViewById(R.id.LLBrightnessMenu);
        LL_CropMenu = (LinearLayout)findViewById(R.id.LLCropMenu);
        LL_EffectsMenu = (LinearLayout)findViewById(R.id.LLEffectsMenu);
        LL_SendMenu = (LinearLayout)findViewById(R.id.LLSendMenu);
        
        
        // LOW LEVEL SUBMENUS 
        
        LL_FileOpen = (LinearLayout)findViewById(R.id.LLFileOpen);
        LL_FileSave = (LinearLayout)findViewById(R.id.LLFileSave);
        LL_FileAbout = (LinearLayout)findViewById(R.id.LLFileAbout);
        LL_FileExit = (LinearLayout) findViewById(R.id.LLFileExit);
        
        LL_Brightness = (LinearLayout)findViewById(R.id.LLBrightness);
        LL_Contrast = (LinearLayout)findViewById(R.id.LLContrast);
        LL_Color = (LinearLayout)findViewById(R.id.LLColor);
        
        LL_Crop = (LinearLayout)findViewById(R.id.LLCrop);
        LL_Rotate = (LinearLayout)findViewById(R.id.LLRotate);
        LL_Flip = (LinearLayout)findViewById(R.id.LLFlip);
        
        LL_Tint = (LinearLayout)findViewById(R.id.LLTint);
        LL_Hue = (LinearLayout)findViewById(R.id.LLHue);
        LL_Saturation = (LinearLayout)findViewById(R.id.LLSaturation);
        LL_BlackWhite = (LinearLayout)findViewById(R.id.LLBlackWhite);
        
        LL_Send = (LinearLayout)findViewById(R.id.LLSend);
        LL_SetWallpaper = (LinearLayout)findViewById(R.id.LLSetWallpaper);
        
        
        // initialize the image view 
        
        LinearLayout_Image = (LinearLayout)findViewById(R.id.ImageViewMain2);
        // The touch view is built in code and added to the layout container, over a transparent
        // background.
        imageViewMain = new TouchImageView(this, null);
        // FILL_PARENT on both axes makes the touch view take all of the container's space.
        imageViewMain.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        imageViewMain.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout_Image.addView(imageViewMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        // Loaded from the application context, once per activity creation, and then shared by
        // every submenu.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.all_apps_2d_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.all_apps_2d_fade_out);

        
        // Must follow every findViewById above, because the listeners are attached to those
        // fields.
        setListners();
        
    };
    
    
    
    
    
    // Setup the listeners for all the buttons in the main tool bar 
    private void setListners(){
    	// The File and Brightness buttons only forward to ShowHideMenu, which toggles their
    	// submenu and closes the rest.
    	RL_File.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				ShowHideMenu(MENU_MAIN.MENU_FILE);
			}
    		
    	});

    	RL_Brightness.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				ShowHideMenu(MENU_MAIN.MENU_BRIGHTNESS);
			}
    		
    	});
    	
    	RL_More.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// If a first-page submenu is open, the page switch is deferred. flag_More is set,
				// and the open menu's fade-out listener switches pages when the fade ends. Only
				// the open menu actually animates, because fadeoutAnimation skips closed ones.
				if(flag_File || flag_Brightness){
				
					flag_More = true ;
				
					fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
					fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				}
				else{
					// With no first-page submenu open, the switch to the second page happens at
					// once, with no animation to wait for.
					MenuBar.setBackgroundResource(R.drawable.background3);
					
					RL_File.setVisibility(View.GONE);
					RL_Brightness.setVisibility(View.GONE);
					RL_More.setVisibility(View.GONE);
					
					RL_Crop.setVisibility(View.VISIBLE);
					RL_Effects.setVisibility(View.VISIBLE);
					RL_Send.setVisibility(View.VISIBLE);
					RL_Back.setVisibility(View.VISIBLE);
					
				}
			}
			});

    	// The second-page buttons forward to ShowHideMenu in the same way as File and Brightness.
    	RL_Crop.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				ShowHideMenu(MENU_MAIN.MENU_CROP);
			}
    		
    	});
    	
    	RL_Effects.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				ShowHideMenu(MENU_MAIN.MENU_EFFECTS);
			}
    		
    	});
    	
    	RL_Send.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
								
				ShowHideMenu(MENU_MAIN.MENU_SEND);
			}
    		
    	});
    	
    	RL_Back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				// (a == b) == c is true when an odd number of the three flags are set. Because
				// ShowHideMenu keeps at most one submenu open, that means exactly one is open. For
				// example, with only flag_Effects set, (false == true) == false gives true; with
				// none set, (false == false) == false gives false, and the page switches at once.
				if((flag_Crop == flag_Effects) == flag_Send){
				
					// flag_Back makes the fade-out listener restore the first page after the open
					// submenu has faded.
					flag_Back = true ;
				
					fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
					fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
					fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				}
				else{
					// With no second-page submenu open, the first page comes back immediately.
					MenuBar.setBackgroundResource(R.drawable.background);
					
					RL_File.setVisibility(View.VISIBLE);
					RL_Brightness.setVisibility(View.VISIBLE);
					RL_More.setVisibility(View.VISIBLE);
					
					RL_Crop.setVisibility(View.GONE);
					RL_Effects.setVisibility(View.GONE);
					RL_Send.setVisibility(View.GONE);
					RL_Back.setVisibility(View.GONE);
					}
			}
    	});
    
    	// Setup the listeners for all the sub menu buttons 
    	LL_FileOpen.setOnClickListener(new OnClickListener(){
    		
    		@Override
			public void onClick(View v) {
				
				
				SubMenuItemClicked(MENU_SUB_ITEMS.OPEN);
				
				
			}
    		});
    	
    	LL_FileSave.setOnClickListener(new OnClickListener(){
    		
			@Override
			public void onClick(View v) {
				
				SubMenuItemClicked(MENU_SUB_ITEMS.SAVE);
				
				
			}
			});
    	
    	
    	
		
    	LL_FileAbout.setOnClickListener(new OnClickListener(){
    		
			@Override
			public void onClick(View v) {
				
				SubMenuItemClicked(MENU_SUB_ITEMS.ABOUT);
				
				
			}
			});

    	LL_FileExit.setOnClickListener(new OnClickListener(){
    		
			@Override
			public void onClick(View v) {
				
				SubMenuItemClicked(MENU_SUB_ITEMS.EXIT);
				
				
			}
			});
    	
    	LL_Brightness.setOnClickListener(new OnClickListener(){
    		
			@Override
			public void onClick(View v) {
				
				SubMenuItemClicked(MENU_SUB_ITEMS.BRIGHTNESS);
				
				
			}
			});
		
    		LL_Contrast.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.CONTRAST);
					
					
				}
				});
		    	
    		LL_Color.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.COLOR);
					
					
				}
				});
		    	
    		LL_Crop.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.CROP);
					
					
				}
				});
		    	
    		LL_Rotate.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.ROTATE);
					
					
				}
				});
		    	
    		LL_Flip.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.FLIP);
					
					
				}
				});
		    	
    		LL_Tint.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.TINT);
					
					
				}
				});
		    	
    		LL_Hue.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.HUE);
					
					
				}
				});
		    	
    		LL_Saturation.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.SATURATION);
					
					
				}
				});
		    	
    		LL_BlackWhite.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.BLACK_N_WHITE);
					
					
				}
				});
		    	
    		LL_Send.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.SEND);
					
					
				}
				});
		    	
    		LL_SetWallpaper.setOnClickListener(new OnClickListener(){
    			
				@Override
				public void onClick(View v) {
					
					SubMenuItemClicked(MENU_SUB_ITEMS.SET_WALLPAPER);
					
					
				}
				});

    	
    };

    //// SUB MENU CONTROL  //// SUB MENU CONTROL  //// SUB MENU CONTROL //// SUB MENU CONTROL  //// SUB MENU CONTROL  //// SUB MENU CONTROL 
    private void ShowHideMenu(MENU_MAIN menu){
		// Each case toggles its own submenu, fading it in if closed and out if open, and then
		// fades out the other four. Closed menus are skipped by fadeoutAnimation, so only the one
		// that was open, if any, animates. This keeps at most one submenu open, and clicking an
		// open menu's button closes it.
		switch(menu){
		case MENU_FILE :
				// handles the visibility of menu file and also handles the animation
				if(!flag_File){
					fadeinAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				
				}
				else{
				
					fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				
				}
				
				// Closing all other sub menu's 
			
				
				fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
			
				fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				
				
				break;
		case MENU_BRIGHTNESS : 
				
				// handles the visibility of menu brightness and also handles the animation
				if(!flag_Brightness){
					fadeinAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				}
				else{
					fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				}
				
				// Closing other menu's 
				fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				
				fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				break;
		case MENU_CROP : 
			// handles the visibility of menu crop and also handles the animation
				if(!flag_Crop){
					fadeinAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				}
				else{
					fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				}
				
				// Closing other menu's
				
				fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				
				fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				break;
		case MENU_EFFECTS : 
				// handles the visibility of menu Effects and also handles the animation
				if(!flag_Effects){
					fadeinAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				}
				else{
					fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				}
				
				
				// Closing other menu's
				
				fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				break;
				
		case MENU_SEND : 
				
				// handles the visibility of menu Send and also handles the animation
				if(!flag_Send){
					fadeinAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				}
				else{
					fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				}
				
				
				// Closing other menu's
				fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				
				break;
				
		// Reached with DEFAULT, which SubMenuItemClicked passes after handling an item, so
		// whichever submenu is open fades out.
		default : 
				
				// Closing All the menu's 
				fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				fadeoutAnimation(LL_EffectsMenu, MENU_MAIN.MENU_EFFECTS);
				fadeoutAnimation(LL_BrightnessMenu, MENU_MAIN.MENU_BRIGHTNESS);
				fadeoutAnimation(LL_CropMenu, MENU_MAIN.MENU_CROP);
				fadeoutAnimation(LL_FileMenu, MENU_MAIN.MENU_FILE);
				fadeoutAnimation(LL_SendMenu, MENU_MAIN.MENU_SEND);
				break;
				
	};
    
    };
    
    
    /**
     * Opens a submenu only when its flag says it is closed. The flag is flipped first, so a second
     * call before the fade ends is a no-op. The view is made VISIBLE so the fade-in is drawn. The
     * listener here does nothing, but setting it replaces any listener left on the shared
     * animation by an earlier call.
     */
    private void fadeinAnimation(View v, MENU_MAIN menu){
		
		AnimationListener collapseListener = new AnimationListener() {
	        public void onAnimationEnd(Animation animation) {
	        }
	        public void onAnimationRepeat(Animation arg0) {

	        }
	        public void onAnimationStart(Animation animation) {

	        }

	    };
	    
	    // checkVisibility is false here for DEFAULT too, and setVisibility ignores DEFAULT. A
	    // DEFAULT call would still make the view visible and start the fade-in.
	    if(!checkVisibility(menu)){
	    	setVisibility(menu);
	    	v.setVisibility(View.VISIBLE);
	    	fadeInAnimation.setAnimationListener(collapseListener);
	    	v.startAnimation(fadeInAnimation);
	    	
	    }
	    
	    
	};
	    
	    /**
	     * Closes a submenu only when its flag says it is open, flipping the flag first. The view
	     * is set INVISIBLE before the animation starts. A ViewGroup still draws a child that has a
	     * running animation, so the fade is seen, and the view stays hidden after it ends.
	     */
	    private void fadeoutAnimation(View v, MENU_MAIN menu){
			
	     AnimationListener collapseListener = new AnimationListener() {
	         // Runs when this fade-out ends. It checks flag_More first, then flag_Back, and
	         // switches to the requested toolbar page. Each flag is cleared after use. Fade-outs
	         // caused by ordinary menu switching find both flags false and leave the toolbar
	         // unchanged.
	         public void onAnimationEnd(Animation animation) {
	        	 // switch the tool bar once the open sub menu has faded out
	        	 
	        	 if(flag_More){
	        		 
	        		 MenuBar.setBackgroundResource(R.drawable.background3);
	        		 
	        		 RL_File.setVisibility(View.GONE);
	        		 RL_Brightness.setVisibility(View.GONE);
	        		 RL_More.setVisibility(View.GONE);
	        		 
	        		 RL_Crop.setVisibility(View.VISIBLE);
	        		 RL_Effects.setVisibility(View.VISIBLE);
	        		 RL_Send.setVisibility(View.VISIBLE);
	        		 RL_Back.setVisibility(View.VISIBLE);
	        		 
	        		 flag_More = false ;
	        		 
	        	 }
	        	 else if(flag_Back){
	        		
	        		 MenuBar.setBackgroundResource(R.drawable.background);
	        		 
	        		 RL_File.setVisibility(View.VISIBLE);
	        		 RL_Brightness.setVisibility(View.VISIBLE);
	        		 RL_More.setVisibility(View.VISIBLE);
	        		 
	        		 RL_Crop.setVisibility(View.GONE);
	        		 RL_Effects.setVisibility(View.GONE);
	        		 RL_Send.setVisibility(View.GONE);
	        		 RL_Back.setVisibility(View.GONE);
	        		 
	        		 flag_Back = false ;
	        	 }
	         }
	         public void onAnimationRepeat(Animation arg0) {

	         }
	         public void onAnimationStart(Animation animation) {

	         }

	     };
	     
	     // Because the listener is set on the shared fadeOutAnimation just before start, the
	     // listener in effect is the one from the latest call.
	     if(checkVisibility(menu)){
	    	 setVisibility(menu);
	    	 v.setVisibility(View.INVISIBLE);
	    	 fadeOutAnimation.setAnimationListener(collapseListener);
	    	 v.startAnimation(fadeOutAnimation);
	     }
	    	 
		
		};
	    
	    /**
	     * Returns the open flag for the given menu. Any value without a case, such as DEFAULT,
	     * reads as closed, which makes fadeoutAnimation ignore it.
	     */
	    private boolean checkVisibility(MENU_MAIN menu){
	    	boolean visible = false ;
	    	
	    	switch(menu){
	    	case MENU_FILE : 
	    		if(flag_File)
	    			visible = true ;
	    		else
	    			visible = false ;
	    		break;
	    	case MENU_BRIGHTNESS : 
	    		if(flag_Brightness)
	    			visible = true ;
	    		else 
	    			visible = false ;
	    		break ;
	    	case MENU_CROP : 
	    		if(flag_Crop)
	    			visible = true;
	    		else
	    			visible = false ;
	    		break;
	    	case MENU_EFFECTS :
	    		if(flag_Effects)
	    			visible = true;
	    		else
	    			visible = false;
	    		break;
	    	case MENU_SEND:
	    		if(flag_Send)
	    			visible = true ;
	    		else
	    			visible = false ;
	    		break;
	    	 default : 
	    		 break;
	    			
	    	}
	    	return visible ;
	    }
	    
	    /**
	     * Flips the flag for the given menu; values without a case are ignored. The fade helpers
	     * call it only after checking the current state, so each flip goes toward the state being
	     * requested: closed to open in fadeinAnimation, open to closed in fadeoutAnimation.
	     */
	    private void setVisibility(MENU_MAIN menu){
	    		    	
	    	switch(menu){
	    	case MENU_FILE : 
	    		if(flag_File)
	    			flag_File = false ;
	    		else
	    			flag_File = true ;
	    		break;
	    	case MENU_BRIGHTNESS : 
	    		if(flag_Brightness)
	    			flag_Brightness = false;
	    		else 
	    			flag_Brightness = true ;
	    		break ;
	    	case MENU_CROP : 
	    		if(flag_Crop)
	    			flag_Crop = false ;
	    		else
	    			flag_Crop = true;
	    		break;
	    	case MENU_EFFECTS :
	    		if(flag_Effects)
	    			flag_Effects = false ;
	    		else
	    			flag_Effects = true;
	    		break;
	    	case MENU_SEND:
	    		if(flag_Send)
	    			flag_Send = false ;
	    		else
	    			flag_Send = true ;
	    		break;
	    	 default : 
	    		 break;
	    			
	    	}
	    	
	    }
    
	    private void saveImage(){
	    	
	    }
	    
	    /**
	     * The format is chosen from the lower-cased file name. "Photo.JPG" is written as JPEG to
	     * the same path and "a.png" as PNG. Any other extension, or none, is written as PNG to a
	     * new path: "/sdcard/a.bmp" becomes "/sdcard/a.png" and "/sdcard/a" becomes
	     * "/sdcard/a.png". "Saved." is shown once the file is written; errors are printed and shown as
	     * "Can not Save this file".
	     */
	    private void SaveImageFileToDisk(File out){

	    	try {
	    		
	    		// The SAVE case checks that this bitmap is present, not recycled and mutable
	    		// before the save dialog opens.
	    		Bitmap bmp = imageViewMain.GetBitmap();
	    		// Only the file name is lower-cased and tested, so dots in directory names do not
	    		// affect the choice of branch.
	    		String flname = out.getName().toLowerCase() ;
	    		CompressFormat format = CompressFormat.PNG; 
				if(flname.contains(".")){
					
					if(flname.endsWith(".jpg")){
						   format = CompressFormat.JPEG;
						   if(!out.exists()){ out.createNewFile();}
						   FileOutputStream fos = new FileOutputStream(out);
		    	           // compress reports failure by returning false rather than throwing.
		    	           // Turning that into an IOException sends it to the catch below and the
		    	           // failure toast. Quality 100 is the highest JPEG quality; PNG ignores
		    	           // the value.
		    	           if(!bmp.compress(format, 100, fos)){ throw new IOException("Can not write " + out); }
		    	           fos.close();
					}
					else if(flname.endsWith(".png")){
						   format = CompressFormat.PNG;
						   if(!out.exists()){ out.createNewFile();}
						   FileOutputStream fos = new FileOutputStream(out);
		    	           if(!bmp.compress(format, 100, fos)){ throw new IOException("Can not write " + out); }
		    	           fos.close();
					}
					else{
						 
						   // Any other extension, including ".jpeg", lands here, so "a.jpeg" is
						   // saved as "a.png". The name contains a dot, so lastIndexOf on the
						   // absolute path finds the dot in the name, and the path is cut there
						   // before ".png" is appended.
						   String basename = out.getAbsolutePath();
							 try{
								 basename = basename.substring(0, basename.lastIndexOf("."));
							 }catch(Exception e){}
							 format = CompressFormat.PNG;
							 File fl = new File(basename + ".png" );
							 if(!fl.exists()){ fl.createNewFile(); }
							 
							 FileOutputStream fos = new FileOutputStream(fl);
		    	             if(!bmp.compress(format, 100, fos)){ throw new IOException("Can not write " + fl); }
		    	             fos.close();
					}
				}
				else{
					// A name without a dot keeps its whole path and gains ".png".
					String basename = out.getAbsolutePath();
					 
					 format = CompressFormat.PNG;
					 File fl = new File(basename + ".png" );
					 if(!fl.exists()){ fl.createNewFile(); }
					 
					 FileOutputStream fos = new FileOutputStream(fl);
	    	         if(!bmp.compress(format, 100, fos)){ throw new IOException("Can not write " + fl); }
	    	         fos.close();
					 
				}
				// Reached only when no exception was thrown, so "Saved." means compress returned
				// true and the stream closed.
				Toast.makeText(PhotoEditorAct.this, "Saved.", Toast.LENGTH_LONG).show();
			} 
	    	catch (Exception e) {
				e.printStackTrace(); 
				Toast.makeText(PhotoEditorAct.this, "Can not Save this file", Toast.LENGTH_LONG).show();
			} 
	    }
    
    
    
    ////// SUB MENU ITEMS CLICKED ////// SUB MENU ITEMS CLICKED ////// SUB MENU ITEMS CLICKED   ////// SUB MENU ITEMS CLICKED
    
    private void SubMenuItemClicked(MENU_SUB_ITEMS item){
    	// Runs the action for a submenu item and then closes every submenu with
    	// ShowHideMenu(DEFAULT). Dialog-based actions only open their dialog here; the edit itself
    	// happens later, in the dialog's listener. Brightness, contrast, color, rotate, flip,
    	// tint, hue, saturation, black-and-white and save each require a bitmap that is present,
    	// not recycled and mutable. Without one, the click only closes the menus.
    	switch(item){
    	case OPEN : 
    		
    		///////// OPEN FILE MENU ITEM CLICK ////// OPEN FILE MENU ITEM CLICK ////// OPEN FILE MENU ITEM CLICK 
    		
    		new FileBrowserDialog(PhotoEditorAct.this, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// mSelectedFile is null when nothing was picked, and then nothing happens.
					File fl = ((FileBrowserDialog)dialog).mSelectedFile ;
					if(fl != null){
						try {
							
							// Files over 1024 * 700 = 716800 bytes are refused before decoding, so
							// a large file is never loaded into memory.
							if(fl.length() > 1024 * 700){
								Toast.makeText(PhotoEditorAct.this, "File size too large. Try another", Toast.LENGTH_LONG).show();
								
							}
							else{
							
								// decodeFile returns null for a file it cannot decode, which gives
								// the "Can not load this file" toast.
								Bitmap bmp = BitmapFactory.decodeFile(fl.getAbsolutePath());
								if(bmp != null){
									
									// If either side is over 600 pixels, both sides are halved
									// once, keeping the aspect ratio. For example, 1200x800
									// becomes 600x400, but 2000x1500 becomes 1000x750, still over
									// 600. The full-size bitmap is recycled right after scaling to
									// release its pixels.
									if(bmp.getWidth() > 600 || bmp.getHeight() > 600 ){
										Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, bmp.getWidth()/2, bmp.getHeight()/2, true);
										bmp.recycle();
										bmp = bmp2 ;
										System.gc();
									}
									// The view receives a mutable ARGB_4444 copy. The edit cases
									// check for mutability before they touch the image, and new
									// Canvas(bitmap) in TINT needs it. The width and height come
									// from bmp, and the copy has the same size; bmp itself is
									// recycled afterwards.
									imageViewMain.setImage(bmp.copy(Bitmap.Config.ARGB_4444, true), bmp.getWidth(), bmp.getHeight());
									bmp.recycle();
									System.gc();
								}
								else
									Toast.makeText(PhotoEditorAct.this, "Can not load this file", Toast.LENGTH_LONG).show();
							}
							
						} catch (Exception e) {
							Toast.makeText(PhotoEditorAct.this, "Can not load this file", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
					
				}
			}).show();
    		break;
    	case ABOUT : 
    		// A new SubMenu is made on each click and shown with Gravity.CENTER and zero offsets,
    		// using the About item's view as the parent.
    		sm = new SubMenu(this, wmanager);
    		sm.showAtLocation((View)findViewById(R.id.LLFileAbout), Gravity.CENTER, 0, 0);
    		
    		break;
    	case EXIT :
    		// Ends the whole process at once. ShowHideMenu below is not reached for this item.
    		System.exit(0);
    		break;
    	case BRIGHTNESS :
    		
    		// The same three-part guard is used by most edit items: a recycled bitmap can no
    		// longer be drawn or read, and an immutable one cannot take a Canvas.
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
	    		// The dialog receives the current bitmap. On confirm, the listener installs the
	    		// dialog's mBitmap in the view at that bitmap's own size.
	    		Brightnessdlg = new BrightnessDialog(PhotoEditorAct.this, imageViewMain.GetBitmap(),new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Bitmap bmp = Brightnessdlg.mBitmap ;
						imageViewMain.setImage(bmp, bmp.getWidth(), bmp.getHeight());
					}
				}, BrightnessDialog.MODE.BRIGHTNESS);
				
				Brightnessdlg.show();
    		}
			
			break;
    		
    	case CONTRAST : 
			
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
	    		// Same dialog class, in CONTRAST mode, and it reuses the Brightnessdlg field.
	    		Brightnessdlg = new BrightnessDialog(PhotoEditorAct.this, imageViewMain.GetBitmap(),new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bitmap bmp = Brightnessdlg.mBitmap ;
						imageViewMain.setImage(bmp, bmp.getWidth(), bmp.getHeight());
						
					}
				}, BrightnessDialog.MODE.CONTRAST);
					Brightnessdlg.show();
    		}
			
			break;
    	case COLOR : 
			
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
	    		// ColorDialog in COLOR mode. HUE and SATURATION below use the same class and the
	    		// same Colordlg field.
	    		Colordlg = new ColorDialog(PhotoEditorAct.this, imageViewMain.GetBitmap(),new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bitmap bmp = Colordlg.mBitmap ;
						imageViewMain.setImage(bmp, bmp.getWidth(), bmp.getHeight());
						
					}
				}, ColorDialog.MODE.COLOR);
					Colordlg.show();
    		}
				
			break;
    	case CROP : 
    		
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && !imageViewMain.GetBitmap().isMutable()){
	    		
    		}
			
			break;
    	case ROTATE : 
    		
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
    			// Choice 0 is the first item, choice 1 the second; the list has no other entries.
    			String[] items = new String[2];
    			items[0] = "90 CW";
    			items[1] = "90CCW";
    			
    			AlertDialog.Builder ab = new AlertDialog.Builder(this);
    			ab.setTitle("Dialog Title");
    			
    			ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});
    			
    			ab.setItems(items, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface d, int choice) {
						
						Bitmap bmp = imageViewMain.GetBitmap();
						
						Matrix mtx = new Matrix();
						
						// On screen, postRotate(90) turns the image clockwise, because Android's y
						// axis points down. -90 turns it the other way.
						if(choice == 0)
							mtx.postRotate(90);
						else if(choice == 1)
							mtx.postRotate(-90);
						
						// With a rotating matrix, createBitmap sizes the new bitmap to the rotated
						// bounds, so 600x400 becomes 400x600. The source is recycled once the new
						// bitmap exists, and the view then gets the new one with its own size.
						Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mtx, true);
						bmp.recycle();
						System.gc();
						imageViewMain.setImage(bmp2, bmp2.getWidth(), bmp2.getHeight());
						
						
						
						d.dismiss();
						
					}
					
				});
    			
    			ab.show();
    		}
			break;
    	case FLIP : 
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
    			
    			String[] items = new String[2];
    			items[0] = "Horizontal";
    			items[1] = "Vertical";
    			
    			AlertDialog.Builder ab = new AlertDialog.Builder(this);
    			ab.setTitle("Dialog Title");
    			
    			ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});
    			
    			ab.setItems(items, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface d, int choice) {
						
						Bitmap bmp = imageViewMain.GetBitmap();
						
						Matrix mtx = new Matrix();
						
						// A scale of -1 on x mirrors left to right; -1 on y mirrors top to bottom.
						// createBitmap moves the mirrored bounds back to the origin, so the size
						// is unchanged.
						if(choice == 0)
							mtx.postScale(-1, 1);
						else if(choice == 1)
							mtx.postScale(1, -1);
							
						
						// As in ROTATE, the new bitmap replaces the old one in the view, and the
						// old one is recycled first.
						Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mtx, true);
						bmp.recycle();
						System.gc();
						imageViewMain.setImage(bmp2, bmp2.getWidth(), bmp2.getHeight());
						
						
						
						d.dismiss();
						
					}
					
				});
    			
    			ab.show();
    		}
			
			break;
    	case TINT :
    		
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
    			
    			new ColorPickerDialog(PhotoEditorAct.this, new ColorPickerDialog.OnColorChangedListener() {
					
					@Override
					public void colorChanged(String key, int color) {
						
						Bitmap bmp = imageViewMain.GetBitmap();
						// Tints in place. drawPaint covers the whole bitmap with the picked
						// colour, blended over the existing pixels. No new bitmap is made, and
						// setImage is called with the same object.
						Canvas cnv = new Canvas(bmp);
						final Paint pnt = new Paint() ;
						pnt.setAntiAlias(true);
						pnt.setFilterBitmap(true);
						pnt.setColor(color);
						// setAlpha must come after setColor, because setColor also takes the alpha
						// from the colour's top byte. 70 of 255 is about 27% opacity.
						pnt.setAlpha(70);
						cnv.drawPaint(pnt);
						imageViewMain.setImage(bmp, bmp.getWidth(), bmp.getHeight());
						
					}
				}, "COLOR", Color.BLUE, Color.GRAY).show();
    		}
			
			break;
    	case HUE :
    		
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
	    		Colordlg = new ColorDialog(PhotoEditorAct.this, imageViewMain.GetBitmap(),new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bitmap bmp = Colordlg.mBitmap ;
						imageViewMain.setImage(bmp, bmp.getWidth(), bmp.getHeight());
						
					}
				}, ColorDialog.MODE.HUE);
					Colordlg.show();
    		}
			
			break;
    	case SATURATION : 
			
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
    			Colordlg = new ColorDialog(PhotoEditorAct.this, imageViewMain.GetBitmap(),new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bitmap bmp = Colordlg.mBitmap ;
						imageViewMain.setImage(bmp, bmp.getWidth(), bmp.getHeight());
						
					}
				}, ColorDialog.MODE.SATURATION);
				Colordlg.show();
    		}
			
			break;
    	case BLACK_N_WHITE :
    		
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
	    		// Asks for confirmation first. Only "Yes" converts the image; "No" just dismisses
	    		// the dialog.
	    		new AlertDialog.Builder(this)
	    		.setTitle("Alert").setIcon(android.R.drawable.ic_dialog_alert)
	    		.setMessage("Image Quality Might reduce by this operation, Are you sure?")
	    		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
							Bitmap bmp = imageViewMain.GetBitmap();
							Paint paint = new Paint();
							paint.setAntiAlias(true);
							paint.setFilterBitmap(true);
							ColorMatrix colorMatrix = new ColorMatrix();
			                
			                // Saturation 0 makes the matrix write the same weighted luminance into
			                // red, green and blue, which gives grey pixels with alpha unchanged.
			                colorMatrix.setSaturation(0); 

			                ColorMatrixColorFilter cmcf =  new ColorMatrixColorFilter(colorMatrix);

			                paint.setColorFilter(cmcf);

			                // The new bitmap has the same size and ARGB_4444 format as a loaded
			                // image, and it is mutable, so later edits still pass the guard.
			                Bitmap bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_4444);

			                Canvas canvas = new Canvas(bmp2);

			                // The source has to be drawn before it is recycled, because a recycled
			                // bitmap can no longer be drawn.
			                canvas.drawBitmap(bmp, 0, 0, paint);
			                bmp.recycle();
			                System.gc();
			                imageViewMain.setImage(bmp2, bmp2.getWidth(), bmp2.getHeight());
						
						
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				}).show();
    		}
	               
			break;
    	case SAVE :
    		
    		if(imageViewMain.GetBitmap() != null && !imageViewMain.GetBitmap().isRecycled() && imageViewMain.GetBitmap().isMutable()){
	    		// FileSaveDialog puts the chosen path in mSelectedFile. If that file exists, the
	    		// user is asked before SaveImageFileToDisk runs; if it does not, the image is
	    		// written at once. A null selection does nothing.
	    		new FileSaveDialog(PhotoEditorAct.this, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Declared final so the "Yes" listener of the replace prompt can use it.
						final File flout = ((FileSaveDialog)dialog).mSelectedFile ;
						
						try{
							if(flout != null){
								
								if(flout.exists()){
									
									// SaveImageFileToDisk runs only on "Yes"; "No" leaves the file
									// untouched.
									AlertDialog.Builder ab = new AlertDialog.Builder(PhotoEditorAct.this)
									.setTitle("Alert").setIcon(android.R.drawable.ic_dialog_alert)
									.setMessage("File already Exists, Do you want to replace?")
									.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											
											SaveImageFileToDisk(flout);
										}
									})
									.setNegativeButton("No", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
										
										}
									});
								
									ab.show();
								}
								else{
									
									SaveImageFileToDisk(flout);
								}
							}
							
						}catch(Exception e){
							Toast.makeText(PhotoEditorAct.this, "Can not Save this file", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
				})
				.show();
    		}
			break;
    	case SEND : 
    		
    		// Requires mounted external storage. Without it, a toast asks for a card and nothing
    		// is written.
    		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    			
    			Bitmap bitmap = imageViewMain.GetBitmap();
    			
    			if(bitmap != null){
    				
    				// mkdirs creates SentImages and any missing parent directories on external
    				// storage.
    				File out = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "SentImages");
    				
    				if(!out.exists())
    					out.mkdirs();
    				
    				// The name is fixed, so each send overwrites the same image.png.
    				File f = new File(out, "/" + "image.png");
    				FileOutputStream fos;
    		        try {
    		                fos = new FileOutputStream(f);
    		                // The boolean that compress returns is not checked here. The close
    		                // below swallows its own errors, and only FileNotFoundException from
    		                // opening the stream is printed.
    		                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    		        try {
    		                fos.flush();
    		                fos.close();
    		        } catch (Exception e) {}
    		        } catch (FileNotFoundException e1) {
    		                e1.printStackTrace();
    		        }
    		        
    		        // The share is attempted only if image.png exists at this point.
    		        if(f.exists()){
    		        	Uri uri = Uri.fromFile(f);
    		        	Intent it = new Intent(Intent.ACTION_SEND);
    		        	
    		        	it.putExtra("sms_body", "some text");
    		        	it.putExtra(Intent.EXTRA_STREAM,uri);
    		        	String fileName = f.getName().toLowerCase();
    		        	String type = "image/png";
    		        	// For the fixed name image.png, ext is ".png" and the type stays
    		        	// "image/png".
    		        	String ext = fileName.substring(fileName.lastIndexOf(".")); 
    		            ext = ext.toLowerCase();

    		            if(ext.endsWith(".png")){
    		                type = "image/png";
    		            }
    		            
    		            it.setType(type);
    		            
    		            // Starts whichever app handles ACTION_SEND for the "image/png" type.
    		            startActivity(it);
    		        }
    		        else{
    		        	Toast.makeText(this, "Sending Failed", Toast.LENGTH_SHORT).show();
    		        }
    		}
    			 else{
    				 Toast.makeText(this, "Please load Image.", Toast.LENGTH_SHORT).show();
    				
    			 }
    		}
    		else{
    			
    			Toast.makeText(this, "Please Insert SDCard.", Toast.LENGTH_SHORT).show();
    		}
    		break;
    	case SET_WALLPAPER :
    		
    		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    			
    			Bitmap bitmap = imageViewMain.GetBitmap();
    			
    			if(bitmap != null){
    			
    			// Writes the same SentImages/image.png as SEND, overwriting it.
    			File out = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "SentImages");
				
				if(!out.exists())
					out.mkdirs();
				
				File f = new File(out, "/" + "image.png");
				FileOutputStream fos;
		        try {
		                fos = new FileOutputStream(f);
		                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		        try {
		                fos.flush();
		                fos.close();
		        } catch (Exception e) {}
		        } catch (FileNotFoundException e1) {
		                e1.printStackTrace();
		        }
    			try {
    				// setWallpaper takes the in-memory bitmap directly; an IOException from it is
    				// printed, and no toast is shown.
    				getApplicationContext().setWallpaper(bitmap);
    			} catch (IOException e1) {
    				e1.printStackTrace();
    			}
    			}
    			else{
    				Toast.makeText(this, "Please load Image.", Toast.LENGTH_SHORT).show();
    			}
    		}
    		else{
    			
    			Toast.makeText(this, "Please Insert SDCard.", Toast.LENGTH_SHORT).show();
    		}
    			
    		break;
    	default : 
    			break;
    	}
    	
    	// Runs after each item that returns, including those whose dialogs are still open, so the
    	// submenu closes as soon as an item is picked.
    	ShowHideMenu(MENU_MAIN.DEFAULT);
    }
    
   
    
}
