/*
 * Shows a full-screen ViewFlipper that pages through its children when the user makes a horizontal
 * fling. Every touch on the flipper is passed to a GestureDetector. Its SwipeGestureDetector
 * listener checks the fling's horizontal distance and speed against two thresholds, then shows the
 * next or previous child with fade animations. Two swipe-hint images are sized to one eighth of
 * the screen in each direction.
 */
package com.veltaro.Linear;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class ScreenShoot2 extends Activity {

    // gesture detector
	private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    
 // flipper view
 	private ViewFlipper  mViewFlipper;
 	private Context mContext;
 		     
  // Minimum distance in pixels and velocity a fling needs to change page
      private static final int SWIPE_MIN_DISTANCE = 120;
      /**
       * Velocity is measured in pixels per second, the unit onFling reports.
       */
      private static final int SWIPE_THRESHOLD_VELOCITY = 200;
   
    

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
    setContentView(R.layout.screeshoot2);
    
    
    DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
	 // For example, a 1080 by 1920 display gives hint images 135 pixels wide and 240 tall.
	 int height =metrics.heightPixels / 8;
 int width = metrics.widthPixels /8;
    
    // Kept so the listener can load animation resources.
    mContext = this;
    
    ImageView imageSwipeLeft = (ImageView) findViewById(R.id.swipe_left);
    ImageView imageSwipeRight = (ImageView) findViewById(R.id.swipe_right);
    
    imageSwipeLeft.getLayoutParams().height = height;
    imageSwipeLeft.getLayoutParams().width = width;
    imageSwipeRight.getLayoutParams().height = height;
    imageSwipeRight.getLayoutParams().width = width;
    
    
    mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
    mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning true claims the whole gesture. Without it, the flipper would not
                // receive the move and up events that the detector needs to recognize a fling.
                return true;
            }
     });
    
  
  }
  
  class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener 
  {
  	@Override
  	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
  	{
  		try 
  		{
  			// right to left swipe
  			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)                               
  			{
  				// For example, a drag from x=500 to x=300 at velocityX -1500 passes both checks,
  				// since 200 > 120 and 1500 > 200, so the next child is shown.
  				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
  				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
  							
  				mViewFlipper.showNext();
  				return true;
  			} 
  			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
  			{
  				// left to right swipe                   
  				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
  				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
  							
  				// showPrevious wraps around, so from the first child it shows the last.
  				mViewFlipper.showPrevious();
  				return true;
  			}
  		} catch (Exception e) {
  			// Any exception is printed and the fling is reported as unhandled.
  			e.printStackTrace();
  		}
  		// Vertical, short or slow flings reach this line and leave the current page unchanged.
  		return false;
  	}
  }


}
