/*
 * Starts the game through libGDX's LWJGL3 backend with a DesktopPlatform. The Lwjgl3Application
 * constructor runs the game loop and returns only when the window closes.
 */
package com.sytalix.vn.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sytalix.vn.MainGame;

/**
 * Opens the game in a 960x540 window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Sytalix");
		config.setWindowedMode(960, 540);
		new Lwjgl3Application(new MainGame(new DesktopPlatform()), config);
	}
}
