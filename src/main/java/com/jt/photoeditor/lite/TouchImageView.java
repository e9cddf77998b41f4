package com.jt.photoeditor.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the bitmap given to setImage at the given size, from the top left corner. Dragging a
 * finger over the view moves the picture with it.
 */
public class TouchImageView extends ImageView {

	Bitmap mBitmap=null;
	Matrix mMatrix=new Matrix();
	float mLastX, mLastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setImage(Bitmap bmp, int width, int height) {
		mBitmap = bmp;
		setImageBitmap(bmp);
		mMatrix.setScale((float)width / bmp.getWidth(), (float)height / bmp.getHeight());
		setImageMatrix(mMatrix);
	}

	public Bitmap GetBitmap() {
		return mBitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_MOVE :
			mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
			setImageMatrix(mMatrix);
			// fall through: the next move is measured from here
		case MotionEvent.ACTION_DOWN :
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		}
		return true;
	}
}
