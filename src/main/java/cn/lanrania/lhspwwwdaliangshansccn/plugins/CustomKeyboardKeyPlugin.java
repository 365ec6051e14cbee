/*
 * Handles "customKeyboard" by adding a single-line EditText to the activity's content and focusing
 * it, so the soft keyboard opens with an action key chosen by the first argument. When that key is
 * used, the listener reports the action id, or the key event text, through the callback. execute
 * copies every argument into a list, but only the first one affects the keyboard.
 */
package cn.lanrania.lhspwwwdaliangshansccn.plugins;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomKeyboardKeyPlugin extends CordovaPlugin {

	private void customKeyboard(Context context, ArrayList<String> operations, final CallbackContext callbackContext) {
		try {
			// execute already ensures at least one argument, so this branch only matters for
			// direct calls with an empty or null list.
			if (operations == null || operations.size() < 1) {
				callbackContext.error("参数错误");
			} else {
				final EditText edittext = new EditText(context);
				edittext.setImeOptions(getEditorInfo(operations.get(0)));
				edittext.setSingleLine(true);
				edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// an IME action comes without a key event
						callbackContext.success(event == null ? String.valueOf(actionId) : event.toString());
						// Returning false leaves the default handling of the editor action in
						// place.
						return false;
					}
				});
				((Activity) context).addContentView(edittext, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Focusing the new field is what brings up the keyboard for it.
				edittext.requestFocus();
			}
		} catch (Exception e) {
			callbackContext.error(e.getMessage());
		}
	}

	private Activity getActivity() {
		return cordova.getActivity();
	}

	/**
	 * Only "actionSearch" maps to IME_ACTION_SEARCH; null, empty or any other value, for example
	 * "actionDone", gives IME_NULL.
	 */
	private int getEditorInfo(String str) {
		int editorInfo = EditorInfo.IME_NULL;
		if (str != null && !str.equals("") && str.equals("actionSearch")) {
			editorInfo = EditorInfo.IME_ACTION_SEARCH;
		}
		return editorInfo;
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
		boolean isValidAction = false;
		if (action.equals("customKeyboard")) {
			// An empty or null argument array returns false, so the call is treated as unhandled
			// and gets no callback.
			if (args != null && args.length() >= 1) {
				ArrayList<String> list = new ArrayList<String>();
				for (int i = 0; i < args.length(); i++) {
					list.add(args.getString(i));
				}
				customKeyboard(getActivity(), list, callbackContext);
				isValidAction = true;
			}
		}
		return isValidAction;
	}

	public CustomKeyboardKeyPlugin() {
		super();
	}

}
