/*
 * Titanium view wrapper that builds a GesturePredictionView for its proxy and installs it as the
 * native view.
 */
package com.oblalin.gestures;

import android.content.Context;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;

public class TiGesturePredictionView extends TiUIView {

	private static final String LCAT = "TiGesturePredictionView";
	
	public TiGesturePredictionView(GesturePredictionViewProxy gesturePredictionViewProxy) {
		super(gesturePredictionViewProxy);
		

		// The overlay is created with the application context, not an activity context.
		Context context = TiApplication.getInstance().getApplicationContext();
		GesturePredictionView predictionView = new GesturePredictionView(context, gesturePredictionViewProxy);
		setNativeView(predictionView);

	}
	
	
}
