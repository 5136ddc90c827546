/*
 * Connects a Unity game to Beacon event reporting. Init parses a JSON string holding AppKey,
 * ChannelID and Version into static fields, then posts init to the UI thread of Unity's current
 * activity, where BeaconReport is started and m_IsInit is set. Event builds a BeaconEvent from a
 * code and parameter map and reports it through the BeaconReport singleton. Log lines and results
 * go back to Unity as AdLog messages to P_SDK/NativeCallBack.
 */
package com.ixberia.qq_beaconaction;

import android.app.Activity;
import android.util.Log;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.upload.TunnelInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconAction {
    /**
     * Set only at the end of init() on the UI thread; Init checks it to skip repeat setup.
     */
    static boolean m_IsInit;
    private static String TAG="===BeaconAction====";
    private static String appKey  ;
    private static String channelID  ;
    private static String version  ;
    private static final String UnityObjectName = "P_SDK/NativeCallBack";
    private static Activity unityActivity;

    /**
     * Reads UnityPlayer's static currentActivity once by reflection and caches it; if the lookup
     * fails the exception is swallowed, null is returned and the next call tries again.
     */
    public static Activity getActivity() {
        if (unityActivity == null) {
            try
            {
                Class classtype = Class.forName("com.unity3d.player.UnityPlayer");
                Field field  = classtype.getDeclaredField("currentActivity");
                unityActivity = (Activity) field.get(classtype);
            }
            catch(ClassNotFoundException | IllegalAccessException | NoSuchFieldException e1){
            }
        }
        return unityActivity;
    }
    /**
     * Works like a direct UnitySendMessage call but by reflection; on a reflection failure the
     * message is also written to logcat with an empty tag and false is returned.
     */
    static boolean  CallUnity(String mtdName,String msg)
    {
        Class classtype = null;
        try {
            classtype= Class.forName("com.unity3d.player.UnityPlayer");
            Method unityMethod = classtype.getMethod("UnitySendMessage", String.class, String.class, String.class);
            unityMethod.invoke(classtype, UnityObjectName, mtdName, msg);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.i("",msg);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.i("",msg);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Log.i("",msg);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Log.i("",msg);
        }
        return false;
    }
    public static void ShowLog(final String txt)
    {
        CallUnity("AdLog", TAG+txt);
    }


    public static void Init(final String jsonstr)
    {
        if(!m_IsInit){
            try {
                getActivity();
                ShowLog(jsonstr);

                // getString throws JSONException when any of the three keys is missing, so no
                // setup is scheduled and the error text is sent to Unity instead.
                JSONObject jsObject = new JSONObject(jsonstr);
                appKey = jsObject.getString("AppKey");
                channelID = jsObject.getString("ChannelID");
                version = jsObject.getString("Version");
                // BeaconReport is started on the UI thread, so m_IsInit and the success log appear
                // only after this runnable runs, not when Init returns.
                getActivity().runOnUiThread(new Runnable(){
                    @Override
                    public void run()
                    {
                        init();
                    }
                });

            } catch (JSONException e1) {
                e1.printStackTrace();
                ShowLog(e1.toString());
            }
        }
        else{
            ShowLog("==腾讯灯塔统计已经初始化过了");
        }
    }
    private static void init(){
        BeaconConfig config =
                BeaconConfig.builder()
                        .strictMode(false)
                        .logAble(false)
                        .build();
        // The tunnel is built from the values Init stored; strictMode and logAble are both off in
        // the config.
        BeaconReport instance = BeaconReport.getInstance();
        TunnelInfo tunnel = new TunnelInfo(appKey, channelID, version);
        instance.start(getActivity(), tunnel, config);
        String SdkVer= instance.getSDKVersion();
        m_IsInit = true;
        ShowLog("==腾讯灯塔统计初始成功 appKey:" + appKey + "  channelID:" + channelID + "  version:" + version+"  SdkVer:"+SdkVer);
    }

    public static void Event(String aEvent, Map<String, String> aParams)
    {
        BeaconEvent event = BeaconEvent.builder()
                .withCode(aEvent)
                .withParams(aParams)
                .build();

        // Each event's result id, error code and message are forwarded to Unity.
        EventResult eventResult = BeaconReport.getInstance().report(event);
        ShowLog("EventResult{ eventID:" + eventResult.eventID + ", errorCode: "+eventResult.errorCode+", errorMsg: "+eventResult.errMsg+"}");
    }
}
