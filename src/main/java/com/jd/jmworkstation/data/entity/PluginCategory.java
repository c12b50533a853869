/*
 * Describes a plugin category and the plugin items that belong to it, along with constant JSON tag
 * names and category identity strings. The subscription helpers each scan pluginItems in list
 * order, skip null entries, and ask each item for getId and isSubscribe. A null or empty list
 * gives each helper its default: false, -1, "" or null. getPluginItems returns the stored list
 * itself, so changes made by callers show up in these helpers.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String identity;

	private String name;

	private int sort_index;

	private int type;

	private String platform;

	private String icon_url;

	private String describe;

	private int hidden;

	private int default_plugin;

	private int limited_show;

	private ArrayList<PluginItem> pluginItems;

	public static final String ID_TAG = "id";
	public static final String IDENTITY_TAG = "identity";
	public static final String NAME_TAG = "name";
	public static final String SORT_INDEX_TAG = "sort_index";
	public static final String TYPE_TAG = "type";
	public static final String PLATFORM_TAG = "platform";
	public static final String ICON_URL_TAG = "icon_url";
	public static final String DESCRIBE_TAG = "describe";
	public static final String DEFAULT_PLUGIN_TAG = "default_plugin";
	public static final String LIMITED_SHOW_TAG = "limited_show";
	public static final String SUBSCRIBE_TAG = "subscribePluginItems";
	public static final String HIDDEN_TAG = "hidden";

	public static final int HIDDEN_FLAG = 1;
	
	public static final String SHUJUBAOBIAOMOBILE_IDENTITY = "shujubaobiaomobile";
	public static final String GONGDANGUANLIMOBILE_IDENTITY = "gongdanguanlimobile";
	public static final String SHANGPINGUANLIMOBILE_IDENTITY = "shangpinguanlimobile";
	public static final String CUXIAOGUANLIMOBILE_IDENTITY = "cuxiaoguanlimobile";
	public static final String JIAOYIGUANLIMOBILE_IDENTITY = "jiaoyiguanlimobile";
	public static final String JINGXIAODAIMOBILE_IDENTITY = "jingxiaodaimobile";
	public static final String LOC_IDENTITY = "locallifemobile";
	public static final String CHANGYONGRUKOU_IDENTITY = "changyongrukou";
	
	public void setDefault_plugin(int default_plugin) {
		this.default_plugin = default_plugin;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		// rewrite the internal image host to its LAN address
		if(icon_url.contains("vp.example")){
			this.icon_url = icon_url.replaceAll("vp.example", "192.168.225.131");
		}else{
			this.icon_url = icon_url;
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}
	
	/**
	 * Returns true when the stored value is 0 and false for any other value, including 1.
	 */
	public boolean isLimited_show() {
		return limited_show ==0;
	}

	public void setLimited_show(int limited_show) {
		this.limited_show = limited_show;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSort_index(int sort_index) {
		this.sort_index = sort_index;
	}
 
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	/**
	 * whether subscribe the plugin or not .
	 * @param plugin_id
	 * @return
	 */
	public boolean isSubscribe(int plugin_id){
		// Stops at the first item that matches the id and is subscribed; an item with that id that
		// is not subscribed does not end the scan.
		boolean isFollow = false;
		if(pluginItems!= null && pluginItems.size() >0){
			StringBuffer runningPluginIds = new StringBuffer();
			int m = pluginItems.size();
			for(int i=0; i< m ;i++){
				PluginItem item = pluginItems.get(i);
				if(item != null){
					if(item.getId() == plugin_id && item.isSubscribe()){
						isFollow = true;
						break;
					}					
				}
			}
		}
		return isFollow;
		
	}
	
	/**
	 * get  the running plugin_id in  current plugin category.
	 * @return
	 */
	public int getRunPlugin_id(){
		// Returns the id of the first subscribed item in list order, or -1 when none is subscribed
		// or the list is null or empty.
		int plugin_id = -1;
		if(pluginItems!= null && pluginItems.size() >0){
			StringBuffer runningPluginIds = new StringBuffer();
			int m = pluginItems.size();
			for(int i=0; i< m ;i++){
				PluginItem item = pluginItems.get(i);
				if(item != null && item.isSubscribe()){
					plugin_id = item.getId();
					break;
				}
			}
		}
		return plugin_id;
	}
	
	/**
	 * get the comma separated ids of the subscribed plugins; the plugin with subscribePlguinId
	 * is added to the list only when the second param isSubscribe is true.
	 * @param subscribePlguinId
	 * @param isSubscribe
	 * @return
	 */
	public String getSubscribePluginIdStr(int subscribePlguinId,boolean isSubscribe){
		// Builds a comma-separated list of ids, for example items 3 (subscribed), 5 (not) and 7
		// (subscribed): a call with (5, true) gives "3,5,7", and a call with (7, false) gives "3".
		String result = "";//return  "" mean none plugin subScribe this time.
		if(pluginItems!= null && pluginItems.size() >0){
			StringBuffer sbuf = new StringBuffer();
			int m = pluginItems.size();
			for(int i=0; i< m ;i++){
				PluginItem item = pluginItems.get(i);
				if(item != null){
					// For the named id, the isSubscribe argument decides inclusion instead of the
					// item's own state; all other items keep their current subscription.
					if(item.getId() == subscribePlguinId){
						if(isSubscribe){
							sbuf.append(item.getId()).append(",");							
						}
					}else if(item.isSubscribe()){
						sbuf.append(item.getId()).append(",");
					}					
				}
			}
			String tmp = sbuf.toString();
			// Trims the trailing comma, so "3,7," becomes "3,7"; an empty buffer is left as "", so
			// no subscribed ids also gives "".
			if(tmp != null && tmp.length()>1 && tmp.endsWith(",")){
				tmp = tmp.substring(0, tmp.length()-1);
			}
			result = tmp;
		}
		return result;
		
	}
	/**
	 * get the PluginItems which subscribed
	 * @return
	 */
	public List<PluginItem> getSubscribePluginItems(){
		// Stays null for a null or empty list; a list with no subscribed items gives an empty list
		// instead, so callers must handle both cases.
		List<PluginItem> items = null;
		if(pluginItems!= null && pluginItems.size() >0){
			items = new ArrayList<PluginItem>();
			int m = pluginItems.size();
			for(int i=0; i< m ;i++){
				PluginItem item = pluginItems.get(i);
				if(item != null && item.isSubscribe()){
					 items.add(item);
				}
			}
		}
		return items;
	}
	
	public List<PluginItem> getPluginItems() {
		return pluginItems;
	}

	public void setPluginItems(ArrayList<PluginItem> pluginItems) {
		this.pluginItems = pluginItems;
	}

}
