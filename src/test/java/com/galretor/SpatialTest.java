/*
 * Plays the cube-rotation and crazy-numbers screens to a win and a loss by reaching views by
 * position. It also runs both OpenGL renderers against a proxy GL10 that records each call as
 * text. Draw calls can then be counted without a real GL context.
 */
package com.galretor;

import static com.galretor.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpatialTest {

	/**
	 * The screens' views are reached by position: row n is child n of the content's root view.
	 */
	private static ViewGroup row(android.app.Activity screen, int row) {
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return (ViewGroup) root.getChildAt(row);
	}

	private static SpacialCube cubeAnswering(boolean rightly) {
		SpacialCube s = Robolectric.buildActivity(SpacialCube.class).setup().get();
		Spinner spinner = (Spinner) row(s, 1).getChildAt(0);
		for (int i = 0; i < spinner.getCount(); i++) {
			// Selects the first spinner item whose comparison with the expected rotation matches
			// rightly; 0.1 s lets the selection callback run before the check button is clicked.
			if (s.compararCadenas(spinner.getItemAtPosition(i).toString(), s.myRotacion[s.rotacion]) == rightly) {
				spinner.setSelection(i);
				seconds(0.1);
				break;
			}
		}
		row(s, 0).getChildAt(1).performClick();
		return s;
	}

	@Test
	public void spacialCubeWin() {
		assertWon(cubeAnswering(true));
	}

	@Test
	public void spacialCubeLoss() {
		SpacialCube s = cubeAnswering(false);
		assertEquals("The cube did this: " + s.myRotacion[s.rotacion], lossMessage(s));
	}

	private static CrazyNumbers crazyAnswering(int offset) {
		CrazyNumbers c = Robolectric.buildActivity(CrazyNumbers.class).setup().get();
		// An offset of 0 types the total; 1 types a wrong total.
		c.myEditText.setText(String.valueOf(c.total + offset));
		((Button) row(c, 1).getChildAt(1)).performClick();
		return c;
	}

	@Test
	public void crazyNumbersWin() {
		assertWon(crazyAnswering(0));
	}

	@Test
	public void crazyNumbersLoss() {
		CrazyNumbers c = crazyAnswering(1);
		assertEquals("The numbers added up to " + c.total, lossMessage(c));
	}

	/** A GL that records the calls it is given. */
	private static GL10 recording(List<String> calls) {
		// Each call becomes its name followed by its numeric arguments, with non-numbers left
		// blank. Every call returns null.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
			StringBuilder call = new StringBuilder(method.getName());
			if (args != null)
				for (Object a : args)
					call.append(' ').append(a instanceof Number ? a : "");
			calls.add(call.toString().trim());
			return null;
		});
	}

	@Test
	public void renderersDrawTheirCubes() {
		List<String> calls = new ArrayList<>();
		OpenGLRenderer2 spinning = new OpenGLRenderer2(2);
		spinning.onDrawFrame(recording(calls));
		// GL_TRIANGLES (4) with 36 indices is one 12-triangle cube; the spinning renderer draws
		// one and rotates it 45° about x.
		assertEquals(1, calls.stream().filter(c -> c.startsWith("glDrawElements 4 36")).count());
		assertNotEquals(-1, calls.indexOf("glRotatef 45.0 1.0 0.0 0.0"));

		calls.clear();
		new OpenGLRendererCrazyNumbers(org.robolectric.RuntimeEnvironment.getApplication()).onDrawFrame(recording(calls));
		// The crazy-numbers renderer draws five such cubes in one frame.
		assertEquals(5, calls.stream().filter(c -> c.startsWith("glDrawElements 4 36")).count());
	}
}
