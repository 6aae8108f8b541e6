/*
 * Callbacks the startup checker uses to show update prompts and startup errors.
 */
package com.peldania.parkingbuddy.ui.splashscreen;

public interface SplashScreenView {
	public void showOptionalUpdate(String link);
	public void showForceUpdate(String link);
	public void showGenericError();
	public void showGoogleServicesError();
}
