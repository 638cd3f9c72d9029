/*
 * Script-side proxy for the prediction overlay: createView builds a TiGesturePredictionView bound
 * to this proxy, which then receives its "prediction" events.
 */
package com.oblalin.gestures;

import android.app.Activity;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class GesturePredictionViewProxy extends TiViewProxy {

	// Standard Debugging variables
	private static final String LCAT = "GesturePredictionViewProxy";
	
	public TiUIView createView(Activity activity) {
		return new TiGesturePredictionView(this);
	}
}
