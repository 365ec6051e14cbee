/*
 * Supplies placeholder device details, each getter returning "0", and an identifier made by
 * hashing a fixed prefix with the current time.
 */
package cn.lanrania.lhspwwwdaliangshansccn.upgrade;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HardwareInfo {
	private final String  KEY_PREFIX="cn.lanrania.lhspwwwdaliangshansccn";

	public String getName() {
		return "0";
	}

	public String getCpuModel() {
		return "0";
	}

	public String getMemory() {
		return "0";
	}

	public String getAndroidVersion() {
		return "0";
	}

	public String getResolution() {
		return "0";
	}

	public String getOther() {
		return "0";
	}
	
	public HardwareInfo() {

	}
	
	  /**
	   * Returns lowercase hex, two characters per byte, with a leading zero added for values below
	   * 0x10. An MD5 hash therefore gives 32 characters.
	   */
	  private String md5(String string) {
		    byte[] hash;
		    try {
		        hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
		    } catch (NoSuchAlgorithmException e) {
		        throw new RuntimeException("Huh, MD5 should be supported?", e);
		    } catch (UnsupportedEncodingException e) {
		        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		    }

		    StringBuilder hex = new StringBuilder(hash.length * 2);
		    for (byte b : hash) {
		        if ((b & 0xFF) < 0x10) hex.append("0");
		        hex.append(Integer.toHexString(b & 0xFF));
		    }
		    return hex.toString();
		}

	  /**
	   * The timestamp has one-second resolution, so calls within the same second return the same
	   * identifier. The result depends only on the prefix and the clock.
	   */
	  public String getUniqueIdentification() {
		    String uuid="";
	        Date date=new Date();
	        SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");
	        String dateString=format.format(date);
	        uuid=String.format("%s%s", KEY_PREFIX, dateString);
	        uuid=this.md5(uuid);
	        return uuid;
	  }
}
