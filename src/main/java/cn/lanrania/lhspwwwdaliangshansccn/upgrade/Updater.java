/*
 * Drives the app's self-update: it works out whether this launch follows a first install, an
 * update install or neither, keeps web files in a private base directory, and asks a server for
 * new apk and web versions. One shared Updater comes from getInstance, and its constructor reads
 * the install state. Init then copies the bundled web assets, registers the device and moves
 * downloaded web files into the work directory. Upgrade first checks the splash picture. Unless an
 * apk or web download is marked incomplete, it then queries the server on a new thread and passes
 * the result to a Handler, whose update call starts an ApkUpdate or a WwwUpdate.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.lanrania.lhspwwwdaliangshansccn.common.CommonUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.FilesUtils;
import cn.lanrania.lhspwwwdaliangshansccn.common.HttpUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class Updater {
	public static final String SHARED_PREFERENCES_NAME = "updater";
	public static final String SHARED_PREFERENCES_IS_HAS_WWW_KEY = "isHasWWW";
	public static final String SHARED_PREFERENCES_APP_WWW_KEY = "wwwVer";
	public static final String SHARED_PREFERENCES_APP_VER_KEY = "appVer";
	public static final String SHARED_PREFERENCES_INSTALL_STATE_KEY = "installState";
	public static final String SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY = "lastUpdateTime";

	/**
	 * Three directories are in play: the bundled assets folder, which is copied only on a first
	 * install; the upgrade directory, where downloads land; and the work directory under the base
	 * directory, which receives both.
	 */
	public static final String ASSETS_3W_DIR_NAME = "www";
	public static final String UPGRADE_3W_FILE_NAME = "3w.zip";
	public static final String UPGRADE_UPDATEINFO_FILE_NAME = "update.info";
	public static final String UPGRADE_SPLASH_PICTURE_FILE_NAME = "splash.png";
	public static final String UPGRADE_DIR_NAME = "upgrade";
	public static final String UPGRADE_3W_DIR_NAME = "www";
	public static final String UPGRADE_3W_APP_DIR_NAME = "app";
	public static final String UPGRADE_APK_FILE_NAME = "kclient.apk";
	public static final String UPGRADE_3w_APP_INDEX_FILE_NAME = "index.html";
	public static final String UPGRADE_FLAG_FILE_NAME = "flag.info";

	public static final String WORK_DIR_NAME = "www";
	public static final String WORK_APP_DIR_NAME = "app";
	public static final String WORK_APP_INDEX_FILE_NAME = "index.html";
	public static final String WORK_APP_CFG_FILE_NAME = "cfg.info";

	/**
	 * Created lazily by getInstance and kept for the life of the process, so installState is
	 * computed only once per process.
	 */
	private static Updater instance = null;

	private UpdateInfo updateInfo = null;
	private CfgInfo cfgInfo = null;
	private Handler handler = null;
	private Context context = null;

	/**
	 * Pending apk version: roll() copies it into the apk info, saves it and resets it to empty. An
	 * empty or null value makes roll() do nothing.
	 */
	public String tmpVer = "";

	public enum InstallState {
		FirstInstall, UpdateInstall, Unknown, Normal
	};

	private InstallState installState = null;

	/**
	 * Both flags start true. Upgrade refuses to start a new check while either flag is false. The
	 * accessors are synchronized so that a value written on one thread is seen by another.
	 */
	private boolean apkIsComplete = true;
	private boolean wwwIsComplete = true;

	synchronized public boolean isApkIsComplete() {
		return apkIsComplete;
	}

	synchronized public void setApkIsComplete(boolean apkIsComplete) {
		this.apkIsComplete = apkIsComplete;
	}

	synchronized public boolean isWwwIsComplete() {
		return wwwIsComplete;
	}

	synchronized public void setWwwIsComplete(boolean wwwIsComplete) {
		this.wwwIsComplete = wwwIsComplete;
	}

	/**
	 * Both values are read only by rollApkVersion to decide whether the downloaded apk is now the
	 * installed one.
	 */
	private PackageInfo updateApkFilePackageInfo = null;
	private PackageInfo updateApkPackageInfo = null;

	public PackageInfo getUpdateApkFilePackageInfo() {
		return updateApkFilePackageInfo;
	}

	public void setUpdateApkFilePackageInfo(PackageInfo updateApkFilePackageInfo) {
		this.updateApkFilePackageInfo = updateApkFilePackageInfo;
	}

	public PackageInfo getUpdateApkPackageInfo() {
		return updateApkPackageInfo;
	}

	public void setUpdateApkPackageInfo(PackageInfo updateApkPackageInfo) {
		this.updateApkPackageInfo = updateApkPackageInfo;
	}

	/**
	 * Returns null when no splash file has been downloaded. Drawable.createFromPath also returns
	 * null if the file cannot be decoded, so callers must handle null in both cases.
	 */
	public static Drawable getSplashPicture(Context context) {
		File splashPictureFile = new File(Updater.getUpgradeDir(context),
				UPGRADE_SPLASH_PICTURE_FILE_NAME);

		if (splashPictureFile.exists() == false)
			return null;
		
		return BitmapDrawable.createFromPath(splashPictureFile.toString());
	}

	public static final String TAG = "Updater";

	private Updater(Context context) {
		this.context = context;

		updateInfo = new UpdateInfo(this);
		cfgInfo = new CfgInfo(this);

		// Handler(Callback) binds to the Looper of the constructing thread, so the constructor
		// must run on a thread that has one. Messages posted from the worker thread in MyRunnable
		// are then handled there. Message 0 carries a Boolean for update; message 1 carries toast
		// text.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					boolean notNewVerIsTip = (Boolean) msg.obj;
					update(notNewVerIsTip);
					break;

				case 1:
					String infoTxt = (String) msg.obj;
					msg(infoTxt);
					break;
				default:
					break;
				}
				return false;
			}
		});

		// Must come after the fields above, because initInstallState reads context and writes
		// shared preferences.
		installState = initInstallState();
	}

	/**
	 * Later calls reuse the existing instance and only replace its context. The install state and
	 * the loaded info objects are not rebuilt.
	 */
	public static Updater getInstance(Context context) {
		if (instance == null)
			instance = new Updater(context);
		
		instance.context = context;
		
		return instance;
	}

	private Updater getUpdater() {
		return this;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Removes every dot from the package name, so a.b.c becomes abc. The result names a private
	 * directory obtained from Context.getDir, and it is created if it is missing.
	 */
	public File getBaseDir() {

		String tempPkgName = "";
		String pkgName = context.getPackageName();

		for (int i = 0; i < pkgName.length(); ++i) {
			if (pkgName.charAt(i) != '.') {
				tempPkgName += pkgName.charAt(i);
			}
		}

		// the app's own storage: other apps must not change the pages and packages it loads
		File dir = context.getDir(tempPkgName, Context.MODE_PRIVATE);

		if (dir.exists() == false) {
			dir.mkdirs();
		}

		return dir;
	}

	/**
	 * Same path as the instance version, for static callers that have only a Context, such as
	 * getUpgradeDir(Context) and getSplashPicture.
	 */
	public static File getBaseDir(Context context) {

		String tempPkgName = "";
		String pkgName = context.getPackageName();

		for (int i = 0; i < pkgName.length(); ++i) {
			if (pkgName.charAt(i) != '.') {
				tempPkgName += pkgName.charAt(i);
			}
		}

		// the app's own storage: other apps must not change the pages and packages it loads
		File dir = context.getDir(tempPkgName, Context.MODE_PRIVATE);

		if (dir.exists() == false) {
			dir.mkdirs();
		}

		return dir;
	}

	/**
	 * Downloads and update.info live here. Calling it creates the directory as a side effect.
	 */
	public File getUpgradeDir() {
		File dir = new File(getBaseDir(), UPGRADE_DIR_NAME);

		if (dir.exists() == false) {
			dir.mkdirs();
		}

		return dir;
	}

	public static File getUpgradeDir(Context context) {
		File dir = new File(Updater.getBaseDir(context), UPGRADE_DIR_NAME);

		if (dir.exists() == false) {
			dir.mkdirs();
		}

		return dir;
	}

	public UpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	public CfgInfo getCfgInfo() {
		return cfgInfo;
	}

	public InstallState getInstallState() {
		return installState;
	}

	/**
	 * Compares the package times with the time stored in preferences. If firstInstallTime equals
	 * lastUpdateTime and nothing is stored (-1), the state is FirstInstall. If the stored time is
	 * older, the state is UpdateInstall; for example, stored 100 against package 200 gives
	 * UpdateInstall and stores 200. The next launch then sees 200 against 200 and gives Normal.
	 * Any exception yields Unknown, and Init then does nothing beyond the web-file move.
	 */
	private InstallState initInstallState() {
		InstallState installState = InstallState.Unknown;

		try {
			// The same editor collects the time and the state so that a single commit writes both.
			Editor editor = getEditor();
			SharedPreferences sp = getSharedPreferences();
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			long lastUpdateTime = sp.getLong(
					SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY, -1);

			if (pi.firstInstallTime == pi.lastUpdateTime
					&& lastUpdateTime == -1) {
				installState = InstallState.FirstInstall;

				editor.putLong(SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY,
						pi.lastUpdateTime);
				editor.putString(SHARED_PREFERENCES_INSTALL_STATE_KEY,
						String.format("%s", installState));
				editor.commit();

				Log.e(Updater.TAG,
						String.format(
								"firstInstallTime:%s \tlastUpdateTime:%s \tInstallState:%s \tlastUpdateTime1:%s \tInstallState1:%s"
										+ "\twwwVer:%s\tapkVer:%s",
								pi.firstInstallTime, pi.lastUpdateTime,
								installState, sp.getLong(
										SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY,
										-1), sp.getString(
										SHARED_PREFERENCES_INSTALL_STATE_KEY,
										"none"), sp.getString(
										SHARED_PREFERENCES_APP_WWW_KEY, "none"), sp
										.getString(SHARED_PREFERENCES_APP_VER_KEY,
												"none")));
			} else if (lastUpdateTime < pi.lastUpdateTime) {
				installState = InstallState.UpdateInstall;

				editor.putLong(SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY,
						pi.lastUpdateTime);
				editor.putString(SHARED_PREFERENCES_INSTALL_STATE_KEY,
						String.format("%s", installState));
				editor.commit();

				Log.e(Updater.TAG,
						String.format(
								"firstInstallTime:%s \tlastUpdateTime:%s \tInstallState:%s \tlastUpdateTime1:%s \tInstallState1:%s"
										+ "\twwwVer:%s\tapkVer:%s",
								pi.firstInstallTime, pi.lastUpdateTime,
								installState, sp.getLong(
										SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY,
										-1), sp.getString(
										SHARED_PREFERENCES_INSTALL_STATE_KEY,
										"none"), sp.getString(
										SHARED_PREFERENCES_APP_WWW_KEY, "none"), sp
										.getString(SHARED_PREFERENCES_APP_VER_KEY,
												"none")));
			} else {
				// The time is not rewritten here because it already matches the package.
				installState = InstallState.Normal;

				editor.putString(SHARED_PREFERENCES_INSTALL_STATE_KEY,
						String.format("%s", installState));
				editor.commit();

				Log.e(Updater.TAG,
						String.format(
								"firstInstallTime:%s \tlastUpdateTime:%s \tInstallState:%s \tlastUpdateTime1:%s \tInstallState1:%s"
										+ "\twwwVer:%s\tapkVer:%s",
								pi.firstInstallTime, pi.lastUpdateTime,
								installState, sp.getLong(
										SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY,
										-1), sp.getString(
										SHARED_PREFERENCES_INSTALL_STATE_KEY,
										"none"), sp.getString(
										SHARED_PREFERENCES_APP_WWW_KEY, "none"), sp
										.getString(SHARED_PREFERENCES_APP_VER_KEY,
												"none")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			installState = InstallState.Unknown;
		}

		return installState;
	}

	/**
	 * Each call opens a new Editor through getEditor, so edits must be committed on the editor
	 * they were made with.
	 */
	public SharedPreferences getSharedPreferences() {
		return context.getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	public Editor getEditor() {
		return getSharedPreferences().edit();
	}

	/**
	 * Order matters: the bundled files are copied before registration. Any exception, including a
	 * failed copy, is swallowed and skips every later step in this call.
	 */
	public void Init() {
		try {
			if ((installState == InstallState.FirstInstall || installState == InstallState.UpdateInstall)) {

				if (installState == InstallState.FirstInstall) {
					copyBundledWww();
				}
				// register this device
				regClientInfo();
			}

			// move downloaded web files into the work directory
			if (updateInfo.isHas3w()) {
				// Runs on every start while update info reports downloaded web files. The flag is
				// cleared only after the copy returns, so a failed copy is retried on the next
				// start.
				File updateDir = new File(getUpgradeDir(),
						UPGRADE_3W_DIR_NAME);
				File workDir = new File(getBaseDir(), WORK_DIR_NAME);
				FilesUtils.copyFiles(updateDir, workDir);
				updateInfo.setHas3w(false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the worker thread started by Upgrade. A failed or empty server reply posts nothing,
	 * so update is not called and no tip is shown.
	 */
	private class MyRunnable implements Runnable {

		private boolean notNewVerIsTip = false;

		public MyRunnable(boolean notNewVerIsTip) {
			this.notNewVerIsTip = notNewVerIsTip;
		}

		@Override
		public void run() {

			if (getRemoteUpdateInfo()) {
				Message msg = new Message();
				msg.obj = notNewVerIsTip;
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}
	}

	// copy the bundled web files into the work directory
	private void copyBundledWww() throws Exception {
		try {
			File ui = new File(getBaseDir().toString() + File.separator
					+ WORK_DIR_NAME);
			FilesUtils.copyAssetsFiles(context, ASSETS_3W_DIR_NAME,
					ui.toString());
		} catch (Exception e) {
			// not copied: the next start is a first install again
			getEditor().remove(SHARED_PREFERENCES_LAST_UPDATE_TIME_KEY).commit();
			throw e;
		}
	}

	// register this device with the server
	private void regClientInfo() throws Exception {
		try {
			String regUrl = updateInfo.getCfgInfo().getRegUrl();

			if (regUrl == null || regUrl.length() <= 0) {
				return;
			}

			HardwareInfo info = new HardwareInfo();

			JSONObject postData = new JSONObject();
			postData.put("key", info.getUniqueIdentification());
			postData.put("os", info.getAndroidVersion());
			postData.put("resolution", info.getResolution());
			postData.put("brand", info.getName());
			postData.put("cpu", info.getCpuModel());
			postData.put("memory", info.getMemory());
			postData.put("hardware", info.getOther());

			JSONObject param = new JSONObject();
			param.put("postData", postData);

			String result = HttpUtils.post(regUrl, param.toString());
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = jsonObject.getJSONObject("root");

			if (jsonObject.getString("state").equals("success")) {
				jsonObject = jsonObject.getJSONObject("message");
				String sncode = jsonObject.getString("sncode");
				int count = jsonObject.getInt("count");

				updateInfo.getRegInfo().setToken(sncode);
				updateInfo.getRegInfo().setCount(count);
				updateInfo.save();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The token, the configured type and the current apk and web versions go to the server as
	 * query parameters.
	 */
	private static final String UPGRADE_QUERY_FORMAT = "appkey=%s&apptype=%s&appver=%s&dataver=%s";

	private boolean getRemoteUpdateInfo() {
		boolean success = true;

		try {
			String updateUrl = updateInfo.getCfgInfo().getUpgradeUrl();

			if (updateUrl == null || updateUrl.length() <= 0) {
				success = false;
				return success;
			}

			String query = String.format(UPGRADE_QUERY_FORMAT, updateInfo.getRegInfo().getToken(),
					updateInfo.getCfgInfo().getType(), updateInfo.getApkInfo()
							.getVersion(), updateInfo.getWwwInfo()
							.getVersion());

			// The query is joined with "&" when the configured URL already contains "?", and with
			// "?" otherwise.
			String url = String.format(
					"%s%s%s",
					updateUrl,
					updateUrl.contains("?") == true ? "&" : "?", 
					query);
				

			String result = HttpUtils.get(url);

			if (result == null || result.length() <= 0) {
				success = false;
				return success;
			}

			// Both pending versions are cleared before parsing, so an empty "app" or "data" object
			// leaves no stale pending version. If "version", "app" or "data" is missing,
			// getJSONObject throws, false is returned and save is skipped.
			updateInfo.getApkInfo().setTmpVer("");
			updateInfo.getWwwInfo().setTmpVer("");

			JSONObject json = new JSONObject(result);

			JSONObject appJson = null;
			JSONObject wwwJson = null;

			appJson = json.getJSONObject("version").getJSONObject("app");
			if (appJson.length() > 0) {
				String appVersion = appJson.getString("appver");
				updateInfo.getApkInfo().setTmpVer(appVersion);

				String appDescription = appJson.getString("description");
				updateInfo.getApkInfo().setDescription(appDescription);

				// A share value of 1 means an optional update; any other value, for example 0,
				// sets forceUpgrade to true.
				int appIsForce = appJson.getInt("share");
				updateInfo.getApkInfo().setForceUpgrade(
						appIsForce == 1 ? false : true);

				String appSize = appJson.getString("size");
				updateInfo.getApkInfo().setSize(appSize);

				String appUrl = appJson.getString("enclosure");
				updateInfo.getApkInfo().setUrlAddr(appUrl);
			}

			wwwJson = json.getJSONObject("version").getJSONObject("data");
			if (wwwJson.length() > 0) {
				String wwwVersion = wwwJson.getString("dataver");
				updateInfo.getWwwInfo().setTmpVer(wwwVersion);

				String wwwTitle = wwwJson.getString("title");
				updateInfo.getWwwInfo().setTitle(wwwTitle);

				String wwwDescription = wwwJson.getString("description");
				updateInfo.getWwwInfo().setDescription(wwwDescription);

				int wwwIsForce = wwwJson.getInt("share");
				updateInfo.getWwwInfo().setForceUpgrade(
						wwwIsForce == 1 ? false : true);

				String wwwSize = wwwJson.getString("size");
				updateInfo.getWwwInfo().setSize(wwwSize);

				String wwwUrl = wwwJson.getString("enclosure");
				updateInfo.getWwwInfo().setUrlAddr(wwwUrl);
			}

			updateInfo.save();
		} catch (Exception e) {
			success = false;
		}
		return success;
	}

	/**
	 * Runs on the Handler's thread. If an apk update exists it runs first, and the web update runs
	 * only when the user cancels the apk update. With no update, a pending downloaded web copy
	 * brings up the "restart the app" toast. Otherwise the "already the latest version" toast
	 * appears only when notNewVerIsTip is true.
	 */
	private void update(boolean notNewVerIsTip) {
		try {
			if (updateInfo.isInit() == true) {
				if (updateInfo.wwwIsHasUpdate() == true
						|| updateInfo.apkIsHasUpdate() == true) {

					if (updateInfo.apkIsHasUpdate() == true) {
						ApkUpdate apk = new ApkUpdate(this,
								new Update.Callback() {

									@Override
									public void onConfirm() {

									}

									@Override
									public void onCancel() {
										if (getUpdater().getUpdateInfo()
												.wwwIsHasUpdate() == true) {
											WwwUpdate www = new WwwUpdate(
													getUpdater(), null);
											www.Upgrade();
										}
									}
								});

						apk.Upgrade();
					} else if (updateInfo.wwwIsHasUpdate() == true) {
						WwwUpdate www = new WwwUpdate(this, null);

						www.Upgrade();
					}
				} else if (updateInfo.isHas3w() == true) {
					CommonUtils.showShortToast(context, "应用已更新，请重新启动应用");
				} else {
					if (notNewVerIsTip) {
						CommonUtils
								.showShortToast(context, "当前已经是最新版本");
					}
				}
			}
		} catch (Exception e) {

		}
	}

	private void roll() {
		if (tmpVer != null && !tmpVer.equals("")) {
			updateInfo.getApkInfo().setVersion(tmpVer);
			tmpVer = "";
			try {
				updateInfo.save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decides whether the downloaded apk is now the installed one. If the apk file's package name
	 * equals this app's package name, the version rolls at once. If it names a package that is not
	 * installed, the version also rolls. If the installed package was never updated and no apk
	 * package info was recorded, nothing happens. Otherwise the version rolls only when the
	 * recorded lastUpdateTime equals the installed one. A missing name becomes empty so that
	 * equals() is safe.
	 */
	public void rollApkVersion() {
		try {
			String curProgramPkgName = getContext().getPackageName();
			String apkFileProgramPkgName = updateApkFilePackageInfo == null ? null
					: updateApkFilePackageInfo.packageName;

			apkFileProgramPkgName = (apkFileProgramPkgName == null || apkFileProgramPkgName
					.length() <= 0) ? "" : apkFileProgramPkgName;

			if (!curProgramPkgName.equals(apkFileProgramPkgName)) {

				PackageInfo curProgramPackageInfo = CommonUtils
						.getPackageInfo(context, apkFileProgramPkgName);

				if (curProgramPackageInfo == null) {
					roll();
				} else if (updateApkPackageInfo == null
						&& curProgramPackageInfo.lastUpdateTime == curProgramPackageInfo.firstInstallTime) {

				} else {
					if (updateApkPackageInfo != null
							&& updateApkPackageInfo.lastUpdateTime == curProgramPackageInfo.lastUpdateTime) {
						roll();
					}
				}
			} else {
				roll();
			}
		} catch (Exception e) {
		}
	}

	private void msg(String text) {
		CommonUtils.showShortToast(context, text);
	}

	public boolean isExists() {
		File file = new File(getUpgradeDir(), UPGRADE_UPDATEINFO_FILE_NAME);
		return file.exists();
	}

	/**
	 * Update info is loaded before configuration info, and any failure is passed to the caller.
	 */
	public void InitConf() throws Exception {
		try {
			updateInfo.init();
			cfgInfo.init();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The splash check runs first, on the calling thread and before the busy checks, so it runs
	 * even while a download is marked incomplete. In that case only the "upgrade in progress"
	 * toast is queued and no server query starts.
	 */
	public void Upgrade(boolean notNewVerIsTip) {

		getSplashPicture();
		
		Message message = new Message();
		message.obj = "升级进行中...";
		message.what = 1;

		if (isApkIsComplete() == false) {
			handler.sendMessage(message);
			return;
		}

		if (isWwwIsComplete() == false) {
			handler.sendMessage(message);
			return;
		}

		new Thread(new MyRunnable(notNewVerIsTip)).start();
	}

	/**
	 * Proceeds only on status 0 with both "enabled" and "change" present. It downloads when
	 * enabled is 1 and either no time is stored (a negative value) or change is newer. For
	 * example, stored 5 and change 7 downloads; change 5 is skipped. Only the first entry of type
	 * "xhdpp" is used, and if that entry has no "file", nothing is downloaded.
	 */
	private void getSplashPicture() {
		try {
			String splashPictureUpdateUrl = updateInfo.getCfgInfo()
					.getSplashPictureUpdateUrl();

			if (splashPictureUpdateUrl == null
					|| splashPictureUpdateUrl.length() <= 0) {
				return;
			}

			String result = HttpUtils.get(splashPictureUpdateUrl);

			if (result == null || result.length() <= 0) {
				throw new Exception("");
			}

			JSONObject json = new JSONObject(result);

			JSONObject dataJson = null;

			if (!(json.has("status") == true && json.getInt("status") == 0 && json
					.has("data") == true))
				return;

			dataJson = json.getJSONObject("data");

			if (!(dataJson.has("enabled") == true && dataJson
					.has("change") == true))
				return;

			int enabled = dataJson.getInt("enabled");
			long change = dataJson.getInt("change");

			if (enabled == 1
					&& (cfgInfo.getSplashPictureLastUpdateTime() < 0 || change > cfgInfo
							.getSplashPictureLastUpdateTime())
					&& dataJson.has("files") == true) {

				JSONObject filesJson = dataJson.getJSONObject("files");

				if (filesJson.has("android_images") == false)
					return;

				JSONArray filesArray = filesJson.getJSONArray("android_images");

				if (filesArray == null || filesArray.length() <= 0) {
					return;
				}

				String splashPictureFileName = "";

				for (int i = 0; i < filesArray.length(); ++i) {

					JSONObject fileJson = filesArray.getJSONObject(i);

					if (fileJson.has("type") == true
							&& fileJson.getString("type").equalsIgnoreCase(
									"xhdpp") == true) {
						if (fileJson.has("file") == true)
							splashPictureFileName = fileJson.getString("file");

						break;
					}
				}

				if (splashPictureFileName == null
						|| splashPictureFileName.length() <= 0)
					return;

				new SplashPictureUpdate(this, null, splashPictureFileName,
						change).Upgrade();
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Deletes depth first: children are removed before their directory, because a directory that
	 * is not empty cannot be deleted. If listFiles returns null, only the directory itself is
	 * tried.
	 */
	public void delete(File file) {
		Log.e(Updater.TAG, String.format("del:%s", file.toString()));
		if (file.isFile() == true) {
			file.delete();
			return;
		}
		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (File childFile : childFiles) {
				delete(childFile);
			}
			file.delete();
		}
	}
}
