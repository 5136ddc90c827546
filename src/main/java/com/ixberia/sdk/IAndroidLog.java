/*
 * One callback that receives each log message as a single string.
 */
package com.ixberia.sdk;

/**
 * Unity's C# implements this and registers it with AppTools.regLog to receive the plug-in's log.
 */
public interface IAndroidLog {
	void ShowLog(String msg);
}
