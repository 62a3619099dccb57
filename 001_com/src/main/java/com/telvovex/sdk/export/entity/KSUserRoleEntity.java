/*
 * Serializable bean for a game role: its identity, grade, creation time and server, plus VIP text.
 * Every field is null until its setter runs.
 */
package com.telvovex.sdk.export.entity;

import java.io.Serializable;

/**
 * Game role reported through NoxSDKPlatform.noxCreateRole and noxEntryGame.
 */
public class KSUserRoleEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String roleId;
	private String roleName;
	/**
	 * Kept as text, not a number.
	 */
	private String roleGrade;
	/**
	 * A Long, so an unset time stays null instead of 0.
	 */
	private Long roleCreateTime;
	private String serverId;
	private String serverName;
	/**
	 * Also text; no format is checked here.
	 */
	private String vip;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleGrade() {
		return roleGrade;
	}

	public void setRoleGrade(String roleGrade) {
		this.roleGrade = roleGrade;
	}

	public Long getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(Long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
}
