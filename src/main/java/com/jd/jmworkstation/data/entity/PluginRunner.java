/*
 * Carries what a caller needs to open one plugin: its code, an access token, the URL to open it
 * with, a download URL and an int isExceed. It is serializable so the object can be passed whole.
 * The accessors store and return values unchanged.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PluginRunner implements Serializable {
    
	public static final long serialVersionUID = 1L;

	private String pluginCode;

    private String accessToken;
    private String pluginOpenUrl;
    private String pluginDownloadUrl;

    private int isExceed;


    public String getPluginCode() {
        return pluginCode;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public String getPluginOpenUrl() {
        return pluginOpenUrl;
    }

    public void setPluginOpenUrl(String pluginOpenUrl) {
        this.pluginOpenUrl = pluginOpenUrl;
    }


  
    public int getIsExceed() {
		return isExceed;
	}

	public void setIsExceed(int isExceed) {
		this.isExceed = isExceed;
	}
}
