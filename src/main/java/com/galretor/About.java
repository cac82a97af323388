/*
 * Shows the about screen, whose single image button leads on. After a 200 ms pause it opens the
 * activity in package com.galretor named by the application's nextApplication(), reusing an
 * existing instance of it, and then finishes.
 */
package com.galretor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class About extends BaseActivity {

/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.about);
  
  ImageButton myButtonAbout=(ImageButton)findViewById(R.id.buttonAbout);
  myButtonAbout.setOnClickListener (new View.OnClickListener () {
    public void onClick (View v) {
  	  Class<?> myActivity;
  	  Intent nextActivity;
  	  
      try {
  	      Thread.sleep(200);
      } catch (InterruptedException e) {
  	      e.printStackTrace();
      }
      try {
    	  // The class is looked up by its name. If it is missing, the stack trace is printed and
    	  // nothing opens, but finish() below still closes this screen.
    	  myActivity=Class.forName("com.galretor."+myImposibleApplication.nextApplication());
    	  nextActivity=new Intent (About.this, myActivity);
    	  nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);  	  
    	  startActivity(nextActivity); 
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        }
      finish();
    }
  });
  
 }
}
// Local Variables:
// coding: utf-8
// End:
