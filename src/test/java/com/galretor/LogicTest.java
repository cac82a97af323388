/*
 * Robolectric tests of the Logic rooms: each room is won by reading its hidden answer, from public
 * fields or private ones through ReflectionHelpers, and lost by a wrong move whose message is then
 * checked. The river-crossing rooms are played by tapping figures and the boat, then advancing
 * time so each crossing finishes before the next move. One test walks the player sprite onto a
 * maze door and checks which room opens and which cell is recorded.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LogicTest {
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();


	@Test
	public void caesarTypedCellByCellWins() {
		LogicCaesar c = start(LogicCaesar.class);
		// cell starts at -1 and is pre-incremented per letter, then bumped once after each word,
		// so one box is left empty between words: words "ab" and "c" fill cells 0, 1 and 3.
		int cell = -1;
		for (String word : c.words) {
			for (char letter : word.toCharArray())
				c.myArrayEditText[++cell].setText(String.valueOf(letter).toLowerCase());
			cell++;
		}
		((LinearLayout) c.parentContainer.getChildAt(0)).getChildAt(1).performClick();
		assertWon(c);
	}

	@Test
	public void caesarLoss() {
		LogicCaesar c = start(LogicCaesar.class);
		((LinearLayout) c.parentContainer.getChildAt(0)).getChildAt(1).performClick();
		// Leaving every box empty loses, and the message starts with the cipher text.
		assertTrue(lossMessage(c).startsWith("Ciphered text: "));
	}

	@Test
	public void theDoorOfMazeCellThirtyOpensTheCaesarRoom() {
		app.nivelActual = app.nivelMaze;
		// Enters cell (0, 3) from its first open side: from (0, 2) through the south door if that
		// cell has no south wall, else from (0, 4) through the north door, else from (1, 3)
		// through the west door; any route must record (0, 3).
		ImposibleApplication.ActividadesJuego north = app.maze.getCell(0, 2), south = app.maze.getCell(0, 4);
		String door;
		if (!north.southWall) {
			app.indiceHeightMaze = 2;
			door = "mySouthSprite";
		} else if (!south.northWall) {
			app.indiceHeightMaze = 4;
			door = "myNorthSprite";
		} else {
			app.indiceWidthMaze = 1;
			app.indiceHeightMaze = 3;
			door = "myWestSprite";
		}
		Room room = start(Room.class);
		Sprite player = ReflectionHelpers.getField(room, "myPlayer");
		Sprite doorSprite = ReflectionHelpers.getField(room, door);
		player.setPosition(doorSprite.getX(), doorSprite.getY());
		// Gives the game loop time to notice the player on the door.
		seconds(0.04);
		assertEquals(LogicCaesar.class.getName(), next(room));
		assertEquals(0, app.indiceWidthMaze);
		assertEquals(3, app.indiceHeightMaze);
	}

	private static int oddAnswer(LogicOddOneOut o) {
		// naleatorio selects the puzzle shown, and answers holds the index of the odd radio button
		// for each puzzle.
		int puzzle = ReflectionHelpers.getField(o, "naleatorio");
		return ((int[]) ReflectionHelpers.getField(o, "answers"))[puzzle];
	}

	@Test
	public void oddOneOutWin() {
		LogicOddOneOut o = start(LogicOddOneOut.class);
		((RadioButton) view(o, "radio" + oddAnswer(o) + "brainyc")).setChecked(true);
		click(o, R.id.buttonBrainyC);
		assertWon(o);
	}

	@Test
	public void oddOneOutLoss() {
		LogicOddOneOut o = start(LogicOddOneOut.class);
		int answer = oddAnswer(o);
		((RadioButton) view(o, "radio" + answer + "brainyc")).setChecked(true);
		((RadioButton) view(o, "radio" + (answer + 1) % 4 + "brainyc")).setChecked(true);
		click(o, R.id.buttonBrainyC);
		String odd = text(o, id("radio" + answer + "brainyc"));
		assertTrue(lossMessage(o).startsWith("The answer was <b>" + odd + "</b>. "));
	}

	@Test
	public void rebusWin() {
		LogicRebus r = start(LogicRebus.class);
		String solution = ReflectionHelpers.getField(r, "solution");
		((android.widget.EditText) r.findViewById(R.id.editTextBrainyE)).setText(solution.toLowerCase());
		click(r, R.id.buttonBrainyE);
		assertWon(r);
	}

	@Test
	public void rebusLossShowsTheSolution() {
		LogicRebus r = start(LogicRebus.class);
		// Changing the seed after start still changes the named answer, so the solution shown on
		// loss follows semillaInicial when the answer is checked.
		r.semillaInicial = 23;
		((android.widget.EditText) r.findViewById(R.id.editTextBrainyE)).setText("zzz");
		click(r, R.id.buttonBrainyE);
		assertEquals("The answer was Two wrongs don't make a right", lossMessage(r));
	}

	/**
	 * Indexed by the room's answer1, so the order must match the room's numbering of the five
	 * figures.
	 */
	private static final String[] FIGURE_BUTTONS = {"rockButton", "paperButton", "lizardButton", "scissorButton", "spockButton"};

	@Test
	public void rockPaperScissorWin() {
		LogicRockPaperScissor r = start(LogicRockPaperScissor.class);
		view(r, FIGURE_BUTTONS[r.answer1]).performClick();
		assertWon(r);
	}

	@Test
	public void rockPaperScissorTimeout() {
		LogicRockPaperScissor r = start(LogicRockPaperScissor.class);
		assertTrue(lossAfterTimeout(r, R.id.chronometer8, 31).contains(" beaten by "));
	}

	/** Taps each view named, then lets the boat cross. */
	private static void cross(android.app.Activity a, String... taps) {
		for (String tap : taps)
			view(a, tap).performClick();
		// Waits 1.6 seconds so the boat's crossing completes before the next taps.
		seconds(1.6);
	}

	/**
	 * Ten crossings that must not end the room; each row ends with imageViewThreeCannibal1 or
	 * imageViewThreeCannibal4, alternating, as the tap that sends the boat.
	 */
	private static final String[][] CANNIBAL_CROSSINGS = {
			{"imageButtonCannibal1Right", "imageButtonCannibal2Right", "imageViewThreeCannibal1"},
			{"imageButtonCannibal1Left", "imageViewThreeCannibal4"},
			{"imageButtonCannibal1Right", "imageButtonCannibal3Right", "imageViewThreeCannibal1"},
			{"imageButtonCannibal1Left", "imageViewThreeCannibal4"},
			{"imageButtonMissionaries1Right", "imageButtonMissionaries2Right", "imageViewThreeCannibal1"},
			{"imageButtonCannibal2Left", "imageButtonMissionaries1Left", "imageViewThreeCannibal4"},
			{"imageButtonMissionaries1Right", "imageButtonMissionaries3Right", "imageViewThreeCannibal1"},
			{"imageButtonCannibal3Left", "imageViewThreeCannibal4"},
			{"imageButtonCannibal1Right", "imageButtonCannibal2Right", "imageViewThreeCannibal1"},
			{"imageButtonCannibal1Left", "imageViewThreeCannibal4"}};

	@Test
	public void threeCannibalsCrossWithEleventhCrossing() {
		LogicThreeCannibal t = start(LogicThreeCannibal.class);
		for (String[] crossing : CANNIBAL_CROSSINGS) {
			cross(t, crossing);
			assertNull(next(t));
		}
		// The eleventh crossing is the one expected to win.
		cross(t, "imageButtonCannibal1Right", "imageButtonCannibal3Right", "imageViewThreeCannibal1");
		assertWon(t);
	}

	@Test
	public void threeCannibalsLoseOnEitherBank() {
		LogicThreeCannibal t = start(LogicThreeCannibal.class);
		// Sending one missionary alone loses with threecannibalerror2.
		cross(t, "imageButtonMissionaries1Right", "imageViewThreeCannibal1");
		assertEquals(t.getString(R.string.threecannibalerror2), lossMessage(t));

		t = start(LogicThreeCannibal.class);
		cross(t, CANNIBAL_CROSSINGS[0]);
		cross(t, CANNIBAL_CROSSINGS[1]);
		view(t, "imageButtonCannibal2Left").performClick();
		// After two crossings the boat is on the other bank, so tapping Cannibal2Left must leave
		// him where he is.
		assertTrue("nobody boards a boat on the other bank", view(t, "imageButtonCannibal2Left").isShown());
		// A cannibal and a missionary then cross, which loses with threecannibalerror1.
		cross(t, "imageButtonCannibal1Right", "imageButtonMissionaries1Right", "imageViewThreeCannibal1");
		assertEquals(t.getString(R.string.threecannibalerror1), lossMessage(t));
	}

	@Test
	public void trickyQuestionsWinAndLoss() {
		LogicTrickyQuestions t = start(LogicTrickyQuestions.class);
		((RadioButton) t.findViewById(t.answer)).setChecked(true);
		click(t, R.id.buttonBrainy9);
		assertWon(t);

		t = start(LogicTrickyQuestions.class);
		click(t, R.id.buttonBrainy9);
		assertTrue(lossMessage(t).endsWith("."));
	}

	@Test
	public void wolfSheepAndCabbageCross() {
		LogicWolfSheepCabbage w = start(LogicWolfSheepCabbage.class);
		// Each tap gets its own 1.6 second wait; the room must stay open after each of these six,
		// and the seventh tap wins.
		for (String tap : new String[]{"imageButtonSheepRight", "imageView4", "imageButtonWolfRight", "imageButtonSheepLeft",
				"imageButtonCabbageRight", "imageView4"}) {
			cross(w, tap);
			assertNull(next(w));
		}
		cross(w, "imageButtonSheepRight");
		assertWon(w);
	}

	@Test
	public void wolfSheepAndCabbageLoseOnEitherBank() {
		LogicWolfSheepCabbage w = start(LogicWolfSheepCabbage.class);
		// Taking the wolf first loses with wsc3.
		cross(w, "imageButtonWolfRight");
		assertEquals(w.getString(R.string.wsc3), lossMessage(w));

		w = start(LogicWolfSheepCabbage.class);
		cross(w, "imageButtonSheepRight");
		cross(w, "imageView4");
		cross(w, "imageButtonWolfRight");
		cross(w, "imageView4");
		// Sheep over and back, then wolf over and back, loses with wsc2.
		assertEquals(w.getString(R.string.wsc2), lossMessage(w));
	}
}
