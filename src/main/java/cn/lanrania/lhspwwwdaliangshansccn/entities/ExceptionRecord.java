/*
 * Holds one log entry: a creation timestamp, error code, description, exception text, severity
 * level and a snapshot of device and app details. Building a record runs every lookup right away.
 * The field initializer builds DeviceInfoClass, which calls SystemUtil and AppUtil, and then the
 * constructor body stamps Time through DateUtil. String fields start as "" and ints as 0, so unset
 * values read as empty rather than null unless a setter assigns null.
 */
package cn.lanrania.lhspwwwdaliangshansccn.entities;

import cn.lanrania.lhspwwwdaliangshansccn.common.AppUtil;
import cn.lanrania.lhspwwwdaliangshansccn.common.DateUtil;
import cn.lanrania.lhspwwwdaliangshansccn.common.SystemUtil;

public class ExceptionRecord {

	/**
	 * Severity values run from 0 (DEBUG) to 4 (FATAL), least to most severe. setLevel accepts any
	 * int and does not check this range.
	 */
	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
	public static final int FATAL = 4;

	private String Time = "";
	private int ErrorCode = 0;
	private String ErrorDesc = "";
	private String Exception = "";
	/**
	 * Level has no initializer, so it reads 0, which equals DEBUG, until setLevel is called.
	 */
	private int Level;
	/**
	 * Field initializers run before the constructor body, so the device details are gathered just
	 * before Time is stamped.
	 */
	private DeviceInfoClass DeviceInfo = new DeviceInfoClass();

	public ExceptionRecord() {
		// The time marks when the record was created, not when it is written out; setTime can
		// replace it.
		Time = DateUtil.getDateNow();
	}

	/**
	 * Non-static and private, so each instance belongs to an enclosing ExceptionRecord, and code
	 * outside ExceptionRecord cannot name this type.
	 */
	private class DeviceInfoClass {
		private String Manufacturer = "";
		private String SysVersion = "";
		private String SysNetwork = "";
		private String SysMemory = "";
		private String SysCpu = "";
		private String AppVersion = "";
		private String App3wVersion = "";
		private String AppPackageName = "";
		private String AppFristInstallTime = "";
		private String AppUpdateInstallTime = "";
		private String AppDomain = "";

		/**
		 * Each value is read once here. Later changes on the device are not reflected unless the
		 * matching setter is called.
		 */
		public DeviceInfoClass() {
			Manufacturer = SystemUtil.getProducer();
			SysVersion = SystemUtil.getVersion();
			SysNetwork = SystemUtil.getNetworkType();
			SysMemory = SystemUtil.getMemoryInfo();
			SysCpu = SystemUtil.getCPUInfo();

			AppVersion = AppUtil.getAppVersion();
			App3wVersion = AppUtil.getWwwVersion();
			AppPackageName = AppUtil.getAppPackageName();
			AppFristInstallTime = AppUtil.getFirstInstallTime();
			AppUpdateInstallTime = AppUtil.getLastUpdateTime();
			AppDomain = AppUtil.getAppId();
		}

		public String getApp3wVersion() {
			return App3wVersion;
		}

		public String getAppDomain() {
			return AppDomain;
		}

		public String getAppFristInstallTime() {
			return AppFristInstallTime;
		}

		public String getAppPackageName() {
			return AppPackageName;
		}

		public String getAppUpdateInstallTime() {
			return AppUpdateInstallTime;
		}

		public String getAppVersion() {
			return AppVersion;
		}

		public String getManufacturer() {
			return Manufacturer;
		}

		public String getSysCpu() {
			return SysCpu;
		}

		public String getSysMemory() {
			return SysMemory;
		}

		public String getSysNetwork() {
			return SysNetwork;
		}

		public String getSysVersion() {
			return SysVersion;
		}

		public void setApp3wVersion(String app3wVersion) {
			App3wVersion = app3wVersion;
		}

		public void setAppDomain(String appDomain) {
			AppDomain = appDomain;
		}

		public void setAppFristInstallTime(String appFristInstallTime) {
			AppFristInstallTime = appFristInstallTime;
		}

		public void setAppPackageName(String appPackageName) {
			AppPackageName = appPackageName;
		}

		public void setAppUpdateInstallTime(String appUpdateInstallTime) {
			AppUpdateInstallTime = appUpdateInstallTime;
		}

		public void setAppVersion(String appVersion) {
			AppVersion = appVersion;
		}

		public void setManufacturer(String manufacturer) {
			Manufacturer = manufacturer;
		}

		public void setSysCpu(String sysCpu) {
			SysCpu = sysCpu;
		}

		public void setSysMemory(String sysMemory) {
			SysMemory = sysMemory;
		}

		public void setSysNetwork(String sysNetwork) {
			SysNetwork = sysNetwork;
		}

		public void setSysVersion(String sysVersion) {
			SysVersion = sysVersion;
		}

	}

	public DeviceInfoClass getDeviceInfo() {
		return DeviceInfo;
	}

	public int getErrorCode() {
		return ErrorCode;
	}

	public String getErrorDesc() {
		return ErrorDesc;
	}

	public String getException() {
		return Exception;
	}

	public int getLevel() {
		return Level;
	}

	public String getTime() {
		return Time;
	}

	/**
	 * Replaces the whole snapshot. Passing null leaves getDeviceInfo returning null.
	 */
	public void setDeviceInfo(DeviceInfoClass deviceInfo) {
		DeviceInfo = deviceInfo;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public void setErrorDesc(String errorDesc) {
		ErrorDesc = errorDesc;
	}

	public void setException(String exception) {
		Exception = exception;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public void setTime(String time) {
		Time = time;
	}
}
