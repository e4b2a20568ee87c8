package com.relax.game.data.net;

/** Stand-in for the network module's config (see NetInitializer): what App hands it. */
public class NetConfig {
    public final String baseUrl;
    public final String backupUrl;
    public final String reportUrl;
    public final boolean debug;

    NetConfig(Builder builder) {
        baseUrl = builder.baseUrl;
        backupUrl = builder.backupUrl;
        reportUrl = builder.reportUrl;
        debug = builder.debug;
    }

    public static class Builder {
        String baseUrl;
        String backupUrl;
        String reportUrl;
        boolean debug;
        InitCallback<?> callback;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder backupUrl(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public Builder reportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder callback(InitCallback<?> callback) {
            this.callback = callback;
            return this;
        }
    }
}
