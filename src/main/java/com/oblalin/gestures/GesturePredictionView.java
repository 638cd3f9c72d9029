/*
 * Matches each finished stroke against a gesture library loaded from the app's raw resources and
 * reports the best match to script. The constructor loads the library and registers the listener;
 * the listener runs recognize and fires the top prediction's name and score on the owning proxy as
 * a "prediction" event.
 */
package com.oblalin.gestures;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;

import java.util.ArrayList;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;

public class GesturePredictionView extends GestureOverlayView {
	
	private static final String LCAT = "GesturePredictionView";
	private static final boolean DBG = TiConfig.LOGD;
	private GesturePredictionViewProxy proxy;
	private GestureLibrary gLib;
	

	
	public GesturePredictionView(Context context, GesturePredictionViewProxy gesturePredictionViewProxy) {
		super(context);
		
		proxy = gesturePredictionViewProxy;
		
		// getIdentifier returns 0 when the app package has no raw resource named gestures.
		int gid = this.getResources().getIdentifier("raw/gestures", null, context.getPackageName());
		gLib =  GestureLibraries.fromRawResource(context, gid);
		// A failed load is only logged; the view still installs its listener.
		if (!gLib.load()) {
			Log.d(LCAT, "==============couldn't load it");
		}
		this.addOnGesturePerformedListener(handleGestureListener);
	}
	private OnGesturePerformedListener handleGestureListener = new OnGesturePerformedListener() {
		@Override
		public void onGesturePerformed(GestureOverlayView overlay, Gesture g) {
			ArrayList<Prediction> predictions = gLib.recognize(g);
			// Nothing to report when the library is empty or failed to load
			if (predictions.isEmpty()) {
				return;
			}
			KrollDict event = new KrollDict();
			// recognize returns predictions ordered by descending score, so index 0 is the best
			// match.
			event.put("name", predictions.get(0).name);
			event.put("score", predictions.get(0).score);

			proxy.fireEvent("prediction", event);
			
		}
	};
}
