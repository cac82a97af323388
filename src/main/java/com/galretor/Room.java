/*
 * Runs one room of a maze game as an AndEngine activity. It reads the current room from the shared
 * application object, loads that room's floor or maze background together with door, lift, arrow,
 * heart and character textures, and builds a scene whose per-step update handler moves the player,
 * the monster and the mummies, handles hits, and leaves through an open door the player walks
 * into. The lifecycle order matters: onCreate fetches the application object, onLoadEngine sets up
 * camera and engine, onLoadResources picks assets from myActividadActual, and onLoadScene creates
 * the sprites and registers the update handler. The touch handlers and Player.move share state
 * only through the four arrow booleans. Every door exit resolves the neighbour's class name with
 * actividadVecino, calls the matching go method on the application, finishes this activity and
 * starts the new one.
 */
package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Besides the engine callbacks, it listens for Android view clicks on the six direction buttons.
 * Inside the scene, the same moves are made through sprite touch areas or door collisions instead.
 */
public class Room extends BaseGameActivity implements View.OnClickListener {
	
	/**
	 * Every sprite position and bound below is in this 400 by 800 camera space; mummies, the
	 * monster and the player all use CAMERA_WIDTH - 64 or wrap at these sizes.
	 */
	static final int CAMERA_WIDTH = 400;
	static final int CAMERA_HEIGHT = 800;
	/**
	 * Log tag for lifecycle and key messages; TAG1 below tags the door-collision and
	 * monster-placement logs.
	 */
	public static String TAG="com.galretor";
	private static final String TAG1 = Room.class.getSimpleName();	
	/**
	 * Assigned once in onCreate. Lives, level, maze indices, key state and room moves are all read
	 * from and written to this object.
	 */
	ImposibleApplication myImposibleApplication;  //My Application that save all conditions of the game
	/**
	 * Set in onLoadResources from applicacionActual(). Its wall, top and bottom flags decide which
	 * doors are shown, and its neighbor fields name where each exit leads.
	 */
	ImposibleApplication.ActividadesJuego myActividadActual; //To save the actual room
	/**
	 * Three rows of three mummies each. The myMummy row moves vertically, while myMummy2 and
	 * myMummy3 move horizontally and are used only when indiceHeightMaze is at least 1 or 2
	 * respectively.
	 */
	private Mummy[] myMummy; 
	private Mummy[] myMummy2;
	private Mummy[] myMummy3;
	private Sprite myNorthSprite;
	private Sprite mySouthSprite;
	private Sprite myEastSprite;
	private Sprite myWestSprite;
	private Sprite myDownSprite;
	private Sprite myUpSprite;
	private ZoomCamera mCamera;
	private TiledTextureRegion myPlayerTextureRegion;
	private TiledTextureRegion myMonsterTextureRegion;
	/**
	 * Each mummy gets its own atlas and tiled region, all loaded from the same mummy.png, so the
	 * nine sprites never share a region object.
	 */
	private TiledTextureRegion[] myMummyTextureRegion = new TiledTextureRegion[3]; 
	private TiledTextureRegion[] myMummyTextureRegion2 = new TiledTextureRegion[3];
	private TiledTextureRegion[] myMummyTextureRegion3 = new TiledTextureRegion[3];
	private TextureRegion northTextureRegion;
	private TextureRegion southTextureRegion;
	private TextureRegion eastTextureRegion;
	private TextureRegion westTextureRegion;
	private TextureRegion upTextureRegion;
	private TextureRegion downTextureRegion;
	private TextureRegion topLiftTextureRegion;
	private TextureRegion myBackgroundTextureRegion ;
	private TextureRegion okRegion;
	private TextureRegion keyRegion;
	private TextureRegion rightArrowRegion;
	private TextureRegion leftArrowRegion;
	private TextureRegion upArrowRegion;
	private TextureRegion downArrowRegion;
	/**
	 * Index i of vidas and muertes share one screen spot, and the game shows one or the other to
	 * draw a full or a broken heart.
	 */
	private TextureRegion[] vidasTextureRegion = new TextureRegion[3]; 
	private TextureRegion[] muertesTextureRegion = new TextureRegion[3];
	private BitmapTextureAtlas[] myMummyTextureAtlas = new BitmapTextureAtlas[3];
	private BitmapTextureAtlas[] myMummyTextureAtlas2 = new BitmapTextureAtlas[3];
	private BitmapTextureAtlas[] myMummyTextureAtlas3 = new BitmapTextureAtlas[3];
	private BitmapTextureAtlas[] vidasTextureAtlas = new BitmapTextureAtlas[3];
	private BitmapTextureAtlas[] muertesTextureAtlas = new BitmapTextureAtlas[3];
	private BitmapTextureAtlas myMonsterTextureAtlas;
	private BitmapTextureAtlas myPlayerTextureAtlas;
	private BitmapTextureAtlas myExplosionTextureAtlas;
	private BitmapTextureAtlas okAtlas;
	private BitmapTextureAtlas keyAtlas;
	private BitmapTextureAtlas myBackgroundTextureAtlas;
	private BitmapTextureAtlas topLiftTextureAtlas;
	private BitmapTextureAtlas northAtlas;
	private BitmapTextureAtlas southAtlas;
	private BitmapTextureAtlas eastAtlas;
	private BitmapTextureAtlas westAtlas;
	private BitmapTextureAtlas upAtlas;
	private BitmapTextureAtlas downAtlas;
	private BitmapTextureAtlas rightArrowAtlas;
	private BitmapTextureAtlas leftArrowAtlas;
	private BitmapTextureAtlas upArrowAtlas;
	private BitmapTextureAtlas downArrowAtlas;
	private Monster myMonster;
	private AnimatedSprite myExplosion;
	private TiledTextureRegion myExplosionTextureRegion;
	private Player myPlayer;
	private Scene myScene;
	private Sound mExplosionSound;
	private Sprite okSprite; //"ok" is the sprite for the ok button.
	private Sprite keySprite; //key is the key sprite to the next conditional room
	private Sprite topLiftSprite;
	private Sprite [] vidasSprite;// Vidas is three hearts sprite to the health player
	private Sprite [] muertesSprite; // Muertes is a broken hearts to the again players, appear when player lose one health
	private Sprite keyClue; //This is the key to show in wherever rooms before you got the key
	private Sprite rightArrowSprite;
	private Sprite leftArrowSprite;
	private Sprite upArrowSprite;
	private Sprite downArrowSprite;
	/**
	 * Set true in onCreate and cleared just before a door collision starts the next activity. The
	 * update handler keeps running until this activity is gone, so later steps must not start the
	 * move again.
	 */
	boolean justOnce;
	boolean necesitaAscensor=false; //necesita ascensor yes or not
	/**
	 * Walking state set by the arrow sprites' touch handlers and read by Player.move on every
	 * engine step. A down on one arrow clears the other three.
	 */
	boolean myLeftArrow=false;
	boolean myRightArrow=false;
	boolean myTopArrow=false;
	boolean myBottomArrow=false;
	/**
	 * True for rooms that do not have both top and bottom set. Those rooms get lift buttons and
	 * touchable doors but no player, enemies, arrows or hearts in the scene. Maze rooms (false)
	 * are left by walking into a door.
	 */
	boolean needLift=false;
	/**
	 * Top of the bottom control row, where arrows and hearts sit at y 672. Mummies and the monster
	 * only step down while y < limite - 64 = 608, so a 64-pixel sprite stays above the controls.
	 */
	public int limite=672; // limit for player and for any mummy to don't go out of the scene to show arrows and lift.
	
	
    /**
     * Runs before the engine callbacks, so both the application reference and the one-shot exit
     * guard are ready when resources and scene are built.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) 
    { 
    	super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    	// The cast requires the manifest to declare ImposibleApplication as the application class;
    	// otherwise it throws ClassCastException here.
    	myImposibleApplication= ((ImposibleApplication)getApplication());
    	
    	justOnce=true;
    }
    
       

	/**
	 * Handles clicks on views with the six direction ids. Each case follows the same sequence:
	 * resolve the neighbour activity class, move the shared position, finish this activity and
	 * start the next. A missing class is only printed and the room stays.
	 */
	@Override
	public void onClick(final View pView) {
		switch (pView.getId())
		{
			case R.id.buttonNorth:
			{
				try {
					// The looked-up class is discarded. If the name from getApplication() is not a
					// class in this package, the exception skips the rest of the case.
					Class.forName("com.galretor." + myImposibleApplication.getApplication());
					// actividadVecino turns the neighbour field of the current room into a simple
					// class name, which is prefixed with the package to load it.
					Class<?> myClass = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborNorthWall));
	    			Intent myIntent = new Intent(Room.this, myClass);
	    			// The shared position is moved before the next activity is started.
	    			myImposibleApplication.goNorth();
	    			// With CLEAR_TOP and SINGLE_TOP, if the target activity is already in the
	    			// task, the activities above it are cleared and the existing instance receives
	    			// the intent instead of a new copy being created.
	    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			// Finishing first removes this room from the back stack, so Back does not
	    			// return to a room the player already left.
	    			finish();
	    			startActivity(myIntent);	
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.buttonWest:
			{
				try {
					Class.forName("com.galretor." + myImposibleApplication.getApplication());
					Class<?> myClass = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborWestWall));
	    			Intent myIntent = new Intent(Room.this, myClass);
	    			myImposibleApplication.goWest();
	    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			finish();
	    			startActivity(myIntent);	
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.buttonEast:
			{
				try {
					Class.forName("com.galretor." + myImposibleApplication.getApplication());
					Class<?> myClass = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborEastWall));
	    			Intent myIntent = new Intent(Room.this, myClass);
	    			myImposibleApplication.goEast();
	    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			finish();
	    			startActivity(myIntent);	
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.buttonSouth:
			{
				try {
					Class.forName("com.galretor." + myImposibleApplication.getApplication());
					Class<?> myClass = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborSouthWall));
	    			Intent myIntent = new Intent(Room.this, myClass);
	    			myImposibleApplication.goSouth();
	    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			finish();
	    			startActivity(myIntent);	
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			// The id buttonButton leads to neighborBottom and goBottom.
			case R.id.buttonButton:
			{
				try {
					Class.forName("com.galretor." + myImposibleApplication.getApplication());
					Class<?> myClass = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborBottom));
	    			Intent myIntent = new Intent(Room.this, myClass);
	    			myImposibleApplication.goBottom();
	    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			finish();
	    			startActivity(myIntent);	
					
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.buttonUp:
				{
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborTop));
		    			Intent myIntent = new Intent(Room.this, myClass);
		    			myImposibleApplication.goTop();
		    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);	
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					break;
				}
		}
	}
	
	
	/**
	 * The camera is fixed at 400 by 800. The display's own size is given to RatioResolutionPolicy,
	 * so the view keeps the display's aspect ratio and the camera is scaled to fill it.
	 */
	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		Display myDisplay=getWindowManager().getDefaultDisplay();
		int DisplayWidth=myDisplay.getWidth();
		int DisplayHeight=myDisplay.getHeight();
		RatioResolutionPolicy pResolutionPolicy = new RatioResolutionPolicy(DisplayWidth,DisplayHeight);
				
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, pResolutionPolicy, mCamera); 
		engineOptions.setNeedsSound(true);		
		// At 30 steps per second each onUpdate is one step, so a speed of 5 pixels per step is 150
		// pixels per second.
		return new FixedStepEngine(engineOptions , 30); //fixed rate of 30 steps per second
	}
	

	/**
	 * Fills every texture region the scene uses. It needs myImposibleApplication from onCreate and
	 * must finish before onLoadScene creates sprites from these regions.
	 */
	@Override
	public void onLoadResources() //to create all Resources
	{

		
			// All createFromAsset names below are resolved under assets/gfx/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			
		//status a) to create sprite Background
			myBackgroundTextureAtlas= new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Only filled in lift rooms. In maze rooms it stays empty but is still loaded below.
			topLiftTextureAtlas= new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Fetched here rather than in onCreate because the room's flags decide which
			// background to load.
			myActividadActual=myImposibleApplication.applicacionActual();
			// Rooms with both top and bottom set have no lift and use a maze background chosen by
			// indiceWidthMaze. All other rooms use a floor image chosen by nivelActual plus a lift
			// floor indicator.
			if(myActividadActual.top&&myActividadActual.bottom)
			{	
				needLift=false;
				// indiceWidthMaze 0 to 4 picks one of five maze backgrounds; any other value,
				// including negatives, falls to the sixth.
				switch(myImposibleApplication.indiceWidthMaze)
			
				{
					case 0:
						this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "background.png", 0, 0); 
						break;
					case 1:
						this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "backgroundtwo.png", 0, 0);
						break;
					case 2:
						this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "backgroundthree.png", 0, 0);
						break;
					case 3:
						this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "backgroundfour.png", 0, 0);
						break;
					case 4:
						this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "backgroundfive.png", 0, 0);
						break;
					default:
						this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "backgroundsix.png", 0, 0);
						break;
				}
			}
				
			else
			{			
				needLift=true;
				// Each supported level from -3 to 1 gets a matching floor image and lift
				// indicator.
				switch(myImposibleApplication.nivelActual)
				 {
		     	 	case -3:
		     	 		this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "floorminusthree.png", 0, 0); 
		     	 		this.topLiftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topLiftTextureAtlas, this, "elevatorindicatorminusthree.png", 0, 0);
		     	 		break;
		     	 	case -2:
		     	 		this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "floorminustwo.png", 0, 0); 
		     	 		this.topLiftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topLiftTextureAtlas, this, "elevatorindicatorminustwo.png", 0, 0);
		     	 		break;
		     	 	case -1:
		     	 		this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "floorminusone.png", 0, 0);
		     	 		this.topLiftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topLiftTextureAtlas, this, "elevatorindicatorminusone.png", 0, 0);
		     	 		break;
		     	 	case 0:
		     	 		this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "floorground.png", 0, 0); 
		     	 		this.topLiftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topLiftTextureAtlas, this, "elevatorindicatorzero.png", 0, 0);
		     	 		break;
		     	 	case 1:
		     	 		this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTextureAtlas, this, "floorone.png", 0, 0);
		     	 		this.topLiftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.topLiftTextureAtlas, this, "elevatorindicatorone.png", 0, 0);
		     	 		break;
				}
			}

		//status b) to create sprite
		
			this.okAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA); //This space hold the ok button
			this.keyAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA); //This space is hold the key to next room
			this.northAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA); // This space hold the sprite that show north wall or north door.
			this.southAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
			this.eastAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.westAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.upAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.downAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			// The four doors use the same door.png, but each has a separate atlas and region.
			this.northTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.northAtlas, this, "door.png", 0, 0);
			this.southTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.southAtlas, this, "door.png", 0, 0); // "door.png" is a door sprite that we can draw in this space
			this.eastTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.eastAtlas, this, "door.png", 0, 0);
			this.westTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.westAtlas, this, "door.png", 0, 0);
			this.upTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.upAtlas, this, "elevatorup.png", 0, 0);
			this.downTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.downAtlas, this, "elevatordown.png", 0, 0);
			this.okRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.okAtlas, this, "okbutton.png", 0, 0);// "okbutton.png" is the ok button sprite
			this.keyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.keyAtlas, this, "keypirate.png", 0, 0); // "keypirate.png" is the key sprite
			
			this.rightArrowAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.leftArrowAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.upArrowAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.downArrowAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
			// Three hearts and three broken hearts each get a separate atlas, matching the
			// per-index sprites built in onLoadScene.
			for(int i=0;i<3;i++) 
			{	
				this.vidasTextureAtlas[i] = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.muertesTextureAtlas[i] = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			}	
				
			this.rightArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.rightArrowAtlas, this, "arrowright.png", 0, 0);
			this.leftArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.leftArrowAtlas, this, "arrowleft.png", 0, 0);
			this.upArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.upArrowAtlas, this, "arrowtop.png", 0, 0);
			this.downArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.downArrowAtlas, this, "arrowbutton.png", 0, 0);
					
			for(int i=0;i<3;i++) 
			{	
				this.vidasTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.vidasTextureAtlas[i], this, "heart.png", 0, 0); //"heart.png" is a heart sprite that we can use to "portray vidas quantities"
				this.muertesTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.muertesTextureAtlas[i], this, "brokenheart.png", 0, 0);//"brokenheart.png" is a broken heart sprite that we can use to "portray muertes quantities"
			}
			
			
			this.myPlayerTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The sheet is cut into 4 by 4 tiles, 0 to 15. The rows are used as walking frames:
			// 0-3 down, 4-7 left, 8-11 right, 12-15 up, matching the arrow handlers and enemy
			// moves.
			this.myPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myPlayerTextureAtlas, this, "sprite.png", 0, 0, 4, 4);
			
			this.myMonsterTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.myMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myMonsterTextureAtlas, this,"badguy.png", 0, 0, 4, 4);
			
				
			for(int i=0;i<3;i++) 
			{	
				this.myMummyTextureAtlas[i] = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.myMummyTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myMummyTextureAtlas[i], this, "mummy.png", 0, 0, 4, 4);
				this.myMummyTextureAtlas2[i] = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.myMummyTextureRegion2[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myMummyTextureAtlas2[i], this, "mummy.png", 0, 0, 4, 4);
				this.myMummyTextureAtlas3[i] = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.myMummyTextureRegion3[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myMummyTextureAtlas3[i], this, "mummy.png", 0, 0, 4, 4);
			}		
			


			this.myExplosionTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The explosion also has 16 tiles, played once from 0 to 15 when the player is hit.
			this.myExplosionTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myExplosionTextureAtlas, this,"explosion.png",0, 0, 4, 4);
			
			// An atlas must be loaded through the texture manager before its regions can be drawn,
			// so every atlas created above is passed in this one call.
			this.mEngine.getTextureManager().loadTextures(this.myBackgroundTextureAtlas,this.myPlayerTextureAtlas,this.myMonsterTextureAtlas,this.myExplosionTextureAtlas,this.myMummyTextureAtlas[0],this.myMummyTextureAtlas[1],this.myMummyTextureAtlas[2],this.myMummyTextureAtlas2[0],this.myMummyTextureAtlas2[1],this.myMummyTextureAtlas2[2],this.myMummyTextureAtlas3[0],this.myMummyTextureAtlas3[1],this.myMummyTextureAtlas3[2],this.vidasTextureAtlas[0],this.vidasTextureAtlas[1],this.vidasTextureAtlas[2],this.muertesTextureAtlas[0],this.muertesTextureAtlas[1],this.muertesTextureAtlas[2],this.northAtlas,this.southAtlas,this.eastAtlas,this.westAtlas,this.keyAtlas,this.upAtlas,this.downAtlas,this.rightArrowAtlas,this.leftArrowAtlas,this.upArrowAtlas,this.downArrowAtlas,this.topLiftTextureAtlas,this.okAtlas);
			
		//status b) to sound 
			SoundFactory.setAssetBasePath("mfx/");
			try {
				// If the file cannot be read, the IOException is logged through Debug and loading
				// continues with mExplosionSound left unset.
				this.mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bomb.ogg");			
			} catch (final IOException e) {
				Debug.e("Error",e);
			}	
	}

	/**
	 * Builds the scene from the regions loaded in onLoadResources, chooses which sprites and touch
	 * areas this kind of room gets, and registers the per-step game logic. The returned scene is
	 * what the engine shows.
	 */
	@Override
	public Scene onLoadScene() 
	{		
		// FPSLogger logs the frame rate periodically while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		Random rnd= new Random();
		this.myScene= new Scene(); //This is to create the main scene
		final Sprite background=new Sprite(0, 0, this.myBackgroundTextureRegion); //This is a background

		this.myScene.setBackground(new SpriteBackground(background));
		// Random start somewhere in the 400 by 800 camera; it is hidden just below and moved onto
		// the player on a hit.
		this.myExplosion = new AnimatedSprite(rnd.nextInt(400), rnd.nextInt(800), 64, 64, this.myExplosionTextureRegion);
		// The player starts near the bottom right: x from 350 to 374 and y from 700 to 749. Its
		// touch override does nothing in any case and returns true.
		this.myPlayer = new Player(rnd.nextInt(25)+350, rnd.nextInt(50)+700,64,64,this.myPlayerTextureRegion){ //to cath to every finger on the scene.
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction())
					{	
						case TouchEvent.ACTION_DOWN:						
							{
								break;
							}
							case TouchEvent.ACTION_MOVE:
							{
								break;
							}
							case TouchEvent.ACTION_UP:		
							{
								break;
							}				
					}
					return true;
				}				
			
		};
				
		// Must come after the player is created, because the Monster constructor measures its
		// distance to myPlayer.
		this.myMonster= new Monster(rnd.nextInt(25), rnd.nextInt(50),64,64,this.myMonsterTextureRegion); // creating the monster and initial position
		this.myMummy = new Mummy[3];
		this.myMummy2 = new Mummy[3];
		this.myMummy3 = new Mummy[3];
		this.vidasSprite= new Sprite[3];
		this.muertesSprite= new Sprite[3];
		
		for(int i=0;i<3;i++) 
		{	
				// Top row at x 100, 200 and 300 with y 70. The last argument 0 makes these mummies
				// patrol vertically.
				this.myMummy[i]= new Mummy((i*100)+100, 70,64,64,this.myMummyTextureRegion[i],i,0);
				// Left column at x 70 with y 50, 250 and 450, moving horizontally.
				this.myMummy2[i]= new Mummy(70, (i*200)+50,64,64,this.myMummyTextureRegion2[i],i,1);
				// Second left column at x 70 with y 100, 300 and 500, moving horizontally.
				this.myMummy3[i]= new Mummy(70, (i*200)+100,64,64,this.myMummyTextureRegion3[i],i,1);
				// Heart layout in the bottom-right corner: index 0 at (268,672), index 1 at
				// (336,672) and index 2 at (268,736). The broken heart shares each spot.
				if(i==0)
				{
				this.vidasSprite[i]= new Sprite(268, 672, 64, 64, this.vidasTextureRegion[i]);
				this.muertesSprite[i]= new Sprite(268, 672, 64, 64, this.muertesTextureRegion[i]);
				}
				else if(i==1)
				{
					this.vidasSprite[i]= new Sprite(336, 672, 64, 64, this.vidasTextureRegion[i]);
					this.muertesSprite[i]= new Sprite(336, 672, 64, 64, this.muertesTextureRegion[i]);
				}
				else
				{
					this.vidasSprite[i]= new Sprite(268, 736, 64, 64, this.vidasTextureRegion[i]);
					this.muertesSprite[i]= new Sprite(268, 736, 64, 64, this.muertesTextureRegion[i]);
				}
			}	

		// North door at the top centre (200,0). Its touch handler is only registered in lift rooms
		// with an open north side.
		this.myNorthSprite = new Sprite(200, 0, 64, 64, this.northTextureRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					// A tap also sends move and up events: only its down opens the next screen.
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
						return true;
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborNorthWall));	
		    			Intent myIntent = new Intent(Room.this, myClass1);
						myImposibleApplication.goNorth();
						myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);				    			
			    		
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}				
			
		};
		
		// South door at the bottom centre, y 736 = 800 - 64.
		this.mySouthSprite = new Sprite(200, 736, 64, 64, this.southTextureRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
						return true;
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborSouthWall));	
		    			Intent myIntent = new Intent(Room.this, myClass1);
						myImposibleApplication.goSouth();
						myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);				    			
			    		
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}				
			
		};
		
		// East door at the right edge, x 336 = 400 - 64, halfway down.
		this.myEastSprite = new Sprite(336, 400, 64, 64, this.eastTextureRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
						return true;
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborEastWall));	
		    			Intent myIntent = new Intent(Room.this, myClass1);
		    			myImposibleApplication.goEast();
		    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);
			    		
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}				
			
		};
		
		// West door at the left edge, halfway down.
		this.myWestSprite = new Sprite(0, 400, 64, 64, this.westTextureRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                         final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
						return true;
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborWestWall));	
		    			Intent myIntent = new Intent(Room.this, myClass1);
		    			myImposibleApplication.goWest();
		    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);				    			
			    		
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}				
			
		};
		// Up lift button at (330,130), directly above the down button at (330,200). It leads to
		// neighborTop.
		this.myUpSprite = new Sprite(330, 130, 64, 64, this.upTextureRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
						return true;
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborTop));	
		    			Intent myIntent = new Intent(Room.this, myClass1);
		    			myImposibleApplication.goTop();
		    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);				    			
			    		
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}				
			
		};
		// Down lift button, leading to neighborBottom through goBottom.
		this.myDownSprite = new Sprite(330, 200, 64, 64, this.downTextureRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN)
						return true;
					try {
						Class.forName("com.galretor." + myImposibleApplication.getApplication());
						Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborBottom));	
		    			Intent myIntent = new Intent(Room.this, myClass1);
		    			myImposibleApplication.goBottom();
		    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			finish();
		    			startActivity(myIntent);
			    		
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}				
			
		};
		
		// The four arrows form a cross around the ok sprite at (64,672): left (0,672), right
		// (128,672), up (64,608) and down (64,736). Each down sets one direction flag and loops
		// that row's walking frames at 100 ms each; each up clears the flag and stops the
		// animation.
		this.rightArrowSprite = new Sprite(128, 672, 64, 64, this.rightArrowRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction())
					{	
						case TouchEvent.ACTION_DOWN:						
							{
								myPlayer.stopAnimation();
								myRightArrow=true;
								myLeftArrow=false;
								myBottomArrow=false;
								myTopArrow=false;
								// Frames 8 to 11 are the right-walking row of the 4 by 4 player
								// sheet.
								myPlayer.animate(new long[]{100, 100, 100, 100},8, 11, true);
								break;
							}
							case TouchEvent.ACTION_MOVE:
							{
								break;
							}
							case TouchEvent.ACTION_UP:		
							{
								myRightArrow=false;
								myPlayer.stopAnimation();
								break;
							}				
					}
					return true;
			
				}
				
			
		};
		
		this.leftArrowSprite = new Sprite(0, 672, 64, 64, this.leftArrowRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction())
					{	
						case TouchEvent.ACTION_DOWN:						
							{
								myRightArrow=false;
								myLeftArrow=true;
								myBottomArrow=false;
								myTopArrow=false;
								// Frames 4 to 7 are the left-walking row. Starting a new animation
								// replaces the one already running.
								myPlayer.animate(new long[]{100, 100, 100, 100},4, 7, true);
								break;
							}
							case TouchEvent.ACTION_MOVE:
							{
								break;
							}
							case TouchEvent.ACTION_UP:		
							{
								myLeftArrow=false;
								myPlayer.stopAnimation();
								break;
							}				
					}
					return true;
			
				}
				
			
		};
		
		this.upArrowSprite = new Sprite(64, 608, 64, 64, this.upArrowRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction())
					{	
						case TouchEvent.ACTION_DOWN:						
							{
								myRightArrow=false;
								myLeftArrow=false;
								myBottomArrow=false;
								myTopArrow=true;
								// Frames 12 to 15 are the up-walking row.
								myPlayer.animate(new long[]{100, 100, 100, 100},12, 15, true);
								break;
							}
							case TouchEvent.ACTION_MOVE:
							{
								break;
							}
							case TouchEvent.ACTION_UP:		
							{
								myPlayer.stopAnimation();
								myTopArrow=false;
								break;
							}				
					}
					return true;
			
				}
				
			
		};
		
		this.downArrowSprite = new Sprite(64, 736, 64, 64, this.downArrowRegion){
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction())
					{	
						case TouchEvent.ACTION_DOWN:						
							{
								myRightArrow=false;
								myLeftArrow=false;
								myBottomArrow=true;
								myTopArrow=false;
								// Frames 0 to 3 are the down-walking row.
								myPlayer.animate(new long[]{100, 100, 100, 100},0, 3, true);
								break;
							}
							case TouchEvent.ACTION_MOVE:
							{
								break;
							}
							case TouchEvent.ACTION_UP:		
							{
								myPlayer.stopAnimation();
								myBottomArrow=false;
								break;
							}				
					}
					return true;
			
				}
				
			
		};
			
		// Placed in the bottom-right corner (336,736). It is shown only once the application's
		// findKey flag is set.
		this.keyClue= new Sprite(336, 736, 64, 64, this.keyRegion);	// key clue shown once the key has been found
		if(myImposibleApplication.findKey)
		{
			this.myScene.attachChild(this.keyClue); //draw key depends of the key search, if you have the key, you can see this in the scene.
		}
		// Drawn in the middle of the arrow cross but never registered as a touch area.
		this.okSprite= new Sprite(64, 672, 64, 64, this.okRegion);	// ok button
			
			// The key to pick up sits near the top left (64,64). Touching it sets findKey in the
			// shared application, so rooms built later also show keyClue.
			this.keySprite= new Sprite(64, 64, 64, 64, this.keyRegion)	{// key to pick up in this room
			@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction())
					{	
						case TouchEvent.ACTION_DOWN:						
							{
								myImposibleApplication.findKey=true;
								// The hasParent check keeps a repeated tap from attaching the same
								// keyClue sprite twice.
								if(!keyClue.hasParent())
								{
									myScene.attachChild(keyClue); //show the key clue
								}
								Log.d(TAG,"Llave encontrada");
								break;
							}
							case TouchEvent.ACTION_MOVE:
							{
								break;
							}
					}
					return true;
			
				}
				
			
		};
		
		// Level that holds the key: -1 when nivelMaze is 1, otherwise nivelMaze + 1. For example,
		// nivelMaze 0 puts it on level 1 and nivelMaze -2 on level -1.
		int myKey;
		if(myImposibleApplication.nivelMaze==1) 
		{
			myKey=-1;
		}
		else
		{
			myKey=myImposibleApplication.nivelMaze+1;
		}
		
		Log.d(TAG, "Room key: "+ myKey);
		// The key appears in every room of the key's level, both lift and maze rooms.
		if(myImposibleApplication.nivelActual==myKey) 
		{
			myScene.attachChild(this.keySprite);
			myScene.registerTouchArea( this.keySprite );
		}

		
		this.myExplosion.setVisible(false);

		if(!needLift)
		{
			// Plays all tiles at 600 ms each until an arrow press replaces it with one walking
			// row.
			this.myPlayer.animate(600); // animate with 600 ms per frame
			this.myPlayer.addToScene(this.myScene);
			this.myMonster.addToScene(this.myScene);
			for(int i=0;i<3;i++) 
			{			
				this.myMummy[i].addToScene(this.myScene);
				// Mummy count follows indiceHeightMaze: 0 gives 3 mummies, 1 gives 6, and 2 or
				// more gives 9. The update handler and choca use the same checks, so only attached
				// mummies are moved and tested.
				if(this.myImposibleApplication.indiceHeightMaze>=1)
				{
					this.myMummy2[i].addToScene(this.myScene);
				}	
				if(this.myImposibleApplication.indiceHeightMaze>=2)
				{
					this.myMummy3[i].addToScene(this.myScene);
				}	
			}
			myScene.attachChild(this.myExplosion);
			
			myScene.attachChild(this.rightArrowSprite);
			myScene.attachChild(this.leftArrowSprite);
			myScene.attachChild(this.upArrowSprite);
			myScene.attachChild(this.downArrowSprite);
			myScene.attachChild(this.okSprite);
			// Only the arrows become touch areas here. In maze rooms, doors are entered by walking
			// into them.
			myScene.registerTouchArea(this.rightArrowSprite);
			myScene.registerTouchArea(this.leftArrowSprite);
			myScene.registerTouchArea(this.upArrowSprite);
			myScene.registerTouchArea(this.downArrowSprite);
			
			// All full hearts are shown first and broken ones hidden; the lives check below then
			// swaps in broken hearts from the right. A count outside 0 to 2 leaves three full
			// hearts.
			for(int i=0;i<3;i++) 
			{
				this.myScene.attachChild(this.vidasSprite[i]);
				this.myScene.attachChild(this.muertesSprite[i]);			
				this.muertesSprite[i].setVisible(false);
			}
			// With 2 lives, index 2 breaks; with 1, indexes 1 and 2; with 0, all three.
			if(myImposibleApplication.getVidas()==2)
			{
				this.vidasSprite[2].setVisible(false);
				this.muertesSprite[2].setVisible(true);
			}
			else if(myImposibleApplication.getVidas()==1)
			{
				this.vidasSprite[1].setVisible(false);
				this.muertesSprite[1].setVisible(true);
				this.vidasSprite[2].setVisible(false);
				this.muertesSprite[2].setVisible(true);
			}
			else if(myImposibleApplication.getVidas()==0)
			{
				this.vidasSprite[0].setVisible(false);
				this.muertesSprite[0].setVisible(true);
				this.vidasSprite[1].setVisible(false);
				this.muertesSprite[1].setVisible(true);
				this.vidasSprite[2].setVisible(false);
				this.muertesSprite[2].setVisible(true);
			}
			
		}
	
		// Doors and lift buttons are attached in every room. The checks below decide which are
		// visible and, in lift rooms, touchable.
		this.myScene.attachChild(this.myNorthSprite);
		this.myScene.attachChild(this.mySouthSprite);
		this.myScene.attachChild(this.myEastSprite);
		this.myScene.attachChild(this.myWestSprite);
		this.myScene.attachChild(this.myUpSprite);
		this.myScene.attachChild(this.myDownSprite);
		
		// Only lift rooms get the floor indicator, and only they loaded topLiftTextureRegion.
		if((myActividadActual.top&&myActividadActual.bottom)==false)
		{
			this.topLiftSprite = new Sprite(168, 32, 64, 64, this.topLiftTextureRegion);
			this.myScene.attachChild(this.topLiftSprite);
		}

		
		// A true wall flag hides that door. An open side becomes a touch area only in lift rooms;
		// maze rooms use the collision checks in the update handler instead.
		if(myActividadActual.northWall)
		{
			this.myNorthSprite.setVisible(false);
		}
		
		else
		{
			if(needLift)myScene.registerTouchArea( this.myNorthSprite );
		}
		
		if(myActividadActual.southWall)
		{
			this.mySouthSprite.setVisible(false);
		}
		
		else
		{
			if(needLift)myScene.registerTouchArea( this.mySouthSprite );
		}
		
		if(myActividadActual.eastWall)
		{
			this.myEastSprite.setVisible(false);
		}
		
		else
		{
			if(needLift)myScene.registerTouchArea( this.myEastSprite );
		}
		
		if(myActividadActual.westWall)
		{
			this.myWestSprite.setVisible(false);
		}
		
		else
		{
			if(needLift)myScene.registerTouchArea( this.myWestSprite );
		}
		
		// Maze rooms always have top and bottom set, so both lift buttons are hidden there.
		if(myActividadActual.top)
		{
			this.myUpSprite.setVisible(false);
		}	
		
		else
		{
			if(needLift)
			{
			myScene.registerTouchArea( this.myUpSprite );
			}
		}
		
		if(myActividadActual.bottom)
		{
			this.myDownSprite.setVisible(false);
		}
		else
		{
			if(needLift)myScene.registerTouchArea( this.myDownSprite );
		}	
								
		// Called once per fixed engine step, 30 times per second, on the engine's update thread.
		mEngine.registerUpdateHandler(new IUpdateHandler() 
	     {      
	          @Override
	          public void onUpdate(final float pSecondsElapsed) 
	          {
	        	 
	        	 // Movement runs in every room. In lift rooms these sprites are not attached, so
	        	 // their moves are not drawn.
	        	 myMonster.move();
	       		 myPlayer.move();
	       		 for(int i=0;i<3;i++) 
					 {	
	       			 	myMummy[i].move();
	       			 	if(myImposibleApplication.indiceHeightMaze>=1)
	       			 	{
	       			 		myMummy2[i].move();
	       			 	}
	       			 	if(myImposibleApplication.indiceHeightMaze>=2)
	       			 	{
	       			 		myMummy3[i].move();
	       			 	}
	       			 	
	       			 }	 
	       
	         				
	       		// verify if player choca with monster	       		 
	       		 if(!needLift)
	       		 {
	       			// choca tests the monster and every active mummy with the 32-pixel
	       			// centre-distance rule in Player.mycollidesWith.
	       			if(myPlayer.choca())	       		
	       			{	Room.this.myExplosion.setVisible(true); 
	       				mExplosionSound.play(); 
						// Plays the 16 explosion frames once at 10 ms each, 160 ms in total, at
						// the player's spot.
						myExplosion.animate(new long[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 ,10 ,10 ,10 ,10 , 10},0, 15,false); // bool indicate if repeat the animations, now is false						             
						myExplosion.setPosition(myPlayer.getX(), myPlayer.getY());	
						// Enemies go back to their start spots: the monster to (150,70) and each
						// mummy to where it was built. The player keeps its position.
						myMonster.inicializarPosicion();
						for(int i=0;i<3;i++) 
						 {	
		       			 	myMummy[i].inicializarPosicion();
		       			 	if(myImposibleApplication.indiceHeightMaze>=1)
		       			 	{
		       			 		myMummy2[i].inicializarPosicion();
		       			 	}
		       			 	if(myImposibleApplication.indiceHeightMaze>=2)
		       			 	{
		       			 		myMummy3[i].inicializarPosicion();
		       			 	}
	
						 }
						if(!myImposibleApplication.finVidas())
		 					{
		 						// After losing one life, the new count selects the heart to break.
		 						// For example, 3 lives becomes 2, which breaks heart index 2.
		 						myImposibleApplication.eliminarVidas();
		 						
								switch(myImposibleApplication.getVidas())
								{	
									case 0:
										vidasSprite[0].setVisible(false);
										muertesSprite[0].setVisible(true);
										break;
									case 1:
										vidasSprite[1].setVisible(false);
										muertesSprite[1].setVisible(true);
										break;
									case 2:
										vidasSprite[2].setVisible(false);
										muertesSprite[2].setVisible(true);
										break;
								}
								// a life was lost: skip the door checks for this update
								return;
		 					}
		 					else
		 					{
		 					// No lives left: the characters are hidden, the game state is rebuilt
		 					// by createFullGame, and Room is started again.
		 					myPlayer.setVisible(false);
		 					myMonster.setVisible(false);
		 					myImposibleApplication.createFullGame();
		 					try {
		 						// Toast must be shown from the UI thread, not from the engine's
		 						// update thread that runs onUpdate.
		 						runOnUiThread(new Runnable() {
		 							@Override
		 							public void run() {
				 		        		Toast.makeText(Room.this, "Game Over!", Toast.LENGTH_SHORT).show();
				 		        				 		        
		 							}
		 						});
			 						
			 					// The looked-up class is discarded. If the name is not a class,
			 					// the exception skips the restart.
			 					Class.forName("com.galretor." + myImposibleApplication.actividadActual());
			 					Class<?> myClass2 = Class.forName("com.galretor.Room");
			 					Intent myIntent = new Intent(Room.this, myClass2);
					    		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					    		finish();
					    		startActivity(myIntent);			    			
						    		
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}

		 					}
						}
	       			
	       			// Uses the engine's shape collision with the door sprite, not the player's
	       			// 32-pixel rule. Doors are tested in the order north, south, up, down, east,
	       			// west, and justOnce lets only the first match start an activity.
	       			if(myPlayer.collidesWith(myNorthSprite)&&!myActividadActual.northWall&&justOnce)
	       			{
	       				try {
	    					Log.d( TAG1,"goNorth");
	       					justOnce=false;
	       					Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborNorthWall));
			    			Intent myIntent = new Intent(Room.this, myClass1);
			    			myImposibleApplication.goNorth();
	    					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					finish();
	    					startActivity(myIntent);		
	       					
	       					} catch (ClassNotFoundException e) {
	       						e.printStackTrace();
	       					}
	       			}
				   
				   if(myPlayer.collidesWith(mySouthSprite)&&!myActividadActual.southWall&&justOnce)
				   {
					  
					   try {
	    					Log.d( TAG1,"goSouth");
	       					justOnce=false;
	       					Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborSouthWall));
			    			Intent myIntent = new Intent(Room.this, myClass1);
			    			myImposibleApplication.goSouth();
	    					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					finish();
	    					startActivity(myIntent);		
	       					
	       					} catch (ClassNotFoundException e) {
	       						e.printStackTrace();
	       					}
				   }
				   
				   // In a maze room both top and bottom are set, so this check and the down check
				   // below never pass.
				   if(myPlayer.collidesWith(myUpSprite)&&!myActividadActual.top&&justOnce)
				   {
					   try {
	    					Log.d( TAG1,"goTop");
	       					justOnce=false;
	       					Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborTop));
			    			Intent myIntent = new Intent(Room.this, myClass1);
			    			myImposibleApplication.goTop();
	    					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					finish();
	    					startActivity(myIntent);		
	       					
	       					} catch (ClassNotFoundException e) {
	       						e.printStackTrace();
	       					}
				   }
				   
				   if(myPlayer.collidesWith(myDownSprite)&&!myActividadActual.bottom&&justOnce)
				   {
					   try {
	    					Log.d( TAG1,"goBottom");
	       					justOnce=false;
	       					Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborBottom));
			    			
	       					Intent myIntent = new Intent(Room.this, myClass1);
			    			myImposibleApplication.goBottom();
	    					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					finish();
	    					startActivity(myIntent);		
	       					
	       					} catch (ClassNotFoundException e) {
	       						e.printStackTrace();
	       					}
				   }
				   
				   if(myPlayer.collidesWith(myEastSprite)&&!myActividadActual.eastWall&&justOnce)
				   {
					   try {
	    					Log.d( TAG1,"goEast");
	       					justOnce=false;
	       					Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborEastWall));
			    			Intent myIntent = new Intent(Room.this, myClass1);
			    			myImposibleApplication.goEast();
			    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					finish();
	    					startActivity(myIntent);		
	       					
	       					} catch (ClassNotFoundException e) {
	       						e.printStackTrace();
	       					}				    			
				   }
				   
				   if(myPlayer.collidesWith(myWestSprite)&&!myActividadActual.westWall&&justOnce)
				   {
					   try {
	    					Log.d( TAG1,"goWest");
	       					justOnce=false;
	       					Class<?> myClass1 = Class.forName("com.galretor." + myImposibleApplication.actividadVecino(myActividadActual.neighborWestWall));
	       				
			    			Intent myIntent = new Intent(Room.this, myClass1);
			    			myImposibleApplication.goWest();
	    					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					finish();
	    					startActivity(myIntent);		
	       					
	       					} catch (ClassNotFoundException e) {
	       						e.printStackTrace();
	       					}
				   }
	       	
	       		 
	       }
	       	
	       }
	          @Override
	          public void reset() {  }
	     });
	
		
		return myScene;
	}

	@Override
	public void onLoadComplete() {
		
	} 
	
	/**
	 * An enemy that walks along one axis at a speed set by indiceHeightMaze. It either patrols
	 * back and forth or chases the player's coordinate on that axis, and it reads the outer
	 * player, limite and application fields.
	 */
	public class Mummy extends AnimatedSprite {
				
		private static final String TAG="Monster";
		private Random rnd=new Random();
		double distancia;
		/**
		 * Pixels moved per step. The constructor replaces this default with 3 to 7.
		 */
		private int velocidad=5; 
		/**
		 * Used only by moveEasy, and flipped when an edge is reached.
		 */
		private int direccion=0; // 0 moves down or right, 1 moves up or left
		private int nMummy;
		private int disposicion=0; //0 is that the object is vertical and 1 is that the object is horizontal
		/**
		 * 0 selects moveEasy patrolling and 1 selects moveDifficult chasing.
		 */
		private int dificultad;
		/**
		 * Starting position kept so inicializarPosicion can restore it after the player is hit.
		 */
		float posicionX,posicionY;
	
        public Mummy(final float pX, final float pY, final float pTileWidth, final float pTileHeight,final TiledTextureRegion pTiledTextureRegion,int indice,int disposicionInicial) {
                super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
                nMummy=indice;

                disposicion=disposicionInicial;
                posicionX=pX;
                posicionY=pY;
                // indiceHeightMaze 0, 1 and 2 give patrolling mummies with speeds 3, 4 and 5. A
                // value of 3 gives chasing at 6, and any other value, including negatives, gives
                // chasing at 7. Speed 5 at 30 steps per second is 150 pixels per second.
                switch (myImposibleApplication.indiceHeightMaze)
                 {
          	 	case 0:
          	 			 velocidad=3;
          	 			 dificultad=0;
          	 			 
          	 			 break;
          	 	case 1:
          	 			  dificultad=0;
          	 			 velocidad=4;
          	 			
          	 			 break;
          	 	case 2: 
          	 			 velocidad=5;
          	 			 dificultad=0;
          	 			 
          	 			 break;
          	 	case 3:
          	 			 dificultad=1;
          	 			 velocidad=6;
          	 			 break;
          	 	default:
          	 			 dificultad=1;
          	 			 velocidad=7;
          	 			 break;
                 }
                                 
       }

		public void inicializarPosicion() {
			this.setPosition(posicionX, posicionY);
		}

		public void addToScene(Scene myScene) {
			myScene.attachChild(this);
		}

		/**
		 * Called once per engine step from the scene's update handler.
		 */
		public void move()
		{
			if(dificultad==0)
			{
				moveEasy();
			}
			else
			{
				moveDifficult();
			}
		}
		
		/**
		 * Each step draws a random case from 0 to 3, and only the case matching this mummy's axis
		 * and current direction acts, so it moves on about one step in four. When its bound is
		 * reached it reverses instead of moving. For example, a horizontal mummy at x 334 with
		 * speed 5 moves right to 339; the next right pick finds 339 >= 336 and switches direccion
		 * to 1.
		 */
		public void moveEasy()
	{
				
		// Stopped every step, so the walking frames run only after a step that actually moved.
		this.stopAnimation();
		

		
        switch(rnd.nextInt(4))
        {
     	   case 0: //move to the left
         	  if((disposicion==1)&&(direccion==1))
         	  {
         		  if((this.getX() > (velocidad)))
	      	 {
                  this.animate(new long[]{100, 100, 100, 100},4, 7, true); //This a animation , it need to stop in the next interaction
	      	  	this.setPosition(this.getX() - velocidad, this.getY());
	      	 }
         		  else
         		  {
         			  direccion=0;
         		  }
         	  }
	      	 
	         	  
     	   break;
     	   
     	   case 1: //move to the right
         	  if((disposicion==1)&&(direccion==0))
         	  {
         		  // 336 = CAMERA_WIDTH - 64 keeps the 64-pixel sprite inside the right edge.
         		  if((this.getX() < CAMERA_WIDTH-64))
     	      	 {
         		  	this.setPosition(this.getX() + velocidad, this.getY());
                     this.animate(new long[]{100, 100, 100, 100},8, 11, true);
     	      	 }
         		  else
         		  {
         			  direccion=1;
         		  }
         	  }
         	  break;
            
     	   case 2: //move down
     		   if((disposicion==0)&&(direccion==0))
         	  {
     			   // 608 = limite - 64 keeps the sprite above the bottom control row.
     			   if(this.getY() < limite-64 )
         		  {
				 this.setPosition(this.getX(), this.getY() + velocidad);
                 this.animate(new long[]{100, 100, 100, 100},0, 3, true);
         		  }
     			   else  
     			   {
     				   direccion=1;
     			   }
         	  }

     	   break;
     	  
     	   
     	   default: // move up
     		   
     		   if((disposicion==0)&&(direccion==1))
         	  {
     			   // Moving up requires y > velocidad, so the mummy never steps above the top
     			   // edge.
     			   if(this.getY() > velocidad)
     		
         		  {
				 this.setPosition(this.getX(), this.getY() - velocidad);
				 this.animate(new long[]{100, 100, 100, 100},12, 15, true);
         		  }
     			   else  
     			   {
     				   direccion=0;
     			   }
         	  }
     		   
     		   break;
        }
       }
		
		 /**
		  * Moves toward the player's coordinate along this mummy's own axis only, using the same
		  * random one-in-four case choice and bounds as moveEasy but no direccion. It can step
		  * past the player by up to velocidad and then move back, so it hovers around the player's
		  * line.
		  */
		 public void moveDifficult() {
			  			 		
			  this.stopAnimation();

			  		
				
		        switch(rnd.nextInt(4))
		        {
		        	case 0:
		        		 if((disposicion==1)&&(getX() > (velocidad))&&(getX() > myPlayer.getX()))	
		        	   {   
		               	    this.animate(new long[]{100, 100, 100, 100},4, 7, true); //--regresa se da vuelta inversa
		        	   	this.setPosition(this.getX() - velocidad, this.getY());
		        	   }
		        	   break;
		        	
		        	case 1:
		        		 if((disposicion==1)&&(getX() < (CAMERA_WIDTH-64))&&(getX() < myPlayer.getX()))	
		        		 {
		        			 this.setPosition(this.getX() + velocidad, this.getY());
		        	     	 this.animate(new long[]{100, 100, 100, 100},8, 11, true);
		        	    }
		        		 break;
		           
		        	case 2:
		        		 if((disposicion==0)&&(getY() < limite-64)&&(getY() < myPlayer.getY()))
		        		 {
		        			 this.setPosition(this.getX(), this.getY() + velocidad);
		        	    	 this.animate(new long[]{100, 100, 100, 100},0, 3, true);
		        	     }
		        		 break;
		        	
		        	default:
		        		 if((disposicion==0)&&(getY() > velocidad)&&(getY() > myPlayer.getY()))
		        		 {
		        			 this.setPosition(this.getX(), this.getY() - velocidad);
		        	 		  this.animate(new long[]{100, 100, 100, 100},12, 15, true);
		        	 	}
		        		 break;
		   }
		         	        
		  }

	}
	
	/**
	 * The single chasing enemy. It starts in a random corner spot away from the player and steps
	 * toward the player's position on one random axis per step, at a speed set by the current
	 * level.
	 */
	public class Monster extends AnimatedSprite {
		
		private static final String TAG="Monster";
		private Random rnd=new Random();
		double distancia;
		/**
		 * Pixels per step, set from nivelActual in the constructor.
		 */
		private int velocidad; 
        public Monster(final float pX, final float pY, final float pTileWidth, final float pTileHeight,final TiledTextureRegion pTiledTextureRegion) {
                super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
				float posX=pX;
				float posY=pY;
				// pick random start positions until the monster is far enough from the player
				do
				{
				
					// Each pass measures the current candidate's distance to the player and then
					// draws the next candidate. The loop ends after a pass whose measured
					// candidate was at least 500 away, and the position set is the one drawn in
					// that pass. With the player starting at x 350 or more and y 700 or more, a
					// start inside 25 by 50 is at least about 728 away, so one pass is enough.
					distancia=Math.sqrt(Math.pow(Math.abs(posX-myPlayer.getX()),2)+ Math.pow(Math.abs(posY-myPlayer.getY()),2));
					posX=rnd.nextInt(25);
			        posY=rnd.nextInt(50);
			        Log.d(TAG1,"distancia"+distancia+" "+posX+","+posY);
				}while(distancia<500);
				// Overrides the position given to super with the last drawn candidate, x from 0 to
				// 24 and y from 0 to 49.
				this.setPosition(posX, posY);
		       	
		       	// Levels -3 to 1 give speeds 3 to 7. For any other level velocidad stays at its
		       	// default 0 and the monster does not change position.
		       	switch (myImposibleApplication.nivelActual)
               {
        	 	case -3:velocidad=3; 
                        break;
        	 	case -2: velocidad=4;
                         break;
        	 	case -1: velocidad=5; 
                    	break;
        	 	case 0: velocidad=6; 
                        break;
        	 	case 1: velocidad=7;
                         break;                         
               } 
                                 
       }
		
		
		

		/**
		 * Resets to the fixed spot (150,70), not to its random start.
		 */
		public void inicializarPosicion() {
			this.setPosition(150, 70);
		}

		public void addToScene(Scene myScene) {
			myScene.attachChild(this);
		}

		/**
		 * Each step picks one of four directions at random and moves only if that direction leads
		 * toward the player and stays within the camera and above limite - 64.
		 */
		public void move()
	{
				
		myMonster.stopAnimation();
		

		
        switch(rnd.nextInt(4))
        {
     	   case 0: //move to the left

         	  if((this.getX() > (velocidad))&&(this.getX() > myPlayer.getX()))
         	  {
                     this.animate(new long[]{100, 100, 100, 100},4, 7, true); 
     	      	 this.setPosition(this.getX() - velocidad, this.getY());
         	  }
         	  break;
     	  
     	   case 1: //move to the right
         	  if((this.getX() < CAMERA_WIDTH-64)&&(this.getX() < myPlayer.getX()))
         	  {
                    this.setPosition(this.getX() + velocidad, this.getY());
                    this.animate(new long[]{100, 100, 100, 100},8, 11, true);
         	  }
                 break;
     	   
     	   
     	   case 2: //move down
     		   if((this.getY() < (limite-64))&&(this.getY() < myPlayer.getY()))
     		   {
				 this.setPosition(this.getX(), this.getY() + velocidad);
				 this.animate(new long[]{100, 100, 100, 100},0, 3, true);
     		   }
     		   break;
		        	         	    		   
     	   default: // move up
     			if((this.getY() > velocidad)&&(this.getY() > myPlayer.getY()))
     			{
				 this.setPosition(this.getX(), this.getY() - velocidad);
				 this.animate(new long[]{100, 100, 100, 100},12, 15, true);
     			}
     			break;
        }
       }

	}
	
	/**
	 * The player sprite. Its speed comes from the current level, it moves as the arrow flags say,
	 * and it tests hits against the monster and the active mummies.
	 */
	public class Player extends AnimatedSprite {
		
		private static final String TAG="Player";	
		private int velocidad;
        public Player(final float pX, final float pY, final float pTileWidth, final float pTileHeight,final TiledTextureRegion pTiledTextureRegion) {
                super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
                // Same level-to-speed table as Monster: -3 to 1 give 3 to 7 pixels per step.
                switch(myImposibleApplication.nivelActual)
                 {
 				case -3:velocidad=3; 
 							 break;
 				case -2: velocidad=4;
 							 break;
 				case -1: velocidad=5; 
							break;
 				case 0: velocidad=6; 
 							 break;
 				case 1: velocidad=7;
 							 break;                         
                }

       }

		/**
		 * A hit is when the top-left corners of the two sprites are less than 32 pixels apart,
		 * which for 64-pixel sprites means a large overlap. For example, dx 20 and dy 20 give
		 * 28.3, a hit; dx 30 and dy 20 give 36.1, not a hit.
		 */
		public boolean mycollidesWith(AnimatedSprite miAnimatedSprite)
		{
			if(  (float) Math.hypot( this.getX()-miAnimatedSprite.getX(), this.getY()-miAnimatedSprite.getY() ) < 32 )
				    return true;
				else
				    return false;
		}		

		/**
		 * Always tests the monster and the first mummy row. The second and third rows are tested
		 * only under the same indiceHeightMaze checks that decided whether they were added and
		 * moved. The || chain stops at the first hit.
		 */
		public boolean choca() {
			if(this.mycollidesWith(myMonster)||
					this.mycollidesWith(myMummy[0])||
					this.mycollidesWith(myMummy[1])||
					this.mycollidesWith(myMummy[2])||
					(myImposibleApplication.indiceHeightMaze>=1&&
					(this.mycollidesWith(myMummy2[0])||
							this.mycollidesWith(myMummy2[1])||
							this.mycollidesWith(myMummy2[2])))||
							(myImposibleApplication.indiceHeightMaze>=2&&
							(this.mycollidesWith(myMummy3[0])||
									this.mycollidesWith(myMummy3[1])||
									this.mycollidesWith(myMummy3[2]))))
			{
				return true;
			}
			else
			{
				return false;
			}
				
			
		}

		public void addToScene(Scene myScene) {
			myScene.attachChild(this);
		}

		 /**
		  * Moves by velocidad in each direction whose flag is set and wraps around the camera
		  * edges instead of stopping. The player is not held above limite.
		  */
		 public void move() {
		  			  
					
		        if(myLeftArrow==true)
		        {
		           // When the next left step would leave the screen, the player reappears at the
		           // right edge. For example, with speed 5 at x 4 it jumps to 395.
		           if (this.getX() > velocidad)
		           {
				    	 this.setPosition(this.getX()-velocidad , this.getY());

		           }
		           else
		           {this.setPosition(CAMERA_WIDTH-velocidad , this.getY());}
		           
		        }
		        		       		
		   if(myRightArrow==true)
		   {
		       // The float modulo wraps the right edge: x 398 + 5 = 403 becomes 3.
		       this.setPosition((this.getX() + velocidad) % CAMERA_WIDTH, this.getY());
		   }
		   		   		        	
		        	if(myBottomArrow==true)
		           {
						  {
							  // Same wrap vertically: y 798 + 5 = 803 becomes 3.
							  this.setPosition(this.getX(), (this.getY() + velocidad) % CAMERA_HEIGHT);
						  }
		        	}
		        		
		       if(myTopArrow==true)
		           {
		        	   // Mirrors the left case: near the top, with y <= velocidad, the player
		        	   // jumps to 800 - velocidad.
		        	   if (this.getY() > velocidad)
		        	   {
		        		   this.setPosition(this.getX(), this.getY()-velocidad);
		        	   }
		        	   else
		        	   {
		        		   this.setPosition(this.getX(), CAMERA_HEIGHT-velocidad);
		        	   }
		           }
		         	        
		  }

	}
	
}
