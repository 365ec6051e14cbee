/*
 * Robolectric tests of the update flow against the local backend, which answers from whatever each
 * test puts in the served folder. A test places packages there, starts the activity, calls
 * Upgrade.update through the bridge and taps the dialogs. It uses waitFor to wait on the looper
 * and background work. It then checks downloaded files, installer intents, toasts and the versions
 * Updater keeps. The last tests cover version parsing and what UpdateInfo keeps over restarts.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrania.lhspwwwdaliangshansccn.upgrade.UpdateInfo;
import cn.lanrania.lhspwwwdaliangshansccn.upgrade.Updater;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpgradeTest extends AppTestBase {

	/**
	 * The backend lists this folder for /upgrade and serves its files under /files/, so a file
	 * written here is offered to the app at once.
	 */
	private void serve(String name, String text) throws Exception {
		Files.write(new File(served, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The zip name carries the version the backend compares. Its single entry app/index.html is
	 * what ends up at www/app/index.html once unpacked.
	 */
	private void serveWww(String version, String page) throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "www-" + version + ".zip")));
		zip.putNextEntry(new ZipEntry("app/index.html"));
		zip.write(page.getBytes(StandardCharsets.UTF_8));
		zip.close();
	}

	private Updater updater() {
		return Updater.getInstance(activity);
	}

	/** Upgrade.update from the page, up to the prompt dialog. */
	private AlertDialog prompt() throws Exception {
		// Remembering the last dialog makes the wait end only on a new one, not on a dialog from
		// an earlier step.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// nanoTime gives each call its own callback id.
		exec("Upgrade", "update", "u" + System.nanoTime(), "[]");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != before;
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
	}

	private static int visibility(AlertDialog dialog, int id) {
		return dialog.getWindow().findViewById(id).getVisibility();
	}

	@Test
	public void nothingNewerIsToldToThePage() throws Exception {
		start();
		exec("Upgrade", "update", "u1", "[]");
		// With nothing served the backend answers {} for both packages. The call ends with status
		// 9 and the payload "true", and a toast follows.
		assertTrue(result("u1").startsWith("javascript:cordova.callbackFromNative('u1',false,9,[\"true\"]"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void aNewerApkIsPromptedDownloadedInstalledAndRolledBackWhenNotInstalled() throws Exception {
		// The text is exactly 40 bytes, which the download is checked against below.
		serve("kclient-v1.0.1.apk", "not really an apk, but 40 bytes of it...");
		// The backend splits at the first newline and trims: the empty first line leaves no title,
		// so the default title shows, and the rest becomes the description.
		serve("kclient-v1.0.1.apk.txt", "\n修复了问题");
		start();
		final AlertDialog dialog = prompt();
		assertEquals(activity.getString(R.string.updater_update_alert_dialog_default_title), text(dialog, R.id.labTitle));
		assertEquals("修复了问题", text(dialog, R.id.labInfo));
		// Without a .force file the package is not forced, so the Later/Ok row shows and the force
		// button does not.
		assertEquals(View.VISIBLE, visibility(dialog, R.id.notForce));
		assertEquals(View.GONE, visibility(dialog, R.id.btnForce));

		// Ok downloads the package and then starts the installer for a result; the loop below
		// polls until that start appears.
		dialog.getWindow().findViewById(R.id.btnOk).performClick();
		final ShadowActivity shadow = shadowOf(activity);
		final ShadowActivity.IntentForResult[] install = new ShadowActivity.IntentForResult[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				install[0] = shadow.getNextStartedActivityForResult();
				return install[0] != null;
			}
		});
		File apk = new File(updater().getUpgradeDir(), Updater.UPGRADE_APK_FILE_NAME);
		assertEquals(40, apk.length());
		assertEquals(1, install[0].requestCode);
		assertEquals("application/vnd.android.package-archive", install[0].intent.getType());
		// The new version is recorded before the installer reports back.
		assertEquals("v1.0.1", updater().getUpdateInfo().getApkInfo().getVersion());
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		// RESULT_CANCELED counts as not installed, so the recorded version goes back to the
		// running v1.0.0.
		shadow.receiveResult(install[0].intent, Activity.RESULT_CANCELED, null);
		assertEquals("v1.0.0", updater().getUpdateInfo().getApkInfo().getVersion());
	}

	/** Asks for the served apk, takes it, and waits until the app says something. */
	private void takeTheApk() throws Exception {
		prompt().getWindow().findViewById(R.id.btnOk).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		// After the toast, the pause and idle() let remaining background work end and run what it
		// posted to the main looper before the asserts.
		Thread.sleep(300);
		idle();
	}

	@Test
	public void anApkThatCannotBeWrittenIsNotInstalled() throws Exception {
		serve("kclient-v1.0.1.apk", "apk");
		start();
		// Writes to /dev/full fail on Linux, so the downloaded bytes cannot be saved through this
		// link.
		Files.createSymbolicLink(new File(updater().getUpgradeDir(), Updater.UPGRADE_APK_FILE_NAME).toPath(), Paths.get("/dev/full"));
		takeTheApk();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("v1.0.0", updater().getUpdateInfo().getApkInfo().getVersion());
	}

	@Test
	public void anInstallerThatCannotStartLeavesTheRunningVersion() throws Exception {
		serve("kclient-v1.0.1.apk", "apk");
		start();
		// With activity checks on, Robolectric's startActivity throws when nothing resolves the
		// intent, so the installer cannot start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		takeTheApk();
		assertEquals("v1.0.0", updater().getUpdateInfo().getApkInfo().getVersion());
		// The download itself completed, even though no install followed.
		assertTrue(updater().isApkIsComplete());
	}

	@Test
	public void aForcedUpdateShowsOnlyTheForceButtonAndTheDefaultInfo() throws Exception {
		serve("kclient-v2.0.0.apk", "apk");
		// An empty .force file is enough to force the update, and the missing .txt leaves the
		// description empty, so the default info text shows.
		serve("kclient-v2.0.0.apk.force", "");
		start();
		AlertDialog dialog = prompt();
		assertEquals(activity.getString(R.string.updater_update_alert_dialog_default_info), text(dialog, R.id.labInfo));
		assertEquals(View.GONE, visibility(dialog, R.id.notForce));
		assertEquals(View.VISIBLE, visibility(dialog, R.id.btnForce));
	}

	@Test
	public void aNewerWebPackageIsUnpackedAndLoadedAtTheNextStart() throws Exception {
		serve("kclient-v1.0.1.apk", "apk");
		serveWww("v1.1.0", "<html>new page</html>");
		serve("www-v1.1.0.zip.txt", "新页面\n页面说明");
		start();
		AlertDialog apkDialog = prompt();
		// The apk prompt comes first; declining it brings up the web package prompt.
		apkDialog.getWindow().findViewById(R.id.btnNo).performClick();
		idle();
		final AlertDialog wwwDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(apkDialog != wwwDialog);
		// The title comes from the first line of www-v1.1.0.zip.txt.
		assertEquals("新页面", text(wwwDialog, R.id.labTitle));

		wwwDialog.getWindow().findViewById(R.id.btnOk).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The flag is set once the web package is downloaded and unpacked into the upgrade
				// folder.
				return updater().getUpdateInfo().isHas3w();
			}
		});
		assertEquals("v1.1.0", updater().getUpdateInfo().getWwwInfo().getVersion());
		assertTrue(new File(updater().getUpgradeDir(), "www/app/index.html").isFile());

		// The next start moves the unpacked page into the base folder, loads it and clears the
		// flag, keeping v1.1.0 as the web version.
		start();
		File index = new File(Updater.getBaseDir(activity), "www/app/index.html");
		assertEquals("<html>new page</html>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
		assertEquals("file://" + index.getAbsolutePath(), lastJs());
		assertFalse(updater().getUpdateInfo().isHas3w());
		assertEquals("v1.1.0", updater().getUpdateInfo().getWwwInfo().getVersion());
	}

	@Test
	public void aNewerSplashPictureIsStoredAndShownAtTheNextStart() throws Exception {
		Files.copy(new File("src/main/res/drawable/nopic.png").toPath(), new File(served, "splash.png").toPath());
		// The backend reports the picture's change time as lastModified in seconds, so the stored
		// time must match this value.
		final long change = new File(served, "splash.png").lastModified() / 1000;
		start();
		final File splash = new File(updater().getUpgradeDir(), Updater.UPGRADE_SPLASH_PICTURE_FILE_NAME);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return updater().getCfgInfo().getSplashPictureLastUpdateTime() == change;
			}
		});
		assertEquals(new File(served, "splash.png").length(), splash.length());

		start();
		// The splash dialog's image is now the stored picture, checked by its width.
		assertEquals(64, findImage().getDrawable().getIntrinsicWidth());
		// Ending the page load closes the splash dialog.
		shadowOf(appView()).getWebViewClient().onPageFinished(appView(), lastJs());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static ImageView findImage() {
		// The image is the first child of the dialog's content view.
		android.view.ViewGroup content = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return (ImageView) content.getChildAt(0);
	}

	@Test
	public void versionsCompareByNumberAndNeedTheV() {
		UpdateInfo.Ver older = UpdateInfo.Ver.fromString("v1.2.3");
		// Parts compare as numbers, so 3 < 10 makes V1.2.10 newer, and a capital V is accepted.
		// Compared as strings, "3" would sort after "10". compareTo gives 1 when its argument is
		// newer and -1 otherwise, equal versions included.
		assertEquals(1, older.compareTo(UpdateInfo.Ver.fromString("V1.2.10")));
		assertEquals(-1, older.compareTo(UpdateInfo.Ver.fromString("v1.2.3")));
		assertEquals(-1, UpdateInfo.Ver.fromString("v2.0.0").compareTo(UpdateInfo.Ver.fromString("v1.9.9")));
		// A missing v or fewer than three parts gives null.
		assertNull(UpdateInfo.Ver.fromString("1.2.3"));
		assertNull(UpdateInfo.Ver.fromString("v1.2"));
	}

	/** A start whose update check, on its own thread, has queried the server and saved what it found. */
	private void startAndCheck() throws Exception {
		// The count before the start lets the wait tell that this start queried the server.
		final int queries = backend.upgradeQueries();
		start();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				if (backend.upgradeQueries() == queries) {
					return false;
				}
				// A query alone is not enough: the wait also lasts while any thread still runs
				// Updater's MyRunnable, so the saved result is in place.
				for (StackTraceElement[] trace : Thread.getAllStackTraces().values()) {
					for (StackTraceElement element : trace) {
						if (element.getClassName().equals(Updater.class.getName() + "$MyRunnable")) {
							return false;
						}
					}
				}
				return true;
			}
		});
	}

	@Test
	public void updateInfoSurvivesARestartAndAnUpdateInstallClearsTheUpgradeFolder() throws Exception {
		startAndCheck();
		UpdateInfo info = updater().getUpdateInfo();
		// These edited values must come back after the restart and its new check.
		info.getApkInfo().setDescription("说明");
		info.getApkInfo().setForceUpgrade(true);
		info.getWwwInfo().setUrlAddr("http://127.0.0.1:18080/files/www.zip");
		info.save();
		String token = info.getRegInfo().getToken();

		startAndCheck();
		assertEquals(Updater.InstallState.Normal, updater().getInstallState());
		info = updater().getUpdateInfo();
		assertEquals("说明", info.getApkInfo().getDescription());
		assertTrue(info.getApkInfo().isForceUpgrade());
		assertEquals("http://127.0.0.1:18080/files/www.zip", info.getWwwInfo().getUrlAddr());
		assertEquals(token, info.getRegInfo().getToken());
		assertEquals("lhspwwwdaliangshansccn", info.getCfgInfo().getAppId());

		// A different package install time makes the next start count as an update install.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).lastUpdateTime = 5000;
		Files.write(new File(updater().getUpgradeDir(), "kclient.apk").toPath(), new byte[1]);
		// The web version is then taken from this preference, as the v1.3.0 assert below shows.
		activity.getSharedPreferences(Updater.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString("wwwVer", "v1.3.0").commit();
		startAndCheck();
		assertEquals(Updater.InstallState.UpdateInstall, updater().getInstallState());
		assertEquals("v1.3.0", updater().getUpdateInfo().getWwwInfo().getVersion());
		assertFalse(new File(updater().getUpgradeDir(), "kclient.apk").exists());
		// A full 32-character token is still present after the update install.
		assertEquals(32, updater().getUpdateInfo().getRegInfo().getToken().length());
	}
}
