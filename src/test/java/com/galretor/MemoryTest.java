/*
 * Plays the Memory, MemoryBus and MemorySounds screens to a win or a loss under Robolectric. Time
 * only advances when the main looper is idled: the helpers wait until a chronometer reads a given
 * second, or for a fixed span. Media players get a fixed 500 ms duration from the shadow, and
 * AsyncTask work is run inline or captured. This lets each test control when a screen's background
 * step happens. Each test ends by reading the activity the screen started next.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
	/**
	 * Used to place the game on a maze cell before MemorySounds starts.
	 */
	private final ImposibleApplication app = (ImposibleApplication) RuntimeEnvironment.getApplication();

	@Before
	public void hostPlaysMedia() {
		// Every data source reports a 500 ms duration with no preparation delay, so the sound
		// timings below are multiples of half a second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Plays Memory until the swap: the changed slot's picture then carries its tag. */
	private Memory memoryAfterTheSwap() {
		// Background tasks run at once on the calling thread, so the swap happens during the
		// looper idling.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Memory m = Robolectric.buildActivity(Memory.class).setup().get();
		click(m, R.id.imageBrainy1);
		assertNull(next(m));
		untilChronometer(m, R.id.chronometer1, 12);
		assertNotNull(m.findViewById(R.id.imageBrainy1).getTag());
		return m;
	}

	@Test
	public void memoryWin() {
		Memory m = memoryAfterTheSwap();
		// newImage is a 0-based slot and the view names count from 1.
		view(m, "imageBrainy" + (m.newImage + 1)).performClick();
		assertWon(m);
	}

	@Test
	public void memoryLoss() {
		Memory m = memoryAfterTheSwap();
		// (newImage + 1) % 9 + 1 is always another of the nine slots, for example slot 8 →
		// imageBrainy1 instead of imageBrainy9.
		view(m, "imageBrainy" + ((m.newImage + 1) % 9 + 1)).performClick();
		assertEquals(0, lossMessage(m).indexOf("The new picture was the \""));
	}

	@Test
	public void memoryStartsItsRoundAgainAfterAPause() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The controller is kept so that the screen can be paused and resumed partway through.
		ActivityController<Memory> screen = Robolectric.buildActivity(Memory.class).setup();
		untilChronometer(screen.get(), R.id.chronometer1, 12);
		// The first round has already run to 12 s. After resuming, the whole round is played again
		// from the first click and must still be winnable.
		Memory m = screen.pause().resume().get();
		click(m, R.id.imageBrainy1);
		assertNull(next(m));
		untilChronometer(m, R.id.chronometer1, 12);
		view(m, "imageBrainy" + (m.newImage + 1)).performClick();
		assertWon(m);
	}

	@Test
	public void memorySwapsEvenWhenItsDialogIsClosedEarly() {
		java.util.List<Runnable> swap = new java.util.ArrayList<>();
		// Tasks are collected instead of run, so the dialog can be cancelled before the swap takes
		// place.
		ShadowPausedAsyncTask.overrideExecutor(swap::add);
		Memory m = Robolectric.buildActivity(Memory.class).setup().get();
		untilChronometer(m, R.id.chronometer1, 11.5);
		ShadowDialog.getLatestDialog().cancel();
		// Runs the first captured task only after the cancel.
		swap.get(0).run();
		seconds(0.1);
		view(m, "imageBrainy" + (m.newImage + 1)).performClick();
		assertWon(m);
	}

	/** Plays MemoryBus to its first question and returns the four answers, the right one first. */
	private Button[] busQuestion(MemoryBus bus) {
		// The first question shows once the presentation chronometer reaches 27 s.
		untilChronometer(bus, R.id.chronometerpresentationmemorybus, 27);
		assertEquals(bus.getString(R.string.memorybusquestion1), text(bus, R.id.textView1MemoryBus));
		Button[] answers = new Button[4];
		int smallest = Integer.MAX_VALUE;
		for (int i = 1; i <= 4; i++)
			smallest = Math.min(smallest, Integer.parseInt(((Button) view(bus, "buttonmemorybusoption" + i)).getText().toString()));
		for (int i = 1, wrong = 1; i <= 4; i++) {
			Button b = (Button) view(bus, "buttonmemorybusoption" + i);
			// The right count is one more than the smallest option, so options 5, 6, 7, 8 make 6
			// right. The other buttons fill slots 1 to 3 in screen order.
			answers[Integer.parseInt(b.getText().toString()) == smallest + 1 ? 0 : wrong++] = b;
		}
		return answers;
	}

	private Button[] busSecondQuestion(MemoryBus bus) {
		busQuestion(bus)[0].performClick();
		String[] questions = bus.getString(R.string.memorybusquestion2).split(",");
		String[] options = bus.getString(R.string.memorybusoptions2).split(",");
		// Finds which second question is shown. Each question owns four comma-separated options,
		// the first of them right, so question 2 uses options[8].
		int q = java.util.Arrays.asList(questions).indexOf(text(bus, R.id.textView1MemoryBus));
		Button[] answers = new Button[4];
		for (int i = 1, wrong = 1; i <= 4; i++) {
			Button b = (Button) view(bus, "buttonmemorybusoption" + i);
			answers[b.getText().toString().equals(options[4 * q]) ? 0 : wrong++] = b;
		}
		return answers;
	}

	@Test
	public void busWinAnswersBothQuestions() {
		MemoryBus bus = Robolectric.buildActivity(MemoryBus.class).setup().get();
		busSecondQuestion(bus)[0].performClick();
		assertWon(bus);
	}

	@Test
	public void busLossOnTheCount() {
		MemoryBus bus = Robolectric.buildActivity(MemoryBus.class).setup().get();
		Button[] answers = busQuestion(bus);
		int right = Integer.parseInt(answers[0].getText().toString());
		// Slot 1 always holds a wrong button, as built by busQuestion.
		answers[1].performClick();
		assertEquals("There were " + right + " passengers on the bus.", lossMessage(bus));
	}

	@Test
	public void busLossOnTheRide() {
		MemoryBus bus = Robolectric.buildActivity(MemoryBus.class).setup().get();
		busSecondQuestion(bus)[2].performClick();
		String message = lossMessage(bus);
		// The message must be one of the comma-separated second-question errors.
		assertEquals(true, java.util.Arrays.asList(bus.getString(R.string.errorbusquestion2).split(",")).contains(message));
	}

	/** Stands on the maze cell whose data is "0": seven sounds. */
	private MemorySounds soundsPlayedOut() {
		// Cell (3, 1) on the maze floor; MemorySounds reads this position when it is created.
		app.nivelActual = app.nivelMaze;
		app.indiceWidthMaze = 3;
		app.indiceHeightMaze = 1;
		MemorySounds s = Robolectric.buildActivity(MemorySounds.class).setup().get();
		assertEquals(7, s.longitud);
		// One click on the first sound's button comes before the sequence is timed.
		click(s, s.solutions[0]);
		// Seven sounds of 500 ms each, plus 0.1 s of margin.
		seconds(0.5 * 7 + 0.1);
		// Drawables are compared by the resource they were made from: the stop/go image must now
		// show "go".
		assertEquals(shadowOf(s.getResources().getDrawable(R.drawable.go)).getCreatedFromResId(),
				shadowOf(((android.widget.ImageView) s.findViewById(R.id.imageViewStopGoOn)).getDrawable()).getCreatedFromResId());
		assertNull(next(s));
		return s;
	}

	@Test
	public void soundsWinAfterTheSequenceAndItsReplay() {
		MemorySounds s = soundsPlayedOut();
		// The last player is kept so that its state can be checked after the replay.
		android.media.MediaPlayer last = ReflectionHelpers.getField(s, "mp");
		click(s, R.id.buttonplayitagain);
		assertEquals(0, s.actualSound);
		// Replaying resets the position and leaves the previous player in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
		seconds(0.5 * 7 + 0.1);
		assertEquals(7, s.actualSound);
		for (int i = 0; i < 7; i++)
			click(s, s.solutions[i]);
		assertWon(s);
	}

	@Test
	public void soundsLoss() {
		MemorySounds s = soundsPlayedOut();
		// Chooses a button that differs from the first right sound: cow, or lion when cow is
		// right.
		int wrong = s.solutions[0] == R.id.imageButtonCow ? R.id.imageButtonLion : R.id.imageButtonCow;
		click(s, wrong);
		// Ordered to match the ';'-separated names in memorysounds, so index b gives both button
		// and name.
		int[] buttons = {R.id.imageButtonAlarmClock, R.id.imageButtonAmbulance, R.id.imageButtonCow,
				R.id.imageButtonLion, R.id.imageButtonThunder, R.id.imageButtonTrain};
		String[] names = s.getString(R.string.memorysounds).split(";");
		StringBuilder sequence = new StringBuilder();
		// Builds the full played sequence with a space before each name; [cow, train] gives " " +
		// names[2] + " " + names[5].
		for (int played : s.solutions)
			for (int b = 0; b < 6; b++)
				if (buttons[b] == played)
					sequence.append(" ").append(names[b]);
		assertEquals(sequence.toString(), lossMessage(s));
	}
}
