// Stand-in for the host runtime's older name of org.appcelerator.kroll.common.TiConfig.
package org.appcelerator.titanium.util;

public class TiConfig extends org.appcelerator.kroll.common.TiConfig {
}
