// Stands in for the GDT ads SDK, which no registry serves: only the members the plug-in calls, with no network.
// A rendered ad is a plain green placeholder of the width it is given and half that height.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressADView extends View {
    private final NativeExpressAD ad;
    private final AdData boundData;
    private NativeExpressMediaListener mediaListener;
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD ad, AdData boundData) {
        super(context);
        this.ad = ad;
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    ad.listener.onRenderFail(NativeExpressADView.this);
                    return;
                }
                setBackgroundColor(Color.rgb(40, 160, 80));
                ad.listener.onRenderSuccess(NativeExpressADView.this);
                if (mediaListener != null) mediaListener.onVideoCached(NativeExpressADView.this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / 2);
    }

    public void destroy() {
        destroyed = true;
    }
}
