/*
 * Java module class with no behavior of its own beyond KrollModule.
 */
package com.oblalin.gestures;

import org.appcelerator.kroll.KrollModule;

public class GesturesModule extends KrollModule {
	// Standard Debugging variables
	private static final String LCAT = "GesturesModule";
}
