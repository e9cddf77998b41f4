/*
 * A dialog that browses external storage in a grid and lets the user pick a file. The constructor
 * inflates the views and creates a FileExplorer that posts results to this dialog's Handler.
 * onCreate then starts the first listing at the external storage root. handleMessage tells results
 * apart by Message.arg1: on FINISHED_NAVIGATION it sets a new grid adapter over mFE.filesList,
 * updates the address bar, re-attaches every listener and dismisses the progress dialogs in
 * mFE.mPd. Tapping a directory navigates into it, and tapping a file stores it in mSelectedFile,
 * which the caller's OK listener can read before the dialog dismisses.
 */
package com.jt.photoeditor.lite.FileBrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.photoeditor.lite.R;

import java.io.File;
import java.util.List;

public class FileBrowserDialog extends AlertDialog implements Handler.Callback 
{
	Context mContext=null;
	 
	/**
	 * When set, the next finished navigation clears it and calls RefreshDir once more.
	 */
	private boolean refreshdir=false;
	
	TextView		txtAddressbar;
	 
	ImageView		backButton ;
	ImageView		forwardButton ;
	  
	  
	ImageView 		mCreateFileFolder;
	  
	ImageView		refreshButton;
	GridView 		BrowserGrid=null;
	RelativeLayout 	tooBar;
	ImageView 		closeButton;
	/**
	 * Counts entries toggled on in selection mode; it is reset to 0 each time a navigation
	 * finishes and a new adapter replaces the old one.
	 */
	public int selecteditemcount=0;
	public Handler msgHandler=null;
	/**
	 * Compared against Message.arg1 in handleMessage.
	 */
	public static final int FINISHED_NAVIGATION=2701;
	public static final int FAILED_NAVIGATION=2702;
	
	  
	
	  
	AdapterView.OnItemClickListener mExplorerIconsClickListner=null;
  
	View  AddView;
	 
	LayoutInflater  inflater;
	  
	/**
	 * While true, grid taps toggle SelectableFile.selected instead of navigating or picking;
	 * CreateNewFolder sets it back to false.
	 */
	private boolean selectionactive=false;
	
	/**
	 * The last non-directory entry tapped. It stays null until one is tapped and is not cleared
	 * when the user navigates elsewhere.
	 */
	public File mSelectedFile=null;
	
	/**
	 * Handed to FileExplorer as its FileFilter in the constructor.
	 */
	String[] Filters={".png" ,".jpg" ,"bmp"};
	
	/**
	 * Static, so all dialogs share one explorer; each new dialog replaces it with one bound to
	 * that dialog's handler.
	 */
	static FileExplorer mFE;
	
	public FileBrowserDialog(Context context,OnClickListener onOkClickListner) 
	{
		this(context, onOkClickListner, R.layout.browsedialog);
	}

	/**
	 * Builds the browser on the given layout, which holds browsedialog's views.
	 */
	FileBrowserDialog(Context context,OnClickListener onOkClickListner, int layoutID) 
	{
		super(context);
		 
	      mContext = context;
	      
	      
	      // Handler(Callback) uses the constructing thread's looper and routes each message to
	      // handleMessage below.
	      msgHandler = new Handler(this);
	       
	      mFE = new FileExplorer(mContext,msgHandler);
	       
	      mFE.FileFilter=Filters;
	      
	      
	      
	      inflater= LayoutInflater.from(mContext);
	      
	      
	      View layout = inflater.inflate(layoutID, null);
	  
	      
	      layout.setLayoutParams(new LinearLayout.LayoutParams(200,200));
	      
	      txtAddressbar     = (TextView)layout.findViewById(R.id.txtAddress);
	      
	      
	      backButton			 = (ImageView)layout.findViewById(R.id.Explorer_backButton);
	      forwardButton         = (ImageView)layout.findViewById(R.id.Explorer_forwardButton);
	      
	      
	    
	      txtAddressbar     = (TextView)layout.findViewById(R.id.txtAddress);
	      
	      
	      mCreateFileFolder=(ImageView)  layout.findViewById(R.id.newfolder);
	      
	      refreshButton         = (ImageView)layout.findViewById(R.id.Explorer_refreshButton);
	      
	       
	  
	      
	      BrowserGrid=(GridView)layout.findViewById(R.id.Browser_MainGrid);
	      
	      
			        
	      mOkClickListner=onOkClickListner;
	      setTitle("Browse and select File and Press 'OK'");
	     
		  setView(layout);
	      
	      
	      
		  // OK runs the caller's listener first, so it can still read mSelectedFile, and then
		  // dismisses the dialog.
		  this.setButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		             if(mOkClickListner!=null)
		              mOkClickListner.onClick(dialog, which);
		              dismiss();
		            }
		          });
		          	// Cancel dismisses any progress dialogs the explorer is still showing, so none
		          	// remain after the browser closes.
		          	setButton2("Cancel", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		              if(mFE.mPd!=null)
		         	  {
		         		 for( int i=0;i<mFE.mPd.size();i++)
		         		 {
		         			 if(mFE.mPd.get(i)!=null )
		         		 if(mFE.mPd.get(i).isShowing())
		         			if(mFE.mPd.get(i)!=null)mFE.mPd.get(i).dismiss();
		         			 
		         			
		         		 }
		         	  }
		              dismiss();
		            }
		          });
	      
	}
	
	

	 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  
	  
	  
	  // The grid stays empty until handleMessage receives FINISHED_NAVIGATION for this search.
	  mFE.SearchAllPaths(Environment.getExternalStorageDirectory().getAbsolutePath());
	  
	  
	 }
 
	 
	/**
	 * Returning false lets the Handler still run its own handleMessage after this callback.
	 */
	public boolean handleMessage(Message msg )
	{
		   
		
		  if(msg.arg1==FINISHED_NAVIGATION)
			 {
				
				  // A finished navigation with a null filesList leaves the grid, listeners and
				  // progress dialogs untouched.
				  if(mFE.filesList!=null)
				  {
					  
					  // The resource ids 0 go unused, because getView builds its own views instead
					  // of calling super.
					  BrowserGrid.setAdapter(new ExplorerAdapter(mContext, 0, 0, mFE.filesList));
					  SetAddressText();
					  selecteditemcount=0;
					 
					  // Listeners are attached only here, so the toolbar buttons and grid ignore
					  // taps until the first navigation finishes.
					  SetListner();
					 
					 
					  if(mFE.mPd!=null)
					  {
						  
						 for( int i=0;i<mFE.mPd.size();i++)
						 {
							 if(mFE.mPd.get(i)!=null )
						 if(mFE.mPd.get(i).isShowing())
							 mFE.mPd.get(i).dismiss();
							 
							
						 }
						  
						  
						   
					  }
					 
					  

						System.gc();
					  
					  if (refreshdir)
					  {
						  //disable refresh
						  refreshdir=false; 
						  mFE.RefreshDir();
						  
					  }
					  
				  }
				   
			}
			else if(msg.arg1==FAILED_NAVIGATION)
			{
				
				  // On failure only the progress dialogs close; the grid and address bar keep
				  // showing the previous directory.
				  if(mFE.mPd!=null)
				  {
					  
					 for( int i=0;i<mFE.mPd.size();i++)
					 {
						 if(mFE.mPd.get(i)!=null )
					 if(mFE.mPd.get(i).isShowing())
						 mFE.mPd.get(i).dismiss();
						 
						
					 }
					  
					  
					   
				  }
				  
				  System.gc();
			}
		
		     
		return false;
		 
	}
	
	/**
	 * The caller's OK callback, possibly null; it is set once in the constructor.
	 */
	DialogInterface.OnClickListener mOkClickListner=null;
	 
	 
		
	
	 
	public void SetAddressText()
	{
		
		 txtAddressbar.setText(mFE.CurrentDir);
		
	}
	
	
	 private void SetListner() {
			 
			 mExplorerIconsClickListner=new AdapterView.OnItemClickListener()
			 {

				 
				 
				  
				public void onItemClick(AdapterView<?> paramAdapterView,
						View paramView, int position, long paramLong)
				{
				 
					
				  // In selection mode a tap only flips the flag and the count; invalidateViews
				  // redraws the grid so getView picks up the new Selection state.
				  if( selectionactive)
					{
							if(mFE.filesList.get(position).selected)
							{
								selecteditemcount--;
								 
								mFE.filesList.get(position).selected=false;
								
							}
							else
							{
								selecteditemcount++;
								mFE.filesList.get(position).selected=true;
							}
							  
							
							BrowserGrid.invalidateViews();
							
					}
					else  //directory navigation or file selection
					{
				  // A directory tap starts a navigation whose result returns through
				  // handleMessage; a file tap only records the choice.
				  if(mFE.filesList.get(position).mFile.isDirectory())
				  
					 mFE.NavigateDir(mFE.filesList.get(position).mFile.getAbsolutePath());
					  
					 
				   else
				   {
						
						mSelectedFile=mFE.filesList.get(position).mFile;
					    
				   }
					}  
						
					
				}
			 };
			 
			 
			 BrowserGrid.setOnItemClickListener(mExplorerIconsClickListner);
			 
			 
			 
			 
			 
			 backButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					
						mFE.NavigateBack();
					
				}
			});
			 
			 forwardButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
							mFE.NavigateForward();
						
					}
				});
			 
			 refreshButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						  mFE.RefreshDir();
						
					}
				});
			 
			 mCreateFileFolder.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						
						 CreateNewFolder();
						
					}
				});
			 
			 
	}
	 /**
	  * Makes a folder named by the input under CurrentDir. The list refreshes only when no such
	  * entry existed; otherwise, or when the folder can't be made, a toast reports it.
	  */
	 void CreateNewFolder()
	 {
		 final EditText inputname = new  EditText(mContext);
			 
			// Leaves selection mode, so later grid taps navigate or pick again.
			selectionactive=false;
			AlertDialog.Builder builder= new AlertDialog.Builder(mContext)
			  .setTitle("Create Folder")
			  .setMessage("Enter name of folder")
			  .setIcon(android.R.drawable.ic_dialog_alert).setView(inputname)
		       .setPositiveButton("OK", new DialogInterface.OnClickListener(){
		       public void onClick(DialogInterface dialog, int which) {
		          
		    	   // The typed name is joined with '/' as is. A name that contains '/' points
		    	   // deeper below CurrentDir, and mkdir fails if the middle folders do not exist.
		    	   File newfolder=new File(mFE.CurrentDir+"/"+inputname.getText());
		    	   if(!newfolder.exists())
		    	   {
		    		   if(!newfolder.mkdir())
		    			   Toast.makeText(mContext, "Can not create folder "+ inputname.getText(), Toast.LENGTH_LONG).show();
		    	   mFE.RefreshDir();
		    	   }
		    	   else
		    	   {
		    		   Toast.makeText(mContext, "Folder Exisit Already "+ inputname.getText(), Toast.LENGTH_LONG).show();
		    	   }
		       }
		       })
		      
		       .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
		       public void onClick(DialogInterface dialog, int which) {
		           return;
		       }
		       });
			builder.show();
	 }

	 
	 /**
	  * As an inner class, the adapter reads each entry's selected flag straight from mFE.filesList
	  * by position.
	  */
	 class ExplorerAdapter extends ArrayAdapter<SelectableFile >{

		  
			
		 
			Context mContext=null;
			
			LayoutInflater lyinflator;
			 
			
			public ExplorerAdapter (Context context,
					int resource,
					int textViewResourceId,
					List<SelectableFile> objects)
					{
				super(context, resource, textViewResourceId, objects);
				mContext=context;
				 
				lyinflator = LayoutInflater.from(mContext);
			    
					}
 

			
			public View getView(int position, View view, ViewGroup parent) 
			{
				// The cast relies on recycled views being the WindowsIcon instances this adapter
				// creates.
				WindowsIcon v = (WindowsIcon)view;
				
				if(v==null) 
				{
					 
					
					// Size, text size and colour are set only on newly created views; recycled
					// views keep theirs.
					if(view==null)		v=new WindowsIcon(mContext,null);
					
					 
					 v.setHeight(110);
					 v.setWidth(150);
					
					 
					  
					 v.setTextSize(11);
					 v.setTextColor(Color.BLACK);
				
				}
				  
				if(position>getCount())
				{
					return  v;
				}
				try
				{
 
				 try
				 {
					 
					
					v.setText(getItem(position).mFile.getName());
					
					
					 
					getItem(position).mFile.getAbsoluteFile().toString();
			         // Directories get the folder icon; every other entry gets the jpg icon
			         // whatever its extension.
			         if( getItem(position).mFile.isDirectory()) 
			         { 
			        	  v.SetIconResourceID(R.drawable.folder);
			        	 
			    
			         }
					 else
					 {
						 v.SetIconResourceID(R.drawable.jpg);
						
						
					 }
					 
					
						 // This matches getItem(position) only while the adapter wraps the same
						 // list object as mFE.filesList, which handleMessage passes in.
						 v.Selection(mFE.filesList.get(position).selected); 
					 
				 }
				 catch(Exception e)
				 {
					 	// Any failure while filling the cell is logged, and the view is returned
					 	// as far as it was filled; other Throwables are dropped silently.
					 	Log.e("Get View", e.toString());
				 }
				}
				catch(Throwable th)
				{
					 
					
				}
				return v;
			}
	 };
}
