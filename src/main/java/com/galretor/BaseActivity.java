/*
 * Common base for the game's screens. onCreate caches the application object and whether the build
 * is debuggable. Subclasses report results through win(), which plays a random cheer, shows a
 * toast and routes to the next screen, or through loose(), which sends the error text and display
 * options to the Fail screen. It also supplies the options menu, a typed toast helper, debug-only
 * logging and the answer comparison that ignores case, accents and whitespace. Subclasses must
 * call super.onCreate before win, loose or jump, because those read the application object set
 * there.
 */
package com.galretor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class BaseActivity extends Activity {
	/**
	 * Shared log tag. Subclasses prepend their own simple class name to the messages they log
	 * under it.
	 */
	public static String TAG="com.galretor";	
	/**
	 * Set in onCreate and read by win, jump and the Exit menu item, so it stays null until
	 * super.onCreate has run.
	 */
	ImposibleApplication myImposibleApplication;
	/**
	 * Message a subclass prepares for the failure screen. This class never assigns it.
	 */
	String error;
	/**
	 * Player for the win sound. It is reset before each new sound and released and cleared in
	 * onStop.
	 */
	private MediaPlayer mp;
	boolean isDebuggable;
	/**
	 * Type codes accepted by getCustomToast. Any other value leaves the layout's own image in
	 * place.
	 */
	static int QUESTION=0;
	static int WARNING=1;
	/**
	 * Plain letters matched by position to UPPERCASE_UNICODE. Both strings have 30 characters, so
	 * index i of one maps to index i of the other. For example 'É' at index 6 maps to 'E', and 'Ñ'
	 * at index 19 maps to 'N'.
	 */
	private static final String UPPERCASE_ASCII = "AEIOUAEIOUYAEIOUYAONAEIOUYACOU";
	private static final String UPPERCASE_UNICODE = "ÀÈÌÒÙÁÉÍÓÚÝÂÊÎÔÛŶÃÕÑÄËÏÖÜŸÅÇŐŰ";
	
	/**
	 * Cheer sounds. win picks one at random with equal chance.
	 */
	int[] sounds={
			R.raw.clappinghurray,
			R.raw.welldone,
			R.raw.congratulations,
			R.raw.reward,
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");        
		myImposibleApplication=(ImposibleApplication)getApplication();
        // Bit test on the manifest flags. The result chooses the menu resource and switches myLog
        // on or off.
        isDebuggable =  (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

	public boolean onlyEnglish(){
		return false;
	}
	
    /**
     * Replaces every "@" with an HTML line break followed by a bullet.
     * @param source
     * @return the converted text, or an empty string when source is null
     */
    public static String replaceNewlinesWithBreaks(String source) {
    	// replaceAll reads "@" as a pattern, but it matches only the literal character. For
    	// example "Red@Blue" becomes "Red<br/>&#8226;Blue".
    	return source != null ? source.replaceAll("@", "<br/>&#8226;") : ""; 
    }
	
    /**
     * To launch the next application when the user got the answer
     * @param tag
     * @param textLog
     */
    public void win (String tag,String textLog){
		Log.d(tag, textLog);

        // A player left over from an earlier win is reset before a new one is created.
        // MediaPlayer.create returns null when it fails, hence the null check before start().
        if (mp!=null)
        	mp.reset();    
        Random rgen = new Random();
        try {
	        mp=MediaPlayer.create(this, sounds[rgen.nextInt(sounds.length)]);  
	        if (mp!=null)
	        	mp.start();
        }catch (RuntimeException e1) {
			mp.reset(); 
    		e1.printStackTrace();
        }
        
		LayoutInflater inflater = getLayoutInflater();
		// The second argument is the root view looked up in this activity's current layout.
		View layout = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(100);
		toast.setView(layout);
		toast.show();

			Class<?> myActivity;
			Intent nextActivity;
			
		      try {
		    	  // The current activity's class is resolved first, so a ClassNotFoundException
		    	  // here skips all navigation. Every branch below then replaces this value.
		    	  myActivity=Class.forName("com.galretor."+myImposibleApplication.actividadActual());
		    	  // At the maze level with width index 6 and height index 4, ImposibleActivity
		    	  // opens only when findKey is true. Without the key, Room opens along with the
		    	  // errorfinal message. Every other case goes to Room.
		    	  if (myImposibleApplication.nivelActual==myImposibleApplication.nivelMaze&&myImposibleApplication.indiceWidthMaze==6&&myImposibleApplication.indiceHeightMaze==4&&myImposibleApplication.findKey){
		    		  myActivity=Class.forName("com.galretor.ImposibleActivity"); 
		    	  }else if (myImposibleApplication.nivelActual==myImposibleApplication.nivelMaze&&myImposibleApplication.indiceWidthMaze==6&&myImposibleApplication.indiceHeightMaze==4&&myImposibleApplication.findKey==false){
		    	    myActivity=Class.forName("com.galretor.Room");
		    	    Toast.makeText(this, getString(R.string.errorfinal), Toast.LENGTH_LONG).show();
		    	  }else{
		    	    myActivity=Class.forName("com.galretor.Room");
		    	  }
		    	  
		    	  nextActivity=new Intent (BaseActivity.this, myActivity); 
		    	  nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    	  // This screen finishes before the next one starts. CLEAR_TOP with SINGLE_TOP
		    	  // brings an existing instance of the target forward and removes any activities
		    	  // above it, instead of stacking a new copy.
		    	  finish();  
		    	  startActivity(nextActivity); 
		      } catch (ClassNotFoundException e) {
		        e.printStackTrace();
		      }         
    }      
    
    @Override
    protected void onStop(){
    	super.onStop();
    	// Stopping and releasing here frees the player once the screen is hidden. Setting it to
    	// null lets the next win create a fresh player and keeps a released one from being used
    	// again.
    	if (mp!=null){
    		if (mp.isPlaying())
    	        mp.stop();
    		mp.release();
    		mp=null;
    	}
    }
    
    /**
     * When the user did not guess the anwser
     * @param text
     */
    public void loose(String text, int imageResource, boolean showImageResource, boolean showAsHtml){
    	Intent nextActivity;
    	// Both loose overloads put the same five extras, so Fail always finds each key. This one
    	// sets codedText to "none".
    	nextActivity=new Intent (BaseActivity.this, Fail.class); 
	    nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    nextActivity.putExtra("error", text);//Text to show
	    nextActivity.putExtra("imageResource", imageResource);//Image to show
	    nextActivity.putExtra("showImageResource", showImageResource);//Whether show the image or not 
	    nextActivity.putExtra("showAsHtml", showAsHtml);//Whether show the text as HTML
	    nextActivity.putExtra("codedText", "none");
	    // Unlike win, the Fail screen is started before this one finishes. Either order ends with
	    // this screen removed.
	    startActivity(nextActivity); 
  	    finish();  
    }          
    
    /**
     * When the user did not guess the anwser
     * @param text
     */
    public void loose(String text, String textCoded, int imageResource, boolean showImageResource, boolean showAsHtml){
    	Intent nextActivity;
    	// Same as the four-argument loose, except that textCoded is passed through as the
    	// codedText extra.
    	nextActivity=new Intent (BaseActivity.this, Fail.class); 
	    nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    nextActivity.putExtra("error", text);//Text to show
	    nextActivity.putExtra("imageResource", imageResource);//Image to show
	    nextActivity.putExtra("showImageResource", showImageResource);//Whether show the image or not 
	    nextActivity.putExtra("showAsHtml", showAsHtml);//Whether show the text as HTML
	    nextActivity.putExtra("codedText", textCoded);//Coded text
	    startActivity(nextActivity); 
  	    finish();  
    }    
    
    public void jump(){    	
		Class<?> myActivity;
		Intent nextActivity;
		
	      try {
	    	  // The class named by getApplication() is looked up and then replaced by the
	    	  // nextApplication() one. A ClassNotFoundException from either lookup prints the
	    	  // trace and skips finish(), leaving this screen open.
	    	  myActivity=Class.forName("com.galretor."+myImposibleApplication.getApplication());
	    	  myActivity=Class.forName("com.galretor."+myImposibleApplication.nextApplication());
	    	  nextActivity=new Intent (BaseActivity.this, myActivity); 
	    	  nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	  finish();  
	    	  startActivity(nextActivity); 
	      } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	      }               	
    }        
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Log.d(TAG, "onCreateOptionsMenu");
		MenuInflater inflater = getMenuInflater();
	    
	    // The FLAG_DEBUGGABLE bit read in onCreate decides which menu resource is inflated.
	    if (isDebuggable)
            inflater.inflate(R.menu.menu, menu);
	    else
            inflater.inflate(R.menu.menuproduction, menu);

	    return true;
	};
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        // Cheat and About replace this screen, because finish() follows the start. Prefs, Contact
        // and Credit open on top of it, and Visit opens a web page through ACTION_VIEW. The method
        // returns true for every item, including ids not handled here.
        switch (item.getItemId()) {
        case R.id.itemCheat:
            Intent myIntent=new Intent (this, Password.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent);     
            finish();
            break;

        case R.id.itemPrefs:
        	myIntent=new Intent (this, PrefsActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent);
        	break;
        	
        case R.id.itemVisit:
            String url = "http://blog.example/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        	break;
        case R.id.itemContact:
        	myIntent=new Intent (this, SendEmail.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent);              
        	break;
        	
        case R.id.itemCredit:
        	myIntent=new Intent (this, Credit.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent); 
        	break;
        	
        case R.id.itemAbout:
        	myIntent=new Intent (this, About.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent);              
            finish();
            break;
            
        case R.id.itemExit:
        	// inicializarJuego() is called on the application object before System.exit(0) ends
        	// the process, so the break after it is not reached.
        	myImposibleApplication.inicializarJuego();        	
        	System.exit(0);
        	break;
        }
        return true;
    }

	/**
	 * Show a comic kind of toast
	 * @param type QUESTION or WARNING
	 * @param message
	 */
    public void getCustomToast(int type, String message){
		// Inflates the second toast layout and picks its icon from type. The message always
		// replaces the text, and the toast shows centred vertically for the short duration.
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout2,(ViewGroup) findViewById(R.id.toast_layout2_root));
		ImageView image=(ImageView) layout.findViewById(R.id.image);
		
		if (type==QUESTION){
			image.setImageResource(R.drawable.question);
		}else if (type==WARNING){
			image.setImageResource(R.drawable.warning);
		}
		
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(message);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();  
    }
    
    public void myLog(String TAG, String message){
    	// Logs only in debuggable builds. The TAG parameter hides the static field of the same
    	// name.
    	if (isDebuggable)
        	Log.d(TAG, message);
    }

  //Upper-cases the text, replaces accented letters with plain ones and removes whitespace
  public String toUpperCaseSansAccent(final String txt) {
      // Null passes through as null. Otherwise the text is upper-cased in the default locale, each
      // accented capital found in UPPERCASE_UNICODE is swapped for the plain letter at the same
      // position, and other characters are kept. For example "Él mañana" becomes "ÉL MAÑANA", then
      // "EL MANANA", and finally "ELMANANA" once whitespace is removed.
      if (null == txt) return null;
      String txtUpper = txt.toUpperCase();
      final StringBuilder sb = new StringBuilder();
      final int n = txtUpper.length();
      for (int i = 0; i < n; ++i) {
          final char c = txtUpper.charAt(i);
          final int pos = UPPERCASE_UNICODE.indexOf(c);
          if (pos > -1){
              sb.append(UPPERCASE_ASCII.charAt(pos));
          }
          else {
              sb.append(c);
          }
      }
      //replace whitespace
      String s=sb.toString();
      // \\s matches spaces, tabs and line breaks anywhere in the string, not only at its ends.
      s= s.replaceAll("\\s","");
      return s;
  }
  
  public boolean compararCadenas(String string1,String string2){
	  // Both sides are normalised the same way, so "el mañana" and "ElMañana" both become
	  // "ELMANANA" and compare equal. A null argument reaches trim() as null and throws
	  // NullPointerException.
	  String s=toUpperCaseSansAccent(string1).trim();
	  String s1=toUpperCaseSansAccent(string2).trim();
	  Log.d(TAG, "Cadenas: "+s+":"+s1+". Comparacion: "+s.equals(s1));
	  return s.equals(s1);
  }

}


// Local Variables:
// coding: utf-8
// End:
