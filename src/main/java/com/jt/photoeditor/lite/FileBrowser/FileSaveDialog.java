package com.jt.photoeditor.lite.FileBrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.jt.photoeditor.lite.R;

import java.io.File;

/**
 * The file browser with a file-name field. On OK, mSelectedFile is the typed name in the
 * browsed folder, else the file tapped, else null, before the caller's listener runs.
 */
public class FileSaveDialog extends FileBrowserDialog {

	public FileSaveDialog(Context context, final DialogInterface.OnClickListener onOkClickListner) {
		super(context, null, R.layout.filesavedialog);
		mOkClickListner = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String name = ((EditText)findViewById(R.id.Explorer_EditText_FileName)).getText().toString().trim();
				if(name.length() > 0)
					mSelectedFile = new File(mFE.CurrentDir, name);
				onOkClickListner.onClick(dialog, which);
			}
		};
	}
}
