/*
 * Runs a missionaries-and-cannibals river-crossing puzzle: six people start on the right bank with
 * the boat, and taps put them in the boat, send it across, or take them back out. Tapping a person
 * marks them in viaje and redraws the docked boat through dibujo and pintarBarca. Tapping the
 * docked boat calls move, which writes viaje into leftShore and rightShore, schedules Handler
 * callbacks that hop the boat image across four ImageViews and reveal the passengers on the far
 * bank, then empties the boat. After every click, onClick checks the banks with
 * someoneIsEatenOrDead and then endGame, and reports through the inherited loose or win. viaje,
 * numPassangers and the two flags hold the boat's state, which reseteaParametros clears after each
 * crossing or disembark.
 */
package com.galretor;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Acts as the single click listener for the twelve person buttons and the two docked boat images;
 * the two disembark buttons get their own anonymous listeners.
 */
public class LogicThreeCannibal extends BaseActivity implements View.OnClickListener {
	/**
	 * Suffix for log lines; the TAG used in the Log calls is not declared here and is inherited
	 * from the superclass.
	 */
	private static final String TAG1 = LogicThreeCannibal.class.getSimpleName();
	/**
	 * Side codes compared against positionBoat and passed to move, pintarBarca and limpiarBarca: 1
	 * means the right bank and 0 the left.
	 */
	private static int right =1;
	private static int left =0;
	//IMAGEN ENCIMA DE LA BARCA
	ImageButton imageButtonCannibal1Left, imageButtonCannibal2Left, imageButtonCannibal3Left;
	ImageButton imageButtonCannibal1Right, imageButtonCannibal2Right, imageButtonCannibal3Right;
	ImageButton imageButtonMissionaries1Left,imageButtonMissionaries2Left,imageButtonMissionaries3Left;
	ImageButton imageButtonMissionaries1Right,imageButtonMissionaries2Right,imageButtonMissionaries3Right;
	ImageButton imageButtonClear,imageButtonClear2;
	//LAS UNIDAD EN LAS QUE ESTA DIRIGIDA LA BARCA
	ImageView myImage1,myImage2,myImage3,myImage4;
	//BANDERAS PARA SABER SI ESTA EN LA BARCA UN CANIBAL O UN MISIONERO
	boolean isThereCannibal=false,isThereMissionaries=false;
	//CONTADOR PARA EVITAR QUE HAYA MAS DE DOS PERSONAS EN LA BARCA
	int numPassangers=0;
	//ARRAY PARA SABER QUIEN VA EN LA BARCA
	boolean [] viaje ={false,false,false,false,false,false};
	//ARRAY PARA SABER QUIEN ESTA EN EL LADO IZQUIERDO
	boolean [] leftShore ={false,false,false,false,false,false};
	//ARRAY PARA SABER QUIEN ESTA EN EL LADO DERECHO
	boolean [] rightShore ={true,true,true,true,true,true};
	/**
	 * Boat drawables indexed by dibujo(): 0 empty, 1 one cannibal, 2 two cannibals, 3 one
	 * missionary, 4 two missionaries, 5 one of each. This set is drawn on myImage4 at the left
	 * bank and during a leftward crossing.
	 */
	int[] imagenes = {R.drawable.boat3,R.drawable.bcannibal,R.drawable.b2cannibal,R.drawable.bmissionaries,R.drawable.b2missionaries,R.drawable.bmissionariescannibal};
	/**
	 * Same six-slot layout as imagenes, used for myImage1 at the right bank and during a rightward
	 * crossing.
	 */
	int[] imagenes2 = {R.drawable.boat4,R.drawable.bcannibal2,R.drawable.b2cannibal2,R.drawable.bmissionaries2,R.drawable.b2missionaries2,R.drawable.bmissionariescannibal2};
	/**
	 * Starts on the right, matching rightShore and the initially visible myImage1. A person can
	 * board only from the bank equal to this value.
	 */
	int positionBoat = right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,TAG1+" OnCreate"); 
		setContentView(R.layout.logicthreecannibal);
		// Must run after setContentView, because every findViewById lookup in inicialize needs the
		// inflated layout.
		inicialize();
	}
	/**
	 * Binds every view, hooks up the listeners and sets the opening picture: the boat and all six
	 * people on the right, with the left-bank copies hidden.
	 */
	private void inicialize(){
		AdView adView = (AdView)this.findViewById(R.id.ad);
        adView.loadAd(new AdRequest());
		//ASOCIADOS CON LA IMAGEN DE CANIBAL QUE SE MUEVE HACIA LA IZQUIERDA
		imageButtonCannibal1Left = (ImageButton) findViewById(R.id.imageButtonCannibal1Left);
		imageButtonCannibal1Left.setOnClickListener(this);
		imageButtonCannibal2Left = (ImageButton) findViewById(R.id.imageButtonCannibal2Left);
		imageButtonCannibal2Left.setOnClickListener(this);
		imageButtonCannibal3Left = (ImageButton) findViewById(R.id.imageButtonCannibal3Left);
		imageButtonCannibal3Left.setOnClickListener(this);
		//ASOCIADOS CON LA IMAGEN DE CANIBAL QUE SE MUEVE HACIA LA DERECHA
		imageButtonCannibal1Right = (ImageButton) findViewById(R.id.imageButtonCannibal1Right);
		imageButtonCannibal1Right.setOnClickListener(this);
		imageButtonCannibal2Right = (ImageButton) findViewById(R.id.imageButtonCannibal2Right);
		imageButtonCannibal2Right.setOnClickListener(this);
		imageButtonCannibal3Right = (ImageButton) findViewById(R.id.imageButtonCannibal3Right);
		imageButtonCannibal3Right.setOnClickListener(this);
		//ASOCIADOS CON LA IMAGEN DE MISIONERO QUE SE MUEVE HACIA LA IZQUIERDA
		imageButtonMissionaries1Left = (ImageButton) findViewById(R.id.imageButtonMissionaries1Left);
		imageButtonMissionaries1Left.setOnClickListener(this);
		imageButtonMissionaries2Left = (ImageButton) findViewById(R.id.imageButtonMissionaries2Left);
		imageButtonMissionaries2Left.setOnClickListener(this);
		imageButtonMissionaries3Left = (ImageButton) findViewById(R.id.imageButtonMissionaries3Left);
		imageButtonMissionaries3Left.setOnClickListener(this);
		//ASOCIADOS CON LA IMAGEN DE MISIONERO QUE SE MUEVE HACIA LA DERECHA
		imageButtonMissionaries1Right = (ImageButton) findViewById(R.id.imageButtonMissionaries1Right);
		imageButtonMissionaries1Right.setOnClickListener(this);
		imageButtonMissionaries2Right = (ImageButton) findViewById(R.id.imageButtonMissionaries2Right);
		imageButtonMissionaries2Right.setOnClickListener(this);
		imageButtonMissionaries3Right = (ImageButton) findViewById(R.id.imageButtonMissionaries3Right);
		imageButtonMissionaries3Right.setOnClickListener(this);
		//ASOCIADOS CON LA BARCA EN EL LADO DERECHO Y EN EL TRAYECTO
		myImage1 = (ImageView)findViewById(R.id.imageViewThreeCannibal1);
		myImage2 = (ImageView)findViewById(R.id.imageViewThreeCannibal2);
		myImage3 = (ImageView)findViewById(R.id.imageViewThreeCannibal3);
		// ASOCIADOS CON LA BARCA EN EL LADO IZQUIERDO
		myImage4 = (ImageView)findViewById(R.id.imageViewThreeCannibal4);
		// Only the two docked boat images listen for taps; myImage2 and myImage3 are animation
		// frames that move shows and hides in between.
		myImage1.setOnClickListener(this);
		myImage4.setOnClickListener(this);
		//SE DEJAN INVISIBLES LOS OBJETOS QUE NO SE MUESTRAN AL INICIO
		myImage2.setVisibility(View.INVISIBLE);
		myImage3.setVisibility(View.INVISIBLE);
		myImage4.setVisibility(View.INVISIBLE);
		//MISIONEROS LADO IZQUIERDO
		imageButtonMissionaries1Left.setVisibility(View.INVISIBLE);
		imageButtonMissionaries2Left.setVisibility(View.INVISIBLE);
		imageButtonMissionaries3Left.setVisibility(View.INVISIBLE);
		//CANIBALES LADO IZQUIERDO
		imageButtonCannibal1Left.setVisibility(View.INVISIBLE);
		imageButtonCannibal2Left.setVisibility(View.INVISIBLE);
		imageButtonCannibal3Left.setVisibility(View.INVISIBLE);
		//BOTONES PARA LIMPIAR LA BARCA
		imageButtonClear = (ImageButton)findViewById(R.id.imageButtonDesembarcar);
		imageButtonClear2 = (ImageButton)findViewById(R.id.imageButtonDesembarcar2);
		//ASOCIADO CON EL BOTON DE DESEMBARCAR CUANDO ESTA A LA DERECHA
		imageButtonClear2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// isShown is true only while the right-bank boat image is on screen, so this
				// button does nothing while the boat is crossing or docked on the left.
				if(myImage1.isShown()){
					// Each boarded index reappears on the right bank. leftShore and rightShore
					// need no change, because boarding never touches them.
					if(viaje[0]){
						imageButtonCannibal1Right.setVisibility(View.VISIBLE);
						viaje[0]=false;
					}
					if(viaje[1]){
						imageButtonCannibal2Right.setVisibility(View.VISIBLE);
						viaje[1]=false;
					}
					if(viaje[2]){
						imageButtonCannibal3Right.setVisibility(View.VISIBLE);
						viaje[2]=false;
					}
					if(viaje[3]){
						imageButtonMissionaries1Right.setVisibility(View.VISIBLE);
						viaje[3]=false;
					}
					if(viaje[4]){
						imageButtonMissionaries2Right.setVisibility(View.VISIBLE);
						viaje[4]=false;
					}
					if(viaje[5]){
						imageButtonMissionaries3Right.setVisibility(View.VISIBLE);
						viaje[5]=false;
					}
					// Shows the empty right-side boat, then reseteaParametros zeroes the passenger
					// count and both flags.
					myImage1.setImageResource(imagenes2[0]);
					reseteaParametros();
						
				}
			}
		});
		//ASOCIADO CON EL BOTON DE DESEMBARCAR  CUANDO ESTA A LA IZQUIERDA
		imageButtonClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(myImage4.isShown()){//MIRAMOS SI LA BARCA ESTA A LA IZQUIERDA
					if(viaje[0]){
						imageButtonCannibal1Left.setVisibility(View.VISIBLE);
						viaje[0]=false;
					}
					if(viaje[1]){
						viaje[1]=false;
						imageButtonCannibal2Left.setVisibility(View.VISIBLE);
					}
					if(viaje[2]){
						viaje[2]=false;
						imageButtonCannibal3Left.setVisibility(View.VISIBLE);
					}
					if(viaje[3]){
						viaje[3]=false;
						imageButtonMissionaries1Left.setVisibility(View.VISIBLE);
					}
					if(viaje[4]){
						viaje[4]=false;
						imageButtonMissionaries2Left.setVisibility(View.VISIBLE);
					}
					if(viaje[5]){
						viaje[5]=false;
						imageButtonMissionaries3Left.setVisibility(View.VISIBLE);
					}
					// Same reset as the right-bank button, here with the left-side empty boat
					// image.
					reseteaParametros();
					myImage4.setImageResource(imagenes[0]);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Indices 0-2 of viaje, leftShore and rightShore are cannibals 1-3, and indices 3-5 are
		// missionaries 1-3. Each case uses its own index, and a person boards only on the bank
		// where the boat is docked.
		case R.id.imageButtonCannibal1Left:
			// All three checks must pass: the button is visible (so this person is not already
			// aboard), the person is recorded on the left bank, and the boat is docked there.
			// Example: with two already aboard, numPassangers is 2, so a third tap only shows the
			// toast and nothing changes.
			if(imageButtonCannibal1Left.isShown()&&leftShore[0]&&positionBoat==left){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonCannibal1Left.setVisibility(View.INVISIBLE);
					viaje[0]=true;
					// The count starts at 0 and the check above caps it at 2. dibujo relies on
					// that range when it picks the image.
					numPassangers++;
					// The flags are set only when someone boards and cleared only by
					// reseteaParametros, so they describe the whole current load.
					isThereCannibal=true;
					pintarBarca(left);
				}
			}
			break;

		case R.id.imageButtonCannibal2Left:
			if(imageButtonCannibal2Left.isShown()&&leftShore[1]&&positionBoat==left){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonCannibal2Left.setVisibility(View.INVISIBLE);
					viaje[1]=true;
					numPassangers++;
					isThereCannibal=true;
					pintarBarca(left);
				}
			}
			break;

		case R.id.imageButtonCannibal3Left:
			if(imageButtonCannibal3Left.isShown()&&leftShore[2]&&positionBoat==left){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonCannibal3Left.setVisibility(View.INVISIBLE);
					viaje[2]=true;
					numPassangers++;
					isThereCannibal=true;
					pintarBarca(left);
				}
			}
			break;
		case R.id.imageButtonCannibal1Right:
			// The right-bank cases mirror the left ones: they check rightShore and
			// positionBoat==right and redraw myImage1 through pintarBarca(right).
			if(imageButtonCannibal1Right.isShown()&&rightShore[0]&&positionBoat==right){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonCannibal1Right.setVisibility(View.INVISIBLE);
					viaje[0]=true;
					numPassangers++;
					isThereCannibal=true;
					pintarBarca(right);
				}
			}
			break;
		case R.id.imageButtonCannibal2Right:
			if(imageButtonCannibal2Right.isShown()&&rightShore[1]&&positionBoat==right){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonCannibal2Right.setVisibility(View.INVISIBLE);
					viaje[1]=true;
					numPassangers++;
					isThereCannibal=true;
					pintarBarca(right);
				}
			}
			break;
		case R.id.imageButtonCannibal3Right:
			if(imageButtonCannibal3Right.isShown()&&rightShore[2]&&positionBoat==right){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonCannibal3Right.setVisibility(View.INVISIBLE);
					viaje[2]=true;
					numPassangers++;
					isThereCannibal=true;
					pintarBarca(right);
				}
			}
			break;
		case R.id.imageButtonMissionaries1Left:
			if(imageButtonMissionaries1Left.isShown()&&leftShore[3]&&positionBoat==left){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonMissionaries1Left.setVisibility(View.INVISIBLE);
					viaje[3]=true;
					numPassangers++;
					// The missionary cases set isThereMissionaries instead. dibujo combines it
					// with isThereCannibal to choose the mixed or the two-missionary image.
					isThereMissionaries=true;
					pintarBarca(left);
				}
			}
			break;
		case R.id.imageButtonMissionaries2Left:
			if(imageButtonMissionaries2Left.isShown()&&leftShore[4]&&positionBoat==left){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonMissionaries2Left.setVisibility(View.INVISIBLE);
					viaje[4]=true;
					numPassangers++;
					isThereMissionaries=true;
					pintarBarca(left);
				}
			}
			break;
		case R.id.imageButtonMissionaries3Left:
			if(imageButtonMissionaries3Left.isShown()&&leftShore[5]&&positionBoat==left){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonMissionaries3Left.setVisibility(View.INVISIBLE);
					viaje[5]=true;
					numPassangers++;
					isThereMissionaries=true;
					pintarBarca(left);
				}
			}
			break;
		case R.id.imageButtonMissionaries1Right:
			if(imageButtonMissionaries1Right.isShown()&&rightShore[3]&&positionBoat==right){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonMissionaries1Right.setVisibility(View.INVISIBLE);
					viaje[3]=true;
					numPassangers++;
					isThereMissionaries=true;
					pintarBarca(right);
				}
			}
			break;
		case R.id.imageButtonMissionaries2Right:
			if(imageButtonMissionaries2Right.isShown()&&rightShore[4]&&positionBoat==right){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonMissionaries2Right.setVisibility(View.INVISIBLE);
					viaje[4]=true;
					numPassangers++;
					isThereMissionaries=true;
					pintarBarca(right);
				}
			}
			break;
		case R.id.imageButtonMissionaries3Right:
			if(imageButtonMissionaries3Right.isShown()&&rightShore[5]&&positionBoat==right){
				if(numPassangers==2){
					Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
				}else{
					imageButtonMissionaries3Right.setVisibility(View.INVISIBLE);
					viaje[5]=true;
					numPassangers++;
					isThereMissionaries=true;
					pintarBarca(right);
				}
			}
			break;
		case R.id.imageViewThreeCannibal1:
			// Tapping the boat docked on the right sends it to the left bank; move itself refuses
			// an empty boat.
			if (myImage1.isShown()) {
				move(left);
			}
			break;
		case R.id.imageViewThreeCannibal4:
			if (myImage4.isShown()) {
				move (right);
			}
			break;	
		default:
			break;
		}
		
		// Runs after every click, but only move changes leftShore and rightShore, so boarding and
		// refused taps leave the outcome unchanged. Both checks fire at tap time, before the
		// crossing animation has finished.
		if(someoneIsEatenOrDead()){
			// error holds the message that someoneIsEatenOrDead stored just before returning true.
			loose(error, -1, false, false);
		}else if(endGame()){
			win(TAG, "End of Game");
		}
    }

	/**
	 * Turns the current load into an index for imagenes and imagenes2. Example: one cannibal and
	 * one missionary aboard gives numPassangers 2 with both flags set, so the index is 5; two
	 * cannibals give 2; an empty boat gives 0.
	 */
	private int dibujo() {
		int dibujo =0;
		if (numPassangers==2) {
			if (isThereCannibal&&isThereMissionaries) {
				dibujo=5;// C+M
			}else if(isThereCannibal){
				dibujo=2;// 2C
			}else{
				dibujo=4;// 2M
			}
		}else if (numPassangers==1) {
			if (isThereCannibal) {
				dibujo=1;// C
			}else{
				dibujo=3;// M
			}
		}else{
			dibujo=0;
		}
		return dibujo;
	}
	
	/**
	 * Redraws only the docked boat on the given side: myImage4 with the left set, or myImage1 with
	 * the right set.
	 */
	public void pintarBarca(int shore) {
		int dibujo = dibujo();
		if (shore==left) {
			myImage4.setImageResource(imagenes[dibujo]);
		}else{
			myImage1.setImageResource(imagenes2[dibujo]);
		}
	}
	
	/**
	 * Carries out a crossing toward shore with the load that boarding put in viaje and
	 * numPassangers. The image index is taken once at the start, so every animation frame shows
	 * the same load.
	 */
	public void move(int shore){
		Log.d(TAG, "move");
		int dibujo = dibujo();
		// An empty boat may not sail: the player sees the toast and the boat stays where it is.
		// Boarding caps the count at 2, so the upper test only acts as a guard.
		if (numPassangers==0||numPassangers>2) {
			Toast.makeText(LogicThreeCannibal.this, R.string.threecannibalstring, Toast.LENGTH_SHORT).show();
			for (int i=0;i<6;i++) {
				viaje[i]=false;
			}
			Log.d(TAG, "numero: "+numPassangers);
			return;
		}
		Log.d(TAG, "Dibujo: "+dibujo+" : "+numPassangers+":"+isThereCannibal);
		if (shore==left) {
			// Writes the crossing into the bank arrays before any animation runs, so the loss and
			// win checks in onClick see the new positions at once.
			for (int i=0;i<6;i++) {
				if (viaje[i]) {
					rightShore[i]=false;
					leftShore[i]=true;
				}
			}
			// The passengers' right-bank buttons were already hidden when they boarded. Their
			// left-bank buttons appear 1500 ms later, after the boat animation.
			if (viaje[0]) {
				imageButtonCannibal1Right.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonCannibal1Left);
			}
			if (viaje[1]) {
				imageButtonCannibal2Right.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonCannibal2Left);
			}
			if (viaje[2]) {
				imageButtonCannibal3Right.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonCannibal3Left);
			}
			if (viaje[3]) {
				imageButtonMissionaries1Right.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonMissionaries1Left);
			}
			if (viaje[4]) {
				imageButtonMissionaries2Right.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonMissionaries2Left);
			}
			if (viaje[5]) {
				imageButtonMissionaries3Right.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonMissionaries3Left);
			}
			// The departing frame gets the leftward image set before it starts hopping.
			myImage1.setImageResource(imagenes[dibujo]);
			positionBoat= left;
			// Three hops move the boat from myImage1 to myImage2, myImage3 and myImage4. Each is
			// posted with a 400 ms delay, but the 100 ms sleeps between posts block the UI thread
			// and push later deadlines back. The hops fire near 400, 500 and 600 ms, and
			// limpiarBarca's callback near 700 ms swaps the loaded left boat for the empty one.
			timerDelayRemoveView(400.0F, myImage1, myImage2, imagenes[dibujo]);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timerDelayRemoveView(400.0F, myImage2, myImage3, imagenes[dibujo]);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timerDelayRemoveView(400.0F, myImage3, myImage4, imagenes[dibujo]);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			limpiarBarca(400, left);
		}else if (shore==right) {
			// Mirrors the left branch: it updates the banks, hides the left-bank buttons, reveals
			// the right-bank buttons after 1500 ms, and hops the boat from myImage4 through
			// myImage3 and myImage2 to myImage1 with the rightward image set.
			positionBoat=right;
			 for (int i=0;i<6;i++) {
				 if (viaje[i]) {
					 leftShore[i]=false;
					 rightShore[i]=true;
				 }
			 }
			 if (viaje[0]) {
				imageButtonCannibal1Left.setVisibility(View.INVISIBLE);
				timerDelayImage(1500.0f, imageButtonCannibal1Right);
			 }
			 if (viaje[1]) {
				 imageButtonCannibal2Left.setVisibility(View.INVISIBLE);
				 timerDelayImage(1500.0f, imageButtonCannibal2Right);
			 }
			 if (viaje[2]) {
				 imageButtonCannibal3Left.setVisibility(View.INVISIBLE);
				 timerDelayImage(1500.0f, imageButtonCannibal3Right);
			 }
			 if (viaje[3]) {
				 imageButtonMissionaries1Left.setVisibility(View.INVISIBLE);
				 timerDelayImage(1500.0f, imageButtonMissionaries1Right);
			 }
			 if (viaje[4]) {
				 imageButtonMissionaries2Left.setVisibility(View.INVISIBLE);
				 timerDelayImage(1500.0f, imageButtonMissionaries2Right);
			 }
			 if (viaje[5]) {
				 imageButtonMissionaries3Left.setVisibility(View.INVISIBLE);
				 timerDelayImage(1500.0f, imageButtonMissionaries3Right);
			 }
			 myImage4.setImageResource(imagenes2[dibujo]);
			 timerDelayRemoveView(400.0F, myImage4, myImage3, imagenes2[dibujo]);
			 try {
				Thread.sleep(100);
			 } catch (InterruptedException e) {
				e.printStackTrace();
			 }
			 timerDelayRemoveView(400.0F, myImage3, myImage2, imagenes2[dibujo]);
			 try {
				 Thread.sleep(100);
			 } catch (InterruptedException e) {
				e.printStackTrace();
			 }
			 timerDelayRemoveView(400.0F, myImage2, myImage1, imagenes2[dibujo]);
			 try {
				 Thread.sleep(100);
			 } catch (InterruptedException e) {
					e.printStackTrace();
			 }
			 limpiarBarca(400, right);
		}
		// Empties the boat for the next trip, so passengers always get off on arrival and a new
		// load must be boarded. reseteaParametros repeats this clear and also zeroes the count and
		// flags.
		for (int i=0;i<6;i++) {
			viaje[i]=false;
		}
		reseteaParametros();
	}

	 /**
	  * Returns the boat state to empty: both flags false, a count of 0 and no index set in viaje.
	  * Called after every completed crossing and by both disembark buttons.
	  */
	 public void reseteaParametros() {
		 isThereCannibal =false; //Flag if Cannibal is in the boat.
		 isThereMissionaries =false;
		 numPassangers=0; //Will have the number of the numPassangers in the boat.
		 for(int i=0;i<6;i++){
			 viaje[i]=false;
		 }
	}

	 /**
	  * After time ms, switches the docked boat on shore back to its empty image, which replaces
	  * the loaded image the last animation hop showed.
	  */
	 public void limpiarBarca(int time, final int shore){
		Log.d(TAG,"limpiarBarca");
		// A Handler built with no argument binds to the current thread's Looper. These helpers are
		// called from click handling, so the callbacks run on the UI thread and may update views.
		final Handler handler = new Handler();    
		handler.postDelayed(new Runnable() {
			public void run() {
				// This method will be executed once the timer is over
				if (shore== right) {
					myImage1.setImageResource(imagenes2[0]);
				}else{
					myImage4.setImageResource(imagenes[0]); 
				}
			}
		},time);
	}

	 /**
	  * Makes v visible after time milliseconds. The float is cast to long, so 1500.0f waits 1500
	  * ms. move uses this to reveal passengers on the arrival bank.
	  */
	 public void timerDelayImage(float time,final ImageView v) {
		Log.d(TAG,"timerDelayImage");
		final Handler handler = new Handler();    
		handler.postDelayed(new Runnable() {
			public void run() {
				// This method will be executed once the timer is over
				v.setVisibility(View.VISIBLE);
			}
		}, (long) time); 
	}

	 /**
	  * One animation hop: after the delay it hides frame v1 and shows frame v2 with drawable d, so
	  * a chain of these calls walks the boat across the river.
	  */
	 public void timerDelayRemoveView(float time, final ImageView v1, final ImageView v2, final int d) {
		Log.d(TAG,"timerDelayRemoveView");
		final Handler handler = new Handler();    
		handler.postDelayed(new Runnable() {
			public void run() {
				// This method will be executed once the timer is over
				v1.setVisibility(View.INVISIBLE);
				v2.setImageResource(d);
				v2.setVisibility(View.VISIBLE);
			}
		}, (long) time); 
	}

	/**
	 * Counts each bank from leftShore and rightShore, with indices 0-2 as cannibals and 3-5 as
	 * missionaries. People aboard still count on the bank they boarded from, because only move
	 * updates these arrays. Returns true and stores a message in error when a bank's missionaries
	 * are outnumbered by cannibals.
	 */
	private boolean someoneIsEatenOrDead(){
		boolean someoneDied=true;
		int numberCannibalRight = 0, numberCannibalLeft = 0, numberMissionariesRight = 0, numberMissionariesLeft = 0;
		for(int i=0;i<6;i++){
			if(i<3){
				if(leftShore[i]){
					numberCannibalLeft++;
				}
				if(rightShore[i]){
					numberCannibalRight++;
				}
			}else{
				if(leftShore[i]){
					numberMissionariesLeft++;
				}
				if(rightShore[i]){
					numberMissionariesRight++;
				}
			}
		}
		// Example: a left bank with 2 cannibals and 1 missionary gives 2>1 and 1>0, a loss. A left
		// bank with 3 cannibals and 0 missionaries is allowed, because no missionary is there.
		if (numberCannibalLeft>numberMissionariesLeft&&numberMissionariesLeft>0) {
			error = getResources().getString(R.string.threecannibalerror1);
		}else if (numberCannibalRight>numberMissionariesRight&&numberMissionariesRight>0) {
			error = getResources().getString(R.string.threecannibalerror2);
		}else{
			someoneDied=false;
		}
		return someoneDied;
	}

	/**
	 * Returns true only when all six entries of leftShore are true; the loop stops at the first
	 * person still marked off the left bank.
	 */
	private boolean endGame(){
		boolean endGame = true;
		for (int i=0;i<6;i++) {
			if (!leftShore[i]) {
				endGame=false;
				break;
			}
		}
	return endGame;
}
}
