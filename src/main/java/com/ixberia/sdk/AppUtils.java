/*
 * Gives a Unity game one object for Android-side work: package, version and signing details,
 * dialogs, permission requests, storage and device identifiers, a crash logger, a dimming loading
 * overlay, process exit and restart, and checks on the package manager and loaded native
 * libraries. Results reach the game either as return values or through CallUnity, which calls
 * UnityPlayer.UnitySendMessage by reflection, so this class compiles without the Unity library.
 * Most methods get their activity from getActivity, which reads UnityPlayer.currentActivity once
 * and caches it in a static field. Overlay and permission work is posted to that activity's UI
 * thread. The overlay methods share frameLayout, _textView and _lp2, which are built on the first
 * show and reused after it.
 */
package com.ixberia.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import xcrash.XCrash;

public class AppUtils {
    private static final String TAG = "=======AppUtils========";

    /**
     * Only getActivity assigns this, and only while it is null, so once set it keeps the first
     * activity it found.
     */
    private static Activity unityActivity;
    /**
     * Serves both as the type key compared in getSingInfo and as the MessageDigest algorithm name
     * passed on to getSignatureString.
     */
    public static final String SHA1 = "SHA1";
    /**
     * getCurrsoLoaded clears this static buffer before each scan, and readFileByLines appends one
     * path to it per matching maps line.
     */
    private static List<String> allSOLists = new ArrayList<>();

