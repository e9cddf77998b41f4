/*
 * Shows a dialog that previews colour-balance, saturation or hue changes to a bitmap and, on OK,
 * hands the edited copy back. The constructor paints the source onto a same-sized ARGB_4444 copy;
 * each slider move then reaches onProgressChanged, which stores a per-slider value and calls
 * ChangeImageColors to redraw the source through a colour matrix onto that copy and show it. In
 * COLOR mode four sliders drive setColors' per-channel scales; in SATURATION and HUE modes only
 * the red slider shows, and its raw progress drives the effect. OK recycles the source and calls
 * the caller's listener; Cancel recycles the copy.
 */
package com.jt.photoeditor.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorDialog extends AlertDialog implements
		SeekBar.OnSeekBarChangeListener {

	private OnClickListener mOnOkClickListner=null;	
	private TextView txtRed=null;
	private TextView txtGreen=null;
	private TextView txtBlue=null;
	private TextView txtAlpha=null;
	private SeekBar seekRed=null;
	private SeekBar seekGreen=null;
	private SeekBar seekBlue=null;
	private SeekBar seekAlpha=null;
	private int mRedVal=0;
	private int mGreenVal=0;
	private int mBlueVal=0;
	/**
	 * Starts at 50 so setColors' alpha scale is (50+50)/100 = 1, fully opaque, until the alpha
	 * slider moves.
	 */
	private int mAlphaVal=50;
	ImageView imgMain=null;
	Bitmap mBitmap=null;
	Paint mPaint=null;	
	MODE mMode;
	Bitmap mBitmapCopy;
	Canvas mCanvas;
	int countforSave;
	
	enum MODE {COLOR, SATURATION, HUE}
	
	/**
	 * Returns the edited copy; after Cancel this is null.
	 */
	public Bitmap GetModifiedBitmap()
	{
		return mBitmapCopy;
	}
	public void CleanUp()
	{
		// Does nothing once the copy is gone or recycled; otherwise it only drops view and paint
		// references.
		if(mBitmapCopy ==null || mBitmapCopy.isRecycled() )
		{
			return ;
		}
		System.gc();
		txtRed=null;
		txtGreen=null;
		seekRed=null;
		seekBlue=null;
		imgMain=null;
		mPaint=null;
		txtBlue=null;
		txtAlpha=null;
		seekBlue=null;
		seekAlpha=null;
		
		System.gc();
	}
	protected 
	ColorDialog(Context context, Bitmap bmp, OnClickListener listner, MODE mode)	
	{		
		super(context);		
		mOnOkClickListner=listner;
		mBitmap = bmp;		
		mMode = mode;
		
		mBitmapCopy=Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_4444);
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
			
		mCanvas=new Canvas(mBitmapCopy);
		// The copy starts as the picture, so OK before any slider moves keeps it.
		mCanvas.drawBitmap(bmp, 0, 0, null);
		
		// The returned depth is kept; OK pushes another state and Cancel pops one.
		countforSave = mCanvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
	            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		if(mode==MODE.COLOR)
			setTitle("Change Color Balance");
		else if(mode==MODE.SATURATION)
			setTitle("Change Saturation");
		else if(mode==MODE.HUE)
			setTitle("Change Hue");

		setButton("OK", new OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{				
				mCanvas.save();
				// Recycles the constructor's bitmap, so the caller must not draw it after OK; the
				// edit lives in mBitmapCopy.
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
				mCanvas.restore();
				mBitmapCopy.recycle();
				mBitmapCopy =null;
				System.gc();	
				dismiss();
				
			}
		});
			
		View v=getLayoutInflater().inflate(R.layout.color_dialog, null);
		txtRed=(TextView)v.findViewById(R.id.clrDlg_txtRed);
		txtGreen=(TextView)v.findViewById(R.id.clrDlg_txtGreen);
		txtBlue=(TextView)v.findViewById(R.id.clrDlg_txtBlue);
		txtAlpha=(TextView)v.findViewById(R.id.clrDlg_txtAlpha);
		
		seekRed=(SeekBar)v.findViewById(R.id.clrDlg_seekbarRed);
		seekGreen=(SeekBar)v.findViewById(R.id.clrDlg_seekbarGreen);
		seekBlue=(SeekBar)v.findViewById(R.id.clrDlg_seekbarBlue);
		seekAlpha=(SeekBar)v.findViewById(R.id.clrDlg_seekbarAlpha);
		
		imgMain=(ImageView)v.findViewById(R.id.clrDlg_imgMain);
		imgMain.setImageBitmap(bmp);
		
		txtRed.setText("Red: 1");
		txtGreen.setText("Green: 1");
		txtBlue.setText("Blue: 1");
		txtAlpha.setText("Alpha: 100");		
		
		
		// The one visible slider starts at 0 in saturation and hue modes and at its middle for
		// colour balance.
		if(mMode==MODE.SATURATION || mMode==MODE.HUE)
		{
			seekRed.setProgress(0);
		}
		else
		{
			seekRed.setProgress(50);
		}
		seekGreen.setProgress(50);
		seekBlue.setProgress(50);
		seekAlpha.setProgress(100);
		
		// Listeners are attached only after the initial setProgress calls, so those settings cause
		// no redraw and the copy keeps the plain picture drawn in the constructor.
		seekRed.setOnSeekBarChangeListener(this);
		seekGreen.setOnSeekBarChangeListener(this);
		seekBlue.setOnSeekBarChangeListener(this);
		seekAlpha.setOnSeekBarChangeListener(this);
		

		if(mode==MODE.SATURATION || mMode==MODE.HUE)
		{
			txtRed.setText(mMode==MODE.HUE ? "Hue: 0" : "Saturation: 1");
			txtGreen.setVisibility(View.GONE);
			txtBlue.setVisibility(View.GONE);
			txtAlpha.setVisibility(View.GONE);
			
			seekGreen.setVisibility(View.GONE);
			seekBlue.setVisibility(View.GONE);
			seekAlpha.setVisibility(View.GONE);
		}		
		setView(v);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) 
	{
		// Centres colour sliders: progress 80 gives 30, which makeScale turns into 1.6.
		int temp = progress-50;
		switch(seekBar.getId())
		{			
			case R.id.clrDlg_seekbarRed:
			{
				mRedVal = temp;
				// Saturation and hue replace the centred value with raw progress, so 0..max feeds
				// the matrix directly.
				if(mMode==MODE.SATURATION)
				{					
					txtRed.setText("Saturation: "+String.valueOf(progress));
					mRedVal = progress;
				}
				else if(mMode==MODE.HUE)
				{
					txtRed.setText("Hue: "+String.valueOf(progress));
					mRedVal = progress;
				}
				
				else
					txtRed.setText("Red: "+String.valueOf(mRedVal));
				ChangeImageColors();
			}
			break;
			case R.id.clrDlg_seekbarGreen:
			{
				mGreenVal = temp;
				txtGreen.setText("Green: "+String.valueOf(mGreenVal));
				ChangeImageColors();
			}
			break;
			case R.id.clrDlg_seekbarBlue:
			{
				mBlueVal= temp;
				txtBlue.setText("Blue: "+String.valueOf(mBlueVal));
				ChangeImageColors();
			}
			break;
			case R.id.clrDlg_seekbarAlpha:
			{
				// Alpha progress 100 gives 50, scale (50+50)/100 = 1; progress 0 gives -50, scale
				// 0, fully transparent.
				mAlphaVal = temp;
				txtAlpha.setText("Alpha: "+String.valueOf(mAlphaVal));
				ChangeImageColors();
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
	
	private void ChangeImageColors()
	{	
		// Cleared first because a partly transparent redraw would otherwise blend with the
		// previous preview.
		mBitmapCopy.eraseColor(Color.TRANSPARENT);
		if(mMode==MODE.SATURATION)
		{
			Paint paint = new Paint();
			
			
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);

			ColorMatrix colorMatrix = new ColorMatrix();
			// Uses the raw slider progress: 0 gives grey, 1 leaves colours as they are, 3 triples
			// saturation.
			colorMatrix.setSaturation(mRedVal);

			ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(colorMatrix);
			paint.setColorFilter(cmcf);

			Canvas canvas = new Canvas(mBitmapCopy);
			canvas.drawBitmap(mBitmap, 0, 0, paint);
			
			imgMain.setImageBitmap(mBitmapCopy);
			
			
		}
		else
		{
			// A fresh canvas each time draws with no saved state, so earlier saves don't affect
			// the redraw.
			Canvas canvas=new Canvas(mBitmapCopy);	
			
			ColorMatrix cm = new ColorMatrix();		
			setColors(cm, mRedVal,mGreenVal,mBlueVal,mAlphaVal);
			mPaint.setColorFilter(new ColorMatrixColorFilter(cm));	
			canvas.drawBitmap(mBitmap, 0, 0, mPaint);
			imgMain.setImageBitmap(mBitmapCopy);
		}
		
	}
	
	static 
	float makeScale(float val){
		// Maps -50..50 to a scale: 0 gives 1, 30 gives 1.6, and -50 gives value 0, replaced by 1,
		// so 0.02.
		float value = val + 50;
		  float scale = (value == 0 ? 1 : value) / 50;
		  return scale;
	}
	
	private
	void setColors(ColorMatrix cm, float Red,float Green,float Blue,float Alpha) 
	{
		float mRed = makeScale(Red);
		float mGreen = makeScale(Green);
		float mBlue = makeScale(Blue);
		// Linear alpha scale: -50 gives 0, 0 gives 0.5, 50 gives 1.
		float mAlpha = (Alpha + 50.0f)/100.0f; 
		
		if(mMode==MODE.SATURATION)
		{
			float value = Red + 50;
			float mSaturation = (value == 0 ? 1 : value) / 50;
			
			if(mSaturation<1)
			{
				mSaturation = 1.5f;
			}
			cm.set(new float[] {
					mSaturation, -1.0f, 0.0f, 0.0f, 0.0f,
					-1.0f, mSaturation, 0.0f, 0.0f, 0.0f,
					+0.0f, -1.0f, mSaturation, 0.0f, 0.0f,
					0.0f, 0.0f, 0.0f, 1.0f, 0.0f });	
							
			    	
	    }
		else if(mMode==MODE.HUE)
		{
			// Hue progress p gives (p+50)/50: p 30 gives 1.6, which selects the second band.
			float value = Red + 50;
			float mSaturation = (value == 0 ? 1 : value) / 50;
			if(mSaturation<1)
			{
				mSaturation = 1.0f;
			}
			
			float mHueR, mHueG, mHueB;
			
			// Bands pick per-channel gains: above 1.8 only rotates; each lower band boosts red,
			// damps green, boosts blue, or boosts all three.
			if(mSaturation > 1.8f)
			{
				mHueR = 1; mHueG = 1; mHueB = 1;
			}else if(mSaturation >= 1.6f)
			{
				mHueR = 1.5f; mHueG = 1; mHueB = 1;
			}else if(mSaturation >= 1.4f)
			{
				mHueR = 1; mHueG = 0.5f; mHueB = 1;
			}else if(mSaturation >= 1.2f)
			{
				mHueR = 1; mHueG = 1; mHueB = 1.5f;
			}else 
			{
				mHueR = 1.5f; mHueG = 1.5f; mHueB = 1.5f;
			}
			
			// Rotates channels: red from green, green from blue, blue from red
			cm.set(new float[] {
					0.0f, mHueR, 0.0f, 0.0f, 0.0f,
					0.0f, 0.0f, mHueG, 0.0f, 0.0f,
					mHueB, 0.0f, 0.0f, 0.0f, 0.0f,
					0.0f, 0.0f, 0.0f, 1.0f, 0.0f });			
			    	
	    }
		else
		{
			// Diagonal scaling only: each channel, alpha included, is multiplied by its own factor
			// with no offset.
			cm.set(new float[] {
			mRed, 0.0f, 0.0f, 0.0f, 0.0f,
			0.0f, mGreen, 0.0f, 0.0f, 0.0f,
			+0.0f, 0.0f, mBlue, 0.0f, 0.0f,
			0.0f, 0.0f, 0.0f, mAlpha, 0.0f });
		}	    
	}	
}
