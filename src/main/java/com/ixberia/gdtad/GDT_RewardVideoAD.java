/*
 * Wraps one rewarded-video ad slot. The constructor builds the SDK ad with its listener and starts
 * a load, and the listener callbacks keep the shared flags isAdReady and isReLoad current. After a
 * reward, completion, close or error, reLoad schedules another load on a Handler delay, using
 * isReLoad and loadTime so that calls within 10 seconds don't stack retries. ShowAD and
 * isAdReady() apply the same ready, unshown and unexpired checks. Reward and close events are
 * forwarded to Unity by reflection.
 */
package com.ixberia.gdtad;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GDT_RewardVideoAD {
	private Activity m_Activity = null;
	private RewardVideoAD rewardVideoAD = null;
	private String m_AppId = null;
	private String m_CodeId = null;
	public boolean isAdReady = false;
	/**
	 * Wall-clock milliseconds of the last load start or scheduled retry; reLoad treats a value
	 * older than 10 seconds as stale.
	 */
	private long loadTime = 0;
	/**
	 * True while a delayed reload is pending; cleared by load success, caching, errors and ShowAD.
	 */
	boolean isReLoad = false;
	public GDT_RewardVideoAD(String appId, String codeId, Activity activity) {
		m_AppId = appId;
		m_CodeId = codeId;
		m_Activity = activity;
		initAd();
	}
	private void initAd() {
		//1、获取读取手机状态和身份权限：
		GDT_AD.getInstance().getPermissions();
		GDT_AD.ShowLog("加载激励广告:" + m_CodeId);
		//2、创建一个ad，上下文，AppID，PosID，回调接口
		rewardVideoAD = new RewardVideoAD(m_Activity, m_AppId, m_CodeId, new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				// Clearing the pending flag lets a later event schedule the next reload.
				isReLoad = false;
				isAdReady = true;
				GDT_AD.ShowLog("激励加载成功!");
			}

			@Override
			public void onVideoCached() {
				isReLoad = false;
				GDT_AD.ShowLog("激励onVideoCached!");
			}

			@Override
			public void onADShow() {
				GDT_AD.ShowLog("激励onADShow!");
			}

			@Override
			public void onADExpose() {
				GDT_AD.ShowLog("激励onADExpose!");
			}

			@Override
			public void onReward() {
				GDT_AD.ShowLog("激励发放奖励");
				CallUnity("GDTAdsMgr","RewardCallBack", "true");////发放奖励，通知Unity
				// Completion and close also call reLoad; while this retry is pending the isReLoad
				// guard turns those calls into no-ops unless 10 seconds have passed.
				reLoad(3);
			}
			@Override
			public void onADClick() {
				GDT_AD.ShowLog("激励onADClick!");
			}

			@Override
			public void onVideoComplete() {
				GDT_AD.ShowLog("激励onVideoComplete!");
				reLoad(3);
			}

			@Override
			public void onADClose() {
				CallUnity("GDTAdsMgr","RewardClose", "true");//关闭，通知Unity
				GDT_AD.ShowLog("激励广告关闭");
				reLoad(3);
			}
			@Override
			public void onError(AdError adError) {
				// Cleared before reLoad(5) so that the retry is actually scheduled.
				isReLoad = false;
				isAdReady = false;
				GDT_AD.ShowLog("激励加载失败!code:" + adError.getErrorCode() + " Msg:"+ adError.getErrorMsg());
				//重新加载
				reLoad(5);
			}
		});
		loadTime = System.currentTimeMillis();
		try{
			rewardVideoAD.loadAD();
		}catch(Exception e){
		}
	}
	//重新加载
	private void reLoad(int seconds){
		try{
			//如果超过10秒,再次加载
			if(System.currentTimeMillis() - loadTime > 10000){
				isReLoad = false;
				isAdReady = false;
			}
			//如果没有正在加载
			if(!isReLoad){
				isReLoad = true;
				loadTime = System.currentTimeMillis();
				// new Handler() binds to the calling thread's Looper and throws without one; the
				// catch below then rebuilds the ad.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Skips the load if an ad became ready while waiting.
						if(!isAdReady){
							if(rewardVideoAD != null){
								GDT_AD.ShowLog("重新加载激励中...");
								loadTime = System.currentTimeMillis();
								isAdReady = false;
								try{
									rewardVideoAD.loadAD();
								}catch(Exception ex){
								}
							}else {
								GDT_AD.ShowLog("重新加载激励中2...");
								isAdReady = false;
								initAd();
							}
						}
					}
				},seconds * 1000);
			}
		}catch (Exception e){
			// Any failure while scheduling discards the ad and builds a new one from scratch.
			isReLoad = false;
			isAdReady = false;
			rewardVideoAD = null;
			initAd();
		}
	}
	public void ShowAD() {
		if (rewardVideoAD != null && isAdReady) {
			// Flags are cleared before showing so the same ad can't be shown twice and the close
			// callback can schedule a reload.
			isAdReady = false;
			isReLoad = false;
			if (!rewardVideoAD.hasShown()) {
				//激励视频广告展示时的时间戳小于失效时间时才能调用 showAD
				if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
					try{
						rewardVideoAD.showAD();
					}catch (Exception e){
						isReLoad = false;
						isAdReady = false;
						rewardVideoAD = null;
						initAd();
					}

				} else {
					// isAdReady is already false here and no reload is scheduled; the next
					// isAdReady() call requests one.
					GDT_AD.ShowLog("广告过期,需要重新加载");
				}
			}
		}
	}
	
	public boolean isAdReady(){
		if (rewardVideoAD != null && isAdReady) {
			if (!rewardVideoAD.hasShown()) {
				//激励视频广告展示时的时间戳小于失效时间时才能调用 showAD
				if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
					return true;
				} else {
					GDT_AD.ShowLog("广告过期2,需要重新加载");
					try{
						reLoad(1);
					}catch (Exception e){
						isReLoad = false;
						isAdReady = false;
						rewardVideoAD = null;
						initAd();
					}
				}
				// Reached when the ad has expired or was already shown; the shown case schedules
				// no reload.
				return false;
			}
		}else{
			GDT_AD.ShowLog("isAdReady3:" + isAdReady);
			// Polling this method while nothing is ready drives reloading after one second.
			reLoad(1);
		}
		return false;
	}
	
    // 调用unity接口
	boolean CallUnity(String class_name, String function_name, String arg)
	{
		// 特别注意，请不要对异常做出忽略处理，请明确的处理，否则会造成一些无法预料的后果。
		try {
			// UnitySendMessage is static, so the Class passed as the invoke target is ignored;
			// failures print a stack trace and return false.
			Class<?> player = Class.forName("com.unity3d.player.UnityPlayer");
			Method m = player.getMethod("UnitySendMessage", String.class, String.class, String.class);
			m.invoke(player, class_name, function_name, arg);
			return true;

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}
}
