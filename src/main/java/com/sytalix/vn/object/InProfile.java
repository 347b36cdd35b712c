/*
 * Holds the name, display name and value text of one invitable player, all set by the constructor.
 */
package com.sytalix.vn.object;

/**
 * A player who can be invited to the table; value is the balance text shown beside the name.
 */
public class InProfile {
	public String name;
	public String displayName;
	public String value;

	public InProfile(String name, String displayName, String value, int idAvata, boolean isInvited) {
		this.name = name;
		this.displayName = displayName;
		this.value = value;
	}
}
