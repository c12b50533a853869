/*
 * Chooses how a plugin's JS bundle is loaded from the catalyst instance's loading type. Type 0
 * resolves the plugin's directory inside the app assets, and type 1 resolves a directory on disk.
 * Each joins that directory with the bundle name and hands the path to the instance.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.jd.push.PluginInfo;
import com.weltetia.common.jdreactFramework.utils.PluginLoader;

import java.io.File;

/**
 * 根据CatalystInstanceImpl的loadingType指定rn包的加载方式：<p>
 * "loadingType"=0 表示从Assets目录下加载插件的js包，<p>
 * "loadingType"=1 表示从文件目录下加载插件的js包。<p>
 */
public class JDReactJSLoadingModule {

	/**
	 * Holds the plugin info from the latest type-1 lookup and is overwritten on every such call,
	 * with null when the lookup finds nothing.
	 */
	public static PluginInfo mPluginVersion;

	/**
	 *
	 * @param context 用于获取插件信息和AssetManager
	 * @param catalystInstance 用于加载js包
	 * @param pluginID 插件ID
	 * @param jsName jsbundle包名
	 * @return true ，表示加载JS包成功
	 */
	public static boolean loadJSModule(Context context, CatalystInstanceImpl catalystInstance, String pluginID, String jsName) {
		int loadingType = catalystInstance.getLoadingType();
		String jsFilePath=null;
		if (loadingType == 0) {
			// 获取Assets下的插件信息
			PluginInfo info = PluginLoader.getAssetsPluginInfo(context,pluginID);
			if (null == info || TextUtils.isEmpty(info.dirPath)) {
				return false;
			}
			jsFilePath = info.dirPath + File.separator + jsName;
			catalystInstance.loadScriptFromAssets(context.getAssets(),
					jsFilePath, false);
			return true;
		}else if(loadingType == 1) {
			// 获取插件版本信息
			mPluginVersion = PluginLoader.getPluginInfo(pluginID);
			if (null == mPluginVersion){
				return false;
			}
			// 根据插件ID获取js包存放的文件夹路径
			String dirPath = mPluginVersion.dirPath;
			if (dirPath == null || TextUtils.isEmpty(dirPath)) {
				return false;
			}
			// 拼接js包的文件路径
			jsFilePath=(dirPath + File.separator + jsName);
			File jsFile = new File(jsFilePath);
			// Only the disk branch checks that the file exists; a missing bundle returns false
			// before anything is loaded.
			if(!jsFile.exists()){
				return false;
			}
			// 从文件加载js
			catalystInstance.loadScriptFromFile(jsFilePath, jsFilePath, false);
			return true;
		}

		// Any loading type other than 0 or 1 loads nothing and returns false.
		return false;
	}
}
