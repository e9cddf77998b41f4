package com.jt.photoeditor.lite.FileBrowser;

import java.io.File;

/**
 * One entry of a folder listing, with its selection mark.
 */
class SelectableFile {
	File mFile;
	boolean selected=false;

	SelectableFile(File file) {
		mFile = file;
	}
}
