package com.oblalin.gestures;

import android.content.Context;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;

public class TiGesturePredictionView extends TiUIView {

	private static final String LCAT = "TiGesturePredictionView";
	
	public TiGesturePredictionView(GesturePredictionViewProxy gestPredictionViewProxy) {
		super(gestPredictionViewProxy);
		

		// The overlay is built with the application context.
		Context context = TiApplication.getInstance().getApplicationContext();
		GesturePredictionView gid = new GesturePredictionView(context, gestPredictionViewProxy);
		// The overlay becomes the native view this wrapper manages and lays out.
		setNativeView(gid);

	}
	
	
}
