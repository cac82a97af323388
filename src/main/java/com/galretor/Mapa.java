package com.galretor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;
import java.util.Random;

/**
 * Map quiz: the user must tap close to a randomly chosen place named in a dialog, then moves on to
 * the next activity.
 */
public class Mapa extends MapActivity {
    private static final int MY_SIMPLE_DIALOG_ID = 1;
    MapView mapView;
    MapController mc;
    GeoPoint p;
    ImposibleApplication myImposibleApplication;
    double lat;
    double latd;
    double lng;
    double lngd;
    String pregunta;
    String [] coordenadas;
        
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myImposibleApplication = (ImposibleApplication)getApplication();
       setContentView(R.layout.map);
       // Entries come in groups of four: two name parts shown in the question, then the target
       // latitude and longitude. Any trailing partial group is ignored; fewer than four entries
       // makes nextInt throw.
       coordenadas = getResources().getString(R.string.coordenadas).split(",");
       // get the Views from the layout
       mapView = (MapView) findViewById(R.id.mapView);
       
       // These are the settings to display the zoom controls and satellite view.
       mapView.setBuiltInZoomControls(true);
       mapView.setSatellite(true);
       mc = mapView.getController();
       String coordinates[] = {"36.75649", "-4.460449"};
       Random rgen = new Random();
       int numero = rgen.nextInt(coordenadas.length/4);
       String coordinates2[] = {coordenadas[numero*4+2], coordenadas[numero*4+3]};
       latd = Double.parseDouble(coordinates2[0]);
       lngd = Double.parseDouble(coordinates2[1]);
       lat = Double.parseDouble(coordinates[0]);
       lng = Double.parseDouble(coordinates[1]);
       // GeoPoint takes integer microdegrees, e.g. 36.75649 becomes 36756490.
       p = new GeoPoint(
           (int) (lat * 1E6), 
           (int) (lng * 1E6));
       
       // inner class
       /* Overlay that draws a pushpin on the GeoPoint   "p" */
       MapOverlay mapOverlay = new MapOverlay();
       List<Overlay> listOfOverlays = mapView.getOverlays();
       // Clearing first keeps a single pushpin overlay on the map.
       listOfOverlays.clear();
       listOfOverlays.add(mapOverlay);        
       
       mc.animateTo(p);
       mc.setZoom(12); 
       mapView.invalidate();
       pregunta = getResources().getString(R.string.mapquestion)+coordenadas[numero*4]+", "+coordenadas[numero*4+1]+"?";
       showDialog(MY_SIMPLE_DIALOG_ID);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
	  // onCreateDialog runs only the first time this dialog id is shown, so the toast repeats the
	  // question only then.
	  Toast.makeText(getBaseContext(),pregunta,Toast.LENGTH_LONG).show();
	  Dialog dialog = null;
    AlertDialog.Builder builder = null;
    switch (id) {
    case(MY_SIMPLE_DIALOG_ID):{       
      builder = new AlertDialog.Builder(this);
      builder.setTitle(getResources().getString(R.string.cuestionmap));
      builder.setIcon(R.drawable.btn_star);
      builder.setMessage(pregunta); 
      builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {}
      });
      dialog = builder.create();
      break;
      }
           
    default:
      break;
    }
    return dialog;
    }
    
    
    protected boolean isRouteDisplayed() {
       //We are not going to display driving directions. Therefore, this returns false. 
       return false;
    
    }  

    class MapOverlay extends com.google.android.maps.Overlay {
        @Override
    /* draw the pushpin on the canvas at the position of the GeoPoint p */  
public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
    super.draw(canvas, mapView, shadow);                   

    Point screenPts = new Point();
    mapView.getProjection().toPixels(p, screenPts);       
            //Note that we actually want the pushpin to look like it 
    // originates where it actually points to on the map.       
            //The extraneous handle part of the pushpin image is at the top, 
            //so we shift the picture up a bit.
    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pushpin);
            canvas.drawBitmap(bmp, screenPts.x, screenPts.y-50, null);
    return true;
    }
        
    // Event that tracks any tap on the map screen.
    public boolean onTouchEvent(MotionEvent event, MapView mapView) 
    {   
      //---when the user lifts his finger---
      if (event.getAction() == MotionEvent.ACTION_UP) 
      {             
    	 // This local p is the tapped point; the field p stays at the pushpin start point.
    	 GeoPoint p = mapView.getProjection().fromPixels((int) event.getX(),(int) event.getY());
    	 // Get the distance from the place
    	 double distancia = Math.sqrt(Math.pow((p.getLatitudeE6()/1E6-latd), 2)+Math.pow((p.getLongitudeE6()/1E6-lngd), 2));
    	 if (distancia < 1.5) {
    		 LayoutInflater inflater = getLayoutInflater();
    		 View layout = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
    		 Toast toast = new Toast(getApplicationContext()); 
    		 toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    		 toast.setDuration(Toast.LENGTH_LONG);
    		 toast.setView(layout);
    		 toast.show();
    		 try {Thread.sleep(200);} catch (InterruptedException e) {e.printStackTrace();}
			 try {Thread.sleep(200);} catch (InterruptedException e) {e.printStackTrace();}
			 try {
				 // The next activity class name is resolved inside the com.galretor package. If it
				 // is not found, the error is only printed and this activity still finishes.
				 Class<?> c = Class.forName("com.galretor."+myImposibleApplication.nextApplication());
				 Intent nextActivity = new Intent(Mapa.this, c);
				 nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				 startActivity(nextActivity);
			 } catch (ClassNotFoundException e) {e.printStackTrace();}
    		 finish();
    	 } else Toast.makeText(getBaseContext(),
           "Lat/Long: " + p.getLatitudeE6()/1E6+","+p.getLongitudeE6()/1E6+". "+getResources().getString(R.string.mapdistance)+": "+distancia,
           Toast.LENGTH_SHORT).show();  
      }
      // Returning false lets the map still handle the touch for panning and zooming.
      return false;
    }
 }
}
