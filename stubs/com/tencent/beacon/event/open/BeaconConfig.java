// Stands in for the Beacon analytics SDK, which no registry serves: only the members the plug-in calls.
package com.tencent.beacon.event.open;

public class BeaconConfig {
    final boolean strictMode;
    final boolean logAble;

    private BeaconConfig(Builder builder) {
        strictMode = builder.strictMode;
        logAble = builder.logAble;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean strictMode;
        private boolean logAble;

        public Builder strictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        public Builder logAble(boolean logAble) {
            this.logAble = logAble;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
