/*
 * Tests the module's bindings, script-made proxies, view properties, gesture events and teardown.
 * Each test enters a Rhino Context and starts the module in @Before, and @After disposes the
 * shared prototypes before leaving the Context. That way no test reuses prototypes made by
 * another. The helpers come from GesturesExample, so scripts share its global scope and its
 * log-reading of fired events.
 */
package com.oblalin.gestures;

import static com.oblalin.gestures.GesturesExample.circle;
import static com.oblalin.gestures.GesturesExample.draw;
import static com.oblalin.gestures.GesturesExample.lastFiredEvent;
import static com.oblalin.gestures.GesturesExample.line;
import static com.oblalin.gestures.GesturesExample.run;
import static com.oblalin.gestures.GesturesExample.show;
import static com.oblalin.gestures.GesturesExample.startModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;

import java.util.List;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GesturesTest {

	private Scriptable module;

	@Before
	public void start() {
		Context.enter();
		// Bootstrapping here means the class names used by create below already have bindings.
		module = startModule();
	}

	@After
	public void teardown() {
		KrollGeneratedBindings.dispose();
		Context.exit();
	}

	private static Proxy create(String className) {
		// Builds an object by class name without going through the module, the same way
		// startModule builds the module.
		return (Proxy) ProxyFactory.createRhinoProxy(Context.getCurrentContext(), RhinoRuntime.getGlobalScope(), className, new Object[0]);
	}

	@Test
	public void bootstrapBindsTheModuleAndBothViewProxiesByClassName() {
		assertTrue(((Proxy) module).getProxy() instanceof GesturesModule);
		// The module object chains to the one shared prototype of its prototype class.
		assertSame(GesturesModulePrototype.getProxyPrototype(), module.getPrototype());

		Proxy prediction = create("com.oblalin.gestures.GesturePredictionViewProxy");
		assertTrue(prediction.getProxy() instanceof GesturePredictionViewProxy);
		assertSame(GesturePredictionViewProxyPrototype.getProxyPrototype(), prediction.getPrototype());

		Proxy gestures = create("com.oblalin.gestures.GesturesViewProxy");
		assertTrue(gestures.getProxy() instanceof GesturesViewProxy);
		assertSame(GesturesViewProxyPrototype.getProxyPrototype(), gestures.getPrototype());
	}

	@Test
	public void scriptCreatesNewViewProxiesAndNoMisspeltMethod() {
		// One script declares all three variables; the next two calls read them with an empty
		// script.
		Proxy first = (Proxy) run(module, "var first = gestures.createGesturePredictionView(), second = gestures.createGesturePredictionView(), drawing = gestures.createGesturesView();", "first");
		Proxy second = (Proxy) run(module, "", "second");
		Proxy drawing = (Proxy) run(module, "", "drawing");
		assertTrue(first.getProxy() instanceof GesturePredictionViewProxy);
		// Each create call is expected to give a new Java proxy, not a reused one.
		assertNotSame(first.getProxy(), second.getProxy());
		assertTrue(drawing.getProxy() instanceof GesturesViewProxy);

		// typeof an absent property is "undefined", so a lookup that differs only in letter case
		// finds nothing.
		assertEquals("undefined", run(module, "var misspelt = typeof gestures.createGesturesVieW;", "misspelt"));
	}

	@Test
	public void viewClassPropertiesAreSharedBindingsReplacedOnlyByProxies() {
		Object binding = run(module, "var binding = gestures.GesturesView;", "binding");
		// Reading the property gives the shared prototype itself, not a new object.
		assertSame(GesturesViewProxyPrototype.getProxyPrototype(), binding);
		assertEquals(true, run(module, "var same = gestures.GesturePredictionView === gestures.GesturePredictionView;", "same"));
		assertEquals("undefined", run(module, "var misspelt = typeof gestures.GesturesVieW;", "misspelt"));

		// Assigning another binding to the property is expected to replace what later reads
		// return.
		Object replaced = run(module, "gestures.GesturesView = gestures.GesturePredictionView; var replaced = gestures.GesturesView;", "replaced");
		assertSame(GesturePredictionViewProxyPrototype.getProxyPrototype(), replaced);
		assertEquals("plain", run(module, "gestures.GesturesView = 'plain'; var plain = gestures.GesturesView;", "plain"));
	}

	@Test
	public void predictionViewNamesTheDrawnGesture() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Object predictionView = run(module, "var view = gestures.createGesturePredictionView();", "view");
		GestureOverlayView overlay = (GestureOverlayView) show(activity, predictionView).getNativeView();

		draw(overlay, circle(150, 180, 60, 20), true);
		String circleEvent = lastFiredEvent();
		// The data map's HashMap toString writes entries as key=value, hence the "name=circle"
		// check.
		assertTrue(circleEvent, circleEvent.startsWith("fireEvent prediction ") && circleEvent.contains("name=circle"));

		draw(overlay, line(30, 240, 280, 250, 10), true);
		String lineEvent = lastFiredEvent();
		assertTrue(lineEvent, lineEvent.contains("name=line"));
	}

	@Test
	public void gesturesViewHoldsTheStrokeWhileTheFingerMoves() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Proxy viewObject = (Proxy) run(module, "var view = gestures.createGesturesView();", "view");
		TiUIView view = show(activity, viewObject);
		// The view wrapper keeps the same Java proxy that the script object holds.
		assertSame(viewObject.getProxy(), view.getProxy());

		GestureOverlayView overlay = (GestureOverlayView) view.getNativeView();
		// A count of 4 gives five points, every one dispatched with the finger still down.
		float[][] points = line(20, 40, 220, 140, 4);
		draw(overlay, points, false);
		List<GesturePoint> stroke = overlay.getCurrentStroke();
		// All five points stay in the current stroke, and the last one keeps its exact
		// coordinates, hence the zero delta.
		assertEquals(points.length, stroke.size());
		assertEquals(points[4][0], stroke.get(4).x, 0);
		assertEquals(points[4][1], stroke.get(4).y, 0);
	}

	@Test
	public void teardownDisposesSharedPrototypesAndTheNextRuntimeMakesNewOnes() {
		run(module, "var view = gestures.createGesturesView(), binding = gestures.GesturePredictionView;", "view");
		// Taken before dispose so the next runtime's prototypes can be compared with them.
		Scriptable shared = GesturesModulePrototype.getProxyPrototype();
		Scriptable binding = GesturePredictionViewProxyPrototype.getProxyPrototype();

		KrollGeneratedBindings.dispose();
		// Each prototype class must be registered as used, or dispose would leave its shared
		// prototype in place.
		assertNull(GesturesModulePrototype.getProxyPrototype());
		assertNull(GesturesViewProxyPrototype.getProxyPrototype());
		assertNull(GesturePredictionViewProxyPrototype.getProxyPrototype());

		// A repeated System.loadLibrary is ignored, and bootstrap runs again to rebuild the
		// bindings.
		Scriptable next = startModule();
		assertNotSame(shared, next.getPrototype());
		assertSame(GesturesModulePrototype.getProxyPrototype(), next.getPrototype());
		Object nextBinding = run(next, "var binding = gestures.GesturePredictionView;", "binding");
		// The property read now yields a prototype made after dispose, different from the earlier
		// one.
		assertNotSame(binding, nextBinding);
		assertSame(GesturePredictionViewProxyPrototype.getProxyPrototype(), nextBinding);
	}
}
