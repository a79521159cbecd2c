/*
 * Static methods for the C# side that read the game id, channel, language and plugin info from the
 * PluginManager singleton, load asset files as text and switch debug logging.
 */
package com.pelsalio.plugin;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

//向C#开放的接口
public class Platform {
    //游戏ID
    public static int gameId(){return PluginManager.Instance().gameId();}
    //渠道名称
    public static String channel(){return PluginManager.Instance().channel();}
    //语言
    public static String language(){return PluginManager.Instance().language();}
    //获取渠道插件情况，确定类别
    public static  String plugins(String category){
        return PluginManager.Instance().plugins(category);
    }
    //读取assets下的文件
    public static String readAssetsFile(String path){
        try {
            AssetManager assetManager = PluginManager.Instance().application().getAssets();
            // The asset is read into memory in 1024-byte chunks and decoded with the platform
            // default charset.
            InputStream input = assetManager.open(path);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.close();
            input.close();
            return output.toString();
        }catch (Exception err){
            err.printStackTrace();
        }
        // Returned for a missing or unreadable asset, which makes those cases look the same as an
        // empty file.
        return "";
    }
    public static void setLogLevel(int logLevel){
        // Any non-zero level enables info logging and 0 disables it; errors are logged either way.
        Logger.setEnableDebug(logLevel!=0);
    }
}
