/*
 * Rhino prototype that exposes GesturePredictionViewProxy to script, adding only a constructor on
 * top of the Titanium view prototype. The first instance of exactly this class becomes a shared
 * static prototype and is registered with the generated bindings. getPrototype chains the shared
 * one to the view prototype and chains any other instance to the shared one. Names are mapped to
 * ids by findPrototypeId, installed by initPrototypeId and run by execIdCall, while createProxy
 * builds the Java proxy behind each script object.
 */
package com.oblalin.gestures;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class GesturePredictionViewProxyPrototype extends TiViewProxyPrototype
{
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "GesturePredictionViewProxyPrototype";

	private static final String CLASS_TAG = "GesturePredictionViewProxy";

	/**
	 * Set by the first exact-class constructor call and cleared by dispose, so getProxyPrototype
	 * returns null before that call or after dispose.
	 */
	private static GesturePredictionViewProxyPrototype gesturePredictionViewProxyPrototype;

	public static GesturePredictionViewProxyPrototype getProxyPrototype() {
		return gesturePredictionViewProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Do cleanup here
		gesturePredictionViewProxyPrototype = null;
	}

	// constant: PROTOTYPE_ID
	private static final int Id_constructor = 1;

	public static final int MAX_PROTOTYPE_ID = Id_constructor;
	public static final int MAX_INSTANCE_ID = -1;

	public GesturePredictionViewProxyPrototype() {
		// Subclass instances and later instances neither replace nor re-register the shared
		// prototype.
		if (gesturePredictionViewProxyPrototype == null && this.getClass().equals(GesturePredictionViewProxyPrototype.class)) {
			//
			// Only do this IF we're creating the first instance of
			// 'GesturePredictionViewProxyPrototype'
			//
			gesturePredictionViewProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}

	// Gracefully fallthru to extended prototypes
	public Scriptable getPrototype() {
		if (this == gesturePredictionViewProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return gesturePredictionViewProxyPrototype;
		}
	}

	protected Class<? extends Proxy> getParent()
	{
		return TiViewProxyPrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] createArguments) {
		return KrollProxy.createProxy(GesturePredictionViewProxy.class, getRhinoObject(), createArguments, creationUrl);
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
		// Dispatches on length first, then confirms the exact text: "isPrototype" also has 11
		// characters but fails the equals check and maps to 0, as does any name of another length.
		switch (prototypeString.length())
		{
			case 11:
				s = "constructor";
				id = Id_constructor; break;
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
		}
		// Only reached for a tagged function whose id is not Id_constructor.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	public String getClassName()
	{
		return CLASS_TAG;
	}
}
