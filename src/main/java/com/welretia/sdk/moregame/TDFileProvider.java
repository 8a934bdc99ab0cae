package com.welretia.sdk.moregame;

import android.support.v4.content.FileProvider;

/**
 * 类用途：AndroidManifest中重定义fileProvider:FileProvider会与其他包内的FileProvider产生冲突
 * 使用方法：在AndroidManifest.xml重新配置FileProvider<br/>
 */
public class TDFileProvider extends FileProvider {
}
