/*
 * Robolectric tests of the flow shared by every room: a win returns to Room, a loss opens Fail
 * whose button restarts the current room, and the maze exit leads to the end screen only with the
 * key. They also check where each options-menu item leads, the About tour, the cheat screen that
 * sets the floor and maze cell, and that the end screen resets lives and floor. Game state is
 * placed by writing fields of the shared ImposibleApplication before an activity is built.
 */
package com.galretor;

import static com.galretor.Play.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The flow that every room shares: win, loss, Fail, the menu, the cheat and the end of the game. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
	/**
	 * The Robolectric application instance, whose game fields the tests read and write.
	 */
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();

	/**
	 * Puts the player on the maze floor at cell (6, 4), the cell these tests use as the exit, with
	 * or without the key.
	 */
	private void standAtTheMazeExit(boolean withKey) {
		app.nivelActual = app.nivelMaze;
		app.indiceWidthMaze = 6;
		app.indiceHeightMaze = 4;
		app.findKey = withKey;
	}

	@Test
	public void winLeadsToRoomAndLossToFailWhichRetriesTheRoom() {
		Credit room = Robolectric.buildActivity(Credit.class).setup().get();
		room.win("test", "won");
		assertEquals(Room.class.getName(), next(room));
		// The win toast uses the custom layout whose root has id toast_layout_root.
		assertTrue(ShadowToast.getLatestToast().getView().getId() == R.id.toast_layout_root);

		room = Robolectric.buildActivity(Credit.class).setup().get();
		room.loose("lost", -1, false, false);
		// loose starts Fail; that intent is used to build Fail so it carries the loss message.
		Intent toFail = shadowOf(room).getNextStartedActivity();
		Fail fail = Robolectric.buildActivity(Fail.class, toFail).setup().get();
		assertEquals("lost", ((TextView) fail.findViewById(R.id.textViewFail)).getText().toString());
		// getGlobalVisibleRect returns true only when part of the view is actually on screen.
		assertTrue("the message shows below the banner", fail.findViewById(R.id.textViewFail).getGlobalVisibleRect(new Rect()));
		fail.findViewById(R.id.buttonfail).performClick();
		// Fail's button starts the room named by actividadActual, prefixed with the package.
		assertEquals("com.galretor." + app.actividadActual(), next(fail));
	}

	@Test
	public void theMazeExitNeedsTheKey() {
		standAtTheMazeExit(true);
		Credit room = Robolectric.buildActivity(Credit.class).setup().get();
		room.win("test", "won");
		assertEquals(ImposibleActivity.class.getName(), next(room));

		standAtTheMazeExit(false);
		room = Robolectric.buildActivity(Credit.class).setup().get();
		room.win("test", "won");
		assertEquals(Room.class.getName(), next(room));
		assertEquals(room.getString(R.string.errorfinal), ShadowToast.getTextOfLatestToast());

		// Robolectric's MediaPlayer needs media info for each data source; this gives every source
		// 500 ms so Presentation can build.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		standAtTheMazeExit(true);
		Presentation end = Robolectric.buildActivity(Presentation.class).setup().get();
		// At the exit with the key Presentation picks animation 6, and its start button then opens
		// the end screen.
		assertEquals(6, end.anim);
		end.findViewById(R.id.buttonstartplaying).performClick();
		assertEquals(ImposibleActivity.class.getName(), next(end));
	}

	@Test
	public void theEndScreenStartsANewGame() {
		app.vidas = 1;
		ImposibleActivity end = Robolectric.buildActivity(ImposibleActivity.class).setup().get();
		end.findViewById(R.id.buttonMain).performClick();
		assertEquals(Room.class.getName(), next(end));
		assertEquals(3, app.getVidas());
		// A new game brings lives back to 3 and the floor to -3.
		assertEquals(-3, app.nivelActual);
	}

	@Test
	public void eachMenuItemStartsWhatItNames() {
		// items and screens are parallel; each item is clicked on a fresh Fail so next reports
		// only that item's screen.
		int[] items = {R.id.itemCheat, R.id.itemPrefs, R.id.itemContact, R.id.itemCredit, R.id.itemAbout};
		Class<?>[] screens = {Password.class, PrefsActivity.class, SendEmail.class, Credit.class, About.class};
		for (int i = 0; i < items.length; i++) {
			Fail screen = Robolectric.buildActivity(Fail.class).setup().get();
			assertTrue(shadowOf(screen).clickMenuItem(items[i]));
			assertEquals(screens[i].getName(), next(screen));
		}
		Fail screen = Robolectric.buildActivity(Fail.class).setup().get();
		// The visit item starts a view intent on a web address instead of one of the game's
		// screens.
		shadowOf(screen).clickMenuItem(R.id.itemVisit);
		Intent visit = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visit.getAction());
		assertEquals(Uri.parse("http://blog.example/"), visit.getData());
	}

	@Test
	public void aboutOpensTheNextScreenOfTheGuidedTourAndStaysOnItsLast() {
		// Each About is newly built yet the target advances, so the tour position is kept outside
		// the activity; after four steps it stays on ImposibleActivity.
		Class<?>[] tour = {GeneralCalculator.class, Measure.class, Presentation.class, ImposibleActivity.class,
				ImposibleActivity.class, ImposibleActivity.class, ImposibleActivity.class, ImposibleActivity.class};
		for (Class<?> screen : tour) {
			About about = Robolectric.buildActivity(About.class).setup().get();
			about.findViewById(R.id.buttonAbout).performClick();
			assertEquals(screen.getName(), next(about));
			assertTrue(about.isFinishing());
		}
	}

	private Password cheat(String level, String width, String height) {
		Password cheat = Robolectric.buildActivity(Password.class).setup().get();
		((EditText) cheat.findViewById(R.id.editTextLevel)).setText(level);
		((EditText) cheat.findViewById(R.id.widhtMaze)).setText(width);
		((EditText) cheat.findViewById(R.id.heightMaze)).setText(height);
		cheat.findViewById(R.id.buttonPasword).performClick();
		return cheat;
	}

	@Test
	public void theCheatJumpsToTheTypedCell() {
		// Typing nivelMaze + 3 reaches the maze floor, so typed levels are floors plus 3: floor -3
		// is typed as 0.
		Password cheat = cheat(String.valueOf(app.nivelMaze + 3), "6", "4");
		assertEquals(6, app.indiceWidthMaze);
		assertEquals(4, app.indiceHeightMaze);
		assertEquals(Presentation.class.getName(), next(cheat));

		// A level that is not a number leads to floor 1 and the room named by getApplication.
		cheat = cheat("x", "", "");
		assertEquals(1, app.nivelActual);
		assertEquals("com.galretor." + app.getApplication(), next(cheat));
	}

	@Test
	public void theCheatStartsTheTypedFloorAtItsFirstRoom() {
		// Scans floors -3 to 1, skipping the maze floor, for one with two rooms and one with a
		// single room.
		int twoRooms = 0, oneRoom = 0;
		for (int level = -3; level <= 1; level++) {
			app.nivelActual = level;
			if (level != app.nivelMaze && app.actividadesNivelActual() == 2)
				twoRooms = level;
			if (level != app.nivelMaze && app.actividadesNivelActual() == 1)
				oneRoom = level;
		}
		app.nivelActual = twoRooms;
		// Standing in the second room means a kept index would point past the end of the one-room
		// floor, so the cheat must reset it to 0.
		app.indiceNivelActual = 1;
		Password cheat = cheat(String.valueOf(oneRoom + 3), "0", "0");
		assertEquals(0, app.indiceNivelActual);
		assertEquals("com.galretor." + app.getApplication(), next(cheat));
	}
}
