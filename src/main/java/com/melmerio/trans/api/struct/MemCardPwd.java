/*
 * Describes a memory card password request: checkOrModify 0 checks oldPwd, and any other value
 * changes oldPwd to newPwd, so newPwd may be null for a check.
 */
package com.melmerio.trans.api.struct;

/**
 * 存储卡密码校验或修改
 */
public class MemCardPwd {
	/** 0校验，其它修改 */
	private int checkOrModify;
	private byte[] oldPwd;
	private byte[] newPwd;

	public int getCheckOrModify() {
		return checkOrModify;
	}

	public void setCheckOrModify(int checkOrModify) {
		this.checkOrModify = checkOrModify;
	}

	public byte[] getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(byte[] oldPwd) {
		this.oldPwd = oldPwd;
	}

	public byte[] getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(byte[] newPwd) {
		this.newPwd = newPwd;
	}
}
