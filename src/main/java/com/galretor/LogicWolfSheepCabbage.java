/*
 * Runs the wolf, sheep and cabbage river-crossing puzzle with image buttons. Two parallel boolean
 * arrays record which shore holds each actor, indexed 0 boat, 1 cabbage, 2 wolf and 3 sheep, and
 * all start on the right with the boat. onClick moves an actor only when the boat is on its shore,
 * and move flips the arrays and animates the boat across four image slots. After every click the
 * shore without the boat is checked for a loss before the all-on-left win test.
 */
package com.galretor;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LogicWolfSheepCabbage extends BaseActivity implements View.OnClickListener {
	private static final String TAG1 = LogicWolfSheepCabbage.class.getSimpleName();
	/**
	 * Direction codes compared inside move; positionBoat also starts as right.
	 */
	private static int right = 1, left = 0;
	ImageButton imageButtonCabbageLeft, imageButtonCabbageRight,
	imageButtonWolfLeft, imageButtonWolfRight, 
	imageButtonSheepLeft, imageButtonSheepRight;

	/**
	 * The four boat slots across the river: myImage1 is the right-bank position and myImage4 the
	 * left one, since move steps 1 to 4 going left and 4 to 1 going right.
	 */
	ImageButton myImage1,myImage2,myImage3,myImage4;
	/**
	 * leftShore starts all false and rightShore all true, and move sets both sides of an index
	 * together, so each index is true on exactly one shore.
	 */
	boolean leftShore[] = new boolean[4];
	boolean rightShore[] = {true,true,true,true};
	/**
	 * Boat images with a passenger, indexed like the shore arrays; imagenes is shown when crossing
	 * left, imagenes2 when crossing right.
	 */
	int imagenes[] = {R.drawable.boat,R.drawable.bcabbage,R.drawable.bwolf,R.drawable.bsheep};
	int imagenes2[] = {R.drawable.boat2,R.drawable.boat2cabbage,R.drawable.boat2wolf,R.drawable.boat2sheep};
	int positionBoat = right;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, TAG1+" OnCreate");
		setContentView(R.layout.logicwolfsheepcabbage);
		inicialize();
	}
	private void inicialize() {
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

		imageButtonCabbageLeft =  (ImageButton)findViewById(R.id.imageButtonCabbageLeft);
		imageButtonCabbageLeft.setOnClickListener(this);
		imageButtonCabbageRight = (ImageButton)findViewById(R.id.imageButtonCabbageRight);
		imageButtonCabbageRight.setOnClickListener(this);

		imageButtonWolfLeft =   (ImageButton)findViewById(R.id.imageButtonWolfLeft);
		imageButtonWolfLeft.setOnClickListener(this);
		imageButtonWolfRight =  (ImageButton)findViewById(R.id.imageButtonWolfRight);
		imageButtonWolfRight.setOnClickListener(this);

		imageButtonSheepLeft =  (ImageButton)findViewById(R.id.imageButtonSheepLeft);
		imageButtonSheepLeft.setOnClickListener(this);
		imageButtonSheepRight = (ImageButton)findViewById(R.id.imageButtonSheepRight);
		imageButtonSheepRight.setOnClickListener(this);


		myImage1 = (ImageButton)findViewById(R.id.imageView1);
		myImage2 = (ImageButton)findViewById(R.id.imageView2);
		myImage3 = (ImageButton)findViewById(R.id.imageView3);
		myImage4 = (ImageButton)findViewById(R.id.imageView4);
		myImage1.setOnClickListener(this);
		myImage4.setOnClickListener(this);
		// Only the boat at slot 1 and the right-bank actors start visible, matching the initial
		// arrays.
		myImage2.setVisibility(View.INVISIBLE);
		myImage3.setVisibility(View.INVISIBLE);
		myImage4.setVisibility(View.INVISIBLE);
		imageButtonCabbageLeft.setVisibility(View.INVISIBLE);
		imageButtonWolfLeft.setVisibility(View.INVISIBLE);
		imageButtonSheepLeft.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case(R.id.imageButtonCabbageLeft): {
			// Requiring leftShore[0] means an actor can only board when the boat is on its own
			// bank; its button reappears on the far bank after 1500 ms, once the boat animation is
			// over.
			if (imageButtonCabbageLeft.isShown() && leftShore[0]){
				move(1, right);
				imageButtonCabbageLeft.setVisibility(View.INVISIBLE);
				timerDelayImage(1500,imageButtonCabbageRight);
			}
			break;}
		case(R.id.imageButtonCabbageRight):{
			if (imageButtonCabbageRight.isShown() && rightShore[0]){
				move(1, left);
				imageButtonCabbageRight.setVisibility(View.INVISIBLE);
				timerDelayImage(1500,imageButtonCabbageLeft);
			}
			break;}
		case(R.id.imageButtonWolfLeft):{
			if (imageButtonWolfLeft.isShown() && leftShore[0]){
				move(2, right);
				imageButtonWolfLeft.setVisibility(View.INVISIBLE);
				timerDelayImage(1500,imageButtonWolfRight);
			}
			break;}
		case(R.id.imageButtonWolfRight):{
			if (imageButtonWolfRight.isShown() && rightShore[0]){
				move(2, left);
				imageButtonWolfRight.setVisibility(View.INVISIBLE);	
				timerDelayImage(1500,imageButtonWolfLeft);
			}
			break;}			
		case(R.id.imageButtonSheepLeft):{
			if (imageButtonSheepLeft.isShown() && leftShore[0]){
				move(3, right);
				imageButtonSheepLeft.setVisibility(View.INVISIBLE);
				timerDelayImage(1500,imageButtonSheepRight);
			}

			break;}
		// Clicking the boat alone crosses it empty, since move with actor 0 only touches the boat
		// index.
		case(R.id.imageView4):{
			if (myImage4.isShown() && leftShore[0]){
				move(0, right);
			}
			break;}			
		case(R.id.imageButtonSheepRight):{
			if (imageButtonSheepRight.isShown() && rightShore[0]){
				move(3, left);
				imageButtonSheepRight.setVisibility(View.INVISIBLE);
				timerDelayImage(1500,imageButtonSheepLeft);
			}
			break;}
		case(R.id.imageView1):{
			if (myImage1.isShown() && rightShore[0]){
				move(0,left);
			}
			break;}
		default:
			break;
		}
		// Loss is tested before the win so that someoneIsEatenOrDead can set error before loose
		// uses it; a win needs all four indexes, boat included, on the left.
		if (someoneIsEatenOrDead()){
			loose(error, -1, false, false);
		}else if (endGame()){
			win(TAG, "End of Game");	
		}

	}
	/**
	 * Sets the actor and the boat to the target shore, then posts three slot changes. Each post
	 * fires 400 ms after it is posted, and the 100 ms sleeps on the calling thread space them out,
	 * so the boat appears to step from slot to slot.
	 */
	public void move(int actor, int dir){
		if (dir == left) {
			leftShore[0]= true;
			rightShore[0] = false;
			leftShore[actor] = true; 
			rightShore[actor] = false;
			positionBoat = left;
			timerDelayRemoveView(400,myImage1,myImage2,imagenes[actor]);
			try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}			
			timerDelayRemoveView(400,myImage2,myImage3,imagenes[actor]);
			try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}			
			timerDelayRemoveView(400,myImage3,myImage4,imagenes[actor]);
		} else if (dir == right) {
			positionBoat = right;
			rightShore[0]= true;
			leftShore[0] = false;
			rightShore[actor] = true; 
			leftShore[actor] = false;
			timerDelayRemoveView(400,myImage4,myImage3,imagenes2[actor]);
			try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
			timerDelayRemoveView(400,myImage3,myImage2,imagenes2[actor]);
			try {Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
			timerDelayRemoveView(400,myImage2,myImage1,imagenes2[actor]);
		}
	}
	/**
	 * Posts to a Handler on the calling thread's looper; the float delay is truncated to whole
	 * milliseconds.
	 */
	public void timerDelayImage(float time,final ImageView v) {
		new Handler().postDelayed(new Runnable(){
			public void run() {
				v.setVisibility(View.VISIBLE);
			}
		}, (long) time);
	}	
	/**
	 * Hides slot v1 and shows v2 with drawable d in one step, which makes the boat image hop one
	 * slot.
	 */
	public void timerDelayRemoveView(float time, final ImageView v1, final ImageView v2, final int d) {
		new Handler().postDelayed(new Runnable(){
			public void run() {
				v1.setVisibility(View.INVISIBLE);
				v2.setImageResource(d);
				v2.setVisibility(View.VISIBLE);    
			}
		}, (long) time);
	}

	/**
	 * Only the bank without the boat is checked. Cabbage with sheep is tested before wolf with
	 * sheep, so when all three are left alone the cabbage message is chosen. Example: taking the
	 * wolf first leaves cabbage and sheep on the right with the boat on the left, giving wsc3.
	 */
	private boolean someoneIsEatenOrDead() {
		boolean dead = false;
		if(!leftShore[0]){
			if (leftShore[1] && leftShore[3]) {
				dead = true;
				error = getResources().getString(R.string.wsc1);
			}else if (leftShore[2] && leftShore[3]){
				dead = true;
				error = getResources().getString(R.string.wsc2);
			}
		}else{
			if (rightShore[1] && rightShore[3]) {
				dead = true;
				error = getResources().getString(R.string.wsc3);
			}else if (rightShore[2] && rightShore[3]){
				dead = true;
				error = getResources().getString(R.string.wsc4);
			}
		}
		return dead;
	}
	/**
	 * Stops at the first index still on the right, so the boat must also be on the left for a win.
	 */
	private boolean endGame() {
		boolean gameover = true;
		for (int i = 0; i < 4; i++) {
			if (leftShore[i] == false){
				gameover = false;
				break;
			}
		}
		return gameover;
	}
}
