/*
 * Holds one row of the CommonAllAppsMaster table, as read back by
 * SettingDatabaseAdapter.getAllData. Constructor parameters follow the table's column order (Id,
 * AppName, PackageName, PromoBanner, Logo, Icon, ShortDesc). getAllData relies on that order when
 * it maps column indexes 0 through 6 into the constructor, so changing the order here or in the
 * CREATE statement would put values into the wrong fields.
 */
package com.talrolio.screenconnectwithtv.exit.services;

public class CommonAllApp {

	/**
	 * Read as a string from the INTEGER Id column, so numeric ids arrive in text form.
	 */
	String id;
	String appName;
	String packageName;
	String promoBanner;
	String logo;
	String icon;
	String shortDiscription;

	public CommonAllApp(String id, String appName, String packageName, String promoBanner, String logo, String icon, String shortDiscription) {
		super();
		this.id = id;
		this.appName = appName;
		this.packageName = packageName;
		this.promoBanner = promoBanner;
		this.logo = logo;
		this.icon = icon;
		this.shortDiscription = shortDiscription;
	}

	public String getAppName() {
		return appName;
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

	public String getPromoBanner() {
		return promoBanner;
	}

	public String getShortDiscription() {
		return shortDiscription;
	}

	public void setAppName(String appName) {
		this.appName = appName;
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

	public void setPromoBanner(String promoBanner) {
		this.promoBanner = promoBanner;
	}

	public void setShortDiscription(String shortDiscription) {
		this.shortDiscription = shortDiscription;
	}

}
