/*
 * Reads and writes named values in one libGDX Preferences store. Each getter has its own default
 * for a missing key. Every write is flushed at once, so a kill right after it does not lose the
 * value. Boolean and string writes go through the two put helpers; typeLogin is an int and flushes
 * by itself.
 */
package com.sytalix.vn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The settings and account details kept between runs, in libGDX Preferences.
 */
public class MyPreference {
	/**
	 * Created together with the object, so a MyPreference may only be built after Gdx.app exists;
	 * MainGame does this in create.
	 */
	private final Preferences pref = Gdx.app.getPreferences("com.sytalix.vn");

	/**
	 * Flushing after each single write keeps that value saved even if the next write never
	 * happens.
	 */
	private void put(String key, String value) {
		pref.putString(key, value);
		pref.flush();
	}

	private void put(String key, boolean value) {
		pref.putBoolean(key, value);
		pref.flush();
	}

	/**
	 * True when the value was never saved; amthanh and savePas default to true as well.
	 */
	public boolean getRung() {
		return pref.getBoolean("rung", true);
	}

	public void putRung(boolean rung) {
		put("rung", rung);
	}

	public boolean getAmthanh() {
		return pref.getBoolean("amthanh", true);
	}

	public void putAmthanh(boolean amthanh) {
		put("amthanh", amthanh);
	}

	/**
	 * An empty string means no stored account.
	 */
	public String getUsername() {
		return pref.getString("username", "");
	}

	public void putUsername(String username) {
		put("username", username);
	}

	public String getPassword() {
		return pref.getString("password", "");
	}

	public void putPassword(String password) {
		put("password", password);
	}

	public boolean getSavePas() {
		return pref.getBoolean("savePas", true);
	}

	public void putSavePas(boolean savePas) {
		put("savePas", savePas);
	}

	/**
	 * 0 when the value was never saved.
	 */
	public int getTypeLogin() {
		return pref.getInteger("typeLogin", 0);
	}

	public void setTypeLogin(int typeLogin) {
		pref.putInteger("typeLogin", typeLogin);
		pref.flush();
	}

	public void setLoginFirts(boolean loginFirst) {
		put("loginFirst", loginFirst);
	}

	public String getFBfanpage() {
		return pref.getString("fbFanpage", "");
	}

	public void putFBfanpage(String fanpage) {
		put("fbFanpage", fanpage);
	}

	public String getIDFBfanpage() {
		return pref.getString("idFbFanpage", "");
	}

	public void putIDFBfanpage(String id) {
		put("idFbFanpage", id);
	}

	public void putPhone(String phone) {
		put("phone", phone);
	}

	public void putPhone2(String phone) {
		put("phone2", phone);
	}

	public void putMailDT(String mail) {
		put("mailDT", mail);
	}

	public void putMailNT(String mail) {
		put("mailNT", mail);
	}
}
