package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import cn.lanrania.lhspwwwdaliangshansccn.common.FilesUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Keeps two timestamps, one for the package and one for the splash picture, in a JSON file named
 * cfg.info in the updater's base directory. init loads them once, and save writes both back.
 */
public class CfgInfo {
	private static final String TAG = "CfgInfo";
	private Updater updater = null;
	private boolean isInit = false;
	private long pckLastUpdateTime = 0;
	private long splashPictureLastUpdateTime = 0;

	public CfgInfo(Updater u) {
		this.updater = u;
	}

	public long getPckLastUpdateTime() {
		return this.pckLastUpdateTime;
	}

	public long getSplashPictureLastUpdateTime() {
		return this.splashPictureLastUpdateTime;
	}

	/**
	 * On a first install the file is deleted so both times start at 0. On an update install the
	 * splash time is reset to 0 while the package time is kept. A missing or empty file still
	 * marks the object loaded, but a parse error leaves isInit false, so the next call tries
	 * again.
	 */
	public void init() {
		try {
			if (!this.isInit) {
				String jsonString = "";
				File baseDir = this.updater.getBaseDir();
				File file = new File(baseDir, "cfg.info");
				if (updater.getInstallState() == Updater.InstallState.FirstInstall) {
					updater.delete(file);
				}
				if (file.exists()) {
					jsonString = FilesUtils.readFile(this.updater.getBaseDir(),
							"cfg.info");
				}

				if (jsonString == null || jsonString.length() <= 0) {
					this.isInit = true;
				} else {
					// An absent key leaves its field as it was: {"pckLastUpdateTime":5} sets the
					// package time to 5 and does not touch the splash time.
					JSONObject jo = new JSONObject(jsonString);
					if (jo.has("pckLastUpdateTime")) {
						this.pckLastUpdateTime = jo.getLong("pckLastUpdateTime");
					}

					if (jo.has("splashPictureLastUpdateTime")) {
						if (this.updater.getInstallState() == Updater.InstallState.UpdateInstall) {
							this.splashPictureLastUpdateTime = 0;
						}else {
							this.splashPictureLastUpdateTime = jo.getLong("splashPictureLastUpdateTime");
						}
					}
					this.isInit = true;
				}
			}
		} catch (Exception ex) {

		}
	}

	public void save() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("pckLastUpdateTime", this.pckLastUpdateTime);
			jo.put("splashPictureLastUpdateTime",
					this.splashPictureLastUpdateTime);
			String jsonString = jo.toString();
			FilesUtils.writeFile(this.updater.getBaseDir(), "cfg.info",
					jsonString);
		} catch (Exception ex) {

		}
	}

	public void setPckLastUpdateTime(long pckLastUpdateTime) {
		this.pckLastUpdateTime = pckLastUpdateTime;
	}

	public void setSplashPictureLastUpdateTime(long splashPictureLastUpdateTime) {
		this.splashPictureLastUpdateTime = splashPictureLastUpdateTime;
	}
}
