package com.norlemex.infos;

/** A server answer: ret, and retmsg as JSON text ("null" for none). */
public class Results {
	private boolean ret;
	private String retmsg;

	public boolean isRet() {
		return ret;
	}

	public void setRet(boolean ret) {
		this.ret = ret;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
}
