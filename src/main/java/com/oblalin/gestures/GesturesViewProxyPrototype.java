/*
 * Rhino prototype exposing GesturesViewProxy to script with a constructor as its only own
 * function, falling back to the Titanium view prototype for everything else. The first instance
 * whose class is exactly this one is stored statically and registered with the generated bindings.
 * getPrototype links that instance to the view prototype and links any other instance to it.
 * createProxy backs each script object with a GesturesViewProxy, and findPrototypeId,
 * initPrototypeId and execIdCall resolve, install and run the constructor.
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

public class GesturesViewProxyPrototype extends TiViewProxyPrototype
{
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "GesturesViewProxyPrototype";

	private static final String CLASS_TAG = "GesturesViewProxy";

	/**
	 * Null until the first exact-class constructor runs and again after dispose, so
	 * getProxyPrototype can return null.
	 */
	private static GesturesViewProxyPrototype gesturesViewProxyPrototype;

	public static GesturesViewProxyPrototype getProxyPrototype() {
		return gesturesViewProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Do cleanup here
		gesturesViewProxyPrototype = null;
	}

	// constant: PROTOTYPE_ID
	private static final int Id_constructor = 1;

	public static final int MAX_PROTOTYPE_ID = Id_constructor;
	public static final int MAX_INSTANCE_ID = -1;

	public GesturesViewProxyPrototype() {
		if (gesturesViewProxyPrototype == null && this.getClass().equals(GesturesViewProxyPrototype.class)) {
			//
			// Only do this IF we're creating the first instance of
			// 'GesturesViewProxyPrototype'
			//
			gesturesViewProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}

	// Gracefully fallthru to extended prototypes
	public Scriptable getPrototype() {
		if (this == gesturesViewProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return gesturesViewProxyPrototype;
		}
	}

	protected Class<? extends Proxy> getParent()
	{
		return TiViewProxyPrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] createArguments) {
		return KrollProxy.createProxy(GesturesViewProxy.class, getRhinoObject(), createArguments, creationUrl);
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
		switch (prototypeString.length())
		{
			case 11:
				s = "constructor";
				id = Id_constructor; break;
		}

		// A name of length 11 that is not "constructor", such as "isPrototype", fails here and
		// yields 0; names of other lengths leave s null and also yield 0.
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
			// Functions without this tag belong to an ancestor prototype and are handled there.
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		int id = f.methodId();
		switch (id)
		{
			case Id_constructor:
				return jsConstructor(scope, args);
		}
		// Reached only for a tagged function with an id other than Id_constructor.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	public String getClassName()
	{
		return CLASS_TAG;
	}
}
