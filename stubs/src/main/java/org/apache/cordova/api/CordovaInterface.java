/* Stand-in for the Cordova 2.x host (not served at this version): what a plug-in asks of its host. */
package org.apache.cordova.api;

import android.app.Activity;

public interface CordovaInterface {
	Activity getActivity();
}
