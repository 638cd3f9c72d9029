/*
 * Module bootstrap entry that delegates to a native method, which must come from a loaded native
 * library.
 */
package com.oblalin.gestures;

import org.appcelerator.kroll.KrollExternalModule;

public class GesturesBootstrap implements KrollExternalModule
{
	public GesturesBootstrap() 
	{
	}
	
	public void bootstrap() {
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
