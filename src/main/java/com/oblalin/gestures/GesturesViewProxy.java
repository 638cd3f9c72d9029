/*
 * Script-side proxy for the plain gestures view; createView returns a new TiGesturesView bound to
 * this proxy each time the framework calls it.
 */
package com.oblalin.gestures;

import android.app.Activity;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConfig;
import org.appcelerator.titanium.view.TiUIView;

public class GesturesViewProxy extends TiViewProxy {

	// Standard Debugging variables
	private static final String LCAT = "GesturesViewProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	public GesturesViewProxy() {
		super();
	}
	
	@Override
	public TiUIView createView(Activity activity) {
		return new TiGesturesView(this);
	}
}
