package com.jt.photoeditor.lite;

/**
 * Grouped in MENU_MAIN order; reordering entries changes their ordinal() values.
 */
enum MENU_SUB_ITEMS { 
	//Menu file
	EXIT, OPEN, ABOUT, 
	//Menu brightness
	BRIGHTNESS, 
	CONTRAST, 
	COLOR,
	//Menu crop related
	CROP,
	ROTATE,
	FLIP, 
	//Menu effects
	TINT, HUE, SATURATION, BLACK_N_WHITE, SPECIAL_EFFECTS,
	//Menu send
	SAVE, SEND, SET_WALLPAPER
};
