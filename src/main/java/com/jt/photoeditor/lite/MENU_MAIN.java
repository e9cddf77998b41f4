/*
 * Names the top-level menu groups, plus a DEFAULT value.
 */
package com.jt.photoeditor.lite;

enum MENU_MAIN {MENU_FILE, MENU_BRIGHTNESS, MENU_CROP, MENU_EFFECTS, MENU_SEND, DEFAULT};
