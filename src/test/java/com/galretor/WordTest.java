/*
 * Plays each puzzle activity under Robolectric by typing into its fields and clicking its buttons,
 * then checks the win or the exact loss message. The right answer is read from the activity's own
 * fields, by reflection where they are private, or from its string resources. The start, click,
 * next, text, view, id, assertWon and lossMessage helpers come from the static import of Play.
 * Boards built in the background are waited for with untilGenerated, and knightPath finds a route
 * by its own breadth-first search so that the game's board can be checked against it.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WordTest {


	private static void type(android.app.Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}

	@Test
	public void findTheWordWin() {
		WordFindTheWord w = start(WordFindTheWord.class);
		type(w, R.id.editTextBrainy3, w.myWord);
		click(w, R.id.buttonBrainy3);
		assertWon(w);
	}

	@Test
	public void findTheWordLosesOnTheThirdWrongTry() {
		WordFindTheWord w = start(WordFindTheWord.class);
		// Two wrong tries leave the game running: next stays null after each.
		for (int i = 0; i < 2; i++) {
			type(w, R.id.editTextBrainy3, "#");
			click(w, R.id.buttonBrainy3);
			assertNull(next(w));
		}
		// After the second wrong try the field holds the first two letters of the word as a hint,
		// and the third wrong try loses.
		assertEquals(w.myWord.substring(0, 2), text(w, R.id.editTextBrainy3));
		type(w, R.id.editTextBrainy3, "#");
		click(w, R.id.buttonBrainy3);
		assertEquals("The word was <b>" + w.myWord + "</b>.", lossMessage(w));
	}

	/**
	 * English is registered with the shadow engine before start, so it is in place when the
	 * activity sets up speech. The speak button starts disabled; the voice-data check is then
	 * answered as passing and onInit reports success. The activity must have started the check and
	 * must have spoken myWord.
	 */
	private static WordSpellingBee spellingBeeSpeaking() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		WordSpellingBee w = start(WordSpellingBee.class);
		assertTrue(!w.findViewById(R.id.idButton2Brainy6).isEnabled());
		shadowOf(w).receiveResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
				TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
		w.onInit(TextToSpeech.SUCCESS);
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(w).getNextStartedActivity().getAction());
		assertEquals(w.myWord, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		return w;
	}

	@Test
	public void spellingBeeWinsWithTheSpokenWord() {
		WordSpellingBee w = spellingBeeSpeaking();
		click(w, R.id.idButton2Brainy6);
		// Typing back what the engine last spoke, rather than myWord, checks that the spoken word
		// is the one the game accepts.
		type(w, R.id.idEditTextBrainy6, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		click(w, R.id.idButtonBrainy6);
		assertWon(w);
	}

	@Test
	public void spellingBeeLosesOnTheThirdWrongTry() {
		WordSpellingBee w = spellingBeeSpeaking();
		// Here all three wrong tries are typed, with next still null before each, and only the
		// third ends the game.
		for (int i = 0; i < 3; i++) {
			assertNull(next(w));
			type(w, R.id.idEditTextBrainy6, "#");
			click(w, R.id.idButtonBrainy6);
		}
		assertEquals("The word was <b>" + w.myWord + "</b>.", lossMessage(w));
	}

	/**
	 * Finds the shown question, with its trailing " ..." dropped, among the semicolon-separated
	 * analogies and returns the solution at the same index; for example, the third question gives
	 * the third solution. A question that is not found gives -1, and the array index then throws.
	 */
	private static String analogyAnswer(Analogies a) {
		int i = Arrays.asList(a.getString(R.string.analogies).split(";")).indexOf(text(a, R.id.textViewAnalogies).replace(" ...", ""));
		return a.getString(R.string.analogiessolutions).split(";")[i];
	}

	@Test
	public void analogiesWinAndLoss() {
		Analogies a = start(Analogies.class);
		// A win with a leading space and upper-case letters shows that the answer is matched after
		// trimming and ignoring case.
		type(a, R.id.editTextAnalogies, " " + analogyAnswer(a).toUpperCase());
		click(a, R.id.buttonAnalogies);
		assertWon(a);

		a = start(Analogies.class);
		String answer = analogyAnswer(a);
		type(a, R.id.editTextAnalogies, "zzzz");
		click(a, R.id.buttonAnalogies);
		assertTrue(lossMessage(a).endsWith(" " + answer));
	}

	/**
	 * Scans button0definition to button9definition and returns the first whose text equals the
	 * letter, ignoring case, when matching is true, or differs from it when false; with no such
	 * button it throws AssertionError.
	 */
	private static Button definitionLetter(Definition d, char letter, boolean matching) {
		for (int i = 0; i < 10; i++) {
			Button b = (Button) view(d, "button" + i + "definition");
			if (b.getText().toString().equalsIgnoreCase(String.valueOf(letter)) == matching)
				return b;
		}
		throw new AssertionError();
	}

	@Test
	public void definitionWinAndLoss() {
		Definition d = start(Definition.class);
		String word = ReflectionHelpers.getField(d, "word");
		// Clicking the private word's letters in order wins, and next stays null before each
		// click, so no earlier letter ends the game.
		for (char letter : word.toCharArray()) {
			assertNull(next(d));
			definitionLetter(d, letter, true).performClick();
		}
		assertWon(d);

		d = start(Definition.class);
		word = ReflectionHelpers.getField(d, "word");
		// A single wrong first letter is enough to lose.
		definitionLetter(d, word.charAt(0), false).performClick();
		assertEquals("The answer was " + word + ".", lossMessage(d));
	}

	@Test
	public void generalKnowledgeWinAndLoss() {
		GeneralKnowledge g = start(GeneralKnowledge.class);
		int answer = ReflectionHelpers.getField(g, "answer");
		((RadioButton) view(g, "radio" + answer + "GeneralKnowledge")).setChecked(true);
		click(g, R.id.buttonGeneralKnowledge);
		assertWon(g);

		g = start(GeneralKnowledge.class);
		answer = ReflectionHelpers.getField(g, "answer");
		String right = text(g, id("radio" + answer + "GeneralKnowledge"));
		((RadioButton) view(g, "radio" + (answer + 1) % 4 + "GeneralKnowledge")).setChecked(true);
		click(g, R.id.buttonGeneralKnowledge);
		assertEquals("The answer was " + right, lossMessage(g));
	}

	@Test
	public void treasurePathRowByRow() {
		FindTheTreasure t = start(FindTheTreasure.class);
		// Cells are numbered row * 6 + column, so row 2, column 4 is imagetreasureButton16. In
		// each of the five rows, the first cell tagged 1 is clicked.
		for (int row = 0; row < 5; row++) {
			assertNull(next(t));
			for (int column = 1; column <= 6; column++) {
				android.view.View cell = view(t, "imagetreasureButton" + (row * 6 + column));
				if (Integer.valueOf(1).equals(cell.getTag())) {
					cell.performClick();
					break;
				}
			}
		}
		assertWon(t);
	}

	@Test
	public void treasureWrongCell() {
		FindTheTreasure t = start(FindTheTreasure.class);
		for (int column = 1; column <= 6; column++) {
			android.view.View cell = view(t, "imagetreasureButton" + column);
			if (Integer.valueOf(0).equals(cell.getTag())) {
				cell.performClick();
				break;
			}
		}
		// Trimming, collapsing the whitespace and dropping a final period make the comparison
		// independent of the message's layout.
		assertEquals("The pirate knows that the sea is dangerous and the storm terrible", lossMessage(t).trim().replaceAll("\\s+", " ").replaceAll("\\.$", ""));
	}

	@Test
	public void treasureTopRowShowsTheRebusAnswerOnItsWinningCellOnly() {
		FindTheTreasure t = start(FindTheTreasure.class);
		// Each of 200 boards rebuilt by inicialize must show the image
		// aleatorio4Images[aleatorioHint4] on exactly one of cells 25 to 30.
		for (int board = 0; board < 200; board++) {
			ReflectionHelpers.callInstanceMethod(t, "inicialize");
			int answer = t.aleatorio4Images[t.aleatorioHint4], shown = 0;
			for (int column = 25; column <= 30; column++)
				if (shadowOf(((android.widget.ImageButton) view(t, "imagetreasureButton" + column)).getDrawable()).getCreatedFromResId() == answer)
					shown++;
			assertEquals(1, shown);
		}
	}

	@Test
	public void treasureSearchFollowsKnightJumpsOnly() {
		FindTheTreasure2 t = start(FindTheTreasure2.class);
		view(t, "imagetreasureButton1").performClick();
		assertNull("a tap before the board is drawn does nothing", next(t));
		// A board set by hand: the pirate on cell 0, the treasure on 13 and every trap on 29. Cell
		// 13 is two rows and one column from 0, one knight jump, so a solution must exist.
		t.dialog = new android.app.ProgressDialog(t);
		t.casillaInicial = 0;
		t.casillaFinal = 13;
		t.trampasHole = new int[]{29, 29, 29};
		t.trampasCannibal = new int[]{29, 29, 29};
		assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(t, "existeSolucion", ReflectionHelpers.ClassParameter.from(int.class, 0),
				ReflectionHelpers.ClassParameter.from(ArrayList.class, new ArrayList<>(List.of(0)))));
		// With cannibal traps on 13, the treasure itself, and on 8, which is also a jump from 0,
		// the search must report no solution.
		t.trampasCannibal = new int[]{13, 8, 8};
		assertTrue(!ReflectionHelpers.<Boolean>callInstanceMethod(t, "existeSolucion", ReflectionHelpers.ClassParameter.from(int.class, 0),
				ReflectionHelpers.ClassParameter.from(ArrayList.class, new ArrayList<>(List.of(0)))));
	}

	/**
	 * Lets the board generator, started on the chronometer's tick, run on its thread until the
	 * screen shows the board. It stops there, one message at a time, so that cells that shake
	 * for ever do not hold up the run.
	 */
	private static void untilGenerated(android.app.Activity a, int chronometer, java.util.function.BooleanSupplier shown)
			throws InterruptedException {
		untilChronometer(a, chronometer, 1.9);
		org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
		// At most 500 tasks, 10 ms apart, about 5 s; the loop stops as soon as shown holds and
		// returns without error if it never does.
		for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
			looper.runOneTask();
			Thread.sleep(10);
		}
	}

	/** A trap-free knight path from the pirate to the treasure, or null when the board has none. */
	private static List<Integer> knightPath(FindTheTreasure2 t) {
		List<Integer> traps = new ArrayList<>();
		for (int trap : t.trampasCannibal) traps.add(trap);
		for (int trap : t.trampasHole) traps.add(trap);
		// from[c] is the cell c was reached from, or -1 while c is unvisited; the start maps to
		// itself so it is never queued again.
		int[] from = new int[30];
		Arrays.fill(from, -1);
		ArrayDeque<Integer> queue = new ArrayDeque<>(List.of(t.casillaInicial));
		from[t.casillaInicial] = t.casillaInicial;
		while (!queue.isEmpty()) {
			int cell = queue.poll();
			for (int next = 0; next < 30; next++) {
				// A knight jump moves 1 row and 2 columns or 2 rows and 1 column, the only pairs
				// whose product is 2; for example, cells 0 to 13 give rows 2 and columns 1.
				int rows = Math.abs(next / 6 - cell / 6), columns = Math.abs(next % 6 - cell % 6);
				if (from[next] == -1 && !traps.contains(next) && rows * columns == 2) {
					from[next] = cell;
					queue.add(next);
				}
			}
		}
		if (from[t.casillaFinal] == -1)
			return null;
		List<Integer> path = new ArrayList<>();
		// Walks back from the treasure, prepending each cell, so the path runs from the first jump
		// to the treasure and leaves out the start.
		for (int cell = t.casillaFinal; cell != t.casillaInicial; cell = from[cell])
			path.add(0, cell);
		return path;
	}

	@Test
	public void treasureKnightPath() throws InterruptedException {
		// Up to five fresh boards are tried, skipping any with no route. Path cells count from 0
		// and the buttons from 1, hence the + 1.
		for (int board = 0; board < 5; board++) {
			FindTheTreasure2 t = start(FindTheTreasure2.class);
			untilGenerated(t, R.id.chronometertreasuretwo, () -> t.findViewById(R.id.imagetreasureButton1).getTag() != null);
			List<Integer> path = knightPath(t);
			if (path == null)
				continue;
			for (int cell : path) {
				assertNull(next(t));
				view(t, "imagetreasureButton" + (cell + 1)).performClick();
			}
			assertWon(t);
			return;
		}
		throw new AssertionError("no board with a way to the treasure");
	}

	@Test
	public void treasureTrap() throws InterruptedException {
		FindTheTreasure2 t = start(FindTheTreasure2.class);
		untilGenerated(t, R.id.chronometertreasuretwo, () -> t.findViewById(R.id.imagetreasureButton1).getTag() != null);
		// Clicks the first hole trap; either trap message is accepted.
		view(t, "imagetreasureButton" + (t.trampasHole[0] + 1)).performClick();
		String message = lossMessage(t);
		assertTrue(message, message.equals(t.getString(R.string.errorfindtreasuretraphole))
				|| message.equals(t.getString(R.string.errorfindtreasuretrapcannibal)));
	}

	/** A Sudoku whose board is shown, with its cells no longer shaking. */
	private static Sudoku generatedSudoku() throws InterruptedException {
		Sudoku s = start(Sudoku.class);
		// Waits until the progress dialog exists and has been dismissed, then stops the shaking so
		// the clicks below are not held up.
		untilGenerated(s, R.id.chronometersudoku, () -> s.dialog != null && !s.dialog.isShowing());
		click(s, R.id.buttonStopShaking);
		return s;
	}

	@Test
	public void sudokuCompletedFromItsSolution() throws InterruptedException {
		Sudoku s = generatedSudoku();
		// posicionados holds -1 on an empty cell, and cells holds values 1 to 5, mapped to piece
		// buttons A to E (3 gives imageButtonSudokuC). The target cell's button is named by its
		// 1-based row and column, so i = 1, j = 4 gives imageButtonSudoku25.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				if (s.posicionados[i][j] == -1) {
					assertNull(next(s));
					view(s, "imageButtonSudoku" + "ABCDE".charAt(s.cells[i][j] - 1)).performClick();
					view(s, "imageButtonSudoku" + (i + 1) + (j + 1)).performClick();
				}
		assertWon(s);
	}

	@Test
	public void sudokuRepeatInARowLoses() throws InterruptedException {
		Sudoku s = generatedSudoku();
		// Takes the first empty cell that shares a row with a filled one and places there the
		// filled cell's value, a repeat in that row, which must lose with sudokuerror2.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				for (int k = 0; k < 5; k++)
					if (s.posicionados[i][j] == -1 && s.posicionados[i][k] != -1) {
						view(s, "imageButtonSudoku" + "ABCDE".charAt(s.cells[i][k] - 1)).performClick();
						view(s, "imageButtonSudoku" + (i + 1) + (j + 1)).performClick();
						assertEquals(s.getString(R.string.sudokuerror2), lossMessage(s));
						return;
					}
	}
}
