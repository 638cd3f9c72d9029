/*
 * Rhino prototype for the gestures module object, giving script two factory functions,
 * createGesturePredictionView and createGesturesView, plus two permanent properties,
 * GesturePredictionView and GesturesView, that hold the JS bindings of the matching view proxies.
 * Method names go through findPrototypeId, initPrototypeId and execIdCall; property names go
 * through findInstanceIdInfo, getInstanceIdName and the get and set methods. Property bindings are
 * built lazily on first read and cached in per-prototype fields, and the first exact-class
 * instance becomes the shared static prototype registered with the generated bindings.
 */
package com.oblalin.gestures;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class GesturesModulePrototype extends KrollModulePrototype
{
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "GesturesModulePrototype";

	private static final String CLASS_TAG = "GesturesModule";

	/**
	 * Shared prototype that getPrototype chains other instances to; null until the first
	 * exact-class instance is built and again after dispose.
	 */
	private static GesturesModulePrototype gesturesModulePrototype;

	public static GesturesModulePrototype getProxyPrototype() {
		return gesturesModulePrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Do cleanup here
		gesturesModulePrototype = null;
	}

	// constants: INSTANCE_ID
	private Object API_GesturePredictionView = null;
	/**
	 * Cache for the GesturesView binding, filled on first read or by assigning a Proxy to the
	 * property; its sibling above does the same for GesturePredictionView.
	 */
	private Object API_GesturesView = null;

	// constants: PROTOTYPE_ID
	private static final int Id_constructor = 1;
	private static final int Id_createGesturePredictionView = 2;
	private static final int Id_createGesturesView = 3;

	/**
	 * Prototype ids run from 1 to 3, so this is 3.
	 */
	public static final int MAX_PROTOTYPE_ID = Id_createGesturesView;

	private static final int ISTART = 0;
	private static final int Id_GesturePredictionView = ISTART + 1;
	private static final int Id_GesturesView = ISTART + 2;

	/**
	 * With ISTART at 0 this is 2 - 0 = 2, one per instance property.
	 */
	public static final int MAX_INSTANCE_ID = Id_GesturesView - ISTART;

	public GesturesModulePrototype() {
		if (gesturesModulePrototype == null && this.getClass().equals(GesturesModulePrototype.class)) {
			//
			// Only do this IF we're creating the first instance of
			// 'GesturesModulePrototype'
			//
			gesturesModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
		// Set for every instance, including subclasses and instances after the first.
		isModule = true;
	}

	// Gracefully fallthru to extended prototypes
	public Scriptable getPrototype() {
		if (this == gesturesModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		} else {
			return gesturesModulePrototype;
		}
	}

	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] createArguments) {
		return KrollProxy.createProxy(GesturesModule.class, getRhinoObject(), createArguments, creationUrl);
	}

	// ------------------------------------------------------------------
	//
	// Prototype
	//
	// ------------------------------------------------------------------

	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String prototypeString)
	{
		int id = 0;
		String s = null;
		// Names are matched by length, then by exact text: "constructor" is 11 characters,
		// "createGesturesView" 18 and "createGesturePredictionView" 27; a different name of one of
		// those lengths fails the equals check below and yields 0.
		switch (prototypeString.length())
		{
			case 11:
				s = "constructor";
				id = Id_constructor; break;
			case 18:
				s = "createGesturesView";
				id = Id_createGesturesView; break;
			case 27:
				s = "createGesturePredictionView";
				id = Id_createGesturePredictionView; break;
		}

		if ( s!=null && s!=prototypeString && !s.equals(prototypeString))
		{
			id = 0;
		}
		return id;
	}

	// initPrototypeId
	protected void initPrototypeId(int id)
	{
		switch (id)
		{
			case Id_constructor:
				initPrototypeMethod(CLASS_TAG, id, "constructor", 0); return;
			case Id_createGesturePredictionView:
				// Both factory functions declare an arity of 1 for the script function.
				initPrototypeMethod(CLASS_TAG, id, "createGesturePredictionView", 1); return;
			case Id_createGesturesView:
				initPrototypeMethod(CLASS_TAG, id, "createGesturesView", 1); return;
		}
		super.initPrototypeId(id);
	}

	// exec
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// If we are not dealing with a method on this prototype, gracefully fallthru to extended prototype
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		int id = f.methodId();
		switch (id)
		{
			case Id_constructor:
				return jsConstructor(scope, args);
			case Id_createGesturePredictionView:
				// These class name strings must match the keys registered in
				// gesturesGeneratedBindings.init.
				return ProxyFactory.createRhinoProxy(cx, scope, "com.oblalin.gestures.GesturePredictionViewProxy", args);
			case Id_createGesturesView:
				return ProxyFactory.createRhinoProxy(cx, scope, "com.oblalin.gestures.GesturesViewProxy", args);
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// ------------------------------------------------------------------
	//
	// Instance
	//
	// ------------------------------------------------------------------

	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}

	protected int findInstanceIdInfo(String instanceString)
	{
		int id = 0;
		String s = null;
		// "GesturesView" has 12 characters and "GesturePredictionView" 21; other names, or
		// mismatched text of those lengths, return 0 and are not treated as instance properties.
		switch (instanceString.length())
		{
			case 12:
				s = "GesturesView";
				id = Id_GesturesView; break;
			case 21:
				s = "GesturePredictionView";
				id = Id_GesturePredictionView; break;
		}

		if ( s!=null && s!=instanceString && !s.equals(instanceString))
		{
			id = 0;
		}

		if (id == 0) return id;

		// Packs the PERMANENT attribute together with the id, the form Rhino's IdScriptableObject
		// expects from this method.
		return instanceIdInfo(PERMANENT, id);
	}

	protected String getInstanceIdName(int id)
	{
		switch (id)
		{
			case Id_GesturesView:
				return "GesturesView";
			case Id_GesturePredictionView:
				return "GesturePredictionView";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		// Once we know we're dealing with the instance property, we access it via
		// the members holding the JS representation and not the Java instance
		GesturesModulePrototype proxy = this;

		// Walk up the prototype chain to this prototype
		while (start != null && !(start instanceof GesturesModulePrototype)) {
			// Stops at the nearest GesturesModulePrototype, so each such prototype keeps its own
			// cache; if none is found the cache on this object is used.
			start = start.getPrototype();
		}
		if (start instanceof GesturesModulePrototype) {
			proxy = (GesturesModulePrototype)start;
		}

		switch (id)
		{
			case Id_GesturePredictionView:
				// The binding is looked up once per prototype and then returned from the cache on
				// later reads.
				if (proxy.API_GesturePredictionView == null) {
					Context cx = Context.getCurrentContext();
					Scriptable scope = RhinoRuntime.getGlobalScope();
					String className = "com.oblalin.gestures.GesturePredictionViewProxy";
					proxy.API_GesturePredictionView = KrollBindings.getProxyBinding(cx, scope, className, GesturePredictionViewProxyPrototype.class);
				}
				return proxy.API_GesturePredictionView;
			case Id_GesturesView:
				if (proxy.API_GesturesView == null) {
					Context cx = Context.getCurrentContext();
					Scriptable scope = RhinoRuntime.getGlobalScope();
					String className = "com.oblalin.gestures.GesturesViewProxy";
					proxy.API_GesturesView = KrollBindings.getProxyBinding(cx, scope, className, GesturesViewProxyPrototype.class);
				}
				return proxy.API_GesturesView;
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// Kept so a non-Proxy value is defined on the object the assignment targeted, not on the
		// prototype found by the walk.
		Scriptable orig = start;

		// Once we know we're dealing with the instance property, we access it via
		// the members holding the JS representation and not the Java instance
		GesturesModulePrototype proxy = this;

		// Walk up the prototype chain to this prototype
		while (start != null && !(start instanceof GesturesModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GesturesModulePrototype) {
			proxy = (GesturesModulePrototype)start;
		}

		switch (id)
		{
			case Id_GesturePredictionView:
				// A Proxy value replaces the cached binding, so later reads return it instead of
				// building one.
				if (value instanceof Proxy) {
					proxy.API_GesturePredictionView = value;
				} else {
					// TODO: Should we be reporting an error here?
					defineProperty(orig, "GesturePredictionView",  value, 0);
				}
				break;
			case Id_GesturesView:
				if (value instanceof Proxy) {
					proxy.API_GesturesView = value;
				} else {
					// TODO: Should we be reporting an error here?
					defineProperty(orig, "GesturesView",  value, 0);
				}
				break;
			default:
				// Any id outside 1 and 2 is rejected here, as in the getter.
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName()
	{
		return CLASS_TAG;
	}
}