    public String packageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns an empty string when the package lookup fails; otherwise returns whatever
     * versionName the manifest declares.
     */
    public String appVer(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(packageName(context), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns 0 when the package lookup fails, so 0 cannot be told apart from a real version code
     * of 0.
     */
    public int versionCode(Context context) {
        int version = 0;
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getSingInfo(Context context) {
        return getSingInfo(context, packageName(context), SHA1);
    }

    /**
     * Only the type "SHA1" produces a fingerprint. The loop breaks after the first signature
     * whatever the type, so any other type returns null, and so does a package that is not found.
     */
    public static String getSingInfo(Context context, String packageName, String type) {
        String result = null;
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures == null) {
            return result;
        }
        for (Signature signature : signatures) {
            if (SHA1.equals(type))
                result = getSignatureString(signature, SHA1);
            break;
        }
        return result;
    }

    /**
     * GET_SIGNATURES makes PackageInfo carry the signing certificates; returns null when the
     * package is not installed.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * Hashes the raw certificate bytes and returns lowercase hex with no separators, so a SHA1
     * result is 40 characters. Returns "error!" when the algorithm name is unknown.
     */
    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing 0x100 forces three hex digits so each byte keeps a leading zero: 0x0A
                    // gives "10a", and substring(1, 3) leaves "0a".
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    /**
     * Holds the dialog most recently created by ShowAlert so either button handler can dismiss it;
     * each new ShowAlert overwrites the reference.
     */
    AlertDialog alertdialog = null;

    /**
     * A null title, message or button label leaves that part out. The positive button sends "1"
     * and the negative button sends "2" to AlertCallBack on the P_SDK object, and each dismisses
     * the dialog first.
     */
    public void ShowAlert(Context context, String sTitle, String sMsg, String sOneBtn, String sTwoBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (null != sTitle) {
            builder.setTitle(sTitle);
        }

        if (null != sMsg) {
            builder.setMessage(sMsg);
        }

        if (null != sOneBtn) {
            builder.setPositiveButton(sOneBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DismissDialog();
                    CallUnity("P_SDK", "AlertCallBack", "1");
                }
            });
        }

        if (null != sTwoBtn) {
            builder.setNegativeButton(sTwoBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DismissDialog();
                    CallUnity("P_SDK", "AlertCallBack", "2");
                }
            });
        }

        // Back presses and outside taps do not close the dialog, so it only closes through a
        // button, and every close goes through AlertCallBack. With both labels null, nothing on
        // the dialog closes it.
        builder.setCancelable(false);

        alertdialog = builder.create();
        alertdialog.show();

    }

    private void DismissDialog() {
        if (null != alertdialog) {
            alertdialog.dismiss();
        }
    }

    /**
     * The protocol-link handler does nothing. The button sends PrivacyCall "-1" to both the P_SDK
     * and YunBuSDK objects. The handler shown does not dismiss the dialog.
     */
    public void ShowPrivacyDialog(String sTitle, String sContent, String sProtocol, String sBtnText) {
        new InfoDialog.Builder(getActivity())
                .setTitle(sTitle)
                .setMessage(sContent, sProtocol)
                .setProtocolClick(new InfoDialog.MyOnClickListener() {
                    @Override
                    public void onClick(int i) {

                    }
                })
                .setButton(sBtnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUnity("P_SDK", "PrivacyCall", "-1");
                        CallUnity("YunBuSDK", "PrivacyCall", "-1");
                    }
                })
                .create().show();
    }

    /**
     * Null or empty URLs are ignored; the URL reaches PPB_WebViewActivity under the extra key
     * "data".
     */
    public void ShowWeb(String sUrl) {
        if (null != sUrl && sUrl.length() > 0) {
            Intent myIntent = new Intent(getActivity(), PPB_WebViewActivity.class);
            myIntent.putExtra("data", sUrl);
            getActivity().startActivity(myIntent);
        }
    }

    public boolean IsNotificationOpen(Context sender) {
        return NotificationUtil.isNotificationEnabled(sender);
    }

    //打开手机系统设置中的通知界面
    public void OpenNotificationSetting(Context sender) {
        NotificationUtil.gotoSet(sender);
    }

    /**
     * Returns false when the Unity player class or its UnitySendMessage method cannot be found or
     * the call throws, and true otherwise.
     */
    public static boolean CallUnity(String name, String functionName, String var) {
        Class<?> classType = null;
        Method sendToUnity = null;

        try {
            classType = Class.forName("com.unity3d.player.UnityPlayer");
            sendToUnity = classType.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // UnitySendMessage is static, so the Class object passed as the receiver is ignored by
            // invoke.
            sendToUnity.invoke(classType, name, functionName, var);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns null when the Unity player class or its currentActivity field is missing or
     * unreadable. Callers in this class use the result without a null check, so they need a
     * running Unity activity.
     */
    public static Activity getActivity() {
        if (unityActivity == null) {
            try {
                Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
                Field field = classtype.getDeclaredField("currentActivity");
                unityActivity = (Activity) field.get(classtype);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
        return unityActivity;
    }

    /**
     * The activity's onRequestPermissionsResult receives the outcome tagged with this request
     * code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Grows with every requestPermissions call and is never cleared, so names from earlier calls
     * are checked again each time.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();

    /**
     * Takes permission names separated by commas with no trimming, so "a, b" keeps a leading space
     * on "b".
     */
    public void requestPermissions(String strJson) {
        String[] pas = strJson.split(",");
        for (int i = 0; i < pas.length; i++) {
            mNeedRequestPMSList.add(pas[i]);
        }

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                checkAndRequestPermissions();
            }
        });
    }

    /**
     * Asks only for permissions not yet granted; when all are granted, no system prompt appears.
     */
    private void checkAndRequestPermissions() {
        List<String> lackedPermission = new ArrayList<String>();
        for (int i = 0; i < mNeedRequestPMSList.size(); i++) {
            if (!(getActivity().checkSelfPermission(mNeedRequestPMSList.get(i)) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(mNeedRequestPMSList.get(i));
            }
        }

        if (lackedPermission.size() != 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            getActivity().requestPermissions(requestPermissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Measures the volume that holds the external storage directory and returns whole mebibytes as
     * a string, rounded down: 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, which
     * gives "3906".
     */
    public String getInternalFreeSpace() {
        File dir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(dir.getPath());
        //可用大小
        long availableBlocks = sf.getAvailableBlocksLong();
        //block的大小
        long blockSize = sf.getBlockSizeLong();
        //可用空间
        long realAvailableSize = availableBlocks * blockSize;
        realAvailableSize = realAvailableSize / 1024 / 1024;
        return realAvailableSize + "";
    }


    /**
     * Builds dev from "35" plus 13 digits, each the length of a Build field mod 10; for example, a
     * MODEL of "Pixel 7" adds "7". The UUID takes dev's hash for its high half and the Android
     * ID's hash for its low half. If the lookup returns null, or there is no activity, the
     * exception is caught and a fixed low half is used instead.
     */
    public String GetUUID() {
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String uuid = "";
        try {
            String androidId = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = new UUID(dev.hashCode(), androidId.hashCode()).toString();
        } catch (Exception e) {
            uuid = new UUID(dev.hashCode(), -1159299158).toString();
        }

        return uuid;
    }

    /**
     * Returns the app-private internal files directory, which needs no storage permission.
     */
    public String GetInternalPath(Context sender) {
        return sender.getFilesDir().getAbsolutePath();
    }

    /**
     * Gives a thread that has no Looper one before the clipboard service is fetched, so this
     * method can be called from a non-UI thread.
     */
    public void CopyTextToClipboard(final Context context, final String _Text) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data", _Text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Crash logs go to a CrashLog folder under getDiskCacheDir, so a Unity activity must exist
     * first. The final call reports the setup to Unity as an AdLog message.
     */
    public void InitSelfCrash() {
        String path = getDiskCacheDir() + "/CrashLog";
        XCrash.InitParameters parameters = new XCrash.InitParameters();
        parameters.setLogDir(path);
        XCrash.init(getCurApplication(), parameters);
        AppUtils.CallUnity("P_SDK/NativeCallBack", "AdLog", "==InitSelfCrash==");
    }

    /**
     * Tries ActivityThread.currentApplication first and falls back to
     * AppGlobals.getInitialApplication; returns null if both reflective calls fail.
     */
    public static Application getCurApplication() {
        Application application = null;
        try {
            //使用反射拿到ActivityThread对象
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentApplication");
            method.setAccessible(true);
            application = (Application) method.invoke(null);
            if (application != null) {
                return application;
            }
        } catch (Exception e) {
        }

        try {
            //使用反射拿到AppGlobals中的初始Application
            Class appGlobalsClass = Class.forName("android.app.AppGlobals");
            Method method = appGlobalsClass.getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);
            application = (Application) method.invoke(null);
        } catch (Exception e) {


        }
        return application;
    }

    /**
     * Joins the manifest's requested permissions with commas and no trailing comma; returns an
     * empty string if the package lookup fails.
     */
    public String getPermisions() {
        String sPermisions = "";
        String[] permissions;
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_PERMISSIONS);

            permissions = packageInfo.requestedPermissions;
            for (int i = 0; i < permissions.length; i++) {
                if (i != 0) {
                    sPermisions = sPermisions + "," + permissions[i];
                } else {
                    sPermisions = permissions[i];
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sPermisions;
    }

    /**
     * Uses the app-specific external directory "ixberia" when external storage is mounted or
     * cannot be removed, and the internal files directory otherwise.
     */
    private String getDiskCacheDir() {
        String cachePath = null;
        //判断sd存在或者是不可移除的
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = getActivity().getExternalFilesDir("ixberia").getPath();
        } else {
            cachePath = getActivity().getFilesDir().getPath();
        }
        return cachePath;
    }

    public void TestCrash() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // deliberately crashes on the UI thread
                ArrayList<String> test = null;
                test.get(100);
            }
        });

    }

    /**
     * Layout params of the rounded card, kept so later showProgressDialog calls can change its top
     * margin.
     */
    FrameLayout.LayoutParams _lp2;

    /**
     * Converts dp to pixels and truncates the result: 100 dp at a density of 2.0 gives 200 px.
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getActivity().getResources().getDisplayMetrics());
    }


    /**
     * Root of the loading overlay. It stays null until the first showProgressDialog, after which
     * it is only shown and hidden.
     */
    private FrameLayout frameLayout = null;
	TextView _textView  = null;
	/**
	 * Runs only on the UI thread through showProgressDialog and builds the overlay only while
	 * frameLayout is null. Its children stack from bottom to top as the mask, the card, the
	 * spinner and the text.
	 */
	private void initProgressView(String _Msg)
	{
		FrameLayout.LayoutParams lp1=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp1.gravity= Gravity.CENTER;
		if (frameLayout == null) {
			{
				frameLayout=new FrameLayout(getActivity());
				getActivity().addContentView(frameLayout,lp1);

			}


			{
				frameLayout.removeAllViews();
				View maskView=new View(getActivity());
				// An empty click listener makes the mask consume taps, so views under the overlay
				// are not touched while it is showing.
				maskView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
					}
				});
				maskView.setBackgroundColor(Color.rgb(0, 0, 0));
				// Alpha 150 out of 255 dims the screen without hiding it.
				maskView.getBackground().setAlpha(150);
				frameLayout.addView(maskView,lp1);
			}

			FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp2.gravity=Gravity.CENTER;
			lp2.width = dp2px(100);
			lp2.height = dp2px(80);
			// With a message, the card moves 10 dp down so it also covers the text placed 30 dp
			// below the centre.
			if(null==_Msg||_Msg.isEmpty())
			{
			}
			else
			{
				lp2.topMargin = dp2px(10);
			}
			CornerView _cornerView = new CornerView(getActivity());
			{
				_cornerView.setBackgroundColor( Color.rgb(0, 0, 0));
				_cornerView.getBackground().setAlpha(100);
				frameLayout.addView(_cornerView,lp2);
			}
			// The same params object stays attached to the card, so editing it in
			// showProgressDialog adjusts the card's margin.
			_lp2 = lp2;

			LoadingView _view = new LoadingView(getActivity());
			frameLayout.addView(_view,lp1);

			FrameLayout.LayoutParams lp3=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp3.gravity=Gravity.CENTER;
			lp3.topMargin=dp2px(30);
			TextView tv= new TextView(getActivity());
			tv.setText(_Msg);
			tv.setTextColor(Color.rgb(255, 255, 255));
			_textView = tv;
			frameLayout.addView(tv,lp3);

			_view.start();

		}
	}

		
	/**
	 * The title is not used. Later calls only update the text and the card margin: 0 dp with no
	 * message and 10 dp with one.
	 */
	public void showProgressDialog(String title,final String _Msg)
	{
		getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
				if (frameLayout != null) {
					frameLayout.setVisibility(View.VISIBLE);
					_textView.setText(_Msg);
					if(null==_Msg||_Msg.isEmpty())
					{
						_lp2.topMargin = dp2px(0);
					}
					else
					{
						_lp2.topMargin = dp2px(10);
					}
				}
				else
				{
					initProgressView(_Msg);
				}
	        }
	    });
	}

	/**
	 * GONE rather than INVISIBLE removes the overlay from layout and touch handling until the next
	 * show.
	 */
	public void hideProgressDialog()
	{
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (frameLayout != null) {
					frameLayout.setVisibility(View.GONE);
					Log.i(TAG, "隐藏loading框");
				}
			}
		});
	}
	
	/**
	 * Finishes the activity and then kills this process, so code after this call does not run.
	 */
	public void exitGame(){
		getActivity().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Does nothing; hideLoading below is the same.
	 */
	public void showLoading(final Context context) {
		return;
	}

	public void hideLoading(final Context context) {
		return;
	}

    /**
     * The launch intent is marked with the extra REBOOT so the next start can tell it is a
     * restart. An RTC alarm fires it 500 ms after the current wall-clock time, and the process
     * kills itself immediately afterwards.
     */
    public void reStart(){
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        intent.putExtra("REBOOT","reboot");
        PendingIntent restartIntent = PendingIntent.getActivity(
                getActivity().getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+500, restartIntent); // 500毫秒后重启应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

	/**
	 * Returns true only when PackageManager's internal mPM field holds the stock binder proxy
	 * class. Any other class, or a reflection failure that leaves proxyName empty, returns false.
	 */
	public boolean checkPMProxy() {
		String proxyName = "";

		try {

			PackageManager pkManager = getActivity().getPackageManager();
			Field pkField = pkManager.getClass().getDeclaredField("mPM");
			pkField.setAccessible(true);
			Object mPm = pkField.get(pkManager);
			proxyName = mPm.getClass().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String name = "android.content.pm.IPackageManager$Stub$Proxy";// PKManager proxy;
		return name.equals(proxyName);
	}

	public String GetAPKPath() {
		return getCurApplication().getPackageResourcePath();
	}
	
	/**
	 * Maps a flag name to its PackageManager constant and returns -1 for unknown names; a null key
	 * throws inside the try and also gives -1.
	 */
	public int GetPMID(String key)
	{
		try{
			if (key.equals("GET_META_DATA"))
				return PackageManager.GET_META_DATA;
			else if (key.equals("GET_SERVICES"))
				return PackageManager.GET_SERVICES;
			else if (key.equals("GET_SIGNATURES"))
				return PackageManager.GET_SIGNATURES;
			else if (key.equals("GET_PERMISSIONS"))
				return PackageManager.GET_PERMISSIONS;
			else if (key.equals("GET_RECEIVERS"))
				return PackageManager.GET_RECEIVERS;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	    return -1;
	}
	
	/**
	 * Reads this process's memory map and returns a comma-terminated list of loaded .so paths
	 * under /data/app/. There is one entry per mapping line, so a library mapped in several
	 * segments appears several times.
	 */
	public String getCurrsoLoaded()
	{
		int id = android.os.Process.myPid();
		String mapPath = "/proc/"+id+"/maps";
		allSOLists.clear();
		File maps = new File(mapPath);
		if(!maps.exists())
		{

		}
		else
		{
			if(maps.isFile())
			{
				readFileByLines(maps.getAbsolutePath());
			}
		}
		
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<allSOLists.size();i++)
		{
			if(allSOLists.get(i).startsWith("/data/app/"))
			{
				sb.append(allSOLists.get(i)+",");
			}
		}
		
		return sb.toString();
	}
	
    /**
     * Keeps only lines ending in ".so" and cuts each one at its first "/", which drops the
     * address, permission and inode columns before the path.
     */
    private static void readFileByLines(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                if(tempString.endsWith(".so"))
                {
                	int index = tempString.indexOf("/");
                	if(-1 ==index){
                		continue;
                	}
                	String path = tempString.substring(index);
                	allSOLists.add(path);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }


    /**
     * Returns an empty string when the lookup throws, for example when there is no activity.
     */
    public String getAndroidID() {
	    String result = "";

		try {
			result = Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
		}
		catch (Exception e)
		{}

		return result;
    }

    /**
     * 传递包名检测该包名的应用是否已经安装
     */
    public boolean isAppInstalled(String uri) {

        // GET_ACTIVITIES only adds detail to the lookup; the result depends only on whether
        // NameNotFoundException is thrown.
        PackageManager pm=getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed =true;
        } catch(PackageManager.NameNotFoundException e) {
            installed =false;
        }

        return installed;
    }

    /**
     * 获取当前启动时间
     */
    public long getStartTime() {
	    // Passes through the value stored in AppTools.launchTime without change.
	    return AppTools.launchTime;
    }

	/**
	 * Always returns an empty string.
	 */
	public String getIMEI() {
		return "";
	}
}
