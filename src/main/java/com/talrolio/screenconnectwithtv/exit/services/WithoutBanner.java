/*
 * Holds one entry decoded from the "WithoutBanner" array, with all values kept as strings. It has
 * the same fields as WithBanner minus promoBanner. SettingService appends these only to
 * Common.withoutBannersArrayList and never writes them to the local table, so they are absent from
 * commonAllAppsArrayList.
 */
package com.talrolio.screenconnectwithtv.exit.services;

public class WithoutBanner {
	
	String id;
	String acName;
	String appName;
	String packageName;
	String shortDiscription;
	String logo;
	String icon;
	String views;
	String downloads;
	
	/**
	 * Parameter order matches WithBanner's, with promoBanner left out; insertRecords passes values
	 * in this order.
	 */
	public WithoutBanner(String id, String acName, String appName, String packageName, String shortDiscription, String logo, String icon, String views, String downloads) {
		super();
		this.id = id;
		this.acName = acName;
		this.appName = appName;
		this.packageName = packageName;
		this.shortDiscription = shortDiscription;
		this.logo = logo;
		this.icon = icon;
		this.views = views;
		this.downloads = downloads;
	}
	public String getAcName() {
		return acName;
	}
	public String getAppName() {
		return appName;
	}
	public String getDownloads() {
		return downloads;
	}
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getShortDiscription() {
		return shortDiscription;
	}
	public String getViews() {
		return views;
	}
	public void setAcName(String acName) {
		this.acName = acName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setShortDiscription(String shortDiscription) {
		this.shortDiscription = shortDiscription;
	}
	public void setViews(String views) {
		this.views = views;
	}
	
}
