/*
 * Shows a dialog that previews a brightness and/or contrast change to a bitmap and, on OK, hands
 * the edited copy back. Each slider move reaches onProgressChanged, which stores the value and
 * redraws the source through a colour-matrix filter onto a same-sized ARGB_4444 copy via a canvas
 * bound to that copy, then shows the copy in the preview. OK recycles the source, points mBitmap
 * at the copy and calls the caller's listener. Cancel and Back recycle the copy instead, so after
 * either path one of the two bitmaps is gone.
 */
package com.jt.photoeditor.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class BrightnessDialog extends AlertDialog implements
		SeekBar.OnSeekBarChangeListener {

	private OnClickListener mOnOkClickListner=null;	
	private TextView txtBrightness=null;
	private TextView txtContrast=null;
	private SeekBar seekBrightness=null;
	private SeekBar seekContrast=null;
	/**
	 * Brightness holds progress minus 50, so -50..50 for a 0..100 bar; contrast holds the raw
	 * progress.
	 */
	private int mBrightnessVal=0;
	private int mContrastVal=0;
	ImageView imgMain=null;
	Bitmap mBitmap=null;
	Paint mPaint=null;
	Bitmap mBitmapCopy;
	Canvas mCanvas;
	int countforSave;
	
	/**
	 * Picks the title and which slider/label pair is hidden; BOTH hides neither.
	 */
	enum MODE {BRIGHTNESS, CONTRAST, BOTH}
	
	protected 
	BrightnessDialog(Context context, Bitmap bmp, OnClickListener listner, MODE mode)
	{		
		super(context);		
		mOnOkClickListner=listner;
		mBitmap = bmp;
		// The preview target: every redraw paints into this copy, never into the source, so Cancel
		// can discard it.
		mBitmapCopy=Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_4444);
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
			
		mCanvas=new Canvas(mBitmapCopy);
		
		countforSave = mCanvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
	            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		if(mode==MODE.BRIGHTNESS)
			setTitle("Change Brightness");
		else if(mode==MODE.CONTRAST)
			setTitle("Change Contrast");
		else if(mode==MODE.BOTH)
			setTitle("Change Brightness/Contrast");

		setButton("OK", new OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{								
				mCanvas.save();
				// Recycles the bitmap handed to the constructor, so the caller must not draw that
				// bitmap after OK; the result lives in mBitmapCopy.
				mBitmap.recycle();
				mBitmap =null;
				System.gc();						
				mBitmap = mBitmapCopy;			    					
				mOnOkClickListner.onClick(dialog, which);				
			}
		});
		setButton2("Cancel", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// Pops the state pushed by the save in the constructor before the copy is
				// recycled.
				mCanvas.restore();
				mBitmapCopy.recycle();
				mBitmapCopy =null;
				System.gc();	
				dismiss();
			}
		});
			
		View v=getLayoutInflater().inflate(R.layout.brightness_dlg, null);
		txtBrightness=(TextView)v.findViewById(R.id.BrightDlg_txtBrightness);
		txtContrast=(TextView)v.findViewById(R.id.BrightDlg_txtContrast);
		
		seekBrightness=(SeekBar)v.findViewById(R.id.BrightDlg_seekbarBrightness);
		seekContrast=(SeekBar)v.findViewById(R.id.BrightDlg_seekbarContrast);
		
		imgMain=(ImageView)v.findViewById(R.id.BrightDlg_imgMain);	
		imgMain.setImageBitmap(bmp);
		
		// Listeners are attached before setProgress(50), so that call fires onProgressChanged with
		// temp 0 and scale 1, painting the unchanged picture onto the copy; setProgress(0) on
		// contrast changes nothing and fires nothing.
		seekBrightness.setOnSeekBarChangeListener(this);
		seekContrast.setOnSeekBarChangeListener(this);

		txtBrightness.setText("Brightness:0");		
		txtContrast.setText("Contrast:0");		
		seekBrightness.setProgress(50);
		seekContrast.setProgress(0);		
		if(mode==MODE.BRIGHTNESS)
		{
			seekContrast.setVisibility(View.GONE);
			txtContrast.setVisibility(View.GONE);
		}		
		else if(mode==MODE.CONTRAST)
		{
			seekBrightness.setVisibility(View.GONE);
			txtBrightness.setVisibility(View.GONE);
		}	
		setView(v);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Centres the brightness bar: progress 80 gives 30, progress 50 gives 0.
		int temp = progress-50;
		switch(seekBar.getId())
		{
			case R.id.BrightDlg_seekbarBrightness:
			{
				mBrightnessVal = temp;
				txtBrightness.setText("Brightness: "+String.valueOf(mBrightnessVal));
				ChangeImageBrightness();
			}
			break;			
			case R.id.BrightDlg_seekbarContrast:
			{
				mContrastVal = progress;
				txtContrast.setText("Contrast: "+String.valueOf(mContrastVal));
				ChangeImageContrast();
			}
			break;
		}		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	private void ChangeImageBrightness()
	{
		ColorMatrix cm = new ColorMatrix();		
		setBrightness(cm, mBrightnessVal);
		mPaint.setColorFilter(new ColorMatrixColorFilter(cm));	
		// Fills opaque black first so transparent source pixels don't show the previous preview
		// frame.
		mCanvas.drawARGB(255, 0, 0, 0);
		mCanvas.drawBitmap(mBitmap, 0, 0, mPaint);
		imgMain.setImageBitmap(mBitmapCopy);
	}

	@Override
	public void onBackPressed() 
	{
		
		// Same teardown as Cancel: the copy is dropped and the source stays untouched.
		mCanvas.restore();
		mBitmapCopy.recycle();
		mBitmapCopy =null;
		System.gc(); 
		super.onBackPressed();
	}

	private void ChangeImageContrast()
	{
		ColorMatrix cm = new ColorMatrix();
		setContrast(cm, mContrastVal);
		mPaint.setColorFilter(new ColorMatrixColorFilter(cm));	
		mCanvas.drawARGB(255, 0, 0, 0);
		mCanvas.drawBitmap(mBitmap, 0, 0, mPaint);
		imgMain.setImageBitmap(mBitmapCopy);
	}
	
	private static
	void setBrightness(ColorMatrix cm, float brightness) {
	  // Scale is (value+50)/50: brightness 30 gives 80/50 = 1.6; brightness -50 gives value 0,
	  // which is swapped for 1, so scale 0.02 rather than 0.
	  float value = brightness+50;
	  float scale = (value == 0 ? 1 : value) / 50;	  
	  float d[] = new float[]{
	    scale,0,0,0,0,//Red
	    0,scale,0,0,0,//Green
	    0,0,scale,0,0,//Blue
	    0,0,0,1,0,    //Alpha		    
	  };
	  cm.set(d); 
	}
	
	private static
	void setContrast(ColorMatrix cm, float contrast) 
	{
	  float contrastScale, translate; 
	  if (contrast == 0){
		  contrastScale = 1;
		  translate = 0;
	  }
	  else{
		  // Contrast 50 gives 50/25 = 2, plus 1 = 3, so each channel is tripled and shifted down
		  // by 40.
		  contrastScale = contrast/25;	  
		  if(contrastScale > 0)
			  contrastScale+=1;
		  else
			  contrastScale-=1;
		  translate = -40;		  
	  }
	  float array[] = new float[]{
	    contrastScale,0,0,0,translate,//Red
	    0,contrastScale,0,0,translate,//Green
	    0,0,contrastScale,0,translate,//Blue
	    0,0,0,1,0,    //Alpha
	  };
	  cm.set(array);
	}
}
