/*
 * Public-field holder for a version string, a message, a download URL and the int versionCanUse.
 */
package com.jalvevik.dszuqiu.model;

public class AppVersion {

	
	public String newVersion;
	public String verMessage;
	public String downloadURL;
	public int versionCanUse;

}
