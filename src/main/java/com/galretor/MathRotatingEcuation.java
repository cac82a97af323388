/*
 * Builds a puzzle in which the player must find the missing term of a linear equation whose
 * numbers spin on screen. onCreate picks random values so the equation has an integer solution,
 * stores the expected answer and a printable form of the equation, and lays out an input row above
 * a DemoView. DemoView draws the equation with each of its four numbers rotating around its own
 * centre and redraws itself continuously. The button compares the typed text with the stored
 * answer and calls win or loose.
 */
package com.galretor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Random;

public class MathRotatingEcuation extends BaseActivity {
	private static final String TAG1 = MathRotatingEcuation.class.getSimpleName();
    EditText myEditText;
    /**
     * Expected answer as text; set in onCreate and read by the button listener.
     */
    String respuesta;
    String ecuacion;
	DemoView demoview1;
	DemoView demoview2;
	DemoView demoview3;
	DemoView demoview4;
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Random rgen = new Random();
        LinearLayout parentContainer = new LinearLayout(this);
        parentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
        parentContainer.setOrientation(LinearLayout.VERTICAL);
        int numero1=rgen.nextInt(40);
        int numero2=rgen.nextInt(40);
        // Equal numbers would make the equation 0 = 0, true for every answer.
        while (numero2 == numero1) numero2=rgen.nextInt(40);
        int numero5=rgen.nextInt(40);
        // The equation is (numero1-numero2)*(numero5+?) = numero3 with numero3 =
        // naleatorio*(numero1-numero2), so numero5+? = naleatorio and ? = naleatorio-numero5. For
        // example 30, 12, 7 and 4 give (30-12)*(7+?) = 72 and the answer -3; answers are often
        // negative.
        int naleatorio=rgen.nextInt(9)+1;
        int numero3=naleatorio*(numero1-numero2);
        respuesta=Integer.toString(naleatorio-numero5);
        Log.d(TAG, "Respuesta: "+respuesta);
        
        LinearLayout editContainer = new LinearLayout(this);
        editContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        editContainer.setOrientation(LinearLayout.HORIZONTAL);
        
       
        myEditText = new EditText(this);
        myEditText.setHint(getResources().getString(R.string.mathrotatinghint)); 
        Button myButton = new Button(this);
       myButton.setText(getResources().getString(R.string.mathrotatingbutton));
       myButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
       editContainer.addView(myEditText);
       editContainer.addView(myButton);
       parentContainer.addView(editContainer);
       demoview1= new DemoView(this,numero1,numero2,numero5,numero3);
       parentContainer.addView(demoview1);
       // Printable equation, used only in the error message.
       ecuacion="("+numero1+"-"+numero2+") * ("+numero5+"+?) ="+numero3;
  
       
       
       myButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				error= getResources().getString(R.string.mathrotatingerror) + " "+ ecuacion + " "+ getResources().getString(R.string.mathrotatingerror2) + " " + respuesta+".";
				// The match is on trimmed text, so the player must type exactly what
				// Integer.toString produced, such as "-3", not "+3" or "03".
				if(myEditText.getText().toString().trim().equals(respuesta))
					win(TAG,"Brainy5 win");
				else
					loose(error, -1, false, false);
							
			}
		});
        // The whole view tree is built in code, so it is installed only after all children are
        // added.
        setContentView(parentContainer);
    }
        /**
         * Inner (non-static) view so it can reach the activity's window manager for the screen
         * width.
         */
        private class DemoView extends View {
           /**
            * Staggered start angles keep the four numbers from spinning in step.
            */
           int rotacion = -45;
           int rotacion2 = 0;
           int rotacion3 = 45;
           int rotacion4 = 90;
           private int numero1;
           private int numero2;
           private int numero5;
           private int numero3;
          
           /**
            * Screen width in pixels; below 400 the text size and every horizontal step are halved.
            */
           int wt;
        
           
           public DemoView(Context context,int numero1,int numero2,int numero5,int numero3) {
              super(context);
              this.numero1=numero1;
              this.numero2=numero2;
              this.numero5=numero5;
              this.numero3=numero3;
               DisplayMetrics displaymetrics = new DisplayMetrics();
               getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
               wt= displaymetrics.widthPixels;
           }
        
           @Override
           protected void onDraw(Canvas canvas) {
              super.onDraw(canvas);
        
              Paint paint = new Paint();
              paint.setStyle(Paint.Style.FILL);
              if(wt<400)
            	   paint.setTextSize(20);  
              else
            	  paint.setTextSize(40);  
              paint.setColor(Color.YELLOW);
              int x = 20;
              int y = 50;
                           
              String str2rotate = Integer.toString(numero1);
              String str2rotate2 = Integer.toString(numero2);
              String str2rotate3 = Integer.toString(numero5);
              String str2rotate4 = Integer.toString(numero3);
              Rect rect = new Rect();
              // getTextBounds gives bounds relative to the baseline origin, so adding them to (x,
              // y) yields the on-screen centre of each number as the pivot.
              paint.getTextBounds(str2rotate, 0, str2rotate.length(), rect);
              Rect rect2 = new Rect();
              paint.getTextBounds(str2rotate2, 0, str2rotate2.length(), rect2);
              Rect rect3 = new Rect();
              paint.getTextBounds(str2rotate3, 0, str2rotate3.length(), rect3);
              Rect rect4 = new Rect();
              paint.getTextBounds(str2rotate4, 0, str2rotate4.length(), rect4);
             
              // x advances by fixed amounts rather than measured widths, so longer numbers may
              // crowd their neighbours.
              canvas.drawText("(", x, y, paint);
              if(wt<400)
            	   x+=20; 
              else
            	  x+=40;
              
              // save and restore confine each rotation to a single number so the operators stay
              // upright.
              canvas.save();
              // Java's % keeps the sign, so -45 climbs through negative angles to 0, then to 359,
              // then wraps to 0; each frame turns one degree.
              rotacion = (rotacion + 1) % 360;
              canvas.rotate(rotacion, x + rect.exactCenterX(),y+rect.exactCenterY());
              canvas.drawText(str2rotate, x, y, paint);
              canvas.restore();
              
              if(wt<400)
           	   x+=20; 
              else
           	  x+=40;
              canvas.drawText("-", x, y, paint);
              if(wt<400)
           	   x+=20; 
             else
           	  x+=40;
              
              canvas.save();
              rotacion2 = (rotacion2 + 1) % 360;
              canvas.rotate(rotacion2, x + rect2.exactCenterX(),y+rect2.exactCenterY());
              canvas.drawText(str2rotate2, x, y, paint);
              canvas.restore();

              if(wt<400)
           	   x+=20; 
              else
           	  x+=40;
              canvas.drawText(" ) * ( ", x, y, paint);
              if(wt<400)
           	   x+=60; 
             else
           	  x+=120;   
              
           
              canvas.save();
              rotacion3 = (rotacion3 + 1) % 360;
              canvas.rotate(rotacion3, x + rect3.exactCenterX(),y+rect3.exactCenterY());
              canvas.drawText(str2rotate3, x, y, paint);
              canvas.restore();

              if(wt<400)
           	   x+=20; 
              else
           	  x+=40;
              canvas.drawText(" + ? ) =", x, y, paint);
              if(wt<400)
           	   x+=60; 
             else
           	  x+=120;
              
              
              
              rotacion4 = (rotacion4 + 1) % 360;
              canvas.save();
              canvas.rotate(rotacion4, x + rect4.exactCenterX(),y+rect4.exactCenterY());
              canvas.drawText(str2rotate4, x, y, paint);
              canvas.restore();
              
              // Invalidating at the end of each draw schedules the next one, producing continuous
              // animation for as long as the view is shown.
              invalidate();
           }
        }

}
