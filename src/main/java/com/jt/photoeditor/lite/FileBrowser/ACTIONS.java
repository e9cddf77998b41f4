/*
 * Package-private enum of file operations (copy, paste, cut, delete, rename) plus a no-action
 * value.
 */
package com.jt.photoeditor.lite.FileBrowser;

enum ACTIONS
{
	ACTION_COPY,
	ACTION_PASTE,
	ACTION_CUT,
	ACTION_DELETE,
	ACTION_RENAME,
	ACTION_NOACTION
}
