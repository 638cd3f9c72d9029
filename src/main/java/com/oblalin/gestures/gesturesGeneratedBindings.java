/*
 * Registers each of the three Java proxy class names with its Rhino prototype class, so the names
 * used by GesturesModulePrototype resolve to these prototypes.
 */
package com.oblalin.gestures;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class gesturesGeneratedBindings {
	
	public static void init() {
		// Generated Bindings
		KrollBindings.addExternalBinding("com.oblalin.gestures.GesturesModule", GesturesModulePrototype.class);
		KrollBindings.addExternalBinding("com.oblalin.gestures.GesturePredictionViewProxy", GesturePredictionViewProxyPrototype.class);
		KrollBindings.addExternalBinding("com.oblalin.gestures.GesturesViewProxy", GesturesViewProxyPrototype.class);
	}

};
