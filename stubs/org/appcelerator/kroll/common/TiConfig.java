// Stand-in for the host runtime's TiConfig: this stand-in runs with debug logging on.
package org.appcelerator.kroll.common;

public class TiConfig {
	public static final boolean LOGD = true;
}
