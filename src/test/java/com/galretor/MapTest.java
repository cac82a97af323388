package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

	private static void tap(MapView map, double latitude, double longitude) {
		Point at = map.getProjection().toPixels(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)), new Point());
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
	}

	@Test
	public void tappingTheAskedPlaceOpensTheNextScreen() {
		Mapa m = Robolectric.buildActivity(Mapa.class).setup().get();
		CharSequence asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
		assertTrue(asked.toString(), asked.toString().startsWith("Where is ") && asked.toString().endsWith("?"));
		tap(m.mapView, m.latd + 0.5, m.lngd - 0.5);
		assertEquals(GeneralCalculator.class.getName(), next(m));
		assertTrue(m.isFinishing());
	}

	@Test
	public void aFarTapTellsTheDistanceAndStays() {
		Mapa m = Robolectric.buildActivity(Mapa.class).setup().get();
		tap(m.mapView, m.latd + 3, m.lngd);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Lat/Long: .*\\. Distance: (3\\.0|2\\.99).*"));
		assertNull(next(m));
	}

	@Test
	public void videoPlaysAndGoesOn() {
		Video v = Robolectric.buildActivity(Video.class).setup().get();
		AnimationDrawable film = (AnimationDrawable) v.findViewById(R.id.imageViewVideo).getBackground();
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
				String door = room.neighborEastWall == 7 ? "myEastSprite" : room.neighborWestWall == 7 ? "myWestSprite" : null;
				if (door == null)
					continue;
				Room r = Robolectric.buildActivity(Room.class).setup().get();
				seconds(0.01);
				Sprite doorSprite = ReflectionHelpers.getField(r, door);
				if (room.top && room.botton) {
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

		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("map", true).commit();
		app.indiceNivelActual = 0;
		assertEquals(Mapa.class.getName(), throughTheDoorToTheMapRoom());
	}
}
