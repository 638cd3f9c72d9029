// Stand-in for the host runtime's older name of org.appcelerator.kroll.common.Log.
package org.appcelerator.titanium.util;

public class Log extends org.appcelerator.kroll.common.Log {
}
