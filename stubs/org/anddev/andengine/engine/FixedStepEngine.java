// Stand-in for the AndEngine game engine (not served by any registry): it does the host's part and draws nothing.
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/** An engine that steps a fixed number of times a second. */
public class FixedStepEngine extends Engine {
	public FixedStepEngine(EngineOptions engineOptions, int stepsPerSecond) {
		super(engineOptions, stepsPerSecond);
	}
}
