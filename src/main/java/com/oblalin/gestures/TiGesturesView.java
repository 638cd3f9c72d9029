package com.oblalin.gestures;

import android.content.Context;
import android.gesture.GestureOverlayView;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;

public class TiGesturesView extends TiUIView {

	private static final String LCAT = "TiGesturesView";
	
	public TiGesturesView(GesturesViewProxy gesturesViewProxy) {
		super(gesturesViewProxy);

		// The overlay is built with the application context, and the user draws on it.
		Context context = TiApplication.getInstance().getApplicationContext();
		GestureOverlayView overlay = new GestureOverlayView(context);
		setNativeView(overlay);
	}
}
