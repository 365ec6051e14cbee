/*
 * Holds the updater's persisted state: configuration, registration, and the apk and www version
 * records. init builds that state once, either from the bundled asset cfg.info when
 * updater.isExists() is false, or from the update.info JSON file in the upgrade directory, which
 * save writes back with the same keys. The nested Ver type parses "vX.Y.Z" strings, and its
 * ordering drives apkIsHasUpdate and wwwIsHasUpdate, which compare each record's current version
 * with the candidate held in tmpVer. Some values go to the updater's SharedPreferences instead of
 * the file, such as committed candidate versions and the "isHasWWW" flag. The getters return null
 * until init has run, so init must come before save and before the update checks.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import android.content.SharedPreferences;
import android.util.Log;

import cn.lanrania.lhspwwwdaliangshansccn.common.FilesUtils;

import java.io.File;

import org.json.JSONObject;

public class UpdateInfo {
	private static final String TAG = "UpdateInfo";

	/**
	 * Parsed three-part version. fromString either sets all three fields or returns null, so the
	 * -1 defaults survive only on an instance made with the bare constructor.
	 */
	public static class Ver implements Comparable<Ver> {
		private int majorNumber = -1;
		private int minorNumber = -1;
		private int buildingNumber = -1;

		/**
		 * Returns null unless the string contains a 'v' and a dot and its first three
		 * dot-separated parts are digits. For example, "V1.2.3" lowercases to "v1.2.3", and the
		 * 'v' becomes a space, giving " 1.2.3". That splits into " 1", "2" and "3", which yields
		 * 1, 2, 3. "v1.2" has only two parts and gives null, and any parts after the third are
		 * ignored.
		 */
		public static Ver fromString(String ver) {
			Ver rv = null;
			if (ver != null && ver.length() > 0) {
				String tmp = ver.toLowerCase();
				if (tmp.contains("v") && tmp.contains(".")) {
					// Every 'v' is replaced, not just a leading one. The space it leaves is
					// removed by trim in isNumeric and again before parseInt.
					tmp = tmp.replace('v', ' ');
					String[] vv = tmp.split("\\.");
					if (vv != null && vv.length >= 3) {
						if (isNumeric(vv[0]) && isNumeric(vv[1]) && isNumeric(vv[2])) {
							rv = new Ver();
							rv.majorNumber = Integer.parseInt(vv[0].trim());
							rv.minorNumber = Integer.parseInt(vv[1].trim());
							rv.buildingNumber = Integer.parseInt(vv[2].trim());
						}
					}
				}
			}
			return rv;
		}

		/**
		 * True only for a non-null, non-empty string whose trimmed characters all pass
		 * Character.isDigit. Null or "" gives false.
		 */
		private static boolean isNumeric(String str) {
			boolean rv = false;
			if (str != null && str.length() > 0) {
				rv = true;
				str = str.trim();
				for (int i = 0; i < str.length(); i++) {
					if (!Character.isDigit(str.charAt(i))) {
						rv = false;
						break;
					}
				}
			}
			return rv;
		}

		// Returns 1 when this version is older than the other one, otherwise -1.
		@Override
		public int compareTo(Ver another) {
			// Major, then minor, then build decides the result, and equal versions fall through to
			// -1. For example, v1.2.3 against v1.3.0 differs at minor, and 2 < 3 gives 1. v2.0.0
			// against v1.9.9 gives -1. A null argument also gives -1.
			if (another != null) {
				if (this.majorNumber != another.getMajorNumber()) {
					return this.majorNumber < another.getMajorNumber() ? 1 : -1;
				}
				if (this.minorNumber != another.getMinorNumber()) {
					return this.minorNumber < another.getMinorNumber() ? 1 : -1;
				}
				if (this.buildingNumber < another.getBuildingNumber()) {
					return 1;
				}
				return -1;
			}
			return -1;
		}

		public int getBuildingNumber() {
			return buildingNumber;
		}

		public int getMajorNumber() {
			return majorNumber;
		}

		public int getMinorNumber() {
			return minorNumber;
		}

		/**
		 * Prints major 1, minor 2, build 3 as "v1.2/3".
		 */
		public String toString() {
			return String.format("v%s.%s/%s", majorNumber, minorNumber, buildingNumber);
		}
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing UpdateInfo. Every field starts
	 * as "" or false rather than null.
	 */
	public abstract class VersionInfo {
		private String version = "";
		private String title = "";
		private String description = "";
		private boolean forceUpgrade = false;
		private String size = "";
		private String urlAddr = "";
		private String tmpVer = "";
		/**
		 * Subclasses use it to reach the SharedPreferences editor when a candidate version is set.
		 */
		protected Updater updater = null;

		public VersionInfo(Updater updater) {
			this.updater = updater;
		}

		public String getDescription() {
			return description;
		}

		public String getSize() {
			return size;
		}

		public String getTitle() {
			return title;
		}

		public String getTmpVer() {
			return tmpVer;
		}

		public String getUrlAddr() {
			return urlAddr;
		}

		public String getVersion() {
			return version;
		}

		public boolean isForceUpgrade() {
			return forceUpgrade;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setForceUpgrade(boolean forceUpgrade) {
			this.forceUpgrade = forceUpgrade;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTmpVer(String tmpVer) {
			this.tmpVer = tmpVer;
		}

		public void setUrlAddr(String urlAddr) {
			this.urlAddr = urlAddr;
		}

		public void setVersion(String version) {
			this.version = version;
		}
	}

	public class WwwVersionInfo extends VersionInfo {

		public WwwVersionInfo(Updater updater) {
			super(updater);
		}

		/**
		 * A non-empty candidate is committed to SharedPreferences under "wwwVer" before it is kept
		 * in memory. init reads that key back as the current www version on an update install.
		 * Null or "" is stored as "" and leaves the preference untouched.
		 */
		@Override
		public void setTmpVer(String tmpVer) {
			if (tmpVer != null && !tmpVer.equals("")) {
				SharedPreferences.Editor editor = updater.getEditor();
				editor.putString("wwwVer", tmpVer);
				editor.commit();
				super.setTmpVer(tmpVer);
			} else {
				super.setTmpVer("");
			}
		}
	}

	public class ApkVersionInfo extends VersionInfo {
		public ApkVersionInfo(Updater updater) {
			super(updater);
		}

		/**
		 * Same rule as the www record, but the preference key is "appVer".
		 */
		@Override
		public void setTmpVer(String tmpVer) {
			if (tmpVer != null && !tmpVer.equals("")) {
				SharedPreferences.Editor editor = updater.getEditor();
				editor.putString("appVer", tmpVer);
				editor.commit();
				super.setTmpVer(tmpVer);
			} else {
				super.setTmpVer("");
			}

		}
	}

	/**
	 * Registration token and counter. They are restored from and written to the "regInfo" object
	 * of update.info, and stay "" and 0 when init loads from cfg.info.
	 */
	public class RegInfo {
		private String token = "";
		private int count = 0;

		public int getCount() {
			return count;
		}

		public String getToken() {
			return token;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}

	/**
	 * Versions and endpoints. The asset branch of init fills them from cfg.info keys, and the
	 * stored branch fills them from the "cfgInfo" object that save writes.
	 */
	public class CfgInfo {
		/**
		 * Fixed value, neither saved nor loaded.
		 */
		public String getType() {
			return "android";
		}

		private String apkVersion = "";
		private String wwwVersion = "";
		private String regUrl = "";
		private String upgradeUrl = "";
		private String splashPictureUpdateUrl = "";
		private String appId = "";
		private String appLogAddress = "";

		public String getApkVersion() {
			return apkVersion;
		}

		public String getAppId() {
			return appId;
		}

		public String getSplashPictureUpdateUrl() {
			return splashPictureUpdateUrl;
		}

		public String getRegUrl() {
			return regUrl;
		}

		public String getUpgradeUrl() {
			return upgradeUrl;
		}

		public String getWwwVersion() {
			return wwwVersion;
		}

		public void setApkVersion(String apkVersion) {
			this.apkVersion = apkVersion;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public void setRegUrl(String regUrl) {
			this.regUrl = regUrl;
		}

		public void setSplashPictureUpdateUrl(String splashPictureUpdateUrl) {
			this.splashPictureUpdateUrl = splashPictureUpdateUrl;
		}

		public void setUpgradeUrl(String upgradeUrl) {
			this.upgradeUrl = upgradeUrl;
		}

		public void setWwwVersion(String wwwVersion) {
			this.wwwVersion = wwwVersion;
		}

		public String getAppLogAddress() {
			return appLogAddress;
		}

		public void setAppLogAddress(String appLogAddress) {
			this.appLogAddress = appLogAddress;
		}

	}

	/**
	 * Supplies SharedPreferences, the editor, the directories and the install state. The version
	 * records share the same instance.
	 */
	private Updater updater = null;
	private CfgInfo cfgInfo = null;
	private RegInfo regInfo = null;
	private VersionInfo apkInfo = null;
	private VersionInfo wwwInfo = null;
	/**
	 * Set only after init completes without an exception, so a failed init can be retried and a
	 * successful one is not repeated.
	 */
	private boolean isInit = false;
	/**
	 * isHas3w() reads the "isHasWWW" preference, not this field.
	 */
	private boolean isHas3w = false;

	public UpdateInfo(Updater updater) {
		this.updater = updater;
	}

	public VersionInfo getApkInfo() {
		return apkInfo;
	}

	public CfgInfo getCfgInfo() {
		return cfgInfo;
	}

	public RegInfo getRegInfo() {
		return regInfo;
	}

	public VersionInfo getWwwInfo() {
		return wwwInfo;
	}

	/**
	 * Exceptions from file access or JSON parsing, such as a missing required key, propagate to
	 * the caller, and isInit stays false.
	 */
	public void init() throws Exception {
		try {
			SharedPreferences sp = updater.getSharedPreferences();
			if (!isInit) {
				// Cleanup runs before the records are built. A first install deletes the whole
				// base directory, and an update install deletes only the upgrade directory.
				if (updater.getInstallState() == Updater.InstallState.FirstInstall) {
					File baseDir = updater.getBaseDir();
					updater.delete(baseDir);
				} else if (updater.getInstallState() == Updater.InstallState.UpdateInstall) {
					File upgradeDir = updater.getUpgradeDir();
					updater.delete(upgradeDir);
				}

				// Fresh objects replace any that were set through the setters earlier.
				regInfo = new RegInfo();
				apkInfo = new ApkVersionInfo(updater);
				wwwInfo = new WwwVersionInfo(updater);
				cfgInfo = new CfgInfo();
				// AppSrcVersion, AppRegAddress and AppUpgradeAddress are required here, and
				// getString throws if one is absent. AppLogAddress, AppSplashPictureUpdateAddress
				// and AppId default to "".
				if (!updater.isExists()) {
					Log.e(TAG, "init");
					String str = FilesUtils.readAssetsFile(updater.getContext(), "cfg.info");
					JSONObject jo = new JSONObject(str);
					String apkVersion = jo.getString("AppSrcVersion");
					apkInfo.setVersion(apkVersion);
					cfgInfo.setApkVersion(apkVersion);

					String wwwVersion;

					// A first install resets the "isHasWWW" preference to false.
					if (updater.getInstallState() == Updater.InstallState.FirstInstall) {
						setHas3w(false);
					}

					// On an update install, the www version comes from the candidate last
					// committed by WwwVersionInfo.setTmpVer. If none was saved, "v0.0.0" parses as
					// 0.0.0, so any valid candidate counts as newer. Otherwise App3wVersion from
					// cfg.info is required.
					if (updater.getInstallState() == Updater.InstallState.UpdateInstall) {
						wwwVersion = sp.getString("wwwVer", "v0.0.0");
					} else {
						wwwVersion = jo.getString("App3wVersion");
					}
					wwwInfo.setVersion(wwwVersion);
					cfgInfo.setWwwVersion(wwwVersion);

					cfgInfo.setRegUrl(jo.getString("AppRegAddress"));
					cfgInfo.setUpgradeUrl(jo.getString("AppUpgradeAddress"));

					String strVal = "";
					if (jo.has("AppLogAddress")) {
						strVal = jo.getString("AppLogAddress");
					}
					cfgInfo.setAppLogAddress(strVal);

					strVal = "";
					if (jo.has("AppSplashPictureUpdateAddress")) {
						strVal = jo.getString("AppSplashPictureUpdateAddress");
					}
					cfgInfo.setSplashPictureUpdateUrl(strVal);

					strVal = "";
					if (jo.has("AppId")) {
						strVal = jo.getString("AppId");
					}
					cfgInfo.setAppId(strVal);

					isHas3w = false;

				} else {
					Log.e(TAG, "uninit");

					// Reads what save wrote. The tmpVer values are not part of the file, so both
					// records keep "" after this branch.
					String strVal = FilesUtils.readFile(updater.getUpgradeDir(), "update.info");

					JSONObject jo = new JSONObject(strVal);
					JSONObject cfgJson = jo.getJSONObject("cfgInfo");
					cfgInfo.setApkVersion(cfgJson.getString("apkVersion"));
					cfgInfo.setWwwVersion(cfgJson.getString("wwwVersion"));
					cfgInfo.setRegUrl(cfgJson.getString("regUrl"));
					cfgInfo.setUpgradeUrl(cfgJson.getString("upgradeUrl"));
					String val = "";
					if (cfgJson.has("splashPictureUpdateUrl")) {
						val = cfgJson.getString("splashPictureUpdateUrl");
					}
					cfgInfo.setSplashPictureUpdateUrl(val);

					val = "";
					if (cfgJson.has("appId")) {
						val = cfgJson.getString("appId");
					}
					cfgInfo.setAppId(val);
					// Unlike splashPictureUpdateUrl and appId, appLogAddress is required in this
					// branch, and its absence throws.
					cfgInfo.setAppLogAddress(cfgJson.getString("appLogAddress"));

					JSONObject regJson = jo.getJSONObject("regInfo");
					regInfo.setToken(regJson.getString("token"));
					regInfo.setCount(regJson.getInt("count"));

					JSONObject apkJson = jo.getJSONObject("apkInfo");
					apkInfo.setDescription(apkJson.getString("description"));
					// save writes it as a boolean
					apkInfo.setForceUpgrade(apkJson.getBoolean("forceUpgrade"));
					apkInfo.setSize(apkJson.getString("size"));
					apkInfo.setTitle(apkJson.getString("title"));
					apkInfo.setUrlAddr(apkJson.getString("urlAddr"));
					apkInfo.setVersion(apkJson.getString("version"));

					JSONObject wwwJson = jo.getJSONObject("wwwInfo");
					wwwInfo.setDescription(wwwJson.getString("description"));
					// Same as the apk block.
					wwwInfo.setForceUpgrade(wwwJson.getBoolean("forceUpgrade"));
					wwwInfo.setSize(wwwJson.getString("size"));
					wwwInfo.setTitle(wwwJson.getString("title"));
					wwwInfo.setUrlAddr(wwwJson.getString("urlAddr"));
					wwwInfo.setVersion(wwwJson.getString("version"));
				}
				isInit = true;

				Log.e(TAG, String.format("wwwVer:%s apkVer:%s", getWwwInfo().getVersion(), apkInfo.getVersion()));
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Backed by SharedPreferences, so the value survives restarts; it defaults to false.
	 */
	public boolean isHas3w() {
		SharedPreferences sp = updater.getSharedPreferences();
		return sp.getBoolean("isHasWWW", false);
	}

	public boolean isInit() {
		return isInit;
	}

	/**
	 * Writes the full state to "update.info" in the upgrade dir; it must be called after init,
	 * since the getters return null before that. forceUpgrade is written as a boolean, and init
	 * reads it back with getBoolean.
	 */
	public void save() throws Exception {
		// Key names must match those read in the stored branch of init, or the next init throws on
		// the missing key.
		try {
			JSONObject jo = new JSONObject();
			JSONObject cfgJson = new JSONObject();
			cfgJson.put("apkVersion", getCfgInfo().getApkVersion());
			cfgJson.put("wwwVersion", getCfgInfo().getWwwVersion());
			cfgJson.put("regUrl", getCfgInfo().getRegUrl());
			cfgJson.put("upgradeUrl", getCfgInfo().getUpgradeUrl());
			cfgJson.put("splashPictureUpdateUrl", getCfgInfo().getSplashPictureUpdateUrl());
			cfgJson.put("appId", getCfgInfo().getAppId());
			cfgJson.put("appLogAddress", getCfgInfo().getAppLogAddress());
			jo.put("cfgInfo", cfgJson);

			JSONObject regJson = new JSONObject();
			regJson.put("token", getRegInfo().getToken());
			regJson.put("count", getRegInfo().getCount());
			jo.put("regInfo", regJson);

			JSONObject apkJson = new JSONObject();
			apkJson.put("description", getApkInfo().getDescription());
			apkJson.put("forceUpgrade", getApkInfo().isForceUpgrade());
			apkJson.put("size", getApkInfo().getSize());
			apkJson.put("title", getApkInfo().getTitle());
			apkJson.put("urlAddr", getApkInfo().getUrlAddr());
			apkJson.put("version", getApkInfo().getVersion());
			jo.put("apkInfo", apkJson);

			JSONObject wwwJson = new JSONObject();
			wwwJson.put("description", getWwwInfo().getDescription());
			wwwJson.put("forceUpgrade", getWwwInfo().isForceUpgrade());
			wwwJson.put("size", getWwwInfo().getSize());
			wwwJson.put("title", getWwwInfo().getTitle());
			wwwJson.put("urlAddr", getWwwInfo().getUrlAddr());
			wwwJson.put("version", getWwwInfo().getVersion());
			jo.put("wwwInfo", wwwJson);

			// Replaces the file's contents. isHasWWW and committed candidate versions are not
			// included, because they live in SharedPreferences.
			FilesUtils.writeFile(updater.getUpgradeDir(), "update.info", jo.toString());

		} catch (Exception e) {
			throw e;
		}
	}

	public void setApkInfo(VersionInfo apkInfo) {
		this.apkInfo = apkInfo;
	}

	public void setCfgInfo(CfgInfo cfgInfo) {
		this.cfgInfo = cfgInfo;
	}

	/**
	 * commit writes the preference synchronously before returning.
	 */
	public void setHas3w(boolean has3w) {
		SharedPreferences.Editor editor = updater.getEditor();
		editor.putBoolean("isHasWWW", has3w);
		editor.commit();
	}

	public void setRegInfo(RegInfo regInfo) {
		this.regInfo = regInfo;
	}

	public void setWwwInfo(VersionInfo wwwInfo) {
		this.wwwInfo = wwwInfo;
	}

	/**
	 * True only when both version and tmpVer parse and the current version is strictly older. For
	 * example, version "v1.2.3" with tmpVer "v1.3.0" gives compareTo 1, so the result is true.
	 * Equal strings give -1, and an empty tmpVer parses to null; both return false. The outer
	 * class may read the record's private fields directly.
	 */
	public boolean apkIsHasUpdate() {
		Ver cVer = Ver.fromString(apkInfo.version);
		Ver tmpVer = Ver.fromString(apkInfo.tmpVer);
		if (cVer != null && tmpVer != null) {
			int c = cVer.compareTo(tmpVer);
			if (c == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same rule, applied to the www record's version and tmpVer.
	 */
	public boolean wwwIsHasUpdate() {
		Ver cVer = Ver.fromString(wwwInfo.version);
		Ver tmpVer = Ver.fromString(wwwInfo.tmpVer);
		if (cVer != null && tmpVer != null) {
			int c = cVer.compareTo(tmpVer);
			if (c == 1) {
				return true;
			}
		}
		return false;
	}
}
