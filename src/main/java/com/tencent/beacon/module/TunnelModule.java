/*
 * Keeps per-app-key reporting state in static maps shared by all instances and routes bus messages
 * and report calls into it. a(Context) must run first: it fetches the strategy module, links the
 * handler chain, subscribes to message ids 3 to 6 and registers a network listener. Message 5
 * registers a tunnel per key, 3 and 4 store parameters and a key value, and 6 reports an event,
 * which must pass several checks before the chain head converts it for the tunnel.
 */
package com.tencent.beacon.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.beacon.a.a.c_2;
import com.tencent.beacon.a.e.d;
import com.tencent.beacon.event.b.a;
import com.tencent.beacon.event.b.b;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.tunnel.EventBean;
import com.tencent.beacon.event.tunnel.e;
import com.tencent.beacon.upload.TunnelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TunnelModule implements BeaconModule, c_2 {
    /**
     * Ordered handler list; index 0 is the chain head used by report, and d() links each entry to
     * the next.
     */
    private final List<com.tencent.beacon.event.b.c_2> d_3 = new ArrayList<com.tencent.beacon.event.b.c_2>(3) {{
        add(new b());
        add(new a());
    }};
    /**
     * Static, so tunnels registered by one instance are visible to every instance.
     */
    private static final Map<String, e> a_4 = new ConcurrentHashMap<>(3);
    private static final Map<String, Map<String, String>> b_3 = new ConcurrentHashMap<>(3);
    private static final Map<String, String> c = new ConcurrentHashMap<>(3);

    /**
     * When false, c() does nothing and report returns code 102; set by b(boolean) or message 7.
     */
    private boolean e_3 = true;
    private Context f;
    private StrategyModule g;

    private void d() {
        // With the two handlers added above, this makes the single call d_3.get(0).a(d_3.get(1));
        // a list of size 0 or 1 links nothing.
        for (int index = 1; index < d_3.size(); index++) {
            d_3.get(index - 1).a(d_3.get(index));
        }
    }

    private void e() {
        com.tencent.beacon.a.a.a.a().a(3, this);
        com.tencent.beacon.a.a.a.a().a(4, this);
        com.tencent.beacon.a.a.a.a().a(5, this);
        com.tencent.beacon.a.a.a.a().a(6, this);
    }

    @Override
    public void a(Context context) {
        this.f = context;
        g = (StrategyModule) BeaconModule.a_3.get(ModuleName.STRATEGY);
        d();
        e();
        // Its a() callback runs c(), which visits tunnels only while enabled; its b() callback
        // runs b(), which visits every tunnel regardless of the flag.
        com.tencent.beacon.base.net.c.e.a(this.f, new com.tencent.beacon.base.net.c.e.a() {
            @Override
            public void a() {
                TunnelModule.this.c();
            }
            @Override
            public void b() {
                TunnelModule.this.b();
            }
        });
    }

    public void b(boolean enabled) {
        this.e_3 = enabled;
    }

    public void c() {
        if (!this.e_3) return;
        for (Map.Entry<String, e> kv : a_4.entrySet()) {
            kv.getValue().a();
        }
    }

    @Override
    public void onEvent(com.tencent.beacon.a.a.b message) {
        switch (message.a) {
            case 3:
                // The casts assume a String key and a HashMap were stored under these names; other
                // types throw ClassCastException.
                a((String) message.b.get("i_c_ak"), (HashMap<String, String>) message.b.get("i_c_ad"));
                break;
            case 4:
                a((String) message.b.get("i_c_ak"), (String) message.b.get("i_c_u_i"));
                break;
            case 5: // 注册通道
                TunnelInfo ti = (TunnelInfo) message.b.get("i_c_t_i");
                if (ti != null) {
                    a(ti);
                }
                break;
            case 6: // 处理上报
                BeaconEvent event = (BeaconEvent) message.b.get("b_e");
                if (event != null) {
                    a(event);
                }
                break;
            case 7: // 是否允许上报
                e_3 = (Boolean) message.b.get("s_e_e");
                break;
        }
    }

    public void b() {
        for (Map.Entry<String, e> kv : a_4.entrySet()) {
            kv.getValue().c();
        }
    }

    private String d(String appKey) {
        // Substitutes the key from com.tencent.beacon.a.c.b.d().e() when appKey is null or empty,
        // so calls with a blank key share one entry.
        return TextUtils.isEmpty(appKey) ? com.tencent.beacon.a.c.b.d().e() : appKey;
    }

    public boolean a() {
        return e_3;
    }

    public e b(String appKey) {
        appKey = d(appKey);
        return a_4.get(appKey);
    }

    /**
     * Returns the stored value for the resolved key, or 10000 when the key is still empty or
     * nothing was stored.
     */
    @NonNull
    public String c(String appKey) {
        appKey = d(appKey);
        if (TextUtils.isEmpty(appKey)) {
            return "10000";
        } else {
            // 取本地配置
            String keyValue = c.get(appKey);
            if (keyValue == null) {
                // 使用默认值
                return "10000";
            } else {
                return keyValue;
            }
        }
    }

    public void a(boolean isFg) {
        for (Map.Entry<String, e> kv : a_4.entrySet()) {
            kv.getValue().a(isFg);
        }
    }

    /**
     * Checks stop at the first failure: disabled gives 102, a code flagged by the strategy 100, a
     * succeeded event failing sampling 101, no tunnel for the key 104, a null bean from the chain
     * 105.
     */
    public EventResult a(@NonNull BeaconEvent beaconEvent) {
        com.tencent.beacon.a.e.b.a("[report]", 0, "event: %s. go in tunnelModule", new Object[]{beaconEvent.getCode()});

        if (!e_3) {
            com.tencent.beacon.a.e.b.a("[report]", 1, "event: %s. tunnelModule is not enable", new Object[]{beaconEvent.getCode()});
            return EventResult.a.a(102);
        }

        d.a(beaconEvent.getParams());

        // 判断上报是否是允许上报的
        if (g.b().a(beaconEvent.getCode())) {
            com.tencent.beacon.a.e.b.a("[report]", 1, "event: %s.  is not allowed in strategy (false)", new Object[]{beaconEvent.getCode()});
            return EventResult.a.a(100);
        }

        // 验证事件Sample
        if (beaconEvent.isSucceed() && !g.b().b(beaconEvent.getCode())) {
            com.tencent.beacon.a.e.b.a("[report]", 1, "event: %s. is sampled by svr rate (false)", new Object[]{beaconEvent.getCode()});
            return EventResult.a.a(101);
        }

        // 判断tunnel是否存在
        e tunnelCore = b(beaconEvent.getAppKey());
        if (tunnelCore == null) {
            com.tencent.beacon.a.e.b.a("[report]", 1, "event: %s. this appKey no register tunnel!", new Object[]{beaconEvent.getCode()});
            return EventResult.a.a(104);
        }

        // 执行上报
        EventBean bean = d_3.get(0).b(tunnelCore.b(), beaconEvent);
        if (bean == null) {
            return EventResult.a.a(105);
        } else {
            return tunnelCore.a(beaconEvent.getParams().get("A100"), bean);
        }
    }

    /**
     * 注册一个通道
     *
     * @param info {@link TunnelInfo}
     */
    private void a(TunnelInfo info) {
        String appKey = info.getAppKey();
        // A repeat registration for a known key is ignored, so the first TunnelInfo for a key is
        // kept.
        if (a_4.containsKey(appKey)) return;
        e core = new com.tencent.beacon.event.tunnel.d(this, info);
        core.a();
        com.tencent.beacon.a.e.b.a("[TunnelModule]", "tunnel: " + appKey + " register success!", new Object[0]);
        a_4.put(appKey, core);
    }

    public void a(String appKey, String cKeyValue) {
        appKey = d(appKey);
        // Stores the result of passing cKeyValue through com.tencent.beacon.event.c.e.d, not the
        // raw value.
        c.put(appKey, com.tencent.beacon.event.c.e.d(cKeyValue));
    }

    public void a(String appKey, Map<String, String> ssParams) {
        appKey = d(appKey);
        // Copies the map, so later changes by the caller do not alter the stored parameters.
        b_3.put(appKey, new HashMap<>(ssParams));
    }

    public Map<String, String> a(String appKey) {
        appKey = d(appKey);
        // Returns null when nothing was stored for the resolved key.
        return b_3.get(appKey);
    }
}
