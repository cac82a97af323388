/*
 * Exercises the Room scene and the application's floor and maze model. Scene tests set the
 * position on the application before building Room, then send touches given in 400 × 800 camera
 * units. They advance the main looper and read the result from the application, from started
 * intents or from private sprites. Model tests create many games and check that each maze is
 * connected and each room link is consistent.
 */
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
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();

	/**
	 * Idling after setup lets posted startup work finish before any touch.
	 */
	private Room startRoom() {
		Room room = Robolectric.buildActivity(Room.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return room;
	}

	/** Touches the room at a point given in camera units (400 x 800). */
	private void touch(Room room, float x, float y, int action) {
		View decor = room.getWindow().getDecorView();
		// Scales camera units to the window: on a 480 × 800 decor, x = 362 becomes 434.4. The down
		// time, event time and meta state are all 0.
		room.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * decor.getWidth() / 400f, y * decor.getHeight() / 800f, 0));
	}

	private String next(Room room) {
		// getNextStartedActivity removes the intent it returns, so a second call shows whether
		// anything else was started.
		Intent next = shadowOf(room).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Puts the game in a maze cell, away from the start cell, whose south door is open. */
	private ImposibleApplication.ActividadesJuego mazeCellWithSouthDoor() {
		app.nivelActual = app.nivelMaze;
		// Rows stop one short of the last row so that a south neighbour exists, and row 0 starts
		// at x = 1 to skip the start cell (0, 0). The first open south wall found is used.
		for (int y = 0; y < ImposibleApplication.mazeHeight - 1; y++)
			for (int x = y == 0 ? 1 : 0; x < ImposibleApplication.mazeWidth; x++)
				if (!app.maze.getCell(x, y).southWall) {
					app.indiceWidthMaze = x;
					app.indiceHeightMaze = y;
					return app.maze.getCell(x, y);
				}
		throw new AssertionError("the maze has no door to the south");
	}

	@Test
	public void splashAndPresentationOpenRoom() throws Exception {
		// With the presentation off, Splash must lead straight to Room.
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
		// Picks floor -3, or -2 when -3 holds the maze, and room 0 on it.
		int floor = app.nivelMaze == -3 ? -2 : -3;
		app.nivelActual = floor;
		app.indiceNivelActual = 0;
		String above = app.actividadVecino(app.applicacionActual().neighborTop);
		ActivityController<Room> controller = Robolectric.buildActivity(Room.class).setup();
		Room room = controller.get();

		// Press, a one-unit move, then a pause before release. The lift must still act, start
		// exactly one screen, raise the floor by one and finish Room.
		touch(room, 362, 162, MotionEvent.ACTION_DOWN);
		touch(room, 362, 163, MotionEvent.ACTION_MOVE);
		controller.pause();
		touch(room, 362, 162, MotionEvent.ACTION_UP);
		assertEquals("com.galretor." + above, next(room));
		assertEquals(null, next(room));
		assertEquals(floor + 1, app.nivelActual);
		assertTrue(room.isFinishing());
	}

	@Test
	public void holdingAnArrowWalksThroughAnOpenDoor() {
		ImposibleApplication.ActividadesJuego cell = mazeCellWithSouthDoor();
		String south = app.actividadVecino(cell.neighborSouthWall);
		Room room = startRoom();

		// Holding the lower-left arrow area: nothing happens after 100 ms, but within 5 s the
		// south room opens and the row index grows by one.
		touch(room, 160, 704, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(null, next(room));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("com.galretor." + south, next(room));
		assertEquals(cell.getY() + 1, app.indiceHeightMaze);
	}

	@Test
	public void touchingTheKeyFindsItOnItsFloorOnly() {
		app.nivelActual = app.nivelMaze;
		// Touching (96, 96) on the maze floor must not find the key.
		app.indiceWidthMaze = 1;
		touch(startRoom(), 96, 96, MotionEvent.ACTION_DOWN);
		assertFalse(app.findKey);

		// A floor other than the maze's: the next one up, or -1 when the maze is on floor 1.
		app.nivelActual = app.nivelMaze == 1 ? -1 : app.nivelMaze + 1;
		app.indiceNivelActual = 0;
		Room room = startRoom();
		Sprite keyClue = ReflectionHelpers.getField(room, "keyClue");
		assertFalse(keyClue.hasParent());

		touch(room, 96, 96, MotionEvent.ACTION_DOWN);
		assertTrue(app.findKey);
		// The clue sprite is attached to the scene only after the touch.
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

		// Placing the monster on the player and letting 40 ms pass costs one life: heart 2 hides
		// and broken heart 2 shows.
		monster.setPosition(player.getX(), player.getY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(2, app.getVidas());
		assertFalse(hearts[2].isVisible());
		assertTrue(broken[2].isVisible());
		assertEquals(null, next(room));

		// With no lives left, a hit restores 3 lives, builds a new maze and restarts Room.
		app.vidas = 0;
		ImposibleApplication.Maze oldMaze = app.maze;
		monster.setPosition(player.getX(), player.getY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(3, app.getVidas());
		assertTrue(app.maze != oldMaze);
		assertEquals(Room.class.getName(), next(room));
	}

	/**
	 * Depth-first search through open walls; a cell already in the set returns at once, so loops
	 * end. The recursion depth can reach the number of cells.
	 */
	private void walk(ImposibleApplication.ActividadesJuego cell, Set<ImposibleApplication.ActividadesJuego> seen) {
		if (!seen.add(cell))
			return;
		if (!cell.eastWall)
			walk(app.maze.getCell(cell.x + 1, cell.y), seen);
		if (!cell.westWall)
			walk(app.maze.getCell(cell.x - 1, cell.y), seen);
		if (!cell.southWall)
			walk(app.maze.getCell(cell.x, cell.y + 1), seen);
		if (!cell.northWall)
			walk(app.maze.getCell(cell.x, cell.y - 1), seen);
	}

	@Test
	public void everyNewMazeJoinsItsStartToItsExit() {
		// The exit is the bottom-right cell, and it must be reachable from (0, 0) in each of 300
		// new games.
		for (int game = 0; game < 300; game++) {
			app.createFullGame();
			Set<ImposibleApplication.ActividadesJuego> seen = new HashSet<>();
			walk(app.maze.getCell(0, 0), seen);
			assertTrue(seen.contains(app.maze.getCell(ImposibleApplication.mazeWidth - 1, ImposibleApplication.mazeHeight - 1)));
		}
	}

	/** Asserts that a link names the room that its move reaches: the maze's start cell is 9. */
	private void assertLink(int level, int index, int link, Runnable move) {
		// Moves from the given room and expects the room reached to carry the link's value.
		app.nivelActual = level;
		app.indiceNivelActual = index;
		move.run();
		assertEquals("layout with the maze on " + app.nivelMaze + ", floor " + level + ", room " + index,
				link, app.applicacionActual().actividad);
	}

	@Test
	public void everyLinkOfEachLayoutNamesTheRoomItsMoveReaches() {
		Set<Integer> layouts = new HashSet<>();
		// The first pass checks the current game and createFullGame runs after each pass. The loop
		// stops once all four maze floors have been seen or after 200 games.
		for (int game = 0; layouts.size() < 4 && game < 200; game++, app.createFullGame()) {
			layouts.add(app.nivelMaze);
			for (int level = -3; level <= 1; level++) {
				app.nivelActual = level;
				// The maze floor is skipped here because its rooms are cells, not a list.
				int rooms = level == app.nivelMaze ? 0 : app.actividadesNivelActual();
				for (int i = 0; i < rooms; i++) {
					// The position is reset for every room because each assertLink moves the
					// player.
					app.nivelActual = level;
					app.indiceNivelActual = i;
					ImposibleApplication.ActividadesJuego room = app.applicacionActual();
					if (!room.westWall)
						assertLink(level, i, room.neighborWestWall, app::goWest);
					if (!room.eastWall)
						assertLink(level, i, room.neighborEastWall, app::goEast);
					if (!room.top)
						assertLink(level, i, room.neighborTop, app::goTop);
					if (!room.bottom)
						assertLink(level, i, room.neighborBottom, app::goBottom);
				}
			}
		}
		assertEquals(4, layouts.size());
	}
}
