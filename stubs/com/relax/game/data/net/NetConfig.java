package com.relax.game.data.net;

/**
 * Stand-in for the network module's config (see NetInitializer): what App hands it. There is no
 * backup or report server and no debug log here, so only the base url and the callback are kept.
 */
public class NetConfig {
    public static class Builder {
        String baseUrl;
        InitCallback<?> callback;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder backupUrl(String backupUrl) {
            return this;
        }

        public Builder reportUrl(String reportUrl) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder callback(InitCallback<?> callback) {
            this.callback = callback;
            return this;
        }
    }
}
