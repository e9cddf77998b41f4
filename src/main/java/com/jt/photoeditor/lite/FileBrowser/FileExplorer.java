package com.jt.photoeditor.lite.FileBrowser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists a folder's sub folders and the files that end with a FileFilter entry, folders first,
 * each sorted by name, and reports the result to the handler in msg.arg1. Folders entered with
 * NavigateDir are kept for NavigateBack and NavigateForward.
 */
public class FileExplorer {

	Context mContext;
	Handler mHandler;
	public String[] FileFilter;
	public List<SelectableFile> filesList=null;
	public String CurrentDir=null;
	public List<ProgressDialog> mPd=new ArrayList<ProgressDialog>();
	private List<String> mHistory=new ArrayList<String>();
	private int mHistoryPos=-1;

	public FileExplorer(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public void SearchAllPaths(String path) {
		mHistory.clear();
		mHistoryPos = -1;
		NavigateDir(path);
	}

	public void NavigateDir(String path) {
		if(ListDir(path)) {
			mHistory.subList(mHistoryPos + 1, mHistory.size()).clear();
			mHistory.add(path);
			mHistoryPos++;
		}
	}

	public void NavigateBack() {
		if(mHistoryPos > 0 && ListDir(mHistory.get(mHistoryPos - 1)))
			mHistoryPos--;
	}

	public void NavigateForward() {
		if(mHistoryPos < mHistory.size() - 1 && ListDir(mHistory.get(mHistoryPos + 1)))
			mHistoryPos++;
	}

	public void RefreshDir() {
		ListDir(CurrentDir);
	}

	/**
	 * Shows a progress dialog, which the handler's owner dismisses, and reports
	 * FINISHED_NAVIGATION, or FAILED_NAVIGATION leaving CurrentDir and filesList as they were.
	 */
	private boolean ListDir(String path) {
		mPd.add(ProgressDialog.show(mContext, "", "Loading..."));
		File[] files = new File(path).listFiles();
		Message msg = mHandler.obtainMessage();
		msg.arg1 = files == null ? FileBrowserDialog.FAILED_NAVIGATION : FileBrowserDialog.FINISHED_NAVIGATION;
		if(files != null) {
			List<SelectableFile> list = new ArrayList<SelectableFile>();
			for(File f : files) {
				if(f.isDirectory() || EndsWithFilter(f.getName().toLowerCase()))
					list.add(new SelectableFile(f));
			}
			Collections.sort(list, new Comparator<SelectableFile>() {
				public int compare(SelectableFile a, SelectableFile b) {
					if(a.mFile.isDirectory() != b.mFile.isDirectory())
						return a.mFile.isDirectory() ? -1 : 1;
					return a.mFile.getName().compareToIgnoreCase(b.mFile.getName());
				}
			});
			filesList = list;
			CurrentDir = path;
		}
		mHandler.sendMessage(msg);
		return files != null;
	}

	private boolean EndsWithFilter(String name) {
		for(String filter : FileFilter) {
			if(name.endsWith(filter))
				return true;
		}
		return false;
	}
}
