/*
 * Drives the gestures module the way its host would, with the Rhino global scope from RhinoRuntime
 * as the one piece of shared state. startModule bootstraps the module and builds its proxy. run
 * evaluates scripts against that scope, so a later call with an empty script can read variables an
 * earlier script left. show puts a view proxy's native view into a Robolectric activity, and draw
 * feeds it synthetic touch strokes. lastFiredEvent reads what proxies logged under the KrollProxy
 * tag. A Rhino Context must be entered before startModule, and KrollGeneratedBindings.dispose runs
 * before Context.exit.
 */
package com.oblalin.gestures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host's part for the module, and no more. Run it with
 * mvn -q test -Dtest=GesturesExample
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesExample {

	/**
	 * ProxyFactory looks this name up with KrollBindings.getExternalBinding, which throws
	 * IllegalArgumentException if no binding was added for it.
	 */
	static final String MODULE = "com.oblalin.gestures.GesturesModule";

	/**
	 * Leaves five globals in the scope; sameOnSecondRead is true only if each read of a view
	 * property returns the very same object.
	 */
	static final String SCRIPT =
		"var predictionView = gestures.createGesturePredictionView();\n" +
		"var gesturesView = gestures.createGesturesView();\n" +
		"var predictionBinding = gestures.GesturePredictionView;\n" +
		"var gesturesBinding = gestures.GesturesView;\n" +
		"var sameOnSecondRead = predictionBinding === gestures.GesturePredictionView && gesturesBinding === gestures.GesturesView;\n";

	// The host loads the module's native library, bootstraps it and builds the module by its binding name.
	static Scriptable startModule() {
		System.loadLibrary("com.oblalin.gestures");
		// Must come before createRhinoProxy, since the lookup of MODULE's binding throws unless a
		// binding has been added.
		new GesturesBootstrap().bootstrap();
		// Context.getCurrentContext() is null unless Context.enter ran on this thread, and
		// RhinoRuntime.getGlobalScope would then fail on its first call.
		return ProxyFactory.createRhinoProxy(Context.getCurrentContext(), RhinoRuntime.getGlobalScope(), MODULE, new Object[0]);
	}

	// Runs a script with the module as "gestures" and gives back what it left under the given name.
	static Object run(Scriptable module, String script, String result) {
		Scriptable scope = RhinoRuntime.getGlobalScope();
		// Rebinding "gestures" on every call is harmless, because the scope and all variables from
		// earlier scripts persist.
		ScriptableObject.putProperty(scope, "gestures", module);
		Context.getCurrentContext().evaluateString(scope, script, "app.js", 1, null);
		// Rhino gives Scriptable.NOT_FOUND, not null, when no earlier script defined the name.
		return ScriptableObject.getProperty(scope, result);
	}

	// The host shows a view proxy: its view wrapper's native view goes into the activity.
	static TiUIView show(Activity activity, Object viewObject) {
		// Throws ClassCastException unless the script object is a Proxy whose Java proxy is a
		// TiViewProxy.
		TiViewProxy proxy = (TiViewProxy) ((Proxy) viewObject).getProxy();
		TiUIView view = proxy.createView(activity);
		activity.addContentView(view.getNativeView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Runs the main looper's pending tasks so the view is attached before any touches arrive.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	// A finger goes down on the first point and moves through the rest; it lifts when lift is set.
	static void draw(View view, float[][] points, boolean lift) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// All events share one down time and are spaced 10 ms apart, so three points go at
			// down+0, down+10 and down+20. An empty points array dispatches nothing.
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, points[i][0], points[i][1], 0));
		}
		if (lift) {
			// With lift set and an empty points array, this index is -1 and throws.
			float[] last = points[points.length - 1];
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * points.length, MotionEvent.ACTION_UP, last[0], last[1], 0));
			// Advancing the clock a second lets tasks the overlay posts with a delay run before
			// the caller reads the log.
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		}
	}

	static float[][] circle(float x, float y, float radius, int count) {
		// Makes count+1 points because the last angle is 2π, which closes the loop on the first
		// point; count must be positive.
		float[][] points = new float[count + 1][];
		for (int i = 0; i <= count; i++) {
			// A hand-drawn circle wobbles a little.
			double angle = 2 * Math.PI * i / count;
			// The radius varies by ±10% over three lobes. For radius 70, i=0 gives angle 0 and
			// r=70, so the point is (x+70, y).
			double r = radius * (1 + 0.1 * Math.sin(3 * angle));
			points[i] = new float[] { x + (float) (r * Math.cos(angle)), y + (float) (r * Math.sin(angle)) };
		}
		return points;
	}

	static float[][] line(float x0, float y0, float x1, float y1, int count) {
		// Makes count+1 points, so both endpoints are included; count must be positive.
		float[][] points = new float[count + 1][];
		for (int i = 0; i <= count; i++) {
			// A hand-drawn line bows a little.
			float bow = (float) (0.05 * Math.abs(x1 - x0) * Math.sin(Math.PI * i / count));
			points[i] = new float[] { x0 + (x1 - x0) * i / count, y0 + (y1 - y0) * i / count + bow };
		}
		return points;
	}

	// The last event that the module's proxies fired, as the host's log holds it.
	static String lastFiredEvent() {
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("KrollProxy");
		// Throws if nothing has been logged under the tag yet. Messages read "fireEvent <name>
		// <data>" from KrollProxy.fireEvent, and the log accumulates, so only the newest entry is
		// returned.
		return events.get(events.size() - 1).msg;
	}

	static String describe(Object object) {
		Proxy proxy = (Proxy) object;
		// Shared prototypes that getProxyBinding builds never pass through jsConstructor, so their
		// Java proxy is null and they print "none".
		return proxy.getClassName() + " object, Java proxy " + (proxy.getProxy() == null ? "none" : proxy.getProxy().getClass().getName());
	}

	@Test
	public void example() {
		Context.enter();
		try {
			Scriptable module = startModule();
			print("bootstrap() done; module built by its binding name: " + describe(module));

			Object predictionView = run(module, SCRIPT, "predictionView");
			// The empty script changes nothing; it only reads a global that SCRIPT left.
			Object gesturesView = run(module, "", "gesturesView");
			print("createGesturePredictionView() made a " + describe(predictionView));
			print("createGesturesView() made a " + describe(gesturesView));
			print("gestures.GesturePredictionView is the binding " + describe(run(module, "", "predictionBinding")));
			print("gestures.GesturesView is the binding " + describe(run(module, "", "gesturesBinding")));
			print("the same binding on a second read: " + run(module, "", "sameOnSecondRead"));

			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			View prediction = show(activity, predictionView).getNativeView();
			print("prediction view shown: " + prediction.getClass().getName());
			// Lifting completes the gesture, so the prediction view gets a finished stroke.
			draw(prediction, circle(170, 210, 70, 24), true);
			print("drew a circle: " + lastFiredEvent());
			draw(prediction, line(40, 200, 260, 215, 12), true);
			print("drew a line: " + lastFiredEvent());

			GestureOverlayView drawing = (GestureOverlayView) show(activity, gesturesView).getNativeView();
			// The finger stays down, so the overlay still holds the stroke as its current one.
			draw(drawing, line(30, 60, 230, 120, 5), false);
			StringBuilder stroke = new StringBuilder();
			for (GesturePoint point : drawing.getCurrentStroke()) {
				stroke.append(" (").append(point.x).append(", ").append(point.y).append(")");
			}
			print("gestures view, finger still moving, holds the stroke" + stroke);
		} finally {
			KrollGeneratedBindings.dispose();
			// After dispose, the shared module prototype is expected to read back as null.
			print("teardown: shared prototypes disposed, GesturesModulePrototype.getProxyPrototype() = " + GesturesModulePrototype.getProxyPrototype());
			Context.exit();
		}
	}

	static void print(String line) {
		System.out.println("[gestures example] " + line);
	}
}
