/*
 * Robolectric tests of the Mapa room, the Video screen and the door that leads to the map room.
 * The map tests send raw touch events to the MapView: dragging the asked place to the centre and
 * lifting opens GeneralCalculator, while lifting elsewhere shows a toast with the tapped
 * coordinates and the distance and stays. throughTheDoorToTheMapRoom searches the non-maze floors
 * for a room with a neighbour of 7 east or west and goes through that door; the last test shows
 * the "map" preference switches that door between LogicRebus and Mapa.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();

	/**
	 * Every event uses time 0; only the action and position vary.
	 */
	private static void touch(MapView map, int action, int x, int y) {
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void zoomingOutAndDraggingTheAskedPlaceUnderTheFingerOpensTheNextScreen() {
		Mapa m = Robolectric.buildActivity(Mapa.class).setup().get();
		CharSequence asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
		assertTrue(asked.toString(), asked.toString().startsWith("Where is ") && asked.toString().endsWith("?"));
		View zoomOut = m.mapView.findViewById(Resources.getSystem().getIdentifier("zoomOut", "id", "android"));
		// Ten zoom-out clicks widen the view until the asked place is on screen, as the next
		// assertion checks.
		for (int i = 0; i < 10; i++)
			zoomOut.performClick();
		// The place's latitude and longitude become microdegrees, then pixels through the map's
		// projection.
		Point place = m.mapView.getProjection().toPixels(new GeoPoint((int) (m.latd * 1E6), (int) (m.lngd * 1E6)), new Point());
		int cx = m.mapView.getWidth() / 2, cy = m.mapView.getHeight() / 2;
		assertTrue(place + " is in view", place.x >= 0 && place.x < 2 * cx && place.y >= 0 && place.y < 2 * cy);
		touch(m.mapView, MotionEvent.ACTION_DOWN, place.x, place.y);
		touch(m.mapView, MotionEvent.ACTION_MOVE, cx, cy);
		// The move alone must not leave the room; only the up at the centre does.
		assertNull(next(m));
		touch(m.mapView, MotionEvent.ACTION_UP, cx, cy);
		assertEquals(GeneralCalculator.class.getName(), next(m));
		assertTrue(m.isFinishing());
	}

	@Test
	public void aFarTapTellsTheDistanceAndStays() {
		Mapa m = Robolectric.buildActivity(Mapa.class).setup().get();
		touch(m.mapView, MotionEvent.ACTION_UP, m.mapView.getWidth() / 2, m.mapView.getHeight() / 2);
		// The expected distance is the plain difference in degrees between the centre, 36.75649,
		// -4.460449, and the asked place; the toast must agree within 0.1.
		double distance = Math.hypot(36.75649 - m.latd, -4.460449 - m.lngd);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.matches("Lat/Long: 36\\.7.*,-4\\.4.*\\. Distance: .*"));
		assertEquals(distance, Double.parseDouble(toast.substring(toast.indexOf("Distance: ") + 10)), 0.1);
		assertNull(next(m));
	}

	@Test
	public void videoPlaysAndGoesOn() {
		Video v = Robolectric.buildActivity(Video.class).setup().get();
		AnimationDrawable film = (AnimationDrawable) v.findViewById(R.id.imageViewVideo).getBackground();
		// Until 1.9 seconds on the chronometer the film is stopped; 1.1 seconds more starts it.
		untilChronometer(v, R.id.chronometerpresentationvideo, 1.9);
		assertTrue(!film.isRunning());
		seconds(1.1);
		assertTrue(film.isRunning());
		click(v, R.id.buttonstartplayingvideo);
		assertEquals(GeneralCalculator.class.getName(), next(v));
	}

	/** Goes through the door of a fixed room into the map room, and says what opened. */
	private String throughTheDoorToTheMapRoom() {
		for (int level = -3; level <= 1; level++) {
			if (level == app.nivelMaze)
				continue;
			app.nivelActual = level;
			for (int i = 0; i < app.actividadesNivelActual(); i++) {
				app.indiceNivelActual = i;
				ImposibleApplication.ActividadesJuego room = app.applicacionActual();
				// A neighbour of 7 marks the door to the map room; the east side is tried before
				// the west.
				String door = room.neighborEastWall == 7 ? "myEastSprite" : room.neighborWestWall == 7 ? "myWestSprite" : null;
				if (door == null)
					continue;
				Room r = Robolectric.buildActivity(Room.class).setup().get();
				// A short step lets the room create its sprites before they are read.
				seconds(0.01);
				Sprite doorSprite = ReflectionHelpers.getField(r, door);
				// With top and bottom set the player sprite is moved onto the door; otherwise a
				// touch is sent, scaling the 400 by 800 scene to the window: door x 168 plus 32 on
				// a 480-pixel window gives 200 × 480 / 400 = 240.
				if (room.top && room.bottom) {
					Sprite player = ReflectionHelpers.getField(r, "myPlayer");
					player.setPosition(doorSprite.getX(), doorSprite.getY());
					seconds(0.04);
				} else {
					View decor = r.getWindow().getDecorView();
					r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
							(doorSprite.getX() + 32) * decor.getWidth() / 400f, (doorSprite.getY() + 32) * decor.getHeight() / 800f, 0));
				}
				return next(r);
			}
		}
		throw new AssertionError("no door leads to the map room");
	}

	@Test
	public void theMapSettingChoosesWhatTheMapRoomsDoorOpens() {
		assertEquals(LogicRebus.class.getName(), throughTheDoorToTheMapRoom());

		// indiceNivelActual goes back to 0 because the first search left it on the room it found.
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("map", true).commit();
		app.indiceNivelActual = 0;
		assertEquals(Mapa.class.getName(), throughTheDoorToTheMapRoom());
	}
}
