package com.galretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();

	private Room startRoom() {
		Room room = Robolectric.buildActivity(Room.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return room;
	}

	/** Touches the room at a point given in camera units (400 x 800). */
	private void touch(Room room, float x, float y, int action) {
		View decor = room.getWindow().getDecorView();
		room.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * decor.getWidth() / 400f, y * decor.getHeight() / 800f, 0));
	}

	private String next(Room room) {
		Intent next = shadowOf(room).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Puts the game in a maze cell, away from the start cell, whose south door is open. A maze
	 * can come out with few doors, so a new game is built until one has such a cell.
	 */
	private ImposibleApplication.ActividadesJuego mazeCellWithSouthDoor() {
		for (int game = 0; game < 50; game++, app.createFullGame()) {
			app.nivelActual = app.nivelMaze;
			for (int y = 0; y < ImposibleApplication.mazeHeight - 1; y++)
				for (int x = y == 0 ? 1 : 0; x < ImposibleApplication.mazeWidth; x++)
					if (!app.maze.getCell(x, y).southWall) {
						app.indiceWidthMaze = x;
						app.indiceHeightMaze = y;
						return app.maze.getCell(x, y);
					}
		}
		throw new AssertionError("no maze had a door to the south");
	}

	@Test
	public void splashAndPresentationOpenRoom() throws Exception {
		app.setPresentation(false);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(Room.class.getName(), next.getComponent().getClassName());

		Presentation presentation = Robolectric.buildActivity(Presentation.class).setup().get();
		presentation.findViewById(R.id.buttonstartplaying).performClick();
		assertEquals(Room.class.getName(), shadowOf(presentation).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void liftButtonOpensTheFloorAbove() {
		int floor = app.nivelMaze == -3 ? -2 : -3;
		app.nivelActual = floor;
		app.indiceNivelActual = 0;
		String above = app.actividadVecino(app.applicacionActual().neighborTop);
		Room room = startRoom();

		touch(room, 362, 162, MotionEvent.ACTION_DOWN);
		assertEquals("com.galretor." + above, next(room));
		assertEquals(floor + 1, app.nivelActual);
		assertTrue(room.isFinishing());
	}

	@Test
	public void holdingAnArrowWalksThroughAnOpenDoor() {
		ImposibleApplication.ActividadesJuego cell = mazeCellWithSouthDoor();
		String south = app.actividadVecino(cell.neighborSouthWall);
		Room room = startRoom();

		touch(room, 160, 704, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(null, next(room));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("com.galretor." + south, next(room));
		assertEquals(cell.getY() + 1, app.indiceHeightMaze);
	}

	@Test
	public void touchingTheKeyFindsIt() {
		app.nivelActual = app.nivelMaze == 1 ? -1 : app.nivelMaze + 1;
		app.indiceNivelActual = 0;
		Room room = startRoom();
		Sprite keyClue = ReflectionHelpers.getField(room, "keyClue");
		assertFalse(keyClue.hasParent());

		touch(room, 96, 96, MotionEvent.ACTION_DOWN);
		assertTrue(app.findKey);
		assertTrue(keyClue.hasParent());
	}

	@Test
	public void theMonsterTakesALifeAndTheLastOneRestartsTheGame() {
		mazeCellWithSouthDoor();
		Room room = startRoom();
		Sprite player = ReflectionHelpers.getField(room, "myPlayer");
		Sprite monster = ReflectionHelpers.getField(room, "myMonster");
		Sprite[] hearts = ReflectionHelpers.getField(room, "vidasSprite");
		Sprite[] broken = ReflectionHelpers.getField(room, "muertesSprite");

		monster.setPosition(player.getX(), player.getY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(2, app.getVidas());
		assertFalse(hearts[2].isVisible());
		assertTrue(broken[2].isVisible());
		assertEquals(null, next(room));

		app.vidas = 0;
		ImposibleApplication.Maze oldMaze = app.maze;
		monster.setPosition(player.getX(), player.getY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(3, app.getVidas());
		assertTrue(app.maze != oldMaze);
		assertEquals(Room.class.getName(), next(room));
	}
}
