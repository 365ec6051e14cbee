/*
 * Holds a logging reply's numeric State and Desc text, which start as 0 and null.
 */
package cn.lanrania.lhspwwwdaliangshansccn.entities;

public class LogResponse {

	private int State;
	private String Desc;

	public String getDesc() {
		return Desc;
	}

	public int getState() {
		return State;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public void setState(int state) {
		State = state;
	}
}
